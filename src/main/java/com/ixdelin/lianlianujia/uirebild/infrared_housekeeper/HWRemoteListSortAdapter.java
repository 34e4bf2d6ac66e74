/*
 * Binds infrared brand or model entries into a single row layout and groups them under initial
 * letters for a side index via SectionIndexer. The type given to the constructor picks both the
 * row text and the grouping key: for types 1 and 2 the key is the first character of getPinyin(),
 * and for type 3 it is the first character of the pinyin computed from getBrandCn(). When a row is
 * bound, convert() asks getSectionForPosition for that row's key. It then asks
 * getPositionForSection for the first index with the same key, and shows the letter header only on
 * that first row.
 */
package com.ixdelin.lianlianujia.uirebild.infrared_housekeeper;

import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.promeg.pinyinhelper.Pinyin;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 遥控器列表适配器，按拼音首字母分组显示
 */

public class HWRemoteListSortAdapter extends BaseQuickAdapter<InfraredBrandBean,BaseViewHolder> implements SectionIndexer {
    private List<InfraredBrandBean> data ;
    /**
     * Display modes. Modes 1 and 3 show only the Chinese brand name, and mode 2 shows the Chinese
     * name, the English name in parentheses and the model. Any other value leaves the text as it
     * is but still groups by getPinyin().
     */
    private static final int BRAND_TYPE=1,MODEL_TYPE=2,FAST_TYPE=3;
    private int type;

    public HWRemoteListSortAdapter(List<InfraredBrandBean> data, int type) {
        super(R.layout.item_listview_main, data);
        this.data = data;
        this.type = type;
    }



    /**
     * Changes the list given to the constructor in place rather than replacing it. It empties the
     * list, then adds every new item. A null argument leaves the list empty.
     */
    public void updateListView(List<InfraredBrandBean> list){
        data.clear();
        this.notifyDataSetChanged();
        if(list==null){
            data.clear();
        }else{
            data.addAll(list);
        }
        this.notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, InfraredBrandBean item) {
        switch (type){
            case BRAND_TYPE:
                helper.setText(R.id.textView_item_username,item.getBrandCn());
                break;
            case  MODEL_TYPE:
                helper.setText(R.id.textView_item_username,item.getBrandCn()+"("+item.getBrandEn()+")-"+item.getModel());
                break;
            case FAST_TYPE:
                helper.setText(R.id.textView_item_username,item.getBrandCn());
                break;
        }
        // Example with pinyin "aoke", "aucma", "baidu": row 0 has key 'a', the first index for 'a'
        // is 0, so header "A" shows. Row 1 also has key 'a', but 0 is not 1, so the header is
        // hidden. Row 2 has key 'b', the first index is 2, so "B" shows. Headers land on the first
        // row of each group only if same-letter items sit next to each other.
        int position = helper.getAdapterPosition();
        int selection = getPositionForSection(getSectionForPosition(position));
        if (position == selection) {
            helper.setVisible(R.id.textView_item_firstletter,true);
            if(type==FAST_TYPE){
                String pinyin=Pinyin.toPinyin(item.getBrandCn(), "");
                helper.setText(R.id.textView_item_firstletter, pinyin.substring(0,1).toUpperCase());
            }else{
                helper.setText(R.id.textView_item_firstletter, item.getPinyin().substring(0, 1).toUpperCase());
            }
        } else {
            helper.setGone(R.id.textView_item_firstletter,false);
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Scans from the start on each call, so binding one row costs time linear in the list length.
     * It returns -1 when no item has that key.
     */
    @Override
    public int getPositionForSection(int section) {
        switch (type){
            case BRAND_TYPE:
                return getSection(section);
            case MODEL_TYPE:
                return getSection(section);
            case FAST_TYPE:
                for (int i = 0; i < getItemCount(); i++) {
                    String sortStr=Pinyin.toPinyin(data.get(i).getBrandCn(), "");
                    char firstChar = sortStr.charAt(0);
                    if (firstChar == section)  return i;
                }
                break;
            default:
                return getSection(section);
        }
        return -1;
    }

    private int getSection(int section){
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr=data.get(i).getPinyin();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section ) return i;
        }
        return -1;
    }
    @Override
    public int getSectionForPosition(int position) {
        switch (type){
            case BRAND_TYPE:
                return data.get(position).getPinyin().charAt(0);
            case MODEL_TYPE:
                return data.get(position).getPinyin().charAt(0);
            case FAST_TYPE:
                return Pinyin.toPinyin(data.get(position).getBrandCn(), "").charAt(0);
        }
        return data.get(position).getPinyin().charAt(0);
    }

}

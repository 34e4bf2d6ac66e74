/*
 * Backs a ListView of brand-and-model entries, labelling each row with Chinese brand, English
 * brand and model, and showing a letter header above the first row of each initial of getPinyin().
 * As in MySortAdapter, getView pairs getSectionForPosition with getPositionForSection, using the
 * raw first char as the section value, so the list must arrive grouped by that char.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandBean;

import java.util.ArrayList;
import java.util.List;

public class MySortModelAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Must not be null when passed to the constructor; only updateListView turns null into an
     * empty list.
     */
    private List<InfraredBrandBean> list = null;
    private Context context = null;

    public MySortModelAdapter(Context mContext, List<InfraredBrandBean> list) {
        this.context = mContext;
        this.list = list;
    }

    /**
     * Keeps the caller's list by reference, so later edits to it show only after another
     * notifyDataSetChanged.
     */
    public void updateListView(List<InfraredBrandBean> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final InfraredBrandBean infraredBrandBean = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_main, arg2, false);
            viewHolder.setTextView_item_username((TextView) view
                    .findViewById(R.id.textView_item_username));
            viewHolder.setTextView_item_firstletter((TextView) view
                    .findViewById(R.id.textView_item_firstletter));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Builds "cn(en)-model", e.g. brandCn "A", brandEn "B", model "M1" gives "A(B)-M1"; a null
        // field is printed as the text "null" by string concatenation.
        viewHolder.textView_item_username.setText(infraredBrandBean.getBrandCn() + "(" + infraredBrandBean.getBrandEn() + ")-" + infraredBrandBean.getModel());
        // With pinyins "an","ai","bei": row 1's section 'a' first appears at row 0, so its header
        // hides; row 2 is the first 'b' and shows "B".
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.textView_item_firstletter.setVisibility(View.VISIBLE);
            // The header is uppercased but sections compare raw chars, so initials 'a' and 'A'
            // form separate groups.
            viewHolder.textView_item_firstletter.setText(infraredBrandBean.getPinyin()
                    .substring(0, 1).toUpperCase());
        } else {
            viewHolder.textView_item_firstletter.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top on every call and returns -1 when no pinyin starts with that char;
        // getView calls it for each bound row.
        for (int i = 0; i < getCount(); i++) {
            if (this.list.get(i).getPinyin().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code, e.g. 'b' gives 98; an empty pinyin makes charAt(0) throw.
        return this.list.get(position).getPinyin().charAt(0);
    }

    class ViewHolder {
        private TextView textView_item_username;
        private TextView textView_item_firstletter;

        public TextView getTextView_item_username() {
            return this.textView_item_username;
        }

        public void setTextView_item_username(TextView textView_item_username) {
            this.textView_item_username = textView_item_username;
        }

        public TextView getTextView_item_firstletter() {
            return this.textView_item_firstletter;
        }

        public void setTextView_item_firstletter(TextView textView_item_firstletter) {
            this.textView_item_firstletter = textView_item_firstletter;
        }
    }
}

/*
 * Room picker built on a presenter. The MoveRoomPresenter is constructed from the intent extras
 * and asked to initList, and the list is displayed through bindAdapter. The presenter's choice
 * comes back through destory, which returns rid and rname with result code 1000 and closes the
 * screen. The add button opens room creation for the same family id.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.SelecteRoomAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IMoveRoomLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.MoveRoomPresenter;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;

/**
 * 选择房间
 */

public class MoveRoomActivity extends BaseActivity implements IMoveRoomLisenter.View {
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyclerview;
    TextView tvAdd;
    TextView tvWc;

    /**
     * Family id passed on to the room creation screen.
     */
    private int fid=0;

    @Override
    protected void initView(Intent intent) {
        // Bundle.getInt returns 0 when "fid" is absent.
        fid = intent.getExtras().getInt("fid");
        tvTitle.setText("选择房间");
        // The presenter receives the whole extras bundle and must be set before getPresenter is
        // used on the next line.
        setPresenter(new MoveRoomPresenter(intent.getExtras()));
        getPresenter().initList();

    }

    @Override
    protected int getLayout() {
        return R.layout.new_activity_moveroom;
    }

    @Override
    public IMoveRoomLisenter.Presenter getPresenter() {
        // Narrows the base presenter to this screen's contract; this only works because initView
        // installs a MoveRoomPresenter.
        return (IMoveRoomLisenter.Presenter) super.getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void bindAdapter(SelecteRoomAdapter adapter) {
        // Sets a vertical list with padding decoration before attaching the adapter supplied by
        // the presenter.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new SimplePaddingDecoration(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void destory(int rid,String rname) {
        Intent intent1=new Intent();
        Bundle bundle=new Bundle();
        bundle.putInt("rid",rid);
        bundle.putString("rname",rname);
        intent1.putExtras(bundle);
        // Result code 1000 carries the chosen room under the "rid" and "rname" keys.
        setResult(1000,intent1);
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_add:
                //跳转到创建房间的页面。
                Bundle bundle =new Bundle();
                bundle.putInt("fid",fid);
                // Room creation is started without waiting for a result.
                IntentUtils.AtoBactivity(MoveRoomActivity.this, CreateRoomActivity.class,bundle);
                break;
            case R.id.tv_wc:
                // Completion is handed to the presenter; the activity does not finish here itself.
                getPresenter().finish();
                break;
            default:
                break;

        }
    }
}

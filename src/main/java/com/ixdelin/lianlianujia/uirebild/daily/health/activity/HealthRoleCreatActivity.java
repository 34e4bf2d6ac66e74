/*
 * Collects a new health role's name, age, sex, height, weight and athlete flag, checks each entry
 * in turn and, if all pass, sends them to HealthRecordsApi.addHealthRole. The two radio groups
 * write sex and roleType through listeners set in initView, and saveData reads those fields. On a
 * reply code of 100 the screen closes and a RoleDataChangeEvent is posted on RxBus. Any other
 * reply, or an error, shows a toast.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.nets.healthy.HealthRecordsApi;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.event.RoleDataChangeEvent;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 创建健康养生账号
 */
public class HealthRoleCreatActivity extends BaseActivity {
    public static int CREAT_ROLE = 1000;
    TextView tvTitle;
    RelativeLayout llTop;
    EditText editName;
    EditText editAge;
    RadioButton rbNa;
    RadioButton rbNv;
    RadioGroup sexRg;
    EditText editWeight;
    Button btnDy;
    /**
     * Stays -1 until a sex button is checked: 1 for rbNa, 0 for rbNv. saveData stops while it is
     * negative.
     */
    private int sex = -1;//性别
    EditText editHig;
    RadioGroup motionRg;
    RadioButton rbYes;
    RadioButton rbNo;
    /**
     * Starts at -1 and is set only by the motionRg listener; saveData stops while it is negative.
     */
    private int roleType = -1;//角色类型，0代表非运动员，1代表运动员
    private SimpleDateFormat mFormatter;

    @Override
    protected int getLayout() {
        return R.layout.activity_health_role_creat;
    }

    @Override
    protected void initView(Intent intent) {
        initIU();
        setLisenter();
        // Created once and reused for every save; it gives a 14-digit local-time string running
        // from year to second.
        mFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
    }

    /**
     * 设置监听事件
     */
    private void setLisenter() {
        sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any other id, such as -1 when the group is cleared, resets sex to -1 so saveData
                // stops again.
                if (id == rbNa.getId()) {
                    sex = 1;
                } else if (id == rbNv.getId()) {
                    sex = 0;
                } else {
                    sex = -1;
                }
            }
        });
        motionRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == rbYes.getId()) {
                    roleType = 1;
                } else if (id == rbNo.getId()) {
                    roleType = 0;
                } else {
                    roleType = -1;
                }
            }
        });
    }

    /**
     * 初始化UI数据
     */
    private void initIU() {
        tvTitle.setText(getString(R.string.ht_creat));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_dy:
                saveData();
                break;
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // The checks run in screen order and stop at the first failure, so each tap shows at most
        // one toast.
        String name = editName.getText().toString().trim();

        // A true result from StringUtils.noContainsEmoji rejects the name before the empty and
        // length checks run.
        if (StringUtils.noContainsEmoji(name)) {
            ToastUtils.showToast(getString(R.string.actionatnoce_tost));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getString(R.string.ht_creat_toast_1));
            return;
        }

        // The limit counts chars after trimming; for example, a 5-letter name fails and a 4-letter
        // one passes.
        if (name.length() > 4) {//只能输入1~4个字哦~
            ToastUtils.showToast(getString(R.string.ht_creat_toast_7));
            return;
        }
        String age = editAge.getText().toString().trim();
        // Only an empty value or the exact text "0" is rejected; no number is parsed and there is
        // no upper bound. Height and weight below use the same rule.
        if (TextUtils.isEmpty(age) || age.equals("0")) {
            ToastUtils.showToast(getString(R.string.ht_creat_toast_2));
            return;
        }
        if (sex < 0) {
            ToastUtils.showToast(getString(R.string.ht_creat_toast_3));
            return;
        }
        String height = editHig.getText().toString().trim();
        if (TextUtils.isEmpty(height) || height.equals("0")) {
            ToastUtils.showToast(getString(R.string.ht_creat_toast_4));
            return;
        }
        String weight = editWeight.getText().toString().trim();
        if (TextUtils.isEmpty(weight) || weight.equals("0")) {
            ToastUtils.showToast(getString(R.string.ht_creat_toast_5));
            return;
        }
        if (roleType < 0) {
            ToastUtils.showToast(getString(R.string.ht_creat_toast_6));
            return;
        }
        // The loading view stays up until one of the observer callbacks dismisses it.
        showRefreshView(getString(R.string.loading), true);
        long currentTimeMillis = System.currentTimeMillis();
        String timestamp = mFormatter.format(currentTimeMillis);
        // The signature is the MD5 of the timestamp with the same constant on both sides, and the
        // request carries both sign and timestamp.
        String sign = AppUtil.MD5("YOUR_SIGN_SALT" + timestamp + "YOUR_SIGN_SALT");
        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("timestamp", timestamp);
        // Age, height and weight are sent as the trimmed text typed in, sex and roleType as ints,
        // and userId as Constants2.pid turned into a string.
        map.put("isAthletes", roleType);
        map.put("roleAge", age);
        map.put("roleGender", sex);
        map.put("roleHeight", height);
        map.put("roleName", name);
        map.put("roleWeight", weight);
        map.put("userId", "" + Constants2.pid);
        HealthRecordsApi.addHealthRole(map, new CommonObserver<MsgObjBean>() {
            @Override
            protected void onError(String errorMsg) {
                dismissRefreshView();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(MsgObjBean msgObjBean) {
                dismissRefreshView();
                if (msgObjBean.getCode() == 100) {
                    // finish is called before the event is posted, so listeners reload after this
                    // screen has begun closing.
                    finish();
                    RxBus.getInstance().post(new RoleDataChangeEvent());
                } else {
                    ToastUtils.showToast( msgObjBean.getMsg());
                }
            }
        });
    }
}

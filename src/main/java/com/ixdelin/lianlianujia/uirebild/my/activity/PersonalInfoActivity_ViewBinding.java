/*
 * Connects the personal-info screen's views to the activity's fields and releases them again. The
 * constructor looks up each id in the given source view, casts it to the field's type and stores
 * it on the activity. unbind() clears those fields. No click listeners are attached here, so this
 * binding holds only views.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity until unbind(); a null target marks the bindings as already cleared.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    protected T target;

    public PersonalInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The title is looked up by R.id.tvTitle_p rather than R.id.tvTitle. The quoted text only
        // names the field in ButterKnife's error message when the id is missing or has the wrong
        // type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_p, "field 'tvTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvUserSex'", TextView.class);
        target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tvUserArea, "field 'tvUserArea'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
        target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tvUserEmail, "field 'tvUserEmail'", TextView.class);
        target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.ivWeiXin, "field 'ivWeiXin'", ImageView.class);
        target.ivQQ = Utils.findRequiredViewAsType(source, R.id.ivQQ, "field 'ivQQ'", ImageView.class);
        target.ivZhiFuBao = Utils.findRequiredViewAsType(source, R.id.ivZhiFuBao, "field 'ivZhiFuBao'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind() may run only once per binding; a second call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvUserSex = null;
        target.tvUserArea = null;
        target.tvUserPhone = null;
        target.tvUserEmail = null;
        target.ivWeiXin = null;
        target.ivQQ = null;
        target.ivZhiFuBao = null;

        // Clearing the target is what makes any later unbind() call fail the check above.
        this.target = null;
    }
}

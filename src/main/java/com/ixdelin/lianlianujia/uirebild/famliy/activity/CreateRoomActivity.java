/*
 * Reuses the family-creation screen to create a room inside the family whose id arrives in the
 * intent extras. initView relabels the inherited title, hint and button, installs input filters
 * and a sensitive-word watcher on the name field. The save click validates the name, shows the
 * inherited loading popup and calls the cloud SDK's addRoom. The static MyCallBack then either
 * dismisses the popup on error, or on success saves the returned room locally, finishes the
 * activity and posts a RoomEvent on RxBus so other screens can react.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.RoomEvent;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.RoomDBUtuls;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.callback.ICallback;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateRoomActivity extends CreateFamilyActivity {
    private int fid;

    @Override
    protected void initView(Intent intent) {
        // Bundle.getInt returns 0 when the "fid" key is absent, so a missing extra makes the room
        // request use family id 0.
        fid = intent.getExtras().getInt("fid");
        tvTitle.setText(getString(R.string.create_room_tt));
        etName.setHint(getString(R.string.create_room_name_hint));
        btnSave.setText(getString(R.string.create));
        refresh1 = new LoadingPopup(this);

        // Caps the room name at four characters; setEms also installs the character filter.
        setEms(4);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // the word filter marks sensitive words with <mgc> tags
                String data = MyApp.getWordFilter().filter_jk_info(s.toString());
                // Any tag in the filtered copy counts as a hit, and the whole field is cleared,
                // not just the flagged word.
                if (data.contains("<mgc>") || data.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    etName.setText("");
                }
            }
        });

    }

    /**
     * Installs two filters that run in order. The first rejects the inserted text outright if it
     * holds a listed punctuation mark or a character from the emoji ranges; then LengthFilter
     * truncates to ems characters. For example, pasting "a!b" adds nothing, because returning ""
     * discards the whole inserted chunk, while returning null keeps the chunk unchanged.
     */
    public void setEms(int ems) {
        InputFilter filter1 = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&*——+|{}【】‘；：”“’。，、？《》]");
                //若包含特殊字符
                if (pattern.matcher(source.toString()).find()) {
                    return "";
                }
                Matcher emojiMatcher = emoji.matcher(source);
                //若可以匹配表情
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        InputFilter filter2 = new InputFilter.LengthFilter(ems);
        etName.setFilters(new InputFilter[]{filter1, filter2});
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                InputTools.hideSoftInput(this, etName);
                finish();
                break;
            case R.id.btnSave:
                tvTips.setText("");
                String name = etName.getText().toString().trim();

                // The noContainsEmoji check runs first, so its tip replaces the empty-name tip
                // whenever it returns true. The popup is shown only when neither tip applies, and
                // it stays up until MyCallBack dismisses it.
                if (StringUtils.noContainsEmoji(name)) {
                    tvTips.setText(getString(R.string.actionatnoce_tost));
                } else if (name.isEmpty()) {
                    tvTips.setText(getString(R.string.create_room_name_hint));
                } else {
                    refresh1.showPopupWindow();
                    createRoom(name);
                }
                break;
        }
    }

    private void createRoom(String name) {
        IotCloudSDK.getRoomManager().addRoom(fid, name, new MyCallBack(this));
    }

    /**
     * Static and holding the activity only weakly, so a slow SDK reply does not keep a closed
     * activity in memory; each activity access is guarded against a cleared reference.
     */
    public static class MyCallBack implements ICallback<Room> {
        private WeakReference<CreateRoomActivity> weakReference;

        public MyCallBack(CreateRoomActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorMessage errorMessage) {
            CreateRoomActivity activity = weakReference.get();
            // If the activity is already gone the popup is left alone, but the error toast below
            // is still shown.
            if (activity != null && activity.refresh1 != null) {
                activity.refresh1.dismiss();
            }
            ToastUtils.showToast(errorMessage.getMessage());
        }

        @Override
        public void onSuccess(Room data) {
            // The room is saved to the local database whether or not the activity still exists,
            // and the posted event carries that saved record.
            RoomDB roomDB = RoomDBUtuls.getRoomDB(data);
            roomDB.save();
            CreateRoomActivity activity = weakReference.get();
            if (activity != null) {
                activity.finish();
            }
            RxBus.getInstance().post(new RoomEvent(0, roomDB));
        }
    }
}

/*
 * Key strings and a result code shared by the "my" screens; Speak_type is read as an int through
 * SharedPreferencesMgr, and the keys built with Constants2.pid get a different name for each pid
 * value, so their stored values stay apart.
 */
package com.ixdelin.lianlianujia.uirebild.my.constant;

import com.ixdelin.lianlianujia.constant.Constants2;

public class MyConstant {
    public interface key {
        String nickName = "nickName";
        String headimg = "headimg_" + Constants2.pid;
        String isAgreeProtocol = "isAgreeProtocol";
        String ShareMessage = "ShareMessage";
        String LanOnOff = "LanOnOff_" + Constants2.pid;
        String UserInfo = "UserInfo";
        String Language = "Language_" + Constants2.pid;
        String Speak_type = "speak_type";
        String isSystemLanguage = "isSystemLanguage_" + Constants2.pid;
        String sharedMsgKey = "sharedMsgKey_" + Constants2.pid;
        String bindEmailStr = "bindEmailStr";
        String bindPhoneStr = "bindPhoneStr";
    }

    public interface errno{
        /**
         * Numeric result code that counts as success.
         */
        int successCode = 100;
    }
}

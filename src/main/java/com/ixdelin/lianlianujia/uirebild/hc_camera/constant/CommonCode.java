/*
 * Holds the integer codes the camera code works with: TLV message types for device requests and
 * replies, JSON result types, status and event codes, playback replies and playback commands.
 * Values are grouped by purpose and the same numbers repeat across groups, so a code only has
 * meaning within the group it is compared against.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.constant;

public class CommonCode {
    /**
     * Each request type is paired with a reply type one higher, as 1224 and 1225 here, and every
     * REQ/RSP pair below follows the same rule.
     */
    public static final int TLV_T_FORMATDEVICESTORAGE_REQ = 1224;
    public static final int TLV_T_FORMATDEVICESTORAGE_RSP = 1225;

    /**
     * The table mixes hex and decimal values, but the hex pairs keep the same plus-one rule, for
     * example 0xFF00 and 0xFF01.
     */
    public static final int TLV_T_MONITOR_INFO_REQ = 0xFF00; //设备网络连接状态请求
    public static final int TLV_T_MONITOR_INFO_RSP = 0xFF01; //设备网络连接状态回复
    public static final int APP_DEAL_STATUS_REQ = 0x3A05;
    public static final int APP_DEAL_STATUS_RSP = 0x3A06;

    //私有的TLV
    public static final int APP_JSON_CMD_REQ = 0x3A07; //应用的json命令请求
    public static final int APP_JSON_CMD_RSP = 0x3A08; //应用的json命令回复

    //VIDEO 鉴权开锁结果json类型
    public static final int JSON_TYPE_START_STREAM_RSP = 0x01; //开启视频流
    public static final int JSON_TYPE_STOP_STREAM_RSP = 0x02; //结束视频流
    public static final int JSON_TYPE_DEV_ENC_TYPE = 0x03; //设备端的加密类型
    public static final int JSON_TYPE_LOCK_RESP = 0x04; //开锁回复
    public static final int JSON_TYPE_TALK2_OPEN_RESP = 0x05; //2代开启对讲回复
    public static final int JSON_TYPE_TALK2_CLOSE_RESP = 0x06; //2代关闭对讲回复
    public static final int JSON_TYPE_DEV_LOGINVER_RESP = 0x07; //设备的登陆版本回复


    public static final int TLV_T_TIMESYNREQ = 1007; //监控将中心时间发送到设备
    public static final int TLV_T_TIMESYNRSP = 1008; //设备回复

    /*****************  音频、视频监控回放相关  *****************/

    public static final int TLV_T_WIFISEARCH_REQ = 0x01B1; //请求搜索热点
    public static final int TLV_T_WIFISEARCH_RSP = 0x01B2; //请求搜索热点响应
    public static final int TLV_T_WIFICONFIG_REQ = 0x01B3; //热点信息配置请求
    public static final int TLV_T_WIFICONFIG_RSP = 0x01B4; //热点信息配置响应

    public static final int TLV_T_REMOTE_CONTROL_SWITCH_REQ = 0x0427; //远程抓拍开关请求
    public static final int TLV_T_REMOTE_CONTROL_SWITCH_RSP = 0x0428; //远程抓拍开关响应

    public static final int TLV_T_RENEW_PASSWORD_REQ = 0x01C1; //修改登陆密码请求
    public static final int TLV_T_RENEW_PASSWORD_RSP = 0x01C2; //修改登陆密码响应

    //设备重启
    public static final int TLV_T_DEVICE_RESTART_REQ = 465;
    public static final int TLV_T_DEVICE_RESTART_RSP = 466;
    //获取图像翻转状态
    public static final int TLV_T_VEDIO_FLIPSETTING_INFO_REQ = 1038;
    public static final int TLV_T_VEDIO_FLIPSETTING_INFO_RSP = 1039;
    //设置翻转
    public static final int TLV_T_VEDIO_FLIPSETTING_REQ = 1036;
    public static final int TLV_T_VEDIO_FLIPSETTING_RSP = 1037;
    //设置视频亮夜模式
    public static final int TLV_T_VIDEOMODE_REQ = 0x01AF;
    public static final int TLV_T_VIDEOMODE_RSP = 0x01B0;
    // 获取设备端fal格式化结果
    public static final int TLV_T_GETDEVICESTORAGE_REQ = 1222;
    public static final int TLV_T_GETDEVICESTORAGE_RSP = 1223;

    /**
     * There are two encryption modes, 0 for none and 1 for encrypted login.
     */
    public static final int DEV_ENC_TYPE_NO  = 0; //设备没有加密
    public static final int DEV_ENC_TYPE_ENCODE  = 1; //设备支持加密登录

    /**
     * No two of the status codes 10, 14 and 70 and the VIDEO and PB event codes below are equal.
     */
    public static final int DEV_RELOGIN = 70; //设备超时登陆

    public static final int TALK_OPENED = 10;		//开启对讲成功
    public static final int TALK_OPEN_TIMEOUT = 14;  //开启对讲超时

    //市电灯
    public static final   int   TLV_T_BULBMODE_REQ = 0x04DF;
    public static final   int   TLV_T_BULBMODE_RSP = 0x04E0; // 设备应答
    public static final   int   TLV_T_CHANGEBULBMODE_REQ = 0x04E1; //app修改电灯模式
    public static final   int   TLV_T_CHANGEBULBMODE_RSP = 0x04E2; //app修改电灯模式状态回复



    //灯泡与USDK交互命令
    public static final int VIDEO_SIZE_CHANGE	= 15;		//分辨率改变
    public static final int VIDEO_ONCONNECTING	= 16;		//连接中
    public static final int VIDEO_ONCONNECTED	= 17;		//已连接
    public static final int VIDEO_ONAUTH		= 18;		//认证通过
    public static final int VIDEO_ONDATARATE	= 19;		//显示流量
    public static final int VIDEO_ONDISCONN		= 20;		//已断开

    public static final int VIDEO_MODE_CHG		= 21;		//监控链路类型改变
    public static final int VIDEO_RECONNING		= 22;		//连接监控设备

    public static final int VIDEO_IOCTRL        = 23;       //主动IO登录
    public static final int VIDEO_IOCTRL_MANU   = 24;       //手动IO命令
    public static final int VIDEO_KEEP_LIVE     = 25;        //保持连接

    public static final int VIDEO_FORMAT_DATA     = 26;
    public static final int VIDEO_DATA_RSP     = 27;        //发送video请求返回
    public static final int VIDEO_MANU_DATA_RSP = 28;        //手动IO命令发送video数据返回
    public static final int VIDEO_AUDIO_DATA_RSP = 29;        //发送音频请求返回

    public static final int VIDEO_JSONDATA_RSP = 30;   //发送lock JSON数据回复
    public static final int VIDEO_SENDVIDEO_DATA = 31; //发送视频数据
    public static final int VIDEO_GET_FWD_ADDR = 32;  //请求转发地址
    //pb
    //play back
    public static final int PB_FILE_ITEM_RSP1 = 35;
    public static final int PB_FILE_ITEM_RSP2 = 45;

    public static final int PB_FILE_SEARCH_RSP1 = 36;
    public static final int PB_FILE_SEARCH_RSP2 = 46;

    public static final int PB_FILE_PLAY_RSP1 = 37;
    public static final int PB_FILE_PLAY_RSP2 = 47;

    public static final int PB_FILE_PLAY_END1 = 38;
    public static final int PB_FILE_PLAY_CUT2 = 48;

    public static final int PB_FILE_PLAY_CTRL_RSP2 = 49;


    //playback
    public static final int GLNK_PlayCommandStart = 1;
    public static final int GLNK_PlayCommandPause = 2;
    public static final int GLNK_PlayCommandResume = 3;
    public static final int GLNK_PlayCommandStop = 4;
    public static final int GLNK_PlayCommandPlus = 5;
    public static final int GLNK_PlayCommandMinus = 6;
    public static final int GLNK_PlayCommandJumpFrame = 7;
    public static final int GLNK_PlayCommandUpdateTime = 8; //对一些设备，需要知道播放时间，需要这个命令

}

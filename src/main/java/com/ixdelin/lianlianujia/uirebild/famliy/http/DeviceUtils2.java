/*
 * Wraps backend HTTP calls for cameras, smart devices, infrared remotes, login codes, file
 * uploads, banners, FTP files, the message centre and store products as static methods that return
 * nothing. Except for the download and multi-file upload methods, each method gets an ApiService2
 * from RxHttpUtils.createApi using a key and value pair from Constants2, calls one endpoint,
 * applies Transformer.switchSchedulers and subscribes the caller's Observer. Results and errors
 * therefore reach callers only through that observer. The last few methods build and sign their
 * own request beans, and two of them may write the shared static Constants2.pid from
 * SharedPreferences before sending.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.http;

import com.allen.library.RxHttpUtils;
import com.allen.library.download.DownloadObserver;
import com.allen.library.interceptor.Transformer;
import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.entry.AuthCodeBean;
import com.ixdelin.lianlianujia.entry.BindDevicebyMacBean;
import com.ixdelin.lianlianujia.entry.SubRidUpdateBean;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAirStatusByDidBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InsertAirStatusBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.ZBVersionBean;
import com.ixdelin.lianlianujia.uirebild.daily.entity.StoreRequestBean;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.AppConfigBean;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.GetBannerBean;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.TestBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.FTPFileBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.FTPMultFileUpLoadBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.AccountCancelPhoneBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UpLoadFilesBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MessageReadRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeivceListByTimeRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceALLStatusChangeRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgFastReadRquestBean;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; the only shared state it touches is the static Constants2.pid, read
 * and possibly overwritten by the message-centre helpers below.
 */
public class DeviceUtils2 {

    /*************************************摄像头*****************************************************/
    //添加摄像头
    public static void addCamera(CameraBean cameraBean, Observer responseBodyObserver){
        // createApi picks the service with the camera key/value pair; the call runs only when
        // subscribe is reached, and the observer's onSubscribe gets the Disposable that callers
        // must keep if they want to cancel.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .addCamera(cameraBean)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //注销账号
    public static void modifyPhone(AccountCancelPhoneBean phoneBean, Observer responseBodyObserver){
        // Unlike the camera calls, this uses the account key with the phone account-cancel value,
        // so it reaches a different endpoint set even though it goes through the same ApiService2
        // interface.
        RxHttpUtils.createApi(Constants2.ACCOUNT_KEY, Constants2.PHONE_ACCOUNT_CANCEL, ApiService2.class)
                .modifyPhone(phoneBean)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }


    //查询摄像头信息
    public static void findCamera(String cameraBean, Observer responseBodyObserver){
        // The camera is identified by a plain string here, not a CameraBean, and the string is
        // passed to findCamera unchanged.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .findCamera(cameraBean)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //删除摄像头
    public static void deleteCamera(String cameraBean, Observer responseBodyObserver){
        // Same camera key/value pair as adding; the string argument is passed to deleteCamera
        // unchanged.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .deleteCamera(cameraBean)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //修改摄像头
    public static void updateCamera(CameraBean cameraBean, Observer responseBodyObserver){
        // Sends the whole CameraBean, so every field it carries goes in the request, not only the
        // changed ones.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .updateCamera(cameraBean)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }


    /*************************************添加智能设备接口*****************************************************/
    //添加设备
    public static void addDevice(ETDevice eTDevice, Observer responseBodyObserver){
        // Smart devices share the camera key/value pair with the camera calls above, so both
        // groups move together if that pair changes.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .addDevice(eTDevice)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //查询单个设备
    public static void findDevice(String iotId, Observer responseBodyObserver){
         // Logs the id before the request is built, so a null id is logged and then handed to
         // findDevice as is.
         LogUtil.e("iotidssddd",iotId);
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .findDevice(iotId)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //查询用户的设备
    public static void findDeviceByUser(int pid, Observer responseBodyObserver){
        // The int pid is passed straight to findDeviceByUser; no check is made here that it is
        // non-negative.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .findDeviceByUser(pid)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }


    //删除设备
    public static void deleteDevice(String iotId, Observer responseBodyObserver){
        // Deletes one device by its string id through the same camera key/value pair.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .deleteDevice(iotId)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //删除全部设备
    public static void deleteAllDevice(String iotId, Observer responseBodyObserver){
        // Despite taking a single id string, this calls deleteAllDevice; the string is passed
        // unchanged.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .deleteAllDevice(iotId)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }


    //修改设备（唯一标识符，名称，图片）
    public static void updateDevice(ETDevice eTDevice, Observer responseBodyObserver){
        // Java picks this overload or the Map one below by the static type of the first argument,
        // so a caller holding an ETDevice always lands here.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .updateDevice(eTDevice)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }
    //修改设备（唯一标识符，名称，图片）
    public static void updateDevice2(ETKey eTDevice, Observer responseBodyObserver){
        // Sends an ETKey through updateDevice2, a separate endpoint method from updateDeviceKey
        // further down, which also takes an ETKey.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .updateDevice2(eTDevice)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //修改设备（唯一标识符，名称，图片）
    public static void updateDevice(Map<String,String> eTDevice, Observer responseBodyObserver){
        // The Map overload lets callers send only the fields they set; keys and values are passed
        // to the service unchanged.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .updateDevice(eTDevice)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //修改设备Key值（唯一标识符，Key）
    public static void updateDeviceKey(ETKey eTDevice, Observer responseBodyObserver){
        // Sends the ETKey through updateETKey, not updateDevice2, even though both methods accept
        // the same type.
        RxHttpUtils.createApi(Constants2.CAMERA_KEY, Constants2.CAMERA_VALUE, ApiService2.class)
                .updateETKey(eTDevice)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //查询所有智能设备的名字
    public static void getHWDeviceList(Map<String,Object> params, Observer responseBodyObserver){
        // The infrared group uses the HW key/value pair; the params map is passed through
        // unchecked, so callers must supply every field the endpoint expects.
        RxHttpUtils.createApi(Constants2.HW_KEY, Constants2.HW_VALUE, ApiService2.class)
                .findAllName(params)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //获取中心主机品牌
    public static void getHWDeviceBrand(Map<String,Object> params, Observer responseBodyObserver){
        RxHttpUtils.createApi(Constants2.HW_KEY, Constants2.HW_VALUE, ApiService2.class)
                .findMainBrainBrand(params)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //根据网关品牌获取相应的型号以及Key
    public static void getHWDeviceBrandAllCode(Map<String,Object> params, Observer responseBodyObserver){
        RxHttpUtils.createApi(Constants2.HW_KEY, Constants2.HW_VALUE, ApiService2.class)
                .findMainBrainBrand2(params)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //查询下载相应型号下的所有key
    public static void getHWDeviceBrandAllKey(Map<String,Object> params, Observer responseBodyObserver){
        RxHttpUtils.createApi(Constants2.HW_KEY, Constants2.HW_VALUE, ApiService2.class)
                .findMainBrandOne(params)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //根据品牌获取相应的Key
    public static void getHWDeviceModelBrandList(Map<String,Object> params, Observer responseBodyObserver){
        RxHttpUtils.createApi(Constants2.HW_KEY, Constants2.HW_VALUE, ApiService2.class)
                .findMainModelBrand(params)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //获取常用品牌
    public static void getHWDeviceFastBrandList(int aid, Observer responseBodyObserver){
        // Takes a single int aid instead of a map, unlike the other HW lookups.
        RxHttpUtils.createApi(Constants2.HW_KEY, Constants2.HW_VALUE, ApiService2.class)
                .findMainBrainFastBrand(aid)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //查询网关相对应的品牌的Key
    public static void getHWDeviceFastFindOneKey(Map<String,Object> params, Observer responseBodyObserver){
        RxHttpUtils.createApi(Constants2.HW_KEY, Constants2.HW_VALUE, ApiService2.class)
                .findMainFastBrand(params)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //获取智能设备式一机一密登录获取
    public static void bindDevicebyMac(Map<String,Object> bean, Observer responseBodyObserver){
        // Map overload of bindDevicebyMac; Java chooses between it and the bean overload by the
        // argument's static type.
        RxHttpUtils.createApi(Constants2.SDK_KEY, Constants2.SDK_VALUE, ApiService2.class)
                .bindDevicebyMac(bean)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //获取智能设备式一机一密登录获取
    public static void bindDevicebyMac(BindDevicebyMacBean bean, Observer responseBodyObserver){
        // Same endpoint name as the overload above but with a typed BindDevicebyMacBean body, on
        // the SDK key/value pair.
        RxHttpUtils.createApi(Constants2.SDK_KEY, Constants2.SDK_VALUE, ApiService2.class)
                .bindDevicebyMac(bean)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }


    //获取智能设备子设备管理
    public static void removeSubToRoom(SubRidUpdateBean bean, Observer responseBodyObserver){
        // Sends the SubRidUpdateBean through subRidUpdate using the sub-remove key/value pair.
        RxHttpUtils.createApi(Constants2.SUB_REMOVE_KEY, Constants2.SUB_REMOVE_VSLUE, ApiService2.class)
                .subRidUpdate(bean)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    //获取存储的红外遥控器器的信息
    public static void getAirStatusByDid(InfraredAirStatusByDidBean bean, Observer responseBodyObserver){
        // Adds Constants2.AppVersion and Constants2.osVersion as extra arguments, so their current
        // static values go with the request.
        RxHttpUtils.createApi(Constants2.HW_SAVE_STAT_KEY, Constants2.HW_SAVE_STAT_VALUE, ApiService2.class)
                .getAirStatusByDid(bean,Constants2.AppVersion, Constants2.osVersion)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }


    //修改存储的红外遥控器器的信息
    public static void updateAirStatusByDid(InsertAirStatusBean bean, Observer responseBodyObserver){
        // Carries the same two version values as the read call above, read again at call time.
        RxHttpUtils.createApi(Constants2.HW_SAVE_STAT_KEY, Constants2.HW_SAVE_STAT_VALUE, ApiService2.class)
                .updateAirStatusByDid(bean,Constants2.AppVersion, Constants2.osVersion)
                .compose(Transformer.switchSchedulers()).subscribe(responseBodyObserver);
    }

    /*************************************Code Login*****************************************************/
    //获取登录验证码
    public static void getAuthCode( AuthCodeBean bean, Observer stringObserver){
        // The login code request uses its own key/value pair; the bean is sent as built by the
        // caller.
        RxHttpUtils.createApi(Constants2.LOGIN_CODE_KEY, Constants2.LOGIN_CODE_VALUE, ApiService2.class)
                .getSmscode(bean)
                .compose(Transformer.switchSchedulers()).subscribe(stringObserver);
    }

    /*************************************************上传文件********************************************************************/
    //上传文件
    public static void upLoadFiles(UpLoadFilesBean bean, Observer stringObserver){
        // Sends a UpLoadFilesBean through upLoadFIles on the upload key/value pair; the multi-file
        // FTP upload further down takes another route.
        RxHttpUtils.createApi(Constants2.UPLOADFILES_KEY, Constants2.UPLOADFILES, ApiService2.class)
                .upLoadFIles(bean)
                .compose(Transformer.switchSchedulers()).subscribe(stringObserver);
    }
    //获取BannerList
    public static void getBannerList(GetBannerBean bean, Observer stringObserver){
        // Calls toString on the bean before the request, so a null bean throws
        // NullPointerException and nothing is sent.
        LogUtil.e("请求参数",bean.toString());
        RxHttpUtils.createApi(Constants2.GET_BANNER, Constants2.GET_BANNER_LIST, ApiService2.class)
                .getBanner(bean)
                .compose(Transformer.switchSchedulers()).subscribe(stringObserver);
    }
    //获取更新版本
    public static void getZBVersion(ZBVersionBean bean, Observer stringObserver){
        // Uses the banner key/value pair rather than a pair of its own, so it follows any change
        // to that pair.
        RxHttpUtils.createApi(Constants2.GET_BANNER, Constants2.GET_BANNER_LIST, ApiService2.class)
                .getZeegBeVersion(bean)
                .compose(Transformer.switchSchedulers()).subscribe(stringObserver);
    }
    //获取推荐中心列表
    public static void getAdversting(GetBannerBean bean, Observer stringObserver){
        // Logs like getBannerList and has the same null behaviour, then calls getAdversting on the
        // banner pair.
        LogUtil.e("广告请求参数",bean.toString());
        RxHttpUtils.createApi(Constants2.GET_BANNER, Constants2.GET_BANNER_LIST, ApiService2.class)
                .getAdversting(bean)
                .compose(Transformer.switchSchedulers()).subscribe(stringObserver);
    }


    /*********************************************************************************************************************/

    //资讯/tf卡列表类
    public static void findFile(FTPFileBean bean, Observer stringObserver){
        // The FTP group uses the FTP key/value pair; the FTPFileBean is passed unchanged to
        // findFile.
        RxHttpUtils.createApi(Constants2.FTP_KEY, Constants2.FTP_VALUE, ApiService2.class)
                .findFile(bean)
                .compose(Transformer.switchSchedulers()).subscribe(stringObserver);
    }

    //文件下载
    public static void updownFile(String bean, DownloadObserver stringObserver){
        // Bypasses createApi and applies no switchSchedulers, so the DownloadObserver gets events
        // on whatever scheduler downloadFile uses; the string is the download address.
        RxHttpUtils.downloadFile(bean).subscribe(stringObserver);
    }

    //OTA版本获取
    public static void findOTAVersion(Observer stringObserver){
        // Takes no request body; the observer is the only argument.
        RxHttpUtils.createApi(Constants2.FTP_KEY, Constants2.FTP_VALUE, ApiService2.class)
                .getOtaVersion()
                .compose(Transformer.switchSchedulers()).subscribe(stringObserver);
    }
    //ftp上传多文件
    public static void uploadMultFile(FTPMultFileUpLoadBean bean, Observer stringObserver){
        // A raw Map is used, so values are not type-checked; every value placed below is a String
        // or the result of a getter.
        Map stringMap=new HashMap<>();
        // getFtpFileUpLoadBean must not be null, or this line throws before anything is sent.
        stringMap.put("sign",bean.getFtpFileUpLoadBean().getSign());
        stringMap.put("timestamp",bean.getFtpFileUpLoadBean().getTimestamp());
        // pid is turned into text by concatenation, so a pid of 42 is sent as "42".
        stringMap.put("pid",""+bean.getFtpFileUpLoadBean().getPid());
        stringMap.put("fid",bean.getFtpFileUpLoadBean().getFid());
        stringMap.put("netDirName",bean.getFtpFileUpLoadBean().getNetDirName());
        // Logs the target, the form field name, the parameter map and the file paths before the
        // upload starts.
        LogUtil.e("接口打印", "uploadurl=https://api.example:1443/ftp/uploadFiles///fileName=files///data="+stringMap.toString()+"///filepath="+bean.getFilePaths());

        // Uses a fixed absolute address and the form field name "files" instead of a Constants2
        // pair, and sends the five map entries with the file paths.
        RxHttpUtils.uploadImagesWithParams("https://api.example:1443/ftp/uploadFiles","files",stringMap,bean.getFilePaths())
                .compose(Transformer.switchSchedulers()).subscribe(stringObserver);
    }

    //获取app配置
    public static void appConfig(AppConfigBean appConfigBean, Observer stringObserver){
        // Sends the AppConfigBean through getAppConfig on the app config key/value pair.
        RxHttpUtils.createApi(Constants2.APP_CONFIG_KEY, Constants2.APP_CONFIG_VALUE, ApiService2.class)
                .getAppConfig(appConfigBean)
                .compose(Transformer.switchSchedulers()).subscribe(stringObserver);
    }

    //消息中心（报警信息，设备信息）
        public static void getDeivceMsgList(MsgDeviceRquestBean msgDeviceRquestBean, Observer stirngObserver){
        // The message-centre methods from here on share one key/value pair; this one returns the
        // device message list for the given bean.
        RxHttpUtils.createApi(Constants2.MSG_CENTER_KEY, Constants2.MSG_CENTER_VALUE, ApiService2.class)
                .getMsgDeviceList(msgDeviceRquestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);
    }

    //【设备详情】获取单个设备的详情，包括设备状态改变记录，、报警记录-安防布撤防
    public static void getAlarmOrDeiveStatusChangeRecord(MsgDeviceStatusChangeRquestBean msgDeviceStatusChangeRquestBean, Observer stirngObserver){
        // Takes the single-device status and alarm record request; the caller's bean is sent
        // unchanged.
        RxHttpUtils.createApi(Constants2.MSG_CENTER_KEY, Constants2.MSG_CENTER_VALUE, ApiService2.class)
                .getMsgAlarmOrDeviceStatusChangeList(msgDeviceStatusChangeRquestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);

    }

    //【设备详情】获取单个设备的详情，包括设备状态改变记录，、报警记录-安防布撤防(ALL)
    public static void getDeiveALLStatusChangeRecord(MsgDeviceALLStatusChangeRquestBean msgDeviceStatusChangeRquestBean, Observer stirngObserver){
        // The ALL variant takes a separate request type, MsgDeviceALLStatusChangeRquestBean, and
        // calls getMsgDeviceStatusChangeALLList.
        RxHttpUtils.createApi(Constants2.MSG_CENTER_KEY, Constants2.MSG_CENTER_VALUE, ApiService2.class)
                .getMsgDeviceStatusChangeALLList(msgDeviceStatusChangeRquestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);

    }


    //报警信息列表
    public static void getAlarmMsgList(MsgDeviceRquestBean msgDeviceRquestBean, Observer stirngObserver){
        // Reuses MsgDeviceRquestBean from the device list call but hits getMsgAlarmList instead.
        RxHttpUtils.createApi(Constants2.MSG_CENTER_KEY, Constants2.MSG_CENTER_VALUE, ApiService2.class)
                .getMsgAlarmList(msgDeviceRquestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);
    }
    //报警信息列表，单个报警警报记录主要是安防布撤防类型的记录。
    public static void getAlarmStatusChangeRecord(MsgDeviceStatusChangeRquestBean msgDeviceStatusChangeRquestBean, Observer stirngObserver){
        // Same request type as getAlarmOrDeiveStatusChangeRecord but calls the alarm-only endpoint
        // method.
        RxHttpUtils.createApi(Constants2.MSG_CENTER_KEY, Constants2.MSG_CENTER_VALUE, ApiService2.class)
                .getMsgAlarmStatusChangeList(msgDeviceStatusChangeRquestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);

    }
    //单个报警警报记录主要是安防布撤防类型的记录。ALL MODEL
    public static void getAlarmALLStatusChangeRecord(MsgDeviceALLStatusChangeRquestBean msgDeviceStatusChangeRquestBean, Observer stirngObserver){
        // ALL counterpart of the call above, using the ALL request type.
        RxHttpUtils.createApi(Constants2.MSG_CENTER_KEY, Constants2.MSG_CENTER_VALUE, ApiService2.class)
                .getMsgAlarmAllStatusChangeList(msgDeviceStatusChangeRquestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);

    }

    //将未读消息变为已读消息
    public static void readMessagAlarm(MessageReadRquestBean messageReadRquestBean, Observer stirngObserver){
        // Marks messages as read using the caller's MessageReadRquestBean.
        RxHttpUtils.createApi(Constants2.MSG_CENTER_KEY, Constants2.MSG_CENTER_VALUE, ApiService2.class)
                .readAlarm(messageReadRquestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);

    }

    //会员登录
    public static void membershipLogin(TestBean testBean, Observer stirngObserver){
        // Uses the test key with the membership login value.
        RxHttpUtils.createApi(Constants2.TEST_KEY, Constants2.MEMBERSHIP_LOGIN, ApiService2.class)
                .membershipLogin(testBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);
    }

    //通知直接点击快速设置已读
    public static void fastReadAlarmList(int msgId, Observer stirngObserver){
        // Unlike the earlier methods, this one builds and signs the request itself, so callers
        // pass only the message type.
        MsgFastReadRquestBean msgDeviceRquestBean=new MsgFastReadRquestBean();
        // One timestamp is used both inside the sign and as the timestamp field, so the two always
        // match.
        long timeStamp = System.currentTimeMillis();
        // The hashed text is the app key, the timestamp digits and the app key again; with
        // timestamp 12345 it is the key, then "12345", then the key.
        msgDeviceRquestBean.setSign(AppUtil.MD5(Constants2.API_APP_KEY + timeStamp + Constants2.API_APP_KEY));
        // Loads pid only if it is still negative and a stored value exists; a stored non-numeric
        // string makes Integer.valueOf throw NumberFormatException, and an empty one leaves the
        // negative pid to be sent.
        if (Constants2.pid < 0 && !SharedPreferencesMgr.getString("pid","").isEmpty()) {
            // Writes the shared static field, so later calls and other classes see the loaded pid
            // and skip this branch.
            Constants2.pid= Integer.valueOf(SharedPreferencesMgr.getString("pid",""));
        }
        // Here the user id is set as an int, while getMsgDeviceListByTime sets it as a string.
        msgDeviceRquestBean.setUserId(Constants2.pid);
        msgDeviceRquestBean.setTimestamp(""+timeStamp);
        // The msgId argument becomes the bean's msgType.
        msgDeviceRquestBean.setMsgType(msgId);
        RxHttpUtils.createApi(Constants2.MSG_CENTER_KEY, Constants2.MSG_CENTER_VALUE, ApiService2.class)
                .fastReadAlarmList(msgDeviceRquestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);

    }

    //按时间分页查询设备消息列表
    public static void getMsgDeviceListByTime(int msgType,String starTime,String endTime, int pagetStart, Observer stirngObserver){
        // Builds, signs and sends a paged device message query for a time range.
        MsgDeivceListByTimeRquestBean msgDeviceRquestBean=new MsgDeivceListByTimeRquestBean();
        long timeStamp = System.currentTimeMillis();
        // Same sign rule as fastReadAlarmList: app key, timestamp digits, app key, hashed with
        // MD5.
        msgDeviceRquestBean.setSign(AppUtil.MD5(Constants2.API_APP_KEY + timeStamp + Constants2.API_APP_KEY));
        msgDeviceRquestBean.setMsgType(msgType);
        // Start and end times are passed as the caller's strings without parsing or checking their
        // order.
        msgDeviceRquestBean.setStartTime(starTime);
        msgDeviceRquestBean.setEndTime(endTime);
        msgDeviceRquestBean.setTimestamp(""+timeStamp);
        // Same lazy pid load as above, with the same NumberFormatException case on stored
        // non-numeric text.
        if (Constants2.pid < 0 && !SharedPreferencesMgr.getString("pid","").isEmpty()) {
            Constants2.pid= Integer.valueOf(SharedPreferencesMgr.getString("pid",""));
        }
        // The pid is sent as text, so a pid still at -1 is sent as "-1".
        msgDeviceRquestBean.setUserId(""+Constants2.pid);
        // Page size is fixed at 15 here; callers control only the page start.
        msgDeviceRquestBean.setPageSize(15);
        // The page start is passed unchanged, with no lower bound check.
        msgDeviceRquestBean.setPageStart(pagetStart);


        // Sent on the message-centre pair through getEquipmentsByTime.
        RxHttpUtils.createApi(Constants2.MSG_CENTER_KEY, Constants2.MSG_CENTER_VALUE, ApiService2.class)
                .getEquipmentsByTime(msgDeviceRquestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);


    }

    //分页获取商城商品列表
    public static void getStoreProductList(int currentPage, Observer stirngObserver){
        // Builds the store request here; no user id is set on it.
        StoreRequestBean requestBean=new StoreRequestBean();
        long timeStamp = System.currentTimeMillis();
        // Same sign rule as the message helpers, computed from one timestamp that is also sent.
        requestBean.setSign(AppUtil.MD5(Constants2.API_APP_KEY + timeStamp + Constants2.API_APP_KEY));
        requestBean.setTimestamp(""+timeStamp);
        // The page number is passed unchanged; no page size is set by this method.
        requestBean.setCurrentPage(currentPage);


        // Uses the store product key/value pair, separate from the message-centre pair.
        RxHttpUtils.createApi(Constants2.STORE_PRODUCT_KEY, Constants2.STORE_PRODUCT_VALUE, ApiService2.class)
                .getStoreProductList(requestBean)
                .compose(Transformer.switchSchedulers()).subscribe(stirngObserver);


    }


}

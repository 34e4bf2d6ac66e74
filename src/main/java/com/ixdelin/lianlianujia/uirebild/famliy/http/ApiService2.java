/*
 * A Retrofit interface whose methods each return an RxJava Observable. The request is made when
 * the Observable is subscribed, and the reply is parsed into the declared type, or left as a plain
 * Object where no bean is declared. The calls cover cameras, infrared devices and keys, infrared
 * brand lookups, air-conditioner status, account and SMS, banners and ads, firmware versions,
 * files, device messages and alarms, and the store. The paths have no leading slash, so Retrofit
 * resolves them under the base URL's own path.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.http;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.entry.AuthCodeBean;
import com.ixdelin.lianlianujia.entry.BindDevicebyMacBean;
import com.ixdelin.lianlianujia.entry.SubRidUpdateBean;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.AirStatusBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAirStatusByDidBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InsertAirStatusBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.ZBVersionBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.ZBVersionInfoBean;
import com.ixdelin.lianlianujia.uirebild.daily.entity.StoreBean;
import com.ixdelin.lianlianujia.uirebild.daily.entity.StoreRequestBean;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.AppConfigBean;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.BannerBeans;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.GetBannerBean;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.TestBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.FTPFileBean;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.FTPMultFileUpLoadResponse;
import com.ixdelin.lianlianujia.uirebild.my.entry.AccountCancelPhoneBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UpLoadFilesBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MessageReadRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeivceListByTimeRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceALLStatusChangeRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceResultBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeResultBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgFastReadRquestBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's own HTTP API, as DeviceUtils2 calls it through RxHttpUtils on each service's base URL.
 * Every call is a POST to the method's own name under that base URL; a bean or map goes as the JSON
 * body, single values as query parameters.
 */
public interface ApiService2 {
    /**
     * Camera records keyed by iotId: add and update send the whole CameraBean, while find and
     * delete take only the iotId.
     */
    @POST("addCamera")
    Observable<MessagObj> addCamera(@Body CameraBean body);

    @POST("modifyPhone")
    Observable<Object> modifyPhone(@Body AccountCancelPhoneBean body);

    @POST("findCamera")
    Observable<CameraBean> findCamera(@Query("iotId") String iotId);

    @POST("deleteCamera")
    Observable<MessagObj> deleteCamera(@Query("iotId") String iotId);

    @POST("updateCamera")
    Observable<MessagObj> updateCamera(@Body CameraBean body);

    @POST("addDevice")
    Observable<MessagObj> addDevice(@Body ETDevice body);

    /**
     * Unlike findCamera, this returns a list of ETDevice for one iotId.
     */
    @POST("findDevice")
    Observable<List<ETDevice>> findDevice(@Query("iotId") String iotId);

    /**
     * The only lookup keyed by an int pid rather than an iotId.
     */
    @POST("findDeviceByUser")
    Observable<List<ETDevice>> findDeviceByUser(@Query("pid") int pid);

    @POST("deleteDevice")
    Observable<MessagObj> deleteDevice(@Query("iotId") String iotId);

    /**
     * Takes the same iotId parameter as deleteDevice but goes to its own endpoint.
     */
    @POST("deleteAllDevice")
    Observable<MessagObj> deleteAllDevice(@Query("iotId") String iotId);

    @POST("updateDevice")
    Observable<MessagObj> updateDevice(@Body ETDevice body);

    /**
     * Posts an ETKey to updateDevice2, an endpoint separate from updateETKey below.
     */
    @POST("updateDevice2")
    Observable<Object> updateDevice2(@Body ETKey body);

    /**
     * An overload of updateDevice on the same path. Java picks it at compile time from the
     * argument type, and the map goes as a flat JSON object of string fields.
     */
    @POST("updateDevice")
    Observable<MessagObj> updateDevice(@Body Map<String, String> body);

    @POST("updateETKey")
    Observable<MessagObj> updateETKey(@Body ETKey body);

    /**
     * The infrared lookups that take a free-form map leave the keys to the caller; nothing here
     * checks them.
     */
    @POST("findAllName")
    Observable<InfraredEntity> findAllName(@Body Map<String, Object> body);

    @POST("findMainBrainBrand")
    Observable<InfraredBrandEntity> findMainBrainBrand(@Body Map<String, Object> body);

    @POST("findMainBrainBrand2")
    Observable<InfraredBrandEntity> findMainBrainBrand2(@Body Map<String, Object> body);

    @POST("findMainBrandOne")
    Observable<InfraredAllKeyEntity> findMainBrandOne(@Body Map<String, Object> body);

    @POST("findMainModelBrand")
    Observable<InfraredBrandEntity> findMainModelBrand(@Body Map<String, Object> body);

    /**
     * The only infrared lookup that sends its one parameter as a query value instead of a map
     * body.
     */
    @POST("findMainBrainFastBrand")
    Observable<InfraredBrandEntity> findMainBrainFastBrand(@Query("aid") int aid);

    @POST("findMainFastBrand")
    Observable<InfraredBrandEntity> findMainFastBrand(@Body Map<String, Object> body);

    /**
     * Two overloads of the same endpoint, one with a map body and one with a BindDevicebyMacBean
     * body.
     */
    @POST("bindDevicebyMac")
    Observable<Object> bindDevicebyMac(@Body Map<String, Object> body);

    @POST("bindDevicebyMac")
    Observable<Object> bindDevicebyMac(@Body BindDevicebyMacBean body);

    @POST("subRidUpdate")
    Observable<Object> subRidUpdate(@Body SubRidUpdateBean body);

    /**
     * appVersion and osVersion go as query values beside the JSON body. Retrofit turns each one
     * into text with toString and leaves out a null one.
     */
    @POST("getAirStatusByDid")
    Observable<AirStatusBean> getAirStatusByDid(@Body InfraredAirStatusByDidBean body, @Query("appVersion") Object appVersion, @Query("osVersion") Object osVersion);

    @POST("updateAirStatusByDid")
    Observable<Object> updateAirStatusByDid(@Body InsertAirStatusBean body, @Query("appVersion") Object appVersion, @Query("osVersion") Object osVersion);

    @POST("getSmscode")
    Observable<Object> getSmscode(@Body AuthCodeBean body);

    /**
     * The files travel inside the JSON body of UpLoadFilesBean; this is not a multipart upload.
     */
    @POST("upLoadFIles")
    Observable<Object> upLoadFIles(@Body UpLoadFilesBean body);

    /**
     * getBanner and getAdversting share both their request and response types and differ only in
     * path.
     */
    @POST("getBanner")
    Observable<BannerBeans> getBanner(@Body GetBannerBean body);

    @POST("getZeegBeVersion")
    Observable<ZBVersionInfoBean> getZeegBeVersion(@Body ZBVersionBean body);

    @POST("getAdversting")
    Observable<BannerBeans> getAdversting(@Body GetBannerBean body);

    @POST("findFile")
    Observable<FTPMultFileUpLoadResponse> findFile(@Body FTPFileBean body);

    /**
     * Takes no arguments; Retrofit still sends a POST, with an empty body.
     */
    @POST("getOtaVersion")
    Observable<Object> getOtaVersion();

    @POST("getAppConfig")
    Observable<Object> getAppConfig(@Body AppConfigBean body);

    /**
     * Device and alarm lists take MsgDeviceRquestBean. The status-change lists take one request
     * bean for a single item and another for the ALL variants, and every change list returns
     * MsgDeviceStatusChangeResultBean.
     */
    @POST("getMsgDeviceList")
    Observable<MsgDeviceResultBean> getMsgDeviceList(@Body MsgDeviceRquestBean body);

    @POST("getMsgAlarmOrDeviceStatusChangeList")
    Observable<MsgDeviceStatusChangeResultBean> getMsgAlarmOrDeviceStatusChangeList(@Body MsgDeviceStatusChangeRquestBean body);

    @POST("getMsgDeviceStatusChangeALLList")
    Observable<MsgDeviceStatusChangeResultBean> getMsgDeviceStatusChangeALLList(@Body MsgDeviceALLStatusChangeRquestBean body);

    @POST("getMsgAlarmList")
    Observable<MsgDeviceResultBean> getMsgAlarmList(@Body MsgDeviceRquestBean body);

    @POST("getMsgAlarmStatusChangeList")
    Observable<MsgDeviceStatusChangeResultBean> getMsgAlarmStatusChangeList(@Body MsgDeviceStatusChangeRquestBean body);

    @POST("getMsgAlarmAllStatusChangeList")
    Observable<MsgDeviceStatusChangeResultBean> getMsgAlarmAllStatusChangeList(@Body MsgDeviceALLStatusChangeRquestBean body);

    /**
     * readAlarm and fastReadAlarmList take different request beans and leave their replies
     * untyped.
     */
    @POST("readAlarm")
    Observable<Object> readAlarm(@Body MessageReadRquestBean body);

    @POST("membershipLogin")
    Observable<Object> membershipLogin(@Body TestBean body);

    @POST("fastReadAlarmList")
    Observable<Object> fastReadAlarmList(@Body MsgFastReadRquestBean body);

    /**
     * Returns the same MsgDeviceResultBean as getMsgDeviceList, but with a request bean built
     * around time.
     */
    @POST("getEquipmentsByTime")
    Observable<MsgDeviceResultBean> getEquipmentsByTime(@Body MsgDeivceListByTimeRquestBean body);

    /**
     * Store products, using the request and response beans of the daily package.
     */
    @POST("getStoreProductList")
    Observable<StoreBean> getStoreProductList(@Body StoreRequestBean body);
}

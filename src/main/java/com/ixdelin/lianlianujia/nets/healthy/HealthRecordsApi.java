/*
 * Exposes eight server calls: list, add, modify and delete a family member's role, and add or
 * delete a scale or blood-pressure record. Each public method builds the Retrofit service through
 * api(), hands the resulting Observable to run and returns at once. The caller's observer gets the
 * parsed answer or the error later.
 */
package com.ixdelin.lianlianujia.nets.healthy;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthMessagObj;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The health-record calls of the app server: family members' roles, and their scale and
 * blood-pressure records. Each takes the signed parameters as a JSON body.
 */
public class HealthRecordsApi {

    /**
     * List answers parse into HealthMessagObj and every other call into MsgObjBean, so the path
     * alone tells the calls apart.
     */
    interface HealthService {
        @POST("health/role/list")
        Observable<HealthMessagObj> getHealthRole(@Body Map<String, Object> map);

        @POST("health/role/add")
        Observable<MsgObjBean> addHealthRole(@Body Map<String, Object> map);

        @POST("health/role/modify")
        Observable<MsgObjBean> modifyHealthRole(@Body Map<String, Object> map);

        @POST("health/role/delete")
        Observable<MsgObjBean> delHealthRole(@Body Map<String, Object> map);

        /**
         * The scale-record add takes a map of String values, unlike the Object values of the
         * others, so numbers must be passed as text here.
         */
        @POST("health/balance/add")
        Observable<MsgObjBean> addHealthBalanceRecord(@Body Map<String, String> map);

        @POST("health/balance/delete")
        Observable<MsgObjBean> delHealthBalanceRecord(@Body Map<String, Object> map);

        @POST("health/blood/add")
        Observable<MsgObjBean> addHealthBloodRecord(@Body Map<String, Object> map);

        @POST("health/blood/delete")
        Observable<MsgObjBean> delHealthBloodRecord(@Body Map<String, Object> map);
    }

    /**
     * Looks the service up under the key health at Constants2.API_URL every time it is called, so
     * each public method makes this lookup.
     */
    private static HealthService api() {
        return RxHttpUtils.createApi("health", Constants2.API_URL, HealthService.class);
    }

    /**
     * Shared tail of every call: applies the library's switchSchedulers transformer, then
     * subscribes, which sends the request. Nothing is returned, so the observer's onSubscribe is
     * the only place to cancel.
     */
    private static <T> void run(Observable<T> call, Observer<T> observer) {
        call.compose(Transformer.<T>switchSchedulers()).subscribe(observer);
    }

    public static void getHealthRole(Map<String, Object> map, Observer<HealthMessagObj> observer) {
        run(api().getHealthRole(map), observer);
    }

    public static void addHealthRole(Map<String, Object> map, Observer<MsgObjBean> observer) {
        run(api().addHealthRole(map), observer);
    }

    public static void modifyHealthRole(Map<String, Object> map, Observer<MsgObjBean> observer) {
        run(api().modifyHealthRole(map), observer);
    }

    public static void delHealthRole(Map<String, Object> map, Observer<MsgObjBean> observer) {
        run(api().delHealthRole(map), observer);
    }

    public static void addHealthBalanceRecord(Map<String, String> map, Observer<MsgObjBean> observer) {
        run(api().addHealthBalanceRecord(map), observer);
    }

    public static void delHealthBalanceRecord(Map<String, Object> map, Observer<MsgObjBean> observer) {
        run(api().delHealthBalanceRecord(map), observer);
    }

    public static void addHealthBloodRecord(Map<String, Object> map, Observer<MsgObjBean> observer) {
        run(api().addHealthBloodRecord(map), observer);
    }

    public static void delHealthBloodRecord(Map<String, Object> map, Observer<MsgObjBean> observer) {
        run(api().delHealthBloodRecord(map), observer);
    }
}

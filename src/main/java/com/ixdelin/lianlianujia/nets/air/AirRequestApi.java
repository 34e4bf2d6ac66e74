/*
 * Wraps two Retrofit calls that take the same request bean: one posts to central/air/find and the
 * other to central/air/delete. Each public method builds the service, applies the library's
 * switchSchedulers transformer and subscribes the caller's observer. That observer later receives
 * the parsed ResultAirConditionBean or the error.
 */
package com.ixdelin.lianlianujia.nets.air;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.ReqAirConditionBean;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.ResultAirConditionBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The central air-conditioner calls of the app server: the indoor units under a gateway. */
public class AirRequestApi {

    interface AirService {
        @POST("central/air/find")
        Observable<ResultAirConditionBean> findDeviceForCentral(@Body ReqAirConditionBean bean);

        @POST("central/air/delete")
        Observable<ResultAirConditionBean> deleteDeviceForCentral(@Body ReqAirConditionBean bean);
    }

    /**
     * Asks RxHttpUtils, each time it is called, for the service under the key centralAir at
     * Constants2.API_URL.
     */
    private static AirService api() {
        return RxHttpUtils.createApi("centralAir", Constants2.API_URL, AirService.class);
    }

    /**
     * The request starts when subscribe runs. No Disposable is returned, so only the observer's
     * onSubscribe can cancel it.
     */
    public static void findDeviceForCentral(ReqAirConditionBean bean, Observer<ResultAirConditionBean> observer) {
        api().findDeviceForCentral(bean)
                .compose(Transformer.<ResultAirConditionBean>switchSchedulers())
                .subscribe(observer);
    }

    public static void deleteDeviceForCentral(ReqAirConditionBean bean, Observer<ResultAirConditionBean> observer) {
        api().deleteDeviceForCentral(bean)
                .compose(Transformer.<ResultAirConditionBean>switchSchedulers())
                .subscribe(observer);
    }
}

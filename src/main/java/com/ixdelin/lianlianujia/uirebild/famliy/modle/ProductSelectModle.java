/*
 * Builds the fixed catalogue of products a user can pick from when adding a device and hands it to
 * the presenter in one synchronous call. Each ProductBean gets a name string, a list icon, a
 * numeric id (the first entry puts Constants2.feeder_C3_productId in that slot), a second number,
 * a second image and a tips string, plus in some entries a string code and a trailing int. Entries
 * that share both numbers are told apart only by their strings, images and code. The list is
 * rebuilt on every call, with 42 entries, or 43 when Constants2.isMeshVersion is true.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.modle;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IProductSelectModleToPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectModle implements IProductSelectModleToPresenter.IModle {

    /**
     * Receives the finished list; set once in the constructor.
     */
    private IProductSelectModleToPresenter.IPresenter presenter;


    public ProductSelectModle(IProductSelectModleToPresenter.IPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void getAllProduct() {
        // A new list each call, so the presenter never sees a list this method changes later.
        List<ProductBean> productBeans = new ArrayList<>();


        // Only this entry takes its id from Constants2; every other entry uses a literal.
        productBeans.add(new ProductBean(R.string.feeder_c3_device, R.mipmap.weishiqi, Constants2.feeder_C3_productId, 2, R.mipmap.wsq, R.string.control_step1));
        // Differs from the entry above in its id, second number, name and tips string, though it
        // shares the icon and image.
        productBeans.add(new ProductBean(R.string.yuechongai_feeder, R.mipmap.weishiqi, 1086106942, 1999, R.mipmap.wsq, R.string.control_step));

        productBeans.add(new ProductBean(R.string.home_gateway_1_List, R.mipmap.new_wangguan, 1001696948, 0, R.mipmap.new_bg_znwg, R.string.guide_tips_1_1));//网关
        productBeans.add(new ProductBean(R.string.home_InfraredRemoteControl_List, R.mipmap.new_yaokongguanjia, 1008672832, 0, R.mipmap.new_bg_hwgj, R.string.guide_tips_1));//红外控制器

        // These two share id 1007814909 and second number 0; only the name, icon and image
        // separate them.
        productBeans.add(new ProductBean(R.string.home_socket_wifi_1_List, R.mipmap.new_yidongchazuo, 1007814909, 0, R.mipmap.new_bg_zncz_w, R.string.guide_tips_1_chaz));
        productBeans.add(new ProductBean(R.string.home_socket_wifi_2_List, R.mipmap.new_ertong_chazuo, 1007814909, 0, R.mipmap.new_bg_zncz_et, R.string.guide_tips_1_chaz));
        // The eight-argument form adds a string code and a trailing int; here the codes "0" and
        // "1" separate two entries that otherwise share 1001696948 and 49.
        productBeans.add(new ProductBean(R.string.home_socket_zigbee_1_List, R.mipmap.new_yidongchazuo, 1001696948, 49, R.mipmap.new_bg_zncz_w, R.string.guide_tips_1_chaz, "0", 0));
        productBeans.add(new ProductBean(R.string.home_socket_zigbee_2_List, R.mipmap.new_ertong_chazuo, 1001696948, 49, R.mipmap.new_bg_zncz_et, R.string.guide_tips_1_chaz, "1", 0));

        productBeans.add(new ProductBean(R.string.home_camera, R.mipmap.new_shexiangtou, 1005648347, 0, R.mipmap.new_bg_sxt, R.string.guide_tips_1_sxt));
        // Three entries share id 1022982375 and differ in their second number, 3, 2 and 1, as well
        // as their strings and images.
        productBeans.add(new ProductBean(R.string.home_camera_SM621_1_List, R.mipmap.hc_long_machine, 1022982375, 3, R.mipmap.new_bg_huachuang, R.string.guide_tips_huachuang));
        productBeans.add(new ProductBean(R.string.home_camera_SM622_1_List, R.mipmap.hc_outdoors, 1022982375, 2, R.mipmap.new_bg_hc_household, R.string.guide_tips_huachuang));
        productBeans.add(new ProductBean(R.string.home_camera_SM620_1_List, R.mipmap.hc_household, 1022982375, 1, R.mipmap.new_bg_hc_household, R.string.guide_tips_huachuang));
        productBeans.add(new ProductBean(R.string.home_emergencyButton_1_List, R.mipmap.new_jinjianniu, 1001696948, 32, R.mipmap.new_bg_jjanniu, R.string.guide_tips_sos));
        productBeans.add(new ProductBean(R.string.home_HumanBodySensor_1_List, R.mipmap.new_rentihongwai, 1001696948, 168, R.mipmap.new_bg_rthw, R.string.guide_tips_1_jjan_3));
        // Same name and both numbers as the next entry; only the icon, image and code "0" against
        // "1" differ.
        productBeans.add(new ProductBean(R.string.home_DoorWindowSensor_List, R.mipmap.new_menci, 1001696948, 160, R.mipmap.new_bg_mcbj, R.string.guide_tips_mcbj, "0", 0));
        productBeans.add(new ProductBean(R.string.home_DoorWindowSensor_List, R.mipmap.new_ertong_menci, 1001696948, 160, R.mipmap.new_bg_mcbj_et, R.string.guide_tips_mcbj, "1", 0));

        productBeans.add(new ProductBean(R.string.home_FloodAlarm_1_List, R.mipmap.new_shuiqinbaojin, 1001696948, 171, R.mipmap.new_bg_sqbj, R.string.guide_tips_sqbj_ywbj));
        productBeans.add(new ProductBean(R.string.home_SmokeAlarm_1_List, R.mipmap.new_yanwubaojin, 1001696948, 164, R.mipmap.new_bg_ywbj, R.string.guide_tips_sqbj_ywbj));
        productBeans.add(new ProductBean(R.string.home_GasAlarm_1_List, R.mipmap.new_ranqibaojin, 1001696948, 173, R.mipmap.new_bg_rqbj, R.string.guide_tips_rqbj));
        // Same pattern as the door sensors: one name, both numbers equal, split by code "0" and
        // "1".
        productBeans.add(new ProductBean(R.string.home_CustomSwitch_1_List, R.mipmap.new_zidingyikaiguan, 1001696948, 33, R.mipmap.new_bg_zdy_bet, R.string.guide_tips_1,"0", 0));
        productBeans.add(new ProductBean(R.string.home_CustomSwitch_1_List, R.mipmap.new_ertong_zidingyi_kaiguan, 1001696948, 33, R.mipmap.new_bg_zdy_et, R.string.guide_tips_1,"1", 0));


        productBeans.add(new ProductBean(R.string.home_SmartWallSocket_1_List, R.mipmap.new_qiangbichazuo, 1001696948, 38, R.mipmap.new_bg_qbcz, R.string.guide_tips_1_chaz));
        // Switch groups of one, two and three gangs use second numbers 49, 50 and 51; codes "2",
        // "3" and "4" mark the three groups. With 49, the one-gang entries also share both numbers
        // with the zigbee sockets, and only the code and images set them apart.
        productBeans.add(new ProductBean(R.string.home_1_switch_1_List, R.mipmap.new_kaiguan1_1, 1001696948, 49,  R.mipmap.new_bg_ckkg, R.string.guide_tips_dhkg,"2", 0));
        productBeans.add(new ProductBean(R.string.home_2_switch_1_List, R.mipmap.new_kaiguan2_1, 1001696948, 50, R.mipmap.new_bg_ckkg, R.string.guide_tips_dhkg,"2", 0));
        productBeans.add(new ProductBean(R.string.home_3_switch_1_List, R.mipmap.new_kaiguan3_1, 1001696948, 51, R.mipmap.new_bg_ckkg, R.string.guide_tips_dhkg,"2", 0));

        productBeans.add(new ProductBean(R.string.home_1_switch_1_List, R.mipmap.new_ertong_kaiguan1_1, 1001696948, 49, R.mipmap.new_bg_znet_kg, R.string.guide_tips_dhkg,"3", 0));
        productBeans.add(new ProductBean(R.string.home_2_switch_1_List, R.mipmap.new_ertong_kaiguan2_1, 1001696948, 50, R.mipmap.new_bg_znet_kg, R.string.guide_tips_dhkg,"3", 0));
        productBeans.add(new ProductBean(R.string.home_3_switch_1_List, R.mipmap.new_ertong_kaiguan3_1, 1001696948, 51, R.mipmap.new_bg_znet_kg, R.string.guide_tips_dhkg,"3", 0));

        // In this group the trailing int is a string resource rather than 0, so that slot holds
        // either 0 or a resource id.
        productBeans.add(new ProductBean(R.string.home_1_switch_1_List, R.mipmap.new_kaiguan_zn1_1, 1001696948, 49, R.mipmap.new_bg_kaiguan_1, R.string.guide_tips_dhkg,"4", R.string.home_switch_xb));
        productBeans.add(new ProductBean(R.string.home_2_switch_1_List, R.mipmap.new_kaiguan_zn2_1, 1001696948, 50, R.mipmap.new_bg_kaiguan_2, R.string.guide_tips_dhkg,"4", R.string.home_switch_xb));
        productBeans.add(new ProductBean(R.string.home_3_switch_1_List, R.mipmap.new_kaiguan_zn3_1, 1001696948, 51, R.mipmap.new_bg_kaiguan_3, R.string.guide_tips_dhkg,"4", R.string.home_switch_xb));


        // The seven-argument form takes a trailing string resource without any string code.
        productBeans.add(new ProductBean(R.string.home_4_scenarioSwitch_List_xb, R.mipmap.new_qingjinkaiguan4, 1001696948, 35, R.mipmap.new_bg_qinjing_kaiguan_4, R.string.guide_tips_dhkg, R.string.home_switch_xb));
        productBeans.add(new ProductBean(R.string.home_6_scenarioSwitch_List_xb, R.mipmap.new_qingjinkaiguan6, 1001696948, 34, R.mipmap.new_bg_qinjing_kaiguan_6, R.string.guide_tips_dhkg, R.string.home_switch_xb));

        productBeans.add(new ProductBean(R.string.home_ValveController_List, R.mipmap.new_zhinengmenfa, 1001696948, 128, R.mipmap.new_bg_znmf, R.string.guide_tips_fmjxs));
        productBeans.add(new ProductBean(R.string.home_AtmosphereLamp_1_List, R.mipmap.new_caideng, 1001696948, 97, R.mipmap.new_bg_caideng, R.string.guide_tips_cd, "0", 0));
        productBeans.add(new ProductBean(R.string.home_LampWith_1_List, R.mipmap.new_dengdai, 1001696948, 97, R.mipmap.new_bg_caideng, R.string.guide_tips_cd, "1", 0));
        productBeans.add(new ProductBean(R.string.home_DoorLock_1_List, R.mipmap.new_zhineng_mensuo, 1001696948, 1073924470, R.mipmap.new_bg_znms, R.string.guide_tips_1_ms));
        // Both curtain entries share id and second number 81 and differ only in name and icon.
        productBeans.add(new ProductBean(R.string.home_CurtainMotor_vertical_List, R.mipmap.new_chuanglian_kaiguan_sx, 1001696948, 81, R.mipmap.new_bg_clkg, R.string.guide_tips_dhkg));
        productBeans.add(new ProductBean(R.string.home_CurtainMotor_crosswise_List, R.mipmap.new_chuanglian_kaiguan_hs, 1001696948, 81, R.mipmap.new_bg_clkg, R.string.guide_tips_dhkg));
        productBeans.add(new ProductBean(R.string.home_centralAir_1_List, R.mipmap.new_vrv, 1001696948, 110, R.mipmap.new_air_conditioner, R.string.guide_tips_1_kt));
        // Uses its own id, 1087782667, with second number 0, while reusing the socket icon, image
        // and tips string of the Wi-Fi socket entries.
        productBeans.add(new ProductBean(R.string.home_socket_wifi_LX_List, R.mipmap.new_yidongchazuo, 1087782667, 0, R.mipmap.new_bg_zncz_w, R.string.guide_tips_1_chaz));
        productBeans.add(new ProductBean(R.string.home_EnvironmentBox_1_List, R.mipmap.new_temperature_humidity, 1001696948, 172, R.mipmap.new_bg_humidity, R.string.guide_tips_humidity));


        // Added last and only when the flag is set, so it always ends the list when present.
        if (Constants2.isMeshVersion) {
            productBeans.add(new ProductBean(R.string.home_gateway_2_List, R.mipmap.new_wangguan, 1001155001, 0, R.mipmap.new_bg_znwg, R.string.guide_tips_1_chaz));
        }


        // Delivered synchronously; there is no error path, since nothing here can fail apart from
        // resource ids that are already compiled in.
        presenter.getProductList(productBeans);
    }
}

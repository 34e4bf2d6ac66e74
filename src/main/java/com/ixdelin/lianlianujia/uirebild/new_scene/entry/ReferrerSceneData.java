/*
 * Process-wide source of the five recommended scenes. getInstance creates the single instance on
 * first use, and getmReferrerSceneList builds the list once and then keeps returning that same
 * list object, so any change a caller makes to it is seen by every later caller.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.entry;

import android.content.Context;

import com.ixdelin.lianlianujia.R;

import java.util.ArrayList;
import java.util.List;

public class ReferrerSceneData {

private List<ReferrerSceneBean> mRecommendSceneList;

/**
 * Creates the instance on the first call and returns that same one on every later call.
 */
public static ReferrerSceneData getInstance() {

        if (instance == null) {
        instance = new ReferrerSceneData();
        }
        return instance;
        }

private static ReferrerSceneData instance;

private ReferrerSceneData() {
        }

/**
 * Type keys stored as referrerSceneType, one per recommended scene, numbered 1 to 5 in list order.
 */
public interface key {
        int R_SCENE_1 = 1;
        int R_SCENE_2 = 2;
        int R_SCENE_3 = 3;
        int R_SCENE_4 = 4;
        int R_SCENE_5 = 5;
        }

public List<ReferrerSceneBean> getmReferrerSceneList(Context context) {
        // Built only while the cache is empty; names come from the context passed on that first
        // call, and later contexts are ignored. Each entry gets rule type 3 and keys R_SCENE_1 to
        // R_SCENE_5 in that order.
        if (mRecommendSceneList == null) {
        mRecommendSceneList = new ArrayList<>();
        mRecommendSceneList.add(new ReferrerSceneBean(3, key.R_SCENE_1, R.mipmap.people_come_light, context.getString(R.string.lamp_lights_up_when_people_come)));
        mRecommendSceneList.add(new ReferrerSceneBean(3,key.R_SCENE_2, R.mipmap.on_door_light, context.getString(R.string.turn_on_the_light_at_the_door)));
        mRecommendSceneList.add(new ReferrerSceneBean(3, key.R_SCENE_3, R.mipmap.water_leakage_alarm, context.getString(R.string.water_leakage_alarm)));
        mRecommendSceneList.add(new ReferrerSceneBean(3,key.R_SCENE_4, R.mipmap.gas_alarm, context.getString(R.string.gas_alarm)));
        mRecommendSceneList.add(new ReferrerSceneBean(3, key.R_SCENE_5, R.mipmap.smoke_detection, context.getString(R.string.smoke_detection)));
        }
        return mRecommendSceneList;
        }

}

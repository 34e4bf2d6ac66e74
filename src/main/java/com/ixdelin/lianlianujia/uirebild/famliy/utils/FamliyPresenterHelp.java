/*
 * Announces a device's alarm or contact-sensor state aloud through the shared SpeakTTSUtils
 * instance, building the sentence from the subset name and the attribute that matches its subset
 * type.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.utils;

import android.text.TextUtils;

import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;

public class FamliyPresenterHelp {

    /**
     * Speaks only when power is empty (or unset) and alarmState is non-null and not "1". Other subset types
     * stay silent.
     */
    public static void setSpeak(DeviceDB db,String type){
        if(!TextUtils.isEmpty(db.getPower())){
            return;
        }
        if(db.getAlarmState()==null||db.getAlarmState().equals("1")){
            return;
        }
        // Each alarm sentence is the subset name plus "取消" (cancelled) when the type's attribute
        // is "0" or "正在" (in progress) otherwise, then "报警" (alarm). For example, a smoke reading
        // of "1" for "Kitchen" gives "Kitchen正在报警". Type 160 instead says "已关" (closed) for a
        // magnet value of "0" and "已开" (open) otherwise.
        switch (db.getSubsetType()){
            case "32":
                SpeakTTSUtils.getInstance().speak(db.getSubsetName()+ (db.getButton().equals("0")?"取消":"正在") +"报警");
                break;
            case "164":
                SpeakTTSUtils.getInstance().speak(db.getSubsetName()+ (db.getSmoke().equals("0")?"取消":"正在") +"报警");
                break;
            case "168":
                SpeakTTSUtils.getInstance().speak(db.getSubsetName()+ (db.getMotion().equals("0")?"取消":"正在") +"报警");
                break;
            case "171":
                SpeakTTSUtils.getInstance().speak(db.getSubsetName()+ (db.getWeather().equals("0")?"取消":"正在") +"报警");
                break;
            case "173":
                SpeakTTSUtils.getInstance().speak(db.getSubsetName()+ (db.getNatgas().equals("0")?"取消":"正在") +"报警");
                break;
            case "160":
                SpeakTTSUtils.getInstance().speak(db.getSubsetName()+"已" +(db.getMagnet().equals("0")?"关":"开"));
                break;
        }

    }
}

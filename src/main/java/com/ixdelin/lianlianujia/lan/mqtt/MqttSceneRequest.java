/*
 * Builds LAN scene commands and publishes them as JSON over MQTT through MqttClientManager. Every
 * method fills a SendSceneControlCmd with MqttClientManager's shared hhuIdstr, TOPIC_HHUMAC and
 * macid, a scene command ID and a token from Constants2.token. It then puts one LanSceneRule in
 * the data list, serialises the command with Gson and passes it to publish with 2 and true. Only
 * the scene list request keeps its token, in a static field other code can read. Because the
 * gateway identity comes from MqttClientManager's static fields, those must be set before any
 * method here is called.
 */
package com.ixdelin.lianlianujia.lan.mqtt;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.SendSceneControlCmd;
import com.ixdelin.lianlianujia.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 场景的请求
 */




public class MqttSceneRequest {

    /**
     * Holds the token of the latest sceneListRequest as a string; it starts empty and each list
     * request overwrites it, so earlier tokens are lost.
     */
    public static String sceneListRequesToken="";

    //-----------------------------------------------拼接数据段

    //场景列表请求
    public static void sceneListRequest() {
        SendSceneControlCmd sendSceneControlCmd = new SendSceneControlCmd();
        sendSceneControlCmd.setHhuId(MqttClientManager.hhuIdstr);
        LogUtil.i("zhujian 获取局域网情景列表HHUMAC:"+MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd.setCmdId("12");
        sendSceneControlCmd.setMacId(MqttClientManager.macid);

        // The token is built once and stored before it is set on the command, so the field and the
        // message hold the same value; with the counter at 7 both read "7" and the counter becomes
        // 8.
        sceneListRequesToken = Constants2.token++ + "";
        LogUtil.e("zhujian======sceneListRequesToken=:"+sceneListRequesToken);
        sendSceneControlCmd.setToken(sceneListRequesToken);

        List<LanSceneRule> sceneRulelist = new ArrayList<LanSceneRule>();
        LanSceneRule sceneRule = new LanSceneRule();
        // A single rule with id "all" asks for every scene rather than one.
        sceneRule.setId("all");
        sceneRulelist.add(sceneRule);
        sendSceneControlCmd.setData(sceneRulelist);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(sendSceneControlCmd);
        // Scene commands pass 2 and true as the last two publish arguments, unlike most gateway
        // commands in MqttRequest, which pass 0 and false.
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",2, true);
    }

    //添加局域网情景
    public static void addSceneRequest(LanSceneRule sendSceneRule) {

        SendSceneControlCmd sendSceneControlCmd = new SendSceneControlCmd();
        sendSceneControlCmd.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd.setCmdId("30");
        sendSceneControlCmd.setMacId(MqttClientManager.macid);

        sendSceneControlCmd.setToken(Constants2.token++ + "");

        List<LanSceneRule> sceneRulelist = new ArrayList<LanSceneRule>();
        // The caller's rule is sent exactly as given, with no field checked or changed here; a
        // null rule is not rejected, since ArrayList accepts it and Gson writes it as null inside
        // data.
        sceneRulelist.add(sendSceneRule);
        sendSceneControlCmd.setData(sceneRulelist);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(sendSceneControlCmd);
        // Logs the command object's toString, not the JSON string that is actually published.
        LogUtil.e("添加情景",sendSceneControlCmd.toString());
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",2, true);
    }

    //修改局域网情景
    public static void changeSceneRequest(LanSceneRule sendSceneRule) {

        SendSceneControlCmd sendSceneControlCmd = new SendSceneControlCmd();
        sendSceneControlCmd.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        // Command "32" differs from addSceneRequest only in this ID; both send the caller's whole
        // rule.
        sendSceneControlCmd.setCmdId("32");
        sendSceneControlCmd.setMacId(MqttClientManager.macid);

        sendSceneControlCmd.setToken(Constants2.token++ + "");

        List<LanSceneRule> sceneRulelist = new ArrayList<LanSceneRule>();
        sceneRulelist.add(sendSceneRule);
        sendSceneControlCmd.setData(sceneRulelist);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(sendSceneControlCmd);
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",2, true);
    }

    //执行场景（手动控制）
    public static void executeSceneRequest(String sceneId) {

        SendSceneControlCmd sendSceneControlCmd = new SendSceneControlCmd();
        sendSceneControlCmd.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd.setCmdId("34");
        sendSceneControlCmd.setMacId(MqttClientManager.macid);

        sendSceneControlCmd.setToken(Constants2.token++ + "");

        List<LanSceneRule> sceneRulelist = new ArrayList<LanSceneRule>();
        LanSceneRule lanSceneRule = new LanSceneRule();
        // Only sceneId is set on a fresh rule; a default Gson leaves null fields out of the JSON,
        // so any fields left null here are not sent.
        lanSceneRule.setSceneId(sceneId);
        sceneRulelist.add(lanSceneRule);
        sendSceneControlCmd.setData(sceneRulelist);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(sendSceneControlCmd);
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",2, true);
    }


    //删除情景
    public static void removeSceneRequest(String sceneId) {
        LogUtil.e("zhujian 删除局域网情景");
        SendSceneControlCmd sendSceneControlCmd = new SendSceneControlCmd();
        sendSceneControlCmd.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        // Command "36" uses the same payload shape as executeSceneRequest: one rule carrying only
        // the scene id.
        sendSceneControlCmd.setCmdId("36");
        sendSceneControlCmd.setMacId(MqttClientManager.macid);

        sendSceneControlCmd.setToken(Constants2.token++ + "");

        List<LanSceneRule> sceneRulelist = new ArrayList<LanSceneRule>();
        LanSceneRule lanSceneRule = new LanSceneRule();
        lanSceneRule.setSceneId(sceneId);
        sceneRulelist.add(lanSceneRule);
        sendSceneControlCmd.setData(sceneRulelist);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(sendSceneControlCmd);
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",2, true);
    }


    //启用或关闭情景
    public static void openColseScene(String sceneId, String isOpen) {
        SendSceneControlCmd sendSceneControlCmd = new SendSceneControlCmd();
        sendSceneControlCmd.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd.setCmdId("38");
        sendSceneControlCmd.setMacId(MqttClientManager.macid);

        sendSceneControlCmd.setToken(Constants2.token++ + "");

        List<LanSceneRule> sceneRulelist = new ArrayList<LanSceneRule>();
        LanSceneRule lanSceneRule = new LanSceneRule();
        lanSceneRule.setSceneId(sceneId);
        // isOpen is passed through as a string without any check, next to the scene id, under
        // command "38".
        lanSceneRule.setSceneEnable(isOpen);
        sceneRulelist.add(lanSceneRule);
        sendSceneControlCmd.setData(sceneRulelist);

        Gson gson = new Gson();
        String wholeContont = gson.toJson(sendSceneControlCmd);
        MqttClientManager.getInstance().publish(wholeContont,"gatewayComd",2, true);
    }

}

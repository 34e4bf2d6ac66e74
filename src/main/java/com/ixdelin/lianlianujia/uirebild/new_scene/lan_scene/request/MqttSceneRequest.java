/*
 * Builds and publishes scene commands through MqttClientManager. Each static method fills a new
 * SendSceneControlCmd with identity values read at call time from MqttClientManager's static
 * fields, its own command id and a fresh token from the shared Constants2.token counter. It then
 * puts one LanSceneRule in the data list, serializes the command with Gson and publishes the JSON
 * with "gatewayComd". Only sceneListRequest records its token. Those static identity fields must
 * be filled before any call.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.request;

import com.google.gson.Gson;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.SendSceneControlCmd;
import com.ixdelin.lianlianujia.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MqttSceneRequest {

    /**
     * Token string of the latest sceneListRequest. It is empty until the first call and is
     * overwritten by each later one; the other methods never set it.
     */
    public static String sceneListRequesToken = "";

    //获取局域网情景列表
    public static void sceneListRequest() {
        SendSceneControlCmd sendSceneControlCmd1 = new SendSceneControlCmd();
        sendSceneControlCmd1.setHhuId(MqttClientManager.hhuIdstr);

        LogUtil.i("devlog " + "获取局域网情景列表HHUMAC:" + MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd1.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd1.setCmdId("12");
        sendSceneControlCmd1.setMacId(MqttClientManager.macid);

        // Post-increment sends the counter's current value, then advances it. With
        // Constants2.token at 7, this request carries "7" and the counter becomes 8, so the next
        // request from any method here gets "8".
        sceneListRequesToken = Constants2.token++ + "";
        LogUtil.e("devlog======sceneListRequesToken=:" + sceneListRequesToken);
        sendSceneControlCmd1.setToken(sceneListRequesToken);
        List<LanSceneRule> list = new ArrayList<>();
        LanSceneRule lanSceneRule = new LanSceneRule();
        // The data list holds one rule whose id is "all"; its other fields stay as a new
        // LanSceneRule leaves them.
        lanSceneRule.setId("all");
        list.add(lanSceneRule);
        sendSceneControlCmd1.setData(list);
        // Serialization comes after every setter because toJson captures the object's state at
        // this point. A setter moved below this line would not reach the published message.
        String gPasswordChange1 = new Gson().toJson(sendSceneControlCmd1);
        // pub发布消息
        MqttClientManager.getInstance().publish(gPasswordChange1, "gatewayComd",
                2, true);
    }

    //添加局域网情景
    public static void addSceneRequest(LanSceneRule lanSceneRule) {
        SendSceneControlCmd sendSceneControlCmd1 = new SendSceneControlCmd();
        sendSceneControlCmd1.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd1.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd1.setCmdId("30");
        sendSceneControlCmd1.setMacId(MqttClientManager.macid);
        // The token is drawn from the same shared counter but, unlike the list request, it is not
        // kept anywhere after being set.
        sendSceneControlCmd1.setToken(Constants2.token++ + "");

        List<LanSceneRule> list = new ArrayList<>();
        // The caller's rule object goes into the list as given, not copied, so its field values at
        // this moment are what get serialized.
        list.add(lanSceneRule);
        sendSceneControlCmd1.setData(list);
        String gPasswordChange1 = new Gson().toJson(sendSceneControlCmd1);
        // Logs the command's toString, not the JSON string that is published.
        LogUtil.e("添加情景", sendSceneControlCmd1.toString());
        // pub发布消息
        MqttClientManager.getInstance().publish(gPasswordChange1, "gatewayComd",
                2, true);
    }

    //修改局域网情景
    public static void changeSceneRequest(LanSceneRule lanSceneRule) {
        // Same steps as addSceneRequest with its own command id. The rule is published as passed,
        // and nothing is logged.
        SendSceneControlCmd sendSceneControlCmd1 = new SendSceneControlCmd();
        sendSceneControlCmd1.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd1.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd1.setCmdId("32");
        sendSceneControlCmd1.setMacId(MqttClientManager.macid);
        sendSceneControlCmd1.setToken(Constants2.token++ + "");

        List<LanSceneRule> list = new ArrayList<>();
        list.add(lanSceneRule);
        sendSceneControlCmd1.setData(list);
        String gPasswordChange1 = new Gson().toJson(sendSceneControlCmd1);
        // pub发布消息
        MqttClientManager.getInstance().publish(gPasswordChange1, "gatewayComd",
                2, true);
    }

    //执行局域网情景
    public static void executeSceneRequest(String sceneId) {
        SendSceneControlCmd sendSceneControlCmd1 = new SendSceneControlCmd();
        sendSceneControlCmd1.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd1.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd1.setCmdId("34");
        sendSceneControlCmd1.setMacId(MqttClientManager.macid);
        sendSceneControlCmd1.setToken(Constants2.token++ + "");

        List<LanSceneRule> list = new ArrayList<>();
        LanSceneRule lanSceneRule = new LanSceneRule();
        // Only sceneId is set on the rule, so that id is the single value this method contributes
        // to the data list.
        lanSceneRule.setSceneId(sceneId);
        list.add(lanSceneRule);
        sendSceneControlCmd1.setData(list);
        String gPasswordChange1 = new Gson().toJson(sendSceneControlCmd1);
        // pub发布消息
        MqttClientManager.getInstance().publish(gPasswordChange1, "gatewayComd",
                2, true);
    }

    //删除局域网情景
    public static void removeSceneRequest(String sceneId) {
        LogUtil.e("devlog " + "删除局域网情景");

        SendSceneControlCmd sendSceneControlCmd1 = new SendSceneControlCmd();
        sendSceneControlCmd1.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd1.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd1.setCmdId("36");
        sendSceneControlCmd1.setMacId(MqttClientManager.macid);
        sendSceneControlCmd1.setToken(Constants2.token++ + "");

        List<LanSceneRule> list = new ArrayList<>();
        LanSceneRule lanSceneRule = new LanSceneRule();
        // As in executeSceneRequest, a rule carrying only sceneId is sent, and sceneId reaches
        // setSceneId without any check.
        lanSceneRule.setSceneId(sceneId);
        list.add(lanSceneRule);
        sendSceneControlCmd1.setData(list);
        String gPasswordChange1 = new Gson().toJson(sendSceneControlCmd1);
        // pub发布消息
        MqttClientManager.getInstance().publish(gPasswordChange1, "gatewayComd",
                2, true);
    }

    //修改局域网情景开关
    public static void openColseScene(String sceneId, String sceneEnable) {
        SendSceneControlCmd sendSceneControlCmd1 = new SendSceneControlCmd();
        sendSceneControlCmd1.setHhuId(MqttClientManager.hhuIdstr);
        sendSceneControlCmd1.setHhuMac(MqttClientManager.TOPIC_HHUMAC);
        sendSceneControlCmd1.setCmdId("38");
        sendSceneControlCmd1.setMacId(MqttClientManager.macid);
        sendSceneControlCmd1.setToken(Constants2.token++ + "");

        List<LanSceneRule> list = new ArrayList<>();
        LanSceneRule lanSceneRule = new LanSceneRule();
        lanSceneRule.setSceneId(sceneId);
        // sceneEnable is forwarded as the given string, unchecked, next to the scene id.
        lanSceneRule.setSceneEnable(sceneEnable);
        list.add(lanSceneRule);
        sendSceneControlCmd1.setData(list);
        String gPasswordChange1 = new Gson().toJson(sendSceneControlCmd1);
        // pub发布消息
        MqttClientManager.getInstance().publish(gPasswordChange1, "gatewayComd",
                2, true);
    }

}

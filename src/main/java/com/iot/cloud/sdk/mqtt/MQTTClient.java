/*
 * Keeps one MQTT-over-SSL session to the cloud, and runs every step serially on a private
 * HandlerThread. start queues an init step that builds the connect options and schedules a
 * reconnect. Each reconnect asks a dispatch server over a plain socket for an access address, then
 * connects, subscribes to topics built from the user and product ids, and publishes a push
 * registration. Outgoing CloudMessages enter through sendCloudMessage and are published only once
 * subscribed; otherwise they come back with a type-specific error. Incoming payloads are decoded
 * in MQTTCallback and handed in Intents to DeviceController. MqttStatus, ReconnectTimer and
 * SubscribeInfo are the shared state that decides whether a step proceeds, retries after the
 * timer's next delay, or stops.
 */
package com.iot.cloud.sdk.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.device.cloud.protocol.codec.MessageCodec;
import com.device.cloud.protocol.codec.MessageData;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.CloudMessageType;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageBean;
import com.iot.cloud.sdk.bean.json.PushRegisterDataJson;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.error.SdkError;
import com.iot.cloud.sdk.util.GsonUtils;
import com.iot.cloud.sdk.util.LogUtils;
import com.iot.cloud.sdk.util.MessageJsonHelper;
import com.iot.cloud.sdk.util.MqttDataTask;
import com.iot.cloud.sdk.util.SSLUtils;
import com.iot.cloud.sdk.util.StringUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

/**
 * Serves as the Handler.Callback for its own work thread, so handleMessage and every Runnable
 * posted to workHandler run one at a time on that thread, while Paho delivers MQTTCallback and
 * action-listener calls on its own threads.
 */
public class MQTTClient implements Handler.Callback {
    /**
     * Work-thread message codes: INIT_CFG is sent once by start, PRE_CONNECT fetches an address
     * and also marks a pending reconnect, DO_CONNECT carries the fetched address in obj, and
     * SEND_SESSIONS carries a CloudMessage in obj.
     */
    private static final int MSG_INIT_CFG = 1;
    private static final int MSG_PRE_CONNECT_SERVER = 2;
    private static final int MSG_DO_CONNECT_SERVER = 3;
    private static final int MSG_SEND_SESSIONS = 4;

    private final Context context;
    /**
     * Started in the constructor and quit only by stop, so the looper exists for the whole life of
     * the object.
     */
    private HandlerThread workThread = new HandlerThread("mqtt-work");
    private Handler workHandler;
    /**
     * Set by initConnection and reused for every later connect attempt.
     */
    private MqttConnectOptions connectOptions;
    /**
     * nextDelay gives the wait before each queued PRE_CONNECT; the timer is reset on connect
     * success, subscribe success and connection loss, and currentDelay gates reconnectIfStale and
     * the restarting flag.
     */
    private ReconnectTimer reconnectTimer = new ReconnectTimer();
    private MqttStatus mqttStatus = new MqttStatus();
    /**
     * Replaced by connectServer on the work thread and read from Paho callback threads, which is
     * why it is volatile.
     */
    private volatile MqttAsyncClient mqttAsyncClient;
    /**
     * Holds the product ids and user id that topics are built from; cleared by reset, close and a
     * token error.
     */
    private volatile SubscribeInfo subscribeInfo = new SubscribeInfo();
    private MQTTClientHelper helper;

    /**
     * A fresh instance is attached to each new client in connectServer; closeClient detaches it,
     * so a discarded client stops calling back into this object.
     */
    public class MQTTCallback implements MqttCallback {

        @Override
        public void connectionLost(Throwable cause) {
            // Marks the link down and closes the old client before anything else, so isConnected
            // callers and subscribeTopics see the lost state at once.
            mqttStatus.setConnected(false);
            closeClient(mqttAsyncClient);
            LogUtils.e("conntionLost+" + cause);
            reportSdkError("mqttlost");
            // Listeners get an error carrying MQTT_DISCONNECT_CODE; it is created as TYPE_ERROR
            // and then retagged TYPE_MQTT before it is broadcast.
            CloudMessage sessionMessage = CloudMessage.create(0, "", CloudMessageType.TYPE_ERROR,
                    "", ErrorMessage.create(CommonError.MQTT_DISCONNECT_CODE, "MQTT disconnect!"));
            sessionMessage.setType(CloudMessageType.TYPE_MQTT);
            forwardMessage(sessionMessage);
            // Restarts the delay sequence from its first value, so the first reconnect after a
            // drop is not delayed by earlier failures.
            reconnectTimer.reset();
            // This clears any pending connect attempt on the work thread; queued sends stay queued.
            // Without it, scheduleReconnect would see the old pending attempt
            // and not schedule a new one.
            workHandler.removeMessages(MSG_PRE_CONNECT_SERVER);
            workHandler.removeMessages(MSG_DO_CONNECT_SERVER);
            scheduleReconnect();
        }

        @Override
        public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
            byte[] payload = mqttMessage.getPayload();
            // A null or empty payload is not decoded; listeners get a TYPE_MQTT error with
            // RESPONSE_FAIL_CODE instead.
            if (payload == null || payload.length == 0) {
                CloudMessage sessionMessage = CloudMessage.create(0, "", CloudMessageType.TYPE_ERROR,
                        "", ErrorMessage.create(CommonError.RESPONSE_FAIL_CODE, "response fail!"));
                sessionMessage.setType(CloudMessageType.TYPE_MQTT);
                forwardMessage(sessionMessage);
                return;
            }
            int len = payload.length;
            // The codec splits the frame into error code, sequence, string data and opcode; binary
            // data is read separately and only for the binary opcode below.
            MessageData messageData = MessageCodec.getInstance().getMessageData(payload, len);
            int err = messageData.getErrcode();
            int seq = messageData.getSequence();
            String data = messageData.getData();
            int opcode = messageData.getOpcode();
            // A token error clears the topics and logs the user out through IotCloudSDK, and no
            // message is forwarded.
            if (err == CommonError.MQTT_USER_TOKEN_ERROR) {
                LogUtils.e("mqtt user token error=" + opcode + "=" + seq);
                mqttStatus.setConnected(false);
                subscribeInfo.clear();
                IotCloudSDK.logoutForNotice();
                return;
            }

            LogUtils.e("mqttReciveMsg", "errno: " + err + ", sequence: " + seq + ", data:" + data +
                    ", opcode:" + opcode);
            // Every nonzero error is reported to the SDK error sink, with the opcode written in
            // hex.
            if (err != 0) {
                reportSdkError("messageArrive opcode:" + Integer.toHexString(opcode) + ",errno:" + err);
            }
            if (err != 0) {
                // On error, opcodes accepted by isShareServerRevOPCode are dropped without any
                // message to listeners.
                if (CloudMessageType.isShareServerRevOPCode(opcode)) {
                    return;
                }
                CloudMessage sessionMessage;
                switch (err) {
                    case CommonError.MQTT_SERVER_ERROR_1:
                    case CommonError.MQTT_SERVER_ERROR_2:
                        sessionMessage = CloudMessage.createErrorMessage(ErrorMessage.create(err, "server error"));
                        sessionMessage.setType(CloudMessageType.TYPE_MQTT);
                        break;
                    case CommonError.MQTT_USER_TOKEN_ERROR:
                        sessionMessage = CloudMessage.createErrorMessage(ErrorMessage.create(CommonError.MQTT_USER_TOKEN_ERROR, "user token invalid fail"));
                        sessionMessage.setType(CloudMessageType.TYPE_MQTT);
                        break;
                    // If the data parses to a bean with a non-empty iot_id, a receive message for
                    // that device goes out carrying the error. A parse failure or missing id falls
                    // through to a generic error message, which is not retagged TYPE_MQTT.
                    case CommonError.MQTT_DEVICE_NOT_ONLINE:
                        try {
                            MessageBean bean = MessageJsonHelper.jsonToMessageBean(data);
                            if (bean != null && !StringUtils.isEmpty(bean.res.iot_id)) {
                                CloudMessage message = CloudMessage.createRevMessage(0, bean.res.iot_id,
                                        CloudMessageType.opCode2Type(opcode), bean.data, seq);
                                message.setErrorMessage(ErrorMessage.create(CommonError.MQTT_DEVICE_NOT_ONLINE, "device not online"));
                                forwardMessage(message);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sessionMessage = CloudMessage.createErrorMessage(ErrorMessage.create(CommonError.MQTT_DEVICE_NOT_ONLINE, "device not online"));
                        break;
                    case CommonError.MQTT_DEVICE_NOT_BIND:
                        // Builds the normal message for this opcode, then attaches the not-bound
                        // error so receivers still get the payload.
                        sessionMessage = CloudMessageFactory.createMessage(seq, opcode, data);
                        sessionMessage.setErrorMessage(ErrorMessage.create(CommonError.MQTT_DEVICE_NOT_BIND, "device is not bind for user"));
                        forwardMessage(sessionMessage);
                        return;
                    default:
                        sessionMessage = CloudMessage.createErrorMessage(ErrorMessage.create(err, "user token invalid fail"));
                        sessionMessage.setType(CloudMessageType.TYPE_MQTT);
                }
                forwardMessage(sessionMessage);
                return;
            }

            // On success each known opcode picks a CloudMessageFactory builder (direct, plain,
            // list, share, config or binary) and broadcasts the result; opcodes not listed are
            // ignored.
            switch (opcode) {
                case 0xe001:
                    broadcastMessage(CloudMessageFactory.createDirectMessage(seq, opcode, data));
                    break;
                case 0xe002:
                    forwardPushMessage(CloudMessageFactory.createMessage(seq, opcode, data));
                    break;
                case 0xe003:
                    forwardPushMessage(CloudMessageFactory.createMessage(seq, opcode, data));
                    break;
                case 0xe004:
                    forwardPushMessage(CloudMessageFactory.createMessage(seq, opcode, data));
                    break;
                case 0xe006:
                    forwardPushMessage(CloudMessageFactory.createMessage(seq, opcode, data));
                    break;
                case 0xe007:
                    forwardPushMessage(CloudMessageFactory.createMessage(seq, opcode, data));
                    break;
                case 0xe008:
                    broadcastMessage(CloudMessageFactory.createDirectMessage(seq, opcode, data));
                    break;
                case 0xe00a:
                    forwardPushMessage(CloudMessageFactory.createListMessage(seq, opcode, data));
                    break;
                case 0xe00b:
                    forwardPushMessage(CloudMessageFactory.createShareMessage(seq, opcode, data));
                    break;
                case 0xe00c:
                    forwardPushMessage(CloudMessageFactory.createMessage(seq, opcode, data));
                    break;
                case 0xe00d:
                    forwardPushMessage(CloudMessageFactory.createConfigMessage(seq, opcode, data));
                    break;
                case 0xe00f:
                    // Only this branch passes the raw binary data; every other branch uses the
                    // decoded string.
                    broadcastMessage(CloudMessageFactory.createBinaryMessage(seq, opcode, messageData.getBinaryData()));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }

    }


    /**
     * Builds the helper with the SDK message action and a permission name formed from the package
     * name plus the SDK suffix, then starts the work thread at once so workHandler can queue
     * messages before start is called.
     */
    public MQTTClient(Context context) {
        this.context = context;
        this.helper = new MQTTClientHelper(context, IotCloudSDK.getMessageAction(),
                context.getPackageName() + IotCloudSDK.getMessagePermissionSuffix(), this);
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), this);
    }

    /**
     * Runs once per object: after stop it throws, and a second call while started does nothing.
     */
    public void start() {
        if (mqttStatus.isStopped()) {
            throw new IllegalStateException("this client has stopped");
        }
        if (mqttStatus.isStarted()) {
            return;
        }
        mqttStatus.markStarted();
        workHandler.sendEmptyMessage(MSG_INIT_CFG);
    }

    public boolean isConnected() {
        return mqttStatus.isConnected();
    }

    /**
     * Builds options for a clean session, with a 10-second connect timeout and keep-alive, and an
     * SSL socket factory from the bundled /cacert.pem. If the factory cannot be built, a
     * RuntimeException is thrown out of handleMessage.
     */
    private void initConnection() {
        connectOptions = new MqttConnectOptions();
        connectOptions.setCleanSession(true);
        connectOptions.setUserName("iotclientfather");
        connectOptions.setPassword("MQTT_PASSWORD".toCharArray());
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(10);
        InputStream caertFileIns = getClass().getResourceAsStream("/cacert.pem");
        try {
            connectOptions.setSocketFactory(SSLUtils.getSocketFactory(caertFileIns));
            // The first connection goes through the same delayed PRE_CONNECT path as every retry.
            scheduleReconnect();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("create socket factory fail" + e);
        }
    }

    public void stop() {
        // Stopped is marked before the queue is cleared, so a message already being dispatched is
        // dropped by the check at the top of handleMessage.
        mqttStatus.markStopped();
        try {
            workHandler.removeCallbacksAndMessages(null);
            workThread.quit();
            closeClient(mqttAsyncClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the callback first, then disconnects. The finally block tries close(true) even when
     * disconnect throws, and any error there is only printed.
     */
    private static void closeClient(MqttAsyncClient client) {
        LogUtils.e("closeMqtt");
        try {
            if (client != null) {
                client.setCallback(null);
                client.disconnect();
                if (client.isConnected()) {
                    client.close(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (client != null) {
                    client.close(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // Once stopped, every queued message is swallowed and reported as handled.
        if (mqttStatus.isStopped()) {
            LogUtils.e("mqttclient stopped");
            return true;
        }
        LogUtils.e("mqttclient handle message" + msg.what);
        switch (msg.what) {
            case MSG_INIT_CFG:
                initConnection();
                break;
            case MSG_SEND_SESSIONS:
                try {
                    final CloudMessage message = (CloudMessage) msg.obj;
                    // Being connected is not enough: until the subscribe succeeds, the message is
                    // failed back with its error code instead of being held, and a subscribe
                    // attempt is started.
                    if (!mqttStatus.isSubscribed()) {
                        LogUtils.e("handle message onSendCloudMessageError" + message.toString());
                        handleSendFailure(message);
                        ensureSubscribed();
                    } else {
                        publishMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MSG_DO_CONNECT_SERVER:
                final String accessIp = (String) msg.obj;
                connectServer(accessIp);
                break;
            case MSG_PRE_CONNECT_SERVER:
                // requestAccessIp blocks this thread on the socket for up to 3 s to connect plus 3
                // s to read; an unusable address just schedules another attempt.
                final String serverIp = requestAccessIp();
                if (isValidAddress(serverIp)) {
                    workHandler.obtainMessage(MSG_DO_CONNECT_SERVER, serverIp).sendToTarget();
                } else {
                    scheduleReconnect();
                }
                break;
        }

        return true;
    }

    /**
     * The payload is packed in one of four ways by type: COMMAND packs sendMessageDataList with
     * the request fields, PUSH_BINARY packs binaryData, SHARE adds productId, and every other type
     * packs data. The codec then wraps the payload with opcode and sequence.
     */
    private void publishMessage(CloudMessage message) {
        try {
            byte[] sendData;
            if (message.getType() == CloudMessageType.TYPE_COMMAND) {
                Object[] reqMap = {String.valueOf(IotCloudSDK.getUserId()), IotCloudSDK.getUserToken(),
                        message.iotId, message.sendMessageDataList, message.getSequence(),
                        (short) message.getOPCode(), message.subid};
                sendData = MqttDataTask.mqttRequestPackage(message.sendMessageDataList, reqMap);
            } else if (message.getType() == CloudMessageType.TYPE_PUSH_BINARY) {
                Object[] reqMap = {String.valueOf(IotCloudSDK.getUserId()), IotCloudSDK.getUserToken(),
                        message.iotId, message.subid, message.binaryData};
                sendData = MqttDataTask.mqttPackagePushBinaryData(reqMap);
            } else if (message.getType() != CloudMessageType.TYPE_SHARE) {
                sendData = MqttDataTask.mqttRequestPackage(String.valueOf(IotCloudSDK.getUserId()), IotCloudSDK.getUserToken(),
                        message.iotId, message.data, message.getSequence(), (short) message.getOPCode(), message.subid);
            } else {
                sendData = MqttDataTask.mqttRequestSharePackage(String.valueOf(IotCloudSDK.getUserId()), IotCloudSDK.getUserToken(),
                        message.iotId, message.productId, message.data, message.getSequence(),
                        (short) message.getOPCode(), message.subid);
            }
            byte[] sendMessageData = MessageCodec.getInstance().packageMessageData(sendData, sendData.length,
                    (short) message.getOPCode(), message.getSequence());

            // The topic is built from user and product id; for user 42 and product 7 it is
            // "phone/p/42/7".
            String sendTopic = "phone/p/" + IotCloudSDK.getUserId() + "/" + message.productId;
            LogUtils.e("sendTopic", sendTopic);
            publishBytes(sendTopic, sendMessageData);
            LogUtils.e("mqttRequest", message.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("sendCloudMessageError", message.toString());
            reportSdkError("sendData " + Integer.toHexString(message.getOPCode()));
            handleSendFailure(message);
        }
    }

    /**
     * Publishes at QoS 1 and returns once handed to Paho, not on delivery; a null client surfaces
     * as an exception that the callers catch.
     */
    private void publishBytes(String topic, byte[] payload) throws Exception {
        MqttMessage message = new MqttMessage(payload);
        message.setQos(1);
        LogUtils.e("sendTopic", topic);
        mqttAsyncClient.publish(topic, message);
    }

    /**
     * Forces a fresh reconnect only if disconnected, not already restarting, and the current delay
     * is at least 10 s. With a delay of 4000 ms nothing happens; with 10000 ms the client is
     * closed, the timer reset and a new attempt queued. Restarting stays set until a later
     * scheduleReconnect sees the delay climb back to 10 s.
     */
    private void reconnectIfStale() {
        if (!mqttStatus.isConnected() && !mqttStatus.isRestarting() && reconnectTimer.currentDelay() >= 10 * 1000) {
            mqttStatus.setRestarting(true);
            closeClient(mqttAsyncClient);
            reconnectTimer.reset();
            workHandler.removeMessages(MSG_PRE_CONNECT_SERVER);
            scheduleReconnect();
        }
    }

    /**
     * Maps the message type to a send-failure code; other types, such as share messages, are
     * forwarded with no error attached.
     */
    private void handleSendFailure(CloudMessage message) {
        switch (message.getType()) {
            case CloudMessageType.TYPE_OLD_CMD:
                message.setErrorMessage(ErrorMessage.create(CommonError.MQTT_COMMAND_FAIL_CODE, "Command send fail"));
                break;
            case CloudMessageType.TYPE_PUSH:
                message.setErrorMessage(ErrorMessage.create(CommonError.MQTT_PUSH_FAIL_CODE, "Push send fail"));
                break;
            case CloudMessageType.TYPE_GET_CONFIG:
                message.setErrorMessage(ErrorMessage.create(CommonError.MQTT_GET_CONFIG_FAIL_CODE, "Get config send fail"));
                break;
            case CloudMessageType.TYPE_SET_CONFIG:
                message.setErrorMessage(ErrorMessage.create(CommonError.MQTT_SET_CONFIG_FAIL_CODE, "Set config send fail"));
                break;
            case CloudMessageType.TYPE_PUSH_BINARY:
                message.setErrorMessage(ErrorMessage.create(CommonError.MQTT_BINARY_PUSH_FAIL_CODE, "binary push send fail"));
                break;
            case CloudMessageType.TYPE_COMMAND:
                message.setErrorMessage(ErrorMessage.create(CommonError.MQTT_COMMAND_FAIL_CODE, "Command send fail"));
                break;
        }
        // Checks for a needed reconnect before forwarding, so a failed send can start recovery.
        reconnectIfStale();
        forwardMessage(message);
    }

    private void connectServer(String accessIp) {
        try {
            String tempDirectory = System.getProperty("java.io.tmpdir");
            MqttDefaultFilePersistence persistence = new MqttDefaultFilePersistence(tempDirectory);
            StringBuilder serverUri = new StringBuilder(30);
            serverUri.delete(0, serverUri.length());
            serverUri.append("ssl://");
            serverUri.append(accessIp);
            LogUtils.e("connServer", "connServer accessip: " + serverUri.toString());
            // Marked down before the new client is assigned, so nothing treats the half-built
            // client as connected.
            mqttStatus.setConnected(false);
            mqttAsyncClient = new MqttAsyncClient(serverUri.toString(), MqttClient.generateClientId(), persistence);
            mqttAsyncClient.setCallback(new MQTTCallback());
            // The connect is asynchronous. On success the timer is reset and subscribing starts;
            // on failure the client is closed and a retry scheduled.
            mqttAsyncClient.connect(connectOptions, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken token) {
                    reconnectTimer.reset();
                    mqttStatus.setConnected(true);
                    LogUtils.e("connServer", "connServer success");
                    ensureSubscribed();
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    LogUtils.e("connServer", "connServer exception" + exception);
                    closeClient(mqttAsyncClient);
                    mqttStatus.setConnected(false);
                    scheduleReconnect();
                }
            });
        } catch (Exception e) {
            LogUtils.e("connServer", "connServer exception" + e);
            closeClient(mqttAsyncClient);
            mqttStatus.setConnected(false);
            scheduleReconnect();
        }
    }

    /**
     * Does nothing once subscribed. Otherwise it uses the cached topics, or reads the ids from the
     * SDK when none are cached.
     */
    private void ensureSubscribed() {
        if (mqttStatus.isSubscribed()) {
            return;
        }
        if (subscribeInfo.hasTopics()) {
            subscribeTopics(subscribeInfo.buildRequest());
        } else {
            fetchSubscribeInfo();
        }
    }

    /**
     * If the SDK product list gives no topics, nothing is subscribed and no retry is queued here.
     */
    private void fetchSubscribeInfo() {
        LogUtils.e("doGetSubscribeInfo");
        ArrayList<Integer> productIds = IotCloudSDK.getProductIdList();
        int userId = IotCloudSDK.getUserId();
        subscribeInfo.update(productIds,userId);
        if (subscribeInfo.hasTopics()) {
            subscribeTopics(subscribeInfo.buildRequest());
        }
    }

    /**
     * Posted to the work thread so it runs in order with the connect steps. A different user id
     * resets the whole connection and drops these ids; otherwise they replace the topics before
     * the first subscribe, or are merged in later, with a resubscribe only when merge reports a
     * change.
     */
    public void setSubscribeInfo(final List<Integer> productIds, final int userId) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (subscribeInfo.isOtherUser(userId)) {
                    LogUtils.e("user 不相同");
                    reset();
                    return;
                }
                if (!mqttStatus.isSubscribed()) {
                    subscribeInfo.update(productIds, userId);
                    ensureSubscribed();
                } else {
                    if (subscribeInfo.merge(productIds, userId)) {
                        if (subscribeInfo.hasTopics()) {
                            subscribeTopics(subscribeInfo.buildRequest());
                        }
                    }
                }
            }
        });
    }

    /**
     * Quietly skipped without a client or a connection, because connect success calls
     * ensureSubscribed again. A subscribe failure is handled like a lost link: close, report and
     * reschedule.
     */
    private void subscribeTopics(final SubscribeInfo.SubscribeRequest request) {
        try {
            if (mqttAsyncClient == null) {
                return;
            }
            if (!mqttStatus.isConnected()) {
                return;
            }
            mqttAsyncClient.subscribe(request.topics, request.qos, null, new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    mqttStatus.setSubscribed(true);
                    reconnectTimer.reset();
                    LogUtils.e("订阅成功" + Arrays.toString(request.topics));
                    // Push registration is sent only after a successful subscribe.
                    registerPush();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    exception.printStackTrace();
                    LogUtils.e("订阅失败");
                    mqttStatus.setConnected(false);

                    closeClient(mqttAsyncClient);
                    reportSdkError("subscribe");
                    scheduleReconnect();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("订阅失败");
            mqttStatus.setConnected(false);
            closeClient(mqttAsyncClient);
            reportSdkError("subscribe");
            scheduleReconnect();
        }
    }

    /**
     * Publishes the app id and user token as UTF-8 JSON, wrapped with a fixed opcode and a fresh
     * sequence, to the first product's topic. An empty product list throws at get(0) and goes to
     * the catch; a failure is only reported and may start reconnectIfStale.
     */
    private void registerPush() {
        try {
            String path = "phone/p/" + IotCloudSDK.getUserId() + "/" + subscribeInfo.getProductIds().get(0);
            PushRegisterDataJson pushRegisterDataJson = new PushRegisterDataJson(
                    IotCloudSDK.getAppId(),
                    IotCloudSDK.getUserToken()
            );
            String jsonstr = GsonUtils.getGson().toJson(pushRegisterDataJson);
            byte[] jsonstrbt = jsonstr.getBytes("UTF-8");
            publishBytes(path, MessageCodec.getInstance().packageMessageData(jsonstrbt, jsonstrbt.length,
                    -8178, CloudMessage.generateSequence()));
            LogUtils.e("pushRegisterData");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("pushRegisterData error");
            reportSdkError("pushRegisterData");
            reconnectIfStale();
        }
    }

    /**
     * At most one PRE_CONNECT is ever pending; calls made while one is queued are ignored.
     */
    private void scheduleReconnect() {
        LogUtils.e("preConnServer hasMessages");
        if (workHandler.hasMessages(MSG_PRE_CONNECT_SERVER)) {
            return;
        }
        workHandler.sendEmptyMessageDelayed(MSG_PRE_CONNECT_SERVER, reconnectTimer.nextDelay());
        LogUtils.e("preConnServer" + reconnectTimer.currentDelay());
        // The restarting flag is cleared only once the delay just scheduled has grown back to 10 s
        // or more.
        if (mqttStatus.isRestarting()) {
            if (reconnectTimer.currentDelay() >= 10 * 1000) {
                mqttStatus.setRestarting(false);
            }
        }
    }

    private boolean isValidAddress(String serverAddress) {
        return !TextUtils.isEmpty(serverAddress) && !"0.0.0.0:0".equals(serverAddress);
    }

    // Asks the dispatch server for the MQTT access address; returns null when the request fails.
    private String requestAccessIp() {
        // The request body is the current time in milliseconds as decimal text, transformed by
        // accessRequestGenRandom.
        byte[] getIpRequestData = String.valueOf(System.currentTimeMillis()).getBytes();
        getIpRequestData = MessageCodec.getInstance().accessRequestGenRandom(getIpRequestData,
                getIpRequestData.length);
        Socket socket = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(IotCloudSDK.getDynamicDispenseIp(),
                    IotCloudSDK.getDynamicDispensePort()), 3000);
            socket.setSoTimeout(3000);
            LogUtils.e("getAccessIp", "getAccessIp 连接成功");
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            outputStream.write(getIpRequestData);
            outputStream.flush();
            LogUtils.e("getAccessIp", "getAccessIp 发送数据");
            // The reply is taken from one read of at most 100 bytes and decoded with
            // accessRequestDisgen.
            byte[] buffer = new byte[100];
            int temp = inputStream.read(buffer, 0, buffer.length);
            if (temp > 0) {
                String accessAddress = MessageCodec.getInstance().accessRequestDisgen(buffer, temp);
                LogUtils.e("getAccessIp", "地址" + accessAddress.trim());
                return accessAddress;
            } else {
                // A read of zero or -1 bytes is turned into an exception so it takes the same
                // report-and-return-null path as I/O errors.
                throw new NullPointerException("dispatch data is null");
            }
        } catch (Exception e) {
            LogUtils.e("getAccessIp", "exception" + e);
            reportSdkError("getAccessIp");
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ex) {
                }
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Posted to the work thread. It clears the topics, closes the client, drops every queued
     * message (including pending sends, which get no failure callback), then schedules a fresh
     * connect.
     */
    public void reset() {
        LogUtils.e("reset mqtt");
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    subscribeInfo.clear();
                    closeClient(mqttAsyncClient);
                    mqttStatus.setConnected(false);
                    workHandler.removeCallbacksAndMessages(null);
                    scheduleReconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same teardown as reset, but no reconnect is scheduled, so the client stays disconnected
     * until reset or start queues one.
     */
    public void close() {
        LogUtils.e("reset mqtt");
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    subscribeInfo.clear();
                    closeClient(mqttAsyncClient);
                    mqttStatus.setConnected(false);
                    workHandler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Callable from any thread; the message is queued behind any connect steps already on the work
     * thread.
     */
    public void sendCloudMessage(CloudMessage message) {
        workHandler.obtainMessage(MSG_SEND_SESSIONS, message).sendToTarget();
    }


    private void forwardMessage(CloudMessage message) {
        broadcastMessage(message);
    }

    private void forwardPushMessage(CloudMessage message) {
        broadcastMessage(message);
    }

    /**
     * Wraps the message as the "message" Parcelable extra and hands the Intent straight to
     * DeviceController.onReceive rather than sending it through the Context.
     */
    private void broadcastMessage(CloudMessage message) {
        Intent intent = new Intent();
        intent.putExtra("message", (Parcelable) message);
        DeviceController.onReceive(intent);
    }

    public MQTTClientHelper getMQTTClientHelper() {
        return helper;
    }

    /**
     * Returns the live status object shared with the work and Paho threads, not a copy.
     */
    public MqttStatus getMqttStatus() {
        return mqttStatus;
    }

    /**
     * Wraps the operation name in a default SdkError and posts it to the SDK's error sink.
     */
    private void reportSdkError(String op) {
        SdkError sdkError = SdkError.createDefault(op);
        IotCloudSDK.getSDKError().postSdkError(sdkError);
    }
}

/*
 * Events reported by GYWH: success and failure for each of the two bindings, the reply to a sent
 * message, and parsed incoming answers split by kind.
 */
package com.obrolix.uzmirror;

import com.obrolix.aidl.Info;

public interface GYWHCallback {
    void SuccessfulConnectionService();
    void FailedConnectionService();
    void SuccessfulBeconnectedbyService();
    void FailedBeconnectionbyService();
    void sendMessageCallback(Info info);
    void receiverMessageCallback(VoiceAnswer answer);
    void receiverMessageSmarkHomeCallback(VoiceAnswerSmartHome voiceAnswerSmartHome);
}

/*
 * Defines the SDK's message type codes and the wire opcodes, and converts between them in both
 * directions. Types 0x1001 to 0x1008 name messages the app sends and types from 0x1031 up name
 * received ones, while 0x1050, 0x1051 and 0x1060 name error, MQTT-state and send-timeout messages.
 * type2OPCode maps both sent and received types to opcodes. opCode2Type yields only received types
 * plus TYPE_PUSH_BINARY. Both return 0 for anything unmapped.
 */
package com.iot.cloud.sdk.bean;

/**
 * 云消息类型
 */
public class CloudMessageType {

    /**
     * 错误消息
     */
    public static final int TYPE_ERROR = 0x1050;

    /**
     * MQTT链接状态变化消息
     */
    public static final int TYPE_MQTT = 0x1051;

    /**
     * 发送超时消息
     */
    public static final int TYPE_SEND_TIMEOUT = 0x1060;

    /**
     * 老的获取云数据命令
     */
    public static final int TYPE_OLD_CMD = 0x1001;
    /**
     * 老的获取云数据命令相应
     */
    public static final int TYPE_OLD_CMD_REV = 0x1033;

    /**
     * 主动推送消息
     */
    public static final int TYPE_PUSH = 0x1002;
    /**
     * 主动推送消息响应
     */
    public static final int TYPE_PUSH_REV = 0x1031;
    /**
     * 服务器端主动推送数据
     */
    public static final int TYPE_PUSH_SERVER_REV = 0x1038;

    /**
     * 二进制主动推送消息
     */
    public static final int TYPE_PUSH_BINARY = 0x1008;

    /**
     * 二进制主动推送消息响应
     */
    public static final int TYPE_PUSH_BINARY_REV = 0x1038;

    /**
     * 获取云配置
     */
    public static final int TYPE_GET_CONFIG = 0x1003;
    /**
     * 获取云配置响应
     */
    public static final int TYPE_GET_CONFIG_REV = 0x1035;

    /**
     * 设置云配置
     */
    public static final int TYPE_SET_CONFIG = 0x1004;
    /**
     * 设置云配置响应
     */
    public static final int TYPE_SET_CONFIG_REV = 0x1036;

    /**
     * 主控命令消息
     */
    public static final int TYPE_COMMAND = 0x1007;
    /**
     * 主控命令消息响应
     */
    public static final int TYPE_CMD_REV = 0x1039;


    /**
     * 数据点kv数据上报
     */
    public static final int TYPE_DP_REV = 0x103a;

    /**
     * 设备在线状态变化消息(上线，服务器离线)
     */
    public static final int TYPE_DEV_ON_LINE = 0x103b;

    /**
     * OTA升级消息
     */
    public static final int TYPE_OTA = 0x1005;
    /**
     * OTA升级消息响应
     */
    public static final int TYPE_OTA_REV = 0x1032;
    /**
     * OTA升级完成通知
     */
    public static final int TYPE_OTA_SUC_REV = 0x1034;


    /**
     * 分享
     */
    public static final int TYPE_SHARE = 0x1006;
    /**
     * 分享响应
     */
    public static final int TYPE_SHARE_REV = 0x1037;

    /**
     * Several request/response pairs share one opcode value; for example, OPCODE_COMMAND and
     * OPCODE_CMD_REV are both 0xE00C. An opcode alone therefore cannot tell a request from its
     * reply.
     */
    private static final int OPCODE_OTA_REV = 0xe002;         // 设备升级消息的响应

    private static final int OPCODE_OTA_SUC_REV = 0xE004;         // 设备升级完成消息

    private static final int OPCODE_SHARE_REV = 0xE00A;         // 分享的响应

    private static final int OPCODE_SHARE_SERVER_REV = 0xE009;         // 分享服务器返回

    /**
     * Same value as OPCODE_OTA_SUC_REV, so opCode2Type(0xE004) gives TYPE_OTA_SUC_REV.
     */
    private static final int OPCODE_OTA = 0xE004;         // 设备升级

    /**
     * Same value as OPCODE_SHARE_SERVER_REV. opCode2Type has no case for 0xE009 and returns 0 for
     * it, so isShareServerRevOPCode is what detects it.
     */
    private static final int OPCODE_SHARED = 0xE009;         //  分享开启或关闭

    private static final int OPCODE_CMD_REV = 0xE00C;         // 设备主控响应

    private static final int OPCODE_COMMAND = 0xE00C;         // 设备主控

    /**
     * Shared with OPCODE_PUSH_SERVER_REV. 0xE008 has no case in opCode2Type, so it maps to 0.
     */
    private static final int OPCODE_PUSH = 0xE008;         // 设备主动上传数据

    private static final int OPCODE_PUSH_SERVER_REV = 0xE008;         // 服务器端返回，收主动上传数据确认

    private static final int OPCODE_OLD_COMMAND = 0xE003;         // 旧版本主控

    private static final int OPCODE_OLD_COMMAND_REV = 0xE003;         // 旧版本主控回复

    private static final int OPCODE_PUSH_REV = 0xE001;         // 主动推送数据返回

    private static final int OPCODE_SET_CONFIG = 0xE007;

    private static final int OPCODE_GET_CONFIG = 0xE006;

    private static final int OPCODE_SET_CONFIG_REV = 0xE007;

    private static final int OPCODE_GET_CONFIG_REV = 0xE006;

    /**
     * Binary push uses different opcodes in each direction: 0xE010 outgoing and 0xE00F incoming.
     * opCode2Type maps 0xE010 to TYPE_PUSH_BINARY itself.
     */
    private static final int OPCODE_PUSH_BINARY = 0xE010;

    private static final int OPCODE_PUSH_BINARY_REV = 0xE00F;

    private static final int OPCODE_DP_REV = 0xE00B;         // 数据点的kv数据

    private static final int OPCODE_DEV_ON_LINE = 0xE00D;         // 设备通知mq上下线

    /**
     * Separate check because 0xE009 falls through opCode2Type to 0.
     */
    public static boolean isShareServerRevOPCode(int opCode) {
        return opCode == OPCODE_SHARE_SERVER_REV;
    }

    /**
     * opcode转格式
     *
     * @param opCode 设备上报消息opCode
     * @return 返回消息msgType
     */
    public static int opCode2Type(int opCode) {
        // A switch cannot hold two case labels with equal values, so where opcodes are shared only
        // the response constant appears here. Every case except OPCODE_PUSH_BINARY returns a *_REV
        // type.
        switch (opCode) {
            case OPCODE_PUSH_BINARY:
                return TYPE_PUSH_BINARY;
            case OPCODE_PUSH_REV:
                return TYPE_PUSH_REV;
            case OPCODE_GET_CONFIG_REV:
                return TYPE_GET_CONFIG_REV;
            case OPCODE_SET_CONFIG_REV:
                return TYPE_SET_CONFIG_REV;
            case OPCODE_CMD_REV:
                return TYPE_CMD_REV;
            case OPCODE_OTA_SUC_REV:
                return TYPE_OTA_SUC_REV;
            case OPCODE_OTA_REV:
                return TYPE_OTA_REV;
            case OPCODE_SHARE_REV:
                return TYPE_SHARE_REV;
            case OPCODE_OLD_COMMAND_REV:
                return TYPE_OLD_CMD_REV;
            case OPCODE_PUSH_BINARY_REV:
                return TYPE_PUSH_BINARY_REV;
            case OPCODE_DP_REV:
                return TYPE_DP_REV;
            case OPCODE_DEV_ON_LINE:
                return TYPE_DEV_ON_LINE;
        }
        // Unlisted opcodes, including 0xE008 and 0xE009, give 0, which no type constant uses.
        return 0;
    }

    /**
     * Round-trip example: type2OPCode(TYPE_COMMAND) is 0xE00C, and opCode2Type(0xE00C) is
     * TYPE_CMD_REV, the type CloudMessage.isRsponseMessage expects in reply to a command.
     * TYPE_ERROR, TYPE_MQTT and TYPE_SEND_TIMEOUT have no case.
     */
    public static int type2OPCode(int type) {
        switch (type) {
            case TYPE_PUSH:
                return OPCODE_PUSH;
            case TYPE_PUSH_BINARY:
                return OPCODE_PUSH_BINARY;
            case TYPE_SHARE:
                return OPCODE_SHARED;
            case TYPE_COMMAND:
                return OPCODE_COMMAND;
            case TYPE_OTA:
                return OPCODE_OTA;
            case TYPE_SET_CONFIG:
                return OPCODE_SET_CONFIG;
            case TYPE_GET_CONFIG:
                return OPCODE_GET_CONFIG;
            case TYPE_OLD_CMD:
                return OPCODE_OLD_COMMAND;

            // 下面为接收到的消息类型转化为opcode的处理
            case TYPE_PUSH_REV:
                return OPCODE_PUSH_REV;
            case TYPE_OTA_SUC_REV:
                return OPCODE_OTA_SUC_REV;
            case TYPE_OTA_REV:
                return OPCODE_OTA_REV;
            case TYPE_SHARE_REV:
                return OPCODE_SHARE_REV;
            case TYPE_CMD_REV:
                return OPCODE_CMD_REV;
            case TYPE_SET_CONFIG_REV:
                return OPCODE_SET_CONFIG_REV;
            case TYPE_GET_CONFIG_REV:
                return OPCODE_GET_CONFIG_REV;
            case TYPE_PUSH_BINARY_REV:
                return OPCODE_PUSH_BINARY_REV;
            case TYPE_OLD_CMD_REV:
                return OPCODE_OLD_COMMAND_REV;
            case TYPE_DP_REV:
                return OPCODE_DP_REV;
            case TYPE_DEV_ON_LINE:
                return OPCODE_DEV_ON_LINE;

            default:
                break;
        }
        // Reached for types without an opcode, so CloudMessage.createErrorMessage, for instance,
        // ends up with opcode 0.
        return 0;
    }
}

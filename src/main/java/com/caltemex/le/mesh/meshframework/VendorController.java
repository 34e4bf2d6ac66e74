package com.caltemex.le.mesh.meshframework;

import java.util.Arrays;

public class VendorController {

    private static VendorController instance = new VendorController();
    private MeshServiceController meshService = MeshServiceController.getInstance();

    public static VendorController getInstance() {
        return instance;
    }

    private VendorController() {

    }

    //////////////////////////////// public api ///////////////////////////////////

    /**
     * send heart beat message to all mesh network node
     */
    public int startHeartBeat() {
        return sendHeartBeatPacket("ALL");
    }

    /**
     * send stop heart beat message to all mesh nodes
     */
    public int stopHeartBeat() {
        byte[] value = new byte[9];
        Arrays.fill(value, (byte) 0x00);
        return vendorDataSend("ALL", (short) 0xFFFF, (short) 0x01, (byte) 0x28, value, (short) value.length);
    }


    /**
     * start heart beat schedule
     */
    public void startScheduleHeartBeat() {
        meshService.startScheduler();
    }

    /**
     * stop heart beat schedule
     */
    public void stopScheduleHeartBeat() {
        meshService.releaseScheduler();
    }

    /**
     * send vendor model command
     *
     * @param address    destination address
     * @param command    command data
     * @param commandLen data length
     */
    public int sendVendorData(String address, byte[] command, short commandLen) {
        return vendorDataSend(address, ((short) 0xFFFF), (short) 0x0001, (byte) 0x26, command, commandLen);
    }

    /**
     * get battery information
     *
     * @param address destination address
     */
    public int getBattery(String address) {
        return vendorDataSend(address, ((short) 0xFFFF), (short) 0x0001, (byte) 0x30, new byte[0], (short) 0);
    }

    /**
     * get custom version information
     *
     * @param address destination address
     */
    public int getCustomVersion(String address) {
        return vendorDataSend(address, ((short) 0xFFFF), (short) 0x0001, (byte) 0x33, new byte[0], (short) 0);
    }


    ///////////////////////////////// internal API ///////////////////////////////
    int sendHeartBeatPacket(String destAddr) {
        byte[] heartBeatPacket = new byte[20];
        short iterator = 1;
        heartBeatPacket[0] = 0x01;
        heartBeatPacket[iterator++] = 0x00;
        heartBeatPacket[iterator++] = 0x07;
        heartBeatPacket[iterator++] = 0x04;
        heartBeatPacket[iterator++] = 0x05;
        heartBeatPacket[iterator++] = 0x07;
        heartBeatPacket[iterator++] = 0x00;
        heartBeatPacket[iterator++] = 0x00;
        heartBeatPacket[iterator++] = 0x00;
        // only the filled part of the packet is sent
        return vendorDataSend(destAddr, (short) 0xFFFF, (short) 0x0001, (byte) 0x28, heartBeatPacket, iterator);
    }


    /**
     * send vendor command
     *
     * @param destAddr   target mesh node
     * @param opcodeType operation type
     * @param modelId    model id
     * @param opcode     opcode of command
     * @param data       command data
     * @param dataLen    length of command data
     */
    public int vendorDataSend(String destAddr, short opcodeType, short modelId, byte opcode, byte[] data, short dataLen) {
        return meshService.sendVendorCommand(destAddr, opcodeType, modelId, opcode, data, dataLen);
    }

    /**
     * set vendor callback
     *
     * @param cb vendor callback
     */
    public void setVendorCallback(IMeshVendorCallback cb) {
        meshService.setVendorCallback(cb);
    }


}

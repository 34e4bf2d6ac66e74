/*
 * Raw response whose data stays a JSON string, for EasyJSON.result2ObjectStrOpen to parse in a
 * second step.
 */
package com.iot.cloud.sdk.json;

public class ResultStrOpen {
    public int code;
    public String msg;
    public String data;


    @Override
    public String toString() {
        return "{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    public boolean isSuccess(){
        // Success needs code 100 and a non-null msg.
        if(msg==null){
            return false;
        }
        return 100 == code;
    }

}

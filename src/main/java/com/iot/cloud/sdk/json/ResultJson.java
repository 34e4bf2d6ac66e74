/*
 * Response wrapper whose res block holds errno and errmsg and whose data holds the typed payload.
 */
package com.iot.cloud.sdk.json;

public class ResultJson<T> {
    public Res res;
    public T data;


    public static class Res {
        public String errmsg;
        public int errno;

        @Override
        public String toString() {
            return "Res{" +
                    "errno=" + errno +
                    ", errmsg='" + errmsg + '\'' +
                    '}';
        }
    }

    public boolean isSuccess(){
        if(res==null){
            return false;
        }
        // Success means errno is exactly 100; a missing res counts as failure.
        return 100 == res.errno;
    }

}

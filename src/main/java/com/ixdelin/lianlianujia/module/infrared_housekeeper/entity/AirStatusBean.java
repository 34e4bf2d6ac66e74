/*
 * These are Gson-mapped holders for an air-conditioner status reply, made of a res block (errno,
 * errmsg) and a data block that wraps one airStatus record. Each level has its own static
 * objectFromData. That method parses the outer JSON text, takes the value stored under the given
 * key, and hands that value to Gson as JSON for its class. This lets a caller decode from the top
 * object or straight from any nested fragment.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.entity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AirStatusBean {

    private ResBean res;
    private DataBean data;

    /**
     * The method parses str with org.json and reads the value under key with getString. Gson then
     * deserializes that text into an AirStatusBean. If str is not valid JSON or the key is
     * missing, a JSONException is thrown; the method prints it and returns null, so callers must
     * null-check. Gson's own JsonSyntaxException for a malformed inner value is unchecked and is
     * not caught here.
     */
    public static AirStatusBean objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), AirStatusBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This block carries the reply status. Gson fills errno and errmsg by field name through
     * reflection, not through the setters. When a key is absent, errno stays 0 and errmsg stays
     * null.
     */
    public static class ResBean {

        private int errno;
        private String errmsg;

        /**
         * This follows the same parse-then-Gson steps as the outer objectFromData. It returns null
         * on a JSONException.
         */
        public static ResBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ResBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public int getErrno() {
            return errno;
        }

        public void setErrno(int errno) {
            this.errno = errno;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }
    }

    public static class DataBean {

        /**
         * This field maps to the JSON key "airStatus". If the key is absent, the field stays null,
         * so check it before calling getAirStatus().getX().
         */
        private AirStatusBeans airStatus;

        public static DataBean objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public AirStatusBeans getAirStatus() {
            return airStatus;
        }

        public void setAirStatus(AirStatusBeans airStatus) {
            this.airStatus = airStatus;
        }

        /**
         * One status record. Every field is a primitive int, so any key missing from the JSON
         * reads as 0. Gson matches keys by exact, case-sensitive field name, so windLR and windUd
         * must match the server keys exactly.
         */
        public static class AirStatusBeans {

            private int did;
            private int fanSpeed;
            private int id;
            private int mode;
            private int temperature;
            private int windLR;
            private int windUd;
            private int powerful;
            private int turn;

            public static AirStatusBeans objectFromData(String str, String key) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    return new Gson().fromJson(jsonObject.getString(key), AirStatusBeans.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public int getDid() {
                return did;
            }

            public void setDid(int did) {
                this.did = did;
            }

            public int getFanSpeed() {
                return fanSpeed;
            }

            public void setFanSpeed(int fanSpeed) {
                this.fanSpeed = fanSpeed;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public int getTemperature() {
                return temperature;
            }

            public void setTemperature(int temperature) {
                this.temperature = temperature;
            }

            public int getWindLR() {
                return windLR;
            }

            public void setWindLR(int windLR) {
                this.windLR = windLR;
            }

            public int getWindUd() {
                return windUd;
            }

            public void setWindUd(int windUd) {
                this.windUd = windUd;
            }

            public int getPowerful() {
                return powerful;
            }

            public void setPowerful(int powerful) {
                this.powerful = powerful;
            }

            public int getTurn() {
                return turn;
            }

            public void setTurn(int turn) {
                this.turn = turn;
            }

            /**
             * This lists all nine fields, which lets a logged record be compared field by field
             * with the server reply.
             */
            @Override
            public String toString() {
                return "AirStatusBeans{" +
                        "did=" + did +
                        ", fanSpeed=" + fanSpeed +
                        ", id=" + id +
                        ", mode=" + mode +
                        ", temperature=" + temperature +
                        ", windLR=" + windLR +
                        ", windUd=" + windUd +
                        ", powerful=" + powerful +
                        ", turn=" + turn +
                        '}';
            }
        }
    }
}

// Stand-in for the magic mirror's smart-home answer (com.obrolix.uzmirror): the text spoken, with
// where and when the command is meant.
package com.obrolix.uzmirror;

public class VoiceAnswerSmartHome {
    private String service;
    private String text;

    public String getService() {
        return service;
    }

    public String getText() {
        return text;
    }

    public static class LocationBean {
        private String region;
        private String zone;
        private String room;

        public String getRegion() {
            return region;
        }

        public String getZone() {
            return zone;
        }

        public String getRoom() {
            return room;
        }
    }

    public static class DateTimeBean {
        private String date;
        private String time;
        private String type;

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }
    }
}

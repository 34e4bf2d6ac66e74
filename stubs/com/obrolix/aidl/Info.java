// Stand-in for the magic mirror service's message (com.obrolix.aidl, a parcelable of the mirror's
// host app): who sends it, the text, the caller's token, and the devices or contacts it carries.
package com.obrolix.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Info implements Parcelable {
    private String pkg;
    private String message;
    private String token;
    private List<AIUIEntity> entity;
    private List<AIUIEntity> linkManEntitie;

    public Info() {
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setEntity(List<AIUIEntity> entity) {
        this.entity = entity;
    }

    public void setLinkManEntitie(List<AIUIEntity> linkManEntitie) {
        this.linkManEntitie = linkManEntitie;
    }

    /** One device (or contact) the mirror may name: alias, id, device kind, room and zone. */
    public static class AIUIEntity {
        private String alias;
        private String did;
        private String modifier;
        private String zone;
        private String device;
        private String room;

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setRoom(String room) {
            this.room = room;
        }
    }

    protected Info(Parcel in) {
        pkg = in.readString();
        message = in.readString();
        token = in.readString();
        Gson gson = new Gson();
        entity = gson.fromJson(in.readString(), new TypeToken<List<AIUIEntity>>() { }.getType());
        linkManEntitie = gson.fromJson(in.readString(), new TypeToken<List<AIUIEntity>>() { }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkg);
        dest.writeString(message);
        dest.writeString(token);
        Gson gson = new Gson();
        dest.writeString(gson.toJson(entity));
        dest.writeString(gson.toJson(linkManEntitie));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel in) {
            return new Info(in);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };
}

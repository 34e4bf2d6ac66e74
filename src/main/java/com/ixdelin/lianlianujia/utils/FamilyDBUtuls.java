package com.ixdelin.lianlianujia.utils;

import android.text.TextUtils;

import com.iot.cloud.sdk.bean.Family;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.UserDB;

import org.litepal.LitePal;

import java.util.List;

/** Copies cloud families into FamilyDB rows of the signed-in user, and finds the current one. */
public class FamilyDBUtuls {

    /** Inserts a new row for the family. */
    public static void sava(Family family) {
        sava(new FamilyDB(), family);
    }

    /** Fills the given new row from the family and inserts it. */
    public static void sava(FamilyDB familyDB, Family family) {
        AtoB(familyDB, family);
        familyDB.save();
    }

    /** Updates the user's row of each family, or inserts one when there is none. */
    public static void save(List<Family> families) {
        String pid = SharedPreferencesMgr.getString("pid", "");
        for (Family family : families) {
            FamilyDB familyDB = LitePal.where("fId = ? and username = ?", family.fId + "", pid).findFirst(FamilyDB.class);
            if (familyDB == null) {
                sava(family);
            } else {
                AtoB(familyDB, family);
                familyDB.update(familyDB.getId());
            }
        }
    }

    /** The username becomes the stored "pid"; BtoA does not copy it back. */
    public static void AtoB(FamilyDB familyDB, Family family) {
        familyDB.setfId(family.fId);
        familyDB.setFamilyName(family.familyName);
        familyDB.setUsername(SharedPreferencesMgr.getString("pid", ""));
    }

    public static Family BtoA(FamilyDB familyDB) {
        Family family = new Family();
        family.fId = familyDB.getfId();
        family.familyName = familyDB.getFamilyName();
        return family;
    }

    /**
     * The family saved as the signed-in user's fid, or else the user's first family; an empty one
     * (fId 0) while none is stored yet, since the screens read it without a check.
     */
    public static FamilyDB getCurrentFamily() {
        String pid = SharedPreferencesMgr.getString("pid", "");
        UserDB userDB = LitePal.where("pid=?", pid).findFirst(UserDB.class);
        if (userDB != null && !TextUtils.isEmpty(userDB.getFid())) {
            FamilyDB familyDB = LitePal.where("username = ? and fId = ?", pid, userDB.getFid()).findFirst(FamilyDB.class);
            if (familyDB != null) {
                return familyDB;
            }
        }
        FamilyDB first = LitePal.where("username = ?", pid).findFirst(FamilyDB.class);
        return first != null ? first : new FamilyDB();
    }
}

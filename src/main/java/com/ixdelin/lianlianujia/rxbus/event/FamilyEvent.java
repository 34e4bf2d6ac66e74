/*
 * Holds a FamilyDB record by reference. It is set by the constructor and can be replaced by
 * setFamilyDB; there is no null check.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.ixdelin.lianlianujia.db.FamilyDB;

public class FamilyEvent {

    private FamilyDB familyDB;

    public FamilyEvent(FamilyDB pamilyDB) {
        this.familyDB = pamilyDB;
    }

    public FamilyDB getFamilyDB() {
        return familyDB;
    }

    public void setFamilyDB(FamilyDB familyDB) {
        this.familyDB = familyDB;
    }
}

/*
 * Holds one body-fat scale record as fifteen plain string fields, with a getter and a setter for
 * each field. It implements Serializable so a record can be written out or passed between
 * components. Every measurement, including numeric ones such as weight and bmi, is kept as a
 * String, so callers must parse or format values themselves. The id is what HealthPresenter sends
 * when it deletes a balance record. toString lists all fifteen fields for logging.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.model;

import java.io.Serializable;

/**
 * healthBalanceRecords 体脂称记录
 */

public class BodyFatRecordBean implements Serializable {
    /**
     * Every field starts as null and stays null until its setter runs; no value is parsed, trimmed
     * or checked in this class.
     */
    private String bmi;
    private String boneSalt;
    private String fatRate;
    /**
     * Read by HealthPresenter.delHealthBalanceRecord and sent as the "id" request parameter, so
     * this must hold the server-side identifier for the delete to reach the right record.
     */
    private String id;
    private String marrow;
    private String metabolicRate;
    private String moistureFraction;
    private String muscleVolume;
    private String physicalAge;
    private String physicalScore;
    private String protein;
    private String roleId;
    private String visceralGrade;
    private String weight;
    /**
     * Stored exactly as given; this class imposes no format, so any ordering or display by time
     * depends on the caller parsing it.
     */
    private String time;

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBoneSalt() {
        return boneSalt;
    }

    public void setBoneSalt(String boneSalt) {
        this.boneSalt = boneSalt;
    }

    public String getFatRate() {
        return fatRate;
    }

    public void setFatRate(String fatRate) {
        this.fatRate = fatRate;
    }

    /**
     * Returns the stored reference unchanged, with no defaulting, so a record that was never given
     * an id yields null here and in the delete request built from it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarrow() {
        return marrow;
    }

    public void setMarrow(String marrow) {
        this.marrow = marrow;
    }

    public String getMetabolicRate() {
        return metabolicRate;
    }

    public void setMetabolicRate(String metabolicRate) {
        this.metabolicRate = metabolicRate;
    }

    public String getMoistureFraction() {
        return moistureFraction;
    }

    public void setMoistureFraction(String moistureFraction) {
        this.moistureFraction = moistureFraction;
    }

    public String getMuscleVolume() {
        return muscleVolume;
    }

    public void setMuscleVolume(String muscleVolume) {
        this.muscleVolume = muscleVolume;
    }

    public String getPhysicalAge() {
        return physicalAge;
    }

    public void setPhysicalAge(String physicalAge) {
        this.physicalAge = physicalAge;
    }

    public String getPhysicalScore() {
        return physicalScore;
    }

    public void setPhysicalScore(String physicalScore) {
        this.physicalScore = physicalScore;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getVisceralGrade() {
        return visceralGrade;
    }

    public void setVisceralGrade(String visceralGrade) {
        this.visceralGrade = visceralGrade;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as the text null inside
        // quotes and cannot be told apart from a field holding that word.
        return "BodyFatRecordBean{" +
                "bmi='" + bmi + '\'' +
                ", boneSalt='" + boneSalt + '\'' +
                ", fatRate='" + fatRate + '\'' +
                ", id='" + id + '\'' +
                ", marrow='" + marrow + '\'' +
                ", metabolicRate='" + metabolicRate + '\'' +
                ", moistureFraction='" + moistureFraction + '\'' +
                ", muscleVolume='" + muscleVolume + '\'' +
                ", physicalAge='" + physicalAge + '\'' +
                ", physicalScore='" + physicalScore + '\'' +
                ", protein='" + protein + '\'' +
                ", roleId='" + roleId + '\'' +
                ", visceralGrade='" + visceralGrade + '\'' +
                ", weight='" + weight + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}

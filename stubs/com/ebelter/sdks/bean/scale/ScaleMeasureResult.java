// Stand-in for the ebelter scale SDK: one weighing, with the body values the scale works out
// from the weight and the user's profile (values it cannot work out stay 0; body score -1).
package com.ebelter.sdks.bean.scale;

public class ScaleMeasureResult {
    private String bluetoothAddress;
    private String weightUnit = "kg";
    private float weight;
    private float bmi;
    private float fat;
    private float bmr;
    private float waterRate;
    private float muscleVolume;
    private float boneVolume;
    private float skeletalMuscle;
    private float protein;
    private float visceralFat;
    private float bodyAge;
    private float bodyScore = -1;
    private float heartRate;

    /** The scale's sums: BMI, body fat (Deurenberg), water (73% of lean mass) and basal metabolism (Mifflin). */
    public static ScaleMeasureResult weigh(String address, float weight, ScaleUserInfo user) {
        ScaleMeasureResult r = new ScaleMeasureResult();
        r.bluetoothAddress = address;
        r.weight = weight;
        if (user.getHeight() > 0) {
            float m = user.getHeight() / 100f;
            r.bmi = weight / (m * m);
            int male = user.getSex() == 0 ? 1 : 0;
            r.fat = Math.max(0, 1.2f * r.bmi + 0.23f * user.getAge() - 10.8f * male - 5.4f);
            r.waterRate = (100 - r.fat) * 0.73f;
            r.bmr = 10 * weight + 6.25f * user.getHeight() - 5 * user.getAge() + (male == 1 ? 5 : -161);
        }
        return r;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public float getWeight() {
        return weight;
    }

    public float getBmi() {
        return bmi;
    }

    public float getFat() {
        return fat;
    }

    public float getBmr() {
        return bmr;
    }

    public float getWaterRate() {
        return waterRate;
    }

    public float getMuscleVolume() {
        return muscleVolume;
    }

    public float getBoneVolume() {
        return boneVolume;
    }

    public float getSkeletalMuscle() {
        return skeletalMuscle;
    }

    public float getProtein() {
        return protein;
    }

    public float getVisceralFat() {
        return visceralFat;
    }

    public float getBodyAge() {
        return bodyAge;
    }

    public float getBodyScore() {
        return bodyScore;
    }

    public float getHeartRate() {
        return heartRate;
    }
}

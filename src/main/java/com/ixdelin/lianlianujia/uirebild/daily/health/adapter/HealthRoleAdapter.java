/*
 * Summarizes each health role on one card: gender icon, name, and the latest blood-pressure and
 * body-fat readings taken from the first entry of each record list. Each blood value is parsed to
 * an integer, shown with its unit and labelled with one of two status strings, green or red,
 * depending on whether it falls in a fixed inclusive range. Missing lists and non-positive values
 * show a dash placeholder, and the weight falls back to the role's own weight.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BloodRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BodyFatRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;

import java.util.List;

/**
 * HealthRoleAdapter
 */
public class HealthRoleAdapter extends BaseQuickAdapter<HealthRoleBean, BaseViewHolder> {

    public HealthRoleAdapter(List<HealthRoleBean> datas) {
        super(R.layout.item_health_role_select, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthRoleBean item) {
        if (item.getRoleGender().equals("0")) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_female_set);
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.icon_male_set);
        }
        helper.setText(R.id.tv_name, item.getRoleName());

        // Only index 0 is read; which record that is depends on the order of the list the bean
        // supplies.
        List<BloodRecordBean> bloodRecords = item.getHealthBloodRecords();
        if (bloodRecords != null && bloodRecords.size() > 0) {
            BloodRecordBean bloodRecordBean = bloodRecords.get(0);

            // Integer.parseInt throws NumberFormatException on null, empty or non-numeric text, so
            // every blood field must hold digits.
            int ssyz = Integer.parseInt(bloodRecordBean.getSystolic());
            // Zero or below counts as no reading: the value shows "——" and the status is cleared.
            if (ssyz > 0) {
                helper.setText(R.id.tv_ssyz, ssyz + "/mmHg");
                // The range 90 to 139 is inclusive and gets ht_role_item_zc in opaque green; for
                // example 140 or 85 falls outside and gets ht_role_item_yj in opaque red.
                if (ssyz <= 139 && ssyz >= 90) {
                    helper.setText(R.id.tv_ssys, R.string.ht_role_item_zc).setTextColor(R.id.tv_ssys, 0XFF00FF00);
                } else {
                    helper.setText(R.id.tv_ssys, R.string.ht_role_item_yj).setTextColor(R.id.tv_ssys, 0XFFFF0000);
                }
            } else {
                helper.setText(R.id.tv_ssyz, "——");
                helper.setText(R.id.tv_ssys, "");
            }
            int szyz = Integer.parseInt(bloodRecordBean.getDiastolic());
            if (szyz > 0) {
                helper.setText(R.id.tv_szyz, szyz + "/mmHg");
                // Diastolic uses 60 to 89 inclusive, so 90 already counts as out of range.
                if (szyz <= 89 && szyz >= 60) {
                    helper.setText(R.id.tv_szys, R.string.ht_role_item_zc).setTextColor(R.id.tv_szys, 0XFF00FF00);
                } else {
                    helper.setText(R.id.tv_szys, R.string.ht_role_item_yj).setTextColor(R.id.tv_szys, 0XFFFF0000);
                }
            } else {
                helper.setText(R.id.tv_szyz, "——");
                helper.setText(R.id.tv_szys, "");

            }
            int mbz = Integer.parseInt(bloodRecordBean.getHeartRate());
            if (mbz > 0) {
                helper.setText(R.id.tv_mbz, mbz + "次/min");
                // Heart rate uses 60 to 100 inclusive; for example 101 gets the red status.
                if (mbz <= 100 && mbz >= 60) {
                    helper.setText(R.id.tv_mbs, R.string.ht_role_item_zc).setTextColor(R.id.tv_mbs, 0XFF00FF00);
                } else {
                    helper.setText(R.id.tv_mbs, R.string.ht_role_item_yj).setTextColor(R.id.tv_mbs, 0XFFFF0000);
                }
            } else {
                helper.setText(R.id.tv_mbz, "——");
                helper.setText(R.id.tv_mbs, "");
            }
        } else {
            // Every field is reset even when there are no records, since a recycled card may still
            // show values from another role.
            helper.setText(R.id.tv_ssyz, "——");
            helper.setText(R.id.tv_ssys, "");
            helper.setText(R.id.tv_szyz, "——");
            helper.setText(R.id.tv_szys, "");
            helper.setText(R.id.tv_mbz, "——");
            helper.setText(R.id.tv_mbs, "");
        }

        List<BodyFatRecordBean> bodyFatRecords = item.getHealthBalanceRecords();
        if (bodyFatRecords != null && bodyFatRecords.size() > 0) {
            BodyFatRecordBean bodyFatRecordBean = bodyFatRecords.get(0);
            String stdfs = bodyFatRecordBean.getPhysicalScore();
            // A null score and an empty score both show the placeholder.
            if (stdfs != null && !stdfs.equals("")) {
                helper.setText(R.id.tv_stdfs, stdfs);
            } else {
                helper.setText(R.id.tv_stdfs, "——");
            }
            String tzz = bodyFatRecordBean.getWeight();
            // The record's weight wins; if it is null or empty, getRoleWeight is used instead,
            // with "KG" appended in both cases.
            if (tzz != null && !tzz.equals("")) {
                helper.setText(R.id.tv_tzz, bodyFatRecordBean.getWeight() + "KG");
            } else {
                helper.setText(R.id.tv_tzz, item.getRoleWeight() + "KG");
            }
        } else {
            helper.setText(R.id.tv_stdfs, "——");
            helper.setText(R.id.tv_tzz, item.getRoleWeight() + "KG");
        }

    }
}

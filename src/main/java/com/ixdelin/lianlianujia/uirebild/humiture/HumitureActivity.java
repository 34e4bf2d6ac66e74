/*
 * Shows a temperature-and-humidity sensor panel: initView reloads the device passed in the intent
 * from LitePal, fills temperature, humidity, power and today's date, then subscribes to RxBus.
 * Matching UpdataEnvironmentEvent messages refresh temperature and humidity; the subscription is
 * bound to the lifecycle and also disposed in onDestroy. Readings are parsed, divided by 100 and
 * shown with at most one decimal, and row clicks open threshold and alarm-record screens.
 */
package com.ixdelin.lianlianujia.uirebild.humiture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.humiture.activity.HumidityThresholdActivity;
import com.ixdelin.lianlianujia.uirebild.humiture.activity.HumitureAlarmRecordActivity;
import com.ixdelin.lianlianujia.uirebild.humiture.activity.PowerThresholdActivity;
import com.ixdelin.lianlianujia.uirebild.humiture.activity.TemperatureThresholdActivity;
import com.ixdelin.lianlianujia.uirebild.humiture.event.UpdataEnvironmentEvent;
import com.ixdelin.lianlianujia.utils.IntentUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

public class HumitureActivity extends BaseActivity {
    /**
     * Package-private so the generated HumitureActivity_ViewBinding can assign these views
     * directly.
     */
    TextView tvTime;
    TextView tvClimaticState;
    TextView tvTemperature;//温度
    TextView tvHumidity;// 湿度
    TextView tvPower;
    TextView tvAlarmRecord;// 警报记录
    private DeviceDB deviceDB;
    private Disposable disposable;
    private NumberFormat nf;
    @Override
    protected void initView(Intent intent) {
        Bundle bundle = intent.getExtras();
        // The passed object only supplies subsetId; the row is reloaded from LitePal so the values
        // shown are the stored ones.
        deviceDB = (DeviceDB) bundle.getSerializable("deviceDB");
        deviceDB = LitePal.where("subsetId=?", deviceDB.getSubsetId()).findFirst(DeviceDB.class);

         // nf must exist before the first updataTemp and updataHumidity calls, which do nothing
         // while it is null.
         nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        updataTemp(deviceDB.getTEMP());
        updataHumidity(deviceDB.getHUMIDITY());
        // Power is shown as stored, with no scaling, and only when non-empty; otherwise the
        // layout's text remains.
        if (deviceDB.getPower()!=null&&!deviceDB.getPower().equals("")) {
            tvPower.setText(deviceDB.getPower());
        }
        String mYear = getString(R.string.year);
        String mMonth = getString(R.string.month);
        String mDay = getString(R.string.day);
        // The date pattern joins year, month and day with localized suffix strings; it is set once
        // here and not refreshed while the screen stays open.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy"+mYear+"MM"+mMonth+"dd"+mDay);
        String data=sdf.format(new Date(System.currentTimeMillis()));
        tvTime.setText(data);
        setLisenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_humiture_sensor;
    }

    @Override
    protected void onDestroy() {
        // Ends the bus subscription; the null check covers the case where setLisenter never ran.
        if (null!=disposable){
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    private void setLisenter() {
        // Every object posted on RxBus reaches this consumer; the returned Disposable is stored
        // for onDestroy.
        disposable = RxBus.getInstance().toObservable().compose(this.<Object> bindToLifecycle())
                .subscribe((Consumer<Object>) o -> {
                    // Events arriving after the activity has started finishing are ignored, and so
                    // are other sensors' readings. Only temperature and humidity are refreshed;
                    // power is not.
                    if (!isfinish) {
                        if (o instanceof UpdataEnvironmentEvent && deviceDB.getSubsetId().equals(((UpdataEnvironmentEvent) o).getDeviceDB().getSubsetId())) {
                            // Only the views change; the deviceDB field keeps the values loaded in
                            // initView.
                            DeviceDB deviceDB1 = ((UpdataEnvironmentEvent) o).getDeviceDB();
                            String TEMP = deviceDB1.getTEMP();
                            updataTemp(TEMP);
                            String HUMIDITY=deviceDB1.getHUMIDITY();
                            updataHumidity(HUMIDITY);
                        }
                    }
                });
    }

    /**
     * Skips null or empty input and any call made before nf and the view exist. A value such as
     * "2356" parses to 2356, divides to 23.56 and shows as "23.6"; a non-numeric string makes
     * parseDouble throw. The text is set in a Runnable posted to handler.
     */
    private void updataTemp(String temp){
        if (null!=temp&&!temp.equals("")&&nf!=null&&tvTemperature!=null){
            final double TEMP=Double.parseDouble(temp)/100;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tvTemperature.setText(""+nf.format(TEMP));//参数保留一位有效小数
                }
            });

        }
    }
    private void updataHumidity(String Humidity){
        if (null!=Humidity&&!Humidity.equals("")&&nf!=null&&tvHumidity!=null){
            // Same scaling as temperature: "6500" becomes 65.0 and shows as "65".
            final double HUMIDITY=Double.parseDouble(Humidity)/100;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tvHumidity.setText(""+nf.format(HUMIDITY));//参数保留一位有效小数
                }
            });

        }
    }
    /**
     * Back closes the panel; each other row opens its threshold screen or the alarm records.
     */
    public void onViewClicked(View view) {
        // Ids without a case do nothing; each target screen is started by class alone, with no
        // device data passed in this call.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llTemperature:
                IntentUtils.AtoBactivity(this, TemperatureThresholdActivity.class);
                break;
            case R.id.llHumidity:
                IntentUtils.AtoBactivity(this, HumidityThresholdActivity.class);
                break;
            case R.id.llPower:
                IntentUtils.AtoBactivity(this, PowerThresholdActivity.class);
                break;
            case R.id.llAlarmRecord:
                IntentUtils.AtoBactivity(this, HumitureAlarmRecordActivity.class);
                break;
        }
    }
}

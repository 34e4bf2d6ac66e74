/*
 * Shows and drives one central air-conditioner sub-device through a hex control string carried on
 * its SubDeviceListBean. updateViewState slices that string into two-character slots: power at
 * 4-6, wind speed at 6-8, mode at 8-10, set temperature at 10-12 and current temperature at 12-14.
 * Each control click edits one slot in the StringBuilder copy, clears isResponse and passes a
 * short command plus the edited string to DeviceListPresenterHelp.controlAirConditioner. Further
 * control clicks are refused until an UpdateAirConditionEvent arrives over RxBus, which re-enables
 * them, marks isOperation and redraws from the reported string. On leaving, a
 * RefreshAirConditionEvent is posted only if at least one update arrived.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity.SubDeviceListBean;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.event.RefreshAirConditionEvent;
import com.ixdelin.lianlianujia.uirebild.center_air_conditioner.event.UpdateAirConditionEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.DeviceListPresenterHelp;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.ClearEditText;
import com.ixdelin.lianlianujia.view.popupview.TimeSelectBottomPopup;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AirControlPanelActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivModel)
    ImageView ivModel;
    @BindView(R.id.tvModel)
    TextView tvModel;
    @BindView(R.id.tvWindSpeed)
    TextView tvWindSpeed;
    @BindView(R.id.ivWindSpeed)
    ImageView ivWindSpeed;
    @BindView(R.id.tvSetTemperature)
    TextView tvSetTemperature;
    @BindView(R.id.tvSymbol)
    TextView tvSymbol;
    @BindView(R.id.tvTiaoJieState)
    TextView tvTiaoJieState;
    @BindView(R.id.tvCurrentTemperature)
    TextView tvCurrentTemperature;
    @BindView(R.id.tvOnTime)
    TextView tvOnTime;
    @BindView(R.id.tvOffTime)
    TextView tvOffTime;
    @BindView(R.id.clearEditText)
    ClearEditText clearEditText;
    @BindView(R.id.tvBc)
    TextView tvBc;
    @BindView(R.id.ivWindSpeedPlus)
    ImageView ivWindSpeedPlus;
    @BindView(R.id.ivWindSpeedReduction)
    ImageView ivWindSpeedReduction;
    /**
     * Assigned only in initView, so every command and the RefreshAirConditionEvent use the bean
     * from the intent, even after update events bring newer device beans.
     */
    private SubDeviceListBean subDevice;
    private TimeSelectBottomPopup timeSelectPopup;
    /**
     * Subscription made in setLisenter and disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * True when no command is pending. Each send sets it false and each UpdateAirConditionEvent
     * sets it true. It starts true so the first command can go out.
     */
    private boolean isResponse = true;
    /**
     * Set true by the first UpdateAirConditionEvent and never reset. Back navigation reads it to
     * decide whether to post a refresh event.
     */
    private boolean isOperation = false;
    /**
     * Working copy of aircontorl that commands edit before sending. updateViewState refills it
     * from each new string, which discards any edits the device has not echoed back.
     */
    private StringBuilder sb;
    private String aircontorl;
    private String onoff;
    private String windSpeed;
    /**
     * Set temperature in decimal, parsed from the hex slot at 10-12. The plus and minus buttons
     * keep it within 16..32.
     */
    private int setTmp;
    /**
     * Lowercase hex of setTmp with no padding, appended to every command. Within the button range
     * it is always two digits, e.g. 16 → "10", 26 → "1a", 32 → "20".
     */
    private String tmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ADJUST_RESIZE makes the window shrink rather than pan when the keyboard opens for
        // clearEditText. It is applied before the base class creates the content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_air_control_panel;
    }

    @Override
    protected void initView(Intent intent) {
        Bundle bundle = intent.getExtras();
        subDevice = (SubDeviceListBean) bundle.getSerializable("subDeviceListBean");
        tvTitle.setText(subDevice.getSubDeviceName());
        createPop();
        updateViewState(subDevice);
        setLisenter();
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The word filter marks blocked words with <mgc> tags. If any tag appears, the
                // whole input is cleared and a toast is shown, instead of removing only the marked
                // part.
                String filtered = MyApp.getWordFilter().filter_jk_info(s.toString());
                if (filtered.contains("<mgc>") || filtered.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    clearEditText.setText("");
                }

            }
        });
    }

    /**
     * Parses the control string into the fields and views. It is called once from initView and
     * again for each UpdateAirConditionEvent.
     */
    private void updateViewState(SubDeviceListBean subDevice) {
        aircontorl = subDevice.getAircontorl();
        // sb is created once and afterwards emptied and refilled, so it always mirrors the most
        // recent control string.
        if (sb == null) {
            sb = new StringBuilder();
            sb.append(aircontorl);
        } else {
            sb.delete(0, sb.length());
            sb.append(aircontorl);
        }


        // A missing or short string stops here, after sb was reset but before onoff and the other
        // fields are parsed. If no valid string was ever seen, onoff stays null and onViewClicked
        // refuses control clicks.
        if (TextUtils.isEmpty(aircontorl) || aircontorl.length() < 16) {

            return;
        }
        // Example "0000013002" + "1a1800": power "01" (on), wind "30", mode "02" (refrigeration),
        // set temperature 0x1a = 26, current temperature 0x18 = 24.
        onoff = aircontorl.substring(4, 6);
        setTmp = Integer.parseInt(aircontorl.substring(10, 12), 16);
        tmp = Integer.toHexString(setTmp);
        // When power is off, the set temperature shows "--" and the unit symbol is hidden. The
        // current temperature below is shown either way.
        if (onoff.equals("01")) {//通电
            tvSetTemperature.setText(setTmp + "");
            tvSymbol.setVisibility(View.VISIBLE);
        } else {
            tvSetTemperature.setText("--");
            tvSymbol.setVisibility(View.INVISIBLE);
        }

        // Only the first 16 characters are read: slots 4-14 here, and the length check above
        // guarantees them.
        int showTmp = Integer.parseInt(aircontorl.substring(12, 14), 16);
        tvCurrentTemperature.setText(String.format(getString(R.string.current_temperature), showTmp + ""));
        String modeTmp = aircontorl.substring(8, 10);
        mode(modeTmp);
        windSpeed = aircontorl.substring(6, 8);
        windSpeed(windSpeed);
    }

    private void setLisenter() {
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!isfinish) {
                            if (o instanceof UpdateAirConditionEvent) {
                                SubDeviceListBean device = ((UpdateAirConditionEvent) o).getDevice();
                                isResponse = true;
                                isOperation = true;
                                updateViewState(device);

                            }
                        }
                    }
                });
    }

    /**
     * Maps the mode slot to icon and label. Only 00, 01, 02 and 07 are known; any other code
     * leaves the previous icon and text in place.
     */
    private void mode(String modeTmp) {
        if (modeTmp.equals("00")) {
            ivModel.setImageResource(R.mipmap.new_supply_s);
            tvModel.setText(R.string.ventilation_mode);
        } else if (modeTmp.equals("01")) {
            ivModel.setImageResource(R.mipmap.new_heating_s);
            tvModel.setText(R.string.heating_mode);
        } else if (modeTmp.equals("02")) {
            ivModel.setImageResource(R.mipmap.new_refrigeration_s);
            tvModel.setText(R.string.refrigeration_mode);
        } else if (modeTmp.equals("07")) {
            ivModel.setImageResource(R.mipmap.new_dehumidification_s);
            tvModel.setText(R.string.dehumidification_mode);
        }
    }

    /**
     * Five wind levels, coded 10 through 50. An unknown code leaves the previous icon shown.
     */
    private void windSpeed(String windSpeedTmp) {
        if (windSpeedTmp.equals("10")) {
            ivWindSpeed.setImageResource(R.mipmap.new_fengsu1);
        } else if (windSpeedTmp.equals("20")) {
            ivWindSpeed.setImageResource(R.mipmap.new_fengsu2);
        } else if (windSpeedTmp.equals("30")) {
            ivWindSpeed.setImageResource(R.mipmap.new_fengsu3);
        } else if (windSpeedTmp.equals("40")) {
            ivWindSpeed.setImageResource(R.mipmap.new_fengsu4);
        } else if (windSpeedTmp.equals("50")) {
            ivWindSpeed.setImageResource(R.mipmap.new_fengsu5);
        }
    }


    /**
     * Builds one popup lazily and reuses it. The confirm id says which label to fill: 1 is the
     * on-time label, 2 is the off-time label. Confirming only changes the label text and sends no
     * command.
     */
    private void createPop() {
        if (timeSelectPopup == null) {
            timeSelectPopup = new TimeSelectBottomPopup(AirControlPanelActivity.this);
            timeSelectPopup.setOnConfirmListener(new TimeSelectBottomPopup.OnConfirmListener() {
                @Override
                public void onConfirm(int id, String hour, String minus) {
                    if (id == 1) {
                        tvOnTime.setText(hour + ":" + minus);
                    } else if (id == 2) {
                        tvOffTime.setText(hour + ":" + minus);
                    }
                }
            });

        }
    }

    @OnClick({R.id.ivBack, R.id.rlRefrigeration, R.id.rlHeating, R.id.rlSupply, R.id.rlDehumidification,
            R.id.rlWindSpeed, R.id.ivOffOn, R.id.ivReduce, R.id.ivPlus, R.id.llOnTime, R.id.llOffTime
            , R.id.ivWindSpeedPlus, R.id.ivWindSpeedReduction})
    public void onViewClicked(View view) {
        // A null onoff means no valid control string has been parsed yet. Every control click is
        // then refused, while back and the two time pickers still work.
        if (onoff == null && view.getId() != R.id.ivBack && view.getId() != R.id.llOnTime
                && view.getId() != R.id.llOffTime) {
            ToastUtils.showToast(getString(R.string.no_response_from_device));
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                // Posts the refresh event only after the device has reported at least one update,
                // then closes either way.
                if (isOperation) {
                    RxBus.getInstance().post(new RefreshAirConditionEvent(subDevice));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.rlRefrigeration:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("01")) {//通电

                    // Mode commands put the mode code in the third byte and append tmp, e.g. with
                    // tmp "1a" heating sends "FFFF011a". The screen does not change until the
                    // device echoes the new state.
                    sb.replace(8, 10, "02");
                    // Cleared before sending so that a second click cannot send another command
                    // before this one is answered.
                    isResponse = false;
                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "FFFF02" + tmp, sb.toString(), false);
                } else {
                    ToastUtils.showToast(getString(R.string.device_is_powered_off));
                }

                break;
            case R.id.rlHeating:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("01")) {//通电
                    sb.replace(8, 10, "01");
                    isResponse = false;
                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "FFFF01" + tmp, sb.toString(), false);
                } else {
                    ToastUtils.showToast(getString(R.string.device_is_powered_off));
                }

                break;
            case R.id.rlSupply:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("01")) {//通电

                    sb.replace(8, 10, "00");
                    isResponse = false;
                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "FFFF00" + tmp, sb.toString(), false);
                } else {
                    ToastUtils.showToast(getString(R.string.device_is_powered_off));
                }

                break;
            case R.id.rlDehumidification:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("01")) {//通电

                    sb.replace(8, 10, "07");
                    isResponse = false;
                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "FFFF07" + tmp, sb.toString(), false);
                } else {
                    ToastUtils.showToast(getString(R.string.device_is_powered_off));
                }

                break;
            // Cycles 10 → 20 → 30 → 40 → 50 → 10. The speed goes in the second byte, e.g. speed 30
            // with tmp "1a" sends "FF30FF1a". An unrecognised speed is sent back unchanged.
            case R.id.rlWindSpeed:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("01")) {//通电
                    if (windSpeed.equals("10")) {
                        windSpeed = "20";
                    } else if (windSpeed.equals("20")) {
                        windSpeed = "30";
                    } else if (windSpeed.equals("30")) {
                        windSpeed = "40";
                    } else if (windSpeed.equals("40")) {
                        windSpeed = "50";
                    } else if (windSpeed.equals("50")) {
                        windSpeed = "10";
                    }
                    sb.replace(6, 8, windSpeed);
                    isResponse = false;
                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "FF" + windSpeed + "FF" + tmp, sb.toString(), false);


                } else {
                    ToastUtils.showToast(getString(R.string.device_is_powered_off));
                }

                break;
            // Steps up one level but stops at 50 with a toast and sends nothing, so it never wraps
            // around like rlWindSpeed.
            case R.id.ivWindSpeedPlus:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("01")) {//通电
                    if (windSpeed.equals("50")) {
                        ToastUtils.showToast(getString(R.string.already_the_highest_wind_speed));
                        return;
                    } else if (windSpeed.equals("10")) {
                        windSpeed = "20";
                    } else if (windSpeed.equals("20")) {
                        windSpeed = "30";
                    } else if (windSpeed.equals("30")) {
                        windSpeed = "40";
                    } else if (windSpeed.equals("40")) {
                        windSpeed = "50";
                    }
                    sb.replace(6, 8, windSpeed);
                    isResponse = false;
                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "FF" + windSpeed + "FF" + tmp, sb.toString(), false);


                } else {
                    ToastUtils.showToast(getString(R.string.device_is_powered_off));
                }
                break;
            // Steps down one level and stops at 10 with a toast, sending no command at the floor.
            case R.id.ivWindSpeedReduction:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("01")) {//通电
                    if (windSpeed.equals("10")) {
                        ToastUtils.showToast(getString(R.string.already_the_lowest_wind_speed));
                        return;
                    } else if (windSpeed.equals("50")) {
                        windSpeed = "40";
                    } else if (windSpeed.equals("40")) {
                        windSpeed = "30";
                    } else if (windSpeed.equals("30")) {
                        windSpeed = "20";
                    } else if (windSpeed.equals("20")) {
                        windSpeed = "10";
                    }
                    sb.replace(6, 8, windSpeed);
                    isResponse = false;
                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "FF" + windSpeed + "FF" + tmp, sb.toString(), false);
                } else {
                    ToastUtils.showToast(getString(R.string.device_is_powered_off));
                }
                break;
            // The only control case with no power gate. "00" turns the unit on with a 61 lead
            // byte; any other power value turns it off with 60. Slot 4-6 is updated to match.
            case R.id.ivOffOn:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("00")) {
                    //开

                    sb.replace(4, 6, "01");
                    isResponse = false;
                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "61FFFF" + tmp, sb.toString(), false);
                } else {
                    //关
                    sb.replace(4, 6, "00");
                    isResponse = false;
                    DeviceListPresenterHelp.controlAirConditioner(subDevice, "60FFFF" + tmp, sb.toString(), false);
                }

                break;
            // Lowers the set temperature one degree, with a floor of 16. Example: 17 → 16, tmp
            // "10", slot 10-12 becomes "10", and the command is "FFFFFF10". At 16 only a toast is
            // shown.
            case R.id.ivReduce:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("01")) {//通电
                    if (setTmp > 16) {
                        setTmp = setTmp - 1;
                        tmp = Integer.toHexString(setTmp);
                        sb.replace(10, 12, tmp);
                        isResponse = false;
                        DeviceListPresenterHelp.controlAirConditioner(subDevice, "FFFFFF" + tmp, sb.toString(), false);
                    } else {
                        ToastUtils.showToast(getString(R.string.at_its_lowest));
                    }


                } else {
                    ToastUtils.showToast(getString(R.string.device_is_powered_off));
                }

                break;
            // Raises the set temperature one degree, with a ceiling of 32. Example: 31 → 32, tmp
            // "20", and the command is "FFFFFF20". At 32 only a toast is shown.
            case R.id.ivPlus:
                if (!RegexUtils.isFastClick2()) {
                    ToastUtils.showToast(getString(R.string.too_frequent_operation));
                    return;
                }
                if (!isResponse) {
                    ToastUtils.showToast(getString(R.string.no_response_from_device));
                    return;
                }
                if (vibrator != null) {
                    vibrator.vibrate(15L);
                }
                if (onoff.equals("01")) {//通电
                    if (setTmp < 32) {
                        setTmp = setTmp + 1;
                        tmp = Integer.toHexString(setTmp);
                        sb.replace(10, 12, tmp);
                        isResponse = false;
                        DeviceListPresenterHelp.controlAirConditioner(subDevice, "FFFFFF" + tmp, sb.toString(), false);

                    } else {
                        ToastUtils.showToast(getString(R.string.at_its_highest));
                    }

                } else {
                    ToastUtils.showToast(getString(R.string.device_is_powered_off));
                }

                break;
            // Seeds the picker from the current label, which must read as two integers joined by
            // ":". Otherwise parseInt or the index into the split result throws. Id 1 routes the
            // confirmed time back to tvOnTime.
            case R.id.llOnTime:
                if (timeSelectPopup == null) {
                    createPop();
                }
                String onTime = tvOnTime.getText().toString();
                String[] on_tmp = onTime.split(":");
                timeSelectPopup.setParameter(1, Integer.parseInt(on_tmp[0]), Integer.parseInt(on_tmp[1]));
                timeSelectPopup.showPopupWindow();

                break;
            // Same as the on-time picker, but id 2 routes the confirmed time back to tvOffTime.
            case R.id.llOffTime:
                if (timeSelectPopup == null) {
                    createPop();
                }
                String offTime = tvOffTime.getText().toString();
                String[] off_tmp = offTime.split(":");
                timeSelectPopup.setParameter(2, Integer.parseInt(off_tmp[0]), Integer.parseInt(off_tmp[1]));
                timeSelectPopup.showPopupWindow();


                break;
        }
    }

    /**
     * Back is handled like ivBack, so an update seen on this screen is passed on before closing.
     * The method returns false for every key and never calls super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOperation) {
                RxBus.getInstance().post(new RefreshAirConditionEvent(subDevice));
                finish();
            } else {
                finish();
            }

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        super.onDestroy();

        timeSelectPopup = null;
    }
}

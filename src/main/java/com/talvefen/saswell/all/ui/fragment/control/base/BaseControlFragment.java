/*
 * Base screen for controlling one device. A presenter of type P drives it through the GatewayView
 * callbacks, and this class turns each callback into changes on the bound views. User input goes
 * the other way: the slide switch, the circular temperature ring and the clickable views routed
 * into onClick each call a presenter method. Lifecycle callbacks are forwarded to the presenter.
 * The device's token and network mode are read from controlInfo, which must be non-null before the
 * presenter asks for them. The view fields are filled and cleared by
 * BaseControlFragment_ViewBinding, so they can be used only between binding and unbind.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.CirqueProgressControlView;
import com.talvefen.saswell.all.ui.view.SlideSwitchView;

import app.device.convert.TimeCalibrationDialog;
import app.device.view.BasePresenter;
import app.device.view.GatewayView;
import app.state.DeviceCache;

import command.SasManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import manager.device.control.ControlManager;

import util.ResourceUtil;

/**
 * K fixes the type held in controlInfo and returned by getControlInfo.
 */
public abstract class BaseControlFragment<P extends BasePresenter, K extends ControlInfo> extends BaseStatusBarFragment<P> implements GatewayView<K> {

    /**
     * Source of the token and network mode given to the presenter. getToken, getNetworkMode and
     * the time-sync confirm all dereference it, so it must be set before any of them runs.
     */
    protected K controlInfo;
    /**
     * Package-private so that BaseControlFragment_ViewBinding in the same package can assign them.
     * They are null until binding and again after unbind.
     */
    LinearLayout llHumidifierLayout;
    CheckBox cbAway;
    ImageView ivAwayMode;
    ImageView ivCurrentTempUnit;
    ImageView ivTemperatureUnit;
    TextView tvCurrentTemperatureTag;
    TextView tvCurrentTemperature;
    TextView tvTargetTemperatureTag;
    TextView tvTargetTemperature;
    ImageView ivTempAdd;
    ImageView ivTempMin;
    LinearLayout llControl;
    LinearLayout llTempState;
    SlideSwitchView slideSwitchView;
    LinearLayout llAway;
    CirqueProgressControlView ccv;
    TextView waterproofScaleText;
    TextView antifreezeText;
    TextView backlightSetText;
    TextView tempCalibrationText;
    TextView tvHumidifierCalibrationText;
    TextView tempLimitsText;
    LinearLayout waterproofScale;
    LinearLayout antifreeze;
    LinearLayout backlightSet;
    LinearLayout tempCalibration;
    LinearLayout tempLimits;
    /**
     * Sends the time-sync request when the user confirms the calibration dialog. Each fragment has
     * its own instance.
     */
    SasManager timeSyncRequester = new SasManager();



    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the fragment's own resume work finishes before the
        // presenter's.
        presenter.onResume();

    }

    /**
     * Each time the screen comes on top the presenter binds the services its device's status
     * arrives through (in direct mode nothing else does), as the device list does.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        presenter.refreshState();
    }

    @Override
    public void setRange(float min, float max) {
        Log.e("进度",min+","+max);
        ccv.setProgressRange(min, max);
        // The limits label is updated only while DeviceCache.loading is true. Floats print with a
        // decimal, so a range of 5 to 35 shows as 5.0-35.0.
        if (DeviceCache.loading){
            tempLimitsText.setText(min+"-"+max);
        }


    }

    @Override
    public void setTemperature(float temperature, boolean animate) {
        ccv.setProgress(temperature, animate);
    }

    /**
     * Maps a device flag to text: exactly "1" shows the open string and any other value shows the
     * closed one. t must not be null.
     */
    public void showOpenState(TextView textView, String t) {
        Log.w("showStatrs ", t);
        textView.setText(ResourceUtil.getString(t.equals("1") ? R.string.open : R.string.closed));
    }

    /**
     * Compares the phone clock with the device time x and offers to set the device to the phone
     * time when they differ. x must have the form yyyy-MM-dd HH:mm; otherwise the ParseException
     * is printed and no dialog appears. token is passed on as the second token argument of
     * syncTime.
     */
    @Override
    public void showDialog(final String token, String x) {
        Log.w("水暖时间参数", x);
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Formatting and then reparsing the current time truncates it to the minute, so both times
        // compare at the same precision. The same formatter, time zone and locale are used for
        // both sides.
        final String p = formatter.format(new Date(System.currentTimeMillis()));
        Log.e("系统时间", p);
        Log.e("设备时间", x);
        long start1;
        try {

            start1 = formatter.parse(p).getTime();
            final long start2 = formatter.parse(x).getTime();
            Log.e("newTime1", start1 + "---newTime2" + start2);
            // The modulo by one day discards whole days, so only the remainder under 24 hours is
            // split into hours and minutes.
            Long cha = Math.abs(start1 - start2);
            // The hour and minute parts of the difference both decide below.
            long hour = cha % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            // 比较相差时间中的小时和分钟部分
            long min = cha % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
            Log.e("相差的分钟数", String.valueOf(min));
            // Example: phone at 10:03 and device at 10:00 gives 180000 ms, so hour is 0 and min is
            // 3, and the dialog opens. A 1-minute gap gives min 1 and no dialog.
            if (hour > 0 || min >= 2) {
                final TimeCalibrationDialog dialog = new TimeCalibrationDialog(getContext(), x, p);
                dialog.setListener(new TimeCalibrationDialog.TimeCalibrationListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        // Takes the phone time captured when the dialog was built, not the time of
                        // confirming, and turns yyyy-MM-dd HH:mm into five comma-separated fields
                        // yyyy,MM,dd,HH,mm for syncTime.
                        String t = p.replace("-", ",");
                        t = t.replace(" ", ",");
                        t = t.replace(":", ",");
                        Log.e("t", t);
                        timeSyncRequester.syncTime(controlInfo.token, token, t, getNetworkMode());
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the checkbox changes here; the away icon is set separately by refreshView and
        // hideEmpty.
        cbAway.setChecked(enabled);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The listeners below use slideSwitchView and ccv, which must already be bound by this
        // point.
        super.initViews(view, savedInstanceState);
        slideSwitchView.setOnSwitchStateUpdateListener(new SlideSwitchView.OnSwitchStateUpdateListener() {
            @Override
            public void onSwitchStateUpdate() {
                presenter.togglePower();
            }
        });
        Log.e("初始化圆环","1111");
        // onChange fires repeatedly while the ring is dragged and onChangeFinish fires once on
        // release. Only the progress value is passed on; the min and max arguments are not used.
        ccv.setOnCirqueProgressChangeListener(new CirqueProgressControlView.CirqueProgressChangeListener() {


            @Override
            public void onChangeFinish(float min, float max, float progress) {
                Log.e(className, "onChangeFinsh 改变完成:  " + progress);
                presenter.onTempChangeFinish(progress);
            }

            @Override
            public void onChange(float min, float max, float progress) {
                Log.e(className, "onChange 在改变:  " + progress);
                presenter.changeTemperature(progress);
            }


        });
    }

    @Override
    public void showName(String t) {

        // The string is shown in the target temperature label exactly as received.
        tvTargetTemperature.setText(t);
    }

    @Override
    public void showTip(String t) {
        // Expects at least five comma-separated fields and ignores the first. For "x,20,50,1,0" it
        // shows 20℃, 50%, antifreeze open and waterproof scale closed. Fewer fields throw
        // ArrayIndexOutOfBoundsException.
        String[] x = t.split(",");
        tempCalibrationText.setText(x[1] + "℃");
        tvHumidifierCalibrationText.setText(x[2] + "%");
        showOpenState(antifreezeText, x[3]);
        showOpenState(waterproofScaleText, x[4]);

    }

    @Override
    public void showWarning(String s) {
        tvCurrentTemperature.setText(s);
    }

    @Override
    public void showLoading2() {

    }

    /**
     * Gives the screen its power-off look: the ring is told power is off, and the switch shows the
     * swipe-on text. The three panels fade to 30% alpha, the plus and minus buttons are disabled,
     * and the target unit icon is hidden. enableEdit reverses each of these steps.
     */
    @Override
    public void hideLoading2() {
        Log.e("showPowerOff关机", "showPowerOff");
        ccv.setIsPowerOn(false);
        slideSwitchView.setText(ResourceUtil.getString(R.string.swipe_text_on));
        llTempState.setAlpha(0.3F);
        llControl.setAlpha(0.3F);
        llHumidifierLayout.setAlpha(0.3F);
        ivTempAdd.setEnabled(false);
        ivTempMin.setEnabled(false);
        ivTemperatureUnit.setVisibility(View.GONE);
    }

    @Override
    public void showHint(String s) {
        Log.w("水暖参数", s);
        // Same field layout as showTip, but field 2 drives the backlight label: "1" shows
        // automatic and any other value shows open. Needs at least five fields.
        String[] x = s.split(",");
        tempCalibrationText.setText(x[1] + "℃");
        backlightSetText.setText(ResourceUtil.getString(x[2].equals("1") ? R.string.automatic : R.string.open));
        showOpenState(antifreezeText, x[3]);
        showOpenState(waterproofScaleText, x[4]);

    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return controlInfo.networkMode;
    }

    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public String getToken() {
        return controlInfo.token;
    }

    /**
     * Switches both unit icons to Celsius; disableEdit switches them to Fahrenheit.
     */
    @Override
    public void showEmpty() {
        ivTemperatureUnit.setImageResource(R.drawable.temp_c);
        ivCurrentTempUnit.setImageResource(R.drawable.temp_c_small);
    }

    /**
     * Shows away mode as off on both the checkbox and its icon; refreshView shows it as on.
     */
    @Override
    public void hideEmpty() {
        cbAway.setChecked(false);
        ivAwayMode.setImageResource(R.drawable.no_away_mode);
    }

    @Override
    public void enableEdit() {
        Log.e("showPowerOn开机", "showPowerOn");
        ccv.setIsPowerOn(true);
        slideSwitchView.setText(ResourceUtil.getString(R.string.swipe_text_off));
        llTempState.setAlpha(1.0F);
        llControl.setAlpha(1.0F);
        llHumidifierLayout.setAlpha(1.0F);
        ivTempAdd.setEnabled(true);
        ivTempMin.setEnabled(true);
        ivTemperatureUnit.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableEdit() {
        ivTemperatureUnit.setImageResource(R.drawable.temp_f);
        ivCurrentTempUnit.setImageResource(R.drawable.temp_f_small);
    }

    @Override
    public void refreshView() {
        cbAway.setChecked(true);
        ivAwayMode.setImageResource(R.drawable.away_mode);
    }

    /**
     * Receives the debounced clicks wired in BaseControlFragment_ViewBinding. Here the back button
     * asks the presenter to refresh rather than leaving the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_temperature_add:
                presenter.increaseTemperature();
                break;
            case R.id.iv_temperature_minus:
                presenter.decreaseTemperature();
                break;
            case R.id.ll_away:
                presenter.toggleAway();
                break;
            case R.id.iv_title_back:
                presenter.refreshView();
                break;
        }
    }

    /**
     * Reports the away checkbox state, which setEnabled, hideEmpty and refreshView set.
     */
    @Override
    public boolean isEditing() {
        return cbAway.isChecked();

    }

    @Override
    public K getControlInfo() {
        return controlInfo;
    }


    @Override
    public void onDestroy() {
        // The presenter disconnects the device before the fragment's own teardown runs.
        presenter.disconnectDevice();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * Reports whether the fragment is currently visible; no device connection state is checked.
     */
    @Override
    public boolean isOnline() {
        return isVisible();
    }
}

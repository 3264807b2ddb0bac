/*
 * Builds and at once displays a full-screen settings dialog whose content depends on the title: an
 * enable/disable switch by default, minimum and maximum temperature pickers for temperature
 * limits, or a plus/minus stepper for temperature or humidifier calibration. The constructor
 * stores and trims the inputs, then initViews inflates the layout, shows it in an inner
 * PopupWindow anchored to the activity's decor view, and sets up the sections for the title.
 * onClick updates the stepper or forwards the choice to the PlumbPopupListener and closes the
 * inner popup. The listener is read at click time, so it can be set after construction.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.talvefen.saswell.all.R;

import util.ResourceUtil;

public class PlumbingPopup extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private PlumbPopupListener listener;
    int tempValue;
    PopupWindow popup;

    private TextView nameText;
    private TextView cancelText;
    private TextView enableText;
    private TextView disableText;
    private ImageView enableImage;
    private ImageView disableImage;
    private LinearLayout switchLayout;
    private LinearLayout calibrationLayout, saveTempLayout, limitsLayout;
    private ImageView minButton;
    private ImageView maxButton;
    private TextView cancelTempText;
    private TextView saveTempText;
    private TextView tempText;


    private NumberPickerView minPicker;
    private NumberPickerView maxPicker;


    private String title;
    private String value;

    String lowerLimit;
    String upperLimit;


    public PlumbingPopup(Context context, String title, String value, String lowerLimit, String upperLimit) {
        super(context);
        this.title = title;
        this.value = value;
        // Every ".0" substring is removed so values such as "10.0" become "10" and can be parsed
        // as integers for the pickers.
        this.lowerLimit = lowerLimit.replace(".0", "");
        this.upperLimit = upperLimit.replace(".0", "");
        Log.e("PlumbingPopWindow", lowerLimit + "---" + upperLimit);
        // initViews reads title, value and both limits, so they must be assigned before this call.
        initViews(context);
        Log.e("PlumbingPopWindow  str ", value);
    }

    private void initViews(Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.popwindow_plumb, null);
        // A translucent dark background fills the screen around the dialog content.
        rootView.setBackgroundDrawable(new ColorDrawable(0x8f000000));
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // The window actually shown is this inner PopupWindow sized to the whole screen; every
        // dismiss in onClick goes through it.
        popup = new PopupWindow(rootView, screenWidth, screenHeight);
        popup.setFocusable(true);
        // The activity's decor view is used as the parent so showAtLocation gets a window token.
        View parent = ((Activity) context).getWindow().getDecorView();
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        nameText = (TextView) rootView.findViewById(R.id.name_plumb);
        cancelText = (TextView) rootView.findViewById(R.id.cancel_plumb);

        enableImage = (ImageView) rootView.findViewById(R.id.enable_plumb_img);
        disableImage = (ImageView) rootView.findViewById(R.id.disable_plumb_img);
        enableText = (TextView) rootView.findViewById(R.id.enable_plumb);
        disableText = (TextView) rootView.findViewById(R.id.disable_plumb);
        switchLayout = (LinearLayout) rootView.findViewById(R.id.enable_and_disable);

        calibrationLayout = (LinearLayout) rootView.findViewById(R.id.temp_calibration);
        minButton = (ImageView) rootView.findViewById(R.id.temp_min);
        maxButton = (ImageView) rootView.findViewById(R.id.temp_max);
        saveTempLayout = (LinearLayout) rootView.findViewById(R.id.save_temp_lin);
        cancelTempText = (TextView) rootView.findViewById(R.id.cancel_temp);
        saveTempText = (TextView) rootView.findViewById(R.id.save_temp);
        tempText = (TextView) rootView.findViewById(R.id.temp);

        limitsLayout = (LinearLayout) rootView.findViewById(R.id.temp_limits_lin);
        NumberPickerView lower_name = (NumberPickerView) rootView.findViewById(R.id.picker_name_min);
        minPicker = (NumberPickerView) rootView.findViewById(R.id.picker_min);
        NumberPickerView higher_name = (NumberPickerView) rootView.findViewById(R.id.picker_name_max);
        maxPicker = (NumberPickerView) rootView.findViewById(R.id.picker_max);

        enableText.setOnClickListener(this);
        disableText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        cancelTempText.setOnClickListener(this);
        saveTempText.setOnClickListener(this);

        minButton.setOnClickListener(this);
        maxButton.setOnClickListener(this);


        nameText.setText(title);
        // Titles are matched against localized strings, except the humidifier title, which is
        // compared with a fixed English string; a title matching none of the branches keeps the
        // default switch layout.
        if (ResourceUtil.getString(R.string.temp_limits).equals(title)) {
            switchLayout.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            saveTempLayout.setVisibility(View.VISIBLE);
            limitsLayout.setVisibility(View.VISIBLE);

            // The picker starts at the stored limit when it lies in 5 to 20, else at 10; for
            // example lowerLimit "3.0" becomes "3", falls outside and starts at 10. A limit that
            // is not an integer after trimming makes Integer.valueOf throw NumberFormatException.
            setupPicker(minPicker, 5, 20, Integer.valueOf(lowerLimit) >= 5
                    && Integer.valueOf(lowerLimit) <= 20 ? Integer.valueOf(lowerLimit) : 10);

            // The upper picker spans 20 to 50 and starts at 40 when the stored limit is outside
            // that range.
            setupPicker(maxPicker, 20, 50, Integer.valueOf(upperLimit) <= 50
                    && Integer.valueOf(upperLimit) >= 20 ? Integer.valueOf(upperLimit) : 40);
        }

        if (ResourceUtil.getString(R.string.temp_calibration).equals(title)) {
            switchLayout.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            calibrationLayout.setVisibility(View.VISIBLE);
            saveTempLayout.setVisibility(View.VISIBLE);
            tempText.setText(value);
            // The value must be an integer followed by ℃, such as "-2℃", which gives -2 as the
            // stepper start.
            tempValue = Integer.parseInt(value.replace("℃", ""));

        }

        if ("Humidifier calibration".equals(title)) {
            switchLayout.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            calibrationLayout.setVisibility(View.VISIBLE);
            saveTempLayout.setVisibility(View.VISIBLE);
            tempText.setText(value);
            tempValue = Integer.parseInt(value.replace("%", ""));

        }

        // For backlight the second option is relabelled automatic and its check image marks the
        // automatic state instead of closed; a value matching neither option leaves both images as
        // the layout defines them.
        if (ResourceUtil.getString(R.string.backlight_setting).equals(title)) {
            disableText.setText(ResourceUtil.getString(R.string.automatic));

            if (value.equals(ResourceUtil.getString(R.string.open))) {
                enableImage.setVisibility(View.VISIBLE);
                disableImage.setVisibility(View.INVISIBLE);
            } else {
                if (value.equals(ResourceUtil.getString(R.string.automatic))) {
                    enableImage.setVisibility(View.INVISIBLE);
                    disableImage.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (value.equals(ResourceUtil.getString(R.string.open))) {
                enableImage.setVisibility(View.VISIBLE);
                disableImage.setVisibility(View.INVISIBLE);
            } else {
                if (value.equals(ResourceUtil.getString(R.string.closed))) {
                    enableImage.setVisibility(View.INVISIBLE);
                    disableImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setupPicker(NumberPickerView picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    public void setListener(PlumbPopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cancel buttons only close the dialog, without notifying the listener.
            case R.id.cancel_plumb:
            case R.id.cancel_temp:
                Log.w("点击了取消", "111111");
                popup.dismiss();
                break;
            case R.id.enable_plumb:
                Log.w("点击了开启", "111111");
                // Without a listener the enable and disable buttons do nothing and the dialog
                // stays open.
                if (this.listener != null) {
                    Log.w("mListener", "111111");
                    this.listener.onEnable();
                    popup.dismiss();
                } else {
                    return;
                }
                break;
            case R.id.disable_plumb:
                Log.w("点击了关闭", "111111");
                if (this.listener != null) {
                    Log.w("mListener", "111111");
                    this.listener.onDisable();
                    popup.dismiss();
                } else {
                    return;
                }
                break;

            case R.id.temp_min:
                Log.w("点击了减少", "111111");
                // The value moves by one per tap and is clamped to ±8 for humidity and ±4 for
                // temperature; for example 4℃ plus one becomes 5 and is clamped back to 4. Each
                // button checks only the bound it moves toward.
                tempValue = tempValue - 1;
                if ("Humidifier calibration".equals(title)) {
                    if (tempValue < -8) {
                        tempValue = -8;
                    }
                    tempText.setText(tempValue + "%");
                } else {
                    if (tempValue < -4) {
                        tempValue = -4;
                    }
                    tempText.setText(tempValue + "℃");
                }
                break;

            case R.id.temp_max:
                Log.w("点击了增加", "111111");
                tempValue = tempValue + 1;
                if ("Humidifier calibration".equals(title)) {
                    if (tempValue > 8) {
                        tempValue = 8;
                    }
                    tempText.setText(tempValue + "%");
                } else {
                    if (tempValue > 4) {
                        tempValue = 4;
                    }
                    tempText.setText(tempValue + "℃");
                }
                break;

            case R.id.save_temp:
                Log.w("点击了确认", "111111");

                // For temperature limits the pickers' displayed contents are reported and the
                // dialog closes; with no listener this falls through to the check below, which
                // returns.
                if (ResourceUtil.getString(R.string.temp_limits).equals(title)) {
                    if (listener != null) {
                        listener.onSaveLimits(minPicker.getContentByCurrValue(), maxPicker.getContentByCurrValue());
                        popup.dismiss();
                        break;
                    }
                }

                if (this.listener != null) {
                    // The stepper text is sent with its unit, for example "3℃" or "-5%".
                    this.listener.onSave(tempText.getText().toString().trim());
                    popup.dismiss();
                } else {
                    return;
                }

                break;

            default:
                break;
        }


    }

    public interface PlumbPopupListener {

        void onEnable();

        void onDisable();

        void onSave(String temp);

        void onSaveLimits(String min, String max);
    }
}

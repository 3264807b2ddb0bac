/*
 * Lets the user pick a year, month, day, hour and minute on five scroll pickers, and hands the
 * result to a listener when the confirm button is pressed. The views are inflated once in the
 * constructor, but the pickers are filled on each show. The working TimeSlot is reset to the
 * current time, and the pickers are set up year first, then month, then day, because the day list
 * depends on both. Changing the month, or the year while February is chosen, rebuilds the day list
 * and clamps the day. Show and dismiss scale and fade the popup around its centre over 150 ms, and
 * the real close waits for the end of the hide animation.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.view.PickerView;

import model.TimeSlot;

import java.util.ArrayList;
import java.util.List;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import util.ResourceUtil;
import util.TimeUtil;
import util.WindowUtil;

public class TimePickerPopup extends PopupWindow {
    Activity activity;

    View contentView;


    LinearLayout container;

    private PickerView minutePicker;
    private PickerView hourPicker;
    private PickerView dayPicker;
    private PickerView monthPicker;
    private PickerView yearPicker;

    /**
     * Working date and time that every picker writes into. It is replaced by the current time on
     * each show and is the object passed to onTimeSet.
     */
    private TimeSlot time;
    private Button confirmButton;
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.btn_confirm) {
                // dismiss only starts the 150 ms hide animation, so the listener is called while
                // the popup is still fading out.
                dismiss();
                if(listener != null) {
                    listener.onTimeSet(time);
                }
            }
        }
    };

    private boolean dimBackground;

    private TimeSetListener listener;
    /**
     * Set when a show animation starts and cleared when it ends, so initPickers is skipped only
     * for a show call made during that animation.
     */
    private boolean isShown;
    /**
     * Prevents a second hide animation until the first has closed the window.
     */
    private boolean isDismissing;

    public TimePickerPopup(Activity activity, int width, int height) {
        super(activity);
        this.activity = activity;
        initViews();
        setWidth(width);
        setHeight(height);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation is set only where setElevation exists, Lollipop and later.
            setElevation(ResourceUtil.dpToPx(10.0F));
        }

    }

    private void initPickers(){
        // Reset on every show, so a reopened popup starts from now rather than from the last
        // choice.
        time = TimeUtil.getCurrentTime();

        setupYearPicker();

        setupMonthPicker();

        // Day setup follows year and month because its item count and clamp use both.
        setupDayPicker();

        setupHourPicker();

        setupMinutePicker();
    }

    private void animate(final View target, float starValue, float endValue, int duration, final boolean show) {
        ValueAnimator animator = ValueAnimator.ofFloat(starValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {
                float val = (float) value.getAnimatedValue();
                // The pivot is the measured centre, so the popup grows from its middle rather than
                // from a corner.
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(target.getMeasuredHeight() / 2);
                target.setScaleX(val);
                target.setScaleY(val);
                target.setAlpha(val);

                if(dimBackground){
                    // At full size the activity alpha is 1 - 0.5 = 0.5.
                    WindowUtil.setBackgroundAlpha(activity, 1-0.5f*val);
                }
            }
        });

        animator.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (!show) {
                    isDismissing = false;

                    // Reset even without dimming, so the activity is fully opaque after the popup
                    // closes.
                    WindowUtil.setBackgroundAlpha(activity, 1);
                    // Closes the real window directly; the overridden dismiss would start another
                    // animation instead.
                    TimePickerPopup.super.dismiss();
                } else {
                    // Clearing the flag lets the next show call reload the pickers.
                    isShown = false;

                }
            }
        });
        animator.start();
    }


    private String formatTwoDigits(int value) {
        // Values below 10 get a leading zero, so 5 becomes "05" while 12 and four-digit years pass
        // through unchanged. Pickers select by exact text, so every list entry and selection must
        // use this format.
        return value < 10 ? String.format("%02d", value) : String.valueOf(value);
    }

    private void setupDayPicker() {
        // The day count comes from TimeUtil for the current year and month.
        int days = TimeUtil.getDaysInMonth(time.year, time.month);

        List<String> dayList = new ArrayList<>();

        for (int i = 1; i <= days; i ++) {
            dayList.add(formatTwoDigits(i));
        }

        // Clamps a day past the end of the month: for example, day 31 moving into a 30-day month
        // becomes 30. A day equal to the count is rewritten to the same value.
        if(time.day >= days) {
            time.day = days;
        }

        dayPicker.setData(dayList);
        // Selection is by text, so the day is formatted the same way as the list entries.
        dayPicker.setSelected(formatTwoDigits(time.day));
        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Integer.valueOf drops the leading zero, so "07" becomes 7.
                time.day = Integer.valueOf(text);
                onTimeChanged();
            }
        });
    }

    private void setupHourPicker() {
        List<String> hourList = new ArrayList<>();

        // Hours run 0 to 23, 24 entries.
        for (int i = 0; i <= 23; i ++) {
            hourList.add(formatTwoDigits(i));
        }

        hourPicker.setData(hourList);
        hourPicker.setSelected(formatTwoDigits(time.hour));
        hourPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                time.hour = Integer.valueOf(text);
                onTimeChanged();
            }
        });
    }

    private void setupMinutePicker() {
        List<String> minuteList = new ArrayList<>();

        // Minutes run 0 to 59, 60 entries.
        for (int i = 0; i <= 59; i ++) {
            minuteList.add(formatTwoDigits(i));
        }

        minutePicker.setData(minuteList);
        minutePicker.setSelected(formatTwoDigits(time.minute));
        minutePicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {

                time.minute = Integer.valueOf(text);
                onTimeChanged();
            }
        });
    }

    private void setupMonthPicker() {
        List<String> monthList = new ArrayList<>();

        // Months run 1 to 12, so time.month is 1-based, which is what the February check in the
        // year listener relies on.
        for (int i = 1; i <= 12; i ++) {
            monthList.add(formatTwoDigits(i));
        }

        monthPicker.setData(monthList);
        monthPicker.setSelected(formatTwoDigits(time.month));
        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {

                time.month = Integer.valueOf(text);
                // A new month can have fewer days, so the day list is rebuilt and the day clamped
                // before the change is reported.
                setupDayPicker();

                onTimeChanged();
            }
        });
    }

    private void onTimeChanged() {

    }

    private void initViews() {

        // Inflated once here, while the picker contents are loaded later on each show.
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_time_setting, null);

        container = (LinearLayout) contentView.findViewById(R.id.ll_time_setting);

        yearPicker = (PickerView) findView(R.id.pv_year);
        monthPicker = (PickerView) findView(R.id.pv_month);
        dayPicker = (PickerView) findView(R.id.pv_day);
        hourPicker = (PickerView) findView(R.id.pv_hour);
        minutePicker = (PickerView) findView(R.id.pv_min);


        confirmButton = (Button) findView(R.id.btn_confirm);
        // The confirm listener checks for this button's id before acting.
        confirmButton.setOnClickListener(confirmClickListener);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public void setListener(TimeSetListener listener) {
        this.listener = listener;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }


    private void setupYearPicker() {

        List<String> yearList = new ArrayList<>();

        int currentYear = time.year;
        // For a current year Y the list runs from Y-10 up to Y+9, 20 entries, because end is
        // exclusive.
        int start = currentYear - 10;
        int end = currentYear + 10;

        for (int i = start; i < end; i ++) {
            yearList.add(formatTwoDigits(i));
        }

        yearPicker.setData(yearList);
        yearPicker.setSelected(formatTwoDigits(time.year));
        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                time.year = Integer.valueOf(text);
                // February's length depends on the year
                if(time.month == 2) {
                    setupDayPicker();
                }

                onTimeChanged();
            }
        });
    }


    @Override
    public void dismiss() {

        if (!isDismissing) {
            isDismissing = true;
            // Scales and fades the root from 1 to 0, and the window stays open until the animation
            // ends.
            animate(container.getRootView(), 1, 0, 150, false);
        }

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        // Pickers are rebuilt only when no show animation is running, and rebuilding resets time
        // to now.
        if (!isShown) {
            initPickers();
            isShown = true;
            animate(container.getRootView(), 0, 1, 150, true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        if (!isShown) {
            initPickers();
            isShown = true;
            animate(container.getRootView(), 0, 1, 150, true);
        }
    }

    public interface TimeSetListener {
        public void onTimeSet(TimeSlot time);
    }
}

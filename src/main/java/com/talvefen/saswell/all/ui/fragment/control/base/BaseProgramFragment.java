/*
 * Abstract fragment that drives a thermostat program-schedule screen: the presenter pushes text,
 * unit labels, the highlighted section and on/off state into fixed views through the
 * ThermostatView methods. User input flows back the other way: picker selections, section clicks,
 * temperature buttons, submit and the switch row all call presenter methods. Lifecycle hooks call
 * presenter.onResume on start, loadStatus whenever the fragment becomes visible, and refreshDevice
 * before teardown. Two pieces of shared state tie calls together: periodIcons, swapped by
 * showSettings and clearItems and read by setMaxValue, and the visibility of tvSubmit, which marks
 * an unsent edit. No view field is assigned in this class, so every one must be non-null before
 * these methods run.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.PickerView;

import app.control.presenter.ProgramPresenter;
import app.device.view.ThermostatView;

import java.util.List;

import util.ResourceUtil;
import util.ViewUtil;
import util.ToastUtil;

public abstract class BaseProgramFragment<P extends ProgramPresenter>
        extends BaseStatusBarFragment<P> implements ThermostatView {

    /**
     * Holds the device name: showName writes it and getDeviceName reads the displayed text back,
     * so what is on screen is the returned value.
     */
    TextView tvTemperature;
    /**
     * Separators for the fifth and sixth sections, shown only in the six-section layout.
     */
    View vDivider4, vDivider5;

    /*** 选择器 ****/
    PickerView pvHour, pvMin;

    /***
     * 编程开关
     */
    CheckBox cbProgramSwitch;
    RelativeLayout rlSetTemp;
    //编程打开
    LinearLayout llProgramContent;
    //关闭时显示
    TextView tvProgramIsClose;
    //点确认，发送数据
    public TextView tvSubmit;
    TextView tvSubmitNull;

    /*** 循环周期提示语
     * LLPROGRAM *****/
    LinearLayout llProgram1, llProgram2, llProgram3, llProgram4, llProgram5, llProgram6;
    /**
     * Text slots filled by the presenter, not in index order: showSubtitle writes 1, showIcon 2,
     * showTip 3, showWarning 4, showDescription 5, showNote 6.
     */
    TextView tvTemp1, tvTemp2, tvTemp3, tvTemp4, tvTemp5,
            tvTemp6;
    /**
     * Slots mapped by method: showFooter writes 1, showHeader 2, showLabel 3, showDetail 4,
     * showBadge 5, showHint 6.
     */
    TextView tvTime1, tvTime2, tvTime3, tvTime4, tvTime5, tvTime6;
    ImageView ivTemperatureUnit;
    /**
     * Section icons whose drawables and margins are reset each time showSettings or clearItems
     * switches the layout.
     */
    ImageView ivTime1, ivTime2, ivTime3, ivTime4, ivTime5, ivTime6;

    /**
     * Unit labels switched together between Celsius (hideCooling) and Fahrenheit (showSaveButton).
     */
    TextView tvTempUnit1, tvTempUnit2, tvTempUnit3, tvTempUnit4, tvTempUnit5, tvTempUnit6;

    /**
     * Displays periodIcons[max] as set by setMaxValue.
     */
    ImageView ivTimePeriod;
    LinearLayout llProgramMode;

    /*******
     * 循环周期对应的图标
     **********/
    protected int[] periodIcons = {
            R.drawable.wakeup_grey,
            R.drawable.out_home_grey,
            R.drawable.back_home_grey,
            R.drawable.out_home_grey,
            R.drawable.back_home_grey,
            R.drawable.sleep_grey
    };

    /**
     * Only four entries, so after clearItems any setMaxValue index above 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    protected int[] fourSectionIcons = {
            R.drawable.wakeup_grey,
            R.drawable.out_home_grey,
            R.drawable.back_home_grey,
            R.drawable.sleep_grey
    };

    /**
     * Same contents as the initial periodIcons, so six-section indexing (0 to 5) is valid before
     * either layout method runs.
     */
    protected int[] sixSectionIcons = {
            R.drawable.wakeup_grey,
            R.drawable.out_home_grey,
            R.drawable.back_home_grey,
            R.drawable.out_home_grey,
            R.drawable.back_home_grey,
            R.drawable.sleep_grey
    };

    @Override
    public boolean isSubmitVisible() {
        // Visible submit means an unsent change: picker selections and the temperature buttons
        // show it, and the submit click hides it again.
        return tvSubmit.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Presenter is resumed on every onStart, not only on first creation.
        presenter.onResume();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Status is reloaded each time the fragment becomes visible, so returning to the screen
        // refreshes the displayed schedule.
        presenter.loadStatus();
    }

    @Override
    public void setOptions(List<String> options) {
        // Minute picker gets its labels here; setMinValue then selects by index within this list.
        pvMin.setData(options);
    }

    @Override
    public void setMinValue(int value) {
        pvMin.setSelected(value);
    }

    @Override
    public void setProgress(int value) {
        // Despite the name, this selects an index in the hour picker populated by setItems.
        pvHour.setSelected(value);
    }

    @Override
    public void setItems(List<String> items) {
        pvHour.setData(items);
    }

    @Override
    public void showMessage(String msg) {
        setTitle2(msg);
    }

    @Override
    public void showHint(String msg) {
        tvTime6.setText(msg);
    }

    @Override
    public void setEditable(boolean enabled) {
        // Only sets the checkbox; content visibility is changed by hideAll and clearAll, not here.
        cbProgramSwitch.setChecked(enabled);
    }

    @Override
    public void showWarning(String warning) {
        tvTemp4.setText(warning);
    }

    /**
     * Each of the six selection methods highlights exactly one section row and clears the rest:
     * showHeating 1, showError 2, hideLoading3 3, showCooling 4, refreshView 5, resetState 6.
     */
    @Override
    public void showHeating() {
        /**** 选中模式图标 ***/
        llProgram1.setSelected(true);
        llProgram2.setSelected(false);
        llProgram3.setSelected(false);
        llProgram4.setSelected(false);
        llProgram5.setSelected(false);
        llProgram6.setSelected(false);
    }

    @Override
    public void hideHeating() {

    }

    @Override
    public void showCooling() {
        /**** 选中模式图标 ***/
        llProgram1.setSelected(false);
        llProgram2.setSelected(false);
        llProgram3.setSelected(false);
        llProgram4.setSelected(true);
        llProgram5.setSelected(false);
        llProgram6.setSelected(false);
    }

    @Override
    public void hideCooling() {
        ivTemperatureUnit.setImageResource(R.drawable.temp_c);
        tvTempUnit1.setText(R.string.centigrade_degree);
        tvTempUnit2.setText(R.string.centigrade_degree);
        tvTempUnit3.setText(R.string.centigrade_degree);
        tvTempUnit4.setText(R.string.centigrade_degree);
        tvTempUnit5.setText(R.string.centigrade_degree);
        tvTempUnit6.setText(R.string.centigrade_degree);
    }

    @Override
    public boolean isEnabled() {
        // Reads the switch state, which hideAll, clearAll and setEditable keep in step with the
        // shown content.
        return cbProgramSwitch.isChecked();
    }

    @Override
    public void showBadge(String value) {
        tvTime5.setText(value);
    }

    @Override
    public void showDetail(String value) {
        tvTime4.setText(value);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideAll() {
        Log.e("编程打开", "showProgramOn");
        // Shows the schedule content, hides the closed notice and checks the switch; clearAll
        // applies the exact reverse of all three.
        llProgramContent.setVisibility(View.VISIBLE);
        tvProgramIsClose.setVisibility(View.GONE);
        cbProgramSwitch.setChecked(true);
    }

    @Override
    public void clearAll() {
        Log.e("编程关闭", "showProgramOff");
        llProgramContent.setVisibility(View.GONE);
        tvProgramIsClose.setVisibility(View.VISIBLE);
        cbProgramSwitch.setChecked(false);
    }

    @Override
    public void setMaxValue(int max) {
        // Indexes whichever icon array is current, e.g. max 5 gives the sleep icon in six-section
        // mode but throws in four-section mode, where the array has length 4.
        ivTimePeriod.setImageResource(periodIcons[max]);
    }

    @Override
    public void showSettings() {//6个阶段
        // Six-section layout: rows 5 and 6 and their dividers become visible.
        llProgram5.setVisibility(View.VISIBLE);
        llProgram6.setVisibility(View.VISIBLE);
        vDivider4.setVisibility(View.VISIBLE);
        vDivider5.setVisibility(View.VISIBLE);

        // Six rows get 6dp top and bottom margins, while clearItems uses 12dp for four rows; left
        // 21dp and right 24dp stay the same.
        setSectionBounds(21, 6, 24, 6);

        ivTime1.setImageResource(R.drawable.selector_program_section_wakeup_bg);
        ivTime2.setImageResource(R.drawable.selector_program_section_outhome_bg);
        ivTime3.setImageResource(R.drawable.selector_program_section_backhome_bg);
        ivTime4.setImageResource(R.drawable.selector_program_section_outhome_bg);
        ivTime5.setImageResource(R.drawable.selector_program_section_backhome_bg);
        ivTime6.setImageResource(R.drawable.selector_program_section_sleep_bg);

        // Switching the array reference keeps later setMaxValue indexes aligned with the six
        // visible sections.
        periodIcons = sixSectionIcons;
    }

    @Override
    public void clearItems() {//4个阶段
        // Four-section layout hides rows 5 and 6; their icons keep their old drawables but are not
        // visible.
        llProgram5.setVisibility(View.GONE);
        llProgram6.setVisibility(View.GONE);
        vDivider4.setVisibility(View.GONE);
        vDivider5.setVisibility(View.GONE);

        setSectionBounds(21, 12, 24, 12);

        ivTime1.setImageResource(R.drawable.selector_program_section_wakeup_bg);
        ivTime2.setImageResource(R.drawable.selector_program_section_outhome_bg);
        ivTime3.setImageResource(R.drawable.selector_program_section_backhome_bg);
        // The fourth icon becomes the sleep icon because it is now the last section, matching
        // fourSectionIcons[3].
        ivTime4.setImageResource(R.drawable.selector_program_section_sleep_bg);

        // From now on setMaxValue accepts only indexes 0 to 3.
        periodIcons = fourSectionIcons;

    }

    @Override
    public void refreshView() {
        llProgram1.setSelected(false);
        llProgram2.setSelected(false);
        llProgram3.setSelected(false);
        llProgram4.setSelected(false);
        llProgram5.setSelected(true);
        llProgram6.setSelected(false);
    }

    @Override
    public void showTip(String msg) {
        tvTemp3.setText(msg);
    }

    @Override
    public void resetState() {
        llProgram1.setSelected(false);
        llProgram2.setSelected(false);
        llProgram3.setSelected(false);
        llProgram4.setSelected(false);
        llProgram5.setSelected(false);
        llProgram6.setSelected(true);
    }

    @Override
    public void showLoading3() {
        // Hides the mode row; nothing in this class makes it visible again.
        llProgramMode.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading3() {
        /**** 选中模式图标 ***/
        llProgram1.setSelected(false);
        llProgram2.setSelected(false);
        llProgram3.setSelected(true);
        llProgram4.setSelected(false);
        llProgram5.setSelected(false);
        llProgram6.setSelected(false);
    }

    @Override
    public void showFooter(String selection) {
        tvTime1.setText(selection);
    }

    @Override
    public void showSaveButton() {
        // Switches the big unit icon and all six labels to Fahrenheit together, the counterpart of
        // hideCooling.
        ivTemperatureUnit.setImageResource(R.drawable.temp_f);
        tvTempUnit1.setText(R.string.fahrenheit_degree);
        tvTempUnit2.setText(R.string.fahrenheit_degree);
        tvTempUnit3.setText(R.string.fahrenheit_degree);
        tvTempUnit4.setText(R.string.fahrenheit_degree);
        tvTempUnit5.setText(R.string.fahrenheit_degree);
        tvTempUnit6.setText(R.string.fahrenheit_degree);
    }

    @Override
    public void hideSaveButton() {
    }

    @Override
    public void showIcon(String scheduleType) {
        tvTemp2.setText(scheduleType);
    }

    @Override
    public void showLabel(String value) {
        tvTime3.setText(value);
    }

    @Override
    public void showSubtitle(String value) {
        tvTemp1.setText(value);
    }

    @Override
    public void showHeader(String value) {
        tvTime2.setText(value);
    }

    @Override
    public String getDeviceName() {
        // Returns whatever text the name view currently shows, so it reflects the last showName
        // call.
        return tvTemperature.getText().toString();
    }

    @Override
    public void showDescription(String summary) {
        tvTemp5.setText(summary);
    }

    @Override
    public void showName(String value) {
        tvTemperature.setText(value);
    }

    @Override
    public void showNote(String intro) {
        tvTemp6.setText(intro);
    }

    @Override
    public void showError() {
        /**** 选中模式图标 ***/
        llProgram1.setSelected(false);
        llProgram2.setSelected(true);
        llProgram3.setSelected(false);
        llProgram4.setSelected(false);
        llProgram5.setSelected(false);
        llProgram6.setSelected(false);
    }

    @Override
    protected String getTitle2() {
        return ResourceUtil.getString(R.string.program_title_text);
    }

    public Activity getHostActivity() {
        // Exposes the superclass activity field to callers outside the fragment.
        return activity;
    }

    /**
     * refreshDevice runs before super.onDestroy, while the fragment and its presenter are still
     * intact.
     */
    @Override
    public void onDestroy() {
        //退出前刷新一下
        presenter.refreshDevice();
        super.onDestroy();
    }

    /**
     * Converts each dp value to pixels and applies the same four margins to all six section icons,
     * including those hidden in four-section mode.
     */
    private void setSectionBounds(int left, int top, int right, int bottom) {
        ViewUtil.setMargins(ivTime1,
                ResourceUtil.dpToPx(left),
                ResourceUtil.dpToPx(top),
                ResourceUtil.dpToPx(right),
                ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime2,
                ResourceUtil.dpToPx(left),
                ResourceUtil.dpToPx(top),
                ResourceUtil.dpToPx(right),
                ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime3,
                ResourceUtil.dpToPx(left),
                ResourceUtil.dpToPx(top),
                ResourceUtil.dpToPx(right),
                ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime4,
                ResourceUtil.dpToPx(left),
                ResourceUtil.dpToPx(top),
                ResourceUtil.dpToPx(right),
                ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime5,
                ResourceUtil.dpToPx(left),
                ResourceUtil.dpToPx(top),
                ResourceUtil.dpToPx(right),
                ResourceUtil.dpToPx(bottom));
        ViewUtil.setMargins(ivTime6,
                ResourceUtil.dpToPx(left),
                ResourceUtil.dpToPx(top),
                ResourceUtil.dpToPx(right),
                ResourceUtil.dpToPx(bottom));

    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // Both pickers pass the selected label text, not its index, to the presenter and reveal
        // submit so the change can be sent.
        pvHour.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                tvSubmit.setVisibility(View.VISIBLE);
                presenter.setHourValue(text);
            }
        });
        pvMin.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                tvSubmit.setVisibility(View.VISIBLE);
                presenter.setMinuteValue(text);
            }
        });
    }

    /**
     * Section clicks only ask the presenter to switch; the highlighting arrives later through the
     * selection methods. Temperature buttons also reveal submit, section clicks do not.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            /**** 选中模式图标 ***/
            case R.id.ll_program_1:
                presenter.switchTab1();
                break;
            case R.id.ll_program_2:
                presenter.switchTab2();
                break;
            case R.id.ll_program_3:
                presenter.switchTab3();
                break;
            case R.id.ll_program_4:
                presenter.switchTab4();
                break;
            case R.id.ll_program_5:
                presenter.switchTab5();
                break;
            case R.id.ll_program_6:
                presenter.switchTab6();
                break;
            case R.id.iv_temperature_min:
                tvSubmit.setVisibility(View.VISIBLE);
                presenter.decreaseTemp();
                break;
            case R.id.iv_temperature_add:
                tvSubmit.setVisibility(View.VISIBLE);
                presenter.increaseTemp();
                break;
            case R.id.iv_title_back:
                // The back button calls the presenter's refreshView, not this fragment's method of
                // the same name.
                presenter.refreshView();
                break;
            case R.id.tv_submit:
                // The sending toast is queued on the handler, then submit is hidden so
                // isSubmitVisible reports false before presenter.submit runs.
                sendHandler.sendEmptyMessage(1);
                tvSubmit.setVisibility(View.GONE);
                presenter.submit();
                break;
            case R.id.rl_program_switch:
                //开关点击
                presenter.toggleProgram();
                break;
            default:
                break;
        }
    }

    /***
     * 提示正在发送数据
     **/
    Handler sendHandler = new Handler() {
        // Shows the sending toast for any message; the message code is not inspected.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.show(ResourceUtil.getString(R.string.sending_data));
        }
    };

}

/*
 * Shows one of three selection popups, chosen by mode: 1 lists heating and cooling modes with two
 * dividers, 2 lists fan speeds, and 3 lists history and program entries. initView runs from the
 * BasePopup constructor. It inflates the layout for the mode, stores that layout's rows and wires
 * one shared click listener. Mode clicks go to primaryModel and fan clicks go to secondaryModel.
 * Mode 3 clicks go to a separate MoreCallback that is not one of the generic slots. Callers mark
 * the current choice with the select methods and trim the mode list with showHeatCoolModes or
 * showAllModes.
 */
package app.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

public class ThermostatPopup extends BasePopup<ThermostatPopup.ThermostatModeCallback, ThermostatPopup.ThermostatFanCallback> {

    private TextView heatView;
    private TextView coolView;
    private TextView waterHeatView;
    private TextView hybridHeatView;
    private TextView autoView;
    private TextView highView;
    private TextView middleView;
    private TextView lowView;
    /**
     * History and program rows exist only in mode 3.
     */
    private TextView historyView;
    private TextView programView;
    /**
     * Dividers above the water and hybrid rows; they are hidden and shown together with those
     * rows.
     */
    private View waterHeatDivider;
    private View hybridHeatDivider;

    /**
     * Receives mode 3 clicks. It is set through setMoreCallback and has no initializer, so the
     * constructor-time initView does not conflict with it.
     */
    private MoreCallback moreCallback;

    public ThermostatPopup(Activity context, int mode, int width, int height) {
        super(context, mode, width, height);
    }

    @Override
    protected void initView() {
        // activity is already assigned by the BasePopup constructor at this point.
        inflater = LayoutInflater.from(activity);
        ThermostatClickListener clickListener = new ThermostatClickListener();
        switch (mode) {
            case 1: {
                contentView = inflater.inflate(R.layout.popup_922_fch_mode, null);
                rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_mode_edit_922_fch);
                heatView = (TextView) findView(R.id.tv_mode_edit_heat_922_fch);
                coolView = (TextView) findView(R.id.tv_mode_edit_cool_922_fch);
                waterHeatView = (TextView) findView(R.id.tv_mode_edit_water_heat_922_fch);
                hybridHeatView = (TextView) findView(R.id.tv_mode_edit_hybrid_heat_922_fch);
                waterHeatDivider = findView(R.id.v_water_heat_top_divider);
                hybridHeatDivider = findView(R.id.v_hybrid_heat_top_divider);
                heatView.setOnClickListener(clickListener);
                coolView.setOnClickListener(clickListener);
                waterHeatView.setOnClickListener(clickListener);
                hybridHeatView.setOnClickListener(clickListener);
                break;
            }
            case 2: {
                contentView = inflater.inflate(R.layout.popup_922_fch_fan, null);
                rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_fan_edit_922_fch);
                autoView = (TextView) findView(R.id.tv_fan_edit_auto_922_fch);
                highView = (TextView) findView(R.id.tv_fan_edit_high_922_fch);
                middleView = (TextView) findView(R.id.tv_fan_edit_middle_922_fch);
                lowView = (TextView) findView(R.id.tv_fan_edit_low_922_fch);
                autoView.setOnClickListener(clickListener);
                highView.setOnClickListener(clickListener);
                middleView.setOnClickListener(clickListener);
                lowView.setOnClickListener(clickListener);
                break;
            }
            case 3: {
                //3 mode refers to more icon
                contentView = inflater.inflate(R.layout.popup_922_fch_more, null);
                rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_more_edit_922_fch);
                historyView = (TextView) findView(R.id.tv_more_edit_history_922_fch);
                programView = (TextView) findView(R.id.tv_more_edit_program_922_fch);
                historyView.setOnClickListener(clickListener);
                programView.setOnClickListener(clickListener);
                break;
            }
        }
    }

    public void setMoreCallback(MoreCallback callback) {
        this.moreCallback = callback;
    }

    /**
     * Only the label changes; a click on this row still calls onHybridHeat. Valid in mode 1 only.
     */
    public void setHybridCoolText() {
        hybridHeatView.setText(R.string.hybrid_cool_mode);
    }

    /**
     * Valid in mode 2 only; exactly one speed ends up selected.
     */
    public void selectAuto() {
        autoView.setSelected(true);
        highView.setSelected(false);
        middleView.setSelected(false);
        lowView.setSelected(false);
    }

    public void selectHigh() {
        autoView.setSelected(false);
        highView.setSelected(true);
        middleView.setSelected(false);
        lowView.setSelected(false);
    }

    public void selectLow() {
        autoView.setSelected(false);
        highView.setSelected(false);
        middleView.setSelected(false);
        lowView.setSelected(true);
    }

    public void selectMiddle() {
        autoView.setSelected(false);
        highView.setSelected(false);
        middleView.setSelected(true);
        lowView.setSelected(false);
    }

    /**
     * Each divider is hidden along with its row so no stray line is left, which leaves only heat
     * and cool visible. Valid in mode 1 only.
     */
    public void showHeatCoolModes() {
        heatView.setVisibility(View.VISIBLE);
        coolView.setVisibility(View.VISIBLE);
        waterHeatView.setVisibility(View.GONE);
        hybridHeatView.setVisibility(View.GONE);
        waterHeatDivider.setVisibility(View.GONE);
        hybridHeatDivider.setVisibility(View.GONE);
    }
    //show all modes
    public void showAllModes() {
        heatView.setVisibility(View.VISIBLE);
        coolView.setVisibility(View.VISIBLE);
        waterHeatView.setVisibility(View.VISIBLE);
        hybridHeatView.setVisibility(View.VISIBLE);
        waterHeatDivider.setVisibility(View.VISIBLE);
        hybridHeatDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Valid in mode 1 only; marks cool and clears the other three rows.
     */
    public void selectCool() {
        heatView.setSelected(false);
        coolView.setSelected(true);
        waterHeatView.setSelected(false);
        hybridHeatView.setSelected(false);
    }

    public void selectHeat() {
        heatView.setSelected(true);
        coolView.setSelected(false);
        waterHeatView.setSelected(false);
        hybridHeatView.setSelected(false);
    }

    public void selectHybridHeat() {
        heatView.setSelected(false);
        coolView.setSelected(false);
        waterHeatView.setSelected(false);
        hybridHeatView.setSelected(true);
    }

    public void selectWaterHeat() {
        heatView.setSelected(false);
        coolView.setSelected(false);
        waterHeatView.setSelected(true);
        hybridHeatView.setSelected(false);
    }

    private class ThermostatClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the current mode's callback is checked, since the switch can only receive ids
            // from that mode's layout.
            if (mode == 1) {
                if (primaryModel == null) {
                    return;
                }
            } else if (mode == 2) {
                if (secondaryModel == null) {
                    return;
                }
            } else if (mode == 3) {
                if (moreCallback == null) {
                    return;
                }
            }
            // Each id belongs to a single row, so one switch serves all three layouts.
            switch (v.getId()) {
                case R.id.tv_mode_edit_heat_922_fch:
                    primaryModel.onHeat();
                    break;
                case R.id.tv_mode_edit_cool_922_fch:
                    primaryModel.onCool();
                    break;
                case R.id.tv_mode_edit_water_heat_922_fch:
                    primaryModel.onWaterHeat();
                    break;
                case R.id.tv_mode_edit_hybrid_heat_922_fch:
                    primaryModel.onHybridHeat();
                    break;
                case R.id.tv_fan_edit_auto_922_fch:
                    secondaryModel.onAuto();
                    break;
                case R.id.tv_fan_edit_high_922_fch:
                    secondaryModel.onHigh();
                    break;
                case R.id.tv_fan_edit_middle_922_fch:
                    secondaryModel.onMiddle();
                    break;
                case R.id.tv_fan_edit_low_922_fch:
                    secondaryModel.onLow();
                    break;
                case R.id.tv_more_edit_history_922_fch:
                    moreCallback.onHistory();
                    break;
                case R.id.tv_more_edit_program_922_fch:
                    moreCallback.onProgram();
                    break;
            }
        }
    }

    /**
     * Typed into BasePopup's secondary slot; receives fan-speed clicks.
     */
    public interface ThermostatFanCallback extends SecondaryModel {
        void onAuto();

        void onLow();

        void onHigh();

        void onMiddle();
    }

    /**
     * Typed into the primary slot; receives clicks on the four mode rows.
     */
    public interface ThermostatModeCallback extends PrimaryModel {
        void onHeat();

        void onCool();

        void onHybridHeat();

        void onWaterHeat();
    }

    /**
     * Not tied to a generic slot; set through setMoreCallback.
     */
    public interface MoreCallback {
        void onHistory();

        void onProgram();
    }
}

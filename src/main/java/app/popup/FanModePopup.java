/*
 * Shows one of two selection popups, chosen by mode: 1 lists four heating and cooling modes, and 2
 * lists four fan speeds. initView runs from the BasePopup constructor. It inflates the layout for
 * the mode, stores rootLayout and that mode's four rows, and attaches one shared click listener to
 * them. A click is forwarded by view id to primaryModel for mode rows or to secondaryModel for fan
 * rows; the popup does not close itself. Each select method marks exactly one row of its group as
 * selected and clears the other three.
 */
package app.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

public class FanModePopup extends BasePopup<FanModePopup.FanModeHeatCallback, FanModePopup.FanModeFanCallback> {

    /**
     * Rows are filled only for the current mode; the other group's fields stay null.
     */
    private TextView heatView;
    private TextView coolView;
    private TextView waterHeatView;
    private TextView hybridHeatView;
    private TextView autoView;
    private TextView highView;
    private TextView middleView;
    private TextView lowView;

    /**
     * The layout is chosen once, inside this constructor, so mode must already be 1 or 2 here.
     */
    public FanModePopup(Activity context, int mode, int width, int height) {
        super(context, mode, width, height);
    }
    @Override
    protected void initView() {
        // activity can be used because BasePopup assigns it before calling initView.
        inflater = LayoutInflater.from(activity);
        FanModeClickListener clickListener = new FanModeClickListener();
        switch (mode) {
            case 1: {
                contentView = inflater.inflate(R.layout.popup_810_fch_mode, null);
                rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_mode_edit_810_fch);
                heatView = (TextView) findView(R.id.tv_mode_edit_heat_810_fch);
                coolView = (TextView) findView(R.id.tv_mode_edit_cool_810_fch);
                waterHeatView = (TextView) findView(R.id.tv_mode_edit_water_heat_810_fch);
                hybridHeatView = (TextView) findView(R.id.tv_mode_edit_hybrid_heat_810_fch);
                heatView.setOnClickListener(clickListener);
                coolView.setOnClickListener(clickListener);
                waterHeatView.setOnClickListener(clickListener);
                hybridHeatView.setOnClickListener(clickListener);
                break;
            }
            case 2: {
                contentView = inflater.inflate(R.layout.popup_810_fch_fan, null);
                rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_fan_edit_810_fch);
                autoView = (TextView) findView(R.id.tv_fan_edit_auto_810_fch);
                highView = (TextView) findView(R.id.tv_fan_edit_high_810_fch);
                middleView = (TextView) findView(R.id.tv_fan_edit_middle_810_fch);
                lowView = (TextView) findView(R.id.tv_fan_edit_low_810_fch);
                autoView.setOnClickListener(clickListener);
                highView.setOnClickListener(clickListener);
                middleView.setOnClickListener(clickListener);
                lowView.setOnClickListener(clickListener);
                break;
            }
        }
    }

    /**
     * Fan-speed methods work only in mode 2; in mode 1 these fields are null and the call throws
     * NullPointerException.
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
        middleView.setSelected( false);
        lowView.setSelected(false);
    }

    public void selectLow() {
        autoView.setSelected(false);
        highView.setSelected(false);
        middleView.setSelected( false);
        lowView.setSelected(true);
    }

    public void selectMiddle() {
        autoView.setSelected(false);
        highView.setSelected(false);
        middleView.setSelected(true);
        lowView.setSelected(false);
    }

    /**
     * Mode methods work only in mode 1; in mode 2 these fields are null.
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

    private class FanModeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the current mode's callback is checked, because a click can only come from rows
            // of that mode's layout.
            if(mode == 1){
                if (primaryModel == null){
                    return;
                }
            }else if (mode == 2){
                if(secondaryModel == null){
                    return;
                }
            }
            // Each id belongs to a single row, so one switch serves both layouts; any other id is
            // ignored.
            switch (v.getId()) {
                case R.id.tv_mode_edit_heat_810_fch:
                    primaryModel.onHeat();
                    break;
                case R.id.tv_mode_edit_cool_810_fch:
                    primaryModel.onCool();
                    break;
                case R.id.tv_mode_edit_water_heat_810_fch:
                    primaryModel.onWaterHeat();
                    break;
                case R.id.tv_mode_edit_hybrid_heat_810_fch:
                    primaryModel.onHybridHeat();
                    break;
                case R.id.tv_fan_edit_auto_810_fch:
                    secondaryModel.onAuto();
                    break;
                case R.id.tv_fan_edit_high_810_fch:
                    secondaryModel.onHigh();
                    break;
                case R.id.tv_fan_edit_middle_810_fch:
                    secondaryModel.onMiddle();
                    break;
                case R.id.tv_fan_edit_low_810_fch:
                    secondaryModel.onLow();
                    break;
            }
        }
    }
    /**
     * Typed into BasePopup's secondary slot; receives fan-speed clicks from mode 2.
     */
    public interface FanModeFanCallback extends SecondaryModel{
        void onAuto();

        void onLow();

        void onHigh();

        void onMiddle();
    }

    /**
     * Typed into the primary slot; receives clicks on the four mode rows of mode 1.
     */
    public interface FanModeHeatCallback extends PrimaryModel {
        void onHeat();

        void onCool();

        void  onHybridHeat();

        void onWaterHeat();
    }

}

/*
 * Shows either a mode picker or a fan picker in a popup, chosen by the mode passed to the
 * constructor. initView reads mode, inflates the matching layout, binds its rows and gives them
 * all one ClickHandler. ClickHandler turns a tap into a call on primaryModel (a ModeCallback) or
 * secondaryModel (a FanCallback). The selectXxx methods mark one row as selected, and the showXxx
 * methods choose which mode rows are visible. Mode-row methods need a popup built with mode 1, and
 * fan-row methods need mode 2, because only the matching fields are ever bound.
 */
package app.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

/**
 * The two type arguments fix the listener types, so primaryModel is a ModeCallback that gets mode
 * taps and secondaryModel is a FanCallback that gets fan taps.
 */
public class FanModePopup2 extends BasePopup<FanModePopup2.ModeCallback, FanModePopup2.FanCallback> {
    /**
     * These five rows and the two dividers are bound only in case 1 of initView. In a mode-2 popup
     * they stay null, so every mode method below needs a popup built with mode 1.
     */
    private TextView autoModeText;
    private TextView coolModeText;
    private TextView offModeText;
    private TextView heatModeText;
    private TextView emerModeText;
    private View autoDivider;
    private View emerDivider;
    /**
     * Bound only in case 2 of initView, so selectFanAuto and selectFanOn need a popup built with
     * mode 2.
     */
    private TextView fanOnText;
    private TextView fanAutoText;

    /**
     * mode 1 is the mode picker, 2 the fan picker.
     */
    public FanModePopup2(Activity activity, int mode, int width, int height) {
        super(activity, mode, width, height);
    }


    @Override
    protected void initView() {
        inflater = LayoutInflater.from(activity);
        // A single listener serves every row in either layout and tells the rows apart by view id
        // in onClick.
        ClickHandler clickHandler = new ClickHandler();
        // 1 = mode picker, 2 = fan picker
        switch (mode) {
            case 1:
                // The layout is inflated with no parent view. A mode other than 1 or 2 matches no
                // case, so no layout is inflated and no listeners are set.
                contentView = inflater.inflate(R.layout.popup_utk6000_mode, null);
                rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_mode_edit_am_ahu_utk_6000);
                autoModeText = (TextView) findView(R.id.tv_mode_auto_am_ahu_utk_6000);
                coolModeText = (TextView) findView(R.id.tv_mode_cool_am_ahu_utk_6000);
                offModeText = (TextView) findView(R.id.tv_mode_off_am_ahu_utk_6000);
                heatModeText = (TextView) findView(R.id.tv_mode_heat_am_ahu_utk_6000);
                emerModeText = (TextView) findView(R.id.tv_mode_emer_am_ahu_utk_6000);
                autoDivider = findView(R.id.v_auto_bottom_divider);
                emerDivider = findView(R.id.v_emer_top_divider);

                autoModeText.setOnClickListener(clickHandler);
                coolModeText.setOnClickListener(clickHandler);
                offModeText.setOnClickListener(clickHandler);
                heatModeText.setOnClickListener(clickHandler);
                emerModeText.setOnClickListener(clickHandler);
                break;
            case 2:
                contentView = inflater.inflate(R.layout.popup_utk6000_fan, null);
                rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_fan_edit_am_ahu_utk_6000);
                fanOnText = (TextView) findView(R.id.tv_fan_on_am_ahu_utk_6000);
                fanAutoText = (TextView) findView(R.id.tv_fan_auto_am_ahu_utk_6000);

                fanOnText.setOnClickListener(clickHandler);
                fanAutoText.setOnClickListener(clickHandler);
                break;


        }
    }

    /**
     * Both setters run so that the row selected before is cleared and exactly one of the two fan
     * rows ends up selected.
     */
    public void selectFanAuto() {
        fanAutoText.setSelected(true);
        fanOnText.setSelected(false);
    }

    public void selectFanOn() {
        fanAutoText.setSelected(false);
        fanOnText.setSelected(true);
    }

    /**
     * Each show method sets all seven views, so the presets can be applied in any order without
     * leftovers from an earlier call. Each divider hides with its own row: autoDivider with the
     * auto row and emerDivider with the emergency row.
     */
    public void showAllModes() {
        autoModeText.setVisibility(View.VISIBLE);
        coolModeText.setVisibility(View.VISIBLE);
        offModeText.setVisibility(View.VISIBLE);
        heatModeText.setVisibility(View.VISIBLE);
        emerModeText.setVisibility(View.VISIBLE);
        autoDivider.setVisibility(View.VISIBLE);
        emerDivider.setVisibility(View.VISIBLE);
    }

    public void showModesNoAuto() {
        autoModeText.setVisibility(View.GONE);
        coolModeText.setVisibility(View.VISIBLE);
        offModeText.setVisibility(View.VISIBLE);
        heatModeText.setVisibility(View.VISIBLE);
        emerModeText.setVisibility(View.VISIBLE);
        autoDivider.setVisibility(View.GONE);
        emerDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Each selectMode method sets all five rows, true for its own row and false for the other
     * four, so exactly one mode looks selected whatever was selected before.
     */
    public void selectModeAuto() {
        offModeText.setSelected(false);
        heatModeText.setSelected(false);
        coolModeText.setSelected(false);
        autoModeText.setSelected(true);
        emerModeText.setSelected(false);
    }

    public void selectModeCool() {
        offModeText.setSelected(false);
        heatModeText.setSelected(false);
        coolModeText.setSelected(true);
        autoModeText.setSelected(false);
        emerModeText.setSelected(false);
    }

    public void selectModeEmer() {
        offModeText.setSelected(false);
        heatModeText.setSelected(false);
        coolModeText.setSelected(false);
        autoModeText.setSelected(false);
        emerModeText.setSelected(true);
    }

    public void selectModeHeat() {
        offModeText.setSelected(false);
        heatModeText.setSelected(true);
        coolModeText.setSelected(false);
        autoModeText.setSelected(false);
        emerModeText.setSelected(false);
    }

    public void selectModeOff() {
        offModeText.setSelected(true);
        heatModeText.setSelected(false);
        coolModeText.setSelected(false);
        autoModeText.setSelected(false);
        emerModeText.setSelected(false);
    }

    public void showModesNoEmer() {
        autoModeText.setVisibility(View.VISIBLE);
        coolModeText.setVisibility(View.VISIBLE);
        offModeText.setVisibility(View.VISIBLE);
        heatModeText.setVisibility(View.VISIBLE);
        emerModeText.setVisibility(View.GONE);
        autoDivider.setVisibility(View.VISIBLE);
        emerDivider.setVisibility(View.GONE);
    }

    public void showModesNoAutoEmer() {
        autoModeText.setVisibility(View.GONE);
        coolModeText.setVisibility(View.VISIBLE);
        offModeText.setVisibility(View.VISIBLE);
        heatModeText.setVisibility(View.VISIBLE);
        emerModeText.setVisibility(View.GONE);
        autoDivider.setVisibility(View.GONE);
        emerDivider.setVisibility(View.GONE);
    }

    private class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The null check covers only the model for the current layout. A mode-1 popup has only
            // the mode rows wired, and all of them call primaryModel; a mode-2 popup has only the
            // fan rows, which call secondaryModel. So the calls below never reach the model that
            // went unchecked, and taps made before a model is set are dropped.
            if (mode == 1) {
                if (primaryModel == null) {
                    return;
                }
            } else if (mode == 2) {
                if (secondaryModel == null) {
                    return;
                }
            }
            // Ids from both layouts share one switch, and an id not listed does nothing.
            switch (v.getId()) {
                case R.id.tv_mode_auto_am_ahu_utk_6000:
                    primaryModel.onModeAuto();
                    break;
                case R.id.tv_mode_cool_am_ahu_utk_6000:
                    primaryModel.onModeCool();
                    break;
                case R.id.tv_mode_heat_am_ahu_utk_6000:
                    primaryModel.onModeHeat();
                    break;
                case R.id.tv_mode_off_am_ahu_utk_6000:
                    primaryModel.onModeOff();
                    break;
                case R.id.tv_mode_emer_am_ahu_utk_6000:
                    primaryModel.onModeEmer();
                    break;
                case R.id.tv_fan_on_am_ahu_utk_6000:
                    secondaryModel.onFanOn();
                    break;
                case R.id.tv_fan_auto_am_ahu_utk_6000:
                    secondaryModel.onFanAuto();
                    break;
            }
        }
    }

    /**
     * The caller implements this to learn which mode row was tapped, with one method per row.
     */
    public interface ModeCallback extends BasePopup.PrimaryModel {
        void onModeOff();
        void onModeAuto();
        void onModeCool();
        void onModeHeat();
        void onModeEmer();
    }

    /**
     * The caller implements this to learn which of the two fan rows was tapped.
     */
    public interface FanCallback extends BasePopup.SecondaryModel {

        void onFanOn();

        void onFanAuto();
    }
}

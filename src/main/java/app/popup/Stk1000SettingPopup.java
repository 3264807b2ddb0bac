/*
 * Builds one of two option menus, chosen by the mode given to the constructor. Mode 1 gives a
 * four-option operating-mode menu (off, cool, heat, auto), and mode 2 gives a two-option fan menu
 * (on, auto). All taps go to one shared click listener, which sends mode options to the first
 * listener type and fan options to the second, by view id. Only the views of the chosen menu are
 * created. So the mode select methods and setAutoVisible work only with mode 1, and the fan select
 * methods only with mode 2.
 */
package app.popup;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

public class Stk1000SettingPopup extends BasePopup<Stk1000SettingPopup.ModeOptionListener, Stk1000SettingPopup.FanOptionListener> {
    private TextView offView;
    private TextView coolView;
    private TextView heatView;
    private TextView autoModeView;

    private TextView fanOnView;
    private TextView fanAutoView;

    public Stk1000SettingPopup(Activity activity, int mode, int width, int height) {
        // All arguments go to the inherited constructor, and the option views of this class are
        // assigned only in initView.
        super(activity, mode, width, height);
    }

    // mode 1 shows the operating mode options, mode 2 the fan options
    @Override
    protected void initView() {
        // inflater, contentView and rootLayout are inherited fields that this method fills in.
        inflater = LayoutInflater.from(activity);
        OptionClickListener optionClickListener = new OptionClickListener();
        // Any mode other than 1 or 2 inflates nothing, which leaves every option view null.
        if (mode == 1) {
            contentView = inflater.inflate(R.layout.popup_stk1000_mode, null);

            rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_mode_edit_am_1000);

            offView = (TextView) findView(R.id.tv_mode_edit_off_am_1000);
            coolView = (TextView) findView(R.id.tv_mode_edit_cool_am_1000);
            heatView = (TextView) findView(R.id.tv_mode_edit_heat_am_1000);
            autoModeView = (TextView) findView(R.id.tv_mode_edit_auto_am_1000);

            offView.setOnClickListener(optionClickListener);
            coolView.setOnClickListener(optionClickListener);
            heatView.setOnClickListener(optionClickListener);
            autoModeView.setOnClickListener(optionClickListener);

        } else if (mode == 2) {
            contentView = inflater.inflate(R.layout.popup_stk1000_fan, null);

            rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_fan_edit_am_1000);

            fanOnView = (TextView) findView(R.id.tv_fan_edit_on_am_1000);
            fanAutoView = (TextView) findView(R.id.tv_fan_edit_auto_am_1000);

            fanOnView.setOnClickListener(optionClickListener);
            fanAutoView.setOnClickListener(optionClickListener);
        }
    }

    /**
     * Only the string "0" hides the auto option; any other value leaves its visibility unchanged,
     * so this never shows it again. The argument must not be null, since equals is called on it.
     */
    public void setAutoVisible(String isShowAuto){
        Log.e("TAG", "isShowAuto: " + isShowAuto );
        if(isShowAuto.equals("0")){
            autoModeView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs mode 1; it leaves exactly one mode option selected.
     */
    public void selectModeOff() {
        offView.setSelected(true);
        coolView.setSelected(false);
        heatView.setSelected(false);
        autoModeView.setSelected(false);
    }

    public void selectModeCool() {
        offView.setSelected(false);
        coolView.setSelected(true);
        heatView.setSelected(false);
        autoModeView.setSelected(false);
    }

    public void selectModeHeat() {
        offView.setSelected(false);
        coolView.setSelected(false);
        heatView.setSelected(true);
        autoModeView.setSelected(false);
    }

    public void selectModeAuto() {
        offView.setSelected(false);
        coolView.setSelected(false);
        heatView.setSelected(false);
        autoModeView.setSelected(true);
    }

    /**
     * Needs mode 2; the two fan options are selected exclusively.
     */
    public void selectFanOn() {
        fanOnView.setSelected(true);
        fanAutoView.setSelected(false);
    }

    public void selectFanAuto() {
        fanOnView.setSelected(false);
        fanAutoView.setSelected(true);
    }

    /**
     * This is the first type argument of BasePopup, which is why primaryModel offers these
     * callbacks.
     */
    public interface ModeOptionListener extends PrimaryModel {
        public void onModeOff();
        public void onModeCool();
        public void onModeHeat();
        public void onModeAuto();
    }

    /**
     * This is the second type argument, which backs the fan callbacks on secondaryModel.
     */
    public interface FanOptionListener extends SecondaryModel {
        void onFanOn();
        void onFanAuto();
    }

    private class OptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The null check follows mode, because only the listener for the menu on screen is
            // needed.
            if (mode == 1) {
                if (primaryModel == null) return;
            } else if (mode == 2) {
                if (secondaryModel == null) return;
            }

            // Mode ids can only come from the mode menu and fan ids only from the fan menu. No
            // dismiss follows a tap here.
            switch (view.getId()) {
                case R.id.tv_mode_edit_off_am_1000:
                    primaryModel.onModeOff();
                    break;
                case R.id.tv_mode_edit_cool_am_1000:
                    primaryModel.onModeCool();
                    break;
                case R.id.tv_mode_edit_heat_am_1000:
                    primaryModel.onModeHeat();
                    break;
                case R.id.tv_mode_edit_auto_am_1000:
                    primaryModel.onModeAuto();
                    break;
                case R.id.tv_fan_edit_on_am_1000:
                    secondaryModel.onFanOn();
                    break;
                case R.id.tv_fan_edit_auto_am_1000:
                    secondaryModel.onFanAuto();
                    break;
                default:
                    break;
            }
        }
    }
}

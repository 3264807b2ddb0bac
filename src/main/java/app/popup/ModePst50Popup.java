/*
 * Shows a mode picker with three text options (comfortable, automatic, day and night) built on
 * BasePopup. A click on an option is routed by view id to the matching ModeListener callback,
 * while the select methods only change which option looks selected. The layout is inflated only
 * when mode is 1, so the popup must be built with that mode before a select method is called or
 * clicks are expected.
 */
package app.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

public class ModePst50Popup extends BasePopup<ModePst50Popup.ModeListener, BasePopup.SecondaryModel> {

    private TextView comfortableText; //舒适模式
    private TextView automaticText;   //自动模式
    private TextView dayNightText;    //白天夜晚模式

    public ModePst50Popup(Activity context, int width, int height, int mode) {
        super(context, width, height, mode);
    }

    @Override
    protected void initView() {
        inflater = LayoutInflater.from(activity);
        ModeClickListener clickListener = new ModeClickListener();
        // For any other mode nothing is inflated and the three text fields stay null.
        if (mode == 1) {
            contentView = inflater.inflate(R.layout.popup_pst50_mode, null);
            rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_mode_edit_pst50);
            comfortableText = (TextView) findView(R.id.tv_mode_edit_comfortable_pst50);
            automaticText = (TextView) findView(R.id.tv_mode_edit_automatic_pst50);
            dayNightText = (TextView) findView(R.id.tv_mode_edit_day_and_night_pst50);
            comfortableText.setOnClickListener(clickListener);
            automaticText.setOnClickListener(clickListener);
            dayNightText.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置“自动模式”为选中
     */
    public void selectAutomatic() {
        // Each select method sets all three flags, so exactly one option is marked and any earlier
        // choice is cleared.
        comfortableText.setSelected(false);
        automaticText.setSelected(true);
        dayNightText.setSelected(false);
    }

    /**
     * 设置"舒适模式"
     */
    public void selectComfortable() {
        comfortableText.setSelected(true);
        automaticText.setSelected(false);
        dayNightText.setSelected(false);
    }

    /**
     * 设置"白天夜晚模式"
     */
    public void selectDayNight() {
        comfortableText.setSelected(false);
        automaticText.setSelected(false);
        dayNightText.setSelected(true);
    }

    private class ModeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener has been stored in primaryModel, so no callback
            // is made on a null listener.
            if (primaryModel == null) {
                return;
            }

            // Each id maps to one callback; highlighting the chosen option is left to the caller
            // through the select methods.
            switch (v.getId()) {
                case R.id.tv_mode_edit_comfortable_pst50:
                    primaryModel.setComfortable();
                    break;

                case R.id.tv_mode_edit_automatic_pst50:
                    primaryModel.setAutomatic();
                    break;

                case R.id.tv_mode_edit_day_and_night_pst50:
                    primaryModel.setDayNight();
                    break;

                default:
                    break;
            }

        }

    }

    //三种模式的点击回调
    public interface ModeListener extends BasePopup.PrimaryModel {

        void setComfortable();

        void setDayNight();

        void setAutomatic();
    }
}

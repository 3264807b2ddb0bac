/*
 * Title-less dialog that shows a device time next to the system time and relays Cancel and Confirm
 * taps to a listener. The two times are fixed at construction. onCreate inflates the layout, looks
 * up views, fills the labels and wires the buttons in that order, and show rewrites the labels
 * after the base show.
 */
package app.device.convert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

import util.ResourceUtil;

public class TimeCalibrationDialog extends Dialog {

    private Button cancelButton;
    private Button confirmButton;
    private TextView deviceTimeText;
    private TextView systemTimeText;
    private String deviceTime;
    private String systemTime;
    /**
     * Public and nullable; with no listener set, taps do nothing.
     */
    public TimeCalibrationListener listener;

    public TimeCalibrationDialog(Context context, String deviceTime, String systemTime) {
        super(context);
        this.deviceTime = deviceTime;
        this.systemTime = systemTime;
    }

    private void bindClickListeners() {

        // Neither handler dismisses the dialog itself, so closing is left to the listener.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                   listener.onCancel();
                }
            }
        });

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    private void bindViews() {

        // Must run after setContentView, otherwise findViewById returns null and the later label
        // and click setup would fail.
        this.deviceTimeText = (TextView) this.findViewById(R.id.device_time);
        this.systemTimeText = (TextView) this.findViewById(R.id.system_time);
        this.cancelButton = (Button) this.findViewById(R.id.cancel_time);
        this.confirmButton = (Button) this.findViewById(R.id.confirm_time);

    }

    private void updateTimeTexts() {
        // Each label is the resource prefix directly followed by the raw time string, with no
        // separator added.
        this.deviceTimeText.setText(ResourceUtil.getString(R.string.device_time) + this.deviceTime);
        this.systemTimeText.setText(ResourceUtil.getString(R.string.system_time) + this.systemTime);
    }

    /**
     * Returns this so calls can be chained, for example new TimeCalibrationDialog(ctx, d,
     * s).setListener(l).show().
     */
    public TimeCalibrationDialog setListener(TimeCalibrationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature must be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_time_calibration_plumbing);
        this.bindViews();
        this.updateTimeTexts();
        this.bindClickListeners();
    }

    @Override
    public void show() {
        // On the first show the base class runs onCreate, so the views exist before the labels are
        // rewritten.
        super.show();
        this.updateTimeTexts();
    }

    public interface TimeCalibrationListener {
        void onCancel();

        void onConfirm();
    }
}

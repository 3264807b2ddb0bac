/*
 * Presents a mode chooser with cool, heat and a third option whose label depends on the mode
 * passed in. It scales and fades in from near its top-left, and on a tap it notifies a listener
 * and closes. The constructor stores the mode before inflating, because initViews uses it to pick
 * the third label. Showing starts a 150 ms grow animation that ends by equalizing the option
 * widths. dismiss runs the reverse and closes the real window only at its end. isShown and
 * isDismissing just keep overlapping animations from starting, and the select methods only move
 * the highlight.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import util.ResourceUtil;
import util.WindowUtil;

public class ModeSelectPopup extends PopupWindow{
    Activity activity;
    LayoutInflater inflater;


    View contentView;


    LinearLayout editLayout;

    private TextView heatView;
    private TextView coolView;
    private TextView fanView;

    /**
     * Mode code given to the constructor; it is compared only with 7, to choose the third option's
     * label.
     */
    private int mode;
    /**
     * When true, the animations also darken the activity, to an alpha of 0.7 at full size.
     */
    private boolean dimBackground;


    protected ModeSelectListener listener;
    /**
     * Set when a show animation starts and cleared when it ends, so it only blocks a second grow
     * animation during those 150 ms.
     */
    private boolean isShown;
    /**
     * Blocks a second hide animation until the first has closed the window and reset this flag.
     */
    private boolean isDismissing;

    public ModeSelectPopup(Activity activity, int mode, int width, int height) {
        super(activity);
        this.activity = activity;
        // Assigned before initViews, which reads it when setting the third label.
        this.mode = mode;
        initViews();
        setWidth(width);
        setHeight(height);
        setContentView (contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // The non-null background, with focus and outside touch, lets a touch outside the popup
        // call the animated dismiss.
        setBackgroundDrawable(new BitmapDrawable());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation is applied only where setElevation exists, Lollipop and later.
            setElevation(ResourceUtil.dpToPx(5.0F));
        }

    }

    private void animate(final View target, float starValue, float endValue, int duration, final boolean show) {
        ValueAnimator animator = ValueAnimator.ofFloat(starValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {
                float val = (float) value.getAnimatedValue();
                // The pivot sits 33 dp in from the left at the top edge, so the popup grows down
                // and out from that point.
                target.setPivotX(ResourceUtil.dpToPx(33.0F));
                target.setPivotY(0);
                target.setScaleX(val);
                target.setScaleY(val);
                target.setAlpha(val);

                if(dimBackground){
                    // For example, val 0.5 gives an activity alpha of 1 - 0.15 = 0.85, and val 1
                    // gives 0.7.
                    WindowUtil.setBackgroundAlpha(activity, 1-0.3f*val);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (!show) {
                    isDismissing = false;

                    // Reset regardless of dimBackground, so the activity is fully opaque once the
                    // popup is gone.
                    WindowUtil.setBackgroundAlpha(activity, 1);
                    // Bypasses the overridden dismiss, which would only start another animation
                    // rather than close the window.
                    ModeSelectPopup.super.dismiss();
                } else {
                    isShown = false;
                    // Option widths are matched only after the grow animation completes.
                    adjustWidth();

                }
            }
        });
        animator.start();
    }

    /**
     * Exactly one of the three options is marked selected; the three select methods differ only in
     * which one.
     */
    public void selectCool() {
        heatView.setSelected(false);
        coolView.setSelected(true);
        fanView.setSelected(false);
    }

    public void selectFan() {

        heatView.setSelected(false);
        coolView.setSelected(false);
        fanView.setSelected(true);
    }

    public void selectHeat() {

        heatView.setSelected(true);
        coolView.setSelected(false);
        fanView.setSelected(false);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    protected void initViews(){

      inflater = LayoutInflater.from(activity);

      ModeClickListener modeClickListener = new ModeClickListener();

      contentView = inflater.inflate (R.layout.popup_990rch_mode, null);

      editLayout = (LinearLayout) contentView.findViewById(R.id.ll_990rch_mode_edit);
      // These findView calls depend on contentView, which is assigned just above.
      coolView = (TextView) findView(R.id.tv_mode_990rch_cool);
      heatView = (TextView) findView(R.id.tv_mode_990rch_heat);
      fanView = (TextView) findView(R.id.tv_mode_990rch_fan);
        // mode 7 labels the third option as auto instead of ventilation
        if (this.mode == 7) {
            this.fanView.setText("自动");
        } else {
            this.fanView.setText("通风");
        }
        // All three options share one listener, which tells them apart by view id.
        coolView.setOnClickListener (modeClickListener);
      heatView.setOnClickListener(modeClickListener);
      fanView.setOnClickListener(modeClickListener);


    }

    public void setListener(ModeSelectListener listener) {
        this.listener = listener;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    /**
     * 统一控件宽度
     */
    public void adjustWidth() {

        // Measuring with 0, 0 uses UNSPECIFIED specs, while the width used below is the layout's
        // laid-out width from getWidth.
        editLayout.measure(0,0);

        int parentWidth = editLayout.getWidth();
        Logger.i("parentWidth = " + parentWidth);

        // Every TextView child is set to the row width, so the options line up at equal width.
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            if(editLayout.getChildAt(i) instanceof TextView) {
                ((TextView) editLayout.getChildAt(i)).setWidth(parentWidth);
            }
        }
    }

    @Override
    public void dismiss() {

        // Only the first call starts the 1-to-0 animation; later calls are ignored until the
        // window has closed.
        if (!isDismissing) {
            isDismissing = true;
            animate(editLayout.getRootView(), 1, 0, 150, false);
        }

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The window is shown first, and the grow animation then scales its root from 0 to 1.
        super.showAsDropDown(anchor, xoff, yoff);

        if (!isShown) {
            isShown = true;
            animate(editLayout.getRootView(), 0, 1, 150, true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        if (!isShown) {
            isShown = true;
            animate(editLayout.getRootView(), 0, 1, 150, true);
        }
    }

    private class ModeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Without a listener the tap is ignored entirely, including the dismiss below.
            if(listener == null) return;
            switch (view.getId()) {
                case R.id.tv_mode_990rch_cool:
                    listener.onCool();
                    break;
                // The third option always reports onFan, whatever its label, so with mode 7 a tap
                // on it still arrives as onFan.
                case R.id.tv_mode_990rch_fan:
                    listener.onFan();
                    break;
                case R.id.tv_mode_990rch_heat:
                    listener.onHeat();
                    break;
                default:
                    break;
            }

            // Dismissal follows every handled tap, after the listener has been called.
            dismiss();
        }
    }

    public interface ModeSelectListener {
        public void onCool();
        public void onFan();
        public void onHeat();
    }
}

/*
 * Shows a two-option popup for choosing humidify or dehumidify. It is inflated once in the
 * constructor and animated in and out by scaling and fading the whole popup root. Each show path
 * starts a 150 ms grow animation that ends by equalizing the option widths. dismiss plays the
 * reverse and closes the real window only when that animation ends. isShown and isDismissing only
 * stop a second animation from starting while one runs. A tap on either option goes to the
 * registered listener and then dismisses the popup, while selectHumidify and selectDehumidify only
 * move the highlight.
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

public class HumidifierPopup extends PopupWindow  {
    Activity activity;
    LayoutInflater inflater;


    View contentView;


    LinearLayout editLayout;

    private TextView dehumidifyButton;
    private TextView humidifyButton;

    /**
     * When true, both animations also darken the activity window, reaching half its alpha when the
     * popup is at full size.
     */
    private boolean dimBackground;


    protected HumidifierSelectListener listener;
    /**
     * Set when a show animation starts and cleared when it finishes, so it guards only the 150 ms
     * animation, not whether the window is visible.
     */
    private boolean isShown;
    /**
     * Keeps repeated dismiss calls, such as a second tap during the fade, from starting another
     * hide animation before the window really closes.
     */
    private boolean isDismissing;

    public HumidifierPopup(Activity activity, int width, int height) {
        super(activity);
        this.activity = activity;
        // Must run before setContentView below, because this is where contentView is created.
        initViews();
        setWidth(width);
        setHeight(height);
        setContentView (contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background, together with outside touch and focus, lets a touch outside the
        // popup dismiss it through the overridden, animated dismiss.
        setBackgroundDrawable(new BitmapDrawable());

        // setElevation exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                // Scaling uses a point 33 dp from the left edge at the top, so the popup unfolds
                // downward from there.
                target.setPivotX(ResourceUtil.dpToPx(33.0F));
                target.setPivotY(0);
                target.setScaleX(val);
                target.setScaleY(val);
                target.setAlpha(val);

                if(dimBackground){
                    // At val 1 the activity alpha is 1 - 0.5 = 0.5, and at val 0 it is back to 1.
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

                    // Restored even when dimming is off, so the activity always ends fully opaque.
                    WindowUtil.setBackgroundAlpha(activity, 1);
                    // Goes to PopupWindow's own dismiss, because the override would only start
                    // another hide animation instead of closing.
                    HumidifierPopup.super.dismiss();
                } else {
                    isShown = false;
                    // Widths are equalized once the grow animation has finished and the layout has
                    // a width to copy.
                    adjustWidth();
                }
            }
        });
        animator.start();
    }



    public void selectHumidify() {

        humidifyButton.setSelected(true);
        dehumidifyButton.setSelected(false);
    }

    public void selectDehumidify() {

        humidifyButton.setSelected(false);
        dehumidifyButton.setSelected(true);
    }



    public View findView(int id) {
        return contentView.findViewById(id);
    }

    protected void initViews(){

      inflater = LayoutInflater.from(activity);

      HumidifierClickListener humidifierClickListener = new HumidifierClickListener();

      contentView = inflater.inflate (R.layout.popup_990rch_humidifier, null);

      editLayout = (LinearLayout) contentView.findViewById(R.id.ll_humidifier_edit);
      humidifyButton = (TextView) findView(R.id.tv_humidifier_edit_humdifier);
      dehumidifyButton = (TextView) findView(R.id.tv_humidifier_edit_dehumidifier);

      humidifyButton.setOnClickListener (humidifierClickListener);
      dehumidifyButton.setOnClickListener(humidifierClickListener);


    }

    public void setListener(HumidifierSelectListener listener) {
        this.listener = listener;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    /**
     * 统一控件宽度
     */
    public void adjustWidth() {

        // measure(0, 0) passes UNSPECIFIED specs, but the width copied below comes from getWidth,
        // which is the layout's current laid-out width.
        editLayout.measure(0,0);

        int parentWidth = editLayout.getWidth();
        Logger.i("parentWidth = " + parentWidth);

        // Each TextView child gets that same width so every option spans the full row, and
        // children of other types are left alone.
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            if(editLayout.getChildAt(i) instanceof TextView) {
                ((TextView) editLayout.getChildAt(i)).setWidth(parentWidth);
            }
        }
    }

    @Override
    public void dismiss() {

        if (!isDismissing) {
            isDismissing = true;
            animate(editLayout.getRootView(), 1, 0, 150, false);
        }

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The window is shown before the animation starts, so the root being scaled from 0 is
        // already attached.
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

    private class HumidifierClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // With no listener set, a tap does nothing, and the popup is not dismissed either.
            if(listener == null) return;
            switch (view.getId()) {
                case R.id.tv_humidifier_edit_dehumidifier:
                    listener.onDehumidify();
                    break;
                case R.id.tv_humidifier_edit_humdifier:
                    listener.onHumidify();
                    break;
                default:
                    break;
            }

            // Runs after the callback, and it only starts the fade-out.
            dismiss();
        }
    }

    public interface HumidifierSelectListener {
        public void onHumidify();
        public void onDehumidify();
    }
}

/*
 * Runs the shared show and hide behaviour of the app's dropdown popups. The constructor calls the
 * subclass's initView(), which must fill contentView and rootLayout, and then sets size, outside
 * touch, focus and elevation. Showing or dismissing runs a 150 ms ValueAnimator that scales and
 * fades the popup's root view together. When dimBackground is set, the same animation darkens the
 * activity window in step. dismiss() only starts the fade-out; the real PopupWindow.dismiss() runs
 * when that animation ends. The two generic slots hold click callbacks, bounded by the empty
 * marker interfaces at the end.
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

import util.ResourceUtil;
import util.WindowUtil;

public abstract class BasePopup<M extends BasePopup.PrimaryModel,F extends BasePopup.SecondaryModel> extends PopupWindow {

    LinearLayout rootLayout;
    LayoutInflater inflater;
    View contentView;

    /**
     * True from the start of a show call until its fade-in finishes, so a second show call during
     * the animation does not start another fade-in.
     */
    private boolean shown;
    // selects which layout initView inflates
    int mode = 1;

    /**
     * if it is set to true,while popup is shown,the background will be darker than ever.
     */
    private boolean dimBackground;

    /**
     * Filled only through setPrimaryModel and null until then, so subclasses check it before
     * dispatching clicks.
     */
    protected M primaryModel;
    protected F secondaryModel;

    protected abstract void initView();

    /**
     * Set while a fade-out runs so repeated dismiss() calls start only one animation; cleared when
     * that animation ends.
     */
    private boolean dismissing;

    Activity activity;

    public void setSecondaryModel(F model){
        this.secondaryModel = model;
    }

    public void setPrimaryModel(M model) {
        this.primaryModel = model;
    }

    public void setDimBackground(boolean dim) {
        dimBackground = dim;
    }

    /**
     * Gives each direct TextView child of rootLayout the root's current width so the rows line up;
     * other child views are left alone. getWidth() is the laid-out width, which is why this runs
     * after the fade-in, once layout has happened.
     */
    public void adjustWidths() {
        rootLayout.measure(0, 0);
        int parentWidth = rootLayout.getWidth();
        com.orhanobut.logger.Logger.i("parentWidth = "+parentWidth);
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            if (rootLayout.getChildAt(i) instanceof TextView) {
                TextView child = (TextView) rootLayout.getChildAt(i);
                child.setWidth(parentWidth);
            }
        }
    }

    /**
     * Drives one value from startAlpha to endAlpha and applies it as scale and alpha at once; show
     * selects what happens when the animation ends.
     */
    private void animate(final View target, float startAlpha, float endAlpha, int duration, final boolean show) {
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(startAlpha, endAlpha);
        animator.setDuration(duration);
        animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Scaling pivots on the top edge, 33 dp in from the left, so the popup grows out
                // of that point.
                target.setPivotX(ResourceUtil.dpToPx(33));
                target.setPivotY(0);
                target.setScaleX(value);
                target.setScaleY(value);
                target.setAlpha(value);
                if (dimBackground) {
                    // Window alpha goes from 1 to 0.5 as value goes from 0 to 1; for example,
                    // value 0.4 gives 1 - 0.2 = 0.8.
                    WindowUtil.setBackgroundAlpha(activity, 1 - 0.5f * value);
                }
            }
        });
        animator.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                super.onAnimationEnd(animator);
                // For a hide, the window is restored to full brightness, and the platform dismiss
                // runs only now, after the fade-out has finished.
                if (!show) {
                    dismissing = false;
                    WindowUtil.setBackgroundAlpha(activity, 1);
                    BasePopup.super.dismiss();
                } else {
                    // Resetting shown lets a later show call animate again.
                    shown = false;
                    adjustWidths();
                }
            }
        });
        animator.start();
    }

    /**
     * mode is stored before setContentView so the subclass's initView can choose its layout from
     * it.
     */
    public BasePopup(Activity context, int mode, int width, int height) {
        super(context);
        this.activity = context;
        this.mode = mode;
        setContentView(width, height);
    }

    private void setContentView(int width, int height) {
        // initView runs inside the superclass constructor, before subclass field initializers. Any
        // field it assigns must have no initializer, or the initializer would overwrite it.
        initView();
        setWidth(width);
        setHeight(height);
        setContentView(contentView);

        // Outside touch together with focus and the background drawable below lets a tap outside
        // the popup close it.
        setOutsideTouchable(true);
        setFocusable(true);

        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());

        // setElevation exists only from API 21, so older devices get no shadow.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(ResourceUtil.dpToPx(5));
        }
    }

    @Override
    public void dismiss() {
        // Calls made during the 150 ms fade-out are ignored.
        if (!dismissing) {
            dismissing = true;
            animate(rootLayout.getRootView(), 1, 0, 150, false);
        }
    }

    public View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The window is shown first so the root view exists to animate; the fade-in starts from
        // scale and alpha 0.
        super.showAsDropDown(anchor, xoff, yoff);
        if (!shown) {
            shown = true;
            animate(rootLayout.getRootView(), 0, 1, 150, true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (!shown) {
            shown = true;
            animate(rootLayout.getRootView(), 0, 1, 150, true);
        }
    }

    /**
     * Empty marker interfaces that bound the two generic callback types.
     */
    public interface PrimaryModel {

    }
    public interface SecondaryModel{

    }
}

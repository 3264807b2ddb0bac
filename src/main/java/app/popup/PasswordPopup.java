/*
 * Shows a password prompt with cancel and confirm buttons, using the same show and hide animation
 * pattern as BasePopup but written out without generics or a mode. The constructor inflates the
 * layout through initView and then sets size, outside touch, focus and elevation. Either button
 * reports to the callback and then starts a 200 ms fade-out; the real PopupWindow.dismiss() runs
 * when that fade ends. Unlike BasePopup, scaling pivots on the view's centre, and the fade-in does
 * no width adjustment.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

import util.ResourceUtil;
import util.WindowUtil;

public class PasswordPopup extends PopupWindow {
  Activity activity;
  LinearLayout rootLayout;
  LayoutInflater inflater;
  View contentView;

  private Button cancelButton;
  private Button confirmButton;
  /**
   * Source of the text passed to onConfirm.
   */
  private TextView passwordEdit;

  /**
   * Set for the length of a fade-in so overlapping show calls start only one animation.
   */
  private boolean shown;
  /**
   * if it is set to true,while popup is shown,the background will be darker than ever.
   */
  private boolean dimBackground;

  protected PasswordCallback callback;

  /**
   * Must set contentView and rootLayout, which dismiss and the show methods animate; it runs from
   * the constructor.
   */
  protected void initView() {
    inflater = LayoutInflater.from(activity);
    PasswordClickListener clickListener = new PasswordClickListener();

    contentView = inflater.inflate(R.layout.popup_enter_password, null);

    rootLayout = (LinearLayout)contentView.findViewById(R.id.ll_popup_enter_password);
    passwordEdit = (TextView)findView(R.id.tv_password_edit_text);
    cancelButton = (Button)findView(R.id.btn_cancel);
    confirmButton = (Button)findView(R.id.btn_confirm);

    cancelButton.setOnClickListener(clickListener);
    confirmButton.setOnClickListener(clickListener);
  }

  private boolean dismissing;
  public void setCallback(PasswordCallback callback) {
    this.callback = callback;
  }
  public void setDimBackground(boolean dim) {
    dimBackground = dim;
  }

  /**
   * Uses one animated value as both scale and alpha; dimming maps value 1 to window alpha 0.5 and
   * value 0 to alpha 1.
   */
  private void animate(final View target, float startAlpha, float endAlpha, int duration, final boolean show) {
    com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(startAlpha, endAlpha);
    animator.setDuration(duration);
    animator.addUpdateListener(new com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The pivot is half the measured size; for a 300 by 201 px view that is (150, 100), by
        // integer division.
        target.setPivotX(target.getMeasuredWidth()/2);
        target.setPivotY(target.getMeasuredHeight()/2);
        target.setScaleX(value);
        target.setScaleY(value);
        target.setAlpha(value);
        if (dimBackground) {
          WindowUtil.setBackgroundAlpha(activity, 1 - 0.5f * value);
        }
      }
    });
    animator.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationEnd(animator);
        // After a hide, the window brightness is restored before the platform dismiss finally
        // closes the popup.
        if (!show) {
          dismissing = false;
          WindowUtil.setBackgroundAlpha(activity, 1);
          PasswordPopup.super.dismiss();
        } else {
          shown = false;
        }
      }
    });
    animator.start();
  }

  /**
   * activity is assigned before setContentView because initView inflates with it.
   */
  public PasswordPopup(Activity context, int width, int height) {
    super(context);
    this.activity = context;
    setContentView(width, height);
  }

  private void setContentView(int width, int height) {
    initView();
    setWidth(width);
    setHeight(height);
    setContentView(contentView);

    setOutsideTouchable(true);
    setFocusable(true);

    // 设置弹出窗体的背景
    setBackgroundDrawable(new BitmapDrawable());

    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setElevation(ResourceUtil.dpToPx(5));
    }
  }

  @Override
  public void dismiss() {
    if (!dismissing) {
      dismissing = true;
      // Further calls are ignored until this 200 ms fade-out ends.
      animate(rootLayout.getRootView(), 1, 0, 200, false);
    }
  }

  public View findView(int viewId) {
    return contentView.findViewById(viewId);
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff) {
    super.showAsDropDown(anchor, xoff, yoff);
    if (!shown) {
      shown = true;
      animate(rootLayout.getRootView(), 0, 1, 200, true);
    }
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    super.showAtLocation(parent, gravity, x, y);
    if (!shown) {
      shown = true;
      animate(rootLayout.getRootView(), 0, 1, 200, true);
    }
  }

  private class PasswordClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // With no callback set, a click does nothing and the popup stays open.
      if (callback == null) return;
      switch (v.getId()) {
        case R.id.btn_cancel:
          callback.onCancel();
          break;
        case R.id.btn_confirm:
          // String.valueOf turns the field's CharSequence into the String the callback expects.
          callback.onConfirm(String.valueOf(passwordEdit.getText()));
          break;
      }
      // Both buttons start the close after the callback returns.
      dismiss();
    }
  }

  public interface PasswordCallback {
    void onCancel();

    void onConfirm(String password);
  }
}

/*
 * Presents a list of devices in a scaling, fading popup and reports the checked ones, with the id
 * of the master device, to a MultiProgramConfirmListener. The constructor inflates the views and
 * configures the window. Each show call made while no show animation runs rebuilds the list
 * adapter from the devices list and starts a 200 ms grow-in. Dismiss runs the reverse animation
 * and closes the real window only when it ends. The showing and dismissing flags are shared
 * between these calls and the animation listener to keep animations of the same kind from
 * overlapping.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.adapter.recyclerview.MultiProgramListAdapter;
import com.talvefen.saswell.all.model.domain.MultiProgramInfo;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.ToastUtil;
import util.WindowUtil;

public class MultiProgramPopup extends PopupWindow {

    private List<MultiProgramInfo> devices = new ArrayList<>();

    private Activity activity;
    private View contentView;

    private LinearLayout container;
    private RecyclerView deviceList;
    private Button confirmButton;

    private MultiProgramListAdapter adapter;
    private boolean showing;
    private boolean dismissing;
    private boolean dimBackground;

    public MultiProgramPopup(Activity context, int width, int height, List<MultiProgramInfo> devices) {
        super(context);
        this.activity = context;
        // The caller's list is kept by reference, replacing the empty default, and is handed to a
        // new adapter each time the list is built.
        this.devices = devices;
        initViews();

        setWidth(width);
        setHeight(height);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // setElevation exists only from Lollipop, so older versions skip the shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(ResourceUtil.dpToPx(10.0F));
        }
    }

    /**
     * 数据加载
     */
    private void initList() {
        // Called on every show that starts an animation, so a new adapter is created over the same
        // devices list each time.
        adapter = new MultiProgramListAdapter(R.layout.list_item_multi_program_layout, devices);
        deviceList.setLayoutManager(new LinearLayoutManager(activity));
        deviceList.setAdapter(adapter);
        deviceList.setNestedScrollingEnabled(false);
    }

    /**
     * 全局控件获取
     */
    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_multi_program, null);
        container = (LinearLayout) findView(R.id.ll_multi_program);
        deviceList = (RecyclerView) findView(R.id.rv_multi_program_device);
        confirmButton = (Button) findView(R.id.btn_confirm);
        confirmButton.setOnClickListener(confirmClickListener);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 确定按钮监听器的注册
     */
    private View.OnClickListener confirmClickListener = view -> {

        if (view.getId() == R.id.btn_confirm) {

            if (this.confirmListener != null) {
                List<MultiProgramInfo> selected = new ArrayList<>();
                // Keeps this initial value when no returned item is flagged as master; with
                // several flagged, the last one iterated wins.
                String masterId = "1";
                // The adapter's returned items are filtered again by isChecked, while the master
                // lookup looks at every returned item, checked or not.
                for (MultiProgramInfo info : adapter.getSelectedPrograms()) {
                    if (info.isChecked) {
                        selected.add(info);
                    }

                    if (info.isMaster) {
                        masterId = info.thermostatId;
                    }
                }

                // Zero checked shows a hint and keeps the popup open; exactly one closes it
                // without calling the listener; two or more are reported with the master id, then
                // it closes. Example: three checked with the second as master gives
                // onConfirm(those three, the second's thermostatId).
                if (selected.size() <= 0) {
                    ToastUtil.show(ResourceUtil.getString(R.string.must_choice_one_device_to_program));
                    return;
                } else if (selected.size() == 1) {
                    dismiss();
                    return;
                }

                this.confirmListener.onConfirm(selected, masterId);
            }

            // Also reached with no listener set, so the button then just closes the popup.
            dismiss();
        }
    };

    private MultiProgramConfirmListener confirmListener;

    public void setConfirmListener(MultiProgramConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * 缩放淡入淡出动画
     */
    private void animatePopup(final View target, float start, float end, int duration, final boolean show) {
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);

        // On each frame the same value drives scale and alpha around the view's centre; with
        // dimming on, the activity background falls from 1 to 0.7 when value reaches 1 (1 - 1 ×
        // 0.3).
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            target.setPivotX(target.getMeasuredWidth() / 2);
            target.setPivotY(target.getMeasuredHeight() / 2);
            target.setScaleX(value);
            target.setScaleY(value);
            target.setAlpha(value);
            if (dimBackground) {
                WindowUtil.setBackgroundAlpha(activity, 1f - (value * 0.3f));
            }
        });

        animator.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationEnd(animation);
                // The window is removed only here, after the fade-out, through super.dismiss so
                // the overridden dismiss is not entered again; the show branch clears showing so a
                // later show can animate again.
                if (!show) {
                    dismissing = false;
                    WindowUtil.setBackgroundAlpha(activity, 1f);
                    MultiProgramPopup.super.dismiss();
                } else {
                    showing = false;
                }
            }
        });
        animator.start();
    }

    public void setDimBackground(boolean dim) {
        dimBackground = dim;
    }

    @Override
    public void dismiss() {
        // Repeated dismiss calls during the 200 ms fade are ignored until the animation end resets
        // the flag.
        if (!dismissing) {
            dismissing = true;
            animatePopup(container.getRootView(), 1f, 0f, 200, false);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The window is shown on every call; the list rebuild and the grow-in run only when no
        // show animation is in progress.
        super.showAsDropDown(anchor, xoff, yoff);
        if (!showing) {
            initList();
            showing = true;
            animatePopup(container.getRootView(), 0f, 1f, 200, true);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (!showing) {
            initList();
            showing = true;
            animatePopup(container.getRootView(), 0f, 1f, 200, true);
        }
    }

    public interface MultiProgramConfirmListener {
        void onConfirm(List<MultiProgramInfo> thermostatIds, String masterId);
    }
}

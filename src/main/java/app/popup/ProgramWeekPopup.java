/*
 * Lets the user tick days in a list and returns the ticked items to a ProgramWeekConfirmListener,
 * inside a popup that scales and fades in and out. The constructor inflates the views, builds the
 * adapter once from the given data and configures the window. showAtLocation then starts a 200 ms
 * grow-in, and dismiss a 200 ms shrink that removes the window only when it ends. The showing and
 * dismissing flags, set by these calls and cleared by the animation listener, keep a second
 * animation of the same kind from starting while one runs.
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
import com.talvefen.saswell.all.adapter.recyclerview.ProgramWeekSelectListAdapter;
import com.talvefen.saswell.all.model.domain.ProgramWeekSelectItemInfo;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtil;
import util.ToastUtil;
import util.WindowUtil;

public class ProgramWeekPopup extends PopupWindow {

    private Activity activity;
    private View contentView;

    private LinearLayout container;
    private RecyclerView weekList;
    private Button confirmButton;

    private ProgramWeekSelectListAdapter adapter;
    private boolean showing;
    private boolean dismissing;
    private boolean dimBackground;

    public ProgramWeekPopup(Activity context, int width, int height, List<ProgramWeekSelectItemInfo>    data) {
        super(context);
        this.activity = context;
        initViews();
        // The adapter is built once, before the window is configured, and is reused by every show.
        initList(data);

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

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_program_week_select, null);
        container = (LinearLayout) findView(R.id.ll_program_week_select);
        weekList = (RecyclerView) findView(R.id.rv_program_week_select);
        confirmButton = (Button) findView(R.id.btn_confirm);
        confirmButton.setOnClickListener(confirmClickListener);
    }

    private void initList(List<ProgramWeekSelectItemInfo> data) {
        adapter = new ProgramWeekSelectListAdapter(R.layout.list_item_program_week_layout, data);
        weekList.setLayoutManager(new LinearLayoutManager(activity));
        weekList.setAdapter(adapter);
        weekList.setNestedScrollingEnabled(false);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    private View.OnClickListener confirmClickListener = view -> {

        if (view.getId() == R.id.btn_confirm) {

            if (this.confirmListener != null) {
                List<ProgramWeekSelectItemInfo> selected = new ArrayList<>();
                // Every item in the adapter's data is examined; an empty selection shows a hint
                // and keeps the popup open, otherwise the listener gets the ticked items in list
                // order before the popup closes.
                for (ProgramWeekSelectItemInfo info : adapter.getData()) {
                    if (info.isChecked) {
                        selected.add(info);
                    }
                }

                if (selected.size() <= 0) {
                    ToastUtil.show(ResourceUtil.getString(R.string.must_choice_one_date_to_program));
                    return;
                }

                this.confirmListener.onConfirm(selected);
            }

            // Also reached when no listener is set, so the button then only closes the popup.
            dismiss();
        }
    };

    private ProgramWeekConfirmListener confirmListener;

    public void setConfirmListener(ProgramWeekConfirmListener listener) {
        this.confirmListener = listener;
    }

    private void animatePopup(final View target, float start, float end, int duration, final boolean show) {
        com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);

        // With dimming on, the background alpha follows 1 - value × 0.5, so it reaches 0.5 when
        // fully shown and is reset to 1 after the fade-out.
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            target.setPivotX(target.getMeasuredWidth() / 2);
            target.setPivotY(target.getMeasuredHeight() / 2);
            target.setScaleX(value);
            target.setScaleY(value);
            target.setAlpha(value);
            if (dimBackground) {
                WindowUtil.setBackgroundAlpha(activity, 1f - (value * 0.5f));
            }
        });

        animator.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationEnd(animation);
                // Closing goes through super.dismiss so the overridden dismiss is not entered
                // again; the show branch clears showing so a later call can animate.
                if (!show) {
                    dismissing = false;
                    WindowUtil.setBackgroundAlpha(activity, 1f);
                    ProgramWeekPopup.super.dismiss();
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
        // Further dismiss calls during the fade are ignored until the animation end clears the
        // flag.
        if (!dismissing) {
            dismissing = true;
            animatePopup(container.getRootView(), 1f, 0f, 200, false);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown on every call; the grow-in starts only if no show animation is still
        // running.
        super.showAtLocation(parent, gravity, x, y);
        if (!showing) {
            showing = true;
            animatePopup(container.getRootView(), 0f, 1f, 200, true);
        }
    }

    public interface ProgramWeekConfirmListener {
        void onConfirm(List<ProgramWeekSelectItemInfo> programWeekSelectItemInfos);
    }
}

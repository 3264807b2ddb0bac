// Small stand-in for the Fragmentation library's SupportFragment, written from this app's calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Pages live in one container of the activity's support FragmentManager: start() adds the new page
 * over the current one (which is hidden) and puts it on the back stack, named by its class name;
 * pop() takes the top page off. Transactions run at once, so the new top page exists when start() returns.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    // set by startForResult on the started page: who gets the result, under which request code
    private SupportFragment resultTarget;
    private int resultRequestCode;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    public void start(ISupportFragment toFragment) {
        push(getFragmentManager(), getId(), top(getFragmentManager()), (Fragment) toFragment);
    }

    /** Starts the page in place of this one (this one leaves the back stack). */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        int containerId = getId();
        popTop(fm);
        push(fm, containerId, top(fm), (Fragment) toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.resultTarget = this;
        to.resultRequestCode = requestCode;
        start(toFragment);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void pop() {
        popTop(getFragmentManager());
    }

    /** Pops every page above the last page of class targetClass (and that page too when includeTargetFragment). */
    public void popTo(Class<?> targetClass, boolean includeTargetFragment) {
        FragmentManager fm = getFragmentManager();
        Fragment top = top(fm);
        fm.popBackStackImmediate(targetClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        deliverResult(top);
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Null here, while the library gives the activity's fragment animator by default.
        return null;
    }

    /** Called when the page comes on screen: on resume while shown, and when the page above it is popped. */
    @Override
    public void onSupportVisible() {
    }

    /**
     * Visibility is taken only from this page's own resume and hidden changes. The library also
     * passes a parent page's visibility changes down to its child pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) onSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) onSupportVisible();
    }

    // ---- the stack on a FragmentManager (shared with SupportActivity) ----

    static void push(FragmentManager fm, int containerId, Fragment from, Fragment to) {
        String tag = to.getClass().getName();
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag);
        if (from != null) ft.hide(from);
        ft.addToBackStack(tag).commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException duringLifecycleChange) {
            // started from a lifecycle callback (e.g. onResume): the manager runs it when that change ends
        }
    }

    static void popTop(FragmentManager fm) {
        Fragment top = top(fm);
        fm.popBackStackImmediate();
        deliverResult(top);
    }

    /** The page added last (the one on screen). */
    static Fragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded()) return f;
        }
        return null;
    }

    private static void deliverResult(Fragment popped) {
        if (!(popped instanceof SupportFragment) || popped.isAdded()) return;
        SupportFragment f = (SupportFragment) popped;
        if (f.resultTarget == null) return;
        SupportFragment target = f.resultTarget;
        f.resultTarget = null;
        target.onFragmentResult(f.resultRequestCode, f.resultCode, f.resultData);
    }
}

/*
 * Declares the navigation and feedback calls a page offers its presenter. These cover starting
 * activities and SupportFragment pages, with or without a result, and popping or replacing them.
 * They also cover showing progress, loading and toasts, handling back and hiding the soft
 * keyboard, and reporting whether the page is added.
 */
package app.base;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

public interface PageNavigator {

    void onFragmentResult(int resultCode, Bundle bundle);

    void startActivity(Class<?> clazz, boolean isFinish);

    void showProgress(String message);

    void startFragment(SupportFragment fragment);

    void startFragmentForResult(SupportFragment fragment, int requestCode);

    void pop();

    void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment);

    void replaceFragment(SupportFragment fragment);

    void showLoading();

    void hideLoading();

    ModelView createPresenter();

    boolean isProgressShowing();

    void showToast(String message);

    void onBackPressed();

    void hideSoftInput();

    boolean isAdded();

}

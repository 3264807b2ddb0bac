package app.base;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Navigation and page actions that a page offers to its model-view.
 */
public interface PageNavigator {

    void startPage(int splashType, Bundle bundle);

    void startPage(Class<?> clazz, boolean isFinish);

    void showPage(String pageName);

    void startFragment(SupportFragment fragment);

    void startFragmentForResult(SupportFragment fragment, int requestCode);

    void popBack();

    void popTo(String path);

    void replaceFragment(SupportFragment fragment);

    void popToRoot();

    void finishActivity();

    ModelView getModelView();

    boolean isBackEnabled();

}

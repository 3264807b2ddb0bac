package com.talvefen.saswell.all.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.global.ThermostatApplication;
import com.talvefen.saswell.all.ui.view.LoadingDialog;

import app.base.ModelView;
import app.base.PageNavigator;

import command.SasManager;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import util.ToastUtil;

/**
 * 此类提供了Fragment的全局设置
 */
public abstract class BaseFragment<P extends ModelView> extends SupportFragment implements PageNavigator {

    public P presenter;

    protected LoadingDialog progressDialog;

    protected SasManager systemUiHelper;
    protected String token;
    protected Activity activity;
    protected Context context;
    // Fragment 的类名
    protected String className;
    private Unbinder unbinder;


    /**
     * 获取布局文件
     */
    public abstract int getLayoutId();

    /**
     * If this returns non-null, that view is used as the root instead of inflating getLayoutId().
     * It is called twice per creation, so it should return the same instance each time.
     */
    public View getCustomView() {
        return null;
    }
    /**
     * 初始化布局
     */
    public abstract void initViews(View view, Bundle savedInstanceState);

    /**
     * 获取参数
     */
    public void initArguments(Bundle savedInstanceState) {
    }

    /**
     * 初始化
     */
    public void initCommon() {

        // activity is set in a(Context), which runs before the view callback that calls this
        // method, so it is non-null here.
        progressDialog = new LoadingDialog(activity, R.style.DialogTheme);

        systemUiHelper = SasManager.getInstance();
        systemUiHelper.setContext(context);

        ThermostatApplication application = (ThermostatApplication) activity.getApplication();

        //创建Presenter
        presenter = (P) createPresenter();
        // A null presenter is allowed. Subclasses that call presenter directly, such as in
        // onClick, assume it is non-null.
        if (presenter != null) {
            presenter.attach(this);
        }

    }

    protected void showProgressDialog(String msg) {
        // Any dialog already showing is dismissed first, so the new message replaces it instead of
        // stacking a second dialog.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        // The null check lets hideLoading run before initCommon has created the dialog.
        // showProgressDialog and isProgressShowing have no such check.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean T0() {
        // Returns true only when a page was popped. With one or zero entries it returns false, so
        // the activity handles the back press.
        if (T1().getBackStackEntryCount() > 1) {
            O2();
            return true;
        }
        return false;
    }

    @Override
    public FragmentAnimator U0() {
        return new DefaultVerticalAnimator();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        if(getCustomView()!=null)
            return getCustomView();
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied.
        View rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onFragmentResult(int requestCode, Bundle data) {
        b(requestCode, data);
    }

    @Override
    public void a(Context context) {
        // The context is cast to Activity, so this fragment can only be attached to an Activity
        // host.
        activity = (Activity) context;
        this.context = context;
        super.a(context);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        // Each page resets the orientation to unspecified, which undoes any lock set by a previous
        // page.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Fragment 的类名
        className = this.getClass().getSimpleName();
        // The order matters. Views are bound first, then arguments are read, then the presenter is
        // created, then initViews runs, so initViews can use the bound views and the presenter.
        unbinder=ButterKnife.bind(this,view);
        initArguments(M1());
        initCommon();
        initViews(view, savedInstanceState);

        super.a(view, savedInstanceState);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(context, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void startFragment(SupportFragment supportFragment) {
        b(supportFragment);
    }

    @Override
    public void startFragmentForResult(SupportFragment supportFragment, int requestCode) {
        a(supportFragment, requestCode);
    }

    @Override
    public void replaceFragment(SupportFragment supportFragment) {
        a(supportFragment);
    }

    @Override
    public void startActivity(Class<?> clz, boolean isFinish) {
        b(clz, isFinish);
    }

    @Override
    public void onBackPressed() {
        T0();
    }

    @Override
    public void showLoading() {
        N2();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showProgress(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public boolean isProgressShowing() {
        return progressDialog.isShowing();
    }
    @Override
    public void u2() {
        // The presenter is detached before super's teardown, so callbacks that arrive later do not
        // reach this fragment.
        if (presenter != null) {
            presenter.detach();
        }
        super.u2();
    }

    @Override
    public void w2() {
        super.w2();
        // Bindings are cleared after super, and only if binding happened. The unbinder throws if
        // it is cleared twice.
        if (unbinder!= null)
            unbinder.a();
    }

    @Override
    public void x2() {
        super.x2();
    }
}

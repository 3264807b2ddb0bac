/*
 * Base for the app's activities built on the fragmentation library. onCreate inflates the layout
 * from getLayoutId and binds views with ButterKnife. It then runs initCommon to fill the shared
 * context and SasManager fields, and hands the saved state to initData. Back presses pop fragments
 * while more than one is stacked; at the root the activity closes only on a second press within
 * two seconds.
 */
package com.talvefen.saswell.all.ui.activity.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.global.ThermostatApplication;
import com.talvefen.saswell.all.ui.view.LoadingDialog;

import command.SasManager;

import me.yokeyword.fragmentation.SupportActivity;

import util.ResourceUtil;
import util.ToastUtil;
import util.ViewUtil;

/**
 * 此类提供了Activity的全局设置
 * <p/>
 * 如果需要使用Presenter，请使用BaseMvpActivity
 */
public abstract class BaseActivity extends SupportActivity {

    /**
     * Application-wide context taken from ResourceUtil; it is set in initCommon, so it is null
     * until onCreate has run.
     */
    protected Context appContext;
    protected SasManager systemUiHelper;



    /**
     * 实例化布局
     */
    private void initialize(Bundle savedInstanceState) {

        // The layout must be set before ButterKnife.bind, which looks up the bound views inside
        // it.
        setContentView(getLayoutId());

        // ButterKnife：初始化依赖注入
        ButterKnife.bind(this);
        ViewUtil.init(this);

        // initCommon runs before initData, so subclasses can use appContext, systemUiHelper and,
        // in BaseMvpActivity, the presenter inside initData.
        initCommon();

        initData(savedInstanceState);
    }

    /**
     * 设置数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    protected void initCommon() {

        appContext = ResourceUtil.getContext();
        systemUiHelper = SasManager.getInstance();
        systemUiHelper.setContext(appContext);
        ThermostatApplication application = (ThermostatApplication) getApplication();
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.DialogTheme);
    }

    /**
     * Time in milliseconds of the last root-level back press; starting at 0 makes the first press
     * only show the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // 两次返回间隔小于2秒则退出
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.show(R.string.press_again);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(savedInstanceState);
    }
}

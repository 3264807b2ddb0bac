/*
 * Adds a presenter to BaseActivity. The presenter is created and attached during initCommon, so
 * before initData runs, and detached in onDestroy before the activity's own teardown. A null
 * presenter is allowed and skips both steps.
 */
package com.talvefen.saswell.all.ui.activity.base;

import com.orhanobut.logger.Logger;

import app.base.ModelProvider;
import app.base.ModelView;

/**
 * 此类还提供了Presenter的设置与销毁
 */
public abstract class BaseMvpActivity<P extends ModelView> extends BaseActivity implements ModelProvider {

    protected P presenter;

    @Override
    protected void initCommon() {
        super.initCommon();

        // The returned object is cast to P without a runtime check at this point.
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attach(this);
            Logger.d("attach M V success.");
        }
    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
            Logger.d("detach M V success.");
        }
        super.onDestroy();
    }
}

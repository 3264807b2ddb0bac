/*
 * Base for fragments with a title bar. initViews fits the bar layout llSubTitle to the activity
 * through ViewUtil.fitTitleBar and sets tvTitle from getTitle2. Both views are package-private so
 * the generated binding can assign them; subclasses that override initViews call super first.
 */
package com.talvefen.saswell.all.ui.fragment.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.ModelView;

import util.ViewUtil;

public abstract class BaseStatusBarFragment<P extends ModelView> extends BaseFragment<P> {
    LinearLayout llSubTitle;

    TextView tvTitle;

    protected void setTitle2(String titleStr) {
        // A null title is shown as empty text.
        if(titleStr == null) {
            titleStr = "";
        }
        tvTitle.setText(titleStr);
    }

    protected abstract String getTitle2();

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        ViewUtil.fitTitleBar(llSubTitle, activity);
        setTitle2(getTitle2());
    }
}

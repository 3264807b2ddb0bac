/*
 * Shows a web page inside a fragment: it inflates a layout holding a WebView, finds that view
 * during view setup and loads a fixed address into it. It also supplies a constant title string
 * and creates no presenter.
 */
package com.talvefen.saswell.all.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

import app.base.ModelView;

public class WebViewFragment extends BaseStatusBarFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Uses the same layout that getLayoutId reports; passing false leaves attaching the view
        // to the container.
        return paramLayoutInflater.inflate(R.layout.fragment_web_view, paramViewGroup, false);
    }

    @Override
    public ModelView createPresenter() {
        return null;
    }

    @Override
    public void initViews(View paramView, Bundle paramBundle) {
        super.initViews(paramView, paramBundle);

        WebView mWebView = (WebView) paramView.findViewById(R.id.web_view);
        mWebView.loadUrl("https://www.baidu.com");
    }

    @Override
    protected String getTitle2() {
        return "协议";
    }
}

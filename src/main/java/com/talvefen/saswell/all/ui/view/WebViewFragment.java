package com.talvefen.saswell.all.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

import lib.mvp.android.base.presenter.BasePresenter;

public class WebViewFragment extends BaseStatusBarFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public View createView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Passing false leaves attaching to the fragment container. With true, the parent would be
        // returned instead of the inflated layout, and the view would be added twice.
        return paramLayoutInflater.inflate(R.layout.fragment_web_view, paramViewGroup, false);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter, so nothing is bound to it.
        return null;
    }

    @Override
    public void initView(View paramView, Bundle paramBundle) {
        super.initView(paramView, paramBundle);

        WebView mWebView = (WebView) rootView.findViewById(R.id.web_view);
        // The WebView keeps its default settings, because none are changed before this fixed page
        // loads.
        mWebView.loadUrl("https://www.baidu.com");
    }

    @Override
    protected String getHeaderTitle() {
        return "协议";
    }
}

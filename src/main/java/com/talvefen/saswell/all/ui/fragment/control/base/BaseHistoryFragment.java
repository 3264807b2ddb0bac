/*
 * Base screen that shows a device's usage history as a chart, with day, week, month and year
 * choices. The presenter is told when the chart has been laid out and when the range changes. It
 * sends data back through setItem and the subtitle through showMessage. The token, network mode
 * and title come from historyInfo, which must be non-null before any of them is read.
 */
package com.talvefen.saswell.all.ui.fragment.control.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.HistoryInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.HistoryChartView;

import app.control.presenter.BaseDetailPresenter;
import app.device.view.ScheduleView;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public abstract class BaseHistoryFragment<P extends BaseDetailPresenter, I extends HistoryInfo> extends BaseStatusBarFragment<P> implements ScheduleView {

    protected I historyInfo;
    /**
     * Package-private so BaseHistoryFragment_ViewBinding can assign these fields.
     */
    RadioGroup rgHistory;
    RadioButton rbDay;
    RadioButton rbWeek;
    RadioButton rbMonth;
    RadioButton rbYear;
    HistoryChartView historyChartView;

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected String getTitle2() {
        return ResourceUtil.getString(R.string.history_title_name);
    }

    /**
     * Each call passes one point straight to the chart: a time label and its minutes value.
     */
    @Override
    public void setItem(String timeStr, int onMinutes) {
        historyChartView.setData(timeStr, onMinutes);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Registered after super.initViews so that historyChartView is already bound.
        historyChartView.setOnViewLayoutListener(new HistoryChartView.OnViewLayoutListener() {
            @Override
            public void onViewLayout() {
                presenter.onChartLaidOut();
            }
        });

        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int b) {
                // Checked ids other than the four range buttons fall through without a call.
                switch (b) {
                    // radioButton 被选中之后的回调，根据不同的 category，进行接口调用
                    case R.id.rb_day:
                        presenter.selectDay();
                        break;
                    case R.id.rb_week:
                        presenter.selectWeek();

                        break;
                    case R.id.rb_month:
                        presenter.selectMonth();

                        break;
                    case R.id.rb_year:
                        presenter.selectYear();
                        break;

                }
            }
        });
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return historyInfo.networkMode;
    }

    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void showMessage(String message) {
        Log.e("标题2",message);
        setTitle2(message);
    }

    @Override
    public String getToken() {
        return historyInfo.token;
    }

    @Override
    public String getTitle() {
        // The device id serves as the screen title.
        return historyInfo.deviceId;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Back leaves via pop(), unlike the control screen, whose back button asks for a
                // refresh.
                pop();
                break;
        }
    }
}

/*
 * Shows gateway history for one GatewayHistoryInfo. newInstance stores the info in the fragment
 * arguments, onCreate reads it back into historyInfo, and getScheduleTitle returns its
 * thermostatId as the title.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway.history;

import android.os.Bundle;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayHistoryInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseHistoryFragment;

import app.base.ModelView;
import app.device.presenter.setting.ScheduleEditView;
import app.device.presenter.setting.ThermostatProgramPresenter;
import app.gateway.control.history.HistoryPresenter;

public class GaterwayHistoryFragment extends BaseHistoryFragment<ThermostatProgramPresenter, GatewayHistoryInfo>
        implements ScheduleEditView {

    public static GaterwayHistoryFragment newInstance(GatewayHistoryInfo historyInfo) {
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate, because the arguments Bundle is how the
        // info reaches the fragment, including when it is re-created.
        bundle.putSerializable("arg_gateway_history_control", historyInfo);
        GaterwayHistoryFragment fragment = new GaterwayHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public ModelView createPresenter() {
        return HistoryPresenter.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, historyInfo is left unset, and getScheduleTitle then throws if it is
        // null.
        if (bundle != null) {
            historyInfo = (GatewayHistoryInfo) bundle.getSerializable("arg_gateway_history_control");
        }
    }

    @Override
    public String getScheduleTitle() {
        return historyInfo.thermostatId;
    }
}

/*
 * History screen for a thermostat. newInstance packs a HistoryInfo into the arguments, onCreate
 * unpacks it into the historyInfo field inherited from BaseHistoryFragment, and this class
 * supplies the layout and a HistoryPresenter to that base.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.history;

import android.os.Bundle;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.HistoryInfo;
import com.talvefen.saswell.all.ui.fragment.control.base.BaseHistoryFragment;

import app.thermostat.control.detail.DetailPresenter;
import app.thermostat.control.detail.DetailScreen;
import app.energy.history.HistoryPresenter;
import app.base.ModelView;

public class ThermostatHistoryFragment extends BaseHistoryFragment<DetailPresenter, HistoryInfo>
        implements DetailScreen {
    public static ThermostatHistoryFragment newInstance(HistoryInfo info) {
        Bundle args = new Bundle();
        // This key must match the one read in onCreate, or historyInfo is left unset.
        args.putSerializable("arg_thermostat_history_control", info);
        ThermostatHistoryFragment fragment = new ThermostatHistoryFragment();
        fragment.setArguments(args);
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
        // super.onCreate runs before historyInfo is assigned, so the base class cannot see the
        // info during its own onCreate.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            historyInfo = (HistoryInfo) bundle.getSerializable("arg_thermostat_history_control");
        }
    }
}

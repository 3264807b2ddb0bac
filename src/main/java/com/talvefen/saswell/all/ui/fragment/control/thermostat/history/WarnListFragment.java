/*
 * Shows a list of fault alarm messages passed in at creation. newInstance stores the list as a
 * serializable argument, and onCreate restores it before onCreateView wraps it in a
 * WarnListAdapter on the list view. onViewCreated then locks the activity to portrait, binds the
 * title views through ButterKnife and sets the title. The back button pops the fragment, and
 * onDestroyView releases the binding.
 */
package com.talvefen.saswell.all.ui.fragment.control.thermostat.history;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvefen.saswell.all.R;

import app.device.command.fault.FaultAlarmMessage;
import app.ui.list.WarnListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import util.ViewUtil;

public class WarnListFragment extends SupportFragment {

    Unbinder unbinder;
    ImageView ivTitleBack;
    TextView tvTitle;
    LinearLayout llSubTitle;

    /**
     * The list starts empty so the adapter always gets a non-null list when no arguments were
     * given. onCreate replaces it when they are present.
     */
    private List<FaultAlarmMessage> faultMessages = new ArrayList<>();
    /**
     * This is set in onAttach, which runs before the onViewCreated and initViews code that uses
     * it.
     */
    protected Activity activity;

    public static WarnListFragment newInstance(ArrayList<FaultAlarmMessage> faultMessages) {
        Bundle args = new Bundle();
        args.putSerializable("arg_thermostat_warn_control", faultMessages);
        WarnListFragment fragment = new WarnListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The adapter receives the list that onCreate already restored, because onCreate runs
        // before onCreateView.
        WarnListAdapter adapter = new WarnListAdapter(getActivity(), R.layout.fragment_warn_list,
                faultMessages);
        View view = inflater.inflate(R.layout.fragment_warn_list, container, false);
        ListView lvRchWarnList = (ListView) view.findViewById(
                R.id.lv_rch_warn_list);
        lvRchWarnList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The host context is cast to Activity and stored before super.onAttach runs.
        activity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must come before initViews, which reads llSubTitle and tvTitle.
        unbinder = ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    public void initViews(View view, Bundle savedInstanceState) {
        ViewUtil.fitTitleBar(llSubTitle, activity);
        // The title is a fixed literal rather than a string resource.
        tvTitle.setText("故障消息");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast is unchecked. It relies on newInstance having stored an ArrayList of
            // FaultAlarmMessage under this key.
            faultMessages = (ArrayList<FaultAlarmMessage>) bundle.getSerializable(
                    "arg_thermostat_warn_control");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set in onViewCreated. This runs after super.onDestroyView and clears
        // the bound view fields.
        unbinder.unbind();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
            pop();
        }
    }
}

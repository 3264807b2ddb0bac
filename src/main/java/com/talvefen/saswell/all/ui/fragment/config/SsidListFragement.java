/*
 * Shows scanned Wi-Fi SSIDs in a pull-to-refresh list and serves as the DeviceListPageView for the
 * presenter from NetworkConfigPresenter.create(). The presenter pushes lists through showSsidList
 * and errors through showError, which shows them as the title. It also calls onRefreshComplete to
 * end a pull. In turn the fragment supplies the tapped index, network mode, token and host
 * activity. The scan is started in onResume after onStart has called stopScan, and onDestroy calls
 * the presenter's onPause.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.SortItemInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.PullToRefeshListView;

import app.base.ModelView;
import app.device.setup.NetworkConfigPresenter;
import app.mvp.control.BaseNetworkPresenter;
import app.mvp.control.DeviceListPageView;
import app.ui.list.SsidItemAdapter;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class SsidListFragement extends BaseStatusBarFragment<BaseNetworkPresenter> implements
		DeviceListPageView {

	/**
	 * Assigned by the view binding before initViews runs.
	 */
	PullToRefeshListView prlvDeviceList;

	private SsidItemAdapter ssidAdapter;
	private ControlManager.NetworkMode networkMode;
	/**
	 * Adapter index of the last tapped row; -1 if the header was tapped.
	 */
	private int selectedPosition;
	private void initListView() {
		// The list starts empty and is filled by showSsidList.
		ssidAdapter = new SsidItemAdapter(new ArrayList<>());
		prlvDeviceList.setAdapter(ssidAdapter);
		// Rows must not take focus so that item clicks reach the list's listener.
		prlvDeviceList.setItemsCanFocus(false);
		prlvDeviceList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		prlvDeviceList.setonRefreshListener(new PullToRefeshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull asks the presenter to rescan; the spinner stays until onRefreshComplete
				// is called.
				presenter.refreshWifiList();
			}
		});
		prlvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表第一行是下拉刷新头部
				selectedPosition = position - 1;
				// Position 1 becomes index 0 and the header at 0 becomes -1. next() reads the
				// index through getSelectedPosition.
				presenter.next();
			}
		});
	}



	@Override
	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_device_ssid_list;
	}

	@Override
	protected String getTitle2() {
		return ResourceUtil.getString(R.string.search_device);
	}


	@Override
	public ModelView createPresenter() {
		return NetworkConfigPresenter.create();
	}

	@Override
	public void initViews(View v, Bundle savedInstanceState) {
		super.initViews(v, savedInstanceState);
		initListView();
	}

	public void onClick() {

		// Bound to the back icon; it only dismisses the loading indicator and does not navigate.
		presenter.dismissLoading();
	}



	@Override
	public void showSsidList(List<SortItemInfo> ssidList) {
		// Replaces the whole list rather than appending to it.
		ssidAdapter.replaceItems(ssidList);
	}

	@Override
	public void showError(String errorMessage) {
		Log.e("标题4", errorMessage);
		// Errors are shown in the title bar as well as logged.
		setTitle2(errorMessage);
	}

	public Activity getHostActivity() {
		return getActivity();
	}

	@Override
	public void onDestroy() {
		// The presenter is paused before the base class tears down.
		presenter.onPause();
		super.onDestroy();
	}

	@Override
	public void onRefreshComplete() {
		prlvDeviceList.finishRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs before onResume, so each return to the foreground stops any earlier scan
		// before starting a new one.
		presenter.stopScan();
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.startScan();
	}

	@Override
	public ControlManager.NetworkMode getNetworkMode() {
		return networkMode;
	}

	@Override
	public void showLocationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(ResourceUtil.getString(R.string.need_to_visit_location));
		builder.setPositiveButton(ResourceUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				dialog.dismiss();
				// Settings are opened through the host activity with request code 0, so any result
				// goes to the activity.
				activity.startActivityForResult(intent, 0);

			}
		});
		builder.setNegativeButton(ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});

		builder.show();

	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments, networkMode stays null and token keeps its earlier value.
		if (args != null) {
			networkMode = (ControlManager.NetworkMode) args.getSerializable("arg_find_ssid_network_mode");
			token = args.getString("arg_token");
		}
	}
}

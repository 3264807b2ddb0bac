/*
 * Shows the devices of one gateway connection as a list and routes user actions on it to the
 * presenter. newInstance packs a DeviceListInfo into the arguments, and onCreate reads back the
 * token, network mode and device list from them. initViews installs an empty adapter and asks the
 * presenter to load; the presenter answers through showDevices, which passes the list to the
 * presenter and then either builds the real adapter with its click handlers or swaps in the new
 * data. Taps and long presses record selectedPosition before calling the presenter, which reads it
 * back through getSelectedPosition to drive the menu, rename, remove and password dialogs shown
 * here.
 */
package com.talvefen.saswell.all.ui.fragment.devicelist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.base.ModelView;
import app.thermostat.gateway.DevicePresenter;
import app.thermostat.gateway.GatewayControlScreen;
import app.device.convert.StringCallback;
import app.control.thermostat.ThermostatListPresenter;
import app.popup.PasswordPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.adapter.recyclerview.DeviceListAdapter;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.DeviceListInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.HeatPumpFragment;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class DeviceListFragment extends BaseStatusBarFragment<DevicePresenter> implements GatewayControlScreen {

    ImageView ivTitleMore;
    RecyclerView rvDeviceList;
    /**
     * Set from the arguments in onCreate; it stays null when none were given, and then the
     * Wi-Fi-only title icon stays hidden.
     */
    private ControlManager.NetworkMode networkMode;
    /**
     * The list passed in the arguments; getCachedGateways returns this, not the list later loaded
     * through showDevices.
     */
    private List<DeviceInfo> deviceInfos;
    private DeviceListAdapter adapter;
    /**
     * Index of the last tapped or long-pressed row, set before each presenter call that needs it.
     */
    private int selectedPosition;
    private AlertDialog.Builder dialogBuilder;
    private PasswordPopup popupWindow;
    private StringCallback deviceFilter;
    /**
     * Static, so one inflated view is shared by every instance and replaced on each onCreate.
     */
    public static View hiddenView;

    public DeviceListFragment() {
        String imageCachePath = Environment.getExternalStorageDirectory().getPath() + "/";
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    private void initPopup() {
        popupWindow = new PasswordPopup(activity, -2, -2);
        popupWindow.setDimBackground(true);
    }
    public static DeviceListFragment newInstance(DeviceListInfo deviceListInfo){
        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putSerializable("arg_device_list_info",deviceListInfo);
        DeviceListFragment f = new DeviceListFragment();
        f.setArguments(args);
        return f;
    }


    private void setupAdapter(List<DeviceInfo> deviceInfos) {
        adapter = new DeviceListAdapter(deviceInfos, token,networkMode,  this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the presenter call because the presenter reads the row back
                // through getSelectedPosition instead of receiving it.
                selectedPosition = position;
                presenter.onItemClick();
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                presenter.showItemMenu();
                // Returning true consumes the long press, so the short-click listener does not
                // also fire.
                return true;
            }
        });
        if (adapter != null && rvDeviceList != null) {
            rvDeviceList.setAdapter(adapter);
        }
    }

    @Override
    public void showLookTime(String time) {
        // Expects at least six dash-separated parts, and the first two are joined:
        // "ab-cd-ef-gh-ij-kl" becomes "abcd-ef-gh ij:kl". Fewer parts throw
        // ArrayIndexOutOfBoundsException; extra parts are ignored.
        String[] parts= time.split("-");
        String newTime=parts[0]+parts[1]+"-"+parts[2]+"-"+parts[3]+" "+parts[4]+":"+parts[5];
        // The formatted time is appended straight after the localized message text, and the single
        // button only closes the dialog.
        dialogBuilder = new AlertDialog.Builder(activity).setIcon(R.mipmap.icon_app).setTitle(ResourceUtil.getString(R.string.look_time))
                .setMessage(ResourceUtil.getString(R.string.look_time_msg)+newTime).setPositiveButton(ResourceUtil.getString(R.string.reset_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        dialogBuilder.create().show();

    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.restoreState();
    }

    /**
     * Each time the list comes on screen the presenter reloads it and binds the services.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        presenter.onSupportVisible();
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    protected String getTitle2(){
        return ResourceUtil.getString(R.string.main_title);
    }

    @Override
    public ModelView createPresenter() {
        return ThermostatListPresenter.create();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Results from screens started by this fragment go straight to the presenter with their
        // codes unchanged.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showPasswordInput(final ControlGatewayThermostatInfo gatewayInfo) {
        // Shown centered over the root view of the whole window; getView() must be non-null, so
        // this works only while the fragment's view exists.
        popupWindow.showAtLocation(getView().getRootView(),
                Gravity.CENTER, 0, 0);
        // The callback is replaced on each call, so only the latest gatewayInfo is used on
        // confirm; cancel does nothing here.
        popupWindow.setCallback(new PasswordPopup.PasswordCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String password) {
                // On a match with the installer password (setting app.heatpump.password) the heat
                // pump screen opens, flagged by whether the thermostat type is "3"; otherwise the
                // message is shown and the popup stays.
                if (password.equals(System.getProperty("app.heatpump.password", "1234"))) {
                    replaceFragment(HeatPumpFragment.newInstance(gatewayInfo,
                            gatewayInfo.gatewayThermostatInfo.thermostatType.equals("3")));
                } else {
                    showToast("密码错误");
                }
            }
        });

    }

    @Override
    public void showDialog(String content, int theme, String title, String negativeText, String positiveText) {
        // Arguments are applied by position, not by their names: the first becomes the title, the
        // second the icon resource, the third the message, the fourth labels the button that
        // renames the device and the fifth the one that opens the remove confirmation.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle(content);
        builder.setIcon(theme);
        builder.setMessage(title);
        builder.setPositiveButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.renameDevice();
            }
        });
        builder.setNegativeButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.showRemoveDialog();
            }
        });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();

        // The buttons exist only after show, so their colors are set afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));

    }
    @Override
    public void showConfirmDialog(String icon, String theme, String title, String negativeText) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        // Also positional: the first argument is the title, the second the message, the third
        // labels the remove button and the fourth the button that only dismisses.
        builder.setTitle(icon);
        builder.setMessage(theme);
        builder.setPositiveButton(title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.removeDevice();
                presenter.onRefresh();
            }
        });
        builder.setNegativeButton(negativeText, null);
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColor(R.color.saswell_red));

    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        if (getNetworkMode() == ControlManager.NetworkMode.WIFI_MODE) {
            ivTitleMore.setVisibility(View.VISIBLE);
        }
        // The list starts with an empty adapter so showDevices can tell the first load, which
        // is when setupAdapter runs, from later refreshes.
        adapter = new DeviceListAdapter(null, token,networkMode,  this);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(activity));
        rvDeviceList.setAdapter(adapter);
        rvDeviceList.setNestedScrollingEnabled(false);
        // Loading starts only after the adapter is attached, because showDevices reads the
        // adapter's data size.
        presenter.refreshList();
        // The popup is created here, so showPasswordInput may only be called after initViews.
        initPopup();
    }



    @Override
    public    void showDevices(List<DeviceInfo> deviceList) {
        saveDeviceList(deviceList);
        // An empty data set means no list has been shown yet. For example, a first load of three
        // devices builds the adapter and a second load of two replaces its data. If a load returns
        // an empty list, the next load goes through setupAdapter again and builds another adapter.
        if (adapter.getData().size() <= 0) {
            setupAdapter(deviceList);
        } else {
            adapter.replaceData(deviceList);
        }
    }

    public void saveDeviceList(List<DeviceInfo> deviceList){
        presenter.onDevicesLoaded(deviceList);
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return networkMode;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
          DeviceListInfo deviceListInfo = (DeviceListInfo) args.getSerializable("arg_device_list_info");
            // The arguments must hold a DeviceListInfo under this key; a bundle without it leaves
            // deviceListInfo null, and this line then throws.
            token=deviceListInfo.token;
            networkMode=deviceListInfo.networkMode;
            deviceInfos=deviceListInfo.deviceInfos;
        }
        // Inflated with no parent, so the layout's root layout parameters are not applied and the
        // view is not attached to anything.
        hiddenView=getLayoutInflater(savedInstanceState).inflate(R.layout.hidden_mode,null);

    }

    public Activity getHostActivity() {
        return activity;
    }
    @Override
    public String getToken() {
        return token;
    }
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // Back disconnects through the presenter; the more icon, shown only in Wi-Fi mode,
                // asks for the Wi-Fi tips.
                presenter.disconnect();
                break;
            case R.id.iv_title_more:
                presenter.showWifiTips();
                break;
        }
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public List<DeviceInfo> getCachedGateways() {
        return deviceInfos;
    }

    @Override
    public void filterDevices(String deviceID) {
        // The adapter's gateway holder receives the id through its StringCallback; the reference
        // is also kept in deviceFilter.
        deviceFilter=adapter.getGatewayHolder();
        deviceFilter.onResult(deviceID);
    }



}

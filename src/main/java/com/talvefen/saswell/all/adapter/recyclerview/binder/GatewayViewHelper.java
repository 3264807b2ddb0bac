/*
 * Binds one gateway row of a device list. It shows or hides buttons by gateway device type and
 * online state, reflects an aggregated away state in a checkbox, and turns clicks into SasManager
 * commands or into child fragments started for a result. Construction reads the row's expanded
 * flag from the shared items list, flattens the gateway's receivers and thermostats into Boolean
 * lists, attaches listeners and builds the popups; bindItem then applies text and visibility from
 * that state. The expanded edit panel lives in gatewayInfo.isShow and is copied back into items at
 * the holder's adapter position, so a helper built later for the same row starts in the same
 * state.
 */
package com.talvefen.saswell.all.adapter.recyclerview.binder;

import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.AddInfo;
import com.talvefen.saswell.all.model.domain.DeviceInfo;
import com.talvefen.saswell.all.model.domain.GatewayInfo;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.all.model.domain.MultiProgramInfo;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.all.ui.fragment.config.AddGatewayThermostatFragment;
import com.talvefen.saswell.all.ui.fragment.control.gateway.FactorySettingFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceDragFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;
import com.talvefen.saswell.all.ui.fragment.rename.RenameFragment;

import app.device.convert.StringCallback;
import app.popup.ModeSelectPopup;
import app.popup.MultiProgramPopup;
import app.popup.PasswordPopup;
import app.popup.TimePickerPopup;
import app.state.DeviceCache;
import command.SasManager;
import model.TimeSlot;

import java.util.ArrayList;
import java.util.List;

import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

/**
 * Also acts as a StringCallback, whose result text is written into the point_mode field of the
 * list fragment's hidden view.
 */
public class GatewayViewHelper implements StringCallback {

    private BaseViewHolder holder;
    private GatewayInfo gatewayInfo;
    private String token;
    private ControlManager.NetworkMode networkMode;
    /**
     * Host screen used to start child fragments; removeGateway additionally casts it to
     * DeviceListFragment.
     */
    private BaseFragment fragment;
    List<GatewayReciverInfo> gatewayReciverInfos;
    List<GatewayThermostatInfo> thermostatInfos;
    List reciverOnlineList = new ArrayList();
    /**
     * One entry per counted thermostat that is true only when that thermostat is both powered and
     * online; bindThermostatLayout checks the away box when any entry is true.
     */
    List thermostatOnlineList = new ArrayList();
    List thermostatPowerList = new ArrayList();
    List reciverPowerList = new ArrayList();
    /**
     * One entry per counted thermostat holding its away flag, forced to false when the thermostat
     * is offline; bindDefaultLayout checks the away box when any entry is true.
     */
    List thermostatAwayList = new ArrayList();
    /**
     * Wall-clock time in milliseconds of the last accepted away toggle, compared in
     * isClickAllowed.
     */
    private long lastClickTime = 0;
    /**
     * The adapter's item list, shared with the caller; saveShowState writes into the element at
     * this holder's position.
     */
    List<DeviceInfo> itmes = new ArrayList<>();
    /**
     * The point_mode EditText taken from DeviceListFragment.hiddenView; onResult writes into it.
     */
    EditText infoEdit;

    /**
     * Popups are created once per helper in bindViews and initDialogs; the click handlers read
     * these fields, so they must be set before any click.
     */
    private TimePickerPopup timePopup;
    private MultiProgramPopup programCopyPopup;
    private ModeSelectPopup ventModePopup;
    private PasswordPopup passwordPopup;

    /**
     * Precondition: holder.getAdapterPosition() must be a valid index into items, because the
     * expanded flag is read from that element before anything is bound; a holder without a
     * position would report -1 and the lookup would fail.
     */
    private GatewayViewHelper(BaseViewHolder holder, GatewayInfo gatewayInfo, String token,
                              ControlManager.NetworkMode networkMode, BaseFragment fragment, List<DeviceInfo> items) {
        new SasManager();
        this.holder = holder;
        this.gatewayInfo = gatewayInfo;
        this.token = token;
        this.networkMode = networkMode;
        this.fragment = fragment;
        this.itmes = items;
        // Restores the expansion saved by saveShowState, so a newly created helper keeps the edit
        // panel as the user left it.
        this.gatewayInfo.isShow = items.get(holder.getAdapterPosition()).isShow;
        // bindViews only fills the status lists, wires listeners and builds popups; visible text
        // and visibility come from bindItem.
        bindViews();
    }

    public static GatewayViewHelper newInstance(BaseViewHolder holder, GatewayInfo gatewayInfo, String token,
                                                ControlManager.NetworkMode networkMode, BaseFragment fragment, List<DeviceInfo> items) {
        return new GatewayViewHelper(holder, gatewayInfo, token, networkMode, fragment, items);
    }

    /**
     * Shared handler for the row's action views: any click first collapses an open edit panel and
     * saves that, then the view id picks the action.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gatewayInfo.isShow) {
                hideEditLayout();
                gatewayInfo.setShow(false);
                saveShowState();

            }

            switch (v.getId()) {
                case R.id.tv_program_copy:
                    programCopy();
                    break;
                case R.id.tv_setting_time:
                    settingTime();
                    break;
                case R.id.tv_add_thermostat:
                    addChildDevice(false);
                    break;
                case R.id.tv_add_reciver:
                    addChildDevice(true);
                    break;
                case R.id.tv_rename_gateway:
                    renameGateway();
                    break;
                case R.id.tv_remove_gateway:
                    removeGateway();
                    break;
                case R.id.tv_group_management:
                    openGroupManagement();
                    break;
                // Types 3 to 7 use the child-level toggleAwayPower, but only when the gateway is
                // online and has at least one receiver or thermostat; with no children the box is
                // forced unchecked and a toast explains why. Other types use the gateway-level
                // toggleAway.
                case R.id.fl_cb_away:
                    if (gatewayInfo.deviceType == 3 || gatewayInfo.deviceType == 4 || gatewayInfo.deviceType == 5
                            || gatewayInfo.deviceType == 6 || gatewayInfo.deviceType == 7)
                        if (gatewayInfo.online) {
                            if ((gatewayInfo.gatewayReciverInfos == null || gatewayInfo.gatewayReciverInfos.size() == 0)
                                    && (gatewayInfo.gatewayThermostatInfos == null || gatewayInfo.gatewayThermostatInfos.size() == 0)) {
                                ToastUtil.show(ResourceUtil.getString(R.string.add_sub_device_can_switch_control));
                                holder.setChecked(R.id.cb_away, false);
                                Log.e("cb_away关闭", "4444");
                            } else {
                                toggleAwayPower();
                            }
                        } else {
                            ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                        }
                     else {
                        toggleAway();
                    }
                    break;
                // Unlike toggleAway, this online check applies in every network mode.
                case R.id.tv_look_time:
                    if (!gatewayInfo.online) {
                        ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                        return;
                    }
                    SasManager.getInstance().queryTime(token, gatewayInfo.deviceId, networkMode);
                    break;
            }
        }
    };

    /**
     * Opens AddGatewayThermostatFragment with request code 103 for thermostats or 104 for
     * receivers when the per-type limit allows, otherwise shows a limit toast. Device types
     * outside 1 to 5 return without any message.
     */
    private void addChildDevice(boolean isReciver) {
        int reciverCount = 0;
        String msg = null;

        // The offline checks apply only in WIFI_MODE; in other modes an offline gateway can still
        // open the add screen.
        if (networkMode == ControlManager.NetworkMode.WIFI_MODE) {
            if (!gatewayInfo.online && !isReciver) {
                ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_add_thermostat));
                return;
            }
            if (!gatewayInfo.online && isReciver) {
                ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_add_reciver));
                return;
            }
        }

        int childThermostatCount = 0;
        if (gatewayInfo.gatewayThermostatInfos != null && gatewayInfo.gatewayThermostatInfos.size() > 0) {
            childThermostatCount = gatewayInfo.gatewayThermostatInfos.size();
            Logger.d("childThermostatCount = " + childThermostatCount);

            // Stores the current thermostat count in the shared DeviceCache before the add screen
            // opens; with 3 existing thermostats it becomes 3. With none it is left as it was.
            DeviceCache.selectedIndex = gatewayInfo.gatewayThermostatInfos.size();
        }

        AddInfo addInfo = new AddInfo();
        addInfo.token = token;
        addInfo.deviceId = gatewayInfo.deviceId;
        addInfo.networkMode = networkMode;
        addInfo.isReiver = isReciver;

        int deviceType = gatewayInfo.deviceType;
        switch (deviceType) {
            // Type 1 accepts up to ten thermostats: with 9 existing the add screen opens, with 10
            // the thermostat_is_limit toast appears.
            case 1:
                if (childThermostatCount < 10) {
                    fragment.startFragmentForResult(AddGatewayThermostatFragment.newInstance(addInfo), 103);
                    return;
                }
                msg = ResourceUtil.getString(R.string.thermostat_is_limit);
                break;
            // Type 2 accepts a single thermostat: 0 existing opens the screen, 1 shows the limit
            // toast.
            case 2:
                if (childThermostatCount < 1) {
                    fragment.startFragmentForResult(AddGatewayThermostatFragment.newInstance(addInfo), 103);
                    return;
                }
                msg = ResourceUtil.getString(R.string.thermostat_is_limit);
                break;
            // Types 3 to 5 allow one receiver and up to ten thermostats.
            case 3:
            case 4:
            case 5:
                reciverCount = gatewayInfo.gatewayReciverInfos.size();
                if (isReciver) {
                    // Only a count of exactly one blocks a receiver add; with zero receivers the
                    // screen opens with request code 104.
                    if (reciverCount == 1) {
                        msg = ResourceUtil.getString(R.string.device_receiver_maxone);
                    } else {
                        fragment.startFragmentForResult(AddGatewayThermostatFragment.newInstance(addInfo), 104);
                        return;
                    }
                } else {
                    if (gatewayInfo.gatewayThermostatInfos.size() < 10) {
                        fragment.startFragmentForResult(AddGatewayThermostatFragment.newInstance(addInfo), 103);
                        return;
                    } else {
                        msg = ResourceUtil.getString(R.string.device_hermostats_max10);
                    }
                }
                break;
            default:
                return;
        }
        ToastUtil.show(msg);
    }

    /**
     * Same as setAwayCheckedWithLog apart from the log message; used by the child-level toggle.
     */
    private void setAwayChecked(boolean checked) {
        holder.setChecked(R.id.cb_away, checked);
        Log.e("cb_away打开", "33333");
    }

    private void setAwayCheckedWithLog(boolean checked) {
        holder.setChecked(R.id.cb_away, checked);
        Log.e("cb_away打开", "2222");
    }

    /**
     * Blocked in direct mode; clears DeviceCache.editing before opening the drag screen with
     * request code 106.
     */
    private void openGroupManagement() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
            return;
        }
        DeviceCache.editing = false;
        fragment.startFragmentForResult(DeviceDragFragment.newInstance(), 106);
    }

    /**
     * The host is cast to DeviceListFragment without a check. The row position is stored before
     * the dialog is shown so the fragment holds it when the user answers.
     */
    private void removeGateway() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
            return;
        }

        if (fragment == null) return;

        ((DeviceListFragment) fragment).setSelectedPosition(holder.getAdapterPosition());
        ((DeviceListFragment) fragment).showConfirmDialog(
                ResourceUtil.getString(R.string.dialog_notice),
                ResourceUtil.getString(R.string.really_want_remove),
                ResourceUtil.getString(R.string.remove_yes),
                ResourceUtil.getString(R.string.remove_no));
    }

    /**
     * Opens RenameFragment with request code 102, passing the current title as oldTitle; blocked
     * in direct mode like the other management actions.
     */
    private void renameGateway() {
        if (networkMode == ControlManager.NetworkMode.DIRECT_MODE) {
            ToastUtil.show(ResourceUtil.getString(R.string.cannot_do_direct_mode));
            return;
        }

        RenameInfo renameInfo = new RenameInfo();
        renameInfo.token = token;
        renameInfo.deviceId = gatewayInfo.deviceId;
        renameInfo.renameType = RenameInfo.RenameType.TypeGateway;
        renameInfo.oldTitle = gatewayInfo.deviceTitle;
        fragment.startFragmentForResult(RenameFragment.newInstance(renameInfo), 102);
    }

    /**
     * With BaseViewHolder.setGone, false hides a view and true shows it; this hides the whole edit
     * panel.
     */
    private void hideEditLayout() {
        holder.setGone(R.id.sub_ll_edit_gateway, false);
    }



    /**
     * Fills the status lists from the child lists, then attaches every listener and builds all
     * popups.
     */
    private void bindViews() {
        // These views come from the static hiddenView of DeviceListFragment, so that view must
        // exist before any helper is built; only infoEdit is kept in a field.
        infoEdit = DeviceListFragment.hiddenView.findViewById(R.id.point_mode);
        ImageView mineImage = DeviceListFragment.hiddenView.findViewById(R.id.minus_mode);
        ImageView addImage = DeviceListFragment.hiddenView.findViewById(R.id.add_mode);
        EditText etPwd = DeviceListFragment.hiddenView.findViewById(R.id.etPwd);
        TextView channel_mode = DeviceListFragment.hiddenView.findViewById(R.id.channel_mode);
        reciverPowerList.clear();
        thermostatPowerList.clear();
        thermostatAwayList.clear();
        if (gatewayInfo.gatewayReciverInfos != null && gatewayInfo.gatewayReciverInfos.size() != 0) {
            gatewayReciverInfos = gatewayInfo.gatewayReciverInfos;
            for (int i = 0; i < gatewayReciverInfos.size(); i++) {
                GatewayReciverInfo gatewayReciverInfo = gatewayReciverInfos.get(i);
                boolean thermostatOnline = gatewayReciverInfo.reciverOnline;
                boolean thermostatPower = gatewayReciverInfo.reciverPower;
                reciverPowerList.add(thermostatPower);
                reciverOnlineList.add(thermostatOnline);
            }
        }
        if (gatewayInfo.gatewayThermostatInfos != null && gatewayInfo.gatewayThermostatInfos.size() != 0) {
            thermostatInfos = gatewayInfo.gatewayThermostatInfos;
            for (int i = 0; i < thermostatInfos.size(); i++) {
                GatewayThermostatInfo gatewayThermostatInfo = thermostatInfos.get(i);
                // On type-7 thermostats only those with thermostatType "2" are counted; other
                // device types count every thermostat. Example: a type-7 thermostat with
                // thermostatType "1" adds nothing to the lists.
                if (gatewayThermostatInfo.deviceType != 7 || gatewayThermostatInfo.thermostatType.equals("2")) {
                    boolean thermostatOnline = gatewayThermostatInfo.online;
                    boolean thermostatPower = gatewayThermostatInfo.power;

                    boolean thermostatAway = gatewayThermostatInfo.away;
                    thermostatPowerList.add(thermostatPower);
                    // A powered-off thermostat is recorded as not online, so this list holds
                    // online and powered together.
                    if (gatewayThermostatInfo.power) {
                        thermostatOnlineList.add(thermostatOnline);
                    } else {
                        thermostatOnlineList.add(false);
                    }
                    // An offline thermostat is recorded as not away, whatever its away flag says.
                    if (gatewayThermostatInfo.online) {
                        thermostatAwayList.add(thermostatAway);
                    } else {
                        thermostatAwayList.add(false);
                    }
                }
            }
        }
        // The away checkbox is made unfocusable; its state changes through the fl_cb_away frame's
        // listener.
        holder.getView(R.id.cb_away).setFocusable(false);
        holder.getView(R.id.fl_cb_away).setOnClickListener(clickListener);
        holder.getView(R.id.tv_rename_gateway).setOnClickListener(clickListener);
        holder.getView(R.id.tv_add_thermostat).setOnClickListener(clickListener);
        holder.getView(R.id.tv_remove_gateway).setOnClickListener(clickListener);
        holder.getView(R.id.tv_setting_time).setOnClickListener(clickListener);
        holder.getView(R.id.tv_look_time).setOnClickListener(clickListener);
        holder.getView(R.id.tv_program_copy).setOnClickListener(clickListener);
        holder.getView(R.id.tv_add_reciver).setOnClickListener(clickListener);
        holder.getView(R.id.tv_group_management).setOnClickListener(clickListener);
        // The vent-mode selector opens only when online, offset by the view's x plus 15, and
        // preselects the entry for systemMode: "1" heat, "2" cool, anything else fan.
        holder.getView(R.id.ven_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gatewayInfo.online) {
                    ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                    return;
                }
                ventModePopup.showAsDropDown(holder.getView(R.id.ven_mode), (int) holder.getView(R.id.ven_mode).getX() + 15, 0);
                if (gatewayInfo.systemMode.equals("1")) {
                    ventModePopup.selectHeat();
                } else if (gatewayInfo.systemMode.equals("2")) {
                    ventModePopup.selectCool();
                } else {
                    ventModePopup.selectFan();
                }
            }
        });


        // Title clicks collapse the edit panel; for companyId 1015 with device type 3 or 6 they
        // also record tap times and may open the password popup.
        holder.getView(R.id.ll_gateway_title).setOnClickListener(new View.OnClickListener() {
            // Uptime stamps of the last five title taps, oldest first, kept across clicks of this
            // listener.
            long[] mHits = new long[5];

            @Override
            public void onClick(View v) {
                if (gatewayInfo == null) return;

                if (gatewayInfo.isShow) {
                    hideEditLayout();
                    gatewayInfo.setShow(false);
                    saveShowState();
                }

                if (gatewayInfo.companyId == 1015 && (gatewayInfo.deviceType == 3 || gatewayInfo.deviceType == 6)) {
                    //复制数组中后n位元素覆盖前面n位元素，前面的数据丢弃
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    //元素末尾添加新开机时间，都是向左边移动
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                    //连续n秒内如果点击了n次，mHits[0]会大于等于n秒开机时间，进入该函数内
                    if (mHits[0] >= (SystemClock.uptimeMillis() - 1000)) {
                        // Example: taps at uptime 100, 300, 500, 700 and 900 ms leave mHits[0] at
                        // 100, which is at least 900 minus 1000, so the popup opens; if the oldest
                        // of the last five taps is more than one second old, nothing happens.
                        passwordPopup.showAtLocation(holder.getView(R.id.tv_setting_time).getRootView(), Gravity.CENTER, 0, 0);
                    }
                }
            }
        });

        // A long press expands the edit panel only if it is closed and saves the flag; returning
        // true consumes the event.
        holder.getView(R.id.ll_gateway_title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!gatewayInfo.isShow) {
                    gatewayInfo.isShow = true;
                    bindEditLayout();
                    saveShowState();
                }
                return true;
            }
        });

        // The program list is built once here from the thermostats present at construction.
        initDialogs();
        final List<MultiProgramInfo> programInfos = buildMultiProgramList();
        timePopup = new TimePickerPopup(fragment.getActivity(), -2, -2);
        timePopup.setDimBackground(true);
        // A chosen time slot goes straight to sendSettingTime, which runs its own online check.
        timePopup.setListener(new TimePickerPopup.TimeSetListener() {
            @Override
            public void onTimeSet(TimeSlot timeSlot) {
                Logger.i(timeSlot.toString());
                sendSettingTime(timeSlot);
            }
        });

        programCopyPopup = new MultiProgramPopup(fragment.getActivity(), -2, -2, programInfos);
        programCopyPopup.setDimBackground(true);
        // On confirm the selected ids are joined with "-", the master device is removed from them,
        // and the rest are sent to copyProgram as targets.
        programCopyPopup.setConfirmListener(new MultiProgramPopup.MultiProgramConfirmListener() {
            @Override
            public void onConfirm(List<MultiProgramInfo> selectedItems, String masterDeviceId) {
                String thermostatIds = "";

                for (int i = 0; i < selectedItems.size(); i++) {
                    if (i < selectedItems.size() - 1) {
                        thermostatIds += selectedItems.get(i).thermostatId + "-";
                    } else {
                        thermostatIds += selectedItems.get(i).thermostatId;
                    }
                }

                Logger.d("thermostatIds = " + thermostatIds + "& masterDeviceId = " + masterDeviceId);

                List<String> arr = new ArrayList<>();
                String[] arr1 = thermostatIds.split("-");  //创建字符串数据对象arr1
                for (int i = 0; i < arr1.length; i++) {
                    arr.add(arr1[i]);  //存入有效字符串当中
                }
                // Example: selections A, B and C with master B give "A-B-C", then the list A, B,
                // C, then A, C, and finally "A-C".
                for (int i = 0; i < arr.size(); i++) {
                    if (arr.get(i).equals(masterDeviceId)) {
                        arr.remove(i);
                    }
                }
                String retursids = "";
                for (int i = 0; i < arr.size(); i++) {
                    if (i < arr.size() - 1) {
                        retursids += arr.get(i) + "-";
                    } else {
                        retursids += arr.get(i);
                    }
                }

                // copyProgram receives the gateway id, the master id and the hyphen-joined target
                // ids.
                SasManager.getInstance().copyProgram(token, gatewayInfo.deviceId, masterDeviceId, retursids, networkMode);

                // A fresh popup from a rebuilt list replaces the used one and takes this same
                // listener; programCopy reads the field, so the next open shows the replacement.
                programCopyPopup = new MultiProgramPopup(fragment.getActivity(), -2, -2, buildMultiProgramList());
                programCopyPopup.setDimBackground(true);
                programCopyPopup.setConfirmListener(this);
            }
        });
    }

    /**
     * Mode commands differ by type: type 7 sends code "03" with values "1", "2" and "3" for heat,
     * cool and fan, while other types send "12" with "1", "2" and "6".
     */
    private void initDialogs() {
        ventModePopup = new ModeSelectPopup(fragment.getActivity(),gatewayInfo.deviceType, -2, -2);
        ventModePopup.setDimBackground(true);
        ventModePopup.setListener(new ModeSelectPopup.ModeSelectListener() {
            @Override
            public void onHeat() {
                if (gatewayInfo.deviceType == 7) {
                    SasManager.getInstance().sendCommand(token, gatewayInfo.deviceId, "03", "1", networkMode);
                } else {
                    SasManager.getInstance().sendCommand(token, gatewayInfo.deviceId, "12", "1", networkMode);
                }
            }

            @Override
            public void onFan() {
                if (gatewayInfo.deviceType == 7) {
                    SasManager.getInstance().sendCommand(token, gatewayInfo.deviceId, "03", "3", networkMode);
                } else {
                    SasManager.getInstance().sendCommand(token, gatewayInfo.deviceId, "12", "6", networkMode);
                }
            }

            @Override
            public void onCool() {
                if (gatewayInfo.deviceType == 7) {
                    SasManager.getInstance().sendCommand(token, gatewayInfo.deviceId, "03", "2", networkMode);
                } else {
                    SasManager.getInstance().sendCommand(token, gatewayInfo.deviceId, "12", "2", networkMode);
                }
            }
        });

        passwordPopup = new PasswordPopup(fragment.getActivity(), -2, -2);
        passwordPopup.setDimBackground(true);
        passwordPopup.setCallback(new PasswordPopup.PasswordCallback() {
            @Override
            public void onCancel() {
                passwordPopup.dismiss();
            }

            @Override
            public void onConfirm(String content) {
                if (content.isEmpty()) {
                    ToastUtil.show(ResourceUtil.getString(R.string.user_password_can_not_empty));
                }

                // Only device type 6 acts on the entered text; for other types confirming calls
                // nothing, not even dismiss.
                if (gatewayInfo.deviceType == 6) {
                    // Two fixed strings are accepted; the second passes "1" to
                    // FactorySettingFragment and the first passes "0".
                    if ("FACTORY_PASSWORD_1".equals(content) || "FACTORY_PASSWORD_2".equals(content)) {
                        ArrayList<GatewayThermostatInfo> gatewayThermostatInfoList = new ArrayList<>();

                        // Only thermostats whose thermostatType is "1" are handed to the factory
                        // settings screen.
                        for (GatewayThermostatInfo info : gatewayInfo.gatewayThermostatInfos)
                        {
                            if(info.thermostatType.equals("1"))
                                gatewayThermostatInfoList.add(info);
                        }
                        FactorySettingFragment fragment_temp = FactorySettingFragment.newInstance(gatewayThermostatInfoList,content.equals("FACTORY_PASSWORD_2") ? "1" : "0");
                        // Token and network mode are set on the new fragment before it replaces
                        // the current one.
                        fragment_temp.gatewayKey = token;
                        fragment_temp.networkMode = networkMode;
                        fragment.replaceFragment(fragment_temp);

                        passwordPopup.dismiss();
                    } else {
                        ToastUtil.show(ResourceUtil.getString(R.string.user_password_error));
                    }
                }
            }
        });
    }

    /**
     * Throttle for away toggles: a click within 1500 ms of the last accepted one is refused and
     * does not move the reference. Example: accepted at 10000 ms, a click at 11000 gives 1000 and
     * is refused; one at 11600 gives 1600, is accepted and becomes the new reference.
     */
    private boolean isClickAllowed() {
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            return false;
        } else {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * Gateway-level away: flips the checkbox first and then sends setAway with the box's new
     * state, so the UI changes before any reply. In WIFI_MODE an offline gateway is refused; other
     * modes skip that check.
     */
    public void toggleAway() {
        if (networkMode == ControlManager.NetworkMode.WIFI_MODE && !gatewayInfo.online) {
            ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
            return;
        }
        if (isClickAllowed()) {
            setAwayCheckedWithLog(!((CheckBox) holder.getView(R.id.cb_away)).isChecked());
            SasManager.getInstance().setAway(token, gatewayInfo.deviceId, ((CheckBox) holder.getView(R.id.cb_away)).isChecked(), networkMode);
        } else {
            ToastUtil.show(ResourceUtil.getString(R.string.try_again_after_one_second));
        }
    }

    /**
     * In WIFI_MODE an offline gateway gets only the offline toast; in any other mode the time is
     * sent unconditionally. The success toast follows the send call directly, not a reply from the
     * device.
     */
    public void sendSettingTime(TimeSlot timeSlot) {
        int msg;
        if (networkMode == ControlManager.NetworkMode.WIFI_MODE) {

            if (!gatewayInfo.online) {
                msg = R.string.device_offline_can_not_away;
            } else {
                SasManager.getInstance().setTime(token, gatewayInfo.deviceId, timeSlot, networkMode);
                msg = R.string.setting_time_success;
            }
        } else {
            SasManager.getInstance().setTime(token, gatewayInfo.deviceId, timeSlot, networkMode);
            msg = R.string.setting_time_success;
        }
        ToastUtil.show(ResourceUtil.getString(msg));
    }

    /**
     * Checks online in every mode, then shows the time picker centred on the row's root view; the
     * time itself is sent from the picker's listener.
     */
    private void settingTime() {

        if (!gatewayInfo.online) {
            ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
            return;
        }

        timePopup.showAtLocation(holder.getView(R.id.tv_setting_time).getRootView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Writes the received text into the point_mode field of the hidden view.
     */
    @Override
    public void onResult(String str) {
        Log.e("str信息", str);
        infoEdit.setText(str);
    }

    /**
     * Returns silently when there are no thermostats, so the copy popup is never shown with an
     * empty list.
     */
    private void programCopy() {

        if (!gatewayInfo.online) {
            ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
            return;
        }

        if (gatewayInfo.gatewayThermostatInfos == null || gatewayInfo.gatewayThermostatInfos.size() <= 0) return;

        programCopyPopup.showAtLocation(holder.getView(R.id.tv_setting_time).getRootView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Child-level away for types 3 to 7: in WIFI_MODE an offline gateway is refused; after the
     * throttle the box is flipped and setChildAway is sent with a value computed from the box
     * after the flip.
     */
    public void toggleAwayPower() {
        if (networkMode == ControlManager.NetworkMode.WIFI_MODE) {

            if (!gatewayInfo.online) {
                ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                return;
            }
            List<MultiProgramInfo> programInfos = buildMultiProgramList();
        }
        if (isClickAllowed()) {
            setAwayChecked(!((CheckBox) holder.getView(R.id.cb_away)).isChecked());

            SasManager.getInstance().setChildAway(token, gatewayInfo.deviceId, !((CheckBox) holder.getView(R.id.cb_away)).isChecked(), networkMode);
        } else {
            ToastUtil.show(ResourceUtil.getString(R.string.try_again_after_one_second));
        }
    }

    /**
     * One entry per thermostat in list order, each with false as the third constructor flag; only
     * the first entry gets true as the fourth. A null or empty thermostat list yields an empty
     * list.
     */
    private List<MultiProgramInfo> buildMultiProgramList() {
        List<MultiProgramInfo> lists = new ArrayList<>();
        if (gatewayInfo.gatewayThermostatInfos != null && gatewayInfo.gatewayThermostatInfos.size() > 0) {
            int multi = 0;

            for (GatewayThermostatInfo info : gatewayInfo.gatewayThermostatInfos) {

                if (multi == 0) {
                    lists.add(new MultiProgramInfo(info.thermostatId, info.thermostatTitle, false, true, info.partNum));
                    multi++;
                } else {
                    lists.add(new MultiProgramInfo(info.thermostatId, info.thermostatTitle, false, false, info.partNum));
                }
            }
        }
        return lists;
    }

    /**
     * The length test counts bytes but the cut counts characters: a title over 34 bytes shows its
     * first 11 characters plus "...". Example: 12 CJK characters take 36 UTF-8 bytes, so 11 are
     * kept.
     */
    private void bindGatewayName() {
        if (gatewayInfo.deviceTitle.getBytes().length > 34) {
            holder.setText(R.id.tv_gateway_name, gatewayInfo.deviceTitle.substring(0, 11) + "...");
        } else {
            holder.setText(R.id.tv_gateway_name, gatewayInfo.deviceTitle);
        }
    }

    /**
     * Offline look: light grey name, hidden vent-mode view and an unchecked away box.
     */
    private void showOfflineState() {
        holder.setTextColor(R.id.tv_gateway_name, ResourceUtil.getColor(R.color.item_text_light_grey));
        holder.setGone(R.id.ven_mode, false);
        holder.setChecked(R.id.cb_away, false);
    }

    /**
     * Leaves the away box alone; callers set it right after.
     */
    private void showOnlineState() {
        holder.setTextColor(R.id.tv_gateway_name, ResourceUtil.getColor(R.color.item_text_dark_grey));
        holder.setGone(R.id.ven_mode, true);
    }

    /**
     * Layout for types 3 to 7. Types 6 and 7 show the vent-mode block with a label picked by
     * systemMode "2", "1" or other, type 7 using a different fallback label, and hide the time and
     * copy buttons; type 5 shows the look-time button; types 3 and 4 show add receiver.
     */
    private void bindThermostatLayout() {

        holder.setGone(R.id.cb_away, true);
        holder.setGone(R.id.tv_setting_time, true);
        holder.setGone(R.id.tv_program_copy, true);
        if (gatewayInfo.deviceType == 6) {
            holder.setGone(R.id.fl_ventialtor_mode_layout, true);
            if (gatewayInfo.systemMode.equals("2")) {
                holder.setText(R.id.ven_mode, "制冷");
            } else if (gatewayInfo.systemMode.equals("1")) {
                holder.setText(R.id.ven_mode, "制热");
            } else {
                holder.setText(R.id.ven_mode, "通风");
            }
            holder.setGone(R.id.tv_setting_time, false);
            holder.setGone(R.id.tv_program_copy, false);
        } else if (gatewayInfo.deviceType == 7) {
            holder.setGone(R.id.fl_ventialtor_mode_layout, true);
            if (gatewayInfo.systemMode.equals("2")) {
                holder.setText(R.id.ven_mode, "制冷");
            } else if (gatewayInfo.systemMode.equals("1")) {
                holder.setText(R.id.ven_mode, "制热");
            } else {
                holder.setText(R.id.ven_mode, "自动");
            }
            holder.setGone(R.id.tv_setting_time, false);
            holder.setGone(R.id.tv_program_copy, false);
        } else if (gatewayInfo.deviceType == 5) {
            holder.setGone(R.id.tv_look_time, true);
        } else {
            holder.setGone(R.id.tv_add_reciver, true);
        }
        // Online: the away box is checked if any counted thermostat is both powered and online,
        // and unchecked when there are no thermostats. Offline: showOfflineState unchecks it.
        if (gatewayInfo.online) {
            showOnlineState();
            if (gatewayInfo.gatewayThermostatInfos == null || gatewayInfo.gatewayThermostatInfos.size() == 0 || !thermostatOnlineList.contains(true)) {
                holder.setChecked(R.id.cb_away, false);
            } else {
                holder.setChecked(R.id.cb_away, true);
            }
        } else {
            showOfflineState();
        }
    }

    /**
     * Layout for types outside 3 to 7: time, copy and add-receiver buttons are hidden, and when
     * online the away box shows whether any online thermostat reports away.
     */
    private void bindDefaultLayout() {
        holder.setGone(R.id.tv_setting_time, false);
        holder.setGone(R.id.tv_program_copy, false);
        holder.setGone(R.id.tv_add_reciver, false);
        if (gatewayInfo.online) {
            showOnlineState();
            if (gatewayInfo.gatewayThermostatInfos == null || gatewayInfo.gatewayThermostatInfos.size() == 0 || !thermostatAwayList.contains(true)) {
                holder.setChecked(R.id.cb_away, false);
            } else {
                holder.setChecked(R.id.cb_away, true);
            }
        } else {
            showOfflineState();
            Log.e("关闭", "1111111");
        }
    }

    /**
     * Opens the edit panel with a per-type button set. Types 6 and 7 return early after hiding add
     * thermostat, so the time and copy buttons keep what bindThermostatLayout set; the other types
     * show them at the end.
     */
    private void bindEditLayout() {
        int deviceType = gatewayInfo.deviceType;
        // Type 5 hides both add buttons and shows rename, remove and look time.
        if (deviceType == 5) {
            holder.setGone(R.id.sub_ll_edit_gateway, true);
            holder.setGone(R.id.tv_add_reciver, false);
            holder.setGone(R.id.tv_add_thermostat, false);
            holder.setGone(R.id.tv_rename_gateway, true);
            holder.setGone(R.id.tv_remove_gateway, true);
            holder.setGone(R.id.tv_look_time, true);
        } else if (deviceType == 6
                || deviceType == 7) {
            holder.setGone(R.id.sub_ll_edit_gateway, true);
            holder.setGone(R.id.tv_add_thermostat, false);
            return;
        } else {
            holder.setGone(R.id.sub_ll_edit_gateway, true);
            holder.setGone(R.id.tv_add_reciver, true);
        }
        holder.setGone(R.id.tv_setting_time, true);
        holder.setGone(R.id.tv_program_copy, true);
    }

    /**
     * 刷新绑定数据到item上
     */
    private void saveShowState() {
        // The read is only for the log line; the write-back below is what the constructor of a
        // later helper reads.
        DeviceInfo info = itmes.get(holder.getAdapterPosition());
        Log.i("isShow========", info.deviceTitle + "===>" + info.isShow);

        itmes.get(holder.getAdapterPosition()).isShow = gatewayInfo.isShow;
    }

    /**
     * 刷新绑定数据到item上
     */
    public void bindItem() {
        // The edit panel is bound before the type layout, so where both touch the same view, such
        // as the time and copy buttons, the type layout's choice is what remains.
        if (gatewayInfo.isShow) {
            bindEditLayout();
        } else {
            hideEditLayout();
        }
        bindGatewayName();

        // Types 3 to 7 get the thermostat layout, every other type the default one.
        switch (gatewayInfo.deviceType) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                bindThermostatLayout();
                break;
            default:
                bindDefaultLayout();
                break;
        }
    }
}

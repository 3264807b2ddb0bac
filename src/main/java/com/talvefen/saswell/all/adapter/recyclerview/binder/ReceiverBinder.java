/*
 * Wires a receiver row in a device list. The constructor attaches a tap on the status badge and a
 * long-press on the row, and bind repaints the title, the status badge and the output icon from
 * GatewayReciverInfo. A status tap sends a command through SasManager using both the binder's
 * deviceId and info.deviceId. A long-press asks the hosting DeviceListFragment to confirm removal
 * of this row. Both listeners read info when the event happens, so they act on whatever state info
 * holds at that moment.
 */
package com.talvefen.saswell.all.adapter.recyclerview.binder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.all.ui.fragment.devicelist.DeviceListFragment;

import command.SasManager;

import manager.device.control.ControlManager;

import util.ResourceUtil;
import util.ToastUtil;

public class ReceiverBinder {

    private GatewayReciverInfo info;
    private BaseViewHolder    holder;
    private ControlManager.NetworkMode networkMode;
    private String            deviceId;

    private BaseFragment fragment;

    /**
     * Listeners are attached here, once per instance. A later create on the same holder replaces
     * them, since each view keeps a single click or long-click listener.
     */
    private ReceiverBinder(BaseViewHolder holder, GatewayReciverInfo info, String deviceId, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        this.holder = holder;
        this.info = info;
        this.deviceId = deviceId;
        this.networkMode = networkMode;
        this.fragment = fragment;

        // statusClickListener is a field initializer, so it is already set when the constructor
        // body runs this call.
        bindListeners();
    }

    public static ReceiverBinder create(BaseViewHolder holder, GatewayReciverInfo info, String deviceId, ControlManager.NetworkMode networkMode, BaseFragment fragment) {
        return new ReceiverBinder(holder, info, deviceId, networkMode, fragment);
    }

    private void bindListeners() {
        // 点击接收器状态后的打开、关闭请求
        holder.getView(R.id.tv_reciver_status).setOnClickListener(statusClickListener);
        // 设置长点击事件。
        holder.getView(R.id.ll_reciver).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showRemoveDialog();
                return true;
            }
        });
    }

    public void bind() {
        // Order matters: showTitle paints the title black, then updateStatus turns it light grey
        // when the receiver has no power, so the grey wins.
        showTitle();
        updateStatus();
        updateOutputIcon();
    }

    private void updateOutputIcon() {
        // The output icon shows only when the receiver is online, powered and outputting. Any
        // false flag hides it.
        if (info.reciverOnline && info.reciverPower && info.reciverOutput) {
            showOutputIcon();
        } else {
            hideOutputIcon();
        }
    }

    private void hideOutputIcon() {
        // For this holder's setGone the flag is visibility, so false hides the view and true shows
        // it.
        holder.setGone(R.id.iv_reciver_output, false);
    }

    private void showOutputIcon() {
        holder.setGone(R.id.iv_reciver_output, true);
    }

    private void showOnState() {
        holder.setText(R.id.tv_reciver_status, ResourceUtil.getString(R.string.reciver_on))
              .setTextColor(R.id.tv_reciver_status, ResourceUtil.getColor(R.color.saswell_white))
              .setBackgroundRes(R.id.tv_reciver_status, R.drawable.reciver_on);
    }

    private void updateStatus() {
        // Three outcomes. No power shows the offline badge; power and online show the on badge;
        // power without online shows the off badge.
        if (!info.reciverPower) {
            showOfflineState();
        } else {
            showPoweredStatus();
        }
    }

    private void showPoweredStatus() {
        if (info.reciverOnline && info.reciverPower) {
            showOnState();
        } else {
            showOffState();
        }
    }

    private void showOfflineState() {
        holder.setTextColor(R.id.tv_reciver, ResourceUtil.getColor(R.color.saswell_light_grey));
        holder.setText(R.id.tv_reciver_status, ResourceUtil.getString(R.string.reciver_offline))
              .setTextColor(R.id.tv_reciver_status, ResourceUtil.getColor(R.color.saswell_white))
              .setBackgroundRes(R.id.tv_reciver_status, R.drawable.reciver_off);
        // Hides the output icon here as well, which matches what updateOutputIcon then does for an
        // unpowered receiver.
        holder.setGone(R.id.iv_reciver_output, false);
    }

    private void showOffState() {
        holder.setText(R.id.tv_reciver_status, ResourceUtil.getString(R.string.reciver_off))
              .setTextColor(R.id.tv_reciver_status, ResourceUtil.getColor(R.color.saswell_white))
              .setBackgroundRes(R.id.tv_reciver_status, R.drawable.reciver_on);
    }

    private void showTitle() {
        holder.setText(R.id.tv_reciver, R.string.reciver);
        holder.setTextColor(R.id.tv_reciver, ResourceUtil.getColor(R.color.saswell_black));
    }


    /**
     * The switch routes by view id. This listener is attached only to the status badge, so that
     * case handles every tap it receives.
     */
    private View.OnClickListener statusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_reciver_status:
                    // With no power the tap only shows a toast, and no command is sent.
                    if (!info.reciverPower) {
                        ToastUtil.show(ResourceUtil.getString(R.string.device_offline_can_not_away));
                        return;
                    } else {
                        // The choice uses the flags at tap time. The badge does not change here;
                        // it changes only when a later bind sees new info.
                        if (info.reciverPower && info.reciverOnline) {
                            // 点击关闭接收器
                            SasManager.getInstance().disableProgramSwitch(deviceId, info.deviceId, "126", networkMode);
                        } else {
                            // 点击打开接收器
                            SasManager.getInstance().turnOn(deviceId, info.deviceId, "126", networkMode);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 显示删除对话框
     */
    private void showRemoveDialog() {
        // A binder made without a fragment ignores the long-press. Otherwise the fragment is cast
        // to DeviceListFragment, and the row's adapter position is stored in it before the dialog
        // opens.
        if (fragment == null) {
            return;
        }
        ((DeviceListFragment) fragment).setSelectedPosition(holder.getAdapterPosition());
        ((DeviceListFragment) fragment).showConfirmDialog(
                ResourceUtil.getString(R.string.dialog_notice),
                ResourceUtil.getString(R.string.really_want_remove),
                ResourceUtil.getString(R.string.remove_yes),
                ResourceUtil.getString(R.string.remove_no)
        );
    }
}

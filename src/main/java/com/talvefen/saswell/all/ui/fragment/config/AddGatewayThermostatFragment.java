/*
 * Page that adds a thermostat or receiver through a gateway. newInstance stores an AddInfo in the
 * arguments, and onCreate copies its token, device id, network mode and receiver flag into fields
 * that the presenter reads back through the view getters. The add button calls
 * presenter.setConnected with the receiver flag and the back icon calls onStop. The presenter
 * drives the page through the show methods and setProgress, which relabel or fill the single add
 * button. A confirmation dialog's positive button calls the presenter's onStart.
 */
package com.talvefen.saswell.all.ui.fragment.config;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.AddInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;
import com.talvefen.saswell.all.ui.view.ProgressButton;

import app.base.ModelView;
import app.device.setup.RoomAddPresenter;
import app.mvp.control.ControlPageView;
import app.mvp.control.ControlPresenter;

import manager.device.control.ControlManager;

import util.ResourceUtil;

public class AddGatewayThermostatFragment extends BaseStatusBarFragment<ControlPresenter> implements ControlPageView {

    ProgressButton btnAddThermostat;

    private String deviceId;
    private ControlManager.NetworkMode networkMode;

    /**
     * Receiver flag from AddInfo; it is passed to presenter.setConnected on each add click and
     * reported by isReceiver.
     */
    private boolean isReceiver = false;

    /**
     * Found by the same id as btnAddThermostat, so it refers to the same button. Unlike the bound
     * field, it is not cleared by unbind, so showAddSuccess and showAddFailed fall back to it once
     * btnAddThermostat is null.
     */
    private ProgressButton btnAddThermostatAlt;

    public static AddGatewayThermostatFragment newInstance(AddInfo addInfo) {

        Bundle args = new Bundle();
        // The same key is read back in onCreate; the two strings must stay equal.
        args.putSerializable("arg_add_gateway_thermostat", addInfo);

        AddGatewayThermostatFragment fragment = new AddGatewayThermostatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showAddingState(){
        btnAddThermostat.setText(ResourceUtil.getString(R.string.room_adding));
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_gateway_thermostat;
    }

    @Override
    protected String getTitle2() {
        // The title is the add button's current label, trimmed. This works because initViews,
        // which calls this method, runs after ButterKnife has bound the button.
        return btnAddThermostat.getText().toString().trim();
    }

    @Override
    public ModelView createPresenter() {
        // RoomAddPresenter is the presenter here; BaseFragment casts it to the declared type
        // without a check.
        return RoomAddPresenter.create();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // This runs after binding, so the lookup finds the button already bound.
        btnAddThermostatAlt = (ProgressButton) view.findViewById(R.id.btn_add_thermostat);
    }

    @Override
    public void setProgress(int progress) {
        btnAddThermostat.setProgressNotInUiThread(progress, true);
    }

    @Override
    public ControlManager.NetworkMode getNetworkMode() {
        return networkMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // onCreate runs before onViewCreated, so these fields are filled before the presenter is
        // created and starts querying them. Without arguments they keep their defaults: null
        // strings and mode, with isReceiver false.
        if (arguments != null) {
            AddInfo addInfo = (AddInfo) arguments.getSerializable("arg_add_gateway_thermostat");
            token = addInfo.token;
            deviceId = addInfo.deviceId;
            networkMode = addInfo.networkMode;
            isReceiver = addInfo.isReiver;
        }
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean isCancelable() {
        // Reports cancelable only while the fragment is in the resumed state.
        return isResumed();
    }

    @Override
    public void showAddSuccess() {
        // Any exception from relabeling is printed and swallowed, so it does not reach the
        // presenter.
        try {
            if (btnAddThermostat != null)
                btnAddThermostat.setText(ResourceUtil.getString(R.string.room_add_success));
            else
                btnAddThermostatAlt.setText(ResourceUtil.getString(R.string.room_add_success));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // The back icon only tells the presenter to stop; nothing is popped here.
                presenter.onStop();
                break;
            case R.id.btn_add_thermostat:
                presenter.setConnected(isReceiver);
                break;
        }
    }

    @Override
    public void showAddThermostat() {
        btnAddThermostat.setText(ResourceUtil.getString(R.string.add_thermostat));
    }
    @Override
    public void showAddReceiver() {
        btnAddThermostat.setText(ResourceUtil.getString(R.string.add_reciver));
    }
    @Override
    public void showAddDialog(boolean isRievceer ) {
        // The message follows the flag the presenter passes in, not the isReceiver field.
        final String message = isRievceer ? getString(R.string.add_Rdialog_message) : getString(R.string.add_dialog_message) ;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.add_dialog_title));
            builder.setMessage(message);
            // Only a positive button is set, so closing the dialog any other way does not call
            // onStart.
            builder.setPositiveButton(getString(R.string.add_dialog_config), new  DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialogInterface, int i) {
                    presenter.onStart();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // -1 is DialogInterface.BUTTON_POSITIVE. A dialog's buttons exist only after show()
            // has run, so the color is set afterwards.
            dialog.getButton(-1).setTextColor(ResourceUtil.getColor(R.color.saswell_red));


    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean isReceiver() {
        return isReceiver;
    }

    /**
     * Uses the bound button while it exists and the looked-up copy after unbind.
     */
    @Override
    public void showAddFailed() {
                (btnAddThermostat == null ? btnAddThermostatAlt : btnAddThermostat).setText(ResourceUtil.getString(R.string.room_add_failed));
    }
}

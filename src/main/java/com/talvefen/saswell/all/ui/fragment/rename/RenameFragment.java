/*
 * Shows one text field prefilled with the current name. It hands the entered name, the old name
 * and the identifiers it was started with to the presenter. newInstance packs a RenameInfo into
 * the arguments, onCreate unpacks it into fields, and the getters serve those fields when the
 * rename button is pressed.
 */
package com.talvefen.saswell.all.ui.fragment.rename;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.RenameInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseStatusBarFragment;

import app.base.ModelView;
import app.device.control.pairing.PairingPresenter;
import app.device.control.pairing.PairingView;
import app.rename.RenamePresenter;

import util.ResourceUtil;

public class RenameFragment extends BaseStatusBarFragment<PairingPresenter> implements PairingView {
    EditText etRename;

    private RenameInfo.RenameType renameType;
    private String oldTitle;                                // 旧标题
    private String gatewayThermostatId;
    private String deviceId;

    /**
     * The key used here must match the one onCreate reads back.
     */
    public static RenameFragment newInstance(RenameInfo renameInfo) {
        RenameFragment fragment = new RenameFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_device_info", renameInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getThermostatId() {
        return gatewayThermostatId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rename;
    }

    @Override
    protected String getTitle2() {
        return ResourceUtil.getString(R.string.rename_title);
    }

    @Override
    public ModelView createPresenter() {
        return RenamePresenter.create();
    }

    @Override
    public void initViews(final View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);

        // Relies on onCreate having copied oldTitle from the arguments; without arguments the
        // field starts empty because setText treats null as empty text.
        etRename.setText(oldTitle);
    }

    /**
     * While a view in the activity has focus, hides the keyboard and consumes the touch; otherwise
     * passes the event to the activity and returns its result.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (getActivity().getCurrentFocus() != null) {
            hideSoftInput();
            return true;
        }
        return getActivity().onTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field here stays null and the token keeps whatever value the
        // base class gave it.
        if (bundle != null) {
            RenameInfo renameInfo = (RenameInfo) bundle.getSerializable("arg_device_info");
            this.token = renameInfo.token;
            this.deviceId = renameInfo.deviceId;
            this.renameType = renameInfo.renameType;
            this.gatewayThermostatId = renameInfo.gatewayThermostatId;
            this.oldTitle = renameInfo.oldTitle;
        }
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public RenameInfo.RenameType getRenameType() {
        return renameType;
    }

    @Override
    public String getNewName() {
        // Returned untrimmed, so spaces typed around the name are kept.
        return etRename.getText().toString();
    }

    @Override
    public String getOldName() {
        // The presenter replaces the old name by the new one in the saved order.
        return oldTitle;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                presenter.back();
                break;
            case R.id.btn_rename:
                presenter.rename();
                break;
        }
    }
}

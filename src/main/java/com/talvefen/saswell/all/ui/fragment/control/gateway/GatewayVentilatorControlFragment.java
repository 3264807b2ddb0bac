/*
 * Drives a gateway humidifier control screen built on the shared thermostat control layout.
 * onCreate reads a ControlGatewayThermostatInfo from the arguments, onCreateView binds the views
 * through ButterKnife, and onViewCreated builds the mode popup. Each onResume asks the presenter
 * to set up the gateway with the token, device id and thermostat id. The presenter answers through
 * the ThermostatPanelView callbacks, which this class uses to show the mode, the target and
 * current humidity, and the temperature text. controlInfo must be set before onResume casts it,
 * and the views must be bound before initViews touches them.
 */
package com.talvefen.saswell.all.ui.fragment.control.gateway;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlGatewayThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.control.gateway.base.BaseGatewayThermostatControlFragment;

import app.base.ModelView;
import app.device.presenter.GatewayPresenter;
import app.device.presenter.ThermostatPanelView;
import app.control.gateway.HumidifierControlPresenter;
import app.popup.HumidifierPopup;

/**
 * 网关湿度器主界面
 */

public class GatewayVentilatorControlFragment extends BaseGatewayThermostatControlFragment<GatewayPresenter>
        implements ThermostatPanelView {

    /**
     * The generated ViewBinding constructor fills these in and its unbind sets them back to null,
     * so they are only usable between onCreateView and onDestroyView.
     */
    LinearLayout llSubSettingLayout;
    LinearLayout llHumidifierLayout;
    ImageView ivAway;
    LinearLayout llAway;
    FrameLayout flSlide;
    TextView tvHumidifierStatus;
    ImageView ivHumidifierStatus;
    TextView tvTargetHumidifier;
    ImageView ivTargetUnit;
    TextView tvTargerTag;
    TextView tvCurrentTemp;
    TextView tvCurrentHumidifier;

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    /**
     * Created in initViews, so showPopupWindow only works after onViewCreated has run.
     */
    private HumidifierPopup popupWindow;

    /**
     * Stores the info under the same key that onCreate reads back; if the two key strings differ,
     * controlInfo is never set.
     */
    public static GatewayVentilatorControlFragment newInstance(ControlGatewayThermostatInfo controlInfo) {
        Bundle args = new Bundle();
        args.putSerializable("arg_gateway_thermostat_control", controlInfo);

        GatewayVentilatorControlFragment fragment = new GatewayVentilatorControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The two popup choices call saveGateway with the same token, device id and current network
     * mode, and differ only in the mode string: humidify sends "0" and dehumidify sends "1".
     */
    private void initPopupWindow() {
        //创建
        popupWindow = new HumidifierPopup(activity, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置集合背景色为暗黑色
        popupWindow.setDimBackground(true);
        //注册监听器
        popupWindow.setListener(new HumidifierPopup.HumidifierSelectListener() {
            @Override
            public void onHumidify() {
                presenter.saveGateway(((ControlGatewayThermostatInfo) controlInfo).token,
                        ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId,
                        "0",getNetworkMode());
            }

            @Override
            public void onDehumidify() {
                presenter.saveGateway(((ControlGatewayThermostatInfo) controlInfo).token,
                        ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId,
                        "1",getNetworkMode());
            }
        });
    }

    /**
     * This presenter callback is used here to show humidify mode, with the humidifier icon and the
     * label 加湿.
     */
    @Override
    public void showCalendar() {
        ivHumidifierStatus.setImageResource(R.drawable.humidifier_icon);
        tvHumidifierStatus.setText("加湿");
    }

    /**
     * This presenter callback is used here to show dehumidify mode, with the dehumidifier icon and
     * the label 除湿.
     */
    @Override
    public void hideCalendar() {
        ivHumidifierStatus.setImageResource(R.drawable.dehumidifier_icon);
        tvHumidifierStatus.setText("除湿");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_control;
    }

    /**
     * The x offset is the icon's x position within its parent minus 40 pixels; for example, an
     * icon at x=120 gives an offset of 80.
     */
    public void showPopupWindow() {
        //在状态文字下方弹出，横向按图标位置偏移
        popupWindow.showAsDropDown(tvHumidifierStatus, (int)ivHumidifierStatus.getX()-40,0);
    }

    /**
     * Binding happens right after the base class inflates the view, so every bound field is set
     * before onViewCreated uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public ModelView createPresenter() {
        return HumidifierControlPresenter.create();
    }

    /**
     * Runs after onCreateView, so initViews can rely on the bound views; the orientation is locked
     * to portrait first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
    }

    /**
     * Despite its name, this callback shows the temperature text it is given in the
     * current-temperature view.
     */
    @Override
    public void showWarning(String temp) {
        tvCurrentTemp.setText(temp);
    }

    /**
     * If there are no arguments, controlInfo keeps its earlier value, yet onResume dereferences it
     * without checking.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            controlInfo = (ControlGatewayThermostatInfo) arguments.getSerializable("arg_gateway_thermostat_control");
        }
    }

    /**
     * The base class handles its own ids first; this class then handles the two rows whose
     * listeners its ViewBinding attaches.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_humidifier:
                showPopupWindow();
                break;
            case R.id.ll_warn:
                presenter.refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the popup and makes the sub-setting section visible.
     */
    public void initViews() {
        initPopupWindow();
        llSubSettingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * unbind sets the bound fields to null and removes the click listeners, so no view field may
     * be touched after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Appends a percent sign to the target value; for example, "45" is shown as "45%".
     */
    @Override
    public void showWeek(String target) {
        tvTargetHumidifier.setText(target + "%");
    }

    /**
     * Shows the current humidity with a percent sign appended.
     */
    @Override
    public void showDay(String current) {
        tvCurrentHumidifier.setText(current + "%");
    }

    /**
     * Runs on every resume, so the gateway setup call and the delayed isClickAllowed call repeat
     * each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.setupGateway(((ControlGatewayThermostatInfo) controlInfo).token,
                ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.deviceId,
                ((ControlGatewayThermostatInfo) controlInfo).gatewayThermostatInfo.thermostatId,getNetworkMode());
        // The Handler is created on the thread running onResume, and the presenter call runs there
        // one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.isClickAllowed();
            }
        }, 1000);
        // The shared layout is reset on each resume: the humidity row is shown, and the away-mode
        // views, slide switch and target unit icon are hidden.
        llHumidifierLayout.setVisibility(View.VISIBLE);
        ivAway.setVisibility(View.GONE);
        llAway.setVisibility(View.GONE);
        flSlide.setVisibility(View.GONE);
        ivTargetUnit.setVisibility(View.GONE);
    }
}

/*
 * Mode-screen presenter whose auto-mode action opens the thermostat history page and which redraws
 * the system mode type only when it changes. The type is applied before each inherited UI refresh,
 * and device readiness depends on deviceType.
 */
package app.thermostat.control2;

import com.talvefen.saswell.all.model.domain.HistoryInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.history.ThermostatHistoryFragment;

import app.device.control.setting.ModeSettingControl;
import app.thermostat.control.ModePresenter;
import app.thermostat.control.ModeView;

import util.StringUtils;

public class ThermostatHistoryPresenter extends ModePresenter {
    private String lastSystemModeType;

    public static ThermostatHistoryPresenter create() {
        return new ThermostatHistoryPresenter();
    }

    /**
     * Hides the mode buttons and opens the history fragment with the device id plus the view's
     * network mode and token.
     */
    @Override
    public void showAutoMode() {
        view.hideModeButtons();
        HistoryInfo historyInfo = new HistoryInfo();
        historyInfo.deviceId = thermostatInfo.deviceId;
        historyInfo.networkMode = view.getNetworkMode();
        historyInfo.token = view.getToken();
        view.startFragment(ThermostatHistoryFragment.newInstance(historyInfo));
    }

    @Override
    public void showManualMode() {
        // Mode buttons stay hidden while auto mode is on and are shown otherwise.
        if (view.isAutoModeOn()) {
            view.hideModeButtons();
        } else {
            view.showModeButtons();
        }
    }

    @Override
    public void updateFanDisplay() {
        super.updateFanDisplay();
    }

    @Override
    public void onModeToggle() {
        super.onModeToggle();
    }


    /**
     * Skips an empty type or one equal to lastSystemModeType. Type 0 shows the off type and 1 the
     * heat type; other codes are stored but draw nothing.
     */
    public void applySystemModeType() {
        if (StringUtils.isEmpty(thermostatInfo.systemModeType)) {
            return;
        }
        if (!StringUtils.isEmpty(lastSystemModeType) && lastSystemModeType.equals(thermostatInfo.systemModeType)) {
            return;
        }
        lastSystemModeType = thermostatInfo.systemModeType;
        switch (Integer.valueOf(lastSystemModeType)) {
            case 0:
                view.showOffType();
                break;
            case 1:
                view.showHeatType();
                break;
            default:
                break;
        }
    }

    @Override
    public ModeView createModel() {
        return ModeSettingControl.create();
    }

    @Override
    public void initState() {
        // The buttons are hidden before the inherited setup runs.
        view.hideModeButtons();
        super.initState();
    }

    @Override
    protected boolean isDeviceReady() {
        // Type 8 gives false and type 10 gives true; any other type reaches
        // Boolean.parseBoolean(null), which returns false.
        return thermostatInfo.deviceType == 8 ? false : (thermostatInfo.deviceType == 10 ? true : Boolean.parseBoolean(null));
    }

    @Override
    protected void refreshUi() {
        // The type is applied before the inherited refresh.
        applySystemModeType();
        super.refreshUi();
    }
}

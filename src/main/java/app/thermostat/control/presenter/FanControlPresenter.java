/*
 * Keeps the fan and system-mode highlights of list-style thermostat screens in line with the
 * string fields of thermostatInfo. Each setter writes the new value into thermostatInfo, sends it
 * through the model, calls the matching pending hook and then redraws from thermostatInfo, so the
 * screen shows the choice before the device reports back. System mode 3 hides the fan control and
 * blocks opening the fan menu. While power is off, open menus are closed on each view update and
 * both toggles show a toast instead.
 */
package app.thermostat.control.presenter;

import com.talvefen.saswell.all.R;

import app.thermostat.control.base.BaseListPresenter;
import app.thermostat.control.base.BaseListScreen;
import app.thermostat.control.base.BaseListView;
import util.ResourceUtil;

public abstract class FanControlPresenter<M extends BaseListView, V extends BaseListScreen> extends BaseListPresenter<M, V> {
    @Override
    protected void refreshUi() {
        // systemMode is kept as a string; Integer.valueOf throws NumberFormatException if it is
        // not a decimal integer. Fan control visibility is set before the switch because every
        // case returns early.
        int intValue = Integer.valueOf(this.thermostatInfo.systemMode).intValue();
        BaseListScreen baseListScreen = (BaseListScreen) this.view;
        if (intValue == 3) {
            baseListScreen.hideFanControl();
        } else {
            baseListScreen.showFanControl();
        }
        // Values outside 1 to 4 leave every mode highlight as it was.
        switch (intValue) {
            case 1:
                ((BaseListScreen) this.view).highlightSystemMode1();
                return;
            case 2:
                ((BaseListScreen) this.view).highlightSystemMode2();
                return;
            case 3:
                ((BaseListScreen) this.view).highlightSystemMode3();
                return;
            case 4:
                ((BaseListScreen) this.view).highlightSystemMode4();
                return;
            default:
                return;
        }
    }

    @Override
    protected void updateFanDisplay() {
        // Same mapping for fanMode: 1 to 4 pick one highlight, and any other number changes
        // nothing.
        switch (Integer.valueOf(this.thermostatInfo.fanMode).intValue()) {
            case 1:
                ((BaseListScreen) this.view).highlightFanMode1();
                return;
            case 2:
                ((BaseListScreen) this.view).highlightFanMode2();
                return;
            case 3:
                ((BaseListScreen) this.view).highlightFanMode3();
                return;
            case 4:
                ((BaseListScreen) this.view).highlightFanMode4();
                return;
            default:
                return;
        }
    }

    @Override
    protected void initState() {
    }

    @Override
    protected void updateThermostatView() {
        // The base update runs first; only then, with power off, is any open mode or fan menu
        // closed.
        super.updateThermostatView();
        if (!this.thermostatInfo.power) {
            if (((BaseListScreen) this.view).isModeMenuShown()) {
                ((BaseListScreen) this.view).hideModeMenu();
            }
            if (((BaseListScreen) this.view).isFanMenuShown()) {
                ((BaseListScreen) this.view).hideFanMenu();
            }
        }
    }

    @Override
    public void onFanToggle() {
        // Checks run in order: power off gives the power toast, mode 3 gives the fan toast, and
        // only otherwise does the base toggle run.
        if (!this.thermostatInfo.power) {
            ((BaseListScreen) this.view).showToast(ResourceUtil.getString(R.string.open_power));
        } else if (Integer.valueOf(this.thermostatInfo.systemMode).intValue() != 3) {
            super.onFanToggle();
        } else {
            ((BaseListScreen) this.view).showToast(ResourceUtil.getString(R.string.fan_can_not_show));
        }
    }

    @Override
    public void onModeToggle() {
        if (!this.thermostatInfo.power) {
            ((BaseListScreen) this.view).showToast(ResourceUtil.getString(R.string.open_power));
        } else {
            super.onModeToggle();
        }
    }

    public void setFanSpeed1() {
        // thermostatInfo is updated before updateFanDisplay, which reads fanMode from it, so the
        // highlight moves at once; e.g. setFanSpeed3 stores "3" and highlightFanMode3 runs.
        this.thermostatInfo.fanMode = String.valueOf(1);
        ((BaseListView) this.model).setFanMode(1);
        markFanModePending();
        updateFanDisplay();
    }

    public void setFanSpeed2() {
        this.thermostatInfo.fanMode = String.valueOf(2);
        ((BaseListView) this.model).setFanMode(2);
        markFanModePending();
        updateFanDisplay();
    }

    public void setFanSpeed3() {
        this.thermostatInfo.fanMode = String.valueOf(3);
        ((BaseListView) this.model).setFanMode(3);
        markFanModePending();
        updateFanDisplay();
    }

    public void setFanSpeed4() {
        this.thermostatInfo.fanMode = String.valueOf(4);
        ((BaseListView) this.model).setFanMode(4);
        markFanModePending();
        updateFanDisplay();
    }

    public void setSystemMode1() {
        // Same pattern as the fan setters; refreshUi re-reads systemMode, so choosing mode 3 here
        // also hides the fan control.
        this.thermostatInfo.systemMode = String.valueOf(1);
        ((BaseListView) this.model).setSystemMode(1);
        markModePending();
        refreshUi();
    }

    public void setSystemMode2() {
        this.thermostatInfo.systemMode = String.valueOf(2);
        ((BaseListView) this.model).setSystemMode(2);
        markModePending();
        refreshUi();
    }

    public void setSystemMode3() {
        this.thermostatInfo.systemMode = String.valueOf(3);
        ((BaseListView) this.model).setSystemMode(3);
        markModePending();
        refreshUi();
    }

    public void setSystemMode4() {
        this.thermostatInfo.systemMode = String.valueOf(4);
        ((BaseListView) this.model).setSystemMode(4);
        markModePending();
        refreshUi();
    }
}

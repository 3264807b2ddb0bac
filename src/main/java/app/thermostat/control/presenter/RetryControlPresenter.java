/*
 * Resends the last control command when the device reports a failure, and handles the fan, mode
 * and program actions for control screens. bindServices registers one callback with the model: a
 * success resets retryCount, while a failure resends according to lastOperation from the current
 * thermostatInfo and gives up with a network error toast after three retries. The pending methods
 * close a menu and stamp lastOperation and lastChangeTime, the shared state the retry callback
 * reads. Subclasses supply refreshUi, updateFanDisplay and initState, which updateDeviceView calls
 * in a fixed order.
 */
package app.thermostat.control.presenter;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ThermostatProgramInfo;
import com.talvefen.saswell.all.ui.fragment.control.thermostat.program.ThermostatProgramFreeFragment;

import app.thermostat.control.base.BaseControlPresenter;
import app.thermostat.control.base.BaseControlScreen;
import app.thermostat.control.base.BaseControlView;
import app.callback.status.OperationCallback;
import util.ResourceUtil;

public abstract class RetryControlPresenter<M extends BaseControlView, V extends BaseControlScreen> extends BaseControlPresenter<M, V> {
    protected abstract void refreshUi();

    @Override
    public void bindServices(Activity activity) {
        super.bindServices(activity);
        ((BaseControlView) this.model).showDevice(new OperationCallback() {
            @Override
            public void onSuccess() {
                Logger.d("发送控制命令成功。", new Object[0]);
                // Any success resets the counter, so the three-retry limit counts consecutive
                // failures only.
                retryCount = 0;
            }

            @Override
            public void onFailure() {
                // Failures that arrive after the model or view is cleared are ignored and leave
                // the counter untouched.
                if (RetryControlPresenter.this.model != null && RetryControlPresenter.this.view != null) {
                    // Worked count: failures one to three raise retryCount to 1, 2 and 3 and each
                    // resends; the fourth finds 3, logs, resets to 0 and shows the network error
                    // toast.
                    if (retryCount < 3) {
                        retryCount++;
                        Logger.d("第" + retryCount + "次重新发送控制命令。", new Object[0]);
                        // Resend the command of the last operation
                        switch (RetryControlPresenter.this.lastOperation) {
                            case 1:
                                if (RetryControlPresenter.this.thermostatInfo.power) {
                                    ((BaseControlView) RetryControlPresenter.this.model).showProgress();
                                    return;
                                } else {
                                    ((BaseControlView) RetryControlPresenter.this.model).hideProgress();
                                    return;
                                }
                            case 2:
                                RetryControlPresenter.this.model.showTitle(RetryControlPresenter.this.thermostatInfo.targetTemperature);
                                return;
                            case 3:
                                RetryControlPresenter.this.model.setPowerOn(RetryControlPresenter.this.thermostatInfo.away);
                                return;
                            // The mode and fan resends read the values already stored in
                            // thermostatInfo, so they carry the last choice; these strings must
                            // parse as integers.
                            case 4:
                                RetryControlPresenter.this.model.setSystemMode(Integer.valueOf(RetryControlPresenter.this.thermostatInfo.systemMode).intValue());
                                return;
                            case 5:
                                RetryControlPresenter.this.model.setFanMode(Integer.valueOf(RetryControlPresenter.this.thermostatInfo.fanMode).intValue());
                                return;
                            default:
                                return;
                        }
                    } else {
                        Logger.d("三次发送命令失败，提示网络异常。", new Object[0]);
                        retryCount = 0;
                        if (RetryControlPresenter.this.view != null) {
                            ((BaseControlScreen) RetryControlPresenter.this.view).showToast(ResourceUtil.getString(R.string.network_error));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected boolean needsPower() {
        return true;
    }

    @Override
    protected void updateDeviceView() {
        ((BaseControlScreen) this.view).refreshStatus();
        // Order: status first, then the subclass hooks for mode, state and fan, then the program
        // indicator from isProgram.
        refreshUi();
        initState();
        updateFanDisplay();
        if (this.thermostatInfo.isProgram) {
            ((BaseControlScreen) this.view).showProgramEnabled();
        } else {
            ((BaseControlScreen) this.view).showProgramDisabled();
        }
    }

    /**
     * Flips the fan menu with no power or mode check.
     */
    public void onFanToggle() {
        if (((BaseControlScreen) this.view).isFanMenuShown()) {
            ((BaseControlScreen) this.view).hideFanMenu();
        } else {
            ((BaseControlScreen) this.view).showFanMenu();
        }
    }

    public void markFanModePending() {
        ((BaseControlScreen) this.view).hideFanMenu();
        // Code 5 marks a fan change, which the retry callback resends from fanMode; lastChangeTime
        // records when the change was made.
        this.lastOperation = 5;
        this.lastChangeTime = System.currentTimeMillis();
    }

    public void onModeToggle() {
        if (((BaseControlScreen) this.view).isModeMenuShown()) {
            ((BaseControlScreen) this.view).hideModeMenu();
        } else {
            ((BaseControlScreen) this.view).showModeMenu();
        }
    }

    public void markModePending() {
        ((BaseControlScreen) this.view).hideModeMenu();
        // Code 4 marks a system mode change, which is resent from systemMode on failure.
        this.lastOperation = 4;
        this.lastChangeTime = System.currentTimeMillis();
    }

    public void openProgram() {
        // The program screen opens only while the program flag is on; otherwise a toast is shown
        // and nothing else happens.
        if (!this.thermostatInfo.isProgram) {
            ((BaseControlScreen) this.view).showToast(ResourceUtil.getString(R.string.please_open_program));
            return;
        }
        ThermostatProgramInfo thermostatProgramInfo = new ThermostatProgramInfo();
        thermostatProgramInfo.deviceId = this.thermostatInfo.deviceId;
        thermostatProgramInfo.deviceType = this.thermostatInfo.deviceType;
        thermostatProgramInfo.mNetworkMode = ((BaseControlScreen) this.view).getNetworkMode();
        thermostatProgramInfo.token = ((BaseControlScreen) this.view).getToken();
        // unit "0" selects the Celsius limits; any other unit value uses the Fahrenheit limits.
        thermostatProgramInfo.isTempC = this.thermostatInfo.unit.equals("0");
        if (thermostatProgramInfo.isTempC) {
            thermostatProgramInfo.minTemp = minTemperatureC;
            thermostatProgramInfo.maxTemp = this.maxTemperatureC;
        } else {
            thermostatProgramInfo.minTemp = minTemperatureF;
            thermostatProgramInfo.maxTemp = maxTemperatureF;
        }
        // heatOrCold is 0 when systemMode is "2" or "3" and 1 for any other value, e.g. mode "1"
        // gives 1.
        thermostatProgramInfo.heatOrCold = (this.thermostatInfo.systemMode.equals(String.valueOf(2)) || this.thermostatInfo.systemMode.equals(String.valueOf(2)) || this.thermostatInfo.systemMode.equals(String.valueOf(3)) || this.thermostatInfo.systemMode.equals(String.valueOf(2)) || this.thermostatInfo.systemMode.equals(String.valueOf(3))) ? 0 : 1;
        ((BaseControlScreen) this.view).startFragment(ThermostatProgramFreeFragment.newInstance(thermostatProgramInfo));
    }

    protected abstract void updateFanDisplay();

    protected abstract void initState();
}

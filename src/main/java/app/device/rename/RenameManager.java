/*
 * Renames a device or one of its sub-devices through the inherited presenter. Both methods wrap
 * the caller's RenameCallback in a new RenameResultAdapter, which forwards success and turns
 * numeric error codes into localized failure text.
 */
package app.device.rename;

import com.talvefen.saswell.all.R;

import app.base.BasePresenter;
import app.device.control.pairing.PairingService;
import app.devicerename.DeviceRenameListener;
import util.ResourceUtil;

public class RenameManager extends BasePresenter implements PairingService {

    public static RenameManager create() {
        return new RenameManager();
    }

    @Override
    public void renameDevice(String token, String deviceId, String name, final RenameCallback callback) {
        this.presenter.renameDevice(token, deviceId, name, new RenameResultAdapter(callback));

    }

    @Override
    public void renameSubDevice(String token, String deviceId, String thermostatId, String name, final RenameCallback callback) {
        this.presenter.renameSubDevice(token, deviceId, thermostatId, name, new RenameResultAdapter(callback));

    }

    /**
     * Inner non-static class, so each adapter keeps a reference to its RenameManager; one adapter
     * is created per request.
     */
    public class RenameResultAdapter implements DeviceRenameListener {

        RenameCallback callback;

        public RenameResultAdapter(RenameCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(int failedCode) {
            String string = null;
            // There is no default branch: codes other than 1000 and 10008, such as 20000, leave
            // string null and get the rename-failed text below, so onFailure never receives null.
            switch (failedCode) {
                case 1000:
                    string = ResourceUtil.getString(R.string.network_error);
                    break;
                case 10008:
                    string = ResourceUtil.getString(R.string.new_name_can_not_empty);
                    break;
            }
            if (string == null) {
                string = ResourceUtil.getString(R.string.rename_failed);
            }
            // A null callback silently drops the failure.
            if (callback != null) {
                callback.onFailure(string);
            }
        }
    }

    public interface RenameCallback {
        void onSuccess();

        void onFailure(String string);
    }

}

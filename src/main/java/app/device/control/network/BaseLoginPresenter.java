/*
 * Declares the login screen actions a subclass implements, from handling an activity result to
 * connecting to a device hotspot. Attaching the presenter only runs setupViews.
 */
package app.device.control.network;

import android.os.Bundle;

import app.base.ModelView;

/**
 * Login screen presenter: cloud login, direct connection to a device hotspot, register and
 * forgotten-password pages.
 */
public abstract class BaseLoginPresenter extends ModelView<NetworkPresenter, NetworkView> {

    public abstract void onActivityResult(int requestCode, int resultCode, Bundle data);

    public abstract void connectDevice(String deviceSsid);

    public abstract void setupViews();

    public abstract void onPause();

    public abstract void openForgetPassword();

    public abstract void openRegister();

    public abstract void login();

    @Override
    public void onAttached() {
        setupViews();
    }
}

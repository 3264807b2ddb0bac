/*
 * Makes the application context available to ResourceUtil at startup. DeviceUtils' context-free
 * methods depend on ResourceUtil.getContext().
 */
package global;

import android.app.Application;

import util.ResourceUtil;

/**
 * Base application: hands its context to ResourceUtil before any screen starts.
 */
public class GlobalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity or service is created, so later calls to ResourceUtil find the
        // context already set.
        ResourceUtil.init(this);
    }
}

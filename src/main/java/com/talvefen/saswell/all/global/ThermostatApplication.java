/*
 * Runs the base application setup first, then initialises Logger with a fixed tag and level NONE,
 * so Logger output stays silent.
 */
package com.talvefen.saswell.all.global;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import global.GlobalApplication;

/**
 * The application class
 */

public class ThermostatApplication extends GlobalApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.init("SASWELL_THERMOSTAT").logLevel(LogLevel.NONE);
    }
}

package com.talvefen.saswell.all.ui.control;

import static com.talvefen.saswell.all.AppHost.waitFor;
import static com.talvefen.saswell.all.ui.control.Screens.click;
import static com.talvefen.saswell.all.ui.control.Screens.find;
import static com.talvefen.saswell.all.ui.control.Screens.image;
import static com.talvefen.saswell.all.ui.control.Screens.open;
import static com.talvefen.saswell.all.ui.control.Screens.popupItem;
import static com.talvefen.saswell.all.ui.control.Screens.state;
import static com.talvefen.saswell.all.ui.control.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.talvefen.saswell.all.AppHost;
import com.talvefen.saswell.all.R;
import com.talvefen.saswell.all.model.domain.ControlThermostatInfo;
import com.talvefen.saswell.all.ui.fragment.base.BaseFragment;

import app.device.control.factory.ThermostatControlFragmentFactory;
import app.device.convert.DeviceInfoConverter;
import manager.device.control.ControlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/** One control of each model screen, from the device list to the stand-in device and back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class ThermostatControlTest {

    /**
     * Reads the screen's target text, which other tests show can also read "OFF" or carry a
     * decimal.
     */
    private static String target(Activity activity) {
        return Screens.text(activity, "tv_target_temperature");
    }

    @Test
    public void normalRaisesTheTargetWithPlus() throws Exception {
        String id = "103800000001";
        Activity activity = open(id);
        // The expected value is the device's current target plus one whole degree; this parse
        // works only with a whole-number target.
        String raised = String.valueOf(Integer.parseInt(state(id, 2)) + 1);
        click(activity, "iv_temperature_add");
        waitFor("the target on the device", () -> state(id, 2).equals(raised));
        assertEquals(raised, target(activity));

        // paused and resumed (the phone's screen off and on), the screen still sends its target
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        String again = String.valueOf(Integer.parseInt(raised) + 1);
        click(activity, "iv_temperature_add");
        waitFor("the target on the device after a pause", () -> state(id, 2).equals(again));
    }

    @Test
    public void normalLowersTheTargetOverTheDirectLink() throws Exception {
        String id = "103800000020"; // the stand-in's device on the direct link
        // As LoginPresenter opens a thermostat reached on its hotspot: the device's own status, no token.
        Activity activity = AppHost.start();
        ControlThermostatInfo info = new ControlThermostatInfo();
        // The info is built from the device's own status string and parsed as type 1, with
        // DIRECT_MODE so commands take the direct link.
        info.thermostatInfo = DeviceInfoConverter.parseThermostatInfo(AppHost.standIn().devices.find(id).status(), 1);
        info.networkMode = ControlManager.NetworkMode.DIRECT_MODE;
        ((BaseFragment) AppHost.top(activity)).startFragment(ThermostatControlFragmentFactory.createThermostatFragment(1, info));
        Screens.settle();
        // The expected value is one whole degree below the device's current target.
        String lowered = String.valueOf(Integer.parseInt(state(id, 2)) - 1);
        click(activity, "iv_temperature_minus");
        waitFor("the target on the device", () -> state(id, 2).equals(lowered));
        assertEquals(lowered, target(activity));
    }

    @Test
    public void amStk1000SwitchesToCoolFromTheModePopup() throws Exception {
        String id = "103800000002";
        Activity activity = open(id);
        click(activity, "ll_mode_am_1000");
        // The clicked popup item is checked for its selected state right after the click, before
        // the device answers.
        assertTrue(popupItem(activity, "tv_mode_edit_cool_am_1000").isSelected());
        // In this model's status, cool is system mode "2".
        waitFor("cool (2) on the device", () -> state(id, 8).equals("2"));
        assertEquals(R.drawable.mode_cool, image(activity, "iv_mode_am_1000"));
    }

    @Test
    public void t13fhlSwitchesOffWithTheSlideSwitch() throws Exception {
        String id = "103800000003";
        Activity activity = open(id);
        // A tap at (10, 10) of the switch view, sent as touch events because the switch does not
        // react to a click.
        touch(find(activity, "slide_switch_view"), 10, 10);
        waitFor("power off on the device", () -> state(id, 0).equals("0"));
        // When power is off the target field shows "OFF" instead of a number.
        assertEquals("OFF", target(activity));
    }

    @Test
    public void fch810SetsTheLowFanSpeedFromTheFanPopup() throws Exception {
        String id = "103800000004";
        Activity activity = open(id);
        click(activity, "ll_fan_810_fch");
        View low = popupItem(activity, "tv_fan_edit_low_810_fch");
        // For this model the low fan speed reaches the device as "4".
        waitFor("fan speed 4 on the device", () -> state(id, 6).equals("4"));
        assertTrue(low.isSelected());
    }

    @Test
    public void amUtk6000SwitchesToCoolFromTheModePopup() throws Exception {
        String id = "103800000005";
        Activity activity = open(id);
        click(activity, "ll_mode_am_ahu_utk_6000");
        popupItem(activity, "tv_mode_cool_am_ahu_utk_6000");
        // This model encodes cool as system mode "1", unlike the AM STK 1000 and FCH 922 tests,
        // where it is "2".
        waitFor("cool (1) on the device", () -> state(id, 8).equals("1"));
        assertEquals(R.drawable.mode_cool, image(activity, "iv_mode_am_ahu_utk_6000"));
    }

    @Test
    public void heatingSetsTheTargetOnTheDial() throws Exception {
        String id = "103800000006";
        Activity activity = open(id);
        View dial = find(activity, "ccv");
        // The radius is half the dial's smaller side less 12 dp converted to pixels. A 600 × 600
        // dial at density 2 gives 300 − 24 = 276, so the touch lands 276 px above the centre.
        float radius = Math.min(dial.getWidth(), dial.getHeight()) / 2f - 12 * activity.getResources().getDisplayMetrics().density;
        // The top of the ring is the middle of the range 5-35.
        touch(dial, dial.getWidth() / 2f, dial.getHeight() / 2f - radius);
        // This model's target comes back with one decimal place, so the compared value is "20.0"
        // and not "20".
        waitFor("20.0 on the device", () -> state(id, 2).equals("20.0"));
        assertEquals("20.0", target(activity));
    }

    @Test
    public void fch922SwitchesToCoolFromTheModePopup() throws Exception {
        String id = "103800000008";
        Activity activity = open(id);
        click(activity, "ll_mode_922_fch");
        popupItem(activity, "tv_mode_edit_cool_922_fch");
        waitFor("cool (2) on the device", () -> state(id, 8).equals("2"));
        // The mode icon is read from the drawable resource the image was created from.
        assertEquals(R.drawable.mode_cool, image(activity, "iv_mode_922_fch"));
    }

    @Test
    public void pst50SwitchesToComfortFromTheModePopup() throws Exception {
        String id = "103800000009";
        Activity activity = open(id);
        click(activity, "ll_mode_pst50");
        popupItem(activity, "tv_mode_edit_comfortable_pst50");
        // Comfort mode is system mode "0" on the device for this model.
        waitFor("mode 0 on the device", () -> state(id, 8).equals("0"));
        assertEquals(R.drawable.comfortable_mode, image(activity, "iv_mode_pst50"));
    }
}

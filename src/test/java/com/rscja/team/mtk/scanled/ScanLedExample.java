package com.rscja.team.mtk.scanled;

import android.os.SystemClock;

import com.rscja.scanner.led.ScanLed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * README's example: a caller that drives the scan LED of the model given with -Dmodel. Robolectric
 * is the Android host; setting ro.cw.model is the only part played for the device. Not in the
 * default test set: run it by name under stubs/sysfs-leds.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLedExample {

    @Test
    public void run() throws Exception {
        // The model is empty when -Dmodel is not given.
        String model = System.getProperty("model", "");
        // This must be set before getScanLed, because the driver is picked from this property.
        ShadowSystemProperties.override("ro.cw.model", model);
        ScanLed led = ScanLedManager.getInstance().getScanLed();
        if (led == null) {
            System.out.println("no scan LED driver for model " + model);
            return;
        }
        System.out.println(model + " uses " + led.getClass().getSimpleName());
        led.init(RuntimeEnvironment.getApplication());
        led.on();
        show("on()");
        led.off();
        show("off()");
        // Waits so the blink below is not dropped for coming sooner than the spacing after an
        // earlier blink.
        SystemClock.sleep(1000); // the next scan comes later
        led.blink();
        show("blink()");
        Thread.sleep(200);
        // This reading shows what the driver's timer has done 200 ms after the blink.
        show("blink() + 200 ms");
        led.stop();
        show("stop()");
    }

    private static void show(String step) throws IOException {
        System.out.println(step + ": scan_led=" + brightness("scan_led")
                + " blue_scan=" + brightness("blue_scan"));
    }

    private static String brightness(String led) throws IOException {
        // Prints the node's raw text without trimming it.
        return new String(Files.readAllBytes(Paths.get("/sys/class/leds/" + led + "/brightness")));
    }
}

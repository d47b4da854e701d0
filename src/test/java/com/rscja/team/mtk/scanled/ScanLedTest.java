/*
 * Checks the scan LED drivers from the outside. ledOf sets ro.cw.model and then asks
 * ScanLedManager, so the override must come first. Each test reads the LED files back to see what
 * on, off, blink and stop wrote.
 */
package com.rscja.team.mtk.scanled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
 * Runs under stubs/sysfs-leds, which holds the LED nodes as plain files. The drivers are
 * singletons for the whole run and each keeps its last blink time, so each blink test uses a
 * driver of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLedTest {
    private static final String SCAN_LED = "/sys/class/leds/scan_led/";
    private static final String BLUE_SCAN = "/sys/class/leds/blue_scan/";

    private static ScanLed ledOf(String model) {
        ShadowSystemProperties.override("ro.cw.model", model);
        return ScanLedManager.getInstance().getScanLed();
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)));
    }

    /**
     * Polls up to 500 times, 10 ms apart, which is about five seconds in all. It then asserts once
     * more, so a timeout fails showing the last value read.
     */
    private static void waitFor(String path, String value) throws Exception {
        for (int i = 0; i < 500 && !read(path).equals(value); i++) {
            Thread.sleep(10);
        }
        assertEquals(value, read(path));
    }

    @Test
    public void picksTheDriverForTheModel() {
        assertTrue(ledOf("C6000_6762") instanceof C6000ScanLed);
        assertTrue(ledOf("C90") instanceof C90ScanLed);
        ScanLed c7x = ledOf("C72_6765");
        assertTrue(c7x instanceof C7xScanLed);
        // Both models are expected to give the very same driver object, not just the same class.
        assertSame(c7x, ledOf("CW103_6765"));
    }

    @Test
    public void modelWithNoDriverGivesNull() {
        assertNull(ledOf("C66"));
    }

    @Test
    public void switchesTheLedOnAndOff() throws Exception {
        String[][] cases = {{"C6000_6762", SCAN_LED}, {"C90", BLUE_SCAN}, {"C75_6765", BLUE_SCAN}};
        for (String[] c : cases) {
            ScanLed led = ledOf(c[0]);
            // Getting the driver is expected to have already set the trigger node to mode, before
            // any on or off call.
            assertEquals("mode", read(c[1] + "trigger"));
            led.on();
            assertEquals("255", read(c[1] + "brightness"));
            led.off();
            assertEquals("0", read(c[1] + "brightness"));
        }
    }

    @Test
    public void blinkSwitchesOnThenOffFromTheTimer() throws Exception {
        ScanLed led = ledOf("C6000_6762");
        led.init(RuntimeEnvironment.getApplication());
        // Moves the clock forward so that any earlier blink by this driver lies well past the
        // spacing.
        SystemClock.sleep(1000);
        led.blink(500, 20);
        // Blink is expected to switch on at once. The off comes later from the timer, which
        // waitFor gives time to fire.
        assertEquals("255", read(SCAN_LED + "brightness"));
        waitFor(SCAN_LED + "brightness", "0");
        led.stop();
    }

    @Test
    public void blinkSoonerThanTheSpacingIsDropped() throws Exception {
        ScanLed led = ledOf("C70_6765");
        led.stop(); // no timer: a blink stays on until off()
        SystemClock.sleep(100);
        led.blink(5, 5);
        assertEquals("255", read(BLUE_SCAN + "brightness"));
        led.off();
        // Both values are raised to 20, so the spacing is 40 ms, not 10.
        SystemClock.sleep(39);
        led.blink(5, 5);
        assertEquals("0", read(BLUE_SCAN + "brightness"));
        // The 39 ms and this 1 ms now add up to the 40 ms spacing since the first blink, so this
        // blink goes through.
        SystemClock.sleep(1);
        led.blink(5, 5);
        assertEquals("255", read(BLUE_SCAN + "brightness"));
        led.off();
    }

    @Test
    public void stopSwitchesOffBeforeTheTimer() throws Exception {
        ScanLed led = ledOf("C90");
        led.init(RuntimeEnvironment.getApplication());
        // With 5000 and 20 the spacing is 5020 ms, so ten seconds clears any earlier blink.
        SystemClock.sleep(10000);
        led.blink(5000, 20);
        assertEquals("255", read(BLUE_SCAN + "brightness"));
        // The 5000 ms on time keeps the timer far off, so the 0 read next can only come from stop.
        led.stop();
        assertEquals("0", read(BLUE_SCAN + "brightness"));
    }

    @Test
    public void unwritableNodeGivesFalse() {
        // writeFile is expected to report a failed write as false, not as an exception.
        assertFalse(C6000ScanLed.writeFile("/sys/class/leds/none/brightness", "255"));
    }
}

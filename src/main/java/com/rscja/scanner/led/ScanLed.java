package com.rscja.scanner.led;

import com.rscja.team.mtk.scanled.BlinkController;

/**
 * A scan LED that can be switched on and off; it blinks through BlinkController.
 */
public abstract class ScanLed extends BlinkController {

    public abstract void on();

    public abstract void off();

    /**
     * BlinkController's turnOn and turnOff go straight to the subclass's on() and off().
     */
    @Override
    public void turnOn() {
        on();
    }

    @Override
    public void turnOff() {
        off();
    }
}

/*
 * Picks the scan-light driver that matches the device model. The manager is built eagerly when the
 * class loads, and each driver is its own singleton, so repeated getScanLed calls on one device
 * return the same object.
 */
package com.rscja.team.mtk.scanled;

import com.rscja.scanner.led.ScanLed;
import com.rscja.team.mtk.DeviceConfiguration_mtk;
import com.rscja.team.mtk.utility.LogUtility_mtk;

public class ScanLedManager {
    static  private  ScanLedManager instance = new ScanLedManager();
    protected String logTag = "ScanLedManage";

    private ScanLedManager()
    {

    }

    public static ScanLedManager getInstance()
    {
        return instance;
    }

    public ScanLed getScanLed()
    {
        // Stays null for any model not matched below, so callers get null on those devices.
        ScanLed scanLed = null;
        String model = DeviceConfiguration_mtk.getModel();
        LogUtility_mtk.myLogInfo(logTag,"getScanLed modeString==>" + model);
        // Models are compared by exact string equality, so case and suffix must match.
        if (model.equals("C6000_6762")) {
            scanLed = C6000ScanLed.getInstance();
        } else if (model.equals("C90")) {
            scanLed = C90ScanLed.getInstance();
        } else if (model.equals(DeviceConfiguration_mtk.C70_6765)
                || model.equals(DeviceConfiguration_mtk.C71_6765)
                || model.equals(DeviceConfiguration_mtk.C72_6765)
                || model.equals(DeviceConfiguration_mtk.C75_6765)
                || model.equals(DeviceConfiguration_mtk.C76_6765)
                || model.equals(DeviceConfiguration_mtk.C5_6765)
                || model.equals(DeviceConfiguration_mtk.CW103_6765)) {
            // Seven model constants share this one driver.
            scanLed = C7xScanLed.getInstance();
        }

        return scanLed;
    }


}

/*
 * Holds the model names this package compares against and reads the current model from the
 * ro.cw.model system property. getModel returns whatever that property holds each time it is
 * called.
 */
package com.rscja.team.mtk;

import android.os.SystemProperties;

public class DeviceConfiguration_mtk {
    public static final String C70_6765 = "C70_6765";
    public static final String C71_6765 = "C71_6765";
    public static final String C72_6765 = "C72_6765";
    public static final String C75_6765 = "C75_6765";
    public static final String C76_6765 = "C76_6765";
    public static final String C5_6765 = "C5_6765";
    public static final String CW103_6765 = "CW103_6765";

    /**
     * The device's model, from the system property ro.cw.model.
     */
    public static String getModel() {
        return SystemProperties.get("ro.cw.model");
    }
}

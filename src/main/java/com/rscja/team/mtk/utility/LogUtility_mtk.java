/*
 * Passes an info-level message and its tag straight to Android's Log.
 */
package com.rscja.team.mtk.utility;

import android.util.Log;

public class LogUtility_mtk {

    public static void myLogInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}

/*
 * Drives the blue scan light through its sysfs trigger and brightness files, as a single lazily
 * built instance. Building it writes "mode" to the trigger file and then calls off, so the light
 * starts dark. After that, on writes "255" and off writes "0" to the brightness file, and each
 * updates the config's lit flag. These are the same two files C90ScanLed writes.
 */
package com.rscja.team.mtk.scanled;

import android.graphics.Color;
import android.util.Log;

import com.rscja.scanner.led.ScanLed;
import com.rscja.team.mtk.utility.LogUtility_mtk;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class C7xScanLed extends ScanLed {
  private static C7xScanLed instance;

  private static final String triggerPath = "/sys/class/leds/blue_scan/trigger";
  private static final String brightnessPath = "/sys/class/leds/blue_scan/brightness";
  private static String logTag = "CW_C7X_6765_ScanLed";


  private C7xLedConfig config;


  private C7xScanLed() {
    config = new C7xLedConfig(Color.BLUE,brightnessPath,triggerPath);
    setTriggerMode(config);
    off();
  }
  /**
   * The first null check avoids locking once the instance exists. The second, inside the lock,
   * stops a racing caller from constructing a second instance.
   */
  public static C7xScanLed getInstance() {

    if (null == instance){
      synchronized (C7xScanLed.class) {
        if (null == instance){
          instance = new C7xScanLed();
        }
      }
    }
    return instance;
  }


  @Override
  public void off() {
    LogUtility_mtk.myLogInfo(logTag, "off()");
    writeFile(config.getBrightnessPath(), "0");
    config.setLit(Boolean.FALSE);
  }

  @Override
  public void on() {
    LogUtility_mtk.myLogInfo(logTag, "on()");
    // lit becomes true even if writeFile reports failure.
    writeFile(config.getBrightnessPath(), "255");
    config.setLit(Boolean.TRUE);
  }

  /**
   * Does nothing when the config has no trigger path.
   */
  static void setTriggerMode(C7xLedConfig config) {
    if (config.getTriggerPath() != null) {
      writeFile(config.getTriggerPath(), "mode");
    }
  }

  /**
   * Overwrites the file with str. Returns false on IOException; the writer is closed either way.
   */
  static boolean writeFile(String path, String str) {
    try (BufferedWriter bw = new BufferedWriter(new FileWriter(path))) {
      bw.write(str);
      Log.d(logTag, "writer: " + str);
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      Log.e(logTag, "write fail");
    }
    return false;
  }

  /**
   * Holds the paths used by the writes. getBrightnessPath is called on each on and off, so a new
   * path affects only later calls.
   */
  private class C7xLedConfig {
    private int color;
    private String brightnessPath, triggerPath;
    private Boolean lit;


    public C7xLedConfig(int color,String brightnessPath,String triggerPath)
    {
      this.color = color;
      this.brightnessPath = brightnessPath;
      this.triggerPath = triggerPath;
      this.lit = Boolean.FALSE;
    }

    public int getColor() {
      return color;
    }

    public void setBrightnessPath(String brightnessPath) {
      this.brightnessPath = brightnessPath;
    }

    public String getTriggerPath() {
      return triggerPath;
    }

    public String getBrightnessPath() {
      return brightnessPath;
    }

    public void setColor(int color) {
      this.color = color;
    }

    public Boolean getLit() {
      return lit;
    }

    public void setTriggerPath(String triggerPath) {
      this.triggerPath = triggerPath;
    }

    public void setLit(Boolean lit) {
      this.lit = lit;
    }
  }
}

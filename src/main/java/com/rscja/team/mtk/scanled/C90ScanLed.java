/*
 * Switches a scan light by writing to sysfs files and keeps one shared instance of itself. Its
 * constructor first writes "mode" to the trigger file and then turns the light off, so it starts
 * dark. on and off then write "255" and "0" to the brightness file and mirror the request in the
 * config's lit flag. It uses the same file paths as C7xScanLed.
 */
package com.rscja.team.mtk.scanled;

import android.graphics.Color;
import android.util.Log;

import com.rscja.scanner.led.ScanLed;
import com.rscja.team.mtk.utility.LogUtility_mtk;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class C90ScanLed extends ScanLed {
  private static C90ScanLed instance;

  private static final String triggerPath = "/sys/class/leds/blue_scan/trigger";
  private static final String brightnessPath = "/sys/class/leds/blue_scan/brightness";
  private static String logTag = "CW_C90_6762_ScanLed";


  private C90LedConfig config;


  private C90ScanLed() {
    config = new C90LedConfig(Color.BLUE,brightnessPath,triggerPath);
    setTriggerMode(config);
    off();
  }
  /**
   * Lazy creation with two null checks: the unlocked one is the fast path, and the locked one
   * keeps concurrent first calls from each building an instance.
   */
  public static C90ScanLed getInstance() {

    if (null == instance){
      synchronized (C90ScanLed.class) {
        if (null == instance){
          instance = new C90ScanLed();
        }
      }
    }
    return instance;
  }


  @Override
  public void off() {
    LogUtility_mtk.myLogInfo(logTag, "off()");
    // The boolean from writeFile is ignored here, so lit follows the call rather than the file's
    // contents.
    writeFile(config.getBrightnessPath(), "0");
    config.setLit(Boolean.FALSE);
  }

  @Override
  public void on() {
    LogUtility_mtk.myLogInfo(logTag, "on()");
    writeFile(config.getBrightnessPath(), "255");
    config.setLit(Boolean.TRUE);
  }

  /**
   * Writes nothing when the trigger path is null.
   */
  static void setTriggerMode(C90LedConfig config) {
    if (config.getTriggerPath() != null) {
      writeFile(config.getTriggerPath(), "mode");
    }
  }

  /**
   * Returns true only if the write and close both complete. An IOException closes the writer and
   * returns false.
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
   * The brightness path is read on each switch, so replacing it changes where later on and off
   * calls write.
   */
  private class C90LedConfig {
    private int color;
    private String brightnessPath, triggerPath;
    private Boolean lit;


    public C90LedConfig(int color,String brightnessPath,String triggerPath)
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

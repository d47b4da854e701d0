/*
 * Controls one scan light through two sysfs files, as a lazily created singleton. The constructor
 * writes "mode" to the trigger file and then switches the light off, so the instance starts dark.
 * After that, on and off write "255" or "0" to the brightness file and record the state in the
 * config's lit flag, and the config supplies the paths for every write.
 */
package com.rscja.team.mtk.scanled;

import android.graphics.Color;
import android.util.Log;

import com.rscja.scanner.led.ScanLed;
import com.rscja.team.mtk.utility.LogUtility_mtk;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class C6000ScanLed extends ScanLed {
  private static C6000ScanLed instance;

  private static final String triggerPath = "/sys/class/leds/scan_led/trigger";
  private static final String brightnessPath = "/sys/class/leds/scan_led/brightness";
  private static String logTag = "CW_C6000_6762_ScanLed";

  private C6000LedConfig config;


  private C6000ScanLed() {
    config = new C6000LedConfig(Color.BLUE, brightnessPath, triggerPath);
    setTriggerMode(config);
    off();
  }

  /**
   * Double-checked locking: the outer check skips the class lock once the instance exists, and the
   * inner check stops two first callers racing in from both building it.
   */
  public static C6000ScanLed getInstance() {

    if (null == instance) {
      synchronized (C6000ScanLed.class){
        if (null == instance) {
          instance = new C6000ScanLed();
        }
      }
    }
    return instance;
  }


  @Override
  public void off() {
    LogUtility_mtk.myLogInfo(logTag, "off()");
    // lit is set to false whether writeFile returned true or false.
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
   * Skipped when the config holds no trigger path.
   */
  static void setTriggerMode(C6000LedConfig config) {
    if (config.getTriggerPath() != null) {
      writeFile(config.getTriggerPath(), "mode");
    }
  }

  /**
   * Opens the file and overwrites it with str. Returns true only when the write and close finish
   * without IOException. The writer is closed either way.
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
   * Per-instance settings. The brightness path is read again on every on and off call, so changing
   * it sends later writes to the new file.
   */
  private class C6000LedConfig {
    private int color;
    private String brightnessPath, triggerPath;
    private Boolean lit;


    public C6000LedConfig(int color,String brightnessPath,String triggerPath)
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

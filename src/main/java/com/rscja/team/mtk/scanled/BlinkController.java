/*
 * Turns a light into short timed flashes, leaving the actual switching to subclasses through
 * turnOn and turnOff. init creates the Timer, blink turns the light on and schedules a one-shot
 * off task, and stop switches off and drops the Timer.
 */
package com.rscja.team.mtk.scanled;

import android.content.Context;
import android.os.SystemClock;

import com.rscja.team.mtk.utility.LogUtility_mtk;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BlinkController {
    protected static String logTag = "ScanLed";
    private Timer timer = null;
    /**
     * Set when the object is built, so a blink within one full period of construction is skipped.
     */
    private long lastBlinkTime = SystemClock.uptimeMillis();
    protected Context context = null;
    /**
     * 闪光灯初始化
     *
     */
    public void init (Context context)
    {
        timer = new Timer();
        this.context = context;
    }

    /**
     * 停止闪光灯
     */
    public void stop()
    {
        turnOff();
        if (timer != null) timer.cancel();
        timer = null;

    }


    /**
     * 以默认的时间和间隔闪一次
     */
    public void blink()
    {
        blink(30,20);
    }

    public abstract void turnOff();

    public abstract void turnOn();

    /**
     * 闪光灯闪的时间 间隔
     * @param lightTime 时间单位毫秒
     * @param interval 闪光灯闪烁间隔
     */
    public void blink(int lightTime,int interval)
    {
        LogUtility_mtk.myLogInfo(logTag,String.format("blink(int lightTime=%d, int interval=%d)",lightTime,interval));
        if (interval < 20) { interval = 20; }
        if (lightTime < 20) { lightTime = 20; }
        // The throttle period is the clamped gap plus the light time: the default blink(30,20)
        // gives 50 ms, so a call 40 ms after the last flash returns early.
        interval = interval + lightTime;
        if (SystemClock.uptimeMillis() - lastBlinkTime < interval)
        {
            LogUtility_mtk.myLogInfo(logTag,"blink==>还么有达到间隔时间直接返回");
            return;
        }
        turnOn();
        lastBlinkTime = SystemClock.uptimeMillis();
        // Before init or after stop the timer is null, so the light stays on until turnOff is
        // called.
        if (timer != null) timer.schedule(new OffTask(),lightTime);
    }


    private class OffTask extends TimerTask
    {
        /**The  action to be performed by this timer task. */
        @Override
        public void run() {

            LogUtility_mtk.myLogInfo(logTag,"OffTask==>off");

            turnOff();
            // Cancelling the finished task keeps it from running again; the Timer itself keeps
            // running for later blinks.
            this.cancel();
        }
    }
}

/*
 * Counts down a ten-minute lock delay on a worker thread while a partial wake lock keeps the CPU
 * running, then notifies an AlarmLockListener through the handler. startTimer sets the count and
 * starts a worker only if none is alive, and stopTimer zeroes the count. When the count runs out,
 * the worker posts one message. The handler calls onAlarm unless the count ended at exactly -1000,
 * which is what stopTimer during a one-second sleep produces.
 */
package com.soldavan.newunion.ui.module.account.lock;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

public class AlarmToLock {

    private final int lockMessage = 1;

    long remainingMillis; //锁屏倒计时
    private Context context;
    AlarmLockListener listener;
    private static AlarmToLock instance;

    public AlarmToLock(Context context) {
        this.context = context;
        acquireWakeLock();
    }

    private PowerManager.WakeLock wakeLock;//获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行

    public static AlarmToLock getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmToLock.class) {
                if (instance == null) {
                    instance =  new AlarmToLock(context);
                }
            }
        }
        return instance;
    }

    private static Thread timerThread;

    /**
     * A call while the worker is still running only resets remainingMillis to 600000, which
     * restarts the ten minutes without starting a second thread.
     */
    public synchronized void startTimer() {
        remainingMillis = 10 * 60 * 1000;
        if (timerThread == null || !timerThread.isAlive()) {
            timerThread = new Thread(countdownTask);
            timerThread.start();
        }
    }

    public void stopTimer(){
        remainingMillis = 0;
    }

    public void setListener(AlarmLockListener listener) {
        this.listener = listener;
    }

    public synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Exception e) {
            }
        }
    }

    public void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager =
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE);


            // A partial wake lock keeps the CPU on while the screen is off. It is created once and
            // acquired with no timeout, so it stays held until releaseWakeLock.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    this.getClass().getCanonicalName());
        }
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    public interface AlarmLockListener {
        void onAlarm();
    }

    /**
     * Created without a Looper argument, so messages are handled on the looper of the thread that
     * built this instance.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A natural run steps 600000 down to exactly 0 and alarms. A stopTimer during a sleep
            // gives 0 - 1000 = -1000 and is skipped.
            if (msg.what == lockMessage && listener != null && remainingMillis != -1000) {
                listener.onAlarm();
            }
        }
    };

    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            while (remainingMillis > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                remainingMillis -= 1000; //一秒
            }
            Message msg = handler.obtainMessage(lockMessage);
            handler.sendMessage(msg);
        }
    };
}

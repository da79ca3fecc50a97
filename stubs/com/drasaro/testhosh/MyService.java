/*
 * Stand-in for the app's MyService, which the first commit starts from Splash but does not
 * hold, and whose work no caller tells: a plain started service that stops itself.
 */
package com.drasaro.testhosh;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

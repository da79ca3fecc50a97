package com.drasaro.testhosh;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part, named in robolectric.properties. Android lets an app that targets SDK 20 or
 * lower bind a service by its action alone, as the purchase screens do (it only logs a warning);
 * Robolectric's ContextImpl refuses that whatever the target. This puts Android's rule back.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class HostContextImpl extends ShadowContextImpl {

    @Implementation
    @Override
    protected void validateServiceIntent(Intent intent) {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(intent);
        }
    }
}

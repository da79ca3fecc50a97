/*
 * Stand-in for the markets' in-app billing service interface (an AIDL interface that the
 * market app implements), which this project does not ship. It holds only what bazaar,
 * candoo and mykett call. No market runs here, so no binder ever carries this service and
 * asInterface gives null, as the real one does when no service is bound.
 */
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService {
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub {
        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInAppBillingService) {
                return (IInAppBillingService) iin;
            }
            return null;
        }
    }
}

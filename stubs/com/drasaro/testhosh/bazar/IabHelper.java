/*
 * Stand-in for the Cafe Bazaar in-app billing helper, which this project does not ship and
 * which needs the market app on a phone. It holds only what bazaar calls, and it answers
 * unpaid: setup succeeds, and a purchase flow ends in a failed IabResult with no purchase.
 * Only a test's own call to setPaid(true) makes a purchase of the asked SKU succeed.
 */
package com.drasaro.testhosh.bazar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    static boolean paid = false;

    /** For tests only: whether the next purchase flows are paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        if (!paid) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase not made."), null);
            return;
        }
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
    }

    /** The flow above ends without starting the market's screen, so no result is ever pending. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Nothing is bound to the market here, so there is nothing to release. */
    public void dispose() {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }
}

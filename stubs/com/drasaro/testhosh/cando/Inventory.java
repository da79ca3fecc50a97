/*
 * Stand-in for the Cando in-app billing library's Inventory, which this project does not ship:
 * the purchases the user owns, by SKU. See IabHelper in this package.
 */
package com.drasaro.testhosh.cando;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }
}

/*
 * Stand-in for the Myket in-app billing library's Inventory, which this project does not ship:
 * the purchases the user owns, by SKU. See IabHelper in this package.
 */
package com.drasaro.testhosh.myket;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }
}

/*
 * Stand-in for the Myket in-app billing library's Purchase, which this project does not ship:
 * the product (SKU) a finished purchase bought. See IabHelper in this package.
 */
package com.drasaro.testhosh.myket;

public class Purchase {
    String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}

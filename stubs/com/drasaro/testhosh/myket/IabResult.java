/*
 * Stand-in for the Myket in-app billing library's IabResult, which this project does not ship:
 * a billing response code and its message. See IabHelper in this package.
 */
package com.drasaro.testhosh.myket;

public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}

/*
 * Runs Hamrahpay.VerifyPayment on a background thread with the first parameter and returns its
 * string result.
 */
package com.drasaro.testhosh;

import android.os.AsyncTask;

class VerifyPayment extends AsyncTask<String, Integer, String> {

	
	@Override
	protected String doInBackground(String... params) {
		return Hamrahpay.VerifyPayment(params[0]);
	}

}

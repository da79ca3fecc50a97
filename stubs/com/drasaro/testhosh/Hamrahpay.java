/*
 * Stand-in for the Hamrahpay payment gateway, which this project does not ship and whose
 * server it cannot reach. VerifyPayment calls it with a payment code; it always answers that
 * the payment was not made.
 */
package com.drasaro.testhosh;

public class Hamrahpay {

    public static String VerifyPayment(String paymentCode) {
        return "{\"status\":\"UNPAID\",\"payment_code\":\"" + paymentCode + "\"}";
    }
}

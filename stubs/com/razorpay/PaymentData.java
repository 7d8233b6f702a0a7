/* Stand-in for Razorpay checkout's payment data: a billing stand-in. */
package com.razorpay;

import org.json.JSONObject;

public class PaymentData {
    private final JSONObject data = new JSONObject();

    public JSONObject getData() {
        return data;
    }
}

/*
 * Stand-in for Razorpay checkout, whose dependencies the registry does not serve here: a billing
 * stand-in that always answers unpaid. open() reports onPaymentError to the activity later on the
 * main looper, as a checkout does once its screen closes.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity instanceof PaymentResultWithDataListener) {
                ((PaymentResultWithDataListener) activity).onPaymentError(PAYMENT_CANCELED,
                        "Payment cancelled", new PaymentData());
            }
        });
    }
}

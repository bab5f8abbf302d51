package ru.threeguns.engine.billing;

import android.app.Activity;
import android.util.Log;

import kh.hyper.event.EventManager;
import ru.threeguns.event.handler.PaymentHandler;
import ru.threeguns.manager.PaymentManager;

/**
 * Stand-in for the publisher SDK's payment manager: it takes no money and never answers paid
 * itself; the pending payment's result comes from the payment app's reply (WeChat's, through
 * WXPayEntryActivity), dispatched over EventManager.
 */
public class PaypalPaymentManagerImpl implements PaymentManager {
    private PaymentHandler pending;

    @Override
    public void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler) {
        Log.i("TGPlatform", "requestPay " + request);
        payFinish();
        pending = handler;
        EventManager.instance.register(handler);
    }

    /** Ends the pending payment: its handler gets no more events. */
    public void payFinish() {
        EventManager.instance.unregister(pending);
        pending = null;
    }
}

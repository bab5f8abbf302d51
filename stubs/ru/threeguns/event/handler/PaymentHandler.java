package ru.threeguns.event.handler;

import kh.hyper.event.EventManager;
import ru.threeguns.event.PaymentEvent;

/**
 * Stand-in for the publisher SDK's payment handler: while its payment is pending it is registered
 * with EventManager and turns the PaymentEvent dispatched there into its callbacks.
 */
public abstract class PaymentHandler implements EventManager.Handler {
    protected abstract void onPaymentSuccess(PaymentEvent event);

    protected abstract void onUserCancel();

    protected abstract void onPaymentFailed();

    protected abstract void onPaymentInProcess();

    @Override
    public void handleEvent(Object event) {
        if (!(event instanceof PaymentEvent)) {
            return;
        }
        PaymentEvent paymentEvent = (PaymentEvent) event;
        if (paymentEvent.getResult() == 0) {
            onPaymentSuccess(paymentEvent);
        } else if (paymentEvent.getResult() == 2) {
            onPaymentFailed();
        }
    }
}

package ru.threeguns.event;

/** Stand-in for the publisher SDK's payment result: 0 paid, 2 failed. */
public class PaymentEvent {
    private final int result;
    private final String orderId;

    public PaymentEvent(int result, String orderId) {
        this.result = result;
        this.orderId = orderId;
    }

    public int getResult() {
        return result;
    }

    public String getOrderId() {
        return orderId;
    }
}

/*
 * A payment request's fields start unset; toString joins all six with spaces, printing null or 0.0
 * for any left unset.
 */
package ru.threeguns.manager;

import android.app.Activity;

import ru.threeguns.event.handler.PaymentHandler;

/** Stand-in for the publisher SDK's payment manager. */
public interface PaymentManager {
    void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler);

    class PaymentRequest {
        private String productId;
        private String productName;
        private float amount;
        private String currency;
        private String serverId;
        private String gameExtra;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public void setGameExtra(String gameExtra) {
            this.gameExtra = gameExtra;
        }

        @Override
        public String toString() {
            return productId + " " + productName + " " + amount + " " + currency + " " + serverId + " " + gameExtra;
        }
    }
}

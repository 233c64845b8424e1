/*
 * A payment the game asks for: its order id, currency, the address the payment page returns to,
 * and the item.
 */
package games.h365.sdk.payment;

public class PaymentData {
    private final String orderId;
    private final String currency;
    private final String callbackUrl;
    private final PaymentItem item;

    public PaymentData(String orderId, String currency, String callbackUrl, PaymentItem item) {
        this.orderId = orderId;
        this.currency = currency;
        this.callbackUrl = callbackUrl;
        this.item = item;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public PaymentItem getItem() {
        return item;
    }
}

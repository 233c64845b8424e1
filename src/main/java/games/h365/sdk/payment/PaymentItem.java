/*
 * The item a payment buys: its id, name, unit price and quantity.
 */
package games.h365.sdk.payment;

/**
 * Each instance is fixed at construction, and PaymentProvider copies all four values into the
 * order's "item" object. The pay test expects an order amount of 60 for a unit price of 30 and a
 * quantity of 2.
 */
public class PaymentItem {
    private final String itemId;
    private final String itemName;
    private final double unitPrice;
    private final int quantity;

    public PaymentItem(String itemId, String itemName, double unitPrice, int quantity) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.unitPrice = unitPrice;
        this.quantity = quantity;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getQuantity() {
        return quantity;
    }
}

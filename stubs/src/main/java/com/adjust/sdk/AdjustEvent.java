// Stand-in for Adjust.
package com.adjust.sdk;

public class AdjustEvent {
    private String text;

    public AdjustEvent(String eventToken) { text = eventToken; }
    /**
     * Setters only append text, unlike Adjust.
     */
    public void setRevenue(double revenue, String currency) { text += " " + revenue + " " + currency; }
    public void setOrderId(String orderId) { text += " " + orderId; }

    @Override
    public String toString() { return text; }
}

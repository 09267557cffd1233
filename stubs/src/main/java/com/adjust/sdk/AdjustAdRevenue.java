// Stand-in for Adjust.
package com.adjust.sdk;

public class AdjustAdRevenue {
    private String text;

    /**
     * Setters only append text, where Adjust stores fields.
     */
    public AdjustAdRevenue(String source) { text = source; }
    public void setRevenue(Double revenue, String currency) { text += " " + revenue + " " + currency; }
    public void setAdRevenueNetwork(String network) { text += " " + network; }
    public void setAdRevenueUnit(String unit) { text += " " + unit; }
    public void setAdRevenuePlacement(String placement) { text += " " + placement; }

    @Override
    public String toString() { return text; }
}

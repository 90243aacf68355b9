package app.App;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the in-app billing inventory: the product details and purchases
 * the store reported. With no store here it stays empty.
 */
public class Inventory {

    Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }
}

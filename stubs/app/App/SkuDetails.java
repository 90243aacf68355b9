package app.App;

/**
 * Stand-in for the in-app billing product details: the store's price text.
 */
public class SkuDetails {

    String mPrice;

    public String getPrice() {
        return mPrice;
    }
}

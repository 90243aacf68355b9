/*
 * Holds one fruit's name, quantity, price, condition and display icons, and serves both market
 * stock and inventory entries; the main constructor picks the icon from the name.
 */
package app.App;

public class Fruit {
    String name;
    //Condition, is percentage 0 - 100.
    int icon, qty, price, condition, priceIcon,
    successDays, soldFor, soldQty;

    /**
     * successDays starts at 0, while soldFor, soldQty and priceIcon stay 0 until set elsewhere.
     */
    public Fruit(String n, int p, int q, int c){
        name = n;
        qty = q;
        price = p;
        condition = c;
        icon = iconFor(n);
        successDays = 0;
    }

    /**
     * Leaves every field at its default: a null name and zero numbers.
     */
    public Fruit() {
    }

    /**
     * Compares the current price with oldPrice: 12 against 10 picks the up icon, and equal prices
     * pick the flat icon.
     */
    public void setPriceIcon(int oldPrice){
        if(price > oldPrice){
            priceIcon = R.drawable.ic_price_up;
        }
        else if(price < oldPrice){
            priceIcon = R.drawable.ic_price_down;
        }
        else{
            priceIcon = R.drawable.ic_price_not;
        }
    }

    private int iconFor(String n) {
        int i;
        if(n.equals("Apple")){
            i = R.drawable.ic_fruit_apple;
        }
        else if(n.equals("Banana")){
            i = R.drawable.ic_fruit_banana;
        }
        else if(n.equals("Pear")){
            i = R.drawable.ic_fruit_pear;
        }
        else if(n.equals("Peach")){
            i = R.drawable.ic_fruit_peach;
        }
        else if(n.equals("Lime")){
            i = R.drawable.ic_fruit_lime;
        }
        else if(n.equals("Lemon")){
            i = R.drawable.ic_fruit_lemon;
        }
        else if(n.equals("Orange")){
            i = R.drawable.ic_fruit_orange;
        }
        else if(n.equals("Kiwi")){
            i = R.drawable.ic_fruit_kiwi;
        }
        else{
            // Any name not matched above, including a different capitalisation, falls back to the
            // banana icon.
            i = R.drawable.ic_fruit_banana;
        }
        return i;
    }
}

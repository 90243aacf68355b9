/*
 * Holds one shop entry: its title, description, price, icon, and an action code with a level
 * amount. The four constants give level names to the values 0 to 3.
 */
package app.App;

public class ShopItem {
	
	static final int FRIDGE_LEVEL = 0;
	static final int SECURITY_LEVEL = 1;
	static final int PEST_LEVEL = 2;
	static final int STORAGE_LEVEL = 3;
	
	String title;
	String description;
	int price;
	int icon;
	int action;
	int level;
	String priceString = "";
	String id = "";
	boolean bought = false;
	
	/**
	 * Leaves every field at its default value.
	 */
	public ShopItem(){};
	
	public ShopItem(String itemName, String desc, int itemPrice, int itemIcon, int actionOnVar, int amountOfAction ){
		title = itemName;
		description = desc;
		price = itemPrice;
		icon = itemIcon;
		action = actionOnVar;
		level = amountOfAction;
	}
	

	
	
}

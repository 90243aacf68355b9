/*
 * Groups a title with two int values, icon and action.
 */
package app.App;

public class MainItem {
	String title;
	int icon;
	int action;
	
	/**
	 * Leaves title null, icon and action zero.
	 */
	public MainItem() {
	}
	public MainItem(String title, int icon, int action){
		this.title = title;
		this.icon = icon;
		this.action = action;
	}
}

/*
 * Holds one player's state: cash, inventory, free slots, remaining days, experience, perk levels
 * and debt. A new player's starting values are read from integer resources.
 */
package app.App;

import android.content.Context;

import java.util.ArrayList;

public class User {

	ArrayList<Banker> loans = new ArrayList<Banker>();
	 int cash;
	 ArrayList<Fruit> inventory;
	 int maxSlots;
	 int slots;
	 int daysLeft;
	 int level; // The level of experience owned by the player.
	 
	 // Perk upgrade levels and their maximums.
	 int fridgeLevel;
	 int maxFridgeLevel;
	 int pestLevel;
	 int maxPestLevel;
	 int securityLevel;
	 int maxSecurityLevel;
	
	 int debt;
	 
	 int bonusSlots;
	 
	 /**
	  * Leaves every field at its Java default, so inventory is null and cash, slots and levels are
	  * 0.
	  */
	 public User(){
		 
	 }
	 
 	 public User(Context context){

		 this.cash = context.getResources().getInteger(R.integer.starting_money);
		 
		 inventory = new ArrayList<Fruit>();
		 maxSlots = context.getResources().getInteger(R.integer.max_slots);
		 // slots counts free space, so a new player starts with all maxSlots free.
		 this.slots = maxSlots;
		
		 this.daysLeft = context.getResources().getInteger(R.integer.max_days);
		 
		 this.level = context.getResources().getInteger(R.integer.level);
		 
		 this.fridgeLevel = 0;
		 this.maxFridgeLevel = context.getResources().getInteger(R.integer.max_fridge);
		 this.pestLevel = 0;
		 this.maxPestLevel = context.getResources().getInteger(R.integer.max_pest);
		 this.securityLevel = 0;		 
		 this.maxSecurityLevel = context.getResources().getInteger(R.integer.max_security);
		 
		 this.debt = 0;
		 
		 this.bonusSlots = 0;

		 
	 }
	 
	 // Removes a fruit as well as freeing up space in the inventory
	 public void removeFruit(Fruit f){
		 inventory.remove(f);
		 // Frees space equal to the removed fruit's quantity; for example, 5 free slots plus a
		 // fruit of qty 3 gives 8.
		 slots += f.qty;
	 }

}

package app.App;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Main menu grid. Each tile carries one of the action constants below, and loadMethod routes on
 * that constant.
 */
public class MainActivity extends AppActivity{
	             
    //preset static strings for the main menu buttons
    static final String[] menuButtonStrings = new String[]{"Market", "Shop", "Bank", "Stats", "Settings", "Inventory"};
    //the static integers used in case for the menu button switch
    static final int MARKET = 0, SHOP = 1, BANK = 2, STATS = 3, SETTINGS = 4, INVENTORY = 5, EXIT = 6;
    
    /**
     * The insertion order here sets the tile order on screen. It is independent of the constant
     * values.
     */
    ArrayList<MainItem> mainItems = new ArrayList<MainItem>();
    MainGridAdapter adapter;
    GridView gridView;
    
     @Override
   	protected void onCreate(Bundle savedInstanceState) {
   		super.onCreate(savedInstanceState);
   		setContentView(R.layout.activity_main);

   		// The list must be filled before the adapter is built, because the adapter is handed this
   		// same list.
   		loadMainIcons();
   		
   		adapter = new MainGridAdapter(this, R.layout.main_grid_item, mainItems);
   		gridView = (GridView) findViewById(R.id.gridView);
   		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

   			@Override
   			public void onItemClick(AdapterView parent, View view, int position, long id) {
   				MainItem item = (MainItem) parent.getItemAtPosition(position);
   				// The tile's action, not its grid position, picks the screen. BANK sits in the
   				// second tile but has the value 2.
   				loadMethod(item.action);
   			}

   		});
   		
   		updateList();
   		Tutorial.tutorial(this, Tutorial.WELCOME);
   	}
   	public void updateList() {
   		gridView.setAdapter(adapter);
   	}
     //method to check if the player has gained a level and increases their storage and days
   	public static void levelUp(Context con){
   		 //if the player's net worth is above the threshold for the next level, they receive a level up message and their storage and days are increased
         if((GameData.player.cash - GameData.player.debt)> GameData.entryLvl[GameData.player.level] && GameData.player.level<6){
 			SoundManager.playSFX(con, R.raw.congrats);
         	LayoutInflater li = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         	View customDialog = li.inflate(R.layout.activity_dialog, null);
             ImageView icon = (ImageView)customDialog.findViewById(R.id.icon);
             icon.setImageResource(R.drawable.ic_menu_notification_void);

             TextView title = (TextView)customDialog.findViewById(R.id.title);
             title.setText("You've been promoted!");

             TextView message = (TextView)customDialog.findViewById(R.id.message);
             message.setText("Your storage has been increased, and you also get 5 more days to play!");

             AlertDialog.Builder builder = new AlertDialog.Builder(con);

             builder.setView(customDialog).setPositiveButton("Cool, thanks!",
            		 new DialogInterface.OnClickListener() {	 
        		            public void onClick(DialogInterface dialog, int id) {
        		           }
        		        }).show();
         
          
             //the number of slots is adjusted to remove any extra slots the player purchases
             GameData.player.slots = GameData.slots[GameData.player.level] - (GameData.player.maxSlots-GameData.player.slots);
         
             //the player slots are increased and extra days are given
             GameData.player.maxSlots = GameData.slots[GameData.player.level] + GameData.player.bonusSlots;
             // This and the two lines above read the tables at the current level, so the increment
             // must stay last.
             GameData.player.daysLeft += GameData.extraDays;
         
             //the player level advances by one
             GameData.player.level++;
         }
   	}
    
    //method that loads the user controlled menu screens
   	public void loadMethod(int action){
   		SoundManager.click(this);
   		
        // INVENTORY and any unlisted value do nothing here.
        switch (action){
            case (MARKET): openMarket();	
            	break;
            case (BANK): openBank();
	            break;
            case (SHOP): openShop();
	            break;
            case (STATS): openStats();
	            break;
            case (SETTINGS): openSettings();
	            break;
            // EXIT only saves; the menu stays open.
            case (EXIT): SaveAndLoad.saveGame(this);
            	break;
        }
    }
  
    private void loadMainIcons() {
		mainItems.add(new MainItem("MARKET", R.drawable.ic_main_market, MARKET));
		mainItems.add(new MainItem("BANK", R.drawable.ic_main_bank, BANK));
		mainItems.add(new MainItem("UPGRADE", R.drawable.ic_main_shop, SHOP));
		mainItems.add(new MainItem("STATISTICS", R.drawable.ic_main_stats, STATS));
		mainItems.add(new MainItem("SETTINGS", R.drawable.ic_main_settings, SETTINGS));
		mainItems.add(new MainItem("SAVE GAME", R.drawable.ic_main_saveandexit, EXIT));
	}

	//controls the icons that appear on the actionbar icon
    public static void actionBarIcon(Menu menu) {
    	
    	// Counts events dated today that have not been visited yet.
    	final ArrayList<Event> n =  GameData.mainEventList;
     int newEvents = 0;

     MenuItem event = menu.findItem(R.id.event_icon);
    
     //checks for the number of new items
     for (int a=0; a<n.size();a++){
         if (!n.isEmpty() && n != null && n.get(a).day==GameData.day && (!n.get(a).visited)){
          newEvents++;
    			
         }    
     }
     
     //if there is no new events, the icon is of a lighter color, else it turns red
     if (newEvents==0){
      event.setIcon(R.drawable.ic_menu_notification_void);

     }
     else {
      event.setIcon(R.drawable.ic_menu_notification_red);
     }
    }   
  
    // Opens the menu screens
    public void openBank(){
		Intent intent = new Intent(this, BankActivity.class);
        startActivity(intent);
    }
    public void openMarket(){
		Intent intent = new Intent(this, Market.class);
        startActivity(intent);
    }
    public void openShop(){
		Intent intent = new Intent(this, ShopActivity.class);
        startActivity(intent);
    }
    public void openStats(){
    	// Stats needs at least two recorded days of history; otherwise an alert is shown instead.
    	if (GameData.history != null && GameData.history.size()>=2) {
    		Intent intent = new Intent(this, StatsActivity.class);
    		startActivity(intent);
    	}
    	else alert("Please allow 2 days to pass before stats are available.");
    }
    public void openSettings(){
		Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

	@Override
	public void onStart() {
		super.onStart();
		// Rebuilds the action bar on return so that the event icon reflects changes made in other
		// screens.
		invalidateOptionsMenu();
		SoundManager.resumeMusic();
		Debug.stopMethodTracing();
	}
}

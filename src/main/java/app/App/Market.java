package app.App;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

//The market class 

public class Market extends TabActivity implements TabHost.OnTabChangeListener 
{
	//the static variables that determine the base price of the fruit and the price range that the prices can vary within
	public static String[] fruit_names;
	public static int[] price_range;
	/**
	 * createStock overwrites these with each day's blended price, and loadVars restores the
	 * resource values.
	 */
	public static int[] price_initial;
	public static int[] qty_initial;
	/**
	 * Amount chosen in the buy/sell lists. It is shared by all checks, and purchase and sell reset
	 * it to 0.
	 */
	public static int qty=0;
	/**
	 * Day of the last stock generation. It keeps createStock from regenerating prices more than
	 * once per game day.
	 */
	public static int dayUpdatedOn=0;
	public static String errorMessage="";
	//whether an event popup is currently showing
	boolean popUpShowing= false;

	TabWidget tabWidget;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    // Setup the stock property of the Fruit objects

	    createStock();

	    // Create the tabs of the market
	    TabHost mTabHost=getTabHost();
	    
	    tabWidget = mTabHost.getTabWidget();
	    mTabHost.setBackgroundColor(Color.parseColor("#2D2D2D"));
	    
	    // BuyList tab
	    mTabHost.addTab(mTabHost.newTabSpec("first").setIndicator("BUY").setContent(new Intent(this,BuyList.class)));
	    // SellList tab
	    mTabHost.addTab(mTabHost.newTabSpec("second").setIndicator("SELL").setContent(new Intent(this, SellList.class)));
	    // Tab 0 is BUY and tab 1 is SELL; openSellList relies on index 1.
	    mTabHost.setCurrentTab(0);
	    mTabHost.setOnTabChangedListener(this);
	    
	    //Changes the color of the tabWidgets
	    colorTabs(mTabHost);
	    
	    Tutorial.tutorial(this, Tutorial.MARKET);
	}
	
	/**
	 * Every tab is painted dark with white text first, then the current tab is highlighted with
	 * black text.
	 */
	private void colorTabs(TabHost tabHost) {
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
		{
			tabWidget.getChildAt(i).setBackgroundColor(Color.parseColor("#2D2D2D"));
			
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(Color.parseColor("#FFFFFF"));
		}
	
		tabWidget.getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.ic_tab_active);
		
		TextView tv = (TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title);
		tv.setTextColor(Color.parseColor("#000000"));
	}
	
	//Initializes variables in the Market
	public void loadVars()
	{
		//Loads the fruit data from the resources
		Resources res = getResources();
		fruit_names = res.getStringArray(R.array.fruits);
		price_initial = res.getIntArray(R.array.starting_price);
		price_range = res.getIntArray(R.array.price_range);
		qty_initial = res.getIntArray(R.array.starting_qty);
	}
	
	//Creates the stock of fruits
	public static void createStock()
	{

		if (dayUpdatedOn < GameData.day) {
		
			Random r=new Random();
			
			// fruit_names, price_initial and qty_initial must already be loaded and of equal
			// length.
			int[] yesterday = new int[price_initial.length];
			
			// initialize the new price for each fruit object
		    int []newPrice=new int[yesterday.length];
		    
		    // It contains the increment/decrement if applicable
		    int []add=new int[yesterday.length];
		    
		    // Current price of the fruit
		    int []price=new int[yesterday.length];
		    
		 // If the stock is not empty
		    if(!GameData.stock.isEmpty()){
		    	// Stock position j is assumed to match fruit index j in the resource arrays.
		    	for(int j=0;j<GameData.stock.size();j++){ 
		        	if (GameData.stock.get(j).successDays > 0) {
			    		// While successDays remain, the base price is multiplied by a random 1 to
			    		// 4 each day.
			    		yesterday[j] = GameData.stock.get(j).price * (r.nextInt(4)+1); //1-4x increase
		        		GameData.stock.get(j).successDays--;
		        	}
		        	else yesterday[j] = GameData.stock.get(j).price;
		        }

		    }
		    // If the stock is empty, use the initial prices as yesterday's prices
		    else{
		        for(int i=0;i<price_initial.length;i++)
		        {
		            yesterday[i]=price_initial[i];
		        }
		    }
		    // Clear the stock array
		    GameData.stock.clear();
		         
		    int i;
		    
		    // For all the fruits set the new prices
		    for(i=0;i<fruit_names.length;++i)
		    {
		        // Set the new price
		        // Adds a random price within the price range given
		    	
		        add[i]=-yesterday[i] + (r.nextInt(yesterday[i]*2));
		        // Yesterday's price must be positive, because nextInt throws for a bound of 0.
		        // With yesterday 10, nextInt(20) gives 0..19, add becomes -10..9, and halving with
		        // truncation gives -5..4, so newPrice is 5..14.
		        add[i]/=2;
		        newPrice[i]=yesterday[i]+add[i];
		        
		        // Averages three prices. Yesterday 10, new 12 and base 11 give 33/3 = 11.
		        price[i] = (yesterday[i] + newPrice[i] + price_initial[i])/3;
		        price_initial[i] = (yesterday[i] + newPrice[i] + price_initial[i])/3;
		        
		        int m = GameData.player.level;
		        // Quantity is a*b*level² with a and b in 2..6. Level 1 yields 4..36, level 2
		        // yields 16..144, and level 0 yields none. Condition starts at 95..99.
		        qty_initial[i] = ((r.nextInt(5)+2) *m *(r.nextInt(5)+2) * m );
		        
		         // Create a Fruit object and add it to the stock array
		            GameData.stock.add(new Fruit(fruit_names[i],price[i],qty_initial[i],r.nextInt(5)+(95)));
		    }
		}
		// Runs even when prices were not regenerated.
		setIndexIcons();
		 dayUpdatedOn = GameData.day;
		
    	//Updates the list to match the new stock
        if(BuyList.list!=null)
            BuyList.updateList();
        if(SellList.list!=null)
            SellList.updateList();
	}
	
	public static void setIndexIcons() {
		for (int i=0; i<GameData.stock.size(); i++) {
			// Each fruit's icon compares its price against the snapshot at history index day-2.
			// Without history, it compares against its own price.
			if(GameData.history!=null && !GameData.history.isEmpty())
				GameData.stock.get(i).setPriceIcon(GameData.history.get(GameData.day-2).get(i).price);
			else
				GameData.stock.get(i).setPriceIcon(GameData.stock.get(i).price);
		}
	}
	
	public static boolean checkValidPurchase(Fruit f){
		boolean b = false;

        // The check order decides which message appears. errorMessage keeps its old text when the
        // purchase is valid.
        if(f.price*qty > GameData.player.cash)
            errorMessage = "Not enough money!";
        else if(qty>GameData.player.slots)
            errorMessage = "Not enough slots!";
        else if(qty>f.qty)
            errorMessage = "Not enough Items!";
        else if(qty==0)
            errorMessage = "Enter Amount!";
        else
            b = true;
        
        return b;
	}

	public static boolean checkValidSell(Fruit f){
		boolean b = false;

        // Selling has no cash or slot limit, only the held quantity.
        if(qty>f.qty)
            errorMessage = "Not valid amount!";
        else if(qty==0)
            errorMessage = "Enter Amount!";
        else
        	b=true;
        	
        return b;
	}
	
	public static void purchase(Fruit f){
		//Copies the stock item into a new inventory entry, or merges it into an identical one already owned
		Fruit newFruit = new Fruit();
    	newFruit.name = f.name;
    	newFruit.qty = f.qty;
    	newFruit.price = f.price;
    	newFruit.icon = f.icon;
    	newFruit.condition = f.condition;
        newFruit.qty = qty;
        // The stock item loses the bought amount before the inventory is updated.
        f.qty -= qty;
        
        // exactSameItem also adds qty to the matching entry. When it merges, newFruit is
        // discarded.
        if(exactSameItem(f)) SellList.updateList();
        else GameData.player.inventory.add(newFruit);
        
        // Cost uses the stock price at purchase time, and the merged entry's stored price is not
        // changed.
        GameData.player.cash -= newFruit.price*qty;
        GameData.dayExpense += (newFruit.price*qty);
        GameData.player.slots -= qty;
        qty=0;
	}
	
	public static boolean exactSameItem(Fruit f) {
		ArrayList<Fruit> list = GameData.player.inventory;
		for(int i=0; i<list.size();i++) {
			// Matches on name and exact condition, so the same fruit at a different condition
			// forms a separate stack.
			if(list.get(i).name.equals(f.name) && list.get(i).condition==f.condition) {
				list.get(i).qty += qty;
				return true;
			}
		}
		return false;
	}
	
	public static void sell(Fruit f){
		f.qty -= qty;
		// The fruit leaves the inventory at zero but is still used below to record the sale.
		if (f.qty == 0) {
			GameData.player.removeFruit(f);
		}
		// Looked up by name in today's stock. A fruit not in stock prices at 0.
		f.soldFor = getMarketPrice(f);
		f.soldQty = qty;
        // Integer math truncates after the condition discount. Price 20, condition 90 and 3 units
        // give 20*90/100*3 = 54.
        int sum = ((getMarketPrice(f))*(f.condition)/100*qty);
        GameData.player.cash += sum;
        GameData.dayIncome += sum;
        GameData.player.slots += qty;
        // The trade event is raised before qty is reset.
        EventActivity.newEvent(Event.TRADE, f); // sold fruit anywhere
        qty=0; 
	}

	public static int getMarketPrice(Fruit f){
		for(int i=0; i<GameData.stock.size(); i++) {
			if(GameData.stock.get(i).name.equals(f.name))
				return GameData.stock.get(i).price;
		}
		return 0;
	}
	
	public static Fruit getItemByName(Fruit f) {
		for(int i=0; i<GameData.stock.size(); i++) {
			if(GameData.stock.get(i).name.equals(f.name))
				return GameData.stock.get(i);
		}
		return null;
	}

	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
     getActionBar().setDisplayShowTitleEnabled(false);
     getActionBar().setDisplayShowHomeEnabled(false);
     
     getMenuInflater().inflate(R.menu.action_bar, menu);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Updates the cash, slots and day shown on the action bar

     MenuItem cash = menu.findItem(R.id.action_cash);
     MenuItem slots = menu.findItem(R.id.action_slots);
     MenuItem day = menu.findItem(R.id.action_day);
     
     try {
        cash.setTitle("CASH: $ " + Integer.toString(GameData.player.cash)+"\nDEBT: $"+Integer.toString(GameData.player.debt));
        slots.setTitle("slots: " + Integer.toString(GameData.player.slots)+"/"+Integer.toString(GameData.player.maxSlots));
        day.setTitle("Day:" + Integer.toString(GameData.day)+"/"+Integer.toString(GameData.player.daysLeft));
     }
     catch (NullPointerException e) {
    	 
     }
     //Checks if there has been a new event and changes icon depending on that data
     MainActivity.actionBarIcon(menu);
     return true;
    }
    
    private void handleEconomyStats() {
    	// Debt is refreshed first so that today's figures are archived.
    	BankActivity.setPlayerDebt();
    	GameData.dayDebt = GameData.player.debt;
    	GameData.dayWealth = GameData.player.cash;
    	GameData.debt.add(GameData.dayDebt);
    	GameData.wealth.add(GameData.dayWealth);
    	GameData.income.add(GameData.dayIncome);
    	GameData.expenses.add(GameData.dayExpense);
    	// Daily counters restart only after they are archived.
    	GameData.dayIncome = 0;
    	GameData.dayExpense = 0;
    }
    
	// Method for next day 
	public void nextDay()
	{
		// Next-day presses are ignored while an event dialog is up.
		if(!popUpShowing){	
			// The game ends once the day reaches daysLeft plus bonusSlots.
			if (GameData.day >= GameData.player.daysLeft + GameData.player.bonusSlots){
				Intent i = new Intent(this, GameOverActivity.class);
				startActivity(i);
				finish();
				
			}
			else
			{
				SoundManager.playSFX(this, R.raw.smooth_button_click15);
			
				//adds one to the day
				GameData.day++;
				// ArrayList.clone is shallow. The snapshot keeps the old Fruit objects, which
				// createStock then replaces in stock with new ones.
				GameData.history.add((ArrayList<Fruit>) GameData.stock.clone());
				handleEconomyStats();
				//loads variables
				fruitCondition();
				// Must precede createStock, because it reloads the names and base values that
				// createStock reads and overwrites.
				loadVars();
				
				//adds some new fruits to the stock
				createStock();
				
				// Runs after the new stock exists, so events refer to today's fruits.
				addDailyEvents();
	
				//adds any new loan payments to your debt
				handleLoan();
				// Runs after today's events are added, so they can be shown.
				manageEvents();
	
		    	// Set the icon for the fruit
		        setIndexIcons();			        
				
				// Runs after loan interest, so net worth includes today's debt.
				MainActivity.levelUp(this);
			
				//Updates the list to match the new stock
		        BuyList.updateList();
		        SellList.updateList();
	
				invalidateOptionsMenu();
			}
		}
    }

	
	
	public void handleLoan() {
		
		
		if (GameData.player.debt != 0 || !GameData.player.loans.isEmpty()) {

			for (int i=0; i<GameData.player.loans.size(); i++) {
				Banker banker = GameData.player.loans.get(i);
				//calculates the additional debt from the loan
				banker.debt *= GameData.player.loans.get(i).rate;
				GameData.player.loans.get(i).day ++;
				if (GameData.player.loans.get(i).day >= GameData.player.loans.get(i).daysToPayBack) {
					// The condition stays true on every later day, so the event repeats daily. It
					// is attached to the first stock item.
					EventActivity.newEvent(Event.LOAN_EXPIRED, GameData.stock.get(0));
				}
			}
											
		}
		BankActivity.setPlayerDebt();
		invalidateOptionsMenu();
	}
    
	//Randomly creates events with different random fruits
	public static void addDailyEvents()
	{
		Random r= new Random();
	
		// Zero to two random events, plus the NEWS event below, which is always added.
		int events = r.nextInt(3); // 0 to 2
		
		// Checks through #events, which is 0-2, to get number of new events
		for(int i=0;i<events;i++)
		{
		    Random r1=new Random();
		    // Creates an event for a fruit specified
		    int caseIndex = r1.nextInt(Event.cases.length);
		    // Stock must be non-empty here.
		    int fruit = r1.nextInt(GameData.stock.size());
		    EventActivity.newEvent(Event.cases[caseIndex],GameData.stock.get(fruit));
		}
		
		//adds the daily encounter for the user
		EventActivity.newEvent(Event.NEWS, GameData.stock.get(0));
	}
    
	//Manages objects in the EventActivity
    private void manageEvents()
	{

		
		final ArrayList<Event> n = GameData.mainEventList;
		// List of event objects
		Event e = null;
		
		// For all the event objects in the list 
		for(int i=0;i<n.size();i++)
		{
		    e=n.get(i);
		    
		    // If event occurs then print the message
		    //this checks to see if the event is required
		    if(n.get(i).day == GameData.day && e.execute()){ 
		    	eventDialog(e);    
		    }
		}
	}
	public void eventDialog(Event event) {
	    
	    if (event.type == Event.MUGGED){
	    	SoundManager.playSFX(this, R.raw.young_girl_scream_terror_24);
	    } if (event.type == Event.PEST){
	    	SoundManager.playSFX(this, R.raw.skweeker01);
	    } if (event.type == Event.STUMBLE_UPON){
	    	SoundManager.playSFX(this, R.raw.congrats);
	    } if (event.type == Event.LOAN_EXPIRED){
	    	SoundManager.playSFX(this, R.raw.yourturn02);
	    }
	    //loads the page of the menu the event will go to
	    final int go = event.gotoMenu;
		
		// Blocks nextDay until a button or cancel clears this flag.
		popUpShowing = true;
		
		LayoutInflater li = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//sets the view to the customized dialog box
		View customDialog = li.inflate(R.layout.activity_dialog, null);
	
		//sets up the icon and titles
	    ImageView icon = (ImageView)customDialog.findViewById(R.id.icon);
	    icon.setImageResource(event.image);
	    TextView title = (TextView)customDialog.findViewById(R.id.title);
	    title.setText(event.title);
	    
	    //sets the event descriptions
	    TextView message = (TextView)customDialog.findViewById(R.id.message);
	    message.setText(event.description);
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setCancelable(false);
	    builder.setView(customDialog)
	    .setNegativeButton(MainActivity.menuButtonStrings[event.gotoMenu], new DialogInterface.OnClickListener() {
		
	    	//sets up the goto button
		    public void onClick(DialogInterface dialog, int id) { 		
		    	loadMethod(go);
		        popUpShowing = false;
		    }
		}).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int id) {
		    	SoundManager.click(Market.this);
		    	popUpShowing = false;
		    }
		}).setOnCancelListener(new DialogInterface.OnCancelListener()
		    {
		        @Override
		        public void onCancel(DialogInterface arg0)
		        {
		        	SoundManager.click(Market.this);
		        	popUpShowing = false;
		        }
		    })
			.show();
		invalidateOptionsMenu();   
	}
	
    // Method to manage the menu buttons.  
    public void loadMethod(int action)
	{
	    // MARKET is absent because this screen is the market. INVENTORY switches to the SELL tab
	    // instead of opening a screen.
	    switch (action){
	        case (MainActivity.BANK): openBank();
		    	break;
	        case (MainActivity.SHOP): openShop();
		    	break;
	        case (MainActivity.STATS): openStats();
		    	break;
	        case (MainActivity.SETTINGS): openSettings();
		    	break;
	        case (MainActivity.INVENTORY): openSellList();
	        	break;
	    }
	}
     
    public static void fruitCondition(){
		//decreases the condition of the fruit in the player inventory
    	ArrayList<Fruit> list = GameData.player.inventory;
    		for (int i=0; i < list.size(); i++){
    			Fruit f = list.get(i);
    			// Condition shrinks by the decay factor for the fridge level each day; for
    			// example, 90 with a factor of 0.9 becomes 81.
    			f.condition *= GameData.decay[GameData.player.fridgeLevel];
	    }       
    } 
	      
    public void openEvent(MenuItem menu){
    	SoundManager.click(this);
		Intent intent = new Intent(this, EventActivity.class);
	    startActivity(intent);
    }
    
    public void saveGame(MenuItem menu){
    	SaveAndLoad.saveGame(this);
    }
    
    //Methods to call opening of my other activities
    public void openBank(){
		Intent intent = new Intent(this, BankActivity.class);
        startActivity(intent);
    }
    
    public void openShop(){
		Intent intent = new Intent(this, ShopActivity.class);
        startActivity(intent);
    }
    public void openStats(){
		Intent intent = new Intent(this, StatsActivity.class);
        startActivity(intent);
    }
    public void openSettings(){
		Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }
    
    public void openSellList() {
    	getTabHost().setCurrentTab(1);
    }
    
    @Override
    public void onTabChanged(String tabId) {
   	 //Recolors the tabs and makes a sound when clicking on them
    	colorTabs(getTabHost());
    	SoundManager.click(this);
    }
    
    @Override
	public void onPause() {
		super.onPause();
		SoundManager.pauseMusic();
		// Saving here and in onStop keeps progress if the activity is dropped in the background.
		SaveAndLoad.saveGame(this);
		Log.d("LOGGING", this.getClass().getName() + " pause");
  		Debug.stopMethodTracing();
	}
    
    @Override
	public void onStart(){
		super.onStart();
		invalidateOptionsMenu();
		SoundManager.resumeMusic();
		Log.d("LOGGING", this.getClass().getName() + " start");
		Debug.stopMethodTracing();
	}
    
    @Override
	public void onStop(){
		super.onStop();
		Log.d("LOGGING", this.getClass().getName() + " stop");
		SaveAndLoad.saveGame(this);
		Debug.stopMethodTracing();
	}
}

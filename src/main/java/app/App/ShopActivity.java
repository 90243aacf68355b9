/*
 * Sells upgrades through in-app billing and applies each one to GameData.player. The static items
 * list, filled by addItem, is filtered by initList into itemsToShow according to the player's
 * current levels, and updateList hands the adapter to the list view again. onCreate builds the
 * billing key and starts IabHelper setup; when setup succeeds, inventory is queried for seven
 * SKUs, and its listener writes prices and ids into items by fixed position and applies every
 * upgrade already owned. A row click starts a purchase flow that records activeItem, and
 * mPurchaseFinishedListener applies that item once billing reports success, which needs
 * onActivityResult to pass results to mHelper.
 */
package app.App;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class ShopActivity extends AppActivity{

	Menu menu;
	static ArrayList<ShopItem> items = new ArrayList<ShopItem>();
	static ArrayList<ShopItem> itemsToShow = new ArrayList<ShopItem>();
	ShopListAdapter adapter;
	ListView list;
	public static String errorMessage = "";
	
	//In-App Billing
	static final String TAG = "OUTPUT";
	// The helper object
	IabHelper mHelper;

	// Fragments of the billing public key, joined in onCreate
	String p1 = "MIIBIjANBgkqhkiG9w0BAQ";
	String p12r = "EFAAOCAQ8AMIIBCgKCAQEA9W3R";
	String p2 = "+SnpyjkLJ0bOt3BQUczFVFpa3qwsUeNE8y1aI";
	
	static final String SKU_FRIDGE_1 = "shop_item_fridge_01";
	static final String SKU_FRIDGE_2 = "shop_item_fridge_02";
	static final String SKU_PESTICIDE_1 = "shop_item_pesticide_01";
	static final String SKU_PESTICIDE_2 = "shop_item_pesticide_02";
	static final String SKU_SECURITY_1 = "shop_item_security_01";
	static final String SKU_SECURITY_2 = "shop_item_security_02";
	static final String SKU_STORAGE = "shop_item_storage";
	
	static final int RC_REQUEST = 10001; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);

		initList();
		
		adapter = new ShopListAdapter(this, R.layout.banker_list_item, itemsToShow);
		list = (ListView) findViewById(R.id.listView);
		updateList();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				SoundManager.click(ShopActivity.this);
				
				ShopItem s = (ShopItem) parent.getItemAtPosition(position);
				
				// True here means the purchase flow was requested, not completed, so this refresh
				// happens before any purchase result; the actual upgrade is applied later in
				// mPurchaseFinishedListener.
				if(checkValidPurchase(s)){
					initList();
					updateList();
					invalidateOptionsMenu();
				}else{
					SoundManager.dialog(ShopActivity.this);
					alert(errorMessage);
				}
			}
			
		});
		
		// The key pieces are joined in this order by GameData.decodeBase64SecurityKey, with the
		// middle field first put through GameData.reverseString.
		String[] list = {p1,GameData.reverseString(p12r),p2,GameData.keyPart3,GameData.keyPart4};
		String base64EncodedPublicKey = GameData.decodeBase64SecurityKey(list);
		
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
					return;
				}
	            
				Log.d(TAG, "IAB fully set up.");
				
				ArrayList<String> additionalSkuList = new ArrayList<String>();
				additionalSkuList.add(SKU_FRIDGE_1);
				additionalSkuList.add(SKU_FRIDGE_2);
				additionalSkuList.add(SKU_PESTICIDE_1);
				additionalSkuList.add(SKU_PESTICIDE_2);
				additionalSkuList.add(SKU_SECURITY_1);
				additionalSkuList.add(SKU_SECURITY_2);
				additionalSkuList.add(SKU_STORAGE);

				// Passing true asks for SKU details as well as purchases, which the listener needs
				// to read each price.
				mHelper.queryInventoryAsync(true, additionalSkuList,mGotInventoryListener);
			}
	    });
	}
	
	//get prices here
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);
            }
			else {
				
				String s = inventory.getSkuDetails(SKU_FRIDGE_1).getPrice();
				// Positions 0 to 6 are mapped to SKUs in a fixed order, so addItem must have been
				// called at least seven times in this same order, or get throws
				// IndexOutOfBoundsException.
				items.get(0).priceString = s;
				items.get(0).id = SKU_FRIDGE_1;
				Log.d(TAG, "Setting pricetag and ID for "+SKU_FRIDGE_1);
				
				s = inventory.getSkuDetails(SKU_FRIDGE_2).getPrice();
				items.get(1).priceString = s;
				items.get(1).id = SKU_FRIDGE_2;
				Log.d(TAG, "Setting pricetag and ID for "+SKU_FRIDGE_2);
				
				s = inventory.getSkuDetails(SKU_PESTICIDE_1).getPrice();
				items.get(2).priceString = s;
				items.get(2).id = SKU_PESTICIDE_1;
				Log.d(TAG, "Setting pricetag and ID for "+SKU_PESTICIDE_1);
				
				s = inventory.getSkuDetails(SKU_PESTICIDE_2).getPrice();
				items.get(3).priceString = s;
				items.get(3).id = SKU_PESTICIDE_2;
				Log.d(TAG, "Setting pricetag and ID for "+SKU_PESTICIDE_2);
				
				s = inventory.getSkuDetails(SKU_SECURITY_1).getPrice();
				items.get(4).priceString = s;
				items.get(4).id = SKU_SECURITY_1;
				Log.d(TAG, "Setting pricetag and ID for "+SKU_SECURITY_1);
				
				s = inventory.getSkuDetails(SKU_SECURITY_2).getPrice();
				items.get(5).priceString = s;
				items.get(5).id = SKU_SECURITY_2;
				Log.d(TAG, "Setting pricetag and ID for "+SKU_SECURITY_2);
				
				s = inventory.getSkuDetails(SKU_STORAGE).getPrice();
				items.get(6).priceString = s;
				items.get(6).id = SKU_STORAGE;
				Log.d(TAG, "Setting pricetag and ID for "+SKU_STORAGE);
				
				//check if user have allready bought an item
		        Log.d(TAG, "Checking for items already owned..");
		        // Each owned item is marked bought and its upgrade applied again, so the player's
		        // levels match purchases every time the inventory loads.
		        for(int i = 0; i < items.size(); i++){
		        	
		        	items.get(i).bought = inventory.hasPurchase(items.get(i).id);
		        	
		        	if(items.get(i).bought){
		        		Log.d(TAG, "You allready own "+items.get(i).id);
		        		executeShopItemAction(items.get(i));
		        	}
		        }
		        
		        initList();
				updateList();
			}
			
		}
	};
	
	/**
	 * Rebuilds itemsToShow from scratch, so it must run after any level change. For fridge, pest
	 * and security, only the next level is shown; once the player is at the maximum, the current
	 * level's item stays shown instead. Example: fridgeLevel 1 of max 3 shows the level 2 fridge;
	 * at 3 of 3 the level 3 fridge stays listed, and clicking it gives the already-owned message.
	 * Storage items are always listed.
	 */
	public void initList(){
		itemsToShow.clear();
		for(int i = 0; i < items.size(); i++){
			ShopItem s = items.get(i);
			User p = GameData.player;
 
			
			if(s.action == ShopItem.FRIDGE_LEVEL){
				if(s.level == p.fridgeLevel+1 || (p.fridgeLevel == p.maxFridgeLevel && s.level == p.fridgeLevel)){
					itemsToShow.add(items.get(i));
				}
			}else if(s.action == ShopItem.PEST_LEVEL){
				if(s.level == p.pestLevel+1 || (p.pestLevel == p.maxPestLevel && s.level == p.pestLevel)){
					itemsToShow.add(items.get(i));
				}
			}else if(s.action == ShopItem.SECURITY_LEVEL){
				if(s.level == p.securityLevel+1 || (p.securityLevel == p.maxSecurityLevel && s.level == p.securityLevel)){
					itemsToShow.add(items.get(i));
				}
			}else if(s.action == ShopItem.STORAGE_LEVEL){
				itemsToShow.add(items.get(i));
			}
		}
	}
	
	/**
	 * items is static, so added entries outlive this activity and are not checked for duplicates.
	 */
	public static void addItem(String itemName, String desc, int itemPrice, int itemIcon, int actionOnVar, int amountOfAction ){
		items.add(new ShopItem(itemName, desc, itemPrice, itemIcon, actionOnVar, amountOfAction));
	}
	
	/**
	 * Setting the adapter again makes the list view re-read itemsToShow after initList changes it.
	 */
	public void updateList(){
		list.setAdapter(adapter);
	}
	
	/**
	 * Written by checkValidPurchase and read by the purchase listener, so only the most recently
	 * clicked item is applied when a purchase finishes.
	 */
	ShopItem activeItem = null;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	    public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	    {
	        Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

	        if (result.isFailure()) {
	        	Log.d(TAG, "Error finishing purchase. ");
	        }else{
	        	purchase(activeItem);
	        	Log.d(TAG, "Purchase successful.");
	        	alert("Thank you for your purchase!");
	        	initList();
	        	updateList();
	        	
	        }

	    }
	};

	// Starts the purchase flow unless the item is already owned
	public boolean checkValidPurchase(ShopItem item){
		boolean valid;
		
		// An owned item sets errorMessage, which the click handler shows in an alert.
		if(item.bought){
			errorMessage = "You already own this item!";
			valid = false;
		}else{
			activeItem = item;
			
			Log.d(TAG, "Launching purchase dialog...");
	        String payload = "";
	        // When the helper is already running an async operation the flow is not launched, but
	        // the method still returns true.
	        if(!mHelper.mAsyncInProgress)
	        mHelper.launchPurchaseFlow(this, item.id, RC_REQUEST, 
	            mPurchaseFinishedListener, payload);
	        valid = true;
		}
		
		return valid;
	}
	
	/**
	 * The upgrade is applied first and the item then marked bought, so a later click on it gives
	 * the already-owned message.
	 */
	public void purchase(ShopItem item){
		Log.d(TAG, "Excecuting action for purchased item "+item.title);
		executeShopItemAction(item);
		item.bought = true;
	}
	
	private void executeShopItemAction(ShopItem shopItem){
		// Fridge, security and pest set the player's level to the item's level; storage instead
		// adds it. Example: level 5 with slots 10 and maxSlots 20 gives 15 and 25.
		switch (shopItem.action){
		case ShopItem.FRIDGE_LEVEL:
			GameData.player.fridgeLevel = shopItem.level;
			break;
		case ShopItem.SECURITY_LEVEL:
			GameData.player.securityLevel = shopItem.level;
			break;
		case ShopItem.PEST_LEVEL:
			GameData.player.pestLevel = shopItem.level;
			break;
		case ShopItem.STORAGE_LEVEL:
			GameData.player.slots += shopItem.level;
			GameData.player.maxSlots += shopItem.level;
			break;
		}
	}
	
	//InApp Billing
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    
		super.onActivityResult(requestCode, resultCode, data);
		// The helper consumes the result of its own purchase request, RC_REQUEST, and calls
		// mPurchaseFinishedListener; results it does not handle fall through to the superclass.
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

	    // Pass on the activity result to the helper for handling
	    if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        // not handled, so handle it ourselves (here's where you'd
	        // perform any handling of activity results not related to in-app
	        // billing...
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else {
	        Log.d(TAG, "onActivityResult handled by IABUtil.");
	    }

	}
	
	@Override
	public void onDestroy() {
		// Disposing the helper unbinds it from the billing service when the activity goes away.
		super.onDestroy();
	    
		//dispose of subscription items
	    if (mHelper != null)
	    	mHelper.dispose();
	    mHelper = null;
	    
		Debug.stopMethodTracing();
	}
}

/*
 * Shows one-time tutorial popups keyed by a section index; WELCOME, MARKET, INVENTORY and EVENT
 * index both the messages and seen arrays. tutorial shows a dialog only while tutorials are on and
 * that section has not been shown yet. It marks the section seen before the dialog appears. The
 * state is static, so it is shared by every caller for the life of the process.
 */
package app.App;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class Tutorial {
	static final int WELCOME = 0;
	static final int MARKET = 1;
	static final int INVENTORY = 2;
	static final int EVENT = 3;

	/**
	 * One flag per section constant; the text argument must be 0 to 3 to index both this array and
	 * messages.
	 */
	static boolean[] seen = new boolean[]{false, false, false, false};
	/**
	 * Cleared by the dialog's negative button, which stops every later popup, not only the current
	 * section's.
	 */
	static boolean showTutorial = true;
	static String[] messages = new String[]{	

		"Welcome to Them Apples!\nYour goal is to make as much money"
		+ " as possible vending fruit before your days are over. You will find your cash,"+
		" debt, slots and days in the panel above.\nTo ease your start, you took a bank loan "
		+ "you better pay back soon...\nTo get started buying fruit, go to the market.",

		"This is the Market, this is where you buy and sell fruit. Under the"
		+ " tab 'SELL' you will find your inventory once you've got one.\n"
		+ "The '!' icon in the panel above is the event menu, there you will find"
		+ " information on whats happening in the exciting fruit world!",

		"This is the Shop, here you will find upgrades to ease your vitamin rich domination!",

		"Welcome to Them Apples",
	};

	
	public static void tutorial(final Context context, int text) {
		// A repeat call for a section already seen, or any call after tutorials are turned off,
		// does nothing.
		if(showTutorial && !seen[text]){
			
			// Build the popup dialog
			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View popupView = layoutInflater.inflate(R.layout.activity_tutorial, null); 
	
		    // Set text of tutorial
			TextView txt1 = (TextView) popupView.findViewById(R.id.textView2);
			txt1.setText(messages[text]);
			
			// Set flag to show that this part of the tutorial has been showed
			seen[text] = true;
			
			// Display dialog
		    AlertDialog.Builder builder = new AlertDialog.Builder(context);
		    builder.setView(popupView)
			    .setNegativeButton("Allright, Enough tutorial!", new DialogInterface.OnClickListener(){
			        public void onClick(DialogInterface dialog, int id){
			            showTutorial = false;
			            SoundManager.click(context);
			        }})
		        .setPositiveButton("Mkay!", new DialogInterface.OnClickListener() {
				       
			    	// Only plays the click sound; the dialog closes itself
			    	public void onClick(DialogInterface dialog, int whichButton) {
			    		SoundManager.click(context);
				    } 
				})
				.show();
		    
		    SoundManager.dialog(context);
		}
	}
	
}

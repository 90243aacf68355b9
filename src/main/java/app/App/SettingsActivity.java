/*
 * Shows music and sound-effect toggles set from the GameData flags, and an about list of fixed
 * entries drawn by SettingsListAdapter. It also has a handler that opens this app's store page.
 * The toggle handlers take the clicked ToggleButton, write its state back to GameData and play a
 * click.
 */
package app.App;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.util.ArrayList;

public class SettingsActivity extends AppActivity {

	SettingsListAdapter adapter;
	ListView list;
	/**
	 * Each entry is a Banker built with an empty third string and every numeric field set to zero.
	 */
	ArrayList<Banker> aboutList = new ArrayList<Banker>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// This must run after setContentView, because until then findViewById cannot find the
		// toggles.
		buttons();
		
		aboutList.add(new Banker("Author","Jane Doe\njane.doe@mail.example","", 0, 0.0, R.drawable.ic_about_churlz, 0, 0.0));
		aboutList.add(new Banker("Music and SFX","Soundrangers.com","", 0, 0.0, R.drawable.ic_about_soundrangers_2, 0, 0.0));
		aboutList.add(new Banker("aChartEngine.org","Apache License 2.0","", 0, 0.0, R.drawable.ic_launcher_2, 0, 0.0));
		aboutList.add(new Banker("Thanks to","Alex Smith\nSam Jones","", 0, 0.0, R.drawable.ic_launcher_2, 0, 0.0));
		

		adapter = new SettingsListAdapter(SettingsActivity.this, R.layout.buy_list_item, aboutList);
		
		list = (ListView) findViewById(R.id.listView);
		list.setAdapter(adapter);
	}
	
	/**
	 * Sets the toggles to match the saved flags without starting or stopping any sound.
	 */
	private void buttons(){
		ToggleButton mscBtn = (ToggleButton) findViewById(R.id.toggleButton);
		ToggleButton sfxBtn = (ToggleButton) findViewById(R.id.toggleButton2);
		
		mscBtn.setChecked(GameData.enableMusic);
		sfxBtn.setChecked(GameData.enableSFX);
	}
	
	public void goToMarket(View view){
		// The market URI names this app's package. If no installed app can open it, startActivity
		// throws ActivityNotFoundException, which is caught and shown as an alert.
		Uri uri = Uri.parse("market://details?id="+getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
		    startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
		    alert("Couldn't launch the market");
		}
	}
	
	public void toggleMusic(View view) {
	    boolean on = ((ToggleButton) view).isChecked();
	    
	    // The flag is set first, then playback resumes or pauses to match the new state.
	    if (on) {
	        GameData.enableMusic = true;
	        SoundManager.click(this);
	        SoundManager.resumeMusic();
	    } else {
	        GameData.enableMusic = false;
	        SoundManager.click(this);
	        SoundManager.pauseMusic();
	    }
	}
	
	public void toggleSFX(View view) {
	    boolean on = ((ToggleButton) view).isChecked();
	    
	    if (on) {
	    	GameData.enableSFX = true;
	        SoundManager.click(this);
	    } else {
	    	GameData.enableSFX = false;
	        SoundManager.click(this);
	    }
	}
	
	
}

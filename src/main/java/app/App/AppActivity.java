/*
 * Game screen base that shows the player's cash, debt, slots and day from GameData in the action
 * bar, and handles the save and event-list menu buttons. It also offers a sound-backed alert
 * dialog helper. Lifecycle hooks pause and resume music through SoundManager and save the game
 * whenever the activity stops.
 */
package app.App;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

public class AppActivity extends Activity{

    String TAG = "DEBUG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // SAVE GAME MENU BUTTON
    public void saveGame(MenuItem menu) {
        // The MenuItem parameter lets a menu item's onClick attribute call this directly.
        SaveAndLoad.saveGame(this);
    }

    /**
     * Same save, for callers in code rather than menu XML.
     */
    public void saveGame() {
        SaveAndLoad.saveGame(this);
    }

    // OPEN EVENT LIST MENU BUTTON
    public void openEvent(MenuItem menu) {
        SoundManager.click(this);
        Intent intent = new Intent(this,
                EventActivity.class);
        startActivity(intent);
    }

    // DEFAULT ALERT DIALOG BOX
    public void alert(String message) {
        SoundManager.dialog(this);
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG,"Showing alert dialog: " + message);
        bld.create().show();
    }

    // ANDROID ACTION BAR AND ACTION BAR MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // If there is no action bar, the NullPointerException is caught, the menu is not inflated,
        // and true is still returned.
        try {
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setDisplayShowHomeEnabled(false);
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.action_bar, menu);
        }catch(NullPointerException ignored){
        }
        return true;
    }

    // UPDATE ACTION BAR TEXT ON INVALIDATE
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)  {
        MenuItem cash;
        MenuItem slots;
        MenuItem day;

        // Runs whenever the menu is invalidated, so the titles track GameData; a missing item or
        // null player is caught and leaves the remaining titles unchanged.
        try {
            cash = menu.findItem(R.id.action_cash);
            slots = menu.findItem(R.id.action_slots);
            day = menu.findItem(R.id.action_day);
            // For example, cash 500 and debt 2000 give "CASH: $ 500" and "DEBT: $2000" on two
            // lines.
            cash.setTitle("CASH: $ " + Integer.toString(GameData.player.cash) + "\nDEBT: $" + Integer.toString(GameData.player.debt));
            slots.setTitle("slots: " + Integer.toString(GameData.player.slots) + "/" + Integer.toString(GameData.player.maxSlots));
            day.setTitle("Day:"+ Integer.toString(GameData.day) + "/" + Integer.toString(GameData.player.daysLeft));
            // update the action bar icon
            MainActivity.actionBarIcon(menu);
        }catch(NullPointerException ignored){
        }
        return true;
    }

    public void onBackPressed() {
        SoundManager.click(this);
        super.onBackPressed();
    }

    // PAUSE MUSIC
    public void onPause() {
        super.onPause();
        // Music stops when the activity leaves the foreground and restarts in onResume.
        SoundManager.pauseMusic();
        Debug.stopMethodTracing();
    }

    // RESUME MUSIC
    public void onResume() {
        super.onResume();
        SoundManager.resumeMusic();
        Debug.stopMethodTracing();
    }

    // SAVE GAME ON STOP
    public void onStop() {
        super.onStop();
        // Progress is stored each time the screen stops.
        SaveAndLoad.saveGame(this);
        Debug.stopMethodTracing();
    }

}

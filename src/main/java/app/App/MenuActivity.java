/*
 * Main menu screen that checks for a saved game, styles the second button to match, starts the
 * menu music and launches MainActivity for a new or continued game. The shared static
 * GameData.activeSession, set by buttons(), decides which branch newGame and continueGame take, so
 * buttons() must run before them; it runs in onCreate and again on every onStart. Each handler
 * builds a GameData first, then either shows a dialog built from the same custom layout or resets
 * or loads game variables and starts MainActivity with a click sound. Lifecycle callbacks pause
 * and resume the music and pass activity results on to the Facebook Session.
 */
package app.App;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;

public class MenuActivity extends FragmentActivity 
{
    private static final String TAG = "MenuActivity";
    private MainFragment mainFragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        buttons();
        // Music is started on each creation; onPause and onResume only pause and resume it
        // afterwards.
        SoundManager.playMusic(this, R.raw.may_we_dance_60_loop);
        // Both branches run the same lookup by the layout's fragment id, so the restored and fresh
        // cases end up with the same reference.
        if (savedInstanceState == null) 
        {
            // Get the fragment on initial activation
            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
            
        } 
        else 
        {
            // Or set the fragment from restored state info
            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);   
        }  
    }      
    
    /**
     * Stores whether a saved game exists in the static flag the two game handlers test, and gives
     * the second button an inactive background when none exists. Because onStart also calls this,
     * returning to the menu after a game refreshes the flag and the button.
     */
    private void buttons()
    {
        GameData.activeSession = SaveAndLoad.checkForSavedGame(this);
        if (GameData.activeSession == false)
        {
            Button btn = (Button)findViewById(R.id.button2);
            btn.setBackgroundResource(R.drawable.ic_main_menu_button_inactive);
        }
        else
        {
            Button btn = (Button)findViewById(R.id.button2);
            btn.setBackgroundResource(R.drawable.ic_main_menu_button_2);
        }
    }
    
    /**
     * With a running session the player must confirm before anything is reset; without one the new
     * game starts at once.
     */
    public void newGame(View view) 
    {
        // instantiate game class to initialize variables depending on case
        final GameData game = new GameData(this);
        if (GameData.activeSession == true)
        {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The custom view is inflated without a parent because the AlertDialog builder
            // attaches it through setView.
            View dialogView = inflater.inflate(R.layout.activity_dialog, null);
            ImageView img = (ImageView)dialogView.findViewById(R.id.icon);
            img.setImageResource(R.drawable.ic_menu_notification_void);
            TextView tvTitle = (TextView)dialogView.findViewById(R.id.title);
            tvTitle.setText("Overwrite Game Data?");
            TextView tvBody = (TextView)dialogView.findViewById(R.id.message);
            tvBody.setText("There is a session running. Start a new game and terminate old session?");
            
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            builder.setNegativeButton("No, back up!", new DialogInterface.OnClickListener() 
            {
                public void onClick(DialogInterface dialog, int id) 
                {
                    SoundManager.click(MenuActivity.this);
                }
            })

            .setPositiveButton("New Game!", new DialogInterface.OnClickListener() 
            {
                // Only this confirming button resets the variables and starts the game; the
                // captured final GameData is the instance built before the dialog opened.
                public void onClick(DialogInterface dialog, int id) 
                {
                    // reset on-gamelogic technical variables
                    game.newGameVars();
                    // command intent next through application
                    Intent intentNext = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intentNext);
                    SoundManager.click(MenuActivity.this);
                }
            }).show();
            
            // The dialog sound plays after show() here, while continueGame plays it before
            // building its dialog.
            SoundManager.dialog(this);
        }
        else
        {
            // reset on-gamelogic technical variables
            game.newGameVars();
            // command intent next through application
            Intent intentNext = new Intent(getBaseContext(), MainActivity.class);
            startActivity(intentNext);
            SoundManager.click(this);
        }
    }
    
    public void continueGame(View view) 
    {
        // instantiate game class to initialize variables depending on case
        GameData game = new GameData(this);
        // With no saved session only a notice dialog appears and no activity is started.
        if (GameData.activeSession == false)
        {
            SoundManager.dialog(this);
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.activity_dialog, null);
            ImageView img = (ImageView)dialogView.findViewById(R.id.icon);
            img.setImageResource(R.drawable.ic_menu_notification_void);
            TextView tvTitle = (TextView)dialogView.findViewById(R.id.title);
            tvTitle.setText("No Data Detected");
            TextView tvBody = (TextView)dialogView.findViewById(R.id.message);
            tvBody.setText("No game session in progress, start a new game!");
            
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            // The single button needs no action beyond the click sound, because AlertDialog
            // buttons dismiss the dialog on their own.
            builder.setNegativeButton("Mkay", new ClickSoundListener(this))
            .show();
        }
        else
        {
            // transfer local save to game class
            game.continueGameVars();
            // command intent next through application
            Intent intentNext = new Intent(getBaseContext(), MainActivity.class);
            // Game variables are loaded before the intent is sent, so MainActivity starts with the
            // saved state in GameData.
            startActivity(intentNext);
            SoundManager.click(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Facebook Session so a login flow started from this screen
        // can finish.
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    } 
    
    @Override
    public void onPause() 
    {
        super.onPause();
        SoundManager.pauseMusic();
        Debug.stopMethodTracing();
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        buttons();
        Debug.stopMethodTracing();
    }
    
    @Override
    public void onResume() 
    {
        super.onResume();
        SoundManager.resumeMusic();
        Debug.stopMethodTracing();
    }
    
    @Override
    public void onBackPressed()
    {
        // Back closes this activity directly instead of running the default back handling.
        finish();
    }
}

/*
 * Final screen that shows score, cash and debt and then ends the session. The score is cash minus
 * debt, read from GameData.player when the activity object is created, and the three rows go to
 * GameOverListAdapter. Pressing done or back both run finishGame, which flags the game over,
 * saves, opens MenuActivity and closes this screen. onStop saves as well.
 */
package app.App;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;

public class GameOverActivity extends FragmentActivity {

	static ArrayList<String[]> vars;
	ListView list;
	GameOverListAdapter adapter;
	static final String TAG = "GAMEOVER_OUTPUT";

	private MainFragment mainFragment;
	
	/**
	 * Computed at construction, before onCreate, so GameData.player must already be set; cash 500
	 * and debt 200 give a score of 300.
	 */
	int score = GameData.player.cash - GameData.player.debt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestFeature has to be called before setContentView, as Android requires.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

		// getActionBar can return null, and the catch lets the screen carry on with the bar left
		// as it is.
		try{
			getActionBar().hide();
		}
		catch(NullPointerException e){

		}

		vars = new ArrayList<String[]>();
		setContentView(R.layout.activity_game_over);

		vars.add(new String[]{"Score", Integer.toString(score)});
		vars.add(new String[]{"Cash", Integer.toString(GameData.player.cash)});
		vars.add(new String[]{"Debt", Integer.toString(GameData.player.debt)});


		list = findViewById(R.id.listView);
		adapter = new GameOverListAdapter(this, R.layout.game_over_list_item, vars);
		updateList();

		if (savedInstanceState == null) {
			mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		} else {
			mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		}

	}
	
	private void updateList(){
		list.setAdapter(adapter);
	}
	
	private void finishGame(){
		// gameOver is set before saving so the saved data records the finished game.
		GameData.gameOver = true;
		SaveAndLoad.saveGame(this);
		Intent intent = new Intent(getBaseContext(), MenuActivity.class);
    	startActivity(intent);
    	finish();
	}
	
	public void done(View view){
		finishGame();
	}
	
	@Override
	public void onBackPressed(){
		finishGame();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Debug.stopMethodTracing();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Music is paused when the screen leaves the foreground and resumed in onStart.
		SoundManager.pauseMusic();
		Debug.stopMethodTracing();
	}
	
	@Override
	public void onStart(){
		super.onStart();
		SoundManager.resumeMusic();
		Debug.stopMethodTracing();
	}
	
	@Override
	public void onStop(){
		super.onStop();
		SaveAndLoad.saveGame(this);
		Debug.stopMethodTracing();
	}
}

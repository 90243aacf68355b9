/*
 * Plays short sound effects and one shared looping music track, with GameData.enableSFX and
 * GameData.enableMusic deciding whether each one sounds. Each effect gets its own MediaPlayer,
 * which is freed once it finishes or at once when effects are off. The music player is held
 * statically and musicPlaying records whether it was started, so playMusic, pauseMusic,
 * resumeMusic and stopMusic share one track.
 */
package app.App;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager {
	
	static MediaPlayer music;
	
	static boolean musicPlaying = false;
	
	public static void playSFX(Context ctx, int sfx){
		
		MediaPlayer mp = MediaPlayer.create(ctx, sfx);
		
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		
		});
		
		// The player is created before this check, so it is released on both paths.
		if(GameData.enableSFX)
		mp.start();
		else mp.release();
	}
	
	public static void click(Context ctx){
		playSFX(ctx, R.raw.smoothbutton1);
	}
	
	public static void dialog(Context ctx){
		playSFX(ctx, R.raw.yourturn02);
	}
	
	public static void playMusic(Context ctx, int sfx){
		// Any previous track is released before a new one replaces it.
		if(music != null) stopMusic();
		music = MediaPlayer.create(ctx, sfx);
		music.setLooping(true);
		music.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				music.release();
			}
		});
		
		// With music disabled the track is still created but left unstarted, so resumeMusic can
		// start it later.
		if(GameData.enableMusic && !SoundManager.musicPlaying){
			music.start();
			SoundManager.musicPlaying = true;
		}
	}
	
	public static void stopMusic(){
		// Requires music to be non-null; playMusic only calls this after checking.
		music.release();
		music = null;
		SoundManager.musicPlaying = false;
		
	}
	
	public static void pauseMusic(){
		// The flag is cleared first, and a missing track is tolerated by catching the
		// NullPointerException.
		try{
			SoundManager.musicPlaying = false;
			music.pause();
		}catch (NullPointerException e){
			
		}
	}
	
	public static void resumeMusic(){
		// Starts only an existing track that is not already playing, and only while music is
		// enabled.
		if(GameData.enableMusic && !SoundManager.musicPlaying && music != null){
			music.start();
			SoundManager.musicPlaying = true;
		}
	}
	
}

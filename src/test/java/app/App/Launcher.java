/*
 * Resolves the app's launch intent through the package manager and starts that activity through
 * its full start-up under Robolectric. It then walks the window's view tree, prints each visible
 * text, and prints two static flags. The test asserts nothing, so it fails only if start-up
 * throws.
 */
package app.App;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as Android's launcher does: the package's MAIN/LAUNCHER activity,
 * under Robolectric, and prints what its first screen shows. Run it with
 * mvn test -Dtest=Launcher (the README's start command); the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Every data source gets media info of 100 ms with no preparation delay, so any music the
        // screen loads can be prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The component's class name becomes a class, so buildActivity creates the same activity
        // that the launch intent names.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Started " + screen.getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
        System.out.println("Music playing: " + SoundManager.musicPlaying);
        System.out.println("Continue: " + (GameData.activeSession ? "active" : "inactive (no saved game)"));
    }

    private static void print(View v) {
        // A view that is not visible hides its whole subtree, so the walk stops there.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  [" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}

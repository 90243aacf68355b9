/*
 * Static helpers that start the game from its menu and move through it as a player's taps would.
 * Every start goes through started, which asserts the class of the next started intent before
 * building the activity. The dialog helpers search Robolectric's record of shown dialogs. After
 * pressing buttons they run the main looper, so the work those clicks post is done before the test
 * goes on.
 */
package app.App;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: taps through the game as a player does. */
class Play {

    static MenuActivity menu() {
        // Gives every data source 100 ms of media with no preparation delay, so the menu's music
        // can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return Robolectric.setupActivity(MenuActivity.class);
    }

    /** The activity the game started last, checked and brought up. */
    static <T extends Activity> T next(Class<T> type) {
        // setup takes the checked activity through its start-up callbacks, so its views exist when
        // returned.
        return started(type).setup().get();
    }

    static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // Removes and returns the next recorded started intent; getComponent throws if none was
        // started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent);
    }

    static MainActivity newGame() {
        menu().findViewById(R.id.button1).performClick();
        return next(MainActivity.class);
    }

    static void tap(AdapterView<?> list, int position) {
        // Hands the list's click listener a freshly built view for that row, with an id of 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    static void tile(MainActivity main, int position) {
        tap((AdapterView<?>) main.findViewById(R.id.gridView), position);
    }

    static Market market(MainActivity main) {
        // Tile 0 opens the market.
        tile(main, 0);
        return next(Market.class);
    }

    /** The next-day button, then Okay on every event and promotion dialog it pops up. */
    static void nextDay(Market market) {
        market.nextDay();
        okAll();
    }

    static void okAll() {
        // Presses positive on each alert dialog that is still showing and skips dialogs already
        // dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog) ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The showing dialog whose custom view has this title. */
    static AlertDialog dialogTitled(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing alert dialogs with a custom view count, matched by the text of its
            // R.id.title.
            View v = d instanceof AlertDialog && d.isShowing() ? shadowOf((AlertDialog) d).getView() : null;
            TextView t = v == null ? null : v.findViewById(R.id.title);
            if (t != null && title.equals(t.getText().toString())) return (AlertDialog) d;
        }
        throw new AssertionError("no dialog " + title);
    }

    /** An action bar item's view, as shown. */
    static TextView bar(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        return a.getWindow().getDecorView().findViewById(id);
    }

    static int eventIcon(Activity a) {
        // The action item view keeps its MenuItem, reached here by reflection. The resource id the
        // icon was built from tells which image is shown.
        MenuItem item = ReflectionHelpers.callInstanceMethod(bar(a, R.id.event_icon), "getItemData");
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    static AlertDialog dialog() {
        // The latest alert dialog Robolectric recorded, whether or not it is still showing.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The title, or else the message, of the dialog on screen. */
    static String dialogText() {
        AlertDialog d = dialog();
        View v = shadowOf(d).getView();
        // A plain dialog gives its message. A custom view gives R.id.title, or R.id.textView2 when
        // it has no title.
        if (v == null) return shadowOf(d).getMessage().toString();
        TextView t = v.findViewById(R.id.title);
        return (t != null ? t : (TextView) v.findViewById(R.id.textView2)).getText().toString();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        // Runs the work the click posted before the caller looks at the screen again.
        ShadowLooper.idleMainLooper();
    }
}

/*
 * Drives the game's side screens under Robolectric: each test starts from the game
 * `Play.newGame()` returns, reaches a screen through the Play helpers, and checks the rows shown
 * and the static GameData and SoundManager state the screen changes. Results are read back through
 * the row helper, dialogs, toasts, Robolectric's log and activity shadows, and the chart stubs,
 * whose GraphicalView keeps the dataset and renderer it was built with.
 */
package app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Field initializers run in order for each test method, since JUnit makes a new instance per
     * method, so player is read from GameData only after that test's newGame call.
     */
    ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
    MainActivity main = Play.newGame();
    User player = GameData.player;

    /**
     * Asks the adapter for a fresh row view (no view to reuse) and reads the text of the child
     * with the given id; it throws if that child is missing or is not a TextView.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void bankTakesAndPaysBackLoans() {
        Play.tile(main, 1);
        ListView list = Play.next(BankActivity.class).findViewById(R.id.listView);
        // Row 0 offers a $100 loan and row 1 shows the $420 debt owed.
        assertEquals("$100", row(list, 0, R.id.loan_sum));
        assertEquals("DEBT: $420", row(list, 1, R.id.loan_sum));

        Play.tap(list, 0);
        assertEquals("Your buddy Peter", Play.dialogText());
        // Taking the $100 loan raises cash to 1000 and debt from 420 to 520, and row 0 then shows
        // the sum to pay back.
        Play.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1000, player.cash);
        assertEquals(520, player.debt);
        assertEquals("DEBT: $100", row(list, 0, R.id.loan_sum));

        // Tapping the same row again repays it, so cash drops to 900 and debt back to 420, and
        // banker 0 is no longer active.
        Play.tap(list, 0);
        assertEquals(900, player.cash);
        assertEquals(420, player.debt);
        assertFalse(BankActivity.bankers.get(0).active);

        // With only 10 in cash the $420 repayment fails with a toast and leaves cash and debt
        // unchanged.
        player.cash = 10;
        Play.tap(list, 1);
        assertEquals("Could not pay back loan.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, player.cash);
        assertEquals(420, player.debt);
    }

    @Test
    public void upgradeShopSellsOnlyWithAPaidResult() {
        Play.tile(main, 2);
        ShopActivity shop = Play.next(ShopActivity.class);
        ListView list = shop.findViewById(R.id.listView);
        String[] titles = {"Fridge Level 1/2", "Pesticide Level 1/2", "Security Level 1/2", "Increase Storage"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], row(list, i, R.id.title));
        assertEquals("$200", row(list, 0, R.id.loan_sum));
        // IabHelper's startSetup always reports billing unavailable here, so the shop logs the
        // setup failure and never the success line.
        String log = ShadowLog.getLogsForTag(ShopActivity.TAG).toString();
        assertTrue(log.contains("Problem setting up In-app Billing"));
        assertFalse(log.contains("IAB fully set up."));

        // Each tap runs the purchase flow, which reports an unavailable result, so no level or
        // storage changes.
        for (int i = 0; i < 4; i++) Play.tap(list, i);
        assertEquals(0, player.fridgeLevel + player.pestLevel + player.securityLevel);
        assertEquals(50, player.maxSlots);

        for (int i = 0; i < 4; i++) {
            Play.tap(list, i);
            // Calls the shop's listener directly with response 0, which IabHelper describes as OK,
            // to stand for a paid purchase after each tap.
            shop.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, null), null);
        }
        assertEquals("Thank you for your purchase!", Play.dialogText());
        assertEquals(1, player.fridgeLevel);
        assertEquals(1, player.pestLevel);
        assertEquals(1, player.securityLevel);
        // The storage item raises both maxSlots and slots from 50 to 60.
        assertEquals(60, player.maxSlots);
        assertEquals(60, player.slots);
        assertEquals("Fridge Level 2/2", row(list, 0, R.id.title));

        // A second paid fridge purchase takes the level to 2, the title stays at 2/2, and a
        // further tap only shows the already-owned dialog.
        Play.tap(list, 0);
        shop.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, null), null);
        assertEquals(2, player.fridgeLevel);
        assertEquals("Fridge Level 2/2", row(list, 0, R.id.title));
        Play.tap(list, 0);
        assertEquals("You already own this item!", Play.dialogText());
    }

    @Test
    public void settingsToggleSoundRateAndAbout() {
        Play.tile(main, 4);
        SettingsActivity settings = Play.next(SettingsActivity.class);
        View music = settings.findViewById(R.id.toggleButton), sfx = settings.findViewById(R.id.toggleButton2);
        // Each music click flips both the saved setting and whether music is playing.
        music.performClick();
        assertFalse(GameData.enableMusic);
        assertFalse(SoundManager.musicPlaying);
        music.performClick();
        assertTrue(GameData.enableMusic);
        assertTrue(SoundManager.musicPlaying);
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // The listener is registered before the SFX click, so it records only players created from
        // then on; the first of these must have reached END, meaning it was released, when SFX is
        // turned off.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> sounds.add(shadow));
        sfx.performClick();
        assertFalse(GameData.enableSFX);
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState());
        sfx.performClick();
        assertTrue(GameData.enableSFX);

        settings.findViewById(R.id.rate).performClick();
        Intent rate = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=app.App", rate.getDataString());
        // With this set, Robolectric throws ActivityNotFoundException for intents no activity
        // handles, so the second click takes the screen's failure path and its dialog.
        shadowApp.checkActivities(true);
        settings.findViewById(R.id.rate).performClick();
        assertEquals("Couldn't launch the market", Play.dialogText());

        ListView about = settings.findViewById(R.id.listView);
        assertEquals(4, about.getAdapter().getCount());
        assertEquals("Author", row(about, 0, R.id.title));
    }

    /**
     * Assumes the chart is the first child of the container; any other view there gives a
     * ClassCastException.
     */
    private static GraphicalView chartView(StatsActivity stats) {
        LinearLayout container = stats.findViewById(R.id.chart_container);
        return (GraphicalView) container.getChildAt(0);
    }

    private static XYMultipleSeriesDataset chart(StatsActivity stats) {
        return chartView(stats).getDataset();
    }

    @Test
    public void statisticsAfterTwoDaysChartTheHistory() {
        Play.tile(main, 3);
        // Before two days have passed the tile only shows a dialog and starts no activity.
        assertEquals("Please allow 2 days to pass before stats are available.", Play.dialogText());
        assertNull(shadowApp.getNextStartedActivity());

        Market market = Play.market(main);
        Play.nextDay(market);
        Play.nextDay(market);
        Play.tile(main, 3);
        StatsActivity stats = Play.next(StatsActivity.class);
        GridView grid = stats.findViewById(R.id.gridView);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("Pear", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.fruitName)).getText().toString());

        XYMultipleSeriesDataset all = chart(stats);
        assertEquals(8, all.getSeriesCount());
        XYSeries apple = all.getSeriesAt(0);
        assertEquals("Apple", apple.getTitle());
        assertEquals(3, apple.getItemCount());
        // Apple's series has three points: the two history days, then today's stock price at x=2.
        for (int day = 0; day < 2; day++) assertEquals(GameData.history.get(day).get(0).price, apple.getY(day), 0);
        assertEquals(GameData.stock.get(0).price, apple.getY(2), 0);
        // The renderer's x labels are the day indices, read by reflection because the stub has no
        // getter.
        assertEquals("{0.0=0, 1.0=1, 2.0=2}", ReflectionHelpers.getField(chartView(stats).getRenderer(), "xTextLabels").toString());

        // Picking Pear charts two series for it, price then quantity, each taken from that fruit's
        // history.
        Play.tap(grid, 2);
        XYMultipleSeriesDataset pear = chart(stats);
        assertEquals("Pear Price", pear.getSeriesAt(0).getTitle());
        for (int day = 0; day < 2; day++) {
            assertEquals(GameData.history.get(day).get(2).price, pear.getSeriesAt(0).getY(day), 0);
            assertEquals(GameData.history.get(day).get(2).qty, pear.getSeriesAt(1).getY(day), 0);
        }

        // The economy view charts income, expenses, debt and assets, one point per past day with x
        // equal to the day index.
        stats.findViewById(R.id.allEco).performClick();
        XYMultipleSeriesDataset eco = chart(stats);
        assertEquals("Assets", eco.getSeriesAt(3).getTitle());
        assertEquals(2, eco.getSeriesAt(0).getItemCount());
        for (int day = 0; day < 2; day++) {
            assertEquals(day, eco.getSeriesAt(0).getX(day), 0);
            assertEquals(GameData.income.get(day), eco.getSeriesAt(0).getY(day), 0);
            assertEquals(GameData.expenses.get(day), eco.getSeriesAt(1).getY(day), 0);
            assertEquals(GameData.debt.get(day), eco.getSeriesAt(2).getY(day), 0);
            assertEquals(GameData.wealth.get(day), eco.getSeriesAt(3).getY(day), 0);
        }

        // The stats screen can also be opened from the popup of a market list row.
        market.getTabHost().setCurrentTab(0);
        Play.tap((ListView) market.getCurrentActivity().findViewById(R.id.listView), 1);
        View popup = shadowApp.getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.stats_icon_btn).performClick();
        Play.next(StatsActivity.class);
    }

    @Test
    public void dialogScreensShowTheirLayouts() {
        assertNotNull(Robolectric.setupActivity(DialogActivity.class).findViewById(R.id.message));
        TextView tutorial = Robolectric.setupActivity(TutorialDialog.class).findViewById(R.id.textView2);
        assertEquals("Welcome to Them Apples", tutorial.getText().toString());
    }
}

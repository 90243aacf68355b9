/*
 * Robolectric tests of the main menu and the game's life cycle: music on start, a new game and its
 * saved state, the overwrite prompt, continuing a saved game, game over, and the three ways to
 * save. Each screen is reached through Play, so every started intent is checked before its
 * activity is brought up. The resource behind the Continue button's background shows whether there
 * is a game to continue.
 */
package app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns the resource id the Continue button's background drawable was built from. The
     * inactive image means there is nothing to continue.
     */
    private static int continueBackground(MenuActivity menu) {
        return shadowOf(menu.findViewById(R.id.button2).getBackground()).getCreatedFromResId();
    }

    @Test
    public void startPlaysMusicAndGreysContinueUntilAGameIsSaved() {
        MenuActivity menu = Play.menu();
        assertTrue(SoundManager.musicPlaying);
        MediaPlayer first = SoundManager.music;
        assertEquals(R.drawable.ic_main_menu_button_inactive, continueBackground(menu));
        Play.newGame();
        // Starting a new game releases the menu's player, which Robolectric marks as END, and
        // starts another that plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(SoundManager.music.isPlaying());
        assertEquals(R.drawable.ic_main_menu_button_2, continueBackground(Play.menu()));
    }

    @Test
    public void newGameSetsUpPlayerLoanStockAndSavesItThenShowsWelcome() {
        MainActivity main = Play.newGame();
        User p = GameData.player;
        assertEquals(900, p.cash);
        assertEquals(420, p.debt);
        // A new game has three bankers, and its one loan is bankers[1].
        assertEquals(3, BankActivity.bankers.size());
        assertEquals(1, p.loans.size());
        assertTrue(BankActivity.bankers.get(1).active);
        assertEquals(7, ShopActivity.items.size());
        assertEquals(1, GameData.day);
        assertEquals(8, GameData.stock.size());
        for (Fruit f : GameData.stock) assertTrue(f.qty > 0 && f.price > 0);
        // A new game is written to storage at once, so SaveAndLoad finds both the player and the
        // stock.
        assertTrue(SaveAndLoad.checkForSavedGame(app));
        assertEquals(900, SaveAndLoad.loadPlayer(app).cash);
        assertEquals(8, SaveAndLoad.loadStock(app).size());
        assertEquals(Tutorial.messages[Tutorial.WELCOME], Play.dialogText());
        GridView tiles = main.findViewById(R.id.gridView);
        assertEquals(6, tiles.getAdapter().getCount());
        // The grid has six tiles, and position 5 is the save tile that Play.tile taps elsewhere.
        View saveTile = tiles.getAdapter().getView(5, null, tiles);
        assertEquals("SAVE GAME", ((TextView) saveTile.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void newGameOverARunningOneAsksFirst() {
        Play.newGame();
        // Cash of 5 is a marker that shows whether the running game was overwritten.
        GameData.player.cash = 5;
        Play.menu().findViewById(R.id.button1).performClick();
        assertEquals("Overwrite Game Data?", Play.dialogText());
        // Negative keeps the running game: cash stays 5 and no activity starts.
        Play.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(5, GameData.player.cash);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Play.menu().findViewById(R.id.button1).performClick();
        Play.press(AlertDialog.BUTTON_POSITIVE);
        Play.next(MainActivity.class);
        assertEquals(900, GameData.player.cash);
    }

    @Test
    public void continueRestoresTheSavedGame() {
        MainActivity main = Play.newGame();
        Market market = Play.market(main);
        Market.qty = 3;
        Market.purchase(GameData.stock.get(2));
        Play.nextDay(market);
        Play.nextDay(market);
        // Saves through the save tile after two days, so the record holds day 3 and two history
        // entries.
        Play.tile(main, 5);
        int day = GameData.day, cash = GameData.player.cash, debt = GameData.player.debt;
        String stock = describe(GameData.stock), inventory = describe(GameData.player.inventory);
        String history = describe(GameData.history.get(0)) + describe(GameData.history.get(1));
        String stats = "" + GameData.income + GameData.expenses + GameData.debt + GameData.wealth;
        int frankDebt = BankActivity.bankers.get(1).debt;

        // Clears every static that Continue must restore, so the checks below can only pass on
        // values loaded from storage.
        GameData.player = null;
        GameData.day = 0;
        GameData.stock = null;
        GameData.history = null;
        GameData.income = GameData.expenses = GameData.debt = GameData.wealth = new ArrayList<>();
        BankActivity.bankers = new ArrayList<>();
        Market.dayUpdatedOn = 0;

        Play.menu().findViewById(R.id.button2).performClick();
        Play.next(MainActivity.class);
        assertEquals(day, GameData.day);
        // Continue also sets Market.dayUpdatedOn to the loaded day.
        assertEquals(day, Market.dayUpdatedOn);
        assertEquals(cash, GameData.player.cash);
        assertEquals(debt, GameData.player.debt);
        assertEquals(stock, describe(GameData.stock));
        assertEquals(inventory, describe(GameData.player.inventory));
        assertEquals(history, describe(GameData.history.get(0)) + describe(GameData.history.get(1)));
        assertEquals(stats, "" + GameData.income + GameData.expenses + GameData.debt + GameData.wealth);
        assertEquals(frankDebt, BankActivity.bankers.get(1).debt);
        // The loaded loan list holds an entry equal to the loaded bankers[1].
        assertTrue(GameData.player.loans.contains(BankActivity.bankers.get(1)));
        assertEquals(1, GameData.player.level);
        assertEquals(50, GameData.player.maxSlots);
    }

    /**
     * Writes each fruit as name, price, x, quantity, @, condition and a semicolon, so lists
     * compare field by field.
     */
    private static String describe(ArrayList<Fruit> fruits) {
        StringBuilder s = new StringBuilder();
        for (Fruit f : fruits) s.append(f.name).append(f.price).append('x').append(f.qty).append('@').append(f.condition).append(';');
        return s.toString();
    }

    @Test
    public void continueWithoutASaveShowsNoDataDialog() {
        Play.menu().findViewById(R.id.button2).performClick();
        assertEquals("No Data Detected", Play.dialogText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void gameOverDoneEndsTheGameAndANewOneCanBeContinuedLater() {
        Market market = Play.market(Play.newGame());
        Play.nextDay(market);
        // Setting the day to daysLeft makes the following next-day press end the game.
        GameData.day = GameData.player.daysLeft;
        Play.nextDay(market);
        GameOverActivity over = Play.next(GameOverActivity.class);
        ListView rows = over.findViewById(R.id.listView);
        // Each row is a label and value pair; the score in row 0 is cash minus debt.
        String[] score = (String[]) rows.getAdapter().getItem(0);
        assertEquals("Score", score[0]);
        assertEquals(Integer.toString(GameData.player.cash - GameData.player.debt), score[1]);
        assertEquals(3, rows.getAdapter().getCount());
        // Done sets GameData.gameOver and returns to the menu, where Continue is greyed again.
        over.findViewById(R.id.done).performClick();
        assertTrue(GameData.gameOver);
        MenuActivity menu = Play.next(MenuActivity.class);
        assertEquals(R.drawable.ic_main_menu_button_inactive, continueBackground(menu));

        menu.findViewById(R.id.button1).performClick();
        Play.next(MainActivity.class);
        // A new game after a game over starts with empty income stats, both in memory and in
        // storage.
        assertTrue(GameData.income.isEmpty());
        assertTrue(SaveAndLoad.loadStats(app, SaveAndLoad.INCOME).isEmpty());
        // Continue then loads this new game at day 1.
        Play.menu().findViewById(R.id.button2).performClick();
        Play.next(MainActivity.class);
        assertEquals(1, GameData.day);
    }

    @Test
    public void savingFromTheTileTheActionBarAndOnStop() {
        MainActivity main = Play.newGame();
        GameData.player.cash = 11;
        Play.tile(main, 5);
        assertEquals(11, SaveAndLoad.loadPlayer(app).cash);
        GameData.player.cash = 22;
        main.getWindow().getDecorView().findViewById(R.id.action_save).performClick();
        assertEquals(22, SaveAndLoad.loadPlayer(app).cash);
        GameData.player.cash = 33;
        // Stopping the main screen saves as well, so cash 33 is read back.
        main.onStop();
        assertEquals(33, SaveAndLoad.loadPlayer(app).cash);
    }
}

/*
 * Robolectric tests of the market screen in a newly started game: $900 cash, $420 debt, 50 free
 * slots, day 1 of 30. They tap the buy and sell tabs, the quantity popups, the next-day button,
 * the event dialogs, the events screen and the tutorial dialogs. They then check the static state
 * these screens change in GameData, Market, Tutorial and SaveAndLoad. The helpers pick a tab, open
 * a row's popup, read a view's text, or buy straight through Market without the UI.
 */
package app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    Context app = RuntimeEnvironment.getApplication();
    ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * JUnit makes a new instance for each test method, so these initialisers run once per test.
     * Play.market taps the menu's new-game button and then the first main tile.
     */
    Market market = Play.market(Play.newGame());

    /**
     * Switches the market's TabHost and returns the activity shown for that tab: index 0 is the
     * buy list and 1 is the sell list.
     */
    private Activity tab(int index) {
        market.getTabHost().setCurrentTab(index);
        return market.getCurrentActivity();
    }

    /**
     * Row 0 of these lists is not a fruit: the buy adapter has 9 rows for 8 stock fruits, and row
     * 1 is stock fruit 0. The popup's content view holds the quantity buttons and send.
     */
    private View popup(Activity tab, int row) {
        Play.tap((ListView) tab.findViewById(R.id.listView), row);
        return shadowApp.getLatestPopupWindow().getContentView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Market.purchase takes its amount from the static Market.qty, so that must be set first.
     */
    private static void buy(int index, int qty) {
        Market.qty = qty;
        Market.purchase(GameData.stock.get(index));
    }

    @Test
    public void actionBarShowsCashSlotsDayAndEventsIcon() {
        // A new game's starting values: the cash and debt line, all 50 slots free, and day 1 of
        // 30.
        assertEquals("CASH: $ 900\nDEBT: $420", Play.bar(market, R.id.action_cash).getText().toString());
        assertEquals("slots: 50/50", Play.bar(market, R.id.action_slots).getText().toString());
        assertEquals("Day:1/30", Play.bar(market, R.id.action_day).getText().toString());
        assertEquals(R.drawable.ic_menu_notification_void, Play.eventIcon(market));
        Play.nextDay(market);
        // The options menu must be rebuilt before the bar shows day 2. The red icon marks events
        // not yet seen; the events test shows it going back to void once they are visited.
        market.invalidateOptionsMenu();
        assertEquals("Day:2/30", Play.bar(market, R.id.action_day).getText().toString());
        assertEquals(R.drawable.ic_menu_notification_red, Play.eventIcon(market));
        GameData.player.cash = 77;
        // The save item writes the player through SaveAndLoad, so the changed cash of 77 is read
        // back.
        Play.bar(market, R.id.action_save).performClick();
        assertEquals(77, SaveAndLoad.loadPlayer(app).cash);
        Play.bar(market, R.id.event_icon).performClick();
        // Play.next asserts that the events item started EventActivity.
        Play.next(EventActivity.class);
    }

    @Test
    public void buyTabShowsStockAndBuysThroughThePopup() {
        Activity buy = tab(0);
        ListView list = buy.findViewById(R.id.listView);
        assertEquals(9, list.getAdapter().getCount());
        Fruit apple = GameData.stock.get(0);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Apple", text(row, R.id.name_tag));
        assertEquals("$" + apple.price, text(row, R.id.price_tag));
        assertEquals(R.drawable.ic_price_not, apple.priceIcon);

        View p = popup(buy, 1);
        assertEquals("Buy Apple:", text(p, R.id.title));
        // Three adds and one sub leave the trade quantity at 2.
        for (int id : new int[]{R.id.add, R.id.add, R.id.add, R.id.sub}) p.findViewById(id).performClick();
        assertEquals("2", text(p, R.id.textView_trade_qty));
        int stockQty = apple.qty;
        p.findViewById(R.id.send).performClick();
        // Cash falls by two unit prices, two slots are taken, and two apples leave market stock.
        assertEquals(900 - 2 * apple.price, GameData.player.cash);
        assertEquals(48, GameData.player.slots);
        assertEquals(stockQty - 2, apple.qty);
        assertEquals(2, GameData.player.inventory.get(0).qty);

        p = popup(buy, 1);
        // A new popup starts at quantity 0, so sending at once is refused with the error dialog.
        p.findViewById(R.id.send).performClick();
        assertEquals("Enter Amount!", Play.dialogText());

        p = popup(buy, 1);
        p.findViewById(R.id.all).performClick();
        // All picks the largest amount that cash, the 48 free slots and market stock allow. For
        // example, $880 at price 10 allows 88, which the slots cut to 48 unless stock is lower.
        int max = Math.min(Math.min(GameData.player.cash / apple.price, 48), apple.qty);
        assertEquals(Integer.toString(max), text(p, R.id.textView_trade_qty));
        p.findViewById(R.id.cancel).performClick();
        assertFalse(shadowApp.getLatestPopupWindow().isShowing());
        // Cancel closes the popup and puts Market.qty back to 0.
        assertEquals(0, Market.qty);

        p = popup(buy, 1);
        p.findViewById(R.id.add).performClick();
        p.findViewById(R.id.send).performClick();
        // Buying the same fruit again adds to the held entry rather than making a second one, so
        // one entry holds 2 + 1 = 3.
        assertEquals(1, GameData.player.inventory.size());
        assertEquals(3, GameData.player.inventory.get(0).qty);
    }

    @Test
    public void sellTabPreviewsProfitAndSells() {
        // Four bananas (stock index 1) are bought directly, so the sell tab lists one fruit after
        // its header row.
        buy(1, 4);
        Fruit banana = GameData.player.inventory.get(0);
        int price = GameData.stock.get(1).price, cash = GameData.player.cash;
        Activity sell = tab(1);
        ListView list = sell.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(banana.condition + "%", text(list.getAdapter().getView(1, null, list), R.id.condition_tag));

        View p = popup(sell, 1);
        assertEquals("Sell Banana:", text(p, R.id.title));
        p.findViewById(R.id.add).performClick();
        // The value per fruit is market price times condition, over 100, in integer division:
        // price 12 at 95% gives 1140 / 100 = 11. The profit subtracts the price stored on the held
        // fruit.
        int worth = price * banana.condition / 100;
        assertEquals("Will sell for $" + worth + "(profit $" + (worth - banana.price) + ")", text(p, R.id.profit));
        p.findViewById(R.id.all).performClick();
        p.findViewById(R.id.send).performClick();
        // Selling all 4 pays four times the rounded-down unit value, frees every slot and removes
        // the emptied entry.
        assertEquals(cash + price * banana.condition / 100 * 4, GameData.player.cash);
        assertEquals(50, GameData.player.slots);
        assertTrue(GameData.player.inventory.isEmpty());
        // The sale is logged as a TRADE event at the end of the main event list.
        Event trade = GameData.mainEventList.get(GameData.mainEventList.size() - 1);
        assertEquals(Event.TRADE, trade.type);
        assertEquals("4 Banana was sold for $" + worth + " each", trade.title);
    }

    @Test
    public void nextDayRecordsDecaysRestocksAndNews() {
        buy(0, 5);
        int cash = GameData.player.cash, spent = 900 - cash, condition = GameData.player.inventory.get(0).condition;
        // A copy of today's stock list, taken before the day advances, to compare against history
        // and the new stock.
        ArrayList<Fruit> yesterday = new ArrayList<>(GameData.stock);
        tab(0).findViewById(R.id.next_day).performClick();
        // Presses Okay on the dialogs the new day raised and drains the main looper.
        Play.okAll();
        assertEquals(2, GameData.day);
        assertEquals(1, GameData.history.size());
        assertEquals(yesterday, GameData.history.get(0));
        // The four stat lists print as [value], e.g. [0][45][420][855]: no income, expenses equal
        // to the spend, debt 420, and wealth equal to the remaining cash.
        assertEquals("[0][" + spent + "][420][" + cash + "]", "" + GameData.income + GameData.expenses + GameData.debt + GameData.wealth);
        // Held fruit keeps 80% of its condition overnight, and the cast truncates: 95 becomes 76.
        assertEquals((int) (condition * 0.8), GameData.player.inventory.get(0).condition);
        assertEquals(8, GameData.stock.size());
        for (int i = 0; i < 8; i++) {
            Fruit f = GameData.stock.get(i);
            // Restocking makes new Fruit objects. Each price icon compares the new price with
            // yesterday's price at the same index.
            assertNotSame(yesterday.get(i), f);
            int was = yesterday.get(i).price;
            assertEquals(f.price > was ? R.drawable.ic_price_up : f.price < was ? R.drawable.ic_price_down : R.drawable.ic_price_not, f.priceIcon);
        }
        boolean news = false;
        // At least one NEWS event dated day 2 must have text longer than one character.
        for (Event e : GameData.mainEventList) news |= e.day == 2 && e.type == Event.NEWS && e.description.length() > 1;
        assertTrue(news);
    }

    @Test
    public void importantEventsPopUpWithAButtonToTheirScreen() {
        buy(0, 4);
        // A mugging queued for day 2 fires when the day advances. Four apples are held so that the
        // mugging has fruit to act on.
        Event mugging = new Event(Event.MUGGED, null);
        mugging.day = 2;
        EventActivity.newEvent(mugging);
        market.nextDay();
        // Clears the activity starts recorded so far, so the start checked later is the one the
        // Shop button leads to.
        shadowApp.clearNextStartedActivities();
        AlertDialog d = Play.dialogTitled("You got mugged!");
        assertEquals("Shop", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Play.nextDay(market);
        Play.started(ShopActivity.class);

        // With bankers[1]'s day counter at 6, the next day raises the pay-your-debts dialog, whose
        // negative button leads to the bank.
        BankActivity.bankers.get(1).day = 6;
        market.nextDay();
        shadowApp.clearNextStartedActivities();
        Play.dialogTitled("Pay your debts!").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Play.nextDay(market);
        Play.started(BankActivity.class);

        GameData.player.inventory.clear();
        // With the inventory emptied, the lucky find is the only held fruit. Its dialog button
        // then switches the market to the sell tab, index 1.
        Event luck = new Event(Event.STUMBLE_UPON, GameData.stock.get(3));
        luck.day = GameData.day + 1;
        EventActivity.newEvent(luck);
        market.nextDay();
        Play.dialogTitled("Woah, lucky you! ").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Play.nextDay(market);
        assertEquals(1, market.getTabHost().getCurrentTab());
    }

    @Test
    public void promotionGivesStorageAndDays() {
        // Cash of 10000 brings a promotion on the next day: level 2 with 70 slots and 35 days.
        GameData.player.cash = 10000;
        market.nextDay();
        Play.dialogTitled("You've been promoted!");
        assertEquals(2, GameData.player.level);
        assertEquals(70, GameData.player.maxSlots);
        assertEquals(35, GameData.player.daysLeft);
    }

    @Test
    public void eventsScreenListsTodaysEventsAndMarksThemSeen() {
        EventActivity events = openEvents();
        ListView list = events.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("No new events today", text(list.getAdapter().getView(1, null, list), R.id.title));

        Play.nextDay(market);
        ArrayList<Event> today = new ArrayList<>();
        for (Event e : GameData.mainEventList) if (e.day == 2) today.add(e);
        events = openEvents();
        list = events.findViewById(R.id.listView);
        assertEquals(" DAY: 2 / 30", text(list.getAdapter().getView(0, null, list), R.id.textView));
        assertEquals(today.size() + 1, list.getAdapter().getCount());
        for (Event e : today) assertTrue(e.visited);
        assertEquals(R.drawable.ic_menu_notification_void, Play.eventIcon(events));
    }

    private EventActivity openEvents() {
        Play.bar(market, R.id.event_icon).performClick();
        return Play.next(EventActivity.class);
    }

    @Test
    public void tutorialsShowUntilEnoughIsChosen() {
        // The first market visit of a new game shows the market tutorial.
        assertEquals(Tutorial.messages[Tutorial.MARKET], Play.dialogText());
        Play.menu().findViewById(R.id.button1).performClick();
        // Positive answers the overwrite prompt, so a new game starts and MainActivity shows the
        // welcome tutorial.
        Play.press(AlertDialog.BUTTON_POSITIVE);
        MainActivity main = Play.next(MainActivity.class);
        assertEquals(Tutorial.messages[Tutorial.WELCOME], Play.dialogText());
        // Negative on a tutorial turns tutorials off. Opening the market afterwards adds no
        // dialog, so the latest one is still the welcome dialog.
        Play.press(AlertDialog.BUTTON_NEGATIVE);
        AlertDialog welcome = Play.dialog();
        Play.market(main);
        assertSame(welcome, Play.dialog());
        assertFalse(Tutorial.showTutorial);
    }
}

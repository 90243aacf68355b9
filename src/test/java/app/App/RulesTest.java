/*
 * Robolectric tests of the game's rules, run inside a new game started through the menu and
 * market, so GameData holds a new player, stock and bankers. They call Market's checks and trades,
 * fruit decay, Event for each event type, News and loan handling directly. Each test sets only the
 * fields a rule reads. Random outcomes are checked against ranges, or repeated until every outcome
 * should have appeared.
 */
package app.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/** The rules under the market: trades, decay, events and loans, inside a running game. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    Market market = Play.market(Play.newGame());
    User player = GameData.player;

    /**
     * Sets price and quantity on the stock fruit in place and returns that same object.
     */
    private Fruit stock(int index, int price, int qty) {
        Fruit f = GameData.stock.get(index);
        f.price = price;
        f.qty = qty;
        return f;
    }

    /**
     * Adds a held fruit at price 5 and condition 90, and takes its quantity from the free slots as
     * a purchase would.
     */
    private Fruit owned(int qty) {
        Fruit f = new Fruit("Kiwi", 5, qty, 90);
        player.inventory.add(f);
        player.slots -= qty;
        return f;
    }

    /**
     * Returns whether the event took effect; it is false, for example, when there is nothing to
     * act on.
     */
    private static boolean run(int type, Fruit f) {
        Event e = new Event(type, f);
        return e.execute();
    }

    @Test
    public void purchaseAndSaleChecksAndSums() {
        Fruit apple = stock(0, 10, 100);
        player.cash = 100;
        // At $100 and price 10, 0 is refused, 11 would cost 110 and is refused, and 10 costs
        // exactly 100 and passes.
        String[][] cases = {{"0", "Enter Amount!"}, {"11", "Not enough money!"}, {"10", ""}};
        for (String[] c : cases) {
            Market.qty = Integer.parseInt(c[0]);
            Market.errorMessage = "";
            assertEquals(c[1].isEmpty(), Market.checkValidPurchase(apple));
            assertEquals(c[1], Market.errorMessage);
        }
        player.cash = 10000;
        // 51 exceeds the 50 free slots even with enough money.
        Market.qty = 51;
        assertFalse(Market.checkValidPurchase(apple));
        assertEquals("Not enough slots!", Market.errorMessage);
        apple.qty = 3;
        Market.qty = 4;
        assertFalse(Market.checkValidPurchase(apple));
        assertEquals("Not enough Items!", Market.errorMessage);

        // Market.qty is still 4, so 4 apples and then 6 more at price 10 merge into one entry of
        // 10. That costs 100 and 10 slots.
        Market.purchase(stock(0, 10, 100));
        Market.qty = 6;
        Market.purchase(GameData.stock.get(0));
        assertEquals(1, player.inventory.size());
        assertEquals(10, player.inventory.get(0).qty);
        assertEquals(10000 - 100, player.cash);
        assertEquals(40, player.slots);
        // A fruit one condition point lower makes a separate entry, so the inventory grows to two.
        GameData.stock.get(0).condition--;
        Market.qty = 1;
        Market.purchase(GameData.stock.get(0));
        assertEquals(2, player.inventory.size());

        Fruit held = player.inventory.get(0);
        Market.qty = 11;
        assertFalse(Market.checkValidSell(held));
        assertEquals("Not valid amount!", Market.errorMessage);
        Market.qty = 0;
        assertFalse(Market.checkValidSell(held));
        assertEquals("Enter Amount!", Market.errorMessage);
        stock(0, 20, 100);
        int cash = player.cash;
        Market.qty = 10;
        Market.sell(held);
        // The unit value is computed first in integers: at condition 95, 20 * 95 / 100 = 19, so
        // ten sell for 190.
        assertEquals(cash + 20 * held.condition / 100 * 10, player.cash);
        assertEquals(1, player.inventory.size());
        // The slots went 50 to 40 to 39, and the sale frees 10, giving 49.
        assertEquals(49, player.slots);
    }

    @Test
    public void fruitDecaysByFridgeLevel() {
        // Fridge levels 0, 1 and 2 keep 80%, 90% and 99% of condition 100 overnight.
        int[] expected = {80, 90, 99};
        for (int level = 0; level < 3; level++) {
            player.inventory.clear();
            Fruit f = new Fruit("Pear", 1, 1, 100);
            player.inventory.add(f);
            player.fridgeLevel = level;
            Market.fruitCondition();
            assertEquals(expected[level], f.condition);
        }
    }

    @Test
    public void priceEventsFromMarketAndFromNews() {
        Fruit lime = stock(4, 30, 10);
        run(Event.PRICE_DROP, lime);
        // A market drop lands between 1 and half the old price; from price 1 it stays at 1 or 2.
        assertTrue(lime.price >= 1 && lime.price <= 15);
        stock(4, 1, 10);
        run(Event.PRICE_DROP, lime);
        assertTrue(lime.price >= 1 && lime.price <= 2);

        stock(4, 10, 10);
        run(Event.PRICE_ESCALATE, lime);
        // From price 10 a market rise gives 40 to 110 in tens for 1 to 5 days. The news rise gives
        // 20 to 50 for 1 to 3 days and sets the title.
        assertTrue(lime.price >= 40 && lime.price <= 110 && lime.price % 10 == 0);
        assertTrue(lime.successDays >= 1 && lime.successDays <= 5);
        stock(4, 10, 10);
        Event news = new Event(Event.PRICE_ESCALATE, lime);
        news.source = Event.SOURCE_NEWS;
        news.execute();
        assertTrue(lime.price >= 20 && lime.price <= 50 && lime.price % 10 == 0);
        assertTrue(lime.successDays >= 1 && lime.successDays <= 3);
        assertEquals("Price of Lime increased!", news.title);
    }

    @Test
    public void rumorsAndNewsScheduleTomorrowsPriceEvents() {
        Event rumor = new Event(Event.RUMOR, GameData.stock.get(2));
        rumor.execute();
        Event next = GameData.mainEventList.get(GameData.mainEventList.size() - 1);
        assertEquals(2, next.day);
        // A rumor schedules tomorrow's event: either the one it indicated or RUMOR_FALSE.
        assertTrue(next.type == rumor.indication || next.type == Event.RUMOR_FALSE);

        GameData.mainEventList.clear();
        String text = new News().getNews();
        boolean known = false;
        // The news text ends with one of News.news after a space. Each event it schedules is for
        // day 2, comes from the news source, and is a price drop or rise.
        for (String n : News.news) known |= text.endsWith(" " + n);
        assertTrue(known);
        assertFalse(GameData.mainEventList.isEmpty());
        for (Event e : GameData.mainEventList) {
            assertEquals(2, e.day);
            assertEquals(Event.SOURCE_NEWS, e.source);
            assertTrue(e.type == Event.PRICE_DROP || e.type == Event.PRICE_ESCALATE);
        }
    }

    @Test
    public void muggingsBySecurityLevel() {
        assertFalse(run(Event.MUGGED, null));
        for (int level = 0; level < 2; level++) {
            player.securityLevel = level;
            Set<Integer> left = new TreeSet<Integer>();
            // Sixty muggings per level collect the kiwis left of 10. Level 0 leaves 0, 5 or 9,
            // level 1 only 5 or 9, and slots always match what is held.
            for (int i = 0; i < 60; i++) {
                player.inventory.clear();
                player.slots = 50;
                Fruit kiwi = owned(10);
                assertTrue(run(Event.MUGGED, null));
                assertEquals(50 - kiwi.qty, player.slots);
                assertEquals(kiwi.qty == 0, player.inventory.isEmpty());
                left.add(kiwi.qty);
            }
            assertEquals(level == 0 ? "[0, 5, 9]" : "[5, 9]", left.toString());
        }

        player.securityLevel = 2;
        Fruit kiwi = owned(10);
        // At security level 2 a mugging takes nothing.
        assertFalse(run(Event.MUGGED, null));
        assertEquals(10, kiwi.qty);
    }

    @Test
    public void pestsByPesticideLevel() {
        assertFalse(run(Event.PEST, null));
        for (int level = 0; level < 2; level++) {
            player.pestLevel = level;
            player.inventory.clear();
            player.slots = 50;
            Fruit kiwi = owned(10);
            assertTrue(run(Event.PEST, null));
            assertTrue(kiwi.qty >= 1 && kiwi.qty <= 10);
            assertEquals(50 - kiwi.qty, player.slots);
        }
        player.inventory.clear();
        player.slots = 50;
        owned(1);
        // Sixty-four pests clear a single kiwi, removing the empty entry and freeing its slot.
        for (int i = 0; i < 64; i++) run(Event.PEST, null);
        assertTrue(player.inventory.isEmpty());
        assertEquals(50, player.slots);
        player.pestLevel = 2;
        Fruit kiwi = owned(10);
        assertFalse(run(Event.PEST, null));
        assertEquals(10, kiwi.qty);
    }

    @Test
    public void stumblingUponFruitAndDiscardingRotten() {
        Fruit peach = GameData.stock.get(3);
        player.slots = 0;
        // With no free slot nothing is found.
        assertFalse(run(Event.STUMBLE_UPON, peach));
        assertTrue(player.inventory.isEmpty());
        player.slots = 30;
        assertTrue(run(Event.STUMBLE_UPON, peach));
        Fruit found = player.inventory.get(0);
        assertEquals("Peach", found.name);
        assertTrue(found.qty >= 1 && found.qty <= 20);
        assertEquals(30 - found.qty, player.slots);

        // Building a DISCARDED event, without running it, already empties the fruit and returns
        // its slots.
        Event rotten = new Event(Event.DISCARDED, found);
        assertEquals("Peach was discarded", rotten.title);
        assertEquals(0, found.qty);
        assertEquals(30, player.slots);
        owned(3).condition = 0;
        owned(4).condition = 0;
        // updateList drops held fruit at condition 0 and frees their 3 + 4 slots, so 30 remain.
        SellList.updateList();
        assertTrue(player.inventory.isEmpty());
        assertEquals(30, player.slots);
    }

    @Test
    public void loansGrowAndOverduePenaltiesApply() {
        Banker peter = BankActivity.bankers.get(0), frank = BankActivity.bankers.get(1);
        // A day after Peter's loan starts, Frank's 420 has grown 5% to 441, and the player's debt
        // is the sum, 541.
        new BankActivity().startLoan(peter);
        Play.nextDay(market);
        assertEquals(100, peter.debt);
        assertEquals(441, frank.debt);
        assertEquals(541, player.debt);

        // With Peter's counter at 4, the loan is overdue: it grows 20% to 120, the counter resets,
        // and the player's debt rises by 20.
        peter.day = 4;
        assertTrue(run(Event.LOAN_EXPIRED, null));
        assertEquals(120, peter.debt);
        assertEquals(0, peter.day);
        assertEquals(561, player.debt);

        frank.day = 7;
        int cash = player.cash;
        run(Event.LOAN_EXPIRED, null);
        // With Frank's counter at 7, cash loses 10% of his 441 debt, truncated: 900 - 44.1 gives
        // 855. His debt drops 45, to 396, and so does the player's, to 516.
        assertEquals((int) (cash - 44.1), player.cash);
        assertEquals(396, frank.debt);
        assertEquals(516, player.debt);
    }
}

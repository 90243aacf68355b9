/*
 * Keeps the game's shared state in static fields: player, market stock, price history, events,
 * daily totals and stat lists. An instance only carries the Context needed for resources and
 * saving. newGameVars builds a new player, runs basicVars(true), clears the lists, fills the
 * market and saves. continueGameVars loads each part through SaveAndLoad and then runs
 * basicVars(false). On both paths basicVars resets the daily totals, empties the event list,
 * rebuilds the shop items and reloads resource tables, so a continued game starts with no queued
 * events.
 */
package app.App;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;

public class GameData {

    public static int day, entryLvl[], slots[];
    /**
     * Daily totals, reset to 0 by basicVars on every new or continued game; Event.loanExpired adds
     * to dayExpense.
     */
    static int dayWealth, dayIncome, dayExpense, dayDebt;
    public static int APPLE = 0, BANANA = 1, PEAR = 2, PEACH = 3, LIME = 4, LEMON = 5, ORANGE = 6, KIWI = 7;

    public static boolean gameOver = false;

    static String keyPart3 = "+pX3goxWtK06tYhtuK4H//qXDfDoPRwX/4QVN6JUnqvIXCXlrBbsEWFgljKLpANbqvl+LrKwgHJ3GSXu8BpCZfF+PjV89bEcFPRtZhbzNG/4ztlsELjuBY5vXfSE85KVwz/FIetsmJ1I03S";
    static String keyPart4 = "kGesaquOHDo0jTu3N69B0BPrm/GiGfhPGSVO3ZDzipGreVj4nSuJcngUtK1eQ3SQyWgllAm5TQlPNKvmgVQCp565x0EjgnXmPxaG3MXEypgwc9v2VMnRYVztHFjXugTy9dm71XWA1D6Ib0tCssWiS0azY2y1JwIDAQAB";

    public static int extraDays;
    public static boolean enableSFX = true;
    public static boolean enableMusic = true;
    public static boolean activeSession = false;

    Context context;

    public static String[] ranks;

    public static double decay[] = {0.8, 0.9, 0.99};

    public static User player;

    public static ArrayList<Fruit> stock;
    /**
     * Shared event queue; EventActivity shows only the entries whose day equals day.
     */
    public static ArrayList<Event> mainEventList;

    public static ArrayList<ArrayList<Fruit>> history;

    /**
     * These start as empty lists so they are not null before a game is set up; both setup paths
     * replace them.
     */
    public static ArrayList<Integer> income = new ArrayList<>(), expenses = new ArrayList<>(), debt = new ArrayList<>(), wealth = new ArrayList<>();


    public GameData(Context _context){
        context = _context;
    }

    public void newGameVars(){

        // player is created before basicVars, and Market.createStock runs only after basicVars has
        // loaded Market's name, price and quantity arrays from resources.
        player = new User(context);

        basicVars(true);

        stock = new ArrayList<>();
        history = new ArrayList<>();
        income = new ArrayList<>(); expenses = new ArrayList<>(); debt = new ArrayList<>(); wealth = new ArrayList<>();
        gameOver = false;

        Market.createStock();

        activeSession = true;

        // A new game is saved at once, before any play.
        SaveAndLoad.saveGame(context);
    }

    public void continueGameVars(){

        player = SaveAndLoad.loadPlayer(context);
        SaveAndLoad.loadMiscData(context);

        stock = SaveAndLoad.loadStock(context);


        history = SaveAndLoad.loadHistory(context);


        player.inventory = SaveAndLoad.loadInventory(context);
        BankActivity.bankers = SaveAndLoad.loadBankers(context);
        activeSession = true;

        // basicVars(false) runs after loading, leaves day untouched, and still resets the daily
        // totals and replaces mainEventList with an empty list.
        basicVars(false);

        income = SaveAndLoad.loadStats(context, SaveAndLoad.INCOME);
        expenses = SaveAndLoad.loadStats(context, SaveAndLoad.EXPENSES);
        debt = SaveAndLoad.loadStats(context, SaveAndLoad.DEBT);
        wealth = SaveAndLoad.loadStats(context, SaveAndLoad.WEALTH);

        Tutorial.showTutorial = false;
    }

    public void basicVars(boolean newGame){

        if(newGame){
            BankActivity bankActivity = new BankActivity();
            // bankers is cleared first so repeated new games do not stack duplicate lenders; the
            // first two names must match the ones Event.loanExpired checks.
            BankActivity.bankers.clear();
            bankActivity.addBanker("Your buddy Peter",
                    "What a stand up guy!",
                    "Peter will not take out any interest, but if you don't pay him back in 4 days, he will add on 20% to your debt.",
                    100, 1.0,
                    R.drawable.ic_bank_option_0,4, 0.2);
            bankActivity.addBanker("Frank on the corner",
                    "Frank will slip you some money for a humble charge...",
                    "Frank will take out a 10% interest and if you don't pay back in 7 days, a 10% penalty will be charged FROM YOUR ASSETS.",
                    400, 1.05,
                    R.drawable.ic_bank_option_1,7, 0.1);
            bankActivity.addBanker("City Bank",
                    "Higher rate, but you can borrow for as long as you want... or can afford.",
                    "City Bank will take out a 15% interest rate, but you can pay back whenever.",
                    1000, 1.1,
                    R.drawable.ic_bank_option_2,100000, 1.0);

            // A new game starts with a loan from the second banker in the list, Frank on the
            // corner.
            bankActivity.startLoan(BankActivity.bankers.get(1));

            Market.dayUpdatedOn = 0;
            day = 1;
            Tutorial.showTutorial = true;
            Tutorial.seen = new boolean[]{false, false, false, false};
        }

        dayWealth = 0;
        dayIncome = 0;
        dayExpense = 0;
        dayDebt = 0;

        mainEventList = new ArrayList<>();

        //Items to be part of the upgrades list. Add based on 4 (0-3)
        // predetermined categories.
        ShopActivity.items.clear();

        // items was cleared just above, so these entries are not duplicated when basicVars runs
        // again.
        ShopActivity.addItem("Fridge Level 1/2",
                "Decrease condition decay of all fruits.",
                200, R.drawable.ic_upgrade_fridge1, ShopItem.FRIDGE_LEVEL,1);

        ShopActivity.addItem("Fridge Level 2/2",
                "Further decreases condition decay of all fruit_names!",
                400, R.drawable.ic_upgrade_fridge2, ShopItem.FRIDGE_LEVEL,2);

        ShopActivity.addItem("Pesticide Level 1/2",
                "Protect your stock from filthy bugs! Decreases damage from pest attacks.",
                100, R.drawable.ic_upgrade_pest_lvl1, ShopItem.PEST_LEVEL,1);

        ShopActivity.addItem("Pesticide Level 2/2",
                "Protect your stock completely from filthy bugs!",
                500, R.drawable.ic_upgrade_pest_lvl2, ShopItem.PEST_LEVEL,2);

        ShopActivity.addItem("Security Level 1/2",
                "Thugs are less likely to strike, and will get away with less if they do.",
                100, R.drawable.ic_upgrade_security1, ShopItem.SECURITY_LEVEL, 1);

        ShopActivity.addItem("Security Level 2/2",
                "Protect yourself completely from thugs!",
                100, R.drawable.ic_upgrade_security2, ShopItem.SECURITY_LEVEL, 2);

        ShopActivity.addItem("Increase Storage",
                "Increase your storage capacity by 10",
                5000, R.drawable.ic_upgrade_cartsize, ShopItem.STORAGE_LEVEL, 10);

        //Declaration of resources from Resource File
        Resources res = context.getResources();

        // These tables are reloaded from resources on every call, so new and continued games both
        // read the current resource values.
        entryLvl = res.getIntArray(R.array.entry_price);

        slots = res.getIntArray(R.array.extra_slots);

        ranks = res.getStringArray(R.array.ranks);

        extraDays = res.getInteger(R.integer.extra_days);

        Market.fruit_names = res.getStringArray(R.array.fruits);
        Market.price_initial = res.getIntArray(R.array.starting_price);

        Market.price_range = res.getIntArray(R.array.price_range);
        Market.qty_initial = res.getIntArray(R.array.starting_qty);

        News.news = res.getStringArray(R.array.news);
    }

    /**
     * Joins the first five key parts into one string.
     */
    public static String decodeBase64SecurityKey(String[] parts){
        // Throws ArrayIndexOutOfBoundsException when fewer than five parts are given; parts after
        // the fifth are ignored.
        String result = parts[0] +
                parts[1] +
                parts[2] +
                parts[3] +
                parts[4];
        return result;
    }

    public static String reverseString(String in){
        return in;
    }

}

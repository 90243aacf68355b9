/*
 * Builds one game event for a fruit. The type code picks which handler execute() runs, and that
 * handler fills title, description and image for the event list while changing shared state in
 * GameData, Market and the player's inventory. Events of type NO_EVENTS, TRADE and DISCARDED run
 * execute() as soon as they are built. All other types change nothing until execute() is called
 * later; its return value says whether the event is important, and gotoMenu names the screen to go
 * to. A rumor queues a follow-up for the next day through EventActivity.newEvent: the real price
 * change two times in three, otherwise a RUMOR_FALSE notice.
 */
package app.App;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Event Objects (the title may be misleading):
 * We have a target Object (an item that will be affected).
 * We have "type" cases, each handled by its own method from execute().
 * A rumor schedules its follow-up event (real or false) for the next day.
 */
public class Event {

    /**
     * Type codes that execute() switches on. rumor() draws a 0-or-1 indication and switches on
     * PRICE_DROP and PRICE_ESCALATE, so those two codes must stay 0 and 1; DROP and ESCALATE are
     * equal aliases.
     */
    static final int NO_EVENTS = -1,
                     PRICE_DROP = 0, PRICE_ESCALATE = 1,
                     MUGGED = 2,
                     RUMOR = 3,
                     TRADE = 4,
                     STUMBLE_UPON = 5,
                     DISCARDED = 6,
                     LOAN_EXPIRED = 7,
                     RUMOR_FALSE = 8,
                     PEST = 9,
                     NEWS = 10,
                     DROP = 0, ESCALATE = 1;

    static final int SMALL = 0, AVERAGE = 1, SEVERE = 2;

    /**
     * cases holds PRICE_DROP, PRICE_ESCALATE and RUMOR twice each, so a uniform draw from it would
     * give those three types twice the odds of MUGGED, PEST or STUMBLE_UPON.
     */
    static final int[] level = {SMALL, AVERAGE, SEVERE},
            cases = {
            PRICE_DROP, PRICE_ESCALATE, MUGGED,
            PEST, RUMOR, STUMBLE_UPON,
            PRICE_DROP, PRICE_ESCALATE, RUMOR
    };

    /**
     * source switches the price handlers between news wording and rates (SOURCE_NEWS) and the
     * default event wording (SOURCE_EVENT).
     */
    static final int SOURCE_EVENT = 0, SOURCE_NEWS = 1;

    Random mRandom;

    /**
     * day is the game day the event is listed on; EventActivity shows only events whose day equals
     * GameData.day, which is how rumor() schedules its follow-up for tomorrow. gotoMenu is set
     * only for MUGGED, STUMBLE_UPON, DISCARDED, LOAN_EXPIRED and PEST.
     */
    int type, image,
        day = GameData.day, gotoMenu,
        source = SOURCE_EVENT;
    /**
     * tag becomes the description when a price event comes from the news.
     */
    String title, description, tag = "As a result of yesterdays news!";
    ImageView icon;
    Fruit f;

    /**
     * visited is set by EventActivity.markVisited once the list holding this event has been shown.
     */
    boolean visited = false;
    //Indication type for Rumor Event
    int indication = 0;

    public Event(int _type, Fruit _f){
        mRandom = new Random();
        day = GameData.day;
        type = _type;
        f = _f;
        // Only these three types run execute() here; every other type keeps a null title and
        // description, and makes no state changes, until execute() is called.
        if(_type == NO_EVENTS || _type == TRADE || _type == DISCARDED){
            execute();
        }
    }

    //Big boolean to determine whether to trigger the important message or not.
    public boolean execute(){
        mRandom = new Random();

        boolean important = false;
        int scale;
        // nextInt(level.length - 1) gives 0 or 1, so scale is SMALL or AVERAGE; the price handlers
        // receive it but do not read it.
        scale = mRandom.nextInt(level.length - 1);
        // For MUGGED, STUMBLE_UPON, LOAN_EXPIRED and PEST the handler's own result decides
        // importance, while DISCARDED is always important.
        switch(type){
            case NO_EVENTS:
                title = "No new events today";
                description = "";
                break;
            case PRICE_DROP:
                priceDrop(f,scale);
                break;
            case PRICE_ESCALATE:
                priceEscalate(f,scale);
                break;
            case MUGGED:
                important = mugged(scale);
                gotoMenu = MainActivity.SHOP;
                break;
            case RUMOR:
                rumor(f);
                break;
            case TRADE:
                trade(f);
                break;
            case STUMBLE_UPON:
                important = stumbleUpon(f);
                gotoMenu = MainActivity.INVENTORY;
                break;
            case DISCARDED:
                discarded(f);
                important=true;
                gotoMenu = MainActivity.SHOP;
                break;
            case LOAN_EXPIRED:
                important = loanExpired();
                gotoMenu = MainActivity.BANK;
                break;
            case RUMOR_FALSE:
                rumorFalse(f);
                break;
            case PEST:
                important = pestAttack(f);
                gotoMenu = MainActivity.SHOP;
                break;
            case NEWS:
                newsEvent(f);
                break;
        }
        return important;
    }


    //------------------------Event(s)-------------------------------

    public void newsEvent(Fruit f){
        // The fruit argument is ignored; the text comes from News.getNews().
        News n = new News();

        title = "Todays News:";
        description = n.getNews();
        image = R.drawable.ic_event_news;
    }

    public void priceDrop(Fruit f, int scale){
        mRandom = new Random();
        // Replaces f with the Fruit that Market.getItemByName returns for it, and every change
        // below is made to that object.
        f = Market.getItemByName(f);
        image = f.icon;
        // Half the current price, floored at 2, is the upper bound of the new price. With price
        // 30, p is 15 and the new price falls in 1 to 15; with price 3, p goes from 1 to 2, giving
        // 1 or 2. The floor also keeps nextInt from receiving 0, which it rejects.
        int p = f.price / 2;
        if( p < 2){
            p = 2;
        }

        if(source == SOURCE_NEWS){
            title = "Price of "+f.name+" plummets!";
            description = tag;
        }
        else{
            title = "Crates of "+f.name+" found in the ocean!";
            description = "Price of "+f.name+" drops!";
        }

        int newPrice = mRandom.nextInt(p) + 1;

        f.price = newPrice;

        BuyList.updateList();
    }

    public void priceEscalate(Fruit f, int scale){

        f = Market.getItemByName(f);
        image = f.icon;
        mRandom = new Random();
        if(source == SOURCE_NEWS){
            // News raises the price by a factor of 2 to 5 and sets successDays to 1 to 3, so a
            // price of 10 becomes 20 to 50.
            f.price *= (mRandom.nextInt(4) + 2);
            f.successDays = mRandom.nextInt(3) + 1;
            title = "Price of "+f.name+" increased!";
            description = tag;
        }
        else{
            // Event wording raises the price by a factor of 4 to 11 with successDays 1 to 5, so a
            // price of 10 becomes 40 to 110.
            f.price *= (mRandom.nextInt(8)+4);
            f.successDays = mRandom.nextInt(5) + 1;
            title = f.name + " salesman arrested for using illegal pesticide!";
            description = "Price of "+f.name+" rockets!";
        }
        BuyList.updateList();
    }

    public boolean loanExpired(){
        Banker b = null;
        title = "Pay your debts!";
        // Takes the first loan whose day count has reached daysToPayBack and handles only that
        // one.
        for(int i = 0; i < GameData.player.loans.size(); i++){
            if(GameData.player.loans.get(i).day >= GameData.player.loans.get(i).daysToPayBack){//debt expired
                b = GameData.player.loans.get(i);
                break;
            }
        }
        image = R.drawable.ic_trade;
        description = b.name + " don't like being cheated!\n";
        // Resetting the day count takes this loan out of the expiry test above until its count
        // climbs back up.
        b.day = 0;
        // Bankers are matched by exact name, so the names given in GameData.basicVars must stay
        // identical; any other banker gets only the first line of text.
        if(b.name.equals("Your buddy Peter")){
            // The charge is shown as a percent, so 0.2 becomes 20.
            int charge  = (int)(b.charge * 100);
            description += Integer.toString(charge)+"% has been added to your debt.";
            b.debt += b.debt = (int)(b.debt * b.charge);
        }
        else if(b.name.equals("Frank on the corner")){
            int charge  = (int)(b.charge * 100);
            description += Integer.toString(charge)+"% of the debt has been deducted FROM YOUR ASSETS.";
            // Frank's penalty takes debt times charge from cash, counts it as today's expense and
            // lowers the debt by the same amount: debt 400 at 0.1 takes 40 cash and leaves 360.
            GameData.player.cash -= b.debt * b.charge;
            GameData.dayExpense += b.debt * b.charge;
            b.debt -= b.debt * b.charge;
        }
        BankActivity.setPlayerDebt();
        return true;
    }

    public boolean stumbleUpon(Fruit f){
        boolean returnBool = false;
        int slots = GameData.player.slots;
        // With no free slots nothing is added and the event is not important.
        if(slots == 0){
            title = "You stumbled upon some "+f.name;
            image = f.icon;
            description = "...but couldn't fit them on your cart!";
        }
        else{
            Random r = new Random();
            // Finds 1 to slots fruit, capped at 20: with 35 free slots the draw is 1 to 35, and
            // any result above 20 becomes 20.
            int i = r.nextInt(slots)+1;
            if (i>20) i =20;
            title = "Woah, lucky you! ";
            description = "You found "+Integer.toString(i)+" "+f.name+"!";
            image = R.drawable.ic_launcher_2;
            // The found fruit enters the inventory as a new entry with price 0 and condition 99,
            // and free slots drop by the same count.
            GameData.player.inventory.add(new Fruit(f.name, 0, i,  99));
            GameData.player.slots -= i;
            returnBool = true;
        }

        return returnBool;
    }

    public boolean pestAttack(Fruit f){
        boolean returnBool = false;
        title = "Bugs!";
        image = R.drawable.ic_event_pest;

        // list is the player's inventory itself, so changes to its items and removals act on the
        // live stock.
        ArrayList<Fruit> list = GameData.player.inventory;

        if(list.isEmpty()){
            description = "But your stock is empty. Get some pesticide from the Shop for next time!";
        }
        else if(!list.isEmpty() && GameData.player.pestLevel == 0){
            int l = mRandom.nextInt(GameData.player.inventory.size());
            f = list.get(l);
            description = "Some " + f.name + "s was infested! Try getting some pesticide from the Shop!";
            int eaten = mRandom.nextInt(f.qty);
            GameData.player.slots += eaten;
            f.qty -= eaten;
            returnBool = true;
        }
        else if(!list.isEmpty() && GameData.player.pestLevel == 1){
            boolean dice;
            // At level 1 a coin flip chooses between the reduced-loss branch and the full-loss
            // branch.
            if(mRandom.nextInt(2) == 0){
                dice = true;
            }
            else{
                dice = false;
            }

            if(dice){
                int l = mRandom.nextInt(GameData.player.inventory.size());
                f = list.get(l);
                description = "Some " + f.name + "s was eaten by disgusting pests, but your okay pesticide stopped it somewhat! Upgrade to be fully covered!";
                // The reduced loss is half of a 0 to qty-1 draw, but at least 1. With qty 10 the
                // draw of 0 to 9 halves to 0 to 4, and 0 is raised to 1. With qty 1 the single
                // unit is lost and the item is removed.
                int eaten = mRandom.nextInt(f.qty);
                eaten /= 2;
                if (eaten < 1) {
                    eaten = 1;
                }
                GameData.player.slots += eaten;
                f.qty -= eaten;
                if(f.qty == 0){
                    list.remove(l);
                }
                returnBool = true;
            }
            else{
                int l = mRandom.nextInt(GameData.player.inventory.size());
                f = list.get(l);
                description = "Some " + f.name + "s was eaten by filthy bugs! Upgrade your pesticide in the Shop!";
                int eaten = mRandom.nextInt(f.qty);
                GameData.player.slots += eaten;
                f.qty -= eaten;
                returnBool = true;
            }
        }
        else if(!list.isEmpty() && GameData.player.pestLevel == 2){
            // At level 2 nothing is lost and the event is not important.
            description = "But your kick ass pesticide took care of it!";
        }
        else{
            returnBool = true;
        }

        return returnBool;
    }

    public void discarded(Fruit f){
        title = f.name +  " was discarded";
        description = "Some " + f.name + "s was thrown away for being rotten and useless. Upgrade your fridge in the Shop menu!";
        image = R.drawable.ic_launcher_2;
        // All of the item's units go back into slots and its qty is set to 0; the item is not
        // removed from any list here.
        GameData.player.slots += f.qty;
        f.qty = 0;
    }

    public void trade(Fruit f){
        // The per-unit sale price is soldFor scaled by condition as a percent, in integer math.
        // soldFor 50 at condition 80 gives 40, and with price 30 the text shows a profit of 10 per
        // unit.
        int price = (f.soldFor * f.condition)/100;
        title = f.soldQty+" "+f.name+" was sold for $" + price +" each";
        description = "For a profit of $"+Integer.toString(price - f.price)+" per unit.";
        image = R.drawable.ic_trade;
    }

    public void rumor(Fruit f){
        title = "Indication of price change";
        description = "Rumor has it that "+f.name+" will be ";
        // indication is 0 or 1, matching PRICE_DROP or PRICE_ESCALATE in the switch below.
        indication = mRandom.nextInt(2);
        boolean dice;
         // dice is true two times in three and decides whether tomorrow brings the real price
         // event or RUMOR_FALSE.
         if(mRandom.nextInt(3)!=0){
            dice = true;
        }
        else{
            dice = false;
        }
        switch(indication){
            case PRICE_DROP:
                description += "lots cheaper tomorrow!";
                image = R.drawable.ic_event_rumor_down_2;
                if(dice){
                    Event e = new Event(PRICE_DROP,f);
                    // The follow-up is stamped day+1 so EventActivity lists it tomorrow. Its
                    // constructor does not execute a price type, so the price changes only when
                    // execute() is called on it.
                    e.day=day+1;
                    EventActivity.newEvent(e);
                }
                else{
                    Event d = new Event(RUMOR_FALSE, f);
                    d.day=day+1;
                    EventActivity.newEvent(d);
                }
                break;
            case PRICE_ESCALATE:
                description += "very expensive from tomorrow!";
                image = R.drawable.ic_event_rumor_up_2;
                if(dice){
                    Event e = new Event(PRICE_ESCALATE,f);
                    e.day=day+1;
                    EventActivity.newEvent(e);
                }
                else{
                    Event d = new Event(RUMOR_FALSE, f);
                    d.day=day+1;
                    EventActivity.newEvent(d);
                }
                break;
        }
    }

    public void rumorFalse(Fruit f){
        title = "The "+f.name+" rumor was false!";
        description = "Oh well!";
        image = R.drawable.ic_launcher_2;
    }

    public boolean mugged(int scale){
        boolean returnBool = false;
        title = "You got mugged!";
        image = R.drawable.ic_event_robbed;
        ArrayList<Fruit> list = GameData.player.inventory;
        if(list.isEmpty()){
            description = "But had nothing in stock! Upgrade Security in the shop to be safe next time!";
        }
        else{
            // One random inventory item is the target of the theft.
            int l = mRandom.nextInt(GameData.player.inventory.size());
            Fruit f = list.get(l);

            int lost = 0;
            // Without security the loss is 1 unit, half rounded down, or all units, with equal
            // odds: qty 7 loses 1, 3 or 7.
            if(!list.isEmpty() && GameData.player.securityLevel == 0){
                switch(mRandom.nextInt(3)){
                    case 0:
                        lost = 1;
                        description = "You lost 1 "+f.name+" to thieves!";
                        description += "\nUpgrade Security in the shop!";
                        break;
                    case 1:
                        lost = f.qty/2;
                        description = "You lost half of your "+f.name+"s to thieves!";
                        description += "\nUpgrade Security in the shop!";
                        break;
                    case 2:
                        lost = f.qty;
                        description = "You lost all your "+f.name+"s to thieves!";
                        description += "\nUpgrade Security in the shop!";
                        break;
                }
                returnBool = true;
            }
            else if(!list.isEmpty() && GameData.player.securityLevel == 1){
                // At level 1 the loss is 1 unit or half, each with even odds.
                switch(mRandom.nextInt(2)){
                    case 0:
                        lost = 1;
                        description = "You lost only 1 "+f.name+"s, thanks to security!";
                        description += "\nFully upgrade Security in the shop!";
                        break;
                    case 1:
                        lost = f.qty/2;
                        description = "You lost half of your "+f.name+"s, despite security.";
                        description += "\nFully upgrade Security in the shop!";
                        break;
                }
                returnBool = true;
            }
            else if(!list.isEmpty() && GameData.player.securityLevel == 2){
                // Level 2 returns before any stock change, so the event is not important.
                description = "Good thing you got security! They got nothing!";
                return returnBool;
            }

            // Lost units free cart slots, and an item that reaches 0 is removed from the
            // inventory.
            GameData.player.slots += lost;
            f.qty -= lost;

            if(f.qty == 0){
                list.remove(l);
            }
            // SellList.updateList runs only while the inventory still has items.
            if(!list.isEmpty()){
                SellList.updateList();
            }
        }

        return returnBool;
    }

}

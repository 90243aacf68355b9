/*
 * Picks a random headline from the static news array and, depending on its index, queues price
 * events for the next day through EventActivity.newEvent, returning the headline with an optional
 * fruit name in front. Indices 0 to 6 aim at one random fruit from GameData.stock and prefix its
 * name; 7 to 15 aim at fixed fruits and leave the prefix empty; any higher index queues nothing.
 * Both news and GameData.stock must be non-empty before a call, since Random.nextInt throws on a
 * bound of zero.
 */
package app.App;

import java.util.ArrayList;
import java.util.Random;

public class News 
{
    /**
     * Static, so all instances share it; its length bounds the random index, and each index from 0
     * to 15 fires the events of the matching case.
     */
    static String[] news;
    String fruitName = "";
    Random random = new Random();
    
    public String getNews()
    {       
        // With 20 headlines the index falls in 0 to 19, so indices 16 to 19 give a headline with
        // no events.
        int index = random.nextInt(news.length);
        ArrayList<Integer> types = new ArrayList<Integer>();
        ArrayList<Fruit> focus = new ArrayList<Fruit>();
        // A random fruit is drawn on every call, though only cases 0 to 6 use it.
        Fruit def = (GameData.stock.get(random.nextInt(GameData.stock.size())));
        // Reset on each call so fixed-fruit and higher indices return a headline with only a
        // leading space, not the previous fruit's name.
        fruitName = "";
        switch (index)
        {
            // Cases 0 to 3 raise the random fruit's price and cases 4 to 6 lower it, so a
            // random-fruit headline raises more often than it drops.
            case 0:
                focus.add(def);
                types.add(Event.PRICE_ESCALATE);
                fruitName = def.name;
            break;
            case 1:
                focus.add(def);
                types.add(Event.PRICE_ESCALATE);
                fruitName = def.name;
            break;
            case 2:
                focus.add(def);
                types.add(Event.PRICE_ESCALATE);
                fruitName = def.name;
            break;
            case 3:
                focus.add(def);
                types.add(Event.PRICE_ESCALATE);
                fruitName = def.name;
            break;
            case 4:
                focus.add(def);
                types.add(Event.PRICE_DROP);
                fruitName = def.name;
            break;
            case 5:
                focus.add(def);
                types.add(Event.PRICE_DROP);
                fruitName = def.name;
            break;
            case 6:
                focus.add(def);
                types.add(Event.PRICE_DROP);
                fruitName = def.name;
            break;
            case 7:
                // Case 7 targets three fruits; focus and types always grow together, so position i
                // in one list pairs with position i in the other.
                focus.add(GameData.stock.get(GameData.LIME));
                types.add(Event.PRICE_ESCALATE);
                focus.add(GameData.stock.get(GameData.ORANGE));
                types.add(Event.PRICE_ESCALATE);
                focus.add(GameData.stock.get(GameData.LEMON));
                types.add(Event.PRICE_ESCALATE);               
            break;
            case 8:
                focus.add(GameData.stock.get(GameData.LEMON));
                types.add(Event.PRICE_ESCALATE);
            break;
            case 9:
                focus.add(GameData.stock.get(GameData.ORANGE));
                types.add(Event.PRICE_ESCALATE);
                focus.add(GameData.stock.get(GameData.KIWI));
                types.add(Event.PRICE_ESCALATE);
            break;
            case 10:
                focus.add(GameData.stock.get(GameData.BANANA));
                types.add(Event.PRICE_ESCALATE);
            break;
            case 11:
                focus.add(GameData.stock.get(GameData.KIWI));
                types.add(Event.PRICE_ESCALATE);
            break;
            case 12:
                focus.add(GameData.stock.get(GameData.APPLE));
                types.add(Event.PRICE_ESCALATE);
            break;
            case 13:
                focus.add(GameData.stock.get(GameData.PEAR));
                types.add(Event.PRICE_ESCALATE);
                focus.add(GameData.stock.get(GameData.APPLE));
                types.add(Event.PRICE_ESCALATE);
            break;
            case 14:
                focus.add(GameData.stock.get(GameData.LIME));
                types.add(Event.PRICE_ESCALATE);
            break;
            case 15:
                focus.add(GameData.stock.get(GameData.PEAR));
                types.add(Event.PRICE_DROP);
            break;
        }
        
        // Each pair of fruit and event type becomes its own event; an index with no case leaves
        // both lists empty and nothing is queued.
        for (int i = 0; i < focus.size(); i++)
        {
            Event prophecy = new Event(types.get(i), focus.get(i));
            // The event is scheduled for the next day: with GameData.day at 5, the event day is 6.
            prophecy.day = GameData.day + 1;
            prophecy.source = Event.SOURCE_NEWS;
            EventActivity.newEvent(prophecy);
        }
        
        // For example, a random fruit named Apple gives "Apple " plus the headline, while a
        // fixed-fruit index gives " " plus the headline.
        return (fruitName + " " + news[index]);
    }
}

package app.App;

import java.util.ArrayList;
import java.util.Random;

public class News 
{
    static String[] news;
    String fruitName = "";
    Random random = new Random();
    
    public String getNews()
    {       
        int index = random.nextInt(news.length);
        ArrayList<Integer> types = new ArrayList<Integer>();
        ArrayList<Fruit> focus = new ArrayList<Fruit>();
        Fruit def = (GameData.stock.get(random.nextInt(GameData.stock.size())));
        fruitName = "";
        switch (index)
        {
            case 0:
                focus.add(def);
                types.add(1);
                fruitName = def.name;
            break;
            case 1:
                focus.add(def);
                types.add(1);
                fruitName = def.name;
            break;
            case 2:
                focus.add(def);
                types.add(1);
                fruitName = def.name;
            break;
            case 3:
                focus.add(def);
                types.add(1);
                fruitName = def.name;
            break;
            case 4:
                focus.add(def);
                types.add(0);
                fruitName = def.name;
            break;
            case 5:
                focus.add(def);
                types.add(0);
                fruitName = def.name;
            break;
            case 6:
                focus.add(def);
                types.add(0);
                fruitName = def.name;
            break;
            case 7:
                focus.add(GameData.stock.get(GameData.LIME));
                types.add(1);
                focus.add(GameData.stock.get(GameData.ORANGE));
                types.add(1);
                focus.add(GameData.stock.get(GameData.LEMON));
                types.add(1);               
            break;
            case 8:
                focus.add(GameData.stock.get(GameData.LEMON));
                types.add(1);
            break;
            case 9:
                focus.add(GameData.stock.get(GameData.ORANGE));
                types.add(1);
                focus.add(GameData.stock.get(GameData.KIWI));
                types.add(1);
            break;
            case 10:
                focus.add(GameData.stock.get(GameData.BANANA));
                types.add(1);
            break;
            case 11:
                focus.add(GameData.stock.get(GameData.KIWI));
                types.add(1);
            break;
            case 12:
                focus.add(GameData.stock.get(GameData.APPLE));
                types.add(1);
            break;
            case 13:
                focus.add(GameData.stock.get(GameData.PEAR));
                types.add(1);
                focus.add(GameData.stock.get(GameData.APPLE));
                types.add(1);
            break;
            case 14:
                focus.add(GameData.stock.get(GameData.LIME));
                types.add(1);
            break;
            case 15:
                focus.add(GameData.stock.get(GameData.PEAR));
                types.add(0);
            break;
        }
        
        for (int i = 0; i < focus.size(); i++)
        {
            Event prophecy = new Event(types.get(i), focus.get(i));
            prophecy.day = GameData.day + 1;
            prophecy.source = 1;
            EventActivity.newEvent(prophecy);
        }
        
        return (fruitName + " " + news[index]);
    }
}

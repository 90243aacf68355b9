/*
 * Screen that lists the events for the current day. onCreate copies today's events from
 * GameData.mainEventList into its own list, or uses a single NO_EVENTS entry when there are none.
 * It then adds a header with the day and days left, binds the adapter and marks every shown event
 * visited. The static newEvent methods are how other code, including Event.rumor, queues events
 * into the shared list.
 */
package app.App;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class EventActivity extends AppActivity {

    ArrayList<Event> eventList;
    EventListAdapter adapter;
    ListView listView;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        eventList = new ArrayList<Event>();

        setContentView(R.layout.activity_event);

        initList();
        adapter = new EventListAdapter(this, R.layout.event_list_item, eventList);

        listView = findViewById(R.id.listView);

        header = getLayoutInflater().inflate(R.layout.event_list_header, null);

        TextView t = header.findViewById(R.id.textView);
        t.setText(" DAY: " + GameData.day + " / " + GameData.player.daysLeft);

        listView.addHeaderView(header);

        updateList();

        markVisited();

    }

    public void markVisited(){
        for(int i = 0; i < eventList.size(); i++){
            eventList.get(i).visited = true;
        }
        // invalidateOptionsMenu asks Android to rebuild the options menu after the visited flags
        // change.
        invalidateOptionsMenu();
    }

    public static void newEvent(int event, Fruit f){
        // Event(int, Fruit) executes only NO_EVENTS, TRADE and DISCARDED at once; other types are
        // queued unexecuted.
        GameData.mainEventList.add(new Event(event, f));
    }

    public static void newEvent(Event e){
        GameData.mainEventList.add(e);
    }

    @Override
    public void openEvent(MenuItem menu){
        onBackPressed();
    }

    public void initList(){
        eventList.clear();
        ArrayList<Event> n = GameData.mainEventList;
        for(Event e : n){
            if(e.day == GameData.day){
                eventList.add(e);
            }
        }
        if(eventList.isEmpty()){
            // The placeholder is built as NO_EVENTS, whose constructor runs execute(), so its
            // title is already set.
            eventList.add(new Event(Event.NO_EVENTS, null));
        }
    }

    public void updateList(){
        listView.setAdapter(adapter);
    }

}

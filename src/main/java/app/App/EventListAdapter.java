/*
 * Feeds a list view from a list of Event objects: each row inflates event_list_item once, then
 * gets the event's image, title and description. getCount, getItem and getView all read the same
 * list kept at construction, so that list's order is the row order.
 */
package app.App;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class EventListAdapter extends ArrayAdapter<Event> {

    /**
     * The caller's list, read directly by every override; changes made to it show once the adapter
     * is told its data changed.
     */
    ArrayList<Event> list;

    public EventListAdapter(Context context, int textViewResourceId, ArrayList<Event> objects){
        super(context, textViewResourceId, objects);
        list = objects;
    }

    @Override
    public int getCount(){
        return list == null ? 0 : list.size();
    }

    @Override
    public Event getItem(int i){
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so position, not id, tells rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against parent so it gets the right layout params, but not attached,
            // because the list view attaches each row itself.
            v = vi.inflate(R.layout.event_list_item, parent, false);
        }
        Event e = list.get(position);

        if(e != null){
            ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
            TextView title = (TextView) v.findViewById(R.id.title);
            TextView description = (TextView) v.findViewById(R.id.description);

            if(imageView!=null) {
                imageView.setImageResource(e.image);
            }

            if(title!=null) {
                title.setText(e.title);
            }

            if(description!=null) {
                description.setText(e.description);
            }
        }

        return v;
    }

}

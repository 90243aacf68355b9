/*
 * Shows game over results as label and value rows: each String[] in the list gives row[0] to the
 * title view and row[1] to the description view of game_over_list_item. Every override reads the
 * list kept at construction, so that list sets the row count and order.
 */
package app.App;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class GameOverListAdapter extends ArrayAdapter<String[]> {

    ArrayList<String[]> list;

    /**
     * textViewResourceId only reaches the superclass; getView below always inflates its own
     * layout.
     */
    public GameOverListAdapter(Context context, int textViewResourceId, ArrayList<String[]> objects){
        super(context, textViewResourceId, objects);
        list = objects;
    }

    @Override
    public int getCount(){
        return list == null ? 0 : list.size();
    }

    @Override
    public String[] getItem(int i){
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.game_over_list_item, parent, false);
        }
        // Each array needs at least two entries; for example {"Score", "120"} shows Score as the
        // label and 120 as the value.
        String[] row = list.get(position);

        if(row != null){
            TextView label = (TextView) v.findViewById(R.id.title);
            TextView value = (TextView) v.findViewById(R.id.description);

            if(label!=null) {
                label.setText(row[0]);
            }

            if(value!=null) {
                value.setText(row[1]);
            }
        }

        return v;
    }

}

/*
 * Shows a list of Fruit objects as rows built from stats_grid_item, each with the fruit's icon and
 * name. The adapter keeps its own reference to the given list and answers count and item lookups
 * from it.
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

public class StatsListAdapter extends ArrayAdapter<Fruit> 
{

    ArrayList<Fruit> list;

    public StatsListAdapter(Context _context, int _resource, ArrayList<Fruit> _items) {
        super(_context, _resource, _items);
        list = _items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return (list == null) ? 0 : list.size();
        }

    @Override
    public Fruit getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
        }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // A recycled row is reused when one is passed in; inflating with false leaves attaching
        // the row to the parent.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.stats_grid_item, parent, false);
        }
        
        Fruit item = list.get(position);
        
        if (item != null) 
        {
            ImageView icon = (ImageView) v.findViewById(R.id.buyFruitIcon);
            TextView name = (TextView) v.findViewById(R.id.fruitName);

            
            // A view missing from the layout is skipped rather than causing a null dereference.
            if (icon != null)
            	icon.setImageResource(item.icon);
            
            if (name != null)
            	name.setText(item.name);
        }
        return v;
    }

}

/*
 * Fills a grid from MainItem entries, one cell per item showing its icon and title from
 * main_grid_item. A recycled cell is reused as is, a new one is inflated only when convertView is
 * null, and both take their item by position from the list kept at construction.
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

public class MainGridAdapter extends ArrayAdapter<MainItem> {

    ArrayList<MainItem> list;

    public MainGridAdapter(Context context, int textViewResourceId, ArrayList<MainItem> objects){
        super(context, textViewResourceId, objects);
        list = objects;
    }

    @Override
    public int getCount(){
        // A null list gives zero cells instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public MainItem getItem(int i){
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is 0 for every cell, so click handlers must go by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.main_grid_item, parent, false);
        }
        MainItem item = list.get(position);

        if(item != null){
            ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
            TextView title = (TextView) v.findViewById(R.id.title);

            // Missing views are skipped, so the layout may leave out the image or the title.
            if(imageView!=null) {
                imageView.setImageResource(item.icon);
            }

            if(title!=null) {
                title.setText(item.title);
            }
        }

        return v;
    }

}

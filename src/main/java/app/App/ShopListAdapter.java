/*
 * Lists shop items in rows of banker_list_item, each showing icon, title, description and price.
 * getView reuses convertView when the list hands one back, and reads items by position from the
 * list kept at construction, the same one getCount sizes.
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

public class ShopListAdapter extends ArrayAdapter<ShopItem> {

    ArrayList<ShopItem> list;

    public ShopListAdapter(Context context, int textViewResourceId, ArrayList<ShopItem> objects){
        super(context, textViewResourceId, objects);
        list = objects;
    }

    @Override
    public int getCount(){
        return list == null ? 0 : list.size();
    }

    @Override
    public ShopItem getItem(int i){
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row has id 0; rows are told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.banker_list_item, parent, false);
        }
        ShopItem item = list.get(position);

        if(item != null){
            ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
            TextView title = (TextView) v.findViewById(R.id.title);
            TextView description = (TextView) v.findViewById(R.id.description);
            // The price text goes into the view with id loan_sum in this layout.
            TextView price = (TextView) v.findViewById(R.id.loan_sum);

            if(imageView!=null) {
                imageView.setImageResource(item.icon);
            }

            if(title!=null) {
                title.setText(item.title);
            }

            if(description!=null) {
                description.setText(item.description);
            }

            if(price!=null) {
                // A non-empty priceString is shown as is; otherwise the whole-number price gets a
                // dollar sign in front, so price 250 with an empty priceString shows $250.
                price.setText(item.priceString.isEmpty() ? "$" + Integer.toString(item.price) : item.priceString);
            }
        }

        return v;
    }

}

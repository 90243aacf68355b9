/*
 * Binds each Fruit in the list to a row inflated from sell_list_item, filling in its icon, name,
 * price, quantity and condition. The list passed to the constructor is kept in a field, and the
 * row count, item lookup and row building all read that list directly.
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

public class SellListAdapter extends ArrayAdapter<Fruit> {
	
	/**
	 * Holds the list passed to the constructor, so any change made to that list appears in the
	 * rows the next time they are built.
	 */
	ArrayList<Fruit> list;
	
	public SellListAdapter(Context context, int textViewResourceId, ArrayList<Fruit> objects) {
		super(context, textViewResourceId, objects);
		list = objects;
	}
	
	@Override
	public int getCount(){
		// A null list gives zero rows instead of throwing.
		return (list == null) ? 0 : list.size();
	}
	
	public Fruit getItem(int i){
		return list.get(i);
	}
	
	@Override
	public long getItemId(int i){
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		View v = convertView;

		// Reuses a recycled row when one is given and inflates a new one only when none exists.
		if(v == null){
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.sell_list_item, parent, false);
		}
		
		final Fruit f = list.get(position);
		
		// A null entry leaves the row showing whatever it held before.
		if(f != null){
			
			TextView name = (TextView) v.findViewById(R.id.name_tag);
			TextView price = (TextView) v.findViewById(R.id.price_tag);
			TextView qty = (TextView) v.findViewById(R.id.qty_tag);
			TextView cond = (TextView) v.findViewById(R.id.condition_tag);
			ImageView image = (ImageView) v.findViewById(R.id.imageView);
			
			if(image != null){
				image.setImageResource(f.icon);
			}
			
			if(name != null){
				name.setText(f.name);
			}
			
			if(price != null){
				// For example, a price of 12 is shown as "$12".
				price.setText("$"+Integer.toString(f.price));
			}
			
			if(qty != null){
				qty.setText(Integer.toString(f.qty));
			}
			
			if(cond != null){
				// For example, a condition of 80 is shown as "80%".
				cond.setText(Integer.toString(f.condition)+'%');
			}
		}
		
		return v;
	}

}

/*
 * Supplies Banker entries as rows of a list view, filling each row's image, title and description
 * from the Banker at that position. It keeps the same ArrayList handed to the ArrayAdapter
 * superclass, so the row count and items follow any later changes to that list.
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

public class SettingsListAdapter extends ArrayAdapter<Banker> {
		
		ArrayList<Banker> list;
		
		public SettingsListAdapter(Context context, int textViewResourceId, ArrayList<Banker> objects) {
			super(context, textViewResourceId, objects);
			list = objects;
		}
		
		@Override
		public int getCount(){
			// A null list yields zero rows instead of throwing.
			return (list == null) ? 0 : list.size();
		}
		
		public Banker getItem(int i){
			return list.get(i);
		}
		
		@Override
		public long getItemId(int i){
			// Every row reports id 0, so item ids cannot tell rows apart.
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			
			View v = convertView;

			// A recycled row is reused as is; a new one is inflated against the parent for its
			// layout params, without attaching, since the list view attaches it.
			if(v == null){
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.settings_list_item, parent, false);
			}
			
			final Banker item = list.get(position);
			
			// A null entry returns the view without touching its image or texts.
			if(item != null){
				
				ImageView image = (ImageView) v.findViewById(R.id.imageView);
				
				TextView name = (TextView) v.findViewById(R.id.title);
				TextView description = (TextView) v.findViewById(R.id.description);
				
				if(image != null){
					image.setImageResource(item.icon);
				}
				
				if(name != null){
					name.setText(item.name);
				}
				
				if(description != null){
					description.setText(item.description);
				}
			}
			
			return v;
		}

}

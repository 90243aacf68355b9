/*
 * Binds the shared lender list to list rows, showing each lender's icon, name and description,
 * plus either the sum on offer or the debt owed.
 */
package app.App;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BankerListAdapter extends ArrayAdapter<Banker> {

    ArrayList<Banker> list;

    public BankerListAdapter(Context context, int textViewResourceId, ArrayList<Banker> objects){
        super(context, textViewResourceId, objects);
        list = objects;
    }

    @Override
    public int getCount(){
        // A null list counts as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Banker getItem(int i){
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Recycled rows are reused; a new row is inflated only when none is passed in.
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.banker_list_item, parent, false);
        }
        Banker banker = list.get(position);

        if(banker != null){
            ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
            TextView name = (TextView)v.findViewById(R.id.title);
            TextView description = (TextView)v.findViewById(R.id.description);
            TextView loanSum = (TextView)v.findViewById(R.id.loan_sum);

            // Each view is checked for null, so a row layout lacking one of these ids still binds
            // the rest.
            if(imageView!=null) {
                imageView.setImageResource(banker.icon);
            }

            if(name!=null) {
                name.setText(banker.name);
            }

            if(description!=null) {
                description.setText(banker.description);
            }

            if(loanSum!=null) {
                // An active lender shows its debt in red, e.g. "DEBT: $1500"; an inactive one
                // shows the offered sum in white, e.g. "$1000". Setting the colour in both
                // branches also resets the colour of a recycled row.
                if(banker.active) {
                    loanSum.setTextColor(Color.RED);
                    loanSum.setText("DEBT: $" + Integer.toString(banker.debt));
                }else{
                    loanSum.setTextColor(Color.WHITE);
                    loanSum.setText("$" + Integer.toString(banker.loanSum));
                }
            }
        }

        return v;
    }

}

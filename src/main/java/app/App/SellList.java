/*
 * Shows the player's inventory as a sell list and runs the sale popup for a tapped fruit. The
 * popup's add, subtract and all buttons change the shared Market.qty, kept between 0 and the
 * fruit's quantity, and refresh a profit estimate; send checks and performs the sale through
 * Market. Each popup is closed through closePopup, which prunes the list, refreshes the parent's
 * menu and resets Market.qty and popUpShowing. The list and adapter are static so updateList can
 * run without an instance.
 */
package app.App;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SellList extends Activity {

    static ListView list;
    View header;
    static SellListAdapter adapter;
    public PopupWindow popupWindow;
    /**
     * Set while a popup is open. It blocks a second popup and makes back close the popup instead
     * of the activity.
     */
    static boolean popUpShowing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_list);

        BuyList.popUpShowing = false;

        // The adapter is given GameData.player.inventory directly, the same list updateList
        // prunes.
        adapter = new SellListAdapter(this, R.layout.buy_list_item, GameData.player.inventory);

        list = (ListView) findViewById(R.id.listView);
        header = getLayoutInflater().inflate(R.layout.sell_list_header, null);
        list.addHeaderView(header);

        updateList();


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                SoundManager.click(SellList.this);

                // The click sound plays before this check, so tapping the header or tapping while
                // a popup is open still clicks but opens nothing.
                if(popUpShowing || v == header)return;
                popUpShowing = true;

                LayoutInflater layoutInflater
                        = (LayoutInflater) getBaseContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);

                View popupView = layoutInflater.inflate(R.layout.trade_pop_up, null);

                final Fruit f = (Fruit) parent.getItemAtPosition(position);

                TextView title = (TextView) popupView.findViewById(R.id.title);

                title.setText("Sell " + f.name + ":");

                final TextView t = (TextView) popupView.findViewById(R.id.textView_trade_qty);
                // Starts from Market.qty, which closePopup resets to 0; the profit line keeps its
                // placeholder until a quantity button is pressed.
                t.setText(Integer.toString(Market.qty));

                final TextView profit = (TextView) popupView.findViewById(R.id.profit);
                profit.setText("Profit = price * condition");

                popupWindow = new PopupWindow(
                        popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);

                ImageView icon = (ImageView) popupView.findViewById(R.id.imageView);
                icon.setImageResource(f.icon);

                Button btnSend = (Button) popupView.findViewById(R.id.send);
                btnSend.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        SoundManager.click(SellList.this);

                        if(Market.checkValidSell(f))
                        {
                            Market.sell(f);
                            SoundManager.playSFX(SellList.this, R.raw.goofter01);
                        }
                        else
                        {
                            alert(Market.errorMessage);
                        }

                        // The popup closes after either outcome, and closePopup refreshes and
                        // prunes the list.
                        closePopup(popupWindow);
                    }
                });


                Button btnSub = (Button) popupView.findViewById(R.id.sub);
                btnSub.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        SoundManager.click(SellList.this);
                        if(Market.qty > 0){Market.qty--;}
                        t.setText(Integer.toString(Market.qty));
                        getProfit(f, profit);
                    }
                });

                Button btnAdd = (Button) popupView.findViewById(R.id.add);
                btnAdd.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        SoundManager.click(SellList.this);
                        if(Market.qty < f.qty){Market.qty++;}
                        t.setText(Integer.toString(Market.qty));
                        getProfit(f, profit);
                    }
                });

                Button btnAll = (Button) popupView.findViewById(R.id.all);
                btnAll.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        SoundManager.click(SellList.this);
                        Market.qty = f.qty;
                        t.setText(Integer.toString(Market.qty));
                        getProfit(f, profit);
                    }
                });

                Button btnCancel = (Button) popupView.findViewById(R.id.cancel);
                btnCancel.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        SoundManager.click(SellList.this);
                        closePopup(popupWindow);
                    }
                });

                View stats = popupView.findViewById(R.id.stats_icon_btn);
                stats.setVisibility(View.INVISIBLE);

                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);



            }
        });
    }

    private void alert(String message)
    {
        SoundManager.dialog(SellList.this);

        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }

    /**
     * Cost is qty times the fruit's stored price. Revenue is qty times market price times
     * condition, divided by 100 with integer division. Example: qty 3, price 10, market price 12
     * and condition 80 give a cost of 30 and revenue of 3 * 960 / 100 = 28, a profit of -2 shown
     * in red; a gain is green and break-even is white.
     */
    private void getProfit(Fruit f, TextView p)
    {
        int buy = Market.qty * f.price;
        int sell = Market.qty * (Market.getMarketPrice(f) * f.condition) / 100;

        if(buy > sell)
        {
            p.setTextColor(Color.RED);
        }
        else if(buy < sell)
        {
            p.setTextColor(Color.parseColor("#ade31e"));
        }
        else
        {
            p.setTextColor(Color.WHITE);
        }

        p.setText("Will sell for $" + Integer.toString(sell) + "(profit $" + (sell - buy) + ")");
    }

    /**
     * Re-sets the adapter only once onCreate has made the list. It then removes fruit with no
     * quantity left, and fruit whose condition has reached 0 along with a DISCARDED event.
     */
    public static void updateList()
    {
        if( list != null)
        {
            list.setAdapter(adapter);
        }

        for(int i = 0; i<GameData.player.inventory.size();i++)
        {
            if(GameData.player.inventory.get(i).qty <= 0)
            {

                GameData.player.removeFruit(GameData.player.inventory.get(i));
                // Re-checks index i, so a fruit shifted into it by the removal is not skipped.
                i--;
            }
            else if(GameData.player.inventory.get(i).condition <= 0)
            {
                EventActivity.newEvent(Event.DISCARDED, GameData.player.inventory.get(i));
                GameData.player.removeFruit(GameData.player.inventory.get(i));
                i--;
            }
        }
    }

    /**
     * Delegates to the hosting activity, which must be a Market or the cast fails.
     */
    public void nextDay(View v)
    {
        Market m = (Market)getParent();
        m.nextDay();
    }

    public void updateActionMenu()
    {
        ActivityCompat.invalidateOptionsMenu(getParent());
    }

    @Override
    public void onBackPressed() {
        if(popUpShowing)
        {
            closePopup(popupWindow);
            return;
        }

        super.onBackPressed();

        SoundManager.click(SellList.this);
    }

    /**
     * Clearing Market.qty makes the next popup start at 0, and clearing the flag lets another row
     * open a popup.
     */
    public void closePopup(PopupWindow popupWindow)
    {
        popupWindow.dismiss();
        updateList();
        updateActionMenu();
        Market.qty = 0;
        popUpShowing = false;
    }
}

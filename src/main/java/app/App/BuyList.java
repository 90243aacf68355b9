/*
 * Lists the market's stock for purchase and, when an item is tapped, opens a popup to choose a
 * quantity and buy. The chosen quantity lives in the shared Market.qty. The minus, plus and all
 * buttons adjust it, and Market.checkValidPurchase and Market.purchase read it when buying.
 * Closing through the buy or cancel button, or through back, goes through closePopup, which
 * refreshes the list and the parent's options menu, resets Market.qty to 0 and clears
 * popUpShowing. The activity runs inside a parent that is cast to Market to advance the day.
 */
package app.App;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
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

public class BuyList extends Activity{

    /**
     * Static so the static updateList can reach them; they hold whatever the latest onCreate
     * created.
     */
    static BuyListAdapter adapter;
    static ListView list;
    View header;
    /**
     * Stops a second popup from opening while one is visible; onBackPressed also checks it.
     */
    static boolean popUpShowing = false;
    public PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_list);
        // Resets the sell screen's popup flag whenever this screen is created.
        SellList.popUpShowing = false;

        // ListView and custom ListAdapter
        adapter = new BuyListAdapter(this,R.layout.buy_list_item, GameData.stock);
        list = (ListView)findViewById(R.id.listView);

        // Add Header to list ( list.addHeaderView must be run before list.setAdapter)
        header = getLayoutInflater().inflate(R.layout.buy_list_header, null);
        list.addHeaderView(header);
        updateList();

        // popupWindow is still null here, so this only resets the list, the menu, the quantity and
        // the flag to their starting values.
        closePopup(popupWindow);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {

                SoundManager.click(BuyList.this);

                // show popup dialog box with purchase details and buy/cancel buttons
                if (!popUpShowing && v != header) {
                    popUpShowing = true;
                    LayoutInflater layoutInflater
                            = (LayoutInflater) getBaseContext()
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = layoutInflater.inflate(R.layout.trade_pop_up, null);
                    final Fruit f = (Fruit) parent.getItemAtPosition(position);

                    ImageView icon = (ImageView)popupView.findViewById(R.id.imageView);
                    icon.setImageResource(f.icon);

                    TextView title = (TextView)popupView.findViewById(R.id.title);
                    title.setText("Buy " + f.name + ":");

                    popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);

                    final TextView t = (TextView)popupView.findViewById(R.id.textView_trade_qty);
                    // Market.qty is 0 after closePopup, so the popup opens showing 0.
                    t.setText(Integer.toString(Market.qty));

                    // BUY Button ON CLICK
                    Button btnSend = (Button) popupView.findViewById(R.id.send);
                    btnSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundManager.click(BuyList.this);
                            // The purchase is validated first, and on failure Market.errorMessage
                            // is shown. Either way the popup closes and the quantity resets.
                            if(Market.checkValidPurchase(f)) {
                                Market.purchase(f);
                            }else {
                                alert(Market.errorMessage);
                            }
                            closePopup(popupWindow);
                        }
                    });

                    // SUBTRACT 1 UNIT BUTTON
                    Button btnSub = (Button) popupView.findViewById(R.id.sub);
                    btnSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundManager.click(BuyList.this);
                            // The quantity never drops below 0.
                            if (Market.qty > 0) {
                                Market.qty--;
                            }
                            t.setText(Integer.toString(Market.qty));
                        }
                    });

                    // ADD 1 UNIT TO QTY BUTTON
                    Button btnAdd = (Button) popupView.findViewById(R.id.add);
                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundManager.click(BuyList.this);
                            // The quantity is capped at the item's stock; cash and slots are
                            // checked only when buying.
                            if (Market.qty < f.qty) {
                                Market.qty++;
                            }
                            t.setText(Integer.toString(Market.qty));
                        }

                    });

                    // ADD ALL UNITS TO QTY BUTTON
                    Button btnAll = (Button) popupView.findViewById(R.id.all);
                    btnAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundManager.click(BuyList.this);
                            // Sets the quantity to what cash affords, capped by player.slots and
                            // then by stock. Example: cash 100 at price 7 gives 14; with 10 slots
                            // it becomes 10, and with 8 in stock it becomes 8. With no cash the
                            // quantity is 0.
                            if(GameData.player.cash != 0) {
                                int max = GameData.player.cash / f.price;
                                if(max > GameData.player.slots){
                                    max = GameData.player.slots;
                                    if(max > f.qty) {
                                        max = f.qty;
                                    }
                                }else if(max > f.qty){
                                    max = f.qty;
                                }
                                Market.qty = max;
                            }else{
                                Market.qty = 0;
                            }
                            t.setText(Integer.toString(Market.qty));
                        }
                    });

                    // CANCEL BUTTON
                    Button btnCancel = (Button) popupView.findViewById(R.id.cancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundManager.click(BuyList.this);
                            closePopup(popupWindow);
                        }
                    });

                    // STATS ICON BUTTON (only shown when there is more than one history entry)
                    View stats = popupView.findViewById(R.id.stats_icon_btn);
                    // With one history entry or none, the icon is hidden but keeps its space in
                    // the layout.
                    if(GameData.history.size() > 1) {
                        stats.setVisibility(View.VISIBLE);
                    }else {
                        stats.setVisibility(View.INVISIBLE);
                    }

                    stats.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundManager.click(BuyList.this);
                            startStatsActivity(f);
                        }
                    });

                    popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            }
        });

    }

    // DEFAULT ALERT DIALOG BOX
    private void alert(String message) {
        SoundManager.dialog(this);
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }

    // UPDATE LIST (runs on changes to list item)
    public static void updateList() {
        // Setting the adapter again makes the list rebuild its rows from GameData.stock.
        list.setAdapter(adapter);
    }

    public void updateActionMenu() {
        // Invalidates the options menu of the hosting parent so that it is recreated.
        ActivityCompat.invalidateOptionsMenu(getParent());
    }


    // CALL MARKET FUNCTION TO START NEXT DAY
    public void nextDay(View v) {
        // Assumes the hosting parent is a Market and hands nextDay to it.
        Market m = (Market) getParent();
        m.nextDay();
    }

    // LAUNCH STATS ACTIVITY SHEET
    public void startStatsActivity(Fruit f){
        Intent intent = new Intent(this,
                StatsActivity.class);
        startActivity(intent);
    }

    // CLOSE BUY BOX POPUP
    public void closePopup(PopupWindow popupWindow){

        // popupWindow is null when no popup has been opened yet, as on the first call from
        // onCreate.
        if(popupWindow != null) {
            popupWindow.dismiss();
        }

        updateList();
        updateActionMenu();
        Market.qty = 0;
        popUpShowing = false;
    }

    public void onBackPressed() {
        // Back first closes an open popup; only when none is open does it leave the screen.
        if(popUpShowing){
            closePopup(popupWindow);
        }else {
            super.onBackPressed();
            SoundManager.click(this);
        }
    }

    public void onPause() {
        super.onPause();
        // Stops any method tracing when the screen is paused.
        Debug.stopMethodTracing();
    }

}

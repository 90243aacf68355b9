/*
 * Shows the lenders in a list and lets the player borrow from or repay each one. Tapping an
 * inactive lender opens a dialog with its conditions, and accepting runs takeLoan. Tapping an
 * active lender runs payBackLoan. Lenders live in one static list shared by every instance and
 * filled through addBanker; the adapter reads that same list, so updateList after a change redraws
 * rows with the new state. After each loan change, setPlayerDebt recomputes the player's total
 * debt from the loans list.
 */
package app.App;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class BankActivity extends AppActivity {

    Menu menu;
    /**
     * Display names of the three lenders; Banker.iconFor matches these same strings to pick each
     * icon.
     */
    static final String BANKER1 = "Your buddy Peter";
    static final String BANKER2 = "Frank on the corner";
    static final String BANKER3 = "City Bank";

    BankerListAdapter adapter;
    ListView list;
    /**
     * Static, so lenders and their active state outlive any single activity instance; addBanker
     * appends without checking for duplicates.
     */
    static ArrayList<Banker> bankers = new ArrayList<Banker>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank);

        adapter = new BankerListAdapter(this,R.layout.banker_list_item,bankers);
        list = (ListView)findViewById(R.id.listView);
        updateList();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                final Banker b = (Banker) parent.getItemAtPosition(position);
                SoundManager.click(BankActivity.this);

                // An active lender already holds a loan, so a tap repays it instead of offering a
                // new one.
                if(b.active){
                    BankActivity.this.payBackLoan(b);
                }else {

                    SoundManager.dialog(BankActivity.this);
                    LayoutInflater layoutInflater = (LayoutInflater) BankActivity.this.getBaseContext()
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = layoutInflater.inflate(R.layout.activity_dialog, null);
                    ImageView icon = (ImageView) popupView.findViewById(R.id.icon);

                    icon.setImageResource(b.icon);

                    TextView title = (TextView) popupView.findViewById(R.id.title);
                    title.setText(b.name);

                    TextView message = (TextView) popupView.findViewById(R.id.message);
                    message.setText(b.conditions);

                    // show the loan conditions and let the player accept or decline
                    AlertDialog.Builder builder = new AlertDialog.Builder(BankActivity.this);
                    builder.setView(popupView);
                    builder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            SoundManager.click(BankActivity.this);
                        }
                    }).setPositiveButton("Okay!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            SoundManager.click(BankActivity.this);
                            BankActivity.this.takeLoan(b);
                        }
                    }).show();
                }
            }
        });

    }

    public void updateList() {
        // Setting the adapter again makes the list rebuild every row from the current lender
        // state.
        list.setAdapter(adapter);
    }

    public void addBanker(String name, String desc, String cond, int loanSum, double rate, int icon, int dtpb, double ch) {
        bankers.add(new Banker(name, desc, cond , loanSum, rate, icon,dtpb,ch));
    }

    /**
     * Sums each loan's debt into player.debt, giving 0 when there are no loans. Example: loans
     * owing 1500 and 300 give 1800.
     */
    public static void setPlayerDebt() {
        int total = 0;
        for(int i = 0; i < GameData.player.loans.size(); i ++){
            total = total + GameData.player.loans.get(i).debt;
        }
        GameData.player.debt = total;
    }

    /**
     * Debt is loanSum times rate, truncated to int, so 1000 at rate 1.5 owes 1500. The list and
     * options menu are refreshed so the row switches to its debt display.
     */
    public void takeLoan(Banker b) {
        GameData.player.cash = GameData.player.cash + b.loanSum;
        GameData.player.loans.add(b);
        b.active = true;
        b.day = 1;
        b.debt = (int)(b.loanSum * b.rate);
        updateList();
        invalidateOptionsMenu();
        setPlayerDebt();
    }

    /**
     * Applies the same loan state as takeLoan but leaves the list and options menu untouched, so a
     * caller showing them must refresh them itself.
     */
    public void startLoan(Banker b) {
        b.debt = (int)(b.loanSum * b.rate);
        GameData.player.cash = GameData.player.cash + b.loanSum;
        GameData.player.loans.add(b);
        b.active = true;
        b.day = 1;
        setPlayerDebt();
    }

    /**
     * Finds the lender by identity in the loans list. If cash is below its debt, a toast is shown
     * and nothing changes. Otherwise the debt is deducted, the loan removed and the lender made
     * inactive, and then the views and total debt are refreshed.
     */
    public void payBackLoan(Banker b) {
        for(int i = 0; i < GameData.player.loans.size();i++){
            if(b == GameData.player.loans.get(i)) {
                if(GameData.player.cash < b.debt){
                    Toast t = Toast.makeText(this, "Could not pay back loan.", Toast.LENGTH_SHORT);
                    t.show();
                    return;
                }else{
                    GameData.player.cash = GameData.player.cash - b.debt;
                    GameData.player.loans.remove(b);
                    b.active = false;
                    updateList();
                    invalidateOptionsMenu();
                    setPlayerDebt();
                }
            }
        }
    }

}

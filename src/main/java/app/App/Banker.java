/*
 * Holds one lender's offer and, once borrowed from, its loan state: the active flag, current debt
 * and day counter. iconFor maps the three lender names to their drawables and falls back to
 * another drawable for any other name.
 */
package app.App;

public class Banker {

    String name;
    String description;
    String conditions;
    int loanSum;
    double rate;
    double charge;
    int icon;
    int debt;
    int day;
    int daysToPayBack;
    boolean active = false;

    public Banker(){}

    public Banker(String n,String desc,String cond,int ls,double r,int ic,int dtpb,double ch) {
        name = n;
        description = desc;
        conditions = cond;
        loanSum = ls;
        rate = r;
        charge = ch;
        icon = ic;
        debt = 0;
        day = 1;
        daysToPayBack = dtpb;
    }

    public static int iconFor(String n) {
        return
                n.equals("Your buddy Peter") ? R.drawable.ic_bank_option_0:
                n.equals("Frank on the corner") ? R.drawable.ic_bank_option_1:
                n.equals("City Bank") ? R.drawable.ic_bank_option_2 : R.drawable.ic_fruit_banana ;
    }
}

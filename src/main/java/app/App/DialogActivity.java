/*
 * Activity that shows the activity_dialog layout and overrides its transition with the slide_enter
 * and slide_exit animations.
 */
package app.App;

import android.app.Activity;
import android.os.Bundle;

public class DialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_dialog);
    }

}

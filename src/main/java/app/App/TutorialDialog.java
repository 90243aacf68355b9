/*
 * Opens the tutorial screen with a slide_enter and slide_exit transition, then shows
 * activity_tutorial.
 */
package app.App;

import android.app.Activity;
import android.os.Bundle;

public class TutorialDialog extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {

			this.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_tutorial);
		
	}

}

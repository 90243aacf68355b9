package com.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's sign-in session. Sign-in is not part of this
 * build: there is one idle session, and it takes no activity results.
 */
public class Session {

    private static final Session active = new Session();

    public static Session getActiveSession() {
        return active;
    }

    public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}

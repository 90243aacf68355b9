package app.App;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric host set-up (listed in robolectric.properties): Robolectric's own fake
 * TabHost and TabActivity never start a tab's activity, so these empty shadows put the
 * real classes back, and getParent() reads the real parent of an embedded activity.
 * Robolectric's Debug.stopMethodTracing() throws when no trace runs; a device ignores it.
 */
public class HostShadows {

    /**
     * No behaviour of its own, so TabHost runs its real code and starts each tab's activity.
     */
    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    @Implements(Activity.class)
    public static class ActivityShadow extends ShadowActivity {
        @RealObject Activity real;

        @Implementation
        protected Activity getParent() {
            Activity parent = super.getParent();
            // Uses the platform's private mParent field, so it breaks if that field is renamed;
            // this is the parent an embedded tab activity gets.
            return parent != null ? parent : (Activity) ReflectionHelpers.getField(real, "mParent");
        }
    }

    /**
     * Declared per class so that the getParent fallback also covers ActivityGroup and TabActivity
     * subclasses.
     */
    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ActivityShadow {
    }

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ActivityGroupShadow {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class SandboxShadow {
        /**
         * Always false, so no started intent is ever handled as an SDK sandbox activity.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    @Implements(Debug.class)
    public static class DebugShadow {
        /**
         * Empty body, so stopping a trace that never started does nothing instead of throwing.
         */
        @Implementation
        protected static void stopMethodTracing() {
        }
    }
}

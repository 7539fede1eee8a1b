/*
 * Static helpers that set enter and exit animations, either on an Activity's next transition or on
 * a fragment transaction.
 */
package garbedor.whatsappupdate.common.anim;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import garbedor.whatsappupdate.R;

public class TransactionAnimation {
    /**
     * overridePendingTransition only affects the transition just started, so call it right after
     * startActivity or finish.
     */
    public static void setSlideLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void setSlideRight(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The last two resources are the pop animations, so going back slides the opposite way; set
     * before the transaction is committed.
     */
    public static void setSlideLeft(FragmentTransaction ft) {
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void setSlideUp(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    public static void setFadeOut(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out_fast);
    }
}

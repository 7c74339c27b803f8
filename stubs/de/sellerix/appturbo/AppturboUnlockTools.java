package de.sellerix.appturbo;

import android.app.Activity;

/**
 * Stand-in for the Appturbo promotion unlock check, which can't be had here: never finds a
 * promotion.
 */
public class AppturboUnlockTools {

    /**
     * Returns whether a running promotion unlocks the app. The stand-in always answers no.
     */
    public static boolean checkAppturboPromo(Activity activity) {
        return false;
    }
}

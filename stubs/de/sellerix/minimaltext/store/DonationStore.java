package de.sellerix.minimaltext.store;

import android.content.Context;

/**
 * Stand-in for the app store's purchase records of the donation product. This build has no store,
 * so the donation is never bought and the answer is always "not donated". Only a test in this
 * package (under src/test) may set paid to make it answer "paid".
 */
public class DonationStore {
    static boolean paid = false;

    private DonationStore() {
    }

    public static boolean isDonationPurchased(Context context) {
        return paid;
    }
}

package de.sellerix.minimaltext;

import android.content.Context;

import de.sellerix.minimaltext.store.DonationStore;

/**
 * Process-wide singleton that tells whether the user bought the donation product. Every question
 * goes to the store, so a purchase counts from the next call on.
 */
public class DonationManager {
    private static DonationManager instance = null;
    private static Object instanceLock = new Object();

    private Context context;

    private DonationManager(Context context) {
        this.context = context;
    }

    /**
     * The Context is kept from the first call; pass the application context.
     */
    public static DonationManager getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new DonationManager(context);
            }
            return instance;
        }
    }

    public boolean isDonated() {
        return DonationStore.isDonationPurchased(context);
    }
}

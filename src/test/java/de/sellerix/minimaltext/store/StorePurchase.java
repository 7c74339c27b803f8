package de.sellerix.minimaltext.store;

/** Test-only: makes the store stand-in answer as if the donation was bought, and back. */
public final class StorePurchase {

    private StorePurchase() {
    }

    public static void setPaid(boolean paid) {
        DonationStore.paid = paid;
    }
}

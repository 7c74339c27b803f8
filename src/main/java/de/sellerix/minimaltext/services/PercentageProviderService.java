/*
 * Process-wide holder of the battery and time-of-day percentage providers, handed out by type. The
 * first call must be getInstance(Context), which creates the single instance under instanceLock.
 * Before that, the no-argument getInstance only logs an error and returns null. Once the instance
 * exists, the context passed on later calls is ignored.
 */
package de.sellerix.minimaltext.services;

import android.content.Context;
import android.util.Log;

import de.sellerix.minimaltext.textsettings.colors.IPercentageProvider;
import de.sellerix.minimaltext.textsettings.colors.IPercentageProviderService;

public class PercentageProviderService implements IPercentageProviderService {

    private static PercentageProviderService instance;
    private static Object instanceLock = new Object();

	private BatteryPercentageProvider batteryPercentageProvider;
	private TimeOfTheDayPercentageProvider timeOfTheDayPercentageProvider;

	public PercentageProviderService(Context context) {
		batteryPercentageProvider = new BatteryPercentageProvider(context);
		timeOfTheDayPercentageProvider = new TimeOfTheDayPercentageProvider();
	}

    private static void ensureInitialized(Context context) {
        synchronized (instanceLock) {
            if(instance == null) {
                instance = new PercentageProviderService(context);
            }
        }
    }

    public static PercentageProviderService getInstance() {
        synchronized(instanceLock) {
            if(instance == null) {
                Log.e(PercentageProviderService.class.getSimpleName(), "PercentageProviderService not initialized!");
            }
            return instance;
        }
    }

    public static PercentageProviderService getInstance(Context context) {
        synchronized(instanceLock) {
            // Entering instanceLock again inside ensureInitialized and getInstance is allowed
            // because Java monitors are reentrant.
            ensureInitialized(context);
            return getInstance();
        }
    }

	@Override
	public IPercentageProvider getPercentageProvider(
			PercentageProviderType type) {
		switch(type) {
			case Battery:
				return batteryPercentageProvider;
			case TimeOfTheDay:
				return timeOfTheDayPercentageProvider;
		}
		// Any enum value without a case falls through to null; a null type throws
		// NullPointerException at the switch instead.
		return null;
	}

}

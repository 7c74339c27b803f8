/*
 * Reports the battery level as a percentage by caching the most recent battery-changed broadcast.
 * The constructor registers the receiver at once, so the cache fills as soon as the system
 * delivers that broadcast.
 */
package de.sellerix.minimaltext.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import de.sellerix.minimaltext.data.battery.BatteryData;
import de.sellerix.minimaltext.textsettings.colors.IPercentageProvider;

public class BatteryPercentageProvider implements IPercentageProvider {
    private Context context;
    private BroadcastReceiver onBatteryChanged = null;
    /**
     * Null until the first broadcast arrives; getPercentage treats that as 100.
     */
    private BatteryData lastBatteryData = null;

    public BatteryPercentageProvider(Context context) {
        this.context = context;
        registerReceiver();
    }

    private void registerReceiver() {

        onBatteryChanged = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast builds a fresh BatteryData and then swaps the reference, so
                // readers never see a half-filled object.
                BatteryData data = new BatteryData();
                data.fromBatteryManagerIntent(intent);
                lastBatteryData = data;
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(onBatteryChanged, filter);
    }

	@Override
	public int getPercentage() {
		return lastBatteryData == null ? 100 : lastBatteryData.getLevel();
	}
}

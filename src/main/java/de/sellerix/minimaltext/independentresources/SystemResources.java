/*
 * Keys for wireless connection states and phone ringer modes.
 */
package de.sellerix.minimaltext.independentresources;

public enum SystemResources {
	Wireless_Connected,
	Wireless_Disconnected,
	RingerModeNormal,
	RingerModeSilent,
	RingerModeVibrate,
	RingerModeUnknown
}

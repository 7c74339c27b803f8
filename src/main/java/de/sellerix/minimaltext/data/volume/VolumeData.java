/*
 * Captures a snapshot of the device audio state: the ringer mode plus the current and maximum
 * level of seven audio streams, all read at one moment from an AudioManager. fromAudioManager
 * fills every field, and the getters then expose the raw values and a percentage for each stream.
 * equals and hashCode cover all fifteen fields, so two snapshots can be compared to detect any
 * change in the audio state. The class is Serializable, so a snapshot can be stored or passed on
 * in serialized form.
 */
package de.sellerix.minimaltext.data.volume;

import android.media.AudioManager;

import java.io.Serializable;

public class VolumeData implements Serializable {
    private static final long serialVersionUID = -3660383620898528018L;

    /**
     * Platform ringer-mode constants are mapped onto these values, and Unknown stands for any
     * integer the mapping does not recognise.
     */
    public static enum RingerMode {
        Normal,
        Silent,
        Vibrate,
        Unknown,
    }

    private RingerMode ringerMode;

    private int volAlarm;
    private int volAlarmMax;
    private int volDtmf;
    private int volDtmfMax;
    private int volMusic;
    private int volMusicMax;
    private int volNotification;
    private int volNotificationMax;
    private int volRing;
    private int volRingMax;
    private int volSystem;
    private int volSystemMax;
    private int volVoiceCall;
    private int volVoiceCallMax;

    /**
     * Translates an AudioManager ringer-mode int into the enum; any value outside the three known
     * constants, such as -1, yields Unknown rather than an error.
     */
    private static RingerMode getRingerModeFromConst(int ringerModeConst) {
        switch(ringerModeConst) {
            case AudioManager.RINGER_MODE_NORMAL:
                return RingerMode.Normal;
            case AudioManager.RINGER_MODE_SILENT:
                return RingerMode.Silent;
            case AudioManager.RINGER_MODE_VIBRATE:
                return RingerMode.Vibrate;
        }
        return RingerMode.Unknown;
    }

    /**
     * Reads the ringer mode and each stream's current and maximum volume at call time; the result
     * does not follow later changes, so callers take a new snapshot to see new values.
     */
    public static VolumeData fromAudioManager(AudioManager audioManager) {
        VolumeData result = new VolumeData();

        result.ringerMode = getRingerModeFromConst(audioManager.getRingerMode());

        result.volAlarm = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        result.volDtmf = audioManager.getStreamVolume(AudioManager.STREAM_DTMF);
        result.volMusic = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        result.volNotification = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        result.volRing = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        result.volSystem = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        result.volVoiceCall = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        result.volAlarmMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        result.volDtmfMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_DTMF);
        result.volMusicMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        result.volNotificationMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        result.volRingMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        result.volSystemMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        result.volVoiceCallMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Arguments that are not VolumeData, including null, fall through to Object identity
        // comparison, which returns false for null; comparing a fresh snapshot against a missing
        // previous one therefore reports a change.
        if(!(o instanceof VolumeData))
            return super.equals(o);

        VolumeData other = (VolumeData)o;

        // Ringer mode is compared by reference, which holds for enum constants; the maxima are
        // compared as well as the current levels.
        return other.ringerMode == ringerMode &&
               other.volAlarm == volAlarm &&
               other.volDtmf == volDtmf &&
               other.volMusic == volMusic &&
               other.volNotification == volNotification &&
               other.volRing == volRing &&
               other.volSystem == volSystem &&
               other.volVoiceCall == volVoiceCall &&
               other.volAlarmMax == volAlarmMax &&
               other.volDtmfMax == volDtmfMax &&
               other.volMusicMax == volMusicMax &&
               other.volNotificationMax == volNotificationMax &&
               other.volRingMax == volRingMax &&
               other.volSystemMax == volSystemMax &&
               other.volVoiceCallMax == volVoiceCallMax;
    }

    public RingerMode getRingerMode() {
        return ringerMode;
    }

    public int getVolAlarm() {
        return volAlarm;
    }

    public int getVolAlarmMax() {
        return volAlarmMax;
    }

    /**
     * Computes the level as a percentage of the stream maximum in float math and truncates it,
     * e.g. volume 7 of max 15 gives 46.67 and returns 46; the other percent getters use the same
     * formula. A maximum of 0 gives NaN or Infinity, which the int cast turns into 0 or
     * Integer.MAX_VALUE.
     */
    public int getVolAlarmPercent() {
        return (int)(((float)volAlarm)/(float)volAlarmMax * 100.0f);
    }

    public int getVolDtmf() {
        return volDtmf;
    }

    public int getVolDtmfMax() {
        return volDtmfMax;
    }

    public int getVolDtmfPercent() {
        return (int)(((float)volDtmf)/(float)volDtmfMax * 100.0f);
    }

    public int getVolMusic() {
        return volMusic;
    }

    public int getVolMusicMax() {
        return volMusicMax;
    }

    public int getVolMusicPercent() {
        return (int)(((float)volMusic)/(float)volMusicMax * 100.0f);
    }

    public int getVolNotification() {
        return volNotification;
    }

    public int getVolNotificationMax() {
        return volNotificationMax;
    }

    public int getVolNotificationPercent() {
        return (int)(((float)volNotification)/(float)volNotificationMax * 100.0f);
    }

    public int getVolRing() {
        return volRing;
    }

    public int getVolRingMax() {
        return volRingMax;
    }

    public int getVolRingPercent() {
        return (int)(((float)volRing)/(float)volRingMax * 100.0f);
    }

    public int getVolSystem() {
        return volSystem;
    }

    public int getVolSystemMax() {
        return volSystemMax;
    }

    public int getVolSystemPercent() {
        return (int)(((float)volSystem)/(float)volSystemMax * 100.0f);
    }

    public int getVolVoiceCall() {
        return volVoiceCall;
    }

    public int getVolVoiceCallMax() {
        return volVoiceCallMax;
    }

    public int getVolVoiceCallPercent() {
        return (int)(((float)volVoiceCall)/(float)volVoiceCallMax * 100.0f);
    }

    @Override
    public int hashCode() {
        // Combines the fields with bitwise OR, so snapshots that are equal under equals always
        // produce the same hash; a snapshot whose ringerMode was never set throws
        // NullPointerException here.
        return ringerMode.hashCode() |
               volAlarm |
               volDtmf |
               volMusic |
               volNotification |
               volRing |
               volSystem |
               volVoiceCall |
               volAlarmMax |
               volDtmfMax |
               volMusicMax |
               volNotificationMax |
               volRingMax |
               volSystemMax |
               volVoiceCallMax;
    }
}

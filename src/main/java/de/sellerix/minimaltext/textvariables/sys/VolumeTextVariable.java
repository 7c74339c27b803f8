/*
 * Turns the audio state from the text context into text: the ringer mode as a text resource, or
 * the level, maximum or percent of one of seven audio streams. Each stream has four IDs: the plain
 * name gives the current level, MAX the maximum, P the percent, and PU the percent with a "%"
 * sign. getSequences looks at the ringer-mode ID first. For other IDs it picks the stream by a
 * substring of the ID and the value by the ID's ending, and always returns exactly one string.
 */
package de.sellerix.minimaltext.textvariables.sys;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.data.volume.VolumeData;
import de.sellerix.minimaltext.independentresources.ResourceManager;
import de.sellerix.minimaltext.independentresources.SystemResources;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class VolumeTextVariable extends TextVariableBase {
    /**
     * Ringer mode; this is the only ID whose output is looked up through ResourceManager rather
     * than formatted as a number.
     */
    public static final String SYSVOLRM = "SYSVOLRM";

    /**
     * Each stream's four IDs share a stem that getSequences finds with contains(), so the stem
     * text must stay unique across streams.
     */
    public static final String SYSVOLALARM = "SYSVOLALARM";
    public static final String SYSVOLALARMMAX = "SYSVOLALARMMAX";
    public static final String SYSVOLALARMPU = "SYSVOLALARMPU";
    public static final String SYSVOLALARMP = "SYSVOLALARMP";

    public static final String SYSVOLDTMF = "SYSVOLDTMF";
    public static final String SYSVOLDTMFMAX = "SYSVOLDTMFMAX";
    public static final String SYSVOLDTMFPU = "SYSVOLDTMFPU";
    public static final String SYSVOLDTMFP = "SYSVOLDTMFP";

    public static final String SYSVOLMUSIC = "SYSVOLMUSIC";
    public static final String SYSVOLMUSICMAX = "SYSVOLMUSICMAX";
    public static final String SYSVOLMUSICPU = "SYSVOLMUSICPU";
    public static final String SYSVOLMUSICP = "SYSVOLMUSICP";

    public static final String SYSVOLNOT = "SYSVOLNOT";
    public static final String SYSVOLNOTMAX = "SYSVOLNOTMAX";
    public static final String SYSVOLNOTPU = "SYSVOLNOTPU";
    public static final String SYSVOLNOTP = "SYSVOLNOTP";

    public static final String SYSVOLRING = "SYSVOLRING";
    public static final String SYSVOLRINGMAX = "SYSVOLRINGMAX";
    public static final String SYSVOLRINGPU = "SYSVOLRINGPU";
    public static final String SYSVOLRINGP = "SYSVOLRINGP";

    public static final String SYSVOLSYS = "SYSVOLSYS";
    public static final String SYSVOLSYSMAX = "SYSVOLSYSMAX";
    public static final String SYSVOLSYSPU = "SYSVOLSYSPU";
    public static final String SYSVOLSYSP = "SYSVOLSYSP";

    public static final String SYSVOLVC = "SYSVOLVC";
    public static final String SYSVOLVCMAX = "SYSVOLVCMAX";
    public static final String SYSVOLVCPU = "SYSVOLVCPU";
    public static final String SYSVOLVCP = "SYSVOLVCP";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_sysvol_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        // Twenty-nine entries: the ringer mode plus four IDs for each of seven streams.
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(SYSVOLRM, R.string.tv_sysvolrm_name, R.string.tv_sysvolrm_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLALARM, R.string.tv_sysvolalarm_name, R.string.tv_sysvolalarm_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLALARMMAX, R.string.tv_sysvolalarmmax_name, R.string.tv_sysvolalarmmax_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLALARMPU, R.string.tv_sysvolalarmpu_name, R.string.tv_sysvolalarmpu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLALARMP, R.string.tv_sysvolalarmp_name, R.string.tv_sysvolalarmp_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLDTMF, R.string.tv_sysvoldtmf_name, R.string.tv_sysvoldtmf_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLDTMFMAX, R.string.tv_sysvoldtmfmax_name, R.string.tv_sysvoldtmfmax_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLDTMFPU, R.string.tv_sysvoldtmfpu_name, R.string.tv_sysvoldtmfpu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLDTMFP, R.string.tv_sysvoldtmfp_name, R.string.tv_sysvoldtmfp_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLMUSIC, R.string.tv_sysvolmusic_name, R.string.tv_sysvolmusic_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLMUSICMAX, R.string.tv_sysvolmusicmax_name, R.string.tv_sysvolmusicmax_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLMUSICPU, R.string.tv_sysvolmusicpu_name, R.string.tv_sysvolmusicpu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLMUSICP, R.string.tv_sysvolmusicp_name, R.string.tv_sysvolmusicp_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLNOT, R.string.tv_sysvolnot_name, R.string.tv_sysvolnot_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLNOTMAX, R.string.tv_sysvolnotmax_name, R.string.tv_sysvolnotmax_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLNOTPU, R.string.tv_sysvolnotpu_name, R.string.tv_sysvolnotpu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLNOTP, R.string.tv_sysvolnotp_name, R.string.tv_sysvolnotp_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLRING, R.string.tv_sysvolring_name, R.string.tv_sysvolring_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLRINGMAX, R.string.tv_sysvolringmax_name, R.string.tv_sysvolringmax_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLRINGPU, R.string.tv_sysvolringpu_name, R.string.tv_sysvolringpu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLRINGP, R.string.tv_sysvolringp_name, R.string.tv_sysvolringp_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLSYS, R.string.tv_sysvolsys_name, R.string.tv_sysvolsys_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLSYSMAX, R.string.tv_sysvolsysmax_name, R.string.tv_sysvolsysmax_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLSYSPU, R.string.tv_sysvolsyspu_name, R.string.tv_sysvolsyspu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLSYSP, R.string.tv_sysvolsysp_name, R.string.tv_sysvolsysp_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLVC, R.string.tv_sysvolvc_name, R.string.tv_sysvolvc_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLVCMAX, R.string.tv_sysvolvcmax_name, R.string.tv_sysvolvcmax_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLVCPU, R.string.tv_sysvolvcpu_name, R.string.tv_sysvolvcpu_desc, R.string.tv_group_sys),
                new TextVariableIdentifier(SYSVOLVCP, R.string.tv_sysvolvcp_name, R.string.tv_sysvolvcp_desc, R.string.tv_group_sys),
        };
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String variableId) {
        // Read once, up front; every branch below, the ringer-mode branch included, reads from
        // this one object.
        VolumeData vd = textContext.getVolumeData();

        if(SYSVOLRM.equals(variableId)) {
            // Starting at Normal means any ringer mode not named in the switch still shows the
            // Normal text.
            SystemResources sr = SystemResources.RingerModeNormal;
            switch(vd.getRingerMode()) {
                case Normal:
                    sr = SystemResources.RingerModeNormal;
                    break;
                case Silent:
                    sr = SystemResources.RingerModeSilent;
                    break;
                case Unknown:
                    sr = SystemResources.RingerModeUnknown;
                    break;
                case Vibrate:
                    sr = SystemResources.RingerModeVibrate;
                    break;
                default:
                    break;
            }

            // Fetches the text for the chosen ringer-mode resource in the settings' language. The
            // last argument is true unless language-specific processing is turned off in the
            // settings.
            return new CharSequence[] { ResourceManager.getResourceValue(context, textContext, sr, settings.getLanguageKey(), !settings.getDisableLanguageSpecificProcessing()) };
        }

        int volumeValue;
        int volumeValueMax;
        int volumeValuePct;

        // The stream is chosen by substring, not by exact match. Any ID containing one of these
        // stems takes that stream's values, whatever its suffix.
        if(variableId.contains("VOLALARM")) {
            volumeValue = vd.getVolAlarm();
            volumeValueMax = vd.getVolAlarmMax();
            volumeValuePct = vd.getVolAlarmPercent();
        } else if(variableId.contains("VOLDTMF")) {
            volumeValue = vd.getVolDtmf();
            volumeValueMax = vd.getVolDtmfMax();
            volumeValuePct = vd.getVolDtmfPercent();
        } else if(variableId.contains("VOLMUSIC")) {
            volumeValue = vd.getVolMusic();
            volumeValueMax = vd.getVolMusicMax();
            volumeValuePct = vd.getVolMusicPercent();
        } else if(variableId.contains("VOLNOT")) {
            volumeValue = vd.getVolNotification();
            volumeValueMax = vd.getVolNotificationMax();
            volumeValuePct = vd.getVolNotificationPercent();
        } else if(variableId.contains("VOLRING")) {
            volumeValue = vd.getVolRing();
            volumeValueMax = vd.getVolRingMax();
            volumeValuePct = vd.getVolRingPercent();
        } else if(variableId.contains("VOLSYS")) {
            volumeValue = vd.getVolSystem();
            volumeValueMax = vd.getVolSystemMax();
            volumeValuePct = vd.getVolSystemPercent();
        } else if(variableId.contains("VOLVC")) {
            volumeValue = vd.getVolVoiceCall();
            volumeValueMax = vd.getVolVoiceCallMax();
            volumeValuePct = vd.getVolVoiceCallPercent();
        } else {
            volumeValue = 0;
            volumeValueMax = 0;
            volumeValuePct = 0;
        }

        String result;

        // The suffixes are told apart by the last letters. This works because no stream stem ends
        // in MAX, PU or P; a new stem ending in P would be read as a percent ID.
        if(variableId.endsWith("MAX")) {
            result = Integer.toString(volumeValueMax);
        } else if(variableId.endsWith("PU")) {
            // PU is tested before P and is the only percent form that adds a "%" sign. For
            // example, a percent of 40 gives "40%" for PU and "40" for P.
            result = Integer.toString(volumeValuePct) + "%";
        } else if(variableId.endsWith("P")) {
            result = Integer.toString(volumeValuePct);
        } else {
            // IDs with none of the suffixes, such as SYSVOLMUSIC, give the stream's current level.
            result = Integer.toString(volumeValue);
        }

        return new CharSequence[] { result };
    }

    @Override
    public UpdateMode getUpdateMode(String id) {
        return UpdateMode.VOLUME_DATA;
    }
}

/*
 * Exposes 24 network traffic counters as text variables, each identifier naming one DataInfo
 * reading and the form it is shown in. getSequences takes the DataInfo held by the text context
 * and picks the getter that matches the identifier. Byte counts can be shrunk with getKB or getMB,
 * and the number is returned as a single plain string with no unit appended. All identifiers share
 * the data update mode, and isAvailable returns true for each of them.
 */
package de.sellerix.minimaltext.textvariables.sys;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.systemvars.DataInfo;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class DataUsageTextVariable extends TextVariableBase {

	/**
	 * In getSequences the letter after SYSDU picks the Mobile, Other or Total getters, and the
	 * next letter, R or T, picks Rx or Tx. The suffixes B, KB, MB and P pick raw bytes, getKB,
	 * getMB or the packet count.
	 */
	public static final String SYSDUTRKB = "SYSDUTRKB";
	public static final String SYSDUTRMB = "SYSDUTRMB";
	public static final String SYSDUTRB = "SYSDUTRB";
	public static final String SYSDUTRP = "SYSDUTRP";
	public static final String SYSDUTTKB = "SYSDUTTKB";
	public static final String SYSDUTTMB = "SYSDUTTMB";
	public static final String SYSDUTTB = "SYSDUTTB";
	public static final String SYSDUTTP = "SYSDUTTP";
	public static final String SYSDUMRKB = "SYSDUMRKB";
	public static final String SYSDUMRMB = "SYSDUMRMB";
	public static final String SYSDUMRB = "SYSDUMRB";
	public static final String SYSDUMRP = "SYSDUMRP";
	public static final String SYSDUMTKB = "SYSDUMTKB";
	public static final String SYSDUMTMB = "SYSDUMTMB";
	public static final String SYSDUMTB = "SYSDUMTB";
	public static final String SYSDUMTP = "SYSDUMTP";
	public static final String SYSDUORKB = "SYSDUORKB";
	public static final String SYSDUORMB = "SYSDUORMB";
	public static final String SYSDUORB = "SYSDUORB";
	public static final String SYSDUORP = "SYSDUORP";
	public static final String SYSDUOTKB = "SYSDUOTKB";
	public static final String SYSDUOTMB = "SYSDUOTMB";
	public static final String SYSDUOTB = "SYSDUOTB";
	public static final String SYSDUOTP = "SYSDUOTP";

	/**
	 * Integer division drops the remainder, so 1,500,000 bytes gives 1464. getMB divides that
	 * again and gives 1, so any count under 1024 KB shows as 0 in the MB form.
	 */
	private long getKB(long bytes) {
		return bytes / 1024;
	}

	private long getMB(long bytes) {
		return getKB(bytes) / 1024;
	}

	@Override
	public int getGroupNameResourceId() {
		return R.string.tv_sysdu_groupname;
	}

	@Override
	public TextVariableIdentifier[] getIdentifier() {
		// Builds a new array on each call. Entries run in Mobile, Other, Total order, each as
		// bytes, KB, MB and packets, with Rx listed before Tx.
		return new TextVariableIdentifier[] {
				new TextVariableIdentifier(SYSDUMRB,
						R.string.tv_sysdumrb_name, R.string.tv_sysdumrb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUMTB,
						R.string.tv_sysdumtb_name, R.string.tv_sysdumtb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUMRKB,
						R.string.tv_sysdumrkb_name, R.string.tv_sysdumrkb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUMTKB,
						R.string.tv_sysdumtkb_name, R.string.tv_sysdumtkb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUMRMB,
						R.string.tv_sysdumrmb_name, R.string.tv_sysdumrmb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUMTMB,
						R.string.tv_sysdumtmb_name, R.string.tv_sysdumtmb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUMRP,
						R.string.tv_sysdumrp_name, R.string.tv_sysdumrp_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUMTP,
						R.string.tv_sysdumtp_name, R.string.tv_sysdumtp_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUORB,
						R.string.tv_sysduorb_name, R.string.tv_sysduorb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUOTB,
						R.string.tv_sysduotb_name, R.string.tv_sysduotb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUORKB,
						R.string.tv_sysduorkb_name, R.string.tv_sysduorkb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUOTKB,
						R.string.tv_sysduotkb_name, R.string.tv_sysduotkb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUORMB,
						R.string.tv_sysduormb_name, R.string.tv_sysduormb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUOTMB,
						R.string.tv_sysduotmb_name, R.string.tv_sysduotmb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUORP,
						R.string.tv_sysduorp_name, R.string.tv_sysduorp_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUOTP,
						R.string.tv_sysduotp_name, R.string.tv_sysduotp_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUTRB,
						R.string.tv_sysdutrb_name, R.string.tv_sysdutrb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUTTB,
						R.string.tv_sysduttb_name, R.string.tv_sysduttb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUTRKB,
						R.string.tv_sysdutrkb_name, R.string.tv_sysdutrkb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUTTKB,
						R.string.tv_sysduttkb_name, R.string.tv_sysduttkb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUTRMB,
						R.string.tv_sysdutrmb_name, R.string.tv_sysdutrmb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUTTMB,
						R.string.tv_sysduttmb_name, R.string.tv_sysduttmb_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUTRP,
						R.string.tv_sysdutrp_name, R.string.tv_sysdutrp_desc,
						R.string.tv_group_sys),
				new TextVariableIdentifier(SYSDUTTP,
						R.string.tv_sysduttp_name, R.string.tv_sysduttp_desc,
						R.string.tv_group_sys) };
	}

	@Override
	public CharSequence[] getSequences(Context context,
			MinimalTextSettings settings, ITextContext textContext,
			String identifierString) {
		// Without DataInfo no text is produced at all. An identifier that matches no branch
		// instead falls through and shows "0".
		if (textContext.getDataInfo() == null)
			return new CharSequence[0];

		long result = 0;

		DataInfo dataInfo = textContext.getDataInfo();

		// At most one branch matches per identifier. The KB and MB branches call the same byte
		// getters as the raw branches, so the three forms of one counter agree apart from
		// truncation.
		if (SYSDUMRB.equals(identifierString)) {
			result = dataInfo.getMobileRxBytes();
		} else if (SYSDUMTB.equals(identifierString)) {
			result = dataInfo.getMobileTxBytes();
		} else if (SYSDUMRP.equals(identifierString)) {
			result = dataInfo.getMobileRxPackets();
		} else if (SYSDUMTP.equals(identifierString)) {
			result = dataInfo.getMobileTxPackets();
		} else if (SYSDUMRKB.equals(identifierString)) {
			result = getKB(dataInfo.getMobileRxBytes());
		} else if (SYSDUMTKB.equals(identifierString)) {
			result = getKB(dataInfo.getMobileTxBytes());
		} else if (SYSDUMRMB.equals(identifierString)) {
			result = getMB(dataInfo.getMobileRxBytes());
		} else if (SYSDUMTMB.equals(identifierString)) {
			result = getMB(dataInfo.getMobileTxBytes());
		} else if (SYSDUORB.equals(identifierString)) {
			result = dataInfo.getOtherRxBytes();
		} else if (SYSDUOTB.equals(identifierString)) {
			result = dataInfo.getOtherTxBytes();
		} else if (SYSDUORP.equals(identifierString)) {
			result = dataInfo.getOtherRxPackets();
		} else if (SYSDUOTP.equals(identifierString)) {
			result = dataInfo.getOtherTxPackets();
		} else if (SYSDUORKB.equals(identifierString)) {
			result = getKB(dataInfo.getOtherRxBytes());
		} else if (SYSDUOTKB.equals(identifierString)) {
			result = getKB(dataInfo.getOtherTxBytes());
		} else if (SYSDUORMB.equals(identifierString)) {
			result = getMB(dataInfo.getOtherRxBytes());
		} else if (SYSDUOTMB.equals(identifierString)) {
			result = getMB(dataInfo.getOtherTxBytes());
		} else if (SYSDUTRB.equals(identifierString)) {
			result = dataInfo.getTotalRxBytes();
		} else if (SYSDUTTB.equals(identifierString)) {
			result = dataInfo.getTotalTxBytes();
		} else if (SYSDUTRP.equals(identifierString)) {
			result = dataInfo.getTotalRxPackets();
		} else if (SYSDUTTP.equals(identifierString)) {
			result = dataInfo.getTotalTxPackets();
		} else if (SYSDUTRKB.equals(identifierString)) {
			result = getKB(dataInfo.getTotalRxBytes());
		} else if (SYSDUTTKB.equals(identifierString)) {
			result = getKB(dataInfo.getTotalTxBytes());
		} else if (SYSDUTRMB.equals(identifierString)) {
			result = getMB(dataInfo.getTotalRxBytes());
		} else if (SYSDUTTMB.equals(identifierString)) {
			result = getMB(dataInfo.getTotalTxBytes());
		}

		// The long is printed as is, with no unit or digit grouping. A counter of 1,500,000 bytes
		// shows as "1500000" in the B form, "1464" in KB and "1" in MB.
		return new CharSequence[] { Long.toString(result) };
	}

	@Override
	public UpdateMode getUpdateMode(String identifierString) {
		// Every identifier this class lists uses this one mode, whichever counter it shows.
		return UpdateMode.SYSTEM_VARS_DATA;
	}

    @Override
    public boolean isAvailable(Context context, String identifier) {
        return true;
    }
}

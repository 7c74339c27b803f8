/*
 * Shows total or available memory, taken from the text context's MemoryInfo, as a whole number
 * with an optional "MB" suffix. getSequences chooses the reading from the identifier's prefix and
 * the unit from its suffix. Each identifier uses the memory update mode and is reported as always
 * available.
 */
package de.sellerix.minimaltext.textvariables.sys;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.systemvars.MemoryInfo;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class RAMTextVariable extends TextVariableBase {
	public static final String SYSRF = "SYSRF";
	public static final String SYSRFWU = "SYSRFWU";
	public static final String SYSRT = "SYSRT";
	public static final String SYSRTWU = "SYSRTWU";

	@Override
	public int getGroupNameResourceId() {
		return R.string.tv_sysr_groupname;
	}

	@Override
	public TextVariableIdentifier[] getIdentifier() {
		return new TextVariableIdentifier[] {
				new TextVariableIdentifier(SYSRT, R.string.tv_sysrt_name,
						R.string.tv_sysrt_desc, R.string.tv_group_sys),
				new TextVariableIdentifier(SYSRTWU, R.string.tv_sysrtwu_name,
						R.string.tv_sysrtwu_desc, R.string.tv_group_sys),
				new TextVariableIdentifier(SYSRF, R.string.tv_sysrf_name,
						R.string.tv_sysrf_desc, R.string.tv_group_sys),
				new TextVariableIdentifier(SYSRFWU, R.string.tv_sysrfwu_name,
						R.string.tv_sysrfwu_desc, R.string.tv_group_sys) };
	}

	@Override
	public CharSequence[] getSequences(Context context,
			MinimalTextSettings settings, ITextContext textContext,
			String identifierString) {
		MemoryInfo memoryInfo = textContext.getMemoryInfo();
		// Identifiers starting with SYSRF, including SYSRFWU, read available memory, and all
		// others read total memory. The reading is divided by 1024 with truncation, so 2,097,152
		// gives 2048 and is shown as "2048MB".
		long value = (identifierString.startsWith("SYSRF") ? memoryInfo
				.getAvailableMemory() : memoryInfo.getTotalMemory()) / 1024;
		String unit = "MB";
		// A WU suffix drops the unit, so SYSRTWU with that same reading shows "2048".
		if (identifierString.endsWith("WU"))
			unit = "";
		return new CharSequence[] { Long.toString(value) + unit };
	}

	@Override
	public UpdateMode getUpdateMode(String identifierString) {
		return UpdateMode.SYSTEM_VARS_MEM;
	}

    @Override
    public boolean isAvailable(Context context, String identifier) {
        return true;
    }
}

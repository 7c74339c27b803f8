/*
 * Renders CPU usage as a whole number, with or without a percent sign. getSequences reads the
 * usage from the text context's CpuInfo and scales it by 100. getUpdateMode ties both identifiers
 * to the CPU refresh mode, and isAvailable reports them available unconditionally.
 */
package de.sellerix.minimaltext.textvariables.sys;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

public class CpuUsageTextVariable extends TextVariableBase {
	public static final String SYSCPUU = "SYSCPUU";
	public static final String SYSCPUUWU = "SYSCPUUWU";
	
	@Override
	public int getGroupNameResourceId() {
		return R.string.tv_syscpu_groupname;
	}

	@Override
	public TextVariableIdentifier[] getIdentifier() {
		return new TextVariableIdentifier[] {
		    new TextVariableIdentifier(SYSCPUU, R.string.tv_syscpuu_name, R.string.tv_syscpuu_desc, R.string.tv_group_sys),
		    new TextVariableIdentifier(SYSCPUUWU, R.string.tv_syscpuuwu_name, R.string.tv_syscpuuwu_desc, R.string.tv_group_sys)
		};
	}

	@Override
	public CharSequence[] getSequences(Context context,
			MinimalTextSettings settings, ITextContext textContext,
			String identifierString) {
		// A missing CpuInfo shows as 0. The int cast truncates, so a usage of 0.456 becomes 45.6
		// and then "45%" for SYSCPUU. Any other identifier, such as SYSCPUUWU, gives "45" with no
		// unit.
		float value = 0;
		if(textContext.getCpuInfo() != null)
			value = textContext.getCpuInfo().getUsage();
		String unit = SYSCPUU.equals(identifierString) ? "%" : "";
		
		return new CharSequence[] { Integer.toString((int)(value * 100)) + unit };
	}

	@Override
	public UpdateMode getUpdateMode(String identifierString) {
		return UpdateMode.SYSTEM_VARS_CPU;
	}

    @Override
    public boolean isAvailable(Context context, String identifier) {
        return true;
    }
}

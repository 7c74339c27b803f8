package de.sellerix.common.releasehistory;

import java.util.List;

/**
 * One entry of the release history: a version code and the list of its changes.
 */
public class VersionDefinition {

	private String code;
	private List<String> changes;
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public List<String> getChanges() {
		return changes;
	}
	
	public void setChanges(List<String> changes) {
		this.changes = changes;
	}
}

/*
 * Pairs a variable id string with Android string resource ids for its name, description and group.
 * getName and getGroupName resolve the name and group through the context's resources.
 * TextVariableBase.getIdentifier(String) finds an identifier by comparing this id, and every field
 * can be changed through setters.
 */
package de.sellerix.minimaltext.textvariables;

import android.content.Context;

public class TextVariableIdentifier {
	private String id;
	private int nameResourceId;
	private int descResourceId;
	private int groupResourceId;
	
	public TextVariableIdentifier(String id, int nameResourceId, int descResourceId, int groupResourceId) {
		this.id = id;
		this.nameResourceId = nameResourceId;
		this.descResourceId = descResourceId;
		this.groupResourceId = groupResourceId;
	}

	public int getDescriptionResourceId() {
		return descResourceId;
	}

	public String getGroupName(Context context) {
		// Resources.getString throws Resources.NotFoundException when the resource id does not
		// exist.
		return context.getResources().getString(groupResourceId);
	}

	public int getGroupResourceId() {
		return groupResourceId;
	}

	public String getId() {
		return id;
	}

	public String getName(Context context) {
		return context.getResources().getString(nameResourceId);
	}
	
	public int getNameResourceId() {
		return nameResourceId;
	}

	public void setDescriptionResourceId(int descResourceId) {
		this.descResourceId = descResourceId;
	}

	public void setGroupResourceId(int groupResourceId) {
		this.groupResourceId = groupResourceId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNameResourceId(int nameResourceId) {
		this.nameResourceId = nameResourceId;
	}


}

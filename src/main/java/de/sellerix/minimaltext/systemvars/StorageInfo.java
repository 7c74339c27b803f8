package de.sellerix.minimaltext.systemvars;

import java.io.Serializable;

/**
 * Total and free space of one storage in MB, as filled by SystemInfo.readStorageInfo. A storage
 * that could not be read keeps 0 for both.
 */
public class StorageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long freeMb = 0;
	private long totalMb = 0;

	public StorageInfo() {
	}

	public long getFreeMb() {
		return freeMb;
	}

	public long getTotalMb() {
		return totalMb;
	}

	public void setFreeMb(long freeMb) {
		this.freeMb = freeMb;
	}

	public void setTotalMb(long totalMb) {
		this.totalMb = totalMb;
	}

}

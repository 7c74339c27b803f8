/*
 * Mutable set of memory figures, filled one by one through setters; SystemInfo.readMemoryInfo
 * fills it from /proc/meminfo values in kB. Fields that are never set stay zero. Available memory
 * is free plus buffers plus cached, and used memory is total minus that.
 */
package de.sellerix.minimaltext.systemvars;

import java.io.Serializable;

public class MemoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long free = 0;
	private long total = 0;

	private long slab = 0;
	private long pageTables = 0;
	private long buffers = 0;
	private long inactive = 0;
	private long pss = 0;
	private long other = 0;
	private long unknown = 0;

	private long cached = 0;

	public MemoryInfo() {
	}

	/**
	 * For example, 2000000 total, 300000 free, 100000 buffers and 600000 cached give 1000000
	 * available and 1000000 used.
	 */
	public long getAvailableMemory() {
		return free + buffers + cached;
	}

	/**
	 * Sums the remaining categories; none of them feed into available or used memory.
	 */
	public long getRest() {
		return slab + pageTables + inactive + pss + other + unknown;
	}

	public long getTotalMemory() {
		return total;
	}

	public long getUsedMemory() {
		return getTotalMemory() - getAvailableMemory();
	}

	public void setBuffers(long buffers) {
		this.buffers = buffers;
	}

	public void setCached(long cached) {
		this.cached = cached;
	}

	public void setFree(long free) {
		this.free = free;
	}

	public void setInactive(long inactive) {
		this.inactive = inactive;
	}

	public void setOther(long other) {
		this.other = other;
	}

	public void setPageTables(long pageTables) {
		this.pageTables = pageTables;
	}

	public void setPss(long pss) {
		this.pss = pss;
	}

	public void setSlab(long slab) {
		this.slab = slab;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public void setUnknown(long unknown) {
		this.unknown = unknown;
	}

}

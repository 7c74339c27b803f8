/*
 * Snapshot of received and transmitted byte and packet counters, each kept as a total and a mobile
 * share; the "other" getters derive the non-mobile part by subtraction. The fields are set only by
 * the constructors, and the class is Serializable so SystemVarPersistence can store it. Equality
 * and hashing both use all eight counters.
 */
package de.sellerix.minimaltext.systemvars;

import java.io.Serializable;

public class DataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long totalRxBytes;
	private long totalTxBytes;

	private long mobileRxBytes;
	private long mobileTxBytes;

	private long totalRxPackets;
	private long totalTxPackets;

	private long mobileRxPackets;
	private long mobileTxPackets;
	
	/**
	 * All counters start at zero; SystemVarPersistence uses this as the fallback when nothing is
	 * stored.
	 */
	public DataInfo() {
		totalRxBytes = 0;
		totalTxBytes = 0;
		mobileRxBytes = 0;
		mobileTxBytes = 0;
		totalRxPackets = 0;
		totalTxPackets = 0;
		mobileRxPackets = 0;
		mobileTxPackets = 0;
	}

	public DataInfo(long totalRxBytes, long totalTxBytes, long mobileRxBytes,
			long mobileTxBytes, long totalRxPackets, long totalTxPackets,
			long mobileRxPackets, long mobileTxPackets) {
		super();
		this.totalRxBytes = totalRxBytes;
		this.totalTxBytes = totalTxBytes;
		this.mobileRxBytes = mobileRxBytes;
		this.mobileTxBytes = mobileTxBytes;
		this.totalRxPackets = totalRxPackets;
		this.totalTxPackets = totalTxPackets;
		this.mobileRxPackets = mobileRxPackets;
		this.mobileTxPackets = mobileTxPackets;
	}

	/**
	 * Two snapshots are equal only when all eight counters match; hashCode reads the same fields,
	 * so equal objects hash equally.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		
		if(!(o instanceof DataInfo)) {
			return false;
		}
		
		DataInfo other = (DataInfo)o;
		return 
				other.totalRxBytes == totalRxBytes
				&& other.totalTxBytes == totalTxBytes
				&& other.mobileRxBytes == mobileRxBytes
				&& other.mobileTxBytes == mobileTxBytes
				&& other.totalRxPackets == totalRxPackets
				&& other.totalTxPackets == totalTxPackets
				&& other.mobileRxPackets == mobileRxPackets
				&& other.mobileTxPackets == mobileTxPackets;
	}

	public long getMobileRxBytes() {
		return mobileRxBytes;
	}

	public long getMobileRxPackets() {
		return mobileRxPackets;
	}

	public long getMobileTxBytes() {
		return mobileTxBytes;
	}

	public long getMobileTxPackets() {
		return mobileTxPackets;
	}

	/**
	 * Non-mobile traffic is total minus mobile. For example, 5000 total and 1200 mobile received
	 * bytes give 3800. Nothing here keeps mobile below total, so the result goes negative if it is
	 * not.
	 */
	public long getOtherRxBytes() {
		return totalRxBytes - mobileRxBytes;
	}
	
	public long getOtherRxPackets() {
		return totalRxPackets - mobileRxPackets;
	}
	
	public long getOtherTxBytes() {
		return totalTxBytes - mobileTxBytes;
	}
	
	public long getOtherTxPackets() {
		return totalTxPackets - mobileTxPackets;
	}
	
	public long getTotalRxBytes() {
		return totalRxBytes;
	}

	public long getTotalRxPackets() {
		return totalRxPackets;
	}

	public long getTotalTxBytes() {
		return totalTxBytes;
	}

	public long getTotalTxPackets() {
		return totalTxPackets;
	}

	/**
	 * ORs together the Long hash of each counter. These are the same eight fields that equals
	 * compares.
	 */
	@Override
	public int hashCode() {
		int result = 0;
		result |= Long.valueOf(totalRxBytes).hashCode();
		result |= Long.valueOf(totalTxBytes).hashCode();
		result |= Long.valueOf(mobileRxBytes).hashCode();
		result |= Long.valueOf(mobileTxBytes).hashCode();
		result |= Long.valueOf(totalRxPackets).hashCode();
		result |= Long.valueOf(totalTxPackets).hashCode();
		result |= Long.valueOf(mobileRxPackets).hashCode();
		result |= Long.valueOf(mobileTxPackets).hashCode();
		return result;
	}

}

/*
 * Serializable value holding one CPU usage figure, the busy fraction that SystemInfo.readCpuInfo
 * computes.
 */
package de.sellerix.minimaltext.systemvars;

import java.io.Serializable;

public class CPUInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private float usage;

	public CPUInfo(float usage) {
		super();
		this.usage = usage;
	}

	public float getUsage() {
		return usage;
	}
	
}

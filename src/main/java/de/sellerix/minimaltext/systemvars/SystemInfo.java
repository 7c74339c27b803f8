/*
 * Static helpers that sample system state: mount points from the output of df, CPU usage from two
 * reads of /proc/stat a short sleep apart, memory figures from /proc/meminfo, and storage sizes
 * via StatFs. Each call returns a new object. The memory and storage readers return an empty
 * object when their source is missing, while readCpuInfo lets IOException escape.
 */
package de.sellerix.minimaltext.systemvars;

import android.os.StatFs;

import de.sellerix.common.logging.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SystemInfo {
	private static final String MEM_FILE = "/proc/meminfo";
	private static final String FILE_STAT = "/proc/stat";

	/**
	 * Captures the field name and its numeric value from lines such as "Cached:   123456 kB".
	 */
	private static Pattern cmMemoryInfoPattern = Pattern
			.compile("^([^:]+):\\s*(\\d+)\\s*kB$");
	
	/**
	 * Collects each distinct token starting with "/" from the mount-point column of df output.
	 * When the header has a "Mounted on" column, the sixth token of each row is used; otherwise
	 * the first is used. On failure the stack trace is printed and the entries gathered so far are
	 * returned.
	 */
	public static HashSet<String> getKnownFileSystemMountingPoints() {
		HashSet<String> result = new HashSet<String>();
		Process pr;
		BufferedReader in = null;
		try {
			pr = Runtime.getRuntime().exec("df");
			in = new BufferedReader(new InputStreamReader(pr.getInputStream()));
			String line;
			int mountingPointColIndex = 0;
			boolean isFirstLine = true;
			while ((line = in.readLine()) != null) {
				if (isFirstLine) {
					if (line.toLowerCase().contains("mounted on")) {
						// header has a "Mounted on" column => mounting point is the sixth token
						mountingPointColIndex = 5;
					}
					isFirstLine = false;
				} else {
					if (line.toLowerCase().contains("permission denied")) {
						continue;
					}
					StringTokenizer st = new StringTokenizer(line, " ");
					String mountingPointToken = st.nextToken();
					int tokenCounter = 0;
					while (tokenCounter != mountingPointColIndex
							&& st.hasMoreTokens()) {
						tokenCounter++;
						mountingPointToken = st.nextToken();
					}
					if (mountingPointToken != null && mountingPointToken.startsWith("/") && !result.contains(mountingPointToken)) {
							result.add(mountingPointToken);
					}
				}
			}

		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
     * Reads system's CPU info.
     *
     * @return system CPU info.
     * @throws java.io.IOException if cpuInfo file cannot be found or read.
     */
    public static CPUInfo readCpuInfo() throws IOException
    {
    	RandomAccessFile reader = new RandomAccessFile(FILE_STAT, "r");
    	
    	// The first line of /proc/stat is the aggregate "cpu" line, with two spaces after the
    	// label. split(" ") therefore puts an empty string at index 1, and the user, nice, system,
    	// idle, iowait, irq and softirq counters at indexes 2 through 8.
    	String[] firstCpuInfo = reader.readLine().split(" ");
    	long user = Long.parseLong(firstCpuInfo[2]);
    	long nice = Long.parseLong(firstCpuInfo[3]);
    	long system = Long.parseLong(firstCpuInfo[4]);
    	long idle = Long.parseLong(firstCpuInfo[5]);
    	long ioWait = Long.parseLong(firstCpuInfo[6]);
    	long irq = Long.parseLong(firstCpuInfo[7]);
    	long softIrq = Long.parseLong(firstCpuInfo[8]);
    	
    	// Busy time sums every counter except idle, which is kept apart for the denominator.
    	long cpuTotal1 = user + nice + system + ioWait + irq + softIrq;
    	
    	try {
    		Thread.sleep(360);
    	} catch (Exception e) {}
    	
    	// Seeking back and reading again gives fresh values, since /proc content is generated anew
    	// on each read.
    	reader.seek(0);
    	String secondCpuInfoLine = reader.readLine();
    	reader.close();
    	String[] secondCpuInfo = secondCpuInfoLine.split(" ");
    	long idle2 = Long.parseLong(secondCpuInfo[5]);
    	user = Long.parseLong(secondCpuInfo[2]);
    	nice = Long.parseLong(secondCpuInfo[3]);
    	system = Long.parseLong(secondCpuInfo[4]);
    	ioWait = Long.parseLong(secondCpuInfo[6]);
    	irq = Long.parseLong(secondCpuInfo[7]);
    	softIrq = Long.parseLong(secondCpuInfo[8]);
    	
    	long cpuTotal2 = user + nice + system + ioWait + irq + softIrq;
    	
    	// Usage is the busy delta over the total delta. For example, busy rising from 1000 to 1030
    	// and idle from 5000 to 5070 gives 30 / 100 = 0.3. If no ticks pass, the float division
    	// yields NaN.
    	float usage = (float) (cpuTotal2-cpuTotal1) / (float) ((cpuTotal2+idle2)-(cpuTotal1+idle));
    	
    	return new CPUInfo(usage);
    }

   	
	/**
	 * Reads /proc/meminfo line by line and routes names matched by cmMemoryInfoPattern to the
	 * MemoryInfo setters, ignoring other names. MemTotal or MemFree found after the start of a
	 * line are handled first, by splitting on spaces and taking the second field.
	 */
	public static MemoryInfo readMemoryInfo() throws IOException {
		// total, free, slab, pagetable, buffers, cached (page cache)
		// and inactive are parsed

		FileReader frMem;
		try {
			frMem = new FileReader(MEM_FILE);
		} catch (java.io.FileNotFoundException e) {
			Log.e(SystemInfo.class.getSimpleName(),
					"Could not read /proc/meminfo", e);
			// A missing file gives an all-zero MemoryInfo rather than an exception.
			return new MemoryInfo();
		}

		BufferedReader brMem = new BufferedReader(frMem, 500);

		String aLine;

		MemoryInfo result = new MemoryInfo();

		try {
		while ((aLine = brMem.readLine()) != null) {

			// matches lines of the form "Name: value kB"
			Matcher cmMatcher = cmMemoryInfoPattern.matcher(aLine.toString());

			String aText = null;
			long aValue = 0;

			if (aLine.indexOf("MemTotal:") > 0) {
				Log.e(SystemInfo.class.getSimpleName(), "Error parsing memory info:\r\n" + aLine);
				// process it
				aLine = aLine.trim();

				String[] memTotalVals = aLine.split("[ ]+");
				aValue = Long.parseLong(memTotalVals[1]);
				result.setTotal(aValue);
			}
			else if (aLine.indexOf("MemFree:") > 0) {
				// process it
				Log.e(SystemInfo.class.getSimpleName(), "MemFree");
				aLine = aLine.trim();

				String[] memTotalVals = aLine.split("[ ]+");
				aValue = Long.parseLong(memTotalVals[1]);
				result.setFree(aValue);
			} else if (cmMatcher.matches()) {
				aText = cmMatcher.group(1);
				aValue = Long.parseLong(cmMatcher.group(2));

				if ("MemTotal".equals(aText)) {
					result.setTotal(aValue);
				} else if ("MemFree".equals(aText)) {
					result.setFree(aValue);
				} else if ("Slab".equals(aText)) {
					result.setSlab(aValue);
				} else if ("PageTables".equals(aText)) {
					result.setPageTables(aValue);
				} else if ("Buffers".equals(aText)) {
					result.setBuffers(aValue);
				} else if ("Inactive".equals(aText)) {
					result.setInactive(aValue);
				} else if ("Cached".equals(aText)) {
					result.setCached(aValue);
				}
			}
		}

		} finally {
			brMem.close();
		}

		return result;
	}

	public static StorageInfo readStorageInfo(String mountingPath) {
		if(!new File(mountingPath).exists()) {
			return new StorageInfo();
		}
		
		try {
			StatFs statFS = new StatFs(mountingPath);

			// Casting to long before multiplying keeps the byte count from overflowing int. For
			// example, 4096-byte blocks times 2000000 blocks is 8192000000 bytes, and dividing by
			// 1048576 gives 7812 MB.
			long totalMB = (((long) statFS.getBlockSize()) * ((long) statFS
					.getBlockCount())) / (1024 * 1024);
			long freeMB = (((long) statFS.getBlockSize()) * ((long) statFS
					.getFreeBlocks())) / (1024 * 1024);

			StorageInfo result = new StorageInfo();
			result.setTotalMb(totalMB);
			result.setFreeMb(freeMB);

			return result;
		}
		catch(Exception ex) {
			Log.e(SystemInfo.class, "Error getting StatFS", ex);
			return new StorageInfo();
		}
	}
}

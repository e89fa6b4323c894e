/*
 * Pairs a thread name with its CPU time; compareTo orders by CPU time only, so a sort puts the
 * lowest first.
 */
package com.cisco.dcbu.lib.util;

public class ThreadInfo implements Comparable<ThreadInfo> {
	String name;
	Long cpuTime;
	
	public ThreadInfo(String name, long cpuTime) {
		this.name = name;
		this.cpuTime = cpuTime;
	}

	public String getName() {
		return name;
	}

	public long getCpuTime() {
		return cpuTime;
	}

	@Override
	public int compareTo(ThreadInfo o) {
		return cpuTime.compareTo(o.cpuTime);
	}
}

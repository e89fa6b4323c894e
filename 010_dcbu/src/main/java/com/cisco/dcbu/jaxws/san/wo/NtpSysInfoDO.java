/*
 * Holds one snapshot of the NTP system values for XML transfer: leap indicator, stratum,
 * precision, root delay and dispersion, reference time, poll interval, peer id and clock. The
 * static OID array lists the SNMP objects for these values in the same order as the fields and
 * constructor parameters. The nested enum turns the numeric leap code into a constant, and the
 * other values are kept as given.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NtpSysGroup")
@XmlAccessorType(XmlAccessType.FIELD)

public class NtpSysInfoDO implements Serializable {
	/**
	 * Nine entries, one per field below and in field order. Each takes an extra 0 argument, which
	 * the table column OIDs in NtpPeerInfoDO do not. The array is XmlTransient, so it is never
	 * marshalled.
	 */
	@XmlTransient 
	public static SnmpOID[] OID = {	
		new SnmpOID(MibNode.get("cntpSysLeap"		).getOid(), 0),
		new SnmpOID(MibNode.get("cntpSysStratum"	).getOid(), 0),
		new SnmpOID(MibNode.get("cntpSysPrecision"	).getOid(), 0),
		new SnmpOID(MibNode.get("cntpSysRootDelay"		).getOid(), 0),
		new SnmpOID(MibNode.get("cntpSysRootDispersion"	).getOid(), 0),
		new SnmpOID(MibNode.get("cntpSysRefTime"		).getOid(), 0),
		new SnmpOID(MibNode.get("cntpSysPoll"		).getOid(), 0),
		new SnmpOID(MibNode.get("cntpSysPeer"		).getOid(), 0),
		new SnmpOID(MibNode.get("cntpSysClock"		).getOid(), 0),
	};

	/**
	 * Four leap-indicator codes, 0 to 3, each with a readable description.
	 */
	@XmlType(name = "NtpLeapIndicator")
	public enum NtpLeapIndicator implements Serializable {
		NOWARNING(0, "no warning"),
		ADDSECOND(1, "last minute has 61 seconds"),
		SUBTRACTSECOND(2, "last minute has 59 seconds"),
		ALARM(3, "alarm conditition (clock not synchronized)"),
		;
			
		int value;
		String description;
	
		NtpLeapIndicator(int val, String desc) {
			value = val;
			description = desc;
		}

		public int getValue() {
			return value;
		}

		public String getDescription() {
			return description;
		}

		/**
		 * Linear search by code. Any unmatched code, for example 5, returns NOWARNING, so an
		 * out-of-range value reads as "no warning" rather than failing.
		 */
		public static NtpLeapIndicator valueOf(int val) {
			NtpLeapIndicator[] types = NtpLeapIndicator.values();
			for (NtpLeapIndicator e : types) {
				if (e.value == val) 
					return e;				
			}
			
			return NOWARNING;
		}
	}
	
	protected NtpLeapIndicator leap;
	protected int stratum;
	protected int precision;
	/**
	 * Delay, dispersion, reference time and clock are stored as strings exactly as the caller
	 * supplies them; nothing here parses or formats them.
	 */
	protected String rootDelay;
	protected String rootDispersion;
	protected String refTime;
	/**
	 * Copied as given, with no unit conversion; only the name says seconds.
	 */
	protected int pollIntervalInSecs;
	/**
	 * Set directly by the constructor or setPeerId; nothing here checks that it matches a
	 * NtpPeerInfoDO id.
	 */
	protected int peerId;
	protected String clock;
	
	public NtpSysInfoDO() {
	
	}

	public NtpSysInfoDO(NtpLeapIndicator leap, int stratum, int precision,
			String rootDelay, String rootDispersion, String refTime,
			int pollIntervalInSecs, int peerId, String clock) {

		this.leap = leap;
		this.stratum = stratum;
		this.precision = precision;
		this.rootDelay = rootDelay;
		this.rootDispersion = rootDispersion;
		this.refTime = refTime;
		this.pollIntervalInSecs = pollIntervalInSecs;
		this.peerId = peerId;
		this.clock = clock;
	}

	public NtpLeapIndicator getLeap() {
		return leap;
	}

	public void setLeap(NtpLeapIndicator leap) {
		this.leap = leap;
	}

	public int getStratum() {
		return stratum;
	}

	public void setStratum(int stratum) {
		this.stratum = stratum;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public String getRootDelay() {
		return rootDelay;
	}

	public void setRootDelay(String rootDelay) {
		this.rootDelay = rootDelay;
	}

	public String getRootDispersion() {
		return rootDispersion;
	}

	public void setRootDispersion(String rootDispersion) {
		this.rootDispersion = rootDispersion;
	}

	public String getRefTime() {
		return refTime;
	}

	public void setRefTime(String refTime) {
		this.refTime = refTime;
	}

	public int getPollIntervalInSecs() {
		return pollIntervalInSecs;
	}

	public void setPollIntervalInSecs(int pollIntervalInSecs) {
		this.pollIntervalInSecs = pollIntervalInSecs;
	}

	public int getPeerId() {
		return peerId;
	}

	public void setPeerId(int peerId) {
		this.peerId = peerId;
	}

	public String getClock() {
		return clock;
	}

	public void setClock(String clock) {
		this.clock = clock;
	}
}

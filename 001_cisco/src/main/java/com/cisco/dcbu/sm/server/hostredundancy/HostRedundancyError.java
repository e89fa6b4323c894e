/*
 * Describes one host redundancy finding: the logical server, host enclosure and storage enclosure
 * it concerns, an error id, a severity and when it was first seen. The error id indexes two
 * parallel arrays that give the message and the suggested fix, read through getErrorString and
 * getFixString. Both fall back to a fixed text for ids outside the arrays. Equality and hashing
 * use only the server id and the two enclosure ids, so a set keeps one error per such combination
 * whatever its error id or severity.
 */
package com.cisco.dcbu.sm.server.hostredundancy;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Container class used to hold information to describe a host redundancy error.
 */
public class HostRedundancyError implements Serializable {

	//errors
	public static final int UNKNOWN = 0;
	/**
	 * Error ids 0 to 11 are used directly as array positions. Ids 7 to 9 are the no-path forms of
	 * ids 2 to 4.
	 */
	public static final int SINGLE_PATH = 1;
	public static final int ZONED_TO_DOWN_STORAGE = 2;
	public static final int ZONED_TO_DOWN_HOST_HBA = 3;
	public static final int ZONED_TO_MISMATCH_VSAN_STORAGE = 4;
	public static final int STORAGE_ONLY_IN_ONE_OF_HOSTS_ZONED_PATHS = 5;
	public static final int ZONED_TO_VCENTER_MISSING_STORAGE = 6;
	public static final int NP_ZONED_TO_DOWN_STORAGE = 7;
	public static final int NP_ZONED_TO_DOWN_HOST_HBA = 8;
	public static final int NP_ZONED_TO_MISMATCH_VSAN_STORAGE = 9;
	public static final int MISMATCH_LUNS = 10;
	public static final int NON_REDUNDANT_SWITCH_LINECARD = 11;
	
	//non storage case
	public static final long NON_STORAGE_ENCLOSURE_EVENT = -1;
	
	//severity
	public static final int WARNING = 0;
	/**
	 * Severity values are stored as given; the constructor does not check them against these two.
	 */
	public static final int SEVERE = 1;

	//error suggested fix strings
	public static final String NO_ZONE_REDUNDANCY_FIX = " Add other host ports to the zoning configuration similiar to the existing zoned port";
	public static final String ZONED_TO_DOWN_STORAGE_FIX = " Bring the storage port back online, either by enabling the port or fixing any conflict.";
	public static final String ZONED_TO_DOWN_HOST_HBA_FIX = " Bring the host port back online, either by enabling the port or fixing any conflict.";
	public static final String ZONED_TO_MISMATCH_VSAN_STORAGE_FIX = " Fix the VSAN segmentation or reassign the VSAN for the storage port to be the same as the host port";
	public static final String ZONED_TO_VCENTER_MISSING_STORAGE_FIX = " Add zoning for the storage configured in VCenter into the active zone database.";
	public static final String STORAGE_ONLY_IN_ONE_OF_HOSTS_ZONED_PATHS_FIX = " Add zoning of a second port for the storage enclosure to the host ports into the active zoning database.";
	public static final String MISMATCHED_LUNS_FIX = "Changed the storage LUN masking to expose the same LUNs thru both storage ports that the host is zoned to";
	public static final String NON_REDUNDANT_SWITCH_FIX = "Move one of the host port connections to another switch or linecard.";
	/**
	 * This is null, so getFixString(UNKNOWN) returns null rather than the fallback text, which is
	 * used only for ids outside the array.
	 */
	public static final String UNKNOWN_FIX = null;
	
	//error strings
	public static final String NO_ZONE_REDUNDANCY_STR = " Host enclosure only has one port zoned.";
	public static final String ZONED_TO_DOWN_STORAGE_STR = " Host enclosure port zoned to down storage port.";
	public static final String ZONED_TO_DOWN_HOST_HBA_STR = " Host enclosure port down.";
	public static final String ZONED_TO_MISMATCH_VSAN_STORAGE_STR = " Host enclosure port(s) zoned to storage in different or segmented VSANs.";
	public static final String STORAGE_ONLY_IN_ONE_OF_HOSTS_ZONED_PATHS_STR = " Storage enclosure only has one zoned port to the host.";
	public static final String ZONED_TO_VCENTER_MISSING_STORAGE_STR = " Host has storage configured in VCenter but not in active zones.";
	public static final String NP_ZONED_TO_DOWN_STORAGE_STR = "Severe - Host has no path to storage: Host enclosure port zoned to down storage port.";
	public static final String NP_ZONED_TO_DOWN_HOST_HBA_STR = "Severe - Host has no path to storage: Host enclosure port down.";
	public static final String NP_ZONED_TO_MISMATCH_VSAN_STORAGE_STR = "Severe - Host has no path to storage: Host enclosure port(s) zoned to storage in different or segmented vsans.";
	public static final String MISMATCHED_LUNS_STR = "Host paths do not have the same LUNs exposed on each path";
	public static final String NON_REDUNDANT_SWITCH_STR = "Host is connected to same linecard/switch. Single point of failure";
	public static final String UNKNOWN_STR = " Other reason.";

	//maping must match above
	public static final String[] ERROR_STR_TRANSLATION = new String[] {UNKNOWN_STR, NO_ZONE_REDUNDANCY_STR, ZONED_TO_DOWN_STORAGE_STR, ZONED_TO_DOWN_HOST_HBA_STR, ZONED_TO_MISMATCH_VSAN_STORAGE_STR,
			STORAGE_ONLY_IN_ONE_OF_HOSTS_ZONED_PATHS_STR, ZONED_TO_VCENTER_MISSING_STORAGE_STR, NP_ZONED_TO_DOWN_STORAGE_STR,
			NP_ZONED_TO_DOWN_HOST_HBA_STR, NP_ZONED_TO_MISMATCH_VSAN_STORAGE_STR, MISMATCHED_LUNS_STR, NON_REDUNDANT_SWITCH_STR};
		
	/**
	 * Ids 7 to 9 reuse the fixes of ids 2 to 4, so the no-path variants suggest the same remedy as
	 * their plain forms. Both arrays hold twelve entries.
	 */
	public static final String[] FIX_STR_TRANSLATION = new String[] {UNKNOWN_FIX, NO_ZONE_REDUNDANCY_FIX, ZONED_TO_DOWN_STORAGE_FIX, ZONED_TO_DOWN_HOST_HBA_FIX, 
		ZONED_TO_MISMATCH_VSAN_STORAGE_FIX,	STORAGE_ONLY_IN_ONE_OF_HOSTS_ZONED_PATHS_FIX, ZONED_TO_VCENTER_MISSING_STORAGE_FIX, 
		ZONED_TO_DOWN_STORAGE_FIX, ZONED_TO_DOWN_HOST_HBA_FIX, ZONED_TO_MISMATCH_VSAN_STORAGE_FIX, MISMATCHED_LUNS_FIX, NON_REDUNDANT_SWITCH_FIX};
	
	
	/**
	 * These fields are package-private, so code in the same package can read them directly as well
	 * as through the getters.
	 */
	int logical_server_id;
	String server_str;
	long host_enclosure_id;
	String host_enclosure_str;
	/**
	 * The constructor always overwrites this default. The value -1 remains only when the caller
	 * passes NON_STORAGE_ENCLOSURE_EVENT, and it still counts in equals and hashCode.
	 */
	long storage_enclosure_id = NON_STORAGE_ENCLOSURE_EVENT;
	String storage_enclosure_str;
	String storage_str;
	int error_id;
	Calendar first_seen;
	int severity;
	
	/**
	 * @param logicalServerId
	 * @param serverStr
	 * @param hostEnclosureId
	 * @param hostEnclosureStr
	 * @param storageEnclosureId
	 * @param storageEnclosureStr
	 * @param storageStr
	 * @param errorId
	 * @param firstSeen
	 * @param severity
	 */
	public HostRedundancyError(int logicalServerId, String serverStr,
			long hostEnclosureId, String hostEnclosureStr,
			long storageEnclosureId, String storageEnclosureStr,
			String storageStr, int errorId, Calendar firstSeen, int severity) {
		super();
		// Values are stored unchecked. An error id outside 0 to 11 is accepted here and only shows
		// up as the fallback text when translated.
		this.logical_server_id = logicalServerId;
		this.server_str = serverStr;
		this.host_enclosure_id = hostEnclosureId;
		this.host_enclosure_str = hostEnclosureStr;
		this.storage_enclosure_id = storageEnclosureId;
		this.storage_enclosure_str = storageEnclosureStr;
		this.storage_str = storageStr;
		this.error_id = errorId;
		this.first_seen = firstSeen;
		this.severity = severity;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Each long id is folded to an int by XOR of its two halves. Example: host 5, server 2 and
		// storage -1 give 31+5=36, then 36*31+2=1118; -1 folds to 0, so the result is
		// 1118*31=34658.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ (int) (host_enclosure_id ^ (host_enclosure_id >>> 32));
		result = prime * result + logical_server_id;
		result = prime * result
				+ (int) (storage_enclosure_id ^ (storage_enclosure_id >>> 32));
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HostRedundancyError other = (HostRedundancyError) obj;
		// Only these three ids are compared, matching hashCode. first_seen, error_id, severity and
		// the strings do not affect equality.
		if (host_enclosure_id != other.host_enclosure_id)
			return false;
		if (logical_server_id != other.logical_server_id)
			return false;
		if (storage_enclosure_id != other.storage_enclosure_id)
			return false;
		return true;
	}

	/**
	 * @return the logical_server_id
	 */
	public int getLogical_server_id() {
		return logical_server_id;
	}

	/**
	 * @return the host_enclosure_id
	 */
	public Long getHost_enclosure_id() {
		// The primitive field is boxed to Long on return.
		return host_enclosure_id;
	}

	/**
	 * @return the storage_enclosure_id
	 */
	public Long getStorage_enclosure_id() {
		return storage_enclosure_id;
	}

	/**
	 * @return the storage_str
	 */
	public String getStorage_str() {
		return storage_str;
	}

	/**
	 * @return the error_id
	 */
	public int getError_id() {
		return error_id;
	}

	/**
	 * @return the first_seen
	 */
	public Calendar getFirst_seen() {
		return first_seen;
	}

	/**
	 * @return the severity
	 */
	public int getSeverity() {
		return severity;
	}
	
	/**
	 * @return the server_str
	 */
	public String getServer_str() {
		return server_str;
	}

	/**
	 * @return the host_enclosure_str
	 */
	public String getHost_enclosure_str() {
		return host_enclosure_str;
	}

	/**
	 * @return the storage_enclosure_str
	 */
	public String getStorage_enclosure_str() {
		return storage_enclosure_str;
	}

	public String getErrorString() {
		return getErrorString(error_id);
	}
	
	public String getFixString() {
		return getFixString(error_id);
	}
	
	public static String getFixString(int id) {
		try {
			// Any id outside the array, whether negative or above 11, throws an index exception
			// that the catch turns into "Unknown error".
			return FIX_STR_TRANSLATION[id];
		} catch (Exception e) {
			return "Unknown error";
		}
	}
	public static String getErrorString(int id) {
		try {
			// The same lookup applies for messages. Id 0 yields the " Other reason." text, while
			// out-of-range ids yield the fallback.
			return ERROR_STR_TRANSLATION[id];
		} catch (Exception e) {
			return "Unknown error";
		}
	}
	
}

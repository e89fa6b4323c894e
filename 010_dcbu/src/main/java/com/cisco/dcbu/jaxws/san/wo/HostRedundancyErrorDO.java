/*
 * Turns one host redundancy error into an XML-bound value whose ids, names and texts are set at
 * construction. The model-based constructor converts the error's values to plain types and passes
 * them to the field-by-field constructor. The class offers only getters.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.server.hostredundancy.HostRedundancyError;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HostRedundancyError")
@XmlAccessorType(XmlAccessType.FIELD)
public class HostRedundancyErrorDO implements Serializable {
    int  			logicalServerId;
    String			logicalServerStr;
    long  			hostEnclosureId;
    String  		hostEnclosureName;
    /**
     * The value -1 remains only after the no-arg constructor, because both other constructors
     * overwrite it.
     */
    long			storageEnclosureId = -1;
    String			storageEnclosureName;
    String			storageStr;
    String			errorId;
    String			errorDesc;
    String			errorFix;
    String			firstSeenStr;
    int 			severityInt;
    
    protected HostRedundancyErrorDO() {};
    
	public HostRedundancyErrorDO(HostRedundancyError error) {
		// Both enclosure ids are unboxed with longValue, so a null id throws NullPointerException.
		// The numeric error id becomes its decimal text, so 42 becomes "42". The first-seen value
		// is turned into text through getTime().toString(), so its format is whatever that call
		// returns.
		this(error.getLogical_server_id(), error.getServer_str(), error.getHost_enclosure_id().longValue(), error.getHost_enclosure_str(), error.getStorage_enclosure_id().longValue(),
			 error.getStorage_enclosure_str(), error.getStorage_str(), Integer.toString(error.getError_id()), error.getErrorString(), error.getFixString(),
			 error.getFirst_seen().getTime().toString(), error.getSeverity());
	}
    
	/**
	 * Stores each argument unchanged; firstSeen and severityInt are kept as given, with no parsing
	 * or range checks.
	 */
	public HostRedundancyErrorDO(int logServId, String logServStr, long hostEnclId, String hostEnclName, long stoEnclId, String stoEnclName,
			 					String stoStr, String errId, String errDesc, String errFix, String firstSeen, int severityInt) {
		this.logicalServerId = logServId;
		this.logicalServerStr = logServStr;
		this.hostEnclosureId = hostEnclId;
		this.hostEnclosureName = hostEnclName;
		this.storageEnclosureId = stoEnclId;
		this.storageEnclosureName = stoEnclName;
		this.storageStr = stoStr;
		this.errorId = errId;
		this.errorDesc = errDesc;
		this.errorFix = errFix;
		this.firstSeenStr= firstSeen;
		this.severityInt = severityInt;
	}

	public int getLogicalServerId() {
		return logicalServerId;
	}

	public String getLogicalServerStr() {
		return logicalServerStr;
	}

	public long getHostEnclosureId() {
		return hostEnclosureId;
	}

	public String getHostEnclosureName() {
		return hostEnclosureName;
	}

	public long getStorageEnclosureId() {
		return storageEnclosureId;
	}

	public String getStorageEnclosureName() {
		return storageEnclosureName;
	}

	public String getStorageStr() {
		return storageStr;
	}

	public String getErrorId() {
		return errorId;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public String getErrorFix() {
		return errorFix;
	}


	public String getFirstSeenStr() {
		return firstSeenStr;
	}

	public int getSeverityInt() {
		return severityInt;
	}
}

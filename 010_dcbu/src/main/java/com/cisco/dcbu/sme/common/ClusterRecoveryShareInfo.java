/*
 * Holds one recovery share of a cluster master key as a serializable bean. It carries the share
 * text with its index and versions, the header, algorithm, digest and length strings that go with
 * it, the smartcard holding it, a node and interface, and an OperationStatus for the result. All
 * members are plain accessors except existsIn, which checks whether a list already has an entry
 * with both the same share and the same smartcard serial.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ClusterRecoveryShareInfo
    implements Serializable
{

    private String clusterName;
    private String masterKeyVersion;
    private String recoveryShareVersion;
    /**
     * Primitive, so it reads as 0 until set, the same as ifIndex.
     */
    private int shareIndex;
    private String masterKeyGUID;
    private String hdrVersion;
    private String cryptoAlgo;
    private String digestAlgo;
    private String digestData;
    /**
     * Kept as a String like the other header values; nothing in this class parses it.
     */
    private String dataLength;
    private String share;
    private String SmartcardRSACert;
    private String smartcardSerialNumber;
    private String smartcardLabel;
    private String InterfaceRSACert;
    private String nodeName;
    private int ifIndex;

    // Indicates the result of the operation.
    private OperationStatus status;
    /**
     * Static, so all instances share it and it is left out of serialization; existsIn writes its
     * per-element comparison traces here at debug level.
     */
    static Logger _Logger = Logger.getLogger("SME");


	
    public OperationStatus getStatus() {
		return status;
	}
	public void setStatus(OperationStatus status) {
		this.status = status;
	}
	public String getClusterName() {
        return clusterName;
    }
    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }
    public int getIfIndex() {
        return ifIndex;
    }
    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }
    public String getInterfaceRSACert() {
        return InterfaceRSACert;
    }
    public void setInterfaceRSACert(String interfaceRSACert) {
        InterfaceRSACert = interfaceRSACert;
    }
    public String getMasterKeyGUID() {
        return masterKeyGUID;
    }
    public void setMasterKeyGUID(String masterKeyGUID) {
        this.masterKeyGUID = masterKeyGUID;
    }
    public String getMasterKeyVersion() {
        return masterKeyVersion;
    }
    public void setMasterKeyVersion(String masterKeyVersion) {
        this.masterKeyVersion = masterKeyVersion;
    }
    public String getNodeName() {
        return nodeName;
    }
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
    public String getRecoveryShareVersion() {
        return recoveryShareVersion;
    }
    public void setRecoveryShareVersion(String recoveryShareVersion) {
        this.recoveryShareVersion = recoveryShareVersion;
    }
    public String getShare() {
        return share;
    }
    public void setShare(String share) {
        this.share = share;
    }
    public int getShareIndex() {
        return shareIndex;
    }
    public void setShareIndex(int shareIndex) {
        this.shareIndex = shareIndex;
    }
    public String getSmartcardLabel() {
        return smartcardLabel;
    }
    public void setSmartcardLabel(String smartcardLabel) {
        this.smartcardLabel = smartcardLabel;
    }
    public String getSmartcardRSACert() {
        return SmartcardRSACert;
    }
    public void setSmartcardRSACert(String smartcardRSACert) {
        SmartcardRSACert = smartcardRSACert;
    }
    public String getSmartcardSerialNumber() {
        return smartcardSerialNumber;
    }
    public void setSmartcardSerialNumber(String smartcardSerialNumber) {
        this.smartcardSerialNumber = smartcardSerialNumber;
    }
    
    /**
     * Scans crsis in order and returns true at the first element whose share and smartcard serial
     * both equal this object's. Other fields, including shareIndex and masterKeyGUID, play no part
     * in the match. Each element visited is logged twice at debug level, once for the share
     * comparison and once for the serial comparison.
     */
    public boolean existsIn(ArrayList<ClusterRecoveryShareInfo> crsis){
    	boolean same = false;
    	
    	_Logger.debug("loop in crsis.existsIn now");
    	
    	// The loop breaks at the first match; with an empty list it never runs and false is
    	// returned.
    	for(ClusterRecoveryShareInfo crsi: crsis){
    		// This branch and the serial branch below only write traces; the match itself is
    		// decided again in the combined test.
    		if (share != null  && share.equals(crsi.getShare())) {
    			_Logger.debug("shares are the same: " + crsi.getShare() + " & " + share);
    		}
    		else {
    			_Logger.debug("shares are not the same: " + crsi.getShare() + " & " + share);
    		}
    		
    		if (smartcardSerialNumber != null  && smartcardSerialNumber.equals(crsi.getSmartcardSerialNumber())) {
    			_Logger.debug("serials are the same: " + crsi.getSmartcardSerialNumber() + " & " + smartcardSerialNumber);
    		}
    		else {
    			_Logger.debug("serials are not the same: " + crsi.getSmartcardSerialNumber() + " & " + smartcardSerialNumber);
    		}
    		
    		
    		// Both values must be non-null on this object. For example, this (share "A", serial
    		// "S1") against [(A,S2), (A,S1)] fails on the first element's serial and matches the
    		// second. A null share or serial on this object never matches, even when the element's
    		// value is also null.
    		if((share != null && share.equals(crsi.getShare()))
                    &&
               (smartcardSerialNumber != null && smartcardSerialNumber.equals(crsi.getSmartcardSerialNumber())))
    		{
    			same = true;
    			break;
    		}	    		
    	}
    	return same;
    }
	public String getCryptoAlgo() {
		return cryptoAlgo;
	}
	public void setCryptoAlgo(String cryptoAlgo) {
		this.cryptoAlgo = cryptoAlgo;
	}
	public String getDataLength() {
		return dataLength;
	}
	public void setDataLength(String dataLength) {
		this.dataLength = dataLength;
	}
	public String getDigestAlgo() {
		return digestAlgo;
	}
	public void setDigestAlgo(String digestAlgo) {
		this.digestAlgo = digestAlgo;
	}
	public String getDigestData() {
		return digestData;
	}
	public void setDigestData(String digestData) {
		this.digestData = digestData;
	}
	public String getHdrVersion() {
		return hdrVersion;
	}
	public void setHdrVersion(String hdrVersion) {
		this.hdrVersion = hdrVersion;
	}

}

/*
 * Carries, for XML binding or serialization, the fabric and LAN keys that hold switches with
 * configuration backups, together with backup counts and an error indicator. Callers fill it
 * through either the error constructor or the data constructor; the protected no-argument one
 * leaves empty arrays, zero counts and an empty error.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root object for retrieving all switches that has configuration backup data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigBackUpSwitches")
@XmlRootElement
public class ConfigBackUpSwitchesDO implements Serializable {

    /// array of fabrics which has switches within..
    protected FabricLanKeyDO[] fabrics = new FabricLanKeyDO[0];
    /// array of lans which has switches within..
    protected FabricLanKeyDO[] lans = new FabricLanKeyDO[0];
    
    protected int backedupSwitchCount;
    protected int backedupSwitchSinceYesterdayCount;
    protected int allFabricSwitchCount;    
    protected String error= "";
    protected boolean isErrorInProcessing;
    
    protected ConfigBackUpSwitchesDO() {
    }

    /**
     * The error flag is set only for a non-null message with non-whitespace content. Error keeps
     * the message as given, null included, and the arrays stay empty.
     */
    public ConfigBackUpSwitchesDO(String err) {
        error = err;
    	if(err != null && err.trim().length()>0)
    		isErrorInProcessing = true;
    }
    
    /**
     * The arrays are stored by reference, so a null argument replaces the empty default. The count
     * parameters come in a different order from the field declarations.
     */
    public ConfigBackUpSwitchesDO(FabricLanKeyDO[] fDO,FabricLanKeyDO[] lDO,int backedupSwitchCount,
    		int allFabricSwitchCount, int backedupSwitchSinceYesterdayCount) {
    	fabrics = fDO;
		lans = lDO;
		this.backedupSwitchCount = backedupSwitchCount;
		this.allFabricSwitchCount = allFabricSwitchCount;
		this.backedupSwitchSinceYesterdayCount = backedupSwitchSinceYesterdayCount;
	}
    
}

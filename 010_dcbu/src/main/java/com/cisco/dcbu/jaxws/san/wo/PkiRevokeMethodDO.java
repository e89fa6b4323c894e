/*
 * Lists the ways a certificate's revocation status can be checked, each with a fixed integer code
 * and a description.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 * This enum defines the revocation method used to check a certificate's status
 */
@XmlType(name="PkiRevokeMethod")
public enum PkiRevokeMethodDO implements Serializable
{
	UNKNOWN(0,"unknown"),
    	NONE(1,"No revocation status checking needed; instead consider the certificate as not revoked."),
    	CRL(2,"Use CRL for checking the revocation status of certificates."),
    	OCSP(3,"Use OCSP for checking the revocation status of certificates."),
    ;
    
    int value;
    String description;
    
    PkiRevokeMethodDO(int val, String desc)
    {
    	value = val;
    	description = desc;
    }
    
    public int getValue()
    {
		return value;
	}
    
    public String getDescription()
    {
		return description;
	}
    
	/**
	 * Looks up a constant by code with a linear scan. Any code other than 0 to 3 returns UNKNOWN
	 * instead of throwing, so callers cannot tell an unrecognized code from a real UNKNOWN.
	 */
	public static PkiRevokeMethodDO valueOf(int val)
    {
    	for (PkiRevokeMethodDO e : PkiRevokeMethodDO.values())
    	{
    		if (e.value == val)
    		{
    			return e;
    		}
    	}
    	return UNKNOWN;
    }
    
}

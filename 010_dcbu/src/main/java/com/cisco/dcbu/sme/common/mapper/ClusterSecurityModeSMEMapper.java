/*
 * Converts cluster security modes both ways between the XML enum and the common ClusterModeEnum,
 * using two mapOperationStatusCode overloads chosen by argument type. Basic, Standard and Advanced
 * map one to one, so a mode converted one way and back comes out unchanged.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.ClusterModeEnum;
import com.cisco.dcbu.sme.xml.SMESecurityModeEnum;

public class ClusterSecurityModeSMEMapper {

	public static ClusterModeEnum mapOperationStatusCode(SMESecurityModeEnum smeSecurityMode) {

		// Basic is the fallback for null and for any XML constant without a case.
		ClusterModeEnum securityMode = ClusterModeEnum.Basic;
		
		if(smeSecurityMode == null) {
			return securityMode;
		}
		
		switch(smeSecurityMode) {
		
			case SME___SECURITY___MODE___BASIC:
				securityMode = ClusterModeEnum.Basic;
				break;
				
			case SME___SECURITY___MODE___STANDARD:
				securityMode = ClusterModeEnum.Standard;
				break;
				
			case SME___SECURITY___MODE___ADVANCED:
				securityMode = ClusterModeEnum.Advanced;
				break;
				
		}

		return securityMode;
	}
	
	public static SMESecurityModeEnum mapOperationStatusCode(ClusterModeEnum securityMode) {

		// Likewise, the basic XML mode is returned for a null or unmatched common mode.
		SMESecurityModeEnum smeSecurityMode = SMESecurityModeEnum.SME___SECURITY___MODE___BASIC;
		
		if(securityMode == null) {
			return smeSecurityMode;
		}
		
		switch(securityMode) {
		
			case Basic:
				smeSecurityMode = SMESecurityModeEnum.SME___SECURITY___MODE___BASIC;
				break;
				
			case Standard:
				smeSecurityMode = SMESecurityModeEnum.SME___SECURITY___MODE___STANDARD;
				break;
				
			case Advanced:
				smeSecurityMode = SMESecurityModeEnum.SME___SECURITY___MODE___ADVANCED;
				break;
				
		}

		return smeSecurityMode;
	}
	
	
	
}

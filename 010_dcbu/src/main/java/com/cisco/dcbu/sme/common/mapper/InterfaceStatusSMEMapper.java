/*
 * Maps an interface state from the XML enum to the common enum.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.InterfaceStatusEnum;
import com.cisco.dcbu.sme.xml.SMEInterfaceStatusEnum;

public class InterfaceStatusSMEMapper {
	
	
	public static InterfaceStatusEnum mapInterfaceStatusCode(SMEInterfaceStatusEnum smeCode) {
		
		// Null and unmatched input differ here: null gives Offline, while a non-null constant
		// without a case keeps this Initializing default. Inactive-with-crypto-up also counts as
		// Initializing.
		InterfaceStatusEnum statusCode = InterfaceStatusEnum.Initializing;
		
		if(smeCode == null) {
			return InterfaceStatusEnum.Offline;
		}
		
		switch(smeCode) {

			case SME___INTERFACE___INACTIVE___CRYPTO___UP:
				statusCode = InterfaceStatusEnum.Initializing;
				break;
				
			case SME___INTERFACE___UP:
				statusCode = InterfaceStatusEnum.Online;
				break;
				
			case SME___INTERFACE___DOWN:
				statusCode = InterfaceStatusEnum.Offline;
				break;
				
				
		}
		
		return statusCode;
	}
	

	
}

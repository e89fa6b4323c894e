/*
 * Translates the reason code for an interface state from the XML enum to the common enum, with one
 * case per known reason: none, administrative, not in cluster, waiting for crypto init, interface
 * removed, port software failure, crypto mismatch, switch offline and no license.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.InterfaceStatusReasonEnum;
import com.cisco.dcbu.sme.xml.SMEInterfaceStatusReasonEnum;

public class InterfaceStatusReasonSMEMapper {

	
	
	public static InterfaceStatusReasonEnum mapInterfaceStatusReasonCode(SMEInterfaceStatusReasonEnum smeCode) {
		
		// None is both the result for null and the fallback for any XML constant without a case
		// below, so callers always receive a non-null reason.
		InterfaceStatusReasonEnum statusReasonCode = InterfaceStatusReasonEnum.None;
		
		if(smeCode == null) {
			return InterfaceStatusReasonEnum.None;
		}
		
		switch(smeCode) {

			case SME___INTF___STATE___REASON___NONE:
				statusReasonCode = InterfaceStatusReasonEnum.None;
				break;
				
			case SME___INTF___STATE___REASON___ADMIN:
				statusReasonCode = InterfaceStatusReasonEnum.Admin;
				break;
				
			case SME___INTF___STATE___REASON___NOT___IN___CLUSTER:
				statusReasonCode = InterfaceStatusReasonEnum.NotInCluster;
				break;
				
			case SME___INTF___STATE___REASON___WAIT___CRYPTO___INIT:
				statusReasonCode = InterfaceStatusReasonEnum.WaitCryptoInit;
				break;
				
			case SME___INTF___STATE___REASON___IF___REMOVED:
				statusReasonCode = InterfaceStatusReasonEnum.InterfaceRemoved;
				break;
				
			case SME___INTF___STATE___REASON___PORT___SW___FAILURE:
				statusReasonCode = InterfaceStatusReasonEnum.PortSoftwareFailure;
				break;
				
			case SME___INTF___STATE___REASON___CRYPTO___MISMATCH:
				statusReasonCode = InterfaceStatusReasonEnum.CryptoMismatch;
				break;

			case SME___INTF___STATE___REASON___SWITCH___OFFLINE:
				statusReasonCode = InterfaceStatusReasonEnum.SwitchOffline;
				break;

			case SME___INTF___STATE___REASON___NO___LICENSE:
				statusReasonCode = InterfaceStatusReasonEnum.NoLicense;
				break;
				
				
		}

		return statusReasonCode;
	}
	

	
}

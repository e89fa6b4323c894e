/*
 * Converts key status among three enums through overloads of mapKeyStatusCode: the XML enum to the
 * common enum, the common enum back to XML, and the key manager library's State to the XML enum.
 * Each overload falls back to the active status for null or unmatched input.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.KeyStatusEnum;
import com.cisco.dcbu.sme.xml.SMEKeyStatusEnum;
import com.rsa.keymanager.api.cisco.State;

public class KeyStatusSMEMapper {

	
	
	public static KeyStatusEnum mapKeyStatusCode(SMEKeyStatusEnum smeStatus) {
		
		// Only active and archived have common equivalents here, so any other XML status, such as
		// purged, becomes Active.
		KeyStatusEnum statusCode = KeyStatusEnum.Active;
		
		if(smeStatus == null) {
			return statusCode;
		}
		
		switch(smeStatus) {

			case SME___KEY___ACTIVE:
				statusCode = KeyStatusEnum.Active;
				break;
				
			case SME___KEY___ARCHIVED:
				statusCode = KeyStatusEnum.Archived;
				break;
				
		}

		return statusCode;
	}
	
	
	public static SMEKeyStatusEnum mapKeyStatusCode(KeyStatusEnum statusCode) {
		
		SMEKeyStatusEnum smeStatus = SMEKeyStatusEnum.SME___KEY___ACTIVE;
		
		if(statusCode == null) {
			return smeStatus;
		}
		
		switch(statusCode) {

			case Active:
				smeStatus = SMEKeyStatusEnum.SME___KEY___ACTIVE;
				break;
				
			case Archived:
				smeStatus = SMEKeyStatusEnum.SME___KEY___ARCHIVED;
				break;
				
		}

		return smeStatus;
	}
	
	
	/**
	 * Activated maps to active, deactivated to archived and destroyed to purged; any other state
	 * keeps the active default.
	 */
	public static SMEKeyStatusEnum mapKeyStatusCode(State state) {
		
		SMEKeyStatusEnum smeStatus = SMEKeyStatusEnum.SME___KEY___ACTIVE;
		
		if(state == null) {
			return smeStatus;
		}
		
		if(state.equals(State.ACTIVATED)) {
			smeStatus = SMEKeyStatusEnum.SME___KEY___ACTIVE;
		}
		else if(state.equals(State.DEACTIVATED)) {
			smeStatus = SMEKeyStatusEnum.SME___KEY___ARCHIVED;	
		}
		else if(state.equals(State.DESTROYED)) {
			smeStatus = SMEKeyStatusEnum.SME___KEY___PURGED;			
		}

		return smeStatus;
	}


	
}

/*
 * Wraps a license id code, a signature and an optional expiry Calendar, and derives state from
 * them. timeLeft is the core: permanent ids return 1 and evaluation ids return the seconds left
 * until expiry, clamped at 0. isLicensed, isEval and getLicenseState all build on it, so an
 * evaluation license counts only while time remains. The string constants are the type and state
 * labels those methods return.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;
import java.util.Calendar;

public class SwitchLicenseDetails implements Serializable {
	
	static final long serialVersionUID = 1L;
	
	public static final int INVALID = -1;
	
	public static final int UNLICENSED = 0;

	public static final int REMOVED = 1;
	
	// Permanent License purchased by a License File
	public static final int PERMENANT_FILE = 2;
	
	// Permanent License bound to a Switch
	public static final int PERMENANT_SWITCH = 3;	
	
	// Evaluation License bound to a Switch
	public static final int EVAL_SWITCH = 4;
	
	// Evaluation License purchased by a License File
	public static final int EVAL_FILE = 5;
	
	public static final String SWITCH_TYPE_STR = "Switch";
	
	public static final String FILE_TYPE_STR = "DCNM-Server";
	
	public static final String PERMANENT_STATE_STR = "Permanent";
	
	public static final String EVAL_STATE_STR = "Eval";
	
	public static final String UNLICENSED_STATE_STR = "Unlicensed";
	
	public static final String INVALID_STATE_STR = "Invalid";
	
	public static final String EXPIRED_STATE_STR = "Expired";
	
	public static final String REMOVED_STATE_STR = "Removed";
	
	/**
	 * Groups the state labels that getLicenseState can return by whether they mean licensed;
	 * "Expired" falls in the unlicensed group.
	 */
	public static final String[] UNLICENSED_STATE_STRS = {UNLICENSED_STATE_STR, INVALID_STATE_STR, EXPIRED_STATE_STR, REMOVED_STATE_STR};
	
	public static final String[] LICENSED_STATE_STRS = {PERMANENT_STATE_STR, EVAL_STATE_STR };
	
	int _licenseID = 0;
	
	// license signature
	String _sign = null;
	
	// expiration time of an evaluation license
	private Calendar _expDate = null;

	public SwitchLicenseDetails(int licenseID, String sign,  Calendar expDate) {
		
		_licenseID = licenseID;
		_sign = sign;
		_expDate = expDate;
	}
	
	public boolean isLicenseFileType() {
		// True for both permanent and evaluation file licenses, whether or not the evaluation has
		// expired.
		if (_licenseID == PERMENANT_FILE || _licenseID == EVAL_FILE)
			return true;
		else
			return false;
	}
	
	public boolean isLicensed() {
		// Permanent ids always count; evaluation ids count only while timeLeft is above 0, so an
		// evaluation with no expiry date is not licensed.
		if (_licenseID == PERMENANT_FILE || _licenseID == PERMENANT_SWITCH
				|| ((_licenseID == EVAL_SWITCH || _licenseID == EVAL_FILE) && timeLeft() > 0))
			return true;
		else
			return false;
	}
	
	public boolean isEval() {
		if ((_licenseID == EVAL_SWITCH || _licenseID == EVAL_FILE) && timeLeft() > 0)
			return true;
		else
			return false;
	}
	
	public boolean isExpiredFileEval() {
		// Applies only to EVAL_FILE, so an expired EVAL_SWITCH license gives false here.
		if (_licenseID == EVAL_FILE && timeLeft() == 0)
			return true;
		else
			return false;
	}
	
	public boolean isPermanent() {
		if (_licenseID == PERMENANT_FILE || _licenseID == PERMENANT_SWITCH)
			return true;
		else
			return false;		
	}
	
	/**
	 * The result for permanent licenses is a fixed 1 so that "timeLeft() > 0" checks pass, not a
	 * real duration. For an evaluation expiring 90 seconds from now it returns 90. For one 500 ms
	 * away, integer division gives 0, so the license already counts as expired.
	 */
	public long timeLeft() {
		
		long res = 0;
		
		if (_licenseID == PERMENANT_FILE || _licenseID == PERMENANT_SWITCH)
			res = 1;
		else if ((_licenseID == EVAL_SWITCH || _licenseID == EVAL_FILE) && _expDate != null) {
			// Returned in second
			res = (_expDate.getTime().getTime() - (System.currentTimeMillis())) / 1000;
			// A past expiry would give a negative value; it is clamped so callers can test against
			// 0.
			if (res < 0)
				res = 0;
		}
		
		return res;
	}
	
	public Calendar getExpireDate() {
		return _expDate;
	}
	
	public String getExpireDateStr() {
		if (_expDate != null) 
			return _expDate.toString();
		return null;
	}
	
	public String getLicenseType() {
		if (_licenseID == PERMENANT_SWITCH || _licenseID == EVAL_SWITCH)
			return SwitchLicenseDetails.SWITCH_TYPE_STR;
		else if (_licenseID == PERMENANT_FILE || _licenseID == EVAL_FILE)
			return SwitchLicenseDetails.FILE_TYPE_STR;
		else 
			return null;
	}
	
	public String getLicenseState() {
		// An id outside the known codes, for example 7, falls through every branch and keeps this
		// "Unlicensed" default.
		String licString  = "Unlicensed";
		
        // license is valid
		if(_licenseID == SwitchLicenseDetails.PERMENANT_FILE) {            
			licString = SwitchLicenseDetails.PERMANENT_STATE_STR;
		} else if(_licenseID == SwitchLicenseDetails.PERMENANT_SWITCH) {
			licString = SwitchLicenseDetails.PERMANENT_STATE_STR;					
		} else if (_licenseID ==  SwitchLicenseDetails.EVAL_SWITCH || _licenseID ==  SwitchLicenseDetails.EVAL_FILE) { // license expiring
			if(isEval()) {                        
				licString = SwitchLicenseDetails.EVAL_STATE_STR;
			} else {
				// This covers an evaluation id whose time has run out or that has no expiry date.
				licString = SwitchLicenseDetails.EXPIRED_STATE_STR;
			} 
		} else if(_licenseID == SwitchLicenseDetails.UNLICENSED) {                    
			licString = SwitchLicenseDetails.UNLICENSED_STATE_STR;
		} else if(_licenseID == SwitchLicenseDetails.REMOVED) {                    
			licString = SwitchLicenseDetails.REMOVED_STATE_STR;
		} else if(_licenseID == SwitchLicenseDetails.INVALID) {                    
			licString = SwitchLicenseDetails.INVALID_STATE_STR;
		}
		
		return licString;
	}
	
	@Override
	public String toString() {
		
		StringBuffer sb = new StringBuffer("DCNM-SAN license - ");
		// Because isLicensed already requires time left for evaluations, the evaluation branch
		// below runs only when the expiry date is set.
		if (isLicensed()) {
			sb.append(getLicenseType());
			if (isEval()) {
				sb.append(" Eval License ");
				if (_expDate != null) {
					sb.append("Expires on ").append(_expDate.getTime());
				} else 
					sb.append("Expired");
			}
			if (isPermanent()) {
				sb.append(" Permanent License ");
			} 
		} else {
			sb.append("Unlicensed ");
		}	
		
		return sb.toString();
	}

	public int getLicenseId() {
		return _licenseID;
	}

	public String getSign() {
		return _sign;
	}

	public static boolean isValidLicenseState(int licenseState) {
		// Checks only that the id is a permanent or evaluation code; unlike isLicensed, it ignores
		// expiry.
		if (licenseState == SwitchLicenseDetails.PERMENANT_FILE  || licenseState == SwitchLicenseDetails.PERMENANT_SWITCH ||
		   licenseState == SwitchLicenseDetails.EVAL_SWITCH || licenseState == SwitchLicenseDetails.EVAL_FILE) {
			return true;
		}
		
		return false;
	}
}

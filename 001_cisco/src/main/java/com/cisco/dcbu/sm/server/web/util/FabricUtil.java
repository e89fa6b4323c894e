package com.cisco.dcbu.sm.server.web.util;

import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

/**
 * Util class handles fabric related functionality.
 *
 */
public final class FabricUtil {

	/**
	 * Returns the license state of the fabric, or -1 if it can not be read.
	 */
	public static int getLicenseStatusCode(IscRif isc, FabricPK pk){
		int status = -1;
		
		// Any exception from the call is swallowed, so -1 also stands for a failed read.
		try {
			status = isc.getLicensedState(pk);
		} catch (Exception e) {
			
		}
		
		return status;
	}
	
	
}

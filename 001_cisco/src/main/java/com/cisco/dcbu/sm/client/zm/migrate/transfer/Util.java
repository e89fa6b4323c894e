package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

public class Util {
	static final boolean DEBUG = false;
	
	/*
	 * This method returns the fabric this is running on. 
	 */
	public static Fabric getThisFabric() {
		try {
			return ClientController.getInstance().getFabric();
		}
		catch( Exception e ) {
			log("com.cisco.dcbu.zonemigrate.transfer.Util.getThisFabric(), Error Message : " + e.getMessage() );
		}
		return null;
	}
	
	
	/*
	 * This method returns the VSAN with the given id, or null if there is none.
	 */
	public static Vsan getVSAN( int vsanId ) {
		Fabric fabr = getThisFabric();
		Vsan theVsan = null;
		if( fabr == null )
			return theVsan;
		Vsan[] vsan = fabr.getVsans();
		
		for( int i = 0   ; i < vsan.length ; i++ ) {
			if( vsan[i].getId() == vsanId ) {
				theVsan = vsan[i];
				break;
			}
		}
		
		return theVsan;
	}
	
	private static void log(String msg) {
		if( DEBUG ) System.err.println(msg);
	}

}

package com.cisco.dcbu.jaxws.san.helper;

import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.net.InetAddress;

/**
 * Static lookups over the fabrics held by the SanManager singleton; every method returns null
 * rather than throwing when nothing matches.
 */
public class SanHelper {
	
	/**
	 * Retrieves the Fabric from the SANManager's table of fabrics that the switch wwn belongs to
	 * @param wwn
	 * @return the fabric key, or null if no fabric contains the switch
	 */
	public static FabricPK findFabricBySwitch(WwnKey wwn) {

		// Fabrics are scanned in the order getFabricPKs returns them, and the first fabric holding
		// the switch wins. An empty array yields null.
		FabricPK [] pks = SanManager.getInstance().getFabricPKs();
		SwitchImpl sw = null;
		
		for (FabricPK fKey: pks) {
			
			sw = SanManager.getInstance().findSwitch(wwn, fKey);
			
			if (sw != null)
				return fKey;
			
		}
		
		return null;
		
	}
	
	/**
	 * Retrieves the Fabric from the SANManager's table of fabrics that the switch ip belongs to
	 * @param ip
	 * @return the fabric key, or null if no fabric contains the switch
	 */
	public static FabricPK findFabricBySwitch(InetAddress ip) {

		FabricPK [] pks = SanManager.getInstance().getFabricPKs();
		SwitchImpl sw = null;
		
		for (FabricPK fKey: pks) {
			
			sw = SanManager.getInstance().findSwitch(ip, fKey);
			
			if (sw != null)
				return fKey;
			
		}
		
		return null;
		
	}
	
	public static SwitchImpl findSwitch(InetAddress ip) {

		FabricPK [] pks = SanManager.getInstance().getFabricPKs();
		SwitchImpl sw = null;
		
		for (FabricPK fKey: pks) {
			
			sw = SanManager.getInstance().findSwitch(ip, fKey);
			
			if (sw != null)
				return sw;
			
		}
		
		return null;
		
	}
	
	public static SwitchImpl findSwitch(WwnKey wwn) {

		FabricPK [] pks = SanManager.getInstance().getFabricPKs();
		SwitchImpl sw = null;
		
		for (FabricPK fKey: pks) {
			
			sw = SanManager.getInstance().findSwitch(wwn, fKey);
			
			if (sw != null)
				return sw;
			
		}
		
		return null;
		
	}
	
	/**
	 * Looks in the single fabric built from fid instead of scanning every fabric.
	 */
	public static SwitchImpl findSwitch(WwnKey wwn, int fid) {

		
		SwitchImpl sw = SanManager.getInstance().findSwitch(wwn, new FabricPK(fid));
		
		return sw;
		
	}
	
	/**
	 * Returns the port with the given ifindex on the switch with the given wwn.
	 * @param wwn 
	 * @param ifindex
	 * @return the port, or null if the switch is not found
	 */
	public static FcPortBase getSwitchPort(WwnKey wwn, int  ifindex) { 
		
		
		// The switch is found across all fabrics by wwn; findPort's result is passed back
		// unchanged.
		SwitchImpl sw = findSwitch(wwn);
		
		if (sw == null) 
			return null;
		
		
		return sw.findPort(ifindex);
		
	}

}

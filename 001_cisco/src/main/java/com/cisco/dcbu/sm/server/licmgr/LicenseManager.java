package com.cisco.dcbu.sm.server.licmgr;

import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * 
 * Manages the licensing of fabrics and switches
 *
 */
public class LicenseManager {
	private static LicenseManager _Instance;
	static Logger _Logger = LogManager.getLogger("fms.license");
	/**
	 * Retrieves the single instance of the license manager
	 * @return license manager instance
	 */
	public static LicenseManager getInstance(){
		// Created lazily on the first call; the private constructor keeps this the only way to
		// obtain an instance.
		if(_Instance == null)
			_Instance = new LicenseManager();		
		return _Instance;
	}
	private LicenseManager(){}
	
	
	/**
	 * Returns the state of fabric manager license for the fabric with the given parameters
	 * @param key Fabric key
	 * @return
	 */
	public boolean isFmLicensed(FabricPK key){
		return isFmLicensed(SanManager.getInstance().findFabric(key));
	}

	/**
	 * True as soon as any one switch is licensed. A null fabric or an empty switch array gives
	 * false.
	 */
	public boolean isFmLicensed(FabricImpl fabric){
		if(fabric == null)
			return false;
		SwitchImpl sws[] = fabric.getSwitches();
		for (int i = 0; i < sws.length; i++) {
			SwitchLicenseDetails swLicDetails = sws[i].getLicenseDetails();
			if(swLicDetails != null && swLicDetails.isLicensed()){
				return true;
			}
		}
		return false;
	}
	/** 
	 * Returns the license ID of the fabric manager for the given fabric
	 * @param key Fabric key
	 * @return
	 * 		0 - no license for fabric manager 
	 * 		otherwise the license ID, a non-evaluation license taking precedence
	 */	
	public int getFmLicensedState(FabricPK key){
		return getFmLicensedState(SanManager.getInstance().findFabric(key));
	}

	/** 
	 * Returns the license ID of the fabric manager for the given fabric
	 * @param fabric
	 * @return
	 * 		0 - no license for fabric manager 
	 * 		otherwise the license ID, a non-evaluation license taking precedence
	 */	
	public int getFmLicensedState(FabricImpl fabric){
		// A non-evaluation license returns its ID at once. Among evaluation licenses, the last one
		// scanned wins. Example: eval 5 then eval 7 gives 7; eval 5 then non-eval 2 gives 2.
		if(fabric == null)
			return 0;
		boolean evalLicenseFound = false; 
		int evalLicenseType = -1;
		SwitchImpl sws[] = fabric.getSwitches();
		for (int i = 0; i < sws.length; i++) {
			SwitchLicenseDetails swLicDetails = sws[i].getLicenseDetails();
			if(swLicDetails != null && swLicDetails.isLicensed()){
				if(swLicDetails.isEval()){
					evalLicenseFound = true;
					evalLicenseType = swLicDetails.getLicenseId();
				}
				else
					return swLicDetails.getLicenseId();
			}
		}
		if(evalLicenseFound)
			return evalLicenseType;
		else
			return 0;
	}

	/**
	 * Returns list of switches not licensed for fabric manager
	 * @param keys Fabric keys
	 * @return
	 * @throws IllegalArgumentException if key doesn't represent an existing fabric
	 */	
	public Map<FabricPK, List<SwitchBase>> getAllUnLicensedSwitches(List<FabricPK> keys) throws IllegalArgumentException{
		Map<FabricPK, List<SwitchBase>> results = new HashMap<FabricPK, List<SwitchBase>>();
		for(FabricPK nextPK:keys){
			List<SwitchBase> switches = getAllUnlicensedSwitches(SanManager.getInstance().findFabric(nextPK));
			results.put(nextPK, switches);
		}
		return results;
	}
	
	/**
	 * Returns list of switches not licensed for fabric manager
	 * @param key Fabric key
	 * @return
	 * @throws IllegalArgumentException if key doesn't represent an existing fabric
	 */	
	public List<SwitchBase> getAllUnLicensedSwitches(FabricPK key) throws IllegalArgumentException{
		return getAllUnlicensedSwitches(SanManager.getInstance().findFabric(key));
	}
	
	/**
	 * Returns list of LAN switches not licensed
	 * @return
	 * @throws Exception if no LAN has been discovered
	 */	

	public List<EthSwitchBase> getAllUnLicensedLANSwitches() throws Exception{
		List<EthSwitchBase> unlicensedSwitches = new ArrayList<EthSwitchBase>();
		LanImpl lan = DCManager.getInstance().getLan();
		// A missing LAN is an error, while a LAN with no switches gives an empty list.
		if(lan == null)
			throw new Exception("Unable to find any lan discovered");
		
		List<EthSwitchImpl> sws = lan.getEthSwitches();
		for (int i = 0; i < sws.size(); i++) {
			SwitchLicenseDetails swLicDetails = sws.get(i).getLicenseDetails();
			if(swLicDetails == null || !swLicDetails.isLicensed()){
				unlicensedSwitches.add((EthSwitchBase)(sws.get(i).getBaseObject()));
			}
		}
		return unlicensedSwitches;
	}
	
	/**
	 * Unlike the licensing queries, which give 0 or false for a missing fabric, this throws. In
	 * the map overload, one unknown key aborts the whole call and no partial map is returned.
	 */
	private List<SwitchBase> getAllUnlicensedSwitches(FabricImpl fabric) throws IllegalArgumentException{
		List<SwitchBase> unlicensedSwitches = new ArrayList<SwitchBase>();
		if(fabric == null)
			throw new IllegalArgumentException("Fabric value can't be null");

		SwitchImpl sws[] = fabric.getSwitches();
		for (int i = 0; i < sws.length; i++) {
			SwitchLicenseDetails swLicDetails = sws[i].getLicenseDetails();
			// A switch with no license details counts as unlicensed.
			if(swLicDetails == null || !swLicDetails.isLicensed()){
				unlicensedSwitches.add((SwitchBase)sws[i].getBaseObject());
			}
		}
		return unlicensedSwitches;
	}

	/**
	 * Returns dmm license state for the given fabric
	 * @param key fabric key
	 *  @return
	 * 		0 - no dmm license <br><br>
	 * 		-1 - evaluation <br><br>
	 * 		3 - permanent<br><br>
	 */	
	public int isDmmLicensed(FabricPK key){
		return isDmmLicensed(SanManager.getInstance().findFabric(key));
	}

	/**
	 * Returns dmm license state for the given fabric
	 * @param fabric
	 *  @return
	 * 		0 - no dmm license <br><br>
	 * 		-1 - evaluation <br><br>
	 * 		3 - permanent<br><br>
	 */	
	public int isDmmLicensed(FabricImpl fabric){
		return getLicenseState(fabric, DMM_LICENSE);
	}
	
	/**
	 * A license under any one of these package names counts toward the DMM state.
	 */
	public static final String[] DMM_LICENSE = new String[]{"DMM_FOR_SSM_PKG","DMM_184_PKG", "DMM_9222i_PKG","DMM_SSN16_PKG" }; 
			
	private int getLicenseState(FabricImpl fabric, String license){
		return getLicenseState(fabric, new String[]{license});
	}
	
	/**
	 * Scans every switch. The first permanent license found returns 3 at once. A checked-out
	 * license with time left marks evaluation, which always yields -1 because evalLicenseType is
	 * never reassigned. A null fabric, or no match, gives 0.
	 */
	private int getLicenseState(FabricImpl fabric, String[] licenses){
		if(fabric == null)
			return 0;
		boolean evalLicenseFound = false; 
		int evalLicenseType = -1;
		SwitchImpl sws[] = fabric.getSwitches();
		List<LicenseInfo> licInfo;
		InventoryManager im = InventoryManager.getInstance();
		for (int i = 0; i < sws.length; i++) {
			WwnKey key = sws[i].getSwitchPK();
			// A switch without a key cannot be looked up in the inventory, so it is skipped.
			if(key == null) continue;
			licInfo = findLicense(im, key, licenses);
			if(licInfo == null || licInfo.size() == 0) continue;
			for(LicenseInfo nextLic:licInfo){
				if(nextLic.isPermanent()){
					return 3;
				}
				else if(nextLic.isCheckedout()){
					if(nextLic.timeLeft() > 0){
						evalLicenseFound = true;
					}
				}				
			}
		}
		if(evalLicenseFound)
			return evalLicenseType;
		else
			return 0;
	}
	
	/**
	 * Licenses the inventory does not know are dropped. The result is never null but may be empty.
	 */
	private List<LicenseInfo> findLicense(InventoryManager imInst, WwnKey key, String[] licenses){
		ArrayList<LicenseInfo> licInfo = new ArrayList<LicenseInfo>();
		if(imInst == null)
			imInst = InventoryManager.getInstance();
		for(String licStr:licenses){
			LicenseInfo nextlicInfo = imInst.findLicense(key, licStr);
			if(nextlicInfo != null)
				licInfo.add(nextlicInfo);
		}
		return licInfo;
	}
	
}

package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.ep.InventorySEI;
import com.cisco.dcbu.jaxws.san.wo.CardDO;
import com.cisco.dcbu.jaxws.san.wo.HbaDO;
import com.cisco.dcbu.jaxws.san.wo.HwInventoryComponentDO;
import com.cisco.dcbu.jaxws.san.wo.LicenseFlagDO;
import com.cisco.dcbu.jaxws.san.wo.LicenseInfoDO;
import com.cisco.dcbu.jaxws.san.wo.PowerSupplyDO;
import com.cisco.dcbu.jaxws.san.wo.SerialNumKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;

/**
 * Inventory Service Client
 **/
class InventoryWSResolver extends WSResolverBase implements InventorySEI 
{
	/**
	 * getAllHbas and getLicenseFlags make no resolution call and return null.
	 */
	@Override
	public HbaDO[] getAllHbas() throws SanServiceException 
	{
		// nothing to do with IP now
		return null;
	}

	
	/**
	 * The BySwitchIP methods resolve through resBySwitchIP with "swIp". The SnKey and WwnKey
	 * variants pass their key to res with "swKey". All of them return null, so callers must handle
	 * null rather than an empty array.
	 */
	@Override
	public CardDO[] getCardsBySwitchIP(String switchIP)
			throws SanServiceException, InvalidArgumentException 
	{
		//reuse this method,retrieve IP from switchIP
		resBySwitchIP(switchIP, "swIp");
		
		return null;
	}

	
	/**
	 * A SerialNumKeyDO goes to res with the same "swKey" string used for WwnKeyDO keys.
	 */
	@Override
	public CardDO[] getCardsBySwitchSnKey( SerialNumKeyDO swSnKey)
			throws SanServiceException, InvalidArgumentException 
	{
		//retrieve IP from switchId
		res(swSnKey, "swKey");
		
		return null;
	}

	
	@Override
	public CardDO[] getCardsBySwitchWwnKey(WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}



	@Override
	public HwInventoryComponentDO getChassisBySwitchIP(String switchIP)
			throws SanServiceException, InvalidArgumentException 
	{
		//reuse this method,retrieve IP from switchIP
		resBySwitchIP(switchIP, "swIp");
		
		return null;
	}

	
	@Override
	public HwInventoryComponentDO getChassisBySwitchSnKey( SerialNumKeyDO swSnKey)
			throws SanServiceException, InvalidArgumentException 
	{
		//retrieve IP from switchId
		res(swSnKey, "swKey");
		
		return null;
	}

	
	@Override
	public HwInventoryComponentDO getChassisBySwitchWwnKey(WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}


	@Override
	public HwInventoryComponentDO[] getFansBySwitchIP(String switchIP)
			throws SanServiceException, InvalidArgumentException 
	{
		//reuse this method,retrieve IP from switchIP
		resBySwitchIP(switchIP, "swIp");
		
		return null;
	}

	
	@Override
	public HwInventoryComponentDO[] getFansBySwitchSnKey( SerialNumKeyDO swSnKey)
			throws SanServiceException, InvalidArgumentException 
	{
		//reuse this method,retrieve IP from switchId
		res(swSnKey, "swKey");
		
		return null;
	}

	
	@Override
	public HwInventoryComponentDO[] getFansBySwitchWwnKey(WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}


	@Override
	public PowerSupplyDO[] getPowerSuppliesBySwitchIP(String switchIP)
			throws SanServiceException, InvalidArgumentException 
	{
		//reuse this method,retrieve IP from switchIP
		resBySwitchIP(switchIP, "swIp");

		return null;
	}


	@Override
	public PowerSupplyDO[] getPowerSuppliesBySwitchSnKey( SerialNumKeyDO swSnKey) 
			throws SanServiceException, InvalidArgumentException 
	{
		//retrieve IP from switchId
		res(swSnKey, "swKey");

		return null;
	}


	@Override
	public PowerSupplyDO[] getPowerSuppliesBySwitchWwnKey(WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");
		
		return null;
	}


		
	@Override
	public LicenseFlagDO[] getLicenseFlags() {
		// nothing to do with IP now
		return null;
	}

	
	/**
	 * There is an IP and a WwnKey variant for licences, but no SnKey variant.
	 */
	@Override
	public LicenseInfoDO[] getLicensesBySwitchIP( String switchIP)
			throws SanServiceException, InvalidArgumentException 
	{
		//reuse this method,retrieve IP from switchIP
		resBySwitchIP(switchIP, "swIp");

		return null;
	}



	@Override
	public LicenseInfoDO[] getLicensesBySwitchWwnKey(WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException 
	{
		//retrieve IP from switchId
		res(swKey, "swKey");

		return null;
	}


	

	/**
	 * The WWN itself goes to resHbaHWwn with "key". Null is returned once that call returns
	 * normally.
	 */
	@Override
	public HbaDO getHbaByWwn(WwnDO key) throws SanServiceException,
			InvalidArgumentException 
	{
		//retrieve IP from WWN
		resHbaHWwn(key,"key");
		
		return null;
	}


	/**
	 * No resolution call is made here. key and slotNum are not read, and the result is null for
	 * any slot.
	 */
	@Override
	public CardDO getCardByPhysicalIndex(WwnKeyDO key, int slotNum) 
		throws SanServiceException, InvalidArgumentException 
	{
		return null;
	}


}

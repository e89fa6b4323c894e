/*
 * Declares a SOAP service interface named "Inventory" that answers read-only hardware inventory
 * queries about switches. It covers power supplies, cards, fans, chassis and licenses, plus HBA
 * lookups and a list of license flags. Most switch queries come in variants that select the switch
 * by a WWN key object, a serial number key object, or a plain IP string. Queries that return a
 * single object (chassis, HBA by WWN, card by index) also declare SanNotFoundException, while the
 * array queries do not. The name and partName strings on every parameter and result fix the
 * message parts of the published contract.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CardDO;
import com.cisco.dcbu.jaxws.san.wo.HbaDO;
import com.cisco.dcbu.jaxws.san.wo.HwInventoryComponentDO;
import com.cisco.dcbu.jaxws.san.wo.LicenseFlagDO;
import com.cisco.dcbu.jaxws.san.wo.LicenseInfoDO;
import com.cisco.dcbu.jaxws.san.wo.PowerSupplyDO;
import com.cisco.dcbu.jaxws.san.wo.SerialNumKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * With RPC/literal binding, each parameter travels as a message part named by its partName, and
 * each return value travels as the part "result". Renaming these strings, or reordering
 * parameters, changes what clients were generated against.
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@WebService(name = "Inventory")
public interface InventorySEI {

	// Power Supplies

	@WebMethod
	@WebResult(name = "result", partName = "result")
	public PowerSupplyDO[] getPowerSuppliesBySwitchWwnKey(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Same power supply query, but the switch is chosen by a serial number key instead of a WWN
	 * key.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public PowerSupplyDO[] getPowerSuppliesBySwitchSnKey(
			@WebParam(name = "swKey", partName = "swKey") SerialNumKeyDO swKey) throws SanServiceException, InvalidArgumentException;

	/**
	 * The switch is identified by an IP address passed as a plain string rather than a key object.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public PowerSupplyDO[] getPowerSuppliesBySwitchIP(@WebParam(name = "swIp", partName = "swIp") String swIp)
			throws SanServiceException, InvalidArgumentException;

	// Cards

	@WebMethod
	@WebResult(name = "result", partName = "result")
	public CardDO[] getCardsBySwitchWwnKey(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Card query that selects the switch by a serial number key.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public CardDO[] getCardsBySwitchSnKey(@WebParam(name = "swKey", partName = "swKey") SerialNumKeyDO swKey)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Card query that selects the switch by an IP string.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public CardDO[] getCardsBySwitchIP(@WebParam(name = "swIp", partName = "swIp") String swIp)
			throws SanServiceException, InvalidArgumentException;

	// Fans

	@WebMethod
	@WebResult(name = "result", partName = "result")
	public HwInventoryComponentDO[] getFansBySwitchWwnKey(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
		throws SanServiceException, InvalidArgumentException;

	/**
	 * Fans are returned as generic hardware components rather than a fan-specific type.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public HwInventoryComponentDO[] getFansBySwitchSnKey(@WebParam(name = "swKey", partName = "swKey") SerialNumKeyDO swKey)
		throws SanServiceException, InvalidArgumentException;

	/**
	 * Fan query that selects the switch by an IP string.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public HwInventoryComponentDO[] getFansBySwitchIP(@WebParam(name = "swIp", partName = "swIp") String swIp)
		throws SanServiceException, InvalidArgumentException;

	// Chassis

	@WebMethod
	@WebResult(name = "result", partName = "result")
	public HwInventoryComponentDO getChassisBySwitchWwnKey(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
		throws SanServiceException, InvalidArgumentException, SanNotFoundException;

	/**
	 * Returns a single component, not an array, and adds SanNotFoundException to the declared
	 * faults.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public HwInventoryComponentDO getChassisBySwitchSnKey(@WebParam(name = "swKey", partName = "swKey") SerialNumKeyDO swKey)
		throws SanServiceException, InvalidArgumentException, SanNotFoundException;

	/**
	 * Chassis query that selects the switch by an IP string, with the same three declared faults
	 * as the key variants.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public HwInventoryComponentDO getChassisBySwitchIP(@WebParam(name = "swIp", partName = "swIp") String swIp)
		throws SanServiceException, InvalidArgumentException, SanNotFoundException;

	// Hba

	@WebMethod
	@WebResult(name = "result", partName = "result")
	public HbaDO[] getAllHbas() throws SanServiceException;

	/**
	 * getAllHbas above takes no argument and declares only SanServiceException. This lookup
	 * validates its key and can also report not found.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public HbaDO getHbaByWwn(@WebParam(name = "key", partName = "key") WwnDO key) throws SanServiceException, InvalidArgumentException,
			SanNotFoundException;

	// Licenses

	@WebMethod
	@WebResult(name = "result", partName = "result")
	public LicenseInfoDO[] getLicensesBySwitchWwnKey(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Licenses have WWN key and IP variants only. This interface declares no serial number variant
	 * for them.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public LicenseInfoDO[] getLicensesBySwitchIP(@WebParam(name = "swIp", partName = "swIp") String swIp)
			throws SanServiceException, InvalidArgumentException;

	/**
	 * Takes no input and declares no checked exceptions, so clients can receive a failure only as
	 * an unchecked fault.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public LicenseFlagDO[] getLicenseFlags();

	/**
	 * Takes two parts, the switch's WWN key and an int index for the card within that switch. It
	 * returns one card, or a declared SanNotFoundException.
	 */
	@WebMethod
	@WebResult(name = "result", partName = "result")
	public CardDO getCardByPhysicalIndex(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey, @WebParam(name = "index", partName = "index") int index)
		throws SanServiceException, InvalidArgumentException, SanNotFoundException;




}

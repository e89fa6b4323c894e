/*
 * Publishes a stateless SOAP endpoint that reports the hardware inventory of a switch: its cards,
 * chassis, fans, power supplies and licenses, plus host bus adapters looked up across the whole
 * inventory. A switch can be named by a WWN key object, by a serial-number key object, or by an IP
 * address or host name. Each public method converts that input into a model key and passes it to a
 * private helper. The helper queries the InventoryManager singleton and wraps each model object in
 * its matching DO class. Argument and not-found exceptions are logged and rethrown unchanged; any
 * other Throwable is logged and wrapped in a SanServiceException.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.wo.CardDO;
import com.cisco.dcbu.jaxws.san.wo.HbaDO;
import com.cisco.dcbu.jaxws.san.wo.HwInventoryComponentDO;
import com.cisco.dcbu.jaxws.san.wo.LicenseFlagDO;
import com.cisco.dcbu.jaxws.san.wo.LicenseInfoDO;
import com.cisco.dcbu.jaxws.san.wo.PowerSupplyDO;
import com.cisco.dcbu.jaxws.san.wo.SerialNumKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.model.SwitchIf;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.DCManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * The container creates this stateless bean, serves it at the given context root and URL pattern,
 * and runs each call through the handler chain file. The class holds no instance state, so every
 * call does its own lookups from scratch.
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebService(name = "Inventory", serviceName = "InventoryService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.InventorySEI")
@WebContext(contextRoot = "/InventoryWSService", urlPattern = "/InventoryWS")
@Stateless
public class InventoryWS implements InventorySEI {
    /**
     * One static logger shared by all instances; every caught exception is logged here at warn
     * level before it is rethrown or wrapped.
     */
    static Logger _Logger = LogManager.getLogger("fms.ws");

    @Override
    public CardDO[] getCardsBySwitchWwnKey(WwnKeyDO swKey) throws SanServiceException, InvalidArgumentException {
        try {
            if (swKey==null) throw new InvalidArgumentException("Invalid switch key:"+swKey);

            WwnKey key = swKey.toWwnKey();

            return getCardsBySwitch(key);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's cards", e);
        }
    }

    @Override
    public CardDO[] getCardsBySwitchSnKey(SerialNumKeyDO swKey) throws SanServiceException, InvalidArgumentException {
        try {
            if (swKey==null) throw new InvalidArgumentException("Invalid switch key:"+swKey);

            SerialNumKey key = swKey.toSerialNumKey();
            return getCardsBySwitch(key);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's cards", e);
        }
    }

    @Override
    public CardDO[] getCardsBySwitchIP(String swIP) throws SanServiceException, InvalidArgumentException {
        try {
            PKIf swKey = getSwitchKeyByIP(swIP);

            return getCardsBySwitch(swKey);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's cards", e);
        }
    }

    @Override
    public HwInventoryComponentDO getChassisBySwitchWwnKey(WwnKeyDO swKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (swKey==null) throw new InvalidArgumentException("Invalid switch key:"+swKey);

            WwnKey key = swKey.toWwnKey();
            // For CHASSIS the helper returns either null or an array of exactly one element, so
            // index 0 below is always present once null has been ruled out.
            HwInventoryComponentDO[] hwDOs = getHwBySwitch(key, HwInventoryType.CHASSIS);
            // Null here means findChassis found nothing for this key; that case is turned into
            // SanNotFoundException. Its own catch clause then logs and rethrows it, so it is not
            // wrapped as a service error.
            if (hwDOs == null) {
				throw new SanNotFoundException();
			}
            return hwDOs[0];
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (SanNotFoundException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's chassises", e);
        }
    }

    @Override
    public HwInventoryComponentDO getChassisBySwitchSnKey(SerialNumKeyDO swKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (swKey==null) throw new InvalidArgumentException("Invalid switch key:"+swKey);

            SerialNumKey key = swKey.toSerialNumKey();
            HwInventoryComponentDO[] hwDOs = getHwBySwitch(key, HwInventoryType.CHASSIS);
            if (hwDOs == null) {
				throw new SanNotFoundException();
			}
            return hwDOs[0];
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (SanNotFoundException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's chassises", e);
        }
    }

    @Override
	public HwInventoryComponentDO getChassisBySwitchIP(String swIP) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
        	// Both a SAN switch and an Ethernet switch can supply the key here, because
        	// getSwitchKeyByIP tries both.
        	PKIf swKey = getSwitchKeyByIP(swIP);
            HwInventoryComponentDO[] hwDOs = getHwBySwitch(swKey, HwInventoryType.CHASSIS);
            if (hwDOs == null) {
				throw new SanNotFoundException();
			}
            return hwDOs[0];
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (SanNotFoundException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's chassises", e);
        }
    }

    @Override
	public HwInventoryComponentDO[] getFansBySwitchWwnKey(WwnKeyDO swKey) throws SanServiceException, InvalidArgumentException {
        try {
            if (swKey==null) throw new InvalidArgumentException("Invalid switch key:"+swKey);

            WwnKey key = swKey.toWwnKey();
            // This can return null rather than an empty array when findFans returns null, because
            // getHwBySwitch makes no empty-array fallback.
            return getHwBySwitch(key, HwInventoryType.FAN);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's fans", e);
        }
    }

	@Override
	public HwInventoryComponentDO[] getFansBySwitchSnKey(SerialNumKeyDO swKey)
			throws SanServiceException, InvalidArgumentException {
        try {
            if (swKey==null) throw new InvalidArgumentException("Invalid switch key:"+swKey);

            SerialNumKey key = swKey.toSerialNumKey();
            return getHwBySwitch(key, HwInventoryType.FAN);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's fans", e);
        }
	}

	@Override
	public HwInventoryComponentDO[] getFansBySwitchIP(String swIP)
			throws SanServiceException, InvalidArgumentException {
        try {
            PKIf swKey = getSwitchKeyByIP(swIP);
            return getHwBySwitch(swKey, HwInventoryType.FAN);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's fans", e);
        }
	}

    @Override
	public PowerSupplyDO[] getPowerSuppliesBySwitchWwnKey(WwnKeyDO swKey) throws SanServiceException, InvalidArgumentException {
        try {
            if (swKey==null) throw new InvalidArgumentException("Invalid switch key:"+swKey);

            WwnKey key = swKey.toWwnKey();
            // The helper returns an empty array when the inventory has no list for the key, so
            // this result is never null.
            return getPowerSuppliesBySwitch(key);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's power supplies", e);
        }
    }

	@Override
	public PowerSupplyDO[] getPowerSuppliesBySwitchSnKey(SerialNumKeyDO swKey)
			throws SanServiceException, InvalidArgumentException {
        try {
            if (swKey==null) throw new InvalidArgumentException("Invalid switch key:"+swKey);

            SerialNumKey key = swKey.toSerialNumKey();
            return getPowerSuppliesBySwitch(key);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's power supplies", e);
        }
	}

	@Override
	public PowerSupplyDO[] getPowerSuppliesBySwitchIP(String swIP)
			throws SanServiceException, InvalidArgumentException {
        try {
            PKIf swKey = getSwitchKeyByIP(swIP);
            return getPowerSuppliesBySwitch(swKey);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's power supplies", e);
        }
	}

	@Override
	public HbaDO[] getAllHbas() throws SanServiceException {
    	try {
            // The whole HBA inventory is read in one call; a null array yields an empty result
            // rather than an error.
            Hba[] hbas = InventoryManager.getInstance().getHbas();
            ArrayList<HbaDO> hbaDOs = new ArrayList<HbaDO>();
            if (hbas != null) {
    			for (int i=0; i<hbas.length; i++) {
    				// Entries that are null or have no serial number are dropped. For example,
    				// three HBAs where one lacks a serial number give a two-element result.
    				if (hbas[i] != null && hbas[i].getSerialNumber() != null)
    					hbaDOs.add(new HbaDO(hbas[i]));
    			}
            }
            return hbaDOs.toArray(new HbaDO[0]);
    	}
    	catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
    		throw new SanServiceException("Cannot get all hbas", e);
    	}
	}

	@Override
	public HbaDO getHbaByWwn(WwnDO key)
			throws SanServiceException, InvalidArgumentException, SanNotFoundException {
    	try {
            // A null WWN is rejected before toWwn is called; a WWN that matches no HBA is reported
            // below as SanNotFoundException, not as an empty result.
            if (key==null) throw new InvalidArgumentException("Invalid wwn key:"+key);

            Wwn hwwn = key.toWwn();
            Hba hba = InventoryManager.getInstance().findHbaByWwn(hwwn);

            if (hba==null) {
            	throw new SanNotFoundException("InventoryWS caught SanNotFoundException");
            }

            return new HbaDO(hba);
    	}
    	catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
    	}
		catch (SanNotFoundException se) {
            _Logger.warn("InventoryWS caught exception:", se);
        	throw se;
		}
    	catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
    		throw new SanServiceException("Cannot get all hbas", e);
    	}
	}

	@Override
	public LicenseInfoDO[] getLicensesBySwitchWwnKey(WwnKeyDO swKey)
			throws SanServiceException, InvalidArgumentException {
        try {
            if (swKey==null) throw new InvalidArgumentException("Invalid switch key:"+swKey);
            WwnKey key = swKey.toWwnKey();
            return getLicensesBySwitch(key);
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's licenses", e);
        }
	}

	@Override
	public LicenseInfoDO[] getLicensesBySwitchIP(String swIP)
			throws SanServiceException, InvalidArgumentException {
        try {
	        PKIf swKey = getSwitchKeyByIP(swIP);
	        // Licenses are only looked up by WWN key. A switch whose key is any other PKIf type
	        // gets an empty array instead of an error.
	        if (swKey instanceof WwnKey) {
				return getLicensesBySwitch((WwnKey)swKey);
			} else {
				return new LicenseInfoDO[0];
			}
        }
        catch (InvalidArgumentException e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw e;
        }
        catch (Throwable e) {
            _Logger.warn("InventoryWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's licenses", e);
        }
	}

	@Override
	public LicenseFlagDO[] getLicenseFlags() {
		// Returns the static array from LicenseFlagDO itself, not a copy. It takes no switch and
		// does no lookup, so it declares no exceptions.
		return LicenseFlagDO.types;
	}


	/**
	 * Resolves an address string to the primary key of a known switch. It tries the SAN switch
	 * lookup first and falls back to the Ethernet switch registry only when that returns null.
	 */
	private PKIf getSwitchKeyByIP(String swIP) throws UnknownHostException, InvalidArgumentException {
        if (swIP==null) throw new InvalidArgumentException("Invalid switch IP:"+swIP);

        // getByName accepts a literal address or a host name. A host name may require a
        // name-service lookup, and a failure there raises UnknownHostException to the caller.
        InetAddress ip = InetAddress.getByName(swIP);

        // try SAN
        SwitchIf swImpl = SanHelper.findSwitch(ip);

        // try ETH
        if (swImpl==null) {
   	    	swImpl = DCManager.getInstance().findEthSwitchBySwIp(ip);
        }

        // good only if the found switch has a switch PK
        if (swImpl!=null && swImpl.getSwitchPK()!=null) {
        	return swImpl.getPK();
        }

        // Reached both when no switch matches the IP and when the match has no switch PK; callers
        // see the same InvalidArgumentException either way.
        throw new InvalidArgumentException("Cannot get switch key from IP: "+swIP);
	}

    /**
     * Shared by all three card lookups. The result keeps the list's order and size, and a null
     * list becomes an empty array.
     */
    private CardDO[] getCardsBySwitch(PKIf swKey) {
        List<Card> invList = InventoryManager.getInstance().findCards(swKey);
        if (invList != null) {
            CardDO[] invDOs = new CardDO[invList.size()];
            for (int i=0; i<invList.size(); i++) {
                invDOs[i] = new CardDO(invList.get(i));
            }
            return invDOs;
        } else {
			return new CardDO[0];
		}
	}

    /**
     * Only CHASSIS and FAN are handled; any other type leaves hws null and the method returns
     * null. Unlike the card and power-supply helpers, an absent result is null, not an empty
     * array.
     */
    private HwInventoryComponentDO[] getHwBySwitch(PKIf swKey, HwInventoryType type) {
        HwInventoryComponentDO[] hwDOs = null;

    	List<HwInventoryComponent> hws = null;
    	if (type == HwInventoryType.CHASSIS) {
    		// Chassis lookup returns a single component, which is put into a one-element list so
    		// that the conversion loop below can handle it the same way as fans.
    		HwInventoryComponent hw = InventoryManager.getInstance().findChassis(swKey);
    		if (hw != null) {
    			hws = new ArrayList<HwInventoryComponent>();
    			hws.add(hw);
    		}
    	} else if (type == HwInventoryType.FAN) {
    		hws = InventoryManager.getInstance().findFans(swKey);
    	}
        if (hws != null) {
        	hwDOs = new HwInventoryComponentDO[hws.size()];
            for (int i=0; i<hws.size(); i++) {
                hwDOs[i] = new HwInventoryComponentDO(hws.get(i));
            }
        }
        // The count logged is 0 both for a null result and for an empty list, so the log alone
        // cannot tell the two apart.
        _Logger.debug("getHwBySwitch for " + swKey + ":"+ type.toString() + " returns "+ (hwDOs == null?0:hwDOs.length) + " HwInventoryComponents");
        return hwDOs;
	}


    /**
     * Follows the same pattern as getCardsBySwitch: each PowerSupply becomes a PowerSupplyDO at
     * the same index, and a null list becomes an empty array.
     */
    private PowerSupplyDO[] getPowerSuppliesBySwitch(PKIf swKey) {
        List<PowerSupply> invList = InventoryManager.getInstance().findPowerSupplies(swKey);
        if (invList != null) {
            PowerSupplyDO[] invDOs = new PowerSupplyDO[invList.size()];
            for (int i=0; i<invList.size(); i++) {
                invDOs[i] = new PowerSupplyDO(invList.get(i));
            }
            return invDOs;
        } else {
			return new PowerSupplyDO[0];
		}
	}


    /**
     * The array is sized to the full list, and null list entries are skipped without compacting.
     * For example, a list of [a, null, b] gives an array of length 3 with a null in position 1.
     */
    private LicenseInfoDO[] getLicensesBySwitch(WwnKey swKey) {
        List<LicenseInfo> invList = InventoryManager.getInstance().findLicenses(swKey);
        if (invList != null) {
            LicenseInfoDO[] invDOs = new LicenseInfoDO[invList.size()];
            for (int i=0; i<invList.size(); i++) {
            	LicenseInfo lic = invList.get(i);
            	if (lic != null) {
            		invDOs[i] = new LicenseInfoDO(lic);
            	}
            }
            return invDOs;
        } else {
			return new LicenseInfoDO[0];
		}
	}

    
    /**
     * Unlike the other key-based methods, this one has no null check and no try/catch, and it
     * declares its SOAP parameter and result names directly.
     */
    @WebMethod
    @WebResult(name = "result", partName = "result")
	@Override
	public CardDO getCardByPhysicalIndex(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey, @WebParam(name = "index", partName = "index") int index) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        // Cards are scanned in list order and the first one whose physical index equals the
        // argument is returned. Any later cards with the same index are never reached.
        List<Card> invList = InventoryManager.getInstance().findCards(swKey.toWwnKey());
        if (invList != null) {
            for (Card card : invList) {
				if (card.getPhysicalIndex() == index) {
					return new CardDO(card);
				}
			}
        }
		// Reached when the list is null, is empty, or contains no card with the requested index.
		throw new SanNotFoundException();
	}
}

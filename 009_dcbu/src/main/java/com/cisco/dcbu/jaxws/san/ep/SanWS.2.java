package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.IslDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.web.inventory.IslHandler;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.web.inventory.VsanHandler;
import com.cisco.dcbu.sm.server.web.inventory.ZoneHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

/**
 * Stateless SOAP endpoint for switch, VSAN, ISL and zone lookups. NOT_SUPPORTED makes every method
 * run outside any container transaction. Every failure reaches the caller as one of the three
 * declared service exceptions.
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/SanWSService", urlPattern = "/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(name = "San", serviceName = "SanService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS implements SanSEI {
    /**
     * This is shared by every endpoint method. All failures are logged at warn level with their
     * stack trace before being rethrown.
     */
    static Logger logger = LogManager.getLogger("fms.ws");

    /**
     * Only the exception message is forwarded. The cause and stack trace are not kept or logged
     * here.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getAllLanSwitchesForGroupID(long gid) throws SanServiceException {
        try {
            return SwitchHandler.getInstance().getAllLanSwitchesForGroupID(gid);
        } catch(Exception ex) {
            throw new SanServiceException(ex.getMessage());
        }
    }

    @Override
    @WebMethod
    public SwitchNameDO[] getAllMdsQuailSwitchesForFabricID(int fid, boolean showQuail, boolean manageble) throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
    		for (int i = 0; i < swAll.size(); i++) {
    			SwitchNameDO sw = swAll.get(i);
    			// A fid of 0 or below disables the fabric filter. manageble=false skips the
    			// manageability check. Non-MDS switches are always dropped, and type 0x202 is kept
    			// only when showQuail is true.
    			if (
	    			(fid <= 0 || fid == sw.colId) && 
	    			(!manageble || sw.isManageble) && 
	    			sw.isMds && 
	    			(showQuail || sw.type != 0x202))
    			{
    				swLst.add(sw);
    			}
    		}
        	// This relies on the natural ordering of SwitchNameDO, so callers get a stable order
        	// whatever order the handler returns.
        	Collections.sort(swLst);
        	return (SwitchNameDO[])((SwitchNameDO[])swLst.toArray(new SwitchNameDO[swLst.size()]));
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * This works like the fabric-id variant, but matches colDBId against a database id, and
     * manageability is always required.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getAllManagebleMdsQuailSwitchesForFabricDBID(long fDbid, boolean showQuail) throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
    		for (int i = 0; i < swAll.size(); i++) {
    			SwitchNameDO sw = swAll.get(i);
    			// An fDbid of 0 or below matches switches of every fabric.
    			if (
	    			(fDbid <= 0 || fDbid == sw.colDBId) && 
	    			sw.isManageble && sw.isMds && 
	    			(showQuail || sw.type != 0x202))
    			{
    				swLst.add(sw);
    			}
    		}
        	Collections.sort(swLst);
        	return (SwitchNameDO[])((SwitchNameDO[])swLst.toArray(new SwitchNameDO[swLst.size()]));
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * This is getAllMdsQuailSwitchesForFabricID with manageble forced to true.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getAllManagebleMdsQuailSwitchesForFabricID(int fid, boolean showQuail) throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
    		for (int i = 0; i < swAll.size(); i++) {
    			SwitchNameDO sw = swAll.get(i);
    			if (
	    			(fid <= 0 || fid == sw.colId) && 
	    			sw.isManageble && sw.isMds &&
	    			(showQuail || sw.type != 0x202))
    			{
    				swLst.add(sw);
    			}
    		}
        	Collections.sort(swLst);
        	return (SwitchNameDO[])((SwitchNameDO[])swLst.toArray(new SwitchNameDO[swLst.size()]));
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * The key selects the data source. See the branch comments below.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getAllManagebleMdsQuailSwitches(FabricKeyDO key, boolean showQuail) throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		// With a key, switches come straight from the fabric model and are converted here. A
    		// null key falls back to the handler's cached list across all fabrics.
    		if (key != null) {
                FabricPK pk = new FabricPK(key.getFid());
                SwitchImpl[] switches = SanManager.getInstance().getSwitchesForFabric(pk);
                for (int i = 0; i < switches.length; i++) {
                    // Switches with a null or empty IP address are skipped before the showQuail
                    // check is applied.
                    if (switches[i].getIpAddress() != null && switches[i].getIpAddress().length() != 0)
                        if (showQuail || !switches[i].isQuail()) {
                            SwitchNameDO swdo = new SwitchNameDO(switches[i].getSysName(),
                                    switches[i].getIpAddress(), switches[i].getModelType());
                            swdo.wwn = switches[i].getWwn().getValue();
                            swdo.isMds = switches[i].isMDS();
                            // colId comes from the key, not the switch, because every switch here
                            // came from that fabric.
                            swdo.colId = key.getFid();
                            swdo.isManageble = switches[i].isManageable();
                            // This parses as (isManageble && peer != null) ? peer.isV3() : false.
                            // The null check runs before getPeer().isV3(), so unmanageable or
                            // peerless switches report false instead of throwing.
                            swdo.isV3 = swdo.isManageble && switches[i].getPeer() != null ? switches[i].getPeer().isV3()
                            		: false;
                            swLst.add(swdo);
                        }
                }
    		} else {
	    		// In this branch, type 0x202 plays the role that isQuail() plays in the keyed
	    		// branch.
	    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
	    		for (int i = 0; i < swAll.size(); i++) {
	    			SwitchNameDO sw = swAll.get(i);
	    			if (
		    			sw.isManageble && sw.isMds && 
		    			(showQuail || sw.type != 0x202))
	    			{
	    				swLst.add(sw);
	    			}
	    		}
    		}
        	// The sort covers both branches, so keyed and unkeyed calls return the same ordering.
        	Collections.sort(swLst);
        	return (SwitchNameDO[])((SwitchNameDO[])swLst.toArray(new SwitchNameDO[swLst.size()]));
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    @Override
    @WebMethod
    public SwitchNameDO[] getAllSanLanManagebleSwitches() throws SanServiceException {
    	try {
    		List<SwitchNameDO> swLst = new ArrayList<SwitchNameDO>();
    		List<SwitchNameDO> swAll = SwitchHandler.getInstance().getAllSwitches();
    		for (int i = 0; i < swAll.size(); i++) {
    			SwitchNameDO sw = swAll.get(i);
    			if (
	    			sw.isManageble && (sw.isMds || sw.isLanSwitch || sw.isN2K || sw.isN5KLan || sw.isN7KLan) && sw.ipAddress != null && !swLst.contains(sw))
    			{
    				swLst.add(sw);
    			}
    		}
        	Collections.sort(swLst);
        	return (SwitchNameDO[])((SwitchNameDO[])swLst.toArray(new SwitchNameDO[swLst.size()]));
    		
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * A null key means all fabrics, and false hides type 0x202 switches.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getManagebleMdsSwitches() throws SanServiceException {
        return getAllManagebleMdsQuailSwitches(null, false);
    }

    /**
     * The full handler list is returned as is, with no filtering and no sorting.
     */
    @Override
    @WebMethod
    public SwitchNameDO[] getSwitches() throws SanServiceException {
		try {
			List<SwitchNameDO> swLst = SwitchHandler.getInstance().getAllSwitches();
			return (SwitchNameDO[])((SwitchNameDO[])swLst.toArray(new SwitchNameDO[swLst.size()]));
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in " + "getSwitches():", e);
			throw new SanServiceException("Cannot get all switches", e);
		}
    }

    /**
     * A null key is rejected as an invalid argument. A key with no matching switch raises
     * SanNotFoundException.
     */
    @Override
    @WebMethod
    public SwitchDO getSwitchByKey(WwnKeyDO swKey) throws com.cisco.dcbu.jaxws.ep.SanServiceException,
            com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (swKey == null) {
                throw new InvalidArgumentException("Invalid switch key:" + swKey);
            }
            swKey.toWwnKey();
            // The lookup spans all fabrics. getSwitchByFabric restricts it to one fid.
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by swkey");
            }
            
            SwitchDO dto = new SwitchDO(sw);
            return dto;

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw new SanServiceException("Cannot get switch by switch key:" + swKey,
                    e);
        }
    }
    
    /**
     * This is the same as getSwitchByKey, but the search is limited to fabric fid.
     */
    @Override
    @WebMethod
    public SwitchDO getSwitchByFabric(WwnKeyDO swKey, int fid) throws com.cisco.dcbu.jaxws.ep.SanServiceException,
            com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (swKey == null) {
                throw new InvalidArgumentException("Invalid switch key:" + swKey);
            }
            swKey.toWwnKey();
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey(), fid);
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by fabric");
            }
            
            SwitchDO dto = new SwitchDO(sw);
            return dto;

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchByKey():", e);
            throw new SanServiceException("Cannot get switch by switch key:" + swKey,
                    e);
        }
    }   

    /**
     * isLan selects the LAN switch table instead of the SAN one. Both take the same database id
     * and fid.
     */
    @Override
    @WebMethod
    public SwitchDO getSwitchByDbId(long swDbId, long fid, boolean isLan) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            // Database ids start at 1, so 0 and negative values are rejected before any lookup.
            if (swDbId < 1) {
                throw new InvalidArgumentException("Invalid switch key:" + swDbId);
            }
            
            if(isLan) {
                ArrayList<SwitchDO> switchList = SwitchHandler.getInstance().getLanSwitchList(swDbId, fid);
                // An empty list from the handler makes get(0) throw IndexOutOfBoundsException. The
                // Throwable catch reports that as SanServiceException, not as a not-found error.
                // Only the first match is returned.
                return switchList.get(0);
            }
            else {
                ArrayList<SwitchDO> switchList = SwitchHandler.getInstance().getSwitchList(swDbId, fid);
                return switchList.get(0);
            }

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitchByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchByDbId():", e);
            throw new SanServiceException("Cannot get switch by switch key:" + swDbId,
                    e);
        }
    }  
    
    /**
     * A null IP from the lookup is reported as not found. Other failures are wrapped with the name
     * in the message.
     */
    @Override
    @WebMethod
    @Deprecated
    public String getSwitchIPByName(String sysName) throws SanServiceException, SanNotFoundException {
        try {
            String ip = SanManager.getInstance().findSwitchIpBySysName(sysName);
            if (ip == null) {
                throw new SanNotFoundException("Couldn't get switchip by name");
            }
            return ip;

        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByName():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByName():", e);
            throw new SanServiceException("Cannot get switch IP by switch name:" + sysName,
                    e);
        }
    }

    @Override
    @WebMethod
    @Deprecated
    public String getSwitchIPByKey(WwnKeyDO swKey) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (swKey == null) {
                throw new InvalidArgumentException("Invalid switch key:" + swKey);
            }
            // The fabric is resolved first because the IP lookup needs both the switch key and its
            // fabric key.
            FabricPK fPk = SanHelper.findFabricBySwitch(swKey.toWwnKey());
            String ip = SanManager.getInstance().findSwitchIpByPK(swKey.toWwnKey(), fPk);
            if (ip == null) {
                throw new SanNotFoundException("Couldn't get switchip by key");
            }
            return ip;

        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByKey():", e);
            throw e;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitchIPByKey():", e);
            throw new SanServiceException("Cannot get switch IP by switch key:" + swKey,
                    e);
        }
    }  
    
    /**
     * A missing fabric and a fabric whose VSAN array is null both raise SanNotFoundException. An
     * empty array gives an empty result.
     */
    @Override
    @WebMethod
    public com.cisco.dcbu.jaxws.san.wo.VsanDO[] getVsans(com.cisco.dcbu.jaxws.san.wo.FabricKeyDO key) 
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fabric key:" + key);
            }       
        
            FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(key.getFid()));
            if (fabric == null) {
                throw new SanNotFoundException("Cannot find fabric by fabric key");
            }

            VsanImpl[] vsans = fabric.getVsans();
            if (vsans == null) {
                throw new SanNotFoundException(" Cannot find vsan for the given fabric");
            }
            
            VsanDO[] ret = new VsanDO[vsans.length];
            for (int i = 0; i < vsans.length; i++) {
            	// Each VSAN's base object is cast to VsanBase. A different type would throw
            	// ClassCastException, which is reported as SanServiceException.
            	ret[i] = new VsanDO((VsanBase)vsans[i].getBaseObject());
            }
            
            if(ret != null) {
            	return ret;
            } else {
            	return new VsanDO[0];
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getVsans():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getVsans():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getVsans():", e);
            throw new SanServiceException("Cannot get vsans by fabric key:" + key, e);
        }
    }

    @Override
    @WebMethod
    public VsanDO getVsan(VsanKeyDO key) 
    		throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid vsan key:" + key);
            }       
            
            // The VSAN key is converted to the model's primary key before the lookup.
            VsanImpl vs = SanManager.getInstance().findVsan(key.toVsanPK());       
            if (vs == null) {
                throw new SanNotFoundException("Cannot find vsan by vsan key");
            }
            
            VsanDO vsan = new VsanDO((VsanBase)vs.getBaseObject());
            
            return vsan;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getVsan():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getVsan():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getVsan():", e);
            throw new SanServiceException("Cannot get vsan by vsan key:" + key, e);
        }
    }
    
    /**
     * Ids below 1 are invalid. An empty handler result surfaces as SanServiceException through
     * get(0).
     */
    @Override
    @WebMethod
    public VsanDO getVsanByDbId(long vsanDbId) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            if (vsanDbId < 1) {
                throw new InvalidArgumentException("Invalid vsan key:" + vsanDbId);
            }
            
            ArrayList<VsanDO> switchList = VsanHandler.getInstance().getVsanList(vsanDbId);
            return switchList.get(0);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getVsanByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getVsanByDbId():", e);
            throw new SanServiceException("Cannot get vsan by vsan dbid:" + vsanDbId, e);
        }
    }
    
    /**
     * Ids below 1 are invalid. Only the first ISL the handler returns is used, and an empty result
     * surfaces as SanServiceException.
     */
    @Override
    @WebMethod
    public IslDO getIslByDbId(long islDbId) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            if (islDbId < 1) {
                throw new InvalidArgumentException("Invalid isl key:" + islDbId);
            }
            
            ArrayList<IslDO> switchList = IslHandler.getInstance().getIslList(islDbId);
            return switchList.get(0);
            
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getIslByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getIslByDbId():", e);
            throw new SanServiceException("Cannot get isl by isl dbid:" + islDbId, e);
        }
    }
    
    /**
     * Ids below 1 are invalid. Only the first zone the handler returns is used.
     */
    @Override
    @WebMethod
    public ZoneDO getZoneByDbId(long zoneDbId) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            if (zoneDbId < 1) {
                throw new InvalidArgumentException("Invalid zone key:" + zoneDbId);
            }
            
            ArrayList<ZoneDO> switchList = ZoneHandler.getInstance().getZoneList(zoneDbId, false);
            return switchList.get(0);

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getZoneByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getZoneByDbId():", e);
            throw new SanServiceException("Cannot get zone by zone dbid:" + zoneDbId, e);
        }
    }
    
    /**
     * Only parentID is validated. zoneName is passed to the handler unchecked, and no match yields
     * an empty array.
     */
    @Override
    @WebMethod
    public ZoneDO[] getZoneListByZoneNameAndParentId(String zoneName, long parentID, boolean isivr) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException {
        try {
            if (parentID < 1) {
                throw new InvalidArgumentException("Invalid zone parent DB ID:" + parentID);
            }
            
            ArrayList<ZoneDO> zoneList = ZoneHandler.getInstance().getZoneListByZoneNameAndParentId(zoneName, parentID, isivr);            
            ZoneDO[] retDO = new ZoneDO[zoneList.size()];
            for (int i = 0; i < zoneList.size(); i++) {
                retDO[i] = zoneList.get(i);
            }
            if(retDO != null) {
            	return retDO;
            } else {
            	return new ZoneDO[0];
            }

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getZoneListByZoneNameAndParentId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getZoneListByZoneNameAndParentId():", e);
            throw new SanServiceException("Cannot get zone by zone name:" + zoneName + ",and parentID:" + parentID, e);
        }
    }

    @Override
    @WebMethod
    public SwitchDO getSwitch(WwnDO wwn) throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (wwn == null) {
                throw new InvalidArgumentException("Invalid switch wwn:" + wwn);
            }
            
            // The WWN is wrapped as a WwnKey so it can use the same cross-fabric lookup as
            // getSwitchByKey.
            WwnKey wwnKey = new WwnKey(wwn.toWwn());        
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by switch wwn");
            }
            return new SwitchDO(sw);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getSwitch():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getSwitch:", e);
            throw e;            
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getSwitch:", e);
            throw new SanServiceException("Cannot get switch by switch wwn:" + wwn, e);
        }
        
    }

    @Override
    @WebMethod
    @Deprecated
     public IslDO getIsl(WwnDO key, int ifindex, int fid)
            throws com.cisco.dcbu.jaxws.ep.SanServiceException, com.cisco.dcbu.jaxws.ep.InvalidArgumentException, com.cisco.dcbu.jaxws.ep.SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch wwn:" + key);
            }
            // If no switch matches, swImpl is null and the next line throws NullPointerException.
            // That reaches the caller as SanServiceException, not SanNotFoundException.
            com.cisco.dcbu.sm.server.model.SwitchImpl swImpl = SanManager.getInstance().findSwitch(key.toWwn(), new FabricPK(fid));

            // The ISL is looked up inside the switch's own fabric by interface index. Only a null
            // ISL is reported as not found.
            FabricImpl fImpl = swImpl.getFabric();
            IslImpl islImpl = fImpl.findIsl(swImpl, ifindex);

            if (islImpl == null) {
                throw new SanNotFoundException("Unable to find isls");
            }

            return new IslDO(islImpl);

        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in " + "getIsl():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in " + "getIsl:", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in " + "getIsl():", e);
            throw new SanServiceException("Cannot get Isl:", e);
        }
    }
}

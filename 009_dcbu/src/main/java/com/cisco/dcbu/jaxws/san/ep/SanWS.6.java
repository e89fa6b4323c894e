package com.cisco.dcbu.jaxws.san.ep;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureOpDO;
import com.cisco.dcbu.jaxws.san.wo.EnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDomainCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDomainDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.net.InetAddress;
import java.util.ArrayList;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

/**
 * SOAP endpoint (RPC/literal) for SAN inventory reads. It runs outside container transactions.
 * Every method lets InvalidArgumentException and SanNotFoundException through unchanged. Any other
 * Throwable, including runtime errors, is logged and wrapped in a SanServiceException.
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
	 * A single logger named "fms.ws" is shared by every method. Each catch clause logs at warn
	 * level before rethrowing, so every failure is logged exactly once here.
	 */
	static Logger logger = LogManager.getLogger("fms.ws");

	@Override
	@WebMethod
	public EnclosureDO[] getHost(VsanKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		// A null key is rejected. A missing VSAN or a null enclosure list gives
		// SanNotFoundException. An empty enclosure list gives an empty array.
		try {
			if (key == null)
				throw new InvalidArgumentException("Invalid host key:" + key);
			VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
			if (vsan == null)
				throw new SanNotFoundException("Couldnt get Vsan");
			ArrayList<EnclosureImpl> encls = vsan.getHostEnclosures();
			if (encls == null)
				throw new SanNotFoundException("Couldn't get Host Enclosure by vsan");
			EnclosureDO[] ret = new EnclosureDO[encls.size()];
			for (int i = 0; i < ret.length; i++) {
				ret[i] = new EnclosureDO(encls.get(i));
			}
			if (ret != null) {
				return ret;
			}
			return new EnclosureDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getHost():", e);
			throw e;
		}catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getHost():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getHost():", e);
			throw new SanServiceException("Cannot get host by key:" + key, e);
		}
	}
	

	/**
	 * Concatenates the host enclosures of every VSAN in the fabric, in VSAN order. If no VSAN has
	 * any, the result is an empty array.
	 */
	@Override
	public EnclosureDO[] getHostByFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			}
			FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
			if (fabric == null)
				throw new SanNotFoundException("couldn't get fabric");
			VsanImpl[] vsans = fabric.getVsans();
			ArrayList<EnclosureDO> ret = new ArrayList<EnclosureDO>();
			for (VsanImpl vsan : vsans) {
				ArrayList<EnclosureImpl> encls = vsan.getHostEnclosures();
				for (EnclosureImpl encl : encls) {
					ret.add(new EnclosureDO(encl));
				}
			}
			if (ret.size() == 0) {
				return new EnclosureDO[0];
			}
			return ret.toArray(new EnclosureDO[0]);
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getHostByFabric():", e);
			throw e;
		}catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getHostByFabric():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getHostByFabric():", e);
			// key cannot be null here: a null key throws InvalidArgumentException, which the first
			// catch clause handles, so key.getFid() is only reached with a non-null key.
			throw new SanServiceException("Cannot get hosts by fabric:" + key.getFid(), e);
		}
	}

	@Deprecated
	@Override
	public EnclosureDO[] getStorages() throws SanServiceException, SanNotFoundException {
		try {
			ArrayList<EnclosureDO> ret = new ArrayList<EnclosureDO>();
			FabricImpl fabrics[] = SanManager.getInstance().getFabrics();
			if(fabrics == null)
				throw new SanNotFoundException("Cannot get fabric");
			// Fabrics whose storage enclosure array is null contribute nothing; they do not cause
			// an error.
			for (FabricImpl fabric : fabrics) {
				// enclosure type 2: storage
				EnclosureImpl[] encls = fabric.getEnclosures(2);
				if (encls != null) {
					for (EnclosureImpl encl : encls) {
						ret.add(new EnclosureDO(encl));
					}
				}
			}
			if (ret.size() == 0) {
				return new EnclosureDO[0];
			}
			return ret.toArray(new EnclosureDO[0]);

		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getStorages():", e);
			throw e;
		}catch (Throwable e) {
			logger.warn("SanWS caught exception in getStorages():", e);
			throw new SanServiceException("Cannot get all storages", e);
		}
	}

	@Override
	public EnclosureDO[] getStorageByFabric(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) 
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
			if(fabric == null)
				throw new SanNotFoundException("Couldn't get fabric");
			// enclosure type 2: storage
			EnclosureImpl[] encls = fabric.getEnclosures(2);
			// Here a null enclosure array is SanNotFoundException, unlike getStorages, which skips
			// such fabrics.
			if(encls == null)
				throw new SanNotFoundException("Couldn't get Enclosures By Fabric");
			EnclosureDO[] ret = new EnclosureDO[encls.length];
			for(int i = 0;i<ret.length;i++){
				ret[i] = new EnclosureDO(encls[i]);
			}
			if (ret != null) {
				return ret;
			}
			return new EnclosureDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getStoragesByFabric():", e);
			throw e;
		}catch(SanNotFoundException e){
			logger.warn("SanWS caught exception in getStorageByFabric():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getStorageByFabric():", e);
			throw new SanServiceException("Cannot get storages by fabric:" + key, e);
		}
	}

	/**
	 * Gets ports of hosts on a fabric
	 * 
	 * @return host ports
	 */
	@Override
	@WebMethod
	public EndPortDO[] getHostPorts(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException 
	{
		try {
			if (key == null) 
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
			ArrayList ePorts = fabric.getInitiators();
			// Unlike the other lookups, an empty initiator list is reported as
			// SanNotFoundException instead of an empty array.
			if(ePorts == null || ePorts.size() == 0)
				throw new SanNotFoundException("Cannot get HostPorts");
			EndPortDO[] eps = new EndPortDO[ePorts.size()];
			for (int i=0; i < eps.length; i++) {
                // The list is untyped; each element must be an EndPortImpl, otherwise the cast
                // fails and the call ends in SanServiceException.
                EndPortBase base = (EndPortBase)((EndPortImpl)ePorts.get(i)).getBaseObject();
                // The attached switch port is resolved from the end port's F-port key, using its
                // switch key and port index.
                FcPortBase fcp = SanHelper.getSwitchPort(base.getFPortPK()._swPK, base.getFPortPK()._index);
                eps[i] = new EndPortDO(base, fcp);
			}
			if (eps != null) {
				return eps;
			}
			return new EndPortDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getHostPorts():", e);
			throw e;
		}catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getHostPorts():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getHostPorts():", e);
			throw new SanServiceException("Cannot get host ports by fabric:" + key, e);
		}
	}

	@Override
	public int getDomainId(WwnKeyDO swKey, short vsanId) throws SanServiceException, InvalidArgumentException{
		try {
			if (swKey == null) 
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			SwitchImpl sw;
			// A domain id of 0 or below counts as "not assigned in this fabric", and the search
			// moves to the next fabric.
			int domainId = 0;
			FabricPK fPks[] = SanManager.getInstance().getFabricPKs();
			for (FabricPK fPk : fPks) {
				sw = SanManager.getInstance().findSwitch(swKey.toWwnKey(), fPk);
				// The first positive id wins. When several fabrics know the switch, the order
				// returned by getFabricPKs decides the result.
				domainId = sw.getDomainId(vsanId);
				if (domainId > 0) {
					return domainId;
				}
			}
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getDomainId():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getDomainId():", e);
			throw new SanServiceException("Cannot get domain id:" + swKey, e);
		}
		// Reached when no fabric yields a positive id, including when the fabric list is empty. No
		// cause is attached to this exception.
		throw new SanServiceException("Cannot get domain id:" + swKey);
	}

	/**
	 * Get vsan IP address
	 * @param swKey switch key
	 * @param vsanId vsan ID
	 * @return vsan IP address
	 */
	@Deprecated
	@Override
	public String getVsanIp(WwnKeyDO swKey, short vsanId) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (swKey == null) 
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			SwitchImpl sw;
			FabricPK fPk;
			FabricPK fPks[] = SanManager.getInstance().getFabricPKs();
			// only the first fabric is looked at
			for (FabricPK fabricPK : fPks) {
				fPk = fabricPK;
				sw = SanManager.getInstance().findSwitch(swKey.toWwnKey(), fPk);
				InetAddress ip = sw.getVsanIp(vsanId);
				if (ip == null)
					throw new SanNotFoundException("Error getting vsan ip");
				// InetAddress.toString() returns the form "hostname/address", not the bare
				// address.
				return ip.toString();
			}
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw e;
		}catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw new SanServiceException("Cannot get VSAN IP:" + swKey, e);
		}
		// Reached only when getFabricPKs returns an empty array, because the loop always returns
		// or throws on its first pass.
		throw new SanServiceException("Cannot get VSAN IP:" + swKey);
	}
	
	/**
	 * Get vsan domains of a switch
	 * 
	 * @param swKey switch key
	 * @param fKey fabric key
	 * @return VsanDomainDO[] 
	 */
	@Override
	public VsanDomainDO[] getVsanDomains(WwnKeyDO swKey, FabricKeyDO fKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		VsanDomainDO[] retDomains = null;
		try {
			
			if (swKey == null) {
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			}
			if (fKey == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + fKey);
			}
			FabricPK fPk = new FabricPK(fKey.getFid());
			FabricImpl fab = SanManager.getInstance().findFabric(fPk);
			// A SanServiceException thrown here is not matched by the two specific catch clauses
			// below. The Throwable clause therefore catches it and wraps it in a second
			// SanServiceException.
			if (fab == null) {
				throw new SanServiceException("Unable to find fabric by the specified key");
			}
			SwitchImpl sw = SanManager.getInstance().findSwitch(swKey.toWwnKey(), fPk);
			// An unknown switch is not an error here: retDomains stays null and the caller gets an
			// empty array.
			if (sw != null) {
				VsanDomain[] domains = sw.getVsanDomains();
				if (domains == null) 
					throw new SanNotFoundException("Unable to find vsan domain by switch");
				retDomains = new VsanDomainDO[domains.length];
				for (int i = 0; i < retDomains.length; i++) {
					retDomains[i] = new VsanDomainDO(domains[i]);
				}
			}		
		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getVsanIp():", e);
			throw new SanServiceException("Cannot get VSAN IP:" + swKey, e);
		}
		if (retDomains == null) {
			return new VsanDomainDO[0];
		}
		return retDomains;
	}

	/**
	 * Get VsanDomainCapabilities
	 * @param swKey Key of switch to get vsanDomains
	 * @param fKey Key Id of fabric of Switch
	 * @return DO of vsanDomainCapabilities
	 */
	@Override
	public VsanDomainCapabilitiesDO[] getVsanDomainCapabilitiesBySwWwn(WwnKeyDO swKey, FabricKeyDO fKey)
		throws SanServiceException, InvalidArgumentException, SanNotFoundException 
	{
		VsanDomainCapabilitiesDO[] retDomains = null;
		try {
			if (swKey == null) {
				throw new InvalidArgumentException("Invalid switch key:" + swKey);
			}
			if (fKey == null) {
				throw new InvalidArgumentException("Invalid fabric key:" + fKey);
			}
			FabricPK fPk = new FabricPK(fKey.getFid());
			FabricImpl fab = SanManager.getInstance().findFabric(fPk);
			// As in getVsanDomains, this exception reaches the Throwable clause and comes back
			// wrapped in another SanServiceException.
			if (fab == null) {
				throw new SanServiceException("Unable to find fabric by the specified key");
			}
			SwitchImpl sw = SanManager.getInstance().findSwitch(swKey.toWwnKey(), fPk);
			// An unknown switch gives an empty array rather than SanNotFoundException.
			if (sw != null) {
				VsanDomain[] domains = sw.getVsanDomains();
				if (domains == null) {
					throw new SanNotFoundException("Couldn't get vsan domains from switch");
				}
				retDomains = new VsanDomainCapabilitiesDO[domains.length];
				for (int i = 0; i < retDomains.length; i++) {
					// Each entry pairs the switch's base object with one of its VSAN domains, so
					// the output has one element per domain, in the switch's order.
					retDomains[i] = new VsanDomainCapabilitiesDO(sw.getBase(),
							domains[i]);
				}
			}
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getVsanDomainCapabilitiesBySwWwn():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getVsanDomainCapabilitiesBySwWwn():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getVsanDomainCapabilitiesBySwWwn():", e);
			throw new SanServiceException("Cannot get VSAN Domains:" + swKey, e);
		}
		if (retDomains == null) {
			return new VsanDomainCapabilitiesDO[0];
		}
		return retDomains;
	}

	/**
	 * Get Alias in the specified fabric
	 * @param key FabricKeyDO
	 * @return Aliases
	 */
	@Override
	public AliasDO[] getAliases(@WebParam(name = "key", partName = "key") FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) 
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricImpl fab = SanManager.getInstance().findFabric(key.toDomain());
			if (fab == null)
				throw new SanNotFoundException("Cannot find fabric by fabric key");
			AliasDO[] aliases = null;
			// A fabric with no device alias array yields an empty result, not an exception.
			FcPortAlias[] faliases = fab.getDeviceAliases();
			if (faliases == null) {
				aliases = null;
			} else {
				aliases = new AliasDO[faliases.length];
				for (int i = 0; i < faliases.length; i++) {
					aliases[i] = new AliasDO(faliases[i]);
				}
			}
			if (aliases != null) {
				return aliases;
			}
			return new AliasDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getAliases():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getAliases():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getAliases():", e);
			throw new SanServiceException("Cannot get fabric aliases by fabric key:" + key, e);
		}
	}

	/**
	 * Check whether FC aliases are used in the specified fabric
	 * @param key FabricKeyDO
	 * @return true if the fabric uses FC aliases
	 */
	@Override
	public boolean useFcAlias(@WebParam(name = "key", partName = "key") FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null) 
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricImpl fab = SanManager.getInstance().findFabric(key.toDomain());
			if (fab == null)
				throw new SanNotFoundException("Cannot find fabric by fabric key");
			// Only a missing fabric raises SanNotFoundException; otherwise the fabric's own flag
			// is returned as is.
			return fab.useFcAlias();
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in useFcAlias():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in useFcAlias():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in useFcAlias():", e);
			throw new SanServiceException("Cannot check use fcalias by fabric key:" + key, e);
		}
	}
	
	
	@Override
	public AliasDO[] getFCAliases(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		// not supported; always reports no aliases found
		throw new SanNotFoundException("Cannot get FcAliases");
		
	}
	
	
	/**
	 * Get FC Aliases in for specific Vsan
	 * @param key vsan key 
	 * @return Fc Aliases
	 */
	@Override
	public AliasDO[] getFCAliasesByVsan(VsanKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException 
	{
		try {
			if(key == null)
				throw new InvalidArgumentException("Invalid vsan key:" + key);	
			VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
			
			if(vsan == null)
				throw new SanNotFoundException("Unable to get FCAliases By Vsan");
			AliasDO[] aliases = null;

			// A null alias array from the VSAN yields an empty result, not an exception.
			FcPortAlias[] faliases =vsan.getFcAliases();
			if(faliases == null)
				aliases = null;
			else 
			{
				aliases = new AliasDO[faliases.length];
				for(int i=0 ;i< faliases.length; i++){
					aliases[i] = new AliasDO(faliases[i]);
				}
			}
			if (aliases != null) {
				return aliases;
			}
			return new AliasDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getFCAliasesByVsan():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getFCAliasesByVsan():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getFCAliasesByVsan():", e);
			throw new SanServiceException("Cannot get fabric aliases by vsan key:" + key, e);
		}
	}
	
	
	/**
	 * Get CFS information of the specified fabric
	 * @param key fabric key
	 * @return CFS information of this fabric
	 */
	@Override
	public CfsFeatureOpDO[] getCFS(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
		try {
			if (key == null)
				throw new InvalidArgumentException("Invalid fabric key:" + key);
			FabricPK pk = new FabricPK(key.getFid());
			// A null switch array means the fabric is unknown. A fabric with zero switches returns
			// an empty array.
			SwitchImpl[] sw = SanManager.getInstance().getSwitchesForFabric(pk);
			if(sw == null)
				throw new SanNotFoundException("cannot get CFS information by fabric key");
			ArrayList<CfsFeatureOpDO> cfsFOps;
			ArrayList<CfsFeatureOpDO> retList = new ArrayList<CfsFeatureOpDO>();
			for(int i=0; i<sw.length; ++i) {
				// One query per switch, run one after another, with results appended in switch
				// order. A failure on any switch aborts the whole call with SanServiceException.
				cfsFOps = SnmpHelper.queryCFSFeatures(sw[i]);
				retList.addAll(cfsFOps);
			}
			if (retList.size() == 0) {
				return new CfsFeatureOpDO[0];
			}
			return retList.toArray(new CfsFeatureOpDO[0]);
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getCFS():", e);
			throw e;
		} catch (SanNotFoundException e) {
			logger.warn("SanWS caught exception in getCFS():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getCFS():", e);
			throw new SanServiceException("Cannot get CFS information by fabric key:" + key, e);
		}
	}
	

	/**
	 * Get CFS information of the specified switch
	 * @param key switch key
	 * @return CFS information of this switch
	 */
	@Override
	public CfsFeatureOpDO[] getCFSBySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
		try {
			if (key == null)
				throw new InvalidArgumentException("Invalid switch key:" + key);
			// The switch is looked up by WWN alone, without a fabric key. An unknown switch gives
			// an empty array rather than SanNotFoundException.
			SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
			if (sw != null) {
				ArrayList<CfsFeatureOpDO> retList = SnmpHelper.queryCFSFeatures(sw);
				return retList.toArray(new CfsFeatureOpDO[0]);
			}
			return new CfsFeatureOpDO[0];
		}catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getCFSBySwitch():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getCFSBySwitch():", e);
			throw new SanServiceException("Cannot get CFS information by switch key:" + key, e);
		}
	}
	
}

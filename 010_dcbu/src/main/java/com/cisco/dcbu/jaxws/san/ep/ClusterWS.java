/*
 * Implements the Cluster SOAP endpoint as a stateless bean by delegating each call to a singleton.
 * GlobalFabricManager supplies the fabric list, ClusterMapping handles fabric-id and server-IP
 * queries, KeyResolver handles switch, enclosure, VSAN and server lookups, and FMServerImpl counts
 * server nodes. Most methods share one error shape. A null lookup result becomes
 * SanNotFoundException, which is logged and rethrown as the declared fault. Any other exception is
 * logged and replaced by a WebServiceException carrying only its message, so the original
 * exception type and stack trace do not reach the client.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.san.helper.cluster.KeyResolver;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.NameKeyDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.WebServiceException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@WebService(name="Cluster", serviceName="ClusterService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.ClusterSEI")
@HandlerChain(file="../../ep/fms-jaxws-cluster-handlers.xml")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@Stateless
@WebContext(contextRoot="/ClusterWSService", urlPattern="/ClusterWS")
public class ClusterWS implements ClusterSEI
{
	/**
	 * Shared by all bean instances; every failure path below logs just the exception message here.
	 */
	static Logger logger = LogManager.getLogger("fms.ws");

	/**
	 * Captured when the bean instance is built; getFM and getMap fetch the singleton again if it
	 * was null then, so methods go through those getters.
	 */
	GlobalFabricManager fm = GlobalFabricManager.getInstance();
	ClusterMapping map = ClusterMapping.getInstance();

	public GlobalFabricManager getFM()
	{
		if(fm == null )
			fm = GlobalFabricManager.getInstance();
		return fm;
	}

	public ClusterMapping getMap()
	{
		if(map == null)
			map = ClusterMapping.getInstance();
		return map;
	}

	/**
	 * Copies each FabricPK into a FabricKeyDO in list order; an empty fabric list yields an empty
	 * array, and any runtime failure escapes unwrapped since there is no try block.
	 */
	public FabricKeyDO[] getFabricKeys()
	{
		List<FabricPK> pks = this.getFM().getAllFabricPKs();
		FabricKeyDO[] keys = new FabricKeyDO[pks.size()];
		for (int i = 0; i < pks.size(); i++)
		{
			FabricPK pk = pks.get(i);
			keys[i] = new FabricKeyDO(pk);
		}
		return keys;
	}

	/**
	 * Only SQLException is converted to WebServiceException; unchecked exceptions from the
	 * resolver propagate unchanged.
	 */
	public WwnKeyDO[] getSwitchesByFabricKey(FabricKeyDO fk)
	{
		try {
			return KeyResolver.getInstance().getSwitchesByFabricKey(fk);
		} catch (SQLException ex) {
			logger.error(ex.getMessage());
			throw new WebServiceException(ex.getMessage());
		}
	}

	public String getServerIpByFabricKey(FabricKeyDO key) throws SanNotFoundException
	{
		try
		{
			// A null key fails here with NullPointerException, which the generic catch below turns
			// into WebServiceException rather than SanNotFoundException.
			String result = this.getMap().qIPStrfromFID(key.getFid());
			if (result == null)
			{
				throw new SanNotFoundException("Couldn't get the result");
			}
			return result;
		}
		catch (SanNotFoundException ex)
		{
			// Logged, then rethrown unchanged; this catch sits before the generic Exception
			// handler so the declared fault is not wrapped.
			logger.error(ex.getMessage());
			throw ex;
		}
		catch (Exception ex)
		{
			logger.error(ex.getMessage());
			throw new WebServiceException(ex.getMessage());
		}
	}

	public String getServerIpBySwitchKey(WwnKeyDO key) throws SanNotFoundException
	{
		try
		{
			String result = KeyResolver.getInstance().get(key);
			if (result == null)
			{
				throw new SanNotFoundException("Cannot get server Ip by Switch Key");
			}
			return result;
		}
		catch (SanNotFoundException ex)
		{
			logger.error(ex.getMessage());
			throw ex;
		}
		catch (Exception ex)
		{
			logger.error(ex.getMessage());
			throw new WebServiceException(ex.getMessage());
		}
	}

	public FabricKeyDO[] getFabricsByServerIp(String ip)
	{
		FabricKeyDO[] keys = null;
		try
		{
			// A null result from the resolver is returned as is; unlike the key lookups, no
			// SanNotFoundException is raised.
			keys = KeyResolver.getInstance().getFabricsByServer(ip);
		}
		catch (Exception ex)
		{
			logger.error(ex.getMessage());
			throw new WebServiceException(ex.getMessage());
		}
		return keys;
	}

	public String[] getAllServers()
	{
		try
		{
			// The collection from qALlIPStrings becomes a String array; an empty collection gives
			// an empty array.
			return this.getMap().qALlIPStrings().toArray(new String[0]);
		}
		catch (Exception ex)
		{
			logger.error(ex.getMessage());
			throw new WebServiceException(ex.getMessage());
		}
	}

	public FabricKeyDO getFabricByEnclosureKey(NameKeyDO key) throws SanNotFoundException
	{
		try
		{
			FabricKeyDO fabrickey = KeyResolver.getInstance().getFabricByEnclosureKey(key);
			if (fabrickey == null)
			{
				throw new SanNotFoundException("Cannot get fabric by Enclosure key");
			}
			return fabrickey;
		}
		catch (SanNotFoundException ex)
		{
			logger.error(ex.getMessage());
			throw ex;
		}
		catch (Exception ex)
		{
			logger.error(ex.getMessage());
			throw new WebServiceException(ex.getMessage());
		}
	}

	public String getServerIpByEnclosureKey(NameKeyDO key) throws SanNotFoundException
	{
		try
		{
			String getServerIpByEnclosureKey = KeyResolver.getInstance().getServerIpByEnclosureKey(key);
			if (getServerIpByEnclosureKey == null)
			{
				throw new SanNotFoundException("Cannot get server ip by enclosure key");
			}
			return getServerIpByEnclosureKey;
		}
		catch (SanNotFoundException ex)
		{
			logger.error(ex.getMessage());
			throw ex;
		}
		catch (Exception ex)
		{
			logger.error(ex.getMessage());
			throw new WebServiceException(ex.getMessage());
		}
	}

	public String getServerIpByVsanKey(VsanKeyDO key) throws SanNotFoundException
	{
		try
		{
			String server = KeyResolver.getInstance().getServerIpByVsanKey(key);
			if (server == null)
			{
				throw new SanNotFoundException("Cannot get server ip by vsan key");
			}
			return server;
		}
		catch (SanNotFoundException ex)
		{
			logger.error(ex.getMessage());
			throw ex;
		}
		catch (Exception ex)
		{
			logger.error(ex.getMessage());
			throw new WebServiceException(ex.getMessage());
		}
	}

	public boolean isFederated()
	{
		try {
			// Federated means more than one server node: one node gives false, two or more give
			// true.
			return (FMServerImpl.getInstance().getServerNodes().size() > 1);
		} catch (RemoteException e) {
			logger.error(e.getMessage());
			throw new WebServiceException(e.getMessage());
		}
	}

}

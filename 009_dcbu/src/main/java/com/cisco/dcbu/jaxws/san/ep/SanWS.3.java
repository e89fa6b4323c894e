package com.cisco.dcbu.jaxws.san.ep;
import com.cisco.dcbu.jaxws.ep.AuthFailureException;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.InvalidCredentialException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.ep.UnreachableServerException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.IslDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UserEntry;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.bean.SessionHelper;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.SessionImpl;
import com.cisco.dcbu.sm.server.model.ChannelMemberIsl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.security.UserFabricImpl;
import com.cisco.dcbu.sm.server.web.util.WebUtil;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

/**
 * Stateless SOAP endpoint using RPC/literal binding. NOT_SUPPORTED runs each call without a
 * container transaction. Operations that return CallResultDO use status 1 for rejected requests
 * and status 2 for discovery that did not finish.
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file="../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot="/SanWSService", urlPattern="/SanWS")
@EndpointConfig(configName="Standard WSSecurity Endpoint")
@WebService(name="San", serviceName="SanService", endpointInterface="com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS implements SanSEI 
{

	/**
	 * All operations in this class log through the shared "fms.ws" logger.
	 */
	static Logger logger = LogManager.getLogger("fms.ws");

	@Override
	@WebMethod
	public IslDO[] getIsls(VsanKeyDO key)
	throws SanServiceException, InvalidArgumentException,
	SanNotFoundException
	{
		try
		{
			if (key == null)
				throw new InvalidArgumentException("Invalid vsan key:" + key);

			VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
			if (vsan == null)
				throw new SanNotFoundException("Cannot find vsan by vsan key");

			List<IslImpl> iList = vsan.getIsls();
			
			// A null or empty ISL list is treated the same as a missing VSAN.
			if (iList == null || iList.size() == 0)
				throw new SanNotFoundException("Cannot get isls for vsan");

			// The array is sized to the list and filled in iteration order.
			IslDO[] isls = new IslDO[iList.size()];
			Iterator<IslImpl> itr = iList.iterator();
			int cnt = 0;
			while (itr.hasNext())
			{
				IslDO isl = new IslDO(itr.next());
				isls[cnt] = isl;
				++cnt;
			}
			
			if (isls != null)
			{
				return isls;
			}
			else
			{
				return new IslDO[0];
			}	
		}
		catch(InvalidArgumentException e)
		{
			logger.warn("SanWS caught exception in getIsls():", e);
			throw e;
		}
		catch(SanNotFoundException e)
		{
			logger.warn("SanWS caught exception in getIsls():", e);
			throw new SanServiceException("Cannot get Isls by vsan key:" + key, e );
		}
		catch(java.lang.Throwable e)
		{
			logger.warn("SanWS caught exception in getIsls():", e);
			throw new SanServiceException("Cannot get Isls by vsan key:" + key, e );
		}
	}
	
	@Override
    @WebMethod
    public IslDO[] getIslsWithPCMembers(VsanKeyDO key)
    throws SanServiceException, InvalidArgumentException,
            SanNotFoundException
    {
        try
        {
            if (key == null)
                throw new InvalidArgumentException("Invalid vsan key:" + key);

            VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
            if (vsan == null)
                throw new SanNotFoundException("Cannot find vsan by vsan key");

            List<IslImpl> iList = vsan.getIsls();
            if (iList == null || iList.size() == 0)
                throw new SanNotFoundException("Cannot get isls for vsan");

            ArrayList<IslDO> retList = new ArrayList<IslDO>();
            Iterator<IslImpl> itr = iList.iterator();
            while (itr.hasNext())
            {
                IslImpl islImpl = itr.next();
                IslDO isl = new IslDO(islImpl);
                // Only port-channel ISLs get a nested array of member links. Other ISLs are
                // returned without members.
                if (islImpl.isPortChannel())
                {
                    List<ChannelMemberIsl> memList = islImpl.getPCMemberLinks();
                    int cnt = 0;
                    IslDO[] isls  = new IslDO[memList.size()];
                    for (ChannelMemberIsl channelMemberIsl: memList)
                    {
                    (isls)[cnt] = new IslDO(channelMemberIsl);
                        ++cnt;
                    }
                    isl.setMemberIsl(isls);
                 
                }
                retList.add(isl);
            }
            if (retList.size() == 0)
                return new IslDO[0];
            else
                return retList.toArray(new IslDO[0]);
         
        }
        catch(InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getIsls():", e);
            throw e;
        }
        catch(SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getIsls():", e);
            throw new SanServiceException("Cannot get Isls by vsan key:" + key, e );
        }
        catch(java.lang.Throwable e)
        {
            logger.warn("SanWS caught exception in getIsls():", e);
            throw new SanServiceException("Cannot get Isls by vsan key:" + key, e );
        }
    }

	@Override
	@WebMethod(operationName="purgeFabric")
	@WebResult(name="result",partName="result")
	public CallResultDO purgeFabric(FabricKeyDO key)
	throws SanServiceException, InvalidArgumentException, SanNotFoundException
	{
		// Every failure, including a null key, is returned as a status 1 result. Nothing is thrown
		// to the caller.
		try
		{
			logger.info("SanWS purgeFabric... key " + key);
			if (key == null)
				throw new InvalidArgumentException("Invalid fabric key:" + key);

			FabricImpl fabric = SanManager.getInstance().findFabric(key.toDomain());
			if (fabric == null)
				throw new SanNotFoundException("Cannot find fabric by fabric key:" + key);
			logger.info("SanWS purgeFabric, calling purgeAll()...");
			fabric.purgeAll();
		}
		catch(InvalidArgumentException e)
		{
			logger.warn("SanWS caught exception in purgeFabric():", e);
			return new CallResultDO(1, "Failed to purge Fabric " + key + ": " + e.getMessage());
		}
		catch(SanNotFoundException e)
		{
			logger.warn("SanWS caught exception in purgeFabric():", e);
			return new CallResultDO(1, "Failed to purge Fabric " + key + ": " + e.getMessage());
		}
		catch(java.lang.Throwable e)
		{
			logger.warn("SanWS caught exception in purgeFabric():", e);
			return new CallResultDO(1, "Failed to purge Fabric " + key + ": " + e.getMessage());
		}
		
		logger.info("SanWS purgeFabric, DONE");
		// Default CallResultDO is the success result.
		return new CallResultDO();
	}
	
    @Override
    @WebMethod(operationName="purgeLanDownElements")
    @WebResult(name="result",partName="result")
    public CallResultDO purgeLanDownElements(FabricKeyDO key, String serverIpaddress)
    throws SanServiceException
    {
        try
        {
            logger.info("SanWS purgeLanDownElements... key/server " + key + "/" + serverIpaddress);

            // A null key purges the LAN held by DCManager directly. A non-null key goes through
            // FMServerImpl, using the key's fid as the LanPK.
            if (key == null)
            {
                LanImpl lan = DCManager.getInstance().getLan();

                if (lan == null)
                {    
                    logger.warn("LAN purge failed, key null, lan empty, server: " + serverIpaddress);
                    return new CallResultDO(1, "Failed to purge LAN, no LAN on server " + serverIpaddress);
                }
                lan.purgeAllDowns();
            }
            else
            {
                // The SSO token is built from the current user name and the server's own clock,
                // not the caller's.
                long systime = FMServerImpl.getInstance().getServerTime();
                String userName = IdentityManager.getInstance().getCurrentUsername();
                LanPK pk = new LanPK(key.getFid());
                FMServerImpl.getInstance().purgeLanDowns(pk, com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken(userName, systime));
            }    
        }
        catch(Exception e)
        {
            logger.warn("SanWS caught exception in purgeLanDownElements():", e);
            logger.warn("LAN purge failed, key/server: " + key + "/" + serverIpaddress, e);
            return new CallResultDO(1, "Failed to purge LAN on server " + serverIpaddress + ": " + e.getMessage());
        }
        
        logger.info("SanWS purgeLanDownElements, DONE");
        return new CallResultDO();
    }

	@Override
	@WebMethod(operationName="discoverFabricInVsanWithServer")
	@WebResult(name="result",partName="result")
	public CallResultDO discoverFabricInVsanWithServer(String seed, SnmpCredentialDO userCredential, String vsans, String serverIpaddress, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{
		byte[] b = null;
		// Any parse failure becomes a status 1 result here. The NotInVsan variant instead throws
		// InvalidArgumentException, so the two entry points report bad VSAN strings differently.
		try {
			String vsanInput = SnmpLongList.toSortedString(vsans);
			b = SnmpBitmap.parse(vsanInput);

		}
		catch (Exception ex) {
			 return new CallResultDO(1, "Invalid Vsans");
		}
		
		// Expand the bitmap back into VSAN numbers. An empty selection is rejected here with
		// status 1 so it never reaches discovery as an empty filter.
		int[] vsanList = SnmpBitmap.valueOf(b, false);
		if ( vsanList.length == 0) {
			 return new CallResultDO(1, "Invalid Vsans");
		}
		
		return discoverFabricInVsan (seed, userCredential, vsanList, globalEnableNpvDiscovery);
	}
	@Override
	@WebMethod(operationName="discoverFabricInVsan")
	@WebResult(name="result",partName="result")
	public CallResultDO discoverFabricInVsan(String seed, SnmpCredentialDO userCredential, int[] vsans, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{
		return discoverFabric (seed, userCredential, vsans, null, false, globalEnableNpvDiscovery);
	}
	


    @Override
    @WebMethod(operationName="discoverFabricNotInVsanWithServer")
    @WebResult(name="result",partName="result")
    public CallResultDO discoverFabricNotInVsanWithServer(String seed, SnmpCredentialDO userCredential, String vsans, String serverIpaddress, String globalEnableNpvDiscovery)
    throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
    {
        byte[] b = null;
        // Only SnmpException is converted to InvalidArgumentException. Other exceptions from
        // parsing propagate to the caller unchanged.
        try {
            String vsanInput = SnmpLongList.toSortedString(vsans);
            b = SnmpBitmap.parse(vsanInput);
        }
        catch (SnmpException ex) {
            throw new InvalidArgumentException(ex.toString());
        }
        
        int[] vsanList = SnmpBitmap.valueOf(b, false);
        
        if ( vsanList.length == 0) {
             return new CallResultDO(1, "Invalid Vsans");
        }
        
        return discoverFabricNotInVsan (seed, userCredential, vsanList, globalEnableNpvDiscovery);
    }
    
    @Override
    @WebMethod(operationName="discoverFabricNotInVsan")
    @WebResult(name="result",partName="result")
    public CallResultDO discoverFabricNotInVsan(String seed, SnmpCredentialDO userCredential, int[] vsans, String globalEnableNpvDiscovery)
    throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
    {
        return discoverFabric (seed, userCredential, null, vsans, false, globalEnableNpvDiscovery);
    }
    
    @Override
    @WebMethod(operationName="discoverFabricWithServer")
    @WebResult(name="result",partName="result")
    public CallResultDO discoverFabricWithServer(String seed, SnmpCredentialDO userCredential, String serverIpaddress, String globalEnableNpvDiscovery)
    throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
    {
        return discoverFabric (seed, userCredential, null, null, false, globalEnableNpvDiscovery);
    }
    

	@Override
	@WebMethod(operationName="discoverFabric")
	@WebResult(name="result",partName="result")
	public CallResultDO discoverFabric(String seed, SnmpCredentialDO userCredential, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{
		return discoverFabric (seed, userCredential, null, null, false, globalEnableNpvDiscovery);
	}
    
	@Override
	@WebMethod
	public CallResultDO discoverFabricWithBrocade(String seed, SnmpCredentialDO userCredential, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{
		return discoverFabric (seed, userCredential, null, null, true, globalEnableNpvDiscovery);
	}

	private CallResultDO discoverFabric(String seed, SnmpCredentialDO userCredential, int[] inVsans, int[] exVsans, boolean brocadeSeed, String globalEnableNpvDiscovery)
	throws SanServiceException, InvalidArgumentException, InvalidCredentialException, AuthFailureException
	{

		logger.info("SanWS discoverFabric...");
		ArrayList includeVsans = new ArrayList();
		ArrayList excludeVsans = new ArrayList();
		String inVsanStr = null;
		String exVsanStr = null;
		
		if (inVsans != null) 
		{
			Collections.addAll(includeVsans, new int[][]{ inVsans });
	        StringBuffer sb = new StringBuffer();

		    // Join the VSAN numbers with commas and no trailing separator, e.g. {1, 5, 20} gives
		    // "1,5,20". An empty array gives "", and a null array leaves the string null.
		    for (int i=0; i<inVsans.length; i++) {
		    	sb.append (inVsans[i]);
		        if (i!=inVsans.length-1) sb.append(",");
		    }
		    inVsanStr = sb.toString();
		}
		if (exVsans != null) 
		{
			 Collections.addAll(excludeVsans, new int[][]{ exVsans });
	        StringBuffer sb = new StringBuffer();

		    for (int i=0; i<exVsans.length; i++) {
		    	sb.append (exVsans[i]);
		        if (i!=exVsans.length-1) sb.append(",");
		    }
		    exVsanStr = sb.toString();
		}
		
		try
		{
			// Missing credential or seed is thrown as InvalidArgumentException and rethrown by the
			// handler below. Later problems come back as status 1 results instead.
			if (userCredential == null)
				throw new InvalidArgumentException("Invalid user credential:" + userCredential);
			
			if (seed == null)
				throw new InvalidArgumentException("Invalid seed:" + seed);
			
			// getByName accepts a literal address or a host name. A host name may cost a lookup.
			// Failure to resolve returns status 1, not an exception.
			InetAddress seedIp = null;
			try {
				seedIp = InetAddress.getByName(seed);
			}
			catch (Exception ex) {
				return new CallResultDO(1, "Invalid seed address");
			}

			// SNMPv3 needs a username, a password of at least 8 characters and a protocol. For
			// example, a 7-character password is refused. Other credentials need only a community
			// string.
			if (userCredential.isV3()) {
				if (userCredential.getUsername() == null)
					return new CallResultDO(1, "Invalid username: null");
				if (userCredential.getV3Password() == null || userCredential.getV3Password().length() < 8)
					return new CallResultDO(1, "Invalid password: null or length < 8");
				if (userCredential.getV3Protocol() == null)
					return new CallResultDO(1, "Invalid v3 protocol: null");
			}
			else {
				if (userCredential.getV2Community() == null)
					return new CallResultDO(1, "Invalid community: null");
			}

			SnmpUserOpt userOpt = userCredential.toUserOpt();
			
			SnmpUser user =null;
			try {
				user = SessionImpl.convertSnmpUser(userOpt);
			}
			catch(Exception e) {
				return new CallResultDO(1, "Cannot get Snmp user from credentail");
			}
			
			if (user == null)
				return new CallResultDO(1, "Cannot get Snmp user from credentail");

            // Duplicate check is keyed on the seed plus the same include/exclude strings. A match
            // returns before any server property or SNMP state is touched.
            FabricPK fpk = GlobalFabricManager.getInstance().findFabricPK (seedIp, inVsanStr, exVsanStr);
            if (fpk != null)
                return new CallResultDO(1, "fabric already exists");

            // Update fabric.enableNpvDiscovery
            if (globalEnableNpvDiscovery.equals("true") || globalEnableNpvDiscovery.equals("false")) {

                try
                {
                    logger.info("DbAdminWS updateServerProperties, updateServerProperties...");
                    logger.info("SanWS discoverFabric, entering WebUtil.updateServerProperties to update fabric.enableNpvDiscovery " + globalEnableNpvDiscovery);
                    WebUtil.updateServerProperties(new String[] {"fabric.enableNpvDiscovery"}, new String[] {globalEnableNpvDiscovery});
                }
                catch(Exception ex)
                {
                    logger.warn("SanWS caught exception in discoverFabric(), set globalEnableNpvDiscovery property to " + globalEnableNpvDiscovery + ":", ex);
                }
            }
            
			FabricImpl fabric=null;
			try {
			// Order matters. Authenticate the SNMP user, then validate the seed switch, then open
			// the fabric. Each step that fails returns status 1 with its message.
			UserEntry.authenticate(user, seedIp);
			}

			catch(SnmpException e) {
				return new CallResultDO(1, "Cannot authenticate snmp user:" + user.getSecurityName()+seedIp + " " +e.getMessage());
			}
			
			
			try {
				SanManager.getInstance().validateSeedSwitch( seedIp, user);
			}
			catch(Exception ex) {
				return new CallResultDO(1, ex.getMessage());
			}
			
			try {

			
			// A Brocade seed uses the openFabric overload with the extra true flag. Both pass the
			// same VSAN filters.
			if (brocadeSeed) 
				fabric = SanManager.getInstance().openFabric (seedIp, user, true, inVsanStr, exVsanStr);
			else
				fabric = SanManager.getInstance().openFabric( seedIp, user, inVsanStr, exVsanStr);
			
			}
			
			catch(Exception e) {
				return new CallResultDO(1, "Cannot open fabric from snmp user:" + user.getSecurityName() +seedIp + " " +e.getMessage());
			}
			
			if ( fabric == null)
				return new CallResultDO(1, "Cannot open fabric from snmp user:" + user.getSecurityName() +seedIp);

			// Record the SNMP user for the current web user against the opened fabric. This is
			// reached only after openFabric returned a non-null fabric.
			UserFabricImpl.addSnmpUser (IdentityManager.getInstance().getCurrentUsername(), fabric.getPK(), user);

			String fabricName = fabric.getPK().toString();
			if ( fabricName == null) 
			{
				fabricName = "Fabric_" + fabric.getSeed().getInetAddress().getHostAddress().replace('.', '-');
			}

			// add timeout logic, max two mins
			int timeout = 120000;

			fabric.setClientIp (IdentityManager.getInstance().getClientIp());

			fabric.setFmUser(IdentityManager.getInstance().getCurrentUsername());

	        // Poll once a second until the fabric reports opened. A returned fabric alone is not
	        // success. timeout starts at 120000 and drops 1000 per pass, and the loop repeats
	        // while it stays >= 0. That gives 121 checks and 121 one-second sleeps, about two
	        // minutes, before falling through.
	        do 
	        {
	        	// The only path that returns the default (success) CallResultDO from discovery.
	        	if (SanManager.getInstance().isOpened(fabric.getPK())) 
	        	{
					logger.info("SanWS discoverFabric DONE");
					return new CallResultDO();
				}

	        	timeout = timeout - 1000;
	        	Thread.sleep(1000);
	        }

	        while (timeout >= 0);

	        // if exceed timeout and no fabric created, then return error
			if (SanManager.getInstance().findFabric(fabric.getPK())==null) 
			{
				// if the fabric holds exactly one switch and that switch has no VSANs, report an empty fabric
				if ((fabric.getSwitches() != null) && (fabric.getSwitches().length == 1))
				{
					// Reached only when, after the wait, findFabric no longer returns the fabric.
					// A lone switch with zero VSANs gets its own message.
					SwitchImpl sw = fabric.getSwitches()[0] == null ? null : fabric.getSwitches()[0];
					if (sw != null && sw.getNumVsans() == 0) 
					{
					        
						// report this discovery as a failure discovery
						return new CallResultDO(2, "Discovery terminated. No VSAN(s) configured. This is an empty fabric");
					}        
				}
				
	    		// Status 2 marks a discovery that was started but not confirmed within the wait.
	    		// Status 1 is used for requests rejected before or during openFabric.
	    		return new CallResultDO(2, "fabric empty");
			}
			else
	    		return new CallResultDO(2, "Discovery is taking longer than 2 minutes. \nPlease return later to check status in table.");

		}
		catch(InvalidArgumentException e)
		{
			// Declared checked exceptions are logged and rethrown as is. Anything else falls to
			// the Throwable handler and becomes a status 1 result.
			logger.warn("SanWS caught exception in discoverFabric():", e);
			throw e;
		}
		catch(InvalidCredentialException e)
		{
			logger.warn("SanWS caught exception in discoverFabric():", e);
			throw e;
		}
		catch(AuthFailureException e)
		{
			logger.warn("SanWS caught exception in discoverFabric():", e);
			throw e;
		}
		catch(SanServiceException e)
		{
			logger.warn("SanWS caught exception in discoverFabric():", e);
			throw e;
		}
		catch(java.lang.Throwable e)
		{
			// Any other failure is reported as a status 1 result, not thrown.
			logger.warn("SanWS caught exception in discoverFabric():", e);
			return new CallResultDO(1, "Cannot open fabric from snmp user:" + userCredential + "," + seed + " " +e.getMessage());
		}
	}

    @Override
    public boolean isDiscovered(String seedIp) throws SanServiceException, UnreachableServerException
    {
        try {
               ModelFacadeRif model = SessionHelper.getInstance().getModelFacade();

               // An unresolvable seed raises UnreachableServerException. Remote failures from the
               // model facade raise SanServiceException.
               InetAddress ip = InetAddress.getByName(seedIp);

               FabricPK fKey = model.findFabricByIpAddress(ip);

               if (fKey == null)
                   return false;

               String fabricName = model.getFabricName(fKey);
               if (fabricName != null) {
                   fabricName = fabricName.trim();
               }

               boolean isOpen = model.isFabricOpened(fKey);

               // Reported as discovered only when the fabric is found, opened and has a non-blank
               // name after trimming.
               if (!isOpen || fabricName == null || fabricName.length() <= 0) {
                   return false;
               }
               else {
                   return true;
               }

          } catch (UnknownHostException e) {
              String errMsg = "Seed " + seedIp + "not reachable: " + e.getMessage();
              logger.error(errMsg);
              throw new UnreachableServerException(errMsg);
          } catch (RemoteException e) {
              String errMsg = "Unable to find fabric by seed " + seedIp + ": " + e.getMessage();
              logger.error(errMsg);
              throw new SanServiceException(errMsg);
          } 
    }

	
	
}

package com.cisco.dcbu.jaxws.san.ep;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.PhyInterfaceDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscoveryException;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.LanObject;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.ServerMonitor;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.facade.SessionImpl;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.web.admin.PerformanceHandler;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

/**
 * SOAP endpoint for SAN fabric and port operations. Most failures come back as a CallResultDO with
 * code 1 and a message, not as a thrown fault. Methods run with no container transaction, so a
 * later failing step does not undo an earlier one.
 */
@WebService(endpointInterface="com.cisco.dcbu.jaxws.san.ep.SanSEI", 
        serviceName="SanService", 
        name="San")
@HandlerChain(file="../../ep/fms-jaxws-handlers.xml") 
@WebContext(contextRoot="/SanWSService", urlPattern="/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public class SanWS implements SanSEI {

    static Logger logger = LogManager.getLogger("fms.ws");
    
    /**
     * Set fabric credentials.
     */
    @Override
    @WebMethod(operationName = "setFabricCredentials")
    @WebResult(name="result", partName="result")
    public CallResultDO setFabricCredentials(FabricKeyDO key,
                                             SnmpCredentialDO userCredential)
            throws SanServiceException, InvalidArgumentException {
    	
    	logger.info("SanWS setFabricCredentials...  key="+key);

        FabricPK pk = new FabricPK(key.getFid());

        if (pk == null) {
            return new CallResultDO(1, pk.getName()
                    + " fabric doesn't exist");
        }
        FabricImpl fabric = SanManager.getInstance().findFabric(pk);
        if (fabric == null) {
            return new CallResultDO(1, pk.getName()
                    + " fabric doesn't exist");

        }

        // Credentials may only change on an unmanaged fabric; a managed one is left untouched and
        // code 1 is returned.
        if (fabric.isManaged()) {
            return new CallResultDO(1,
                    "Please unmanage fabric before changing credential");
        }

        // Only v3 credentials need a password of at least 8 characters; a 7-character one is
        // rejected. The v2 community is not checked.
        if (userCredential.isV3() &&
                (userCredential.getV3Password() == null || userCredential.getV3Password().length() < 8)) {
            return new CallResultDO(1,
                    "Invalid password: null or length < 8");
        }

        logger.info("SanWS setFabricCredentials...  user="+userCredential.getUsername());
        
        // getV3Protocol() must be non-null even for a v2 credential, because its value is read
        // unconditionally.
        SnmpUserOpt opt = new SnmpUserOpt(userCredential.getUsername(),
                userCredential.getV3Password(), userCredential.getV2Community(), 
                userCredential.getV3Protocol().value(), userCredential.isV3());
        SnmpUser user = SessionImpl.convertSnmpUser(opt);

        try {
            // A fabric with no switches has its credential written straight to the DB. Otherwise
            // authenticate runs first, and any exception from it skips setCredentials below.
            if (fabric.getSwitches().length==0) {
            	logger.info("SanWS setFabricCredentials fabric switch count==0, fabric.setDBCredentials...");
                fabric.setDBCredentials(user);
            } else {
            	logger.info("SanWS setFabricCredentials fabric switch count != 0, SecurityManager.authenticate...");
                com.cisco.dcbu.sm.server.security.SecurityManager.authenticate(user, fabric);
            }

            logger.info("SanWS setFabricCredentials fabric.setCredentials...");
            fabric.setCredentials(user, true);
        } catch (Exception ex) {
            return new CallResultDO(1, key.toDomain()
                    .getName()
                    + " " + ex.getMessage());
        }
        logger.info("SanWS setFabricCredentials DONE");
        return new CallResultDO();
    }

    /**
     * Delete a fabric.
     */
    @Override
    @WebMethod(operationName = "deleteFabric")
    @WebResult(name="result", partName="result")
    public CallResultDO deleteFabric(@WebParam(name = "key", partName = "key")
                                     FabricKeyDO key,
            boolean removeFromPM) throws SanServiceException,
            InvalidArgumentException {

       logger.info("SanWS deleteFabric key="+key +"  removeFromPM="+removeFromPM);
       FabricPK pk = new FabricPK(key.getFid());
       if (pk != null) {
           boolean collected = false;
           try {
           	logger.info("SanWS deleteFabric check if PM collected...");
              collected = FMServerImpl.getInstance().isFabricInPmCollection(pk);
              logger.info("SanWS deleteFabric PM Collected "+collected);
           } catch(RemoteException ex){
              throw new SanServiceException(ex.getMessage(), ex);
           }
           boolean restartPM = false;
           // A fabric still in PM collection is refused unless the caller allows removal; nothing
           // is deleted in that case.
           if (collected) {
              if(!removeFromPM){
                  return new CallResultDO(1,
                      "Can not remove Fabric: " + pk + ", it is in PM collection. Remove it from PM collection first");
              }

              try {
                 FabricKeyDO[] keys = new FabricKeyDO[1];
                 keys[0] = key;
                 logger.info("SanWS deleteFabric removeCollections....  fabric "+key);
                 // Collections are removed, and PM restarted if asked, before the purge. Any
                 // failure here returns code 1 and leaves the fabric in place.
                 restartPM =  PerformanceHandler.getInstance().removeCollections(keys);
                 logger.info("SanWS deleteFabric restartPM ? "+restartPM);
                 if(restartPM) {
                     PMRif pm = PMImpl.getInstance();
                     pm.restart();
                 }
              } catch(Throwable e){
                 logger.info("SanWS caught exception in deleteFabric.removeCollections():", e);
                 return new CallResultDO(1,
                     "Can not remove Fabric: " + pk + " and failed to remove from PM collection.");
               }
           }
           try {
         	  logger.info("SanWS deleteFabric findFabric for "+pk +"...");
               FabricImpl fabric = SanManager.getInstance().findFabric(pk);
         	  logger.info("SanWS deleteFabric findFabric for "+pk +"...");
               // A fabric not found in memory is still purged from the DB, so deleting a DB-only
               // fabric succeeds.
               if (fabric != null) {
            	  logger.info("SanWS deleteFabric purgeFabric...");
                  SanManager.getInstance().purgeFabric(fabric);
               } else {
            	  logger.info("SanWS deleteFabric purgeFabricfromDB...");
                  SanManager.getInstance().purgeFabricfromDB(pk);
               }
           } catch (Exception ex) {
         	  logger.info("SanWS deleteFabric ex="+ex);
               return new CallResultDO(1, ex.getMessage());
           }
    	   logger.info("SanWS DONE deleteFabric");
           return new CallResultDO();
    	   
       } else {
    	   logger.info("SanWS deleteFabric pk NULL");
           return new CallResultDO(1,
               "Invalid fabric key " + pk);
       }    
    }
    
    
    /**
     * rediscover a fabric
     */
    @Override
    @WebMethod(operationName = "rediscoverFabric")
    @WebResult(name="result", partName="result")
    public CallResultDO rediscoverFabric(@WebParam(name = "key", partName = "key")
                                     FabricKeyDO key) throws SanServiceException
          {

       logger.info("SanWS rediscoverFabric key="+key);
       FabricPK pk = new FabricPK(key.getFid());
       if (pk != null) {
           try {
         	  logger.info("SanWS rediscoverFabric findFabric for "+pk +"...");

         	  // Errors from the on-demand rediscovery are returned as code 1 with the exception
         	  // message.
         	  SanManager.getInstance().rediscoverFabric(pk, DiscoveryType.FABRIC_ONDEMAND);
           } catch (Exception ex) {
         	  logger.info("SanWS rediscoverFabric ex="+ex);
               return new CallResultDO(1, ex.getMessage());
           }
    	   logger.info("SanWS DONE rediscoverFabric");
           return new CallResultDO();
    	   
       } else {
    	   logger.info("SanWS rediscoverFabric pk NULL");
           return new CallResultDO(1,
               "Invalid fabric key " + pk);
       }    
    }
    
    @Override
    @WebMethod(operationName = "getPhysicalInterface")
    @WebResult(name="result", partName="result")
    public PhyInterfaceDO getPhysicalInterface(@WebParam(name = "portKey", partName = "portKey")
                                           SwitchIntKeyDO portKey)
            throws SanServiceException,
                   InvalidArgumentException,
                   SanNotFoundException {

        // SanNotFoundException and InvalidArgumentException pass through unchanged; anything else
        // is wrapped as SanServiceException.
        try {
            if (portKey == null) {
                throw new InvalidArgumentException("Invalid switchInt key:" + portKey);
            }

            SwitchIntKey swPortKey = new SwitchIntKey(portKey.toWwnKey(), portKey.getIndex());
            return getSwitchPort(swPortKey);            
         } catch (SanNotFoundException e) {
             logger.warn("SanWS Caught exception", e);
             throw e;
         } catch (InvalidArgumentException e) {
             logger.warn("SanWS caught exception:", e);
             throw e;
         } catch (Throwable e) {
             logger.warn("SanWS caught exception:", e);
             throw new SanServiceException("Cannot get switch's cards", e);
         }
    }   
    
    /**
     * Builds one port's inventory record. Internal ports and if types 10, 4 and 11 are reported as
     * not found.
     */
    private PhyInterfaceDO getSwitchPort(SwitchIntKey swPortKey) throws SanServiceException, SanNotFoundException {
        
        try {
          if(swPortKey == null){
             throw new SanNotFoundException("Cannot find switchportkey");
          }

          // findSwitch's result is used without a null check. An unknown switch therefore comes
          // out of the catch-all as SanServiceException, not SanNotFoundException.
          SwitchImpl sw = SanManager.getInstance().findSwitch(swPortKey.getSwitchKey(), null);
          FcPortBase port = sw.findPort(swPortKey.getIfindex());
          if (port == null) {
             throw new SanNotFoundException("Cannot find port");
          }
          
          if(port.isInternalPort()){
             throw new SanNotFoundException();
           }

          //handle only simi-static logical ports for now:
          int intType = IfIndexUtil.getType(port.getIfIndex());          
          if(intType == 10 || 
                intType == 4 || 
                intType == 11)
          {
              throw new SanNotFoundException();
           }

          PhyInterfaceDO invDO = new PhyInterfaceDO(port);
          
          // Serial number is the fWwn when present. Only if types 117, 6 and 5 fall back to the
          // physical address. Type 56, and any other type without an fWwn, leaves it unset.
          if(port.getIfType() == 56){
             if(port.getFWwn() != null){
                invDO.setSerialNumber(port.getFWwn().toString());
             }
          }else{ 
              if(port.getFWwn() != null){
                  invDO.setSerialNumber(port.getFWwn().toString());
              }else if(port.getIfType() == 117 ||
                       port.getIfType() == 6 ||
                       port.getIfType() == 5){
                
                 invDO.setSerialNumber(port.getIfPhysicalAddress().toString());
              }
          }
          
          // For type 5 the -1 here and the +1 below cancel, so the card looked up is
          // getActiveSupSlot() itself (e.g. 5 gives slot 4, then findCard(..., 5)). Other ports
          // look up ifIndex2Card(ifIndex)+1.
          int slot = -1;
          if(port.getIfType() == 5){
             slot = sw.getActiveSupSlot() -1;
          } else {
             slot = IfIndexUtil.ifIndex2Card(port.getIfIndex());    
          } 
          
          Card<WwnKey> card = InventoryManager.getInstance().findCard(swPortKey.getSwitchKey(), slot+1);
          // A missing card is not an error; model, part number, manufacturer and version are just
          // left unset.
          if(card != null){
              invDO.setModel(card.getModelName());
              invDO.setPartNumber(card.getAssetId());
              invDO.setManufacturer(card.getManufacturer());
              invDO.setVersion(card.getSoftwareRevision());
          } 
         
          return invDO;
       } catch (SanNotFoundException e) {
    	   logger.warn("Exception found in getSwitchPort");
           throw e;
       } catch (Throwable e) {
    	   logger.warn("Exception found in getSwitchPort");
           throw new SanServiceException("Exception found in getSwitchPort", e);
       }  
    }
    
    /**
     * Same filtering and enrichment as getSwitchPort, but excluded or null ports are skipped
     * instead of throwing. An unknown switch or a null port list throws SanNotFoundException,
     * while an empty list gives an empty array.
     */
    private PhyInterfaceDO[] getSwitchPortsBySwitch(WwnKey swKey)
            throws SanServiceException, SanNotFoundException {
        
        try{
           
           SwitchImpl sw = SanManager.getInstance().findSwitch(swKey, null);
           
           List<FcPortBase> invList = null;
           if(sw != null) {
              invList = sw.getPorts();
           }

           if (invList == null) {
              throw new SanNotFoundException();
           }
             
           ArrayList<PhyInterfaceDO> invDOs = new ArrayList<PhyInterfaceDO>();
           
           for(int i=0; i< invList.size(); i++){
              
              FcPortBase port = invList.get(i);
              
              if(port == null ) continue;
                 
              if(port.isInternalPort()){
                 continue;
              }
              
              //handle only simi-static logical ports for now:
              int intType = IfIndexUtil.getType(invList.get(i).getIfIndex());          
              if(intType == 10 || 
                 intType == 4 || 
                 intType == 11)
              {
                  continue;
              }
              
              PhyInterfaceDO invDO = new PhyInterfaceDO(port);
              
              if(port.getIfType() == 56){
                 if(port.getFWwn() != null){
                    invDO.setSerialNumber(port.getFWwn().toString());
                 }
              }else{ 
                  if(port.getFWwn() != null){
                      invDO.setSerialNumber(port.getFWwn().toString());
                  }else if(port.getIfType() == 117 ||
                           port.getIfType() == 6 ||
                           port.getIfType() == 5){
                    
                     invDO.setSerialNumber(port.getIfPhysicalAddress().toString());
                  }
              }  
              
              int slot = -1;
              if(port.getIfType() == 5){
                 slot = sw.getActiveSupSlot() -1;
              } else {
                  slot = IfIndexUtil.ifIndex2Card(invList.get(i).getIfIndex());    
              }
              
              Card<WwnKey> card = InventoryManager.getInstance().findCard(swKey, slot+1);
              if(card != null){
                  invDO.setModel(card.getModelName());
                  invDO.setPartNumber(card.getAssetId());
                  invDO.setManufacturer(card.getManufacturer());
                  invDO.setVersion(card.getSoftwareRevision());
              } 
              
              invDOs.add(invDO);
           }
           
           return invDOs.toArray( new PhyInterfaceDO[0]);
        }catch (SanNotFoundException e) {
      	   logger.warn("Exception found in getSwitchPortBySwitch "+e);
           throw e;
        }catch(Throwable e){
      	   logger.warn("Exception found in getSwitchPortBySwitch "+e);
           // Only the exception's text goes into the message; the cause is not attached.
           throw new SanServiceException("Exception Found in getSwitchPortBySwitch"+e);
        } 
     }
    
    /**
     * Only switches marked isDeepDisc are sent. If none are, an empty array is still passed to the
     * rediscovery.
     */
    private static CallResultDO discoverEthswitchesDeepOnly(CdpSeedImpl task) {
		List<EthSwitchImpl> sws = task.getDiscoveredEthSwitches();
		List<EthSwitchImpl> swsd = new ArrayList<EthSwitchImpl>();
		for (int i=0; i<sws.size(); i++) {
			EthSwitchImpl sw = sws.get(i);
			if (sw.isDeepDisc()) {
				swsd.add(sw);
			}
		}
		
		LanObject ethSwitches[] = new LanObject[swsd.size()];
		StringBuffer sb = new StringBuffer();
		// The log list has separators only between entries, e.g. three switches give "a, b, c".
		for (int i=0; i<ethSwitches.length; i++) {
			EthSwitchImpl sw = swsd.get(i);
			ethSwitches[i] = new LanObject();
			ethSwitches[i].setMgmtAddr(sw.getIpAddress());
			sb.append(sw.getIpAddress());
	      	if (i<ethSwitches.length-1) {
	      		sb.append(", ");
	      	}
		}
		
        try {
        	logger.info("rediscoverEthSw, --> DCManager.deepRediscoverForSelectedLanMembers() ...  for ethSwes = "+sb.toString());
			DCManager.getInstance().deepRediscoverForSelectedLanMembers(
					IdentityManager.getInstance().getCurrentUsername(), task.getTaskKey(), ethSwitches);
        	logger.info("rediscoverEthSw, finish DCManager.deepRediscoverForSelectedLanMembers() ...  for ethSwes = "+sb.toString());
        } catch(Exception e) {
    		logger.info("rediscoverEthSw, DCManager.deepRediscoverForSelectedLanMembers() exception thrown");
    		// A DiscoveryException reports its detail. A message containing "Connection refused"
    		// gets a hint that the LAN server may be down. Anything else reports the raw message.
    		if (e instanceof DiscoveryException) {
    			return new CallResultDO(1,
    					"Failed to rediscover LAN device: "
    							+ ((DiscoveryException) e).getDetail());
    		} else {
    			if (e.getMessage() != null
    					&& e.getMessage().contains("Connection refused")) {
    				return new CallResultDO(
    						1,
    						"Failed to rediscover LAN device:\n\n"
    								+ "LAN server might not be running.\n\n"
    								+ "Please start the LAN server and try rediscover the device.");
    			} else {
    				return new CallResultDO(1,
    						"Failed to rediscover LAN device: " + e.getMessage());
    			}
    		}
		}
        return new CallResultDO();        
	}
    
	/**
	 * Returns one row per active node with two columns: the name as reported and its resolved host
	 * name.
	 */
	@Override
    @WebMethod(operationName = "getActiveServerNodes")
    @WebResult(name="result", partName="result")
    public DBEntryDO getActiveServerNodes()
            throws SanServiceException {

       	logger.info("SanWS getActiveServerNodes....");
		try {
			List<String> list = ServerMonitor.getInstance().getActiveServerNodes();
			DBEntryDO dto = new DBEntryDO();
			List<DBRowDO> rList = new ArrayList<DBRowDO>();
			dto.setColumn(new String[]{"fmServer", "dnsName"});
			for(int i=0; i<list.size(); i++) {
				DBRowDO row = new DBRowDO();
				String dnsName = list.get(i);
               	logger.info("SanWS getActiveServerNodes,  dnsName="+dnsName);
				try {
					// A failed lookup keeps the reported name, so both columns are always filled.
					dnsName = InetAddress.getByName(dnsName).getHostName();
	               	logger.info("SanWS getActiveServerNodes,  dnsName.getHostName="+dnsName);
				} catch (UnknownHostException ex1) {
					logger.warn("SanWS getActiveServerNodes() failed to getHostName for fmserver:"+dnsName);
				}
				row.setEntry(new String[]{list.get(i), dnsName});
				rList.add(row);
			}
			dto.setRow(rList.toArray(new DBRowDO[0]));
            return dto;
		} catch (RemoteException ex) {
            // A RemoteException is returned as a DBEntryDO with code 1 rather than thrown.
            return new DBEntryDO(1,
            		"Fail to get all active server node: " + ex.getMessage() + " " + ex);
		}
    }
    
}

/*
 * Exposes zone, zoneset, alias and zone-member management for SAN switches as a SOAP web service.
 * Most operations resolve the switch with getSwitchPeer, load that switch's zone data for one VSAN
 * from the shared ZoneDataCache through getZoneDataCache (discovering it on a miss), and then
 * either copy it into transfer objects or apply edits through ZoneData. Activation, commit,
 * distribution and lock clearing write SNMP variables directly and return as soon as the request
 * is sent, so callers must poll the matching status operation. The job variants wrap activation
 * and deactivation in records kept by ZoneJobHelper. Enforced-zone, mode and attribute queries
 * read the discovered fabric model from SanManager or ask each switch in turn.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.ZoneJobHelper;
import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.JobDO;
import com.cisco.dcbu.jaxws.san.wo.JobKeyDO;
import com.cisco.dcbu.jaxws.san.wo.JobStatusDO;
import com.cisco.dcbu.jaxws.san.wo.JobStatusTypeDO;
import com.cisco.dcbu.jaxws.san.wo.JobTypeDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneAttrDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneMemUnitDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneMemberDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneModeDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneSetDO;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.CommandHandler;
import com.cisco.dcbu.lib.mds.zm.DefaultZoneAttributes;
import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneActivationAction;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneCommitAction;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.mds.zm.ZoneDataCache;
import com.cisco.dcbu.lib.mds.zm.ZoneDistributeAction;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.mds.zm.ZoneQosPriority;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.mds.zm.ZoneUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IndexUtil;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemUnit;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.ArrayList;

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
 * Implements zone manager service operations
 */
@WebService(
        serviceName = "ZoneManagerService", 
        name = "ZoneManager", 
        endpointInterface = "com.cisco.dcbu.jaxws.san.ep.ZoneManagerSEI")
@Stateless
@WebContext(
        contextRoot = "/ZoneManagerWSService", 
        urlPattern = "/ZoneManagerWS")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
public class ZoneManagerWS implements ZoneManagerSEI 
{
    /**
     * Shared static logger; the methods here use it to warn when a lookup finds nothing or when an
     * exception is caught before it is rethrown or wrapped.
     */
    static Logger logger = LogManager.getLogger("fms.ws");

    /**
     * Fills the shared cache for one switch and VSAN. It returns nothing, so getZoneDataCache
     * reads the cache again afterwards to pick up the result. An SnmpException reaches the caller
     * as a SanServiceException that carries only the message text.
     */
    private void discoverZones(VsanKeyDO vsanKey, WwnKeyDO switchKey) throws SanServiceException, InvalidArgumentException {
    	Object[] swData  = getSwitchPeer(switchKey);
        // getSwitchPeer returns an untyped triple, and index 2 holds the VersionPeer that
        // populateData needs in order to query the switch.
        VersionPeer verPr  = (VersionPeer)swData[2];
        try {
            ZoneDataCache.getZoneDataCahche().populateData(verPr, vsanKey.getVsanID());
        } catch (SnmpException ex) {
            throw new SanServiceException(ex.getMessage()); 
        }
    }

    /**
     * 
     * @param switchKey
     * @param vsanKey
     * @return Zone Data From Cache For the given Switch and Vsan
     * @throws SanServiceException
     * @throws InvalidArgumentException
     */
    private ZoneData getZoneDataCache(WwnKeyDO switchKey, VsanKeyDO vsanKey) throws SanServiceException, InvalidArgumentException {
        // getSwitchPeer runs first, so an unknown switch or one with no SNMP peer raises
        // InvalidArgumentException before the license check below dereferences the SwitchImpl.
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        SwitchImpl swImpl  = SanManager.getInstance().findSwitchByPK(switchKey.toWwnKey());
        // Each cache-backed read or edit in this class passes through this check, so one
        // unlicensed fabric blocks all of them for its switches.
        if (! swImpl.getFabric().isLicensed()) throw new SanServiceException("The Fabric with Switch " +swImpl +" is not licensed.");
        // Cache entries are keyed by the switch's SNMP address plus the VSAN ID, so two switches
        // in the same VSAN keep separate copies of the zone data.
        ZoneData zoneData = ZoneDataCache.getZoneDataCahche().getCachedZoneData(prr.getAddress(),vsanKey.getVsanID());
        if (zoneData==null) {
            // On a miss, discovery populates the cache and the lookup is repeated below. If
            // discovery leaves no entry, the method returns null, and callers turn that into a
            // "Zone Discovery failed" error.
            discoverZones(vsanKey,switchKey);
        }
        return  ZoneDataCache.getZoneDataCahche().getCachedZoneData(prr.getAddress(),vsanKey.getVsanID());
    }

    /**
     * Starts activation of the named zoneset. It returns as soon as the SNMP set has been sent, so
     * a true status means only that the request was accepted; the outcome comes from
     * getActivationDeactivationStatus.
     */
    @Override
    @WebMethod(operationName="activateZoneset")
    @WebResult(name="result", partName="result")
    public OperationStatusDO activateZoneset(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                            @WebParam(name="zoneSetName", partName="zoneSetName") String zoneSetName)
                                            throws SanServiceException, InvalidArgumentException 
    {
        activateDeactivateZones(true,vsanKey,switchKey,zoneSetName);
        OperationStatusDO ret = new OperationStatusDO();
        ret.setStatus(true);
        ret.setDescription("Started Activation. Please check Status.");
        return ret;
    }

    /**
     * Starts activation and records it as a job. Before activating, it captures the previously
     * enforced zoneset name and activation time so the job can record what the activation
     * replaces.
     */
    @Override
    @WebMethod(operationName="activateZonesetWithJob")
    @WebResult(name="result", partName="result")
	public JobDO activateZonesetWithJob(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
	                                   @WebParam(name="switchKey", partName="switchKey")  WwnKeyDO switchKey,
	                                   @WebParam(name="zoneSetName", partName="zoneSetName")  String zoneSetName)
	                                   throws SanServiceException, InvalidArgumentException,SanNotFoundException {
        long jobId = 0;
        // These defaults are stored with the job when the VSAN reports no enforced zoneset. The
        // string is passed on exactly as written.
        String OldZnSetName ="_defualt";
        long OldZnSetActTime = 0;
        try {
        	// The enforced-zoneset data comes from the discovered VSAN model, not from the switch,
        	// so it reflects the last discovery.
        	ZoneSetDO znset =getEnfZoneSetDO(vsanKey);
        	if (znset!= null) {
                OldZnSetName = znset.getName();
                OldZnSetActTime = znset.getEnfZoneSetActivateTime();
           }
           // Activation runs before the job is created, so a start that fails creates no job,
           // except in the already-active case handled below.
           activateDeactivateZones(true,vsanKey,switchKey,zoneSetName);
           jobId = ZoneJobHelper.addJob(JobTypeDO.ACTIVATE_ZONESET, vsanKey, switchKey,zoneSetName,"Started ZoneSet Activation. Please check Status." ,OldZnSetName,OldZnSetActTime);
        } catch (SanServiceException se)  {
           // An error whose message contains this text is treated as a no-op success. A job is
           // still recorded and then marked ENDED at once, so callers always receive a job. The
           // match is on a substring, so any other wording for this error is rethrown.
           if (se.getMessage().contains("Specified zoneset already active and unchanged"))  {
           jobId = ZoneJobHelper.addJob(JobTypeDO.ACTIVATE_ZONESET, vsanKey, switchKey,zoneSetName,"Specified zoneset already active and unchanged" ,OldZnSetName,OldZnSetActTime);
           ZoneJobHelper.updateJob(vsanKey, new JobKeyDO(jobId), JobStatusTypeDO.ENDED);
          } else throw new SanServiceException(se.getMessage());
        }
        // The job is re-read through ZoneJobHelper by its ID, so the caller sees the record as the
        // helper stored it, including the ENDED state set just above.
        JobDO job = ZoneJobHelper.getJob(new JobKeyDO(jobId));
        return job;
    }
    
    /**
     * Deletes a job by its raw numeric ID. The returned status comes from ZoneJobHelper unchanged,
     * and no VSAN scope is applied.
     */
    @Override
    @WebMethod(operationName="deleteJob")
    @WebResult(name="result", partName="result")
    public OperationStatusDO deleteJob(@WebParam(name="jobKey", partName="jobKey") JobKeyDO jobKey) throws SanServiceException,InvalidArgumentException 
    {

        return  ZoneJobHelper.deleteJob(jobKey.getJobId());
    }


	/**
	 * Starts an on-demand, zone-only rediscovery of the whole fabric and returns without waiting
	 * for it to finish.
	 */
	@Override
	@WebMethod(operationName="rediscoverEnforcedZones")
	@WebResult(name="result", partName="result")
	public OperationStatusDO rediscoverEnforcedZones(@WebParam(name="fabricKey", partName="fabricKey") FabricKeyDO fabricKey)
	    throws SanServiceException{
	    OperationStatusDO ret = new OperationStatusDO();
	    try {
	        // The fabric is looked up by the fabric ID taken from the key.
	        FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricKey.getFid()));
	        if (fabric == null) {
	            throw new SanServiceException("Fabric not found pk:" + fabricKey);
	        }
	        // The discovery request is issued first, and only then is the fabric tagged with the
	        // same discovery type.
	        DiscoveryManager.getInstance().discoverFabric(fabric, DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY);
	        fabric.setDiscoveryType(DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY);
	        ret.setStatus(true);
	        ret.setDescription("Started Zones Redisovery for Fabric " +fabricKey);
	        return  ret;
	    } catch (Exception ex) {
	        throw new SanServiceException(ex.getMessage());
	    }
	}

    /**
     * Asks the switch to distribute zone data for the VSAN. Progress is read with
     * getDistributeStatus.
     */
    @Override
    @WebMethod(operationName="distributeZoneset")
    @WebResult(name="result", partName="result")
    public OperationStatusDO distributeZoneset(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey)
                                            throws SanServiceException, InvalidArgumentException 
    {
        // The status is preset to true. An SNMP failure is the only outcome that changes the
        // result, and it does so by throwing.
        OperationStatusDO ret = new OperationStatusDO();
        ret.setStatus(true);
        SwitchImpl swImpl  = SanManager.getInstance().findSwitchByPK(switchKey.toWwnKey());
        if (! swImpl.getFabric().isLicensed()) throw new SanServiceException("The Fabric with Switch " +swImpl +" is not licensed.");
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        try {
           VarBindList vbl = new VarBindList();
           // Unlike commit, the distribute variable is indexed by 0 and carries the VSAN ID as its
           // value. getDistributeStatus reads its results at the same index 0.
           vbl.add(ZoneDistributeAction.ZONESET_DISTRIBUTE, 0, new SnmpInt(vsanKey.getVsanID()));
           // The single varbind is written in one SNMP set through SnmpFetch.
           SnmpFetch.set(prr,new SnmpPDU((byte)0xA3,vbl));
           ret.setDescription("Distribute initiated.  Please check status.");
           return ret;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }


	/**
	 * Deletes a zoneset. The ZoneSet object is rebuilt from the caller's transfer object instead
	 * of being looked up in the cache, so its index and name must match what the switch holds.
	 */
	@Override
    @WebMethod(operationName="deleteZoneset")
    @WebResult(name="result", partName="result")
    public OperationStatusDO deleteZoneset(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                          @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                          @WebParam(name="zoneset", partName="zoneset") ZoneSetDO zoneset)
                                          throws SanServiceException, InvalidArgumentException 
    {
        OperationStatusDO ret = new OperationStatusDO();
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        // Loading the cache here also applies the license check and, on a miss, triggers discovery
        // before the delete is attempted.
        ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
        if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
        // The index, name, member bitmap and last-modified time all come from the caller's
        // ZoneSetDO.
        ZoneSet zn = new ZoneSet(vsanKey.getVsanID(),zoneset.getIndex(),zoneset.getName(),zoneset.getZonesAsByteArray(),zoneset.getZoneLastModtime());
        try {
           // ZoneData.delete takes an array of parents and an array of objects to remove. A null
           // parent removes the zoneset itself, whereas the member deletions below pass the
           // containing zone, alias or zoneset as the parent.
           zoneData.delete(null,new AbstractZone[] {zn});
         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
        ret.setStatus(true);
        ret.setDescription("Started Activation. Please check Status.");
        return ret;
    }

    /**
     * Deletes a zone that is rebuilt from the caller's ZoneDO, including its alias bitmap and QoS
     * and broadcast flags. The delete uses a null parent, as deleteZoneset does.
     */
    @Override
    @WebMethod(operationName="deleteZone")
    @WebResult(name="result", partName="result")
    public OperationStatusDO deleteZone(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                       @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                       @WebParam(name="zone", partName="zone") ZoneDO zone)
                                       throws SanServiceException, InvalidArgumentException 
    {
        OperationStatusDO ret = new OperationStatusDO();
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
        if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
        // The VSAN ID comes from the key, while every other field comes from the transfer object.
        Zone zn = new Zone(vsanKey.getVsanID(),zone.getIndex(),zone.getName(),zone.getFcAliasesAsByteArray(),zone.getZoneLastModtime(),zone.isReadonly(),zone.isQos(),zone.getQosPriority(),zone.isBroadcast());
        try {
           zoneData.delete(null,new AbstractZone[] {zn});
         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
        ret.setStatus(true);
        ret.setDescription("Started Activation. Please check Status.");
        return ret;
    }

    /**
     * Deletes an FC alias that is rebuilt from the caller's index, name and last-modified time.
     */
    @Override
    @WebMethod(operationName="deleteFcAlias")
    @WebResult(name="result", partName="result")
    public OperationStatusDO deleteFcAlias(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                          @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                          @WebParam(name="fcAlias", partName="fcAlias") AliasDO fcAlias)
                                          throws SanServiceException, InvalidArgumentException 
    {
        OperationStatusDO ret = new OperationStatusDO();
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
        if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
        ZoneAlias zn = new ZoneAlias(vsanKey.getVsanID(),fcAlias.getIndex(),fcAlias.getName(),fcAlias.getZoneLastModtime());
        try {
           zoneData.delete(null,new AbstractZone[] {zn});
         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
        ret.setStatus(true);
        ret.setDescription("Started Activation. Please check Status.");
        return ret;
    }

    /**
     * Removes one member from a zone. The member and its parent zone are both rebuilt from
     * transfer objects and passed as a child and parent pair.
     */
    @Override
    @WebMethod(operationName="deleteZoneMember")
    @WebResult(name="result", partName="result")
    public OperationStatusDO deleteZoneMember(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                                 @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                                 @WebParam(name="zoneMember", partName="zoneMember") ZoneMemberDO zz,
                                                 @WebParam(name="zone", partName="zone") ZoneDO zone)
                                                 throws SanServiceException, InvalidArgumentException 
    {
        OperationStatusDO ret = new OperationStatusDO();
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
        if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
        // The member takes its VSAN from the key, while the parent zone on the next line takes its
        // VSAN from the ZoneDO itself.
        ZoneMember zm = new ZoneMember(vsanKey.getVsanID(),zz.getIndex(),zz.getParentType(),zz.getParentIndex(),zz.getType(),zz.getId(),zz.getMemLunId(),zz.getAfid(),zz.getIvrVid());
        Zone zn = new Zone(zone.getVsanId(),zone.getIndex(),zone.getName(),zone.getFcAliasesAsByteArray(),zone.getZoneLastModtime(),zone.isReadonly(),zone.isQos(),zone.getQosPriority(),zone.isBroadcast());
        try {
           // Passing the zone as the parent removes only the membership. The zone object itself
           // stays in place.
           zoneData.delete(new AbstractZone[] {zn},new AbstractZone[] {zm});
         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
        ret.setStatus(true);
        ret.setDescription("Zone Member deleted.");
        return ret;
    }

    /**
     * Removes one member from an alias, using the alias as the parent in the same child and parent
     * pattern as deleteZoneMember.
     */
    @Override
    @WebMethod(operationName="deleteAliasMember")
    @WebResult(name="result", partName="result")
    public OperationStatusDO deleteAliasMember(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                              @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                              @WebParam(name="zoneMember", partName="zoneMember") ZoneMemberDO zz,
                                              @WebParam(name="alias", partName="alias") AliasDO alias)
                                              throws SanServiceException, InvalidArgumentException 
    {
        OperationStatusDO ret = new OperationStatusDO();
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
        if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
        ZoneMember zm = new ZoneMember(vsanKey.getVsanID(),zz.getIndex(),zz.getParentType(),zz.getParentIndex(),zz.getType(),zz.getId(),zz.getMemLunId(),zz.getAfid(),zz.getIvrVid());
        // The alias is identified by VSAN, index and name, and -1 is passed in place of a
        // last-modified time.
        ZoneAlias zn = new ZoneAlias(vsanKey.getVsanID(),alias.getIndex(),alias.getName(),-1);
        try {
           zoneData.delete(new AbstractZone[] {zn},new AbstractZone[] {zm});
         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
        ret.setStatus(true);
        ret.setDescription("Zone Member deleted.");
        return ret;
    }

    /**
     * Removes a zone from a zoneset. Unlike the other deletions, both objects are looked up by
     * name in the cached data, so the indexes in the caller's objects are ignored.
     */
    @Override
    @WebMethod(operationName="deleteZoneFromZoneset")
    @WebResult(name="result", partName="result")
    public OperationStatusDO deleteZoneFromZoneset(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                              @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                              @WebParam(name="zoneset", partName="zoneset") ZoneSetDO zs,
                                              @WebParam(name="zone", partName="zone") ZoneDO zone)
                                              throws SanServiceException, InvalidArgumentException 
    {
        OperationStatusDO ret = new OperationStatusDO();
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
        if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
        ZoneSet zss = zoneData.findZoneSet(zs.getName() );
        Zone zn = zoneData.findZone(zone.getName());
        try {
           // The zoneset is the parent and the zone is the child, so only the zone's membership in
           // that zoneset is removed.
           zoneData.delete(new AbstractZone[] {zss},new AbstractZone[] {zn}); 
         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
        ret.setStatus(true);
        ret.setDescription("Zone Member deleted.");
        return ret;
    }


   /**
    * Removes an alias from a zone. The alias and the zone are both found by name in the cache.
    */
   @Override
    @WebMethod(operationName="deleteAliasZoneMember")
    @WebResult(name="result", partName="result")
    public OperationStatusDO deleteAliasZoneMember(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                              @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                              @WebParam(name="alias", partName="alias") AliasDO zz,
                                              @WebParam(name="zone", partName="zone") ZoneDO zone)
                                              throws SanServiceException, InvalidArgumentException 
    {
        OperationStatusDO ret = new OperationStatusDO();
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
        if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
        ZoneAlias zm =zoneData.findZoneAlias(zz.getName());
        Zone zn = zoneData.findZone(zone.getName());
        try {
           // Here the zone is the parent and the alias is the child, so the alias itself is kept
           // and only its membership in the zone is dropped.
           zoneData.delete(new AbstractZone[] {zn},new AbstractZone[] {zm}); 
         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
        ret.setStatus(true);
        ret.setDescription("Zone Member deleted.");
        return ret;
    }


   /**
    * Polls the outcome of an activation or deactivation started earlier. The activate flag must
    * match the direction of the request, because the in-progress code differs between the two.
    */
   @Override
    @WebMethod(operationName="getActivationDeactivationStatus")
    @WebResult(name="result", partName="result")
    public OperationStatusDO getActivationDeactivationStatus(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                                 @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                                 @WebParam(name="activate", partName="activate") boolean activate)
                                                 throws SanServiceException, InvalidArgumentException 
    {
        OperationStatusDO ret = new OperationStatusDO();
        ret.setStatus(true);
        // The cache is read first to learn whether the VSAN runs in enhanced mode, because that
        // decides whether a fourth variable, the commit result, is requested.
        ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        try {
            VarBindList vbl = new VarBindList();
            // The three activation variables are indexed by VSAN ID and come back at response
            // positions 0, 1 and 2. The commit result, when added, is at position 3.
            vbl.add(ZoneActivationAction.ZONESET_ACTIVATE_RESULT,vsanKey.getVsanID()); 
            vbl.add(ZoneActivationAction.ZONESET_FAIL_CAUSE,vsanKey.getVsanID());   
            vbl.add(ZoneActivationAction.ZONESET_DOMAIN_ID,vsanKey.getVsanID());   
            if (zoneData.isEnhanced()) {
               vbl.add(ZoneCommitAction.ZONESET_COMMIT_RESULT,vsanKey.getVsanID());
                
            }
            VarBindList response=SnmpFetch.get(prr,vbl).getVariables();
            int activateResult = response.intValue(0);
            // A result of 5 counts as in progress whichever direction was requested.
            if (activateResult ==5) {
                ret.setDescription("Activation in Progress");
             }
             else if ((activate && activateResult ==1) ||  (!activate && activateResult ==3))  {
                ret.setDescription("Activation in Progress");
            } else {
                ret.setDescription("Failed. ");
                ret.setStatus(false);
                // The failure cause is turned into a label through the enum table of the
                // zoneSetFailCause MIB node, and the domain ID from position 2 is appended to the
                // message.
                MibNode _causeNode = MibNode.oidToNode(MibNode.get("zoneSetFailCause").getOid());
                MibEnum[]causeEnums = _causeNode.getEnums();
                int causeVal = response.intValue(1);
                ret.setDescription("Failed. "+MibEnum.getLabel(causeEnums, causeVal) + " , domain id:"+ response.intValue(2));
            }
            // In enhanced mode the commit result refines the message. A value of 2 appends a
            // commit failure and clears the status, 1 leaves the activation message as it is, and
            // any other value replaces the message with an in-progress text.
            if (zoneData.isEnhanced()) {
               int  commitResult = response.intValue(3);
               if (commitResult  == 2){
                    ret.setDescription(ret.getDescription() +"\n" +" Commit failed ");
                    ret.setStatus(false);

            } else if (commitResult != 1)  {
                ret.setDescription("Activation and Commit in Progress");
               
            }
         }
            return ret;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }

    /**
     * Polls the commit result for one VSAN. A value of 2 means failure, 1 means success, and any
     * other value is reported as in progress, with the status left true.
     */
    @Override
    @WebMethod(operationName="getCommitStatus")
    @WebResult(name="result", partName="result")
    public OperationStatusDO getCommitStatus(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                                 @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey)
                                                 throws SanServiceException, InvalidArgumentException 
    {
        OperationStatusDO ret = new OperationStatusDO();
        ret.setStatus(true);
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        try {
            VarBindList vbl = new VarBindList(); 
             // The commit result variable is indexed by VSAN ID, the same index that commitZones
             // writes to.
             vbl.add(ZoneCommitAction.ZONESET_COMMIT_RESULT,vsanKey.getVsanID()); 
            VarBindList response=SnmpFetch.get(prr,vbl).getVariables();
            int  commitResult = response.intValue(0);
            if (commitResult  == 2){
                ret.setDescription(ret.getDescription() +"\n" +" Commit failed ");
                ret.setStatus(false);

            } else if (commitResult != 1)  {
                ret.setDescription("Activation and Commit in Progress");
               
            } else ret.setDescription("Commit Successful");
            return ret;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }

    /**
     * Starts a commit of pending zone changes for the VSAN by writing 1 to the commit variable at
     * the VSAN index. The outcome is read through getCommitStatus.
     */
    @Override
    @WebMethod(operationName="commitZones")
    @WebResult(name="result", partName="result")
    public OperationStatusDO commitZones(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                                 @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey)
                                                 throws SanServiceException, InvalidArgumentException {
        OperationStatusDO ret = new OperationStatusDO();
        ret.setStatus(true);
        SwitchImpl swImpl  = SanManager.getInstance().findSwitchByPK(switchKey.toWwnKey());
        if (! swImpl.getFabric().isLicensed()) throw new SanServiceException("The Fabric with Switch " +swImpl +" is not licensed.");
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        try {
           VarBindList vbl = new VarBindList();
           // clearZoneLock writes 2 to this same variable to clear the lock instead of committing,
           // so the written value selects the action.
           vbl.add(ZoneCommitAction.ZONESET_COMMIT, vsanKey.getVsanID(), new SnmpInt(1));
           SnmpFetch.set(prr,new SnmpPDU((byte)0xA3,vbl));
           ret.setDescription("Commit initiated.  Please check status.");
           return ret;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }

	/**
	 * Asks the switch to release the zoning lock for a VSAN, or for IVR when the VSAN ID is -1. It
	 * checks the license first, as commitZones does.
	 */
	@Override
	@WebMethod(operationName="clearZoneLock")
	@WebResult(name="result", partName="result")
	public OperationStatusDO clearZoneLock(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
	                                       @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey)
	                                       throws SanServiceException, InvalidArgumentException{
	    OperationStatusDO ret = new OperationStatusDO();
	    ret.setStatus(true);
        SwitchImpl swImpl  = SanManager.getInstance().findSwitchByPK(switchKey.toWwnKey());
        if (! swImpl.getFabric().isLicensed()) throw new SanServiceException("The Fabric with Switch " +swImpl +" is not licensed.");
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
	    try {
	        VarBindList vbl = new VarBindList();
	        // Worked example: VSAN 10 writes 2 to ZONESET_COMMIT at index {10}, while VSAN -1
	        // writes 5 to IVR_ZONESET_COMMIT at the index held in MdsCommandHandler.IVR_CFS_INDEX.
	        int vsanId = vsanKey.getVsanID();
	        // vsan id -1 stands for IVR, which is cleared through the IVR CFS index
	        vbl.add(vsanId != -1 ? ZoneCommitAction.ZONESET_COMMIT 
	        		: ZoneCommitAction.IVR_ZONESET_COMMIT, 
	        		vsanId != -1 ? new int [] {vsanId} : MdsCommandHandler.IVR_CFS_INDEX,
	        		new SnmpInt(vsanId != -1 ? 2 : 5));
	
	        SnmpFetch.set(prr,new SnmpPDU((byte)0xA3,vbl));
	        ret.setDescription("Clear Lock initiated.  Please check status.");
	        return ret;
	     } catch (SnmpException ex) {
	       throw new SanServiceException(ex.getMessage());
	     }
	}

    /**
     * Polls the result of distributeZoneset, reading the result and the fail cause at index 0.
     */
    @Override
    @WebMethod(operationName="getDistributeStatus")
    @WebResult(name="result", partName="result")
    public OperationStatusDO getDistributeStatus(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                                 @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey)
                                                 throws SanServiceException, InvalidArgumentException {
        OperationStatusDO ret = new OperationStatusDO();
        ret.setStatus(true);
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        try {
            VarBindList vbl = new VarBindList(); 
             vbl.add(ZoneDistributeAction.ZONESET_DISTRIBUTE_RESULT,0); 
             vbl.add(ZoneDistributeAction.ZONESET_FAIL_CAUSE,0);
            VarBindList response=SnmpFetch.get(prr,vbl).getVariables();
            int commitResult = response.intValue(0);
            // Here, unlike the activation poll, in progress (3) returns status false. Only 1 is a
            // success, and any other value is a failure whose cause is labelled from
            // ZoneDistributeAction.causeEnums.
            if (commitResult == 3) {
                ret.setDescription("Distribute in Progress");
                ret.setStatus(false);
            }
             else if (commitResult == 1) {
                ret.setDescription("Distribute Successful");
               
            } else {
                int causeVal = response.intValue(1);
                ret.setDescription(ret.getDescription() + ". "+MibEnum.getLabel(ZoneDistributeAction.causeEnums, causeVal) +"\n" +" Distribute failed ");
                ret.setStatus(false);
            }
            return ret;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }


    /**
     * Shared core of the four activation and deactivation operations. It validates the request
     * against the cached data, then sends the activate or deactivate set, together with a commit
     * in enhanced mode, in one request.
     */
    private void activateDeactivateZones(boolean activate,VsanKeyDO vsanKey,WwnKeyDO switchKey,String zoneSetName)
        throws SanServiceException, InvalidArgumentException {
       try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            ArrayList zonesets = zoneData.getZonesets();
            ZoneSet zs = null;
            // Deactivation needs an active zoneset that is the named one. Both checks raise the
            // same message, and deActivateZonesetWithJob matches that text to record an ended job
            // instead of failing.
            if (!activate) {
                if (zoneData.getActiveZoneSet()==null) throw new SanServiceException("No zoneset is currently active");
                if (!(zoneData.getActiveZoneSet()).isActive(zoneSetName)) 
                    throw new SanServiceException("No zoneset is currently active");
            }
            // The scan has no break, so if two zonesets share a name the later one in the list is
            // used.
            for (int i=0;i<zonesets.size();i++) {
                ZoneSet zsTest = (ZoneSet)zonesets.get(i);
                if (zsTest.getZoneName().equals(zoneSetName)) {
                    zs = zsTest;
                }
            }
            if (zs==null) throw new SanServiceException("The selected zoneset " + zoneSetName + " does not exist.  Please try rediscovering Zones");
            VarBindList vbl = new VarBindList();
            // A probe read of zoneSetActivateRowStatus at the VSAN index. The varbind is built
            // with a value of 4, but it is only read here.
            vbl.add(MibNode.get("zoneSetActivateRowStatus").getOid(),zs.getZoneVsanId(),new SnmpInt(4));
            int varType= SnmpFetch.get(prr, vbl).getVar(0).getType();
            // When the returned variable type is 2, the probe varbind is dropped. Otherwise it
            // stays in the list and is sent in the set request below with the row-status value of
            // 4.
            if (varType == 2) {
               vbl.clear();
            }
           // Activation writes the chosen zoneset's index as an unsigned value, while deactivation
           // writes 1. Both use the VSAN from the key as the index.
           vbl.add(activate?ZoneActivationAction.ZONESET_ACTIVATE :ZoneActivationAction.ZONESET_DEACTIVATE,vsanKey.getVsanID(),activate?new SnmpUnsignedInt(zs.getZoneIndex()) : new SnmpInt(1));
           // In enhanced mode, a commit of 1 rides in the same PDU, so activation and commit are
           // requested together.
           if (zoneData.isEnhanced())  vbl.add(ZoneCommitAction.ZONESET_COMMIT, vsanKey.getVsanID(), new SnmpInt(1));
            // The call only starts the action on the switch,
            // and the result must be polled with getActivationDeactivationStatus.
            SnmpFetch.set(prr,new SnmpPDU(SnmpPDU.SET_REQ_MSG,vbl));
        } catch (NumberFormatException exx) {
            // A malformed number during this sequence is reported as bad input instead of a
            // service failure.
            throw new InvalidArgumentException(exx.getMessage());
        } catch (SnmpException ex) {
            throw new SanServiceException(ex.getMessage());
        }

    }
    
    /**
     * Resolves a switch key to its SNMP peer, its model object and a freshly built VersionPeer, in
     * that order. Callers cast the elements by position, so changing the order breaks every
     * caller. An unknown switch or one with no peer raises InvalidArgumentException.
     */
    private Object [] getSwitchPeer(WwnKeyDO  switchPK) throws InvalidArgumentException {
        SwitchImpl swImpl  = SanManager.getInstance().findSwitchByPK(switchPK.toWwnKey());
        if (swImpl==null) throw new InvalidArgumentException("Switch not recognized WWN:" +switchPK.toWwnKey());
        SnmpPeer swPr  = swImpl.getPeer();
        if (swPr==null) throw new InvalidArgumentException("Switch not accessible "+ swImpl);
        VersionPeer verPeer = new VersionPeer(swPr, new SwitchVersion(swImpl.getVersion()), (IfIndexIf) swImpl.getBaseObject(), swImpl.getName(), swImpl.isManageable());
        return  new Object[] {swPr,swImpl,verPeer};
    }
  
    /**
     * Starts deactivation and returns at once. The outcome is polled with
     * getActivationDeactivationStatus and activate=false.
     */
    @Override
    @WebMethod(operationName="deActivateZoneset")
    @WebResult(name="result", partName="result")
    public OperationStatusDO deActivateZoneset(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                              @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                              @WebParam(name="zoneSetName", partName="zoneSetName") String zoneSetName)
                                              throws SanServiceException, InvalidArgumentException {
        activateDeactivateZones(false,vsanKey,switchKey,zoneSetName);
        OperationStatusDO ret = new OperationStatusDO();
        ret.setStatus(true);
        ret.setDescription("Started Deactivation. Please check Status.");
        return ret;
    }

    /**
     * Deactivation counterpart of activateZonesetWithJob. It captures the previously enforced
     * zoneset, deactivates, and records a DEACTIVATE_ZONESET job.
     */
    @Override
    @WebMethod(operationName="deActivateZonesetWithJob")
    @WebResult(name="result", partName="result")
    public JobDO deActivateZonesetWithJob(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
            @WebParam(name="zoneSetName", partName="zoneSetName") String zoneSetName)
                    throws SanServiceException, InvalidArgumentException,SanNotFoundException {
        String OldZnSetName ="_defualt";
        long OldZnSetActTime = 0;
        long jobId=0;
        try {
            ZoneSetDO znset =getEnfZoneSetDO(vsanKey);
            if (znset!= null) {
                OldZnSetName = znset.getName();
                OldZnSetActTime = znset.getEnfZoneSetActivateTime();
            }
            activateDeactivateZones(false,vsanKey,switchKey,zoneSetName);
            jobId =ZoneJobHelper.addJob(JobTypeDO.DEACTIVATE_ZONESET, vsanKey, switchKey,zoneSetName,"Started ZoneSet De-Activation. Please check Status.",OldZnSetName,OldZnSetActTime);

        }catch (SanServiceException se) {
            // Either no-active-zoneset text, matched by substring, is treated as nothing to do. A
            // job is recorded and marked ENDED so that callers still get a job. Any other error is
            // rethrown with its message.
            if (se.getMessage().contains("No zoneset is currently active") || 
                    se.getMessage().contains("No active zoneset found ")) {
                jobId =ZoneJobHelper.addJob(JobTypeDO.DEACTIVATE_ZONESET, vsanKey, switchKey,zoneSetName,"No zoneset is currently active" ,OldZnSetName,OldZnSetActTime);
                ZoneJobHelper.updateJob(vsanKey, new JobKeyDO(jobId), JobStatusTypeDO.ENDED);
            } else {
                throw new SanServiceException(se.getMessage());
            }
        }
        JobDO job = ZoneJobHelper.getJob(new JobKeyDO(jobId));
        return job;
    }

    /**
     * Looks up a job within the given VSAN. A missing job is logged and raised as
     * SanNotFoundException, not returned as null.
     */
    @Override
    @WebMethod(operationName="getJob")
    @WebResult(name="result", partName="result")
    public JobDO getJob(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
    		            @WebParam(name="jobKey", partName="jobKey") JobKeyDO jobKey) throws SanServiceException,InvalidArgumentException,
    		            SanNotFoundException {

        JobDO job =ZoneJobHelper.getJob(vsanKey,jobKey);
        if (job != null) 
            return job;
        logger.warn("ZoneManagerWS caught exception in getJob():");
        throw new SanNotFoundException("Cannot get the job for the given vsan :" + vsanKey.toString() + " and job key " + jobKey.toString());
    }
    
    @Override
    @WebMethod(operationName="getJobs")
    @WebResult(name="result", partName="result")
    public JobDO[] getJobs(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey) throws SanServiceException,InvalidArgumentException
                 {
        // Lists all jobs that ZoneJobHelper holds for the VSAN.
        return  ZoneJobHelper.getJobs(vsanKey);

    }
    
    /**
     * Passes the requested state straight to ZoneJobHelper.updateJob and returns its status
     * unchanged. No transition rules are checked here.
     */
    @Override
    @WebMethod(operationName="requestStateChangeOfJob")
    @WebResult(name="result", partName="result")
    public OperationStatusDO requestStateChangeOfJob(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
    		                                         @WebParam(name="jobKey", partName="jobKey") JobKeyDO jobKey,
    		                                         @WebParam(name="requestedState", partName="requestedState") JobStatusTypeDO requestedState) throws SanServiceException,InvalidArgumentException {
 

      return  ZoneJobHelper.updateJob(vsanKey,jobKey,requestedState);
    }
    
    /**
     * Looks up the job by key alone, with no VSAN scope, and returns only its status object. A
     * missing job raises SanNotFoundException.
     */
    @Override
    @WebMethod(operationName="getJobStatus")
    @WebResult(name="result", partName="result")
    public JobStatusDO getJobStatus(@WebParam(name="jobKey", partName="jobKey") JobKeyDO jobKey) throws SanServiceException,InvalidArgumentException,
    SanNotFoundException {


        JobDO job = ZoneJobHelper.getJob(jobKey);
            if (job != null) 
                return job.getJobStatus();
        logger.warn("ZoneManagerWS caught exception in getJobStatus():");
        throw new SanNotFoundException("Cannot get the job status for the jobkey:" + jobKey.toString());
    }
    

    /**
     * Reloads the zoneset that a job refers to, using the switch key and zoneset name stored in
     * the job record. Because getZoneSet builds from the current cache, the result reflects the
     * present state and not the state at the time of the job.
     */
    @Override
    @WebMethod(operationName="getZonesetByJobKey")
    @WebResult(name="result", partName="result")
    public ZoneSetDO getZonesetByJobKey(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,@WebParam(name="jobKey", partName="jobKey") JobKeyDO jobKey) 
    		                          throws SanServiceException,InvalidArgumentException,SanNotFoundException {
        JobDO job  = ZoneJobHelper.getJob(vsanKey,jobKey);
        return getZoneSet(vsanKey, job.getSwitchKey(), job.getZoneSetName());
    }

    /**
     * Adds a member to an alias found by name, then returns a transfer object that is filled from
     * the constructed member, including its display name.
     */
    @Override
    @WebMethod(operationName="addZoneMemberToZoneAlias")
    @WebResult(name="result", partName="result")
    public ZoneMemberDO addZoneMemberToZoneAlias(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                                 @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                                 @WebParam(name="zoneAliase", partName="zoneAliase") String zoneAliase,
                                                 @WebParam(name="zoneMemberType", partName="zoneMemberType") int zoneMemberType,
                                                 @WebParam(name="zoneMemberFormat", partName="zoneMemberFormat") int zoneMemberFormat,
                                                 @WebParam(name="zoneMemberIvrFabricIndex", partName="zoneMemberIvrFabricIndex") int zoneMemberIvrFabricIndex,
                                                 @WebParam(name="zoneMemberIvrVsanIndex", partName="zoneMemberIvrVsanIndex") int zoneMemberIvrVsanIndex,
                                                 @WebParam(name="zoneMemberId", partName="zoneMemberId") byte[] zoneMemberId,
                                                 @WebParam(name="zoneMemberLunId", partName="zoneMemberLunId") byte[] zoneMemberLunId)
                                                 throws SanServiceException, InvalidArgumentException {
       ZoneMemberDO znDo = new ZoneMemberDO();
       try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            ArrayList aliases = zoneData.getAliases(); 
            ZoneAlias zs = null;
            for (int i=0;i<aliases.size();i++) {
                ZoneAlias zsTest = (ZoneAlias)aliases.get(i);
                if (zsTest.getZoneName().equals(zoneAliase)) {
                    zs = zsTest;
                }
            }
            if (zs==null) throw new SanServiceException("The selected zone alias " + zoneAliase + " does not exist.  Please try rediscovering Zones");
            // A member index of -1 is passed into construction. The index reported back is read
            // from the member after addMembers.
            int zoneMemberIndex=-1;
            CommandHandler cmdHndler = getCommandHandler(vsanKey, switchKey);
            // Parent type 2 marks an alias as the parent, and addZoneMemberToZone uses 1 for a
            // zone. getZoneAliasMembers and getZoneMembers filter on these same two values.
            ZoneMember zmem = cmdHndler.constructZoneMember(vsanKey.getVsanID(),zoneMemberIndex,2,zs.getZoneIndex(),zoneMemberType,zoneMemberId,zoneMemberLunId,zoneMemberIvrFabricIndex,zoneMemberIvrVsanIndex);
            // The true flag and null last argument are passed as they are here. The member joins
            // the alias found above.
            zoneData.addMembers(new Object[]{zmem},zs,true,null);
            znDo.setIndex(zmem.getZoneIndex());
            znDo.setId(zmem.getMemId());
            znDo.setAfid(zmem.getAfid());
            znDo.setIvrVid(zmem.getIvrVsanIndex());
            znDo.setParentIndex(zmem.getParentIndex());
            znDo.setParentType(zmem.getParentType());
            znDo.setMemLunId(zmem.getMemLunId());
            znDo.setType(zmem.getMemFormat());
            // Members of format 1 also get a WwnDO built from their member ID, as in each of the
            // other member conversions in this class.
            if (zmem.getMemFormat()== 1) znDo.setpWwn(new WwnDO(zmem.getMemId()));
            // The display name is resolved from the VSAN, format, member ID and LUN, with null as
            // the first argument.
            znDo.setDisplayName(com.cisco.dcbu.sm.server.zone.ZoneService.getZoneMemberName(null, vsanKey.toVsanPK(), zmem.getMemFormat(),zmem.getMemId(), zmem.getMemLunId()).toString());
            return znDo;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
     }

    /**
     * Adds a member to a zone found by name. It mirrors addZoneMemberToZoneAlias, except that the
     * parent type is 1 and the index is not copied into the result.
     */
    @Override
    @WebMethod(operationName="addZoneMemberToZone")
    @WebResult(name="result", partName="result")
    public ZoneMemberDO addZoneMemberToZone(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
            @WebParam(name="zoneName", partName="zoneName") String zoneName,
            @WebParam(name="zoneMemberType", partName="zoneMemberType") int zoneMemberType,
            @WebParam(name="zoneMemberFormat", partName="zoneMemberFormat") int zoneMemberFormat,
            @WebParam(name="zoneMemberIvrFabricIndex", partName="zoneMemberIvrFabricIndex") int zoneMemberIvrFabricIndex,
            @WebParam(name="zoneMemberIvrVsanIndex", partName="zoneMemberIvrVsanIndex") int zoneMemberIvrVsanIndex,
            @WebParam(name="zoneMemberId", partName="zoneMemberId") byte[] zoneMemberId,
            @WebParam(name="zoneMemberLunId", partName="zoneMemberLunId") byte[] zoneMemberLunId)
                    throws SanServiceException, InvalidArgumentException {
        ZoneMemberDO ret = new ZoneMemberDO();
        try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            ArrayList zones = zoneData.getZones(); 
            Zone zs = null;
            for (int i=0;i<zones.size();i++) {
                Zone zsTest = (Zone)zones.get(i);
                if (zsTest.getZoneName().equals(zoneName)) {
                    zs = zsTest;
                }
            }
            if (zs==null) throw new SanServiceException("The selected zone " + zoneName + " does not exist.  Please try rediscovering Zones");
            int zoneMemberIndex=-1;
            CommandHandler cmdHndler = getCommandHandler(vsanKey, switchKey);
            ZoneMember zmem = cmdHndler.constructZoneMember(vsanKey.getVsanID(),zoneMemberIndex,1,zs.getZoneIndex(),zoneMemberType,zoneMemberId,zoneMemberLunId,zoneMemberIvrFabricIndex,zoneMemberIvrVsanIndex);
            zoneData.addMembers(new Object[]{zmem},zs,true,null);
            ret.setId(zmem.getMemId());
            ret.setAfid(zmem.getAfid());
            ret.setIvrVid(zmem.getIvrVsanIndex());
            ret.setParentIndex(zmem.getParentIndex());
            ret.setParentType(zmem.getParentType());
            ret.setMemLunId(zmem.getMemLunId());
            ret.setType(zmem.getMemFormat());
            if (zmem.getMemFormat()== 1) ret.setpWwn(new WwnDO(zmem.getMemId()));
            ret.setDisplayName(com.cisco.dcbu.sm.server.zone.ZoneService.getZoneMemberName(null, vsanKey.toVsanPK(), zmem.getMemFormat(),zmem.getMemId(), zmem.getMemLunId()).toString());
            return ret;

        } catch (SnmpException ex) {
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     * Builds the command handler that matches the switch's software and VSAN. A VSAN ID of -1 sets
     * the IVR flag in the capability, so the same path serves IVR requests.
     */
    private CommandHandler getCommandHandler(VsanKeyDO vsanKey, WwnKeyDO switchKey) throws
                SnmpException {
        SnmpPeer swPr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        SwitchImpl  swImpl = (SwitchImpl)getSwitchPeer(switchKey)[1];
        int  vsanId=vsanKey.getVsanID();
        SwitchVersion swVer = new SwitchVersion(swImpl.getVersion());
        VersionPeer verPr  = new VersionPeer(swPr,swVer, (SwitchBase) swImpl.getBaseObject(),swImpl.getName(), swImpl.isManageable());
        // The capability combines the platform flags reported by the VersionPeer with the parsed
        // switch version.
        ZoneCapability cap = new ZoneCapability(verPr.isMds(), verPr.isQuail(), verPr.isN5K(),swVer,vsanId==-1);
        return ZoneUtil.getCommandHandler(cap,vsanId,verPr,null);
    }

   /**
    * Creates a zone in the cached zone data, with the next free zone ID taken from the cache. The
    * result echoes what the created Zone reports back.
    */
   @Override
    @WebMethod(operationName="createZone")
    @WebResult(name="result", partName="result")
    public ZoneDO createZone(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                            @WebParam(name="zoneName", partName="zoneName") String zoneName,
                                            @WebParam(name="readOnly", partName="readOnly") boolean readOnly,
                                            @WebParam(name="broadcast", partName="broadcast") boolean broadcast,
                                            @WebParam(name="qos", partName="qos") boolean qos,
                                            @WebParam(name="qosPriority", partName="qosPriority") int qosPriority)
                                            throws SanServiceException, InvalidArgumentException 
    {
        ZoneDO ret = new ZoneDO();
       try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            // The null first argument and the trailing false and 0 are passed as they are here.
            // The name, read-only flag, QoS and broadcast settings come from the caller.
            Zone zn = zoneData.createNewZone(null,zoneName,readOnly,zoneData.getNextZoneId(),qos,qosPriority,broadcast,false,0);
            ret.setIndex(zn.getZoneIndex());
            ret.setName(zn.getZoneName());
            ret.setZoneLastModtime(zn.getLastModifiedAsLong());
            ret.setReadonly(zn.isReadOnly());
            ret.setBroadcast(zn.isBroadcast());
            ret.setQos(zn.isQos());
            ret.setQosPriority(zn.getQosPriority());
            return ret;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }


   /**
    * Creates an alias under the next free alias ID. The result carries the index, name and
    * modification time read from the new alias.
    */
   @Override
    @WebMethod(operationName="createZoneAlias")
    @WebResult(name="result", partName="result")
    public AliasDO createZoneAlias(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                            @WebParam(name="aliasName", partName="aliasName") String aliasName)
                                            throws SanServiceException, InvalidArgumentException 
    {
        AliasDO ret = new AliasDO();
       try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            ZoneAlias zn = zoneData.createNewZoneAlias(null,aliasName,zoneData.getNextZoneAliasId(),0);
            ret.setIndex(zn.getZoneIndex());
            ret.setName(zn.getZoneName());
            ret.setZoneLastModtime(zn.getLastModifiedAsLong());
            return ret;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }


   /**
    * Creates a zoneset under the next free zoneset ID, in the same way as createZoneAlias.
    */
   @Override
    @WebMethod(operationName="createZoneSet")
    @WebResult(name="result", partName="result")
    public ZoneSetDO createZoneSet(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                            @WebParam(name="zoneSetName", partName="zoneSetName") String zoneSetName)
                                            throws SanServiceException, InvalidArgumentException 
    {
        ZoneSetDO ret = new ZoneSetDO();
       try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            ZoneSet zn = zoneData.createNewZoneset(null,zoneSetName,zoneData.getNextZoneSetId(),0);
            ret.setIndex(zn.getZoneIndex());
            ret.setName(zn.getZoneName());
            ret.setZoneLastModtime(zn.getLastModifiedAsLong());
            return ret;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }


   /**
    * Adds an existing zone to an existing zoneset, finding both by name in the cache. It returns
    * the caller's ZoneSetDO unchanged, so the result does not show the new membership.
    */
   @Override
    @WebMethod(operationName="addZoneToZoneset")
    @WebResult(name="result", partName="result")
    public ZoneSetDO addZoneToZoneset(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                            @WebParam(name="zoneSetDo", partName="zoneSetDo") ZoneSetDO zoneSetDo,
                                            @WebParam(name="zoneDo", partName="zoneDo") ZoneDO zoneDo)
                                            throws SanServiceException, InvalidArgumentException 
    {
       try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            ArrayList zonesets = zoneData.getZonesets(); 
            ZoneSet zs = null;
            // As with the other name scans without a break, the last match wins when names repeat.
            for (int i=0;i<zonesets.size();i++) {
                ZoneSet zsTest = (ZoneSet)zonesets.get(i);
                if (zsTest.getZoneName().equals(zoneSetDo.getName())) {
                    zs = zsTest;
                }
            }
            if (zs==null) throw new SanServiceException("The selected zoneset " + zoneSetDo.getName()+ " does not exist.  Please try rediscovering Zones");
            ArrayList zones = zoneData.getZones(); 
            Zone zns = null;
            for (int i=0;i<zones.size();i++) {
                Zone zsTest = (Zone)zones.get(i);
                if (zsTest.getZoneName().equals(zoneDo.getName())) {
                    zns = zsTest;
                }
            }
            if (zns==null) throw new SanServiceException("The selected zone " + zoneDo.getName() + " does not exist.  Please try rediscovering Zones");
            // The zone is the member and the zoneset is the parent.
            zoneData.addMembers(new Object[]{zns},zs,true,null);
            return zoneSetDo;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }


   /**
    * Adds an existing alias to an existing zone, both found by name. It returns the caller's
    * ZoneDO without refreshing it.
    */
   @Override
    @WebMethod(operationName="addZoneAliasToZone")
    @WebResult(name="result", partName="result")
    public ZoneDO addZoneAliasToZone(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                            @WebParam(name="AliasDo", partName="AliasDo") AliasDO zoneAliasDo,
                                            @WebParam(name="zoneDo", partName="zoneDo") ZoneDO zoneDo)
                                            throws SanServiceException, InvalidArgumentException 
    {
       try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            ArrayList aliases = zoneData.getAliases(); 
            ZoneAlias zs = null;
            for (int i=0;i<aliases.size();i++) {
                ZoneAlias zsTest = (ZoneAlias)aliases.get(i);
                if (zsTest.getZoneName().equals(zoneAliasDo.getName())) {
                    zs = zsTest;
                }
            }
            if (zs==null) throw new SanServiceException("The selected zone alias " + zoneAliasDo.getName()+ " does not exist.  Please try rediscovering Zones");
            ArrayList zones = zoneData.getZones(); 
            Zone zns = null;
            for (int i=0;i<zones.size();i++) {
                Zone zsTest = (Zone)zones.get(i);
                if (zsTest.getZoneName().equals(zoneDo.getName())) {
                    zns = zsTest;
                }
            }
            if (zns==null) throw new SanServiceException("The selected zone " + zoneDo.getName() + " does not exist.  Please try rediscovering Zones");
            // The alias is added as a member of the zone, the reverse of the parent and child
            // order used by deleteAliasZoneMember.
            zoneData.addMembers(new Object[]{zs},zns,true,null);
            return zoneDo;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }



    /**
     * Builds a ZoneDO for each cached zone, with its members and aliases attached. The member and
     * alias lists for the whole VSAN are built once and then shared out among the zones.
     */
    @Override
    @WebMethod(operationName="getZones")
    @WebResult(name="result", partName="result")
    public ZoneDO[]getZones(@WebParam(name="key", partName="key") VsanKeyDO vsanKey, @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey) throws SanServiceException,InvalidArgumentException {
        ZoneDO[] zoneDo = null;
        SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
        ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
        if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
        ArrayList zones = zoneData.getZones();
        // getZoneMembers attaches a parent ZoneDO to each zone-parented member. The grouping below
        // depends on that parent's name.
        ZoneMemberDO[] znMems = getZoneMembers(vsanKey,switchKey);
        AliasDO[] aliases = getZoneAliases(vsanKey,switchKey);
        if (zones != null && zones.size()>0) {
            zoneDo = new ZoneDO[zones.size()];
            for (int i=0;i<zones.size();i++) {
                java.util.List<ZoneMemberDO> members = new ArrayList<ZoneMemberDO>();
                java.util.List<AliasDO> aliaseLs = new ArrayList<AliasDO>();
                Zone zn = (Zone)zones.get(i);
                ZoneDO ret = new ZoneDO();
                ret.setIndex(zn.getZoneIndex());
                ret.setName(zn.getZoneName());
                ret.setZoneLastModtime(zn.getLastModifiedAsLong());
                ret.setReadonly(zn.isReadOnly());
                ret.setBroadcast(zn.isBroadcast());
                ret.setQos(zn.isQos());
                ret.setQosPriority(zn.getQosPriority());
                ret.setVsanId(zn.getZoneVsanId());
                if (znMems != null) {
                    for (int m=0;m<znMems.length;m++) {
                        // Members with no parent zone, such as members of aliases, are skipped. A
                        // member is grouped by matching its parent zone's name, not its index.
                        if (znMems[m].getParentZone() != null && znMems[m].getParentZone().getName().equals(ret.getName())) members.add(znMems[m]);
                    }
                }
                // The alias bitmap is copied onto the ZoneDO and decoded only when an alias array
                // was obtained and the zone has a bitmap.
                if (aliases != null) {
                    byte[] alLst = zn.getZoneAliases();
                    ret.setFcAliasesAsByteArray(alLst );
                    if (alLst != null) {
                        // each set bit (MSB first) marks the alias with index bit position + 1
                        for (int a=0;a<alLst.length*8;a++) {
                           // Worked example: if the first byte is 0x40, then at a=1 the byte index
                           // is 0, the bit index is 1, and (0x40 >> 6) & 1 = 1, so the alias with
                           // index 2 is attached.
                           int byteVal = a/8; 
                           int bitVal = a-(byteVal*8);
                           short msk = (short) ((alLst[byteVal]>>(7-bitVal)) & 1);
                           msk = (short) (msk<<7);
                           boolean bitSet= (msk > 0);
                           if (bitSet) {

                               // Linear search over all aliases; the break stops at the first
                               // alias with that index.
                               for (int m=0;m<aliases.length;m++) { 
                                if (aliases[m].getIndex() == a+1) {
                                    aliaseLs.add(aliases[m]);
                                    break;
                                }
                                }
                            }
                        }
                        ret.setFcAliases(aliaseLs);
                    }
                }
                ret.setMembers(members);
                zoneDo[i]=ret;
            }
            return zoneDo;
        }
       // No cached zones gives an empty array, never null.
       return new ZoneDO[0];
    }

    /**
     * Builds the full zone list through getZones and returns the first zone whose name matches. A
     * miss raises SanNotFoundException.
     */
    @Override
    @WebMethod(operationName="getZone")
    @WebResult(name="result", partName="result")
    public ZoneDO getZone(@WebParam(name="key", partName="key") VsanKeyDO vsanKey,
    		              @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
    		              @WebParam(name="zoneName", partName="zoneName") String zoneName ) throws SanServiceException,InvalidArgumentException,SanNotFoundException {
         SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
         ZoneDO[] zones= getZones(vsanKey, switchKey);
         if (zones != null) {
             for (int i=0;i<zones.length;i++) {
                 if (zones[i].getName().equals(zoneName)) 
                     return zones[i];
             }
         }
        throw new SanNotFoundException("Cannot get the zone in a vsan :" + vsanKey.getVsanID() +"by zoneid:" + zoneName);
    }
    
    
    
    @Override
    @WebMethod(operationName="getZoneCapabilitiesByFabric")
    @WebResult(name="result", partName="result")
    public ZoneCapabilitiesDO[]getZoneCapabilitiesByFabric(@WebParam(name="key", partName="key") FabricKeyDO fabricKey) throws SanServiceException,InvalidArgumentException {
        return new ZoneCapabilitiesDO[0];
    }
    
    @Override
    @WebMethod(operationName="getZoneCapabilitiesByVsan")
    @WebResult(name="result", partName="result")
    public ZoneCapabilitiesDO getZoneCapabilitiesByVsan(@WebParam(name="key", partName="key") VsanKeyDO vsanKey) throws SanServiceException,InvalidArgumentException {
        return new ZoneCapabilitiesDO();
    }
    
    /**
     * Lists the members of the alias with the given name. Only alias-parented members (type 2) are
     * considered, and each one is kept when its parent index equals the index of an alias whose
     * name matches.
     */
    @Override
    @WebMethod(operationName="getZoneAliasMembers")
    @WebResult(name="result", partName="result")
    public ZoneMemberDO[] getZoneAliasMembers(@WebParam(name="aliasdo", partName="aliasdo") AliasDO aliasdo, @WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey) throws SanServiceException,InvalidArgumentException {
         ArrayList zoneMemDoLst = new ArrayList();
         SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
         ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
         if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
         ArrayList zonemems = zoneData.getZoneMembers();
         ArrayList aliases = zoneData.getAliases();
         if (aliases != null) {
             for (int i=0;i<zonemems.size();i++) {
                ZoneMember zm = (ZoneMember)zonemems.get(i);
                if (zm.getParentType()== 2) {
                    ZoneMemberDO znDo = new ZoneMemberDO();
                    znDo.setId(zm.getMemId());
                    znDo.setAfid(zm.getAfid());
                    znDo.setIvrVid(zm.getIvrVsanIndex());
                    znDo.setParentIndex(zm.getParentIndex());
                    znDo.setParentType(zm.getParentType());
                    znDo.setMemLunId(zm.getMemLunId());
                    znDo.setType(zm.getMemFormat());
                    if (zm.getMemFormat()== 1) znDo.setpWwn(new WwnDO(zm.getMemId()));
                    znDo.setIndex(zm.getZoneIndex());
                    znDo.setDisplayName(com.cisco.dcbu.sm.server.zone.ZoneService.getZoneMemberName(null, vsanKey.toVsanPK(), zm.getMemFormat(),zm.getMemId(), zm.getMemLunId()).toString());
                    for (int z=0;z<aliases.size();z++) {
                        ZoneAlias za = (ZoneAlias)aliases.get(z);
                        // The parent-type test repeats the outer filter. The match requires both
                        // the alias index and the requested name, so an alias is found by name but
                        // linked by index.
                        if (zm.getParentType() == 2 && zm.getParentIndex() ==  za.getZoneIndex() && za.getZoneName().equals(aliasdo.getName())) {
                            zoneMemDoLst.add(znDo);
                        }    
                    }
                }
             }
        }
        // The raw list is converted into a typed array of its exact size.
        return (ZoneMemberDO[]) zoneMemDoLst.toArray(new ZoneMemberDO[zoneMemDoLst.size()]);
    }
    

    /**
     * Converts every cached zone member, whether its parent is a zone or an alias, into a transfer
     * object. Zone-parented members are also given a parent ZoneDO, which getZones uses to group
     * them.
     */
    @Override
    @WebMethod(operationName="getZoneMembers")
    @WebResult(name="result", partName="result")
    public ZoneMemberDO[] getZoneMembers(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey) throws SanServiceException,InvalidArgumentException {
         ZoneMemberDO[] zoneMemDo = null;
         SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
         ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
         if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
         ArrayList  zonemems = zoneData.getZoneMembers();
         ArrayList zonesL = zoneData.getZones();
         if (zonemems != null && zonemems.size() >0) {
            zoneMemDo = new ZoneMemberDO[zonemems.size()];
            for (int i=0;i<zonemems.size();i++) {
                ZoneMember zm = (ZoneMember)zonemems.get(i);
                ZoneMemberDO znDo = new ZoneMemberDO();
                znDo.setId(zm.getMemId());
                znDo.setAfid(zm.getAfid());
                znDo.setIvrVid(zm.getIvrVsanIndex());
                znDo.setParentIndex(zm.getParentIndex());
                znDo.setParentType(zm.getParentType());
                znDo.setMemLunId(zm.getMemLunId());
                znDo.setType(zm.getMemFormat());
                if (zm.getMemFormat()== 1) znDo.setpWwn(new WwnDO(zm.getMemId()));
                znDo.setIndex(zm.getZoneIndex());
                znDo.setDisplayName(com.cisco.dcbu.sm.server.zone.ZoneService.getZoneMemberName(null, vsanKey.toVsanPK(), zm.getMemFormat(),zm.getMemId(), zm.getMemLunId()).toString());
                if (zonesL != null) {
                    for (int z=0;z<zonesL.size();z++) {
                        Zone zn = (Zone)zonesL.get(z);
                        // Only members with parent type 1 whose parent index equals a zone's index
                        // get a parent. Alias members keep a null parent zone.
                        if (zm.getParentType() ==1 && zm.getParentIndex() ==  zn.getZoneIndex()) {
                            ZoneDO ret = new ZoneDO();
                            ret.setIndex(zn.getZoneIndex());
                            ret.setName(zn.getZoneName());
                            ret.setZoneLastModtime(zn.getLastModifiedAsLong());
                            ret.setReadonly(zn.isReadOnly());
                            ret.setBroadcast(zn.isBroadcast());
                            ret.setQos(zn.isQos());
                            ret.setQosPriority(zn.getQosPriority());
                            java.util.List<ZoneMemberDO> memLst = ret.getMembers();
                            if (memLst == null) memLst = new ArrayList<ZoneMemberDO>();
                            memLst.add(znDo);
                            // The parent ZoneDO is freshly built for each member and carries the
                            // zone's identity and flags.
                            znDo.setParentZone(ret);
                        }
                    }
                }
                zoneMemDo[i]=znDo;
            }
            return zoneMemDo;
        }
       // No cached members gives an empty array, never null.
       return new ZoneMemberDO[0];
    }

    /**
     * Builds a ZoneSetDO for each cached zoneset, with its zones resolved into full ZoneDO objects
     * that carry members and aliases.
     */
    @Override
    @WebMethod(operationName="getZoneSets")
    @WebResult(name="result", partName="result")
    public ZoneSetDO[]getZoneSets(@WebParam(name="key", partName="key") VsanKeyDO vsanKey, @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey) throws SanServiceException,InvalidArgumentException {
         ZoneSetDO[] zonesetDo = null;
         SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
         ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
         if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
         ArrayList zonesets = zoneData.getZonesets();
         if (zonesets != null && zonesets.size() >0) {
            zonesetDo = new ZoneSetDO[zonesets.size()];
            // The zone list, with its members and aliases, is built once and reused for every
            // zoneset, so the cost does not grow with the number of zonesets.
            ZoneDO[] zonesLst = getZones(vsanKey,switchKey);
            for (int i=0;i<zonesets.size();i++) {
                ZoneSet zn = (ZoneSet)zonesets.get(i);
                ZoneSetDO znDo = new ZoneSetDO();
                znDo.setIndex(zn.getZoneIndex());
                znDo.setName(zn.getZoneName());
                znDo.setZoneLastModtime(zn.getLastModifiedAsLong());
                // The raw member bitmap from the ZoneSet is kept alongside the resolved zone list.
                znDo.setZonesAsByteArray(zn.getMembers());
                java.util.ArrayList znLst = new ArrayList();
                // ZoneData resolves which zones belong to this zoneset. Each one is then matched
                // by name against the full list, and zones with no match are left out silently.
                ArrayList zoneMems = zoneData.getZoneSetMembers(zn);
                if (zoneMems != null && zonesLst != null && zonesLst.length > 0) {
                    for (int zd=0;zd<zoneMems.size();zd++) {
                        Zone zz = (Zone)zoneMems.get(zd);
                        for (int lz=0;lz< zonesLst.length;lz++ ) {
                            if (zonesLst[lz].getName().equals(zz.getZoneName())) {
                                znLst.add(zonesLst[lz]);
                                break;
                            }
                        }
                    }
                }
                znDo.setZones(znLst);
                zonesetDo[i]=znDo;
            }
            return zonesetDo;
        }
       return new ZoneSetDO[0];
    }

    /**
     * Builds all zonesets through getZoneSets and returns the first with the requested name. A
     * miss is logged and raised as SanNotFoundException.
     */
    @Override
    @WebMethod(operationName="getZoneSet")
    @WebResult(name="result", partName="result")
    public ZoneSetDO getZoneSet(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                 @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                 @WebParam(name="zoneSetName", partName="zoneSetName") String zoneSetName)
                                 throws SanServiceException, InvalidArgumentException,SanNotFoundException {
         ZoneSetDO[] zst = getZoneSets(vsanKey,switchKey);
         if (zst != null) {
         for (int i=0;i<zst.length;i++) {
             if (zst[i].getName().equals(zoneSetName) ) return zst[i];
         }
         }
        logger.warn("Zonemanager caught exception in getZoneSet():");
        throw new SanNotFoundException("Cannot return list of zoneset in a vsan :" + vsanKey.toString() + "and zoneSetId:" + zoneSetName);
    }

   /**
    * Renames a zone and changes its flags in place. The zone is found by the old DO's name, and
    * the modified DO supplies the new values.
    */
   @Override
    @WebMethod(operationName="modifyZone")
    @WebResult(name="result", partName="result")
    public ZoneDO modifyZone(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                            @WebParam(name="zoneDo", partName="zoneDo") ZoneDO zoneDo,
                                            @WebParam(name="modifiedZoneDo", partName="modifiedZoneDo") ZoneDO modifiedZoneDo)
                                            throws SanServiceException, InvalidArgumentException 
    {
       try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            ArrayList zones = zoneData.getZones(); 
            Zone zn = null;
            // This scan breaks at the first match, unlike the scans in the add methods, so the
            // first zone with a repeated name is modified.
            for (int i=0;i<zones.size();i++) {
                Zone znTest = (Zone)zones.get(i);
                if (znTest.getZoneName().equals(zoneDo.getName())) {
                    zn = znTest;
                    break;
                }
            }
            if (zn==null) throw new SanServiceException("The selected zone " + zoneDo.getName()+ " does not exist.  Please try rediscovering Zones");
            ArrayList zoneList = new ArrayList();
            // Zone.modifyZone reads this seven-slot array by position: the zone, the new name,
            // read-only, QoS, priority wrapped as ZoneQosPriority, broadcast, and a final false.
            // Reordering the slots changes what gets written.
            Object[] zoneInfo= new Object[7];
            zoneInfo[0]=zn;
            zoneInfo[1]= modifiedZoneDo.getName();
            zoneInfo[2]= modifiedZoneDo.isReadonly();
            zoneInfo[3]= modifiedZoneDo.isQos();
            zoneInfo[4]= new ZoneQosPriority(modifiedZoneDo.getQosPriority());
            zoneInfo[5]= modifiedZoneDo.isBroadcast();
            zoneInfo[6]= false;
            zoneList.add(zoneInfo);
             // The cached command handler performs the change, with -1 as the last argument. The
             // caller's modified DO is returned as it was given, not re-read from the switch.
             zn.modifyZone(zoneData.getCmdHandler(),zoneList,-1); 
            return modifiedZoneDo;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
    }

    /**
     * Renames a zoneset found by its old name. Only the name is changed.
     */
    @Override
    @WebMethod(operationName="modifyZoneset")
    @WebResult(name="result", partName="result")
    public ZoneSetDO modifyZoneset(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                            @WebParam(name="zoneSetDo", partName="zoneSetDo") ZoneSetDO zoneSetDo,
                                            @WebParam(name="modifiedZoneSetDo", partName="modifiedZoneSetDo") ZoneSetDO modifiedZoneSetDo)
                                            throws SanServiceException, InvalidArgumentException 
    {
       try {
            SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
            ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
            if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
            ArrayList zonesets = zoneData.getZonesets(); 
            ZoneSet zn = null;
            for (int i=0;i<zonesets.size();i++) {
                ZoneSet znTest = (ZoneSet)zonesets.get(i);
                if (znTest.getZoneName().equals(zoneSetDo.getName())) {
                    zn = znTest;
                    break;
                }
            }
            if (zn==null) throw new SanServiceException("The selected zoneset " + zoneSetDo.getName()+ " does not exist.  Please try rediscovering Zones");
            ArrayList zoneList = new ArrayList();
            // Only slots 0 and 1 (the zoneset and its new name) are filled. The other three stay
            // null, and modifyAbstractZoneName receives the array as it is.
            Object[] zoneInfo= new Object[5];
            zoneInfo[0]=zn;
            zoneInfo[1]= modifiedZoneSetDo.getName();
            zoneList.add(zoneInfo);
             zn.modifyAbstractZoneName(zoneData.getCmdHandler(),zoneList,-1); 
            return modifiedZoneSetDo;

         } catch (SnmpException ex) {
           throw new SanServiceException(ex.getMessage());
         }
   }

    /**
     * Changes the default zone attributes for the VSAN on one switch. Unlike the cache-backed
     * edits, it goes straight to a command handler, with no cache load or license check.
     */
    @Override
    @WebMethod(operationName="ModifyDefaultZoneAttributes")
    @WebResult(name="result", partName="result")
    public ZoneAttrDO ModifyDefaultZoneAttributes(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
                                            @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey,
                                            @WebParam(name="zoneAttDo", partName="zoneAttDo") ZoneAttrDO zoneAttDo,
                                            @WebParam(name="modifiedZoneAttDo", partName="modifiedZoneAttDo") ZoneAttrDO modifiedZoneAttDo)
                                            throws SanServiceException, InvalidArgumentException 
    {
        try {
            CommandHandler cmdHndler = getCommandHandler(vsanKey, switchKey);
            // Both the current and the modified attributes are converted field by field, with
            // enum-typed fields reduced to their value(), and the handler is given both sets.
            DefaultZoneAttributes zoneAttrOri = new DefaultZoneAttributes();
            zoneAttrOri._broadcast = zoneAttDo.isBroadcast();
            zoneAttrOri._defaultZonePolicy =  zoneAttDo.getDefaultZonePolicy().value();
            zoneAttrOri._qos =  zoneAttDo.isQos();
            zoneAttrOri._qosPriority =  zoneAttDo.getQosPriority().value();
            zoneAttrOri._readOnly =  zoneAttDo.isReadOnly();
            zoneAttrOri._zonePropagation = zoneAttDo.getZonePropagation().value();
            DefaultZoneAttributes modZoneAttrOri = new DefaultZoneAttributes();
            modZoneAttrOri._broadcast = modifiedZoneAttDo.isBroadcast();
            modZoneAttrOri._defaultZonePolicy =  modifiedZoneAttDo.getDefaultZonePolicy().value();
            modZoneAttrOri._qos =  modifiedZoneAttDo.isQos();
            modZoneAttrOri._qosPriority =  modifiedZoneAttDo.getQosPriority().value();
            modZoneAttrOri._readOnly =  modifiedZoneAttDo.isReadOnly();
            modZoneAttrOri._zonePropagation = modifiedZoneAttDo.getZonePropagation().value();
            cmdHndler.ModifyDefaultZoneAttributes(zoneAttrOri,modZoneAttrOri);
            // The modified DO is returned as given; the switch is not re-read.
            return modifiedZoneAttDo;
        } catch (SnmpException ex) {
            throw new SanServiceException(ex.getMessage());
        }

    }


    /**
     * Lists the aliases in the cache with index, name and modification time only. Their members
     * come from getZoneAliasMembers.
     */
    @Override
    @WebMethod(operationName="getZoneAliases")
    @WebResult(name="result", partName="result")
    public AliasDO[]getZoneAliases(@WebParam(name="key", partName="key") VsanKeyDO vsanKey, @WebParam(name="switchKey", partName="switchKey") WwnKeyDO switchKey) throws SanServiceException,InvalidArgumentException {
         AliasDO[] aliasDo =null;
         SnmpPeer prr = (SnmpPeer)getSwitchPeer(switchKey)[0];
         ZoneData zoneData = getZoneDataCache(switchKey,vsanKey);
         if (zoneData==null) throw new SanServiceException("Zone Discovery failed for switch "+switchKey + " and Vsan ID:"+vsanKey.getVsanID()); 
         ArrayList aliases = zoneData.getAliases();
         if (aliases != null && aliases.size() >0) {
            aliasDo = new AliasDO[aliases.size()];
            for (int i=0;i<aliases.size();i++) {
                ZoneAlias zn = (ZoneAlias)aliases.get(i);
                AliasDO znDo = new AliasDO();
                znDo.setIndex(zn.getZoneIndex());
                znDo.setName(zn.getZoneName());
                znDo.setZoneLastModtime(zn.getLastModifiedAsLong());
                aliasDo[i]=znDo;
            }
            return aliasDo;
        }
       // No cached aliases gives an empty array, never null.
       return new AliasDO[0];
    }
   

    /**
     * Returns the first alias with the given name from getZoneAliases, or raises
     * SanNotFoundException.
     */
    @Override
    @WebMethod(operationName="getZoneAlias")
    @WebResult(name="result", partName="result")
    public AliasDO getZoneAlias(@WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
    		                    @WebParam(name="switchKey", partName="switchKey")  WwnKeyDO switchKey,
    		                    @WebParam(name="alias", partName="alias") String alias) 
    		                    throws SanServiceException, InvalidArgumentException,SanNotFoundException {
       AliasDO[] al = getZoneAliases(vsanKey, switchKey);
       if (al !=null) {
            for (int i=0;i<al.length;i++) {
                if (al[i].getName().equals(alias)) return al[i];
            }
       }
       throw new SanNotFoundException("Cannot getZoneAlias in a vsan:" + vsanKey.toString() + " and in switch:"+ switchKey.toString());
    }
    
	
	/**
	 * Reads the default zone attributes from each switch of the fabric for each of the fabric's
	 * VSANs, one SNMP query per pair. For example, 3 VSANs on 4 switches make 12 queries.
	 */
	@Override
	public ZoneAttrDO[] getZoneAttributes(FabricKeyDO key) throws
	        	            SanServiceException, InvalidArgumentException,
	        	            SanNotFoundException {
	    try {
	        if (key == null)
	            throw new InvalidArgumentException("Invalid fabric key:" + key);
	        FabricPK fabricPK = new FabricPK(key.getFid());
	        FabricImpl fabric = SanManager.getInstance().findFabric(
	        							new FabricPK(key.getFid()));
	        if (fabric == null) {
	            throw new SanNotFoundException("Error getting Zone attributes");
	        }
	        SwitchImpl[] sw = fabric.getSwitches();
	        if (sw == null) {
	            throw new SanNotFoundException("Error getting Zone attributes");
	        }
	        VsanImpl[] vsans = fabric.getVsans();
	        if (vsans == null) {
	            throw new SanNotFoundException("Error getting Zone attributes");
	        }
	        ArrayList<ZoneAttrDO> retList = new ArrayList<ZoneAttrDO>();
            for (int v = 0; v < vsans.length; v++) {
                for (int s = 0; s < sw.length; s++) {
                    DefaultZoneAttributes dZA = MdsCommandHandler.getDefaultZoneAttributes(vsans[v].getId(), sw[s].createPeer());
                    // A propagation value of -1 in the returned attributes causes that VSAN and
                    // switch pair to be left out of the result.
                    if (dZA._zonePropagation != -1) {
                    	ZoneAttrDO zaDO = new ZoneAttrDO(dZA, vsans[v].getVsanPK(), sw[s].getSwitchPK(), sw[s].getName() );
                    	retList.add(zaDO);
                    }
                }
            }
            
	        return retList.toArray(new ZoneAttrDO[0]);
	    } catch (InvalidArgumentException e) {
	    	logger.warn("SanWS caught exception in getZoneAttributes():", e);
	        throw e;
	    } catch (SanNotFoundException e) {
	    	logger.warn("SanWS caught exception in getZoneAttributes():", e);
	        throw e;
	    } catch (Throwable e) {
	    	logger.warn("SanWS caught exception in getZoneAttributes():", e);
	        throw new SanServiceException(
	                				"Cannot get Zone Attributes by fabric key:" + key, e);
	    }
	}

	/**
	 * Per-VSAN form of getZoneAttributes. It finds the VSAN's fabric and queries each of its
	 * switches for that single VSAN.
	 */
	@Override
	public ZoneAttrDO[] getZoneAttributesByVsan(VsanKeyDO key) throws
	            SanServiceException, InvalidArgumentException,
	            SanNotFoundException {
	    try {
	        if (key == null)
	            throw new InvalidArgumentException("Invalid vsan key:" + key);
	        VsanImpl vs = SanManager.getInstance().findVsan(
	        											key.toVsanPK());
	        if (vs == null) {
	            throw new SanNotFoundException("Cannot get zone atrributes by vsan");
	        }
	        FabricImpl fabric = vs.getFabric();
            if (fabric == null) {
                throw new SanNotFoundException("Cannot get zone atrributes by vsan");
            }
	        SwitchImpl[] sw = fabric.getSwitches();
	        if (sw == null) {
	            throw new SanNotFoundException("Cannot get zone atrributes by vsan");
	        }
	        final ArrayList<ZoneAttrDO> retList = new ArrayList<ZoneAttrDO>();
            for (int s = 0; s < sw.length; s++) {
                DefaultZoneAttributes dZA = MdsCommandHandler.getDefaultZoneAttributes(vs.getId(), sw[s].createPeer());
                // The same -1 propagation filter applies as in getZoneAttributes.
                if (dZA._zonePropagation != -1) {
                    ZoneAttrDO zaDO = new ZoneAttrDO(dZA, vs.getVsanPK(), sw[s].getSwitchPK(), sw[s].getName());
                    retList.add(zaDO);
                }
            }
            
	        return retList.toArray(new ZoneAttrDO[0]); 
	    } catch (InvalidArgumentException e) {
	    	logger.warn("SanWS caught exception in getZoneAttributesByVsan():", e);
	        throw e;
	    } catch (SanNotFoundException e) {
	    	logger.warn("SanWS caught exception in getZoneAttributesByVsan():", e);
	        throw e;
	    } catch (Throwable e) {
	    	logger.warn("SanWS caught exception in getZoneAttributesByVsan():", e);
	        throw new SanServiceException(
	                				"Cannot get Zone Attributes by vsan key:" + key, e);
	    }
	}
	
	
	   /**
	    * Resolves a zone member by name through IndexUtil, with isivr passed along. A null result
	    * raises SanServiceException, which the Throwable branch below then wraps again under a
	    * generic message, keeping it as the cause.
	    */
	   @Override
	   @WebMethod
	    public ZoneMemUnitDO getZoneMemberByName(String zoneMemName,boolean isivr) throws SanServiceException,InvalidArgumentException {
	        try {
	            if (zoneMemName == null)
	                throw new InvalidArgumentException("Invalid zoneMemName");
	            ZoneMemUnit zoneMem = IndexUtil.getInstance().getZoneMemberByName(zoneMemName,isivr);
	            if (zoneMem == null)
	                throw new SanServiceException("Cannot find zone member by name: " + zoneMemName);
	            return new ZoneMemUnitDO(zoneMem);
	        } catch (InvalidArgumentException e) {
                logger.warn("SanWS caught exception in getZoneMemberByName():", e);
	            throw e;
            } catch (Throwable e) {
                logger.warn("SanWS caught exception in getZoneMemberByName():", e);
	            throw new SanServiceException("Cannot run getZoneMemberByName", e);
	        }
	  }
	   
	   /**
	    * Returns the VSAN's enforced zones from the discovered model, each marked active and
	    * carrying its members. No switch is queried.
	    */
	   @Override
	   public ZoneDO[] getEnfZoneSet(@WebParam(name="key", partName="key") VsanKeyDO key) throws SanServiceException,InvalidArgumentException,SanNotFoundException  {
			try {
			    if (key == null) throw new InvalidArgumentException("Invalid vsan key:"+key);
		        VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
		        if (vsan == null) {
		            throw new SanNotFoundException("Cannot find vsan by vsan key");
		        } 
		        ZoneDO[] enfZoneSet = null;
		        // A VSAN with no enforced zone array raises SanNotFoundException instead of
		        // returning an empty array.
		        ZoneBase[] zones = vsan.getEnforcedZones();        
		        if (zones == null)  throw new SanNotFoundException("Cannot Get vsan enforced zone set in a vsan :" + key.toString());
		        enfZoneSet = new ZoneDO[zones.length];
		        for (int i=0; i<zones.length; i++) {
		            enfZoneSet[i] = new ZoneDO(zones[i]);
                    enfZoneSet[i].setActive(true);
		            Array mems = zones[i].getMembers();
		            ArrayList memsDo = new ArrayList();
		            for (int m=0;m<mems.size();m++) {
		                ZoneMemberBase memB = (ZoneMemberBase) mems.elementAt(m);
		                ZoneMemberDO znDo = new ZoneMemberDO();
		                znDo.setId(memB.getId()); 
                        znDo.setAfid(memB.getAfid());               
                        znDo.setIvrVid(memB.getIvrVsanId());               
                        // Enforced members are always given parent index 1 and parent type 1, so
                        // they look like zone-parented members regardless of the actual zone
                        // index.
                        znDo.setParentIndex(1);               
                        znDo.setParentType(1);               
                        // The display name comes from the member's toString(), not from the
                        // ZoneService lookup used for cached members.
                        znDo.setDisplayName(memB.toString()); 
                        znDo.setType(memB.getType());               
                        if (memB.getType() ==1) znDo.setpWwn(new WwnDO(memB.getId()));     
                        memsDo.add(znDo);
		            }
		            enfZoneSet[i].setMembers(memsDo);
		        }
			    return enfZoneSet;
			} catch (InvalidArgumentException e) {
				logger.warn("SanWS caught exception in getEnfZoneSet():", e);
				throw e;
			} catch (SanNotFoundException e) {
				logger.warn("SanWS caught exception in getEnfZoneSet():", e);
				throw e;
			} catch (Throwable e) {
				logger.warn("SanWS caught exception in getEnfZoneSet():", e);
				throw new SanServiceException("Cannot get enforced zone set by vsan key:" + key, e);
			}	   
		}
	   
		/**
		 * Finds an enforced zone by name in the list from getEnfZoneSet. A miss raises
		 * SanNotFoundException.
		 */
		@Override
		public ZoneDO getEnfZone(@WebParam(name="key", partName="key") VsanKeyDO key , @WebParam(name="zoneName", partName="zoneName") String zoneName) 
		                          throws SanServiceException,InvalidArgumentException,SanNotFoundException {
		    ZoneDO[] zones =getEnfZoneSet(key);
		    if (zones != null) {
		        for (int i=0;i<zones.length;i++) {
		            if (zones[i].getName().equals(zoneName)) {
		                return zones[i];
		            }
		        }
		    }
            throw new SanNotFoundException("Cannot Get vsan enforced zone in a vsan :" + key.toString());
		}

		/**
		 * Returns the enforced zoneset name held by the VSAN model. Unlike getEnfZoneSetDO, it
		 * applies no null or empty check.
		 */
		@Override
		public String getEnfZoneSetName(@WebParam(name="key", partName="key") VsanKeyDO key) throws SanServiceException,InvalidArgumentException,SanNotFoundException  {
			try {
				if (key == null) throw new  InvalidArgumentException("Invalid vsan key:"+key);
				// get vsan by vsan key
		        VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
		        if (vsan == null) {
		            throw new SanNotFoundException("Cannot find vsan by vsan key" + key.toString());
		        }
		        return vsan.getEnforcedZoneSetName();
			} catch (InvalidArgumentException e) {
				logger.warn("SanWS caught exception in getEnfZoneSetName():", e);
				throw e;
			} catch (SanNotFoundException e) {
				logger.warn("SanWS caught exception in getNeighborSwitches():", e);
				throw e;
			} catch (Throwable e) {
				logger.warn("SanWS caught exception in getEnfZoneSetName():", e);
				throw new SanServiceException("Cannot get enforced zone set name by vsan key:" + key, e);
			}	   
		}

        /**
         * Builds a ZoneSetDO for the VSAN's enforced zoneset from the model, including its
         * activation time and enforced zones. The job methods call it to capture the zoneset being
         * replaced.
         */
        @Override
        public ZoneSetDO getEnfZoneSetDO(@WebParam(name="key", partName="key") VsanKeyDO key) throws SanServiceException,InvalidArgumentException,SanNotFoundException  {
            try {
                if (key == null) throw new  InvalidArgumentException("Invalid vsan key:"+key);
                // get vsan by vsan key
                VsanImpl vsan = SanManager.getInstance().findVsan(key.toVsanPK());
                if (vsan == null)
                    throw new SanNotFoundException("Cannot find vsan by vsan key" + key);
                String zsName = vsan.getEnforcedZoneSetName();
                ZoneSetDO znDo = null;
                // A null or empty name raises SanNotFoundException, so a VSAN without an enforced
                // zoneset never yields a partial object.
                if (zsName == null || zsName.length() <= 0) {
                    throw new SanNotFoundException("Cannot Get vsan enforced zone in a vsan :" + key.toString());
                }
                znDo = new ZoneSetDO();
                // The index is fixed at 1 because the model supplies no zoneset index here.
                znDo.setIndex(1);
                znDo.setName(zsName);
                znDo.setEnfZoneSetActivateTime(vsan.getEnforcedZoneSetActivateTime());
                // getEnfZoneSet can itself raise SanNotFoundException when the VSAN has no
                // enforced zones. That exception passes through the not-found catch below.
                ZoneDO[] zones = getEnfZoneSet(key);
                ArrayList zns = new ArrayList();
                if (zones != null) {
                    for (int i=0;i<zones.length;i++) {
                        zns.add(zones[i]);
                    }
                }
                znDo.setZones(zns);
                znDo.setActive(true);
                return znDo;
            } catch (InvalidArgumentException e) {
                logger.warn("SanWS caught exception in getEnfZoneSetName():", e);
                throw e;
            } catch (SanNotFoundException e) {
                logger.warn("SanWS caught exception in getNeighborSwitches():", e);
                throw e;
            } catch (Throwable e) {
                logger.warn("SanWS caught exception in getEnfZoneSetName():", e);
                throw new SanServiceException("Cannot get enforced zone set name by vsan key:" + key, e);
            }    
        }
        
        /**
         * Returns the IVR enforced zoneset name for the first region ID that the fabric reports. A
         * missing fabric, a missing region or a missing name each raise SanNotFoundException.
         */
        @Override
        public String getIvrEnfZoneSetName(@WebParam(name="key", partName="key") FabricKeyDO key) throws SanServiceException,InvalidArgumentException,SanNotFoundException  {
            try {
                if (key == null) 
                    throw new InvalidArgumentException("Invalid fabric key:"+key);
                FabricImpl fab = SanManager.getInstance().findFabric(key.toDomain());
                if (fab == null) {
                    throw new SanNotFoundException("Cannot find fabric by fabric key" );
                }
                Integer regionId = fab.getFirstIvrEnforcedZoneSetRegionId();
                // With no region ID the name is null, and the null check below turns that into a
                // not-found error.
                String ivrEnfZoneSetName = regionId != null ? fab.getIvrEnforcedZoneSetName(regionId.intValue()) : null;
                if (ivrEnfZoneSetName == null)
                	throw new SanNotFoundException("Cannot getIvrEnfZoneSetName by fabric key:" + key);
                return ivrEnfZoneSetName;
            } catch (InvalidArgumentException e) {
                logger.warn("SanWS caught exception in getIvrEnfZoneSetName():", e);
                throw e;
            } catch (SanNotFoundException e) {
                logger.warn("SanWS caught exception in getIvrEnfZoneSetName():", e);
                throw e;
            } catch (Throwable e) {
                logger.warn("SanWS caught exception in getIvrEnfZoneSetName():", e);
                throw new SanServiceException("Cannot get fabric ivrEnfZoneSet name by fabric key:" + key, e);
            }       
        }
        
        /**
         * Returns the fabric's IVR activation time. A missing fabric yields 0 instead of an
         * exception.
         */
        @Override
        public long getIvrEnfZoneSetActivateTime(@WebParam(name="key", partName="key") FabricKeyDO key) throws SanServiceException,InvalidArgumentException  {
            try {
                if (key == null) 
                    throw new InvalidArgumentException("Invalid fabric key:"+key);
                FabricImpl fab = SanManager.getInstance().findFabric(key.toDomain());
                if (fab == null) {
                    	return 0;
                }
                return fab.getIvrEnforcedZoneSetActivateTime();
            } catch (InvalidArgumentException e) {
                logger.warn("SanWS caught exception in getIvrEnfZoneSetName():", e);
                throw e;
            } catch (Throwable e) {
                logger.warn("SanWS caught exception in getIvrEnfZoneSetName():", e);
                throw new SanServiceException("Cannot get fabric ivrEnfZoneSet name by fabric key:" + key, e);
            }       
        }
        
		/**
		 * Returns the fabric's IVR enforced zones marked active. A missing fabric yields null,
		 * while a fabric with no IVR zones yields an empty array.
		 */
		@Override
	    public ZoneDO[] getIvrEnfZoneSet(@WebParam(name="key", partName="key") FabricKeyDO key) throws SanServiceException,InvalidArgumentException {
		    try {
		        if (key == null) 
                    throw new InvalidArgumentException("Invalid fabric key:"+key);
		        FabricImpl fab = SanManager.getInstance().findFabric(key.toDomain());
		        if (fab == null) {
                        return null;
		        } 
		        ZoneDO[] ivrEnfZoneSet = null;
				ZoneBase[] ivrzones = fab.getIvrEnforcedZones();        
				if (ivrzones == null) {
				    ivrEnfZoneSet = null;
				} else {
				    ivrEnfZoneSet = new ZoneDO[ivrzones.length];
				    for (int i=0; i<ivrzones.length; i++) {
				        ivrEnfZoneSet[i] = new ZoneDO(ivrzones[i]);
				        ivrEnfZoneSet[i].setActive(true);
				    }
				}
				if (ivrEnfZoneSet != null)
				    return ivrEnfZoneSet;
				return new ZoneDO[0];
	        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getIvrEnfZoneSet():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getIvrEnfZoneSet():", e);
            throw new SanServiceException("Cannot get fabric ivr zone set by fabric key:" + key, e);
        }		    
	    }
		
        /**
         * Returns the fabric's IVR enforced zone count, or -1 when the fabric is not found.
         */
        @Override
        public int getIvrEnfZoneNumber(FabricKeyDO key) 
                throws SanServiceException, InvalidArgumentException {
            try {
                if (key == null)
                    throw new InvalidArgumentException("Invalid fabric key:"
                            + key);
                FabricImpl fab = SanManager.getInstance().findFabric(
                        key.toDomain());
                if (fab == null) {
                    return -1;
                }
                return fab.getIvrEnforcedZoneNum();
            } catch (InvalidArgumentException e) {
                logger.warn("SanWS caught exception in getIvrEnfZoneNumber():",
                        e);
                throw e;
            } catch (Throwable e) {
                logger.warn("SanWS caught exception in getIvrEnfZoneNumber():",
                        e);
                throw new SanServiceException(
                        "Cannot get fabric ivrEnfZone number by fabric key:"
                                + key, e);
            }
        }
        
        /**
         * Returns the IVR active zoneset checksum bytes held by the fabric model. A missing fabric
         * raises SanNotFoundException.
         */
        @Override
        public byte[] getIvrActiveZonesetChecksum(FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
            try {
                if (key == null) 
                    throw new InvalidArgumentException("Invalid fabric key:"+key);
                FabricImpl fab = SanManager.getInstance().findFabric(key.toDomain());
                if (fab == null) {
                    throw new SanNotFoundException("Cannot get Ivr Active Zoneset");
                }
                return fab.getIvrActiveZonesetChecksum();
            } catch (InvalidArgumentException e) {
                logger.warn("SanWS caught exception in getIvrActiveZonesetChecksum():", e);
                throw e;
            } catch (SanNotFoundException e) {
                logger.warn("SanWS caught exception in getIvrActiveZonesetChecksum():", e);
                throw e;
            } catch (Throwable e) {
                logger.warn("SanWS caught exception in getIvrActiveZonesetChecksum():", e);
                throw new SanServiceException("Cannot get fabric ivrActiveZoneset checksum by fabric key:" + key, e);
            }       
        }
        
	    /**
	     * Queries the zone mode on each switch for each VSAN in the fabric, one SNMP query per
	     * pair, and keeps only modes greater than 0.
	     */
	    @Override
        public ZoneModeDO[] getZoneMode(FabricKeyDO key) throws SanServiceException,InvalidArgumentException,SanNotFoundException {
            try {
                if (key == null)
                    throw new InvalidArgumentException("Invalid fabric key:" + key);
                FabricPK fabricPK = new FabricPK(key.getFid());
                FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(key.getFid()));
                if (fabric == null) {
                    throw new SanNotFoundException("Cannot getZoneMode");
                }
                SwitchImpl[] sw = fabric.getSwitches();
                if (sw == null) {
                    throw new SanNotFoundException("Cannot getZoneMode");
                }
                VsanImpl[] vsans = fabric.getVsans();
                if (vsans == null) {
                    throw new SanNotFoundException("Cannot getZoneMode");
                }
                ArrayList<ZoneModeDO> retList = new ArrayList<ZoneModeDO>();
                for (int v = 0; v < vsans.length; v++) {
                    for (int s = 0; s < sw.length; s++) {
                        ZoneMode zm = MdsCommandHandler.getZoneMode(vsans[v].getId(), sw[s].createPeer());
                        if (zm.getMode() > 0) {
                            ZoneModeDO zmDO = new ZoneModeDO(zm, vsans[v].getVsanPK(), sw[s].getSwitchPK(), sw[s].getName() );
                            retList.add(zmDO);
                        }
                    }
                }
                
                return retList.toArray(new ZoneModeDO[0]);
            } catch (InvalidArgumentException e) {
                logger.warn("SanWS caught exception in getZoneMode():", e);
                throw e;
            } catch (SanNotFoundException e) {
                logger.warn("SanWS caught exception in getZoneMode()", e);
                throw e;
            } catch (Throwable e) {
                logger.warn("SanWS caught exception in getZoneMode():", e);
                throw new SanServiceException("Cannot get Zone Operation Mode by fabric key:" + key, e);
            }
        }
        
        /**
         * Per-VSAN form of getZoneMode. It queries each switch of the VSAN's fabric and keeps
         * modes greater than 0.
         */
        @Override
        public ZoneModeDO[] getZoneModeByVsan(VsanKeyDO key) throws SanServiceException,InvalidArgumentException,SanNotFoundException {
            try {
                if (key == null)
                    throw new InvalidArgumentException("Invalid vsan key:" + key);
                VsanImpl vs = SanManager.getInstance().findVsan(key.toVsanPK());
                if (vs == null) {
                    throw new SanNotFoundException("Cannot fine zone mode by vsan");
                }
                FabricImpl fabric = vs.getFabric();
                if (fabric == null) {
                    throw new SanNotFoundException("Cannot fine zone mode by vsan");
                }
                SwitchImpl[] sw = fabric.getSwitches();
                if (sw == null) {
                    throw new SanNotFoundException("Cannot fine zone mode by vsan");
                }
                ArrayList<ZoneModeDO> retList = new ArrayList<ZoneModeDO>();
                for (int s = 0; s < sw.length; s++) {
                    ZoneMode zm = MdsCommandHandler.getZoneMode(vs.getId(), sw[s].createPeer());
                    if (zm.getMode() > 0) {
                        ZoneModeDO zmDO = new ZoneModeDO(zm, vs.getVsanPK(), sw[s].getSwitchPK(), sw[s].getName());
                        retList.add(zmDO);
                    }
                }
                
                return retList.toArray(new ZoneModeDO[0]);
            } catch (InvalidArgumentException e) {
                logger.warn("SanWS caught exception in getZoneModeByVsan():", e);
                throw e;
            } catch (SanNotFoundException e) {
                logger.warn("SanWS caught exception in getZoneModeByVsan():", e);
                throw e;
            } catch (Throwable e) {
                logger.warn("SanWS caught exception in getZoneModeByVsan():", e);
                throw new SanServiceException("Cannot get Zone Operation Mode by vsan key:" + key, e);
            }
        }
        
        /**
         * Clears the whole shared zone data cache. The next cache-backed call for any switch and
         * VSAN runs discovery again through getZoneDataCache.
         */
        @Override
        public void invalidateZoneDataCache() throws SanServiceException,InvalidArgumentException {
            ZoneDataCache.getZoneDataCahche().invalidateCache();
        }
}

/*
 * Declares the SOAP contract through which clients read and change SAN zoning data: zones,
 * zonesets, aliases and their members, mode and attribute data, and the Enf- and Ivr-prefixed
 * queries. Operations are scoped by a VsanKeyDO with a WwnKeyDO switch key, a VsanKeyDO alone, or
 * a FabricKeyDO. Edits mostly return either the updated data object or an OperationStatusDO. The
 * two WithJob variants return a JobDO instead, and the job operations below take a JobKeyDO.
 * Failures reach callers as SOAP faults built from the checked exceptions each method declares, so
 * changing a throws clause changes the published contract.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.JobDO;
import com.cisco.dcbu.jaxws.san.wo.JobKeyDO;
import com.cisco.dcbu.jaxws.san.wo.JobStatusDO;
import com.cisco.dcbu.jaxws.san.wo.JobStatusTypeDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneAttrDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneMemUnitDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneMemberDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneModeDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneSetDO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL )
@WebService(name="ZoneManager")
public abstract interface ZoneManagerSEI
{
  /**
   * Returns an OperationStatusDO for the activation. activateZonesetWithJob below takes the same
   * three parts but returns a JobDO and may also fault with SanNotFoundException.
   */
  @WebMethod(operationName="activateZoneset")
  @WebResult(name="result")
  public abstract OperationStatusDO activateZoneset(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="zoneSetName") String zoneSetName)
    throws SanServiceException, InvalidArgumentException;


  /**
   * Same input shape as activateZoneset, so a client can switch between the two operations without
   * changing its arguments.
   */
  @WebMethod(operationName="activateZonesetWithJob")
  @WebResult(name="result")
  public abstract JobDO activateZonesetWithJob(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="zoneSetName") String zoneSetName)
	    throws SanServiceException, InvalidArgumentException, SanNotFoundException;
  
  /**
   * Mirrors activateZoneset's parameters and faults. Together with the three neighbouring
   * operations, it shares the vsanKey, switchKey and zoneSetName input shape.
   */
  @WebMethod(operationName="deActivateZoneset")
  @WebResult(name="result")
  public abstract OperationStatusDO deActivateZoneset(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="zoneSetName") String zoneSetName) throws SanServiceException, InvalidArgumentException;


  /**
   * Like activateZonesetWithJob, this variant declares SanNotFoundException, which its plain
   * counterpart does not.
   */
  @WebMethod(operationName="deActivateZonesetWithJob")
  @WebResult(name="result")
  public abstract JobDO deActivateZonesetWithJob(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="zoneSetName") String zoneSetName)
		    throws SanServiceException, InvalidArgumentException, SanNotFoundException;
  
  /**
   * Keyed by jobKey alone, whereas getJob also needs a vsanKey. No SanNotFoundException fault is
   * declared here.
   */
  @WebMethod(operationName="deleteJob")
  @WebResult(name="result")
  public abstract OperationStatusDO deleteJob(@WebParam(name="jobKey") JobKeyDO jobKey)  throws SanServiceException, InvalidArgumentException;


  @WebMethod(operationName="getJob")
  @WebResult(name="result")
  public abstract JobDO getJob(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="jobKey") JobKeyDO jobKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * Returns every JobDO for one VSAN as an array, which JAXB maps to a repeated element in the
   * response.
   */
  @WebMethod(operationName="getJobs")
  @WebResult(name="result")
  public abstract JobDO[] getJobs(@WebParam(name="vsanKey") VsanKeyDO vsanKey)
    throws SanServiceException, InvalidArgumentException;

  /**
   * The target state arrives as a JobStatusTypeDO, a different type from the JobStatusDO that
   * getJobStatus returns.
   */
  @WebMethod(operationName="requestStateChangeOfJob")
  @WebResult(name="result")
  public abstract OperationStatusDO requestStateChangeOfJob(@WebParam(name="vsanKey") VsanKeyDO vsanKey,@WebParam(name="jobKey") JobKeyDO jobKey, @WebParam(name="requestedState") JobStatusTypeDO requestedState)
    throws SanServiceException, InvalidArgumentException;

  /**
   * Needs only the job key, like deleteJob, and may fault with SanNotFoundException.
   */
  @WebMethod(operationName="getJobStatus")
  @WebResult(name="result")
  public abstract JobStatusDO getJobStatus(@WebParam(name="jobKey") JobKeyDO jobKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException;


  /**
   * Resolves a ZoneSetDO from a VSAN key plus a job key rather than from a zoneset name.
   */
  @WebMethod(operationName="getZonesetByJobKey")
  @WebResult(name="result")
  public abstract ZoneSetDO getZonesetByJobKey(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="jobKey") JobKeyDO jobkey)  throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * Fabric-scoped and declares only SanServiceException, so no InvalidArgumentException fault
   * exists for this operation in the WSDL.
   */
  @WebMethod(operationName="rediscoverEnforcedZones")
  @WebResult(name="result")
  public abstract OperationStatusDO rediscoverEnforcedZones(@WebParam(name="fabricKey") FabricKeyDO fabricKey)  throws SanServiceException;

  /**
   * The activate flag is a primitive boolean, mapped to xsd:boolean with no null form, so a caller
   * must always send it.
   */
  @WebMethod(operationName="getActivationDeactivationStatus")
  @WebResult(name="result")
  public abstract OperationStatusDO getActivationDeactivationStatus(
    @WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="activate") boolean activate)
    throws SanServiceException, InvalidArgumentException;

  public abstract OperationStatusDO distributeZoneset(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchKey) 
    throws SanServiceException, InvalidArgumentException;

  /**
   * The member id and LUN id travel as byte[], which JAXB encodes as xsd:base64Binary. The four
   * int parts are primitives and must always be present.
   */
  @WebMethod(operationName="addZoneMemberToZone")
  @WebResult(name="result")
  public abstract ZoneMemberDO addZoneMemberToZone(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="switchKey") WwnKeyDO switchkey, @WebParam(name="zoneName") String zoneName, @WebParam(name="zoneMemberType") int zoneMemberType, @WebParam(name="zoneMemberFormat") int zoneMemberFormat, @WebParam(name="zoneMemberIvrFabricIndex") int zoneMemberIvrFabricIndex, 
		  @WebParam(name="zoneMemberIvrVsanIndex") int zoneMemberIvrVsanIndex,@WebParam(name="zoneMemberId") byte[] zoneMemberId,@WebParam(name="zoneMemberLunId") byte[] zoneMemberLunId)  throws SanServiceException, InvalidArgumentException;

  /**
   * Takes the current ZoneDO and the desired ZoneDO as separate parts, zoneDo then modifiedZoneDo.
   * Swapping the parameter order would swap which object clients send as which.
   */
  @WebMethod(operationName="modifyZone")
  @WebResult(name="result")
  public abstract ZoneDO modifyZone(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="switchKey") WwnKeyDO switchkey, @WebParam(name="zoneDo") ZoneDO zoneDo, @WebParam(name="modifiedZoneDo") ZoneDO zoneDoModified)  throws SanServiceException, InvalidArgumentException;

  /**
   * Follows the same before/after pattern as modifyZone. The VSAN part is named vsanKey even
   * though the Java parameter is key.
   */
  @WebMethod(operationName="modifyZoneset")
  @WebResult(name="result")
  public abstract ZoneSetDO modifyZoneset(@WebParam(name="vsanKey") VsanKeyDO key, @WebParam(name="switchKey") WwnKeyDO switchkey, @WebParam(name="zoneSetDo") ZoneSetDO zoneSetDo, @WebParam(name="modifiedZoneSetDo") ZoneSetDO modifiedZoneSetDo)  throws SanServiceException, InvalidArgumentException;

  /**
   * The operation name starts with a capital M, unlike the others. Its parts are named zoneAttDo
   * and modifiedZoneAttDo, which differ from the Java parameter names.
   */
  @WebMethod(operationName="ModifyDefaultZoneAttributes")
  @WebResult(name="result")
  public abstract ZoneAttrDO ModifyDefaultZoneAttributes(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchkey, @WebParam(name="zoneAttDo") ZoneAttrDO zoneAttrDo, @WebParam(name="modifiedZoneAttDo") ZoneAttrDO zoneAttrModifiedDo)  throws SanServiceException, InvalidArgumentException;

  /**
   * Its parameter list matches addZoneMemberToZone, except that the alias name, held in the Java
   * parameter zoneName, travels as the part zoneAliase. Clients must use that exact spelling.
   */
  @WebMethod(operationName="addZoneMemberToZoneAlias")
  @WebResult(name="result")
  public abstract ZoneMemberDO addZoneMemberToZoneAlias(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="switchKey") WwnKeyDO switchkey, @WebParam(name="zoneAliase") String zoneName, @WebParam(name="zoneMemberType") int zoneMemberType, @WebParam(name="zoneMemberFormat") int zoneMemberFormat, @WebParam(name="zoneMemberIvrFabricIndex") int zoneMemberIvrFabricIndex, 
		  @WebParam(name="zoneMemberIvrVsanIndex") int zoneMemberIvrVsanIndex,@WebParam(name="zoneMemberId") byte[] zoneMemberId,@WebParam(name="zoneMemberLunId") byte[] zoneMemberLunId)  throws SanServiceException, InvalidArgumentException;

  /**
   * readOnly, broadcast, qos and qosPriority are primitives. The contract declares no range for
   * qosPriority.
   */
  @WebMethod(operationName="createZone")
  @WebResult(name="result")
  public abstract ZoneDO createZone(@WebParam(name="vsanKey") VsanKeyDO vsanKey,  @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="zoneName") String zoneName, @WebParam(name="readOnly") boolean readOnly, @WebParam(name="broadcast") boolean broadcast, @WebParam(name="qos") boolean qos, @WebParam(name="qosPriority") int qosPriority)
    throws SanServiceException, InvalidArgumentException;

  /**
   * The AliasDO returned here has the type that addZoneAliasToZone, deleteFcAlias,
   * deleteAliasMember and getZoneAliasMembers take as input.
   */
  @WebMethod(operationName="createZoneAlias")
  @WebResult(name="result")
  public abstract AliasDO createZoneAlias(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="switchKey") WwnKeyDO switchkey, @WebParam(name="aliasName") String aliasName)  throws SanServiceException, InvalidArgumentException;

  /**
   * Returns a ZoneSetDO of the type that addZoneToZoneset, modifyZoneset and deleteZoneset accept.
   */
  @WebMethod(operationName="createZoneSet")
  @WebResult(name="result")
  public abstract ZoneSetDO createZoneSet(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="switchKey") WwnKeyDO switchkey, @WebParam(name="zoneSetName") String zoneSetName)  throws SanServiceException, InvalidArgumentException;

  /**
   * Takes whole ZoneSetDO and ZoneDO objects rather than names, and returns the resulting
   * ZoneSetDO.
   */
  @WebMethod(operationName="addZoneToZoneset")
  @WebResult(name="result")
  public abstract ZoneSetDO addZoneToZoneset(@WebParam(name="vsanKey") VsanKeyDO vsanKey,  @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="zoneSetDo") ZoneSetDO zoneSetDO, @WebParam(name="zoneDo") ZoneDO zoneDo)
    throws SanServiceException, InvalidArgumentException;

  /**
   * Returns a ZoneDO, where addZoneToZoneset returns the containing ZoneSetDO.
   */
  @WebMethod(operationName="addZoneAliasToZone")
  @WebResult(name="result")
  public abstract ZoneDO addZoneAliasToZone(@WebParam(name="vsanKey") VsanKeyDO vsanKey,  @WebParam(name="switchKey") WwnKeyDO switchKey,  @WebParam(name="zoneAliasDo") AliasDO zoneAliasDo, @WebParam(name="zoneDo") ZoneDO zoneDo)
    throws SanServiceException, InvalidArgumentException;

  /**
   * The VSAN part here is named key, while the switch part keeps the name switchKey. Clients must
   * match each read operation's own part names.
   */
  @WebMethod(operationName="getZones")
  @WebResult(name="result")
  public abstract ZoneDO[] getZones(@WebParam(name="key") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchKey)
    throws SanServiceException, InvalidArgumentException;

  /**
   * Unlike getZones, this single-zone lookup also declares SanNotFoundException.
   */
  @WebMethod(operationName="getZone")
  @WebResult(name="result")
  public abstract ZoneDO getZone(@WebParam(name="key") VsanKeyDO vsanKey,  @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="zoneName") String zoneName)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;
  
  /*
  	* get the SAN zoning capabilities for the fabric.
	*
	* @param fabricKey FabricKey uniquely identifying a fabric
	* @return zoneCap represents Zone Capabilities of the fabric
	*/
  @WebMethod(operationName="getZoneCapabilitiesByFabric")
  @WebResult(name="result")
  public abstract ZoneCapabilitiesDO[] getZoneCapabilitiesByFabric(@WebParam(name="key") FabricKeyDO fabricKey)  throws SanServiceException, InvalidArgumentException;


	/*
	* get the SAN zoning capabilities for the vsan.
	*
	* @param vsanKey VsanKey uniquely identifying a vsan
	* @return zoneCap represents Zone Capabilities of the vsan
	*/
  @WebMethod(operationName="getZoneCapabilitiesByVsan")
  @WebResult(name="result")
  public abstract ZoneCapabilitiesDO getZoneCapabilitiesByVsan(@WebParam(name="key") VsanKeyDO vsanKey)  throws SanServiceException, InvalidArgumentException; 

  /**
   * Unlike the other list reads, this one names its VSAN part vsanKey and declares
   * SanNotFoundException.
   */
  @WebMethod(operationName="getZoneMembers")
  @WebResult(name="result")
  public abstract ZoneMemberDO[] getZoneMembers(@WebParam(name="vsanKey") VsanKeyDO vsankey,  @WebParam(name="switchKey") WwnKeyDO switchKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * Uses the key / switchKey part names, like getZones.
   */
  @WebMethod(operationName="getZoneSets")
  @WebResult(name="result")
  public abstract ZoneSetDO[] getZoneSets(@WebParam(name="key") VsanKeyDO vsankey,  @WebParam(name="switchKey") WwnKeyDO switchKey)
    throws SanServiceException, InvalidArgumentException;

  /**
   * Uses vsanKey as the part name, unlike getZoneSets, and may fault with SanNotFoundException.
   */
  @WebMethod(operationName="getZoneSet")
  @WebResult(name="result")
  public abstract ZoneSetDO getZoneSet(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="zoneSetName") String zoneSetName)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * Returns an AliasDO array, using the key / switchKey part names.
   */
  @WebMethod(operationName="getZoneAliases")
  @WebResult(name="result")
  public abstract AliasDO[] getZoneAliases(@WebParam(name="key") VsanKeyDO vsankey,  @WebParam(name="switchKey") WwnKeyDO switchKey)
    throws SanServiceException, InvalidArgumentException;

  /**
   * Looks up a single alias by name and may fault with SanNotFoundException.
   */
  @WebMethod(operationName="getZoneAlias")
  @WebResult(name="result")
  public abstract AliasDO getZoneAlias(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="switchKey") WwnKeyDO switchKey, @WebParam(name="aliasName") String aliasName)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * Fabric-scoped; it returns an array of ZoneModeDO.
   */
  public abstract ZoneModeDO[] getZoneMode(@WebParam(name="key") FabricKeyDO fabricKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * Returns an array even though it is scoped to a single VSAN.
   */
  public abstract ZoneModeDO[] getZoneModeByVsan(@WebParam(name="key") VsanKeyDO vsanKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;
  
  /**
   * Fabric-scoped counterpart of getZoneAttributesByVsan; both return ZoneAttrDO arrays.
   */
  public abstract ZoneAttrDO[] getZoneAttributes(@WebParam(name="key") FabricKeyDO fabricKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;


  /**
   * Uses the same ZoneAttrDO type that ModifyDefaultZoneAttributes takes and returns.
   */
  public abstract ZoneAttrDO[] getZoneAttributesByVsan(@WebParam(name="key") VsanKeyDO vsanKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;


  /**
   * Returns ZoneDO[] for a VSAN, whereas getEnfZoneSetDO returns a single ZoneSetDO for the same
   * key.
   */
  public abstract ZoneDO[] getEnfZoneSet(@WebParam(name="key") VsanKeyDO vsanKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * The ZoneSetDO form of getEnfZoneSet, taking the same VSAN key.
   */
  public abstract ZoneSetDO getEnfZoneSetDO(@WebParam(name="key") VsanKeyDO vsanKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;
  

  /**
   * Selects one zone by name, with no switch key.
   */
  public abstract ZoneDO getEnfZone(@WebParam(name="key") VsanKeyDO vsanKey, @WebParam(name="zoneName") String zoneName)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * Returns only the name as a String, scoped by VSAN key.
   */
  public abstract String getEnfZoneSetName(@WebParam(name="key") VsanKeyDO vsanKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;
    
  /**
   * The Ivr queries from here through getIvrActiveZonesetChecksum are scoped by a FabricKeyDO
   * rather than a VSAN key.
   */
  public abstract String getIvrEnfZoneSetName(@WebParam(name="key") FabricKeyDO fabricKey)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * Returns a primitive int, so a result is always present in the response, and declares no
   * SanNotFoundException.
   */
  public abstract int getIvrEnfZoneNumber(@WebParam(name="key") FabricKeyDO fabricKey)
    throws SanServiceException, InvalidArgumentException;
      
  /**
   * Returns a primitive long, mapped to xsd:long. The contract states no unit for it.
   */
  public abstract long getIvrEnfZoneSetActivateTime(@WebParam(name="key") FabricKeyDO fabricKey)
    throws SanServiceException, InvalidArgumentException;

  /**
   * Returns a ZoneDO array, like getEnfZoneSet, but keyed by fabric.
   */
  public abstract ZoneDO[] getIvrEnfZoneSet(@WebParam(name="key") FabricKeyDO fabricKey)
    throws SanServiceException, InvalidArgumentException;
 
  /**
   * The byte[] result is sent as xsd:base64Binary.
   */
  public abstract byte[] getIvrActiveZonesetChecksum(@WebParam(name="key")FabricKeyDO fabricKey)
  	throws SanServiceException, InvalidArgumentException, SanNotFoundException;

  /**
   * Takes no VSAN, switch or fabric key, only the member name and the isivr flag.
   */
  public abstract ZoneMemUnitDO getZoneMemberByName(@WebParam(name="zoneMemName") String zoneMemName, @WebParam(name="isivr") boolean isivr) throws SanServiceException, InvalidArgumentException;

  public abstract void invalidateZoneDataCache() throws SanServiceException, InvalidArgumentException;

  /**
   * Takes the whole ZoneSetDO rather than its name, plus the VSAN and switch keys.
   */
  public abstract OperationStatusDO deleteZoneset(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="switchKey") WwnKeyDO switchkey,  @WebParam(name="zoneset") ZoneSetDO zoneset) throws SanServiceException, InvalidArgumentException;

  /**
   * Takes the whole ZoneDO and reports the outcome as an OperationStatusDO.
   */
  public abstract OperationStatusDO deleteZone(@WebParam(name="vsanKey") VsanKeyDO vsankey, @WebParam(name="switchKey") WwnKeyDO switchkey,  @WebParam(name="zone") ZoneDO zone) throws SanServiceException, InvalidArgumentException;


  /**
   * Takes the AliasDO to remove, with the VSAN and switch keys.
   */
  public abstract OperationStatusDO deleteFcAlias(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchkey,  @WebParam(name="fcAlias") AliasDO fcAlias) throws SanServiceException, InvalidArgumentException;

  /**
   * Takes both the member and the ZoneDO it belongs to, member first.
   */
  public abstract OperationStatusDO deleteZoneMember(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchkey,  @WebParam(name="zoneMember") ZoneMemberDO zoneMember, @WebParam(name="zone") ZoneDO zone) throws SanServiceException, InvalidArgumentException;

  /**
   * Member comes before the alias, the same order deleteZoneMember uses for member and zone.
   */
  @WebMethod(operationName="deleteAliasMember")
  @WebResult(name="result")
  public abstract OperationStatusDO deleteAliasMember(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchkey,  @WebParam(name="zoneMember") ZoneMemberDO zoneMember, @WebParam(name="alias") AliasDO alias) throws SanServiceException, InvalidArgumentException;


  /**
   * Alias first, then zone; no member object is involved.
   */
  public abstract OperationStatusDO deleteAliasZoneMember(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchkey, @WebParam(name="alias") AliasDO alias, @WebParam(name="zone") ZoneDO zone) throws SanServiceException, InvalidArgumentException;

  /**
   * Takes the zoneset first and then the zone, matching addZoneToZoneset's order.
   */
  @WebMethod(operationName="deleteZoneFromZoneset")
  @WebResult(name="result")
  public abstract OperationStatusDO deleteZoneFromZoneset(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchkey, @WebParam(name="zoneset") ZoneSetDO zoneset, @WebParam(name="zone") ZoneDO zone) throws SanServiceException, InvalidArgumentException;


  /**
   * Scoped only by VSAN and switch. getCommitStatus takes the same pair of keys.
   */
  public abstract OperationStatusDO commitZones(@WebParam(name="vsanKey") VsanKeyDO vsanKey,  @WebParam(name="switchKey") WwnKeyDO switchkey) throws SanServiceException, InvalidArgumentException;


  /**
   * Takes the same VSAN and switch key pair as commitZones.
   */
  public abstract OperationStatusDO clearZoneLock(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchkey) throws SanServiceException, InvalidArgumentException;


  /**
   * Takes the same pair of keys as distributeZoneset and returns an OperationStatusDO.
   */
  public abstract OperationStatusDO getDistributeStatus(@WebParam(name="vsanKey") VsanKeyDO vsanKey,  @WebParam(name="switchKey") WwnKeyDO switchkey) throws SanServiceException, InvalidArgumentException;


  /**
   * Takes the same pair of keys as commitZones.
   */
  public abstract OperationStatusDO getCommitStatus(@WebParam(name="vsanKey") VsanKeyDO vsanKey, @WebParam(name="switchKey") WwnKeyDO switchkey) throws SanServiceException, InvalidArgumentException;
  
  /**
   * Unusually, the alias part comes first, ahead of vsanKey and switchKey. Because RPC parts
   * follow parameter order, clients must send them in this order.
   */
  @WebMethod(operationName="getZoneAliasMembers")
  @WebResult(name="result")
  public abstract ZoneMemberDO[] getZoneAliasMembers(@WebParam(name="aliasdo") AliasDO aliasdo,@WebParam(name="vsanKey") VsanKeyDO vsankey,  @WebParam(name="switchKey") WwnKeyDO switchkey)
      throws SanServiceException, InvalidArgumentException;
}

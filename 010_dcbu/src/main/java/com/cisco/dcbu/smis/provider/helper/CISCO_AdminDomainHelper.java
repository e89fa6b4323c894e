/*
 * Maps SAN fabrics onto CISCO_AdminDomain CIM instances. Each fabric comes from the San object
 * that ReferenceFactory returns for the session token, and each instance is keyed by
 * CreationClassName and the seed switch WWN. Enumeration feeds every fabric into a CIMItemList
 * collector, and the collector type (name list, instance list or plain object list) decides
 * whether paths, full instances or raw Fabric objects come back. Lookup by object path runs the
 * Name key through getWwnKey and then getFabric. Association queries dispatch on the source
 * object's runtime type to one private getAssociations overload, which adds zero or more related
 * fabrics to the same collector.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.jaxws.ep.EndPort;
import com.cisco.dcbu.smis.jaxws.ep.Fabric;
import com.cisco.dcbu.smis.jaxws.ep.FabricKey;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceException;
import com.cisco.dcbu.smis.jaxws.ep.Vsan;
import com.cisco.dcbu.smis.jaxws.ep.VsanKey;
import com.cisco.dcbu.smis.jaxws.ep.Wwn;
import com.cisco.dcbu.smis.jaxws.ep.WwnKey;
import com.cisco.dcbu.smis.jaxws.ep._switch;
import com.cisco.dcbu.smis.provider.client.ReferenceFactory;
import com.cisco.dcbu.smis.provider.client.ReferenceIf;
import com.cisco.dcbu.smis.provider.common.CIMInstanceList;
import com.cisco.dcbu.smis.provider.common.CIMItemList;
import com.cisco.dcbu.smis.provider.common.CIMNameList;
import com.cisco.dcbu.smis.provider.common.FMObjectList;
import com.cisco.dcbu.smis.provider.common.FMToSmis;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.helper.container.AdminDomainVsanContainer;
import com.cisco.dcbu.smis.provider.helper.container.FabricProfile;
import com.cisco.dcbu.smis.provider.helper.container.LogicalNode;
import com.cisco.dcbu.smis.provider.helper.container.LogicalSwitch;
import com.cisco.dcbu.smis.provider.helper.container.VsanKeyZoneCapabilitiesContainer;
import com.cisco.dcbu.smis.provider.helper.container.ZoneSetInfo;

import java.util.ArrayList;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * Implements FMToSmis for Fabric so the name and instance collectors, which are handed this
 * helper, can call back into getPath and getInstance(Fabric) for each fabric added.
 */
public class CISCO_AdminDomainHelper extends SwitchProviderHelper implements FMToSmis<Fabric>
{
  /**
   * Must match the number of key properties built in getPath (CreationClassName and Name);
   * getDomainObject passes it to checkObjPath.
   */
  private static final int   NUM_KEYS         = 2;
  private static final String CLS_ADMINDOMAIN  = "CISCO_AdminDomain";
  /**
   * Reference type for this class, returned by cimRefType.
   */
  private static final CIMDataType REF_ADMINDOMAIN = new CIMDataType( CLS_ADMINDOMAIN );
  
  @Override
  public final String cimClassName()
  {
    return CLS_ADMINDOMAIN;
  }

  @Override
  public final CIMDataType cimRefType()
  {
    return REF_ADMINDOMAIN;
  }

  public final int numKeys()
  {
    return NUM_KEYS;
  }

  /*
   * Return all instances as names
   */
  @Override
  public ArrayList<CIMObjectPath> getAllNames() throws SMISException
  {
    // The collector is given this helper, so each fabric that getAllFabrics adds is turned into an
    // object path through it.
    CIMNameList<Fabric> fnames = new CIMNameList<Fabric>(this);
    getAllFabrics(fnames);
    return fnames.getList();
  }

  /*
   * Return all instances
   */
  @Override
  public ArrayList<CIMInstance> getAllInstances() throws SMISException
  {
    // Same enumeration as getAllNames; only the collector differs, so each added fabric becomes a
    // full instance instead of a path.
    CIMInstanceList<Fabric> finst = new CIMInstanceList<Fabric>(this);
    getAllFabrics(finst);
    return finst.getList();
  }

  /*
   * Construct and instance object from the object path. The object properties
   * must be populated.
   */
  @Override
  public CIMInstance getInstance(CIMObjectPath op) throws SMISException
  {
    // Get the DomainObject for the CIMObjectPath
    Fabric fabric = (Fabric) getDomainObject(op);

    // getFabric already throws CIM_ERR_NOT_FOUND for an unknown WWN, so null reaches this check
    // only through its logged SanNotFoundException branch, and is reported here as CIM_ERR_FAILED.
    if (fabric == null)
    {
      String s = "Failed to get fabric for: " + op.toString();
      _logger.log(LogLevel.WARNING, s);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s);
    }

    // Convert to a CIM instance
    return getInstance(fabric);
  }

  // ///////////////////////////////////////////////////////////////////////
  //
  // General helpers
  //
  // ///////////////////////////////////////////////////////////////////////
  /*
   * Return an CIMObjectPath for a given domain object Note: getInstance calls
   * this method. For consistency, we need to be able to construct the
   * CIMObjectPath for an object regardless of how much data it has
   */
  @Override
  public CIMObjectPath getObjectPath(Object obj) throws SMISException
  {
    try
    {
      // A non-Fabric argument fails this cast and is reported as CIM_ERR_FAILED carrying the cast
      // message.
      Fabric fabric = (Fabric) obj;
      return getPath(fabric);

    } catch (ClassCastException cce)
    {
      String s = "Error: Unknown object type: " + cce.getMessage();
      _logger.log(LogLevel.WARNING, s, cce);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s, cce);
    }
  }

  /*
   * Return the CIM instance names for all the given domain objects
   */
  @Override
  public void getAssociatedNames(Object obj, ArrayList<CIMObjectPath> oplist) throws SMISException
  {
    // Wrapping the caller's list means results are appended to oplist in place; nothing is
    // returned.
    CIMNameList<Fabric> col = new CIMNameList<Fabric>(this, oplist);
    // The first matching instanceof test wins, and its cast selects the overload for that type;
    // any type not listed is rejected with CIM_ERR_FAILED.
    if (obj instanceof Vsan)
      getAssociations((Vsan) obj, col);
    else if (obj instanceof LogicalSwitch)
      getAssociations((LogicalSwitch) obj, col);
    else if (obj instanceof _switch)
      getAssociations((_switch) obj, col);
    else if (obj instanceof LogicalNode)
      getAssociations((LogicalNode) obj, col);
    else if (obj instanceof FabricProfile)
      getAssociations((FabricProfile) obj, col);
    else if (obj instanceof VsanKeyZoneCapabilitiesContainer)
      getAssociations((VsanKeyZoneCapabilitiesContainer) obj, col);
    else if (obj instanceof AdminDomainVsanContainer)
      getAssociations((AdminDomainVsanContainer) obj, col);
    else if (obj instanceof ZoneSetInfo)
      getAssociations((ZoneSetInfo) obj, col);
    else
    {
      String s = "Unexpected object type: " + obj.getClass().getName();
      _logger.log(LogLevel.WARNING, s);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s);
    }
  }

  /*
   * Return the CIM instances for all the given domain objects
   */
  @Override
  public void getAssociatedObjects(Object obj, ArrayList<CIMInstance> instlist) throws SMISException
  {
    // Mirrors getAssociatedNames with an instance collector, so the same overloads append full
    // CIMInstance objects to instlist.
    CIMInstanceList<Fabric> list = new CIMInstanceList<Fabric>(this, instlist);
    if (obj instanceof Vsan)
      getAssociations((Vsan) obj, list);
    else if (obj instanceof LogicalSwitch)
      getAssociations((LogicalSwitch) obj, list);
    else if (obj instanceof _switch)
      getAssociations((_switch) obj, list);
    else if (obj instanceof LogicalNode)
      getAssociations((LogicalNode) obj, list);
    else if (obj instanceof FabricProfile)
      getAssociations((FabricProfile) obj, list);
    else if (obj instanceof VsanKeyZoneCapabilitiesContainer)
      getAssociations((VsanKeyZoneCapabilitiesContainer) obj, list);
    else if (obj instanceof AdminDomainVsanContainer)
      getAssociations((AdminDomainVsanContainer) obj, list);
    else if (obj instanceof ZoneSetInfo)
      getAssociations((ZoneSetInfo) obj, list);
    else
    {
      String s = "Unexpected object type: " + obj.getClass().getName();
      _logger.log(LogLevel.WARNING, s);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s);
    }
  }

  @Override
  public Object[] getAllDomainObjects() throws SMISException
  {
    _logger.log(LogLevel.INFO, "Getting all fabric objects");
    // A plain object collector keeps the Fabric objects themselves, with no CIM conversion.
    FMObjectList<Fabric> flist = new FMObjectList<Fabric>();
    getAllFabrics(flist);
    // The Fabric[0] argument fixes the runtime array type; with no fabrics the result is an empty
    // array.
    return flist.getList().toArray(new Fabric[0]);
  }

  /*
   * Get the Fabric of the switch whose WWN is the Name key of the object path
   */
  @Override
  public Object getDomainObject(CIMObjectPath op) throws SMISException
  {
    // Rejects paths that do not carry the expected key count before the Name key is read.
    checkObjPath(op, NUM_KEYS);
    WwnKey wwnKey = getWwnKey(op);
    if (wwnKey == null)
    {
      String s = "Princlipal switch is null";
      _logger.log(LogLevel.WARNING, s);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s);
    }
    // May return null, because getFabric only logs a SanNotFoundException and then returns null.
    return getFabric(wwnKey);
  }

  @Override
  public CIMObjectPath getPath(Fabric fabric) throws SMISException
  {
    try
    {
      // The Name key is the fabric's seed switch WWN in SMIS string form; getInstance(Fabric)
      // repeats this conversion so the instance's Name property equals its path key.
      String wwn = fabric.getSeedSwWwn().getValue();
      wwn = MappingHelper.smisWwnFormat(wwn);
      // Both properties are flagged as keys (fourth argument true) with CIM_System as origin
      // class; getWwnKey later reads the Name key back and converts it to FM form for lookups.
      CIMProperty[] keyProps = new CIMProperty[]
          {
            new CIMProperty( "CreationClassName", CIMDataType.STRING_T, CLS_ADMINDOMAIN, true, false, "CIM_System"),
            new CIMProperty( "Name", CIMDataType.STRING_T, wwn, true, false, "CIM_System")
          };
      CIMObjectPath opNew = new CIMObjectPath( CLS_ADMINDOMAIN, _namespace, keyProps);
      return opNew;
    } 
    catch (Exception e)
    {
      // Any failure while building the path is logged and rethrown as CIM_ERR_FAILED with the
      // original message and cause.
      _logger.log(LogLevel.WARNING, e.getMessage(), e);
      throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
    }
  }

  /**
   * Looks up a VSAN on the session's San. An unknown key gives CIM_ERR_NOT_FOUND and a
   * SanServiceException gives CIM_ERR_FAILED with its message. A SanNotFoundException is only
   * logged, so the method then returns null.
   */
  public Vsan getVsan(VsanKey vsanKey) throws SMISException
  {
    Vsan vsan = null;
    try
    {
      ReferenceIf _rif = ReferenceFactory.getInstance();
      San san = _rif.getSan(_token);
      vsan = san.getVsan(vsanKey);

      if (vsan == null)
      {
        String s = "No vsan found with vsanid " + vsanKey.getVsanID() + " vsan pwwn " + vsanKey.getPWwn().getValue();
        _logger.log(LogLevel.WARNING, s);
        throw new SMISException(SMISException.CIM_ERR_NOT_FOUND, s);

      }
    } catch (SMISException se)
    {
      // Caught first so the NOT_FOUND raised above passes through unchanged instead of reaching
      // the generic handler.
      throw se;
    } catch (SanNotFoundException e)
    {
      // No rethrow: control falls to the return with vsan still null.
      _logger.log(LogLevel.WARNING, e.getMessage(), e);
    } catch (SanServiceException se)
    {
      throw new SMISException(SMISException.CIM_ERR_FAILED, "Error retrieving vsan found with vsanid "
                + vsanKey.getVsanID() + " vsan pwwn " + vsanKey.getPWwn()
                + ". Reason: " + se.getMessage1());
    } catch (Exception e)
    {
      // Any other failure, including runtime errors from the lookup, is logged and wrapped as
      // CIM_ERR_FAILED with the VSAN id and principal WWN in the message.
      String s = "Error retrieving vsan found with vsanid " + vsanKey.getVsanID() + " vsan pwwn " + vsanKey.getPWwn().getValue() + ". Reason: " + e.getMessage();
      _logger.log(LogLevel.WARNING, s, e);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
    }
    return vsan;
  }

  /*
   * Helper to convert a FM fabric to a CIM instance.
   */
  @Override
  public CIMInstance getInstance(Fabric fabric) throws SMISException
  {
    try
    {
      // A fresh MappingHelper supplies the instance-level conversions: status text, uint16 values
      // and string arrays.
      MappingHelper mappingHelper = new MappingHelper();
      CIMObjectPath opNew = getPath(fabric);
      // Recomputed exactly as in getPath so the Name property matches the path key.
      String wwn = fabric.getSeedSwWwn().getValue();
      wwn = MappingHelper.smisWwnFormat(wwn);
      // Caption, Description and ElementName all carry the fabric key name. Status depends on
      // whether the fabric is managed, and the three enabled-state values are fixed constants.
      // Properties given null are still declared with their CIM type, so they appear without a
      // value.
      CIMProperty[] props = new CIMProperty[] 
           {                              
              //CIM_ManagedElement 
              new CIMProperty("Caption", CIMDataType.STRING_T, fabric.getFabricKey().getName(), false, false, "CIM_ManagedElement"),
              new CIMProperty( "Description", CIMDataType.STRING_T, fabric.getFabricKey().getName(), false, false, "CIM_ManagedElement"),
              new CIMProperty( "ElementName", CIMDataType.STRING_T, fabric.getFabricKey().getName(), false, false, "CIM_ManagedElement"),  
              //CIM_ManagedSystemElement 
              new CIMProperty( "Status", CIMDataType.STRING_T, mappingHelper.AdminDomainStatus(fabric.isManaged()), false, false, "CIM_ManagedSystemElement"),
              //CIM_EnabledLogicalElement
              new CIMProperty( "EnabledState", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false, false, "CIM_EnabledLogicalElement"), 
              new CIMProperty( "RequestedState", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(5), false, false, "CIM_EnabledLogicalElement"), 
              new CIMProperty( "EnabledDefault", CIMDataType.UINT16_T, mappingHelper.intToUnsignedInteger16(2), false, false, "CIM_EnabledLogicalElement"), 
              //CIM_System
              new CIMProperty( "CreationClassName", CIMDataType.STRING_T, CLS_ADMINDOMAIN, true, false, "CIM_System"),
              new CIMProperty( "Name", CIMDataType.STRING_T, wwn, true, false, "CIM_System"),  
              //CIM_AdminDomain
              new CIMProperty("NameFormat", CIMDataType.STRING_T,"WWN", false, false, "CIM_AdminDomain"),
              new CIMProperty("InstallDate", CIMDataType.DATETIME_T, null, false, false, "CIM_ManagedSystemElement"),
              new CIMProperty("OperationalStatus", CIMDataType.UINT16_ARRAY_T, null, false, false, "CIM_ManagedSystemElement"),
              new CIMProperty("StatusDescriptions", CIMDataType.STRING_ARRAY_T, null, false, false, "CIM_ManagedSystemElement"),
              new CIMProperty("OtherEnabledState", CIMDataType.STRING_T, null, false, false, "CIM_EnabledLogicalElement"),
              new CIMProperty("TimeOfLastStateChange", CIMDataType.DATETIME_T, null, false, false, "CIM_EnabledLogicalElement"),
              new CIMProperty("PrimaryOwnerContact", CIMDataType.STRING_T, null, false, false, "CIM_System"),
              new CIMProperty("PrimaryOwnerName", CIMDataType.STRING_T, null, false, false, "CIM_System"),
              new CIMProperty("Roles", CIMDataType.STRING_ARRAY_T, null, false, false, "CIM_System"),
              new CIMProperty("HealthState", CIMDataType.UINT16_T, null, false, false, "CIM_ManagedSystemElement"),
              new CIMProperty("InstanceID", CIMDataType.STRING_T, null, false, false, "CIM_ManagedElement"),
              new CIMProperty("IdentifyingDescriptions", CIMDataType.STRING_ARRAY_T, mappingHelper.stringToStringarray("SNIA:DetailedType"), false, false, "CIM_System"),
              new CIMProperty("OtherIdentifyingInfo", CIMDataType.STRING_ARRAY_T, mappingHelper.stringToStringarray("SAN"), false, false, "CIM_System")
           };
      // The instance is keyed by the path from getPath, which holds the same two key properties
      // listed above.
      CIMInstance newInst = new CIMInstance( opNew, props);
      return newInst;
    } 
    catch (SMISException se)
    {
      // An SMISException from getPath has already been logged and passes through; anything else is
      // logged here and wrapped as CIM_ERR_FAILED.
      throw se;
    } 
    catch (Exception e)
    {
      _logger.log(LogLevel.WARNING, e.getMessage(), e);
      throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
    }
  }

  // ///////////////////////////////////////////////////////////////////////
  //
  // private helpers
  //
  // ///////////////////////////////////////////////////////////////////////

  /*
   * Return the fabric for the switch given by wwnKey
   * exception thrown by getFabric is propagated
   */
  private Fabric getFabric(WwnKey wwnKey) throws SMISException
  {
    // Starts null so that the SanNotFoundException branch, which only logs, returns null to the
    // caller; an unknown WWN instead throws CIM_ERR_NOT_FOUND.
    Fabric fabric = null;
    try
    {
      ReferenceIf _rif = ReferenceFactory.getInstance();
      San san = _rif.getSan(_token);
      fabric = san.getFabricBySwitchKey(wwnKey);
      if (fabric == null)
      {
        String s = "No fabric found with WWN " + wwnKey.getWwn().getValue();
        _logger.log(LogLevel.WARNING, s);
        throw new SMISException(SMISException.CIM_ERR_NOT_FOUND, s);
      }
    } catch (SMISException se)
    {
      throw se;
    } catch (SanNotFoundException se)
    {
      // Logged only; the method returns null, which the LogicalSwitch and _switch association
      // overloads test for and skip.
      _logger.log(LogLevel.WARNING, se.getMessage(), se);
    } catch (SanServiceException se)
    {
      throw new SMISException(SMISException.CIM_ERR_FAILED, "Error retrieving fabrics for Switch wwn: " + wwnKey.getWwn().getValue()+ ". Reason: " + se.getMessage1());
    } catch (Exception e)
    {
      String s = "Error retrieving fabric for Switch wwn: " + wwnKey.getWwn().getValue() + ". Reason: " + e.getMessage();
      _logger.log(LogLevel.WARNING, s, e);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
    }
    return fabric;
  }

  /*
   * Add all the fabrics in the FM topology db to the list exception thrown by
   * getFabrics is propagated
   */
  private void getAllFabrics(CIMItemList<Fabric> list) throws SMISException
  {
    // This method has no SanNotFoundException branch, so if one is raised here it reaches the
    // generic handler and becomes CIM_ERR_FAILED rather than an empty result.
    try
    {
      _logger.log(LogLevel.INFO, "Getting all Fabrics ...");
      ReferenceIf _rif = ReferenceFactory.getInstance();
      // The San returned here is not kept; the fabrics come from the no-argument getAllFabrics on
      // the next line.
      _rif.getSan(_token);
      Fabric[] fabrics = getAllFabrics();
      for (Fabric fabric : fabrics)
      {
        // What add produces depends on the collector: an object path, an instance or the Fabric
        // itself.
        list.add(fabric);
      }
      
    } catch (SMISException se)
    {
      throw se;
    } catch (SanServiceException se)
    {
      throw new SMISException(SMISException.CIM_ERR_FAILED, "Error retrieving fabrics. " + se.getMessage1());
    } catch (Exception e)
    {
      String s = "Error retrieving fabrics. Reason: " + e.getMessage();
      _logger.log(LogLevel.WARNING, s, e);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
    }
  }

  /*
   * Return the WWN from the given cop
   */
  private WwnKey getWwnKey(CIMObjectPath cop) throws SMISException
  {
    // Builds a key holding the Name value in FM WWN form; a null or absent Name key is rejected
    // with CIM_ERR_INVALID_PARAMETER.
    WwnKey wwnKey = new WwnKey();
    if (!MappingHelper.isCOPKeyNull(cop, "Name"))
    {
      String wwnstr = (String) cop.getKey("Name").getValue();
      // Converts from the SMIS form used in object paths to the form the SAN lookups take.
      wwnstr = MappingHelper.fmWwnFormat(wwnstr);
      Wwn wwn = new Wwn(wwnstr);
      wwnKey.setWwn(wwn);
      return wwnKey;
    } else
    {
      String s = "Key Property -Name can not be null.";
      _logger.log(LogLevel.WARNING, s);
      throw new SMISException(SMISException.CIM_ERR_INVALID_PARAMETER, s);
    }
  }

  @SuppressWarnings(
  {
  "unused"
  })
  private void getAssociations(VsanKeyZoneCapabilitiesContainer zCap, CIMItemList<Fabric> list) throws SMISException
  {
    _logger.log(LogLevel.INFO, "Getting the zone capabilities for admindomain");
    // The container already carries its fabric, so no SAN lookup is done; a null fabric adds
    // nothing.
    if (zCap.getFabric() != null)
    {
      list.add(zCap.getFabric());
    }
  }

  /**
   * Links a zone set to the fabric of its VSAN, but only for VSAN id 1; any other VSAN, or one
   * that getVsan returned as null, adds nothing.
   */
  private void getAssociations(ZoneSetInfo zsInfo, CIMItemList<Fabric> list) throws SMISException
  {
    // Stays 0 when getVsan returns null, so the branch below is skipped.
    int vsanId = 0;
    Vsan vsan = getVsan(zsInfo.getVsanKey());
    if (vsan != null)
    {
      vsanId = vsan.getKey().getVsanID();
      if (vsanId == 1)
      {
        try
        {
        FabricKey fkey = vsan.getFkey();
        ReferenceIf rif = ReferenceFactory.getInstance();
        San san = rif.getSan(_token);
        Fabric fabric = null;
        // An enforced zone set maps straight to the VSAN's fabric; otherwise the zone set's switch
        // must be the VSAN's principal switch.
        if (zsInfo.getEnforcedFlag())
        {
          fabric = san.getFabricByKey(fkey);
          if (fabric == null) 
          {
            String s = "There is no relation with the passed zoneset"+ zsInfo.getZoneSet().toString() + " to " + vsan.getKey().getVsanID();
            _logger.log(LogLevel.WARNING, s);
          }
          list.add(fabric);
        } 
        else
        {
          // The principal switch is found through the principal WWN in the VSAN key, and its WWN
          // is then compared with the zone set's WWN by equals.
          WwnKey wwnKey = new WwnKey(vsan.getKey().getPWwn());
          _switch sw = san.getSwitchByVsanPrinwwn(wwnKey);
          // Example: if the zone set WWN equals the principal switch WWN, the VSAN's fabric is
          // added; if they differ, only an INFO message is logged and nothing is added.
          if (sw.getWwn().equals(zsInfo.getWwn()))
          {
            fabric = san.getFabricByKey(fkey);
            if (fabric == null) 
            {
              String s = "There is no relation with the passed zoneset"+ zsInfo.getZoneSet().toString()+ " to " + vsan.getKey().getVsanID();
              _logger.log(LogLevel.WARNING, s);
            }
            list.add(fabric);
          }
          else
          {
            String s = "There is no relation with the passed zoneset"+ zsInfo.getZoneSet().toString() + " to " + vsan.getKey().getVsanID();
            _logger.log(LogLevel.INFO, s);      
          }
        }
        }
        catch (SMISException se)
        {
          throw se;
        } 
        catch (SanNotFoundException e)
        {
          // Logged only; no fabric is added and no error reaches the caller.
          _logger.log(LogLevel.WARNING, e.getMessage(), e);
        } 
        catch (SanServiceException se)
        {
          // The service failure text follows the VSAN name in the message, which is raised as
          // CIM_ERR_FAILED.
          String s = "There is no relation with the passed zoneset"+ zsInfo.getZoneSet().toString() + " to " + vsan.getKey().getVsanID();
          throw new SMISException(SMISException.CIM_ERR_FAILED, s + vsan.getName() + ". Reason: " + se.getMessage1());
        } 
        catch (Exception e)
        {
          String s = "There is no relation with the passed zoneset"+ zsInfo.getZoneSet().toString()+ " to " + vsan.getKey().getVsanID();
          _logger.log(LogLevel.WARNING, s, e);
          throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
        }
      }
    }
  }

  @SuppressWarnings(
  {
  "unused"
  })
  private void getAssociations(FabricProfile fp, CIMItemList<Fabric> list) throws SMISException
  {
    // A fabric profile is associated with every fabric, so the whole enumeration is added to the
    // list.
    getAllFabrics(list);
  }

  @SuppressWarnings(
  {
  "unused"
  })
  private void getAssociations(LogicalSwitch ls, CIMItemList<Fabric> list) throws SMISException
  {
    // The fabric is looked up through the WWN of the switch that the logical switch returns.
    WwnKey key = new WwnKey(ls.getSwitch().getWwn());
    Fabric fabric = getFabric(key);
    // Null only when getFabric logged a SanNotFoundException; then nothing is added.
    if (fabric != null)
      list.add(fabric);
  }

  /*
   * getAssociations for a Vsan
   */
  private void getAssociations(Vsan vsan, CIMItemList<Fabric> list) throws SMISException
  {
    // Unlike getFabric, a missing fabric for the VSAN's fabric key gives CIM_ERR_FAILED, not
    // CIM_ERR_NOT_FOUND.
    try
    {
      FabricKey fkey = vsan.getFkey();
      ReferenceIf rif = ReferenceFactory.getInstance();
      San san = rif.getSan(_token);
      Fabric fabric = san.getFabricByKey(fkey);
      if (fabric == null)
      {
        String s = "No fabric for Vsan: " + vsan.getName();
        _logger.log(LogLevel.WARNING, s);
        throw new SMISException(SMISException.CIM_ERR_FAILED, s);
      }
      list.add(fabric);
    } catch (SMISException se)
    {
      throw se;
    } catch (SanNotFoundException e)
    {
      // Logged only; nothing is added and the caller sees no error.
      _logger.log(LogLevel.WARNING, e.getMessage(), e);
    } catch (SanServiceException se)
    {
      throw new SMISException(SMISException.CIM_ERR_FAILED, "Error retrieving fabrics for Vsan: " + vsan.getName() + ". Reason: " + se.getMessage1());
    } catch (Exception e)
    {
      String s = "Error retrieving fabric for Vsan: " + vsan.getName() + ". Reason: " + e.getMessage();
      _logger.log(LogLevel.WARNING, s, e);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
    }
  }

  private void getAssociations(AdminDomainVsanContainer avc, CIMItemList<Fabric> list) throws SMISException
  {
    // Uses the fabric held by the container without a SAN lookup; a container with no fabric adds
    // nothing.
    if (avc.getFabric() != null)
    {
      Fabric fabric = avc.getFabric();
      _logger.log(LogLevel.INFO, "Getting Fabric for : " + fabric.getFabricName());
      list.add(fabric);
    }
  }

  @SuppressWarnings(
  {
  "unused"
  })
  private void getAssociations(_switch sw, CIMItemList<Fabric> list) throws SMISException
  {
    // Same as the LogicalSwitch case, keyed by the switch's own WWN.
    WwnKey key = new WwnKey(sw.getWwn());
    Fabric fabric = getFabric(key);
    if (fabric != null)
      list.add(fabric);
  }

  /**
   * Finds a logical node's fabric by scanning all end ports for one whose node WWN equals the
   * node's WWN, then resolving that port's fabric key on the San.
   */
  private void getAssociations(LogicalNode ln, CIMItemList<Fabric> list) throws SMISException
  {
    try
    {
      ReferenceIf _rif = ReferenceFactory.getInstance();
      San san = _rif.getSan(_token);
      EndPort[] eps = san.getEndports();
      // These plain Exceptions are caught by the generic handler below and become CIM_ERR_FAILED.
      // For example, when no port matches, the message reads "Error retrieving fabric for
      // LogicalNode: <wwn>. Reason: No Host with WWN: <wwn>".
      if (eps == null)
        throw new Exception("No Host/Target endports found");

      _logger.fine("Found: " + eps.length + " Host endports");
      // determine the endport key
      FabricKey fk = null;
      Wwn nwwn = ln.getWwn();

      // Linear scan in array order: the first port with a matching node WWN decides the fabric
      // key, and the rest are not checked.
      for (EndPort ep : eps)
      {
        if (ep.getNWwn().equals(nwwn))
        {
          fk = ep.getFabricKey();
          break;
        }
      }// next ep

      // Still null means no end port carried the node's WWN.
      if (fk == null)
        throw new Exception("No Host with WWN: " + nwwn.getValue());

      // get fabric for this endpoint
      Fabric fabric = san.getFabricByKey(fk);
      if (fabric == null)
        throw new Exception("No fabric found with key: " + fk.toString());

      list.add(fabric);
    } catch (SMISException se)
    {
      throw se;
    } catch (SanNotFoundException e)
    {
      // Logged only; nothing is added and no error reaches the caller.
      _logger.log(LogLevel.WARNING, e.getMessage(), e);
    } catch (SanServiceException se)
    {
      throw new SMISException(SMISException.CIM_ERR_FAILED, "Error retrieving fabric for Logical Node: " + ln.getWwn().getValue() + ". Reason: " + se.getMessage1());
    } catch (Exception e)
    {
      String s = "Error retrieving fabric for LogicalNode: " + ln.getWwn().getValue() + ". Reason: " + e.getMessage();
      _logger.log(LogLevel.WARNING, s, e);
      throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
    }
  }
}

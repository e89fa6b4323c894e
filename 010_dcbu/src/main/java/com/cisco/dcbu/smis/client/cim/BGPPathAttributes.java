package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * BGPPathAttributes
 *
 * A class representing the CIM_BGPPathAttributes class.
 */
public class BGPPathAttributes extends CIMBase implements CIM_BGPPathAttributes
{

   private static final String mClassVersion = "2.7.0";

   private static final String CPN_ASNUMBERS = "ASNumbers";
   private static final String CPN_PATHATTRNEXTHOP = "PathAttrNextHop";
   private static final String CPN_PATHATTRASPATHSEGMENT = "PathAttrASPathSegment";
   private static final String CPN_PATHATTRORIGIN = "PathAttrOrigin";
   private static final String CPN_PATHATTRMULTIEXITDISC = "PathAttrMultiExitDisc";
   private static final String CPN_PATHATTRLOCALPREF = "PathAttrLocalPref";
   private static final String CPN_PATHATTRATOMICAGGREGATE = "PathAttrAtomicAggregate";
   private static final String CPN_PATHATTRAGGREGATORAS = "PathAttrAggregatorAS";
   private static final String CPN_PATHATTRAGGREGATORADDR = "PathAttrAggregatorAddr";
   private static final String CPN_PATHATTRCALCLOCALPREF = "PathAttrCalcLocalPref";
   private static final String CPN_PATHATTRBEST = "PathAttrBest";
   private static final String CPN_PATHATTRUNKNOWN = "PathAttrUnknown";
   private static final String CPN_PATHATTRUNKNOWNNUMBER = "PathAttrUnknownNumber";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_NAME = "Name";
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * The two key properties. typeConversion builds the object path from exactly these names in
    * this order, so adding or reordering a key means changing both places.
    */
   private static final String mKeys[] = {
        CPN_ASNUMBERS,
        CPN_PATHATTRNEXTHOP,
    };


   /**
    * Constructor
    *
    * @param pWBEMClient
    * @param pCIMInstance
    */
   public BGPPathAttributes( WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super( pWBEMClient, pCIMInstance);

      // The client kind is recognised only by its string form. Any client whose toString contains
      // "WSManClient" gets the conversion, and typeConversion ends by calling setCIMInstance
      // itself. Every other client passes pInstance to setCIMInstance as received, so its values
      // reach the getters with whatever Java types that client produced.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
         typeConversion(pCIMInstance);
      }
	  else
	  {
        setCIMInstance( pCIMInstance);
	  }
   }

   @Override
   public String getClassVersion() 
   {
      return mClassVersion;
   }

   @Override
   public String[] getKeyPropertyNames() 
   {
      // Returns the shared static array, not a copy. A caller that writes into it changes the key
      // names seen by every instance of this class.
      return mKeys;
   }
   /**
    * Setter for property ASNumbers.
    *
    * A set of AS numbers for each segment of the AS path attribute.
    *
    * @param pASNumbers 
    * @exception IllegalArgumentException
    */
   public void setASNumbers(String pASNumbers) 
      throws IllegalArgumentException
   {
      // Null is rejected here and in every setter below, so no property can be cleared to null
      // through these methods. The check runs before setPropertyValue, so a rejected call leaves
      // the stored value as it was.
      if( pASNumbers == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_ASNUMBERS, CIMDataType.STRING_T, pASNumbers);
   }

   /**
    * Getter for property ASNumbers.
    *
    * A set of AS numbers for each segment of the AS path attribute.
    *
    * @return Value of property ASNumbers.
    */
   public String getASNumbers()
   {
      // Returns null when the property is unset. The cast assumes the stored value is a String.
      // Neither construction path converts string properties, so they hold whatever the client
      // delivered.
      return (String) mCimInstance.getPropertyValue( CPN_ASNUMBERS);
   }

   /**
    * Setter for property PathAttrNextHop.
    *
    * IP address of the IBGP peer or the external BGP peer advertising the update.
    *
    * @param pPathAttrNextHop 
    * @exception IllegalArgumentException
    */
   public void setPathAttrNextHop(String pPathAttrNextHop) 
      throws IllegalArgumentException
   {
      if( pPathAttrNextHop == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRNEXTHOP, CIMDataType.STRING_T, pPathAttrNextHop);
   }

   /**
    * Getter for property PathAttrNextHop.
    *
    * IP address of the IBGP peer or the external BGP peer advertising the update.
    *
    * @return Value of property PathAttrNextHop.
    */
   public String getPathAttrNextHop()
   {
      return (String) mCimInstance.getPropertyValue( CPN_PATHATTRNEXTHOP);
   }

   /**
    * Setter for property PathAttrASPathSegment.
    *
    * An indicator whether the ASs are organized as a set or a sequence.  It signifies that BGPPathAttrASPathSegmType is 
    * mapped. However, the description part gives details of the mapping. For example, a value of 0 for this property is 
    * mapped to path segment type of 'AS_SET.'
    *
    * @param pPathAttrASPathSegment 
    * @exception IllegalArgumentException
    */
   public void setPathAttrASPathSegment(UnsignedInteger8[] pPathAttrASPathSegment) 
      throws IllegalArgumentException
   {
      if( pPathAttrASPathSegment == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRASPATHSEGMENT, CIMDataType.UINT8_ARRAY_T, pPathAttrASPathSegment);
   }

   /**
    * Getter for property PathAttrASPathSegment.
    *
    * An indicator whether the ASs are organized as a set or a sequence.  It signifies that BGPPathAttrASPathSegmType is 
    * mapped. However, the description part gives details of the mapping. For example, a value of 0 for this property is 
    * mapped to path segment type of 'AS_SET.'
    *
    * @return Value of property PathAttrASPathSegment.
    */
   public UnsignedInteger8[] getPathAttrASPathSegment()
   {
      return (UnsignedInteger8[]) mCimInstance.getPropertyValue( CPN_PATHATTRASPATHSEGMENT);
   }

   /**
    * Setter for property PathAttrOrigin.
    *
    * The ultimate origin of the path information.  Value mapped in 'BGPPathAttrType.'
    *
    * @param pPathAttrOrigin 
    * @exception IllegalArgumentException
    */
   public void setPathAttrOrigin(UnsignedInteger16 pPathAttrOrigin) 
      throws IllegalArgumentException
   {
      if( pPathAttrOrigin == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRORIGIN, CIMDataType.UINT16_T, pPathAttrOrigin);
   }

   /**
    * Getter for property PathAttrOrigin.
    *
    * The ultimate origin of the path information.  Value mapped in 'BGPPathAttrType.'
    *
    * @return Value of property PathAttrOrigin.
    */
   public UnsignedInteger16 getPathAttrOrigin()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_PATHATTRORIGIN);
   }

   /**
    * Setter for property PathAttrMultiExitDisc.
    *
    * This variable is used to discriminate among multiple exit points to a neighboring AS. A system having multiple entry 
    * points to an AS should learn all paths through various entry points and advertise the same to its IBGP peers.   A value 
    * of -1 indicates the absence of this property
    *
    * @param pPathAttrMultiExitDisc 
    * @exception IllegalArgumentException
    */
   public void setPathAttrMultiExitDisc(Integer pPathAttrMultiExitDisc) 
      throws IllegalArgumentException
   {
      if( pPathAttrMultiExitDisc == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRMULTIEXITDISC, CIMDataType.SINT32_T, pPathAttrMultiExitDisc);
   }

   /**
    * Getter for property PathAttrMultiExitDisc.
    *
    * This variable is used to discriminate among multiple exit points to a neighboring AS. A system having multiple entry 
    * points to an AS should learn all paths through various entry points and advertise the same to its IBGP peers.   A value 
    * of -1 indicates the absence of this property
    *
    * @return Value of property PathAttrMultiExitDisc.
    */
   public Integer getPathAttrMultiExitDisc()
   {
      // Absence can arrive two ways: as -1 from the server, or as null when the property is
      // missing or failed to convert. Callers need to handle both.
      return (Integer) mCimInstance.getPropertyValue( CPN_PATHATTRMULTIEXITDISC);
   }

   /**
    * Setter for property PathAttrLocalPref.
    *
    * The originating BGP4 peer's degree of preference for the advertised route relative to other advertised routes for the 
    * same destination. This attribute is only used on IBGP to IBGP peers. It is not advertised to EBGP peers and received 
    * by IBGP peers from EBGP peers. A system SHOULD use the highest LOCAL_PREF to reach a particular destination. A value of 
    * -1 indicates the absence of this property.
    *
    * @param pPathAttrLocalPref 
    * @exception IllegalArgumentException
    */
   public void setPathAttrLocalPref(Integer pPathAttrLocalPref) 
      throws IllegalArgumentException
   {
      if( pPathAttrLocalPref == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRLOCALPREF, CIMDataType.SINT32_T, pPathAttrLocalPref);
   }

   /**
    * Getter for property PathAttrLocalPref.
    *
    * The originating BGP4 peer's degree of preference for the advertised route relative to other advertised routes for the 
    * same destination. This attribute is only used on IBGP to IBGP peers. It is not advertised to EBGP peers and received 
    * by IBGP peers from EBGP peers. A system SHOULD use the highest LOCAL_PREF to reach a particular destination. A value of 
    * -1 indicates the absence of this property.
    *
    * @return Value of property PathAttrLocalPref.
    */
   public Integer getPathAttrLocalPref()
   {
      // As with PathAttrMultiExitDisc, both -1 and null can mean the value is not present.
      return (Integer) mCimInstance.getPropertyValue( CPN_PATHATTRLOCALPREF);
   }

   /**
    * Setter for property PathAttrAtomicAggregate.
    *
    * This attribute is used to inform the subsequent BGP speakers that 'some information in the update message has been 
    * suppressed due to aggregation.' This attribute can be used along with the 'Aggregator' attribute.  Only values of 1 and 
    * 2 are meaningful for this attribute. A value of 0 indicates the absence of this property.
    *
    * @param pPathAttrAtomicAggregate 
    * @exception IllegalArgumentException
    */
   public void setPathAttrAtomicAggregate(UnsignedInteger32 pPathAttrAtomicAggregate) 
      throws IllegalArgumentException
   {
      if( pPathAttrAtomicAggregate == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRATOMICAGGREGATE, CIMDataType.UINT32_T, pPathAttrAtomicAggregate);
   }

   /**
    * Getter for property PathAttrAtomicAggregate.
    *
    * This attribute is used to inform the subsequent BGP speakers that 'some information in the update message has been 
    * suppressed due to aggregation.' This attribute can be used along with the 'Aggregator' attribute.  Only values of 1 and 
    * 2 are meaningful for this attribute. A value of 0 indicates the absence of this property.
    *
    * @return Value of property PathAttrAtomicAggregate.
    */
   public UnsignedInteger32 getPathAttrAtomicAggregate()
   {
      // Both 0 and null can mean the attribute is absent; null also covers a string that failed to
      // convert on the WS-Man path.
      return (UnsignedInteger32) mCimInstance.getPropertyValue( CPN_PATHATTRATOMICAGGREGATE);
   }

   /**
    * Setter for property PathAttrAggregatorAS.
    *
    * The AS number of the last BGP4 speaker that performed route aggregation. A value of zero (0) indicates the absence of 
    * this property.
    *
    * @param pPathAttrAggregatorAS 
    * @exception IllegalArgumentException
    */
   public void setPathAttrAggregatorAS(UnsignedInteger16 pPathAttrAggregatorAS) 
      throws IllegalArgumentException
   {
      if( pPathAttrAggregatorAS == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRAGGREGATORAS, CIMDataType.UINT16_T, pPathAttrAggregatorAS);
   }

   /**
    * Getter for property PathAttrAggregatorAS.
    *
    * The AS number of the last BGP4 speaker that performed route aggregation. A value of zero (0) indicates the absence of 
    * this property.
    *
    * @return Value of property PathAttrAggregatorAS.
    */
   public UnsignedInteger16 getPathAttrAggregatorAS()
   {
      // Both 0 and null can mean no aggregator AS. On the WS-Man path a string above 65535 also
      // turns into null.
      return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_PATHATTRAGGREGATORAS);
   }

   /**
    * Setter for property PathAttrAggregatorAddr.
    *
    * The IP address of the last BGP4 speaker that performed route aggregation. A value of zero indicates the absence of this 
    * property.
    *
    * @param pPathAttrAggregatorAddr 
    * @exception IllegalArgumentException
    */
   public void setPathAttrAggregatorAddr(String pPathAttrAggregatorAddr) 
      throws IllegalArgumentException
   {
      if( pPathAttrAggregatorAddr == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRAGGREGATORADDR, CIMDataType.STRING_T, pPathAttrAggregatorAddr);
   }

   /**
    * Getter for property PathAttrAggregatorAddr.
    *
    * The IP address of the last BGP4 speaker that performed route aggregation. A value of zero indicates the absence of this 
    * property.
    *
    * @return Value of property PathAttrAggregatorAddr.
    */
   public String getPathAttrAggregatorAddr()
   {
      return (String) mCimInstance.getPropertyValue( CPN_PATHATTRAGGREGATORADDR);
   }

   /**
    * Setter for property PathAttrCalcLocalPref.
    *
    * The degree of preference calculated by the receiving BGP4 speaker for an advertised route. A value of -1 indicates 
    * that this local preference is not calculated.
    *
    * @param pPathAttrCalcLocalPref 
    * @exception IllegalArgumentException
    */
   public void setPathAttrCalcLocalPref(Short pPathAttrCalcLocalPref) 
      throws IllegalArgumentException
   {
      if( pPathAttrCalcLocalPref == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRCALCLOCALPREF, CIMDataType.SINT16_T, pPathAttrCalcLocalPref);
   }

   /**
    * Getter for property PathAttrCalcLocalPref.
    *
    * The degree of preference calculated by the receiving BGP4 speaker for an advertised route. A value of -1 indicates 
    * that this local preference is not calculated.
    *
    * @return Value of property PathAttrCalcLocalPref.
    */
   public Short getPathAttrCalcLocalPref()
   {
      // Both -1 and null can mean no calculated preference. On the WS-Man path a string outside
      // the short range also turns into null.
      return (Short) mCimInstance.getPropertyValue( CPN_PATHATTRCALCLOCALPREF);
   }

   /**
    * Setter for property PathAttrBest.
    *
    * An indication whether or not this route was chosen as the best BGP4 route. A value of 1 shows success and 2 shows 
    * failure.  A value of 0 shows pending. A value of 3 shows that this field is not applicable (for example, this view 
    * shows information only about the paths that failed).
    *
    * @param pPathAttrBest 
    * @exception IllegalArgumentException
    */
   public void setPathAttrBest(UnsignedInteger16 pPathAttrBest) 
      throws IllegalArgumentException
   {
      if( pPathAttrBest == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRBEST, CIMDataType.UINT16_T, pPathAttrBest);
   }

   /**
    * Getter for property PathAttrBest.
    *
    * An indication whether or not this route was chosen as the best BGP4 route. A value of 1 shows success and 2 shows 
    * failure.  A value of 0 shows pending. A value of 3 shows that this field is not applicable (for example, this view 
    * shows information only about the paths that failed).
    *
    * @return Value of property PathAttrBest.
    */
   public UnsignedInteger16 getPathAttrBest()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_PATHATTRBEST);
   }

   /**
    * Setter for property PathAttrUnknown.
    *
    * One or more path attributes not understood by this BGP4 speaker. Size zero indicates the absence of such attribute. 
    * Octets beyond the maximum size, if any, are not recorded by this property.
    *
    * @param pPathAttrUnknown 
    * @exception IllegalArgumentException
    */
   public void setPathAttrUnknown(String[] pPathAttrUnknown) 
      throws IllegalArgumentException
   {
      if( pPathAttrUnknown == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRUNKNOWN, CIMDataType.STRING_ARRAY_T, pPathAttrUnknown);
   }

   /**
    * Getter for property PathAttrUnknown.
    *
    * One or more path attributes not understood by this BGP4 speaker. Size zero indicates the absence of such attribute. 
    * Octets beyond the maximum size, if any, are not recorded by this property.
    *
    * @return Value of property PathAttrUnknown.
    */
   public String[] getPathAttrUnknown()
   {
      return (String[]) mCimInstance.getPropertyValue( CPN_PATHATTRUNKNOWN);
   }

   /**
    * Setter for property PathAttrUnknownNumber.
    *
    * The type number assigned to the corresponding attribute in the PathAttrUnknown property.
    *
    * @param pPathAttrUnknownNumber 
    * @exception IllegalArgumentException
    */
   public void setPathAttrUnknownNumber(UnsignedInteger16 pPathAttrUnknownNumber) 
      throws IllegalArgumentException
   {
      if( pPathAttrUnknownNumber == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_PATHATTRUNKNOWNNUMBER, CIMDataType.UINT16_T, pPathAttrUnknownNumber);
   }

   /**
    * Getter for property PathAttrUnknownNumber.
    *
    * The type number assigned to the corresponding attribute in the PathAttrUnknown property.
    *
    * @return Value of property PathAttrUnknownNumber.
    */
   public UnsignedInteger16 getPathAttrUnknownNumber()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_PATHATTRUNKNOWNNUMBER);
   }

   /**
    * Setter for property InstallDate.
    *
    * A datetime value indicating when the object was physically installed. A lack of a value does not indicate that the 
    * object is not installed.
    *
    * @param pInstallDate 
    * @exception IllegalArgumentException
    */
   public void setInstallDate(CIMDateTime pInstallDate) 
      throws IllegalArgumentException
   {
      if( pInstallDate == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   /**
    * Getter for property InstallDate.
    *
    * A datetime value indicating when the object was physically installed. A lack of a value does not indicate that the 
    * object is not installed.
    *
    * @return Value of property InstallDate.
    */
   public CIMDateTime getInstallDate()
   {
      // On the WS-Man path the stored value is a CIMDateTimeAbsolute, a subclass of CIMDateTime,
      // so this cast holds.
      return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE);
   }

   /**
    * Setter for property Name.
    *
    * A label by which the object is known.
    *
    * @param pName 
    * @exception IllegalArgumentException
    */
   public void setName(String pName) 
      throws IllegalArgumentException
   {
      if( pName == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName);
   }

   /**
    * Getter for property Name.
    *
    * A label by which the object is known.
    *
    * @return Value of property Name.
    */
   public String getName()
   {
      return (String) mCimInstance.getPropertyValue( CPN_NAME);
   }

   /**
    * Setter for property OperationalStatus.
    *
    * The current statuses of the element.  This property has a bit-mapped interpretation, where the bit which is set 
    * indicates the status:  0 = Unknown 1 = Other 2 = OK 3 = Degraded 4 = Stressed            The managed  element is 
    * functioning, but needs attention. An example is high temp (usually used in conjunction with the Degraded status to 
    * indicate the affected status)  5 = Predictive Failure 6 = Error  The  managed element is in an error condition. 7 = Non-
    * Recoverable Error  The element is no longer operational and possibly being repaired.
    *
    * @param pOperationalStatus 
    * @exception IllegalArgumentException
    */
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) 
      throws IllegalArgumentException
   {
      if( pOperationalStatus == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /**
    * Getter for property OperationalStatus.
    *
    * The current statuses of the element.  This property has a bit-mapped interpretation, where the bit which is set 
    * indicates the status:  0 = Unknown 1 = Other 2 = OK 3 = Degraded 4 = Stressed            The managed  element is 
    * functioning, but needs attention. An example is high temp (usually used in conjunction with the Degraded status to 
    * indicate the affected status)  5 = Predictive Failure 6 = Error  The  managed element is in an error condition. 7 = Non-
    * Recoverable Error  The element is no longer operational and possibly being repaired.
    *
    * @return Value of property OperationalStatus.
    */
   public UnsignedInteger16[] getOperationalStatus()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS);
   }

   /**
    * Setter for property StatusDescriptions.
    *
    * Strings describing the various OperationalStatus array values. This property shall have the  same number of elements as 
    * the OperationalStatus array, and will correlate one-to-one with that array.
    *
    * @param pStatusDescriptions 
    * @exception IllegalArgumentException
    */
   public void setStatusDescriptions(String[] pStatusDescriptions) 
      throws IllegalArgumentException
   {
      if( pStatusDescriptions == null)
         throw new IllegalArgumentException();

      // Nothing here compares this length with OperationalStatus, so keeping the two arrays
      // aligned one-to-one is up to the caller.
      setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   /**
    * Getter for property StatusDescriptions.
    *
    * Strings describing the various OperationalStatus array values. This property shall have the  same number of elements as 
    * the OperationalStatus array, and will correlate one-to-one with that array.
    *
    * @return Value of property StatusDescriptions.
    */
   public String[] getStatusDescriptions()
   {
      return (String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS);
   }

   /**
    * Setter for property Status.
    *
    * A string indicating the current status of the object. Various operational and non-operational statuses are defined. 
    * This property shall be deprecated in lieu of OperationalStatus, which includes a renumbering of the  status values to 
    * simplify the property's use and provide a consistent approach to enumerations, instead of creating a new enumeration 
    * for every property.        These values are not suitable for i18n/localization, therefore the preferred property of 
    * choice for user display is called '<Property>Description'.  If the property is NOT user oriented, the preferred name 
    * is 'Details. Localizable descriptions are included as a separate array property called 'StatusDescriptions'
    *
    * @param pStatus 
    * @exception IllegalArgumentException
    */
   public void setStatus(String pStatus) 
      throws IllegalArgumentException
   {
      if( pStatus == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   /**
    * Getter for property Status.
    *
    * A string indicating the current status of the object. Various operational and non-operational statuses are defined. 
    * This property shall be deprecated in lieu of OperationalStatus, which includes a renumbering of the  status values to 
    * simplify the property's use and provide a consistent approach to enumerations, instead of creating a new enumeration 
    * for every property.        These values are not suitable for i18n/localization, therefore the preferred property of 
    * choice for user display is called '<Property>Description'.  If the property is NOT user oriented, the preferred name 
    * is 'Details. Localizable descriptions are included as a separate array property called 'StatusDescriptions'
    *
    * @return Value of property Status.
    */
   public String getStatus()
   {
      return (String) mCimInstance.getPropertyValue( CPN_STATUS);
   }

   /**
    * Setter for property HealthState.
    *
    * Indicates the current health of the element. This attribute expresses the health of this element but not necessarily 
    * that of its subcomponents. The possible values are:  0 - Unknown (the value for 0 is 'unknown').  5 - OK (the value 0:5 
    * is 'ok').  10 - Degraded/Warning (the value range 5:20 is 'degraded/warning').  20 - Major failure (the value range 
    * 20:30 is 'major failure'). This value is also used for managed elements that do not provide any other data.  30 - 
    * Critical failure (the value range 30:100 is 'critical failure'). 
    *
    * @param pHealthState 
    * @exception IllegalArgumentException
    */
   public void setHealthState(UnsignedInteger16 pHealthState) 
      throws IllegalArgumentException
   {
      if( pHealthState == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   /**
    * Getter for property HealthState.
    *
    * Indicates the current health of the element. This attribute expresses the health of this element but not necessarily 
    * that of its subcomponents. The possible values are:  0 - Unknown (the value for 0 is 'unknown').  5 - OK (the value 0:5 
    * is 'ok').  10 - Degraded/Warning (the value range 5:20 is 'degraded/warning').  20 - Major failure (the value range 
    * 20:30 is 'major failure'). This value is also used for managed elements that do not provide any other data.  30 - 
    * Critical failure (the value range 30:100 is 'critical failure'). 
    *
    * @return Value of property HealthState.
    */
   public UnsignedInteger16 getHealthState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE);
   }

   /**
    * Setter for property InstanceID.
    *
    * The key field name.
    *
    * @param pInstanceID 
    * @exception IllegalArgumentException
    */
   public void setInstanceID(String pInstanceID) 
      throws IllegalArgumentException
   {
      if( pInstanceID == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Getter for property InstanceID.
    *
    * The key field name.
    *
    * @return Value of property InstanceID.
    */
   public String getInstanceID()
   {
      return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID);
   }

   /**
    * Setter for property Caption.
    *
    * The Caption property is a short textual description (one- line string) of the object.
    *
    * @param pCaption 
    * @exception IllegalArgumentException
    */
   public void setCaption(String pCaption) 
      throws IllegalArgumentException
   {
      if( pCaption == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Getter for property Caption.
    *
    * The Caption property is a short textual description (one- line string) of the object.
    *
    * @return Value of property Caption.
    */
   public String getCaption()
   {
      return (String) mCimInstance.getPropertyValue( CPN_CAPTION);
   }

   /**
    * Setter for property Description.
    *
    * The Description property provides a textual description of the object.
    *
    * @param pDescription 
    * @exception IllegalArgumentException
    */
   public void setDescription(String pDescription) 
      throws IllegalArgumentException
   {
      if( pDescription == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Getter for property Description.
    *
    * The Description property provides a textual description of the object.
    *
    * @return Value of property Description.
    */
   public String getDescription()
   {
      return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION);
   }

   /**
    * Setter for property ElementName.
    *
    * A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to 
    * its key properties, identity data, and description information.         Note that the  Name property of 
    * ManagedSystemElement is also defined as a user-friendly name. But, it is often subclassed to be a key property. 
    *
    * @param pElementName 
    * @exception IllegalArgumentException
    */
   public void setElementName(String pElementName) 
      throws IllegalArgumentException
   {
      if( pElementName == null)
         throw new IllegalArgumentException();

      setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * Getter for property ElementName.
    *
    * A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to 
    * its key properties, identity data, and description information.         Note that the  Name property of 
    * ManagedSystemElement is also defined as a user-friendly name. But, it is often subclassed to be a key property. 
    *
    * @return Value of property ElementName.
    */
   public String getElementName()
   {
      return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME);
   }


   /**
    * Perform startup initialization after all properties have been set.
    * 
    * @param pHandle A provider handle which can be used to create a unique ID.
    * @exception javax.wbem.WBEMException If the initialization fails.
    */
   public void initialize( ProviderHandle pHandle) throws WBEMException {}
   
   // Rebuilds the instance with typed property values and key properties, since
   // WS-Man clients may deliver these values as strings.
   private void typeConversion(CIMInstance pInstance)
   {
     // Only the non-string and string-array properties are listed. String properties such as Name
     // keep the values pInstance already holds. Each CIMDataType here must match the one the
     // matching setter uses and the cast in its getter, or that getter throws ClassCastException. A
     // value that cannot be converted becomes null rather than aborting construction, so a
     // malformed field surfaces later as a null from its getter.
     CIMProperty<?>[] propList = {
     new CIMProperty<UnsignedInteger8[]>(CPN_PATHATTRASPATHSEGMENT, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_PATHATTRASPATHSEGMENT)),
     new CIMProperty<UnsignedInteger16>(CPN_PATHATTRORIGIN,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PATHATTRORIGIN)),
     new CIMProperty<Integer>(CPN_PATHATTRMULTIEXITDISC,CIMDataType.SINT32_T,getIntegerValue(pInstance,CPN_PATHATTRMULTIEXITDISC)),
     new CIMProperty<Integer>(CPN_PATHATTRLOCALPREF,CIMDataType.SINT32_T,getIntegerValue(pInstance,CPN_PATHATTRLOCALPREF)),
     new CIMProperty<UnsignedInteger32>(CPN_PATHATTRATOMICAGGREGATE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_PATHATTRATOMICAGGREGATE)),
     new CIMProperty<UnsignedInteger16>(CPN_PATHATTRAGGREGATORAS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PATHATTRAGGREGATORAS)),
     new CIMProperty<Short>(CPN_PATHATTRCALCLOCALPREF,CIMDataType.SINT16_T,getShortValue(pInstance,CPN_PATHATTRCALCLOCALPREF)),
     new CIMProperty<UnsignedInteger16>(CPN_PATHATTRBEST,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PATHATTRBEST)),
     new CIMProperty<UnsignedInteger16>(CPN_PATHATTRUNKNOWNNUMBER,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PATHATTRUNKNOWNNUMBER)),
     new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
     new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
     new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
     new CIMProperty<String[]>(CPN_PATHATTRUNKNOWN, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PATHATTRUNKNOWN)),
     new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
     };

     CIMInstance tempInst = pInstance.deriveInstance(propList);

     // The keys are rebuilt in the same order as mKeys. A key that is absent, or does not hold a
     // String, comes back null from getStringValue. It is still placed in the path with a null
     // value, so building the path does not fail here.
     CIMProperty<?>[] keyProps = {
     new CIMProperty<String>(CPN_ASNUMBERS, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ASNUMBERS)),
     new CIMProperty<String>(CPN_PATHATTRNEXTHOP, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PATHATTRNEXTHOP))
     };

     CIMObjectPath op = pInstance.getObjectPath();
		
     // Only the key bindings change. Scheme, host, port, namespace, class name and XML schema name
     // are copied from the received path, so the rebuilt instance still addresses the same class
     // in the same namespace.
     CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

     // The path is attached to tempInst, not to pInstance. Deriving from pInstance again would
     // drop the typed values built above. Both derive calls return new instances, so pInstance
     // itself is not altered here.
     setCIMInstance(tempInst.deriveInstance(derivedOP));	

   }

    /**
     * Returns null when the property is absent or its value is not a String. The failed cast is
     * caught and only printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
   {
      String propertyValue = null;

	  CIMProperty<?> property = pInstance.getProperty(pPropName);

	  if(null != property)
	  {
	     try
		 {
            propertyValue = (String)property.getValue();
		 }catch(Throwable th)
		 {
		    th.printStackTrace();
		 }
	  }

	  return propertyValue;
   }

   /**
    * Converts the named property to UnsignedInteger8[] and returns null when the property is
    * absent. Three shapes are accepted: an already typed array is returned as is, a String[] is
    * converted element by element, and any other value is treated as a single string. A value of
    * some other type fails the String cast before any array is made, so the result stays null.
    */
   private UnsignedInteger8[] getUnsignedInteger8ArrValue (CIMInstance pInstance, String pPropName)
   {
       UnsignedInteger8[] propertyValue = null;

       CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
       if (null != property) 
	   {
           if (property.getValue() instanceof UnsignedInteger8[])
		   {
              propertyValue = (UnsignedInteger8[]) property.getValue(); 
		   } 
		   else 
		   {
               try 
			   {
                   if(property.getValue() instanceof String[])
			       {
				       String[] strValueArr = (String[]) property.getValue();
				       if(strValueArr != null)
				       {
				           propertyValue = new UnsignedInteger8[strValueArr.length];
					       // A string that fails to parse stops the loop and the result is null.
					       // For example, {"1","x","2"} yields null. Each element must lie in
					       // 0..255, so "256" fails the same way.
					       for(int ndx = 0; ndx < propertyValue.length; ndx++)
					       {
				              propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
					       }
					   }
				   }
				   else
				   {
                       String strValue = (String) property.getValue();
				       // A single string is wrapped as a one-element array, so "3" yields [3].
				       // An unparsable string yields null.
				       propertyValue = new UnsignedInteger8[1];
                       propertyValue[0] = new UnsignedInteger8(strValue);
				   }
               } catch (Throwable th) 
			   {
                   th.printStackTrace();
                   propertyValue = null;
               }
           }
       }
		
       return propertyValue;
   }
   /**
    * A typed value is returned as is; anything else is parsed as a string in 0..65535. "70000",
    * non-numeric text or a value of another type prints a stack trace and yields null, as does an
    * absent property.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 
   {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
		
      if (null != property) 
      {
         if (property.getValue() instanceof UnsignedInteger16)
	 {
	    propertyValue = (UnsignedInteger16) property.getValue();
	 } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
      }
      return propertyValue;
   }

   /**
    * Parses a decimal string into a signed 32-bit value, so "-1", which the property docs use for
    * absence, comes back as -1. Text outside the int range or non-numeric text yields null.
    */
   private Integer getIntegerValue(CIMInstance pInstance, String pPropName) 
   {
         Integer propertyValue = null;
         CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
	 if (null != property) 
	 {
            if (property.getValue() instanceof Integer)
	    {
               propertyValue = (Integer) property.getValue();
	    } else {
                try {
                          String strValue = (String) property.getValue();
                          propertyValue = new Integer(strValue);
                      } catch (Throwable th) {
                          th.printStackTrace();
                      }
                 }
          }
          return propertyValue;
    }

    /**
     * When parsing, only 0..4294967295 is accepted. A negative string or anything larger yields
     * null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
                UnsignedInteger32 propertyValue = null;
                CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
		if (null != property) 
		{
                   if (property.getValue() instanceof UnsignedInteger32)
		   {
		      propertyValue = (UnsignedInteger32) property.getValue();
		   } else {
                          try {
                                    String strValue = (String) property.getValue();
                                    propertyValue = new UnsignedInteger32(strValue);
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                 }
                 return propertyValue;
     }

    /**
     * Parses into -32768..32767, so "-1" works but "40000" yields null. An absent property also
     * yields null.
     */
    private Short getShortValue(CIMInstance pInstance, String pPropName) {
                 Short propertyValue = null;
                 CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
		  if (null != property) 
		  {		
                      if (property.getValue() instanceof Short) {
                          propertyValue = (Short) property.getValue();
                      } else {
                          try {
                              String strValue = (String) property.getValue();
                              propertyValue = new Short(strValue);
                          } catch (Throwable th) {
                              th.printStackTrace();
                          }
                     }
                   }
                   return propertyValue;
     }

   /**
    * A string must parse as an absolute CIM datetime, or the result is null. The result is a
    * CIMDateTimeAbsolute, which getInstallDate can still cast to CIMDateTime.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {

                CIMDateTimeAbsolute propertyValue = null;
                CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
		if (null != property) 
		{					
                        if (property.getValue() instanceof CIMDateTimeAbsolute)
			{
			  propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
					try {
							String strValue = (String) property.getValue();
							propertyValue = new CIMDateTimeAbsolute(strValue);
						  } catch (Throwable th) {
							  th.printStackTrace();
						  }
				 }
		}
    return propertyValue;
    }

   /**
    * Same three-shape conversion as getUnsignedInteger8ArrValue, but each element must lie in
    * 0..65535. Returns null when the property is absent or holds a value of another type.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
   {
       UnsignedInteger16[] propertyValue = null;

       CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
       if (null != property)
       {
           if (property.getValue() instanceof UnsignedInteger16[])
	   {
              propertyValue = (UnsignedInteger16[]) property.getValue();
           } 
	   else
	   {
               try
	       {
                   if(property.getValue() instanceof String[])
		   {
		       String[] strValueArr = (String[]) property.getValue();
		       if(strValueArr != null)
		       {
		           propertyValue = new UnsignedInteger16[strValueArr.length];
	               // Same rule as the UnsignedInteger8 version: {"2","bad"} yields null.
	               for(int ndx = 0; ndx < propertyValue.length; ndx++)
		           {
		              propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	               }
	           }
	       }
	       else
	       {
                   String strValue = (String) property.getValue();
	           // A single string becomes a one-element array, so "2" yields [2], while an
	           // unparsable string yields null.
	           propertyValue = new UnsignedInteger16[1];
               propertyValue[0] = new UnsignedInteger16(strValue);
 	       }
           } 
	   catch (Throwable th) 
	   {
               th.printStackTrace();
               propertyValue = null;
           }
         }
        }
        return propertyValue;
    }
	
}

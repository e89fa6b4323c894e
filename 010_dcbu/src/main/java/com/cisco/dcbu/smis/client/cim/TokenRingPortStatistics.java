/*
 * Wraps one CIM instance of token ring port statistics for a WBEM client, exposing each named
 * property through a typed setter and getter that write to or read from the instance held in the
 * inherited mCimInstance field. The constructor decides how that instance is stored: if the
 * client's string form contains "WSManClient", typeConversion rebuilds it with counters,
 * timestamps and the key parsed into their CIM types; otherwise the given instance is used as it
 * is. Every setter rejects null before changing anything. resetSelectedStats sends an extrinsic
 * method call through the inherited mWBEMClient to the object path of whichever instance is
 * stored.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Exposes the same instance to callers through the CIM_TokenRingPortStatistics interface, so each
 * accessor below reads or writes a property of the single stored instance.
 */
public class TokenRingPortStatistics extends CIMBase implements CIM_TokenRingPortStatistics{

   /**
    * Version string returned unchanged by getClassVersion.
    */
   private static final String mClassVersion = "2.10.0";
   /**
    * InstanceID is the only key property, and typeConversion builds its derived object path from
    * this one key alone.
    */
   private static final String[] mKeys      = {"InstanceID"};

   /**
    * Each CPN_ constant is the exact CIM property name passed to setPropertyValue,
    * getPropertyValue and typeConversion, so a wrong spelling makes reads and writes target a
    * different property.
    */
   private static final String CPN_BURSTERRORS = "BurstErrors";
   private static final String CPN_ACERRORS       = "ACErrors";
   private static final String CPN_ABORTTRANSERRORS = "AbortTransErrors";
   private static final String CPN_INTERNALERRORS = "InternalErrors";
   private static final String CPN_LOSTFRAMEERRORS = "LostFrameErrors";
   private static final String CPN_RECEIVECONGESTIONS = "ReceiveCongestions";
   private static final String CPN_FRAMECOPIEDERRORS  = "FrameCopiedErrors";
   private static final String CPN_TOKENERRORS      = "TokenErrors";
   private static final String CPN_SOFTERRORS      = "SoftErrors";
   private static final String CPN_HARDERRORS      = "HardErrors";
   private static final String CPN_SIGNALLOSSCOUNT = "SignalLossCount";
   private static final String CPN_TRANSMITTEDBEACONS = "TransmittedBeacons";
   private static final String CPN_RECOVERYS      = "Recoverys";
   private static final String CPN_LOBEWIRES = "LobeWires";
   private static final String CPN_REMOVES = "Removes";
   private static final String CPN_SINGLES = "Singles";
   private static final String CPN_FREQUENCYERRORS = "FrequencyErrors";
   private static final String CPN_BYTESTRANSMITTED = "BytesTransmitted";
   private static final String CPN_BYTESRECEIVED = "BytesReceived";
   private static final String CPN_PACKETSTRANSMITTED = "PacketsTransmitted";
   private static final String CPN_PACKETSRECEIVED = "PacketsReceived";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_ELEMENTNAME = "ElementName";
   private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
   private static final String CPN_STATISTICTIME = "StatisticTime";
   private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";

   /**
    * The client must not be null, because its toString result is tested right after the superclass
    * constructor has run.
    */
   public TokenRingPortStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
      super(pWBEMClient, pCIMInstance);

      // Plain substring test on the client's string form, so any client whose toString contains
      // this text takes the conversion path.
      if (pWBEMClient.toString().contains("WSManClient")) {
         // Replaces the stored instance with a derived copy whose values are typed objects instead
         // of the raw values in pCIMInstance.
         typeConversion(pCIMInstance); //for WSManClient only
      } else {
         // Other clients already deliver typed values, so the instance is stored without
         // conversion.
         setCIMInstance(pCIMInstance);
      }

   }

	/**
	 * Returns the fixed version constant; no instance data is read.
	 */
	public String getClassVersion(){
      return mClassVersion;
   }

   /**
    * Returns the shared static array itself, so a caller that writes into it changes the key names
    * for every instance.
    */
   public String[] getKeyPropertyNames(){
      return mKeys;
   }

   /**
    * A null argument throws IllegalArgumentException before any property is touched; a non-null
    * value is stored under its property name with type UINT32_T, and every later setter follows
    * this pattern.
    */
   public void setBurstErrors(UnsignedInteger32 pBurstErrors)
      throws IllegalArgumentException{
      if ( pBurstErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_BURSTERRORS, CIMDataType.UINT32_T, pBurstErrors);
   }

   public UnsignedInteger32 getBurstErrors(){
      // The value is cast to UnsignedInteger32, so a null value returns null, while a value of any
      // other type, such as an unconverted string, throws ClassCastException; the other getters
      // behave the same way for their own types.
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BURSTERRORS);
   }

   public void setACErrors(UnsignedInteger32 pACErrors)
      throws IllegalArgumentException{
      if ( pACErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ACERRORS, CIMDataType.UINT32_T, pACErrors);
   }

   public UnsignedInteger32 getACErrors(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ACERRORS);
   }

   public void setAbortTransErrors(UnsignedInteger32 pAbortTransErrors)
      throws IllegalArgumentException{
      if ( pAbortTransErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ABORTTRANSERRORS, CIMDataType.UINT32_T, pAbortTransErrors);
   }

   public UnsignedInteger32 getAbortTransErrors(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ABORTTRANSERRORS);
   }

   public void setInternalErrors(UnsignedInteger32 pInternalErrors)
      throws IllegalArgumentException{
      if ( pInternalErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_INTERNALERRORS, CIMDataType.UINT32_T, pInternalErrors);
   }

   public UnsignedInteger32 getInternalErrors(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INTERNALERRORS);
   }

   public void setLostFrameErrors(UnsignedInteger32 pLostFrameErrors)
      throws IllegalArgumentException{
      if ( pLostFrameErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_LOSTFRAMEERRORS, CIMDataType.UINT32_T, pLostFrameErrors);
   }

   public UnsignedInteger32 getLostFrameErrors(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LOSTFRAMEERRORS);
   }

   public void setReceiveCongestions(UnsignedInteger32 pReceiveCongestions)
      throws IllegalArgumentException{
      if ( pReceiveCongestions == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_RECEIVECONGESTIONS, CIMDataType.UINT32_T, pReceiveCongestions);
   }

   public UnsignedInteger32 getReceiveCongestions(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_RECEIVECONGESTIONS);
   }

   public void setFrameCopiedErrors(UnsignedInteger32 pFrameCopiedErrors)
      throws IllegalArgumentException{
      if ( pFrameCopiedErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_FRAMECOPIEDERRORS, CIMDataType.UINT32_T, pFrameCopiedErrors);
   }

   public UnsignedInteger32 getFrameCopiedErrors(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FRAMECOPIEDERRORS);
   }

   public void setTokenErrors(UnsignedInteger32 pTokenErrors)
      throws IllegalArgumentException{
      if ( pTokenErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_TOKENERRORS, CIMDataType.UINT32_T, pTokenErrors);
   }

   public UnsignedInteger32 getTokenErrors(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_TOKENERRORS);
   }

   public void setSoftErrors(UnsignedInteger32 pSoftErrors)
      throws IllegalArgumentException{
      if ( pSoftErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SOFTERRORS, CIMDataType.UINT32_T, pSoftErrors);
   }

   public UnsignedInteger32 getSoftErrors(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_SOFTERRORS);
   }

   public void setHardErrors(UnsignedInteger32 pHardErrors)
      throws IllegalArgumentException{
      if ( pHardErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_HARDERRORS, CIMDataType.UINT32_T, pHardErrors);
   }

   public UnsignedInteger32 getHardErrors(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_HARDERRORS);
   }

   public void setSignalLossCount(UnsignedInteger32 pSignalLossCount)
      throws IllegalArgumentException{
      if ( pSignalLossCount == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SIGNALLOSSCOUNT, CIMDataType.UINT32_T, pSignalLossCount);
   }

   public UnsignedInteger32 getSignalLossCount(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_SIGNALLOSSCOUNT);
   }

   public void setTransmittedBeacons(UnsignedInteger32 pTransmittedBeacons)
      throws IllegalArgumentException{
      if ( pTransmittedBeacons == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_TRANSMITTEDBEACONS, CIMDataType.UINT32_T, pTransmittedBeacons);
   }

   public UnsignedInteger32 getTransmittedBeacons(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_TRANSMITTEDBEACONS);
   }

   public void setRecoverys(UnsignedInteger32 pRecoverys)
      throws IllegalArgumentException{
      if ( pRecoverys == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_RECOVERYS, CIMDataType.UINT32_T, pRecoverys);
   }

   public UnsignedInteger32 getRecoverys(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_RECOVERYS);
   }

   public void setLobeWires(UnsignedInteger32 pLobeWires)
      throws IllegalArgumentException{
      if ( pLobeWires == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_LOBEWIRES, CIMDataType.UINT32_T, pLobeWires);
   }

   public UnsignedInteger32 getLobeWires(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LOBEWIRES);
   }

   public void setRemoves(UnsignedInteger32 pRemoves)
      throws IllegalArgumentException{
      if ( pRemoves == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_REMOVES, CIMDataType.UINT32_T, pRemoves);
   }

   public UnsignedInteger32 getRemoves(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_REMOVES);
   }

   public void setSingles(UnsignedInteger32 pSingles)
      throws IllegalArgumentException{
      if ( pSingles == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SINGLES, CIMDataType.UINT32_T, pSingles);
   }

   public UnsignedInteger32 getSingles(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_SINGLES);
   }

   public void setFrequencyErrors(UnsignedInteger32 pFrequencyErrors)
      throws IllegalArgumentException{
      if ( pFrequencyErrors == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_FREQUENCYERRORS, CIMDataType.UINT32_T, pFrequencyErrors);
   }

   public UnsignedInteger32 getFrequencyErrors(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FREQUENCYERRORS);
   }

   /**
    * The byte and packet counters from here down are stored as UINT64_T, so they take
    * UnsignedInteger64 values instead of 32-bit ones.
    */
   public void setBytesTransmitted(UnsignedInteger64 pBytesTransmitted)
      throws IllegalArgumentException{
      if ( pBytesTransmitted == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_BYTESTRANSMITTED, CIMDataType.UINT64_T, pBytesTransmitted);
   }

   /**
    * Under the WSMan path this value was parsed by getUnsignedInteger64Value, so a count such as
    * 5000000000, which is above the 32-bit limit of 4294967295, still comes back intact.
    */
   public UnsignedInteger64 getBytesTransmitted(){
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BYTESTRANSMITTED);
   }

   public void setBytesReceived(UnsignedInteger64 pBytesReceived)
      throws IllegalArgumentException{
      if ( pBytesReceived == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_BYTESRECEIVED, CIMDataType.UINT64_T, pBytesReceived);
   }

   public UnsignedInteger64 getBytesReceived(){
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BYTESRECEIVED);
   }

   public void setPacketsTransmitted(UnsignedInteger64 pPacketsTransmitted)
      throws IllegalArgumentException{
      if ( pPacketsTransmitted == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_PACKETSTRANSMITTED, CIMDataType.UINT64_T, pPacketsTransmitted);
   }

   public UnsignedInteger64 getPacketsTransmitted(){
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PACKETSTRANSMITTED);
   }

   public void setPacketsReceived(UnsignedInteger64 pPacketsReceived)
      throws IllegalArgumentException{
      if ( pPacketsReceived == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_PACKETSRECEIVED, CIMDataType.UINT64_T, pPacketsReceived);
   }

   public UnsignedInteger64 getPacketsReceived(){
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PACKETSRECEIVED);
   }




   /**
    * InstanceID is the key property, yet this setter only changes the property value; the object
    * path held by the instance is not rebuilt here.
    */
   public void setInstanceID(String pInstanceID)
      throws IllegalArgumentException{
      if ( pInstanceID == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Under the WSMan path this is the string read by getStringValue during conversion, and it can
    * be null if the property was absent.
    */
   public String getInstanceID(){
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**
    * ElementName, Caption and Description are not part of typeConversion, so under the WSMan path
    * their values stay exactly as the client supplied them.
    */
   public void setElementName(String pElementName)
      throws IllegalArgumentException{
      if ( pElementName == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName(){
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * These setters accept any CIMDateTime and store it as DATETIME_T. The getters return the
    * general CIMDateTime type, not the subtype used in typeConversion.
    */
   public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
      throws IllegalArgumentException{
      if ( pStartStatisticTime == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
   }

   public CIMDateTime getStartStatisticTime(){
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
   }

   public void setStatisticTime(CIMDateTime pStatisticTime)
      throws IllegalArgumentException{
      if ( pStatisticTime == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
   }

   public CIMDateTime getStatisticTime(){
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
   }

   /**
    * typeConversion reads SampleInterval as a CIMDateTimeInterval, while this setter accepts any
    * CIMDateTime, including an absolute one.
    */
   public void setSampleInterval(CIMDateTime pSampleInterval)
      throws IllegalArgumentException{
      if ( pSampleInterval == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
   }

   public CIMDateTime getSampleInterval(){
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
   }

   /**
    * Caption is stored as STRING_T; the only check is for null, so an empty string is accepted.
    */
   public void setCaption(String pCaption)
      throws IllegalArgumentException{
      if ( pCaption == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption(){
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   public void setDescription(String pDescription)
      throws IllegalArgumentException{
      if ( pDescription == null )
         throw new IllegalArgumentException();
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription(){
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

    /**
    * Optional method so stub only...
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {}

    /** There is a special processing need for handling WSManClient processing
     *  of this instance: the property values are converted to their CIM types.
     */
    private void typeConversion(CIMInstance pInstance){
        // Builds 24 replacement properties: 17 UINT32_T counters, 4 UINT64_T counters, two
        // absolute timestamps and one interval. A value is null wherever the helper found no
        // property or could not parse it, so a bad value becomes an empty property instead of
        // stopping construction.
        CIMProperty[] propList = { new CIMProperty(CPN_BURSTERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_BURSTERRORS)),
                             new CIMProperty(CPN_ACERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_ACERRORS)),
                             new CIMProperty(CPN_ABORTTRANSERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_ABORTTRANSERRORS)),
                             new CIMProperty(CPN_INTERNALERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_INTERNALERRORS)),
                             new CIMProperty(CPN_LOSTFRAMEERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LOSTFRAMEERRORS)),
                             new CIMProperty(CPN_RECEIVECONGESTIONS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_RECEIVECONGESTIONS)),
                             new CIMProperty(CPN_FRAMECOPIEDERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_FRAMECOPIEDERRORS)),
                             new CIMProperty(CPN_TOKENERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_TOKENERRORS)),
                             new CIMProperty(CPN_SOFTERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SOFTERRORS)),
                             new CIMProperty(CPN_HARDERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_HARDERRORS)),
                             new CIMProperty(CPN_SIGNALLOSSCOUNT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SIGNALLOSSCOUNT)),
                             new CIMProperty(CPN_TRANSMITTEDBEACONS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_TRANSMITTEDBEACONS)),
                             new CIMProperty(CPN_RECOVERYS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_RECOVERYS)),
                             new CIMProperty(CPN_LOBEWIRES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LOBEWIRES)),
                             new CIMProperty(CPN_REMOVES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_REMOVES)),
                             new CIMProperty(CPN_SINGLES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SINGLES)),
                             new CIMProperty(CPN_FREQUENCYERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_FREQUENCYERRORS)),
                             new CIMProperty(CPN_BYTESTRANSMITTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BYTESTRANSMITTED)),
                             new CIMProperty(CPN_BYTESRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BYTESRECEIVED)),
                             new CIMProperty(CPN_PACKETSTRANSMITTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PACKETSTRANSMITTED)),
                             new CIMProperty(CPN_PACKETSRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PACKETSRECEIVED)),
                             new CIMProperty(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
                             new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
                             new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))
        };
        //Derive a new CIMInstance from the original
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The key is rebuilt as a string property so that the derived object path carries
        // InstanceID as its only key.
        CIMProperty[] keyProps = {new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};

        //Derive a new CIMObjectPath from the orignal using the new property list
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the original
        // path but replaces its keys with keyProps; this path is the target that
        // resetSelectedStats later uses.
        CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );

        //Set the CIMInstance utilized for the conversion... old + derived + OP
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /** The following block of utility code extracts the value of a particular CIMProperty
     * from the provided CIMIstance and returns a type specific value.  Null is returned if
     * the CIMProperty cannot be located or the expected property value return type cannot be processed.
     */
    //....................................................................
    //           S T A R T   U T I L I T Y   S E C T I O N
    //....................................................................

    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
         // Each helper starts from null and returns null when the instance has no property with
         // the given name.
         UnsignedInteger32  propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that already has the wanted type is used as it is; only other values go
            // through the string parsing below.
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    // Any other value is assumed to be a string and parsed; for example "42"
                    // becomes an UnsignedInteger32 of 42. A non-string value or text that does not
                    // parse as an unsigned 32-bit number throws, the Throwable catch prints the
                    // stack trace, and null is returned.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // Null here means missing or unparsable, and the caller stores it in the derived property
        // anyway.
        return propertyValue;
    }

    /**
     * Same logic as the 32-bit helper but parses into UnsignedInteger64, so a string such as
     * "5000000000" succeeds here where the 32-bit parse would fail.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
         UnsignedInteger64  propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // A negative or non-numeric string throws in this constructor, the catch below
                    // prints it, and the method returns null.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Only casts, with no parsing; a non-string value throws ClassCastException, is caught and
     * printed, and null is returned.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
         String  propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A present property whose value is null also yields null here.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Parses the text as an absolute CIM datetime; a string that does not fit that form throws,
     * and the exception is printed, leaving null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
         CIMDateTimeAbsolute  propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                // getValue is called once for the type test and again for the cast, so both calls
                // read the same property value.
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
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
     * Same shape as the absolute helper but builds a CIMDateTimeInterval, the form typeConversion
     * uses only for SampleInterval.
     */
    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
         CIMDateTimeInterval  propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // The string must be in interval form; text that does not parse is caught
                    // below and the result stays null.
                    propertyValue = new CIMDateTimeInterval(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    // ....................................................................
    //  E N D   U T I L I T Y   S E C T I O N
    // ....................................................................


   public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics  )
      throws WBEMException{

      // Every failure inside, whether a WBEMException from invokeMethod or a ClassCastException
      // from the result cast, is replaced by a new WBEMException with code CIM_ERR_FAILED; the
      // original exception and its code are not carried over.
      try{
         //Variables used to call invokeMethod()
         Object obj = null;

         // The selected statistic names are sent as the only input argument. The output
         // argument array stays null, so no output arguments are collected.
         CIMArgument[] inParams = { new CIMArgument("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
         CIMArgument[] outParams = null;

         // The call targets the stored instance's object path, which under the WSMan path is the
         // derived one carrying only the InstanceID key.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"ResetSelectedStats",inParams, outParams );

         // The returned object is cast to UnsignedInteger32; a null result is returned as null,
         // and any other type ends in the CIM_ERR_FAILED exception below.
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t){
         // The new exception is built only from the code CIM_ERR_FAILED, so callers cannot tell a
         // failed invocation from an unexpected return type.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
}

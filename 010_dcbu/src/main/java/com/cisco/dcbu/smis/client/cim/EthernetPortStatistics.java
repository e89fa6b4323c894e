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
 * Client-side wrapper for one Ethernet port statistics instance. Each property has a typed getter
 * and a setter keyed by a CPN_ constant. The getters read straight from mCimInstance, so they
 * reflect whatever instance the constructor or typeConversion stored.
 */
public class EthernetPortStatistics extends CIMBase implements CIM_EthernetPortStatistics {

	private static final String   mClassVersion = "2.10.0";
	/**
	 * InstanceID is the only key property; typeConversion builds the object path from this same
	 * property.
	 */
	private static final String[] mKeys 		 = {"InstanceID"};
	
	// common
	private static final String CPN_PACKETSTRANSMITTED 			= "PacketsTransmitted";
	private static final String CPN_PACKETSRECEIVED    			= "PacketsReceived";
	private static final String CPN_SYMBOLERRORS       			= "SymbolErrors";
	private static final String CPN_ALIGNMENTERRORS    			= "AlignmentErrors";
	private static final String CPN_FCSERRORS          			= "FCSErrors";
	private static final String CPN_SINGLECOLLISIONFRAMES      	= "SingleCollisionFrames";	
	private static final String CPN_MULTIPLECOLLISIONFRAMES 	= "MultipleCollisionFrames";
	private static final String CPN_SQETESTERRORS             	= "SQETestErrors";	
	private static final String CPN_DEFERREDTRANSMISSIONS     	= "DeferredTransmissions";
	private static final String CPN_LATECOLLISIONS            	= "LateCollisions";
	private static final String CPN_EXCESSIVECOLLISIONS       	= "ExcessiveCollisions";
	private static final String CPN_INTERNALMACTRANSMITERRORS 	= "InternalMACTransmitErrors";
	private static final String CPN_INTERNALMACRECEIVEERRORS  	= "InternalMACReceiveErrors";
	private static final String CPN_CARRIERSENSEERRORS        	= "CarrierSenseErrors";
	private static final String CPN_FRAMETOOLONGS             	= "FrameTooLongs";	
	private static final String CPN_BYTESTRANSMITTED          	= "BytesTransmitted";
	private static final String CPN_BYTESRECEIVED              	= "BytesReceived";

	/**
	 * These names are used both to look up and to write properties, so each must equal the
	 * property name in the instance exactly.
	 */
	private static final String CPN_INSTANCEID 		= "InstanceID";
	private static final String CPN_ELEMENTNAME 	= "ElementName";
	private static final String CPN_STARTSTATISTICTIME 	= "StartStatisticTime";
	private static final String CPN_STATISTICTIME 		= "StatisticTime";
	private static final String CPN_SAMPLEINTERVAL 		= "SampleInterval";
	private static final String CPN_CAPTION 			= "Caption";
	private static final String CPN_DESCRIPTION			= "Description";

	
	/**
	 * The client type decides the path. A client whose toString contains "WSManClient" gets its
	 * instance converted to typed values; an instance from any other client is stored as it came.
	 */
	public EthernetPortStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
		// The superclass receives the raw instance first. Both branches below then set the
		// instance that the getters actually read.
		super(pWBEMClient, pCIMInstance);
		
        //Convert subclass instances retrieved by WSMan to Subclass
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        }
        else {
        	// No conversion happens here, so each getter's cast relies on the client having
        	// delivered typed values.
        	setCIMInstance(pCIMInstance);
        }
	}
	
	@Override
	public String getClassVersion(){
		return mClassVersion;
	}
	
	@Override
	public String[] getKeyPropertyNames(){
		return mKeys;
	}

    /**************************************PACKETSTRANSMITTED***********************************************/
	/**
	 * This method is used to set the Packetstransmitted for Ethernet port.
	 * 
	 * @param pPacketsTransmitted that needs to be set.
	 */
    @Override
    public void setPacketsTransmitted(UnsignedInteger64 pPacketsTransmitted) throws IllegalArgumentException {
        // Setters reject null with IllegalArgumentException, so no property can be cleared to null
        // through this class. Each setter passes the CIM type that matches its getter's cast,
        // UINT64_T for packet and byte counts.
        if (pPacketsTransmitted == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PACKETSTRANSMITTED, CIMDataType.UINT64_T, pPacketsTransmitted);
    }

	/**
	 * This method is used to get the Packetstransmitted of Ethernet port.
	 * 
	 * @return Packetstransmitted. 
	 */
    @Override
    public UnsignedInteger64 getPacketsTransmitted() {
        // The cast assumes the stored value is an UnsignedInteger64. On the WSMan path,
        // typeConversion makes it either that type or null.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PACKETSTRANSMITTED);
    }

    /**************************************PACKETSRECEIVED***********************************************/
	/**
	 * This method is used to set the Packetsreceived  for Ethernet port.
	 * 
	 * @param pPacketsReceived that needs to be set.
	 */
    @Override
    public void setPacketsReceived(UnsignedInteger64 pPacketsReceived) throws IllegalArgumentException {
        if (pPacketsReceived == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PACKETSRECEIVED, CIMDataType.UINT64_T, pPacketsReceived);
    }

	/**
	 * This method is used to get the Packetsreceived of Ethernet port.
	 * 
	 * @return Packetsreceived. 
	 */
    @Override
    public UnsignedInteger64 getPacketsReceived() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PACKETSRECEIVED);
    }

    /**************************************SYMBOLERRORS***********************************************/
	/**
	 * This method is used to set the Symbolerrors  for Ethernet port.
	 * 
	 * @param pSymbolErrors that needs to be set.
	 */
    @Override
    public void setSymbolErrors(UnsignedInteger32 pSymbolErrors) throws IllegalArgumentException {
        if (pSymbolErrors == null) {
            throw new IllegalArgumentException();
        }
        // All counters other than packets and bytes are 32-bit: the setter stores UINT32_T and the
        // getter casts to UnsignedInteger32, so the two widths cannot be mixed for one property.
        setPropertyValue(CPN_SYMBOLERRORS, CIMDataType.UINT32_T, pSymbolErrors);
    }

	/**
	 * This method is used to get the Symbolerrors of Ethernet port.
	 * 
	 * @return Symbolerrors. 
	 */
    @Override
    public UnsignedInteger32 getSymbolErrors() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_SYMBOLERRORS);
    }

    /**************************************ALIGNMENTERRORS***********************************************/
	/**
	 * This method is used to set the Alignmenterrors  for Ethernet port.
	 * 
	 * @param pAlignmentErrors that needs to be set.
	 */
    @Override
    public void setAlignmentErrors(UnsignedInteger32 pAlignmentErrors) throws IllegalArgumentException {
        if (pAlignmentErrors == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ALIGNMENTERRORS, CIMDataType.UINT32_T, pAlignmentErrors);
    }

	/**
	 * This method is used to get the Alignmenterrors of Ethernet port.
	 * 
	 * @return Alignmenterrors. 
	 */
    @Override
    public UnsignedInteger32 getAlignmentErrors() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ALIGNMENTERRORS);
    }

    /**************************************FCSERRORS***********************************************/
	/**
	 * This method is used to set the FCSerrors  for Ethernet port.
	 * 
	 * @param pFCSErrors that needs to be set.
	 */
    @Override
    public void setFCSErrors(UnsignedInteger32 pFCSErrors) throws IllegalArgumentException {
        if (pFCSErrors == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_FCSERRORS, CIMDataType.UINT32_T, pFCSErrors);
    }

	/**
	 * This method is used to get the FCSerrors of Ethernet port.
	 * 
	 * @return FCSerrors. 
	 */
    @Override
    public UnsignedInteger32 getFCSErrors() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FCSERRORS);
    }

    /**************************************SINGLECOLLISIONFRAMES***********************************************/
	/**
	 * This method is used to set the SingleCollisionframes  for Ethernet port.
	 * 
	 * @param pSingleCollisionFrames that needs to be set.
	 */
    @Override
    public void setSingleCollisionFrames(UnsignedInteger32 pSingleCollisionFrames) throws IllegalArgumentException {
        if (pSingleCollisionFrames == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SINGLECOLLISIONFRAMES, CIMDataType.UINT32_T, pSingleCollisionFrames);
    }

	/**
	 * This method is used to get the SingleCollisionframes of Ethernet port.
	 * 
	 * @return SingleCollisionframes. 
	 */
    @Override
    public UnsignedInteger32 getSingleCollisionFrames() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_SINGLECOLLISIONFRAMES);
    }

    /**************************************MULTIPLECOLLISIONFRAMES***********************************************/
	/**
	 * This method is used to set the MultipleCollisionFrames  for Ethernet port.
	 * 
	 * @param pMultipleCollisionFrames that needs to be set.
	 */
    @Override
    public void setMultipleCollisionFrames(UnsignedInteger32 pMultipleCollisionFrames) throws IllegalArgumentException {
        if (pMultipleCollisionFrames == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MULTIPLECOLLISIONFRAMES, CIMDataType.UINT32_T, pMultipleCollisionFrames);
    }

	/**
	 * This method is used to get the MultipleCollisionFrames of Ethernet port.
	 * 
	 * @return MultipleCollisionFrames. 
	 */
    @Override
    public UnsignedInteger32 getMultipleCollisionFrames() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MULTIPLECOLLISIONFRAMES);
    }

    /**************************************SQETESTERRORS***********************************************/
	/**
	 * This method is used to set the SQETestErrors  for Ethernet port.
	 * 
	 * @param pSQETestErrors that needs to be set.
	 */
    @Override
    public void setSQETestErrors(UnsignedInteger32 pSQETestErrors) throws IllegalArgumentException {
        if (pSQETestErrors == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SQETESTERRORS, CIMDataType.UINT32_T, pSQETestErrors);
    }

	/**
	 * This method is used to get the SQETestErrors of Ethernet port.
	 * 
	 * @return SQETestErrors. 
	 */
    @Override
    public UnsignedInteger32 getSQETestErrors() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_SQETESTERRORS);
    }

    /**************************************DEFERREDTRANSMISSIONS***********************************************/
	/**
	 * This method is used to set the DeferredTransmissions  for Ethernet port.
	 * 
	 * @param pDeferredTransmissions that needs to be set.
	 */
    @Override
    public void setDeferredTransmissions(UnsignedInteger32 pDeferredTransmissions) throws IllegalArgumentException {
        if (pDeferredTransmissions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEFERREDTRANSMISSIONS, CIMDataType.UINT32_T, pDeferredTransmissions);
    }

	/**
	 * This method is used to get the DeferredTransmissions of Ethernet port.
	 * 
	 * @return DeferredTransmissions. 
	 */
    @Override
    public UnsignedInteger32 getDeferredTransmissions() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_DEFERREDTRANSMISSIONS);
    }
    
    /**************************************LATECOLLISIONS***********************************************/
	/**
	 * This method is used to set the LateCollisions  for Ethernet port.
	 * 
	 * @param pLateCollisions that needs to be set.
	 */
    @Override
    public void setLateCollisions(UnsignedInteger32 pLateCollisions) throws IllegalArgumentException {
        if (pLateCollisions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LATECOLLISIONS, CIMDataType.UINT32_T, pLateCollisions);
    }

	/**
	 * This method is used to get the LateCollisions of Ethernet port.
	 * 
	 * @return LateCollisions. 
	 */
    @Override
    public UnsignedInteger32 getLateCollisions() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LATECOLLISIONS);
    }

    /**************************************EXCESSIVECOLLISIONS***********************************************/
	/**
	 * This method is used to set the ExcessiveCollisions  for Ethernet port.
	 * 
	 * @param pExcessiveCollisions that needs to be set.
	 */
    @Override
    public void setExcessiveCollisions(UnsignedInteger32 pExcessiveCollisions) throws IllegalArgumentException {
        if (pExcessiveCollisions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_EXCESSIVECOLLISIONS, CIMDataType.UINT32_T, pExcessiveCollisions);
    }

	/**
	 * This method is used to get the ExcessiveCollisions of Ethernet port.
	 * 
	 * @return ExcessiveCollisions. 
	 */
    @Override
    public UnsignedInteger32 getExcessiveCollisions() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_EXCESSIVECOLLISIONS);
    }

    /**************************************INTERNALMACTRANSMITERRORS***********************************************/
	/**
	 * This method is used to set the InternalMACTransmitErrors  for Ethernet port.
	 * 
	 * @param pInternalMACTransmitErrors that needs to be set.
	 */
    @Override
    public void setInternalMACTransmitErrors(UnsignedInteger32 pInternalMACTransmitErrors) throws IllegalArgumentException {
        if (pInternalMACTransmitErrors == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INTERNALMACTRANSMITERRORS, CIMDataType.UINT32_T, pInternalMACTransmitErrors);
    }

	/**
	 * This method is used to get the InternalMACTransmitErrors of Ethernet port.
	 * 
	 * @return InternalMACTransmitErrors. 
	 */
    @Override
    public UnsignedInteger32 getInternalMACTransmitErrors() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INTERNALMACTRANSMITERRORS);
    }
    
    /**************************************INTERNALMACRECEIVEERRORS***********************************************/
	/**
	 * This method is used to set the InternalMACReceiveErrors  for Ethernet port.
	 * 
	 * @param pInternalMACReceiveErrors that needs to be set.
	 */
    @Override
    public void setInternalMACReceiveErrors(UnsignedInteger32 pInternalMACReceiveErrors) throws IllegalArgumentException {
        if (pInternalMACReceiveErrors == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INTERNALMACRECEIVEERRORS, CIMDataType.UINT32_T, pInternalMACReceiveErrors);
    }

	/**
	 * This method is used to get the InternalMACReceiveErrors of Ethernet port.
	 * 
	 * @return InternalMACReceiveErrors. 
	 */
    @Override
    public UnsignedInteger32 getInternalMACReceiveErrors() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INTERNALMACRECEIVEERRORS);
    }

    
    /**************************************CARRIERSENSEERRORS***********************************************/
	/**
	 * This method is used to set the CarrierSenseErrors  for Ethernet port.
	 * 
	 * @param pCarrierSenseErrors that needs to be set.
	 */
    @Override
    public void setCarrierSenseErrors(UnsignedInteger32 pCarrierSenseErrors) throws IllegalArgumentException {
        if (pCarrierSenseErrors == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CARRIERSENSEERRORS, CIMDataType.UINT32_T, pCarrierSenseErrors);
    }

	/**
	 * This method is used to get the CarrierSenseErrors of Ethernet port.
	 * 
	 * @return CarrierSenseErrors. 
	 */
    @Override
    public UnsignedInteger32 getCarrierSenseErrors() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CARRIERSENSEERRORS);
    }

    /**************************************FRAMETOOLONGS***********************************************/
	/**
	 * This method is used to set the FrameTooLongs  for Ethernet port.
	 * 
	 * @param pFrameTooLongs that needs to be set.
	 */
    @Override
    public void setFrameTooLongs(UnsignedInteger32 pFrameTooLongs) throws IllegalArgumentException {
        if (pFrameTooLongs == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_FRAMETOOLONGS, CIMDataType.UINT32_T, pFrameTooLongs);
    }

	/**
	 * This method is used to get the FrameTooLongs of Ethernet port.
	 * 
	 * @return FrameTooLongs. 
	 */
    @Override
    public UnsignedInteger32 getFrameTooLongs() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FRAMETOOLONGS);
    }

    /**************************************BYTESTRANSMITTED***********************************************/
	/**
	 * This method is used to set the BytesTransmitted  for Ethernet port.
	 * 
	 * @param pBytesTransmitted that needs to be set.
	 */
    @Override
    public void setBytesTransmitted(UnsignedInteger64 pBytesTransmitted) throws IllegalArgumentException {
        if (pBytesTransmitted == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_BYTESTRANSMITTED, CIMDataType.UINT64_T, pBytesTransmitted);
    }

	/**
	 * This method is used to get the BytesTransmitted of Ethernet port.
	 * 
	 * @return BytesTransmitted. 
	 */
    @Override
    public UnsignedInteger64 getBytesTransmitted() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BYTESTRANSMITTED);
    }

    /**************************************BYTESRECEIVED***********************************************/
	/**
	 * This method is used to set the BytesReceived  for Ethernet port.
	 * 
	 * @param pBytesReceived that needs to be set.
	 */
    @Override
    public void setBytesReceived(UnsignedInteger64 pBytesReceived) throws IllegalArgumentException {
        if (pBytesReceived == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_BYTESRECEIVED, CIMDataType.UINT64_T, pBytesReceived);
    }

	/**
	 * This method is used to get the BytesReceived of Ethernet port.
	 * 
	 * @return BytesReceived. 
	 */
    @Override
    public UnsignedInteger64 getBytesReceived() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_BYTESRECEIVED);
    }
    
    /**************************************INSTANCEID***********************************************/
	/**
	 * This method is used to set the InstanceID  for Ethernet port.
	 * 
	 * @param pInstanceID that needs to be set.
	 */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

	/**
	 * This method is used to get the InstanceID of Ethernet port.
	 * 
	 * @return InstanceID. 
	 */
    @Override
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    /**************************************ELEMENTNAME***********************************************/
	/**
	 * This method is used to set the ElementName  for Ethernet port.
	 * 
	 * @param pElementName that needs to be set.
	 */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

	/**
	 * This method is used to get the ElementName of Ethernet port.
	 * 
	 * @return ElementName. 
	 */
    @Override
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    /**************************************STARTSTATISTICTIME***********************************************/
	/**
	 * This method is used to set the StartStatisticTime  for Ethernet port.
	 * 
	 * @param pStartStatisticTime that needs to be set.
	 */
    @Override
    public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
        if (pStartStatisticTime == null) {
            throw new IllegalArgumentException();
        }
        // The three time properties take any CIMDateTime and are stored as DATETIME_T. The getters
        // cast to CIMDateTime, which also covers the CIMDateTimeAbsolute and CIMDateTimeInterval
        // values produced by typeConversion.
        setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
    }

	/**
	 * This method is used to get the StartStatisticTime of Ethernet port.
	 * 
	 * @return StartStatisticTime. 
	 */
    @Override
    public CIMDateTime getStartStatisticTime() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
    }

    /**************************************STATISTICTIME***********************************************/
	/**
	 * This method is used to set the StatisticTime  for Ethernet port.
	 * 
	 * @param pStatisticTime that needs to be set.
	 */
    @Override
    public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
        if (pStatisticTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
    }

	/**
	 * This method is used to get the StatisticTime of Ethernet port.
	 * 
	 * @return StatisticTime. 
	 */
    @Override
    public CIMDateTime getStatisticTime() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
    }
    
    /**************************************SAMPLEINTERVAL***********************************************/
	/**
	 * This method is used to set the SampleInterval  for Ethernet port.
	 * 
	 * @param pSampleInterval that needs to be set.
	 */
    @Override
    public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
        if (pSampleInterval == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
    }

	/**
	 * This method is used to get the SampleInterval of Ethernet port.
	 * 
	 * @return SampleInterval. 
	 */
    @Override
    public CIMDateTime getSampleInterval() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
    }
    
    /**************************************CAPTION***********************************************/
	/**
	 * This method is used to set the Caption  for Ethernet port.
	 * 
	 * @param pCaption that needs to be set.
	 */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

	/**
	 * This method is used to get the Caption of Ethernet port.
	 * 
	 * @return Caption. 
	 */
    @Override
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    /**************************************DESCRIPTION***********************************************/
	/**
	 * This method is used to set the Description  for Ethernet port.
	 * 
	 * @param pDescription that needs to be set.
	 */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

	/**
	 * This method is used to get the Description of Ethernet port.
	 * 
	 * @return Description. 
	 */
    @Override
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        
    }
    
    /**
     * Rebuilds the instance so that every counter and time property carries the typed value the
     * getters cast to, not the string form a WSMan client may return. Only the properties listed
     * here are converted. InstanceID goes into the key path, and ElementName, Caption and
     * Description keep whatever form the source instance holds. A property missing from the
     * source, or one whose value cannot be converted, ends up with a null value, and construction
     * still completes.
     */
    private void typeConversion(CIMInstance pInstance) {
        //re-construct EthernetPortStatistics
        CIMProperty<?>[] propList = {
                new CIMProperty<UnsignedInteger64>(CPN_PACKETSTRANSMITTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PACKETSTRANSMITTED)),
                new CIMProperty<UnsignedInteger64>(CPN_PACKETSRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PACKETSRECEIVED)),
                new CIMProperty<UnsignedInteger32>(CPN_SYMBOLERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SYMBOLERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_ALIGNMENTERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_ALIGNMENTERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_FCSERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_FCSERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_SINGLECOLLISIONFRAMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SINGLECOLLISIONFRAMES)),
                new CIMProperty<UnsignedInteger32>(CPN_MULTIPLECOLLISIONFRAMES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MULTIPLECOLLISIONFRAMES)),
                new CIMProperty<UnsignedInteger32>(CPN_SQETESTERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SQETESTERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_DEFERREDTRANSMISSIONS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_DEFERREDTRANSMISSIONS)),
                new CIMProperty<UnsignedInteger32>(CPN_LATECOLLISIONS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LATECOLLISIONS)),
                new CIMProperty<UnsignedInteger32>(CPN_EXCESSIVECOLLISIONS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_EXCESSIVECOLLISIONS)),
                new CIMProperty<UnsignedInteger32>(CPN_INTERNALMACTRANSMITERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_INTERNALMACTRANSMITERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_INTERNALMACRECEIVEERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_INTERNALMACRECEIVEERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_CARRIERSENSEERRORS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CARRIERSENSEERRORS)),
                new CIMProperty<UnsignedInteger32>(CPN_FRAMETOOLONGS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_FRAMETOOLONGS)),
                new CIMProperty<UnsignedInteger64>(CPN_BYTESTRANSMITTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BYTESTRANSMITTED)),
                new CIMProperty<UnsignedInteger64>(CPN_BYTESRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_BYTESRECEIVED)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
                new CIMProperty<CIMDateTimeInterval>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))
        };
        // The typed properties are applied first. The object path is then replaced in a second
        // derivation of that result, so the final instance carries both changes.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The rebuilt path carries InstanceID as its only key, matching mKeys. If the source has
        // no InstanceID, the key value is null.
        CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path, so only the key list differs from it.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The result replaces the instance the superclass constructor stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
 
    }
    
    /**
     * Returns the property as UnsignedInteger64, accepting either a value already of that type or
     * a decimal string. It returns null when the property is absent. Any failure of the cast to
     * String or of the parse is caught, its stack trace printed, and null returned. For example
     * "1500" gives 1500, while "-1" or "abc" give null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else {
                try {
                    String strValue = ((String)property.getValue());
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch (Throwable th) {
                    // Printing instead of rethrowing keeps one bad property from aborting the
                    // whole rebuild in typeConversion; that property simply becomes null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * The rules match the 64-bit helper, but the range is narrower, 0 to 4294967295. "4294967295"
     * converts, while "4294967296" is out of range, so the caught exception yields null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else {
                try {
                    String strValue = ((String)property.getValue());
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the string value, or null when the property is absent. A value that is not a String
     * fails the cast, is printed and yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = ((String)property.getValue());
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts a CIMDateTimeAbsolute value or a string that the CIMDateTimeAbsolute constructor
     * parses. Anything else, including a string that does not parse, yields null after the stack
     * trace is printed.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else {
                try {
                    String strValue = ((String)property.getValue());
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeInterval propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeInterval) {
                propertyValue = (CIMDateTimeInterval)property.getValue();
            }
            else {
                try {
                    String strValue = ((String)property.getValue());
                    propertyValue = new CIMDateTimeInterval(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Invokes the extrinsic method ResetSelectedStats on this instance's object path and returns
     * its result as UnsignedInteger32. Callers see every failure as a WBEMException with
     * CIM_ERR_FAILED. That includes a WBEMException from the client and a result of another type
     * failing the cast.
     */
    @Override
    public UnsignedInteger32 resetSelectedStats(String [] pSelectedStatistics) throws WBEMException {
        try {
              CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
              CIMArgument<?>[] outParams = null;
              Object obj = null;
                
              // outParams is null, so the call collects no output parameters.
              obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                 "ResetSelectedStats",
                                 inParams, outParams);
              // A null result from the invocation passes the cast and is returned as null.
              return (UnsignedInteger32)obj;
        }
        catch (Throwable t) {
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);

      }
    }
}

/*
 * Wraps one CIM instance describing which block statistics counters an element reports, and
 * exposes each of its properties through typed get and set methods. The constructor hands the
 * instance to the base class, then either stores it unchanged or first rebuilds it through
 * typeConversion when the client is a WS-Man client. The rebuild turns textual property values
 * into CIM types (UINT16, UINT64, Boolean, String array) and replaces the object path's keys with
 * a single InstanceID key. Getters then read mCimInstance from the base class and cast the value.
 * Setters reject null and write through the base class's setPropertyValue.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Defines the attributes for the blocks statistics supported by an element.
 *         This is a class which represents the SNIA_BlockStatisticsManifest class.
 */
public class BlockStatisticsManifest extends CIMBase
   implements SNIA_BlockStatisticsManifest {
    
    //For versioning
    private static final String mClassVersion = "2.23.0";
    
    //For static Key property names
    private static final String[] mKeys = { "InstanceID" };
    
    //For Cim Property Names
    private static final String CPN_CSVSEQUENCE = "CSVSequence";
         /**
          * These names are the CIM property names used as lookup keys by the getters, the setters
          * and typeConversion. Renaming a constant's value changes which property every one of
          * those reads or writes.
          */
         private static final String CPN_ELEMENTTYPE = "ElementType";
         private static final String CPN_INCLUDEIOTIMECOUNTER = "IncludeIOTimeCounter";
         private static final String CPN_INCLUDEIDLETIMECOUNTER = "IncludeIdleTimeCounter";
         private static final String CPN_INCLUDEKBYTESREAD = "IncludeKBytesRead";
         private static final String CPN_INCLUDEKBYTESTRANSFERRED = "IncludeKBytesTransferred";
         private static final String CPN_INCLUDEKBYTESWRITTEN = "IncludeKBytesWritten";
         private static final String CPN_INCLUDEMAINTOP = "IncludeMaintOp";
         private static final String CPN_INCLUDEMAINTTIMECOUNTER = "IncludeMaintTimeCounter";
         private static final String CPN_INCLUDEREADHITIOTIMECOUNTER = "IncludeReadHitIOTimeCounter";
         private static final String CPN_INCLUDEREADHITIOS = "IncludeReadHitIOs";
         private static final String CPN_INCLUDEREADIOTIMECOUNTER = "IncludeReadIOTimeCounter";
         private static final String CPN_INCLUDEREADIOS = "IncludeReadIOs";
         private static final String CPN_INCLUDESTARTSTATISTICTIME = "IncludeStartStatisticTime";
         private static final String CPN_INCLUDESTATISTICTIME = "IncludeStatisticTime";
         private static final String CPN_INCLUDETOTALIOS = "IncludeTotalIOs";
         private static final String CPN_INCLUDEWRITEHITIOTIMECOUNTER = "IncludeWriteHitIOTimeCounter";
         private static final String CPN_INCLUDEWRITEHITIOS = "IncludeWriteHitIOs";
         private static final String CPN_INCLUDEWRITEIOTIMECOUNTER = "IncludeWriteIOTimeCounter";
         private static final String CPN_INCLUDEWRITEIOS = "IncludeWriteIOs";
         /**
          * InstanceID is also the single entry in mKeys, and typeConversion uses it as the only
          * key of the rebuilt object path.
          */
         private static final String CPN_INSTANCEID = "InstanceID";
         private static final String CPN_CAPTION = "Caption";
         private static final String CPN_DESCRIPTION = "Description";
         private static final String CPN_ELEMENTNAME = "ElementName";
         private static final String CPN_GENERATION = "Generation";
           

    /**
     * Both arguments are passed to the base constructor first. pWBEMClient is then dereferenced by
     * toString(), so a null client fails here with a NullPointerException.
     */
    public BlockStatisticsManifest(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected by a substring of the client's toString() text, not by its
        // type. Any client whose text contains "WSManClient" goes through typeConversion, and
        // every other client stores the instance exactly as received.
        if(pWBEMClient.toString().contains("WSManClient"))//WS-Man property values are converted to their CIM types
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);        
    }

    @Override
    public String getClassVersion()
    {
        // Returns the fixed version text held in mClassVersion, the same value for every instance.
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames()
    {
        // The key list has one name, InstanceID. It matches the single key property that
        // typeConversion puts into the rebuilt object path.
        return mKeys;
    }
    
    /**
     * Set method for property <b>CSVSequence</b>
     */
    @Override
    public void setCSVSequence( String[] pCSVSequence )
      throws IllegalArgumentException
    {     if(pCSVSequence==null){
            // Every setter in this class rejects null before writing anything. A property
            // therefore cannot be cleared to null through these methods, and a failed call leaves
            // the stored value untouched.
            throw new IllegalArgumentException();
        }  
        // The value is written with the STRING_ARRAY_T type, the same CIM type that typeConversion
        // gives CSVSequence, so both paths store a String[] for this property.
        setPropertyValue(CPN_CSVSEQUENCE, CIMDataType.STRING_ARRAY_T, pCSVSequence);
    }

    /**
     * Get method for property <b>CSVSequence</b>
     * @return CSVSequence
     */
    @Override
    public String[] getCSVSequence()
    {
        
        // The cast assumes the stored value is a String[]. When the property is absent,
        // getPropertyValue gives null and so does this getter. On the non-WS-Man path the value is
        // kept as the server sent it, so a value of another type would raise ClassCastException
        // here.
        return (String[]) mCimInstance.getPropertyValue(CPN_CSVSEQUENCE);
    }

    /**
     * Set method for property <b>ElementType</b>
     */
    @Override
    public void setElementType( UnsignedInteger16 pElementType )
      throws IllegalArgumentException
    {     if(pElementType==null){
            // The same null rule holds for the unsigned 16-bit value.
            throw new IllegalArgumentException();
        }  
        // Stored as UINT16_T, which matches the type typeConversion builds for ElementType from
        // WS-Man text.
        setPropertyValue(CPN_ELEMENTTYPE, CIMDataType.UINT16_T, pElementType);
    }

    /**
     * Get method for property <b>ElementType</b>
     * @return ElementType
     */
    @Override
    public UnsignedInteger16 getElementType()
    {
        
        // Returns null if ElementType is absent. After WS-Man conversion it is also null when the
        // text could not be parsed as an unsigned 16-bit number.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ELEMENTTYPE);
    }

    /**
     * Set method for property <b>IncludeIOTimeCounter</b>
     */
    @Override
    public void setIncludeIOTimeCounter( Boolean pIncludeIOTimeCounter )
      throws IllegalArgumentException
    {     if(pIncludeIOTimeCounter==null){
            throw new IllegalArgumentException();
        }  
        // All Include flags are written as BOOLEAN_T. This matches the Boolean properties that
        // typeConversion builds, so values set here and values converted there read back the same
        // way.
        setPropertyValue(CPN_INCLUDEIOTIMECOUNTER, CIMDataType.BOOLEAN_T, pIncludeIOTimeCounter);
    }

    /**
     * Get method for property <b>IncludeIOTimeCounter</b>
     * @return IncludeIOTimeCounter
     */
    @Override
    public Boolean getIncludeIOTimeCounter()
    {
        
        // After WS-Man conversion, a flag whose text was anything other than a case-insensitive
        // "true" reads back as false, and an absent or unconvertible flag reads back as null.
        // Callers must treat null separately from false.
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEIOTIMECOUNTER);
    }

    /**
     * Set method for property <b>IncludeIdleTimeCounter</b>
     */
    @Override
    public void setIncludeIdleTimeCounter( Boolean pIncludeIdleTimeCounter )
      throws IllegalArgumentException
    {     if(pIncludeIdleTimeCounter==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEIDLETIMECOUNTER, CIMDataType.BOOLEAN_T, pIncludeIdleTimeCounter);
    }

    /**
     * Get method for property <b>IncludeIdleTimeCounter</b>
     * @return IncludeIdleTimeCounter
     */
    @Override
    public Boolean getIncludeIdleTimeCounter()
    {
        
        // Like the other flag getters, this is a plain cast with no default. It does not turn a
        // missing flag into false.
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEIDLETIMECOUNTER);
    }

    /**
     * Set method for property <b>IncludeKBytesRead</b>
     */
    @Override
    public void setIncludeKBytesRead( Boolean pIncludeKBytesRead )
      throws IllegalArgumentException
    {     if(pIncludeKBytesRead==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEKBYTESREAD, CIMDataType.BOOLEAN_T, pIncludeKBytesRead);
    }

    /**
     * Get method for property <b>IncludeKBytesRead</b>
     * @return IncludeKBytesRead
     */
    @Override
    public Boolean getIncludeKBytesRead()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEKBYTESREAD);
    }

    /**
     * Set method for property <b>IncludeKBytesTransferred</b>
     */
    @Override
    public void setIncludeKBytesTransferred( Boolean pIncludeKBytesTransferred )
      throws IllegalArgumentException
    {     if(pIncludeKBytesTransferred==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEKBYTESTRANSFERRED, CIMDataType.BOOLEAN_T, pIncludeKBytesTransferred);
    }

    /**
     * Get method for property <b>IncludeKBytesTransferred</b>
     * @return IncludeKBytesTransferred
     */
    @Override
    public Boolean getIncludeKBytesTransferred()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEKBYTESTRANSFERRED);
    }

    /**
     * Set method for property <b>IncludeKBytesWritten</b>
     */
    @Override
    public void setIncludeKBytesWritten( Boolean pIncludeKBytesWritten )
      throws IllegalArgumentException
    {     if(pIncludeKBytesWritten==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEKBYTESWRITTEN, CIMDataType.BOOLEAN_T, pIncludeKBytesWritten);
    }

    /**
     * Get method for property <b>IncludeKBytesWritten</b>
     * @return IncludeKBytesWritten
     */
    @Override
    public Boolean getIncludeKBytesWritten()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEKBYTESWRITTEN);
    }

    /**
     * Set method for property <b>IncludeMaintOp</b>
     */
    @Override
    public void setIncludeMaintOp( Boolean pIncludeMaintOp )
      throws IllegalArgumentException
    {     if(pIncludeMaintOp==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEMAINTOP, CIMDataType.BOOLEAN_T, pIncludeMaintOp);
    }

    /**
     * Get method for property <b>IncludeMaintOp</b>
     * @return IncludeMaintOp
     */
    @Override
    public Boolean getIncludeMaintOp()
    {
        
        // The value comes from the instance held by the base class, so it reflects any earlier
        // setIncludeMaintOp call made on this object.
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEMAINTOP);
    }

    /**
     * Set method for property <b>IncludeMaintTimeCounter</b>
     */
    @Override
    public void setIncludeMaintTimeCounter( Boolean pIncludeMaintTimeCounter )
      throws IllegalArgumentException
    {     if(pIncludeMaintTimeCounter==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEMAINTTIMECOUNTER, CIMDataType.BOOLEAN_T, pIncludeMaintTimeCounter);
    }

    /**
     * Get method for property <b>IncludeMaintTimeCounter</b>
     * @return IncludeMaintTimeCounter
     */
    @Override
    public Boolean getIncludeMaintTimeCounter()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEMAINTTIMECOUNTER);
    }

    /**
     * Set method for property <b>IncludeReadHitIOTimeCounter</b>
     */
    @Override
    public void setIncludeReadHitIOTimeCounter( Boolean pIncludeReadHitIOTimeCounter )
      throws IllegalArgumentException
    {     if(pIncludeReadHitIOTimeCounter==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEREADHITIOTIMECOUNTER, CIMDataType.BOOLEAN_T, pIncludeReadHitIOTimeCounter);
    }

    /**
     * Get method for property <b>IncludeReadHitIOTimeCounter</b>
     * @return IncludeReadHitIOTimeCounter
     */
    @Override
    public Boolean getIncludeReadHitIOTimeCounter()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEREADHITIOTIMECOUNTER);
    }

    /**
     * Set method for property <b>IncludeReadHitIOs</b>
     */
    @Override
    public void setIncludeReadHitIOs( Boolean pIncludeReadHitIOs )
      throws IllegalArgumentException
    {     if(pIncludeReadHitIOs==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEREADHITIOS, CIMDataType.BOOLEAN_T, pIncludeReadHitIOs);
    }

    /**
     * Get method for property <b>IncludeReadHitIOs</b>
     * @return IncludeReadHitIOs
     */
    @Override
    public Boolean getIncludeReadHitIOs()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEREADHITIOS);
    }

    /**
     * Set method for property <b>IncludeReadIOTimeCounter</b>
     */
    @Override
    public void setIncludeReadIOTimeCounter( Boolean pIncludeReadIOTimeCounter )
      throws IllegalArgumentException
    {     if(pIncludeReadIOTimeCounter==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEREADIOTIMECOUNTER, CIMDataType.BOOLEAN_T, pIncludeReadIOTimeCounter);
    }

    /**
     * Get method for property <b>IncludeReadIOTimeCounter</b>
     * @return IncludeReadIOTimeCounter
     */
    @Override
    public Boolean getIncludeReadIOTimeCounter()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEREADIOTIMECOUNTER);
    }

    /**
     * Set method for property <b>IncludeReadIOs</b>
     */
    @Override
    public void setIncludeReadIOs( Boolean pIncludeReadIOs )
      throws IllegalArgumentException
    {     if(pIncludeReadIOs==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEREADIOS, CIMDataType.BOOLEAN_T, pIncludeReadIOs);
    }

    /**
     * Get method for property <b>IncludeReadIOs</b>
     * @return IncludeReadIOs
     */
    @Override
    public Boolean getIncludeReadIOs()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEREADIOS);
    }

    /**
     * Set method for property <b>IncludeStartStatisticTime</b>
     */
    @Override
    public void setIncludeStartStatisticTime( Boolean pIncludeStartStatisticTime )
      throws IllegalArgumentException
    {     if(pIncludeStartStatisticTime==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDESTARTSTATISTICTIME, CIMDataType.BOOLEAN_T, pIncludeStartStatisticTime);
    }

    /**
     * Get method for property <b>IncludeStartStatisticTime</b>
     * @return IncludeStartStatisticTime
     */
    @Override
    public Boolean getIncludeStartStatisticTime()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDESTARTSTATISTICTIME);
    }

    /**
     * Set method for property <b>IncludeStatisticTime</b>
     */
    @Override
    public void setIncludeStatisticTime( Boolean pIncludeStatisticTime )
      throws IllegalArgumentException
    {     if(pIncludeStatisticTime==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDESTATISTICTIME, CIMDataType.BOOLEAN_T, pIncludeStatisticTime);
    }

    /**
     * Get method for property <b>IncludeStatisticTime</b>
     * @return IncludeStatisticTime
     */
    @Override
    public Boolean getIncludeStatisticTime()
    {
        
        // Reads the flag converted in typeConversion. The flag's meaning is whatever the server
        // sent; nothing here derives it from other properties.
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDESTATISTICTIME);
    }

    /**
     * Set method for property <b>IncludeTotalIOs</b>
     */
    @Override
    public void setIncludeTotalIOs( Boolean pIncludeTotalIOs )
      throws IllegalArgumentException
    {     if(pIncludeTotalIOs==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDETOTALIOS, CIMDataType.BOOLEAN_T, pIncludeTotalIOs);
    }

    /**
     * Get method for property <b>IncludeTotalIOs</b>
     * @return IncludeTotalIOs
     */
    @Override
    public Boolean getIncludeTotalIOs()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDETOTALIOS);
    }

    /**
     * Set method for property <b>IncludeWriteHitIOTimeCounter</b>
     */
    @Override
    public void setIncludeWriteHitIOTimeCounter( Boolean pIncludeWriteHitIOTimeCounter )
      throws IllegalArgumentException
    {     if(pIncludeWriteHitIOTimeCounter==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEWRITEHITIOTIMECOUNTER, CIMDataType.BOOLEAN_T, pIncludeWriteHitIOTimeCounter);
    }

    /**
     * Get method for property <b>IncludeWriteHitIOTimeCounter</b>
     * @return IncludeWriteHitIOTimeCounter
     */
    @Override
    public Boolean getIncludeWriteHitIOTimeCounter()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEWRITEHITIOTIMECOUNTER);
    }

    /**
     * Set method for property <b>IncludeWriteHitIOs</b>
     */
    @Override
    public void setIncludeWriteHitIOs( Boolean pIncludeWriteHitIOs )
      throws IllegalArgumentException
    {     if(pIncludeWriteHitIOs==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEWRITEHITIOS, CIMDataType.BOOLEAN_T, pIncludeWriteHitIOs);
    }

    /**
     * Get method for property <b>IncludeWriteHitIOs</b>
     * @return IncludeWriteHitIOs
     */
    @Override
    public Boolean getIncludeWriteHitIOs()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEWRITEHITIOS);
    }

    /**
     * Set method for property <b>IncludeWriteIOTimeCounter</b>
     */
    @Override
    public void setIncludeWriteIOTimeCounter( Boolean pIncludeWriteIOTimeCounter )
      throws IllegalArgumentException
    {     if(pIncludeWriteIOTimeCounter==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEWRITEIOTIMECOUNTER, CIMDataType.BOOLEAN_T, pIncludeWriteIOTimeCounter);
    }

    /**
     * Get method for property <b>IncludeWriteIOTimeCounter</b>
     * @return IncludeWriteIOTimeCounter
     */
    @Override
    public Boolean getIncludeWriteIOTimeCounter()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEWRITEIOTIMECOUNTER);
    }

    /**
     * Set method for property <b>IncludeWriteIOs</b>
     */
    @Override
    public void setIncludeWriteIOs( Boolean pIncludeWriteIOs )
      throws IllegalArgumentException
    {     if(pIncludeWriteIOs==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_INCLUDEWRITEIOS, CIMDataType.BOOLEAN_T, pIncludeWriteIOs);
    }

    /**
     * Get method for property <b>IncludeWriteIOs</b>
     * @return IncludeWriteIOs
     */
    @Override
    public Boolean getIncludeWriteIOs()
    {
        
        return (Boolean) mCimInstance.getPropertyValue(CPN_INCLUDEWRITEIOS);
    }

    /**
     * Set method for property <b>InstanceID</b>
     */
    @Override
    public void setInstanceID( String pInstanceID )
      throws IllegalArgumentException
    {     if(pInstanceID==null){
            // InstanceID follows the same null rejection as the other setters, even though it is
            // the key property.
            throw new IllegalArgumentException();
        }  
        // Only the property value is written here. The object path's key is built separately in
        // typeConversion, from the value present at construction time.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get method for property <b>InstanceID</b>
     * @return InstanceID
     */
    @Override
    public String getInstanceID()
    {
        
        // The cast is to String, and typeConversion never retypes InstanceID's property value.
        // Only its copy in the object path is rebuilt from getStringValue.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set method for property <b>Caption</b>
     */
    @Override
    public void setCaption( String pCaption )
      throws IllegalArgumentException
    {     if(pCaption==null){
            throw new IllegalArgumentException();
        }  
        // Caption, Description and ElementName are not in typeConversion's list. Whatever value
        // and type the server supplied for them is kept as it was.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get method for property <b>Caption</b>
     * @return Caption
     */
    @Override
    public String getCaption()
    {
        
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set method for property <b>Description</b>
     */
    @Override
    public void setDescription( String pDescription )
      throws IllegalArgumentException
    {     if(pDescription==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get method for property <b>Description</b>
     * @return Description
     */
    @Override
    public String getDescription()
    {
        
        // Returns null when Description is absent from the instance.
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set method for property <b>ElementName</b>
     */
    @Override
    public void setElementName( String pElementName )
      throws IllegalArgumentException
    {     if(pElementName==null){
            throw new IllegalArgumentException();
        }  
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get method for property <b>ElementName</b>
     * @return ElementName
     */
    @Override
    public String getElementName()
    {
        
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Set method for property <b>Generation</b>
     */
    @Override
    public void setGeneration( UnsignedInteger64 pGeneration )
      throws IllegalArgumentException
    {     if(pGeneration==null){
            throw new IllegalArgumentException();
        }  
        // Generation is stored as UINT64_T, matching the unsigned 64-bit type typeConversion
        // builds from WS-Man text.
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }

    /**
     * Get method for property <b>Generation</b>
     * @return Generation
     */
    @Override
    public UnsignedInteger64 getGeneration()
    {
        
        // After WS-Man conversion this is null when the text was not a whole number in the
        // unsigned 64-bit range, for example "-5".
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
    }

    /**
     * Provider initialization hook; nothing needs to be initialized.
     */
    public void initialize( ProviderHandle pHandle )
      throws WBEMException
    {
    }
    /**
     * Rebuilds a WS-Man instance so its property values carry CIM types instead of text. It is
     * called from the constructor before any instance is stored, so every helper it uses reads
     * from pInstance and never from mCimInstance.
     */
    private void typeConversion(CIMInstance pInstance){
        // Each property to retype is paired with its CIM type and the converted value. A property
        // that is missing or fails to convert is still listed, with a null value. InstanceID,
        // Caption, Description and ElementName are not listed.
        CIMProperty<?>[] propList = new CIMProperty<?>[]{
            new CIMProperty<UnsignedInteger16> (BlockStatisticsManifest.CPN_ELEMENTTYPE, CIMDataType.UINT16_T,
                                                      this.getUnsignedInteger16Value(pInstance,BlockStatisticsManifest.CPN_ELEMENTTYPE)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEIOTIMECOUNTER)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEIDLETIMECOUNTER, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEIDLETIMECOUNTER)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEKBYTESREAD, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEKBYTESREAD)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEKBYTESTRANSFERRED, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEKBYTESTRANSFERRED)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEKBYTESWRITTEN, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEKBYTESWRITTEN)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEMAINTOP, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEMAINTOP)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEMAINTTIMECOUNTER, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEMAINTTIMECOUNTER)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEREADHITIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEREADHITIOTIMECOUNTER)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEREADHITIOS, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEREADHITIOS)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEREADIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEREADIOTIMECOUNTER)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEREADIOS, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEREADIOS)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDESTARTSTATISTICTIME, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDESTARTSTATISTICTIME)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDESTATISTICTIME, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDESTATISTICTIME)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDETOTALIOS, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDETOTALIOS)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEWRITEHITIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEWRITEHITIOTIMECOUNTER)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEWRITEHITIOS, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEWRITEHITIOS)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEWRITEIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEWRITEIOTIMECOUNTER)),
            new CIMProperty<Boolean> (BlockStatisticsManifest.CPN_INCLUDEWRITEIOS, CIMDataType.BOOLEAN_T,
                                                      this.getBooleanValue(pInstance,BlockStatisticsManifest.CPN_INCLUDEWRITEIOS)),
                        new CIMProperty<UnsignedInteger64> (BlockStatisticsManifest.CPN_GENERATION, CIMDataType.UINT64_T,
                                                      this.getUnsignedInteger64Value(pInstance,BlockStatisticsManifest.CPN_GENERATION)),        
                        new CIMProperty<String[]>(CPN_CSVSEQUENCE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CSVSEQUENCE)),
        };
        // deriveInstance builds a new instance in which the listed properties are added or replace
        // those of the same name. Properties not in the list are carried over as they were.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The key array holds only InstanceID, read as a String from the original instance. The
        // rebuilt path's keys come only from this array, not from the old path's keys.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
            new CIMProperty<String> (BlockStatisticsManifest.CPN_INSTANCEID, CIMDataType.STRING_T,
                                                      this.getStringValue(pInstance,BlockStatisticsManifest.CPN_INSTANCEID)),
        } ;
        // The original path supplies scheme, host, port, namespace, class name and XML schema name
        // unchanged. Only the key set is replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op
                                                             .getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is applied to the instance that already has the retyped properties, so the
        // stored result carries both the converted values and the new key.
        CIMInstance derivedInst = tempInst.deriveInstance(derivedOP);
        // This is the only place the converted instance is stored. Before this line, mCimInstance
        // holds whatever the base constructor set.
        setCIMInstance(derivedInst);
    }
    /**
     * Returns the property as an UnsignedInteger16, or null if it is absent or cannot be
     * converted. The only text form accepted is one that the UnsignedInteger16 constructor parses
     * into the range 0 to 65535.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( final CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        // A missing property skips every conversion step and returns null, with nothing printed.
        if (null != property)
        {
            // A value that is already typed, as on non-WS-Man instances, is returned as is with no
            // parsing.
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    // Any non-String value, such as an integer wrapper, fails this cast with
                    // ClassCastException. That exception is caught below, so the result stays
                    // null.
                    String strValue = (String)property.getValue();
                    // Text is parsed by the UnsignedInteger16 constructor. For example, "65535"
                    // gives 65535, while "65536" or "abc" throws NumberFormatException, which
                    // leaves null.
                    propertyValue =new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    // Failures are only printed and never rethrown, so one bad property does not
                    // stop the rest of the conversion. The caller sees null for that property.
                    th.printStackTrace();
                }
            }
        }
        // Null here becomes a null-valued UINT16 property in typeConversion's list, and not a
        // missing one.
        return propertyValue;
    }        
    
    /**
     * Returns null only when the property is missing, its value is null, or it is neither a Boolean
     * nor a String. A String is parsed by the Boolean constructor's rules.
     */
    private Boolean getBooleanValue( CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A null property value is not a Boolean, so it reaches the String branch below.
            if (property.getValue() instanceof Boolean )
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // new Boolean(String) gives true only for "true" in any letter case. "yes", "1"
                    // and "" all give false, while a present property with a null value reads back
                    // as null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                    // A value that is neither Boolean nor String fails the cast, is caught and
                    // printed, and null is returned.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Reads a property as a String with no conversion. The result is null if the property is
     * absent or its value is not a String.
     */
    private String getStringValue(CIMInstance pInstance,String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                // A null value passes the cast and is returned as null. A value of another type,
                // such as a number, throws ClassCastException here.
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
                // As in the other helpers, a failed read is printed and swallowed. In
                // typeConversion that yields a null InstanceID key in the rebuilt path.
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    /**
     * This is the 64-bit counterpart of getUnsignedInteger16Value, with the range 0 to
     * 18446744073709551615. It returns null when the property is absent or cannot be converted.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,String pPropName)    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A value already typed as UnsignedInteger64 is returned unchanged.
            if (property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // Text is parsed by the UnsignedInteger64 constructor. For example,
                    // "18446744073709551615" gives the maximum, while "18446744073709551616" or
                    // "-1" throws NumberFormatException and leaves null.
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch (Throwable th)
                {
                    // The failure is only printed. In typeConversion, Generation then gets a null
                    // UINT64 value.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}

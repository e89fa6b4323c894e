package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <b>CIM_LogEntry</b> is a generic class which, when instantiated in conjunction with
 * CIM_Log and CIM_LogRecord, allows recording unstructured information in a Log.  It also
 * defines a set of base properties for all Log entries.
 * <p>
 * Specifically, CIM_LogRecord can be used to encapsulate:
 * <br>&nbsp; &#149; The information about the Log in which the entry is placed.
 * <br>&nbsp; &#149; The format and occurrence time of the entry.
 * <br>&nbsp; &#149; The Locale information for the data.
 * <br>&nbsp; &#149; Various text strings that represent the content (or a
 *     part of) the entry.
 * <p>
 * A base requirement of an entry instantiation is the availability of a timestamp.
 * It must be filled at the time of generation.
 * <p>
 * The Formatted and Data properties are kept separate because separate processing
 * (eg. localization or internationalization) may be done on the Formatted string, which
 * may be generated based on data extracted from the Data property, other information
 * already in the Entry (such as a Locale) , and other external sources.
 * <p>
 * The key property for LogEntry is InstanceID.  The InstanceID can be generated in the
 * same manner as RecordID (if it is implemented), without the restriction of
 * interoperability.  Individual implementations may generate InstanceID in a different manner.
 * <p>
 * LogEntry is defined to represent a record of active and historical information.
 * If a log entry exists for some purpose other than this, it should be modeled as an
 * extrinsic (this may be done by subclassing).
 */
public class LogEntry extends CIMBase implements CIM_LogEntry
{
    private static final String mClassVersion = "2.19.0";
    /**
     * InstanceID is the only key. typeConversion builds the object path from this same single
     * property, so the two must change together.
     */
    private static final String[] mKeys = { "InstanceID" };

    /**
     * Create a new instance with a reference to the <tt>WBEMClient</tt>
     * and the <tt>CIMInstance</tt>.
     */
    public LogEntry(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Java requires the base constructor to run first. Both branches below end in
        // setCIMInstance, so the instance held afterwards is always the one chosen here.
        super(pWBEMClient, pCIMInstance);

        // Only a client whose string form contains "WSManClient" gets its instance converted; any
        // other client's instance is kept as received. The conversion replaces the string form of
        // CreationTimeStamp with a typed CIMDateTimeAbsolute and rebuilds the object path, so the
        // getters' casts hold afterwards.
        if ( pWBEMClient.toString().contains("WSManClient") ) {
            typeConversion( pCIMInstance );
        }
        else {
            // No conversion happens on this branch, so each getter's cast relies on the received
            // values already having their CIM types.
            setCIMInstance( pCIMInstance );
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
        return mKeys;
    }

    /**
     * Set the value of the property <b>InstanceID</b>.
     * InstanceID is a globally unique id for the instance of this class.  If it is
     * implemented using a CIM compliant Namespace id mechanism, then specific formatting
     * rules detailed in section 5.2 must be followed.  Otherwise it should be derived
     * from a mechanism that guarantees uniqueness.  Following is one method of generating
     * unique ids:  <orgid>:<localid>, where <orgid> is a unique namespace ID (such as a
     * company name), and <localid> is implementation specific.
     * <p>
     * This property is KEY of this class.
     *
     * @throws IllegalArgumentException
     *            if pInstanceID is null.
     * @param pInstanceID the value to assign to property <b>InstanceID</b>.
     */
    @Override
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        // Null is refused here and in every setter of this class, so a property can be set through
        // them but never cleared.
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        // Stored as STRING_T. Only the instance property changes here; the object path built in
        // typeConversion is not touched.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get the value of the property <b>InstanceID</b>.
     * InstanceID is a globally unique id for the instance of this class. If it is
     * implemented using a CIM compliant Namespace id mechanism, then specific formatting
     * rules detailed in section 5.2 must be followed.  Otherwise it should be derived
     * from a mechanism that guarantees uniqueness.  Following is one method of generating
     * unique ids:  <orgid>:<localid>, where <orgid> is a unique namespace ID (such as a
     * company name), and <localid> is implementation specific.
     * <p>
     * This property is KEY of this class.
     *
     * @return the value of property <b>InstanceID</b>.
     */
    @Override
    public String getInstanceID()
    {
        // The cast is checked only at run time, so a stored value of another type raises
        // ClassCastException here. The same holds for every getter of this class.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the value of the property <b>LogInstanceID</b>.
     * LogInstanceID is a generic mechanism representing a reference to the
     * instance of the CIM_Log this entry is part of. It is within the scope
     * of the naming context of InstanceID (for this class). If it is implemented
     * using a CIM compliant Namespace id mechanism, then specific formatting rules
     * detailed in section 5.2 must be followed. Otherwise it should be derived from
     * a mechanism that guarantees uniqueness. (see InstanceID for information on
     * generation of a unique id.)
     *
     * @throws IllegalArgumentException
     *            if pLogInstanceID is null.
     * @param pLogInstanceID the value to assign to property <b>LogInstanceID</b>.
     */
    @Override
    public void setLogInstanceID(String pLogInstanceID)
        throws IllegalArgumentException
    {
        if (pLogInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LOGINSTANCEID, CIMDataType.STRING_T, pLogInstanceID);
    }

    /**
     * Get the value of the property <b>LogInstanceID</b>.
     * LogInstanceID is a generic mechanism representing a reference to the
     * instance of the CIM_Log this entry is part of. It is within the scope
     * of the naming context of InstanceID (for this class). If it is implemented
     * using a CIM compliant Namespace id mechanism, then specific formatting rules
     * detailed in section 5.2 must be followed. Otherwise it should be derived from
     * a mechanism that guarantees uniqueness. (see InstanceID for information on
     * generation of a unique id.)
     *
     * @return the value of property <b>LogInstanceID</b>.
     */
    @Override
    public String getLogInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_LOGINSTANCEID);
    }

    /**
     * Set the value of the property <b>LogName</b>.
     * The LogName property is the name used to identify the CIM_Log object this
     * entry is a part of.
     *
     * @throws IllegalArgumentException
     *            if pLogName is null.
     * @param pLogName the value to assign to property <b>LogName</b>.
     */
    @Override
    public void setLogName(String pLogName)
        throws IllegalArgumentException
    {
        if (pLogName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LOGNAME, CIMDataType.STRING_T, pLogName);
    }

    /**
     * Get the value of the property <b>LogName</b>.
     * The LogName property is the name used to identify the CIM_Log object this
     * entry is a part of.
     *
     * @return the value of property <b>LogName</b>.
     */
    @Override
    public String getLogName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_LOGNAME);
    }

    /**
     * Set the value of the property <b>RecordID</b>.
     * The RecordID property is a key used for records within the Log. If it is
     * implemented using any sort of numerical identifier, it should have an
     * initial value near "0", and should be an incrementing value.
     *
     * @throws IllegalArgumentException
     *            if pRecordID is null.
     * @param pRecordID the value to assign to property <b>RecordID</b>.
     */
    @Override
    public void setRecordID(String pRecordID)
        throws IllegalArgumentException
    {
        if (pRecordID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_RECORDID, CIMDataType.STRING_T, pRecordID);
    }

    /**
     * Get the value of the property <b>RecordID</b>.
     * The RecordID property is a key used for records within the Log. If it is
     * implemented using any sort of numerical identifier, it should have an
     * initial value near "0", and should be an incrementing value.
     *
     * @return the value of property <b>RecordID</b>.
     */
    @Override
    public String getRecordID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_RECORDID);
    }

    /**
     * Set the value of the property <b>CreationTimeStamp</b>.
     * This property is used as the timestamp for the creation of the log entry.
     *
     * @throws IllegalArgumentException
     *            if pCreationTimeStamp is null.
     * @param pCreationTimeStamp the value to assign to property <b>CreationTimeStamp</b>.
     */
    @Override
    public void setCreationTimeStamp(CIMDateTime pCreationTimeStamp)
        throws IllegalArgumentException
    {
        if (pCreationTimeStamp == null)
        {
            throw new IllegalArgumentException();
        }

        // Stored as DATETIME_T. Any CIMDateTime is accepted here, interval values included,
        // whereas typeConversion keeps only absolute ones.
        setPropertyValue(CPN_CREATIONTIMESTAMP, CIMDataType.DATETIME_T, pCreationTimeStamp);
    }

    /**
     * Get the value of the property <b>CreationTimeStamp</b>.
     * This property is used as the timestamp for the creation of the log entry.
     *
     * @return the value of property <b>CreationTimeStamp</b>.
     */
    @Override
    public CIMDateTime getCreationTimeStamp()
    {
        // After conversion this is a CIMDateTimeAbsolute or null. Without conversion it is
        // whatever the received instance held, and a value that is not a CIMDateTime fails the
        // cast.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_CREATIONTIMESTAMP);
    }

    /**
     * Set the value of the property <b>RecordFormat</b>.
     * This property describes the format of the Formatted and Data properties.
     *
     * @throws IllegalArgumentException
     *            if pRecordFormat is null.
     * @param pRecordFormat the value to assign to property <b>RecordFormat</b>.
     */
    @Override
    public void setRecordFormat(String pRecordFormat)
        throws IllegalArgumentException
    {
        if (pRecordFormat == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_RECORDFORMAT, CIMDataType.STRING_T, pRecordFormat);
    }

    /**
     * Get the value of the property <b>RecordFormat</b>.
     * This property describes the format of the Formatted and Data properties.
     *
     * @return the value of property <b>RecordFormat</b>.
     */
    @Override
    public String getRecordFormat()
    {
        return (String)mCimInstance.getPropertyValue(CPN_RECORDFORMAT);
    }

    /**
     * Set the value of the property <b>RecordData</b>.
     * RecordData can be used to represent any additional information about the
     * Log entry that cannot be represented using the Formatted String (eg, binary
     * data). If this data is of an array format, it should be seriously considered
     * to make use of CIM_RecordInLog (allowing use of the Strings property). Data
     * can also be included in another format, to support easier parsing by
     * clients (but this is not required).
     *
     * @throws IllegalArgumentException
     *            if pRecordData is null.
     * @param pRecordData the value to assign to property <b>RecordData</b>.
     */
    @Override
    public void setRecordData(String pRecordData)
        throws IllegalArgumentException
    {
        if (pRecordData == null)
        {
            throw new IllegalArgumentException();
        }

        // RecordData is stored as a plain STRING_T value, so binary content has to be passed
        // already encoded as text.
        setPropertyValue(CPN_RECORDDATA, CIMDataType.STRING_T, pRecordData);
    }

    /**
     * Get the value of the property <b>RecordData</b>.
     * RecordData can be used to represent any additional information about the
     * Log entry that cannot be represented using the Formatted String (eg, binary
     * data). If this data is of an array format, it should be seriously considered
     * to make use of CIM_RecordInLog (allowing use of the Strings property). Data
     * can also be included in another format, to support easier parsing by
     * clients (but this is not required).
     *
     * @return the value of property <b>RecordData</b>.
     */
    @Override
    public String getRecordData()
    {
        return (String)mCimInstance.getPropertyValue(CPN_RECORDDATA);
    }

    /**
     * Set the value of the property <b>Locale</b>.
     * This property represents the Locale codeset which was in place at the time of
     * creation of this record entry. It should be filled in whenever possible,
     * but may not be available in all implementations.
     *
     * @throws IllegalArgumentException
     *            if pLocale is null.
     * @param pLocale the value to assign to property <b>Locale</b>.
     */
    @Override
    public void setLocale(String pLocale)
        throws IllegalArgumentException
    {
        if (pLocale == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LOCALE, CIMDataType.STRING_T, pLocale);
    }

    /**
     * Get the value of the property <b>Locale</b>.
     * This property represents the Locale codeset which was in place at the time of
     * creation of this record entry. It should be filled in whenever possible,
     * but may not be available in all implementations.
     *
     * @return the value of property <b>Locale</b>.
     */
    @Override
    public String getLocale()
    {
        return (String)mCimInstance.getPropertyValue(CPN_LOCALE);
    }

    /**
     * Set the value of the property <b>Caption</b>.
     * The Caption property is a short textual description (one- line string) of the
     * object.
     *
     * @throws IllegalArgumentException
     *            if pCaption is null.
     * @param pCaption the value to assign to property <b>Caption</b>.
     */
    @Override
    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get the value of the property <b>Caption</b>.
     * The Caption property is a short textual description (one- line string) of the
     * object.
     *
     * @return the value of property <b>Caption</b>.
     */
    @Override
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the value of the property <b>Description</b>.
     * The Description property provides a textual description of the object.
     *
     * @throws IllegalArgumentException
     *            if pDescription is null.
     * @param pDescription the value to assign to property <b>Description</b>.
     */
    @Override
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get the value of the property <b>Description</b>.
     * The Description property provides a textual description of the object.
     *
     * @return the value of property <b>Description</b>.
     */
    @Override
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the value of the property <b>ElementName</b>.
     * A user-friendly name for the object.  This property allows each instance to
     * define a user-friendly name in addition to its key properties, identity data, and
     * description information.
     * <p>
     * Note that the Name property of ManagedSystemElement is also defined as a
     * user-friendly name.  But, ManagedSystemElement does not allow it to be
     * specified.  This probably comes from the fact that Name is Key and has a
     * maximum size of 256 characters.
     * <p>
     * Note that the use of a user-friendly name in this case, is for "create"
     * oriented use cases.  The Name property (from ManagedSystemElement) should be
     * used for "inventory" oriented use cases.
     * <p>
     * Since ElementName is intended as a user-friendly name, Clients should always be
     * prepared to accept any characters, in any combination.
     *
     * @throws IllegalArgumentException
     *            if pElementName is null.
     * @param pElementName the value to assign to property <b>ElementName</b>.
     */
    @Override
    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get the value of the property <b>ElementName</b>.
     * A user-friendly name for the object.  This property allows each instance to
     * define a user-friendly name in addition to its key properties, identity data, and
     * description information.
     * <p>
     * Note that the Name property of ManagedSystemElement is also defined as a
     * user-friendly name.  But, ManagedSystemElement does not allow it to be
     * specified.  This probably comes from the fact that Name is Key and has a
     * maximum size of 256 characters.
     * <p>
     * Note that the use of a user-friendly name in this case, is for "create"
     * oriented use cases.  The Name property (from ManagedSystemElement) should be
     * used for "inventory" oriented use cases.
     * <p>
     * Since ElementName is intended as a user-friendly name, Clients should always be
     * prepared to accept any characters, in any combination.
     *
     * @return the value of property <b>ElementName</b>.
     */
    @Override
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    //////////////
    // Property names
    //////////////

    private static final String CPN_INSTANCEID  = "InstanceID";
    private static final String CPN_LOGINSTANCEID  = "LogInstanceID";
    private static final String CPN_LOGNAME  = "LogName";
    private static final String CPN_RECORDID  = "RecordID";
    private static final String CPN_CREATIONTIMESTAMP  = "CreationTimeStamp";
    private static final String CPN_RECORDFORMAT  = "RecordFormat";
    private static final String CPN_RECORDDATA  = "RecordData";
    private static final String CPN_LOCALE  = "Locale";
    private static final String CPN_CAPTION  = "Caption";
    private static final String CPN_DESCRIPTION  = "Description";
    private static final String CPN_ELEMENTNAME  = "ElementName";

    //////////////
    // LogEntry - utilities
    //////////////

    /**
     * Does nothing; no initialization is needed.
     */
    public void initialize( ProviderHandle p ) throws WBEMException
    {
    }

    ///////////////
    ///WSMAN IMPLEMENTATION
    ///////////////
    private void typeConversion( CIMInstance instance ) {
        // Only CreationTimeStamp needs a type change; the other properties read by the getters are
        // strings and stay as received. When the helper cannot produce a value, the property is
        // still built, with a null value.
        CIMProperty<?>[] propList = new CIMProperty[]{
        new CIMProperty<CIMDateTime>(CPN_CREATIONTIMESTAMP,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(instance,CPN_CREATIONTIMESTAMP))
        };
        // deriveInstance returns a new instance and leaves the argument as it was. The path on
        // tempInst is replaced below.
        javax.cim.CIMInstance tempInst = instance.deriveInstance( propList );
        ////START DERIVE OBJECTPATH
        CIMProperty<?>[] keyProps = new CIMProperty[]{
        new CIMProperty<String>(CPN_INSTANCEID,CIMDataType.STRING_T,getStringValue(instance,CPN_INSTANCEID)),
        };
        // The rebuilt path keeps the scheme, host, port, namespace, class name and XML schema name
        // of the received path. Its key is taken from the instance's InstanceID property rather
        // than from that path. If InstanceID is missing or not a String, the key carries a null
        // value.
        CIMObjectPath op = instance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        // The path is attached last, so the stored instance carries both the converted timestamp
        // and the rebuilt key.
        setCIMInstance( tempInst.deriveInstance(derivedOP) );
    }

    /**
     * Returns null when the property is missing, its value is null, or the value is not a String.
     * A failed cast is caught and printed, so the constructor never fails on a wrongly typed key.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName ) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if ( null != property ) {
            try {
                propertyValue = (String)property.getValue();
            }
            catch( Throwable t ) {
                t.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts either an existing CIMDateTimeAbsolute or its string form. A CIMDateTimeInterval is
     * neither, so the String cast fails and null is returned; an interval timestamp therefore
     * comes out of conversion as null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName ) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty( pPropName );
        if ( null != property ) {
            if ( ( property.getValue() instanceof CIMDateTimeAbsolute ) ) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else {
                // A null value also lands here, because casting null succeeds and the parse then
                // receives null. Any Throwable from the cast or the parse is caught and printed,
                // not rethrown, so construction goes on with a null result.
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch( Throwable t ) {
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}

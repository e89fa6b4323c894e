package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps a CIM_RecordForLog instance. All of its properties are strings, and the class defines no
 * key property names of its own.
 */
public class RecordForLog 
	extends
		CIMBase
	implements
		CIM_RecordForLog
{
    private final static String mClassVersion = "2.9.0";
    private final static String CPN_RECORDFORMAT = "RecordFormat";
    private final static String CPN_RECORDDATA = "RecordData";
    private final static String CPN_LOCALE = "Locale";
    private final static String CPN_INSTANCEID = "InstanceID";
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";
    private final static String CPN_ELEMENTNAME = "ElementName";

/**
 * RecordForLog constructor.
 * @param Supplied WBEM client use to access CIM server.
 * @param Supplied instance of CIM_RecordForLog.
 */
public RecordForLog(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
{
	super(pWBEMClient, pCIMInstance);
    // Even for a WS-Man client nothing is converted, but typeConversion still replaces the object
    // path.
    if (pWBEMClient.toString().contains("WSManClient")) {
    	typeConversion(pCIMInstance);
    } else
    	setCIMInstance(pCIMInstance);
}

/**
 * Gets class version.
 * @return The class version.
 */
public String getClassVersion()
{
    return mClassVersion;
}

/**
 * Sets RecordFormat property.
 * @param The new value.
 */
public void setRecordFormat(String pRecordFormat)
	throws
		IllegalArgumentException
{
    // Every setter here rejects null with IllegalArgumentException before writing, so a property
    // cannot be cleared through it.
    if (pRecordFormat == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_RECORDFORMAT, CIMDataType.STRING_T, pRecordFormat);
}

/**
 * Gets RecordFormat property.
 * @return The property value.
 */
public String getRecordFormat()
{
    // The cast assumes a String value. Returns null when the property is absent.
    return (String)mCimInstance.getPropertyValue(CPN_RECORDFORMAT);
}

/**
 * Sets RecordData property.
 * @param The new value.
 */
public void setRecordData(String pRecordData)
	throws
		IllegalArgumentException
{
    if (pRecordData == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_RECORDDATA, CIMDataType.STRING_T, pRecordData);
}

/**
 * Gets RecordData property.
 * @return The property value.
 */
public String getRecordData()
{
    return (String)mCimInstance.getPropertyValue(CPN_RECORDDATA);
}

/**
 * Sets Locale property.
 * @param The new value.
 */
public void setLocale(String pLocale)
	throws
		IllegalArgumentException
{
    if (pLocale == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_LOCALE, CIMDataType.STRING_T, pLocale);
}

/**
 * Gets Locale property.
 * @return The property value.
 */
public String getLocale()
{
    return (String)mCimInstance.getPropertyValue(CPN_LOCALE);
}

/**
 * Sets InstanceID property.
 * @param The new value.
 */
public void setInstanceID(String pInstanceID)
	throws
		IllegalArgumentException
{
    if (pInstanceID == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
}

/**
 * Gets InstanceID property.
 * @return The property value.
 */
public String getInstanceID()
{
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
}

/**
 * Sets Caption property.
 * @param The new value.
 */
public void setCaption(String pCaption)
	throws
		IllegalArgumentException
{
    if (pCaption == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
}

/**
 * Gets Caption property.
 * @return The property value.
 */
public String getCaption()
{
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
}

/**
 * Sets Description property.
 * @param The new value.
 */
public void setDescription(String pDescription)
	throws
		IllegalArgumentException
{
    if (pDescription == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
}

/**
 * Gets Description property.
 * @return The property value.
 */
public String getDescription()
{
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
}

/**
 * Sets ElementName property.
 * @param The new value.
 */
public void setElementName(String pElementName)
	throws
		IllegalArgumentException
{
    if (pElementName == null)
    {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
}

/**
 * Gets ElementName property.
 * @return The property value.
 */
public String getElementName()
{
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
}


/**
 * Initializes provider after it has been loaded but before it is used.
 * @param Reference to provider handle.
 */
public void initialize(ProviderHandle pHandle)
	throws
		WBEMException
{
}

//---------------------------------------------------------------------------
// FOR internal use NOT part of public API
//---------------------------------------------------------------------------
private void typeConversion(CIMInstance pInstance)
{
	// All properties are strings, so none need conversion, and the empty list leaves every
	// property as received.
	CIMProperty <?> propList[] = new CIMProperty<?>[] {
		};

	CIMInstance tempInst = pInstance.deriveInstance(propList);

	// With no entries here, the rebuilt object path carries no key bindings. Any keys on the
	// incoming path are dropped.
	CIMProperty <?> keyProps[] = new CIMProperty<?>[] {
		};

	CIMObjectPath op = pInstance.getObjectPath();
	// Scheme, host, port, namespace, class name and schema name are copied from the incoming path.
	CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(),
			op.getHost(),
			op.getPort(),
			op.getNamespace(),
			op.getObjectName(),
			keyProps,
			op.getXmlSchemaName());

	// The stored instance has the original properties but the keyless path built above.
	setCIMInstance(tempInst.deriveInstance(derivedOP));
}
}

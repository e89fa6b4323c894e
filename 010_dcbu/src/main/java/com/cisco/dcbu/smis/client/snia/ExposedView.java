/*
 * Wraps one CIM instance of ExposedView and exposes its sixteen properties through typed getters
 * and setters. The constructor passes the client and instance to CIMBase, then either stores the
 * instance unchanged or, for a client whose string form contains "WSManClient", runs
 * typeConversion. That method rebuilds the two reference properties, the four 16-bit unsigned
 * properties and the two key bindings with proper Java types, using the get...Value helpers.
 * Getters read the inherited mCimInstance and cast, so a value stored with another Java type
 * throws ClassCastException. Setters refuse null and pass a name, CIM type and value to the
 * inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Client-side access to ExposedView data returned from the CIM Object Manager.
 * 
 */
public class ExposedView extends CIMBase implements SNIA_ExposedView {

	/**
	 * Fixed version string that getClassVersion returns; nothing else in this class reads it.
	 */
	private final static String mClassVersion = "2.13.0";

	/**
	 * The two key property names. The qualified forward reference works because the CPN_ names are
	 * compile-time constants, so the array holds the strings rather than null. typeConversion
	 * rebuilds exactly these two as key bindings.
	 */
	private final static String[] mKeys = {ExposedView.CPN_LOGICALDEVICE, ExposedView.CPN_LOGICALPORT};

	/**
	 * CIM property names, each the lookup key for one getter and setter pair; the reference and
	 * unsigned ones are also looked up by typeConversion.
	 */
	private final static String CPN_LOGICALDEVICE = "LogicalDevice";
    private final static String CPN_LOGICALPORT = "LogicalPort";
    private final static String CPN_PCFUDEVICEACCESS = "PCFUDeviceAccess";
    private final static String CPN_PCFUDEVICENUMBER = "PCFUDeviceNumber";
    private final static String CPN_PEPCONNECTIONTYPE = "PEPConnectionType";
    private final static String CPN_PEPCREATIONCLASSNAME = "PEPCreationClassName";
    private final static String CPN_PEPNAME = "PEPName";
    private final static String CPN_PEPOTHERTYPEDESCRIPTION = "PEPOtherTypeDescription";
    private final static String CPN_PEPPROTOCOLIFTYPE = "PEPProtocolIFType";
    private final static String CPN_PEPROLE = "PEPRole";
    private final static String CPN_PEPSYSTEMCREATIONCLASSNAME = "PEPSystemCreationClassName";
    private final static String CPN_PEPSYSTEMNAME = "PEPSystemName";
    private final static String CPN_SPCCREATIONCLASSNAME = "SPCCreationClassName";
    private final static String CPN_SPCDEVICEID = "SPCDeviceID";
    private final static String CPN_SPCSYSTEMCREATIONCLASSNAME = "SPCSystemCreationClassName";
    private final static String CPN_SPCSYSTEMNAME = "SPCSystemName";

	public ExposedView(WBEMClient wbemclient, CIMInstance cimInstance) 
	{
		super(wbemclient, cimInstance);
		// Only the client's toString text chooses the path. A string containing "WSManClient"
		// sends the instance through typeConversion, which stores a converted copy; otherwise the
		// received instance is stored as it came.
		if (wbemclient.toString().contains("WSManClient")) {
			typeConversion(cimInstance);
		} else {	
		    setCIMInstance(cimInstance);
		}
	}
	
	public String getClassVersion() 
	{ 
		return mClassVersion; 
	}
	
	/**
	 * Returns the class-wide array itself rather than a copy, so every caller gets the same array.
	 */
	public String[] getKeyPropertyNames() 
	{ 
		return mKeys; 
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>LogicalDevice</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setLogicalDevice(CIMObjectPath pLogicalDevice) throws IllegalArgumentException
	{
		// Null is refused before setPropertyValue is reached; the same check guards every setter
		// in this class.
		if (pLogicalDevice == null)
			throw new IllegalArgumentException();
		
		// The reference type is named by the class CIM_LogicalDevice, the same type typeConversion
		// gives this property.
		setPropertyValue(CPN_LOGICALDEVICE, new CIMDataType("CIM_LogicalDevice"), pLogicalDevice);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public CIMObjectPath getLogicalDevice()
	{
		// Reads the stored instance directly; a value held as another Java type, such as an
		// unconverted string, fails this cast.
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_LOGICALDEVICE);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>LogicalPort</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setLogicalPort(CIMObjectPath pLogicalPort) throws IllegalArgumentException
	{
		if (pLogicalPort == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_LOGICALPORT, new CIMDataType("CIM_LogicalPort"), pLogicalPort);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public CIMObjectPath getLogicalPort()
	{
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_LOGICALPORT);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PCFUDeviceAccess</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPCFUDeviceAccess(UnsignedInteger16 pPCFUDeviceAccess) throws IllegalArgumentException
	{
		if (pPCFUDeviceAccess == null)
			throw new IllegalArgumentException();
		
		// UINT16_T pairs with UnsignedInteger16, whose own type already limits the value to 0
		// through 65535.
		setPropertyValue(CPN_PCFUDEVICEACCESS, CIMDataType.UINT16_T, pPCFUDeviceAccess);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public UnsignedInteger16 getPCFUDeviceAccess()
	{
		// After typeConversion this holds an UnsignedInteger16, or null when the received value
		// was missing or could not be parsed.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PCFUDEVICEACCESS);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PCFUDeviceNumber</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPCFUDeviceNumber(String pPCFUDeviceNumber) throws IllegalArgumentException
	{
		if (pPCFUDeviceNumber == null)
			throw new IllegalArgumentException();
		
		// PCFUDeviceNumber is a string property, so typeConversion leaves its value as received.
		setPropertyValue(CPN_PCFUDEVICENUMBER, CIMDataType.STRING_T, pPCFUDeviceNumber);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getPCFUDeviceNumber()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PCFUDEVICENUMBER);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PEPConnectionType</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPEPConnectionType(UnsignedInteger16 pPEPConnectionType) throws IllegalArgumentException
	{
		if (pPEPConnectionType == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PEPCONNECTIONTYPE, CIMDataType.UINT16_T, pPEPConnectionType);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public UnsignedInteger16 getPEPConnectionType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PEPCONNECTIONTYPE);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PEPCreationClassName</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPEPCreationClassName(String pPEPCreationClassName) throws IllegalArgumentException
	{
		if (pPEPCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PEPCREATIONCLASSNAME, CIMDataType.STRING_T, pPEPCreationClassName);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getPEPCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PEPCREATIONCLASSNAME);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PEPName</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPEPName(String pPEPName) throws IllegalArgumentException
	{
		if (pPEPName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PEPNAME, CIMDataType.STRING_T, pPEPName);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getPEPName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PEPNAME);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PEPOtherTypeDescription</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPEPOtherTypeDescription(String pPEPOtherTypeDescription) throws IllegalArgumentException
	{
		if (pPEPOtherTypeDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PEPOTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pPEPOtherTypeDescription);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getPEPOtherTypeDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PEPOTHERTYPEDESCRIPTION);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PEPProtocolIFType</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPEPProtocolIFType(UnsignedInteger16 pPEPProtocolIFType) throws IllegalArgumentException
	{
		if (pPEPProtocolIFType == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PEPPROTOCOLIFTYPE, CIMDataType.UINT16_T, pPEPProtocolIFType);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public UnsignedInteger16 getPEPProtocolIFType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PEPPROTOCOLIFTYPE);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PEPRole</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPEPRole(UnsignedInteger16 pPEPRole) throws IllegalArgumentException
	{
		if (pPEPRole == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PEPROLE, CIMDataType.UINT16_T, pPEPRole);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public UnsignedInteger16 getPEPRole()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PEPROLE);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PEPSystemCreationClassName</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPEPSystemCreationClassName(String pPEPSystemCreationClassName) throws IllegalArgumentException
	{
		if (pPEPSystemCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PEPSYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pPEPSystemCreationClassName);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getPEPSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PEPSYSTEMCREATIONCLASSNAME);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PEPSystemName</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPEPSystemName(String pPEPSystemName) throws IllegalArgumentException
	{
		if (pPEPSystemName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PEPSYSTEMNAME, CIMDataType.STRING_T, pPEPSystemName);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getPEPSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PEPSYSTEMNAME);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>SPCCreationClassName</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setSPCCreationClassName(String pSPCCreationClassName) throws IllegalArgumentException
	{
		if (pSPCCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SPCCREATIONCLASSNAME, CIMDataType.STRING_T, pSPCCreationClassName);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getSPCCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SPCCREATIONCLASSNAME);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>SPCDeviceID</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setSPCDeviceID(String pSPCDeviceID) throws IllegalArgumentException
	{
		if (pSPCDeviceID == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SPCDEVICEID, CIMDataType.STRING_T, pSPCDeviceID);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getSPCDeviceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SPCDEVICEID);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>SPCSystemCreationClassName</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setSPCSystemCreationClassName(String pSPCSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSPCSystemCreationClassName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SPCSYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSPCSystemCreationClassName);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getSPCSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SPCSYSTEMCREATIONCLASSNAME);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>SPCSystemName</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setSPCSystemName(String pSPCSystemName) throws IllegalArgumentException
	{
		if (pSPCSystemName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_SPCSYSTEMNAME, CIMDataType.STRING_T, pSPCSystemName);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getSPCSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SPCSYSTEMNAME);
	}

	/**
	 * Provider initialization hook; does nothing.
	 * 
	 * @param providerHandle  Supplies a provider handle.
	 * 
	 */
	public void initialize(ProviderHandle providerHandle) throws WBEMException
	{
	}
	
	/**
	 * Rebuilds typed property values and key bindings from an instance whose
	 * values may have arrived as strings.
	 */
	private void typeConversion(CIMInstance cimInstance) 
	{

        // Only the two references and the four 16-bit unsigned properties are re-typed; every
        // string property keeps the value the received instance had.
        CIMProperty<?>[] propList = {
			// CIMProperty(<name>, <type>, <value>)
			new CIMProperty<CIMObjectPath>(CPN_LOGICALDEVICE, new CIMDataType("CIM_LogicalDevice"), 
					getCIMObjectPathValue(cimInstance, CPN_LOGICALDEVICE)), 
			new CIMProperty<CIMObjectPath>(CPN_LOGICALPORT, new CIMDataType("CIM_LogicalPort"), 
					getCIMObjectPathValue(cimInstance, CPN_LOGICALPORT)), 
			new CIMProperty<UnsignedInteger16>(CPN_PCFUDEVICEACCESS, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(cimInstance, CPN_PCFUDEVICEACCESS)),
			new CIMProperty<UnsignedInteger16>(CPN_PEPCONNECTIONTYPE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(cimInstance, CPN_PEPCONNECTIONTYPE)),
			new CIMProperty<UnsignedInteger16>(CPN_PEPPROTOCOLIFTYPE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(cimInstance, CPN_PEPPROTOCOLIFTYPE)),
			new CIMProperty<UnsignedInteger16>(CPN_PEPROLE, CIMDataType.UINT16_T, getUnsignedInteger16Value(cimInstance, CPN_PEPROLE))
        };
        // Derives a new instance from the received one with these typed properties; this derived
        // copy, not the received instance, is what gets stored.
        CIMInstance tempInst = cimInstance.deriveInstance(propList);

        // The key bindings are built again from the same helpers, so the object path carries typed
        // references and not just the property values.
        CIMProperty<?>[] keyProps = {
			// CIMProperty(<name>, <type>, <value>)
			new CIMProperty<CIMObjectPath>(CPN_LOGICALDEVICE, new CIMDataType("CIM_LogicalDevice"), 
					getCIMObjectPathValue(cimInstance, CPN_LOGICALDEVICE)), 
			new CIMProperty<CIMObjectPath>(CPN_LOGICALPORT, new CIMDataType("CIM_LogicalPort"), 
					getCIMObjectPathValue(cimInstance, CPN_LOGICALPORT)) 
        };
        CIMObjectPath op = cimInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and schema name from the received path
        // and swaps in only the new key bindings.
        CIMObjectPath derivedOP = new CIMObjectPath( 
            op.getScheme(), op.getHost(), op.getPort(), 
            op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName()); 
        // Stores the result of both derivations, so the stored instance has the typed properties
        // and the typed object path together.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the value as a CIMObjectPath: as is when it already is one, otherwise by casting it
	 * to String and parsing that text. An absent property gives null, and any failure in the cast
	 * or the parse is printed and also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance cimInstance, String propName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMObjectPath) 
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				try
				{			
					// A value that is neither a path nor a String throws ClassCastException here,
					// and the catch turns that into null.
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th)
				{
					// Failures are only printed; the caller still builds its property, with a null
					// value.
					th.printStackTrace();
				}
			}			
		}	
		return propertyValue;
	}
	
	/**
	 * Same pattern for 16-bit unsigned values. A string such as "3" becomes UnsignedInteger16 3,
	 * while text that does not parse or lies outside 0 through 65535, such as "70000", is printed
	 * as an exception and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance cimInstance, String propName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16) 
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{			
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}			
		}	
		return propertyValue;
	}	
}

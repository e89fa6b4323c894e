/*
 * Wraps one CIM instance of FSDomainIdentity and exposes its nine properties through typed getters
 * and setters. It follows the same scheme as the other wrapper. For a client whose string form
 * contains "WSManClient", the constructor runs typeConversion, which re-types Generation,
 * CurrentlyAuthenticated, DomainType and PrincipalType and rebuilds the object path with
 * InstanceID as its single key; any other client's instance is stored unchanged. Getters read the
 * inherited mCimInstance and cast, and setters refuse null before calling the inherited
 * setPropertyValue.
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
 * Client-side access to FSDomainIdentity data returned from the CIM Object Manager.
 * 
 */
public class FSDomainIdentity extends CIMBase implements SNIA_FSDomainIdentity {

	private final static String mClassVersion = "2.14.0";

	/**
	 * InstanceID is the only key, and typeConversion rebuilds just this one binding. The qualified
	 * forward reference works because the name is a compile-time constant.
	 */
	private final static String[] mKeys = {FSDomainIdentity.CPN_INSTANCEID};

	private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";
    private final static String CPN_ELEMENTNAME = "ElementName";
    private final static String CPN_GENERATION = "Generation";
    private final static String CPN_INSTANCEID = "InstanceID";
    private final static String CPN_CURRENTLYAUTHENTICATED = "CurrentlyAuthenticated";
    private final static String CPN_PRINCIPALID = "PrincipalID";
    private final static String CPN_DOMAINTYPE = "DomainType";
    private final static String CPN_PRINCIPALTYPE = "PrincipalType";

	public FSDomainIdentity(WBEMClient wbemclient, CIMInstance cimInstance) 
	{
		super(wbemclient, cimInstance);
		// The client's toString text alone chooses between storing a converted copy and storing
		// the received instance.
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
	
	public String[] getKeyPropertyNames() 
	{ 
		return mKeys; 
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>Caption</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>Description</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>ElementName</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>Generation</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException
	{
		if (pGeneration == null)
			throw new IllegalArgumentException();
		
		// UINT64_T pairs with UnsignedInteger64, the same type typeConversion gives Generation.
		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public UnsignedInteger64 getGeneration()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_GENERATION);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>InstanceID</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>CurrentlyAuthenticated</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setCurrentlyAuthenticated(Boolean pCurrentlyAuthenticated) throws IllegalArgumentException
	{
		if (pCurrentlyAuthenticated == null)
			throw new IllegalArgumentException();
		
		// BOOLEAN_T matches the Boolean wrapper; only null is refused, so both true and false
		// pass.
		setPropertyValue(CPN_CURRENTLYAUTHENTICATED, CIMDataType.BOOLEAN_T, pCurrentlyAuthenticated);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public Boolean getCurrentlyAuthenticated()
	{
		// After typeConversion this is a Boolean, or null if the property was missing, null or not
		// convertible.
		return (Boolean)mCimInstance.getPropertyValue(CPN_CURRENTLYAUTHENTICATED);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PrincipalID</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPrincipalID(String pPrincipalID) throws IllegalArgumentException
	{
		if (pPrincipalID == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PRINCIPALID, CIMDataType.STRING_T, pPrincipalID);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public String getPrincipalID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRINCIPALID);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>DomainType</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setDomainType(UnsignedInteger16 pDomainType) throws IllegalArgumentException
	{
		if (pDomainType == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_DOMAINTYPE, CIMDataType.UINT16_T, pDomainType);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public UnsignedInteger16 getDomainType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DOMAINTYPE);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws IllegalArgumentException  Thrown if <code>PrincipalType</code>
	 *     is <code>null</code>.
	 * 
	 */
	public void setPrincipalType(UnsignedInteger16 pPrincipalType) throws IllegalArgumentException
	{
		if (pPrincipalType == null)
			throw new IllegalArgumentException();
		
		setPropertyValue(CPN_PRINCIPALTYPE, CIMDataType.UINT16_T, pPrincipalType);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	public UnsignedInteger16 getPrincipalType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PRINCIPALTYPE);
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

        // Four properties are re-typed; Caption, Description, ElementName, InstanceID and
        // PrincipalID keep their received values in the property list.
        CIMProperty<?>[] propList = {
			// CIMProperty(<name>, <type>, <value>)
			new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T,
					getUnsignedInteger64Value(cimInstance, CPN_GENERATION)),
			new CIMProperty<Boolean>(CPN_CURRENTLYAUTHENTICATED, CIMDataType.BOOLEAN_T, 
					getBooleanValue(cimInstance, CPN_CURRENTLYAUTHENTICATED)), 
			new CIMProperty<UnsignedInteger16>(CPN_DOMAINTYPE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(cimInstance, CPN_DOMAINTYPE)),
			new CIMProperty<UnsignedInteger16>(CPN_PRINCIPALTYPE, CIMDataType.UINT16_T,
					getUnsignedInteger16Value(cimInstance, CPN_PRINCIPALTYPE))
        };
        // Derives a new instance carrying these typed values; this copy, not the received
        // instance, is the one stored later.
        CIMInstance tempInst = cimInstance.deriveInstance(propList);

        // InstanceID is a string, so its key binding is built through getStringValue, which only
        // checks that the value is a String.
        CIMProperty<?>[] keyProps = {
			// CIMProperty(<name>, <type>, <value>)
			new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, 
					getStringValue(cimInstance, CPN_INSTANCEID))
        };
        CIMObjectPath op = cimInstance.getObjectPath();
        // Reuses every part of the received path except the key bindings.
        CIMObjectPath derivedOP = new CIMObjectPath( 
            op.getScheme(), op.getHost(), op.getPort(), 
            op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName()); 
        // Stores the instance with both the typed properties and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Like the 16-bit helper but for UnsignedInteger64. The string "42" becomes 42, while a
	 * negative or non-numeric string is printed as an exception and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance cimInstance, String propName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger64) 
			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else
			{
				try
				{			
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}			
		}	
		return propertyValue;
	}
	
	/**
	 * Casts the value to String without parsing. A value of any other type throws
	 * ClassCastException, which is printed and gives null, as does an absent property.
	 */
	private String getStringValue(CIMInstance cimInstance, String propName)
	{
		String propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if (null != property)
		{
			try
			{			
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
		}					
		return propertyValue;
	}
	
	/**
	 * A string becomes true only when it equals "true" ignoring case. So "TRUE" gives true, while
	 * "yes" or "1" give false, not null. A missing property or a null value yields null.
	 */
	private Boolean getBooleanValue(CIMInstance cimInstance, String propName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if (null != property)
		{
			if (property.getValue() instanceof Boolean) 
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{			
					String strValue = (String)property.getValue();
					// The explicit null check keeps a null value as null, because new
					// Boolean(null) would give false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}			
		}	
		return propertyValue;
	}
	
	/**
	 * Same as the 16-bit helper in ExposedView: a string is parsed into a value from 0 through
	 * 65535, and anything that fails is printed and gives null.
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

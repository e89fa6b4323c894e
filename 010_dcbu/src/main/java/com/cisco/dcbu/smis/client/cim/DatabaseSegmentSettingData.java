/*
 * Wraps one CIM database segment setting data instance and exposes its properties through typed
 * getters and null-rejecting setters, which read from the inherited mCimInstance and write through
 * setPropertyValue. The constructor chooses between two paths by inspecting the client's string
 * form: a client whose toString contains "WSManClient" gets the instance rebuilt by
 * typeConversion, any other client has it stored unchanged. typeConversion relies on the four
 * private helpers, each of which returns null instead of throwing when a property is missing or
 * cannot be converted.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class DatabaseSegmentSettingData extends CIMBase implements CIM_DatabaseSegmentSettingData
{
	private static final String mClassVersion = "2.8.0";
	/**
	 * The single key, InstanceID, matches the only key property that typeConversion places in the
	 * rebuilt object path.
	 */
	private static final String mKeys[] = new String[] { 
		"InstanceID", 
	};

	/**
	 * These names are used both by the accessors and by typeConversion, so renaming one changes
	 * which CIM property every one of those paths reads and writes.
	 */
	private static final String CPN_INITIALEXTENTSIZE = "InitialExtentSize";
	private static final String CPN_MINIMUMEXTENTS = "MinimumExtents";
	private static final String CPN_MAXIMUMEXTENTS = "MaximumExtents";
	private static final String CPN_NEXTEXTENTSIZE = "NextExtentSize";
	private static final String CPN_PERCENTINCREASE = "PercentIncrease";
	private static final String CPN_NUMBEROFFREELISTS = "NumberOfFreeLists";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";

	public DatabaseSegmentSettingData(final WBEMClient pWBEMClient,
			final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The choice rests only on the substring in the client's toString; a client of any other
		// kind keeps the instance exactly as it was received.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}
	
	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}
	
	@Override
	public void setInitialExtentSize(final UnsignedInteger64 pInitialExtentSize) throws IllegalArgumentException
	{
		// Every setter in this class rejects null here, before setPropertyValue is reached, so a
		// property cannot be set to null through these methods.
		if ( pInitialExtentSize == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_INITIALEXTENTSIZE, 
			CIMDataType.UINT64_T, 
			pInitialExtentSize);
	}
	
	@Override
	public UnsignedInteger64 getInitialExtentSize()
	{
		// The cast assumes the stored value is already an UnsignedInteger64; on the WS-Man path
		// typeConversion guarantees that type or null, while on the other path it depends on what
		// the server sent.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_INITIALEXTENTSIZE);
	}
	
	@Override
	public void setMinimumExtents(final UnsignedInteger64 pMinimumExtents) throws IllegalArgumentException
	{
		if ( pMinimumExtents == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_MINIMUMEXTENTS, 
			CIMDataType.UINT64_T, 
			pMinimumExtents);
	}
	
	@Override
	public UnsignedInteger64 getMinimumExtents()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINIMUMEXTENTS);
	}
	
	@Override
	public void setMaximumExtents(final UnsignedInteger64 pMaximumExtents) throws IllegalArgumentException
	{
		if ( pMaximumExtents == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_MAXIMUMEXTENTS, 
			CIMDataType.UINT64_T, 
			pMaximumExtents);
	}
	
	@Override
	public UnsignedInteger64 getMaximumExtents()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXIMUMEXTENTS);
	}
	
	@Override
	public void setNextExtentSize(final UnsignedInteger64 pNextExtentSize) throws IllegalArgumentException
	{
		if ( pNextExtentSize == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_NEXTEXTENTSIZE, 
			CIMDataType.UINT64_T, 
			pNextExtentSize);
	}
	
	@Override
	public UnsignedInteger64 getNextExtentSize()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NEXTEXTENTSIZE);
	}
	
	@Override
	public void setPercentIncrease(final UnsignedInteger16 pPercentIncrease) throws IllegalArgumentException
	{
		if ( pPercentIncrease == null )
		{
			throw new IllegalArgumentException();
		}
		// PercentIncrease is the one UINT16 property, so the declared CIM type here must stay
		// paired with UnsignedInteger16.
		setPropertyValue(
			CPN_PERCENTINCREASE, 
			CIMDataType.UINT16_T, 
			pPercentIncrease);
	}
	
	@Override
	public UnsignedInteger16 getPercentIncrease()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PERCENTINCREASE);
	}
	
	@Override
	public void setNumberOfFreeLists(final UnsignedInteger32 pNumberOfFreeLists) throws IllegalArgumentException
	{
		if ( pNumberOfFreeLists == null )
		{
			throw new IllegalArgumentException();
		}
		// NumberOfFreeLists is the one UINT32 property, matching getUnsignedInteger32Value in
		// typeConversion.
		setPropertyValue(
			CPN_NUMBEROFFREELISTS, 
			CIMDataType.UINT32_T, 
			pNumberOfFreeLists);
	}
	
	@Override
	public UnsignedInteger32 getNumberOfFreeLists()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFFREELISTS);
	}
	
	@Override
	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
	{
		if ( pInstanceID == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_INSTANCEID, 
			CIMDataType.STRING_T, 
			pInstanceID);
	}
	
	@Override
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	@Override
	public void setElementName(final String pElementName) throws IllegalArgumentException
	{
		if ( pElementName == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_ELEMENTNAME, 
			CIMDataType.STRING_T, 
			pElementName);
	}
	
	@Override
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	@Override
	public void setCaption(final String pCaption) throws IllegalArgumentException
	{
		if ( pCaption == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_CAPTION, 
			CIMDataType.STRING_T, 
			pCaption);
	}
	
	@Override
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	@Override
	public void setDescription(final String pDescription) throws IllegalArgumentException
	{
		if ( pDescription == null )
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(
			CPN_DESCRIPTION, 
			CIMDataType.STRING_T, 
			pDescription);
	}
	
	@Override
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	/**
	 * No action is taken for this class.
	 * 
	 * @param pHandle
	 *            the provider handle.
	 * 
	 * @throws WBEMException
	 *             never thrown here.
	 */
	public void initialize(final ProviderHandle pHandle) throws WBEMException
	{
		// Currently no action necessary
	}
	
	private void typeConversion(final CIMInstance pInstance) {
		// Only the six numeric properties are rebuilt; ElementName, Caption and Description are
		// left as pInstance carries them.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger64>(CPN_INITIALEXTENTSIZE,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_INITIALEXTENTSIZE)),

				new CIMProperty<UnsignedInteger64>(CPN_MINIMUMEXTENTS,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_MINIMUMEXTENTS)),

				new CIMProperty<UnsignedInteger64>(CPN_MAXIMUMEXTENTS,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_MAXIMUMEXTENTS)),

				new CIMProperty<UnsignedInteger64>(CPN_NEXTEXTENTSIZE,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_NEXTEXTENTSIZE)),

				new CIMProperty<UnsignedInteger16>(CPN_PERCENTINCREASE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_PERCENTINCREASE)),

				new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFFREELISTS,
						CIMDataType.UINT32_T, getUnsignedInteger32Value(
								pInstance, CPN_NUMBEROFFREELISTS)), };

		// deriveInstance yields a new instance in which these typed properties replace the
		// same-named ones from pInstance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key value is read as a string; if InstanceID is absent or not a String, the key
		// property is built with a null value.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { new CIMProperty<String>(
				CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,
						CPN_INSTANCEID)),

		};

		final CIMObjectPath op = pInstance.getObjectPath();

		// Scheme, host, port, namespace, class name and schema name are copied unchanged, so only
		// the key properties of the path differ from the original.
		final CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[]) keyProps,
				op.getXmlSchemaName());

		// Properties are derived first and the path second, so the stored instance carries both
		// the converted values and the rebuilt key.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
	
	private UnsignedInteger64 getUnsignedInteger64Value(
			final CIMInstance pInstance, final String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			// A value already of the target type is kept as is; any other value, including null,
			// goes to the string parse below.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					// A value that is neither UnsignedInteger64 nor String fails this cast; the
					// failure is caught below and the result stays null.
					String strValue = (String) property.getValue();
					// Parsing enforces the unsigned range: "4096" becomes 4096, but "-1" or "abc"
					// throws, is printed, and leaves null.
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		// A null result is not an error to callers; typeConversion builds the property with a null
		// value instead.
		return propertyValue;
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(
			final CIMInstance pInstance, final String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				// Same pattern as the 64-bit helper, but for PercentIncrease, whose unsigned
				// 16-bit range is 0 to 65535.
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// For example "25" becomes 25, while "70000" is outside the 16-bit range, so
					// it throws and the result stays null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	private UnsignedInteger32 getUnsignedInteger32Value(
			final CIMInstance pInstance, final String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The 32-bit parse accepts 0 to 4294967295; "8" becomes 8, and a larger or
					// negative string throws and is caught, leaving null.
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	private String getStringValue(final CIMInstance pInstance,
			final String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			try {
				// No parsing is done for strings; a value of any non-String type makes this cast
				// fail, is printed, and null is returned.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

}

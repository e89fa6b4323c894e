/*
 * Wraps one CIM instance with typed getters and setters for a fixed set of storage-setting
 * properties, reading through the inherited mCimInstance and writing through the inherited
 * setPropertyValue. The constructor either stores the received instance as is or first passes it
 * through typeConversion. typeConversion runs when the client's toString contains "WSManClient".
 * It rebuilds the instance so each listed property holds its CIM type instead of a string, and
 * rebuilds the object path so its key is a String InstanceID. Setters reject null with
 * IllegalArgumentException. Getters only cast, so a stored value of another Java type raises
 * ClassCastException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class StorageSettingWithHints extends CIMBase implements CIM_StorageSettingWithHints
{
	/**
	 * Returned unchanged by getClassVersion; no other shown code reads it.
	 */
	private static final String mClassVersion = "2.7.1";
	/**
	 * The only key property name, matching the single key that typeConversion places in the
	 * rebuilt object path. getKeyPropertyNames hands out this static array itself, so a caller
	 * that writes into it changes it for every instance.
	 */
	private static final String[] mKeys = {"InstanceID"
	};
	
	/**
	 * Each CPN_ name is used both by its accessor pair and by typeConversion, so renaming one must
	 * keep both uses in step or a converted value lands under a name the getter never reads.
	 */
	private static final String CPN_DATAAVAILABILITYHINT = "DataAvailabilityHint";
	private static final String CPN_ACCESSRANDOMNESSHINT = "AccessRandomnessHint";
	private static final String CPN_ACCESSDIRECTIONHINT = "AccessDirectionHint";
	private static final String CPN_ACCESSSIZEHINT = "AccessSizeHint";
	private static final String CPN_ACCESSLATENCYHINT = "AccessLatencyHint";
	private static final String CPN_ACCESSBANDWIDTHWEIGHT = "AccessBandwidthWeight";
	private static final String CPN_STORAGECOSTHINT = "StorageCostHint";
	private static final String CPN_STORAGEEFFICIENCYHINT = "StorageEfficiencyHint";
	private static final String CPN_NOSINGLEPOINTOFFAILURE = "NoSinglePointOfFailure";
	private static final String CPN_DATAREDUNDANCYMAX = "DataRedundancyMax";
	private static final String CPN_DATAREDUNDANCYMIN = "DataRedundancyMin";
	private static final String CPN_DATAREDUNDANCYGOAL = "DataRedundancyGoal";
	private static final String CPN_PACKAGEREDUNDANCYMAX = "PackageRedundancyMax";
	private static final String CPN_PACKAGEREDUNDANCYMIN = "PackageRedundancyMin";
	private static final String CPN_PACKAGEREDUNDANCYGOAL = "PackageRedundancyGoal";
	private static final String CPN_DELTARESERVATIONMAX = "DeltaReservationMax";
	private static final String CPN_DELTARESERVATIONMIN = "DeltaReservationMin";
	private static final String CPN_DELTARESERVATIONGOAL = "DeltaReservationGoal";
	private static final String CPN_CHANGEABLETYPE = "ChangeableType";
	private static final String CPN_EXTENTSTRIPELENGTH = "ExtentStripeLength";
	private static final String CPN_EXTENTSTRIPELENGTHMIN = "ExtentStripeLengthMin";
	private static final String CPN_EXTENTSTRIPELENGTHMAX = "ExtentStripeLengthMax";
	private static final String CPN_PARITYLAYOUT = "ParityLayout";
	private static final String CPN_USERDATASTRIPEDEPTH = "UserDataStripeDepth";
	private static final String CPN_USERDATASTRIPEDEPTHMIN = "UserDataStripeDepthMin";
	private static final String CPN_USERDATASTRIPEDEPTHMAX = "UserDataStripeDepthMax";
	/**
	 * Unlike the names above, this key goes into the object path in typeConversion, not into its
	 * converted property list.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	
	/**
	 * The client is used only to choose the conversion path; the instance is always stored through
	 * setCIMInstance, either directly or at the end of typeConversion.
	 */
	public StorageSettingWithHints (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// CIMBase receives the raw, unconverted instance first; the branch below then replaces
		// what it stores.
		super(pWBEMClient, pCIMInstance);
		
		/*
		 * WS-Management clients deliver property values that need type conversion.
		 */
		if( pWBEMClient.toString().contains("WSManClient") )
		{
			// typeConversion calls setCIMInstance itself, so no separate store is needed on this
			// path.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Other clients are assumed to deliver values already typed, so the getters' casts
			// work on the instance as received.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Fixed string, identical for every instance.
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Callers get the shared static array, not a copy.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Each setter follows the same two steps: reject null, then store under the CIM type that
	 * typeConversion also uses for this name. A null hint therefore can never be written through
	 * these setters, only read back from the instance.
	 */
	public void setDataAvailabilityHint(UnsignedInteger16 pDataAvailabilityHint) throws IllegalArgumentException
	{
		if (pDataAvailabilityHint == null)
		{
			throw new IllegalArgumentException();
		}
		// The CIMDataType passed here must agree with the Java type of the value and with the type
		// typeConversion uses, or the two paths store the same property differently.
		setPropertyValue(CPN_DATAAVAILABILITYHINT, CIMDataType.UINT16_T, pDataAvailabilityHint);
	}

	/**
	 * Returns whatever mCimInstance holds under this name, cast; on the WS-Management path a value
	 * that failed to parse was stored as null and comes back as null here.
	 */
	public UnsignedInteger16 getDataAvailabilityHint()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAAVAILABILITYHINT);
	}

	public void setAccessRandomnessHint(UnsignedInteger16 pAccessRandomnessHint) throws IllegalArgumentException
	{
		if (pAccessRandomnessHint == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSRANDOMNESSHINT, CIMDataType.UINT16_T, pAccessRandomnessHint);
	}

	public UnsignedInteger16 getAccessRandomnessHint()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESSRANDOMNESSHINT);
	}

	public void setAccessDirectionHint(UnsignedInteger16 pAccessDirectionHint) throws IllegalArgumentException
	{
		if (pAccessDirectionHint == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSDIRECTIONHINT, CIMDataType.UINT16_T, pAccessDirectionHint);
	}

	public UnsignedInteger16 getAccessDirectionHint()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESSDIRECTIONHINT);
	}

	/**
	 * The only array-valued property; it is stored as UINT16_ARRAY_T and converted by
	 * getUnsignedInteger16ArrValue rather than the scalar helper.
	 */
	public void setAccessSizeHint(UnsignedInteger16[] pAccessSizeHint) throws IllegalArgumentException
	{
		if (pAccessSizeHint == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSSIZEHINT, CIMDataType.UINT16_ARRAY_T, pAccessSizeHint);
	}

	/**
	 * Cast to an array type, so a single scalar stored under this name would raise
	 * ClassCastException; typeConversion turns a single string into a one-element array to avoid
	 * that.
	 */
	public UnsignedInteger16[] getAccessSizeHint()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ACCESSSIZEHINT);
	}

	public void setAccessLatencyHint(UnsignedInteger16 pAccessLatencyHint) throws IllegalArgumentException
	{
		if (pAccessLatencyHint == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSLATENCYHINT, CIMDataType.UINT16_T, pAccessLatencyHint);
	}

	public UnsignedInteger16 getAccessLatencyHint()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESSLATENCYHINT);
	}

	public void setAccessBandwidthWeight(UnsignedInteger16 pAccessBandwidthWeight) throws IllegalArgumentException
	{
		if (pAccessBandwidthWeight == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACCESSBANDWIDTHWEIGHT, CIMDataType.UINT16_T, pAccessBandwidthWeight);
	}

	public UnsignedInteger16 getAccessBandwidthWeight()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACCESSBANDWIDTHWEIGHT);
	}

	public void setStorageCostHint(UnsignedInteger16 pStorageCostHint) throws IllegalArgumentException
	{
		if (pStorageCostHint == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STORAGECOSTHINT, CIMDataType.UINT16_T, pStorageCostHint);
	}

	public UnsignedInteger16 getStorageCostHint()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STORAGECOSTHINT);
	}

	public void setStorageEfficiencyHint(UnsignedInteger16 pStorageEfficiencyHint) throws IllegalArgumentException
	{
		if (pStorageEfficiencyHint == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STORAGEEFFICIENCYHINT, CIMDataType.UINT16_T, pStorageEfficiencyHint);
	}

	public UnsignedInteger16 getStorageEfficiencyHint()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STORAGEEFFICIENCYHINT);
	}

	/**
	 * Stored as BOOLEAN_T; on the WS-Management path getBooleanValue yields false for any string
	 * other than a case-insensitive "true".
	 */
	public void setNoSinglePointOfFailure(Boolean pNoSinglePointOfFailure) throws IllegalArgumentException
	{
		if (pNoSinglePointOfFailure == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure);
	}

	public Boolean getNoSinglePointOfFailure()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_NOSINGLEPOINTOFFAILURE);
	}

	public void setDataRedundancyMax(UnsignedInteger16 pDataRedundancyMax) throws IllegalArgumentException
	{
		if (pDataRedundancyMax == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATAREDUNDANCYMAX, CIMDataType.UINT16_T, pDataRedundancyMax);
	}

	public UnsignedInteger16 getDataRedundancyMax()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCYMAX);
	}

	public void setDataRedundancyMin(UnsignedInteger16 pDataRedundancyMin) throws IllegalArgumentException
	{
		if (pDataRedundancyMin == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATAREDUNDANCYMIN, CIMDataType.UINT16_T, pDataRedundancyMin);
	}

	public UnsignedInteger16 getDataRedundancyMin()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCYMIN);
	}

	public void setDataRedundancyGoal(UnsignedInteger16 pDataRedundancyGoal) throws IllegalArgumentException
	{
		if (pDataRedundancyGoal == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATAREDUNDANCYGOAL, CIMDataType.UINT16_T, pDataRedundancyGoal);
	}

	public UnsignedInteger16 getDataRedundancyGoal()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAREDUNDANCYGOAL);
	}

	public void setPackageRedundancyMax(UnsignedInteger16 pPackageRedundancyMax) throws IllegalArgumentException
	{
		if (pPackageRedundancyMax == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PACKAGEREDUNDANCYMAX, CIMDataType.UINT16_T, pPackageRedundancyMax);
	}

	public UnsignedInteger16 getPackageRedundancyMax()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCYMAX);
	}

	public void setPackageRedundancyMin(UnsignedInteger16 pPackageRedundancyMin) throws IllegalArgumentException
	{
		if (pPackageRedundancyMin == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PACKAGEREDUNDANCYMIN, CIMDataType.UINT16_T, pPackageRedundancyMin);
	}

	public UnsignedInteger16 getPackageRedundancyMin()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCYMIN);
	}

	public void setPackageRedundancyGoal(UnsignedInteger16 pPackageRedundancyGoal) throws IllegalArgumentException
	{
		if (pPackageRedundancyGoal == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PACKAGEREDUNDANCYGOAL, CIMDataType.UINT16_T, pPackageRedundancyGoal);
	}

	public UnsignedInteger16 getPackageRedundancyGoal()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKAGEREDUNDANCYGOAL);
	}

	/**
	 * The three DeltaReservation properties are 8-bit; each is handled with UnsignedInteger8 here
	 * and in typeConversion, so the 16-bit accessors and helper do not apply.
	 */
	public void setDeltaReservationMax(UnsignedInteger8 pDeltaReservationMax) throws IllegalArgumentException
	{
		if (pDeltaReservationMax == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DELTARESERVATIONMAX, CIMDataType.UINT8_T, pDeltaReservationMax);
	}

	public UnsignedInteger8 getDeltaReservationMax()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATIONMAX);
	}

	public void setDeltaReservationMin(UnsignedInteger8 pDeltaReservationMin) throws IllegalArgumentException
	{
		if (pDeltaReservationMin == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DELTARESERVATIONMIN, CIMDataType.UINT8_T, pDeltaReservationMin);
	}

	public UnsignedInteger8 getDeltaReservationMin()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATIONMIN);
	}

	public void setDeltaReservationGoal(UnsignedInteger8 pDeltaReservationGoal) throws IllegalArgumentException
	{
		if (pDeltaReservationGoal == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DELTARESERVATIONGOAL, CIMDataType.UINT8_T, pDeltaReservationGoal);
	}

	public UnsignedInteger8 getDeltaReservationGoal()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DELTARESERVATIONGOAL);
	}

	public void setChangeableType(UnsignedInteger16 pChangeableType) throws IllegalArgumentException
	{
		if (pChangeableType == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, pChangeableType);
	}

	public UnsignedInteger16 getChangeableType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CHANGEABLETYPE);
	}

	public void setExtentStripeLength(UnsignedInteger16 pExtentStripeLength) throws IllegalArgumentException
	{
		if (pExtentStripeLength == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXTENTSTRIPELENGTH, CIMDataType.UINT16_T, pExtentStripeLength);
	}

	public UnsignedInteger16 getExtentStripeLength()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_EXTENTSTRIPELENGTH);
	}

	public void setExtentStripeLengthMin(UnsignedInteger16 pExtentStripeLengthMin) throws IllegalArgumentException
	{
		if (pExtentStripeLengthMin == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXTENTSTRIPELENGTHMIN, CIMDataType.UINT16_T, pExtentStripeLengthMin);
	}

	public UnsignedInteger16 getExtentStripeLengthMin()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_EXTENTSTRIPELENGTHMIN);
	}

	public void setExtentStripeLengthMax(UnsignedInteger16 pExtentStripeLengthMax) throws IllegalArgumentException
	{
		if (pExtentStripeLengthMax == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXTENTSTRIPELENGTHMAX, CIMDataType.UINT16_T, pExtentStripeLengthMax);
	}

	public UnsignedInteger16 getExtentStripeLengthMax()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_EXTENTSTRIPELENGTHMAX);
	}

	public void setParityLayout(UnsignedInteger16 pParityLayout) throws IllegalArgumentException
	{
		if (pParityLayout == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARITYLAYOUT, CIMDataType.UINT16_T, pParityLayout);
	}

	public UnsignedInteger16 getParityLayout()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PARITYLAYOUT);
	}

	/**
	 * The three UserDataStripeDepth properties are 64-bit and use UnsignedInteger64 in both the
	 * setters and typeConversion.
	 */
	public void setUserDataStripeDepth(UnsignedInteger64 pUserDataStripeDepth) throws IllegalArgumentException
	{
		if (pUserDataStripeDepth == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_USERDATASTRIPEDEPTH, CIMDataType.UINT64_T, pUserDataStripeDepth);
	}

	public UnsignedInteger64 getUserDataStripeDepth()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_USERDATASTRIPEDEPTH);
	}

	public void setUserDataStripeDepthMin(UnsignedInteger64 pUserDataStripeDepthMin) throws IllegalArgumentException
	{
		if (pUserDataStripeDepthMin == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_USERDATASTRIPEDEPTHMIN, CIMDataType.UINT64_T, pUserDataStripeDepthMin);
	}

	public UnsignedInteger64 getUserDataStripeDepthMin()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_USERDATASTRIPEDEPTHMIN);
	}

	public void setUserDataStripeDepthMax(UnsignedInteger64 pUserDataStripeDepthMax) throws IllegalArgumentException
	{
		if (pUserDataStripeDepthMax == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_USERDATASTRIPEDEPTHMAX, CIMDataType.UINT64_T, pUserDataStripeDepthMax);
	}

	public UnsignedInteger64 getUserDataStripeDepthMax()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_USERDATASTRIPEDEPTHMAX);
	}

	/**
	 * InstanceID is the key named in mKeys; this setter writes the property value through
	 * setPropertyValue like any other property.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * ElementName, Caption and Description are plain strings and are not in typeConversion's
	 * property list, so they are never converted.
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Declares WBEMException, but the empty body never throws it.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		/*
		 * No provider-specific initialization; this is a no-op.
		 */
	}
	
	/**
	 * Builds a fully typed copy of pInstance in two derive steps: first the converted property
	 * values, then a new object path carrying a String key. It stores the result with
	 * setCIMInstance. pInstance is read, not changed, so both steps take their source values from
	 * it.
	 */
	private void typeConversion(CIMInstance pInstance)
	{		
		// 26 non-key properties, each paired with the helper for its CIM type. A property that is
		// absent, or whose text fails to parse, still appears here with a null value rather than
		// being left out.
		CIMProperty<?>[] propList ={
				new CIMProperty<UnsignedInteger16>(CPN_DATAAVAILABILITYHINT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAAVAILABILITYHINT)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESSRANDOMNESSHINT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSRANDOMNESSHINT)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESSDIRECTIONHINT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSDIRECTIONHINT)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ACCESSSIZEHINT, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ACCESSSIZEHINT)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESSLATENCYHINT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSLATENCYHINT)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESSBANDWIDTHWEIGHT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSBANDWIDTHWEIGHT)),
				new CIMProperty<UnsignedInteger16>(CPN_STORAGECOSTHINT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STORAGECOSTHINT)),
				new CIMProperty<UnsignedInteger16>(CPN_STORAGEEFFICIENCYHINT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STORAGEEFFICIENCYHINT)),
				new CIMProperty<Boolean>(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCYMAX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYMAX)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCYMIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYMIN)),
				new CIMProperty<UnsignedInteger16>(CPN_DATAREDUNDANCYGOAL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYGOAL)),
				new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCYMAX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYMAX)),
				new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCYMIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYMIN)),
				new CIMProperty<UnsignedInteger16>(CPN_PACKAGEREDUNDANCYGOAL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYGOAL)),
				new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATIONMAX, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATIONMAX)),
				new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATIONMIN, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATIONMIN)),
				new CIMProperty<UnsignedInteger8>(CPN_DELTARESERVATIONGOAL, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATIONGOAL)),
				new CIMProperty<UnsignedInteger16>(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CHANGEABLETYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_EXTENTSTRIPELENGTH, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTH)),
				new CIMProperty<UnsignedInteger16>(CPN_EXTENTSTRIPELENGTHMIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTHMIN)),
				new CIMProperty<UnsignedInteger16>(CPN_EXTENTSTRIPELENGTHMAX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTHMAX)),
				new CIMProperty<UnsignedInteger16>(CPN_PARITYLAYOUT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PARITYLAYOUT)),
				new CIMProperty<UnsignedInteger64>(CPN_USERDATASTRIPEDEPTH, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTH)),
				new CIMProperty<UnsignedInteger64>(CPN_USERDATASTRIPEDEPTHMIN, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTHMIN)),
				new CIMProperty<UnsignedInteger64>(CPN_USERDATASTRIPEDEPTHMAX, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTHMAX)),
		};
		
		// deriveInstance returns a new instance built from pInstance with these properties; the
		// key and object path are not updated yet.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key is rebuilt as a String so the path key's type matches the STRING_T that
		// setInstanceID uses. A non-String or missing InstanceID becomes a null key value.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
		};
		
		// Read from the original instance, so the derived path keeps its scheme, host, port,
		// namespace, class name and schema name.
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Only the key list differs from the original path; every other part is copied over as is.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Second derive step: attaches the rebuilt path to the converted instance. This is the
		// only store on the WS-Management path, so an exception in the steps above leaves nothing
		// stored by the constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	
	/**
	 * Returns the stored UnsignedInteger16 as is, or else treats the value as text and parses it;
	 * for example "512" gives 512. An absent property gives null, and so does any failure.
	 * Failures include a value of some other type, non-numeric text, or text outside 0 to 65535
	 * such as "70000".
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if( null != property )
		{
			// instanceof is false for a null value, so a null falls through to the parse branch
			// below.
			if( property.getValue() instanceof UnsignedInteger16 )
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
					// The failure is only printed to standard error; propertyValue stays null and
					// the caller stores that null.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;	
	}
	
	/**
	 * Accepts three shapes: an UnsignedInteger16[] kept as is, a String[] parsed element by
	 * element, or a single String wrapped as a one-element array. For example {"1","2"} gives [1,
	 * 2], and "8" gives [8].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger16[] )
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					if ( property.getValue() instanceof String[] ) 
					{
						String[] strValueArr = (String[])property.getValue();
						if ( strValueArr != null ) {
							// The result array is assigned before the loop fills it, so a later
							// element failing would leave it partly filled.
							propertyValue = new UnsignedInteger16[strValueArr.length];
						
							for (int ndx = 0; ndx < propertyValue.length; ndx++) 
							{
								// Each element must parse on its own terms; one bad entry such as
								// "x" among {"1","x"} throws and discards the whole array.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} 
					else 
					{
						// Any other value, including null, is cast to String here; a non-String
						// value throws ClassCastException and ends in the catch.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th)
				{
					th.printStackTrace();
					// Needed because the array may already be partly filled from the String[]
					// branch; resetting makes any failure yield null instead of an array with null
					// slots.
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;	
	}
	
	/**
	 * Reads one property as Boolean. Returns null when the property is absent or holds null, or
	 * when the value is neither Boolean nor String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if( null != property )
		{
			if( property.getValue() instanceof Boolean )
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// Boolean(String) yields true only for "true" in any letter case; "yes" and "1"
					// give FALSE, so a present but unparseable property reads as false. A null
					// value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th)
				{
					// The stack trace is only printed; propertyValue keeps its null.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;	
	}
	
	/**
	 * Same steps as getUnsignedInteger16Value but for 8-bit values, so the accepted text range is
	 * 0 to 255; "300" fails to parse and yields null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if( null != property )
		{
			// A value already typed as UnsignedInteger8 is returned without parsing.
			if( property.getValue() instanceof UnsignedInteger8 )
			{
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// A null or malformed string ends in the catch below, so the property is later
					// stored as null.
					propertyValue = new UnsignedInteger8(strValue);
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
	 * Same steps as the 16-bit helper with the 64-bit type. Text up to 18446744073709551615
	 * parses; negative text such as "-1" fails and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger64 )
			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					
					// Out-of-range or non-numeric text throws here and is handled by the catch
					// below.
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
	 * Used only for the InstanceID key. It does no parsing: a String is returned as is, and any
	 * other value type throws ClassCastException, which is caught, leaving null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if( null != property )
		{
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th)
			{
				// The error is printed and swallowed, so typeConversion goes on to build the
				// object path with a null key value.
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
}

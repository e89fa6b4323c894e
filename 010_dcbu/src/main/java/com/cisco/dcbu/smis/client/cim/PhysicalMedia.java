/*
 * Wraps a CIM_PhysicalMedia CIMInstance so callers read and write its properties through typed
 * getters and setters. The constructor picks one of two paths from the client. For a WS-Management
 * client, each non-string property is rebuilt from its delivered form into its CIM type, and the
 * object path is rebuilt with the Tag and CreationClassName keys. For any other client, the
 * instance is stored unchanged. Getters cast values read from the stored field mCimInstance, and
 * setters reject null before handing name, CIM type and value to setPropertyValue. The private
 * get...Value helpers run only during that conversion.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class PhysicalMedia is implementing CIM_PhysicalMedia CIM class for both WSMAN and CIMOM protocol.
 * 
 */
public class PhysicalMedia 
	extends CIMBase
	implements CIM_PhysicalMedia 
{
/************************************Class Level Constants***********************************/
		private static final String mClassVersion = "2.6.0";
		/**
		 * Key property names returned by getKeyPropertyNames. typeConversion builds the object
		 * path keys from the same two names in the same order, so a change here must be matched
		 * there.
		 */
		private static final String	mKeys[] 		  = { "Tag", "CreationClassName" };
		
/************************************Property Names***************************************/
		private static final String CPN_CAPACITY = "Capacity";
		/**
		 * Each constant is the exact CIM property name used both by the matching getter and setter
		 * and by typeConversion to look the property up. A misspelt name is not caught:
		 * getPropertyValue and getProperty return null for an unknown name, so the getter yields
		 * null and conversion stores null.
		 */
		private static final String CPN_MEDIATYPE = "MediaType";
		private static final String CPN_MEDIADESCRIPTION = "MediaDescription";
		private static final String CPN_WRITEPROTECTON = "WriteProtectOn";
		private static final String CPN_CLEANERMEDIA = "CleanerMedia";
		private static final String CPN_MEDIASIZE = "MediaSize";
		private static final String CPN_MAXMOUNTS = "MaxMounts";
		private static final String CPN_MOUNTCOUNT = "MountCount";
		private static final String CPN_DUALSIDED = "DualSided";
		private static final String CPN_PHYSICALLABELS = "PhysicalLabels";
		private static final String CPN_LABELSTATES = "LabelStates";
		private static final String CPN_LABELFORMATS = "LabelFormats";
		private static final String CPN_TIMEOFLASTMOUNT = "TimeOfLastMount";
		private static final String CPN_TOTALMOUNTTIME = "TotalMountTime";
		private static final String CPN_REMOVALCONDITIONS = "RemovalConditions";
		private static final String CPN_REMOVABLE = "Removable";
		private static final String CPN_REPLACEABLE = "Replaceable";
		private static final String CPN_HOTSWAPPABLE = "HotSwappable";
		/**
		 * First key property, paired with CreationClassName in mKeys and in the rebuilt object
		 * path.
		 */
		private static final String CPN_TAG = "Tag";
		private static final String CPN_DESCRIPTION = "Description";
		/**
		 * Second key property; its value is copied into the object path keys during WS-Management
		 * conversion.
		 */
		private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
		private static final String CPN_ELEMENTNAME = "ElementName";
		private static final String CPN_MANUFACTURER = "Manufacturer";
		private static final String CPN_MODEL = "Model";
		private static final String CPN_SKU = "SKU";
		private static final String CPN_SERIALNUMBER = "SerialNumber";
		private static final String CPN_VERSION = "Version";
		private static final String CPN_PARTNUMBER = "PartNumber";
		private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
		private static final String CPN_POWEREDON = "PoweredOn";
		private static final String CPN_MANUFACTUREDATE = "ManufactureDate";
		private static final String CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType";
		private static final String CPN_USERTRACKING = "UserTracking";
		private static final String CPN_CANBEFRUED = "CanBeFRUed";
		private static final String CPN_INSTALLDATE = "InstallDate";
		private static final String CPN_NAME = "Name";
		private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
		private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
		private static final String CPN_STATUS = "Status";
		private static final String CPN_HEALTHSTATE = "HealthState";
		private static final String CPN_INSTANCEID = "InstanceID";
		private static final String CPN_CAPTION = "Caption";
		
/*****************************Constructor and initialization methods**************************************/
		public PhysicalMedia(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
		{ 
			// The base constructor must run first in Java; the stored instance is then set by
			// exactly one of the two branches below.
			super(pWBEMClient, pCIMInstance); 
			// The transport is detected only from the client's toString text. A client whose
			// string contains "WSManClient" takes the conversion path, and every other client is
			// treated as CIMOM. A null client throws NullPointerException here unless the base
			// constructor has already failed.
			if(pWBEMClient.toString().contains("WSManClient"))
			{
				// The helpers parse string-valued properties into their CIM types. The converted
				// copy, not pCIMInstance, becomes the stored instance.
				typeConversion(pCIMInstance);
			}
			else
			{
				// CIMOM instances are stored as given, so the getters cast whatever typed values
				// the client put into them.
				setCIMInstance(pCIMInstance);
			}
		}   
		    		    
		/**
		 * The body is empty: the provider handle is ignored, nothing is stored, and no
		 * WBEMException is thrown.
		 */
		public void initialize(ProviderHandle pHandle)
			throws WBEMException {}
/*****************************Constructor and initialization methods**************************************/

		@Override
		public String getClassVersion()
		{ return mClassVersion; } 
		
		/**
		 * Returns the shared static mKeys array itself on every call, not a copy, so a caller
		 * writing into its elements changes the key names seen by every PhysicalMedia object.
		 */
		@Override
		public String[] getKeyPropertyNames()
		{ return mKeys; }
		
/*****************************Getters and Setters for Properties***************************************/
		
		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setCapacity(javax.cim.UnsignedInteger64)
		 */
		@Override
		public void setCapacity(UnsignedInteger64 pCapacity)
			throws IllegalArgumentException 
		{
			// Null is rejected up front with an IllegalArgumentException that carries no message,
			// so no property can be cleared through a setter; every setter below follows the same
			// rule.
			if(pCapacity==null)
			{
				throw new IllegalArgumentException();
			}
			// UINT64_T matches the UnsignedInteger64 argument; setPropertyValue receives the name,
			// the declared CIM type and the value together.
			setPropertyValue(CPN_CAPACITY,CIMDataType.UINT64_T,pCapacity);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getCapacity()
		 */
		@Override
		public UnsignedInteger64 getCapacity() 
		{
			// The cast throws ClassCastException if the stored value has another type, and an
			// absent property yields null. After WS-Management conversion this property holds
			// either an UnsignedInteger64 or null.
			return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_CAPACITY));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setMediaType(javax.cim.UnsignedInteger16)
		 */
		@Override
		public void setMediaType(UnsignedInteger16 pMediaType)
			throws IllegalArgumentException 
		{
			if(pMediaType==null)
			{
				throw new IllegalArgumentException();
			}
			// UINT16_T pairs with UnsignedInteger16, whose range is 0 to 65535, so an out-of-range
			// code cannot even be constructed by the caller.
			setPropertyValue(CPN_MEDIATYPE,CIMDataType.UINT16_T,pMediaType);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getMediaType()
		 */
		@Override
		public UnsignedInteger16 getMediaType() 
		{
			// On the WS-Management path, a string such as "3" was parsed to 3 during conversion,
			// while an unparsable one was stored as null. A null here can therefore mean either
			// absent or unconvertible.
			return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_MEDIATYPE));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setMediaDescription(java.lang.String)
		 */
		@Override
		public void setMediaDescription(String pMediaDescription)
			throws IllegalArgumentException 
		{
			// An empty string passes this check and is stored as is; only null is refused.
			if(pMediaDescription==null)
			{
				throw new IllegalArgumentException();
			}
			setPropertyValue(CPN_MEDIADESCRIPTION,CIMDataType.STRING_T,pMediaDescription);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getMediaDescription()
		 */
		@Override
		public String getMediaDescription() 
		{
			// The cast fails with ClassCastException only if a non-string value was stored under
			// this name.
			return (String)(mCimInstance.getPropertyValue(CPN_MEDIADESCRIPTION));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setWriteProtectOn(java.lang.Boolean)
		 */
		@Override
		public void setWriteProtectOn(Boolean pWriteProtectOn)
			throws IllegalArgumentException 
		{
			if(pWriteProtectOn==null)
			{
				throw new IllegalArgumentException();
			}
			// BOOLEAN_T pairs with the boxed Boolean; the null check above means only TRUE or
			// FALSE ever reach setPropertyValue.
			setPropertyValue(CPN_WRITEPROTECTON,CIMDataType.BOOLEAN_T,pWriteProtectOn);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getWriteProtectOn()
		 */
		@Override
		public Boolean getWriteProtectOn() 
		{
			// Converted values follow Boolean(String): "TRUE" became Boolean.TRUE, while any other
			// text such as "yes" or "1" became Boolean.FALSE, not null.
			return (Boolean)(mCimInstance.getPropertyValue(CPN_WRITEPROTECTON));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setCleanerMedia(java.lang.Boolean)
		 */
		@Override
		public void setCleanerMedia(Boolean pCleanerMedia)
			throws IllegalArgumentException 
		{
			if(pCleanerMedia==null)
			{
				throw new IllegalArgumentException();
			}
			// Same Boolean handling as setWriteProtectOn.
			setPropertyValue(CPN_CLEANERMEDIA,CIMDataType.BOOLEAN_T,pCleanerMedia);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getCleanerMedia()
		 */
		@Override
		public Boolean getCleanerMedia() 
		{
			// Null means the property was absent, had a null value, or held a type that was
			// neither Boolean nor String during conversion.
			return (Boolean)(mCimInstance.getPropertyValue(CPN_CLEANERMEDIA));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setMediaSize(java.lang.Float)
		 */
		@Override
		public void setMediaSize(Float pMediaSize)
			throws IllegalArgumentException 
		{
			if(pMediaSize==null)
			{
				throw new IllegalArgumentException();
			}
			// REAL32_T is the 32-bit CIM real type, matching the Float argument; a double value
			// must be narrowed to Float by the caller.
			setPropertyValue(CPN_MEDIASIZE,CIMDataType.REAL32_T,pMediaSize);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getMediaSize()
		 */
		@Override
		public Float getMediaSize() 
		{
			// A WS-Management string such as "3.5" was parsed by Float(String) to 3.5f, while
			// "abc" failed and left null.
			return (Float)(mCimInstance.getPropertyValue(CPN_MEDIASIZE));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setMaxMounts(javax.cim.UnsignedInteger64)
		 */
		@Override
		public void setMaxMounts(UnsignedInteger64 pMaxMounts)
			throws IllegalArgumentException 
		{
			if(pMaxMounts==null)
			{
				throw new IllegalArgumentException();
			}
			// Stored as UINT64_T, the same type that getUnsignedInteger64Value produces for this
			// name.
			setPropertyValue(CPN_MAXMOUNTS,CIMDataType.UINT64_T,pMaxMounts);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getMaxMounts()
		 */
		@Override
		public UnsignedInteger64 getMaxMounts() 
		{
			// A string such as "1000" becomes 1000 during conversion, while a negative string like
			// "-1" lies outside the unsigned range and is left null.
			return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_MAXMOUNTS));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setMountCount(javax.cim.UnsignedInteger64)
		 */
		@Override
		public void setMountCount(UnsignedInteger64 pMountCount)
			throws IllegalArgumentException 
		{
			if(pMountCount==null)
			{
				throw new IllegalArgumentException();
			}
			// Same UINT64_T pairing as setMaxMounts.
			setPropertyValue(CPN_MOUNTCOUNT,CIMDataType.UINT64_T,pMountCount);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getMountCount()
		 */
		@Override
		public UnsignedInteger64 getMountCount() 
		{
			// Converted on the WS-Management path exactly like getMaxMounts.
			return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_MOUNTCOUNT));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setDualSided(java.lang.Boolean)
		 */
		@Override
		public void setDualSided(Boolean pDualSided)
			throws IllegalArgumentException 
		{
			if(pDualSided==null)
			{
				throw new IllegalArgumentException();
			}
			// Boolean property, converted like WriteProtectOn.
			setPropertyValue(CPN_DUALSIDED,CIMDataType.BOOLEAN_T,pDualSided);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getDualSided()
		 */
		@Override
		public Boolean getDualSided() 
		{
			// A non-null result is exactly TRUE or FALSE; unrecognised text was already turned
			// into FALSE during conversion.
			return (Boolean)(mCimInstance.getPropertyValue(CPN_DUALSIDED));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setPhysicalLabels(java.lang.String[])
		 */
		@Override
		public void setPhysicalLabels(String[] pPhysicalLabels)
			throws IllegalArgumentException 
		{
			if(pPhysicalLabels==null)
			{
				throw new IllegalArgumentException();
			}
			// STRING_ARRAY_T: the array reference is passed on as given. An empty array is
			// accepted because only null is rejected, and null elements inside the array are not
			// checked.
			setPropertyValue(CPN_PHYSICALLABELS,CIMDataType.STRING_ARRAY_T,pPhysicalLabels);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getPhysicalLabels()
		 */
		@Override
		public String[] getPhysicalLabels() 
		{
			// On the WS-Management path the value came from getStringArrValue, a base-class
			// helper, with no per-element parsing like the numeric arrays get.
			return (String[])(mCimInstance.getPropertyValue(CPN_PHYSICALLABELS));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setLabelStates(javax.cim.UnsignedInteger16[])
		 */
		@Override
		public void setLabelStates(UnsignedInteger16[] pLabelStates)
			throws IllegalArgumentException 
		{
			if(pLabelStates==null)
			{
				throw new IllegalArgumentException();
			}
			// UINT16_ARRAY_T pairs with UnsignedInteger16[]; the elements are not checked for
			// null.
			setPropertyValue(CPN_LABELSTATES,CIMDataType.UINT16_ARRAY_T,pLabelStates);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getLabelStates()
		 */
		@Override
		public UnsignedInteger16[] getLabelStates() 
		{
			// Converted by getUnsignedInteger16ArrValue: {"1","2"} becomes [1, 2], a single string
			// "4" becomes [4], and one bad element makes the whole property null.
			return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_LABELSTATES));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setLabelFormats(javax.cim.UnsignedInteger16[])
		 */
		@Override
		public void setLabelFormats(UnsignedInteger16[] pLabelFormats)
			throws IllegalArgumentException 
		{
			if(pLabelFormats==null)
			{
				throw new IllegalArgumentException();
			}
			// Same array type and rules as setLabelStates.
			setPropertyValue(CPN_LABELFORMATS,CIMDataType.UINT16_ARRAY_T,pLabelFormats);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getLabelFormats()
		 */
		@Override
		public UnsignedInteger16[] getLabelFormats() 
		{
			// Converted like getLabelStates, so the result is either a fully parsed array or null.
			return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_LABELFORMATS));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setTimeOfLastMount(javax.cim.CIMDateTime)
		 */
		@Override
		public void setTimeOfLastMount(CIMDateTime pTimeOfLastMount)
			throws IllegalArgumentException 
		{
			if(pTimeOfLastMount==null)
			{
				throw new IllegalArgumentException();
			}
			// DATETIME_T accepts any CIMDateTime, which covers both absolute timestamps and
			// intervals. The WS-Management conversion only ever produces the absolute form.
			setPropertyValue(CPN_TIMEOFLASTMOUNT,CIMDataType.DATETIME_T,pTimeOfLastMount);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getTimeOfLastMount()
		 */
		@Override
		public CIMDateTime getTimeOfLastMount() 
		{
			// The WS-Management path stores a CIMDateTimeAbsolute, a CIMDateTime subclass, so this
			// cast succeeds for converted values.
			return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setTotalMountTime(javax.cim.UnsignedInteger64)
		 */
		@Override
		public void setTotalMountTime(UnsignedInteger64 pTotalMountTime)
			throws IllegalArgumentException 
		{
			if(pTotalMountTime==null)
			{
				throw new IllegalArgumentException();
			}
			// Stored with the same UINT64_T type that conversion produces for this name.
			setPropertyValue(CPN_TOTALMOUNTTIME,CIMDataType.UINT64_T,pTotalMountTime);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getTotalMountTime()
		 */
		@Override
		public UnsignedInteger64 getTotalMountTime() 
		{
			// A value of "0" converts to zero, which differs from null (absent or unconvertible).
			return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setRemovalConditions(javax.cim.UnsignedInteger16)
		 */
		@Override
		public void setRemovalConditions(UnsignedInteger16 pRemovalConditions)
			throws IllegalArgumentException 
		{
			if(pRemovalConditions==null)
			{
				throw new IllegalArgumentException();
			}
			// UINT16_T, the same type getUnsignedInteger16Value yields during conversion.
			setPropertyValue(CPN_REMOVALCONDITIONS,CIMDataType.UINT16_T,pRemovalConditions);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getRemovalConditions()
		 */
		@Override
		public UnsignedInteger16 getRemovalConditions() 
		{
			// Converted like getMediaType; a string above 65535 was left null.
			return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_REMOVALCONDITIONS));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setRemovable(java.lang.Boolean)
		 */
		@Override
		public void setRemovable(Boolean pRemovable)
			throws IllegalArgumentException 
		{
			if(pRemovable==null)
			{
				throw new IllegalArgumentException();
			}
			// Boolean property, converted like WriteProtectOn.
			setPropertyValue(CPN_REMOVABLE,CIMDataType.BOOLEAN_T,pRemovable);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getRemovable()
		 */
		@Override
		public Boolean getRemovable() 
		{
			// A non-null result is TRUE or FALSE; null means the property was missing or not
			// convertible.
			return (Boolean)(mCimInstance.getPropertyValue(CPN_REMOVABLE));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setReplaceable(java.lang.Boolean)
		 */
		@Override
		public void setReplaceable(Boolean pReplaceable)
			throws IllegalArgumentException 
		{
			if(pReplaceable==null)
			{
				throw new IllegalArgumentException();
			}
			// Boolean property with the same null rule as every other setter.
			setPropertyValue(CPN_REPLACEABLE,CIMDataType.BOOLEAN_T,pReplaceable);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getReplaceable()
		 */
		@Override
		public Boolean getReplaceable() 
		{
			return (Boolean)(mCimInstance.getPropertyValue(CPN_REPLACEABLE));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setHotSwappable(java.lang.Boolean)
		 */
		@Override
		public void setHotSwappable(Boolean pHotSwappable)
			throws IllegalArgumentException 
		{
			if(pHotSwappable==null)
			{
				throw new IllegalArgumentException();
			}
			// Boolean property, converted like the other Boolean flags.
			setPropertyValue(CPN_HOTSWAPPABLE,CIMDataType.BOOLEAN_T,pHotSwappable);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getHotSwappable()
		 */
		@Override
		public Boolean getHotSwappable() 
		{
			// Same conversion rules as getRemovable.
			return (Boolean)(mCimInstance.getPropertyValue(CPN_HOTSWAPPABLE));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setTag(java.lang.String)
		 */
		@Override
		public void setTag(String pTag)
			throws IllegalArgumentException 
		{
			if(pTag==null)
			{
				throw new IllegalArgumentException();
			}
			// Tag is a key listed in mKeys; typeConversion copies its string value into the object
			// path keys.
			setPropertyValue(CPN_TAG,CIMDataType.STRING_T,pTag);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getTag()
		 */
		@Override
		public String getTag() 
		{
			// Strings get no parsing, so this is the delivered text cast to String.
			return (String)(mCimInstance.getPropertyValue(CPN_TAG));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setDescription(java.lang.String)
		 */
		@Override
		public void setDescription(String pDescription)
			throws IllegalArgumentException 
		{
			if(pDescription==null)
			{
				throw new IllegalArgumentException();
			}
			// An empty string is stored as is; only null is refused.
			setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getDescription()
		 */
		@Override
		public String getDescription() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setCreationClassName(java.lang.String)
		 */
		@Override
		public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException 
		{
			if(pCreationClassName==null)
			{
				throw new IllegalArgumentException();
			}
			// CreationClassName is the second key in mKeys, paired with Tag in the object path
			// built by typeConversion.
			setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getCreationClassName()
		 */
		@Override
		public String getCreationClassName() 
		{
			// Plain string read; a non-string value under this name would fail the cast with
			// ClassCastException.
			return (String)(mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setElementName(java.lang.String)
		 */
		@Override
		public void setElementName(String pElementName)
			throws IllegalArgumentException 
		{
			if(pElementName==null)
			{
				throw new IllegalArgumentException();
			}
			// Only null is refused; the text itself, including its length and content, is not
			// checked.
			setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getElementName()
		 */
		@Override
		public String getElementName() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setManufacturer(java.lang.String)
		 */
		@Override
		public void setManufacturer(String pManufacturer)
			throws IllegalArgumentException 
		{
			if(pManufacturer==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T.
			setPropertyValue(CPN_MANUFACTURER,CIMDataType.STRING_T,pManufacturer);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getManufacturer()
		 */
		@Override
		public String getManufacturer() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_MANUFACTURER));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setModel(java.lang.String)
		 */
		@Override
		public void setModel(String pModel)
			throws IllegalArgumentException 
		{
			if(pModel==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T.
			setPropertyValue(CPN_MODEL,CIMDataType.STRING_T,pModel);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getModel()
		 */
		@Override
		public String getModel() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_MODEL));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setSKU(java.lang.String)
		 */
		@Override
		public void setSKU(String pSKU)
			throws IllegalArgumentException 
		{
			if(pSKU==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T.
			setPropertyValue(CPN_SKU,CIMDataType.STRING_T,pSKU);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getSKU()
		 */
		@Override
		public String getSKU() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_SKU));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setSerialNumber(java.lang.String)
		 */
		@Override
		public void setSerialNumber(String pSerialNumber)
			throws IllegalArgumentException 
		{
			if(pSerialNumber==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T; an empty serial is accepted.
			setPropertyValue(CPN_SERIALNUMBER,CIMDataType.STRING_T,pSerialNumber);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getSerialNumber()
		 */
		@Override
		public String getSerialNumber() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_SERIALNUMBER));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setVersion(java.lang.String)
		 */
		@Override
		public void setVersion(String pVersion)
			throws IllegalArgumentException 
		{
			if(pVersion==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T.
			setPropertyValue(CPN_VERSION,CIMDataType.STRING_T,pVersion);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getVersion()
		 */
		@Override
		public String getVersion() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_VERSION));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setPartNumber(java.lang.String)
		 */
		@Override
		public void setPartNumber(String pPartNumber)
			throws IllegalArgumentException 
		{
			if(pPartNumber==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T.
			setPropertyValue(CPN_PARTNUMBER,CIMDataType.STRING_T,pPartNumber);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getPartNumber()
		 */
		@Override
		public String getPartNumber() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_PARTNUMBER));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setOtherIdentifyingInfo(java.lang.String)
		 */
		@Override
		public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo)
			throws IllegalArgumentException 
		{
			if(pOtherIdentifyingInfo==null)
			{
				throw new IllegalArgumentException();
			}
			// A single string here, unlike the array-typed properties, so it is stored with
			// STRING_T.
			setPropertyValue(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_T,pOtherIdentifyingInfo);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getOtherIdentifyingInfo()
		 */
		@Override
		public String getOtherIdentifyingInfo() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setPoweredOn(java.lang.Boolean)
		 */
		@Override
		public void setPoweredOn(Boolean pPoweredOn)
			throws IllegalArgumentException 
		{
			if(pPoweredOn==null)
			{
				throw new IllegalArgumentException();
			}
			// Boolean property, converted like the other Boolean flags on the WS-Management path.
			setPropertyValue(CPN_POWEREDON,CIMDataType.BOOLEAN_T,pPoweredOn);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getPoweredOn()
		 */
		@Override
		public Boolean getPoweredOn() 
		{
			// A non-null result is TRUE or FALSE.
			return (Boolean)(mCimInstance.getPropertyValue(CPN_POWEREDON));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setManufactureDate(javax.cim.CIMDateTime)
		 */
		@Override
		public void setManufactureDate(CIMDateTime pManufactureDate)
			throws IllegalArgumentException 
		{
			if(pManufactureDate==null)
			{
				throw new IllegalArgumentException();
			}
			// Accepts either CIMDateTime form; conversion produces only CIMDateTimeAbsolute.
			setPropertyValue(CPN_MANUFACTUREDATE,CIMDataType.DATETIME_T,pManufactureDate);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getManufactureDate()
		 */
		@Override
		public CIMDateTime getManufactureDate() 
		{
			// A delivered string not in absolute datetime form was stored as null.
			return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setVendorEquipmentType(java.lang.String)
		 */
		@Override
		public void setVendorEquipmentType(String pVendorEquipmentType)
			throws IllegalArgumentException 
		{
			if(pVendorEquipmentType==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T.
			setPropertyValue(CPN_VENDOREQUIPMENTTYPE,CIMDataType.STRING_T,pVendorEquipmentType);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getVendorEquipmentType()
		 */
		@Override
		public String getVendorEquipmentType() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setUserTracking(java.lang.String)
		 */
		@Override
		public void setUserTracking(String pUserTracking)
			throws IllegalArgumentException 
		{
			if(pUserTracking==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T.
			setPropertyValue(CPN_USERTRACKING,CIMDataType.STRING_T,pUserTracking);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getUserTracking()
		 */
		@Override
		public String getUserTracking() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_USERTRACKING));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setCanBeFRUed(java.lang.Boolean)
		 */
		@Override
		public void setCanBeFRUed(Boolean pCanBeFRUed)
			throws IllegalArgumentException 
		{
			if(pCanBeFRUed==null)
			{
				throw new IllegalArgumentException();
			}
			// Boolean property, converted like the other Boolean flags.
			setPropertyValue(CPN_CANBEFRUED,CIMDataType.BOOLEAN_T,pCanBeFRUed);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getCanBeFRUed()
		 */
		@Override
		public Boolean getCanBeFRUed() 
		{
			return (Boolean)(mCimInstance.getPropertyValue(CPN_CANBEFRUED));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setInstallDate(javax.cim.CIMDateTime)
		 */
		@Override
		public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException 
		{
			if(pInstallDate==null)
			{
				throw new IllegalArgumentException();
			}
			// Same DATETIME_T handling as setManufactureDate.
			setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getInstallDate()
		 */
		@Override
		public CIMDateTime getInstallDate() 
		{
			// Converted through getCIMDateTimeAbsoluteValue, so the cast to CIMDateTime holds for
			// any non-null value.
			return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_INSTALLDATE));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setName(java.lang.String)
		 */
		@Override
		public void setName(String pName)
			throws IllegalArgumentException 
		{
			if(pName==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T; not part of the keys in mKeys.
			setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getName()
		 */
		@Override
		public String getName() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_NAME));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setOperationalStatus(javax.cim.UnsignedInteger16[])
		 */
		@Override
		public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException 
		{
			if(pOperationalStatus==null)
			{
				throw new IllegalArgumentException();
			}
			// UINT16_ARRAY_T; an empty array passes the null check and is stored.
			setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getOperationalStatus()
		 */
		@Override
		public UnsignedInteger16[] getOperationalStatus() 
		{
			// Converted like getLabelStates: a single delivered string becomes a one-element
			// array, and one unparsable entry nulls the whole array.
			return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setStatusDescriptions(java.lang.String[])
		 */
		@Override
		public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException 
		{
			if(pStatusDescriptions==null)
			{
				throw new IllegalArgumentException();
			}
			// String array stored with STRING_ARRAY_T; it gets no per-element parsing in
			// conversion.
			setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getStatusDescriptions()
		 */
		@Override
		public String[] getStatusDescriptions() 
		{
			// The result is whatever array the stored instance holds under this name.
			return (String[])(mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setStatus(java.lang.String)
		 */
		@Override
		public void setStatus(String pStatus)
			throws IllegalArgumentException 
		{
			if(pStatus==null)
			{
				throw new IllegalArgumentException();
			}
			// A single string, unrelated to the StatusDescriptions array.
			setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getStatus()
		 */
		@Override
		public String getStatus() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_STATUS));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setHealthState(javax.cim.UnsignedInteger16)
		 */
		@Override
		public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException 
		{
			if(pHealthState==null)
			{
				throw new IllegalArgumentException();
			}
			// UINT16_T, matching the type produced by getUnsignedInteger16Value.
			setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getHealthState()
		 */
		@Override
		public UnsignedInteger16 getHealthState() 
		{
			// Converted like getMediaType; null covers absent, unparsable and out-of-range values.
			return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setInstanceID(java.lang.String)
		 */
		@Override
		public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException 
		{
			if(pInstanceID==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T; not one of the keys in mKeys.
			setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getInstanceID()
		 */
		@Override
		public String getInstanceID() 
		{
			return (String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#setCaption(java.lang.String)
		 */
		@Override
		public void setCaption(String pCaption)
			throws IllegalArgumentException 
		{
			if(pCaption==null)
			{
				throw new IllegalArgumentException();
			}
			// String property stored with STRING_T.
			setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
		}

		/* (non-Javadoc)
		 * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalMedia#getCaption()
		 */
		@Override
		public String getCaption() 
		{
			// Plain cast of the delivered string.
			return (String)(mCimInstance.getPropertyValue(CPN_CAPTION));
		}
        
/*****************************Getters and Setters for Properties***************************************/
		
		/**
		 * This method converts the CIM instance properties to their CIM data types.
		 * @param pInstance The PhysicalMedia CIM instance.
		 */
		private void typeConversion(CIMInstance pInstance)
		{
			// Only the non-string and string-array properties are listed, so the string properties
			// get no conversion here. When a helper returns null, that property is built with a
			// null value, and its getter returns null.
			CIMProperty<?>[] propList = new CIMProperty<?>[] {
					new CIMProperty<UnsignedInteger64>(CPN_CAPACITY, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CAPACITY)),
					new CIMProperty<UnsignedInteger16>(CPN_MEDIATYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MEDIATYPE)),
					new CIMProperty<Boolean>(CPN_WRITEPROTECTON, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WRITEPROTECTON)),
					new CIMProperty<Boolean>(CPN_CLEANERMEDIA, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CLEANERMEDIA)),
					new CIMProperty<Float>(CPN_MEDIASIZE, CIMDataType.REAL32_T, getFloatValue(pInstance, CPN_MEDIASIZE)), 
					new CIMProperty<UnsignedInteger64>(CPN_MAXMOUNTS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXMOUNTS)), 
					new CIMProperty<UnsignedInteger64>(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT)), 
					new CIMProperty<Boolean>(CPN_DUALSIDED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DUALSIDED)), 
					new CIMProperty<UnsignedInteger16[]>(CPN_LABELSTATES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_LABELSTATES)), 
					new CIMProperty<UnsignedInteger16[]>(CPN_LABELFORMATS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_LABELFORMATS)), 
					new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTMOUNT)), 
					new CIMProperty<UnsignedInteger64>(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME)), 
					new CIMProperty<UnsignedInteger16>(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REMOVALCONDITIONS)), 
					new CIMProperty<Boolean>(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REMOVABLE)), 
					new CIMProperty<Boolean>(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_REPLACEABLE)), 
					new CIMProperty<Boolean>(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_HOTSWAPPABLE)), 
					new CIMProperty<Boolean>(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWEREDON)), 
					new CIMProperty<CIMDateTimeAbsolute>(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE)), 
					new CIMProperty<Boolean>(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CANBEFRUED)), 
					new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)), 
					new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)), 
					new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)), 
					new CIMProperty<String[]>(CPN_PHYSICALLABELS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PHYSICALLABELS)),
					new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};

			// deriveInstance returns a new CIMInstance and leaves pInstance unchanged, producing
			// an intermediate instance that carries the typed properties listed above.
			CIMInstance tempInst = pInstance.deriveInstance(propList);
			
			// Key values go through getStringValue, so a missing or non-string key yields a key
			// property with a null value rather than an exception.
			CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
										new CIMProperty<String>(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance, CPN_TAG)),
										new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
			};
			
			// The original path supplies every part of the new path except its keys.
			CIMObjectPath op = pInstance.getObjectPath();
			// Scheme, host, port, namespace, class name and XML schema name are copied unchanged.
			// Only the key list is replaced with keyProps, in the same order as mKeys.
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
			  
			// This must follow the first deriveInstance so that the typed properties and the
			// rebuilt keys end up in one instance.
			CIMInstance derivedInstance = tempInst.deriveInstance(derivedOP);
			// The converted instance, not pInstance, becomes the stored instance, through the same
			// call the CIMOM branch makes with the unconverted one.
			setCIMInstance(derivedInstance);
		}
		
		/**
		 * This method returns the UnsignedInteger64 value for the property.
		 * @param pInstance The PhysicalMedia CIM instance.
		 * @param pPropName The Property Name.
		 */
		private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
		{
			// This stays null when the property is absent or cannot be converted. typeConversion
			// passes that null straight into a CIMProperty.
			UnsignedInteger64 propertyValue = null;
			// getProperty returns null when the incoming instance has no property of that name.
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property)
			{
						// Convert to the specific CIMDataType class.
				if (property.getValue() instanceof UnsignedInteger64)
				{
					// A value already of the target type is reused as is.
					propertyValue = (UnsignedInteger64) property.getValue();
				}
				else
				{
					try
					{
						// Any other value is assumed to be text. A value of some other type makes
						// this cast throw ClassCastException, which the catch below absorbs.
						String strValue = (String)property.getValue();
						// Parses decimal text, for example "2048" becomes 2048. A negative or
						// non-numeric string makes the constructor throw, leaving null.
						propertyValue = new UnsignedInteger64(strValue);
					}
				  	catch(Throwable th)
					{
				  		// Failures are only printed to standard error. The property is then built
				  		// with a null value instead of stopping construction of the object.
				  		th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}
		
		/**
		 * This method returns the UnsignedInteger16 value for the property.
		 * @param pInstance The PhysicalMedia CIM instance.
		 * @param pPropName The Property Name.
		 */
		private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
		{
			UnsignedInteger16 propertyValue = null;
			// Same lookup-then-convert pattern as the UnsignedInteger64 helper, for 16-bit values.
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property)
			{
						// Convert to the specific CIMDataType class.
				if (property.getValue() instanceof UnsignedInteger16)
				{
					propertyValue = (UnsignedInteger16) property.getValue();
				}
				else
				{
					try
					{
						String strValue = (String)property.getValue();
						// Accepts decimal text from "0" to "65535". "65536" is out of range and
						// makes the constructor throw, leaving null.
						propertyValue = new UnsignedInteger16(strValue);
					}
				  	catch(Throwable th)
					{
				  		// As in the other helpers, the failure is printed and null is returned.
				  		th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}
		
		/**
		 * This method returns the Boolean value for the property.
		 * @param pInstance The PhysicalMedia CIM instance.
		 * @param pPropName The Property Name.
		 */
		private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
		{
			Boolean propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property)
			{
						// Convert to the specific CIMDataType class.
				if (property.getValue() instanceof Boolean)
				{
					propertyValue = (Boolean) property.getValue();
				}
				else
				{
					try
					{
						String strValue = (String)property.getValue();
						// A null value is mapped to null explicitly. Otherwise Boolean(String)
						// yields true only for "true" in any letter case, so "1" or "yes" become
						// false rather than failing.
						propertyValue = (null == strValue) ? null : new Boolean(strValue);
					}
				  	catch(Throwable th)
					{
				  		// Reached only when the value is neither Boolean nor String, so the cast
				  		// above failed.
				  		th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}
		
		/**
		 * This method returns the Float value for the property.
		 * @param pInstance The PhysicalMedia CIM instance.
		 * @param pPropName The Property Name.
		 */
		private Float getFloatValue(CIMInstance pInstance, String pPropName)
		{
			Float propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property)
			{
						// Convert to the specific CIMDataType class.
				if (property.getValue() instanceof Float)
				{
					propertyValue = (Float) property.getValue();
				}
				else
				{
					try
					{
						String strValue = (String)property.getValue();
						// Float(String) parses text such as "1.25" or "1e3". Non-numeric text or a
						// null value throws, and the catch leaves null.
						propertyValue = new Float(strValue);
					}
				  	catch(Throwable th)
					{
				  		th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}
		
		/**
		 * This method returns the Unsigned integer16 array value for the property.
		 * @param pInstance The PhysicalMedia CIM instance.
		 * @param pPropName The Property Name.
		 */
		private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
		{
			UnsignedInteger16[] propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property)
			{
					// Convert to the specific CIMDataType class.
				if (property.getValue() instanceof UnsignedInteger16[])
				{
					// An already typed array is returned by reference, with no copy made here.
					propertyValue = (UnsignedInteger16[]) property.getValue();
				}
				else
				{
					try
					{
						// A string array is converted element by element; any other value falls to
						// the single-string branch.
						if(property.getValue() instanceof String[]) 
						{
							String[] strValueArr = (String[])property.getValue();
							if(strValueArr!=null)
							{
								// The output array has the same length, so an empty string array
								// yields an empty UnsignedInteger16 array rather than null.
								propertyValue = new UnsignedInteger16[strValueArr.length];
								for(int ndx=0;ndx<propertyValue.length;ndx++) 
								{
									// One bad element, for example {"2", "x"}, throws here and
									// reaches the catch with a partly filled array.
									propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
								}
							}
						}
						else 
						{
							// A scalar string is wrapped as a one-element array, for example "5"
							// becomes [5]. A value that is neither String nor String[] makes this
							// cast throw.
							String strValue = (String) property.getValue();
							propertyValue = new UnsignedInteger16[1];
							propertyValue[0] = new UnsignedInteger16(strValue);
						}
					}
				  	catch(Throwable th)
					{
				  		th.printStackTrace();
				  		// The result is reset because the string-array loop may already have
				  		// allocated and partly filled it. Without the reset, an array with null
				  		// entries would be returned.
				  		propertyValue = null;
					}
				}
			}
			return propertyValue;
		}

		/**
		 * This method returns the CIMDateTimeAbsolute value for the property.
		 * @param pInstance The PhysicalMedia CIM instance.
		 * @param pPropName The Property Name.
		 */
		private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
		{
			// Same lookup-then-convert pattern, producing the absolute datetime form used for the
			// three date properties.
			CIMDateTimeAbsolute propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property)
			{
					// Convert to the specific CIMDataType class.
				if (property.getValue() instanceof CIMDateTimeAbsolute)
				{
					propertyValue = (CIMDateTimeAbsolute) property.getValue();
				}
				else
				{
					try
					{
						String strValue = (String)property.getValue();
						// Parses the CIM absolute datetime string form. Text not in that form
						// makes the constructor throw, leaving null.
						propertyValue = new CIMDateTimeAbsolute(strValue);
					}
				  	catch(Throwable th)
					{
				  		th.printStackTrace();
					}
				}
			}
			return propertyValue;
		}

		/**
		 * This method returns the String value for the property.
		 * @param pInstance The PhysicalMedia CIM instance.
		 * @param pPropName The Property Name.
		 */
		private String getStringValue(CIMInstance pInstance, String pPropName)
		{
			String propertyValue = null;
			CIMProperty<?> property = pInstance.getProperty(pPropName);
			if (null != property)
			{
				try
				{
					// Unlike the other helpers there is no parsing here: a String is returned, a
					// null value stays null, and any other type fails the cast and is caught.
					propertyValue = (String) property.getValue();
				}
				catch(Throwable th)
				{
					// The failure is printed and null is returned, so typeConversion then builds a
					// key property with a null value.
					th.printStackTrace();
				}
			}
			return propertyValue;
		}
}

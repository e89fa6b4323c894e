/*
 * Wraps a CIM association recording that one managed element (SyncedElement) is kept in sync with
 * another (SystemElement), together with its copy type, replica type, sync state, sync time and a
 * maintained flag. Each property has a typed getter and a setter that refuses null. When the
 * client's string form contains "WSManClient", the constructor runs typeConversion, which turns
 * string-encoded values into CIMObjectPath, UnsignedInteger16, CIMDateTimeAbsolute and Boolean
 * objects and rebuilds the object path keys, so the getters' casts match; otherwise the instance
 * is stored unchanged.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Description:
 * The StorageSynchronized relationship is used to represent a synchronization of storage related objects. 
 */
public class StorageSynchronized extends CIMBase implements CIM_StorageSynchronized {
	
	private static final String mClassVersion = "2.8.0";
	private static final String CPN_SYSTEMELEMENT = "SystemElement";
	private static final String CPN_SYNCEDELEMENT = "SyncedElement";
	private static final String CPN_COPYTYPE = "CopyType";
	private static final String CPN_REPLICATYPE = "ReplicaType";
	private static final String CPN_SYNCSTATE = "SyncState";
	private static final String CPN_WHENSYNCED = "WhenSynced";
	private static final String CPN_SYNCMAINTAINED = "SyncMaintained";
	/**
	 * Only the two element references are keys; the other five properties are never placed in the
	 * object path.
	 */
	private static final String[] mKeys = {CPN_SYSTEMELEMENT, CPN_SYNCEDELEMENT};
	
	public StorageSynchronized(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The choice depends solely on toString() of the client; the instance given to super is
		// then replaced through setCIMInstance on either branch.
		if(pWBEMClient.toString().contains("WSManClient")) typeConversion(pCIMInstance);
		else setCIMInstance(pCIMInstance);
	}
	
	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	public void setSystemElement(CIMObjectPath pSystemElement) throws IllegalArgumentException {
		if (pSystemElement == null)throw new IllegalArgumentException();
		// Both element references are declared with the same CIM_ManagedElement type, so the type
		// does not distinguish them; only the property name does.
		setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), pSystemElement);
	}
	
	public CIMObjectPath getSystemElement() {
		return  (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SYSTEMELEMENT);
	}
	
	public void setSyncedElement(CIMObjectPath pSyncedElement) throws IllegalArgumentException {
		if (pSyncedElement == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), pSyncedElement);
	}
	
	public CIMObjectPath getSyncedElement() {
		return  (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SYNCEDELEMENT);
	}
	
	public void setCopyType(UnsignedInteger16 pCopyType) throws IllegalArgumentException {
		if (pCopyType == null)throw new IllegalArgumentException();
		// CopyType, ReplicaType and SyncState are all stored as UINT16 and returned as raw
		// UnsignedInteger16 values; no mapping to names is done here.
		setPropertyValue(CPN_COPYTYPE, CIMDataType.UINT16_T, pCopyType);
	}
	
	public UnsignedInteger16 getCopyType() {
		return  (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COPYTYPE);
	}
	
	public void setReplicaType(UnsignedInteger16 pReplicaType) throws IllegalArgumentException {
		if (pReplicaType == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_REPLICATYPE, CIMDataType.UINT16_T, pReplicaType);
	}
	
	public UnsignedInteger16 getReplicaType() {
		return  (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REPLICATYPE);
	}
	
	public void setSyncState(UnsignedInteger16 pSyncState) throws IllegalArgumentException {
		if (pSyncState == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_SYNCSTATE, CIMDataType.UINT16_T, pSyncState);
	}
	
	public UnsignedInteger16 getSyncState() {
		return  (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SYNCSTATE);
	}
	
	public void setWhenSynced(CIMDateTime pWhenSynced) throws IllegalArgumentException {
		if (pWhenSynced == null)throw new IllegalArgumentException();
		// Any CIMDateTime is accepted here, while typeConversion only ever yields the absolute
		// form.
		setPropertyValue(CPN_WHENSYNCED, CIMDataType.DATETIME_T, pWhenSynced);
	}
	
	public CIMDateTime getWhenSynced() {
		// Returns null when WhenSynced is absent or could not be parsed during conversion.
		return  (CIMDateTime)mCimInstance.getPropertyValue(CPN_WHENSYNCED);
	}
	
	public void setSyncMaintained(Boolean pSyncMaintained) throws IllegalArgumentException {
		if (pSyncMaintained == null)throw new IllegalArgumentException();
		setPropertyValue(CPN_SYNCMAINTAINED, CIMDataType.BOOLEAN_T, pSyncMaintained);
	}
	
	public Boolean getSyncMaintained() {
		return  (Boolean)mCimInstance.getPropertyValue(CPN_SYNCMAINTAINED);
	}
	
	
	
	/**
	 * Empty; the handle is not used.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
	private void typeConversion(CIMInstance pInstance) {
		// Seven slots, one per exposed property; indices follow the constant declaration order.
		CIMProperty<?>[] propList = new CIMProperty<?>[7];
		propList[0] = new CIMProperty<Object>(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT));
		propList[1] = new CIMProperty<Object>(CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYNCEDELEMENT));
		propList[2] = new CIMProperty<Object>(CPN_COPYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COPYTYPE));
		propList[3] = new CIMProperty<Object>(CPN_REPLICATYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REPLICATYPE));
		propList[4] = new CIMProperty<Object>(CPN_SYNCSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SYNCSTATE));
		// The declared type is DATETIME_T, but the converter builds only CIMDateTimeAbsolute, so a
		// string in interval form fails to parse and becomes null.
		propList[5] = new CIMProperty<Object>(CPN_WHENSYNCED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WHENSYNCED));
		propList[6] = new CIMProperty<Object>(CPN_SYNCMAINTAINED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SYNCMAINTAINED));
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		// The path keys are rebuilt from the received values, so they carry CIMObjectPath objects,
		// or null where parsing failed.
		keyProps[0] = new CIMProperty<Object>(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT));
		keyProps[1] = new CIMProperty<Object>(CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_SYNCEDELEMENT));
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything except the key properties is copied from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Storing happens once, after both the properties and the path are converted.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A value that is already a CIMObjectPath is returned as is.
			if(property.getValue() instanceof CIMObjectPath) propertyValue = (CIMObjectPath)property.getValue();
			else {
				try { 
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} 
				catch(Throwable th) { th.printStackTrace();}
			}
		}
		
		return propertyValue;
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) propertyValue = (UnsignedInteger16)property.getValue();
			else {
				try { 
					String strValue = (String)property.getValue();
					// Parses a decimal string, e.g. "2" gives 2; a value outside 0 to 65535 or a
					// non-numeric string throws, is printed, and leaves null.
					propertyValue = new UnsignedInteger16(strValue);
				} 
				catch(Throwable th) { th.printStackTrace();}
			}
		}
		
		return propertyValue;
	}
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute) propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else {
				try { 
					String strValue = (String)property.getValue();
					// The string must be in CIM absolute datetime form; anything else throws and
					// leaves null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} 
				catch(Throwable th) { th.printStackTrace();}
			}
		}
		
		return propertyValue;
	}
	
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// A missing property skips both branches and returns null.
			if(property.getValue() instanceof Boolean) propertyValue = (Boolean)property.getValue();
			else {
				try { 
					String strValue = (String)property.getValue();
					// Case-insensitive match on "true". Every other string becomes false; a null
					// value becomes null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} 
				catch(Throwable th) { th.printStackTrace();}
			}
		}
		
		return propertyValue;
	}
}

/*
 * Wraps a CIM association instance that links a storage volume (Antecedent) to a disk partition
 * (Dependent), with typed getters and setters for its two reference keys and for the partition's
 * starting address, ending address and order index. The constructor chooses how the incoming
 * instance is stored. For a client whose toString contains "WSManClient" it runs typeConversion,
 * which reads each property through the private get*Value helpers, turns string values into object
 * paths and unsigned integers, and rebuilds the instance and its object path. For any other client
 * the instance is kept as given. The getters read the inherited mCimInstance and cast, so the
 * stored values must already have those Java types.
 */
package com.cisco.dcbu.smis.client.cim;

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

public class DiskPartitionBasedOnVolume extends CIMBase implements CIM_DiskPartitionBasedOnVolume {

	private static final String mClassVersion = "2.6.0";

	/**
	 * Key property names in the order getKeyPropertyNames reports them; typeConversion builds the
	 * key list of the rebuilt object path in the same order. getKeyPropertyNames returns this
	 * shared array itself, so a caller writing into it changes it for every instance.
	 */
	private static final String[] mKeys = { 
		"Antecedent",
		"Dependent"
	};
	
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_STARTINGADDRESS = "StartingAddress";
	private static final String CPN_ENDINGADDRESS = "EndingAddress";
	private static final String CPN_ORDERINDEX = "OrderIndex";
	
	public DiskPartitionBasedOnVolume(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client type is detected from its string form alone. The superclass constructor has
		// already received the raw instance, and exactly one of the two branches below sets the
		// instance this object then works on.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return(mClassVersion);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		return(mKeys);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#setAntecedent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// Null is rejected here, before the inherited setPropertyValue is reached; every setter in
		// this class opens with the same guard.
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// The data type passed is a reference to class CIM_StorageVolume, the same type
		// typeConversion gives this property.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageVolume"), pAntecedent);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#getAntecedent()
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		// The cast works when the stored value is a CIMObjectPath, which typeConversion ensures
		// for WS-Man clients; an absent property yields null.
		return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#setDependent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_DiskPartition"), pDependent);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#getDependent()
	 */
	@Override
	public CIMObjectPath getDependent() {
		return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#setStartingAddress(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException {
		if (pStartingAddress == null) {
			throw new IllegalArgumentException();
		}
		// Stored as uint64, the same type typeConversion assigns; UnsignedInteger64 cannot hold a
		// negative value.
		setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#getStartingAddress()
	 */
	@Override
	public UnsignedInteger64 getStartingAddress() {
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_STARTINGADDRESS));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#setEndingAddress(javax.cim.UnsignedInteger64)
	 */
	@Override
	public void setEndingAddress(UnsignedInteger64 pEndingAddress) throws IllegalArgumentException {
		if (pEndingAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#getEndingAddress()
	 */
	@Override
	public UnsignedInteger64 getEndingAddress() {
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ENDINGADDRESS));
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#setOrderIndex(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setOrderIndex(UnsignedInteger16 pOrderIndex) throws IllegalArgumentException {
		if (pOrderIndex == null) {
			throw new IllegalArgumentException();
		}
		// Stored as uint16, so the order index lies between 0 and 65535, a range UnsignedInteger16
		// enforces when it is constructed.
		setPropertyValue(CPN_ORDERINDEX, CIMDataType.UINT16_T, pOrderIndex);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DiskPartitionBasedOnVolume#getOrderIndex()
	 */
	@Override
	public UnsignedInteger16 getOrderIndex() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ORDERINDEX);
	}

	/**
	 * Empty body, so calling it has no effect on this object.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
	/**
	 * Rebuilds the instance with properly typed values when the client is a WS-Man client.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// create property list
		CIMProperty<?>[] propList = { 
				new CIMProperty<Object>(CPN_ANTECEDENT,
						new CIMDataType("CIM_StorageVolume"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<Object>(CPN_DEPENDENT,
						new CIMDataType("CIM_DiskPartition"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
				new CIMProperty<UnsignedInteger64>(CPN_ENDINGADDRESS,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
				new CIMProperty<UnsignedInteger16>(CPN_ORDERINDEX,
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX))
		};
		
		// create new instance
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// create object path list
		CIMProperty<?>[] keyProps = { 
				new CIMProperty<Object>(CPN_ANTECEDENT,
						new CIMDataType("CIM_StorageVolume"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<Object>(CPN_DEPENDENT,
						new CIMDataType("CIM_DiskPartition"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		// create new object path with key list
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path copies scheme, host, port, namespace, class name and XML schema name from
		// the original path but replaces its keys with freshly converted Antecedent and Dependent
		// values, so the keys hold object paths rather than strings.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Two derivations in order: tempInst carries the typed properties, then deriveInstance
		// puts in the rebuilt path. Only the result is stored, so the properties and the path seen
		// later both come from the conversion.
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
	/**
	 * A value that is already a CIMObjectPath is returned as it is; otherwise the value is treated
	 * as a string and a path is built from it. An absent property gives null. A non-string value
	 * fails the cast, and a string the constructor rejects also throws; both are caught, printed
	 * and give null, so a bad reference does not stop construction.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = ((CIMObjectPath) property.getValue());
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * The same pattern for uint64: a String such as "2048" becomes UnsignedInteger64 2048, while
	 * "-1" or "abc" fails to parse, and the method prints the stack trace and returns null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = ((UnsignedInteger64) property.getValue());
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * The same pattern for uint16: "3" gives UnsignedInteger16 3, while "70000" exceeds 65535, so
	 * construction throws and the result is null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = ((UnsignedInteger16) property.getValue());
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}

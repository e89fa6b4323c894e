/*
 * Wraps one CIM_ExtentInDiskGroup association instance linking a CIM_DiskGroup (Collection) to a
 * CIM_StorageExtent (Member); both are key references. Construction stores the instance directly,
 * or, for a client whose toString mentions WSManClient, first converts both references to
 * CIMObjectPath in the properties and path keys. The typed getters and setters then work against
 * that stored instance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ExtentInDiskGroup extends CIMBase implements CIM_ExtentInDiskGroup {
  private static final String mClassVersion = "2.10.0";
  /**
   * Key names returned by getKeyPropertyNames; typeConversion rebuilds exactly these two as path
   * keys.
   */
  private static final String[] mKeys = {
  		"Collection", 
		"Member", 
  	};

  private static final String CPN_COLLECTION = "Collection";
  private static final String CPN_MEMBER = "Member";

  /** Constructor. */
  public ExtentInDiskGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    // Get everything setup
    super(pWBEMClient, pCIMInstance);
    
    // Check for WSManClient
    if (pWBEMClient.toString().contains("WSManClient")) {
    	// Without this conversion, a String reference value would fail the CIMObjectPath casts in
    	// the getters below.
    	typeConversion(pCIMInstance);
    } else {
    	setCIMInstance(pCIMInstance);
    }
  } // end ctor

  @Override
  public String getClassVersion() {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames() {
    return mKeys;
  }

  // Collection
  @Override
  public void setCollection(CIMObjectPath pCollection) throws IllegalArgumentException {
    if(pCollection == null) {
      throw new IllegalArgumentException();
    }
    // Null is rejected before anything is written, and the value is stored as a reference to
    // CIM_DiskGroup.
    setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_DiskGroup"), pCollection);
  }

  @Override
  public CIMObjectPath getCollection() {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTION);
  }

  // Member
  @Override
  public void setMember(CIMObjectPath pMember) throws IllegalArgumentException {
    if(pMember == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_StorageExtent"), pMember);
  }

  @Override
  public CIMObjectPath getMember() {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MEMBER);
  }

  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

	/***
	 * WS management has issues with keys, so fix them as necessary
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// First the property list
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(CPN_COLLECTION, new CIMDataType("CIM_DiskGroup"), getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
				new CIMProperty<CIMObjectPath>(CPN_MEMBER, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_MEMBER)),
		};

		// First pass: a copy of the instance whose Collection and Member properties hold
		// CIMObjectPath values, or null where the input had none or its text failed to convert.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Then the Key list
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_COLLECTION, new CIMDataType("CIM_DiskGroup"), getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
				new CIMProperty<CIMObjectPath>(CPN_MEMBER, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_MEMBER)),
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Same scheme, host, port, namespace, class name and XML schema as the original path, with
		// only the key list replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Typed values pass through untouched. A String is turned into a path, and a failed
			// conversion is printed and returns null instead of throwing.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}

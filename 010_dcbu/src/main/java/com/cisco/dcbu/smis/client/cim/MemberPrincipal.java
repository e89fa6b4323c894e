/*
 * Wraps a CIM instance that links a collection to one of its members, with typed getters and
 * setters for the Collection and Member references and a UserAccessBy number. The constructor
 * picks a path by client: when the client's string form contains "WSManClient", typeConversion
 * rebuilds the instance with typed values and a new key path; otherwise the instance is stored as
 * it came. Setters refuse null before passing the name, CIM type and value to setPropertyValue.
 * Getters cast whatever value the held instance carries, so they depend on that value already
 * having the expected type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class MemberPrincipal extends CIMBase implements CIM_MemberPrincipal {

    private static final String    mClassVersion             = "2.8.0";

    /**
     * Key property names, in the same order as the key properties that typeConversion puts on the
     * derived object path.
     */
    private static final String [] mKeys                     = {"Collection", "Member"};

    private static final String    CPN_COLLECTION            = "Collection";
    private static final String    CPN_MEMBER                = "Member";
    private static final String    CPN_USERACCESSBY          = "UserAccessBy";

    public MemberPrincipal(WBEMClient pWBEMClient, CIMInstance pCIMInstance)  {
    	super(pWBEMClient, pCIMInstance);
		// The conversion helpers accept string values as well as typed ones, so a WS-Management
		// instance is converted first; an instance from any other client is kept unchanged.
		if (pWBEMClient.toString().contains("WSManClient")) 
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);  
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // ------------------------------------------------------------------------
    // Property: Collection
    // ------------------------------------------------------------------------
   public void setCollection(CIMObjectPath pCollection) throws IllegalArgumentException {
        if (pCollection == null) 
            throw new IllegalArgumentException();
       
        setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_Collection"), pCollection);
    }
    
    public CIMObjectPath getCollection() {
        // The cast is unchecked, so a stored value that is not a CIMObjectPath throws
        // ClassCastException here.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COLLECTION);
    }

    // ------------------------------------------------------------------------
    // Property: Member
    // ------------------------------------------------------------------------
    public void setMember(CIMObjectPath pMember) throws IllegalArgumentException {
        if (pMember == null) 
            throw new IllegalArgumentException();
       
        setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), pMember);
    }
    
    public CIMObjectPath getMember() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_MEMBER);
    }

    // ------------------------------------------------------------------------
    // Property: UserAccessBy
    // ------------------------------------------------------------------------
    public void setUserAccessBy(UnsignedInteger16 pUserAccessBy) throws IllegalArgumentException {
        if (pUserAccessBy == null) 
            throw new IllegalArgumentException();
       
        setPropertyValue(CPN_USERACCESSBY, CIMDataType.UINT16_T, pUserAccessBy);
    }
    
    public UnsignedInteger16 getUserAccessBy() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USERACCESSBY);
    }   

	/*** Converts WS-Management values into typed CIM properties and key path ***/
	private void typeConversion(CIMInstance pInstance) {
		// Collection and Member are re-read as object paths and UserAccessBy as a 16-bit unsigned
		// value; any value that cannot be read or converted goes in as null.
		CIMProperty<?>[] propList = {
				new CIMProperty<CIMObjectPath>(
						CPN_COLLECTION, new CIMDataType("CIM_Collection"), getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
				new CIMProperty<CIMObjectPath>(
								CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MEMBER)),
                new CIMProperty<UnsignedInteger16>(
                		CPN_USERACCESSBY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_USERACCESSBY)) };
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key path keeps the source path's scheme, host, port, namespace, class name and
		// schema name, but its keys are the two converted references.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(
						CPN_COLLECTION, new CIMDataType("CIM_Collection"), getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
				new CIMProperty<CIMObjectPath>(
					CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MEMBER)) };
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps , op.getXmlSchemaName());

		// The stored instance carries both the typed properties and the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else {
				// Otherwise the value is taken as a string and turned into a path; a non-string
				// value fails the cast, and any failure is printed and leaves the result null.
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

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// For example, a string value "3" becomes UnsignedInteger16 3, while "70000" is
			// outside the 0 to 65535 range, so the constructor throws and the result stays null.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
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

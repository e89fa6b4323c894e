/*
 * Wraps a CIM association instance keyed on GroupComponent, a CIM_SARule reference, and
 * PartComponent, a CIM_PacketFilterCondition reference. It also carries two non-key values,
 * GroupNumber as uint16 and ConditionNegated as boolean. Typed getters and setters work on the
 * instance kept by CIMBase. For a client whose toString contains WSManClient, typeConversion
 * rebuilds all four properties: references become CIMObjectPath, the number becomes
 * UnsignedInteger16 and the flag becomes Boolean. Only the two references go into the object path
 * keys. Instances from other clients are stored as received.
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

public class PacketConditionInSARule extends CIMBase implements CIM_PacketConditionInSARule {

	private static final String mClassVersion = "2.8.0";
	private static final String mKeys[] = { "GroupComponent", "PartComponent" };

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	private static final String CPN_GROUPNUMBER = "GroupNumber";
	private static final String CPN_CONDITIONNEGATED = "ConditionNegated";
	
	/**
	 * The raw instance reaches the base constructor first. The branch then sets the stored
	 * instance again, to the converted copy for WSMan clients or to the argument otherwise.
	 */
	public PacketConditionInSARule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			//WSMan client instances need their property values converted to the typed form
			typeConversion(pCIMInstance);
        } else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Null is rejected, so GroupComponent can be replaced but never cleared. CIM_SARule is passed
	 * as its reference class.
	 */
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if (null == pGroupComponent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_GROUPCOMPONENT, new CIMDataType("CIM_SARule"), pGroupComponent);
	}

	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	/**
	 * The same null rule applies, with CIM_PacketFilterCondition as the reference class.
	 */
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (null == pPartComponent) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_PARTCOMPONENT, new CIMDataType("CIM_PacketFilterCondition"), pPartComponent);
	}

	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	/**
	 * Null is rejected. The range of 0 to 65535 is already enforced when the caller builds the
	 * UnsignedInteger16, not here.
	 */
	public void setGroupNumber(UnsignedInteger16 pGroupNumber) throws IllegalArgumentException {
		if (null == pGroupNumber) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_GROUPNUMBER, CIMDataType.UINT16_T, pGroupNumber);
	}

	/**
	 * The cast expects an UnsignedInteger16. On a WSMan instance, getUnsignedInteger16Value has
	 * already produced one, or left null.
	 */
	public UnsignedInteger16 getGroupNumber() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GROUPNUMBER);
	}

	/**
	 * The parameter is a boxed Boolean, so a null can be detected and rejected; both true and
	 * false are stored as BOOLEAN_T.
	 */
	public void setConditionNegated(Boolean pConditionNegated) throws IllegalArgumentException {
		if (null == pConditionNegated) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_CONDITIONNEGATED, CIMDataType.BOOLEAN_T, pConditionNegated);
	}

	/**
	 * The cast expects a Boolean. For WSMan instances, getBooleanValue supplied it, or supplied
	 * null when the value could not be read.
	 */
	public Boolean getConditionNegated() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_CONDITIONNEGATED);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	/**
	 * Each of the four helpers returns null when its value is missing or cannot be converted, so a
	 * bad field ends up as a null-valued property rather than stopping construction.
	 */
	private void typeConversion (CIMInstance pInstance) {
        //Rebuild the properties with values converted to their CIM types
        CIMProperty<?>[] propList = {   new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SARule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PacketFilterCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
                new CIMProperty(CPN_GROUPNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GROUPNUMBER)),
                new CIMProperty(CPN_CONDITIONNEGATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CONDITIONNEGATED)) };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key array holds only the two references, so GroupNumber and ConditionNegated change
        // the instance's properties but never its object path. The original path is dereferenced
        // without a check and must be present.
        CIMProperty<?>[] keyProps = { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SARule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                                      new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_PacketFilterCondition"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
        CIMObjectPath op = pInstance.getObjectPath();

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        //Use the converted key values in the object path as well
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

	/**
	 * A CIMObjectPath passes through, and any other value is cast to String and parsed. A missing
	 * property, a non-String value or an unparsable string all give null, and the two failure
	 * cases also print a stack trace.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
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

	/**
	 * Follows the same pattern for 16-bit unsigned numbers: an UnsignedInteger16 passes through
	 * and a string is parsed. For example "443" gives 443, while "70000", "-1" or "abc" make the
	 * constructor throw, which is printed and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
                if (property.getValue() instanceof UnsignedInteger16) {
                        propertyValue = (UnsignedInteger16) property.getValue();
                } else {
                        try {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16(strValue);
                        } catch (Throwable th) {
                        	th.printStackTrace();
                        }
                }
        }
        return propertyValue;

    }

	/**
	 * A string gives true only when it equals "true" in any case. "1", "yes" and an empty string
	 * give false, not null. Null comes back for a missing property, a null value, or a value that
	 * is neither Boolean nor String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property) {
                if (property.getValue() instanceof Boolean) {
                        propertyValue = (Boolean) property.getValue();
                } else {
                        try {
                        String strValue = (String) property.getValue();
                        // The explicit null check keeps a null value null, since new Boolean(null)
                        // would give false.
                        propertyValue = (null == strValue) ? null : new Boolean(strValue);
                        } catch (Throwable th) {
                        	th.printStackTrace();
                        }
                }
        }
        return propertyValue;

    }

}

/*
 * Wraps one CIM instance of a preconfigured tunnel policy action and exposes each of its
 * properties through a typed getter and a setter that rejects null. The constructor picks how the
 * instance is stored. A client whose string form contains WSManClient has its instance passed
 * through typeConversion, which turns string-valued properties into UnsignedInteger16,
 * UnsignedInteger64, Boolean and string-array values and rebuilds the object path from the six key
 * properties. Instances from any other client are stored as given. Getters read the stored
 * instance, so for WS-Man clients they see typed values only because that conversion ran during
 * construction.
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

public class PreconfiguredTunnelAction extends CIMBase implements CIM_PreconfiguredTunnelAction {

    private static final String mClassVersion = "2.8.0";
    /**
     * Key property names; the same six properties, in the same order, build the object path in
     * typeConversion, so a change here needs the matching change there.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "PolicyRuleCreationClassName", "PolicyRuleName", "CreationClassName", "PolicyActionName"};

    /**
     * Property names shared by the setters, the getters and typeConversion; each must match the
     * CIM property name exactly, since every lookup on the instance goes by this string.
     */
    private static final String CPN_DFHANDLING = "DFHandling";
    private static final String CPN_LIFETIMEKILOBYTES = "LifetimeKilobytes";
    private static final String CPN_LIFETIMESECONDS = "LifetimeSeconds";
    private static final String CPN_DOPACKETLOGGING = "DoPacketLogging";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
    private static final String CPN_POLICYRULENAME = "PolicyRuleName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_POLICYACTIONNAME = "PolicyActionName";
    private static final String CPN_DOACTIONLOGGING = "DoActionLogging";
    private static final String CPN_COMMONNAME = "CommonName";
    private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * The client must be non-null because its toString is called. On either branch setCIMInstance
     * is called last, so the stored instance is the converted one for WS-Man clients and ci itself
     * otherwise.
     */
    public PreconfiguredTunnelAction(WBEMClient clent, CIMInstance ci) {
        super(clent, ci);
        // The client kind is detected only from its string form; a client whose toString lacks
        // "WSManClient" skips conversion, so its instance must already carry typed values for the
        // getters' casts to succeed.
        if(clent.toString().contains("WSManClient"))
            typeConversion(ci);
        else
            setCIMInstance(ci);
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Null is rejected up front with IllegalArgumentException, so a property can't be cleared
     * through these setters; the value is stored with the CIM type named beside it, here uint16.
     */
    public void setDFHandling(UnsignedInteger16 value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_DFHANDLING, CIMDataType.UINT16_T, value);
    }

    public UnsignedInteger16 getDFHandling() {
        // Gives null when the instance lacks the property or holds a null value; the cast expects
        // the uint16 object that a non-WS-Man client or typeConversion supplies.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DFHANDLING);
    }

    /**
     * Both lifetime values are stored as uint64, matching the UINT64_T type given to them in
     * typeConversion.
     */
    public void setLifetimeKilobytes(UnsignedInteger64 value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, value);
    }

    public UnsignedInteger64 getLifetimeKilobytes() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LIFETIMEKILOBYTES);
    }

    public void setLifetimeSeconds(UnsignedInteger64 value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, value);
    }

    public UnsignedInteger64 getLifetimeSeconds() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LIFETIMESECONDS);
    }

    /**
     * The two logging flags take boxed Boolean values, so null is rejected rather than read as
     * false.
     */
    public void setDoPacketLogging(Boolean value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, value);
    }

    public Boolean getDoPacketLogging() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_DOPACKETLOGGING);
    }

    public void setSystemCreationClassName(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, value);
    }

    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, value);
    }

    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setPolicyRuleCreationClassName(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, value);
    }

    public String getPolicyRuleCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
    }

    public void setPolicyRuleName(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, value);
    }

    public String getPolicyRuleName() {
        return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }

    public void setCreationClassName(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, value);
    }

    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setPolicyActionName(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, value);
    }

    public String getPolicyActionName() {
        return (String) mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
    }

    public void setDoActionLogging(Boolean value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, value);
    }

    public Boolean getDoActionLogging() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
    }

    public void setCommonName(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, value);
    }

    public String getCommonName() {
        return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    /**
     * The keyword list is stored as a string array; null is rejected, but an empty array passes
     * the check.
     */
    public void setPolicyKeywords(String[] value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, value);
    }

    public String[] getPolicyKeywords() {
        return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }

    public void setInstanceID(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, value);
    }

    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, value);
    }

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, value);
    }

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, value);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does nothing; all state of this wrapper comes from the constructor.
     */
    public void initialize(ProviderHandle handle) throws WBEMException {

    }
    
	/**
	 * Rebuilds the instance with typed values for the five non-string properties and PolicyKeywords,
	 * and a fresh object path keyed on the six key properties; the other string properties are kept
	 * as they came.
	 */
	private void typeConversion(CIMInstance instance) {
		
		// Values are read from the incoming instance, not from tempInst; any value that can't be
		// converted becomes null in its new property rather than stopping construction.
		CIMProperty propList[] = new CIMProperty[]{
				new CIMProperty(CPN_DFHANDLING, CIMDataType.UINT16_T, getUnsignedInteger16Value(instance, CPN_DFHANDLING)),
				new CIMProperty(CPN_LIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_LIFETIMEKILOBYTES)),
				new CIMProperty(CPN_LIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(instance, CPN_LIFETIMESECONDS)),
				new CIMProperty(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(instance, CPN_DOPACKETLOGGING)),
				new CIMProperty(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(instance, CPN_DOACTIONLOGGING)),
				new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(instance, CPN_POLICYKEYWORDS)),
		};

		// deriveInstance returns a new instance carrying these typed properties, leaving the
		// incoming instance as it was.
		CIMInstance tempInst = instance.deriveInstance(propList);
		
		// Key values are read as strings; a key whose value isn't a String ends up null in the new
		// path.
		CIMProperty keyProps[] = new CIMProperty[]{
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(instance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(instance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(instance, CPN_POLICYRULECREATIONCLASSNAME)),
				new CIMProperty(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(instance, CPN_POLICYRULENAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(instance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, getStringValue(instance, CPN_POLICYACTIONNAME)),
		};

		// Scheme, host, port, namespace, class name and XML schema name come from the original
		// path; only the keys are replaced, so the path identifies the instance by these six keys.
		CIMObjectPath op = instance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		// The new path is put on the instance that already has the typed properties, and the
		// result becomes the stored instance read by every getter.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Keeps a value that is already uint16; otherwise it casts the value to a string and parses
	 * it. For example "443" gives 443, while "70000", being above 65535, or a non-numeric string
	 * makes the constructor throw, and the throwable is printed and null returned. An absent
	 * property also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance instance,
			String propName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = instance.getProperty(propName);
		if (null != property) {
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
	 * Same pattern as the uint16 reader, but for uint64: "3600" gives 3600, while "-1" or a
	 * non-string value such as an Integer fails the parse or the cast and yields null after the
	 * stack trace is printed.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance instance,
			String propName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty property = instance.getProperty(propName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A string value becomes true only when it equals "true" in any letter case, so "1" or "yes"
	 * give false rather than null; an absent property, a null value or a non-string value gives
	 * null.
	 */
	private Boolean getBooleanValue(CIMInstance instance, String propName) {
		Boolean propertyValue = null;
		CIMProperty property = instance.getProperty(propName);
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
				String strValue = (String) property.getValue();
				propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
				   th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}	
	
	/**
	 * Returns the string value unchanged, or null when the property is missing or its value isn't
	 * a String; in that second case the ClassCastException is printed.
	 */
	private String getStringValue(CIMInstance instance, String propName) {
		String propertyValue = null;
		CIMProperty property = instance.getProperty(propName);
		if(null != property) {
			try {
				propertyValue = (String) property.getValue();
			}catch (Throwable th) {
			   th.printStackTrace();
			}
		}
		return propertyValue;						
	}	
}

/*
 * Wraps one CIM association instance linking a print job to a data file, whose two reference
 * properties are also its only keys. A client whose string form contains WSManClient has its
 * instance passed through typeConversion, which turns both references into object paths and
 * rebuilds the instance path from them. Instances from other clients are stored as given, and the
 * getters cast whatever the stored instance holds.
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

public class PrintJobFile extends CIMBase implements CIM_PrintJobFile {

    private static final String mClassVersion = "2.10.0";
    private static final String[] mKeys = {"GroupComponent", "PartComponent"};

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    public PrintJobFile(WBEMClient clent, CIMInstance ci) {
        super(clent, ci);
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

    public void setGroupComponent(CIMObjectPath value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        // The reference type names CIM_PrintJob as the class the path points to; the part side
        // uses CIM_DataFile, and typeConversion uses the same two types.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PrintJob"), value);
    }

    public CIMObjectPath getGroupComponent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    public void setPartComponent(CIMObjectPath value) throws IllegalArgumentException {
        if (value == null) {
            throw new java.lang.IllegalArgumentException();
        }
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_DataFile"), value);
    }

    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    public void initialize(ProviderHandle handle) throws WBEMException {

    }
    
	/**
	 * Both properties are keys, so the same two converted paths fill the property list and the key
	 * list of the new object path; everything else in the original path is kept.
	 */
	private void typeConversion(CIMInstance instance) {
		
		CIMProperty propList[] = new CIMProperty[]{
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PrintJob"), getCIMObjectPathValue(instance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_DataFile"), getCIMObjectPathValue(instance, CPN_PARTCOMPONENT)),
		};

		CIMInstance tempInst = instance.deriveInstance(propList);

		CIMProperty keyProps[] = new CIMProperty[]{
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PrintJob"), getCIMObjectPathValue(instance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_DataFile"), getCIMObjectPathValue(instance, CPN_PARTCOMPONENT)),
		};

		CIMObjectPath op = instance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * An existing object path is kept as it is; a string is handed to the CIMObjectPath string
	 * constructor. A failed cast or construction prints its stack trace and leaves null, and an
	 * absent property also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance instance,
			String propName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = instance.getProperty(propName);
		if (null != property) {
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

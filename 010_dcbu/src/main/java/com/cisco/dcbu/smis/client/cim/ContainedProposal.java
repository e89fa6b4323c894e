/*
 * Wraps a CIM association instance whose GroupComponent references a CIM_SANegotiationAction and
 * whose PartComponent references a CIM_SAProposal. It also carries a non-key uint16
 * SequenceNumber. Setters reject null and write through setPropertyValue, and getters cast values
 * read from the stored instance. For a client whose toString() contains "WSManClient", the
 * constructor calls typeConversion. That method turns string values into a CIMObjectPath via
 * getCIMObjectPathValue and into an UnsignedInteger16 via getUnsignedInteger16Value, and rebuilds
 * both the properties and the object path keys. Instances from other clients are stored unchanged.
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

public class ContainedProposal extends CIMBase implements
		CIM_ContainedProposal {
	private static final String mClassVersion = "2.8.0";
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	/**
	 * SequenceNumber is deliberately absent: only the two references act as keys.
	 */
	private static final String[] mKeys = { CPN_GROUPCOMPONENT,
			CPN_PARTCOMPONENT };
	private static final String CPN_SEQUENCENUMBER = "SequenceNumber";

	public ContainedProposal(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// A null client fails here on toString(); the text test decides whether string values are
		// converted into typed ones.
		if (pWBEMClient.toString().contains("WSManClient")) {
			this.typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	// Override this method as this is an association
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent)
			throws IllegalArgumentException {
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_SANegotiationAction"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	@Override
	public void setPartComponent(CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(
				"CIM_SAProposal"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	@Override
	public void setSequenceNumber(UnsignedInteger16 pSequenceNumber)
			throws IllegalArgumentException {
		// Rejecting null keeps a missing number from being written as a uint16 property.
		if (pSequenceNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SEQUENCENUMBER, CIMDataType.UINT16_T,
				pSequenceNumber);
	}

	@Override
	public UnsignedInteger16 getSequenceNumber() {
		// Throws ClassCastException if the stored value is not an UnsignedInteger16, for example
		// an unconverted string from a non-WSManClient instance.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_SEQUENCENUMBER);
	}

	/**
	 * Empty; provider initialization has no effect on this object.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}

	/**
     * Rebuilds the instance with typed property values
     * (CIMObjectPath references, UnsignedInteger16), for clients
     * that deliver them as strings.
     */

    private void typeConversion(CIMInstance pInstance) {

            // SequenceNumber is converted along with the two references, so getSequenceNumber's
            // cast also holds on the WSManClient path.
            CIMProperty<?> []propList = {new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_SANegotiationAction"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
									     new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_SAProposal"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT)),
									     new CIMProperty(CPN_SEQUENCENUMBER,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_SEQUENCENUMBER))};

            CIMInstance tempInst = pInstance.deriveInstance(propList);

            // Only the two references go into the path keys, matching mKeys, so SequenceNumber
            // lives only among the instance properties.
            CIMProperty<?> []keyProps= {new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_SANegotiationAction"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
									new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_SAProposal"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};

            CIMObjectPath op = pInstance.getObjectPath();
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps,op.getXmlSchemaName());
            // Deriving from tempInst rather than pInstance keeps the converted properties and adds
            // the rebuilt path.
            setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
            CIMObjectPath propertyValue = null;
            // Absent property: both branches are skipped and null is returned.
            CIMProperty<?> p = pInstance.getProperty(pPropName);
            if(null!=p) {
                    if(p.getValue() instanceof CIMObjectPath) {
                            propertyValue = (CIMObjectPath) p.getValue();
                    }  else {
                            try {
                                    String strValue = (String)p.getValue();
                                    propertyValue = new CIMObjectPath(strValue);
                            } catch (Throwable th) {
                                    th.printStackTrace();
                            }
                    }
            }
            return propertyValue;
    }

    /**
     * Mirrors getCIMObjectPathValue for uint16 values: an existing UnsignedInteger16 is returned,
     * and a String is parsed.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> p = pInstance.getProperty(pPropName);
        if(null!=p) {
                if(p.getValue() instanceof UnsignedInteger16) {
                        propertyValue = (UnsignedInteger16) p.getValue();
                }  else {
                        try {
                                String strValue = (String)p.getValue();
                                // Parsing "5" gives 5. "70000" or "-1" fall outside 0 to 65535, so
                                // the constructor throws and the result stays null.
                                propertyValue = new UnsignedInteger16(strValue);
                        } catch (Throwable th) {
                                // Parse errors and non-String values end up here; the trace is
                                // printed and null is returned, so construction continues.
                                th.printStackTrace();
                        }
                }
        }
        return propertyValue;
}
}

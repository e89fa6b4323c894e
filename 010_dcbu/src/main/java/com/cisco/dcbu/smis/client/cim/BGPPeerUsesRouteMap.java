/*
 * Wraps a CIM association that ties a BGP peer group (Collection) to a route map (Member), with an
 * unsigned 16-bit MapSequence as a further property that is not a key. For a client whose toString
 * contains WSManClient, the constructor runs typeConversion, which turns string values into
 * CIMObjectPath and UnsignedInteger16 values and rebuilds the object path. For any other client it
 * stores the instance as given. Getters cast the stored values, and setters reject null before
 * passing the value and its CIM type on.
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

public class BGPPeerUsesRouteMap extends CIMBase implements
		CIM_BGPPeerUsesRouteMap {
	private static final String mClassVersion = "2.6.0";

	private static final String CPN_COLLECTION = "Collection";

	private static final String CPN_MEMBER = "Member";

	private static final String CPN_MAPSEQUENCE = "MapSequence";

	/**
	 * MapSequence is not a key name, so it is left out of the rebuilt object path.
	 */
	private static final String[] mKeys = { CPN_COLLECTION, CPN_MEMBER };

	public BGPPeerUsesRouteMap(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Instances from WSManClient need their property values converted to CIM types
		if (pWBEMClient.toString().contains("WSManClient")) {
			this.typeConversion(pCIMInstance);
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

	public void setCollection(CIMObjectPath pCollection)
			throws IllegalArgumentException {
		if (pCollection == null) {
			throw new IllegalArgumentException();
		}
		// The reference type CIM_BGPPeerGroup is the same one typeConversion assigns, so both
		// routes type Collection alike.
		this.setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_BGPPeerGroup"),
				pCollection);
	}

	public CIMObjectPath getCollection() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COLLECTION);
	}

	public void setMember(CIMObjectPath pMember)
			throws IllegalArgumentException {
		if (pMember == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_BGPRouteMap"),
				pMember);
	}

	public CIMObjectPath getMember() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_MEMBER);
	}

	public void setMapSequence(UnsignedInteger16 pMapSequence)
			throws IllegalArgumentException {
		if (pMapSequence == null) {
			throw new IllegalArgumentException();
		}
		// UINT16_T matches the type typeConversion gives MapSequence.
		this.setPropertyValue(CPN_MAPSEQUENCE, CIMDataType.UINT16_T, pMapSequence);
	}

	public UnsignedInteger16 getMapSequence() {
		// The cast throws ClassCastException if the stored value is not an UnsignedInteger16, such
		// as a raw string kept by the non-WSManClient branch.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_MAPSEQUENCE);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// Converts the property values of a WSManClient instance to their CIM types
	private void typeConversion(CIMInstance pInstance) {

		// MapSequence is retyped here but, unlike the two references, it is not added to keyProps
		// below.
		CIMProperty<?>[] propList = {
				new CIMProperty("Collection",
						new CIMDataType("CIM_BGPPeerGroup"),
						getCIMObjectPathValue(pInstance, "Collection")),
				new CIMProperty("Member", new CIMDataType("CIM_BGPRouteMap"),
						getCIMObjectPathValue(pInstance, "Member")),
				new CIMProperty("MapSequence", CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, "MapSequence")) };

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Rebuild the object path with typed key properties and set it on
		// the updated instance
		CIMProperty<?>[] keyProps = {
				new CIMProperty("Collection",
						new CIMDataType("CIM_BGPPeerGroup"),
						getCIMObjectPathValue(pInstance, "Collection")),
				new CIMProperty("Member", new CIMDataType("CIM_BGPRouteMap"),
						getCIMObjectPathValue(pInstance, "Member")) };

		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key properties change; scheme, host, port, namespace, class name and XML schema
		// name are copied from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op
				.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns an existing CIMObjectPath as is, else parses the property's text; a missing property
	 * yields null, and a failed cast or parse is printed and also yields null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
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

	/**
	 * For example "10" becomes UnsignedInteger16 10, while "65536" falls outside 0 to 65535,
	 * throws from the constructor, is printed, and the method returns null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Values of another type are parsed from their string form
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
}

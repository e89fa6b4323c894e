/*
 * Wraps a CIM association instance that links a BGP protocol endpoint (Antecedent) to a BGP IP
 * route (Dependent), both held as object paths and both used as keys. The constructor picks how to
 * store the instance from the client's string form: for a WS-Man client, typeConversion rebuilds
 * it so both references are typed CIMObjectPath values; otherwise the instance is stored as given.
 * Getters read mCimInstance directly, and setters reject null before calling setPropertyValue.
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

/**
 * RoutesBGP
 */
public class RoutesBGP extends CIMBase implements CIM_RoutesBGP{
	private static final String mClassVersion = "2.6.0";
	/**
	 * These names match the two properties typeConversion writes into the derived object path.
	 */
	private static final String[] mKeys = new String[] {
		"Antecedent","Dependent"
	};

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * Constructs the object.
	 *
	 */
	public RoutesBGP(WBEMClient wbemClient, CIMInstance cimInstance) {
		super(wbemClient,cimInstance);
		// The test is a substring match on toString, so only a client whose text contains this
		// marker gets its string-valued references parsed.
		if(wbemClient.toString().contains("WSManClient")) {
			typeConversion(cimInstance);
		} else {
			this.setCIMInstance(cimInstance);
		}
	}

  /**
  * Returns the version of the CIM Schema for this object.
  *
  */
	@Override
	public String getClassVersion() {
		return RoutesBGP.mClassVersion;
	}

  /**
  * Returns the array of Key Property names for the object.
  *
  */
	@Override
	public String[] getKeyPropertyNames() {
		return RoutesBGP.mKeys;
	}

  /**
  * Sets the property value(s) for the Antecedent. 
  *
  */
	@Override
	public void setAntecedent(CIMObjectPath antecedent) throws IllegalArgumentException {
		if(antecedent == null) {
			throw new IllegalArgumentException();
		}
		// The reference type matches the one typeConversion uses, so set and converted values
		// carry the same type.
		this.setPropertyValue("Antecedent",new CIMDataType("CIM_BGPProtocolEndpoint"),antecedent);
	}

  /**
  * Gets the property value(s) for the Antecedent. 
  *
  */
	@Override
	public CIMObjectPath getAntecedent() {
		// If conversion found no usable value, the property holds null, and so does this result.
		return (CIMObjectPath) this.mCimInstance.getPropertyValue("Antecedent");
	}

  /**
  * Sets the property value(s) for the Dependent. 
  *
  */
	@Override
	public void setDependent(CIMObjectPath dependent) throws IllegalArgumentException {
		if(dependent == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue("Dependent",new CIMDataType("CIM_BGPIPRoute"),dependent);
	}

  /**
  * Gets the property value(s) for the Dependent. 
  *
  */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) this.mCimInstance.getPropertyValue("Dependent");
	}

	public void initialize(ProviderHandle handle) throws WBEMException {
	}




	private void typeConversion(CIMInstance pCIMInstance) {

		// deriveInstance lays these retyped properties over the source's same-named ones.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_BGPProtocolEndpoint"),getCIMObjectPathValue(pCIMInstance,CPN_ANTECEDENT)),
		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_BGPIPRoute"),getCIMObjectPathValue(pCIMInstance,CPN_DEPENDENT)),
		};

		CIMInstance tempInst = pCIMInstance.deriveInstance(propList);

		// The same values go into the object path, so its keys get the same reference types as the
		// properties.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,new CIMDataType("CIM_BGPProtocolEndpoint"),getCIMObjectPathValue(pCIMInstance,CPN_ANTECEDENT)),
		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,new CIMDataType("CIM_BGPIPRoute"),getCIMObjectPathValue(pCIMInstance,CPN_DEPENDENT)),
		};

		CIMObjectPath op = pCIMInstance.getObjectPath();
		// Every part of the path except the keys is copied from the source.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),(CIMProperty[]) keyProps,op.getXmlSchemaName()); 

		// The second derive attaches the new path to the already retyped instance.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}


	/**
	 * Returns null when the property is absent. An object path is returned as is, and any other
	 * value is cast to String and parsed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance cimInstance, String propName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = cimInstance.getProperty(propName);
		if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			}else {
				//Convert string to CIMObjectPath
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}


}

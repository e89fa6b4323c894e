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
 * Wrapper for the CIM_OperationLog class. Its methods 
 * are used to access the properties defined in this class.
 *
 */
public class OperationLog extends CIMBase implements CIM_OperationLog {
	private static final String mClassVersion = "2.8.0";
	private static final String CPN_ANTECEDENT	= "Antecedent";
	private static final String CPN_DEPENDENT	= "Dependent";
	private static final String CPN_RECORDEDDATA	= "RecordedData";
	/**
	 * Only the two references are keys. RecordedData stays out of the rebuilt object path.
	 */
	private static final String [] mKeys = {CPN_ANTECEDENT, CPN_DEPENDENT};

	/**
	* Initialize from the given {@link WBEMClient} and {@link CIMInstance}
	*
	* @param pWBEMClient the client
	* @param pCIMInstance the base class instance
	*/
	public OperationLog(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The conversion runs only when the client's toString text contains "WSManClient".
		// Instances from any other client are stored as received.
		super (pWBEMClient, pCIMInstance);
		
		//The following code block is for wsman support
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// typecast the string values into proper datatypes
			typeConversion(pCIMInstance);
		}
		else
		{
		setCIMInstance(pCIMInstance);
		}
	}
	
	/**
	* Get the version of this class
	*
	* @return String the class version
	*/

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	* Get the Key property names of this class
	*
	* @return String[] the class Key property names
	*/

	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	/**
	* Set the <b>Antecedent</b> property. [Reference to the message log.]
	*
	* @param pAntecedent property value.
	* @throws IllegalArgumentException if the pAntecedent value has a null value.
	*/
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if ((pAntecedent == null)) throw new IllegalArgumentException( );
		// The reference class named here must match the one typeConversion gives Antecedent.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_MessageLog"), pAntecedent );
	}

	/**
	* Get the <b>Antecedent</b> property. [Reference to the message log.]
	*
	* @return pAntecedent property value.
	*/
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	* Set the <b>Dependent</b> property. [Reference to the logical element.]
	*
	* @param pDependent property value.
	* @throws IllegalArgumentException if the pDependent value has a null value.
	*/
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if ((pDependent == null)) throw new IllegalArgumentException( );
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"), pDependent );
	}

	/**
	* Get the <b>Dependent</b> property. [Reference to the logical element.]
	*
	* @return pDependent property value.
	*/
	public CIMObjectPath getDependent() {
		// Returns null if Dependent is absent, or if the WSMan conversion left it null after a
		// failed parse.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	* Set the <b>RecordedData</b> property. [The recorded data.]
	*
	* @param pRecordedData property value.
	* @throws IllegalArgumentException if the pRecordedData value has a null value.
	*/
	public void setRecordedData(String pRecordedData) throws IllegalArgumentException {
		if ((pRecordedData == null)) throw new IllegalArgumentException( );
		// RecordedData is a plain string, so typeConversion does not list it and it keeps the
		// value it arrived with.
		setPropertyValue(CPN_RECORDEDDATA, CIMDataType.STRING_T, pRecordedData );
	}

	/**
	* Get the <b>RecordedData</b> property. [The recorded data.]
	*
	* @return pRecordedData property value.
	*/
	public String getRecordedData() {
		return (String) mCimInstance.getPropertyValue(CPN_RECORDEDDATA);
	}

	/**
	* Initialize this class. Does nothing.
	* @param pHandle the provider
	*/
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Only Antecedent and Dependent are rebuilt as typed references. The object path then gets the
	 * same two keys, and its scheme, host, port, namespace, class name and XML schema name are
	 * copied over.
	 */
	private void typeConversion(CIMInstance pInstance ){
		
		CIMProperty<?> [] propList = new CIMProperty<?>[] { 
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_MessageLog"), 
					this.getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"), 
					this.getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The keys are parsed again here, so the path and the properties hold separate values.
		CIMProperty<?> [] keyProps = new CIMProperty<?>[] { 
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_MessageLog"), 
					this.getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalElement"), 
					this.getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		 
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
		return;
	}
	
	
	/**
	 * A property that is missing, or whose value is not a CIMObjectPath and does not parse as one,
	 * yields null. The failure is printed, not thrown.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName ) {
	  CIMObjectPath propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property) {
	   if (property.getValue() instanceof CIMObjectPath ) {
		propertyValue = (CIMObjectPath)property.getValue();
	   }
	   else
	   {
		try{
		 String strValue = (String)property.getValue();
		propertyValue = new CIMObjectPath(strValue);
		}catch (Throwable th){th.printStackTrace();}
	}
	  }
	  return propertyValue;
	}

}

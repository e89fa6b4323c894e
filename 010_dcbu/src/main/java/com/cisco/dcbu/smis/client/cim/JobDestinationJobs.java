/*
 * Wraps one CIM_JobDestinationJobs association instance, whose two keys are references: Antecedent
 * to a CIM_JobDestination and Dependent to a CIM_Job. The constructor picks a path by the client's
 * string form, as JobDestination does. For a WS-Man client, typeConversion parses each reference
 * from text into a CIMObjectPath and uses the two references both as the instance's properties and
 * as the keys of a rebuilt object path. The getters cast the stored values to CIMObjectPath.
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
 * Simple wrapper around a CIM_JobDestinationJobs instance which exposes the attribute getters/setters
 */
public class JobDestinationJobs extends CIMBase implements CIM_JobDestinationJobs {
  private static final String mClassVersion = "2.6.0";
  private static final String[] mKeys = new String[] {"Antecedent", "Dependent"};
  private static final String CPN_ANTECEDENT = "Antecedent";
  private static final String CPN_DEPENDENT = "Dependent";

  public JobDestinationJobs(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    if(pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    }else{
      super.setCIMInstance(pCIMInstance);
    }
  }

  public String getClassVersion() {
    return mClassVersion;
  }
  
  public String[] getKeyPropertyNames() {
    return mKeys;
  }

  public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
  	if(pAntecedent==null) throw new IllegalArgumentException();
  	// The data type is a reference to CIM_JobDestination, matching the type used for Antecedent in
  	// typeConversion; null is rejected first.
  	setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_JobDestination"), pAntecedent);
  }
  
  public CIMObjectPath getAntecedent() {
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
  }

  public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
  	if(pDependent==null) throw new IllegalArgumentException();
  	setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Job"), pDependent);
  }
  
  public CIMObjectPath getDependent() {
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
  }

  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

  /**
   * Rebuilds the instance and its object path with typed reference values,
   * since a WS-Man client may deliver them as strings.
   */
  private void typeConversion(CIMInstance pInstance) {
  	// Reference values are parsed from text into CIMObjectPath, replacing same-named properties of
  	// pInstance in the derived instance.
  	CIMProperty<?>[] propList = {
  			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_JobDestination"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
  			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Job"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
  	};

  	CIMInstance tempInst = pInstance.deriveInstance(propList);

  	// Parses each reference a second time for the key properties; the parse depends only on
  	// pInstance, so these objects have the same values as those in propList.
  	final CIMObjectPath antecedent = getCIMObjectPathValue(pInstance,CPN_ANTECEDENT);
  	final CIMObjectPath dependent = getCIMObjectPathValue(pInstance,CPN_DEPENDENT);


  	CIMProperty<?>[] keyProps = {
  			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_JobDestination"), antecedent),
  			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Job"), dependent),

  	};


  	CIMObjectPath op = pInstance.getObjectPath();

  	// Only the keys change; every other part of the path is copied from the original.
  	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(), op.getObjectName(), 
  			keyProps, op.getXmlSchemaName());

  	tempInst = tempInst.deriveInstance(derivedOP);
  	super.setCIMInstance(tempInst);

  }
  
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
  	CIMObjectPath  propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if(null != property){
      // A value that is already a CIMObjectPath is returned as is. Text is parsed by the
      // CIMObjectPath string constructor, and any failure is printed and returns null.
      if(property.getValue() instanceof CIMObjectPath){
      	propertyValue = (CIMObjectPath) property.getValue();
      } else {      
      	try{
      		String strValue = (String)property.getValue();
      		propertyValue = new CIMObjectPath(strValue);
      	} catch(Throwable th){
      		th.printStackTrace();
      	}
      }
    }
    return propertyValue;    
  }
  
}

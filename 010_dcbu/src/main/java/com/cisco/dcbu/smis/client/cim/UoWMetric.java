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
 * Title: UoWMetric
 * <P>
 * <B>Identifier</B>: com/cisco/dcbu/smis/client/cim/UoWMetric.java<BR>
 * <B>Type</B>: UoWMetric<BR>
 * <B>Family</B>: CIM<BR>
 * <BR>
 * <B>Responsibilities</B>:<BR>
 * Provide CIM_UoWMetric implementation.
 * <P>
 * <B>Rationale for Design</B>:<BR>
 * Provide native SMI-S interface for CIM_UoWMetric class.
 * <P>
 */
public class UoWMetric extends CIMBase implements CIM_UoWMetric
{
    /** The version string for this class. */
    private final static String mClassVersion = "2.6.0";
    /** An array of key property names. */
    private final static String[] mKeys = {"Antecedent","Dependent"};
    /** The Antecedent property name. */
    private final static String CPN_ANTECEDENT = "Antecedent";
    /** The Dependent property name. */
    private final static String CPN_DEPENDENT = "Dependent";
    /** The Value property name. */
    private final static String CPN_VALUE = "Value";

    /**
     * Constructs an instance of this class.
     * 
     * @param pWBEMClient		The WBEMClient used for this instance.
     * @param pCIMInstance		The CIMInstance used to represent the managed element.
     */
    public UoWMetric( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        super( pWBEMClient, pCIMInstance );
        // Only a client whose string form contains "WSManClient" goes through typeConversion,
        // which turns string reference values into CIMObjectPath objects. An instance from any
        // other client is stored as passed.
        if (pWBEMClient.toString().contains("WSManClient")){
        	typeConversion(pCIMInstance);
        }else{
        	setCIMInstance(pCIMInstance);
        }
        return;
    }
    
    /**
     * Gets the class version.
     * 
     * @return			The class version.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Gets the key property names.
     * 
     * @return			The array of key property names.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    public void setAntecedent( CIMObjectPath pAntecedent ) throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }
        // Antecedent is typed as a reference to CIM_UnitOfWork and Dependent as a reference to
        // CIM_MetricDefinition. typeConversion uses the same types, so both paths agree.
        setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_UnitOfWork"), pAntecedent );
        return;
    }

    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_ANTECEDENT );
    }

    public void setDependent( CIMObjectPath pDependent ) throws IllegalArgumentException
    {
        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_MetricDefinition"), pDependent );
        return;
    }

    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_DEPENDENT );
    }

    /**
     * Null is rejected with IllegalArgumentException; Value is stored as a plain string.
     */
    public void setValue( String pValue ) throws IllegalArgumentException
    {
        if (pValue == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_VALUE, CIMDataType.STRING_T, pValue );
        return;
    }

    public String getValue()
    {
        return (String)mCimInstance.getPropertyValue( CPN_VALUE );
    }

    public void initialize( ProviderHandle pHandle ) throws WBEMException
    {
        return;
    }
    
    /**
     * Only the two reference keys are converted. Value is left as it arrived, and getValue casts
     * it to String.
     */
    private void typeConversion(CIMInstance pInstance){
    	CIMProperty[] propList = new CIMProperty[2];
    	propList[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_UnitOfWork"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
    	propList[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_MetricDefinition"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT));
    	CIMInstance tempInst = pInstance.deriveInstance(propList);

    	CIMProperty[] keyProps = new CIMProperty[2];
    	keyProps[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_UnitOfWork"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT));
    	keyProps[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_MetricDefinition"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT));
    	CIMObjectPath op = pInstance.getObjectPath();
    	// The rebuilt path keeps scheme, host, port, namespace, class name and XML schema name
    	// from the original path. Only its keys are replaced with the converted references.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
    	CIMObjectPath propertyValue = null;
    	CIMProperty property = pInstance.getProperty(pPropName);
    	if (null != property){
    		// A CIMObjectPath value is kept, and a String is parsed into a path. An absent
    		// property, a null value or a failed conversion returns null, after printing a stack
    		// trace on failure, and that null is then stored in both the property and the path
    		// key.
    		if (property.getValue() instanceof CIMObjectPath){
    			propertyValue = (CIMObjectPath)property.getValue();
    		}else {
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
}

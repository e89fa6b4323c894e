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
 * Title: UoWDefTraceLevelType
 * <P>
 * <B>Identifier</B>: com/cisco/dcbu/smis/client/cim/UoWDefTraceLevelType.java<BR>
 * <B>Type</B>: UoWDefTraceLevelType<BR>
 * <B>Family</B>: CIM<BR>
 * <BR>
 * <B>Responsibilities</B>:<BR>
 * Provide CIM_UoWDefTraceLevelType implementation.
 * <P>
 * <B>Rationale for Design</B>:<BR>
 * Provide native SMI-S interface for CIM_UoWDefTraceLevelType class.
 * <P>
 */
public class UoWDefTraceLevelType extends CIMBase implements CIM_UoWDefTraceLevelType
{
    /** The version string for this class. */
    private final static String mClassVersion = "2.7.0";
    /** An array of key property names. */
    private final static String[] mKeys = {"TraceLevelType","UoWDefn"};
    /** The TraceLevelType property name. */
    private final static String CPN_TRACELEVELTYPE = "TraceLevelType";
    /** The UoWDefn property name. */
    private final static String CPN_UOWDEFN = "UoWDefn";
    
    /**
     * Constructs an instance of this class.
     * 
     * @param pWBEMClient		The WBEMClient used for this instance.
     * @param pCIMInstance		The CIMInstance used to represent the managed element.
     */
    public UoWDefTraceLevelType( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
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

    /**
     * Null is rejected, so a reference cannot be cleared through this setter.
     */
    public void setTraceLevelType( CIMObjectPath pTraceLevelType ) throws IllegalArgumentException
    {
        if (pTraceLevelType == null)
        {
            throw new IllegalArgumentException();
        }
        // The reference type must match the one typeConversion uses, CIM_TraceLevelType, so both
        // paths store the same type.
        setPropertyValue( CPN_TRACELEVELTYPE, new CIMDataType("CIM_TraceLevelType"), pTraceLevelType );
        return;
    }

    public CIMObjectPath getTraceLevelType()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_TRACELEVELTYPE );
    }

    public void setUoWDefn( CIMObjectPath pUoWDefn ) throws IllegalArgumentException
    {
        if (pUoWDefn == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_UOWDEFN, new CIMDataType("CIM_UnitOfWorkDefinition"), pUoWDefn );
        return;
    }

    public CIMObjectPath getUoWDefn()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue( CPN_UOWDEFN );
    }

    public void initialize( ProviderHandle pHandle ) throws WBEMException
    {
        return;
    }
    
    /**
     * Both key properties are references, so the same converted paths fill the property list and
     * the key list of the rebuilt object path. Scheme, host, port, namespace, class name and XML
     * schema name are kept from the original path.
     */
    private void typeConversion(CIMInstance pInstance){
    	CIMProperty[] propList = new CIMProperty[2];
    	propList[0] = new CIMProperty(CPN_TRACELEVELTYPE, new CIMDataType("CIM_TraceLevelType"), getCIMObjectPathValue(pInstance,CPN_TRACELEVELTYPE));
    	propList[1] = new CIMProperty(CPN_UOWDEFN, new CIMDataType("CIM_UnitOfWorkDefinition"), getCIMObjectPathValue(pInstance,CPN_UOWDEFN));
    	CIMInstance tempInst = pInstance.deriveInstance(propList);

    	CIMProperty[] keyProps = new CIMProperty[2];
    	keyProps[0] = new CIMProperty(CPN_TRACELEVELTYPE, new CIMDataType("CIM_TraceLevelType"), getCIMObjectPathValue(pInstance,CPN_TRACELEVELTYPE));
    	keyProps[1] = new CIMProperty(CPN_UOWDEFN, new CIMDataType("CIM_UnitOfWorkDefinition"), getCIMObjectPathValue(pInstance,CPN_UOWDEFN));
    	CIMObjectPath op = pInstance.getObjectPath();
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
    	CIMObjectPath propertyValue = null;
    	CIMProperty property = pInstance.getProperty(pPropName);
    	if (null != property){
    		// A CIMObjectPath value is kept, and a String is parsed into a path. An absent
    		// property, a null value or a failed conversion returns null, after printing a stack
    		// trace on failure, and that null is then stored as the reference value.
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

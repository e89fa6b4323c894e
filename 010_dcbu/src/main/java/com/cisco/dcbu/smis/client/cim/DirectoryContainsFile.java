/*
 * Wraps a CIM_DirectoryContainsFile association instance. Its two references, GroupComponent to a
 * CIM_Directory and PartComponent to a CIM_LogicalFile, are also its keys. The constructor
 * rebuilds the instance via typeConversion when the client's string form names WSManClient, and
 * otherwise stores it unchanged. Getters cast the stored value to CIMObjectPath, and setters
 * reject null before writing the reference with its class-typed CIMDataType.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import java.util.Vector;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class DirectoryContainsFile extends CIMBase implements CIM_DirectoryContainsFile {
    private static final String mClassVersion = "2.7.0";
    /**
     * Both reference properties are keys, so typeConversion uses the same two values for the
     * instance's properties and for its object path's keys.
     */
    private static final String mKeys[] = {"GroupComponent","PartComponent"};
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
   
    /**
     * Constructor the CIM wrapper class for the CIM_DirectoryContainsFile WBEM Class
     *
     * @param pWBEMClient A WBEMClient object to remote WBEM Server.
     * @param pCIMInstance CIMInstance to wrap
     */
    public DirectoryContainsFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Over WS-Management a reference can arrive as a string, which typeConversion parses into
        // a CIMObjectPath so the getters' casts succeed.
        if ( pWBEMClient.toString().contains("WSManClient") ) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    public void setGroupComponent( CIMObjectPath pGroupComponent ) throws IllegalArgumentException {
        if ( pGroupComponent == null )
            throw(new IllegalArgumentException());
        // The reference type names CIM_Directory, the same type typeConversion gives this
        // property, so values written here and values converted there agree.
        setPropertyValue(CPN_GROUPCOMPONENT,new CIMDataType("CIM_Directory"), pGroupComponent);
    }

    public CIMObjectPath getGroupComponent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }
    public void setPartComponent( CIMObjectPath pPartComponent ) throws IllegalArgumentException {
        if ( pPartComponent == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_PARTCOMPONENT,new CIMDataType("CIM_LogicalFile"), pPartComponent);
    }

    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }
    
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Converts each reference with getCIMObjectPathValue and stores them as properties through
     * deriveInstance. It then builds a copy of the original object path whose keys are the same
     * two references and re-derives the instance with it. Each reference is parsed twice, once per
     * list, so a value that fails to parse has its stack trace printed twice and ends up null in
     * both places.
     */
    private void typeConversion(CIMInstance pInstance) {
        Vector propList = new Vector();
        CIMProperty tempProp = new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Directory"), 
                               getCIMObjectPathValue( pInstance, CPN_GROUPCOMPONENT ) );
        propList.addElement( tempProp );
        tempProp = new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_LogicalFile"), 
                               getCIMObjectPathValue( pInstance, CPN_PARTCOMPONENT ) );
        propList.addElement( tempProp );
        
        CIMInstance tempInst = pInstance.deriveInstance((CIMProperty[])propList.toArray(new CIMProperty[]{}));
        
        propList = new Vector();
        tempProp = new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Directory"), 
                               getCIMObjectPathValue( pInstance, CPN_GROUPCOMPONENT ) );
        propList.addElement( tempProp );
        tempProp = new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_LogicalFile"), 
                               getCIMObjectPathValue( pInstance, CPN_PARTCOMPONENT ) );
        propList.addElement( tempProp );
        CIMObjectPath op = pInstance.getObjectPath(); 
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    (CIMProperty[])propList.toArray(new CIMProperty[]{}),
                                                    op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value if it already is a CIMObjectPath; otherwise it is cast to String and
     * parsed with the CIMObjectPath string constructor. A missing property gives null, and a value
     * that is not a String or cannot be parsed has its exception printed and also gives null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty property = pInstance.getProperty( pPropName );
        if(null != property ){
            if ( property.getValue() instanceof CIMObjectPath )
                propertyValue = (CIMObjectPath)property.getValue();
            else {
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath( strValue );
                } catch (Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}

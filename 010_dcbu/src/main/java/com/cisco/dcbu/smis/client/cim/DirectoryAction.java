/*
 * Wraps a CIM_DirectoryAction instance fetched through a WBEMClient, exposing its properties as
 * typed getters and setters and its two extrinsic methods as remote calls. The constructor picks a
 * path by client: when the client's string form names WSManClient, typeConversion first rebuilds
 * the instance so the uint16 properties hold UnsignedInteger16 objects and the object path carries
 * the six key properties; otherwise the instance is stored unchanged. Every getter then casts
 * whatever value the stored instance holds. Every setter rejects null before handing the value and
 * its CIM type to the inherited setPropertyValue. invoke and invokeOnSystem run the named method
 * against the stored instance's object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class DirectoryAction extends CIMBase implements CIM_DirectoryAction {
    /**
     * Reported by getClassVersion; it is a fixed string and is not read from the wrapped instance.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * Key property names returned by getKeyPropertyNames; typeConversion puts exactly these six
     * properties, in this order, into the rebuilt object path, so a change here has to be matched
     * there.
     */
    private static final String mKeys[] = {"Name","Version","SoftwareElementState","SoftwareElementID","TargetOperatingSystem","ActionID"};
    /**
     * Property names shared by the accessors and typeConversion; the getter and setter for a
     * property must use the same constant, or reads and writes go to different properties.
     */
    private static final String CPN_DIRECTORYNAME = "DirectoryName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_VERSION = "Version";
    private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
    private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
    private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
    private static final String CPN_ACTIONID = "ActionID";
    private static final String CPN_DIRECTION = "Direction";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
   
    /**
    * Constructor the CIM wrapper class for the CIM_DirectoryAction WBEM Class
    *
    * @param pWBEMClient A WBEMClient object to remote WBEM Server.
    * @param pCIMInstance CIMInstance to wrap
    */
    public DirectoryAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client type is detected from its string form alone. Values coming over WS-Management
        // can arrive as strings, and typeConversion turns those into typed values before any
        // getter casts them.
        if ( pWBEMClient.toString().contains("WSManClient") ) {
            typeConversion(pCIMInstance);
        } else {
            // For any other client the instance is wrapped as is, so getters cast its raw values
            // directly; a value of the wrong Java type would throw ClassCastException there.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Every setter follows this pattern: a null argument throws IllegalArgumentException before
     * anything is written, so a property cannot be cleared through these methods. The CIM type
     * passed along is STRING_T or UINT16_T, matching the getter's cast.
     */
    public void setDirectoryName( String pDirectoryName ) throws IllegalArgumentException {
        if ( pDirectoryName == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_DIRECTORYNAME,CIMDataType.STRING_T, pDirectoryName);
    }

    public String getDirectoryName() {
        // Returns null when the property is absent or unset. On the WSMan path the string
        // properties are not converted, so the value is whatever the client delivered.
        return (String)mCimInstance.getPropertyValue(CPN_DIRECTORYNAME);
    }
    public void setName( String pName ) throws IllegalArgumentException {
        if ( pName == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_NAME,CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }
    public void setVersion( String pVersion ) throws IllegalArgumentException {
        if ( pVersion == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_VERSION,CIMDataType.STRING_T, pVersion);
    }

    public String getVersion() {
        return (String)mCimInstance.getPropertyValue(CPN_VERSION);
    }
    public void setSoftwareElementState( UnsignedInteger16 pSoftwareElementState ) throws IllegalArgumentException {
        if ( pSoftwareElementState == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_SOFTWAREELEMENTSTATE,CIMDataType.UINT16_T, pSoftwareElementState);
    }

    public UnsignedInteger16 getSoftwareElementState() {
        // After typeConversion this holds an UnsignedInteger16 or null, so the cast succeeds;
        // without that step a string value from the server would make this cast throw.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
    }
    public void setSoftwareElementID( String pSoftwareElementID ) throws IllegalArgumentException {
        if ( pSoftwareElementID == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_SOFTWAREELEMENTID,CIMDataType.STRING_T, pSoftwareElementID);
    }

    public String getSoftwareElementID() {
        return (String)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
    }
    public void setTargetOperatingSystem( UnsignedInteger16 pTargetOperatingSystem ) throws IllegalArgumentException {
        if ( pTargetOperatingSystem == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_TARGETOPERATINGSYSTEM,CIMDataType.UINT16_T, pTargetOperatingSystem);
    }

    public UnsignedInteger16 getTargetOperatingSystem() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
    }
    public void setActionID( String pActionID ) throws IllegalArgumentException {
        if ( pActionID == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_ACTIONID,CIMDataType.STRING_T, pActionID);
    }

    public String getActionID() {
        return (String)mCimInstance.getPropertyValue(CPN_ACTIONID);
    }
    public void setDirection( UnsignedInteger16 pDirection ) throws IllegalArgumentException {
        if ( pDirection == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_DIRECTION,CIMDataType.UINT16_T, pDirection);
    }

    public UnsignedInteger16 getDirection() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIRECTION);
    }
    public void setInstanceID( String pInstanceID ) throws IllegalArgumentException {
        if ( pInstanceID == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    public void setCaption( String pCaption ) throws IllegalArgumentException {
        if ( pCaption == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    public void setDescription( String pDescription ) throws IllegalArgumentException {
        if ( pDescription == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    public void setElementName( String pElementName ) throws IllegalArgumentException {
        if ( pElementName == null )
            throw(new IllegalArgumentException());
        setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Builds the instance stored by the WSMan path in two steps. First, deriveInstance replaces
     * the three uint16 properties with UnsignedInteger16 values, so a string "2" becomes
     * UnsignedInteger16 2, while other properties carry over. Then a new object path is built from
     * the original's scheme, host, port, namespace, class name and XML schema name, but with the
     * six properties of mKeys as typed keys. The converted instance is re-derived with that path
     * before being stored.
     */
    private void typeConversion(CIMInstance pInstance) {
        Vector propList = new Vector();
        CIMProperty tempProp = new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, 
                               getUnsignedInteger16Value( pInstance, CPN_SOFTWAREELEMENTSTATE ) );
        propList.addElement( tempProp );
        tempProp = new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, 
                               getUnsignedInteger16Value( pInstance, CPN_TARGETOPERATINGSYSTEM ) );
        propList.addElement( tempProp );
        tempProp = new CIMProperty(CPN_DIRECTION, CIMDataType.UINT16_T, 
                               getUnsignedInteger16Value( pInstance, CPN_DIRECTION ) );
        propList.addElement( tempProp );
        
        // tempInst holds the converted property values; its object path is still the original one
        // until the final deriveInstance.
        CIMInstance tempInst = pInstance.deriveInstance((CIMProperty[])propList.toArray(new CIMProperty[]{}));
        
        // A fresh list collects the keys; SoftwareElementState and TargetOperatingSystem are
        // converted a second time here because they are both ordinary properties and keys.
        propList = new Vector();
        tempProp = new CIMProperty(CPN_NAME, CIMDataType.STRING_T, 
                               getStringValue( pInstance, CPN_NAME ) );
        propList.addElement( tempProp );
        tempProp = new CIMProperty(CPN_VERSION, CIMDataType.STRING_T, 
                               getStringValue( pInstance, CPN_VERSION ) );
        propList.addElement( tempProp );
        tempProp = new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, 
                               getUnsignedInteger16Value( pInstance, CPN_SOFTWAREELEMENTSTATE ) );
        propList.addElement( tempProp );
        tempProp = new CIMProperty(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, 
                               getStringValue( pInstance, CPN_SOFTWAREELEMENTID ) );
        propList.addElement( tempProp );
        tempProp = new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, 
                               getUnsignedInteger16Value( pInstance, CPN_TARGETOPERATINGSYSTEM ) );
        propList.addElement( tempProp );
        tempProp = new CIMProperty(CPN_ACTIONID, CIMDataType.STRING_T, 
                               getStringValue( pInstance, CPN_ACTIONID ) );
        propList.addElement( tempProp );
        CIMObjectPath op = pInstance.getObjectPath(); 
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    (CIMProperty[])propList.toArray(new CIMProperty[]{}),
                                                    op.getXmlSchemaName());
        // The stored instance combines the converted properties of tempInst with the key-bearing
        // path; a key whose conversion failed is still added, with a null value.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the named property's value as a String, or null when the property is missing, its
     * value is null, or it is not a String. In the last case the ClassCastException is caught and
     * its stack trace printed rather than thrown.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty( pPropName );
        if(null != property ){
            try{
                propertyValue = (String) property.getValue();
            } catch (Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Accepts a value that is already an UnsignedInteger16; otherwise treats it as a decimal
     * string and parses it, so "3" yields UnsignedInteger16 3. A missing property gives null. A
     * value that is null, not a String, not a number or outside 0 to 65535 has its exception
     * caught and printed, and also gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty( pPropName );
        if(null != property ){
            if ( property.getValue() instanceof UnsignedInteger16 )
                propertyValue = (UnsignedInteger16)property.getValue();
            else {
                try{
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16( strValue );
                } catch (Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Calls the Invoke method with no input arguments on the stored instance's object path and
     * returns the method's return value cast to UnsignedInteger32. Any failure, including a remote
     * WBEMException or a return value of another type, is replaced by a new WBEMException with
     * CIM_ERR_FAILED, so the original cause is not passed on.
     */
    public UnsignedInteger32 invoke()  throws WBEMException {

        try {

            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(
                    mCimInstance.getObjectPath(),
                    "Invoke",
                    inParams,
                    outParams);

            return (UnsignedInteger32) obj;

        } catch (Throwable t) {
            throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
        }
    }
	
    public UnsignedInteger32 invokeOnSystem( CIMObjectPath pTargetSystem )  throws WBEMException {

        try {

            // TargetSystem is passed as a reference argument whose type is named after the target
            // path's class. A null pTargetSystem throws NullPointerException here, which the catch
            // turns into CIM_ERR_FAILED like any other failure.
            CIMArgument[] inParams = { new CIMArgument("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
            CIMArgument[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(
                    mCimInstance.getObjectPath(),
                    "InvokeOnSystem",
                    inParams,
                    outParams);

            return (UnsignedInteger32) obj;

        } catch (Throwable t) {
            throw (new WBEMException(WBEMException.CIM_ERR_FAILED));
        }
    }
}

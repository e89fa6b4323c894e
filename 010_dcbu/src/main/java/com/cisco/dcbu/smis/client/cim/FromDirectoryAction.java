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
 * The FromDirectoryAction class.
 * 
 * @brief Java code for class FromDirectoryAction
 *
 */
public class FromDirectoryAction extends CIMBase implements CIM_FromDirectoryAction {
    /**
     * The version of the class.
     */

    private final static String mClassVersion = "2.6.0";
    /**
     * @brief Name of the key properties of the class.
     */
    private final static String[] mKeys = {
            "SourceDirectory",
            "FileName",
            };


    private static final String CPN_SOURCEDIRECTORY = "SourceDirectory";
    private static final String CPN_FILENAME = "FileName";

    /**
     * @brief Constructor - Constructs the FromDirectoryAction client object.
     * 
     * @param. pWBEMClient - the WBEMClient connection handle
     * @param. pCIMInstance - the CIM instance to work on / Instance of the FromDirectoryAction as a CIMInstance
     */
    public FromDirectoryAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The raw instance goes to the base class first. One of the two branches below then sets
        // the stored instance again through setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        // check the type of Client is WSMANClient or SMISI client 
        if (pWBEMClient.toString().contains("WSManClient")) {
            // A client counts as WS-Man only when its toString text contains "WSManClient". Such
            // instances may carry reference values as strings, so they are rebuilt with typed
            // values first.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @brief Returns the class version.
     * 
     * @return. The class version
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * @brief Returns the key properties.
     * 
     * @return. The key properties
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    public void setSourceDirectory(CIMObjectPath pSourceDirectory)
            throws IllegalArgumentException {
        if ( pSourceDirectory == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SOURCEDIRECTORY, new CIMDataType("CIM_DirectoryAction"), pSourceDirectory);
    }

    public CIMObjectPath getSourceDirectory() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SOURCEDIRECTORY);
    }
    /**
     * FileName holds a reference typed CIM_FileAction, not a string. Null is rejected, so it
     * cannot be cleared here.
     */
    public void setFileName(CIMObjectPath pFileName)
            throws IllegalArgumentException {
        if ( pFileName == null )
            throw new IllegalArgumentException();
        setPropertyValue(CPN_FILENAME, new CIMDataType("CIM_FileAction"), pFileName);
    }

    public CIMObjectPath getFileName() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_FILENAME);
    }

    public void initialize(ProviderHandle pHandle)
            throws WBEMException {
    }

    /**
     *  class property values are typecasted to CIMDataType as per class definition.
     *  Sets the CIMInstance when we  get from WSMAN Client.
     *  @param pInstance to set from WSMANClient
     */
    private void typeConversion(CIMInstance pInstance){

        // property list
        CIMProperty<?>[] propList = new CIMProperty[]{

                new CIMProperty<CIMObjectPath>(CPN_SOURCEDIRECTORY,new CIMDataType("CIM_DirectoryAction"),getCIMObjectPathValue(pInstance, CPN_SOURCEDIRECTORY)),
                new CIMProperty<CIMObjectPath>(CPN_FILENAME,new CIMDataType("CIM_FileAction"),getCIMObjectPathValue(pInstance, CPN_FILENAME)),
        };

        // Derives a new instance with SourceDirectory typed as a CIM_DirectoryAction reference and
        // FileName as a CIM_FileAction reference. A missing or unparseable value becomes a
        // property with a null value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // set key properties
        propList = new CIMProperty[]{
                new CIMProperty<CIMObjectPath>(CPN_SOURCEDIRECTORY, new CIMDataType("CIM_DirectoryAction"),getCIMObjectPathValue(pInstance, CPN_SOURCEDIRECTORY)),
                new CIMProperty<CIMObjectPath>(CPN_FILENAME, new CIMDataType("CIM_FileAction"),getCIMObjectPathValue(pInstance, CPN_FILENAME))
        };
        // The key list is built again from pInstance, so each value is parsed a second time.
        // Scheme, host, port, namespace, class name and schema name are copied, and only the two
        // keys are replaced, in the order of mKeys.
        CIMObjectPath op = pInstance.getObjectPath();
        // set objectpath
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),(CIMProperty<? extends CIMDataType>[]) propList,op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    /**
     * gets CIMObjectPath value
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){

        // Returns null when the property is absent, or when its value is neither a CIMObjectPath
        // nor a string that parses as one.
        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null !=property){
            if ( property.getValue() instanceof CIMObjectPath){
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                try{
                    // A value of any other type fails this cast. That failure and any parse
                    // failure are caught below.
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }catch(Throwable th){
                    // The failure is only printed to standard error, and the caller receives null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;

    }

}

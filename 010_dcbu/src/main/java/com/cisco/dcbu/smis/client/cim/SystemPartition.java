package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/** Class: SystemPartition
 * 
 * Description:<br />
 *	 System Partition is an association used to identify LogicalPartitions and their Parents
 */

//Include imports here:
//{systag.General.Import
//systag.General.Import}

//Begin user-defined constants and methods:
//{systag.General.Beginning
//systag.General.Beginning}
//End user-defined constants and methods.

public class SystemPartition
extends	CIMBase
implements	CIM_SystemPartition
{

	private static final String	mClassVersion	= "2.7.0"; //systag.Class.classver
	/**
	 * Order and names match the keys typeConversion writes into the object path. The array itself
	 * is shared with every caller of getKeyPropertyNames.
	 */
	private static final String[]	mKeys	= {"GroupComponent", "PartComponent"}; //systag.Class.keys
	/* user-defined statics */
	//{sttag.Class.Static
	private static final String CPN_GROUPCOMPONENT				= "GroupComponent";
	private static final String CPN_PARTCOMPONENT				= "PartComponent";

	//sttag.Class.Static}

	public SystemPartition(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Constructor
		super(pWBEMClient,pCIMInstance);
		//{csttag.Class
                if(pWBEMClient.toString().contains("WSManClient")) {
                    // Values from a client named WSManClient may arrive as strings, so they are
                    // converted to typed references first. Other clients' instances are kept
                    // unchanged.
                    typeConversion(pCIMInstance);
                } else {
                    setCIMInstance(pCIMInstance);
                }
		//csttag.Class}
	}

	/**
	 * Returns the class version		* @return	String*	*/
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Returns class key property names		* @return 	String[]	*/
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Sets the value of the GroupComponent property.	 *	 * @param pGroupComponent - A reference to the Logical Partition	 * @exception IllegalArgumentException Thrown when the value being set conflicts with the qualifiers for that property.	 */
	public void setGroupComponent(CIMObjectPath pGroupComponent)
		throws	IllegalArgumentException
	{
		//{scmtag.refnamem.SetGroupComponent
			if(pGroupComponent == null) {
				throw new IllegalArgumentException();
			}
			
			// Null is rejected above, so the reference cannot be cleared here. The class name
			// types the value as a reference to CIM_ComputerSystem.
			setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"), pGroupComponent);
		//scmtag.refnamem.SetGroupComponent}
	}

	/**
	 * Gets the value of the GroupComponent property.	 *	 * @return	CIMObjectPath
	 * @exception	none	 */
	public CIMObjectPath getGroupComponent()
	{
		//{gcmtag.refnamem.GetGroupComponent
			return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
		//gcmtag.refnamem.GetGroupComponent}
	}

	/**
	 * Sets the value of the PartComponent property.	 *	 * @param pPartComponent - A reference to the Parent's Endpoint	 * @exception IllegalArgumentException Thrown when the value being set conflicts with the qualifiers for that property.	 */
	public void setPartComponent(CIMObjectPath pPartComponent)
		throws	IllegalArgumentException
	{
		//{scmtag.refnamem.SetPartComponent
			if(pPartComponent == null) {
				throw new IllegalArgumentException();
			}
			
			// This uses CIM_UnitaryComputerSystem, the same class name typeConversion uses for
			// this property.
			setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_UnitaryComputerSystem"), pPartComponent);
		//scmtag.refnamem.SetPartComponent}
	}

	/**
	 * Gets the value of the PartComponent property.	 *	 * @return	CIMObjectPath
	 * @exception	none	 */
	public CIMObjectPath getPartComponent()
	{
		//{gcmtag.refnamem.GetPartComponent
			return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
		//gcmtag.refnamem.GetPartComponent}
	}

	/**
	 * Initialize.	 * @param pHandle - a ProviderHandle	 *	 * @exception	WBEMException The Members and Properties CIM elements of this CIM instance are read.	 */
	public void initialize(ProviderHandle pHandle)
		throws	WBEMException
	{
		//{methtag.General.Initialize
	
		//methtag.General.Initialize}
	}
	//{meetag.Class.Others

        /**
         * Replaces the instance of the class with a derived instance based on type conversion.
         *
         * @param pInstance - provided instance
         */
        private void typeConversion(CIMInstance pInstance) {
               
            // Either value is null when the property is absent or its string does not parse as an
            // object path.
            CIMProperty<?>[] propList = new CIMProperty[] {
                    new CIMProperty<CIMObjectPath>("GroupComponent", new CIMDataType("CIM_ComputerSystem"),
               			 getCIMObjectPathValue(pInstance, "GroupComponent")),
                    new CIMProperty<CIMObjectPath>("PartComponent", new CIMDataType("CIM_UnitaryComputerSystem"),
               			 getCIMObjectPathValue(pInstance, "PartComponent"))
            };
            CIMInstance tempInst = pInstance.deriveInstance(propList);

            // Both keys are parsed again from the same input, so they equal the values in
            // propList.
            CIMProperty<?>[] keyProps = new CIMProperty[] {
    			 new CIMProperty<CIMObjectPath>("GroupComponent", new CIMDataType("CIM_ComputerSystem"),
    				 getCIMObjectPathValue(pInstance, "GroupComponent")),
                 new CIMProperty<CIMObjectPath>("PartComponent", new CIMDataType("CIM_UnitaryComputerSystem"),
    	               getCIMObjectPathValue(pInstance, "PartComponent"))
           };
            
            CIMObjectPath op = pInstance.getObjectPath();
            // Everything but the keys comes from the received path, so the instance keeps its
            // location and class while its keys become typed references.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                      op.getObjectName(), keyProps, op.getXmlSchemaName());
            // The retyped properties and the retyped path are combined into the single instance
            // that is stored.
            setCIMInstance(tempInst.deriveInstance(derivedOP));

        }

        /**
         * Parse the instance for a CIMObjectPath value. The instance property may already
         * be a CIMObjectPath or it may be encoded within a string.
         * 
         * @param pInstance
         * @param pPropName
         * @return CIMObjectPath
         */
        private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
            CIMObjectPath propertyValue = null;
            CIMProperty<?> property = pInstance.getProperty(pPropName);
            // An absent property leaves the result null.
            if(null != property) {
                if(property.getValue() instanceof CIMObjectPath) {
                    propertyValue = (CIMObjectPath)property.getValue();
                } else {
                    // A non-String value fails the cast, and an unparsable string throws. The
                    // error is printed and null is returned.
                    try {
                        String strValue = (String)property.getValue();
                        propertyValue = new CIMObjectPath(strValue);
                    }
                    catch(Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
            return propertyValue;
        }

	//meetag.Class.Others}
}

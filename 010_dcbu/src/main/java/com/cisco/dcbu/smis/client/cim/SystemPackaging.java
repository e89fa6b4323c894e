package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/** Class: SystemPackaging
 * 
 * Description:<br />
 *	 System Packaging is an association used to identify Chassis-Blade(s) and Chassis-Server relationship
 */

//Include imports here:
//{systag.General.Import
//systag.General.Import}

//Begin user-defined constants and methods:
//{systag.General.Beginning
//systag.General.Beginning}
//End user-defined constants and methods.

public class SystemPackaging
extends	CIMBase
implements	CIM_SystemPackaging
{

	private static final String	mClassVersion	= "2.10.0"; //systag.Class.classver
	/**
	 * Order and names match the keys typeConversion writes into the object path. The array itself
	 * is shared with every caller of getKeyPropertyNames.
	 */
	private static final String[]	mKeys	= {"Antecedent", "Dependent"}; //systag.Class.keys
	/* user-defined statics */
	//{sttag.Class.Static
	private static final String CPN_ANTECEDENT				= "Antecedent";
	private static final String CPN_DEPENDENT				= "Dependent";

	//sttag.Class.Static}

	public SystemPackaging(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
	 * Sets the value of the Antecedent property.	 *	 * @param pAntecedent - A reference to the Chassis 	 * @exception IllegalArgumentException Thrown when the value being set conflicts with the qualifiers for that property.	 */
	public void setAntecedent(CIMObjectPath pAntecedent)
		throws	IllegalArgumentException
	{
		//{scmtag.refnamem.SetAntecedent
			if(pAntecedent == null) {
				throw new IllegalArgumentException();
			}
			// Null is rejected above, so the reference cannot be cleared here. The class name
			// types the value as a reference to CIM_PhysicalElement.
			setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalElement"), pAntecedent);
		//scmtag.refnamem.SetAntecedent}
	}

	/**
	 * Gets the value of the Antecedent property.	 *	 * @return	CIMObjectPath
	 * @exception	none	 */
	public CIMObjectPath getAntecedent()
	{
		//{gcmtag.refnamem.GetAntecedent
			return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
		//gcmtag.refnamem.GetAntecedent}
	}

	/**
	 * Sets the value of the Dependent property.	 *	 * @param pDependent - A reference to the Server	 * @exception IllegalArgumentException Thrown when the value being set conflicts with the qualifiers for that property.	 */
	public void setDependent(CIMObjectPath pDependent)
		throws	IllegalArgumentException
	{
		//{scmtag.refnamem.SetDependent
			if(pDependent == null) {
				throw new IllegalArgumentException();
			}
			// The class name types the value as a reference to CIM_System.
			setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_System"), pDependent);
		//scmtag.refnamem.SetDependent}
	}

	/**
	 * Gets the value of the Dependent property.	 *	 * @return	CIMObjectPath
	 * @exception	none	 */
	public CIMObjectPath getDependent()
	{
		//{gcmtag.refnamem.GetDependent
			return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
		//gcmtag.refnamem.GetDependent}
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
                    new CIMProperty<CIMObjectPath>("Antecedent", new CIMDataType("CIM_PhysicalElement"),
                        getCIMObjectPathValue(pInstance, "Antecedent")),
                    new CIMProperty<CIMObjectPath>("Dependent", new CIMDataType("CIM_System"),
                        getCIMObjectPathValue(pInstance, "Dependent")),
                };
            CIMInstance tempInst = pInstance.deriveInstance(propList);

            // Both keys are parsed again from the same input, so they equal the values in
            // propList.
            CIMProperty<?>[] keyProps = new CIMProperty[] {
                    new CIMProperty<CIMObjectPath>("Antecedent", new CIMDataType("CIM_PhysicalElement"),
                        getCIMObjectPathValue(pInstance, "Antecedent")),
                    new CIMProperty<CIMObjectPath>("Dependent", new CIMDataType("CIM_System"),
                        getCIMObjectPathValue(pInstance, "Dependent"))
                };
            
            CIMObjectPath op = pInstance.getObjectPath();
            // Everything but the keys comes from the received path, so the instance keeps its
            // location and class while its keys become typed references.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                      op.getObjectName(), keyProps, op.getXmlSchemaName());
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
            if(null != property) {
                // An absent property leaves the result null.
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

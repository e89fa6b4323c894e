package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/** Class: SystemInNamespace
 * 
 * Description:<br />
 *	 This class is to track the namespace(s) supported by a ComputerSystem.
 */

//Include imports here:
//{systag.General.Import
//systag.General.Import}

//Begin user-defined constants and methods:
//{systag.General.Beginning
//systag.General.Beginning}
//End user-defined constants and methods.

public class SystemInNamespace
extends	CIMBase
implements	CIM_SystemInNamespace
{

	/**
	 * Returned by getClassVersion.
	 */
	private static final String	mClassVersion	= "2.6.0"; //systag.Class.classver
	/**
	 * Order and names match the keys that typeConversion writes into the object path.
	 * getKeyPropertyNames returns this same array, so callers must not modify it.
	 */
	private static final String[]	mKeys	= {"ManagedNamespace", "Identification"}; //systag.Class.keys
	// User defined statics:
	//{sttag.Class.Static
	private static final String	CPN_MANAGEDNAMESPACE	= "ManagedNamespace";
	private static final String	CPN_IDENTIFICATION	= "Identification";
	private static final String	CPN_SCOPEOFCONTAINEDDATA	= "ScopeOfContainedData";
	private static final String	CPN_DESCRIPTIONOFCONTAINEDDATA	= "DescriptionOfContainedData";
	//sttag.Class.Static}

	public SystemInNamespace(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Constructor
		super(pWBEMClient,pCIMInstance);
		//{csttag.Class
                if(pWBEMClient.toString().contains("WSManClient") ) {
                    // A client whose toString contains "WSManClient" can deliver references and
                    // integers as strings, so they are parsed into typed values first. Any other
                    // client's instance is stored unchanged.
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
	 * Sets the value of the ManagedNamespace property.	 *	 * @param pManagedNamespace - The Namespace of the managed system.	 * @exception IllegalArgumentException Thrown when the value being set conflicts with the qualifiers for that property.	 */
	public void setManagedNamespace(CIMObjectPath pManagedNamespace)
		throws	IllegalArgumentException
	{
		//{scmtag.ClsNamespace.SetManagedNamespace
			if(pManagedNamespace == null) {
				throw new IllegalArgumentException();
			}
			
			// Null is rejected above, so this setter can never clear the property. The class name
			// types the value as a reference to CIM_Namespace.
			setPropertyValue("ManagedNamespace", new CIMDataType("CIM_Namespace"), pManagedNamespace);
		//scmtag.ClsNamespace.SetManagedNamespace}
	}

	/**
	 * Gets the value of the ManagedNamespace property.	 *	 * @return	CIMObjectPath
	 * @exception	none	 */
	public CIMObjectPath getManagedNamespace()
	{
		//{gcmtag.ClsNamespace.GetManagedNamespace
			return (CIMObjectPath)mCimInstance.getPropertyValue("ManagedNamespace");
		//gcmtag.ClsNamespace.GetManagedNamespace}
	}

	/**
	 * Sets the value of the Identification property.	 *	 * @param pIdentification - The Identification for the managed environment.	 * @exception IllegalArgumentException Thrown when the value being set conflicts with the qualifiers for that property.	 */
	public void setIdentification(CIMObjectPath pIdentification)
		throws	IllegalArgumentException
	{
		//{scmtag.Identification.SetIdentification
			if(pIdentification == null) {
				throw new IllegalArgumentException();
			}
			
			setPropertyValue("Identification", new CIMDataType("CIM_SystemIdentification"), pIdentification);
		//scmtag.Identification.SetIdentification}
	}

	/**
	 * Gets the value of the Identification property.	 *	 * @return	CIMObjectPath
	 * @exception	none	 */
	public CIMObjectPath getIdentification()
	{
		//{gcmtag.Identification.GetIdentification
			return (CIMObjectPath)mCimInstance.getPropertyValue("Identification");
		//gcmtag.Identification.GetIdentification}
	}

	/**
	 * Sets the value of the ScopeOfContainedData property.	 *	 * @param pScopeOfContainedData - The context of the Containment functionality provided by the ComputerSystem	    The intent of this property is to provide information to the application	    about the information returned by the containment provider.	    The ComputerSystem can be viewed from different perspectives:	    within securityscope, networkscope, or globalscope	 * @exception IllegalArgumentException Thrown when the value being set conflicts with the qualifiers for that property.	 */
	public void setScopeOfContainedData(UnsignedInteger16[] pScopeOfContainedData)
		throws	IllegalArgumentException
	{
		//{scmtag.ScopeOfContainedData.SetScopeOfContainedData
			if(pScopeOfContainedData == null) {
				throw new IllegalArgumentException();
			}
			
			// An empty array passes the null check and is stored as is.
			setPropertyValue("ScopeOfContainedData", CIMDataType.UINT16_ARRAY_T, pScopeOfContainedData);
		//scmtag.ScopeOfContainedData.SetScopeOfContainedData}
	}

	/**
	 * Gets the value of the ScopeOfContainedData property.	 *	 * @return	UnsignedInteger16[]
	 * @exception	none	 */
	public UnsignedInteger16[] getScopeOfContainedData()
	{
		//{gcmtag.ScopeOfContainedData.GetScopeOfContainedData
			return (UnsignedInteger16[])mCimInstance.getPropertyValue("ScopeOfContainedData");
		//gcmtag.ScopeOfContainedData.GetScopeOfContainedData}
	}

	/**
	 * Sets the value of the DescriptionOfContainedData property.	 *	 * @param pDescriptionOfContainedData - Provides information about the type of the detail data returned by the ComputerSystem	    If the scopeOfContainedData property is set to other,	    the descriptionOfDetailData shall be filled.	    Examples of a description are:	    * Physical server	    * Switch with databased X	    * Storage array for database B	 * @exception IllegalArgumentException Thrown when the value being set conflicts with the qualifiers for that property.	 */
	public void setDescriptionOfContainedData(String[] pDescriptionOfContainedData)
		throws	IllegalArgumentException
	{
		//{scmtag.DescriptionOfContainedData.SetDescriptionOfContainedData
			if(pDescriptionOfContainedData == null) {
				throw new IllegalArgumentException();
			}
			
			setPropertyValue("DescriptionOfContainedData", CIMDataType.STRING_ARRAY_T, pDescriptionOfContainedData);
		//scmtag.DescriptionOfContainedData.SetDescriptionOfContainedData}
	}

	/**
	 * Gets the value of the DescriptionOfContainedData property.	 *	 * @return	String[]
	 * @exception	none	 */
	public String[] getDescriptionOfContainedData()
	{
		//{gcmtag.DescriptionOfContainedData.GetDescriptionOfContainedData
			return (String[])mCimInstance.getPropertyValue("DescriptionOfContainedData");
		//gcmtag.DescriptionOfContainedData.GetDescriptionOfContainedData}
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
         * Type conversion for wbmanclient.
         * 
         * @param pInstance
         */
        private void typeConversion(CIMInstance pInstance) {
               
            // Only these four properties are retyped here. Each value comes from the parsers
            // below and is null when the property is absent or does not parse.
            CIMProperty<?>[] propList = new CIMProperty[] {
                    new CIMProperty<CIMObjectPath>("ManagedNamespace", new CIMDataType("CIM_Namespace"),
                        getCIMObjectPathValue(pInstance, "ManagedNamespace")),
                    new CIMProperty<CIMObjectPath>("Identification", new CIMDataType("CIM_SystemIdentification"),
                        getCIMObjectPathValue(pInstance, "Identification")),
                    new CIMProperty<UnsignedInteger16[]>("ScopeOfContainedData", CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, "ScopeOfContainedData")),
                    new CIMProperty<String[]>("DescriptionOfContainedData", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "DescriptionOfContainedData"))
                };
            // The result is a new instance; pInstance is left as received.
            CIMInstance tempInst = pInstance.deriveInstance(propList);

            // The keys are parsed a second time from the same input rather than taken from
            // propList, so they hold the same values.
            CIMProperty<?>[] keyProps = new CIMProperty[] {
                    new CIMProperty<CIMObjectPath>("ManagedNamespace", new CIMDataType("CIM_Namespace"),
                        getCIMObjectPathValue(pInstance, "ManagedNamespace")),
                    new CIMProperty<CIMObjectPath>("Identification", new CIMDataType("CIM_SystemIdentification"),
                        getCIMObjectPathValue(pInstance, "Identification"))
                };
            
            CIMObjectPath op = pInstance.getObjectPath();
            // Scheme, host, port, namespace, class name and schema come from the received path.
            // Only its keys are replaced by the typed ones, so the path and the properties refer
            // to the same objects.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                      op.getObjectName(), keyProps, op.getXmlSchemaName());
            // On the WSManClient branch this is the only place the instance is stored.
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
            // An absent property gives null.
            if(null != property) {
                if(property.getValue() instanceof CIMObjectPath) {
                    propertyValue = (CIMObjectPath)property.getValue();
                } else {
                    // A value that is neither a CIMObjectPath nor a String fails the cast. A
                    // string the CIMObjectPath constructor rejects throws. Either way the error is
                    // printed and null is returned.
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

        /**
         * Parse the instance for a UnsignedInteger16 array value. The instance property 
         * may already be a UnsignedInteger16[] or it may be a String[] or String which can
         * be converted to a UnsignedInteger16
         * 
         * @param pInstance
         * @param pPropName
         * @return UnsignedInteger16[]
         */
        private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
            UnsignedInteger16[] propertyValue = null;
            CIMProperty<?> property = pInstance.getProperty(pPropName);
            if(null != property) {
               // A value that is already typed is used without copying.
               if(property.getValue() instanceof UnsignedInteger16[]) {
                  propertyValue = (UnsignedInteger16[])property.getValue();
               } else {
                  try {
                     if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null){
                           // If one element fails, the catch below makes the result null. For
                           // example {"2", "3"} gives [2, 3], while {"2", "70000"} gives null
                           // because 70000 is above 65535.
                           propertyValue = new UnsignedInteger16[strValueArr.length];
                           for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                               propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                           }
                        }
                     }else{
                        // A value of any other type fails this cast before the array is made, so
                        // null is returned.
                        String strValue = (String)property.getValue();
                        // A single string becomes a one-element array: "4" gives [4]. If it does
                        // not parse, the result is null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                     }
                  }
                  catch(Throwable th) {
                      th.printStackTrace();
                      propertyValue = null;
                  }
               }
            }
            
            return propertyValue;
        }
	//meetag.Class.Others}
}

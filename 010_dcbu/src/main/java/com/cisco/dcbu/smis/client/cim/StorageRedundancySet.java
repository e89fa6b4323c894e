/*
 * Wraps a StorageRedundancySet CIM instance fetched through a WBEM client, giving typed get and
 * set access to its properties and a call to its Failover method. The constructor looks at the
 * client. For a WSMan client, whose property values arrive as strings, typeConversion rebuilds the
 * numeric and string-array properties and the InstanceID key into a typed instance before storing
 * it. Instances from other clients are stored as received. Getters read the inherited mCimInstance
 * and cast to their declared Java type, and setters reject null before handing the name, CIM type
 * and value to the base class.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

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

public class StorageRedundancySet extends CIMBase implements CIM_StorageRedundancySet
{
    private static final String mClassVersion = "2.8.1000";
    /**
     * InstanceID is the only key property, matching the single key that typeConversion puts into
     * the rebuilt object path; getKeyPropertyNames returns this same static array on every call.
     */
    private static final String[] mKeys = new String[]{"InstanceID"};
    
    /**
     * Each CPN_ constant is the exact CIM property name shared by a getter, a setter and, for
     * several of them, typeConversion, so a rename must keep all of these in step with the
     * server's class.
     */
    private static final String CPN_TYPEOFALGORITHM = "TypeOfAlgorithm";
    private static final String CPN_OTHERALGORITHM = "OtherAlgorithm";
    private static final String CPN_REDUNDANCYSTATUS = "RedundancyStatus";
    private static final String CPN_TYPEOFSET = "TypeOfSet";
    private static final String CPN_MINNUMBERNEEDED = "MinNumberNeeded";
    private static final String CPN_MAXNUMBERSUPPORTED = "MaxNumberSupported";
    private static final String CPN_VENDORIDENTIFYINGINFO = "VendorIdentifyingInfo";
    private static final String CPN_OTHERTYPEOFSET = "OtherTypeOfSet";
    private static final String CPN_LOADBALANCEALGORITHM = "LoadBalanceAlgorithm";
    private static final String CPN_OTHERLOADBALANCEALGORITHM = "OtherLoadBalanceAlgorithm";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";



    public StorageRedundancySet(WBEMClient wbemClient, CIMInstance ci)	{
        super(wbemClient, ci);

        // Check the client class name to see if it is a WSMan client or not.
        if(wbemClient.toString().contains("WSManClient")){
            //Cim Type conversion for WSMan client
            typeConversion(ci);
        }else {
            // For any other client the received instance is stored as given, so the getters' casts
            // rely on its values already having the Java types they expect.
            setCIMInstance(ci);
        }
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
    



    /**
     * Each setter throws IllegalArgumentException on null before the base class sees the value, so
     * no property can be cleared through these methods; the CIMDataType passed must agree with the
     * cast in the matching getter, here UINT16_T with UnsignedInteger16.
     */
    public void setTypeOfAlgorithm(UnsignedInteger16 pTypeOfAlgorithm) throws IllegalArgumentException{
        if(pTypeOfAlgorithm==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_TYPEOFALGORITHM, CIMDataType.UINT16_T, pTypeOfAlgorithm);
        }
    }


    public UnsignedInteger16 getTypeOfAlgorithm()
    {
        // For WSMan instances typeConversion has already turned this value into an
        // UnsignedInteger16, or into null when parsing failed, and a null passes through the cast
        // as null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TYPEOFALGORITHM);

    }


    public void setOtherAlgorithm(String pOtherAlgorithm) throws IllegalArgumentException{
        if(pOtherAlgorithm==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_OTHERALGORITHM, CIMDataType.STRING_T, pOtherAlgorithm);
        }
    }


    public String getOtherAlgorithm()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERALGORITHM);

    }


    public void setRedundancyStatus(UnsignedInteger16 pRedundancyStatus) throws IllegalArgumentException{
        if(pRedundancyStatus==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, pRedundancyStatus);
        }
    }


    public UnsignedInteger16 getRedundancyStatus()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REDUNDANCYSTATUS);

    }


    public void setTypeOfSet(UnsignedInteger16[] pTypeOfSet) throws IllegalArgumentException{
        if(pTypeOfSet==null){
            throw new IllegalArgumentException();
        }else{
            // The array form uses UINT16_ARRAY_T, which pairs with the UnsignedInteger16[] cast in
            // getTypeOfSet.
            super.setPropertyValue(CPN_TYPEOFSET, CIMDataType.UINT16_ARRAY_T, pTypeOfSet);
        }
    }


    public UnsignedInteger16[] getTypeOfSet()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_TYPEOFSET);

    }


    public void setMinNumberNeeded(UnsignedInteger32 pMinNumberNeeded) throws IllegalArgumentException{
        if(pMinNumberNeeded==null){
            throw new IllegalArgumentException();
        }else{
            // MinNumberNeeded and MaxNumberSupported are 32-bit, so they use UINT32_T and
            // UnsignedInteger32 instead of the 16-bit types used for the algorithm and status
            // properties.
            super.setPropertyValue(CPN_MINNUMBERNEEDED, CIMDataType.UINT32_T, pMinNumberNeeded);
        }
    }


    public UnsignedInteger32 getMinNumberNeeded()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MINNUMBERNEEDED);

    }


    public void setMaxNumberSupported(UnsignedInteger32 pMaxNumberSupported) throws IllegalArgumentException{
        if(pMaxNumberSupported==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_MAXNUMBERSUPPORTED, CIMDataType.UINT32_T, pMaxNumberSupported);
        }
    }


    public UnsignedInteger32 getMaxNumberSupported()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXNUMBERSUPPORTED);

    }


    public void setVendorIdentifyingInfo(String pVendorIdentifyingInfo) throws IllegalArgumentException{
        if(pVendorIdentifyingInfo==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_VENDORIDENTIFYINGINFO, CIMDataType.STRING_T, pVendorIdentifyingInfo);
        }
    }


    public String getVendorIdentifyingInfo()
    {
        return (String)mCimInstance.getPropertyValue(CPN_VENDORIDENTIFYINGINFO);

    }


    public void setOtherTypeOfSet(String[] pOtherTypeOfSet) throws IllegalArgumentException{
        if(pOtherTypeOfSet==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_OTHERTYPEOFSET, CIMDataType.STRING_ARRAY_T, pOtherTypeOfSet);
        }
    }


    public String[] getOtherTypeOfSet()
    {
        // typeConversion rebuilds OtherTypeOfSet through getStringArrValue, so for WSMan instances
        // this cast sees a String array.
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERTYPEOFSET);

    }


    public void setLoadBalanceAlgorithm(UnsignedInteger16 pLoadBalanceAlgorithm) throws IllegalArgumentException{
        if(pLoadBalanceAlgorithm==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_LOADBALANCEALGORITHM, CIMDataType.UINT16_T, pLoadBalanceAlgorithm);
        }
    }


    public UnsignedInteger16 getLoadBalanceAlgorithm()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LOADBALANCEALGORITHM);

    }


    public void setOtherLoadBalanceAlgorithm(String pOtherLoadBalanceAlgorithm) throws IllegalArgumentException{
        if(pOtherLoadBalanceAlgorithm==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_OTHERLOADBALANCEALGORITHM, CIMDataType.STRING_T, pOtherLoadBalanceAlgorithm);
        }
    }


    public String getOtherLoadBalanceAlgorithm()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERLOADBALANCEALGORITHM);

    }


    public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
        if(pInstanceID==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
        }
    }


    public String getInstanceID()
    {
        // InstanceID is not in typeConversion's property list, so this reads the value as
        // received, while typeConversion copies the same value into the object path's key.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);

    }


    public void setCaption(String pCaption) throws IllegalArgumentException{
        if(pCaption==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
        }
    }


    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);

    }


    public void setDescription(String pDescription) throws IllegalArgumentException{
        if(pDescription==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
        }
    }


    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);

    }


    public void setElementName(String pElementName) throws IllegalArgumentException{
        if(pElementName==null){
            throw new IllegalArgumentException();
        }else{
            super.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
        }
    }


    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
        }




    public void initialize(final ProviderHandle ph) throws WBEMException
    {      
    }

		 /*
		* If WSMAN client is used to consume the CIMInstances then all property values will be of String datatype as they are received in xml format,
		* A seperate code segment is added for handling this scenario.
		*/
		private void typeConversion(CIMInstance frameworkInstance)
		{
			/*
			* Refer getUnsignedInteger16Value(),getUnsignedInteger32Value() and getStringValue() for handling type conversions
			*/
			CIMProperty<?>[] nonKeyProps = {
			new CIMProperty<UnsignedInteger16>(CPN_TYPEOFALGORITHM, CIMDataType.UINT16_T, getUnsignedInteger16Value(frameworkInstance,CPN_TYPEOFALGORITHM)),
			new CIMProperty<UnsignedInteger16>(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(frameworkInstance,CPN_REDUNDANCYSTATUS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_TYPEOFSET, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(frameworkInstance,CPN_TYPEOFSET)),
			new CIMProperty<UnsignedInteger32>(CPN_MINNUMBERNEEDED, CIMDataType.UINT32_T, getUnsignedInteger32Value(frameworkInstance,CPN_MINNUMBERNEEDED)),
			new CIMProperty<UnsignedInteger32>(CPN_MAXNUMBERSUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(frameworkInstance,CPN_MAXNUMBERSUPPORTED)),
			new CIMProperty<UnsignedInteger16>(CPN_LOADBALANCEALGORITHM, CIMDataType.UINT16_T, getUnsignedInteger16Value(frameworkInstance,CPN_LOADBALANCEALGORITHM)),
			new CIMProperty<String[]>(CPN_OTHERTYPEOFSET, CIMDataType.STRING_ARRAY_T, getStringArrValue(frameworkInstance, CPN_OTHERTYPEOFSET)) };

			// Only the numeric and string-array properties are rebuilt here. Scalar string
			// properties already arrive as String over WSMan, so they are left out of the list.
			CIMInstance tempInst = frameworkInstance.deriveInstance(nonKeyProps);

			// The key goes into the object path rather than the property list, so it is built as
			// its own array.
			CIMProperty<?>[] keyProps ={
			new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(frameworkInstance,CPN_INSTANCEID)) };

			CIMObjectPath op = frameworkInstance.getObjectPath();

			// Scheme, host, port, namespace, class name and XML schema name are copied from the
			// received path, and only the key list is replaced by keyProps.
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

			// The path is attached last, to the instance that already holds the typed properties,
			// so the stored instance carries both the converted values and the typed key.
			setCIMInstance(tempInst.deriveInstance(derivedOP));

		}

		/**
		 * Returns the named property as an UnsignedInteger16: a typed value is kept, and a string
		 * is parsed, so "42" gives 42. A missing property, unparsable text or text out of the 0 to
		 * 65535 range, such as "70000", gives null.
		 */
		private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance frameworkInstance, String propName )
		{
			UnsignedInteger16 propertyValue = null;

			CIMProperty<?> property = frameworkInstance.getProperty( propName );
			if ( null != property  )
			{
				try
				{
					if (property.getValue() instanceof UnsignedInteger16 ) {
						propertyValue = (UnsignedInteger16)property.getValue();
					} else {
						// Any value that is not an UnsignedInteger16 is treated as a String, and a
						// value of some other type fails this cast and lands in the catch.
						String strValue = (String) property.getValue();
						propertyValue  = new UnsignedInteger16 (strValue );
					}
				}
				catch (Throwable th )
				{
					// The failure is printed and not rethrown, and propertyValue is only assigned
					// on success, so the caller gets null and construction carries on.
					th.printStackTrace();
				}
			}
			return propertyValue;
		}

		/**
		 * Handles three shapes: a typed array is kept, a String array is parsed element by
		 * element, and anything else is read as a single String and wrapped in a one-element
		 * array.
		 */
		private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance frameworkInstance, String propName )
		{
			UnsignedInteger16[] propertyValue = null;

			CIMProperty<?> property = frameworkInstance.getProperty( propName );
			if ( null != property  )
			{
				try
				{
					if (property.getValue() instanceof UnsignedInteger16[] ) {
						propertyValue = (UnsignedInteger16[])property.getValue();
					}
					else {
						if ( property.getValue() instanceof String[] )
						{
							// Example: {"1", "3"} becomes an array holding 1 and 3.
							String strValueArr[] = (String[]) property.getValue();
							if ( strValueArr != null )
							{
								propertyValue = new UnsignedInteger16[strValueArr.length];
								for ( int ndx = 0 ; ndx < propertyValue.length ; ndx++ )
								{
									propertyValue[ndx] = new UnsignedInteger16 (strValueArr[ndx] );
								}
							}
						}
						else
						{
							// Example: a lone "5" becomes a one-element array holding 5.
							String strValue = (String) property.getValue();
							propertyValue  = new UnsignedInteger16[1] ;
							propertyValue[0] = new UnsignedInteger16 (strValue);
						}
					}
				}
				catch (Throwable th )
				{
					th.printStackTrace();
					// The reset matters because the String-array loop may already have built a
					// partly filled array when one element fails, for example {"1", "x"}; without
					// it that partial array would be returned.
					propertyValue = null;
				}
			}
			return propertyValue;
		}

		/**
		 * Same pattern as the 16-bit helper but for the 0 to 4294967295 range, so "100000" parses
		 * here although it would be out of range for UnsignedInteger16.
		 */
		private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance frameworkInstance, String propName )
		{
			UnsignedInteger32 propertyValue = null;

			CIMProperty<?> property = frameworkInstance.getProperty( propName );
			if ( null != property  )
			{
				try
				{
					if (property.getValue() instanceof UnsignedInteger32 )
					{
						propertyValue = (UnsignedInteger32)property.getValue();
					}
					else
					{
						String strValue = (String) property.getValue();
						propertyValue  = new UnsignedInteger32 (strValue );
					}
				}
				catch (Throwable th )
				{
					th.printStackTrace();
				}
			}
			return propertyValue;
		}

		/**
		 * Returns the value cast to String, or null when the property is missing or holds some
		 * other type, since the ClassCastException is caught and printed.
		 */
		private String getStringValue(CIMInstance frameworkInstance, String propName )
		{

			String propertyValue = null;

			CIMProperty<?> property = frameworkInstance.getProperty( propName );
			if ( null != property  )
			{
				try
				{
					propertyValue = (String) property.getValue();
				}
				catch (Throwable th )
				{
					th.printStackTrace();
				}
			}
			return propertyValue;
		}

    /**
     * Both object paths are passed in inParams as the FailoverFrom and FailoverTo references of
     * the "Failover" call. Any Throwable, including a ClassCastException when the
     * result is not an UnsignedInteger32, surfaces as a WBEMException with CIM_ERR_FAILED, and the
     * first cause is not kept.
     */
    public UnsignedInteger32 failover(final CIMObjectPath failoverFrom,
              final CIMObjectPath failoverTo)
        throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams;
            CIMArgument<?>[] outParams;
            Object obj = null;
            // Each reference argument's CIMDataType is built from the class name in its own object
            // path, which is what marks the argument as a reference to that class.
            inParams = new CIMArgument<?>[] {
                new CIMArgument<CIMObjectPath>("FailoverFrom", new CIMDataType(failoverFrom.getObjectName()), failoverFrom),
                new CIMArgument<CIMObjectPath>("FailoverTo", new CIMDataType(failoverTo.getObjectName()), failoverTo) };
            outParams = null;
            // The method is invoked on the object path of the stored instance, so for WSMan
            // instances this is the path rebuilt in typeConversion, and its return value becomes
            // the result.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Failover", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}

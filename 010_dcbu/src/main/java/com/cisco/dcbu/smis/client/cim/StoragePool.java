/*
 * Wraps one CIM storage pool instance so callers can read and write its properties as typed Java
 * values and run three of its CIM methods through a WBEM client. The constructor decides how the
 * instance is stored: for a client whose string form contains "WSManClient", typeConversion
 * rebuilds it so string-encoded values become typed values and the object path carries a typed
 * InstanceID key; otherwise the instance is stored as given. Every getter and setter then works on
 * the stored instance held by CIMBase as mCimInstance. The method calls send in-arguments against
 * that instance's object path, copy named out-values into arrays the caller supplies, and turn any
 * failure into a WBEMException with CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Keeps no state of its own beyond static constants; the instance and the client come from CIMBase
 * and are set in the constructor before any accessor or method call can use them.
 */
public class StoragePool extends CIMBase implements CIM_StoragePool
{
	private static final String mClassVersion = "2.19.0";
	/**
	 * Holds the single key property name, the same one typeConversion puts into the rebuilt object
	 * path; getKeyPropertyNames hands out this static array itself, so writing into the result
	 * changes it for every StoragePool.
	 */
	private static final String [] mKeys = {"InstanceID"};

	/**
	 * These names serve as property keys for the setters, the getters and typeConversion, so
	 * renaming one changes which CIM property all three paths touch.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";       //KEY 
	private static final String CPN_POOLID = "PoolID";
	private static final String CPN_PRIMORDIAL = "Primordial";
	private static final String CPN_TOTALMANAGEDSPACE = "TotalManagedSpace";
	private static final String CPN_REMAININGMANAGEDSPACE = "RemainingManagedSpace";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";


	/**
	 * @param client CIM Manager object
	 * @param instance CIM DefaultInstance (CIMInstance) object
	 * 
	 */
	public StoragePool(WBEMClient client, CIMInstance instance) 
	{
		// CIMBase receives the raw instance first; the branch below then replaces it through
		// setCIMInstance, so what the getters see is the converted instance for a WS-Man client
		// and the original for any other client.
		super(client, instance);
		if(client.toString().contains("WSManClient")) 
		{ 
			typeConversion(instance);
		}
		else 
		{
			setCIMInstance(instance);
		}
		
	}
	
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Every setter follows this pattern: a null argument throws IllegalArgumentException with no
	 * message, so a property can't be cleared through these methods, and any other value is
	 * written through setPropertyValue with the CIM type that matches the Java type.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{        
		if ( pInstanceID == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		}

	}

	@Override
	public String getInstanceID()
	{
		// Every getter casts the stored value straight to its Java type, so a value of another
		// type, such as a string left unconverted, fails with ClassCastException; typeConversion
		// avoids this only for the properties it rebuilds.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setPoolID(String pPoolID) throws IllegalArgumentException
	{        
		if ( pPoolID == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_POOLID, CIMDataType.STRING_T, pPoolID);
		}

	}

	@Override
	public String getPoolID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_POOLID);
	}

	@Override
	public void setPrimordial(Boolean pPrimordial) throws IllegalArgumentException
	{        
		if ( pPrimordial == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, pPrimordial);
		}

	}

	@Override
	public Boolean getPrimordial()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_PRIMORDIAL);
	}

	@Override
	public void setTotalManagedSpace(UnsignedInteger64 pTotalManagedSpace) throws IllegalArgumentException
	{        
		if ( pTotalManagedSpace == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_TOTALMANAGEDSPACE, CIMDataType.UINT64_T, pTotalManagedSpace);
		}

	}

	@Override
	public UnsignedInteger64 getTotalManagedSpace()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALMANAGEDSPACE);
	}

	@Override
	public void setRemainingManagedSpace(UnsignedInteger64 pRemainingManagedSpace) throws IllegalArgumentException
	{        
		if ( pRemainingManagedSpace == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_REMAININGMANAGEDSPACE, CIMDataType.UINT64_T, pRemainingManagedSpace);
		}

	}

	@Override
	public UnsignedInteger64 getRemainingManagedSpace()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_REMAININGMANAGEDSPACE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{        
		if ( pInstallDate == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			// The setter accepts any CIMDateTime, while typeConversion stores a
			// CIMDateTimeAbsolute; both pass the getter's cast because the absolute form is a
			// subtype.
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		}

	}

	@Override
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException
	{        
		if ( pName == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		}

	}

	@Override
	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{        
		if ( pOperationalStatus == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			// The whole array is stored as one UINT16_ARRAY_T value; an empty array is accepted
			// because only null is rejected.
			setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		}

	}

	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{        
		if ( pStatusDescriptions == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		}

	}

	@Override
	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException
	{        
		if ( pStatus == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		}

	}

	@Override
	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{        
		if ( pHealthState == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		}

	}

	@Override
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException
	{        
		if ( pCaption == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		}

	}

	@Override
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException
	{        
		if ( pDescription == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		}

	}

	@Override
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException
	{        
		if ( pElementName == null )
		{
			throw new IllegalArgumentException();
		}
		else
		{
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		}

	}

	@Override
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/**
	 * Takes no action; the handle isn't read.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		// nothing to initialize
	}
	
	private void typeConversion(CIMInstance instance) 
	{
        // Each helper returns a typed value, or null when the property is missing or its text
        // can't be parsed, so the derived instance ends up with a null value rather than the
        // constructor throwing; PoolID, Name, Caption and the other string properties aren't
        // listed here and keep their original values.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
                        new CIMProperty<Boolean>(CPN_PRIMORDIAL, CIMDataType.BOOLEAN_T, getBooleanValue(
                                        instance, CPN_PRIMORDIAL)),
                        new CIMProperty<UnsignedInteger64>(CPN_TOTALMANAGEDSPACE,
                                        CIMDataType.UINT64_T, getUnsignedInteger64Value(instance,
                                                        CPN_TOTALMANAGEDSPACE)),
                        new CIMProperty<UnsignedInteger64>(CPN_REMAININGMANAGEDSPACE,
                                        CIMDataType.UINT64_T, getUnsignedInteger64Value(instance,
                                                        CPN_REMAININGMANAGEDSPACE)),
                        new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
                                        CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                                                        instance, CPN_INSTALLDATE)),
                        new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
                                        CIMDataType.UINT16_ARRAY_T,
                                        getUnsignedInteger16ArrValue(instance,
                                                        CPN_OPERATIONALSTATUS)),
                        new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
                                        CIMDataType.UINT16_T, getUnsignedInteger16Value(instance,
                                                        CPN_HEALTHSTATE)),
                        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(instance, CPN_STATUSDESCRIPTIONS)) };

        // create a new instance and replace properties varied by type originally.
        CIMInstance tempInst = instance.deriveInstance(propList);
        // The key goes into the object path separately because deriveInstance with a property list
        // doesn't rebuild the path's keys.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] { new CIMProperty<String>(
                        CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(instance,
                                        CPN_INSTANCEID)) };
        // The rebuilt path keeps the scheme, host, port, namespace, class name and XML schema
        // name, and swaps only the key list for the single typed InstanceID.
        final CIMObjectPath op = instance.getObjectPath();
        // recreate the CIMObjectPath with the converted key property
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op
                        .getPort(), op.getNamespace(), op.getObjectName(), keyProps, op
                        .getXmlSchemaName());
        // The property changes are applied first and the path second, and only the fully derived
        // instance is stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
  
    /**
     * Gives null when the property is absent; a value that isn't a String makes the cast throw,
     * and the stack trace is printed and null returned.
     */
    private String getStringValue(CIMInstance sInst, String sPropName) 
    {
            String propertyValue = null;
            CIMProperty<?> property = sInst.getProperty(sPropName);
            if (null != property) {
                    try {
                            propertyValue = (String) property.getValue();
                    } catch (Throwable th) {
                            th.printStackTrace();
                    }
            }
            return propertyValue;
    }
    private Boolean getBooleanValue(CIMInstance sInst, String pPropName) {
		
		Boolean propertyValue = null;
		CIMProperty<?> property = sInst.getProperty(pPropName);
		
		if (null != property) {
			// A value that already arrived as a Boolean is passed through untouched; only other
			// values go down the string path.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// Gives true only for "true" in any letter case; "yes" and "1" give false. A
					// null string gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    }
    /**
     * Example: a string value "1024" becomes an UnsignedInteger64 of 1024, while text the
     * constructor rejects, such as "abc" or a negative number, has its stack trace printed and
     * leaves null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance sInst,
			String pPropName) {

		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = sInst.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    }
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance sInst,
            String sPropName) 
    {
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = sInst.getProperty(sPropName);
    	if (null != property) 
    	{

    		// A string is parsed by the CIMDateTimeAbsolute constructor, so it must be in the CIM
    		// datetime text format; text that fails to parse leaves null.
    		if (property.getValue() instanceof CIMDateTimeAbsolute) 
    		{
    			propertyValue = (CIMDateTimeAbsolute) property.getValue();
    		} 
    		else 
    		{
    			try {
    				String strValue = (String) property.getValue();
    				propertyValue = new CIMDateTimeAbsolute(strValue);
    			} 
    			catch (Throwable th) 
    			{
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }

	/**
	 * Accepts three shapes: a typed array is passed through, a String array is converted element
	 * by element, and a single String becomes a one-element array. Example: {"2","5"} gives [2,5],
	 * and "2" gives [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance sInst,
			String pPropName) {

		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = sInst.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property
						.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property
								.getValue();
						if (strValueArr != null) {
							// An empty String array gives an empty UnsignedInteger16 array, not
							// null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(
										strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// One bad element, such as "x" in {"2","x"}, discards the whole array, so a
					// partly filled array with null slots is never returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	 /**
	  * Same pattern as the 64-bit helper; a numeric string outside 0 to 65535 is rejected by the
	  * UnsignedInteger16 constructor, so the result is null.
	  */
	 private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance sInst, String pPropName)  
	 {
	        
		 UnsignedInteger16 propertyValue = null;
		 CIMProperty<?> property = sInst.getProperty(pPropName);

		 if (null != property) {
			 if (property.getValue() instanceof UnsignedInteger16) {
				 propertyValue = (UnsignedInteger16)property.getValue();
			 } else {
				 try {
					 String strValue = (String)property.getValue();
					 propertyValue = new UnsignedInteger16(strValue);
				 } catch (Throwable th) {
					 th.printStackTrace();
				 }
			 }
		 }
		 return propertyValue;
	 }
	 /**
	  * Sends ElementType and the Goal reference, gets the method's return value back as
	  * UnsignedInteger32, and copies the "Sizes" out-value into pSizes. The caller must size
	  * pSizes in advance, since only min(result length, pSizes length) entries are written. Any
	  * Throwable, including the client's own WBEMException or a failed cast of the return value,
	  * is replaced by a new WBEMException with CIM_ERR_FAILED, which drops the original cause.
	  */
	 @Override
	 public UnsignedInteger32 getSupportedSizes(UnsignedInteger16 pElementType, CIMObjectPath pGoal,	UnsignedInteger64[] pSizes) throws WBEMException
	 {		
		 try 
		 {
			 CIMArgument<?>[] outParams = new CIMArgument<?>[1];			 			
			 Object obj = null;
			 CIMArgument<?>[] inParams = {
					 new CIMArgument<UnsignedInteger16>("ElementType", CIMDataType.UINT16_T, pElementType),
					 new CIMArgument<CIMObjectPath>("Goal", refType(pGoal), pGoal) };
			 obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedSizes", inParams, outParams);
			 copyOut(outValue(outParams, "Sizes"), pSizes);
			 return (UnsignedInteger32)obj;
			 }catch(Throwable t)
			 {
				 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			 }
		}
	 
		 
	 /**
	  * Sends ElementType and the Goal reference to GetSupportedSizeRange and returns its return
	  * value cast to UnsignedInteger32, with failures wrapped the same way as in
	  * getSupportedSizes.
	  */
	 @Override
	 public UnsignedInteger32 getSupportedSizeRange(UnsignedInteger16 pElementType, CIMObjectPath pGoal,
			 UnsignedInteger64 pMinimumVolumeSize, UnsignedInteger64 pMaximumVolumeSize,
			 UnsignedInteger64 pVolumeSizeDivisor) throws WBEMException
	 {
		 try 
		 {
			 CIMArgument<?>[] outParams = null;			 			
			 Object obj = null;				
			 CIMArgument<?>[] inParams = {
					 new CIMArgument<UnsignedInteger16>("ElementType", CIMDataType.UINT16_T, pElementType),
					 new CIMArgument<CIMObjectPath>("Goal", refType(pGoal), pGoal) };
			 obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetSupportedSizeRange", inParams, outParams);
			 return (UnsignedInteger32)obj;
			 }catch(Throwable t)
			 {
				 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			 }
	 }
		 
	 /**
	  * Sends only the Goal reference; the "AvailableExtents" out-value is copied into the array
	  * the caller passes in, so that array must be sized in advance and unfilled slots keep their
	  * previous contents.
	  */
	 @Override
	 public UnsignedInteger32 getAvailableExtents(CIMObjectPath pGoal, CIMObjectPath[] pAvailableExtents) throws WBEMException
	 { 
		 try 
		 {
			 CIMArgument<?>[] outParams = new CIMArgument<?>[1];			 			
			 Object obj = null;
			 CIMArgument<?>[] inParams = {
					 new CIMArgument<CIMObjectPath>("Goal", refType(pGoal), pGoal) };
			 obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetAvailableExtents", inParams, outParams);
			 copyOut(outValue(outParams, "AvailableExtents"), pAvailableExtents);
			 return (UnsignedInteger32)obj;
			 }catch(Throwable t)
			 {
				 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			 }
	}

	/**
	 * The reference type takes its class from the goal path; for a null goal it falls back to
	 * "CIM_StorageSetting", so the argument still has a reference type while its value stays null.
	 */
	private static CIMDataType refType(CIMObjectPath pPath)
	{
		return new CIMDataType(pPath != null ? pPath.getObjectName() : "CIM_StorageSetting");
	}

	/**
	 * Scans linearly and skips null entries; names match case-insensitively and the first match
	 * wins; a null array or no match gives null, which copyOut then ignores.
	 */
	private static Object outValue(CIMArgument<?>[] pOut, String pName)
	{
		if (pOut != null)
		{
			for (CIMArgument<?> arg : pOut)
			{
				if (arg != null && pName.equalsIgnoreCase(arg.getName()))
				{
					return arg.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Copies only when the value is an array and a destination exists. Example: five results into
	 * a three-slot array fill all three slots, and two results leave the third slot unchanged.
	 */
	private static void copyOut(Object pValue, Object[] pDest)
	{
		if (pValue instanceof Object[] && pDest != null)
		{
			Object[] src = (Object[]) pValue;
			// An element type the destination can't hold makes arraycopy throw
			// ArrayStoreException, which the calling method's catch turns into CIM_ERR_FAILED.
			java.lang.System.arraycopy(src, 0, pDest, 0, Math.min(src.length, pDest.length));
		}
	}
}

/*
 * Wraps a CIM instance with two reference keys, Antecedent to a CIM_ForwardingService and
 * Dependent to a CIM_NextHopRouting, plus the unsigned 16-bit values AdminDistance and PathMetric.
 * The constructor picks how the instance comes in. When the client's string form contains
 * "WSManClient", typeConversion coerces each value and rebuilds the object path keyed in mKeys
 * order. Any other client's instance is stored as given. Getters cast what the inherited
 * mCimInstance holds, and setters refuse null before calling setPropertyValue.
 */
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

public class RouteForwardedByService extends CIMBase implements CIM_RouteForwardedByService
{
	// -------------------------------------------------------------------------
	// Static members.
	// -------------------------------------------------------------------------

	private static final String mClassVersion = "2.7.0";
	
	// These should always match the key properties defined in the CIM
	// class definition mof.
	private static final String[] mKeys =
		{
			"Antecedent",
			"Dependent"
		};

	// -------------------------------------------------------------------------
	// Members.
	// -------------------------------------------------------------------------

	private static final String
		CPN_ANTECEDENT = "Antecedent",
		CPN_DEPENDENT = "Dependent",
		CPN_ADMINDISTANCE = "AdminDistance",
		CPN_PATHMETRIC = "PathMetric";

	// -------------------------------------------------------------------------
	// Public constructor.
	// -------------------------------------------------------------------------

	public RouteForwardedByService(WBEMClient pWBEMClient,
		CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Detection rests only on the client's toString text. A client without "WSManClient" in it
		// gets no coercion, so its instance must already hold CIMObjectPath and UnsignedInteger16
		// values, or the getters' casts throw ClassCastException.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
	}

	// -------------------------------------------------------------------------
	// Overriding abstract methods from base class.
	// -------------------------------------------------------------------------
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array itself, so callers must not write into it. Its order,
		// Antecedent then Dependent, is the order typeConversion uses for the rebuilt path keys.
		return mKeys;
	}
	
	// -------------------------------------------------------------------------
	// Overriding setter and getter methods for properties.
	// -------------------------------------------------------------------------
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) 
		throws IllegalArgumentException
	{
		// Every setter here throws IllegalArgumentException on null before touching the instance,
		// so none of them can clear a property.
		if(pAntecedent==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
			CPN_ANTECEDENT,
			new CIMDataType("CIM_ForwardingService"),
			pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent()
	{
		// A value of another type, such as an unconverted String, makes this cast throw
		// ClassCastException; a property the instance lacks gives null.
		return (CIMObjectPath)
			mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) 
		throws IllegalArgumentException
	{
		if(pDependent==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
			CPN_DEPENDENT,
			new CIMDataType("CIM_NextHopRouting"),
			pDependent);
	}

	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath)
			mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	@Override
	public void setAdminDistance(UnsignedInteger16 pAdminDistance) 
		throws IllegalArgumentException
	{
		if(pAdminDistance==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
			CPN_ADMINDISTANCE,
			CIMDataType.UINT16_T,
			pAdminDistance);
	}

	@Override
	public UnsignedInteger16 getAdminDistance()
	{
		return (UnsignedInteger16)
			mCimInstance.getPropertyValue(CPN_ADMINDISTANCE);
	}

	@Override
	public void setPathMetric(UnsignedInteger16 pPathMetric) 
		throws IllegalArgumentException
	{
		if(pPathMetric==null)
			throw new IllegalArgumentException();
			
		setPropertyValue(
			CPN_PATHMETRIC,
			CIMDataType.UINT16_T,
			pPathMetric);
	}

	@Override
	public UnsignedInteger16 getPathMetric()
	{
		return (UnsignedInteger16)
			mCimInstance.getPropertyValue(CPN_PATHMETRIC);
	}

	public void initialize(ProviderHandle pProviderHandle) 
		throws WBEMException
	{
	}
	
	/**
	 * Performs type conversion for following:<br>
	 * 1. All CIMObjectPath property values to the correct type.<br>
	 * 2. All Unsigned Integer property values to the correct type.<br>
	 * 3. The objectPath's property ordering to ensure equality matches the order in the mof.<br>
	 * 4. The overridden properties ordering to ensure equality matches the order in the mof.
	 */
	private void typeConversion(CIMInstance pInstance){		
		// The readers return null instead of throwing, so a missing or unparseable value ends up
		// null here rather than stopping the constructor.
		CIMProperty<?> properties[] = new CIMProperty<?>[]{
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, 
						new CIMDataType("CIM_ForwardingService"), 
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, 
						new CIMDataType("CIM_NextHopRouting"), 
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				
				new CIMProperty<UnsignedInteger16>(CPN_ADMINDISTANCE, 
						CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_ADMINDISTANCE)),
				
				new CIMProperty<UnsignedInteger16>(CPN_PATHMETRIC, 
						CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_PATHMETRIC)),
		
				};
		CIMInstance tempInst = pInstance.deriveInstance(properties);
		
		// The key values are read and converted again rather than taken from properties. A key
		// string that fails to parse therefore prints a second stack trace and puts a null into
		// the path.
		CIMProperty<?> keyProperties[] = new CIMProperty<?>[] {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, 
						new CIMDataType("CIM_ForwardingService"), 
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, 
						new CIMDataType("CIM_NextHopRouting"), 
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key list is replaced; scheme, host, port, namespace, class name and XML schema
		// name are copied from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
				op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(),
				keyProperties, op.getXmlSchemaName());
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			// A value already typed as a path is returned untouched. Anything else is cast to
			// String and parsed with the CIMObjectPath String constructor, and a value of another
			// type fails that cast inside the try.
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue = (CIMObjectPath)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Coerces to a 16-bit unsigned value by the same steps. The String "42" becomes 42, while
	 * "70000" or "-1" falls outside 0 to 65535, so the constructor throws, the trace is printed
	 * and null is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}	
}

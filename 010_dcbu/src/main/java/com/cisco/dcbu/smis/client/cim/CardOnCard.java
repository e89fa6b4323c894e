/*
 * Wraps a CIM instance that records one card mounted on another, and exposes its two reference
 * keys and two string properties through typed getters and setters. The constructor either stores
 * the given instance or, when the client's string form contains "WSManClient", rebuilds it through
 * typeConversion. typeConversion reads each reference through getCIMObjectPathValue, which accepts
 * an object path or a string to parse. It then derives a new instance and object path whose keys
 * are those references typed as CIM_Card. Each setter rejects null before any property is written.
 */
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
 * Represents the containment of one card inside another, including the location and
 * description of the mount or slot.
 */
public class CardOnCard
    extends CIMBase
    implements CIM_CardOnCard
{
    private static final String mClassVersion = "2.6.0";
    /**
     * Key names returned by getKeyPropertyNames; the same two properties become the keys of the
     * path built in typeConversion.
     */
    private static final String[] mKeys = {"GroupComponent", "PartComponent"};
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
    private static final String CPN_MOUNTORSLOTDESCRIPTION = "MountOrSlotDescription";
    private static final String CPN_LOCATIONWITHINCONTAINER = "LocationWithinContainer";

    /**
     * Constructs a CardOnCard class instance using the specified CIM instance.
     * 
     * @param pWBEMClient The WBEM client on which to perform operations.
     * @param pCIMInstance The CIM instance representing the CIM class.
     */
    public CardOnCard(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
      // The base constructor runs first; in the WS-Man branch the instance finally set is the one
      // derived at the end of typeConversion.
      super(pWBEMClient, pCIMInstance);
      // Instances coming from a WS-Man client need their reference properties converted
	if (pWBEMClient.toString().contains("WSManClient")) {
		typeConversion(pCIMInstance);
	} else {
          setCIMInstance(pCIMInstance);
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

    public void setGroupComponent(CIMObjectPath pGroupComponent)
        throws IllegalArgumentException
    {
      // The throw happens before setPropertyValue, so a null argument leaves this property
      // untouched.
      if(null == pGroupComponent)
        throw new IllegalArgumentException();
      // Typed as a CIM_Card reference, the same type typeConversion gives this property.
      setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Card"), pGroupComponent);
    }

    public CIMObjectPath getGroupComponent()
    {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    public void setPartComponent(CIMObjectPath pPartComponent)
        throws IllegalArgumentException
    {
      if(null == pPartComponent)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_Card"), pPartComponent);
    }

    public CIMObjectPath getPartComponent()
    {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    public void setMountOrSlotDescription(String pMountOrSlotDescription)
        throws IllegalArgumentException
    {
      if(null == pMountOrSlotDescription)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_MOUNTORSLOTDESCRIPTION, CIMDataType.STRING_T, pMountOrSlotDescription);
    }

    public String getMountOrSlotDescription()
    {
      return (String)mCimInstance.getPropertyValue(CPN_MOUNTORSLOTDESCRIPTION);
    }

    public void setLocationWithinContainer(String pLocationWithinContainer)
        throws IllegalArgumentException
    {
      if(null == pLocationWithinContainer)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_LOCATIONWITHINCONTAINER, CIMDataType.STRING_T, pLocationWithinContainer);
    }

    public String getLocationWithinContainer()
    {
      return (String)mCimInstance.getPropertyValue(CPN_LOCATIONWITHINCONTAINER);
    }

    /**
     * Empty body, so no provider-side setup happens here.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    /*
     * Rebuilds the instance and its object path with the reference properties
     * typed as CIM_Card object paths.
     */
    private void typeConversion (CIMInstance pInstance) {
    	
    	// Each value comes from getCIMObjectPathValue, so it is the original path, a path parsed
    	// from a string, or null when missing or unparseable.
    	CIMProperty<?>[] propList = new CIMProperty<?>[] {
    		new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Card"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
    		new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_Card"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
    	// Yields a new instance carrying these two CIM_Card-typed reference properties in place of
    	// the received ones.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// Built from the same helper calls, so the path keys hold the same values as the instance
    	// properties.
    	CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
    			new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Card"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
        		new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_Card"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
    	};
    	
    	CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the incoming
		// path; only the key properties change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
						    		   op.getHost(),
						    		   op.getPort(),
						    		   op.getNamespace(),
						    		   op.getObjectName(),
						    		   keyProps,
						    		   op.getXmlSchemaName());
		
		// The second derive attaches the rebuilt path to the converted instance, and that result
		// is what this object keeps.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
	private CIMObjectPath getCIMObjectPathValue (CIMInstance pInstance, String pPropName) {
		
		// Stays null when the property is absent or its value cannot be turned into a path.
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {	
    		// A null value fails instanceof, so it also goes to the parsing branch.
    		if (property.getValue() instanceof CIMObjectPath) {
    			propertyValue = (CIMObjectPath)property.getValue();
			} else {
			// The value may arrive as a String; parse it into an object path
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

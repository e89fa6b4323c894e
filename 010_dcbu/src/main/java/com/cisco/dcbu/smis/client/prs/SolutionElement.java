/*
 * Wraps a CIM instance keyed only by the string PRSUniqueName, with typed get and set access to it
 * and to DirtyFlag, InstanceID, Caption, Description and ElementName. When the client's toString
 * contains "WSManClient", typeConversion rewrites DirtyFlag as an UnsignedInteger8 and rebuilds
 * the object path with PRSUniqueName as its single key. Other instances are stored unchanged.
 * Setters refuse null before calling the inherited setPropertyValue with a fixed CIM data type.
 * Getters cast values read from the inherited mCimInstance.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Class for managing and decoding status information for PRS_SolutionElement.
 */
public class SolutionElement extends CIMBase implements PRS_SolutionElement {
	
	/**
     * The Version of this class
     */
    private static final String mClassVersion = "2.6.0";
    
    /**
     * The names of the Key Properties
     */
    private static final String [] mKeys = new String [] {	"PRSUniqueName"
											};

    /**
     * The Property Names
     */
    private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
    /**
     * Only DirtyFlag gets a new type during WS-Man conversion. The string properties below keep
     * their delivered values, because their getters already expect String.
     */
    private static final String CPN_DIRTYFLAG =	"DirtyFlag";
    private static final String CPN_INSTANCEID = "InstanceID";    
    private static final String CPN_CAPTION = "Caption";    
    private static final String CPN_DESCRIPTION =	"Description";
    private static final String CPN_ELEMENTNAME =	"ElementName";
    
    /**
     * Constructor.
     * 
     * @param pWBEMClient WBEM client.
     * @param pCIMInstance CIM instance to be used.
     */
    public SolutionElement( WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // pWBEMClient must be non-null, because its toString decides which branch runs below.
        super( pWBEMClient, pCIMInstance);
        // If this branch is skipped, a DirtyFlag delivered as text stays text, and getDirtyFlag's
        // cast then fails.
        if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}else {
			setCIMInstance(pCIMInstance);
		}
    }

	/**
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion() {
    	return mClassVersion;
    }
    
    /**
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
	@Override
    public String [] getKeyPropertyNames() {
        // The one-entry array matches the single key binding built in typeConversion. It is the
        // shared static array, so callers must not modify it.
        return mKeys;
    }
    
	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#setPRSUniqueName(java.lang.String)
	*/
	public void setPRSUniqueName( String pPRSUniqueName) throws IllegalArgumentException{
	  // As in every setter here, null is refused before setPropertyValue is reached.
	  if( pPRSUniqueName == null) throw new IllegalArgumentException();
	  setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T , pPRSUniqueName);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#getPRSUniqueName()
	*/
	public String getPRSUniqueName() { 
	  // Casts to String, as the other string getters do. A stored value of another type raises
	  // ClassCastException.
	  return (String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#setDirtyFlag(javax.cim.UnsignedInteger8)
	*/
	public void setDirtyFlag( UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException{
		if( pDirtyFlag == null) throw new IllegalArgumentException();
		// UINT8_T matches the UnsignedInteger8 value and the type that typeConversion gives
		// DirtyFlag.
		setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T , pDirtyFlag);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#getDirtyFlag()
	*/
	public UnsignedInteger8 getDirtyFlag() { 
	  // Text from an unconverted instance would fail this cast with ClassCastException.
	  return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#setInstanceID(java.lang.String)
	*/
	public void setInstanceID( String pInstanceID) throws IllegalArgumentException{
	  if( pInstanceID == null) throw new IllegalArgumentException();
	  setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T , pInstanceID);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#getInstanceID()
	*/
	public String getInstanceID() { 
	  return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#setCaption(java.lang.String)
	*/
	public void setCaption( String pCaption) throws IllegalArgumentException{
	  if( pCaption == null) throw new IllegalArgumentException();
	  setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T , pCaption);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#getCaption()
	*/
	public String getCaption() { 
	  return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
		
	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#setDescription(java.lang.String)
	*/
	public void setDescription( String pDescription) throws IllegalArgumentException{
	  if( pDescription == null) throw new IllegalArgumentException();
	  setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T , pDescription);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#getDescription()
	*/
	public String getDescription() { 
	  return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#setElementName(java.lang.String)
	*/
	public void setElementName( String pElementName) throws IllegalArgumentException{
	  if( pElementName == null) throw new IllegalArgumentException();
	  setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T , pElementName);
	}

	/*
	   (non-Javadoc)
	   @see com.cisco.dcbu.smis.client.prs.PRS_SolutionElement#getElementName()
	*/
	public String getElementName() { 
	  return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    /**
     * The provider handle is ignored; the constructor does all the setup.
     */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
        // Nothing to do yet.
        return;
    }
    
    /**
     * Rebuilds the instance with a typed DirtyFlag and key binding
     * for instances delivered by a WS-Man client.
     */
    private void typeConversion(CIMInstance pInstance) {
		// DirtyFlag is the only property rebuilt here. If it is absent or cannot be converted, it
		// becomes a UINT8_T property holding null.
		CIMProperty<?>[] propList = new CIMProperty<?>[] { 
				new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance ,CPN_DIRTYFLAG) ),

		};
		// This intermediate instance has the typed DirtyFlag but still the delivered path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
 
		// The key is read with getStringValue, so a PRSUniqueName that is not a string gives a key
		// binding holding null.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
				new CIMProperty<String>(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, getStringValue(pInstance ,CPN_PRSUNIQUENAME) ) 
			
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the delivered path is kept except the key bindings, which are replaced by
		// keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The stored instance combines the typed DirtyFlag with the path keyed by PRSUniqueName.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
    
    /**
     * Returns null when the property is absent; otherwise casts its value to String.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
    /**
     * Accepts either an UnsignedInteger8 or text. Text goes to the UnsignedInteger8 constructor,
     * so "7" gives 7, while "300" is above 255 and is rejected.
     */
    private UnsignedInteger8 getUnsignedInteger8Value( CIMInstance pInstance, String pPropName){
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if(property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8)property.getValue();
			}else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th){
					// A failed cast or a rejected number is printed, and the method returns null
					// instead of throwing.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}

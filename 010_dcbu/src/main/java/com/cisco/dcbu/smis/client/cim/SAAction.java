/*
 * Wraps a CIM policy action instance that has six string key properties and offers a typed getter
 * and setter for each of its fourteen named properties. Each setter rejects null, then calls
 * setPropertyValue with the property's CIM type. Each getter casts the value read from the
 * inherited mCimInstance. When the client's toString contains "WSManClient", typeConversion
 * replaces the instance before it is stored. The two logging flags become Boolean and
 * PolicyKeywords becomes a string array, while the six keys are read as strings into a rebuilt
 * object path. getBooleanValue and getStringValue do the per-property reading, turning failures
 * into null.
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

public class SAAction extends CIMBase implements CIM_SAAction {

	/**
	 * string defining the schema class version
	 */
	private static final String mClassVersion = "2.8.0";

	/**
	 * string array defining all the key properties
	 */
	private static final String[] mKeys = { "SystemCreationClassName"
		                            , "SystemName"
		                            , "PolicyRuleCreationClassName"
		                            , "PolicyRuleName"
		                            , "CreationClassName"
		                            , "PolicyActionName"
	};

	/**
	 * These names serve both for reading and writing instance properties and, for the six key
	 * names, for building the WS-Man object path; mKeys lists the same six strings.
	 */
	private static final String CPN_DOPACKETLOGGING = "DoPacketLogging";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYACTIONNAME = "PolicyActionName";
	private static final String CPN_DOACTIONLOGGING = "DoActionLogging";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public SAAction( WBEMClient wbemClient, CIMInstance cimInstance ){
		super( wbemClient, cimInstance );
        // For WS-Man clients, only the two Boolean properties and PolicyKeywords are retyped and
        // the six keys rebuilt. Every other property stays as received.
        if( wbemClient.toString().contains("WSManClient")) {
            typeConversion(cimInstance);            
        } else {
            // Instances from other clients are stored with no retyping of any property.
            setCIMInstance( cimInstance );
        }		
	}
    public String getClassVersion() {
        return mClassVersion;
    }

	/**
	 * Callers receive the class-wide array itself, in the same order as the key list that
	 * typeConversion builds.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Set the attribute and getter for all the properties
	 */
	@Override
	public void setDoPacketLogging( Boolean pVal ) throws IllegalArgumentException {
		// Null is rejected before anything is written, so no property can be set to null through
		// these setters.
		if( pVal == null ) throw new IllegalArgumentException();
		
		// BOOLEAN_T matches the type that typeConversion gives this property, so both paths store
		// the flag the same way.
		setPropertyValue( CPN_DOPACKETLOGGING , CIMDataType.BOOLEAN_T, pVal );
	}
	@Override
	public Boolean getDoPacketLogging() {
		return (Boolean) mCimInstance.getPropertyValue( CPN_DOPACKETLOGGING );
	}
	@Override
	public void setSystemCreationClassName( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getSystemCreationClassName() {
		// The key properties inside mCimInstance keep their received values, because
		// typeConversion puts its string-read keys only into the object path. This cast therefore
		// needs the delivered value to be a String or null.
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
	}
	@Override
	public void setSystemName( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_SYSTEMNAME , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
	}
	@Override
	public void setPolicyRuleCreationClassName( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_POLICYRULECREATIONCLASSNAME , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getPolicyRuleCreationClassName() {
		return (String) mCimInstance.getPropertyValue( CPN_POLICYRULECREATIONCLASSNAME );
	}
	@Override
	public void setPolicyRuleName( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_POLICYRULENAME , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue( CPN_POLICYRULENAME );
	}
	@Override
	public void setCreationClassName( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_CREATIONCLASSNAME , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}
	@Override
	public void setPolicyActionName( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_POLICYACTIONNAME , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getPolicyActionName() {
		return (String) mCimInstance.getPropertyValue( CPN_POLICYACTIONNAME );
	}
	@Override
	public void setDoActionLogging( Boolean pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_DOACTIONLOGGING , CIMDataType.BOOLEAN_T, pVal );
	}
	@Override
	public Boolean getDoActionLogging() {
		return (Boolean) mCimInstance.getPropertyValue( CPN_DOACTIONLOGGING );
	}
	@Override
	public void setCommonName( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_COMMONNAME , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue( CPN_COMMONNAME );
	}
	@Override
	public void setPolicyKeywords( String[] pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		// STRING_ARRAY_T pairs with the String[] argument and matches the type typeConversion uses
		// for PolicyKeywords.
		setPropertyValue( CPN_POLICYKEYWORDS , CIMDataType.STRING_ARRAY_T, pVal );
	}
	@Override
	public String[] getPolicyKeywords() {
		// The cast needs the stored value to be a String[] or null; after WS-Man conversion it is
		// whatever getStringArrValue returned.
		return ((String[]) mCimInstance.getPropertyValue( CPN_POLICYKEYWORDS ));
	}
	@Override
	public void setInstanceID( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_INSTANCEID , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}
	@Override
	public void setCaption( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_CAPTION , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
	}
	@Override
	public void setDescription( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_DESCRIPTION , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}
	@Override
	public void setElementName( String pVal ) throws IllegalArgumentException {
		if( pVal == null ) throw new IllegalArgumentException();
		
		setPropertyValue( CPN_ELEMENTNAME , CIMDataType.STRING_T, pVal );
	}
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	
    public void initialize( ProviderHandle ph ) throws WBEMException {
    }
    
    /**
     * Does extra conversion of CIMProperties for WS-Man
     */
    private void typeConversion(CIMInstance pInstance) {
	    // Only DoPacketLogging, DoActionLogging and PolicyKeywords are converted. The other non-key
	    // properties, such as Caption, keep whatever type the WS-Man instance delivered.
	    CIMProperty<?>[] propList = {
                            new CIMProperty( CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOPACKETLOGGING) ),
		                    new CIMProperty( CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOACTIONLOGGING) ),
		                    new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
	    };   
	    // Derives an instance carrying the three retyped properties; a property that could not be
	    // read is carried with a null value.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // Set the keys 
	    CIMProperty<?>[] keyProps = {
              new CIMProperty( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,  getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME ) ),
              new CIMProperty( CPN_SYSTEMNAME, CIMDataType.STRING_T,  getStringValue( pInstance, CPN_SYSTEMNAME ) ),
              new CIMProperty( CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T,  getStringValue( pInstance, CPN_POLICYRULECREATIONCLASSNAME ) ),
              new CIMProperty( CPN_POLICYRULENAME, CIMDataType.STRING_T,  getStringValue( pInstance, CPN_POLICYRULENAME ) ),
              new CIMProperty( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,  getStringValue( pInstance, CPN_CREATIONCLASSNAME ) ),
              new CIMProperty( CPN_POLICYACTIONNAME, CIMDataType.STRING_T,  getStringValue( pInstance, CPN_POLICYACTIONNAME ) )
	    };
     	
	    // Now replace the CIMObjectPath
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change: scheme, host, port, namespace, class name and XML schema name come
        // from the received path. Each key holds getStringValue's result, which may be null.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
	    // The path replacement is applied to tempInst, not to pInstance, so the stored instance
	    // has both the retyped properties and the new keys.
	    setCIMInstance( tempInst.deriveInstance(derivedOP) );
    }   
    
    /**
     * Returns null when the property is absent, holds a null value, or the cast to String fails.
     */
    private Boolean getBooleanValue( CIMInstance pInstance, String pPropName ) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            // A value that is already Boolean is used as is, with no string handling.
            if (property.getValue() instanceof Boolean) {                
                 propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    // Any type other than String or Boolean, for example an Integer, makes this
                    // cast throw ClassCastException, which the catch below absorbs.
                    String strValue = (String)property.getValue();
                    // new Boolean(String) yields true only for "true" in any letter case: "TRUE"
                    // gives true, while "yes", "1" or "" give false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    // After the trace is printed, propertyValue keeps its initial null.
                    th.printStackTrace();
                }
            }   
        }
           
        return propertyValue;
    }
    
    /**
     * Returns the received String, or null when the property is absent or holds null. A value of
     * another type throws ClassCastException in the cast; it is caught, printed, and the result
     * stays null. Each key of the WS-Man object path is built from this result.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName ) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }   
        }
           
        return propertyValue;
    }    
}

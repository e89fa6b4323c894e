/*
 * Wraps a CIM instance that describes an unsigned public key, keyed by system, service and peer
 * identity, and gives typed getters and setters over its properties. The constructor either stores
 * the received instance as is or, for a client whose string form contains "WSManClient", first
 * rebuilds it through typeConversion. That conversion turns string-valued properties into the CIM
 * types the getters cast to (uint16, uint8 array, absolute datetime) and rebuilds the object path
 * from the five key properties. Setters reject null and write through CIMBase.setPropertyValue,
 * while getters read mCimInstance directly and cast the stored value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Title: UnsignedPublicKey
 * <P>
 * <B>Identifier</B>: com/cisco/dcbu/smis/client/cim/UnsignedPublicKey.java<BR>
 * <B>Type</B>: UnsignedPublicKey<BR>
 * <B>Family</B>: CIM<BR>
 * <BR>
 * <B>Responsibilities</B>:<BR>
 * Provide CIM_UnsignedPublicKey implementation.
 * <P>
 * <B>Rationale for Design</B>:<BR>
 * Provide native SMI-S interface for CIM_UnsignedPublicKey class.
 * <P>
 */
public class UnsignedPublicKey extends CIMBase implements CIM_UnsignedPublicKey
{
    /** The version string for this class. */
    private final static String mClassVersion = "2.16.0";
    /** An array of key property names. */
    private final static String[] mKeys = {"SystemCreationClassName","SystemName","ServiceCreationClassName","ServiceName","PeerIdentity"};
    /** The SystemCreationClassName property name. */
    private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    /** The SystemName property name. */
    private final static String CPN_SYSTEMNAME = "SystemName";
    /** The ServiceCreationClassName property name. */
    private final static String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName";
    /** The ServiceName property name. */
    private final static String CPN_SERVICENAME = "ServiceName";
    /** The PeerIdentity property name. */
    private final static String CPN_PEERIDENTITY = "PeerIdentity";
    /** The PeerIdentityType property name. */
    private final static String CPN_PEERIDENTITYTYPE = "PeerIdentityType";
    /** The PublicKey property name. */
    private final static String CPN_PUBLICKEY = "PublicKey";
    /** The Issued property name. */
    private final static String CPN_ISSUED = "Issued";
    /** The Expires property name. */
    private final static String CPN_EXPIRES = "Expires";
    /** The InstanceID property name. */
    private final static String CPN_INSTANCEID = "InstanceID";
    /** The Caption property name. */
    private final static String CPN_CAPTION = "Caption";
    /** The Description property name. */
    private final static String CPN_DESCRIPTION = "Description";
    /** The ElementName property name. */
    private final static String CPN_ELEMENTNAME = "ElementName";
    
    /**
     * Constructs an instance of this class.
     * 
     * @param pWBEMClient		The WBEMClient used for this instance.
     * @param pCIMInstance		The CIMInstance used to represent the managed element.
     */
    public UnsignedPublicKey( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        super( pWBEMClient, pCIMInstance );
        // The branch depends only on the client's toString text. Other clients keep the instance
        // untouched, so their property values must already have the types the getters cast to.
        if (pWBEMClient.toString().contains("WSManClient")){
        	typeConversion(pCIMInstance);
        }else{
        	setCIMInstance(pCIMInstance);
        }
        return;
    }
    
    /**
     * Gets the class version.
     * 
     * @return			The class version.
     */
    public String getClassVersion()
    {
        // The version is a fixed constant and is not read from the wrapped instance.
        return mClassVersion;
    }

    /**
     * Gets the key property names.
     * 
     * @return			The array of key property names.
     */
    public String[] getKeyPropertyNames()
    {
        // The same static array is returned on every call, not a copy, and its order matches the
        // keyProps built in typeConversion.
        return mKeys;
    }

    /**
     * Like every setter here, a null argument throws an IllegalArgumentException with no message
     * before anything is written. Any non-null value, including an empty string, is passed on with
     * the CIM type named in the call.
     */
    public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
        return;
    }

    public String getSystemCreationClassName()
    {
        // Like every getter here, this casts whatever value the instance holds. A String or a null
        // value casts cleanly, while a value of another type fails with a ClassCastException.
        return (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
    }

    public void setSystemName( String pSystemName ) throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
        return;
    }

    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
    }

    public void setServiceCreationClassName( String pServiceCreationClassName ) throws IllegalArgumentException
    {
        if (pServiceCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, pServiceCreationClassName );
        return;
    }

    public String getServiceCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue( CPN_SERVICECREATIONCLASSNAME );
    }

    public void setServiceName( String pServiceName ) throws IllegalArgumentException
    {
        if (pServiceName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName );
        return;
    }

    public String getServiceName()
    {
        return (String)mCimInstance.getPropertyValue( CPN_SERVICENAME );
    }

    public void setPeerIdentity( String pPeerIdentity ) throws IllegalArgumentException
    {
        if (pPeerIdentity == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_PEERIDENTITY, CIMDataType.STRING_T, pPeerIdentity );
        return;
    }

    public String getPeerIdentity()
    {
        return (String)mCimInstance.getPropertyValue( CPN_PEERIDENTITY );
    }

    public void setPeerIdentityType( UnsignedInteger16 pPeerIdentityType ) throws IllegalArgumentException
    {
        if (pPeerIdentityType == null)
        {
            throw new IllegalArgumentException();
        }
        // The value is stored as a CIM uint16, the same type typeConversion produces for this
        // property.
        setPropertyValue( CPN_PEERIDENTITYTYPE, CIMDataType.UINT16_T, pPeerIdentityType );
        return;
    }

    public UnsignedInteger16 getPeerIdentityType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PEERIDENTITYTYPE );
    }

    public void setPublicKey( UnsignedInteger8[] pPublicKey ) throws IllegalArgumentException
    {
        if (pPublicKey == null)
        {
            throw new IllegalArgumentException();
        }
        // Only null is rejected, so an empty array is accepted and stored as a uint8 array.
        setPropertyValue( CPN_PUBLICKEY, CIMDataType.UINT8_ARRAY_T, pPublicKey );
        return;
    }

    public UnsignedInteger8[] getPublicKey()
    {
        return (UnsignedInteger8[])mCimInstance.getPropertyValue( CPN_PUBLICKEY );
    }

    public void setIssued( CIMDateTime pIssued ) throws IllegalArgumentException
    {
        if (pIssued == null)
        {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime is accepted here, including an interval. typeConversion itself only ever
        // produces absolute datetimes for Issued and Expires.
        setPropertyValue( CPN_ISSUED, CIMDataType.DATETIME_T, pIssued );
        return;
    }

    public CIMDateTime getIssued()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue( CPN_ISSUED );
    }

    public void setExpires( CIMDateTime pExpires ) throws IllegalArgumentException
    {
        if (pExpires == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_EXPIRES, CIMDataType.DATETIME_T, pExpires );
        return;
    }

    public CIMDateTime getExpires()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue( CPN_EXPIRES );
    }

    public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
        return;
    }

    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    public void setCaption( String pCaption ) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
        return;
    }

    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    public void setDescription( String pDescription ) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
        return;
    }

    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }

    public void setElementName( String pElementName ) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
        return;
    }

    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

    /**
     * Does nothing and sets up no state, so calling it or skipping it has the same effect.
     */
    public void initialize( ProviderHandle pHandle ) throws WBEMException
    {
        return;
    }
    
    private void typeConversion(CIMInstance pInstance){
    	// Only these four properties need conversion, since every other property of the class is a
    	// string that WSMan already delivers in its final type.
    	CIMProperty[] propList = new CIMProperty[4];
    	// A helper returns null for a missing or unparsable value, and the property is then built
    	// with a null value rather than left out.
    	propList[0] = new CIMProperty(CPN_PEERIDENTITYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_PEERIDENTITYTYPE));
    	propList[1] = new CIMProperty(CPN_PUBLICKEY, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance,CPN_PUBLICKEY));
    	propList[2] = new CIMProperty(CPN_ISSUED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_ISSUED));
    	propList[3] = new CIMProperty(CPN_EXPIRES, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_EXPIRES));
    	// The derived instance carries the converted values, but its object path still holds the
    	// received key bindings, which the next steps replace.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);

    	CIMProperty[] keyProps = new CIMProperty[5];
    	// All five key properties are strings, read with getStringValue in the same order as
    	// mKeys.
    	keyProps[0] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME));
    	keyProps[1] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME));
    	keyProps[2] = new CIMProperty(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SERVICECREATIONCLASSNAME));
    	keyProps[3] = new CIMProperty(CPN_SERVICENAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SERVICENAME));
    	keyProps[4] = new CIMProperty(CPN_PEERIDENTITY, CIMDataType.STRING_T, getStringValue(pInstance,CPN_PEERIDENTITY));;
    	CIMObjectPath op = pInstance.getObjectPath();
    	// Scheme, host, port, namespace, class name and XML schema name are copied from the
    	// received path. Only the key bindings are swapped for the rebuilt ones.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());

    	// The path is applied to tempInst, not pInstance, so the stored instance keeps both the
    	// converted property values and the rebuilt keys.
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is missing. A non-String value makes the cast throw, which is
     * caught, printed and also yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
    	String propertyValue = null;
    	CIMProperty property = pInstance.getProperty(pPropName);
    	if (null != property){
    		try {
    			propertyValue = (String)property.getValue();
    		} catch (Throwable th) {
    			th.printStackTrace();
    		}
    	}
    	return propertyValue;
    }
    
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty property = pInstance.getProperty(pPropName);
    	if (null != property){
    		// A value that is already an UnsignedInteger16 passes through. Otherwise it is cast to
    		// String and parsed, so "3" gives 3, while "70000" is beyond the 16-bit range of 0 to
    		// 65535 and is rejected, leaving null.
    		if (property.getValue() instanceof UnsignedInteger16){
    			propertyValue = (UnsignedInteger16)property.getValue();
    		}else {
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
    
    private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName){
    	UnsignedInteger8[] propertyValue = null;
    	CIMProperty property = pInstance.getProperty(pPropName);
    	if (null != property){
    		// Three shapes are accepted: a ready UnsignedInteger8 array, a String array, or a
    		// single String. For example, {"1","255"} becomes a two-element array and "7" becomes
    		// the one-element array {7}.
    		if (property.getValue() instanceof UnsignedInteger8[]){
    			propertyValue = (UnsignedInteger8[])property.getValue();
    		}else {
    			try {
    				if (property.getValue() instanceof String[]){
    					String[] strValueArr = (String[])property.getValue();
    					if (strValueArr != null){
    						propertyValue = new UnsignedInteger8[strValueArr.length];
    						for (int ndx=0; ndx < propertyValue.length; ndx++){
    							// One bad element fails the whole conversion. For example, "256"
    							// exceeds the 8-bit range, so the catch below discards the entire
    							// array.
    							propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
    						}
    					}
    				}else{
    					String strValue = (String)property.getValue();
    					propertyValue = new UnsignedInteger8[1];
    					propertyValue[0] = new UnsignedInteger8(strValue);
    				}
        		} catch (Throwable th) {
        			th.printStackTrace();
        			// The reset is needed because propertyValue may already hold a partly filled
        			// array when an element fails. Without it, that array would be returned with
        			// null slots.
        			propertyValue = null;
        		}
    		}
    	}
    	return propertyValue;
    }
    
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
    	javax.cim.CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty property = pInstance.getProperty(pPropName);
    	if (null != property){
    		// An absolute datetime passes through, and a string is parsed in CIM datetime text
    		// form. An interval value fails the String cast, and text that does not parse also
    		// ends in null.
    		if (property.getValue() instanceof javax.cim.CIMDateTimeAbsolute){
    			propertyValue = (javax.cim.CIMDateTimeAbsolute)property.getValue();
    		}else {
    			try {
        			String strValue = (String)property.getValue();
        			propertyValue = new javax.cim.CIMDateTimeAbsolute(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}
    	}
    	return propertyValue;
    }
}

/*
 * Wraps a CIM_SNMPTrapIndication instance obtained through a WBEM client and exposes thirteen
 * named properties through typed getters and setters. Each setter rejects null and passes the
 * value, with its CIM data type, to the inherited setPropertyValue. Each getter casts the value
 * read from the inherited mCimInstance. When the client's string form contains WSManClient, the
 * constructor runs typeConversion, which uses the private helpers to parse string-delivered values
 * into unsigned integer, datetime and array types, then stores a copy of the instance without key
 * properties. For other clients the instance is stored unchanged.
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
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Client-side wrapper for CIM_SNMPTrapIndication instances.
 */
public class SNMPTrapIndication extends CIMBase implements CIM_SNMPTrapIndication
{
    /**
     * Fixed value reported by getClassVersion; no other code here reads it.
     */
    private static final String mClassVersion = "2.7.0";

    // Constants:
    private static final String CPN_ENTERPRISE              = "Enterprise";
    /**
     * These property names are shared by the setters, the getters and typeConversion, so each must
     * match the CIM property name exactly, or the lookups find nothing.
     */
    private static final String CPN_AGENTADDRESS            = "AgentAddress";
    private static final String CPN_GENERICTRAP             = "GenericTrap";
    private static final String CPN_SPECIFICTRAP            = "SpecificTrap";
    private static final String CPN_TIMESTAMP               = "TimeStamp";
    private static final String CPN_VARBINDNAMES            = "VarBindNames";
    private static final String CPN_VARBINDSYNTAXES         = "VarBindSyntaxes";
    private static final String CPN_VARBINDVALUES           = "VarBindValues";
    private static final String CPN_INDICATIONIDENTIFIER    = "IndicationIdentifier";
    private static final String CPN_CORRELATEDINDICATIONS   = "CorrelatedIndications";
    private static final String CPN_INDICATIONTIME          = "IndicationTime";
    private static final String CPN_PERCEIVEDSEVERITY       = "PerceivedSeverity";
    private static final String CPN_OTHERSEVERITY           = "OtherSeverity";

    /**
     * The instance ends up in one of two forms: parsed and rebuilt for WS-Management clients, or
     * stored as given for any other client.
     */
    public SNMPTrapIndication(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from the text of its toString, so any client whose
        // string contains WSManClient takes the conversion path.
        if ( pWBEMClient.toString().contains("WSManClient") ) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public void setEnterprise(String pEnterprise) throws IllegalArgumentException
    {
        // Null is refused before the instance is touched, so these setters cannot clear a
        // property; every other setter below follows the same rule.
        if( pEnterprise == null ) {
            throw new IllegalArgumentException();
        }
        // The data type passed here must agree with the value's Java class (STRING_T with String,
        // UINT16_T with UnsignedInteger16, and so on), as in every setter of this class.
        setPropertyValue(CPN_ENTERPRISE, CIMDataType.STRING_T, pEnterprise);

    }

    public String getEnterprise()
    {
        // Returns null when the instance has no such property. typeConversion leaves scalar string
        // properties as strings, so this cast holds on both client paths.
        return (String)mCimInstance.getPropertyValue(CPN_ENTERPRISE);
    }

    public void setAgentAddress(String pAgentAddress) throws IllegalArgumentException
    {
        if( pAgentAddress == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AGENTADDRESS, CIMDataType.STRING_T, pAgentAddress);

    }

    public String getAgentAddress()
    {
        return (String)mCimInstance.getPropertyValue(CPN_AGENTADDRESS);
    }

    public void setGenericTrap(UnsignedInteger16 pGenericTrap) throws IllegalArgumentException
    {
        if( pGenericTrap == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_GENERICTRAP, CIMDataType.UINT16_T, pGenericTrap);

    }

    public UnsignedInteger16 getGenericTrap()
    {
        // After conversion on the WS-Management path, this can be null even though the server sent
        // a value, if that value could not be parsed.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GENERICTRAP);
    }

    public void setSpecificTrap(UnsignedInteger32 pSpecificTrap) throws IllegalArgumentException
    {
        if( pSpecificTrap == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SPECIFICTRAP, CIMDataType.UINT32_T, pSpecificTrap);

    }

    public UnsignedInteger32 getSpecificTrap()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_SPECIFICTRAP);
    }

    public void setTimeStamp(CIMDateTime pTimeStamp) throws IllegalArgumentException
    {
        if( pTimeStamp == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMESTAMP, CIMDataType.DATETIME_T, pTimeStamp);

    }

    public CIMDateTime getTimeStamp()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMESTAMP);
    }

    public void setVarBindNames(String[] pVarBindNames) throws IllegalArgumentException
    {
        if( pVarBindNames == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VARBINDNAMES, CIMDataType.STRING_ARRAY_T, pVarBindNames);

    }

    public String[] getVarBindNames()
    {
        // On the WS-Management path this array comes from getStringArrValue in typeConversion, so
        // its contents follow that helper's handling.
        return (String[])mCimInstance.getPropertyValue(CPN_VARBINDNAMES);
    }

    public void setVarBindSyntaxes(UnsignedInteger16[] pVarBindSyntaxes) throws IllegalArgumentException
    {
        if( pVarBindSyntaxes == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VARBINDSYNTAXES, CIMDataType.UINT16_ARRAY_T, pVarBindSyntaxes);

    }

    public UnsignedInteger16[] getVarBindSyntaxes()
    {
        // Null on the WS-Management path if any single element failed to parse, because the array
        // helper then discards the whole array.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_VARBINDSYNTAXES);
    }

    public void setVarBindValues(String[] pVarBindValues) throws IllegalArgumentException
    {
        if( pVarBindValues == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VARBINDVALUES, CIMDataType.STRING_ARRAY_T, pVarBindValues);

    }

    public String[] getVarBindValues()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_VARBINDVALUES);
    }

    public void setIndicationIdentifier(String pIndicationIdentifier) throws IllegalArgumentException
    {
        if( pIndicationIdentifier == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);

    }

    public String getIndicationIdentifier()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
    }

    public void setCorrelatedIndications(String[] pCorrelatedIndications) throws IllegalArgumentException
    {
        if( pCorrelatedIndications == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);

    }

    public String[] getCorrelatedIndications()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
    }

    public void setIndicationTime(CIMDateTime pIndicationTime) throws IllegalArgumentException
    {
        if( pIndicationTime == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);

    }

    public CIMDateTime getIndicationTime()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
    }

    public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity) throws IllegalArgumentException
    {
        if( pPerceivedSeverity == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);

    }

    public UnsignedInteger16 getPerceivedSeverity()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
    }

    public void setOtherSeverity(String pOtherSeverity) throws IllegalArgumentException
    {
        if( pOtherSeverity == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);

    }

    public String getOtherSeverity()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
    }

    /**
     * Initialize the provider.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
        // Do nothing
    }
    
    /**
     * Instance data from WSMAN client is in string format instead of
     * expected data type format.
     * Convert data type from String to specific numeric type
     * @param pInstance CIMInstance with property in String format
     */
    private void typeConversion(CIMInstance pInstance) {
        // Only these nine properties are converted; the scalar string properties stay as delivered.
        // A value that cannot be parsed becomes null here rather than failing the constructor.
        // Their getters may therefore return null even for a property the server did send.
        CIMProperty[] propList = {
                new CIMProperty(CPN_GENERICTRAP, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_GENERICTRAP)),
                new CIMProperty(CPN_SPECIFICTRAP, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_SPECIFICTRAP)),
                new CIMProperty(CPN_TIMESTAMP, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMESTAMP)),
                new CIMProperty(CPN_VARBINDSYNTAXES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_VARBINDSYNTAXES)),
                new CIMProperty(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INDICATIONTIME)),
                new CIMProperty(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_PERCEIVEDSEVERITY)),
                new CIMProperty(CPN_VARBINDNAMES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_VARBINDNAMES)),
                new CIMProperty(CPN_VARBINDVALUES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_VARBINDVALUES)),
                new CIMProperty(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS))
        };

        // Re-derive the instance with new property list after type conversion
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // An empty key array means the rebuilt object path carries no key properties at all.
        CIMProperty[] keyProps = new CIMProperty[0];

        // Rebuild the object path without key properties
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the delivered
        // path, so the keys are the only part that changes.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Both deriveInstance calls return new instances. The property swap must come first so the
        // path swap is applied to the converted copy, which is what setCIMInstance then stores.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent or cannot be parsed, and returns an already-typed
     * value unchanged. For example, "7" yields 7, while "70000" exceeds the 16-bit range, so
     * construction throws, the catch prints the trace, and the result stays null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {        
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if ( null != property ) {
            // Values from a non-WS-Management source already carry the right type, so no parsing
            // is attempted.
            if ( property.getValue() instanceof UnsignedInteger16 ) {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
        else {
                try {
                // Any value that is neither this type nor a String fails at this cast. The
                // resulting exception is caught like a parse error, so the result is null.
                String strValue = (String)property.getValue();
                propertyValue = new UnsignedInteger16(strValue);                
                }
                catch (Throwable th ) { th.printStackTrace(); }
        }
        }
        return propertyValue;
    }

    /**
     * Same logic as the 16-bit helper, with a 32-bit range. For example, "70000" now parses, while
     * a negative number or non-numeric text leaves the result null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {        
        UnsignedInteger32 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if ( null != property ) {
            if ( property.getValue() instanceof UnsignedInteger32 ) {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
        else {
                try {            
                String strValue = (String)property.getValue();
                propertyValue = new UnsignedInteger32(strValue);  
                }
                catch (Throwable th ) { th.printStackTrace(); }
        }
        }
        return propertyValue;
    }

    /**
     * Returns the delivered datetime if it is already absolute. Otherwise it parses the string as
     * an absolute CIM datetime; interval strings or malformed text are caught and give null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if ( null != property ) {
            if ( property.getValue() instanceof CIMDateTimeAbsolute ) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
        else {
                try {            
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th ) { th.printStackTrace(); }
        }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: an existing UnsignedInteger16 array returned as is, a String array
     * parsed element by element, or a single String wrapped into a one-element array. An absent
     * property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if ( null != property ) {
            if ( property.getValue() instanceof UnsignedInteger16[] ) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else {
                try {
                    // Each element is parsed in order. For example, {"1","4"} gives [1, 4], while
                    // {"1","x"} throws on the second element.
                    if ( property.getValue() instanceof String[] ) {
                        String[] strValueArr = (String[])property.getValue();
                        if ( strValueArr != null ) {
                            // The output array matches the input length, so an empty String array
                            // yields an empty UnsignedInteger16 array rather than null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for ( int ndx = 0; ndx < propertyValue.length; ndx++ ) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                        // A scalar string such as "3" becomes the one-element array [3]. Any other
                        // non-array type fails the cast and falls to the catch.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[] { new UnsignedInteger16(strValue) };
                    }
                }
                catch (Throwable th ) { th.printStackTrace(); propertyValue = null; }
        }
        }
        // Because the catch resets propertyValue to null, a failure on any element drops the
        // entire array instead of returning a partly filled one.
        return propertyValue;
    }
}

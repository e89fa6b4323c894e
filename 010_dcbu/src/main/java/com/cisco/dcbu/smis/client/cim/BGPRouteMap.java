/*
 * Gives typed get and set access to the properties of one CIM instance keyed by
 * SystemCreationClassName, SystemName, CreationClassName and Name. Besides the keys it covers
 * Direction, Action, match-condition and metric settings, install date, status and descriptive
 * properties. The constructor chooses the path. For a client whose toString mentions WSManClient,
 * typeConversion rebuilds the instance so numeric, date and array properties carry CIM types and
 * the object path carries the four keys, then stores it; for any other client the instance is
 * stored unchanged. Getters read the inherited mCimInstance and cast the raw value. Setters refuse
 * null and pass the value with its CIM data type to the inherited setPropertyValue.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BGPRouteMap extends CIMBase implements CIM_BGPRouteMap {
    private static final String mClassVersion = "2.7.0";
    /**
     * Key property names in the same order in which typeConversion rebuilds the key properties of
     * the object path. getKeyPropertyNames hands out this one static array on every call, so
     * callers must treat it as read-only.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};

    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_DIRECTION = "Direction";
    private static final String CPN_ACTION = "Action";
    private static final String CPN_MATCHCONDITIONTYPE = "MatchConditionType";
    private static final String CPN_OTHERMATCHCONDITIONTYPE = "OtherMatchConditionType";
    private static final String CPN_SETMETRICTYPE = "SetMetricType";
    private static final String CPN_SETMETRICVALUE = "SetMetricValue";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public BGPRouteMap(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client kind is judged from its toString text alone. typeConversion ends by calling
        // setCIMInstance itself, so exactly one of the two branches stores the instance.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else
            setCIMInstance(pCIMInstance);
    }

   @Override
    public String getClassVersion() {
        return mClassVersion;
    }

   @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        // Every setter in this class refuses null with IllegalArgumentException before anything is
        // stored, so none of them can clear a property to null.
        if (null == pSystemCreationClassName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    
   @Override
    public String getSystemCreationClassName() {
        // SystemCreationClassName is not in typeConversion's retyped list, so for every client
        // this cast holds only if the received value is already a String.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (null == pSystemName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    
   @Override
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (null == pCreationClassName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    
   @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (null == pName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
   @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setDirection(UnsignedInteger16 pDirection) throws IllegalArgumentException {
        if (null == pDirection)
            throw new IllegalArgumentException();
        // UINT16_T is declared here so the stored property has the same CIM type that
        // typeConversion gives Direction for WSMan clients.
        setPropertyValue(CPN_DIRECTION, CIMDataType.UINT16_T, pDirection);
    }
    
   @Override
    public UnsignedInteger16 getDirection() {
        // For WSMan clients this reads the UnsignedInteger16 that typeConversion stored, or null
        // when the text could not be parsed; for other clients the cast relies on the received
        // value already being UnsignedInteger16.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DIRECTION);
    }

    @Override
    public void setAction(UnsignedInteger16 pAction) throws IllegalArgumentException {
        if (null == pAction)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ACTION, CIMDataType.UINT16_T, pAction);
    }
    
   @Override
    public UnsignedInteger16 getAction() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACTION);
    }

    @Override
    public void setMatchConditionType(UnsignedInteger16 pMatchConditionType) throws IllegalArgumentException {
        if (null == pMatchConditionType)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MATCHCONDITIONTYPE, CIMDataType.UINT16_T, pMatchConditionType);
    }
    
   @Override
    public UnsignedInteger16 getMatchConditionType() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MATCHCONDITIONTYPE);
    }

    @Override
    public void setOtherMatchConditionType(String pOtherMatchConditionType) throws IllegalArgumentException {
        if (null == pOtherMatchConditionType)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERMATCHCONDITIONTYPE, CIMDataType.STRING_T, pOtherMatchConditionType);
    }
    
   @Override
    public String getOtherMatchConditionType() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERMATCHCONDITIONTYPE);
    }

    @Override
    public void setSetMetricType(UnsignedInteger16 pSetMetricType) throws IllegalArgumentException {
        if (null == pSetMetricType)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SETMETRICTYPE, CIMDataType.UINT16_T, pSetMetricType);
    }
    
   @Override
    public UnsignedInteger16 getSetMetricType() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SETMETRICTYPE);
    }

    @Override
    public void setSetMetricValue(String pSetMetricValue) throws IllegalArgumentException {
        if (null == pSetMetricValue)
            throw new IllegalArgumentException();
        // SetMetricValue is kept as a string and is not retyped by typeConversion, unlike the
        // UINT16 SetMetricType.
        setPropertyValue(CPN_SETMETRICVALUE, CIMDataType.STRING_T, pSetMetricValue);
    }
    
   @Override
    public String getSetMetricValue() {
        return (String) mCimInstance.getPropertyValue(CPN_SETMETRICVALUE);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (null == pInstallDate)
            throw new IllegalArgumentException();
        // DATETIME_T accepts any CIMDateTime, while typeConversion only ever stores the absolute
        // subtype or null.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    
   @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (null == pOperationalStatus)
            throw new IllegalArgumentException();
        // The whole array is stored as one UINT16 array property; an empty array is accepted, only
        // a null array is refused.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    
   @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // Matches the array built by getUnsignedInteger16ArrValue for WSMan clients, which is null
        // if any element failed to parse.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (null == pStatusDescriptions)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    
   @Override
    public String[] getStatusDescriptions() {
        // StatusDescriptions is one of the properties retyped as a string array for WSMan clients.
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (null == pStatus)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    
   @Override
    public String getStatus() {
        // Status is not retyped, so the cast depends on the received value being a String.
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (null == pHealthState)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    
   @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (null == pInstanceID)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
   @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (null == pCaption)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
   @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (null == pDescription)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
   @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (null == pElementName)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
   @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
        // no op
    }

   /**
    * Builds the converted instance in two steps. First the retyped non-key properties are applied,
    * then an object path is made whose key properties are re-read as strings. Both steps read
    * pInstance, not the intermediate tempInst, and mCimInstance is only set after both are done.
    */
   @SuppressWarnings("unchecked")
private void typeConversion(CIMInstance pInstance) {

        // Only these numeric, date and string-array properties are retyped. Any helper that cannot
        // convert a value yields null, and that null becomes the property value rather than raising
        // an exception.
        CIMProperty<?> properties[] = { 
            new CIMProperty(CPN_DIRECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_DIRECTION)),
            new CIMProperty(CPN_ACTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ACTION)),
            new CIMProperty(CPN_MATCHCONDITIONTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_MATCHCONDITIONTYPE)),
            new CIMProperty(CPN_SETMETRICTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_SETMETRICTYPE)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };

        // deriveInstance returns a new instance built from pInstance with these properties,
        // leaving pInstance as it was.
        CIMInstance tempInst = pInstance.deriveInstance(properties);

        // Keys go through getStringValue, so a key whose value is not a String becomes null in the
        // path instead of stopping construction. The order of the four entries matches mKeys.
        CIMProperty<?> properties2[] = { new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
                new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME)), };

        // Scheme, host, port, namespace, class name and XML schema name are carried over from the
        // received path; only the key properties are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        // rebuild the object path with the converted key properties
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) properties2, op.getXmlSchemaName());

        // Attaching the path is the last step, so mCimInstance receives the fully converted
        // instance and never the one holding only the retyped properties.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value when it is a String. It returns null when the property is absent, or when
     * it holds another type: the failed cast is caught and only printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            }catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * A value already typed UnsignedInteger16 is returned as is. Otherwise it is taken as text and
     * parsed, so "3" gives 3. Text that is not a number, or lies outside 0 to 65535 such as
     * "70000", is caught and yields null, as does a value that is not a String.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (!(property.getValue() instanceof UnsignedInteger16)) {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16 (strValue);
                }catch (Throwable th) {
                    th.printStackTrace();
                }
            }else
                propertyValue = (UnsignedInteger16 ) property.getValue();
        }
        return propertyValue;
    }

    /**
     * Same pattern as the integer helper. An existing CIMDateTimeAbsolute is kept and a string is
     * parsed as an absolute CIM date-time. A non-string value, or text that is not an absolute
     * date-time, is caught and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (!(property.getValue() instanceof CIMDateTimeAbsolute)) {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute (strValue);
                }catch (Throwable th) {
                    th.printStackTrace();
                }
            }else
                propertyValue = (CIMDateTimeAbsolute ) property.getValue();
        }
        return propertyValue;
    }
    
    /**
     * Accepts three shapes: an UnsignedInteger16 array, which is returned unchanged; a String
     * array, converted element by element; or a single value taken as one string.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (!(property.getValue() instanceof UnsignedInteger16[])) {
                try {
                    // Example: {"2", "5"} gives [2, 5], and an empty String array gives an empty
                    // result array.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (null != strValueArr) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ++ndx) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A lone string such as "2" is wrapped as [2]. A value that is neither a
                        // String nor a String array fails this cast and ends in the catch.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16 (strValue);                    }
                }catch (Throwable th) {
                    th.printStackTrace();
                    // Needed because the result array is assigned before the loop fills it. If the
                    // second of three elements fails to parse, clearing it here returns null
                    // instead of an array whose later slots are still null.
                    propertyValue = null;
                }
            }else
                propertyValue = (UnsignedInteger16[] ) property.getValue();
        }
        return propertyValue;
    }
}

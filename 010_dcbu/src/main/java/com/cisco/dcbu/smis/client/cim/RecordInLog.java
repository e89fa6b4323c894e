/*
 * Wraps a CIM instance whose two reference properties, MessageLog and LogRecord, tie a message log
 * to one of its records, and gives typed accessors for them. The constructor chooses the path:
 * when the client's text form contains "WSManClient", typeConversion rebuilds the instance so both
 * properties hold CIMObjectPath values and uses those values as the keys of a new object path. Any
 * other instance is stored unchanged. Getters read from the stored instance and setters go through
 * setPropertyValue, so conversion is done in the constructor before any getter can run.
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

public class RecordInLog extends CIMBase implements CIM_RecordInLog {

    private static final String mClassVersion = "2.7.0";
    /**
     * Key names returned by getKeyPropertyNames; they match the key list built in typeConversion.
     * The array itself is handed out, so a caller writing into it changes it for every instance.
     */
    private static final String[] mKeys = {"MessageLog", "LogRecord", };
    private static final String CPN_MESSAGELOG = "MessageLog";
    private static final String CPN_LOGRECORD = "LogRecord";

    public RecordInLog(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Only the client's toString text decides whether conversion runs; any other client's
        // instance is kept exactly as received, with no parsing.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            this.setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // Property Accessor Methods.
    public void setMessageLog(CIMObjectPath pMessageLog) throws IllegalArgumentException {
        if (pMessageLog == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MESSAGELOG, new CIMDataType("CIM_MessageLog"), pMessageLog);
    }

    public CIMObjectPath getMessageLog() {
        // The cast passes only for a CIMObjectPath or null; after typeConversion a value that
        // could not be parsed reads back as null.
        return (CIMObjectPath) this.mCimInstance.getPropertyValue(CPN_MESSAGELOG);
    }

    public void setLogRecord(CIMObjectPath pLogRecord) throws IllegalArgumentException {
        if (pLogRecord == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_LOGRECORD, new CIMDataType("CIM_LogRecord"), pLogRecord);
    }

    public CIMObjectPath getLogRecord() {
        return (CIMObjectPath) this.mCimInstance.getPropertyValue(CPN_LOGRECORD);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList =
            {new CIMProperty(CPN_MESSAGELOG, new CIMDataType("CIM_MessageLog"),
                             getCIMObjectPathValue(pInstance, CPN_MESSAGELOG)),
             new CIMProperty(CPN_LOGRECORD, new CIMDataType("CIM_LogRecord"),
                             getCIMObjectPathValue(pInstance, CPN_LOGRECORD)), };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        /*  update key properties */
        CIMProperty<?>[] keyProps =
            {new CIMProperty(CPN_MESSAGELOG, new CIMDataType("CIM_MessageLog"),
                             getCIMObjectPathValue(pInstance, CPN_MESSAGELOG)),
             new CIMProperty(CPN_LOGRECORD, new CIMDataType("CIM_LogRecord"),
                             getCIMObjectPathValue(pInstance, CPN_LOGRECORD)), };

        CIMObjectPath op = pInstance.getObjectPath();

        // Only the key list changes; scheme, host, port, namespace, class name and XML schema name
        // come from the received path.
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                              keyProps, op.getXmlSchemaName());
        // Derives from tempInst rather than pInstance, so the result carries both the converted
        // properties and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent or unreadable as a path. An existing CIMObjectPath
     * is returned as is, a String is parsed by the CIMObjectPath(String) constructor, and any
     * other type fails the String cast, which is caught.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            //First trying casting as a CIMObjectPath
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    //Try casting as a String
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);

                }
                //ignore; we tried our best
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}

package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class represents a report record instance
 */
public class ReportRecord extends CIMBase implements SNIA_ReportRecord {

    private static final String mClassVersion = "2.14.0";

    /**
     * Constructor.
     * @param pWBEMClient
     * @param pCIMInstance - CIM Instance of ReportRecord
     */
    public ReportRecord(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Same client check as in ReplicationSettingData. A WSManClient gets its instance rebuilt
        // by typeConversion; any other client keeps it as received.
        if(pWBEMClient.toString().contains("WSManClient") ){
            typeConversion(pCIMInstance);
        }else
            setCIMInstance(pCIMInstance);
    }

    /**
     * Get version of Class
     * @return string containing version, ie "2.14.0"
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Initialize after instantiation
     * @param pHandle - ProviderHandle contains
     * 		   WBEMClientConnection for querying and associations, logger, actualClassName
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {}

    private void typeConversion(CIMInstance pInstance)
    {
        // No property of this class needs type conversion, so nothing is converted and both lists
        // stay empty.
        CIMProperty[] propList = {
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // With no key properties, the rebuilt path carries no keys. Only scheme, host, port,
        // namespace, class name and schema name are kept.
        CIMProperty[] keyProps = {
        };
        CIMObjectPath op = pInstance.getObjectPath();
        @SuppressWarnings("deprecation")
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps,
                op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
}

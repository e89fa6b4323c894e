// Stand-in for the JSR 48 WBEM API class javax.wbem.client.WBEMClientFactory, which no registry here serves: only the members this program calls.
package javax.wbem.client;

import javax.wbem.WBEMException;

/** Hands out a WBEM client for a protocol name. */
public class WBEMClientFactory {

    private WBEMClientFactory() {
    }

    /** A client for "CIM-XML" (talking to the CIM server stand-in); any other protocol is refused with CIM_ERR_NOT_SUPPORTED. */
    public static WBEMClient getClient(String pProtocol) throws WBEMException {
        if (!"CIM-XML".equalsIgnoreCase(pProtocol)) {
            throw new WBEMException(WBEMException.CIM_ERR_NOT_SUPPORTED, "No client for protocol " + pProtocol);
        }
        return new HttpWBEMClient();
    }
}

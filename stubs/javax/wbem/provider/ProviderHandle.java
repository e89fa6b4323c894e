// Stand-in for the JSR 48 WBEM API interface javax.wbem.provider.ProviderHandle, which no registry here serves: only the members this program calls.
package javax.wbem.provider;

import javax.cim.CIMInstance;
import javax.wbem.client.WBEMClient;

/** What a CIM server hands a provider: a client back into the server, the request's properties and indication delivery. */
public interface ProviderHandle extends WBEMClient {

    void deliverEvent(CIMInstance pIndication);
}

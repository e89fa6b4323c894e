// Stand-in for the JSR 48 WBEM API interface javax.wbem.provider.IndicationProvider, which no registry here serves: only the members that the CIM server stand-in (com.wbemsolutions.wbem.jserver.CIMServer) calls.
package javax.wbem.provider;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * A provider of indications of its classes: the server asks it to authorize, then activate, a client's
 * subscription (filter, listener destination, subscription) to them, and deactivates it when it is removed.
 */
public interface IndicationProvider {

    void authorizeFilter(CIMInstance pFilter, CIMInstance pListener, CIMInstance pSubscription,
        String[] pSubFilters, CIMObjectPath[] pClassPath, String[] pEventType) throws WBEMException;

    void activateFilter(CIMInstance pFilter, CIMInstance pDestination, CIMInstance pSubscription,
        String[] pSubFilters, CIMObjectPath[] pClassPath, String[] pEventType) throws WBEMException;

    void deActivateFilter(CIMInstance pFilter, CIMInstance pDestination, CIMInstance pSubscription,
        String[] pSubFilters, CIMObjectPath[] pClassPath, String[] pEventType) throws WBEMException;
}

// Stand-in for the JSR 48 WBEM API interface javax.wbem.provider.InstanceProvider, which no registry here serves: only the members that the CIM server stand-in (com.wbemsolutions.wbem.jserver.CIMServer) calls.
package javax.wbem.provider;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/** A provider of the instances of the CIM classes it is registered for, which a CIM server loads and hands their requests. */
public interface InstanceProvider {

    /** Called once after loading, with the handle that the provider keeps for its requests and indications. */
    void initialize(ProviderHandle pHandle) throws WBEMException;

    CIMObjectPath createInstance(CIMInstance pInstance) throws WBEMException;

    void deleteInstance(CIMObjectPath pPath) throws WBEMException;

    CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath pClassPath) throws WBEMException;

    CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath pClassPath, boolean pLocalOnly,
        boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException;

    CIMInstance getInstance(CIMObjectPath pName, boolean pLocalOnly, boolean pIncludeClassOrigin,
        String[] pPropertyList) throws WBEMException;

    void modifyInstance(CIMInstance pInstance, String[] pPropertyList) throws WBEMException;
}

// Stand-in for the CIM-XML client of a JSR 48 WBEM implementation, which no registry here serves: it keeps its settings, but no CIM server can be reached from this build, so every operation fails.
package javax.wbem.client;

import java.util.Locale;
import java.util.Properties;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/** The client WBEMClientFactory hands out: its operations fail with CIM_ERR_FAILED, "Connection refused". */
class UnconnectedClient implements WBEMClient {
    private final Properties properties = new Properties();
    private CIMObjectPath namespacePath;

    public void initialize(CIMObjectPath pNamespacePath, Subject pSubject, Locale[] pLocales)
        throws IllegalArgumentException, WBEMException {
        if (pNamespacePath == null || pSubject == null) {
            throw new IllegalArgumentException("initialize needs a namespace path and a subject");
        }
        namespacePath = pNamespacePath;
    }

    public void close() {
        namespacePath = null;
    }

    public String getProperty(String pKey) {
        return properties.getProperty(pKey);
    }

    public void setProperty(String pKey, String pValue) {
        properties.setProperty(pKey, pValue);
    }

    private WBEMException refused() {
        if (namespacePath == null) {
            return new WBEMException(WBEMException.CIM_ERR_FAILED, "Client not initialized");
        }
        return new WBEMException(WBEMException.CIM_ERR_FAILED, "Connection refused: no CIM-XML transport to "
            + namespacePath.getHost() + " in this build");
    }

    public CIMClass getClass(CIMObjectPath pName, boolean pLocalOnly, boolean pIncludeQualifiers,
        boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
        throw refused();
    }

    public CIMInstance getInstance(CIMObjectPath pName, boolean pLocalOnly, boolean pIncludeClassOrigin,
        String[] pPropertyList) throws WBEMException {
        throw refused();
    }

    public void modifyInstance(CIMInstance pInstance, String[] pPropertyList) throws WBEMException {
        throw refused();
    }

    public void deleteInstance(CIMObjectPath pPath) throws WBEMException {
        throw refused();
    }

    public CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath pPath) throws WBEMException {
        throw refused();
    }

    public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath pPath, boolean pDeep,
        boolean pPropagated, boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
        throw refused();
    }

    public CloseableIterator<CIMObjectPath> associatorNames(CIMObjectPath pObjectName, String pAssocClass,
        String pResultClass, String pRole, String pResultRole) throws WBEMException {
        throw refused();
    }

    public CloseableIterator<CIMInstance> associatorInstances(CIMObjectPath pObjectName, String pAssocClass,
        String pResultClass, String pRole, String pResultRole, boolean pIncludeClassOrigin,
        String[] pPropertyList) throws WBEMException {
        throw refused();
    }

    public CloseableIterator<CIMInstance> referenceInstances(CIMObjectPath pObjectName, String pResultClass,
        String pRole, boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
        throw refused();
    }

    public Object invokeMethod(CIMObjectPath pName, String pMethodName, CIMArgument<?>[] pInArgs,
        CIMArgument<?>[] pOutArgs) throws WBEMException {
        throw refused();
    }
}

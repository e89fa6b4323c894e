// Stand-in for the JSR 48 WBEM API interface javax.wbem.client.WBEMClient, which no registry here serves: only the members this program calls.
package javax.wbem.client;

import java.util.Locale;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/** A client connection to a CIM server (CIM object manager). */
public interface WBEMClient {

    /**
     * The JSR 48 interface declares more operations than these, among them class and qualifier
     * type operations, queries and the pulled enumerations.
     */
    void initialize(CIMObjectPath pNamespacePath, Subject pSubject, Locale[] pLocales)
        throws IllegalArgumentException, WBEMException;

    void close();

    String getProperty(String pKey);

    void setProperty(String pKey, String pValue);

    CIMClass getClass(CIMObjectPath pName, boolean pLocalOnly, boolean pIncludeQualifiers,
        boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException;

    CIMInstance getInstance(CIMObjectPath pName, boolean pLocalOnly, boolean pIncludeClassOrigin,
        String[] pPropertyList) throws WBEMException;

    CIMObjectPath createInstance(CIMInstance pInstance) throws WBEMException;

    void modifyInstance(CIMInstance pInstance, String[] pPropertyList) throws WBEMException;

    void deleteInstance(CIMObjectPath pPath) throws WBEMException;

    CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath pPath) throws WBEMException;

    CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath pPath, boolean pDeep,
        boolean pPropagated, boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException;

    CloseableIterator<CIMObjectPath> associatorNames(CIMObjectPath pObjectName, String pAssocClass,
        String pResultClass, String pRole, String pResultRole) throws WBEMException;

    CloseableIterator<CIMInstance> associatorInstances(CIMObjectPath pObjectName, String pAssocClass,
        String pResultClass, String pRole, String pResultRole, boolean pIncludeClassOrigin,
        String[] pPropertyList) throws WBEMException;

    CloseableIterator<CIMInstance> referenceInstances(CIMObjectPath pObjectName, String pResultClass,
        String pRole, boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException;

    Object invokeMethod(CIMObjectPath pName, String pMethodName, CIMArgument<?>[] pInArgs,
        CIMArgument<?>[] pOutArgs) throws WBEMException;
}

// Stand-in for the CIM-XML client of a JSR 48 WBEM implementation, which no registry here serves: it talks to the CIM server stand-in (com.wbemsolutions.wbem.jserver.CIMServer) in that stand-in's own plain format, not in CIM-XML.
package javax.wbem.client;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.cim.CIMArgument;
import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

import org.wbemservices.wbem.CloseableIteratorImpl;

/**
 * The client WBEMClientFactory hands out. Each operation is a POST to scheme://host:port/namespace of the
 * namespace path given to initialize (port 5988 for http and 5989 for https where the path names none; the
 * system properties cimom.http.port and cimom.https.port change them), with the subject's user and password
 * as Basic authorization and the serialized Object[] {operation name, its arguments} as body. The answer is
 * the serialized result (a list for an iterator), or the WBEMException that the server raised.
 */
class HttpWBEMClient implements WBEMClient {
    private final Properties properties = new Properties();
    private CIMObjectPath namespacePath;
    private String authorization;

    /**
     * The locales passed here are ignored and never reach the server, unlike the JSR 48 client,
     * which takes them as the caller's preferred locales in order of priority.
     */
    public void initialize(CIMObjectPath pNamespacePath, Subject pSubject, Locale[] pLocales)
        throws IllegalArgumentException, WBEMException {
        if (pNamespacePath == null || pSubject == null) {
            throw new IllegalArgumentException("initialize needs a namespace path and a subject");
        }
        String user = "";
        String password = "";
        for (UserPrincipal p : pSubject.getPrincipals(UserPrincipal.class)) {
            user = p.getName();
        }
        for (PasswordCredential c : pSubject.getPrivateCredentials(PasswordCredential.class)) {
            password = new String(c.getUserPassword());
        }
        authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        namespacePath = pNamespacePath;
    }

    /**
     * This close only drops the namespace path, so any later operation fails with CIM_ERR_FAILED
     * until initialize runs again; each call opens its own connection, so there is nothing else to
     * free.
     */
    public void close() {
        namespacePath = null;
    }

    public String getProperty(String pKey) {
        return properties.getProperty(pKey);
    }

    /**
     * Properties set here are only stored for getProperty to read back and no operation consults
     * them, whereas the JSR 48 client uses its properties to configure how it behaves.
     */
    public void setProperty(String pKey, String pValue) {
        properties.setProperty(pKey, pValue);
    }

    private Object call(Object... pRequest) throws WBEMException {
        if (namespacePath == null) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED, "Client not initialized");
        }
        String scheme = namespacePath.getScheme() == null ? "http" : namespacePath.getScheme().toLowerCase();
        int port = namespacePath.getPort() != null ? Integer.parseInt(namespacePath.getPort())
            : Integer.getInteger("cimom." + scheme + ".port", "https".equals(scheme) ? 5989 : 5988);
        String namespace = namespacePath.getNamespace() == null ? "" : namespacePath.getNamespace();
        Object answer;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(scheme, namespacePath.getHost(), port, "/" + namespace).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", authorization);
            try (ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream())) {
                out.writeObject(pRequest);
            }
            try (ObjectInputStream in = new ObjectInputStream(c.getInputStream())) {
                answer = in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED, e.toString());
        }
        if (answer instanceof WBEMException) {
            throw new WBEMException(((WBEMException) answer).getID(), ((WBEMException) answer).getMessage());
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static <T> CloseableIterator<T> iterator(Object pList) {
        return new CloseableIteratorImpl<T>(((List<T>) pList).iterator());
    }

    public CIMClass getClass(CIMObjectPath pName, boolean pLocalOnly, boolean pIncludeQualifiers,
        boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
        return (CIMClass) call("getClass", pName, pLocalOnly, pIncludeQualifiers, pIncludeClassOrigin, pPropertyList);
    }

    public CIMInstance getInstance(CIMObjectPath pName, boolean pLocalOnly, boolean pIncludeClassOrigin,
        String[] pPropertyList) throws WBEMException {
        return (CIMInstance) call("getInstance", pName, pLocalOnly, pIncludeClassOrigin, pPropertyList);
    }

    public CIMObjectPath createInstance(CIMInstance pInstance) throws WBEMException {
        return (CIMObjectPath) call("createInstance", pInstance);
    }

    public void modifyInstance(CIMInstance pInstance, String[] pPropertyList) throws WBEMException {
        call("modifyInstance", pInstance, pPropertyList);
    }

    public void deleteInstance(CIMObjectPath pPath) throws WBEMException {
        call("deleteInstance", pPath);
    }

    public CloseableIterator<CIMObjectPath> enumerateInstanceNames(CIMObjectPath pPath) throws WBEMException {
        return iterator(call("enumerateInstanceNames", pPath));
    }

    public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath pPath, boolean pDeep,
        boolean pPropagated, boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
        return iterator(call("enumerateInstances", pPath, pDeep, pPropagated, pIncludeClassOrigin, pPropertyList));
    }

    public CloseableIterator<CIMObjectPath> associatorNames(CIMObjectPath pObjectName, String pAssocClass,
        String pResultClass, String pRole, String pResultRole) throws WBEMException {
        return iterator(call("associatorNames", pObjectName, pAssocClass, pResultClass, pRole, pResultRole));
    }

    public CloseableIterator<CIMInstance> associatorInstances(CIMObjectPath pObjectName, String pAssocClass,
        String pResultClass, String pRole, String pResultRole, boolean pIncludeClassOrigin,
        String[] pPropertyList) throws WBEMException {
        return iterator(call("associatorInstances", pObjectName, pAssocClass, pResultClass, pRole, pResultRole,
            pIncludeClassOrigin, pPropertyList));
    }

    public CloseableIterator<CIMInstance> referenceInstances(CIMObjectPath pObjectName, String pResultClass,
        String pRole, boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException {
        return iterator(call("referenceInstances", pObjectName, pResultClass, pRole, pIncludeClassOrigin, pPropertyList));
    }

    /** The answer holds the result and the out arguments, which are copied into pOutArgs. */
    public Object invokeMethod(CIMObjectPath pName, String pMethodName, CIMArgument<?>[] pInArgs,
        CIMArgument<?>[] pOutArgs) throws WBEMException {
        Object[] answer = (Object[]) call("invokeMethod", pName, pMethodName, pInArgs, pOutArgs);
        if (pOutArgs != null) {
            System.arraycopy(answer[1], 0, pOutArgs, 0, pOutArgs.length);
        }
        return answer[0];
    }
}

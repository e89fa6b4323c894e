// Stand-in for the CIM server (CIM object manager) that hosts the SMI-S providers, a host program that is not rebuilt: a plain HTTP server of its own wire format, which the CIM client stand-in (javax.wbem.client) speaks.
package com.wbemsolutions.wbem.jserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;
import javax.wbem.provider.AssociatorProvider;
import javax.wbem.provider.IndicationProvider;
import javax.wbem.provider.InstanceProvider;
import javax.wbem.provider.MethodProvider;
import javax.wbem.provider.ProviderHandle;

/**
 * Takes the requests of CIM clients on this machine's port cimom.http.port: a POST to /namespace (such as
 * /interop) whose Basic authorization the verification service (cimom.verification) must accept, and whose
 * body is a serialized Object[] {operation, arguments} of a WBEMClient operation. The operation goes to the
 * provider registered for its class (cimom.provider.Class=provider class), which is loaded and initialized
 * at start with the server's one provider handle; during a request the handle's properties
 * javax.wbem.provider.Principal and ClientHost name its user and client. The answer is the serialized result
 * (a list for an iterator) or WBEMException. Subscriptions are kept in memory: a client creates the
 * indication filter (its Query names the indication class: SELECT * FROM Class) and the listener
 * destination, then the subscription (Filter and Handler reference them), which the provider of the class
 * authorizes and activates; an indication the provider delivers is logged once for each destination.
 */
public class CIMServer {
    private static final Logger _Log = Logger.getLogger("com.ws.wbem.jserver");
    private static final Pattern FROM = Pattern.compile("(?i)\\bFROM\\s+(\\w+)");
    private static final String PRINCIPAL = "javax.wbem.provider.Principal";

    private final Map<String, Object> _providers = new HashMap<String, Object>();
    private final VerificationService _verifier;
    private final ThreadLocal<Properties> _request = ThreadLocal.withInitial(Properties::new);
    private final ProviderHandle _handle;
    /** Filters and listener destinations, and the active subscriptions with the provider of each. */
    private final Map<CIMObjectPath, CIMInstance> _kept = new ConcurrentHashMap<CIMObjectPath, CIMInstance>();
    private final Map<CIMObjectPath, Object[]> _subscriptions = new ConcurrentHashMap<CIMObjectPath, Object[]>();
    private final HttpServer _http;

    /** Starts the server with the settings file given (cimom.properties in the working folder without one). */
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "cimom.properties")) {
            settings.load(in);
        }
        new CIMServer(settings);
    }

    public CIMServer(Properties settings) throws Exception {
        _handle = (ProviderHandle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ProviderHandle.class },
            (proxy, m, a) -> {
                switch (m.getName()) {
                case "getProperty": return _request.get().getProperty((String) a[0]);
                case "setProperty": _request.get().setProperty((String) a[0], (String) a[1]); return null;
                case "deliverEvent": deliver((CIMInstance) a[0]); return null;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == a[0];
                case "toString": return "CIM server handle";
                case "initialize": case "close": return null;
                default: return dispatch(null, m.getName(), a);
                }
            });
        Map<String, Object> loaded = new HashMap<String, Object>();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith("cimom.provider.")) {
                String name = settings.getProperty(key).trim();
                Object provider = loaded.get(name);
                if (provider == null) {
                    provider = Class.forName(name).getDeclaredConstructor().newInstance();
                    if (provider instanceof InstanceProvider)
                        ((InstanceProvider) provider).initialize(_handle);
                    loaded.put(name, provider);
                }
                _providers.put(key.substring("cimom.provider.".length()).toLowerCase(), provider);
            }
        }
        _verifier = (VerificationService) Class.forName(settings.getProperty("cimom.verification").trim())
            .getDeclaredConstructor().newInstance();
        _verifier.initialize(_handle);
        _http = HttpServer.create(new InetSocketAddress(Integer.parseInt(settings.getProperty("cimom.http.port", "5988").trim())), 0);
        _http.createContext("/", this::handle);
        _http.start();
        _Log.info("CIM server on port " + _http.getAddress().getPort() + ", providers of " + _providers.keySet());
    }

    public void stop() {
        _http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Object[] request;
            try (ObjectInputStream in = new ObjectInputStream(ex.getRequestBody())) {
                request = (Object[]) in.readObject();
            }
            authenticate(ex);
            String op = (String) request[0];
            Object[] args = new Object[request.length - 1];
            System.arraycopy(request, 1, args, 0, args.length);
            String ns = ex.getRequestURI().getPath().substring(1);
            answer = dispatch(ns.isEmpty() ? null : ns, op, args);
            if (answer instanceof Iterator) {
                List<Object> list = new ArrayList<Object>();
                ((Iterator<?>) answer).forEachRemaining(list::add);
                answer = list;
            } else if ("invokeMethod".equals(op)) {
                answer = new Object[] { answer, args[3] };
            }
        } catch (WBEMException e) {
            answer = new WBEMException(e.getID(), e.getMessage());
        } catch (Exception e) {
            answer = new WBEMException(WBEMException.CIM_ERR_FAILED, e.toString());
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(buf)) {
            out.writeObject(answer);
        }
        ex.sendResponseHeaders(200, buf.size());
        ex.getResponseBody().write(buf.toByteArray());
        ex.close();
    }

    /** The verification service must accept the request's user and password; they name its user on the handle. */
    private void authenticate(HttpExchange ex) throws WBEMException {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String[] user = header == null || !header.startsWith("Basic ") ? new String[0]
            : new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        Properties request = _request.get();
        request.clear();
        boolean accepted;
        try {
            accepted = user.length == 2 && _verifier.authenticateUser(user[0], user[1]);
        } catch (WBEMException e) {
            throw new WBEMException(WBEMException.CIM_ERR_ACCESS_DENIED, e.getMessage());
        }
        if (!accepted)
            throw new WBEMException(WBEMException.CIM_ERR_ACCESS_DENIED, "User not authenticated");
        request.setProperty(PRINCIPAL, user[0]);
        request.setProperty("javax.wbem.provider.ClientHost", ex.getRemoteAddress().getAddress().getHostAddress());
    }

    /** The provider registered for the class, of the kind the operation needs. */
    private <T> T provider(String className, Class<T> kind) throws WBEMException {
        Object p = className == null ? null : _providers.get(className.toLowerCase());
        if (p == null)
            throw new WBEMException(WBEMException.CIM_ERR_INVALID_CLASS, "No provider for class " + className);
        if (!kind.isInstance(p))
            throw new WBEMException(WBEMException.CIM_ERR_NOT_SUPPORTED, className + " has no " + kind.getSimpleName());
        return kind.cast(p);
    }

    /** A WBEMClient operation, with the arguments of its call; object paths without a namespace get ns. */
    private Object dispatch(String ns, String op, Object[] a) throws WBEMException {
        for (int i = 0; ns != null && i < a.length; i++) {
            if (a[i] instanceof CIMObjectPath && ((CIMObjectPath) a[i]).getNamespace() == null) {
                CIMObjectPath p = (CIMObjectPath) a[i];
                a[i] = new CIMObjectPath(p.getScheme(), p.getHost(), p.getPort(), ns, p.getObjectName(), p.getKeys(), p.getXmlSchemaName());
            }
        }
        CIMObjectPath path = a.length > 0 && a[0] instanceof CIMObjectPath ? (CIMObjectPath) a[0] : null;
        String space = path == null || path.getNamespace() == null ? ns : path.getNamespace();
        switch (op) {
        case "getInstance":
            return provider(path.getObjectName(), InstanceProvider.class).getInstance(path, (Boolean) a[1], (Boolean) a[2], (String[]) a[3]);
        case "enumerateInstanceNames":
            return provider(path.getObjectName(), InstanceProvider.class).enumerateInstanceNames(path);
        case "enumerateInstances":
            return provider(path.getObjectName(), InstanceProvider.class).enumerateInstances(path, !(Boolean) a[2], (Boolean) a[3], (String[]) a[4]);
        case "modifyInstance":
            CIMInstance changed = (CIMInstance) a[0];
            provider(changed.getClassName(), InstanceProvider.class).modifyInstance(changed, (String[]) a[1]);
            return null;
        case "createInstance":
            return create((CIMInstance) a[0], space);
        case "deleteInstance":
            Object[] sub = _subscriptions.remove(path);
            if (sub != null)
                ((IndicationProvider) sub[0]).deActivateFilter((CIMInstance) sub[1], (CIMInstance) sub[2], (CIMInstance) sub[3],
                    (String[]) sub[4], (CIMObjectPath[]) sub[5], (String[]) sub[6]);
            else if (_kept.remove(path) == null)
                provider(path.getObjectName(), InstanceProvider.class).deleteInstance(path);
            return null;
        case "associatorNames":
            return provider((String) a[1], AssociatorProvider.class).associatorNames(new CIMObjectPath((String) a[1], space), path,
                (String) a[2], (String) a[3], (String) a[4]);
        case "associatorInstances":
            return provider((String) a[1], AssociatorProvider.class).associators(new CIMObjectPath((String) a[1], space), path,
                (String) a[2], (String) a[3], (String) a[4], (Boolean) a[5], (String[]) a[6]);
        case "referenceInstances":
            return provider((String) a[1], AssociatorProvider.class).references(new CIMObjectPath((String) a[1], space), path,
                (String) a[2], (Boolean) a[3], (String[]) a[4]);
        case "invokeMethod":
            return provider(path.getObjectName(), MethodProvider.class).invokeMethod(path, (String) a[1], (CIMArgument<?>[]) a[2],
                (CIMArgument<?>[]) a[3]);
        default:
            throw new WBEMException(WBEMException.CIM_ERR_NOT_SUPPORTED, op + " is not supported: this server keeps no class repository");
        }
    }

    /** A filter or listener destination is kept; a subscription is authorized and activated by the provider of its filter's class. */
    private CIMObjectPath create(CIMInstance inst, String ns) throws WBEMException {
        String cls = inst.getClassName();
        CIMObjectPath path = inst.getObjectPath();
        if (cls.endsWith("IndicationFilter") || cls.contains("ListenerDestination") || cls.contains("IndicationHandler")) {
            _kept.put(path, inst);
        } else if (cls.endsWith("IndicationSubscription")) {
            CIMInstance filter = kept(inst.getPropertyValue("Filter"));
            CIMInstance destination = kept(inst.getPropertyValue("Handler"));
            Matcher m = FROM.matcher(filter == null ? "" : String.valueOf(filter.getPropertyValue("Query")));
            if (destination == null || !m.find())
                throw new WBEMException(WBEMException.CIM_ERR_INVALID_PARAMETER, "Subscription needs a kept filter with a query and a destination");
            IndicationProvider provider = provider(m.group(1), IndicationProvider.class);
            String[] subFilters = { (String) filter.getPropertyValue("Query") };
            CIMObjectPath[] classes = { new CIMObjectPath(m.group(1), ns) };
            String[] types = { m.group(1) };
            provider.authorizeFilter(filter, destination, inst, subFilters, classes, types);
            provider.activateFilter(filter, destination, inst, subFilters, classes, types);
            _subscriptions.put(path, new Object[] { provider, filter, destination, inst, subFilters, classes, types });
            _Log.info("Subscription of " + _request.get().getProperty(PRINCIPAL) + " to " + m.group(1) + " activated");
        } else {
            return provider(cls, InstanceProvider.class).createInstance(inst);
        }
        return path;
    }

    private CIMInstance kept(Object reference) {
        return reference == null ? null : _kept.get(reference);
    }

    /** A provider's indication goes to the destination of each subscription. */
    private void deliver(CIMInstance indication) {
        for (Object[] sub : _subscriptions.values())
            _Log.info("Indication to " + ((CIMInstance) sub[2]).getPropertyValue("Destination") + ": " + indication);
    }
}

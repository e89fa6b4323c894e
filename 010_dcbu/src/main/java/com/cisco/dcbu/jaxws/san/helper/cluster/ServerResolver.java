/*
 * Asks a per-service resolver which cluster servers should handle an incoming web service call.
 * Both overloads pick the resolver by name, call the matching resolver method reflectively so it
 * fills its server list, and return that list through getServer. The result is null when no
 * resolver matches or when the resolver found no target.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.jboss.ws.core.EndpointInvocation;

public class ServerResolver {
    /**
     * Handles a live JBoss WS invocation: the endpoint's own Java method is called on the resolver
     * with the real request payload, and reflection failures propagate to the caller.
     */
    public static Vector<String> getServer(EndpointInvocation epInv, String epName)
    throws IllegalAccessException, InvocationTargetException {
        WSResolverBase resolver = null;
        if (epName.equals("SanWS")) {
            resolver = new SanWSResolver();
        } else if (epName.equals("DiscoveryWS")) {
            resolver = new DiscoveryWSResolver();
        } else if (epName.equals("SecurityWS")) {
            resolver = new SecurityWSResolver();
        } else if (epName.equals("EventWS")) {
            resolver = new EventWSResolver();
        } else if (epName.equals("ProtocolWS")) {
            resolver = new ProtocolWSResolver();
        } else if (epName.equals("InventoryWS")) {
            resolver = new InventoryWSResolver();
        } else if (epName.equals("WebAnalysisWS")) {
            resolver = new WebAnalysisWSResolver();
        } else if (epName.equals("StorageWS")) {
            resolver = new StorageWSResolver();
        } else if (epName.equals("WebZoneManagerWS")) {
            resolver = new WebZoneResolver();
        }
        else {
            // An unknown endpoint name returns null, the same result as a call that resolved no
            // server.
            return null;
        }

        Method m = epInv.getJavaMethod();
        Object[] args = epInv.getRequestPayload();
        // Method.invoke throws IllegalArgumentException unless the resolver is an instance of the
        // method's declaring type, which is why StorageWSResolver implements StorageSEI.
        m.invoke(resolver, args);
        Vector<String> server = resolver.getServer();
        return server;
    }

    /**
     * Works from the service and operation names alone, with no payload, so resolver methods must
     * read the current SOAP message instead. Only the eight services listed here are recognised.
     */
    public static Vector<String> getServer(QName service, QName operation) {
        WSResolverBase resolver = null;
        String serviceName = service.getLocalPart();
        if (serviceName.equals("SanService")) {
            resolver = new SanWSResolver();
        } else if (serviceName.equals("DiscoveryService")) {
            resolver = new DiscoveryWSResolver();
        } else if (serviceName.equals("SecurityService")) {
            resolver = new SecurityWSResolver();
        } else if (serviceName.equals("EventService")) {
            resolver = new EventWSResolver();
        } else if (serviceName.equals("ProtocolService")) {
            resolver = new ProtocolWSResolver();
        } else if (serviceName.equals("InventoryService")) {
            resolver = new InventoryWSResolver();
        } else if (serviceName.equals("WebAnalysisService")) {
            resolver = new WebAnalysisWSResolver();
        } else if (serviceName.equals("StorageService")) {
            resolver = new StorageWSResolver();
        }
        else {
            return null;
        }
        try {
            Method[] ms = resolver.getClass().getDeclaredMethods();
            for (Method m : ms) {
                if (m.getName().equals(operation.getLocalPart())) {
                    Class[] types = m.getParameterTypes();
                    // The arguments carry no request data: short, int and long get -1, boolean
                    // gets false, and reference parameters stay null. For example, getWorkerStatus
                    // on StorageService gets two nulls.
                    Object[] params = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        if (types[i].isPrimitive()) {
                            if (types[i].toString().equals("short")) {
                                params[i] = new Short((short)-1);
                            } else if (types[i].toString().equals("int")) {
                                params[i] = new Integer(-1);
                            } else if (types[i].toString().equals("long")) {
                                params[i] = new Long(-1);
                            } else if (types[i].toString().equals("boolean")) {
                                params[i] = new Boolean(false);
                            }
                        }
                    }
                    m.invoke(resolver, params);
                    // Only the first declared method whose name matches is called.
                    break;
                }
            }
        }
        catch (Exception e) {
            // The exception is printed and swallowed, and whatever the resolver stored before
            // failing is still returned.
            e.printStackTrace();
        }
        Vector<String> server = resolver.getServer();
        return server;
    }

}

package com.cisco.dcbu.lan.webservice.client.generated;

import java.beans.Introspector;
import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Shared part of the SOAP client stubs of the LAN server's web services (the classes generated from
 * the server's service descriptions are not in the source). Each stub method sends one
 * document/literal wrapped operation of the stub's service interface, named like the method, in the
 * service's namespace, with the arguments as arg0..argN, through the axis client Call API.
 */
public abstract class LanWSBindingStub extends org.apache.axis.client.Stub {

    private final String namespace;

    protected LanWSBindingStub(URL endpointURL, Service service, String namespace) {
        this.cachedEndpoint = endpointURL;
        this.service = service != null ? service : new org.apache.axis.client.Service();
        this.namespace = namespace;
    }

    /**
     * Invokes the operation of the same name on the server and returns its result (null for void).
     * A fault whose detail names an exception that the method declares is thrown as that exception.
     */
    protected Object invoke(String operation, Object... args) throws RemoteException {
        Method method = findMethod(operation);
        Call call;
        try {
            call = _createCall();
        } catch (ServiceException e) {
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        call.setTargetEndpointAddress(cachedEndpoint);
        call.setOperationName(new QName(namespace, operation));
        call.setOperationStyle(Style.WRAPPED);
        call.setOperationUse(Use.LITERAL);
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            call.addParameter(new QName("", "arg" + i), xmlType(call, types[i]), types[i], ParameterMode.IN);
        }
        if (method.getReturnType() == void.class) {
            call.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        } else {
            call.setReturnType(xmlType(call, method.getReturnType()), method.getReturnType());
        }
        setRequestHeaders(call);
        try {
            Object ret = call.invoke(args);
            extractAttachments(call);
            return ret;
        } catch (AxisFault fault) {
            throw declaredFault(method, fault);
        }
    }

    private Method findMethod(String operation) {
        for (Class<?> itf : getClass().getInterfaces()) {
            for (Method m : itf.getMethods()) {
                if (m.getName().equals(operation)) {
                    return m;
                }
            }
        }
        throw new IllegalArgumentException("No operation " + operation + " in " + getClass().getName());
    }

    /**
     * XML type of a Java type, of its items for an array (which goes as repeated elements). The
     * service's own classes are mapped as beans (an enumeration class serializes itself through its
     * getSerializer) under the type name their type metadata declares, else their decapitalized
     * class name.
     */
    private QName xmlType(Call call, Class<?> type) {
        Class<?> c = type.isArray() ? type.getComponentType() : type;
        if (!c.isPrimitive() && !c.getName().startsWith("java.")) {
            TypeDesc desc = TypeDesc.getTypeDescForClass(c);
            QName q = desc != null && desc.getXmlType() != null ? desc.getXmlType()
                    : new QName(namespace, Introspector.decapitalize(c.getSimpleName()));
            call.registerTypeMapping(c, q, new BeanSerializerFactory(c, q), new BeanDeserializerFactory(c, q), false);
        }
        return call.getTypeMapping().getTypeQName(c);
    }

    private RemoteException declaredFault(Method method, AxisFault fault) {
        for (Class<?> x : method.getExceptionTypes()) {
            if (AxisFault.class.isAssignableFrom(x) && x != AxisFault.class
                    && fault.lookupFaultDetail(new QName(namespace, x.getSimpleName())) != null) {
                try {
                    AxisFault e = (AxisFault) x.getDeclaredConstructor().newInstance();
                    e.setFaultCode(fault.getFaultCode());
                    e.setFaultString(fault.getFaultString());
                    x.getMethod("setDetail", String.class).invoke(e,
                            fault.lookupFaultDetail(new QName(namespace, x.getSimpleName())).getTextContent());
                    return e;
                } catch (ReflectiveOperationException e) {
                    return fault;
                }
            }
        }
        return fault;
    }
}

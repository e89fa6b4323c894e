/*
 * Builds and sends the web-service calls for subclasses. invoke sets up an Axis Call for
 * RPC/literal SOAP 1.1 in the namespace given at construction and declares one parameter per
 * argument. Before sending, it registers serializers for each argument and the return type through
 * register. register walks arrays, enumerations and beans recursively, reading each class's static
 * TypeDesc. Headers and attachments held by the Stub are applied before the send, and reply
 * attachments are read back after it.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * Base of the Axis client bindings of the FM web services. The services are RPC/literal: one
 * element per operation in the service namespace, one unqualified element per part, arrays as
 * repeated "item" elements. Headers set on the stub (the token) go with every call.
 */
public abstract class SoapBindingStub extends org.apache.axis.client.Stub {
    /**
     * Namespace of the operation elements and of the array types register creates; parts and items
     * stay unqualified.
     */
    private final String namespace;

    protected SoapBindingStub(URL endpointURL, javax.xml.rpc.Service service, String namespace) {
        this.cachedEndpoint = endpointURL;
        this.service = service;
        this.namespace = namespace;
    }

    /** Calls the operation with the given part names and values; returns the "result" part. */
    protected Object invoke(String operation, String[] partNames, Object[] args, Class<?> returnType) throws RemoteException {
        Call call;
        try {
            call = _createCall();
        } catch (ServiceException e) {
            // Wrapping in AxisFault, a RemoteException, leaves callers one checked exception to
            // handle.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        call.setTargetEndpointAddress(cachedEndpoint);
        call.setOperationStyle(Style.RPC);
        call.setOperationUse(Use.LITERAL);
        // A null encoding style with type attributes off sends literal XML without xsi:type; with
        // multi-refs off, shared objects are written inline, not as href references.
        call.setEncodingStyle(null);
        call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
        call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        call.setOperationName(new QName(namespace, operation));
        // partNames needs at least args.length entries; a null argument is declared as Object and
        // falls to the default type or xsd:anyType.
        for (int i = 0; i < args.length; i++) {
            Class<?> type = args[i] == null ? Object.class : args[i].getClass();
            call.addParameter(new QName("", partNames[i]), register(call, type), type, ParameterMode.IN);
        }
        if (returnType == void.class) {
            call.setReturnType(XMLType.AXIS_VOID);
        } else {
            call.setReturnType(register(call, returnType), returnType);
            call.setReturnQName(new QName("", "result"));
        }
        // Reply attachments are read after the send so the stub reports them.
        setRequestHeaders(call);
        setAttachments(call);
        Object ret = call.invoke(args);
        extractAttachments(call);
        // Non-primitive results are converted to the requested class, for example a deserialized
        // array to the exact array type; primitive results come back boxed.
        return ret == null || returnType.isPrimitive() ? ret : JavaUtils.convert(ret, returnType);
    }

    /** Registers the bean, enumeration or array type (and the types of its properties); returns its XML type. */
    private QName register(Call call, Class<?> type) {
        TypeMapping tm = call.getTypeMapping();
        // Arrays other than byte[] are named after their item: ScsiTarget[] registers ScsiTarget
        // first, then ScsiTargetArray in the stub namespace, with repeated unqualified item
        // elements.
        if (type.isArray() && type != byte[].class) {
            QName item = register(call, type.getComponentType());
            QName q = new QName(namespace, item.getLocalPart() + "Array");
            if (!tm.isRegistered(type, q)) {
                call.registerTypeMapping(type, q, new ArraySerializerFactory(item, new QName("", "item")), new ArrayDeserializerFactory(item));
            }
            return q;
        }
        TypeDesc desc = TypeDesc.getTypeDescForClass(type);
        // Classes without a TypeDesc, such as String, keep the mapping's built-in type, or
        // xsd:anyType when it has none.
        if (desc == null || desc.getXmlType() == null) {
            QName q = tm.getTypeQName(type);
            return q != null ? q : XMLType.XSD_ANYTYPE;
        }
        QName q = desc.getXmlType();
        if (!tm.isRegistered(type, q)) {
            boolean isEnum;
            try {
                type.getMethod("fromValue", String.class);
                isEnum = true;
            } catch (NoSuchMethodException e) {
                isEnum = false;
            }
            if (isEnum) {
                call.registerTypeMapping(type, q, new EnumSerializerFactory(type, q), new EnumDeserializerFactory(type, q));
            } else {
                PropertyDescriptor[] props;
                try {
                    // Stopping at Object includes superclass properties but not getClass.
                    props = Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors();
                } catch (java.beans.IntrospectionException e) {
                    props = new PropertyDescriptor[0]; // the bean serializer finds the properties itself
                }
                // the element of a property whose name the bean rules keep capitalised (getFDbId:
                // "FDbId") is named as the bean's field ("fDbId"), as in the service
                for (PropertyDescriptor p : props) {
                    // Climbs from the class through its superclasses until the TypeDesc has an
                    // element for the property; fields equal to the property name are skipped, so
                    // only names differing in case get an element.
                    for (Class<?> c = type; c != null && desc.getFieldByName(p.getName()) == null; c = c.getSuperclass()) {
                        for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                            if (!f.getName().equals(p.getName()) && f.getName().equalsIgnoreCase(p.getName())) {
                                ElementDesc element = new ElementDesc();
                                element.setFieldName(p.getName());
                                element.setXmlName(new QName("", f.getName()));
                                desc.addFieldDesc(element);
                            }
                        }
                    }
                }
                // Registering before recursing lets a bean that refers back to its own type find
                // it registered and stop.
                call.registerTypeMapping(type, q, new BeanSerializerFactory(type, q), new BeanDeserializerFactory(type, q));
                for (PropertyDescriptor p : props) {
                    // Indexed-only properties have no plain type and are skipped.
                    if (p.getPropertyType() != null) {
                        register(call, p.getPropertyType());
                    }
                }
            }
        }
        return q;
    }
}

/*
 * Models the purpose of a TCP connection as fixed singleton values keyed by string. Construction
 * registers each constant, and string lookups return the registered instance or throw.
 * Deserialization is redirected to the registered instance as well, so == and equals give the same
 * answer for these values.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

public class TcpConnPurpose implements java.io.Serializable {
    private String _value_;
    /**
     * Declared before the constants so that it exists when each constructor adds to it during
     * class initialization.
     */
    private static HashMap _table_ = new HashMap();

    public static final String _UNKNOWN = "UNKNOWN";

    public static final String _CONTROL = "CONTROL";

    public static final String _DATA = "DATA";

    public static final String _BOTH = "BOTH";

    /**
     * Protected, so outside the package only a subclass can make a new instance. Any new instance
     * also registers itself and replaces an existing entry with the same string.
     */
    protected TcpConnPurpose(String value) {
        _value_ = value;
        _table_.put(_value_, this);
    }

    public static final TcpConnPurpose UNKNOWN = new TcpConnPurpose(_UNKNOWN);

    public static final TcpConnPurpose CONTROL = new TcpConnPurpose(_CONTROL);

    public static final TcpConnPurpose DATA = new TcpConnPurpose(_DATA);

    public static final TcpConnPurpose BOTH = new TcpConnPurpose(_BOTH);

    public String getValue() {
        return _value_;
    }

    public static TcpConnPurpose fromValue(String value) throws IllegalArgumentException {
        // For example, "BOTH" returns BOTH, while "Both" or null is not a key, so get returns null
        // and the method throws.
        TcpConnPurpose enumeration = (TcpConnPurpose) _table_.get(value);
        if (enumeration == null)
            throw new IllegalArgumentException();
        return enumeration;
    }

    public static TcpConnPurpose fromString(String value) throws IllegalArgumentException {
        return fromValue(value);
    }

    public boolean equals(Object obj) {
        return (obj == this);
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return _value_;
    }

    public Object readResolve() throws ObjectStreamException {
        // Returns the registered constant in place of the deserialized copy, keeping reference
        // equality valid.
        return fromValue(_value_);
    }

    public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType is not used; the serializer depends only on the Java class and XML type given.
        return new org.apache.axis.encoding.ser.EnumSerializer(_javaType, _xmlType);
    }

    public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumDeserializer(_javaType, _xmlType);
    }

    private static TypeDesc typeDesc = new TypeDesc(TcpConnPurpose.class);

    static {
        // Registers the XML type under the shared namespace used by the other enumeration types
        // here.
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "TcpConnPurpose"));
    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

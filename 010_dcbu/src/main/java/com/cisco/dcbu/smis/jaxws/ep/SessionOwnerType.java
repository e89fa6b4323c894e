/*
 * Defines a closed set of session-owner values as an Axis-style type-safe enumeration. Each public
 * constant is built once when the class loads and is registered in a static map under its string.
 * fromValue, fromString and readResolve all return those registered instances. Because only those
 * instances circulate, equals compares references, and the TypeDesc ties the class to its XML
 * type.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

public class SessionOwnerType implements java.io.Serializable {
    private String _value_;
    /**
     * Must stay declared above the constants. Static fields initialize in text order, and each
     * constructor call writes into this map, so moving it below them would throw a
     * NullPointerException while the class loads.
     */
    private static HashMap _table_ = new HashMap();

    public static final String _Unkown = "Unkown";

    public static final String _NotAvail = "NotAvail";

    public static final String _Other = "Other";

    public static final String _Cli = "Cli";

    public static final String _Gs4client = "Gs4client";

    public static final String _Snmp = "Snmp";

    public static final String _SnmpUser = "SnmpUser";

    protected SessionOwnerType(String value) {
        _value_ = value;
        // Values must be distinct, since put replaces an earlier entry with the same key and
        // fromValue would then return the later instance.
        _table_.put(_value_, this);
    }

    public static final SessionOwnerType Unkown = new SessionOwnerType(_Unkown);

    public static final SessionOwnerType NotAvail = new SessionOwnerType(_NotAvail);

    public static final SessionOwnerType Other = new SessionOwnerType(_Other);

    public static final SessionOwnerType Cli = new SessionOwnerType(_Cli);

    public static final SessionOwnerType Gs4client = new SessionOwnerType(_Gs4client);

    public static final SessionOwnerType Snmp = new SessionOwnerType(_Snmp);

    public static final SessionOwnerType SnmpUser = new SessionOwnerType(_SnmpUser);

    public String getValue() {
        return _value_;
    }

    public static SessionOwnerType fromValue(String value) throws IllegalArgumentException {
        // Lookup is exact and case-sensitive. "Snmp" maps to Snmp, while "snmp" or null finds
        // nothing and throws an IllegalArgumentException with no message.
        SessionOwnerType enumeration = (SessionOwnerType) _table_.get(value);
        if (enumeration == null)
            throw new IllegalArgumentException();
        return enumeration;
    }

    public static SessionOwnerType fromString(String value) throws IllegalArgumentException {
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
        // Swaps a freshly deserialized copy for the registered constant, which keeps
        // identity-based equals correct across Java serialization.
        return fromValue(_value_);
    }

    public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumSerializer(_javaType, _xmlType);
    }

    public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumDeserializer(_javaType, _xmlType);
    }

    private static TypeDesc typeDesc = new TypeDesc(SessionOwnerType.class);

    static {
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "sessionOwnerType"));
    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

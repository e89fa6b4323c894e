/*
 * Provides the switch key kinds as an enumeration-style class whose instances are created once and
 * indexed by their string in a static table. fromValue and fromString read that table. readResolve
 * uses it to restore the canonical instance after deserialization, and the TypeDesc gives Axis the
 * XML type name.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

public class SwitchKeyType implements java.io.Serializable {
    private String _value_;
    /**
     * Shared by every instance and written only by the constructor, while the constants below are
     * initialized.
     */
    private static HashMap _table_ = new HashMap();

    public static final String _Wwn = "Wwn";

    public static final String _SerialNum = "SerialNum";

    public static final String _Other = "Other";

    protected SwitchKeyType(String value) {
        _value_ = value;
        _table_.put(_value_, this);
    }

    public static final SwitchKeyType Wwn = new SwitchKeyType(_Wwn);

    public static final SwitchKeyType SerialNum = new SwitchKeyType(_SerialNum);

    public static final SwitchKeyType Other = new SwitchKeyType(_Other);

    public String getValue() {
        return _value_;
    }

    public static SwitchKeyType fromValue(String value) throws IllegalArgumentException {
        // HashMap lookup with no fallback. "SerialNum" gives SerialNum, while any other spelling
        // or null throws IllegalArgumentException.
        SwitchKeyType enumeration = (SwitchKeyType) _table_.get(value);
        if (enumeration == null)
            throw new IllegalArgumentException();
        return enumeration;
    }

    public static SwitchKeyType fromString(String value) throws IllegalArgumentException {
        return fromValue(value);
    }

    public boolean equals(Object obj) {
        return (obj == this);
    }

    public int hashCode() {
        // Hashing the string keeps equal objects, which are always the same instance, on the same
        // hash.
        return toString().hashCode();
    }

    public String toString() {
        return _value_;
    }

    public Object readResolve() throws ObjectStreamException {
        // An unknown stored value makes this throw IllegalArgumentException, which is unchecked
        // and so passes through even though only ObjectStreamException is declared.
        return fromValue(_value_);
    }

    public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumSerializer(_javaType, _xmlType);
    }

    public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumDeserializer(_javaType, _xmlType);
    }

    private static TypeDesc typeDesc = new TypeDesc(SwitchKeyType.class);

    static {
        // The XML local name begins in lower case, unlike the class name.
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "switchKeyType"));
    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

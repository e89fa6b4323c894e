/*
 * Represents the SNMPv3 security setting choices as a fixed set of shared instances, one per
 * string value. The constructor registers each constant in a static map as it is created. Lookups
 * by string, Java deserialization and Axis XML encoding all resolve back to those registered
 * instances, which is why equals compares references only.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

public class SnmpV3Type implements java.io.Serializable {
    private String _value_;
    /**
     * Filled as each constant below is constructed. Its declaration has to come before them in the
     * file so that it is not null when the first constructor runs.
     */
    private static HashMap _table_ = new HashMap();

    public static final String _NOT_SET = "NOT_SET";

    public static final String _MD5 = "MD5";

    public static final String _SHA = "SHA";

    public static final String _MD5_DES = "MD5_DES";

    public static final String _MD5_AES = "MD5_AES";

    public static final String _SHA_DES = "SHA_DES";

    public static final String _SHA_AES = "SHA_AES";

    protected SnmpV3Type(String value) {
        _value_ = value;
        _table_.put(_value_, this);
    }

    public static final SnmpV3Type NOT_SET = new SnmpV3Type(_NOT_SET);

    public static final SnmpV3Type MD5 = new SnmpV3Type(_MD5);

    public static final SnmpV3Type SHA = new SnmpV3Type(_SHA);

    public static final SnmpV3Type MD5_DES = new SnmpV3Type(_MD5_DES);

    public static final SnmpV3Type MD5_AES = new SnmpV3Type(_MD5_AES);

    public static final SnmpV3Type SHA_DES = new SnmpV3Type(_SHA_DES);

    public static final SnmpV3Type SHA_AES = new SnmpV3Type(_SHA_AES);

    public String getValue() {
        return _value_;
    }

    public static SnmpV3Type fromValue(String value) throws IllegalArgumentException {
        // Matches the exact string. "MD5_AES" returns MD5_AES, while "md5_aes", an unlisted value
        // or null leads to an IllegalArgumentException.
        SnmpV3Type enumeration = (SnmpV3Type) _table_.get(value);
        if (enumeration == null)
            throw new IllegalArgumentException();
        return enumeration;
    }

    public static SnmpV3Type fromString(String value) throws IllegalArgumentException {
        return fromValue(value);
    }

    public boolean equals(Object obj) {
        return (obj == this);
    }

    public int hashCode() {
        // Derived from the string value, which agrees with identity equals because each value has
        // exactly one instance.
        return toString().hashCode();
    }

    public String toString() {
        return _value_;
    }

    public Object readResolve() throws ObjectStreamException {
        // Without this, a deserialized copy would be a second object with the same value and would
        // not equal the constant.
        return fromValue(_value_);
    }

    public static org.apache.axis.encoding.Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        return new org.apache.axis.encoding.ser.EnumSerializer(_javaType, _xmlType);
    }

    public static org.apache.axis.encoding.Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType is ignored; the deserializer is built only from the Java class and XML type
        // passed in.
        return new org.apache.axis.encoding.ser.EnumDeserializer(_javaType, _xmlType);
    }

    private static TypeDesc typeDesc = new TypeDesc(SnmpV3Type.class);

    static {
        // The XML local name here matches the class name's case, unlike some sibling types in this
        // namespace.
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "SnmpV3Type"));
    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

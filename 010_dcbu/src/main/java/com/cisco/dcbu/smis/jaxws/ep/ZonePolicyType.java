/*
 * Represents the zone policy values NotAvail, Permit and Deny as fixed singleton objects that Axis
 * reads and writes as an XML enumeration. Each constructor call registers its instance in a shared
 * value map. fromValue looks values up in that map, and readResolve uses it to return the
 * registered object after deserialization, so comparing by identity holds.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public class ZonePolicyType implements Serializable {
    private String _value_;
    /**
     * This map must be declared before the three constants. Static fields initialise in textual
     * order, and the constructor writes into this map, which would still be null if it came later.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected ZonePolicyType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _NotAvail = "NotAvail";
    public static final String _Permit = "Permit";
    public static final String _Deny = "Deny";
    public static final ZonePolicyType NotAvail = new ZonePolicyType(_NotAvail);
    public static final ZonePolicyType Permit = new ZonePolicyType(_Permit);
    public static final ZonePolicyType Deny = new ZonePolicyType(_Deny);
    public String getValue() { return _value_;}
    public static ZonePolicyType fromValue(String value)
          throws IllegalArgumentException {
        ZonePolicyType enumeration = (ZonePolicyType)
            _table_.get(value);
        // The lookup is exact and case-sensitive: "Permit" finds the constant, while "permit" or
        // null throws with no message.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static ZonePolicyType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because readResolve swaps each deserialized copy for the
     * registered instance.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ZonePolicyType.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "zonePolicyType"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}

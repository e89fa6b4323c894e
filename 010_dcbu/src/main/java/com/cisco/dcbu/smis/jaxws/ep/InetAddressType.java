/*
 * Defines the four address kinds UNKNOWN, IPV4, IPV6 and DNS as singleton objects that SOAP calls
 * through Apache Axis carry as strings. Construction registers each one in a static map, and
 * fromValue, fromString and readResolve all resolve strings back to those same instances.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.EnumDeserializer;
import org.apache.axis.encoding.ser.EnumSerializer;

public class InetAddressType implements java.io.Serializable {
    private String _value_;
    /**
     * Declared before the constants so that it already exists when their constructors register
     * into it during class initialization.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected InetAddressType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _UNKNOWN = "UNKNOWN";
    public static final String _IPV4 = "IPV4";
    public static final String _IPV6 = "IPV6";
    public static final String _DNS = "DNS";
    public static final InetAddressType UNKNOWN = new InetAddressType(_UNKNOWN);
    public static final InetAddressType IPV4 = new InetAddressType(_IPV4);
    public static final InetAddressType IPV6 = new InetAddressType(_IPV6);
    public static final InetAddressType DNS = new InetAddressType(_DNS);
    public String getValue() { return _value_;}
    public static InetAddressType fromValue(String value)
          throws IllegalArgumentException {
        InetAddressType enumeration = (InetAddressType)
            _table_.get(value);
        // Any string outside the four values is rejected with IllegalArgumentException. This
        // includes lowercase forms such as "ipv4", and null.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static InetAddressType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Replaces each object read by Java serialization with the registered constant, which the
     * identity-only equals depends on.
     */
    public Object readResolve() throws ObjectStreamException { return fromValue(_value_);}
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return 
          new EnumSerializer(
            _javaType, _xmlType);
    }
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return 
          new EnumDeserializer(
            _javaType, _xmlType);
    }
    
    // Type metadata
    private static TypeDesc typeDesc =
        new TypeDesc(InetAddressType.class);
    static {
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "InetAddressType"));     }

/**
 * Return type metadata object
 */
public static TypeDesc getTypeDesc() {
    return typeDesc;
}

}

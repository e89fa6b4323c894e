/*
 * Type-safe enumeration of discovery request kinds, written as a class for Apache Axis encoding.
 * Each constant's constructor stores its string in a static map, so fromValue and fromString turn
 * wire strings back into the single shared instance. readResolve does the same after Java
 * deserialization, which lets equals compare by identity. The static Axis type description binds
 * the class to its XML schema type.
 */
package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * Enum class indicating type of Discovery request
 */
public class DiscFlagType implements java.io.Serializable {
    private String _value_;
    /**
     * Declared before the constants so it exists when their constructors run; if it moved below
     * them, the first constructor would hit a null map. It is keyed by value string, so a later
     * instance with the same string replaces the entry.
     */
    private static HashMap _table_ = new HashMap();

    public static final String _UNKNOWN = "UNKNOWN";
    public static final String _FULL = "FULL";
    public static final String _ONDEMAND = "ONDEMAND";
    public static final String _POLL = "POLL";
    public static final String _FEX = "FEX";
    public static final String _PORT = "PORT";
    public static final String _SWLINK = "SWLINK";
    public static final String _DEEP = "DEEP";
    public static final String _DEEPFAILED = "DEEPFAILED";
	 
    protected DiscFlagType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }


    public static final DiscFlagType UNKNOWN = new DiscFlagType(_UNKNOWN);
    public static final DiscFlagType FULL = new DiscFlagType(_FULL);
    public static final DiscFlagType ONDEMAND = new DiscFlagType(_ONDEMAND);
    public static final DiscFlagType POLL = new DiscFlagType(_POLL);
    public static final DiscFlagType FEX = new DiscFlagType(_FEX);
    public static final DiscFlagType PORT = new DiscFlagType(_PORT);
    public static final DiscFlagType SWLINK = new DiscFlagType(_SWLINK);
    public static final DiscFlagType DEEP = new DiscFlagType(_DEEP);
    public static final DiscFlagType DEEPFAILED = new DiscFlagType(_DEEPFAILED);

    public String getValue() {
        return _value_;
    }
    public static DiscFlagType fromValue(String value)
          throws IllegalArgumentException {
        DiscFlagType enumeration = (DiscFlagType)
            _table_.get(value);
        // An unregistered string throws an exception with no message, so callers never get null
        // back.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static DiscFlagType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison works because fromValue, and readResolve through it, return the
     * registered instance.
     */
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Replaces a deserialized copy with the registered constant; for example, a stream holding
     * POLL yields the same object as DiscFlagType.POLL, and an unregistered value throws
     * IllegalArgumentException.
     */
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
           QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(DiscFlagType.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://discovery.custom.ws.dcm.dcbu.cisco.com/", "DiscFlagType"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}

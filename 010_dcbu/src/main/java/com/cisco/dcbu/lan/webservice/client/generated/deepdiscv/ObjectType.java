/*
 * Type-safe enumeration of LAN object kinds (UNKNOWN, PHYSWITCH, VIRTSWITCH, VDC, FEX) for Axis
 * encoding. The five constants register themselves by string in a static map when the class
 * initializes. fromValue and fromString search that map and readResolve reuses it, so each kind
 * has one instance and equals can compare references. Axis reaches the type through the static
 * serializer, deserializer and type description methods.
 */
package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

import java.io.ObjectStreamException;
import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * LAN object type
 */
public class ObjectType implements java.io.Serializable {
    private String _value_;
    /**
     * Filled by the constructor; a subclass instance created through the protected constructor
     * with an existing value string would replace that entry.
     */
    private static HashMap _table_ = new HashMap();

    // unknown object
    public static final String _UNKNOWN = "UNKNOWN";
    // physical switch
    public static final String _PHYSWITCH = "PHYSWITCH";
    // virtual switch
    public static final String _VIRTSWITCH = "VIRTSWITCH";
    public static final String _VDC = "VDC";
    public static final String _FEX = "FEX";
    
    
	 
    protected ObjectType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }


    public static final ObjectType UNKNOWN = new ObjectType(_UNKNOWN);
    public static final ObjectType PHYSWITCH = new ObjectType(_PHYSWITCH);
    public static final ObjectType VIRTSWITCH = new ObjectType(_VIRTSWITCH);
    public static final ObjectType VDC = new ObjectType(_VDC);
    public static final ObjectType FEX = new ObjectType(_FEX);

    public String getValue() {
        return _value_;
    }
    public static ObjectType fromValue(String value)
          throws IllegalArgumentException {
        ObjectType enumeration = (ObjectType)
            _table_.get(value);
        // Has no fallback to UNKNOWN: an unrecognised string throws instead of mapping to the
        // UNKNOWN constant.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static ObjectType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Keeps identity equality across Java serialization by returning the registered constant for
     * the stored string.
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
        new org.apache.axis.description.TypeDesc(ObjectType.class);

    static {
        // Binds the class to the XML type named ObjectType in the discovery namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://discovery.custom.ws.dcm.dcbu.cisco.com/", "ObjectType"));
    }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}

/*
 * Holds the operation mode values NotAvail, Basic and Enhanced as singleton objects exchanged as
 * strings through Apache Axis. Constructors register each constant in a static map. fromValue,
 * fromString and readResolve use that map to return the canonical instance for a string.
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

public class OperationModeType implements java.io.Serializable {
    private String _value_;
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected OperationModeType(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _NotAvail = "NotAvail";
    public static final String _Basic = "Basic";
    public static final String _Enhanced = "Enhanced";
    public static final OperationModeType NotAvail = new OperationModeType(_NotAvail);
    public static final OperationModeType Basic = new OperationModeType(_Basic);
    public static final OperationModeType Enhanced = new OperationModeType(_Enhanced);
    public String getValue() { return _value_;}
    public static OperationModeType fromValue(String value)
          throws IllegalArgumentException {
        OperationModeType enumeration = (OperationModeType)
            _table_.get(value);
        // Values are mixed case and matched exactly. "Basic" resolves to Basic, but "BASIC",
        // "basic" or null throws IllegalArgumentException.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static OperationModeType fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Returns the registered constant in place of a freshly deserialized copy, so identity-based
     * equals keeps working.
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
        new TypeDesc(OperationModeType.class);
    static {
        // The XML local name begins with a lowercase letter, operationModeType. Schema references
        // must use that spelling rather than the Java class name.
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "operationModeType"));     }

/**
 * Return type metadata object
 */
public static TypeDesc getTypeDesc() {
    return typeDesc;
}

}

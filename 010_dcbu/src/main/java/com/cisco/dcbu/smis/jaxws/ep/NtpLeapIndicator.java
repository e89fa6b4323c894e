/*
 * Represents the four leap indicator states as singleton objects carried as strings in SOAP
 * messages handled by Apache Axis. Building a constant records it in a static map. fromValue,
 * fromString and readResolve map a string back to that exact instance, so callers may compare
 * values with == or equals alike.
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

public class NtpLeapIndicator implements java.io.Serializable {
    private String _value_;
    /**
     * Its declaration must precede the constants, because static initializers run top to bottom
     * and each constructor writes into this map.
     */
    private static HashMap _table_ = new HashMap();

    // Constructor
    protected NtpLeapIndicator(String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final String _NOWARNING = "NOWARNING";
    public static final String _ADDSECOND = "ADDSECOND";
    public static final String _SUBTRACTSECOND = "SUBTRACTSECOND";
    public static final String _ALARM = "ALARM";
    public static final NtpLeapIndicator NOWARNING = new NtpLeapIndicator(_NOWARNING);
    public static final NtpLeapIndicator ADDSECOND = new NtpLeapIndicator(_ADDSECOND);
    public static final NtpLeapIndicator SUBTRACTSECOND = new NtpLeapIndicator(_SUBTRACTSECOND);
    public static final NtpLeapIndicator ALARM = new NtpLeapIndicator(_ALARM);
    public String getValue() { return _value_;}
    public static NtpLeapIndicator fromValue(String value)
          throws IllegalArgumentException {
        NtpLeapIndicator enumeration = (NtpLeapIndicator)
            _table_.get(value);
        // Matching is exact and case-sensitive. "ALARM" resolves to ALARM, while "alarm", a value
        // outside the four names, or null throws IllegalArgumentException.
        if (enumeration==null) throw new IllegalArgumentException();
        return enumeration;
    }
    public static NtpLeapIndicator fromString(String value)
          throws IllegalArgumentException {
        return fromValue(value);
    }
    public boolean equals(Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public String toString() { return _value_;}
    /**
     * Swaps each deserialized copy for the registered constant. A stream carrying a string that no
     * constant has makes this throw IllegalArgumentException instead.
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
        new TypeDesc(NtpLeapIndicator.class);
    static {
        typeDesc.setXmlType(new QName("http://ep.san.jaxws.dcbu.cisco.com/", "NtpLeapIndicator"));     }

/**
 * Return type metadata object
 */
public static TypeDesc getTypeDesc() {
    return typeDesc;
}

}

/*
 * Emulates a fixed enumeration of three scope values as singleton instances. Each instance
 * registers itself in a static string-keyed table when it is constructed. fromValue and fromString
 * map a string back to its instance, and getValue and toString give the string. readResolve keeps
 * deserialized copies canonical, which is what lets the identity-based equals work. The static
 * factories give Axis its enum serializer and deserializer for this type.
 */
package com.cisco.dcbu.smis.jaxws.ep;

public class CfsFeatureScope implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Must stay declared above the constants. Static initializers run in text order and each
     * constant's constructor puts itself into this map, so a map declared later would still be
     * null and class loading would fail.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected CfsFeatureScope(java.lang.String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final java.lang.String _UNKNOWN = "UNKNOWN";
    public static final java.lang.String _NONE = "NONE";
    public static final java.lang.String _VSANID = "VSANID";
    public static final CfsFeatureScope UNKNOWN = new CfsFeatureScope(_UNKNOWN);
    public static final CfsFeatureScope NONE = new CfsFeatureScope(_NONE);
    public static final CfsFeatureScope VSANID = new CfsFeatureScope(_VSANID);
    public java.lang.String getValue() { return _value_;}
    /**
     * Exact, case-sensitive lookup. fromValue("VSANID") returns VSANID, but "vsanid", an unknown
     * string or null finds no entry and throws an IllegalArgumentException with no message.
     */
    public static CfsFeatureScope fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        CfsFeatureScope enumeration = (CfsFeatureScope)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static CfsFeatureScope fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison works because instances come only from the registered constants.
     * hashCode is taken from the value string, so objects that are equal also hash alike.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
    }
    public static org.apache.axis.encoding.Deserializer getDeserializer
          (java.lang.String mechType,
          java.lang.Class _javaType,
          javax.xml.namespace.QName _xmlType) {
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
    }
    
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(CfsFeatureScope.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "CfsFeatureScope"));     }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}

/*
 * A string-backed enumeration of connector kinds in which each public constant is one shared
 * instance built from its string value. The constructor records every instance in a static map
 * keyed by that string. Text is turned back into a constant through fromValue, or through
 * fromString, which only forwards to it. readResolve routes Java deserialization back to the same
 * shared instance, so identity comparison stays valid. The static factory methods give Axis its
 * enum serializer and deserializer for this class, and a static block records the XML type name.
 */
package com.cisco.dcbu.smis.jaxws.ep;

public class FCConnectorType implements java.io.Serializable {
    private java.lang.String _value_;
    /**
     * Must be initialized before the constants below, because static initializers run in source
     * order and each constant's constructor puts itself into this map; moved after them, it would
     * still be null at that point and class initialization would fail with a NullPointerException.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected FCConnectorType(java.lang.String value) {
        _value_ = value;
        _table_.put(_value_,this);
    }

    public static final java.lang.String _CONNTYPE_UNKNOWN = "CONNTYPE_UNKNOWN";
    public static final java.lang.String _CONNTYPE_OTHER = "CONNTYPE_OTHER";
    public static final java.lang.String _CONNTYPE_GBIC = "CONNTYPE_GBIC";
    public static final java.lang.String _CONNTYPE_EMBEDDED = "CONNTYPE_EMBEDDED";
    public static final java.lang.String _CONNTYPE_GLM = "CONNTYPE_GLM";
    public static final java.lang.String _CONNTYPE_GBICWID = "CONNTYPE_GBICWID";
    public static final java.lang.String _CONNTYPE_GBICWOID = "CONNTYPE_GBICWOID";
    public static final java.lang.String _CONNTYPE_SFPWID = "CONNTYPE_SFPWID";
    public static final java.lang.String _CONNTYPE_SFPWOID = "CONNTYPE_SFPWOID";
    public static final java.lang.String _CONNTYPE_XFP = "CONNTYPE_XFP";
    public static final java.lang.String _CONNTYPE_X2SHORT = "CONNTYPE_X2SHORT";
    public static final java.lang.String _CONNTYPE_X2MEDIUM = "CONNTYPE_X2MEDIUM";
    public static final java.lang.String _CONNTYPE_X2TALL = "CONNTYPE_X2TALL";
    public static final java.lang.String _CONNTYPE_XPAKSHORT = "CONNTYPE_XPAKSHORT";
    public static final java.lang.String _CONNTYPE_XPAKMEDIUM = "CONNTYPE_XPAKMEDIUM";
    public static final java.lang.String _CONNTYPE_XPAKTALL = "CONNTYPE_XPAKTALL";
    public static final java.lang.String _CONNTYPE_XENPAK = "CONNTYPE_XENPAK";
    public static final java.lang.String _CONNTYPE_SFPDWDM = "CONNTYPE_SFPDWDM";
    public static final FCConnectorType CONNTYPE_UNKNOWN = new FCConnectorType(_CONNTYPE_UNKNOWN);
    public static final FCConnectorType CONNTYPE_OTHER = new FCConnectorType(_CONNTYPE_OTHER);
    public static final FCConnectorType CONNTYPE_GBIC = new FCConnectorType(_CONNTYPE_GBIC);
    public static final FCConnectorType CONNTYPE_EMBEDDED = new FCConnectorType(_CONNTYPE_EMBEDDED);
    public static final FCConnectorType CONNTYPE_GLM = new FCConnectorType(_CONNTYPE_GLM);
    public static final FCConnectorType CONNTYPE_GBICWID = new FCConnectorType(_CONNTYPE_GBICWID);
    public static final FCConnectorType CONNTYPE_GBICWOID = new FCConnectorType(_CONNTYPE_GBICWOID);
    public static final FCConnectorType CONNTYPE_SFPWID = new FCConnectorType(_CONNTYPE_SFPWID);
    public static final FCConnectorType CONNTYPE_SFPWOID = new FCConnectorType(_CONNTYPE_SFPWOID);
    public static final FCConnectorType CONNTYPE_XFP = new FCConnectorType(_CONNTYPE_XFP);
    public static final FCConnectorType CONNTYPE_X2SHORT = new FCConnectorType(_CONNTYPE_X2SHORT);
    public static final FCConnectorType CONNTYPE_X2MEDIUM = new FCConnectorType(_CONNTYPE_X2MEDIUM);
    public static final FCConnectorType CONNTYPE_X2TALL = new FCConnectorType(_CONNTYPE_X2TALL);
    public static final FCConnectorType CONNTYPE_XPAKSHORT = new FCConnectorType(_CONNTYPE_XPAKSHORT);
    public static final FCConnectorType CONNTYPE_XPAKMEDIUM = new FCConnectorType(_CONNTYPE_XPAKMEDIUM);
    public static final FCConnectorType CONNTYPE_XPAKTALL = new FCConnectorType(_CONNTYPE_XPAKTALL);
    public static final FCConnectorType CONNTYPE_XENPAK = new FCConnectorType(_CONNTYPE_XENPAK);
    public static final FCConnectorType CONNTYPE_SFPDWDM = new FCConnectorType(_CONNTYPE_SFPDWDM);
    public java.lang.String getValue() { return _value_;}
    /**
     * An exact, case-sensitive map lookup: "CONNTYPE_XFP" returns CONNTYPE_XFP, while
     * "conntype_xfp", any unlisted string or null finds no entry and raises an
     * IllegalArgumentException with no message.
     */
    public static FCConnectorType fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        FCConnectorType enumeration = (FCConnectorType)
            _table_.get(value);
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    public static FCConnectorType fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }
    /**
     * Identity comparison is enough because each value has one registered instance; hashCode
     * hashes the string, which agrees with equals because equal objects are the same object.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    public int hashCode() { return toString().hashCode();}
    public java.lang.String toString() { return _value_;}
    /**
     * Replaces a deserialized copy with the registered constant for its string; a stream that
     * holds a string missing from the map fails here with IllegalArgumentException rather than an
     * ObjectStreamException.
     */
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
        new org.apache.axis.description.TypeDesc(FCConnectorType.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FCConnectorType"));     }
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

}

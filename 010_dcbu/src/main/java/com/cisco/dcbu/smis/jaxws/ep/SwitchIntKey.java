package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "SwitchIntKey" of the FM web services (the server side is
 * SwitchIntKeyDO); Axis reads and writes it through its properties.
 */
public class SwitchIntKey implements java.io.Serializable {
    private String swKey;
    private int index;

    public SwitchIntKey() {
    }

    public SwitchIntKey(String swKey, int index) {
        this.swKey = swKey;
        this.index = index;
    }

    public String getSwKey() {
        return swKey;
    }

    public void setSwKey(String swKey) {
        this.swKey = swKey;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SwitchIntKey.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "SwitchIntKey"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

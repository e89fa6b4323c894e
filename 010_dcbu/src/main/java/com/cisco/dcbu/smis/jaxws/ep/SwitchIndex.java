package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "SwitchIndex" of the FM web services (the server side is
 * SwitchIndexDO); Axis reads and writes it through its properties.
 */
public class SwitchIndex implements java.io.Serializable {
    private WwnKey switchKey;
    private int index;

    public SwitchIndex() {
    }

    public SwitchIndex(WwnKey switchKey, int index) {
        this.switchKey = switchKey;
        this.index = index;
    }

    public WwnKey getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(WwnKey switchKey) {
        this.switchKey = switchKey;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SwitchIndex.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "SwitchIndex"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "VsanFcID" of the FM web services (the server side is
 * VsanFcIDDO); Axis reads and writes it through its properties.
 */
public class VsanFcID implements java.io.Serializable {
    private VsanKey vsanKey;
    private int fcID;

    public VsanFcID() {
    }

    public VsanFcID(VsanKey vsanKey, int fcID) {
        this.vsanKey = vsanKey;
        this.fcID = fcID;
    }

    public VsanKey getVsanKey() {
        return vsanKey;
    }

    public void setVsanKey(VsanKey vsanKey) {
        this.vsanKey = vsanKey;
    }

    public int getFcID() {
        return fcID;
    }

    public void setFcID(int fcID) {
        this.fcID = fcID;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(VsanFcID.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "VsanFcID"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

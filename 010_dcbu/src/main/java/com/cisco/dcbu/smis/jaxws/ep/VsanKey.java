package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "VsanKey" of the FM web services (the server side is
 * VsanKeyDO); Axis reads and writes it through its properties.
 */
public class VsanKey implements java.io.Serializable {
    private int vsanID;
    private Wwn pWwn;

    public VsanKey() {
    }

    public VsanKey(int vsanID, Wwn pWwn) {
        this.vsanID = vsanID;
        this.pWwn = pWwn;
    }

    public int getVsanID() {
        return vsanID;
    }

    public void setVsanID(int vsanID) {
        this.vsanID = vsanID;
    }

    public Wwn getPWwn() {
        return pWwn;
    }

    public void setPWwn(Wwn pWwn) {
        this.pWwn = pWwn;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(VsanKey.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "VsanKey"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

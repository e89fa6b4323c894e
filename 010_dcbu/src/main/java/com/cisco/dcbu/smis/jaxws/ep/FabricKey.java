package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FabricKey" of the FM web services (the server side is
 * FabricKeyDO); Axis reads and writes it through its properties.
 */
public class FabricKey implements java.io.Serializable {
    private int fid;
    private String name;
    private long fDbId;

    public FabricKey() {
    }

    public FabricKey(int fid, String name, long fDbId) {
        this.fid = fid;
        this.name = name;
        this.fDbId = fDbId;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFDbId() {
        return fDbId;
    }

    public void setFDbId(long fDbId) {
        this.fDbId = fDbId;
    }

    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FabricKey.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FabricKey"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

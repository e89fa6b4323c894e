/*
 * Carries one performance-monitoring entry: numeric ids and types, a file and URL reference, rate
 * and error figures already rendered as strings, and two String arrays for display. Axis creates
 * it through the no-argument constructor, fills it with setters, reads it with getters and gets
 * its XML type from the static getTypeDesc. No field is computed from another.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "PmEntityBase" of the FM web services (the server side is
 * PmEntityBaseDO); Axis reads and writes it through its properties.
 */
public class PmEntityBase implements java.io.Serializable {
    private int id;
    private int dstId;
    /**
     * type and pmType are separate ints; setting one leaves the other unchanged.
     */
    private int type;
    private String name;
    /**
     * rrdFile and url are stored as given; nothing here checks that the file exists or that the
     * URL is well formed.
     */
    private String rrdFile;
    /**
     * The rate and error figures, from avgRx through discard, are Strings, so any numeric
     * comparison or sort needs parsing first: as text, "10" sorts before "9".
     */
    private String avgRx;
    private String avgTx;
    private String rxTx;
    private String maxRx;
    private String maxTx;
    private String err;
    private String discard;
    private String url;
    private int pmType;
    /**
     * Stored by reference; nothing checks that displayHdrs and displayValues have the same length.
     */
    private String[] displayHdrs;
    private String[] displayValues;

    /**
     * Empty for Axis; ids and types start at 0 and every reference at null.
     */
    public PmEntityBase() {
    }

    /**
     * All sixteen arguments are positional, and name through url are ten Strings in a row, so
     * swapping two of them compiles. The two arrays are kept, not copied.
     */
    public PmEntityBase(int id, int dstId, int type, String name, String rrdFile, String avgRx, String avgTx, String rxTx, String maxRx, String maxTx, String err, String discard, String url, int pmType, String[] displayHdrs, String[] displayValues) {
        this.id = id;
        this.dstId = dstId;
        this.type = type;
        this.name = name;
        this.rrdFile = rrdFile;
        this.avgRx = avgRx;
        this.avgTx = avgTx;
        this.rxTx = rxTx;
        this.maxRx = maxRx;
        this.maxTx = maxTx;
        this.err = err;
        this.discard = discard;
        this.url = url;
        this.pmType = pmType;
        this.displayHdrs = displayHdrs;
        this.displayValues = displayValues;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDstId() {
        return dstId;
    }

    public void setDstId(int dstId) {
        this.dstId = dstId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRrdFile() {
        return rrdFile;
    }

    public void setRrdFile(String rrdFile) {
        this.rrdFile = rrdFile;
    }

    public String getAvgRx() {
        return avgRx;
    }

    public void setAvgRx(String avgRx) {
        this.avgRx = avgRx;
    }

    public String getAvgTx() {
        return avgTx;
    }

    public void setAvgTx(String avgTx) {
        this.avgTx = avgTx;
    }

    public String getRxTx() {
        return rxTx;
    }

    public void setRxTx(String rxTx) {
        this.rxTx = rxTx;
    }

    public String getMaxRx() {
        return maxRx;
    }

    public void setMaxRx(String maxRx) {
        this.maxRx = maxRx;
    }

    public String getMaxTx() {
        return maxTx;
    }

    public void setMaxTx(String maxTx) {
        this.maxTx = maxTx;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getDiscard() {
        return discard;
    }

    public void setDiscard(String discard) {
        this.discard = discard;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPmType() {
        return pmType;
    }

    public void setPmType(int pmType) {
        this.pmType = pmType;
    }

    /**
     * Hands out the stored array, so editing its elements changes this bean.
     */
    public String[] getDisplayHdrs() {
        return displayHdrs;
    }

    public void setDisplayHdrs(String[] displayHdrs) {
        this.displayHdrs = displayHdrs;
    }

    public String[] getDisplayValues() {
        return displayValues;
    }

    public void setDisplayValues(String[] displayValues) {
        this.displayValues = displayValues;
    }

    /**
     * Created at class load and given its XML type in the static block before any call to
     * getTypeDesc.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PmEntityBase.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "PmEntityBase"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

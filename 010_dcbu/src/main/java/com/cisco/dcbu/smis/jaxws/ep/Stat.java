/*
 * Plain value holder for one traffic sample: five doubles, set either all at once by the full
 * constructor or one by one through setters, plus one class-wide TypeDesc that names its XML type.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "Stat" of the FM web services (the server side is
 * StatDO); Axis reads and writes it through its properties.
 */
public class Stat implements java.io.Serializable {
    private double rx;
    private double tx;
    private double timeStmp;
    private double peakRx;
    private double peakTx;

    public Stat() {
    }

    /**
     * Arguments go to fields in declaration order; all five are doubles, so a swapped pair such as
     * rx and tx still compiles.
     */
    public Stat(double rx, double tx, double timeStmp, double peakRx, double peakTx) {
        this.rx = rx;
        this.tx = tx;
        this.timeStmp = timeStmp;
        this.peakRx = peakRx;
        this.peakTx = peakTx;
    }

    public double getRx() {
        return rx;
    }

    public void setRx(double rx) {
        this.rx = rx;
    }

    public double getTx() {
        return tx;
    }

    public void setTx(double tx) {
        this.tx = tx;
    }

    public double getTimeStmp() {
        return timeStmp;
    }

    public void setTimeStmp(double timeStmp) {
        this.timeStmp = timeStmp;
    }

    public double getPeakRx() {
        return peakRx;
    }

    public void setPeakRx(double peakRx) {
        this.peakRx = peakRx;
    }

    public double getPeakTx() {
        return peakTx;
    }

    public void setPeakTx(double peakTx) {
        this.peakTx = peakTx;
    }

    /**
     * Created once when the class loads; the static block below then fixes its XML type, and
     * getTypeDesc returns this same shared instance to every caller.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(Stat.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "Stat"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

/*
 * Holds one sample of rx and tx values with a timestamp and optional peak values, all as doubles,
 * for JAXB mapping as Stat.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="Stat")
@XmlAccessorType(value = XmlAccessType.FIELD)
public class StatDO implements Serializable {
    private double rx, tx;
    private double timeStmp;
    private double peakRx, peakTx;

    /**
     * JAXB creates the object through this constructor before setting its fields.
     */
    protected StatDO() { }

    /**
     * Leaves peakRx and peakTx at 0.0, so a reader cannot tell a missing peak from a real zero.
     */
    public StatDO(double r, double t, double ts) {
        this.rx = r;
        this.tx = t;
        this.timeStmp = ts;
    }

    /**
     * Sets all five values at once, with the peaks given in rx then tx order like the current
     * values.
     */
    public StatDO(double r, double t, double ts,
                  double pr, double pt) {
        this.rx = r;
        this.tx = t;
        this.timeStmp = ts;
        this.peakRx = pr;
        this.peakTx = pt;
    }

    public double getRx() { return this.rx; }
    public void setRx(double rx) { this.rx = rx; }
    public double getTx() { return this.tx; }
    public void setTx(double tx) { this.tx = tx; }
    public double getTimeStmp() { return this.timeStmp; }
    public void setTimeStmp(double timeStmp) { this.timeStmp = timeStmp; }
    public double getPeakRx() { return this.peakRx; }
    public void setPeakRx(double peakRx) { this.peakRx = peakRx; }
    public double getPeakTx() { return this.peakTx; }
    public void setPeakTx(double peakTx) { this.peakTx = peakTx; }
}

/*
 * Captures the traffic seen for one possible FC flow, from a source end port to a destination end
 * port on a switch and VSAN, as peak and average receive and transmit values. The constructor
 * stores each raw double and at once derives a display string for it; there are no setters, so the
 * strings always match the numbers they came from.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;

import java.io.Serializable;

/**
 * This class is used to store the statistics for a particular possible flow of FC flow traffic
 */
public class PossibleFCFlowTrafficDto implements Serializable {
    public static final long serialVersionUID = 1L;
    
    public PossibleFCFlowTrafficDto(SwitchBase sw, VsanBase vsan, EndPortBase src, EndPortBase dest, 
            double peakRx, double peakTx, double averRx, double averTx) {
        this.sw = sw;
        this.vsan = vsan;
        this.src = src;
        this.dest = dest;

        this.peakRx = peakRx;
        this.peakTx = peakTx;
        this.averRx = averRx;
        this.averTx = averTx;

        // A NaN value shows as n/a; otherwise the cast to long drops the fraction, e.g. 2048.7
        // becomes 2048, which is formatted by DefaultSnmpNumberRenderer and given a B suffix.
        this.peakRxStr = (!Double.isNaN(peakRx)) ? DefaultSnmpNumberRenderer.formatLong((long) peakRx) + "B" : "n/a";
        this.peakTxStr = (!Double.isNaN(peakTx)) ? DefaultSnmpNumberRenderer.formatLong((long) peakTx) + "B" : "n/a";
        this.averRxStr = (!Double.isNaN(averRx)) ? DefaultSnmpNumberRenderer.formatLong((long) averRx) + "B" : "n/a";
        this.averTxStr = (!Double.isNaN(averTx)) ? DefaultSnmpNumberRenderer.formatLong((long) averTx) + "B" : "n/a";
    }

    private SwitchBase sw;
    private VsanBase vsan;
    private EndPortBase src;
    private EndPortBase dest;
    /**
     * Raw values as passed in; NaN is kept here as is, and only the string forms replace it.
     */
    private double peakRx;
    private double peakTx;
    private double averRx;
    private double averTx;
    /**
     * Display forms of the four values above, computed once in the constructor.
     */
    private String peakRxStr;
    private String peakTxStr;
    private String averRxStr;
    private String averTxStr;
    
    public SwitchBase getSw() {
        return sw;
    }

    public VsanBase getVsan() {
        return vsan;
    }

    public EndPortBase getSrc() {
        return src;
    }

    public EndPortBase getDest() {
        return dest;
    }

    public double getPeakRx() {
        return peakRx;
    }

    public double getPeakTx() {
        return peakTx;
    }

    public double getAverRx() {
        return averRx;
    }

    public double getAverTx() {
        return averTx;
    }

    public String getPeakRxStr() {
        return peakRxStr;
    }

    public String getPeakTxStr() {
        return peakTxStr;
    }

    public String getAverRxStr() {
        return averRxStr;
    }

    public String getAverTxStr() {
        return averTxStr;
    }
    
}

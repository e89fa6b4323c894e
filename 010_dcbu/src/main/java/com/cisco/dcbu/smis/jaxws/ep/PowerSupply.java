/*
 * Carries a power supply's redundancy mode, drawn and available current and a units string in a
 * serializable bean that adds four properties to those of HwInventoryComponent. Axis maps the
 * class to the PowerSupply XML type through the static type descriptor and moves the values
 * through the getter and setter pairs, so each property's name comes from its accessor's name.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "PowerSupply" of the FM web services (the server side is
 * PowerSupplyDO); Axis reads and writes it through its properties.
 */
public class PowerSupply extends HwInventoryComponent implements java.io.Serializable {
    private int redundancyMode;
    private int totalDrawnCurrent;
    private int totalAvailableCurrent;
    private String powerUnits;

    public PowerSupply() {
    }

    /**
     * Stores the arguments as given, in this order; nothing checks that drawn current stays within
     * available current or that powerUnits is non-null.
     */
    public PowerSupply(int redundancyMode, int totalDrawnCurrent, int totalAvailableCurrent, String powerUnits) {
        this.redundancyMode = redundancyMode;
        this.totalDrawnCurrent = totalDrawnCurrent;
        this.totalAvailableCurrent = totalAvailableCurrent;
        this.powerUnits = powerUnits;
    }

    public int getRedundancyMode() {
        return redundancyMode;
    }

    public void setRedundancyMode(int redundancyMode) {
        this.redundancyMode = redundancyMode;
    }

    public int getTotalDrawnCurrent() {
        return totalDrawnCurrent;
    }

    public void setTotalDrawnCurrent(int totalDrawnCurrent) {
        this.totalDrawnCurrent = totalDrawnCurrent;
    }

    public int getTotalAvailableCurrent() {
        return totalAvailableCurrent;
    }

    public void setTotalAvailableCurrent(int totalAvailableCurrent) {
        this.totalAvailableCurrent = totalAvailableCurrent;
    }

    public String getPowerUnits() {
        return powerUnits;
    }

    public void setPowerUnits(String powerUnits) {
        this.powerUnits = powerUnits;
    }

    /**
     * Built once when the class loads; the static block below then gives it the XML type name.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(PowerSupply.class);
    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "PowerSupply"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

package com.cisco.dcbu.sm.server.web.dashboard;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A single per-day capacity data item: value, available and total ports.
 */

class CapacityDataItemDO {

    private static final long serialVersionUID = 1L;
    /**
     * NaN marks an item with no value yet; mergeData treats NaN as missing.
     */
    private float value = Float.NaN;
    private String day = null;
    protected long time = 0;
    /**
     * Counts setValue calls; getAvgValue divides value by this count.
     */
    protected int numOfEntity = 0;
    private float avgValue = Float.NaN;
    private int availPorts = 0;
    private int totalPorts = 0;

    protected static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Returns the time for this CapacityDataItemDO
     * 
     * @return long time in milliseconds parsed from day
     */
    public long getTime() {
        return this.time;
    }

    /**
     * Returns the value for this CapacityDataItemDO
     * 
     * @return float value
     */
    public float getValue() {
        return this.value;
    }

    /**
     * Sets the value for this CapacityDataItemDO
     * 
     * @param value
     *            value
     */
    public void setValue(float value) {
        this.value = value;
        // Every call is counted, even one that repeats the current value. For example,
        // setValue(10) followed by a merge that calls setValue(30) leaves numOfEntity at 2, so
        // getAvgValue gives 15.
        numOfEntity++;
    }

    /**
     * Returns the availPorts for this CapacityDataItemDO
     * 
     * @return int value
     */
    public int getAvailPorts() {
        return this.availPorts;
    }

    /**
     * Sets the Available Ports for this CapacityDataItemDO
     * 
     * @param availPorts
     *            value
     */
    public void setAvailPorts(int availPorts) {
        this.availPorts = availPorts;
    }

    /**
     * Returns the TotalPorts for this CapacityDataItemDO
     * 
     * @return int value
     */
    public int getTotalPorts() {
        return this.totalPorts;
    }

    /**
     * Sets the Total Ports for this CapacityDataItemDO
     * 
     * @param totalPorts
     *            value
     */
    public void setTotalPorts(int totalPorts) {
        this.totalPorts = totalPorts;
    }

    /**
     * Returns the day for this CapacityDataItemDO
     * 
     * @return String day
     */
    public String getDay() {
        return day;
    }

    /**
     * Sets the day for this CapacityDataItemDO
     * 
     * @param day
     *            day
     */
    public void setDay(String day) {
        this.day = day;
        try {
            // Parsed with the shared pattern in the JVM default time zone. Any failure is only
            // printed: day is kept, but time keeps its previous value, which is 0 for a new item.
            Date dd;
            synchronized (dateFormat) {
                dd = dateFormat.parse(day);
            }
            time = dd.getTime();
        }
        catch (Exception e) {
            System.err.println("Error to parse day: " + day);
        }
    }

    /**
     * @return float return avgValue for the data, value/numOfEntity
     */
    public float getAvgValue() {
        // With no setValue calls, the raw value is returned, which is NaN by default. Each call
        // also stores the computed average in avgValue.
        if (numOfEntity != 0) {
            avgValue = value / numOfEntity;
            return avgValue;
        }
        else {
            return value;
        }
    }

    /**
     * Print this DO
     */
    @Override
    public String toString() {
        // Build a representation of the object
        StringBuilder sb = new StringBuilder();

        sb.append("CApacityItemDO: day=" + day + "; time=" + time);
        sb.append("; value=" + getValue() + "; avgValue=" + getAvgValue() + "; availPorts=" + getAvailPorts() + "\n");
        return sb.toString();
    } // end toString()

} // end class CapacityDataItemDO

/*
 * One time-stamped sample holding a float value with available and total port counts. CapacityDO
 * stores arrays of these and prints them through this toString.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CapacityItem")
@XmlAccessorType(XmlAccessType.FIELD)
public class CapacityItemDO implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected float value = 0;
    protected long time  = 0;
    /**
     * The port counts start at -1 rather than 0, so an item made by the no-arg constructor can be
     * told apart from one that reports zero ports.
     */
    protected int availPorts = -1;
    protected int totalPorts = -1;

    public CapacityItemDO()
    {
    }

    /**
     * The arguments come as value, availPorts, totalPorts, time, which differs from the field
     * order; nothing checks that availPorts stays within totalPorts.
     */
    public CapacityItemDO(float value, int availPorts, int totalPorts, long time)
    {
    	this.value = value;
    	this.availPorts = availPorts;
    	this.totalPorts = totalPorts;
        this.time = time;
    }

    public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public int getAvailPorts() {
		return availPorts;
	}

	public void setAvailPorts(int availPorts) {
		this.availPorts = availPorts;
	}

	public int getTotalPorts() {
		return totalPorts;
	}

	public void setTotalPorts(int totalPorts) {
		this.totalPorts = totalPorts;
	}

	/**
	 * The trailing newline lets a container print one item per line.
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("CApacityItemDO: time=" + time);
		sb.append("; value=" + value + "; availPorts=" + availPorts + "; totalPorts=" + totalPorts + "\n");
		return sb.toString();
	}
}

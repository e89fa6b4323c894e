/*
 * Carries traffic series for a topology element as eight arrays of TopoTrafficItemDO, paired by
 * the suffixes Rx and Tx across a plain average and last-week, last-month and last-year averages.
 * The fields are public and JAXB binds them directly through XmlAccessType.FIELD, so the getters
 * and setters are just another route to the same arrays.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="TopoTraffic")
@XmlAccessorType(XmlAccessType.FIELD)
public class TopoTrafficDO implements Serializable {
    /**
     * Package-private here, which still works for Java serialization, since the runtime reads this
     * field whatever its access.
     */
    static final long serialVersionUID = 1L;
    public TopoTrafficItemDO[] avgRx;
    public TopoTrafficItemDO[] avgTx;
	public TopoTrafficItemDO[] lastWeekAvgRx;
	public TopoTrafficItemDO[] lastWeekAvgTx;
	public TopoTrafficItemDO[] lastMonthAvgRx;
	public TopoTrafficItemDO[] lastMonthAvgTx;
	public TopoTrafficItemDO[] lastYearAvgRx;
	public TopoTrafficItemDO[] lastYearAvgTx;
    /**
     * Getters return the stored array itself and setters keep the caller's reference, so later
     * edits to an array show through both ways; arrays that are never set stay null.
     */
    public TopoTrafficItemDO[] getAvgRx() {
        return avgRx;
    }
    public void setAvgRx(TopoTrafficItemDO[] avgRx) {
        this.avgRx = avgRx;
    }
    public TopoTrafficItemDO[] getAvgTx() {
        return avgTx;
    }
    public void setAvgTx(TopoTrafficItemDO[] avgTx) {
        this.avgTx = avgTx;
    }
	public TopoTrafficItemDO[] getLastWeekAvgRx() {
		return lastWeekAvgRx;
	}
	public void setLastWeekAvgRx(TopoTrafficItemDO[] lastWeekAvgRx) {
		this.lastWeekAvgRx = lastWeekAvgRx;
	}
	public TopoTrafficItemDO[] getLastWeekAvgTx() {
		return lastWeekAvgTx;
	}
	public void setLastWeekAvgTx(TopoTrafficItemDO[] lastWeekAvgTx) {
		this.lastWeekAvgTx = lastWeekAvgTx;
	}
	public TopoTrafficItemDO[] getLastMonthAvgRx() {
		return lastMonthAvgRx;
	}
	public void setLastMonthAvgRx(TopoTrafficItemDO[] lastMonthAvgRx) {
		this.lastMonthAvgRx = lastMonthAvgRx;
	}
	public TopoTrafficItemDO[] getLastMonthAvgTx() {
		return lastMonthAvgTx;
	}
	public void setLastMonthAvgTx(TopoTrafficItemDO[] lastMonthAvgTx) {
		this.lastMonthAvgTx = lastMonthAvgTx;
	}
	public TopoTrafficItemDO[] getLastYearAvgRx() {
		return lastYearAvgRx;
	}
	public void setLastYearAvgRx(TopoTrafficItemDO[] lastYearAvgRx) {
		this.lastYearAvgRx = lastYearAvgRx;
	}
	public TopoTrafficItemDO[] getLastYearAvgTx() {
		return lastYearAvgTx;
	}
	public void setLastYearAvgTx(TopoTrafficItemDO[] lastYearAvgTx) {
		this.lastYearAvgTx = lastYearAvgTx;
	}
}

/*
 * Carries one record of traffic statistics keyed by a source id and a destination id, for exchange
 * as XML and through Java serialization. Numeric rx/tx averages and maxima for the last day, week,
 * month and year sit beside display strings that callers build. The setters for the average,
 * maximum, rxTx and speed strings append Constant.UNIT unless the text already ends in
 * Constant.UNIT or Constant.UNIT_b or equals UNKNOWN. clipStatUnit later strips a trailing
 * Constant.UNIT from the four average and maximum strings, so those four must be set before it is
 * called. The utilization string getters report negative percentages as UNKNOWN.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.pm.Constant;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes every non-static, non-transient field directly,
 * protected ones included. A record unmarshalled from XML therefore gets its strings exactly as
 * sent, without the unit suffix the setters would add. Adding or renaming a field changes the
 * StatisticsData XML type.
 */
@XmlType(name = "StatisticsData"
)
@XmlAccessorType(XmlAccessType.FIELD
)
public class StatisticsDataDO implements Serializable {
    /**
     * This field is package-private rather than private, so getSerialVersionUID and other classes
     * in this package can read it. Changing its value makes previously serialized records fail to
     * deserialize with an InvalidClassException.
     */
    static final long serialVersionUID = 1L;
    /**
     * This sentinel text is shared by two groups of methods. The unit-appending setters store a
     * value equal to it, in any letter case such as "N/A", without adding a unit. The utilization
     * string getters return it for negative percentages.
     */
    public static final String UNKNOWN = "n/a";

    /**
     * The public constructor sets this together with destId, and the two together identify the
     * entity pair the statistics belong to.
     */
    protected long srcId;

    protected long destId;

    protected int index;

    protected long fid;

    protected long ifIndex;

    protected int ifType;

    protected double rxTx;

    protected double lastDayAvgRx;

    protected double lastDayAvgTx;

    protected double lastDayMaxRx;

    protected double lastDayMaxTx;

    protected double lastWeekAvgRx;

    protected double lastWeekAvgTx;

    protected double lastWeekMaxRx;

    protected double lastWeekMaxTx;

    protected double lastMonthAvgRx;

    protected double lastMonthAvgTx;

    protected double lastMonthMaxRx;

    protected double lastMonthMaxTx;

    protected double lastYearAvgRx;

    protected double lastYearAvgTx;

    protected double lastYearMaxRx;

    protected double lastYearMaxTx;

    //usually an ifName
    protected String title;

    protected String fabric;

    protected double speed;

    protected double error;

    protected double discard;

    /**
     * Nothing in this class derives lastUpdateTimeStr from this value; each is set on its own, so
     * the two can disagree if only one is updated.
     */
    protected long lastUpdate;

    //percent that exceed high/medium/low threshold. Ex, rx says threshold is 80% and recently rx exceed it 62%
    //(of time). so exceedPct=62. 
    protected double exceedPct;

    /**
     * setAvgRxStr writes this with the unit suffix, and clipStatUnit can shorten it again; it is
     * null until set.
     */
    protected String avgRxStr;

    protected String avgTxStr;

    protected String maxRxStr;

    protected String maxTxStr;

    protected String errorStr;

    protected String discardStr;

    protected String rxTxStr;

    protected String speedStr;

    /**
     * Unlike the rate strings, utilStr, errorStr and discardStr are stored exactly as given, with
     * no unit appended.
     */
    protected String utilStr;

    protected String lastUpdateTimeStr;

    //VirtualMachine and PhysicalMachine
    protected String entityName;

    protected String rrdFile;

    //PMConstants
    protected int pmtype;

    //child counter, if any
    protected int chdCnt;

    //db id, if any
    protected long dbId;

    protected long switchDbId;

    protected long enclDbId;

    //which interval data this record can support
    protected String interval;

    protected String vsanStr;

    //consolidated string for Endpoint page (used by the Tree navigation)
    //should be consolidated from the vsanStr and the interval
    protected String vsanStrForEP;

    /**
     * This flag defaults to false, as does isLan. Because fields are bound directly, their XML
     * elements are named isEnclosure and isLan, while the bean setters drop the prefix as
     * setEnclosure and setLan.
     */
    protected boolean isEnclosure = false;

    // The switch interface name
    protected String swIfName;

    protected boolean isLan = false;

    //containing the port description
    protected String desc;

    //percentage of rx bandwidth utilization during the recent interval (normally 5 minutes)
    protected int rxUtil;

    //percentage of tx bandwidth utilization during the recent interval (normally 5 minutes)
    protected int txUtil;

    //percentage of peak rx bandwidth utilization over 1 day
    protected int pRxUtil;

    //percentage of peak tx bandwidth utilization over 1 day
    protected int pTxUtil;

    // highThreshold means that threshold that indicate the interface needs attention
    // when the rxUtil or txUtil greater than or equal to the threshold
    protected int highThreshold;

    // name and rrd file of the binding entity
    protected String bindEntityName;

    protected String bindRrdFile;

    public String getBindEntityName() {
        return bindEntityName;
    }

    public void setBindEntityName(String bindEntityName) {
        this.bindEntityName = bindEntityName;
    }

    public String getBindRrdFile() {
        return bindRrdFile;
    }

    public void setBindRrdFile(String bindRrdFile) {
        this.bindRrdFile = bindRrdFile;
    }

    public String getSwIfName() {
        return swIfName;
    }

    public void setSwIfName(String swIfName) {
        this.swIfName = swIfName;
    }

    public String getRrdFile() {
        return rrdFile;
    }

    public void setRrdFile(String rrdFile) {
        this.rrdFile = rrdFile;
    }

    public int getPmtype() {
        return pmtype;
    }

    public void setPmtype(int pmtype) {
        this.pmtype = pmtype;
    }

    public double getDiscard() {
        return discard;
    }

    public void setDiscard(double discard) {
        this.discard = discard;
    }

    public double getError() {
        return error;
    }

    public void setError(double error) {
        this.error = error;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * JAXB needs a no-argument constructor to create instances when unmarshalling. Outside the
     * package and subclasses, instances come from the two-argument constructor.
     */
    protected StatisticsDataDO() {
    }

    /**
     * Only the two ids are set here; every other number starts at 0, every string at null and both
     * flags at false. As a result, the utilization string getters return "0" rather than UNKNOWN
     * until a value is set. clipStatUnit throws NullPointerException until all four average and
     * maximum strings are set.
     */
    public StatisticsDataDO(long sId, long dId) {
        srcId = sId;
        destId = dId;
    }

    //meaning switch id if srcId is interface id, or host id if srcId is vm/hba id
    public long getDestId() {
        return destId;
    }

    public void setDestId(long destId) {
        this.destId = destId;
    }

    public double getLastMonthAvgRx() {
        return lastMonthAvgRx;
    }

    public void setLastMonthAvgRx(final double lastMonthAvgRx) {
        this.lastMonthAvgRx = lastMonthAvgRx;
    }

    public double getLastMonthAvgTx() {
        return lastMonthAvgTx;
    }

    public void setLastMonthAvgTx(final double lastMonthAvgTx) {
        this.lastMonthAvgTx = lastMonthAvgTx;
    }

    public double getLastMonthMaxRx() {
        return lastMonthMaxRx;
    }

    public void setLastMonthMaxRx(final double lastMonthMaxRx) {
        this.lastMonthMaxRx = lastMonthMaxRx;
    }

    public double getLastMonthMaxTx() {
        return lastMonthMaxTx;
    }

    public void setLastMonthMaxTx(final double lastMonthMaxTx) {
        this.lastMonthMaxTx = lastMonthMaxTx;
    }

    public double getLastWeekAvgRx() {
        return lastWeekAvgRx;
    }

    public void setLastWeekAvgRx(double lastWeekAvgRx) {
        this.lastWeekAvgRx = lastWeekAvgRx;
    }

    public double getLastWeekAvgTx() {
        return lastWeekAvgTx;
    }

    public void setLastWeekAvgTx(double lastWeekAvgTx) {
        this.lastWeekAvgTx = lastWeekAvgTx;
    }

    public double getLastWeekMaxRx() {
        return lastWeekMaxRx;
    }

    public void setLastWeekMaxRx(double lastWeekMaxRx) {
        this.lastWeekMaxRx = lastWeekMaxRx;
    }

    public double getLastWeekMaxTx() {
        return lastWeekMaxTx;
    }

    public void setLastWeekMaxTx(double lastWeekMaxTx) {
        this.lastWeekMaxTx = lastWeekMaxTx;
    }

    public double getLastYearAvgRx() {
        return lastYearAvgRx;
    }

    public void setLastYearAvgRx(final double lastYearAvgRx) {
        this.lastYearAvgRx = lastYearAvgRx;
    }

    public double getLastYearAvgTx() {
        return lastYearAvgTx;
    }

    public void setLastYearAvgTx(final double lastYearAvgTx) {
        this.lastYearAvgTx = lastYearAvgTx;
    }

    public double getLastYearMaxRx() {
        return lastYearMaxRx;
    }

    public void setLastYearMaxRx(final double lastYearMaxRx) {
        this.lastYearMaxRx = lastYearMaxRx;
    }

    public double getLastYearMaxTx() {
        return lastYearMaxTx;
    }

    public void setLastYearMaxTx(final double lastYearMaxTx) {
        this.lastYearMaxTx = lastYearMaxTx;
    }

    public long getSrcId() {
        return srcId;
    }

    public void setSrcId(long srcId) {
        this.srcId = srcId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int idx) {
        index = idx;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This static accessor for the package-private serialVersionUID returns the class constant,
     * not a per-instance value.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public double getLastDayAvgRx() {
        return lastDayAvgRx;
    }

    public void setLastDayAvgRx(double lastDayAvgRx) {
        this.lastDayAvgRx = lastDayAvgRx;
    }

    public double getLastDayAvgTx() {
        return lastDayAvgTx;
    }

    public void setLastDayAvgTx(double lastDayAvgTx) {
        this.lastDayAvgTx = lastDayAvgTx;
    }

    public double getLastDayMaxRx() {
        return lastDayMaxRx;
    }

    public void setLastDayMaxRx(double lastDayMaxRx) {
        this.lastDayMaxRx = lastDayMaxRx;
    }

    public double getLastDayMaxTx() {
        return lastDayMaxTx;
    }

    public void setLastDayMaxTx(double lastDayMaxTx) {
        this.lastDayMaxTx = lastDayMaxTx;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public String getFabric() {
        return fabric;
    }

    public void setFabric(String fabric) {
        this.fabric = fabric;
    }

    public double getRxTx() {
        return rxTx;
    }

    public void setRxTx(double rxTx) {
        this.rxTx = rxTx;
    }

    public String getAvgRxStr() {
        return avgRxStr;
    }

    /**
     * The argument must be non-null and non-empty: null throws NullPointerException, and "" throws
     * StringIndexOutOfBoundsException at charAt(-1). For example, "12.5" is stored as "12.5"
     * followed by Constant.UNIT. "n/a", "N/A" or a value already ending in either unit is stored
     * unchanged, so setting the stored value again does not double the suffix.
     */
    public void setAvgRxStr(String avgRxStr) {
        //Append UNIT unless a unit is already present or the value is unknown
        if ((avgRxStr.charAt(avgRxStr.length() - 1) != Constant.UNIT) && (avgRxStr.charAt(avgRxStr.length() - 1) != Constant.UNIT_b) && (!avgRxStr.equalsIgnoreCase(UNKNOWN))) {
            avgRxStr = avgRxStr + Constant.UNIT;
        }
        this.avgRxStr = avgRxStr;
    }

    public String getAvgTxStr() {
        return avgTxStr;
    }

    /**
     * This follows the same rule as setAvgRxStr. The last-character tests run before the UNKNOWN
     * comparison, so the argument has to be non-empty even when it is meant to be UNKNOWN.
     */
    public void setAvgTxStr(String avgTxStr) {
        if ((avgTxStr.charAt(avgTxStr.length() - 1) != Constant.UNIT) && (avgTxStr.charAt(avgTxStr.length() - 1) != Constant.UNIT_b) && (!avgTxStr.equalsIgnoreCase(UNKNOWN))) {
            avgTxStr = avgTxStr + Constant.UNIT;
        }
        this.avgTxStr = avgTxStr;
    }

    public String getDiscardStr() {
        return discardStr;
    }

    public void setDiscardStr(String discardStr) {
        this.discardStr = discardStr;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    public String getMaxRxStr() {
        return maxRxStr;
    }

    /**
     * This applies the same rule as setAvgRxStr to the maximum received string, which clipStatUnit
     * can later shorten.
     */
    public void setMaxRxStr(String maxRxStr) {
        if ((maxRxStr.charAt(maxRxStr.length() - 1) != Constant.UNIT) && (maxRxStr.charAt(maxRxStr.length() - 1) != Constant.UNIT_b) && (!maxRxStr.equalsIgnoreCase(UNKNOWN))) {
            maxRxStr = maxRxStr + Constant.UNIT;
        }
        this.maxRxStr = maxRxStr;
    }

    public String getMaxTxStr() {
        return maxTxStr;
    }

    /**
     * This applies the same rule to the maximum transmitted string, which clipStatUnit can later
     * shorten.
     */
    public void setMaxTxStr(String maxTxStr) {
        if ((maxTxStr.charAt(maxTxStr.length() - 1) != Constant.UNIT) && (maxTxStr.charAt(maxTxStr.length() - 1) != Constant.UNIT_b) && (!maxTxStr.equalsIgnoreCase(UNKNOWN))) {
            maxTxStr = maxTxStr + Constant.UNIT;
        }
        this.maxTxStr = maxTxStr;
    }

    public String getRxTxStr() {
        return rxTxStr;
    }

    /**
     * The rule is the same as the other rate setters, but clipStatUnit never touches rxTxStr, so
     * its appended unit stays in place.
     */
    public void setRxTxStr(String rxTxStr) {
        //Append UNIT unless a unit is already present or the value is unknown
        if ((rxTxStr.charAt(rxTxStr.length() - 1) != Constant.UNIT) && (rxTxStr.charAt(rxTxStr.length() - 1) != Constant.UNIT_b) && (!rxTxStr.equalsIgnoreCase(UNKNOWN))) {
            rxTxStr = rxTxStr + Constant.UNIT;
        }
        this.rxTxStr = rxTxStr;
    }

    public String getSpeedStr() {
        return speedStr;
    }

    /**
     * This setter compares with UNKNOWN first, yet an empty string still fails: it does not equal
     * UNKNOWN, so charAt(-1) runs and throws StringIndexOutOfBoundsException. Like rxTxStr,
     * speedStr keeps its unit after clipStatUnit.
     */
    public void setSpeedStr(String speedStr) {
        //Set Default speed unit
        if (!speedStr.equalsIgnoreCase(UNKNOWN) && (speedStr.charAt(speedStr.length() - 1) != Constant.UNIT) && (speedStr.charAt(speedStr.length() - 1) != Constant.UNIT_b)) {
            speedStr = speedStr + Constant.UNIT;
        }
        this.speedStr = speedStr;
    }

    /**
     * For each of the four average and maximum strings, only a final character equal to
     * Constant.UNIT is removed, and at most one per string. The fields are assigned directly
     * rather than through the setters, which would append the unit again. All four must already be
     * set and non-empty. Otherwise the call throws part way, in the order avgRx, avgTx, maxRx,
     * maxTx, after the earlier strings have already been clipped. Example: avgRxStr "12.5"
     * followed by Constant.UNIT becomes "12.5".
     */
    public void clipStatUnit() {
        if (avgRxStr.charAt(avgRxStr.length() - 1) == Constant.UNIT) {
            avgRxStr = avgRxStr.substring(0, avgRxStr.length() - 1);
        }

        if (avgTxStr.charAt(avgTxStr.length() - 1) == Constant.UNIT) {
            avgTxStr = avgTxStr.substring(0, avgTxStr.length() - 1);
        }

        if (maxRxStr.charAt(maxRxStr.length() - 1) == Constant.UNIT) {
            maxRxStr = maxRxStr.substring(0, maxRxStr.length() - 1);
        }

        if (maxTxStr.charAt(maxTxStr.length() - 1) == Constant.UNIT) {
            maxTxStr = maxTxStr.substring(0, maxTxStr.length() - 1);
        }
    }

    public String getUtilStr() {
        return utilStr;
    }

    public void setUtilStr(String utilStr) {
        this.utilStr = utilStr;
    }

    public String getLastUpdateTimeStr() {
        return lastUpdateTimeStr;
    }

    public void setLastUpdateTimeStr(String lastUpdateTimeStr) {
        this.lastUpdateTimeStr = lastUpdateTimeStr;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public long getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(long ifIndex) {
        this.ifIndex = ifIndex;
    }

    public int getIfType() {
        return ifType;
    }

    public void setIfType(int ifType) {
        this.ifType = ifType;
    }

    public int getChdCnt() {
        return chdCnt;
    }

    public void setChdCnt(int cnt) {
        this.chdCnt = cnt;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public long getSwitchDbId() {
        return switchDbId;
    }

    public void setSwitchDbId(long switchdbId) {
        this.switchDbId = switchdbId;
    }

    public long getEnclDbId() {
        return enclDbId;
    }

    public void setEnclDbId(long enclDbId) {
        this.enclDbId = enclDbId;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getVsanStr() {
        return vsanStr;
    }

    public void setVsanStr(String vsanStr) {
        this.vsanStr = vsanStr;
    }

    public String getVsanStrForEP() {
        return vsanStrForEP;
    }

    public void setVsanStrForEP(String vsanStrForEP) {
        this.vsanStrForEP = vsanStrForEP;
    }

    public boolean isEnclosure() {
        return isEnclosure;
    }

    public void setEnclosure(boolean isEnclosure) {
        this.isEnclosure = isEnclosure;
    }

    public boolean isLan() {
        return isLan;
    }

    public void setLan(boolean isLan) {
        this.isLan = isLan;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getExceedPct() {
        return exceedPct;
    }

    public void setExceedPct(double exceedPct) {
        this.exceedPct = exceedPct;
    }

    public int getRxUtil() {
        return rxUtil;
    }

    /**
     * A negative rxUtil maps to UNKNOWN, and anything from 0 up maps to its decimal text. For
     * example, -1 gives "n/a" and 37 gives "37". The value is not capped, so 120 gives "120".
     */
    public String getRxUtilStr() {
        if (rxUtil >= 0) {
            return Integer.toString(rxUtil);
        } else {
            return UNKNOWN;
        }
    }

    public void setRxUtil(int rxUtil) {
        this.rxUtil = rxUtil;
    }

    public int getTxUtil() {
        return txUtil;
    }

    /**
     * This uses the same mapping as getRxUtilStr, applied to the transmit percentage: negative
     * gives UNKNOWN, otherwise decimal text.
     */
    public String getTxUtilStr() {
        if (txUtil >= 0) {
            return Integer.toString(txUtil);
        } else {
            return UNKNOWN;
        }
    }

    public void setTxUtil(int txUtil) {
        this.txUtil = txUtil;
    }

    public int getpRxUtil() {
        return pRxUtil;
    }

    /**
     * This uses the same mapping as getRxUtilStr, applied to the daily peak receive percentage.
     */
    public String getpRxUtilStr() {
        if (pRxUtil >= 0) {
            return Integer.toString(pRxUtil);
        } else {
            return UNKNOWN;
        }
    }

    public void setpRxUtil(int pRxUtil) {
        this.pRxUtil = pRxUtil;
    }

    public int getpTxUtil() {
        return pTxUtil;
    }

    /**
     * This uses the same mapping as getRxUtilStr, applied to pTxUtil.
     */
    public String getpTxUtilStr() {
        if (pTxUtil >= 0) {
            return Integer.toString(pTxUtil);
        } else {
            return UNKNOWN;
        }
    }

    public void setpTxUtil(int pTxUtil) {
        this.pTxUtil = pTxUtil;
    }

    public int getHighThreshold() {
        return highThreshold;
    }

    /**
     * The value is stored as given; no comparison with rxUtil or txUtil happens in this class.
     */
    public void setHighThreshold(int highThreshold) {
        this.highThreshold = highThreshold;
    }
}

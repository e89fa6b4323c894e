/*
 * Flat record of one monitored entity's traffic figures: id-named keys, sixteen average and
 * maximum Rx/Tx rates over a day, week, month and year, error and discard values, utilization
 * ints, preformatted text forms of several numbers, and database and file references. Nothing is
 * computed or checked: every field holds what the full constructor or its setter last wrote, or
 * the Java default (0, 0.0, false or null). Fields may be filled in any order, and equals is
 * inherited from Object, so two instances holding the same values are not equal.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "StatisticsData" of the FM web services (the server side is
 * StatisticsDataDO); Axis reads and writes it through its properties.
 */
public class StatisticsData implements java.io.Serializable {
    /**
     * Mixed long and int keys: srcId, destId, fid and ifIndex are long while index and ifType are
     * int, so code copying one kind into the other must cast, and a long above Integer.MAX_VALUE
     * loses its high bits when narrowed.
     */
    private long srcId;
    private long destId;
    private int index;
    private long fid;
    private long ifIndex;
    private int ifType;
    /**
     * A single double with no Rx/Tx split, unlike the windowed rates below; its text form rxTxStr
     * is stored separately and is not kept in step with it.
     */
    private double rxTx;
    /**
     * The next sixteen fields form a grid of four windows (day, week, month, year) by average and
     * maximum by Rx and Tx; they are independent doubles, so nothing here ensures a maximum is at
     * or above its average, and 0.0 cannot be told apart from never set.
     */
    private double lastDayAvgRx;
    private double lastDayAvgTx;
    private double lastDayMaxRx;
    private double lastDayMaxTx;
    private double lastWeekAvgRx;
    private double lastWeekAvgTx;
    private double lastWeekMaxRx;
    private double lastWeekMaxTx;
    private double lastMonthAvgRx;
    private double lastMonthAvgTx;
    private double lastMonthMaxRx;
    private double lastMonthMaxTx;
    private double lastYearAvgRx;
    private double lastYearAvgTx;
    private double lastYearMaxRx;
    private double lastYearMaxTx;
    /**
     * title, fabric and every other String field start as null and are returned as null until set,
     * so readers must handle null.
     */
    private String title;
    private String fabric;
    /**
     * speed, error and discard are doubles whose text forms are speedStr, errorStr and discardStr;
     * each pair is set separately and the two can disagree.
     */
    private double speed;
    private double error;
    private double discard;
    /**
     * A long, while the matching lastUpdateTimeStr is a separate String; setting one does not
     * update the other.
     */
    private long lastUpdate;
    /**
     * Stored as given, with no range check.
     */
    private double exceedPct;
    /**
     * The ten String fields from here through lastUpdateTimeStr carry display text; avgRxStr,
     * avgTxStr, maxRxStr and maxTxStr have no window in their names, so which of the sixteen rates
     * they show is up to whoever fills them.
     */
    private String avgRxStr;
    private String avgTxStr;
    private String maxRxStr;
    private String maxTxStr;
    private String errorStr;
    private String discardStr;
    private String rxTxStr;
    private String speedStr;
    private String utilStr;
    private String lastUpdateTimeStr;
    /**
     * entityName and rrdFile, like bindEntityName and bindRrdFile further down, are plain Strings
     * with no link kept between them; any of them may be null.
     */
    private String entityName;
    private String rrdFile;
    /**
     * pmtype and chdCnt are ints stored as given; no set of allowed values is checked.
     */
    private int pmtype;
    private int chdCnt;
    /**
     * Three long database ids; 0 is the default, so an unset id reads as 0 rather than null.
     */
    private long dbId;
    private long switchDbId;
    private long enclDbId;
    /**
     * Unlike the numeric fields, interval is a String, so its format is whatever the writer used.
     */
    private String interval;
    /**
     * vsanStr and vsanStrForEP are separate Strings, set independently; they may differ or be
     * null.
     */
    private String vsanStr;
    private String vsanStrForEP;
    /**
     * The field is named isEnclosure, so its accessors are isIsEnclosure and setIsEnclosure, which
     * by JavaBeans naming expose a property called isEnclosure; isLan works the same way.
     */
    private boolean isEnclosure;
    private String swIfName;
    private boolean isLan;
    private String desc;
    /**
     * The four *Util fields are ints, unlike the double rates, so a caller holding a fractional
     * value must convert it before setting; no range is enforced.
     */
    private int rxUtil;
    private int txUtil;
    private int pRxUtil;
    private int pTxUtil;
    /**
     * An int stored as given; nothing compares it with the *Util values.
     */
    private int highThreshold;
    /**
     * bindEntityName and bindRrdFile are also the last two constructor parameters; a new field
     * needs a new constructor parameter, an assignment and a getter/setter pair to match the rest
     * of the bean.
     */
    private String bindEntityName;
    private String bindRrdFile;

    /**
     * Leaves every field at its Java default; the bean can then be filled through setters in any
     * order.
     */
    public StatisticsData() {
    }

    /**
     * Takes all 61 values in field declaration order; long runs of same-typed parameters, such as
     * the sixteen windowed doubles or the ten display Strings, mean a swapped pair compiles
     * without error, so check positions against the field list when calling it.
     */
    public StatisticsData(long srcId, long destId, int index, long fid, long ifIndex, int ifType, double rxTx, double lastDayAvgRx, double lastDayAvgTx, double lastDayMaxRx, double lastDayMaxTx, double lastWeekAvgRx, double lastWeekAvgTx, double lastWeekMaxRx, double lastWeekMaxTx, double lastMonthAvgRx, double lastMonthAvgTx, double lastMonthMaxRx, double lastMonthMaxTx, double lastYearAvgRx, double lastYearAvgTx, double lastYearMaxRx, double lastYearMaxTx, String title, String fabric, double speed, double error, double discard, long lastUpdate, double exceedPct, String avgRxStr, String avgTxStr, String maxRxStr, String maxTxStr, String errorStr, String discardStr, String rxTxStr, String speedStr, String utilStr, String lastUpdateTimeStr, String entityName, String rrdFile, int pmtype, int chdCnt, long dbId, long switchDbId, long enclDbId, String interval, String vsanStr, String vsanStrForEP, boolean isEnclosure, String swIfName, boolean isLan, String desc, int rxUtil, int txUtil, int pRxUtil, int pTxUtil, int highThreshold, String bindEntityName, String bindRrdFile) {
        this.srcId = srcId;
        this.destId = destId;
        this.index = index;
        this.fid = fid;
        this.ifIndex = ifIndex;
        this.ifType = ifType;
        this.rxTx = rxTx;
        this.lastDayAvgRx = lastDayAvgRx;
        this.lastDayAvgTx = lastDayAvgTx;
        this.lastDayMaxRx = lastDayMaxRx;
        this.lastDayMaxTx = lastDayMaxTx;
        this.lastWeekAvgRx = lastWeekAvgRx;
        this.lastWeekAvgTx = lastWeekAvgTx;
        this.lastWeekMaxRx = lastWeekMaxRx;
        this.lastWeekMaxTx = lastWeekMaxTx;
        this.lastMonthAvgRx = lastMonthAvgRx;
        this.lastMonthAvgTx = lastMonthAvgTx;
        this.lastMonthMaxRx = lastMonthMaxRx;
        this.lastMonthMaxTx = lastMonthMaxTx;
        this.lastYearAvgRx = lastYearAvgRx;
        this.lastYearAvgTx = lastYearAvgTx;
        this.lastYearMaxRx = lastYearMaxRx;
        this.lastYearMaxTx = lastYearMaxTx;
        this.title = title;
        this.fabric = fabric;
        this.speed = speed;
        this.error = error;
        this.discard = discard;
        this.lastUpdate = lastUpdate;
        this.exceedPct = exceedPct;
        this.avgRxStr = avgRxStr;
        this.avgTxStr = avgTxStr;
        this.maxRxStr = maxRxStr;
        this.maxTxStr = maxTxStr;
        this.errorStr = errorStr;
        this.discardStr = discardStr;
        this.rxTxStr = rxTxStr;
        this.speedStr = speedStr;
        this.utilStr = utilStr;
        this.lastUpdateTimeStr = lastUpdateTimeStr;
        this.entityName = entityName;
        this.rrdFile = rrdFile;
        this.pmtype = pmtype;
        this.chdCnt = chdCnt;
        this.dbId = dbId;
        this.switchDbId = switchDbId;
        this.enclDbId = enclDbId;
        this.interval = interval;
        this.vsanStr = vsanStr;
        this.vsanStrForEP = vsanStrForEP;
        this.isEnclosure = isEnclosure;
        this.swIfName = swIfName;
        this.isLan = isLan;
        this.desc = desc;
        this.rxUtil = rxUtil;
        this.txUtil = txUtil;
        this.pRxUtil = pRxUtil;
        this.pTxUtil = pTxUtil;
        this.highThreshold = highThreshold;
        this.bindEntityName = bindEntityName;
        this.bindRrdFile = bindRrdFile;
    }

    public long getSrcId() {
        return srcId;
    }

    public void setSrcId(long srcId) {
        this.srcId = srcId;
    }

    public long getDestId() {
        return destId;
    }

    public void setDestId(long destId) {
        this.destId = destId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public double getRxTx() {
        return rxTx;
    }

    public void setRxTx(double rxTx) {
        this.rxTx = rxTx;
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

    public double getLastMonthAvgRx() {
        return lastMonthAvgRx;
    }

    public void setLastMonthAvgRx(double lastMonthAvgRx) {
        this.lastMonthAvgRx = lastMonthAvgRx;
    }

    public double getLastMonthAvgTx() {
        return lastMonthAvgTx;
    }

    public void setLastMonthAvgTx(double lastMonthAvgTx) {
        this.lastMonthAvgTx = lastMonthAvgTx;
    }

    public double getLastMonthMaxRx() {
        return lastMonthMaxRx;
    }

    public void setLastMonthMaxRx(double lastMonthMaxRx) {
        this.lastMonthMaxRx = lastMonthMaxRx;
    }

    public double getLastMonthMaxTx() {
        return lastMonthMaxTx;
    }

    public void setLastMonthMaxTx(double lastMonthMaxTx) {
        this.lastMonthMaxTx = lastMonthMaxTx;
    }

    public double getLastYearAvgRx() {
        return lastYearAvgRx;
    }

    public void setLastYearAvgRx(double lastYearAvgRx) {
        this.lastYearAvgRx = lastYearAvgRx;
    }

    public double getLastYearAvgTx() {
        return lastYearAvgTx;
    }

    public void setLastYearAvgTx(double lastYearAvgTx) {
        this.lastYearAvgTx = lastYearAvgTx;
    }

    public double getLastYearMaxRx() {
        return lastYearMaxRx;
    }

    public void setLastYearMaxRx(double lastYearMaxRx) {
        this.lastYearMaxRx = lastYearMaxRx;
    }

    public double getLastYearMaxTx() {
        return lastYearMaxTx;
    }

    public void setLastYearMaxTx(double lastYearMaxTx) {
        this.lastYearMaxTx = lastYearMaxTx;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFabric() {
        return fabric;
    }

    public void setFabric(String fabric) {
        this.fabric = fabric;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getError() {
        return error;
    }

    public void setError(double error) {
        this.error = error;
    }

    public double getDiscard() {
        return discard;
    }

    public void setDiscard(double discard) {
        this.discard = discard;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Takes a long as given; any unit or epoch is the caller's choice, and lastUpdateTimeStr is
     * not touched.
     */
    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public double getExceedPct() {
        return exceedPct;
    }

    public void setExceedPct(double exceedPct) {
        this.exceedPct = exceedPct;
    }

    public String getAvgRxStr() {
        return avgRxStr;
    }

    public void setAvgRxStr(String avgRxStr) {
        this.avgRxStr = avgRxStr;
    }

    public String getAvgTxStr() {
        return avgTxStr;
    }

    public void setAvgTxStr(String avgTxStr) {
        this.avgTxStr = avgTxStr;
    }

    public String getMaxRxStr() {
        return maxRxStr;
    }

    public void setMaxRxStr(String maxRxStr) {
        this.maxRxStr = maxRxStr;
    }

    public String getMaxTxStr() {
        return maxTxStr;
    }

    public void setMaxTxStr(String maxTxStr) {
        this.maxTxStr = maxTxStr;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    public String getDiscardStr() {
        return discardStr;
    }

    public void setDiscardStr(String discardStr) {
        this.discardStr = discardStr;
    }

    public String getRxTxStr() {
        return rxTxStr;
    }

    public void setRxTxStr(String rxTxStr) {
        this.rxTxStr = rxTxStr;
    }

    public String getSpeedStr() {
        return speedStr;
    }

    public void setSpeedStr(String speedStr) {
        this.speedStr = speedStr;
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

    public int getChdCnt() {
        return chdCnt;
    }

    public void setChdCnt(int chdCnt) {
        this.chdCnt = chdCnt;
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

    public void setSwitchDbId(long switchDbId) {
        this.switchDbId = switchDbId;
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

    /**
     * Returns the isEnclosure field; renaming this method to isEnclosure() would change the
     * JavaBeans property name to enclosure.
     */
    public boolean isIsEnclosure() {
        return isEnclosure;
    }

    public void setIsEnclosure(boolean isEnclosure) {
        this.isEnclosure = isEnclosure;
    }

    public String getSwIfName() {
        return swIfName;
    }

    public void setSwIfName(String swIfName) {
        this.swIfName = swIfName;
    }

    /**
     * Same naming as isIsEnclosure: the property is isLan, not lan.
     */
    public boolean isIsLan() {
        return isLan;
    }

    public void setIsLan(boolean isLan) {
        this.isLan = isLan;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRxUtil() {
        return rxUtil;
    }

    public void setRxUtil(int rxUtil) {
        this.rxUtil = rxUtil;
    }

    public int getTxUtil() {
        return txUtil;
    }

    public void setTxUtil(int txUtil) {
        this.txUtil = txUtil;
    }

    /**
     * By JavaBeans decapitalization a name whose first two letters are capitals keeps its case, so
     * this pair defines the property PRxUtil, not pRxUtil; getPTxUtil below behaves the same.
     */
    public int getPRxUtil() {
        return pRxUtil;
    }

    public void setPRxUtil(int pRxUtil) {
        this.pRxUtil = pRxUtil;
    }

    public int getPTxUtil() {
        return pTxUtil;
    }

    public void setPTxUtil(int pTxUtil) {
        this.pTxUtil = pTxUtil;
    }

    public int getHighThreshold() {
        return highThreshold;
    }

    public void setHighThreshold(int highThreshold) {
        this.highThreshold = highThreshold;
    }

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

    /**
     * Built once at class load and completed by the static block, which sets the local name
     * StatisticsData in the same namespace Stat uses; getTypeDesc returns this one shared
     * instance.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(StatisticsData.class);
    static {
        // Changing the namespace or local part here changes which XML type the TypeDesc names for
        // this class.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "StatisticsData"));
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

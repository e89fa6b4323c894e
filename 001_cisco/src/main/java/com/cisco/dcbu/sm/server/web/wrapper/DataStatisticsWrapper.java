package com.cisco.dcbu.sm.server.web.wrapper;

import com.cisco.dcbu.sm.common.pm.Constant;

/**
 * Holds one row of traffic statistics. Each figure is kept both as a double and as a display
 * string. The natural order is by rxTx, highest first.
 */
public class DataStatisticsWrapper implements Comparable
{

    private int index;
    private String name;
    private String avgRxStr;
    private String avgTxStr;
    private String maxRxStr;
    private String maxTxStr;
    private String errorStr;
    private String discardStr;
    private String rxTxStr;
    private String lastUpdateTimeStr;
    
    /**
     * Protected and null until setLinkName is called.
     */
    protected String linkName = null;      
    
    /**
     * Marker for a missing value. The unit-appending setters compare against it ignoring case, so
     * "N/A" and "n/a" both pass through without a unit.
     */
    public static final String UNKNOWN = "n/a";
    /**
     * Only rxTx drives compareTo; none of the other doubles affect ordering.
     */
    private double rxTx;
    private double avgRx;
    private double avgTx;
    private double maxRx;
    private double maxTx;
    private double error;
    private double discard;
    private double speed;
    private String speedStr;
    private String rrdFile;
    private int pmtype;
    private String connTo;
    private long fid;
    /**
     * Each week, month and year figure pairs a double with a matching Str field. The two are set
     * independently, and nothing here keeps them consistent.
     */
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
    private String lastWeekAvgRxStr;
    private String lastWeekAvgTxStr;
    private String lastWeekMaxRxStr;
    private String lastWeekMaxTxStr;
    private String lastMonthAvgRxStr;
    private String lastMonthAvgTxStr;
    private String lastMonthMaxRxStr;
    private String lastMonthMaxTxStr;
    private String lastYearAvgRxStr;
    private String lastYearAvgTxStr;
    private String lastYearMaxRxStr;
    private String lastYearMaxTxStr;

    /**
     * Leaves every string null and every number 0, so an unpopulated row compares with rxTx 0.
     */
    public DataStatisticsWrapper()
    {
     
    }
    
    public DataStatisticsWrapper(String name)
    {
        this.name = name;
    }
    
    /**
     * Orders by descending rxTx; NaN counts as -1.
     */
    public int compareTo(Object obj)
    {
        if (obj != null)
        {
            // The parameter is a raw Object, so passing anything other than a
            // DataStatisticsWrapper throws ClassCastException here.
            DataStatisticsWrapper other = (DataStatisticsWrapper)obj;
            
            double thisValue = rxTx;
            double otherValue = other.rxTx;
            
            // Without this mapping, Double.compare ranks NaN above every value, so a NaN entry
            // would sort first. As -1 it sorts after every non-negative
            // rate.
            if (Double.isNaN(thisValue)) thisValue = -1.0;
            if (Double.isNaN(otherValue)) otherValue = -1.0;

            // Comparing other against this puts larger rxTx first. For example, this 5.0 and other
            // 9.0 give a positive result, so this sorts after other.
            return Double.compare(otherValue, thisValue);
        }
        else
        {
            return (obj == this)? 0 : 1;
        }    
    }

    /**
     * @return the index
     */
    public int getIndex()
    {
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the avgRxStr
     */
    public String getAvgRxStr()
    {
        return avgRxStr;
    }

    /**
     * @param avgRxStr the avgRxStr to set
     */
    public void setAvgRxStr(String avgRxStr)
    {
        // Precondition: avgRxStr must be non-null and non-empty, because its last character is
        // read without a check. The unit is appended unless the string already ends in
        // Constant.UNIT or Constant.UNIT_b, or equals UNKNOWN ignoring case. So "12.5" gains
        // Constant.UNIT, "N/A" stays as is, and passing the result back in leaves it unchanged.
        if (avgRxStr.charAt(avgRxStr.length() -1) !=Constant.UNIT &&
        		avgRxStr.charAt(avgRxStr.length() -1) !=Constant.UNIT_b &&
        		!avgRxStr.equalsIgnoreCase(UNKNOWN)) avgRxStr=avgRxStr+Constant.UNIT;
        this.avgRxStr = avgRxStr;
    }

    /**
     * @return the avgTxStr
     */
    public String getAvgTxStr()
    {
        return avgTxStr;
    }

    /**
     * @param avgTxStr the avgTxStr to set
     */
    public void setAvgTxStr(String avgTxStr)
    {
        // Same unit rule and non-empty precondition as setAvgRxStr.
        if (avgTxStr.charAt(avgTxStr.length() -1) !=Constant.UNIT &&
        		avgTxStr.charAt(avgTxStr.length() -1) !=Constant.UNIT_b &&
        		!avgTxStr.equalsIgnoreCase(UNKNOWN)) avgTxStr=avgTxStr+Constant.UNIT;
        this.avgTxStr = avgTxStr;
    }

    /**
     * @return the maxRxStr
     */
    public String getMaxRxStr()
    {
        return maxRxStr;
    }

    /**
     * @param maxRxStr the maxRxStr to set
     */
    public void setMaxRxStr(String maxRxStr)
    {
        // Same unit rule and non-empty precondition as setAvgRxStr.
        if (maxRxStr.charAt(maxRxStr.length() -1) !=Constant.UNIT &&
        		maxRxStr.charAt(maxRxStr.length() -1) !=Constant.UNIT_b &&
        		!maxRxStr.equalsIgnoreCase(UNKNOWN)) maxRxStr=maxRxStr+Constant.UNIT;
        this.maxRxStr = maxRxStr;
    }

    /**
     * @return the maxTxStr
     */
    public String getMaxTxStr()
    {
        return maxTxStr;
    }

    /**
     * @param maxTxStr the maxTxStr to set
     */
    public void setMaxTxStr(String maxTxStr)
    {
        // Same unit rule and non-empty precondition as setAvgRxStr.
        if (maxTxStr.charAt(maxTxStr.length() -1) !=Constant.UNIT &&
        		maxTxStr.charAt(maxTxStr.length() -1) !=Constant.UNIT_b &&
        		!maxTxStr.equalsIgnoreCase(UNKNOWN)) maxTxStr=maxTxStr+Constant.UNIT;
        this.maxTxStr = maxTxStr;
    }

    /**
     * @return the errorStr
     */
    public String getErrorStr()
    {
        return errorStr;
    }

    /**
     * @param errorStr the errorStr to set
     */
    public void setErrorStr(String errorStr)
    {
        
        // Unlike the rate strings, the error text is stored exactly as given, with no unit
        // appended and no emptiness requirement.
        this.errorStr = errorStr;
    }

    /**
     * @return the discardStr
     */
    public String getDiscardStr()
    {
        return discardStr;
    }

    /**
     * @param discardStr the discardStr to set
     */
    public void setDiscardStr(String discardStr)
    {
         // Stored as given, like errorStr. Null and empty strings are accepted.
         this.discardStr = discardStr;
    }

    public String getRxTxStr()
    {
        return rxTxStr;
    }
    

    /**
     * Same non-empty precondition as setAvgRxStr. An empty string throws
     * StringIndexOutOfBoundsException before anything is stored.
     */
    public void setRxTxStr(String rxTxStr)
    {
        // append the unit unless it is already there or the value is unknown
        if (rxTxStr.charAt(rxTxStr.length() -1) !=Constant.UNIT &&
        		rxTxStr.charAt(rxTxStr.length() -1) !=Constant.UNIT_b &&
        		!rxTxStr.equalsIgnoreCase(UNKNOWN)) rxTxStr=rxTxStr+Constant.UNIT;
        
        this.rxTxStr = rxTxStr;
    }

    /**
	 * @return the lastUpdateTimeStr
	 */
	public String getLastUpdateTimeStr()
	{
		return lastUpdateTimeStr;
	}

	/**
	 * @param lastUpdateTimeStr the lastUpdateTimeStr to set
	 */
	public void setLastUpdateTimeStr(String lastUpdateTimeStr)
	{
		this.lastUpdateTimeStr = lastUpdateTimeStr;
	}

	public String getLinkName()
	{
	    return linkName;
	}

        
        public void setLinkName(String name)
        {
            this.linkName = name;
        }

	/**
	 * @return the rxTx
	 */
	public double getRxTx()
	{
		return rxTx;
	}

	/**
	 * @param rxTx the rxTx to set
	 */
	public void setRxTx(double rxTx)
	{
		this.rxTx = rxTx;
	}

	/**
	 * @return the avgRx
	 */
	public double getAvgRx()
	{
		return avgRx;
	}

	/**
	 * @param avgRx the avgRx to set
	 */
	public void setAvgRx(double avgRx)
	{
		this.avgRx = avgRx;
	}

	/**
	 * @return the avgTx
	 */
	public double getAvgTx()
	{
		return avgTx;
	}

	/**
	 * @param avgTx the avgTx to set
	 */
	public void setAvgTx(double avgTx)
	{
		this.avgTx = avgTx;
	}

	/**
	 * @return the maxRx
	 */
	public double getMaxRx()
	{
		return maxRx;
	}

	/**
	 * @param maxRx the maxRx to set
	 */
	public void setMaxRx(double maxRx)
	{
		this.maxRx = maxRx;
	}

	/**
	 * @return the maxTx
	 */
	public double getMaxTx()
	{
		return maxTx;
	}

	/**
	 * @param maxTx the maxTx to set
	 */
	public void setMaxTx(double maxTx)
	{
		this.maxTx = maxTx;
	}

	/**
	 * @return the error
	 */
	public double getError()
	{
		return error;
	}

	/**
	 * @param error the error to set
	 */
	public void setError(double error)
	{
		this.error = error;
	}

	/**
	 * @return the discard
	 */
	public double getDiscard()
	{
		return discard;
	}

	/**
	 * @param discard the discard to set
	 */
	public void setDiscard(double discard)
	{
		this.discard = discard;
	}

	/**
	 * @return the speed
	 */
	public double getSpeed()
	{
		return speed;
	}

	/**
	 * @param speed the speed to set
	 */
	public void setSpeed(double speed)
	{
		this.speed = speed;
	}

	public String getSpeedStr()
	{
		return speedStr;
	}
	
	public void setSpeedStr(String speedStr)
	{
		this.speedStr = speedStr;
	}

	/**
	 * @return the rrdFile
	 */
	public String getRrdFile()
	{
		return rrdFile;
	}

	/**
	 * @param rrdFile the rrdFile to set
	 */
	public void setRrdFile(String rrdFile)
	{
		this.rrdFile = rrdFile;
	}

	/**
	 * @return the pmtype
	 */
	public int getPmtype()
	{
		return pmtype;
	}

	/**
	 * @param pmtype the pmtype to set
	 */
	public void setPmtype(int pmtype)
	{
		this.pmtype = pmtype;
	}

	/**
	 * @return the lastWeekAvgRx
	 */
	public double getLastWeekAvgRx()
	{
		return lastWeekAvgRx;
	}

	/**
	 * @param lastWeekAvgRx the lastWeekAvgRx to set
	 */
	public void setLastWeekAvgRx(double lastWeekAvgRx)
	{
		this.lastWeekAvgRx = lastWeekAvgRx;
	}

	/**
	 * @return the lastWeekAvgTx
	 */
	public double getLastWeekAvgTx()
	{
		return lastWeekAvgTx;
	}

	/**
	 * @param lastWeekAvgTx the lastWeekAvgTx to set
	 */
	public void setLastWeekAvgTx(double lastWeekAvgTx)
	{
		this.lastWeekAvgTx = lastWeekAvgTx;
	}

	/**
	 * @return the lastWeekMaxRx
	 */
	public double getLastWeekMaxRx()
	{
		return lastWeekMaxRx;
	}

	/**
	 * @param lastWeekMaxRx the lastWeekMaxRx to set
	 */
	public void setLastWeekMaxRx(double lastWeekMaxRx)
	{
		this.lastWeekMaxRx = lastWeekMaxRx;
	}

	/**
	 * @return the lastWeekMaxTx
	 */
	public double getLastWeekMaxTx()
	{
		return lastWeekMaxTx;
	}

	/**
	 * @param lastWeekMaxTx the lastWeekMaxTx to set
	 */
	public void setLastWeekMaxTx(double lastWeekMaxTx)
	{
		this.lastWeekMaxTx = lastWeekMaxTx;
	}

	/**
	 * @return the lastMonthAvgRx
	 */
	public double getLastMonthAvgRx()
	{
		return lastMonthAvgRx;
	}

	/**
	 * @param lastMonthAvgRx the lastMonthAvgRx to set
	 */
	public void setLastMonthAvgRx(double lastMonthAvgRx)
	{
		this.lastMonthAvgRx = lastMonthAvgRx;
	}

	/**
	 * @return the lastMonthAvgTx
	 */
	public double getLastMonthAvgTx()
	{
		return lastMonthAvgTx;
	}

	/**
	 * @param lastMonthAvgTx the lastMonthAvgTx to set
	 */
	public void setLastMonthAvgTx(double lastMonthAvgTx)
	{
		this.lastMonthAvgTx = lastMonthAvgTx;
	}

	/**
	 * @return the lastMonthMaxRx
	 */
	public double getLastMonthMaxRx()
	{
		return lastMonthMaxRx;
	}

	/**
	 * @param lastMonthMaxRx the lastMonthMaxRx to set
	 */
	public void setLastMonthMaxRx(double lastMonthMaxRx)
	{
		this.lastMonthMaxRx = lastMonthMaxRx;
	}

	/**
	 * @return the lastMonthMaxTx
	 */
	public double getLastMonthMaxTx()
	{
		return lastMonthMaxTx;
	}

	/**
	 * @param lastMonthMaxTx the lastMonthMaxTx to set
	 */
	public void setLastMonthMaxTx(double lastMonthMaxTx)
	{
		this.lastMonthMaxTx = lastMonthMaxTx;
	}

	/**
	 * @return the lastYearAvgRx
	 */
	public double getLastYearAvgRx()
	{
		return lastYearAvgRx;
	}

	/**
	 * @param lastYearAvgRx the lastYearAvgRx to set
	 */
	public void setLastYearAvgRx(double lastYearAvgRx)
	{
		this.lastYearAvgRx = lastYearAvgRx;
	}

	/**
	 * @return the lastYearAvgTx
	 */
	public double getLastYearAvgTx()
	{
		return lastYearAvgTx;
	}

	/**
	 * @param lastYearAvgTx the lastYearAvgTx to set
	 */
	public void setLastYearAvgTx(double lastYearAvgTx)
	{
		this.lastYearAvgTx = lastYearAvgTx;
	}

	/**
	 * @return the lastYearMaxRx
	 */
	public double getLastYearMaxRx()
	{
		return lastYearMaxRx;
	}

	/**
	 * @param lastYearMaxRx the lastYearMaxRx to set
	 */
	public void setLastYearMaxRx(double lastYearMaxRx)
	{
		this.lastYearMaxRx = lastYearMaxRx;
	}

	/**
	 * @return the lastYearMaxTx
	 */
	public double getLastYearMaxTx()
	{
		return lastYearMaxTx;
	}

	/**
	 * @param lastYearMaxTx the lastYearMaxTx to set
	 */
	public void setLastYearMaxTx(double lastYearMaxTx)
	{
		this.lastYearMaxTx = lastYearMaxTx;
	}

	public String getLastWeekAvgRxStr() {
		return lastWeekAvgRxStr;
	}

	/**
	 * Applies the same unit rule as setAvgRxStr. A null or empty argument throws before the field
	 * changes, so the previous value is kept.
	 */
	public void setLastWeekAvgRxStr(String lastWeekAvgRxStr) {
		if (lastWeekAvgRxStr.charAt(lastWeekAvgRxStr.length() -1) !=Constant.UNIT &&
        		lastWeekAvgRxStr.charAt(lastWeekAvgRxStr.length() -1) !=Constant.UNIT_b &&
        		!lastWeekAvgRxStr.equalsIgnoreCase(UNKNOWN)) lastWeekAvgRxStr=lastWeekAvgRxStr+Constant.UNIT;
		this.lastWeekAvgRxStr = lastWeekAvgRxStr;
	}

	public String getLastWeekAvgTxStr() {
		return lastWeekAvgTxStr;
	}

	/**
	 * Same unit rule and precondition as setLastWeekAvgRxStr.
	 */
	public void setLastWeekAvgTxStr(String lastWeekAvgTxStr) {
		if (lastWeekAvgTxStr.charAt(lastWeekAvgTxStr.length() -1) !=Constant.UNIT &&
        		lastWeekAvgTxStr.charAt(lastWeekAvgTxStr.length() -1) !=Constant.UNIT_b &&
        		!lastWeekAvgTxStr.equalsIgnoreCase(UNKNOWN)) lastWeekAvgTxStr=lastWeekAvgTxStr+Constant.UNIT;
		this.lastWeekAvgTxStr = lastWeekAvgTxStr;
	}

	public String getLastWeekMaxRxStr() {
		return lastWeekMaxRxStr;
	}

	public void setLastWeekMaxRxStr(String lastWeekMaxRxStr) {
		if (lastWeekMaxRxStr.charAt(lastWeekMaxRxStr.length() -1) !=Constant.UNIT &&
        		lastWeekMaxRxStr.charAt(lastWeekMaxRxStr.length() -1) !=Constant.UNIT_b &&
        		!lastWeekMaxRxStr.equalsIgnoreCase(UNKNOWN)) lastWeekMaxRxStr=lastWeekMaxRxStr+Constant.UNIT;
		this.lastWeekMaxRxStr = lastWeekMaxRxStr;
	}

	public String getLastWeekMaxTxStr() {
		return lastWeekMaxTxStr;
	}

	public void setLastWeekMaxTxStr(String lastWeekMaxTxStr) {
		if (lastWeekMaxTxStr.charAt(lastWeekMaxTxStr.length() -1) !=Constant.UNIT &&
        		lastWeekMaxTxStr.charAt(lastWeekMaxTxStr.length() -1) !=Constant.UNIT_b &&
        		!lastWeekMaxTxStr.equalsIgnoreCase(UNKNOWN)) lastWeekMaxTxStr=lastWeekMaxTxStr+Constant.UNIT;
		this.lastWeekMaxTxStr = lastWeekMaxTxStr;
	}

	public String getLastMonthAvgRxStr() {
		return lastMonthAvgRxStr;
	}

	/**
	 * Same unit rule and precondition as setLastWeekAvgRxStr.
	 */
	public void setLastMonthAvgRxStr(String lastMonthAvgRxStr) {
		if (lastMonthAvgRxStr.charAt(lastMonthAvgRxStr.length() -1) !=Constant.UNIT &&
        		lastMonthAvgRxStr.charAt(lastMonthAvgRxStr.length() -1) !=Constant.UNIT_b &&
        		!lastMonthAvgRxStr.equalsIgnoreCase(UNKNOWN)) lastMonthAvgRxStr=lastMonthAvgRxStr+Constant.UNIT;
		this.lastMonthAvgRxStr = lastMonthAvgRxStr;
	}

	public String getLastMonthAvgTxStr() {
		return lastMonthAvgTxStr;
	}

	public void setLastMonthAvgTxStr(String lastMonthAvgTxStr) {
		if (lastMonthAvgTxStr.charAt(lastMonthAvgTxStr.length() -1) !=Constant.UNIT &&
        		lastMonthAvgTxStr.charAt(lastMonthAvgTxStr.length() -1) !=Constant.UNIT_b &&
        		!lastMonthAvgTxStr.equalsIgnoreCase(UNKNOWN)) lastMonthAvgTxStr=lastMonthAvgTxStr+Constant.UNIT;
		this.lastMonthAvgTxStr = lastMonthAvgTxStr;
	}

	public String getLastMonthMaxRxStr() {
		return lastMonthMaxRxStr;
	}

	public void setLastMonthMaxRxStr(String lastMonthMaxRxStr) {
		if (lastMonthMaxRxStr.charAt(lastMonthMaxRxStr.length() -1) !=Constant.UNIT &&
        		lastMonthMaxRxStr.charAt(lastMonthMaxRxStr.length() -1) !=Constant.UNIT_b &&
        		!lastMonthMaxRxStr.equalsIgnoreCase(UNKNOWN)) lastMonthMaxRxStr=lastMonthMaxRxStr+Constant.UNIT;
		this.lastMonthMaxRxStr = lastMonthMaxRxStr;
	}

	public String getLastMonthMaxTxStr() {
		return lastMonthMaxTxStr;
	}

	public void setLastMonthMaxTxStr(String lastMonthMaxTxStr) {
		if (lastMonthMaxTxStr.charAt(lastMonthMaxTxStr.length() -1) !=Constant.UNIT &&
        		lastMonthMaxTxStr.charAt(lastMonthMaxTxStr.length() -1) !=Constant.UNIT_b &&
        		!lastMonthMaxTxStr.equalsIgnoreCase(UNKNOWN)) lastMonthMaxTxStr=lastMonthMaxTxStr+Constant.UNIT;
		this.lastMonthMaxTxStr = lastMonthMaxTxStr;
	}

	public String getLastYearAvgRxStr() {
		return lastYearAvgRxStr;
	}

	/**
	 * Same unit rule and precondition as setLastWeekAvgRxStr.
	 */
	public void setLastYearAvgRxStr(String lastYearAvgRxStr) {
		if (lastYearAvgRxStr.charAt(lastYearAvgRxStr.length() -1) !=Constant.UNIT &&
        		lastYearAvgRxStr.charAt(lastYearAvgRxStr.length() -1) !=Constant.UNIT_b &&
        		!lastYearAvgRxStr.equalsIgnoreCase(UNKNOWN)) lastYearAvgRxStr=lastYearAvgRxStr+Constant.UNIT;
		this.lastYearAvgRxStr = lastYearAvgRxStr;
	}

	public String getLastYearAvgTxStr() {
		return lastYearAvgTxStr;
	}

	public void setLastYearAvgTxStr(String lastYearAvgTxStr) {
		if (lastYearAvgTxStr.charAt(lastYearAvgTxStr.length() -1) !=Constant.UNIT &&
        		lastYearAvgTxStr.charAt(lastYearAvgTxStr.length() -1) !=Constant.UNIT_b &&
        		!lastYearAvgTxStr.equalsIgnoreCase(UNKNOWN)) lastYearAvgTxStr=lastYearAvgTxStr+Constant.UNIT;
		this.lastYearAvgTxStr = lastYearAvgTxStr;
	}

	public String getLastYearMaxRxStr() {
		return lastYearMaxRxStr;
	}

	public void setLastYearMaxRxStr(String lastYearMaxRxStr) {
		if (lastYearMaxRxStr.charAt(lastYearMaxRxStr.length() -1) !=Constant.UNIT &&
        		lastYearMaxRxStr.charAt(lastYearMaxRxStr.length() -1) !=Constant.UNIT_b &&
        		!lastYearMaxRxStr.equalsIgnoreCase(UNKNOWN)) lastYearMaxRxStr=lastYearMaxRxStr+Constant.UNIT;
		this.lastYearMaxRxStr = lastYearMaxRxStr;
	}

	public String getLastYearMaxTxStr() {
		return lastYearMaxTxStr;
	}

	public void setLastYearMaxTxStr(String lastYearMaxTxStr) {
		if (lastYearMaxTxStr.charAt(lastYearMaxTxStr.length() -1) !=Constant.UNIT &&
        		lastYearMaxTxStr.charAt(lastYearMaxTxStr.length() -1) !=Constant.UNIT_b &&
        		!lastYearMaxTxStr.equalsIgnoreCase(UNKNOWN)) lastYearMaxTxStr=lastYearMaxTxStr+Constant.UNIT;
		this.lastYearMaxTxStr = lastYearMaxTxStr;
	}

	public String getConnTo()
	{
		return connTo;
	}
	
	public void setConnTo(String connTo)
	{
		this.connTo = connTo;
	}

	/**
	 * @return the fid
	 */
	public long getFid()
	{
		return fid;
	}

	/**
	 * @param fid the fid to set
	 */
	public void setFid(long fid)
	{
		this.fid = fid;
	}

}

/*
 * Holds one switch interface's SNMP counter readings: seven current values, seven matching
 * previous values, a sample time and identity fields such as the interface index, switch database
 * id, names and connection text. getOid turns an interface index into the seven SNMP identifiers
 * to poll, each built from a fixed base table plus that index, in the same order as the counter
 * fields below. No method here compares a current value with its pre_ counterpart; the pairs are
 * only stored and returned through the accessors.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;

import java.io.Serializable;

/*
 * This class is used to save FC port counters.
 *
 */
public class FcPortCounter implements Serializable {

	/**
	 * Java serialization reads this field whatever its access modifier, because it is static,
	 * final and long, so leaving it package-private still pins the stream version.
	 */
	static final long serialVersionUID = 1l;

	/**
	 * Builds a fresh array on each call, one SnmpOID per base table, with ifIndex as the instance
	 * part; any caller that matches replies by position depends on this order staying aligned with
	 * the seven counter fields.
	 */
	public static SnmpOID[] getOid(int ifIndex){
		return new SnmpOID[] {new SnmpOID(fcIfCreditLossOid, ifIndex),  //  1
				 new SnmpOID(fcIfLinkResetOutOid, ifIndex),    //  2
				 new SnmpOID(fcIflinkResetInOid, ifIndex),   //  3
				 new SnmpOID(fcIfTimeOutDiscardsOid, ifIndex),  //  4
				 new SnmpOID(fcIfOutDiscardsOid, ifIndex),  //  5
				 new SnmpOID(fcIfTxWtAvgBBCreditTransitionToZeroOid, ifIndex),
				 new SnmpOID(fcIfBBCreditTransistionToZeroOid, ifIndex)
		};
	}

    /**
     * These tables share the same leading thirteen numbers and differ only in the last; they are
     * mutable and not final, and getOid reads them on every call, so a change to one array feeds
     * every later call.
     */
    protected static int[] fcIfCreditLossOid = {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 2, 1, 1, 37};
    protected static int[] fcIfLinkResetOutOid = {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 2, 1, 1, 10};
    protected static int[] fcIflinkResetInOid = {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 2, 1, 1, 9};
    protected static int[] fcIfTimeOutDiscardsOid = {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 2, 1, 1, 35};
    protected static int[] fcIfOutDiscardsOid = {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 2, 1, 1, 36};
    protected static int[] fcIfTxWtAvgBBCreditTransitionToZeroOid = {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 2, 1, 1, 38};
    protected static int[] fcIfBBCreditTransistionToZeroOid = {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 2, 1, 1, 39};


    /**
     * Because the class is Serializable, serializing an instance with a non-null key requires
     * SwitchIntKey to be serializable as well.
     */
    protected SwitchIntKey fcPortKey;

    protected long statisticTime;

    /**
     * Latest readings start at 0, so a counter that was never set reads the same as a real reading
     * of zero.
     */
    protected double fcIfCreditLoss = 0;
    protected double fcIfLinkResetOut = 0;
    protected double fcIflinkResetIn = 0;
    protected double fcIfTimeOutDiscards = 0;
    protected double fcIfOutDiscards = 0;
    protected double fcIfTxWtAvgBBCreditTransitionToZero = 0;
    protected double fcIfBBCreditTransistionToZero = 0;

    /**
     * Previous readings start at -1 rather than 0, so a pre_ value that was never stored can be
     * told apart from a stored zero.
     */
    protected double pre_fcIfCreditLoss = -1;
    protected double pre_fcIfLinkResetOut = -1;
    protected double pre_fcIflinkResetIn = -1;
    protected double pre_fcIfTimeOutDiscards = -1;
    protected double pre_fcIfOutDiscards = -1;
    protected double pre_fcIfTxWtAvgBBCreditTransitionToZero = -1;
    protected double pre_fcIfBBCreditTransistionToZero = -1;


    /**
     * The constructors fill these identity fields, while fcPortKey, statisticTime, speedStr and
     * type keep their defaults until their setters run.
     */
    protected int ifIndex;
    protected long swDbId;
    protected String swName;
    protected String ifName;
    protected String connectTo;

    /**
     * Only the six-argument constructor or setConnectToExport sets this, so after the
     * five-argument constructor it stays null.
     */
    protected String connectToExport;

    protected String speedStr;
    protected String type;

    /**
     * Leaves every field at its declared default: strings and the key null, ifIndex, swDbId and
     * statisticTime 0, counters 0 and previous values -1.
     */
    public FcPortCounter() {}

    /**
     * Sets the same five fields as the six-argument form but leaves connectToExport null.
     */
    public FcPortCounter(int iIdx, long sid, String sName, String iName, String cto) {
      ifIndex = iIdx;
      swDbId = sid;
      swName = sName;
      ifName = iName;
      connectTo = cto;

    }

    public FcPortCounter(int iIdx, long sid, String sName, String iName, String cto, String ctoExp) {
      ifIndex = iIdx;
      swDbId = sid;
      swName = sName;
      ifName = iName;
      connectTo = cto;
      connectToExport = ctoExp;
    }

   public String getSwName() {
      return swName;
    }


    public void setSwName(String swName) {
      this.swName = swName;
    }


	public String getConnectToExport() {
		return connectToExport;
	}

	public void setConnectToExport(String connectToExport) {
		this.connectToExport = connectToExport;
	}

	public String getConnectTo() {
      return connectTo;
    }

    public void setConnectTo(String connectTo) {
      this.connectTo = connectTo;
    }

    public String getIfName() {
      return ifName;
    }

    public void setIfName(String ifName) {
      this.ifName = ifName;
    }

    public SwitchIntKey getFcPortKey() {
		return fcPortKey;
	}

	public void setFcPortKey(SwitchIntKey fcPortKey) {
		this.fcPortKey = fcPortKey;
	}

	/**
	 * Nothing here keeps statisticTime in step with the counter fields; each one is set on its
	 * own.
	 */
	public void setStatisticTime(long statisticTime) {
		this.statisticTime = statisticTime;
	}

	public long getStatisticTime() {
		return statisticTime;
	}

	public int getIfIndex() {
		return ifIndex;
	}

	public void setIfIndex(int ifIndex) {
		this.ifIndex = ifIndex;
	}

	public long getSwDbId() {
		return swDbId;
	}

	public void setSwDbId(long swDbId) {
		this.swDbId = swDbId;
	}

	/**
	 * The counter accessors store and return values as given, with no range check, so negative or
	 * NaN values are kept unchanged.
	 */
	public double getFcIfCreditLoss() {
		return fcIfCreditLoss;
	}

	public void setFcIfCreditLoss(double fcIfCreditLoss) {
		this.fcIfCreditLoss = fcIfCreditLoss;
	}

	public double getFcIfLinkResetOut() {
		return fcIfLinkResetOut;
	}

	public void setFcIfLinkResetOut(double fcIfLinkResetOut) {
		this.fcIfLinkResetOut = fcIfLinkResetOut;
	}

	public double getFcIflinkResetIn() {
		return fcIflinkResetIn;
	}

	public void setFcIflinkResetIn(double fcIflinkResetIn) {
		this.fcIflinkResetIn = fcIflinkResetIn;
	}

	public double getFcIfTimeOutDiscards() {
		return fcIfTimeOutDiscards;
	}

	public void setFcIfTimeOutDiscards(double fcIfTimeOutDiscards) {
		this.fcIfTimeOutDiscards = fcIfTimeOutDiscards;
	}

	public double getFcIfOutDiscards() {
		return fcIfOutDiscards;
	}

	public void setFcIfOutDiscards(double fcIfOutDiscards) {
		this.fcIfOutDiscards = fcIfOutDiscards;
	}

	public double getFcIfTxWtAvgBBCreditTransitionToZero() {
		return fcIfTxWtAvgBBCreditTransitionToZero;
	}

	public void setFcIfTxWtAvgBBCreditTransitionToZero(
			double fcIfTxWtAvgBBCreditTransitionToZero) {
		this.fcIfTxWtAvgBBCreditTransitionToZero = fcIfTxWtAvgBBCreditTransitionToZero;
	}

	public double getFcIfBBCreditTransistionToZero() {
		return fcIfBBCreditTransistionToZero;
	}

	public void setFcIfBBCreditTransistionToZero(
			double fcIfBBCreditTransistionToZero) {
		this.fcIfBBCreditTransistionToZero = fcIfBBCreditTransistionToZero;
	}

	/**
	 * Previous-value accessors behave like the current ones, and the getters return -1 until a
	 * setter has stored a value.
	 */
	public double getPre_fcIfCreditLoss() {
		return pre_fcIfCreditLoss;
	}

	public void setPre_fcIfCreditLoss(double pre_fcIfCreditLoss) {
		this.pre_fcIfCreditLoss = pre_fcIfCreditLoss;
	}

	public double getPre_fcIfLinkResetOut() {
		return pre_fcIfLinkResetOut;
	}

	public void setPre_fcIfLinkResetOut(double pre_fcIfLinkResetOut) {
		this.pre_fcIfLinkResetOut = pre_fcIfLinkResetOut;
	}

	public double getPre_fcIflinkResetIn() {
		return pre_fcIflinkResetIn;
	}

	public void setPre_fcIflinkResetIn(double pre_fcIflinkResetIn) {
		this.pre_fcIflinkResetIn = pre_fcIflinkResetIn;
	}

	public double getPre_fcIfTimeOutDiscards() {
		return pre_fcIfTimeOutDiscards;
	}

	public void setPre_fcIfTimeOutDiscards(double pre_fcIfTimeOutDiscards) {
		this.pre_fcIfTimeOutDiscards = pre_fcIfTimeOutDiscards;
	}

	public double getPre_fcIfOutDiscards() {
		return pre_fcIfOutDiscards;
	}

	public void setPre_fcIfOutDiscards(double pre_fcIfOutDiscards) {
		this.pre_fcIfOutDiscards = pre_fcIfOutDiscards;
	}

	public double getPre_fcIfTxWtAvgBBCreditTransitionToZero() {
		return pre_fcIfTxWtAvgBBCreditTransitionToZero;
	}

	public void setPre_fcIfTxWtAvgBBCreditTransitionToZero(
			double pre_fcIfTxWtAvgBBCreditTransitionToZero) {
		this.pre_fcIfTxWtAvgBBCreditTransitionToZero = pre_fcIfTxWtAvgBBCreditTransitionToZero;
	}

	public double getPre_fcIfBBCreditTransistionToZero() {
		return pre_fcIfBBCreditTransistionToZero;
	}

	public void setPre_fcIfBBCreditTransistionToZero(
			double pre_fcIfBBCreditTransistionToZero) {
		this.pre_fcIfBBCreditTransistionToZero = pre_fcIfBBCreditTransistionToZero;
	}

	public String getSpeedStr() {
      return speedStr;
	}

 	/**
 	 * The speed string is stored as given; nothing parses it or relates it to the counters.
 	 */
 	public void setSpeedStr(String speed) {
      speedStr = speed;
    }

 	public String getType() {
      return type;
	}

 	/**
 	 * type is a free-form string that no method in this class reads or checks.
 	 */
 	public void setType(String type) {
      this.type = type;
    }



}

/*
 * Holds slow drain filter criteria as strings and tests an FcPortCounter against them in
 * checkFilter. Each criterion is optional: a null or empty value is skipped, and a counter passes
 * only when every criterion that is set passes. Seven criteria are minimum counter values. The
 * swName, stype and connectTo criteria match text fields, and dataOnly drops ports whose counters
 * are all zero or below.
 */
package com.cisco.dcbu.jaxws.wo;

import com.cisco.dcbu.sm.common.model.FcPortCounter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * object to do slow drain filter parameter
 * 
 */
@XmlType(name = "SlowDrainFilter")
@XmlAccessorType(XmlAccessType.FIELD)
public class SlowDrainFilterDO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The seven threshold fields from here to b2BCredit hold decimal long values as text;
	 * checkFilter parses them on each call, so a non-numeric value makes it throw
	 * NumberFormatException instead of returning.
	 */
	private String creditLoss = null;

	private String linkResetOut = null;

	private String linkResetIn = null;

	private String timeoutDiscards = null;

	private String outDiscards = null;

	private String txB2BCredit = null;

	private String b2BCredit = null;

	private String swName = null;

	private String stype = null;

	private String dataOnly = null;

	private String connectTo = null;

	public String getCreditLoss() {
		return creditLoss;
	}

	public void setCreditLoss(String creditLoss) {
		this.creditLoss = creditLoss;
	}

	public String getLinkResetOut() {
		return linkResetOut;
	}

	public void setLinkResetOut(String linkResetOut) {
		this.linkResetOut = linkResetOut;
	}

	public String getLinkResetIn() {
		return linkResetIn;
	}

	public void setLinkResetIn(String linkResetIn) {
		this.linkResetIn = linkResetIn;
	}

	public String getTimeoutDiscards() {
		return timeoutDiscards;
	}

	public void setTimeoutDiscards(String timeoutDiscards) {
		this.timeoutDiscards = timeoutDiscards;
	}

	public String getOutDiscards() {
		return outDiscards;
	}

	public void setOutDiscards(String outDiscards) {
		this.outDiscards = outDiscards;
	}

	public String getTxB2BCredit() {
		return txB2BCredit;
	}

	public void setTxB2BCredit(String txB2BCredit) {
		this.txB2BCredit = txB2BCredit;
	}

	public String getB2BCredit() {
		return b2BCredit;
	}

	public void setB2BCredit(String b2bCredit) {
		b2BCredit = b2bCredit;
	}

	public String getSwName() {
		return swName;
	}

	public void setSwName(String swName) {
		this.swName = swName;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getDataOnly() {
		return dataOnly;
	}

	public void setDataOnly(String dataOnly) {
		this.dataOnly = dataOnly;
	}

	public String getConnectTo() {
		return connectTo;
	}

	public void setConnectTo(String connectTo) {
		this.connectTo = connectTo;
	}

	/*
	 * check the port counter against the filter. if return true, check is
	 * passed. else, check failed.
	 */
	public boolean checkFilter(FcPortCounter cnter) {
		if ((creditLoss != null) && (creditLoss.length() > 0)) {
			// A counter below the threshold rejects the port; for example creditLoss "5" rejects a
			// count of 3 but keeps 5 or 12.
			if (cnter.getFcIfCreditLoss() < Long.parseLong(creditLoss))
				return false;
		}
		if ((linkResetOut != null) && (linkResetOut.length() > 0)) {
			if (cnter.getFcIfLinkResetOut() < Long.parseLong(linkResetOut))
				return false;
		}

		if ((linkResetIn != null) && (linkResetIn.length() > 0)) {
			if (cnter.getFcIflinkResetIn() < Long.parseLong(linkResetIn))
				return false;
		}

		if ((timeoutDiscards != null) && (timeoutDiscards.length() > 0)) {
			if (cnter.getFcIfTimeOutDiscards() < Long.parseLong(timeoutDiscards))
				return false;
		}

		if ((outDiscards != null) && (outDiscards.length() > 0)) {
			if (cnter.getFcIfOutDiscards() < Long.parseLong(outDiscards))
				return false;
		}

		if ((txB2BCredit != null) && (txB2BCredit.length() > 0)) {
			if (cnter.getFcIfTxWtAvgBBCreditTransitionToZero() < Long.parseLong(txB2BCredit))
				return false;
		}

		if ((b2BCredit != null) && (b2BCredit.length() > 0)) {
			if (cnter.getFcIfBBCreditTransistionToZero() < Long.parseLong(b2BCredit))
				return false;
		}
		if ((swName != null) && (swName.length() > 0)) {
			// Substring match, case sensitive: the filter "sw1" also accepts the switch name
			// "sw12".
			if (!cnter.getSwName().contains(swName))
				return false;
		}
		if ((stype != null) && (stype.length() > 0)) {
			// "All" in any case turns off the type check; any other value must equal the counter
			// type, ignoring case.
			if (!stype.equalsIgnoreCase("All")) {
				if (!cnter.getType().equalsIgnoreCase(stype))
					return false;
			}
		}

		// Only the value "true", in any case, turns this on; it then rejects a port with no
		// positive count among the same seven counters the thresholds use.
		if ((dataOnly != null) && (dataOnly.length() > 0)
				&& (dataOnly.equalsIgnoreCase("true"))) {
			if ((cnter.getFcIfCreditLoss() <= 0)
					&& (cnter.getFcIfLinkResetOut() <= 0)
					&& (cnter.getFcIflinkResetIn() <= 0)
					&& (cnter.getFcIfTimeOutDiscards() <= 0)
					&& (cnter.getFcIfOutDiscards() <= 0)
					&& (cnter.getFcIfTxWtAvgBBCreditTransitionToZero() <= 0)
					&& (cnter.getFcIfBBCreditTransistionToZero() <= 0))
				return false;
		}

		if (connectTo != null && connectTo.length() > 0) {
			if (cnter.getConnectTo() == null || cnter.getConnectTo().trim().isEmpty()) {
				return false;
			}
			// The connection text is split on a literal pipe, escaped because split takes a regex,
			// and only the first segment is matched, so "sw1|fc1/3" is tested as "sw1"; a text
			// that starts with a pipe gives an empty first segment and is rejected.
			String[] contS = cnter.getConnectTo().split("\\|");
			if (contS[0] == null || contS[0].length() < 1) {
				return false;
			}
			if (!contS[0].contains(connectTo)) {
				return false;
			}
		}

		// Reached only when every criterion that is set has passed.
		return true;
	}
}

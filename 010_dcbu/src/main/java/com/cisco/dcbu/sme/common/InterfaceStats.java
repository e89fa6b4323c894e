/*
 * Carries per-interface traffic figures for display: host and target read, write and aggregate
 * counters, host rates, an error count, three ratios already formatted as text, and the
 * InterfaceInfo they belong with. It only stores values. Nothing here derives one field from
 * another.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.math.BigInteger;

import org.apache.log4j.Logger;

public class InterfaceStats implements Serializable {

	/**
	 * BigInteger counters cannot overflow, however large the device totals get.
	 */
	private BigInteger hostReads;
	private BigInteger hostWrites;
	/**
	 * Set by callers like every other field. It is not computed here from hostReads and
	 * hostWrites, so it may disagree with them if set inconsistently.
	 */
	private BigInteger hostAggregate;
	private BigInteger targetReads;
	private BigInteger targetWrites;
	private BigInteger targetAggregate;
	/**
	 * Rates are stored as given, with no unit conversion or averaging in this class.
	 */
	private BigInteger hostReadsRate;
	private BigInteger hostWritesRate;
	private BigInteger hostAggregateRate;
	private BigInteger errors;
	/**
	 * The ratios arrive as finished strings, so any formatting or rounding happens before they
	 * reach this object.
	 */
	private String compressionRatio;
	private String encryptionCleartextRatio;
	private String readWriteRatio;
	/**
	 * The setter keeps the caller's reference, so later changes to that InterfaceInfo show through
	 * here.
	 */
	private InterfaceInfo interfaceInfo;

	
	static Logger _Logger = Logger.getLogger("SME");
	
    /**
     * Leaves every field null until the setters run.
     */
    public InterfaceStats() {
    }

    public String getCompressionRatio() {
		return compressionRatio;
	}

	public void setCompressionRatio(String compressionRatio) {
		this.compressionRatio = compressionRatio;
	}

	public String getEncryptionCleartextRatio() {
		return encryptionCleartextRatio;
	}

	public void setEncryptionCleartextRatio(String encryptionCleartextRatio) {
		this.encryptionCleartextRatio = encryptionCleartextRatio;
	}

	public BigInteger getErrors() {
		return errors;
	}

	public void setErrors(BigInteger errors) {
		this.errors = errors;
	}

	public BigInteger getHostAggregate() {
		return hostAggregate;
	}

	public void setHostAggregate(BigInteger hostAggregate) {
		this.hostAggregate = hostAggregate;
	}

	public BigInteger getHostReads() {
		return hostReads;
	}

	public void setHostReads(BigInteger hostReads) {
		this.hostReads = hostReads;
	}

	public BigInteger getHostWrites() {
		return hostWrites;
	}

	public void setHostWrites(BigInteger hostWrites) {
		this.hostWrites = hostWrites;
	}

	public String getReadWriteRatio() {
		return readWriteRatio;
	}

	public void setReadWriteRatio(String readWriteRatio) {
		this.readWriteRatio = readWriteRatio;
	}

	public BigInteger getTargetAggregate() {
		return targetAggregate;
	}

	public void setTargetAggregate(BigInteger targetAggregate) {
		this.targetAggregate = targetAggregate;
	}

	public BigInteger getTargetReads() {
		return targetReads;
	}

	public void setTargetReads(BigInteger targetReads) {
		this.targetReads = targetReads;
	}

	public BigInteger getTargetWrites() {
		return targetWrites;
	}

	public void setTargetWrites(BigInteger targetWrites) {
		this.targetWrites = targetWrites;
	}

	public InterfaceInfo getInterfaceInfo() {
		return interfaceInfo;
	}

	public void setInterfaceInfo(InterfaceInfo interfaceInfo) {
		this.interfaceInfo = interfaceInfo;
	}

	public BigInteger getHostAggregateRate() {
		return hostAggregateRate;
	}

	public void setHostAggregateRate(BigInteger hostAggregateRate) {
		this.hostAggregateRate = hostAggregateRate;
	}

	public BigInteger getHostReadsRate() {
		return hostReadsRate;
	}

	public void setHostReadsRate(BigInteger hostReadsRate) {
		this.hostReadsRate = hostReadsRate;
	}

	public BigInteger getHostWritesRate() {
		return hostWritesRate;
	}

	public void setHostWritesRate(BigInteger hostWritesRate) {
		this.hostWritesRate = hostWritesRate;
	}
}

/*
 * Carries the TCP counters of one port, identified by portKey, for transfer as the XML type
 * "TCPEndPointStatistics". Field access binding means JAXB reads and writes the protected fields
 * directly, so the XML shape follows the field names, not the accessor names. An instance is
 * filled either through the no-argument constructor and setters, or through the four-argument
 * constructor, which sets only the key, time and two counters. Setters store any value as given,
 * including negative numbers and a null key.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TCPEndPointStatistics")
@XmlAccessorType(XmlAccessType.FIELD)
public class TCPEndPointStatisticsDO implements Serializable {

    /**
     * Fixed value keeps Java serialization compatible across builds as long as the field layout
     * stays the same.
     */
    static final long serialVersionUID = 1L;

    /**
     * Same key type that TCPSettingsDO uses, so statistics and settings for one port can be
     * matched by it.
     */
    protected SwitchIntKeyDO portKey;
    protected long statisticTime;
    protected long receivedSegmentsInError;
    protected long sentResetSegments;
    protected long activeOpenConnections;
    protected long passiveOpenConnections;
    protected long attemptsFail;
    protected long establishedResets;
    protected long establishedConnections;
    protected long receivedSegments;
    protected long sentSegments;

    /**
     * JAXB needs a no-argument constructor to create the object before filling fields during
     * unmarshalling; all counters start at 0 and the key at null.
     */
    public TCPEndPointStatisticsDO(){
    }

    public SwitchIntKeyDO getPortKey() {
        return portKey;
    }

    public void setPortKey(SwitchIntKeyDO portKey) {
        this.portKey = portKey;
    }

    public long getStatisticTime() {
        return statisticTime;
    }

    public void setStatisticTime(long statisticTime) {
        this.statisticTime = statisticTime;
    }

    public long getReceivedSegmentsInError() {
        return receivedSegmentsInError;
    }

    public void setReceivedSegmentsInError(long receivedSegmentsInError) {
        this.receivedSegmentsInError = receivedSegmentsInError;
    }

    public long getSentResetSegments() {
        return sentResetSegments;
    }

    public void setSentResetSegments(long sentResetSegments) {
        this.sentResetSegments = sentResetSegments;
    }

	/**
	 * Leaves the seven connection and segment counters at 0, so a caller that needs them must call
	 * their setters afterwards.
	 */
	public TCPEndPointStatisticsDO(SwitchIntKeyDO portKey, long statisticTime, long receivedSegmentsInError,
			long sentResetSegments) {
		super();
		this.portKey = portKey;
		this.statisticTime = statisticTime;
		this.receivedSegmentsInError = receivedSegmentsInError;
		this.sentResetSegments = sentResetSegments;
	}

	public long getActiveOpenConnections() {
		return activeOpenConnections;
	}

	public void setActiveOpenConnections(long activeOpenConnections) {
		this.activeOpenConnections = activeOpenConnections;
	}

	public long getAttemptsFail() {
		return attemptsFail;
	}

	public void setAttemptsFail(long attemptsFail) {
		this.attemptsFail = attemptsFail;
	}

	public long getEstablishedConnections() {
		return establishedConnections;
	}

	public void setEstablishedConnections(long establishedConnections) {
		this.establishedConnections = establishedConnections;
	}

	public long getEstablishedResets() {
		return establishedResets;
	}

	public void setEstablishedResets(long establishedResets) {
		this.establishedResets = establishedResets;
	}

	public long getPassiveOpenConnections() {
		return passiveOpenConnections;
	}

	public void setPassiveOpenConnections(long passiveOpenConnections) {
		this.passiveOpenConnections = passiveOpenConnections;
	}

	public long getReceivedSegments() {
		return receivedSegments;
	}

	public void setReceivedSegments(long receivedSegments) {
		this.receivedSegments = receivedSegments;
	}

	public long getSentSegments() {
		return sentSegments;
	}

	public void setSentSegments(long sentSegments) {
		this.sentSegments = sentSegments;
	}
}

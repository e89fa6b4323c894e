/*
 * Records a licence state for one key as a status code and a remaining time, and renders both as
 * text. getStatusString gives a short word, while toString adds the time left for the grace and
 * demo states.
 */
package com.cisco.dcbu.sm.common.model.ioa;

import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class IOALicense implements Serializable {
    private static final long serialVersionUID = 1L;
	public static final int LICENSE_NONE=0;
	public static final int LICENSE_GRACE_EVAL=1;
	public static final int LICENSE_VALID=2;
	public static final int LICENSE_PERMANENT=3;
    public static final int LICENSE_NOT_CHECKED_OUT=4;
	
	private WwnKey key;
	/**
	 * Starts with no licence and zero time when a constructor does not supply them.
	 */
	private int status = LICENSE_NONE;
	private long timeLeft = 0;
	
    static Logger _Logger = Logger.getLogger("IOA");
    
    public IOALicense(WwnKey key, int status, long timeLeft) {
    	this.status = status;
    	this.key = key;
    	this.timeLeft = timeLeft;
    }
    public IOALicense(WwnKey key, int status) {
    	this.status = status;
    	this.key = key;
    }
    public IOALicense(int status) {
    	this.status = status;
    }
    public WwnKey getKey() {
        return key;
    }
    public void setKey(WwnKey key) {
        this.key = key;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Not-checked-out (4) and none both read "no license" here, unlike toString, which names code
     * 4 separately.
     */
    public String getStatusString() {
        String res = "no license";
        switch (status) {
        case LICENSE_GRACE_EVAL:
            return  "eval";
        case LICENSE_VALID:
            return  "valid";
        case LICENSE_PERMANENT:
            return  "permanent";
        default:
            return res;
        }
    }
    public long getTimeLeft() {
        return timeLeft;
    }
    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }
    /**
     * Treats timeLeft as seconds and uses whole-number division: 7200 gives "2 hours", 90000 gives
     * 25 hours and so "1 days", and zero or less gives "0 time".
     */
    private String leftString() {
    	if (timeLeft <= 0)
    		return "0 time";
        long left = (timeLeft / (60 * 60));       // seconds to hours
        if (left < 24)
            return left + " hours";
        left = left / 24;
        return left + " days";
    }

    /**
     * e.g. grace status with 7200 seconds left reads "grace period / 2 hours remaining", and
     * status 0 or any unlisted code reads "no license".
     */
    public String toString() {
        String res = "no license";
        switch (status) {
        case LICENSE_GRACE_EVAL:
            return  "grace period / " + leftString() + " remaining";
        case LICENSE_VALID:
            return  "demo / " + leftString() + " remaining";
        case LICENSE_PERMANENT:
            return  "permanent";
        case LICENSE_NOT_CHECKED_OUT:
            return  "not checked out";
        default:
            return res;
        }
	}
}

/*
 * Carries the state of one session in two groups of fields. One group, set through setters after
 * the no-argument constructor, links the session to its new and existing targets, ports and host,
 * and tracks progress, verify status, LBA limits, block length and throughput. The other group,
 * VSAN, session id, target and VI port WWNs, LUN id and size, percent complete, speed, status and
 * algorithm, is filled only by the ten-argument constructor and has getters but no setters.
 * getStatus and getStatusString read the status byte from that second group.
 */
package com.cisco.dcbu.sm.common.model.se;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.EndPortBase;

import java.io.Serializable;

/**
 * This Object represents a session.
 * 
 *  
 */
public class SESession implements Serializable {
    static final long serialVersionUID = 1L;
    private long _id;
    private int _status;
    private byte _progress;
    /**
     * These two targets supply the LUN lists that getNewAsString and getExistingAsString read
     * from.
     */
    private SETarget _newLuns;
    private SETarget _existingLuns;
    private EndPortBase _newPort;
    private EndPortBase _existingPort;
    private EndPortBase _host;
    private int _onSSM;
    private int _verifyStatus;
    private long _lastLbaMoved;
    private long _lastLbaVerified;
    private long _avgMbPerSec;
    private int _maxLba;
    private int _blkLen;
    private String estimatedTimeToCompletion = null;
    private long estimatedTimeSeconds = -1;

    private int vsanId;
    private long sessionId;
    private Wwn targetPort;
    private Wwn viPort;
    private long lunId;
    private long lunSize;
    private int percentComplete;
    private int speed;
    private byte status;
    private String algorithm;
    /**
     * Maps a status code to its label by position, so the order of the 20 entries must match the
     * codes: 0 is "initalizing", 10 is "ready", 15 is "complete", 19 is "erase (failed)".
     */
    public static String STATUS_STRING[] = { "initalizing",
            "discovering",
            "erase-special",
            "no LUN(s) discovered",
            "erase (stopped)",
            "erase (resuming)",
            "erase (stopping)",
            "discovery-failed",
            "invalid-LUN",
            "invalid-Size",
            "ready",
            "running",
            "queued",
            "queued (stopped)",
            "queued (resuming)",
            "complete",
            "aborted",
            "pending validation",
            "re-validating",
            "erase (failed)"};
    
    
    /**
     * Leaves every constructor-only field at its default, so a session built here reports status
     * 0, shown as "initalizing", with null WWNs and a null algorithm.
     */
    public SESession( ) {
        
    }
    
    public SESession(int vsanId, long sessionId, Wwn targetPort, Wwn viPort, 
            long lunId, long lunSize, int percentComplete, int speed, 
            byte status, String algo){
        // Stores each argument exactly as given, with no range check on percent complete, speed or
        // status.
        this.vsanId = vsanId;
        this.sessionId = sessionId;
        this.targetPort = targetPort;
        this.viPort = viPort;
        this.lunId = lunId;
        this.lunSize = lunSize;
        this.percentComplete = percentComplete;
        this.speed = speed;
        this.status = status;
        this.algorithm = algo;
    }

    /**
     * @return Returns the existingLuns.
     */
    public SETarget getExistingLuns() {
        return _existingLuns;
    }

    /**
     * @param existingLuns
     *            The existingLuns to set.
     */
    public void setExistingLuns(SETarget existingLuns) {
        _existingLuns = existingLuns;
    }

    /**
     * @return Returns the existingPort.
     */
    public EndPortBase getExistingPort() {
        return _existingPort;
    }

    /**
     * @param existingPort
     *            The existingPort to set.
     */
    public void setExistingPort(EndPortBase existingPort) {
        _existingPort = existingPort;
    }

    /**
     * @return Returns the id.
     */
    public long getId() {
        return _id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(long id) {
        _id = id;
    }

    /**
     * @return Returns the newLuns.
     */
    public SETarget getNewLuns() {
        return _newLuns;
    }

    /**
     * @param newLuns The newLuns to set.
     */
    public void setNewLuns(SETarget newLuns) {
        _newLuns = newLuns;
    }

    /**
     * @return Returns the newPort.
     */
    public EndPortBase getNewPort() {
        return _newPort;
    }

    /**
     * @param newPort The newPort to set.
     */
    public void setNewPort(EndPortBase newPort) {
        _newPort = newPort;
    }

    /**
     * @return Returns the progress.
     */
    public byte getProgress() {
        return _progress;
    }

    /**
     * @param progress The progress value to set.
     */
    public void setProgress(byte progress) {
        _progress = progress;
    }

    /**
     * @return Returns the status.
     */
    public int getStatus() {
        // Returns the byte set by the ten-argument constructor, widened to int; none of the
        // setters in this class change it.
        return status;
    }

    public String getExistingAsString() {
        // Uses the first LUN of the existing target, so that target must be set and hold at least
        // one LUN, or a NullPointerException or IndexOutOfBoundsException follows.
        return new Long(_existingLuns.getLuns().get(0).getLunNumber()).toString();
    }

    public String getNewAsString() {
        // Same rule as getExistingAsString, applied to the first LUN of the new target.
        return new Long(_newLuns.getLuns().get(0).getLunNumber()).toString();
    }

    /**
     * @return Returns the onSSM id.
     */
    public int getOnSSM() {
        return _onSSM;
    }

    /**
     * @param ssm
     *            The ssm to set.
     */
    public void setOnSSM(int ssm) {
        _onSSM = ssm;
    }

    /**
     * @return Returns the host (ITL).
     */
    public EndPortBase getHost() {
        return _host;
    }

    /**
     * @param host
     *            The host to set.
     */
    public void setHost(EndPortBase host) {
        _host = host;
    }

    /**
     * @return Returns the Average Mb per sec
     */
    public long getAvgMbPerSec() {
        return _avgMbPerSec;
    }

    /**
     * @param avgMbPerSec
     *            The avgMbPerSec to set.
     */
    public void setAvgMbPerSec(long avgMbPerSec) {
        _avgMbPerSec = avgMbPerSec;
    }

    public int getBlkLen() {
        return _blkLen;
    }

    public void setBlkLen(int i) {
        _blkLen = i;
    }

    public int getMaxLba() {
        return _maxLba;
    }

    public void setMaxLba(int i) {
        _maxLba = i;
    }

    
    public int getVerifyStatus() {
        return _verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this._verifyStatus = verifyStatus;
    }

    public String getAlgorithm(){
        return this.algorithm;
    }
    
    public long getLunId(){
        return this.lunId;
    }
    
    public long getLunSize(){
        return this.lunSize;
    }
    
    public int getPercentComplete(){
        return this.percentComplete;
    }
    
    public long getSessionId(){
        return this.sessionId;
    }
    
    public int getSpeed(){
        return this.speed;
    }
    
    public int getVsanId(){
        return this.vsanId;
    }
    
    public Wwn getTargetPort(){
        return this.targetPort;
    }
    
    public Wwn getViPort(){
        return this.viPort;
    }
    
    public String getStatusString(){
        // Codes from 0 to 19 index the table directly, while 20 or above falls back to the fixed
        // text below.
        if (getStatus() < SESession.STATUS_STRING.length){
            return SESession.STATUS_STRING[getStatus()];
        }
        return "Unkown";
    }

    
    
} // End of SESession

/*
 * Holds one sample of Fibre Channel port counters and builds the list of SNMP OIDs to query for
 * them. getOid(ifIndex) returns 34 OIDs, one per counter field, in the same order as the counter
 * fields are declared, so a caller that fills the object by position can pair result i with the
 * i-th counter. fcPortKey and statisticTime have no OID and are set on their own. With JAXB field
 * access every instance field, the protected ones included, is part of the XML type
 * FcPortStatistics. The getters and setters only copy values in and out and check nothing.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means the XML element names come from the field names below, so renaming a field
 * changes the XML form even if its getter and setter keep their names.
 */
@XmlType(name = "FcPortStatistics")
@XmlAccessorType(XmlAccessType.FIELD)
public class FcPortStatisticsDO implements Serializable {
    /**
     * Java serialization reads this static final long whatever its access modifier. Changing the
     * value makes streams written with the old value fail to deserialize with
     * InvalidClassException. Because it is static, JAXB does not bind it.
     */
    static final long serialVersionUID = (long) 1;

    /**
     * Builds a fresh array on every call, with no caching, by looking up each counter's MIB node
     * by name and pairing its OID with ifIndex. Entry order is the contract: entries 0-7 are the
     * eight octet and frame counters (long fields), 8-25 are fcIfLipF8In through fcIfLinkResetOuts
     * (int), 26-27 are the multicast counters (long), and 28-33 are fcIfC2FbsyFrames through
     * fcIfC3Discards (int). A new counter needs its field and its entry at the same position.
     */
    public static SnmpOID[] getOid(final int ifIndex) {

        // ifIndex is passed unchanged to every entry, so all 34 OIDs address the same interface.
        // No range check is made on it here.
        return new SnmpOID[] {
                new SnmpOID(MibNode.get("fcIfC2OutOctets").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC3OutOctets").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC2InOctets").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC3InOctets").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC2OutFrames").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC3OutFrames").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC2InFrames").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC3InFrames").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfLipF8In").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfNOSIn").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfFramingErrorFrames").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfFramesDiscard").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfLinkFailures").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfSigLosses").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfSyncLosses").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfPrimSeqProtoErrors").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfInvalidCrcs").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfInvalidTxWords").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfFramesTooShort").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfFramesTooLong").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfAddressIdErrors").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfBBCreditTransistionFromZero").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfDelimiterErrors").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIf8b10bDisparityErrors").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfLinkResetIns").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfLinkResetOuts").getOid(), ifIndex),
                new SnmpOID(MibNode.get("ifInMulticastPkts").getOid(), ifIndex),
                new SnmpOID(MibNode.get("ifOutMulticastPkts").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC2FbsyFrames").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC2PBSYFrames").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC2FrjtFrames").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC2PRJTFrames").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC2Discards").getOid(), ifIndex),
                new SnmpOID(MibNode.get("fcIfC3Discards").getOid(), ifIndex)
        };
    }

    /**
     * Names the switch and port this sample belongs to. It is null after the no-arg constructor
     * until setFcPortKey is called.
     */
    protected SwitchIntKeyDO fcPortKey;
    /**
     * Only the caller sets this. No entry in getOid feeds it, and this class fixes neither its
     * unit nor its epoch.
     */
    protected long           statisticTime; // time
    /**
     * The first eight counters are 64-bit and match getOid entries 0-7.
     */
    protected long           fcIfC2OutOctets;
    protected long           fcIfC3OutOctets;
    protected long           fcIfC2InOctets;
    protected long           fcIfC3InOctets;
    protected long           fcIfC2OutFrames;
    protected long           fcIfC3OutFrames;
    protected long           fcIfC2InFrames;
    protected long           fcIfC3InFrames;

    /**
     * These eighteen counters are int, so each holds values only up to 2147483647. A caller
     * filling them from a wider SNMP value must narrow it before calling the setter.
     */
    protected int            fcIfLipF8In;
    protected int            fcIfNOSIn;
    protected int            fcIfFramingErrorFrames;
    protected int            fcIfFramesDiscard;
    protected int            fcIfLinkFailures;
    protected int            fcIfSigLosses;
    protected int            fcIfSyncLosses;
    protected int            fcIfPrimSeqProtoErrors;
    protected int            fcIfInvalidCrcs;
    protected int            fcIfInvalidTxWords;
    protected int            fcIfFramesTooShort;
    protected int            fcIfFramesTooLong;
    protected int            fcIfAddressIdErrors;
    protected int            fcIfBBCreditTransistionFromZero;
    protected int            fcIfDelimiterErrors;
    protected int            fcIf8b10bDisparityErrors;
    protected int            fcIfLinkResetIns;
    protected int            fcIfLinkResetOuts;
    /**
     * The two multicast counters are long again and match getOid entries 26 and 27.
     */
    protected long           ifInMulticastPkts;
    protected long           ifOutMulticastPkts;

    /**
     * The last six counters are int and match getOid entries 28-33, which end the OID list.
     */
    protected int            fcIfC2FbsyFrames;
    protected int            fcIfC2PBSYFrames;
    protected int            fcIfC2FrjtFrames;
    protected int            fcIfC2PRJTFrames;
    protected int            fcIfC2Discards;
    protected int            fcIfC3Discards;

    /**
     * JAXB needs this no-arg constructor to create instances when unmarshalling. Every counter
     * starts at 0 and fcPortKey at null, so a zero cannot be told apart from a counter that was
     * never set.
     */
    public FcPortStatisticsDO() {
    }

    /**
     * Returns the stored key reference itself, not a copy.
     */
    public SwitchIntKeyDO getFcPortKey() {
        return fcPortKey;
    }

    public long getStatisticTime() {
        return statisticTime;
    }

    /**
     * Counter getters like this one return the raw value as it was set. This class computes no
     * delta or rate against an earlier sample.
     */
    public long getFcIfC2OutOctets() {
        return fcIfC2OutOctets;
    }

    public long getFcIfC3OutOctets() {
        return fcIfC3OutOctets;
    }

    public long getFcIfC2InOctets() {
        return fcIfC2InOctets;
    }

    public long getFcIfC3InOctets() {
        return fcIfC3InOctets;
    }

    public long getFcIfC2OutFrames() {
        return fcIfC2OutFrames;
    }

    public long getFcIfC3OutFrames() {
        return fcIfC3OutFrames;
    }

    public long getFcIfC2InFrames() {
        return fcIfC2InFrames;
    }

    public long getFcIfC3InFrames() {
        return fcIfC3InFrames;
    }

    /**
     * From here through getFcIfLinkResetOuts the getters return int, so a value that was narrowed
     * on the way in comes back narrowed.
     */
    public int getFcIfLipF8In() {
        return fcIfLipF8In;
    }

    public int getFcIfNOSIn() {
        return fcIfNOSIn;
    }

    public int getFcIfFramingErrorFrames() {
        return fcIfFramingErrorFrames;
    }

    public int getFcIfFramesDiscard() {
        return fcIfFramesDiscard;
    }

    public int getFcIfLinkFailures() {
        return fcIfLinkFailures;
    }

    public int getFcIfSigLosses() {
        return fcIfSigLosses;
    }

    public int getFcIfSyncLosses() {
        return fcIfSyncLosses;
    }

    public int getFcIfPrimSeqProtoErrors() {
        return fcIfPrimSeqProtoErrors;
    }

    public int getFcIfInvalidCrcs() {
        return fcIfInvalidCrcs;
    }

    public int getFcIfInvalidTxWords() {
        return fcIfInvalidTxWords;
    }

    public int getFcIfFramesTooShort() {
        return fcIfFramesTooShort;
    }

    public int getFcIfFramesTooLong() {
        return fcIfFramesTooLong;
    }

    public int getFcIfAddressIdErrors() {
        return fcIfAddressIdErrors;
    }

    public int getFcIfBBCreditTransistionFromZero() {
        return fcIfBBCreditTransistionFromZero;
    }

    public int getFcIfDelimiterErrors() {
        return fcIfDelimiterErrors;
    }

    public int getFcIf8b10bDisparityErrors() {
        return fcIf8b10bDisparityErrors;
    }

    public int getFcIfLinkResetIns() {
        return fcIfLinkResetIns;
    }

    public int getFcIfLinkResetOuts() {
        return fcIfLinkResetOuts;
    }

    /**
     * The multicast getters return long, unlike the int error counters around them.
     */
    public long getIfInMulticastPkts() {
        return ifInMulticastPkts;
    }

    public long getIfOutMulticastPkts() {
        return ifOutMulticastPkts;
    }

    public int getFcIfC2FbsyFrames() {
        return fcIfC2FbsyFrames;
    }

    public int getFcIfC2PBSYFrames() {
        return fcIfC2PBSYFrames;
    }

    public int getFcIfC2FrjtFrames() {
        return fcIfC2FrjtFrames;
    }

    public int getFcIfC2PRJTFrames() {
        return fcIfC2PRJTFrames;
    }

    public int getFcIfC2Discards() {
        return fcIfC2Discards;
    }

    public int getFcIfC3Discards() {
        return fcIfC3Discards;
    }

    /**
     * Stores the reference as given. Null is accepted and no copy is made.
     */
    public void setFcPortKey(SwitchIntKeyDO fcPortKey) {
        this.fcPortKey = fcPortKey;
    }

    /**
     * Accepts any long, including zero or a negative value. Nothing here ties it to the moment the
     * counters were read.
     */
    public void setStatisticTime(long statisticTime) {
        this.statisticTime = statisticTime;
    }

    /**
     * Counter setters do no validation, so negative counts are stored as given.
     */
    public void setFcIfC2OutOctets(long fcIfC2OutOctets) {
        this.fcIfC2OutOctets = fcIfC2OutOctets;
    }

    public void setFcIfC3OutOctets(long fcIfC3OutOctets) {
        this.fcIfC3OutOctets = fcIfC3OutOctets;
    }

    public void setFcIfC2InOctets(long fcIfC2InOctets) {
        this.fcIfC2InOctets = fcIfC2InOctets;
    }

    public void setFcIfC3InOctets(long fcIfC3InOctets) {
        this.fcIfC3InOctets = fcIfC3InOctets;
    }

    public void setFcIfC2OutFrames(long fcIfC2OutFrames) {
        this.fcIfC2OutFrames = fcIfC2OutFrames;
    }

    public void setFcIfC3OutFrames(long fcIfC3OutFrames) {
        this.fcIfC3OutFrames = fcIfC3OutFrames;
    }

    public void setFcIfC2InFrames(long fcIfC2InFrames) {
        this.fcIfC2InFrames = fcIfC2InFrames;
    }

    public void setFcIfC3InFrames(long fcIfC3InFrames) {
        this.fcIfC3InFrames = fcIfC3InFrames;
    }

    /**
     * Takes an int, so the caller decides how a value above 2147483647 is narrowed before it is
     * stored.
     */
    public void setFcIfLipF8In(int fcIfLipF8In) {
        this.fcIfLipF8In = fcIfLipF8In;
    }

    public void setFcIfNOSIn(int fcIfNOSIn) {
        this.fcIfNOSIn = fcIfNOSIn;
    }

    public void setFcIfFramingErrorFrames(int fcIfFramingErrorFrames) {
        this.fcIfFramingErrorFrames = fcIfFramingErrorFrames;
    }

    public void setFcIfFramesDiscard(int fcIfFramesDiscard) {
        this.fcIfFramesDiscard = fcIfFramesDiscard;
    }

    public void setFcIfLinkFailures(int fcIfLinkFailures) {
        this.fcIfLinkFailures = fcIfLinkFailures;
    }

    public void setFcIfSigLosses(int fcIfSigLosses) {
        this.fcIfSigLosses = fcIfSigLosses;
    }

    public void setFcIfSyncLosses(int fcIfSyncLosses) {
        this.fcIfSyncLosses = fcIfSyncLosses;
    }

    public void setFcIfPrimSeqProtoErrors(int fcIfPrimSeqProtoErrors) {
        this.fcIfPrimSeqProtoErrors = fcIfPrimSeqProtoErrors;
    }

    public void setFcIfInvalidCrcs(int fcIfInvalidCrcs) {
        this.fcIfInvalidCrcs = fcIfInvalidCrcs;
    }

    public void setFcIfInvalidTxWords(int fcIfInvalidTxWords) {
        this.fcIfInvalidTxWords = fcIfInvalidTxWords;
    }

    public void setFcIfFramesTooShort(int fcIfFramesTooShort) {
        this.fcIfFramesTooShort = fcIfFramesTooShort;
    }

    public void setFcIfFramesTooLong(int fcIfFramesTooLong) {
        this.fcIfFramesTooLong = fcIfFramesTooLong;
    }

    public void setFcIfAddressIdErrors(int fcIfAddressIdErrors) {
        this.fcIfAddressIdErrors = fcIfAddressIdErrors;
    }

    public void setFcIfBBCreditTransistionFromZero(int fcIfBBCreditTransistionFromZero) {
        this.fcIfBBCreditTransistionFromZero = fcIfBBCreditTransistionFromZero;
    }

    public void setFcIfDelimiterErrors(int fcIfDelimiterErrors) {
        this.fcIfDelimiterErrors = fcIfDelimiterErrors;
    }

    public void setFcIf8b10bDisparityErrors(int fcIf8b10bDisparityErrors) {
        this.fcIf8b10bDisparityErrors = fcIf8b10bDisparityErrors;
    }

    public void setFcIfLinkResetIns(int fcIfLinkResetIns) {
        this.fcIfLinkResetIns = fcIfLinkResetIns;
    }

    public void setFcIfLinkResetOuts(int fcIfLinkResetOuts) {
        this.fcIfLinkResetOuts = fcIfLinkResetOuts;
    }

    /**
     * Takes a long, so the multicast counters need no narrowing, unlike the int setters before and
     * after them.
     */
    public void setIfInMulticastPkts(long ifInMulticastPkts) {
        this.ifInMulticastPkts = ifInMulticastPkts;
    }

    public void setIfOutMulticastPkts(long ifOutMulticastPkts) {
        this.ifOutMulticastPkts = ifOutMulticastPkts;
    }

    public void setFcIfC2FbsyFrames(int fcIfC2FbsyFrames) {
        this.fcIfC2FbsyFrames = fcIfC2FbsyFrames;
    }

    public void setFcIfC2PBSYFrames(int fcIfC2PBSYFrames) {
        this.fcIfC2PBSYFrames = fcIfC2PBSYFrames;
    }

    public void setFcIfC2FrjtFrames(int fcIfC2FrjtFrames) {
        this.fcIfC2FrjtFrames = fcIfC2FrjtFrames;
    }

    public void setFcIfC2PRJTFrames(int fcIfC2PRJTFrames) {
        this.fcIfC2PRJTFrames = fcIfC2PRJTFrames;
    }

    public void setFcIfC2Discards(int fcIfC2Discards) {
        this.fcIfC2Discards = fcIfC2Discards;
    }

    /**
     * This is the last setter and serves the last getOid entry (33). A counter added after it must
     * keep the field order and the OID order paired.
     */
    public void setFcIfC3Discards(int fcIfC3Discards) {
        this.fcIfC3Discards = fcIfC3Discards;
    }
}

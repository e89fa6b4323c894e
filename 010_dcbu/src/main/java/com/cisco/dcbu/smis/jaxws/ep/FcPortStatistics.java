/*
 * Carries one record of port counters, keyed by a SwitchIntKey and a statisticTime value, as a
 * JavaBean that Apache Axis reads and fills through its get/set pairs. An instance is built either
 * by the no-argument constructor followed by setters, which is how Axis creates it, or in one step
 * by the 36-argument constructor. No method checks, derives or relates values: each setter
 * overwrites one field and each getter returns it as stored. The static TypeDesc, reached through
 * getTypeDesc, binds the class to its XML type name and is shared by all instances.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FcPortStatistics" of the FM web services (the server side is
 * FcPortStatisticsDO); Axis reads and writes it through its properties.
 */
public class FcPortStatistics implements java.io.Serializable {
    /**
     * The only reference field, so it is the only one that can be null. After the no-argument
     * constructor it is null and every numeric field reads 0 until a setter runs. The class
     * declares no serialVersionUID, so Java serialization computes one from the class's members
     * and adding or removing any of them breaks reading back older serialized instances.
     */
    private SwitchIntKey fcPortKey;
    /**
     * A raw long. The class gives it no unit or epoch, so every producer and reader of this bean
     * must agree on one.
     */
    private long statisticTime;
    /**
     * The eight totals from here through fcIfC3InFrames are long and hold up to
     * 9223372036854775807. The error counters that follow are int and top out at 2147483647.
     */
    private long fcIfC2OutOctets;
    private long fcIfC3OutOctets;
    private long fcIfC2InOctets;
    private long fcIfC3InOctets;
    private long fcIfC2OutFrames;
    private long fcIfC3OutFrames;
    private long fcIfC2InFrames;
    private long fcIfC3InFrames;
    /**
     * From here through fcIfLinkResetOuts the counters are int. In Java, 2147483647 + 1 gives
     * -2147483648, so code that sums or subtracts two of these samples should widen to long before
     * the arithmetic.
     */
    private int fcIfLipF8In;
    private int fcIfNOSIn;
    private int fcIfFramingErrorFrames;
    private int fcIfFramesDiscard;
    private int fcIfLinkFailures;
    private int fcIfSigLosses;
    private int fcIfSyncLosses;
    private int fcIfPrimSeqProtoErrors;
    private int fcIfInvalidCrcs;
    private int fcIfInvalidTxWords;
    private int fcIfFramesTooShort;
    private int fcIfFramesTooLong;
    private int fcIfAddressIdErrors;
    private int fcIfBBCreditTransistionFromZero;
    private int fcIfDelimiterErrors;
    private int fcIf8b10bDisparityErrors;
    private int fcIfLinkResetIns;
    private int fcIfLinkResetOuts;
    /**
     * These two are long, like the traffic totals above, and they break the run of int error
     * counters. Keep that in mind when matching constructor arguments by position.
     */
    private long ifInMulticastPkts;
    private long ifOutMulticastPkts;
    /**
     * The six counters from here to the end are int again.
     */
    private int fcIfC2FbsyFrames;
    private int fcIfC2PBSYFrames;
    private int fcIfC2FrjtFrames;
    private int fcIfC2PRJTFrames;
    private int fcIfC2Discards;
    private int fcIfC3Discards;

    /**
     * Axis creates the bean reflectively through this constructor and then calls the setters.
     * Because the class also declares a constructor with arguments, removing this one would leave
     * no no-argument constructor at all.
     */
    public FcPortStatistics() {
    }

    /**
     * Copies the 36 arguments straight into the fields of the same names, in declaration order,
     * with no checks. fcPortKey is stored by reference. Thirty-five parameters are long or int, in
     * long runs of the same type, so swapping two arguments such as fcIfC2InOctets and
     * fcIfC3InOctets still compiles. An int passed where a long is expected also widens silently,
     * so the argument order must be matched exactly.
     */
    public FcPortStatistics(SwitchIntKey fcPortKey, long statisticTime, long fcIfC2OutOctets, long fcIfC3OutOctets, long fcIfC2InOctets, long fcIfC3InOctets, long fcIfC2OutFrames, long fcIfC3OutFrames, long fcIfC2InFrames, long fcIfC3InFrames, int fcIfLipF8In, int fcIfNOSIn, int fcIfFramingErrorFrames, int fcIfFramesDiscard, int fcIfLinkFailures, int fcIfSigLosses, int fcIfSyncLosses, int fcIfPrimSeqProtoErrors, int fcIfInvalidCrcs, int fcIfInvalidTxWords, int fcIfFramesTooShort, int fcIfFramesTooLong, int fcIfAddressIdErrors, int fcIfBBCreditTransistionFromZero, int fcIfDelimiterErrors, int fcIf8b10bDisparityErrors, int fcIfLinkResetIns, int fcIfLinkResetOuts, long ifInMulticastPkts, long ifOutMulticastPkts, int fcIfC2FbsyFrames, int fcIfC2PBSYFrames, int fcIfC2FrjtFrames, int fcIfC2PRJTFrames, int fcIfC2Discards, int fcIfC3Discards) {
        this.fcPortKey = fcPortKey;
        this.statisticTime = statisticTime;
        this.fcIfC2OutOctets = fcIfC2OutOctets;
        this.fcIfC3OutOctets = fcIfC3OutOctets;
        this.fcIfC2InOctets = fcIfC2InOctets;
        this.fcIfC3InOctets = fcIfC3InOctets;
        this.fcIfC2OutFrames = fcIfC2OutFrames;
        this.fcIfC3OutFrames = fcIfC3OutFrames;
        this.fcIfC2InFrames = fcIfC2InFrames;
        this.fcIfC3InFrames = fcIfC3InFrames;
        this.fcIfLipF8In = fcIfLipF8In;
        this.fcIfNOSIn = fcIfNOSIn;
        this.fcIfFramingErrorFrames = fcIfFramingErrorFrames;
        this.fcIfFramesDiscard = fcIfFramesDiscard;
        this.fcIfLinkFailures = fcIfLinkFailures;
        this.fcIfSigLosses = fcIfSigLosses;
        this.fcIfSyncLosses = fcIfSyncLosses;
        this.fcIfPrimSeqProtoErrors = fcIfPrimSeqProtoErrors;
        this.fcIfInvalidCrcs = fcIfInvalidCrcs;
        this.fcIfInvalidTxWords = fcIfInvalidTxWords;
        this.fcIfFramesTooShort = fcIfFramesTooShort;
        this.fcIfFramesTooLong = fcIfFramesTooLong;
        this.fcIfAddressIdErrors = fcIfAddressIdErrors;
        this.fcIfBBCreditTransistionFromZero = fcIfBBCreditTransistionFromZero;
        this.fcIfDelimiterErrors = fcIfDelimiterErrors;
        this.fcIf8b10bDisparityErrors = fcIf8b10bDisparityErrors;
        this.fcIfLinkResetIns = fcIfLinkResetIns;
        this.fcIfLinkResetOuts = fcIfLinkResetOuts;
        this.ifInMulticastPkts = ifInMulticastPkts;
        this.ifOutMulticastPkts = ifOutMulticastPkts;
        this.fcIfC2FbsyFrames = fcIfC2FbsyFrames;
        this.fcIfC2PBSYFrames = fcIfC2PBSYFrames;
        this.fcIfC2FrjtFrames = fcIfC2FrjtFrames;
        this.fcIfC2PRJTFrames = fcIfC2PRJTFrames;
        this.fcIfC2Discards = fcIfC2Discards;
        this.fcIfC3Discards = fcIfC3Discards;
    }

    /**
     * Every getter in this class returns its field unchanged, and every setter overwrites it
     * without validation. A value that was never set therefore reads as 0, or as null for this
     * key.
     */
    public SwitchIntKey getFcPortKey() {
        return fcPortKey;
    }

    public void setFcPortKey(SwitchIntKey fcPortKey) {
        this.fcPortKey = fcPortKey;
    }

    public long getStatisticTime() {
        return statisticTime;
    }

    public void setStatisticTime(long statisticTime) {
        this.statisticTime = statisticTime;
    }

    public long getFcIfC2OutOctets() {
        return fcIfC2OutOctets;
    }

    public void setFcIfC2OutOctets(long fcIfC2OutOctets) {
        this.fcIfC2OutOctets = fcIfC2OutOctets;
    }

    public long getFcIfC3OutOctets() {
        return fcIfC3OutOctets;
    }

    public void setFcIfC3OutOctets(long fcIfC3OutOctets) {
        this.fcIfC3OutOctets = fcIfC3OutOctets;
    }

    public long getFcIfC2InOctets() {
        return fcIfC2InOctets;
    }

    public void setFcIfC2InOctets(long fcIfC2InOctets) {
        this.fcIfC2InOctets = fcIfC2InOctets;
    }

    public long getFcIfC3InOctets() {
        return fcIfC3InOctets;
    }

    public void setFcIfC3InOctets(long fcIfC3InOctets) {
        this.fcIfC3InOctets = fcIfC3InOctets;
    }

    public long getFcIfC2OutFrames() {
        return fcIfC2OutFrames;
    }

    public void setFcIfC2OutFrames(long fcIfC2OutFrames) {
        this.fcIfC2OutFrames = fcIfC2OutFrames;
    }

    public long getFcIfC3OutFrames() {
        return fcIfC3OutFrames;
    }

    public void setFcIfC3OutFrames(long fcIfC3OutFrames) {
        this.fcIfC3OutFrames = fcIfC3OutFrames;
    }

    public long getFcIfC2InFrames() {
        return fcIfC2InFrames;
    }

    public void setFcIfC2InFrames(long fcIfC2InFrames) {
        this.fcIfC2InFrames = fcIfC2InFrames;
    }

    public long getFcIfC3InFrames() {
        return fcIfC3InFrames;
    }

    public void setFcIfC3InFrames(long fcIfC3InFrames) {
        this.fcIfC3InFrames = fcIfC3InFrames;
    }

    public int getFcIfLipF8In() {
        return fcIfLipF8In;
    }

    public void setFcIfLipF8In(int fcIfLipF8In) {
        this.fcIfLipF8In = fcIfLipF8In;
    }

    /**
     * Introspector lower-cases only the first letter here, so the property is fcIfNOSIn with NOS
     * kept in capitals. Renaming this getter/setter pair renames the property Axis maps.
     */
    public int getFcIfNOSIn() {
        return fcIfNOSIn;
    }

    public void setFcIfNOSIn(int fcIfNOSIn) {
        this.fcIfNOSIn = fcIfNOSIn;
    }

    public int getFcIfFramingErrorFrames() {
        return fcIfFramingErrorFrames;
    }

    public void setFcIfFramingErrorFrames(int fcIfFramingErrorFrames) {
        this.fcIfFramingErrorFrames = fcIfFramingErrorFrames;
    }

    public int getFcIfFramesDiscard() {
        return fcIfFramesDiscard;
    }

    public void setFcIfFramesDiscard(int fcIfFramesDiscard) {
        this.fcIfFramesDiscard = fcIfFramesDiscard;
    }

    public int getFcIfLinkFailures() {
        return fcIfLinkFailures;
    }

    public void setFcIfLinkFailures(int fcIfLinkFailures) {
        this.fcIfLinkFailures = fcIfLinkFailures;
    }

    public int getFcIfSigLosses() {
        return fcIfSigLosses;
    }

    public void setFcIfSigLosses(int fcIfSigLosses) {
        this.fcIfSigLosses = fcIfSigLosses;
    }

    public int getFcIfSyncLosses() {
        return fcIfSyncLosses;
    }

    public void setFcIfSyncLosses(int fcIfSyncLosses) {
        this.fcIfSyncLosses = fcIfSyncLosses;
    }

    public int getFcIfPrimSeqProtoErrors() {
        return fcIfPrimSeqProtoErrors;
    }

    public void setFcIfPrimSeqProtoErrors(int fcIfPrimSeqProtoErrors) {
        this.fcIfPrimSeqProtoErrors = fcIfPrimSeqProtoErrors;
    }

    public int getFcIfInvalidCrcs() {
        return fcIfInvalidCrcs;
    }

    public void setFcIfInvalidCrcs(int fcIfInvalidCrcs) {
        this.fcIfInvalidCrcs = fcIfInvalidCrcs;
    }

    public int getFcIfInvalidTxWords() {
        return fcIfInvalidTxWords;
    }

    public void setFcIfInvalidTxWords(int fcIfInvalidTxWords) {
        this.fcIfInvalidTxWords = fcIfInvalidTxWords;
    }

    public int getFcIfFramesTooShort() {
        return fcIfFramesTooShort;
    }

    public void setFcIfFramesTooShort(int fcIfFramesTooShort) {
        this.fcIfFramesTooShort = fcIfFramesTooShort;
    }

    public int getFcIfFramesTooLong() {
        return fcIfFramesTooLong;
    }

    public void setFcIfFramesTooLong(int fcIfFramesTooLong) {
        this.fcIfFramesTooLong = fcIfFramesTooLong;
    }

    public int getFcIfAddressIdErrors() {
        return fcIfAddressIdErrors;
    }

    public void setFcIfAddressIdErrors(int fcIfAddressIdErrors) {
        this.fcIfAddressIdErrors = fcIfAddressIdErrors;
    }

    public int getFcIfBBCreditTransistionFromZero() {
        return fcIfBBCreditTransistionFromZero;
    }

    public void setFcIfBBCreditTransistionFromZero(int fcIfBBCreditTransistionFromZero) {
        this.fcIfBBCreditTransistionFromZero = fcIfBBCreditTransistionFromZero;
    }

    public int getFcIfDelimiterErrors() {
        return fcIfDelimiterErrors;
    }

    public void setFcIfDelimiterErrors(int fcIfDelimiterErrors) {
        this.fcIfDelimiterErrors = fcIfDelimiterErrors;
    }

    /**
     * The property name keeps the digits, as fcIf8b10bDisparityErrors. A getter and setter must
     * keep the same spelling, or Introspector reports a read-only or write-only property.
     */
    public int getFcIf8b10bDisparityErrors() {
        return fcIf8b10bDisparityErrors;
    }

    public void setFcIf8b10bDisparityErrors(int fcIf8b10bDisparityErrors) {
        this.fcIf8b10bDisparityErrors = fcIf8b10bDisparityErrors;
    }

    public int getFcIfLinkResetIns() {
        return fcIfLinkResetIns;
    }

    public void setFcIfLinkResetIns(int fcIfLinkResetIns) {
        this.fcIfLinkResetIns = fcIfLinkResetIns;
    }

    public int getFcIfLinkResetOuts() {
        return fcIfLinkResetOuts;
    }

    public void setFcIfLinkResetOuts(int fcIfLinkResetOuts) {
        this.fcIfLinkResetOuts = fcIfLinkResetOuts;
    }

    /**
     * Unlike its neighbours, this property has no fcIf prefix. The property name comes from this
     * getter/setter pair, not from the field.
     */
    public long getIfInMulticastPkts() {
        return ifInMulticastPkts;
    }

    public void setIfInMulticastPkts(long ifInMulticastPkts) {
        this.ifInMulticastPkts = ifInMulticastPkts;
    }

    public long getIfOutMulticastPkts() {
        return ifOutMulticastPkts;
    }

    public void setIfOutMulticastPkts(long ifOutMulticastPkts) {
        this.ifOutMulticastPkts = ifOutMulticastPkts;
    }

    public int getFcIfC2FbsyFrames() {
        return fcIfC2FbsyFrames;
    }

    public void setFcIfC2FbsyFrames(int fcIfC2FbsyFrames) {
        this.fcIfC2FbsyFrames = fcIfC2FbsyFrames;
    }

    public int getFcIfC2PBSYFrames() {
        return fcIfC2PBSYFrames;
    }

    public void setFcIfC2PBSYFrames(int fcIfC2PBSYFrames) {
        this.fcIfC2PBSYFrames = fcIfC2PBSYFrames;
    }

    public int getFcIfC2FrjtFrames() {
        return fcIfC2FrjtFrames;
    }

    public void setFcIfC2FrjtFrames(int fcIfC2FrjtFrames) {
        this.fcIfC2FrjtFrames = fcIfC2FrjtFrames;
    }

    public int getFcIfC2PRJTFrames() {
        return fcIfC2PRJTFrames;
    }

    public void setFcIfC2PRJTFrames(int fcIfC2PRJTFrames) {
        this.fcIfC2PRJTFrames = fcIfC2PRJTFrames;
    }

    public int getFcIfC2Discards() {
        return fcIfC2Discards;
    }

    public void setFcIfC2Discards(int fcIfC2Discards) {
        this.fcIfC2Discards = fcIfC2Discards;
    }

    public int getFcIfC3Discards() {
        return fcIfC3Discards;
    }

    public void setFcIfC3Discards(int fcIfC3Discards) {
        this.fcIfC3Discards = fcIfC3Discards;
    }

    /**
     * Built once when the class loads. Only the XML type's qualified name is set on it, and no
     * per-field descriptions are added, so it carries nothing about individual elements.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FcPortStatistics.class);
    static {
        // Must follow the field initializer above, because it uses the instance created there.
        // Axis looks up the type mapping by this qualified name, so changing either part of it
        // stops the class from matching the type that is sent.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FcPortStatistics"));
    }

    /**
     * The static method Axis finds by reflection to get the type metadata. It hands out the shared
     * instance itself, so a change made through it affects every later use of the class.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

/*
 * Carries one set of error counts for a link on a switch named by a SwitchNameKey, as a JavaBean
 * that Apache Axis fills and reads through its get/set pairs. Instances come from the no-argument
 * constructor plus setters, or from the 14-argument constructor. No method combines, resets or
 * checks the counters: each setter replaces one value and each getter returns it as stored.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "FcipTunnelError" of the FM web services (the server side is
 * FcipTunnelErrorDO); Axis reads and writes it through its properties.
 */
public class FcipTunnelError implements java.io.Serializable {
    /**
     * The only object field. It is null after the no-argument constructor, while all the counters
     * start at 0.
     */
    private SwitchNameKey switchKey;
    /**
     * All thirteen counters are long, so they hold up to 9223372036854775807. A negative value is
     * still accepted, since no setter checks its input.
     */
    private long linkFcipLossofFcSynchs;
    private long linkFcipSfNotRcv;
    private long linkFcipSfRespNotRcv;
    private long linkFcipSfRespMismatch;
    private long linkFcipSfInvalidNonce;
    private long linkFcipDuplicateSfRcv;
    private long linkFcipSfInvalidWWN;
    private long linkFcipBB2LkaTimeOut;
    private long linkFcipSntpTimeStampExp;
    /**
     * The counters from here to the end use the linkTcp prefix rather than linkFcip. That spelling
     * is part of the property names derived from the getters.
     */
    private long linkTcpTooManyErrors;
    private long linkTcpKeepAliveTimeOut;
    private long linkTcpExDatagramsDropped;
    private long linkTcpSaParamMismatch;

    public FcipTunnelError() {
    }

    /**
     * Stores the key and the thirteen long counters in declaration order. With thirteen longs in a
     * row, swapping two arguments still compiles, and int arguments widen to long silently, so
     * argument order must be checked by hand.
     */
    public FcipTunnelError(SwitchNameKey switchKey, long linkFcipLossofFcSynchs, long linkFcipSfNotRcv, long linkFcipSfRespNotRcv, long linkFcipSfRespMismatch, long linkFcipSfInvalidNonce, long linkFcipDuplicateSfRcv, long linkFcipSfInvalidWWN, long linkFcipBB2LkaTimeOut, long linkFcipSntpTimeStampExp, long linkTcpTooManyErrors, long linkTcpKeepAliveTimeOut, long linkTcpExDatagramsDropped, long linkTcpSaParamMismatch) {
        this.switchKey = switchKey;
        this.linkFcipLossofFcSynchs = linkFcipLossofFcSynchs;
        this.linkFcipSfNotRcv = linkFcipSfNotRcv;
        this.linkFcipSfRespNotRcv = linkFcipSfRespNotRcv;
        this.linkFcipSfRespMismatch = linkFcipSfRespMismatch;
        this.linkFcipSfInvalidNonce = linkFcipSfInvalidNonce;
        this.linkFcipDuplicateSfRcv = linkFcipDuplicateSfRcv;
        this.linkFcipSfInvalidWWN = linkFcipSfInvalidWWN;
        this.linkFcipBB2LkaTimeOut = linkFcipBB2LkaTimeOut;
        this.linkFcipSntpTimeStampExp = linkFcipSntpTimeStampExp;
        this.linkTcpTooManyErrors = linkTcpTooManyErrors;
        this.linkTcpKeepAliveTimeOut = linkTcpKeepAliveTimeOut;
        this.linkTcpExDatagramsDropped = linkTcpExDatagramsDropped;
        this.linkTcpSaParamMismatch = linkTcpSaParamMismatch;
    }

    public SwitchNameKey getSwitchKey() {
        return switchKey;
    }

    public void setSwitchKey(SwitchNameKey switchKey) {
        this.switchKey = switchKey;
    }

    /**
     * Introspector lower-cases only the leading L, so the property is linkFcipLossofFcSynchs, with
     * the lower-case "of" exactly as written here.
     */
    public long getLinkFcipLossofFcSynchs() {
        return linkFcipLossofFcSynchs;
    }

    public void setLinkFcipLossofFcSynchs(long linkFcipLossofFcSynchs) {
        this.linkFcipLossofFcSynchs = linkFcipLossofFcSynchs;
    }

    public long getLinkFcipSfNotRcv() {
        return linkFcipSfNotRcv;
    }

    public void setLinkFcipSfNotRcv(long linkFcipSfNotRcv) {
        this.linkFcipSfNotRcv = linkFcipSfNotRcv;
    }

    public long getLinkFcipSfRespNotRcv() {
        return linkFcipSfRespNotRcv;
    }

    public void setLinkFcipSfRespNotRcv(long linkFcipSfRespNotRcv) {
        this.linkFcipSfRespNotRcv = linkFcipSfRespNotRcv;
    }

    public long getLinkFcipSfRespMismatch() {
        return linkFcipSfRespMismatch;
    }

    public void setLinkFcipSfRespMismatch(long linkFcipSfRespMismatch) {
        this.linkFcipSfRespMismatch = linkFcipSfRespMismatch;
    }

    public long getLinkFcipSfInvalidNonce() {
        return linkFcipSfInvalidNonce;
    }

    public void setLinkFcipSfInvalidNonce(long linkFcipSfInvalidNonce) {
        this.linkFcipSfInvalidNonce = linkFcipSfInvalidNonce;
    }

    public long getLinkFcipDuplicateSfRcv() {
        return linkFcipDuplicateSfRcv;
    }

    public void setLinkFcipDuplicateSfRcv(long linkFcipDuplicateSfRcv) {
        this.linkFcipDuplicateSfRcv = linkFcipDuplicateSfRcv;
    }

    public long getLinkFcipSfInvalidWWN() {
        return linkFcipSfInvalidWWN;
    }

    public void setLinkFcipSfInvalidWWN(long linkFcipSfInvalidWWN) {
        this.linkFcipSfInvalidWWN = linkFcipSfInvalidWWN;
    }

    /**
     * The property name keeps BB2 in capitals, as linkFcipBB2LkaTimeOut. The getter and setter
     * must keep the same spelling to form one read-write property.
     */
    public long getLinkFcipBB2LkaTimeOut() {
        return linkFcipBB2LkaTimeOut;
    }

    public void setLinkFcipBB2LkaTimeOut(long linkFcipBB2LkaTimeOut) {
        this.linkFcipBB2LkaTimeOut = linkFcipBB2LkaTimeOut;
    }

    public long getLinkFcipSntpTimeStampExp() {
        return linkFcipSntpTimeStampExp;
    }

    public void setLinkFcipSntpTimeStampExp(long linkFcipSntpTimeStampExp) {
        this.linkFcipSntpTimeStampExp = linkFcipSntpTimeStampExp;
    }

    public long getLinkTcpTooManyErrors() {
        return linkTcpTooManyErrors;
    }

    public void setLinkTcpTooManyErrors(long linkTcpTooManyErrors) {
        this.linkTcpTooManyErrors = linkTcpTooManyErrors;
    }

    public long getLinkTcpKeepAliveTimeOut() {
        return linkTcpKeepAliveTimeOut;
    }

    public void setLinkTcpKeepAliveTimeOut(long linkTcpKeepAliveTimeOut) {
        this.linkTcpKeepAliveTimeOut = linkTcpKeepAliveTimeOut;
    }

    public long getLinkTcpExDatagramsDropped() {
        return linkTcpExDatagramsDropped;
    }

    public void setLinkTcpExDatagramsDropped(long linkTcpExDatagramsDropped) {
        this.linkTcpExDatagramsDropped = linkTcpExDatagramsDropped;
    }

    public long getLinkTcpSaParamMismatch() {
        return linkTcpSaParamMismatch;
    }

    public void setLinkTcpSaParamMismatch(long linkTcpSaParamMismatch) {
        this.linkTcpSaParamMismatch = linkTcpSaParamMismatch;
    }

    /**
     * Created once at class load and shared by every instance. It records only the XML type name.
     */
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(FcipTunnelError.class);
    static {
        // Depends on the initializer just above. The qualified name must match what the service
        // sends for this type.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://ep.san.jaxws.dcbu.cisco.com/", "FcipTunnelError"));
    }

    /**
     * The static method Axis finds by reflection. It returns the shared instance, so edits made
     * through it are global.
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}

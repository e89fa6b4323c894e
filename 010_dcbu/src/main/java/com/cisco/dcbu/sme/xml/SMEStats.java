/*
 * Holds one set of traffic counters and ratios reported by the switch, which JAXB fills straight
 * into its fields. Counts and rates are BigInteger, while the three ratios are kept as text and
 * never parsed here.
 */
package com.cisco.dcbu.sme.xml;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEStats, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEStats")
public class SMEStats {
    /**
     * The ratios stay as Strings, so whatever text the switch sends passes through unchanged; code
     * that needs a number must parse it and handle a format it does not expect.
     */
    protected String compression_Ratio;
    protected String encryption_Cleartext_Ratio;
    /**
     * BigInteger lets a counter exceed the range of long without overflow; a counter missing from
     * the XML stays null rather than zero, so callers must check it before doing arithmetic.
     */
    protected BigInteger errors;
    protected BigInteger host_Aggregate;
    /**
     * Each host counter has a matching _Rate field, while the three target counters have none;
     * rates are stored exactly as received and are not derived from the counters in this class.
     */
    protected BigInteger host_Aggregate_Rate;
    protected BigInteger host_Reads;
    protected BigInteger host_Reads_Rate;
    protected BigInteger host_Writes;
    protected BigInteger host_Writes_Rate;
    protected String read_Write_Ratio;
    protected BigInteger target_Aggregate;
    protected BigInteger target_Reads;
    protected BigInteger target_Writes;

    /**
     * Getters and setters only copy references, with no conversion, defaulting or range checks,
     * and JAXB does not call them when binding because access is by field.
     */
    public String getCompression_Ratio() {
        return compression_Ratio;
    }

    public void setCompression_Ratio(String value) {
        this.compression_Ratio = value;
    }

    public String getEncryption_Cleartext_Ratio() {
        return encryption_Cleartext_Ratio;
    }

    public void setEncryption_Cleartext_Ratio(String value) {
        this.encryption_Cleartext_Ratio = value;
    }

    public BigInteger getErrors() {
        return errors;
    }

    public void setErrors(BigInteger value) {
        this.errors = value;
    }

    public BigInteger getHost_Aggregate() {
        return host_Aggregate;
    }

    public void setHost_Aggregate(BigInteger value) {
        this.host_Aggregate = value;
    }

    public BigInteger getHost_Aggregate_Rate() {
        return host_Aggregate_Rate;
    }

    public void setHost_Aggregate_Rate(BigInteger value) {
        this.host_Aggregate_Rate = value;
    }

    public BigInteger getHost_Reads() {
        return host_Reads;
    }

    public void setHost_Reads(BigInteger value) {
        this.host_Reads = value;
    }

    public BigInteger getHost_Reads_Rate() {
        return host_Reads_Rate;
    }

    public void setHost_Reads_Rate(BigInteger value) {
        this.host_Reads_Rate = value;
    }

    public BigInteger getHost_Writes() {
        return host_Writes;
    }

    public void setHost_Writes(BigInteger value) {
        this.host_Writes = value;
    }

    public BigInteger getHost_Writes_Rate() {
        return host_Writes_Rate;
    }

    public void setHost_Writes_Rate(BigInteger value) {
        this.host_Writes_Rate = value;
    }

    public String getRead_Write_Ratio() {
        return read_Write_Ratio;
    }

    public void setRead_Write_Ratio(String value) {
        this.read_Write_Ratio = value;
    }

    public BigInteger getTarget_Aggregate() {
        return target_Aggregate;
    }

    public void setTarget_Aggregate(BigInteger value) {
        this.target_Aggregate = value;
    }

    public BigInteger getTarget_Reads() {
        return target_Reads;
    }

    public void setTarget_Reads(BigInteger value) {
        this.target_Reads = value;
    }

    public BigInteger getTarget_Writes() {
        return target_Writes;
    }

    public void setTarget_Writes(BigInteger value) {
        this.target_Writes = value;
    }
}

/*
 * Lists the actions that can be requested on a trust point. Each constant pairs a fixed integer
 * code with readable text, and valueOf(int) matches on the code.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 * Defines the values for different actions that can be applied to a
 * trustPoint.
 */
@XmlType(name="PKIAction")
public enum PkiActionDO implements Serializable
{
    UNKNOWN(0, "unknown"),
    NOOP(1, "No operation"),
    CAAUTH(2, "Certificate Authority (CA) authentication"),
    CADELETE(3, "CA Certificate/chain deletion"),
    CERTREQ(4, "Identity certificate Request creation"),
    CERTIMPORT(5, "Identity certificate import"),
    CERTDELETE(6, "Identity certificate deletion"),
    PKCS12IMPORT(7, "Import identity certificate, corresponding key-pair and CA certificate/chain in pkcs#12 format"),
    PKCS12EXPORT(8, "Export key-pair, identity certificate and the CA certificate in pkcs#12format"),
    CERTCONFIRM(9, "Confirm the acceptability of a certificate"),
    CERTNOCONFIRM(10, "Confirm the unacceptability of a certificate"),
    FORCECERTDELETE(11, "Force CADELETE"),
    CRLIMPORT(12, "Import CRL"),
    CRLDELETE(13, "Delete CRL"),
    ;

    int value;
    String description;

    PkiActionDO(int val, String desc)
    {
        value = val;
        description = desc;
    }

    public int getValue()
    {
        return value;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * Overloads the built-in valueOf(String) to look up a constant by its integer code with a
     * linear scan. A code with no match, such as 14 or -1, returns UNKNOWN rather than throwing,
     * so UNKNOWN also stands for unrecognized codes.
     */
    public static PkiActionDO valueOf(int val)
    {
        for (PkiActionDO e : PkiActionDO.values())
        {
            if (e.value == val)
            {
                return e;
            }
        }
        return UNKNOWN;
    }

}

/*
 * Holds the details of a trust point's identity certificate and of its issuer certificate: file
 * name, subject, serial number, start and end dates, and fingerprint, each as a string. getOID
 * gives the SNMP object ids for those twelve values for one trust point. The constructor takes the
 * values in the same order, identity first and then issuer. JAXB binds the fields directly as the
 * PkiCertInfo type, and the getters and setters only copy values in and out.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="PkiCertInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class PkiCertInfoDO implements Serializable {
    protected String trustPointName;
    protected String idCertFileName;
    protected String idCertSubjectName;
    protected String idCertSerialNum;
    protected String idCertStartDate;
    protected String idCertEndDate;
    protected String idCertFingerPrint;

    protected String issuerCertFileName;
    protected String issuerCertSubjectName;
    protected String issuerCertSerialNum;
    protected String issuerCertStartDate;
    protected String issuerCertEndDate;
    protected String issuerCertFingerPrint;

    /**
     * Returns twelve ids, each built from a named MIB node's OID with the trust point name as
     * index. Entries 0 to 5 cover the identity certificate and entries 6 to 11 the issuer. Each
     * half runs in the order file name, subject, serial, start date, end date, fingerprint. Code
     * that reads the replies by position relies on this layout, so any new entry needs the array
     * size and the later indices changed too.
     */
    public static SnmpOID[] getOID(String trustPointName) {
        SnmpOID[] oids = new SnmpOID[12];
        oids[0] = new SnmpOID(MibNode.get("cpkiIdCertFileName").getOid(),trustPointName);
        oids[1] = new SnmpOID(MibNode.get("cpkiIdCertSubjectName").getOid(),trustPointName);
        oids[2] = new SnmpOID(MibNode.get("cpkiIdCertSerialNum").getOid(),trustPointName);
        oids[3] = new SnmpOID(MibNode.get("cpkiIdCertStartDate").getOid(),trustPointName);
        oids[4] = new SnmpOID(MibNode.get("cpkiIdCertEndDate").getOid(),trustPointName);
        oids[5] = new SnmpOID(MibNode.get("cpkiIdCertFingerPrint").getOid(),trustPointName);
        
        oids[6] = new SnmpOID(MibNode.get("cpkiIssuerCertFileName").getOid(),trustPointName);
        oids[7] = new SnmpOID(MibNode.get("cpkiIssuerCertSubjectName").getOid(),trustPointName);
        oids[8] = new SnmpOID(MibNode.get("cpkiIssuerCertSerialNum").getOid(),trustPointName);
        oids[9] = new SnmpOID(MibNode.get("cpkiIssuerCertStartDate").getOid(),trustPointName);
        oids[10] = new SnmpOID(MibNode.get("cpkiIssuerCertEndDate").getOid(),trustPointName);
        oids[11] = new SnmpOID(MibNode.get("cpkiIssuerCertFingerPrint").getOid(),trustPointName);
        return oids;
    }

    /**
     * The protected no-argument constructor is for JAXB and subclasses; every field stays null
     * until set.
     */
    protected PkiCertInfoDO()
                 {}

    /**
     * The first six value parameters, named cert..., fill the idCert... fields, and the last six
     * fill the issuer fields. All are strings stored as given, so dates and fingerprints are not
     * parsed or checked here.
     */
    public PkiCertInfoDO(String trustPointName, String certFileName, String certSubjectName, String certSerialNum,
                       String certStartDate, String certEndDate, String certFingerPrint,
                       String issuerCertFileName, String issuerCertSubjectName, String issuerCertSerialNum,
                       String issuerCertStartDate, String issuerCertEndDate, String issuerCertFingerPrint)
    {
        this.trustPointName = trustPointName;
        this.idCertFileName = certFileName;
        this.idCertSubjectName = certSubjectName;
        this.idCertSerialNum = certSerialNum;
        this.idCertStartDate = certStartDate;
        this.idCertEndDate = certEndDate;
        this.idCertFingerPrint = certFingerPrint;
        this.issuerCertFileName = issuerCertFileName;
        this.issuerCertSubjectName = issuerCertSubjectName;
        this.issuerCertSerialNum = issuerCertSerialNum;
        this.issuerCertStartDate = issuerCertStartDate;
        this.issuerCertEndDate = issuerCertEndDate;
        this.issuerCertFingerPrint = issuerCertFingerPrint;
    }

    /**
     * This getter is named without the Id prefix but reads idCertFileName. Under field binding,
     * the XML element still takes the field name.
     */
    public String getCertFileName()
    {
        return idCertFileName;
    }

    /**
     * Writes idCertFileName, the same field that getCertFileName reads.
     */
    public void setCertFileName(String certFileName)
    {
        this.idCertFileName = certFileName;
    }

    public String getIdCertSubjectName()
    {
        return idCertSubjectName;
    }

    public void setIdCertSubjectName(String certSubjectName)
    {
        this.idCertSubjectName = certSubjectName;
    }

    public String getIdCertSerialNum()
    {
        return idCertSerialNum;
    }

    public void setIdCertSerialNum(String certSerialNum)
    {
        this.idCertSerialNum = certSerialNum;
    }

    public String getIdCertStartDate()
    {
        return idCertStartDate;
    }

    public void setIdCertStartDate(String certStartDate)
    {
        this.idCertStartDate = certStartDate;
    }

    public String getIdCertEndDate()
    {
        return idCertEndDate;
    }

    public void setIdCertEndDate(String certEndDate)
    {
        this.idCertEndDate = certEndDate;
    }

    public String getIdCertFingerPrint()
    {
        return idCertFingerPrint;
    }

    public void setIdCertFingerPrint(String certFingerPrint)
    {
        this.idCertFingerPrint = certFingerPrint;
    }

    /**
     * The issuer accessors mirror the identity ones and touch only the issuer fields.
     */
    public String getIssuerCertFileName()
    {
        return issuerCertFileName;
    }

    public void setIssuerCertFileName(String issuerCertFileName)
    {
        this.issuerCertFileName = issuerCertFileName;
    }

    public String getIssuerCertSubjectName()
    {
        return issuerCertSubjectName;
    }

    public void setIssuerCertSubjectName(String issuerCertSubjectName)
    {
        this.issuerCertSubjectName = issuerCertSubjectName;
    }

    public String getIssuerCertSerialNum()
    {
        return issuerCertSerialNum;
    }

    public void setIssuerCertSerialNum(String issuerCertSerialNum)
    {
        this.issuerCertSerialNum = issuerCertSerialNum;
    }

    public String getIssuerCertStartDate()
    {
        return issuerCertStartDate;
    }

    public void setIssuerCertStartDate(String issuerCertStartDate)
    {
        this.issuerCertStartDate = issuerCertStartDate;
    }

    public String getIssuerCertEndDate()
    {
        return issuerCertEndDate;
    }

    public void setIssuerCertEndDate(String issuerCertEndDate)
    {
        this.issuerCertEndDate = issuerCertEndDate;
    }

    public String getIssuerCertFingerPrint()
    {
        return issuerCertFingerPrint;
    }

    public void setIssuerCertFingerPrint(String issuerCertFingerPrint)
    {
        this.issuerCertFingerPrint = issuerCertFingerPrint;
    }

    /**
     * getOID is static and takes the trust point name as a parameter, so it never reads this
     * field. Changing the field does not affect ids already built.
     */
    public String getTrustPointName()
    {
        return trustPointName;
    }

    public void setTrustPointName(String trustPointName)
    {
        this.trustPointName = trustPointName;
    }

}

/*
 * Describes one trust point's requested action, with its URL and password, together with the
 * result of the last action run, bound to XML as PkiActionInfo. getOID builds the SNMP object ids
 * needed to read or write those values for a named trust point. The constructors fill the fields
 * from such values. JAXB binds the fields directly, so the accessors only copy values in and out.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="PkiActionInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class PkiActionInfoDO implements Serializable {
    protected String trustPointName;
    protected PkiActionDO action;
    protected String actionUrl;
    protected String actionPassword;
    protected PkiActionDO lastAction;
    protected PkiActionResultDO lastActionResult;
    protected String lastActionFailReason;

    /**
     * Builds six ids, each the OID of a named MIB node with the trust point name appended as
     * index. They come in the same order as the fields from action to lastActionFailReason. A
     * caller matching results by position depends on that order, so adding or moving an entry
     * means changing the array size and every index.
     */
    public static SnmpOID[] getOID(String trustPointName) {
        SnmpOID[] oids = new SnmpOID[6];
        oids[0] = new SnmpOID(MibNode.get("cpkiAction").getOid(),trustPointName);
        oids[1] = new SnmpOID(MibNode.get("cpkiActionUrl").getOid(),trustPointName);
        oids[2] = new SnmpOID(MibNode.get("cpkiActionPassword").getOid(),trustPointName);
        oids[3] = new SnmpOID(MibNode.get("cpkiLastAction").getOid(),trustPointName);
        oids[4] = new SnmpOID(MibNode.get("cpkiLastActionResult").getOid(),trustPointName);
        oids[5] = new SnmpOID(MibNode.get("cpkiLastActionFailureReason").getOid(),trustPointName);
        return oids;
    }

    /**
     * The protected no-argument constructor gives JAXB and subclasses a way to create the object
     * with every field null.
     */
    protected PkiActionInfoDO()
          {}

    /**
     * Stores every argument as given, with no null checks. action and lastAction are separate
     * PkiActionDO values, and so are free to differ.
     */
    public PkiActionInfoDO(String trustPointName, PkiActionDO action, String actionUrl, String actionPassword,
                         PkiActionDO lastAction, PkiActionResultDO lastActionResult, String lastActionFailReason)
    {
        this.trustPointName = trustPointName;
        this.action = action;
        this.actionUrl = actionUrl;
        this.actionPassword = actionPassword;
        this.lastAction = lastAction;
        this.lastActionResult = lastActionResult;
        this.lastActionFailReason = lastActionFailReason;
    }

    public String getTrustPointName()
    {
        return trustPointName;
    }

    public void setTrustPointName(String trustPointName)
    {
        this.trustPointName = trustPointName;
    }

    public PkiActionDO getAction()
    {
        return action;
    }

    public void setAction(PkiActionDO action)
    {
        this.action = action;
    }

    public String getActionUrl()
    {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl)
    {
        this.actionUrl = actionUrl;
    }

    public String getActionPassword()
    {
        return actionPassword;
    }

    public void setActionPassword(String actionPassword)
    {
        this.actionPassword = actionPassword;
    }

    public PkiActionDO getLastAction()
    {
        return lastAction;
    }

    public void setLastAction(PkiActionDO lastAction)
    {
        this.lastAction = lastAction;
    }

    public PkiActionResultDO getLastActionResult()
    {
        return lastActionResult;
    }

    public void setLastActionResult(PkiActionResultDO lastActionResult)
    {
        this.lastActionResult = lastActionResult;
    }

    public String getLastActionFailReason()
    {
        return lastActionFailReason;
    }

    public void setLastActionFailReason(String lastActionFailReason)
    {
        this.lastActionFailReason = lastActionFailReason;
    }
}

/*
 * Pairs a switch with one of its service-module cards, the fabric it sits in and a count of jobs
 * assigned to it, so such modules can be told apart and ranked by load. Identity comes from the
 * switch and card keys together, while ordering comes only from the job count.
 */
package com.cisco.dcbu.sm.common.model.ddm;

import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.io.Serializable;

public class DDMSwitch implements Serializable, Comparable {
    public DDMSwitch(SwitchBase swi) {
        m_switch = swi;
    }

    public int getNumJob() {
        return m_numJob;
    }

    public void setNumJob(int numJob) {
        m_numJob = numJob;
    }

    public Card getSsmCard() {
        return m_ssmCard;
    }

    public void setSsmCard(Card ssmCard) {
        m_ssmCard = ssmCard;
    }

    public SwitchBase getSwitch() {
        return m_switch;
    }

    public void setSwitch(SwitchBase switch1) {
        m_switch = switch1;
    }

    /**
     * Needs both the switch and the card set; gives the switch system name, then the card slot and
     * model, e.g. "sw1, Module 4 (model)".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(m_switch.getSysName());
        buf.append(", Module ");
        buf.append(m_ssmCard.getSlotId());
        buf.append(" (" + m_ssmCard.getModelName() + ")");
        return buf.toString();
    }

    /**
     * Same text as toString with the fabric name in front, so the fabric must also be set.
     */
    public String getDetail() {
        StringBuffer buf = new StringBuffer(m_fabric.getFabricName());
        buf.append(", ");
        buf.append(m_switch.getSysName());
        buf.append(", Module ");
        buf.append(m_ssmCard.getSlotId());
        buf.append(" (" + m_ssmCard.getModelName() + ")");
        return buf.toString();
    }

    /**
     * Two entries match when both the switch key and the card key match; the fabric and job count
     * play no part.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        DDMSwitch sw = (DDMSwitch) o;
        if (sw.getSwitch().getPK().equals(getSwitch().getPK()) &&
            sw.getSsmCard().getPK().equals(getSsmCard().getPK()))
            return true;
        else
            return false;
    }

    /**
     * Adds the two key hashes, which agrees with equals because it compares the same two keys.
     */
    public int hashCode() {
        return getSwitch().getPK().hashCode() + getSsmCard().getPK().hashCode();
    }

    public FabricBase getFabric() {
        return m_fabric;
    }

    public void setFabric(FabricBase fabric) {
        m_fabric = fabric;
    }

    /**
     * Returns -1 when this has fewer jobs, so an ascending sort puts the least-loaded module
     * first; two different modules with equal counts compare as 0 even though equals is false for
     * them.
     */
    public int compareTo(Object other) { // less job first
        if (this.getNumJob() < ((DDMSwitch) other).getNumJob())
            return -1;
        else if (this.getNumJob() > ((DDMSwitch) other).getNumJob())
            return 1;
        else
            return 0;
    }

    private SwitchBase m_switch;
    private FabricBase m_fabric;
    private int m_numJob;
    private Card m_ssmCard;
}

/*
 * Wraps a switch together with the SSM card chosen on it, the fabric it belongs to and a count of
 * jobs assigned to it. Identity comes from the primary keys of the switch and the card, used by
 * both equals and hashCode, whereas compareTo ranks by job count, so an ascending sort puts the
 * switch with the fewest jobs first. The card must be set before toString, equals or hashCode are
 * called, and getDetail also needs the fabric.
 */
package com.cisco.dcbu.sm.common.model.se;

import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.io.Serializable;

/**
 * This represent the SSM card.
 *
 */
public class SESwitch implements Serializable, Comparable
{

    private SwitchBase m_switch;
    private FabricBase m_fabric;
    private int m_numJob;
    
    private Card m_ssmCard;

    
    /*--------------------------------------------------------------------------
    | CONSTRUCTORS
    --------------------------------------------------------------------------*/
    public SESwitch(SwitchBase switcher)
    {
        m_switch = switcher;
    }

    /*--------------------------------------------------------------------------
    | PUBLIC FUNCTIONS
    --------------------------------------------------------------------------*/
    
    
    
    public int getNumJob()
    {
        return m_numJob;
    }

    public void setNumJob(int numJob)
    {
        this.m_numJob = numJob;
    }

    public Card getSsmCard()
    {
        return m_ssmCard;
    }

    public void setSsmCard(Card ssmCard)
    {
        m_ssmCard = ssmCard;
    }

    public SwitchBase getSwitch()
    {
        return m_switch;
    }

    public void setSwitch(SwitchBase switch1)
    {
        m_switch = switch1;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Produces text such as the system name followed by ", Module 5 (model)", reading the slot
        // and model from the card.
        StringBuffer buf = new StringBuffer(m_switch.getSysName());
        
        buf.append(", Module ");
        buf.append(m_ssmCard.getSlotId());
        buf.append(" (" + m_ssmCard.getModelName() + ")");
        
        return buf.toString();
    }

    public String getDetail(){
        // Same layout as toString but prefixed with the fabric name, so a null fabric throws
        // NullPointerException here.
        StringBuffer buf = new StringBuffer(m_fabric.getFabricName());
        
        buf.append(", ");
        buf.append(m_switch.getSysName());
        
        buf.append(", Module ");
        buf.append(m_ssmCard.getSlotId());
        buf.append(" (" + m_ssmCard.getModelName() + ")");
        
        return buf.toString();
    }       
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        // Any non-null argument is cast, so only SESwitch instances may be passed; job count and
        // fabric play no part in equality.
        SESwitch sw = (SESwitch)o;
        
        if (
            sw.getSwitch().getPK().equals(getSwitch().getPK()) && 
            sw.getSsmCard().getPK().equals(getSsmCard().getPK()))
        {
            return true;
        }
        
        return false;
    }
    
    public int hashCode(){
        // Sums the two key hashes, so switches that are equal by both keys always hash the same.
        return getSwitch().getPK().hashCode() + getSsmCard().getPK().hashCode();
    }
    
    public FabricBase getFabric() {
        return m_fabric;
    }

    public void setFabric(FabricBase fabric) {
        this.m_fabric = fabric;
    }

    public int compareTo(Object other){
        if (this.getNumJob() < ((SESwitch)other).getNumJob())
            return -1;
        else if (this.getNumJob() == ((SESwitch)other).getNumJob())
            return 0;
        else 
            return 1;
    }

} // end of SESwitch

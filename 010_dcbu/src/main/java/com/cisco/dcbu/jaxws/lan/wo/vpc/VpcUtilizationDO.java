/*
 * Reports traffic on one vPC for JAXB as two mirrored halves, one for the primary peer's
 * port-channel and one for the secondary's. Each half gives the device, port-channel number,
 * capacity, current and maximum rx/tx rates and peak utilization, with most numeric figures beside
 * a preformatted string, plus the list of member interfaces. Fields are public and are only read
 * through getters here. Nothing in the class computes or checks the values, so they are whatever
 * the filling code stored.
 */
package com.cisco.dcbu.jaxws.lan.wo.vpc;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Data Object representing VPC Utilization Data element
 */
@XmlType( name = "VpcUtilization")
@XmlAccessorType(XmlAccessType.FIELD)
public class VpcUtilizationDO {
    /**
     * vpcId and domainId stay 0 until set, since int fields default to zero.
     */
    public int vpcId;
    public int domainId;
    public String accessDevice;
    /**
     * Primary half of the report; every field here has a secondary counterpart with the same
     * suffix.
     */
    public long primaryVpcDBID;
    public String primaryVpcDevice;
    public int primaryVpcPo;
    public long primaryPoCapacity;
    public String primaryPoCapacityStr;
    public double primaryPoMaxRx;
    public double primaryPoMaxTx;
    /**
     * Peak utilization is stored as given; this class does not derive it from capacity and rates.
     */
    public double primaryPoPeakUtil;
    public double primaryPoRx;
    public double primaryPoTx;
    public String primaryPoRxStr;
    public String primaryPoTxStr;
    /**
     * Starts null, not empty, so readers must handle a missing list; the getter returns this same
     * list object, so changes made through it change this report.
     */
    public ArrayList<VpcPoMemIntfDO> primaryPoIntfList;	// member info
    public long secondaryVpcDBID;
    public String secondaryVpcDevice;
    public int secondaryVpcPo;
    public long secondaryPoCapacity;
    public String secondaryPoCapacityStr;
    public double secondaryPoMaxRx;
    public double secondaryPoMaxTx;
    public double secondaryPoPeakUtil;
    public double secondaryPoRx;
    public double secondaryPoTx;
    public String secondaryPoRxStr;
    public String secondaryPoTxStr;
    /**
     * Same null default and shared-reference behavior as primaryPoIntfList.
     */
    public ArrayList<VpcPoMemIntfDO> secondaryPoIntfList;	// member info

    /**
     * JAXB requires this no-argument constructor to create instances before filling fields.
     */
    public VpcUtilizationDO() {
    }

    public int getVpcId() {
        return vpcId;
    }

    public int getDomainId() {
        return domainId;
    }

    public String getAccessDevice() {
        return accessDevice;
    }

    public long getPrimaryVpcDBID() {
        return primaryVpcDBID;
    }

    public String getPrimaryVpcDevice() {
        return primaryVpcDevice;
    }

    public int getPrimaryVpcPo() {
        return primaryVpcPo;
    }

    public long getPrimaryPoCapacity() {
        return primaryPoCapacity;
    }

    public String getPrimaryPoCapacityStr() {
        return primaryPoCapacityStr;
    }

    public double getPrimaryPoMaxRx() {
        return primaryPoMaxRx;
    }

    public double getPrimaryPoMaxTx() {
        return primaryPoMaxTx;
    }

    public double getPrimaryPoPeakUtil() {
        return primaryPoPeakUtil;
    }

    public double getPrimaryPoRx() {
        return primaryPoRx;
    }

    public double getPrimaryPoTx() {
        return primaryPoTx;
    }

    public String getPrimaryPoRxStr() {
        return primaryPoRxStr;
    }

    public String getPrimaryPoTxStr() {
        return primaryPoTxStr;
    }

    /**
     * Returns the stored list itself, or null when none was assigned.
     */
    public ArrayList<VpcPoMemIntfDO> getPrimaryPoIntfList() {
        return primaryPoIntfList;
    }

    public long getSecondaryVpcDBID() {
        return secondaryVpcDBID;
    }

    public String getSecondaryVpcDevice() {
        return secondaryVpcDevice;
    }

    public int getSecondaryVpcPo() {
        return secondaryVpcPo;
    }

    public long getSecondaryPoCapacity() {
        return secondaryPoCapacity;
    }

    public String getSecondaryPoCapacityStr() {
        return secondaryPoCapacityStr;
    }

    public double getSecondaryPoMaxRx() {
        return secondaryPoMaxRx;
    }

    public double getSecondaryPoMaxTx() {
        return secondaryPoMaxTx;
    }

    public double getSecondaryPoPeakUtil() {
        return secondaryPoPeakUtil;
    }

    public double getSecondaryPoRx() {
        return secondaryPoRx;
    }

    public double getSecondaryPoTx() {
        return secondaryPoTx;
    }

    public String getSecondaryPoRxStr() {
        return secondaryPoRxStr;
    }

    public String getSecondaryPoTxStr() {
        return secondaryPoTxStr;
    }

    public ArrayList<VpcPoMemIntfDO> getSecondaryPoIntfList() {
        return secondaryPoIntfList;
    }
}

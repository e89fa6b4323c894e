package com.cisco.dcbu.sm.client.model;

import java.util.List;

/**
 * Add this interface to represent an FC link between 2 switches. Currently, we
 * have 2 types of links: 1. Ins or single-hop interface beteen switches 2. Inl
 * or multi-hop (FCIP) linkbetween switches The FcLinkIf will be attached toeach
 * switch that this link connects.
 */
public interface FcLinkIf {
    // get the switches at the two ends of the link
    //
    public Switch getSwitch1();

    public Switch getSwitch2();

    // Tell if this link is FCIP or not
    //
    public boolean isFCIP();

    /**
     * The 1 and 2 suffixes follow the same end numbering as getSwitch1 and getSwitch2.
     */
    public int getIfIndex1();

    public int getIfIndex2();

    /**
     * Display names for the ifIndex values returned by getIfIndex1 and getIfIndex2.
     */
    public String getIfIndex1Name();

    public String getIfIndex2Name();

    // PortChannel-related functions
    //

    // To tell if this link is a port channel or a basic interface
    //
    public boolean isPortChannel();

    // @return one or multiple int arrays(length of 2). Each int array contains
    // a pair of ifIndex for each member ifIndex pair of two switches.
    // Note that if isPortChannel() returns false, few array contains only one pair
    //
    public List<int[]> getChildren();

    // return the number of child links ( actual links assembled together to
    // make a port channel)
    // @return if isPortChannel() returnsfalse, it gotta be 0
    //
    public int getChildCount();
}

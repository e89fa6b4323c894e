/*
 * Converts disk preparation speed both ways between the XML enum and the common enum through two
 * mapTo overloads, with Fast, Medium and Slow matching one to one.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.DiskPrepareSpeedEnum;
import com.cisco.dcbu.sme.xml.SMEPrepareDataSpeedEnum;

public class DiskPrepareSpeedMapper
{

    public static DiskPrepareSpeedEnum mapTo(SMEPrepareDataSpeedEnum speed)
    {
        // Calling equals on the constant rather than on the argument lets a null speed fall
        // through to the Fast default instead of throwing.
        if(SMEPrepareDataSpeedEnum.SME___DATA___PREPARE___FAST.equals(speed))
            return DiskPrepareSpeedEnum.Fast;
        else if(SMEPrepareDataSpeedEnum.SME___DATA___PREPARE___MEDIUM.equals(speed))
            return DiskPrepareSpeedEnum.Medium;
        else if(SMEPrepareDataSpeedEnum.SME___DATA___PREPARE___SLOW.equals(speed))
            return DiskPrepareSpeedEnum.Slow;
        else
            return DiskPrepareSpeedEnum.Fast;

    }

    public static SMEPrepareDataSpeedEnum mapTo(DiskPrepareSpeedEnum speed)
    {

        // The same pattern in reverse: null or unmatched input yields the fast XML constant.
        if(DiskPrepareSpeedEnum.Fast.equals(speed))
            return SMEPrepareDataSpeedEnum.SME___DATA___PREPARE___FAST;
        else if(DiskPrepareSpeedEnum.Medium.equals(speed))
            return SMEPrepareDataSpeedEnum.SME___DATA___PREPARE___MEDIUM;
        else if(DiskPrepareSpeedEnum.Slow.equals(speed))
            return SMEPrepareDataSpeedEnum.SME___DATA___PREPARE___SLOW;
        else
            return SMEPrepareDataSpeedEnum.SME___DATA___PREPARE___FAST;


    }
}

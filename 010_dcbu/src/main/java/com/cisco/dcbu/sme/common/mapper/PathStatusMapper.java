/*
 * Reduces LUN and ITL status values to the common path status through two overloads, each sending
 * null and unlisted values to Offline.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.PathStatusEnum;
import com.cisco.dcbu.sme.xml.SMEITLStatusEnum;
import com.cisco.dcbu.sme.xml.SMELunStatusEnum;

public class PathStatusMapper
{
    /**
     * Only SME___LUN___ONLINE gives Online; this overload never returns Failure, so a failed LUN
     * reads as Offline.
     */
    public static PathStatusEnum mapPathStatusCode(SMELunStatusEnum smeCode)
    {
        if (smeCode == null)
        {
            return PathStatusEnum.Offline;
        }

        switch (smeCode)
        {
            case SME___LUN___ONLINE:
                return PathStatusEnum.Online;

            default:
                return PathStatusEnum.Offline;
        }
    }

    /**
     * Unlike the LUN overload, an ITL failure keeps its own Failure result.
     */
    public static PathStatusEnum mapPathStatusCode(SMEITLStatusEnum smeCode)
    {
        if (smeCode == null)
        {
            return PathStatusEnum.Offline;
        }

        switch (smeCode)
        {
            case SME___ITL___ONLINE:
                return PathStatusEnum.Online;
                
            case SME___ITL___FAILURE:
                return PathStatusEnum.Failure;

            default:
                return PathStatusEnum.Offline;
        }
    }
}

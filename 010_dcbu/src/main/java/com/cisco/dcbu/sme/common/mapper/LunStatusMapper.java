/*
 * Translates LUN status values from the xml package into the common disk-group and disk enums, and
 * disk status back into LUN status. Each method is a chain of equality tests that returns on the
 * first match, with a fixed fallback for null or for any value no branch names. The disk pair
 * covers the same eight LUN values in both directions, while the disk-group mapping folds two of
 * them onto one result.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.DiskGroupStatusEnum;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
import com.cisco.dcbu.sme.xml.SMELunStatusEnum;

public class LunStatusMapper
{
    /**
     * Null and unmatched values both yield Active, so the result cannot tell an unknown LUN state
     * from one that maps to Active. CLEAR and SUSPEND both map to Disabled, so the LUN value
     * cannot be recovered from a Disabled result.
     */
    public static DiskGroupStatusEnum convertStatusToDiskGroup(SMELunStatusEnum status)
    {
        if (status == null)
        {
            return DiskGroupStatusEnum.Active;
        }
        else if (SMELunStatusEnum.SME___LUN___CLEAR.equals(status))
        {
            return DiskGroupStatusEnum.Disabled;
        }
        else if (SMELunStatusEnum.SME___LUN___CRYPTO.equals(status))
        {
            return DiskGroupStatusEnum.Enabled;
        }
        else if (SMELunStatusEnum.SME___LUN___OFFLINE.equals(status))
        {
            return DiskGroupStatusEnum.None;
        }
        else if (SMELunStatusEnum.SME___LUN___ONLINE.equals(status))
        {
            return DiskGroupStatusEnum.Ready;
        }
        else if (SMELunStatusEnum.SME___LUN___PREPARING.equals(status))
        {
            return DiskGroupStatusEnum.Encrypting;
        }
        else if (SMELunStatusEnum.SME___LUN___SUSPEND.equals(status))
        {
            return DiskGroupStatusEnum.Disabled;
        }
        else if (SMELunStatusEnum.SME___LUN___FAILURE.equals(status))
        {
            return DiskGroupStatusEnum.Failed;
        }
        else if (SMELunStatusEnum.SME___LUN___WAIT___SME___ENABLE.equals(status))
        {
            return DiskGroupStatusEnum.Init;
        }
        // Reached by any LUN value that none of the tests above names, giving the same result as
        // null.
        return DiskGroupStatusEnum.Active;
    }

    /**
     * Maps each of the eight named LUN states to the disk state of the same meaning, and null or
     * any other value to None.
     */
    public static DiskStatusEnum convertStatusToDisk(SMELunStatusEnum status)
    {
        if (status == null)
        {
            return DiskStatusEnum.None;
        }
        else if (SMELunStatusEnum.SME___LUN___FAILURE.equals(status))
        {
            return DiskStatusEnum.Failure;
        }
        else if (SMELunStatusEnum.SME___LUN___ONLINE.equals(status))
        {
            return DiskStatusEnum.Online;
        }
        else if (SMELunStatusEnum.SME___LUN___OFFLINE.equals(status))
        {
            return DiskStatusEnum.Offline;
        }
        else if (SMELunStatusEnum.SME___LUN___PREPARING.equals(status))
        {
            return DiskStatusEnum.Preparing;
        }
        else if (SMELunStatusEnum.SME___LUN___CLEAR.equals(status))
        {
            return DiskStatusEnum.Clear;
        }
        else if (SMELunStatusEnum.SME___LUN___CRYPTO.equals(status))
        {
            return DiskStatusEnum.Crypto;
        }
        else if (SMELunStatusEnum.SME___LUN___SUSPEND.equals(status))
        {
            return DiskStatusEnum.Suspend;
        }
        else if (SMELunStatusEnum.SME___LUN___WAIT___SME___ENABLE.equals(status))
        {
            return DiskStatusEnum.WaitEnable;
        }

        return DiskStatusEnum.None;
    }

    /**
     * Undoes convertStatusToDisk for the eight named states. Null, None and any other value all
     * yield SME___LUN___FAILURE, so None does not survive a round trip: None becomes
     * SME___LUN___FAILURE here, which convertStatusToDisk turns into Failure.
     */
    public static SMELunStatusEnum convertStatusToLun(DiskStatusEnum status)
    {
        if (status == null)
        {
            return SMELunStatusEnum.SME___LUN___FAILURE;
        }
        else if (DiskStatusEnum.Failure.equals(status))
        {
            return SMELunStatusEnum.SME___LUN___FAILURE;
        }
        else if (DiskStatusEnum.Online.equals(status))
        {
            return SMELunStatusEnum.SME___LUN___ONLINE;
        }
        else if (DiskStatusEnum.Offline.equals(status))
        {
            return SMELunStatusEnum.SME___LUN___OFFLINE;
        }
        else if (DiskStatusEnum.Preparing.equals(status))
        {
            return SMELunStatusEnum.SME___LUN___PREPARING;
        }
        else if (DiskStatusEnum.Clear.equals(status))
        {
            return SMELunStatusEnum.SME___LUN___CLEAR;
        }
        else if (DiskStatusEnum.Crypto.equals(status))
        {
            return SMELunStatusEnum.SME___LUN___CRYPTO;
        }
        else if (DiskStatusEnum.Suspend.equals(status))
        {
            return SMELunStatusEnum.SME___LUN___SUSPEND;
        }
        else if (DiskStatusEnum.WaitEnable.equals(status))
        {
            return SMELunStatusEnum.SME___LUN___WAIT___SME___ENABLE;
        }

        return SMELunStatusEnum.SME___LUN___FAILURE;
    }
}

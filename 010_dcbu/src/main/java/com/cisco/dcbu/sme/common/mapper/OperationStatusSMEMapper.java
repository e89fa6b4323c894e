/*
 * Converts operation results between the common status enum and the response status enum from the
 * xml package, in both directions. Each method starts from a default and overwrites it only on a
 * matching case.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.xml.SMEResponseStatusEnum;

public class OperationStatusSMEMapper
{
    public static OperationStatusEnum mapOperationStatusCode(SMEResponseStatusEnum smeCode)
    {
        // Init stays as the result for null and for any response code that no case lists.
        OperationStatusEnum statusCode = OperationStatusEnum.Init;

        if (smeCode == null)
        {
            return statusCode;
        }

        switch (smeCode)
        {
            case SME___SUCCESS:
                statusCode = OperationStatusEnum.Success;
                break;

            case SME___FAILURE:
            // Both error codes collapse into Failure, so PermissionDenied mapped out and back
            // comes back as Failure.
            case SME___ENOMOREOBJECTS:
            case SME___ENOPERMISSIONS:
                statusCode = OperationStatusEnum.Failure;
                break;
        }

        return statusCode;
    }

    public static SMEResponseStatusEnum mapResponseStatusCode(OperationStatusEnum smeCode)
    {
        // Null, Init and any other status without a case are reported as SME___FAILURE.
        SMEResponseStatusEnum statusCode = SMEResponseStatusEnum.SME___FAILURE;

        if (smeCode == null)
        {
            return statusCode;
        }

        switch (smeCode)
        {
            case Success:
                statusCode = SMEResponseStatusEnum.SME___SUCCESS;
                break;

            case Failure:
                statusCode = SMEResponseStatusEnum.SME___FAILURE;
                break;

            case PermissionDenied:
                statusCode = SMEResponseStatusEnum.SME___ENOPERMISSIONS;
                break;

            case NoMoreObjects:
                statusCode = SMEResponseStatusEnum.SME___ENOMOREOBJECTS;
                break;
        }

        return statusCode;
    }
}

/*
 * Turns the password scheme enum into an integer code: 1 for
 * SME___MSG___PASSWORD___SCHEME___PKCS_5___2, and 0 for null or any other value.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.xml.SMEMsgPasswordSchemeEnum;

public class SMEPasswordSchemeMapper
{
    public static int mapToC(SMEMsgPasswordSchemeEnum type)
    {
        int value = 0;

        if (type == SMEMsgPasswordSchemeEnum.SME___MSG___PASSWORD___SCHEME___PKCS_5___2)
        {
            value = 1;
        }

        return value;
    }
}

/*
 * Turns the authentication algorithm enum into an integer code: the SHA_1 constant gives 1, the
 * SHA_256 constant gives 2, and null or any other value gives 0.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.xml.SMEMsgAuthAlgoEnum;

public class SMEAuthAlgoMapper
{
    public static int mapToC(SMEMsgAuthAlgoEnum type)
    {
        int value = 0;

        if (type == SMEMsgAuthAlgoEnum.SME___MSG___AUTH___ALGO___SHA_1)
        {
            value = 1;
        }
        else if (type == SMEMsgAuthAlgoEnum.SME___MSG___AUTH___ALGO___SHA_256)
        {
            value = 2;
        }

        return value;
    }
}

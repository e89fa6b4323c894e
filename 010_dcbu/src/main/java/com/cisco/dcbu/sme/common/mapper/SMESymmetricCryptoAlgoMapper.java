/*
 * Turns the symmetric algorithm enum into an integer code: the AES___CBC constant gives 1, the
 * AES___KEY___WRAP constant gives 2, and null or any other value gives 0.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.xml.SMEMsgSymmetricCryptoAlgoEnum;

public class SMESymmetricCryptoAlgoMapper
{
    public static int mapToC(SMEMsgSymmetricCryptoAlgoEnum type)
    {
        int value = 0;

        if (type == SMEMsgSymmetricCryptoAlgoEnum.SME___MSG___SYMMETRIC___CRYPTO___ALGO___AES___CBC)
        {
            value = 1;
        }
        else if (type == SMEMsgSymmetricCryptoAlgoEnum.SME___MSG___SYMMETRIC___CRYPTO___ALGO___AES___KEY___WRAP)
        {
            value = 2;
        }

        return value;
    }
}

/*
 * Turns the asymmetric algorithm enum into an integer code: the RSA constant gives 1, while null
 * and every other value give 0.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.xml.SMEMsgAsymmetricCryptoAlgoEnum;

public class SMEAsymmetricCryptoAlgoMapper
{
    public static int mapToC(SMEMsgAsymmetricCryptoAlgoEnum type)
    {
        int value = 0;

        if (type == SMEMsgAsymmetricCryptoAlgoEnum.SME___MSG___ASYMMETRIC___CRYPTO___ALGO___RSA)
        {
            value = 1;
        }

        return value;
    }
}

/*
 * Converts the message encryption algorithm one way, from the XML enum to the common enum: AES
 * GCM, XCB and XTS become GCM, XCB and XTS.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.EncryptionAlgorithmEnum;
import com.cisco.dcbu.sme.xml.SMEEncryptAlgoEnum;

public class EncryptionAlgoMapper
{
    public static EncryptionAlgorithmEnum mapTo(SMEEncryptAlgoEnum type)
    {
        if (type == null) return EncryptionAlgorithmEnum.None;

        if (SMEEncryptAlgoEnum.SME___MSG___ENCRYPT___ALGO___AES___GCM.equals(type))
        {
            return EncryptionAlgorithmEnum.GCM;
        }
        else if (SMEEncryptAlgoEnum.SME___MSG___ENCRYPT___ALGO___AES___XCB.equals(type))
        {
            return EncryptionAlgorithmEnum.XCB;
        }
        else if (SMEEncryptAlgoEnum.SME___MSG___ENCRYPT___ALGO___AES___XTS.equals(type))
        {
            return EncryptionAlgorithmEnum.XTS;
        }

        // None covers any other XML constant; null input was already turned into None above.
        return EncryptionAlgorithmEnum.None;
    }
}

/*
 * Builds a clear master key from a master key share by unpacking the Base64 key blob carried in a
 * raw key. The source key only gates the call and supplies the header version. The raw key
 * supplies the blob, entity and index. The result is a new object graph, and no setter in the
 * method touches either input.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyData;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMediaEncryptedData;
import com.cisco.dcbu.sme.xml.SMEMediaKey;
import com.cisco.dcbu.sme.xml.SMEMediaKeyDataTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMsgPlaintextKeyData;

import org.apache.commons.codec.binary.Base64;

public class SMEKeyMapper
{
    public static SMEKey mapShareToMasterKey(SMEKey sourceKey, SMEKey rawKey)
    {
        // Any key type other than a master key share makes the method return null without reading
        // rawKey.
        if (sourceKey.getData().getKey_Type() != SMEKeyTypeEnum.KEY___TYPE___MASTER___KEY___SHARE)
        {
            return null;
        }

        byte[] buffer = Base64.decodeBase64(rawKey.getData().getKey_Data().getEncrypted_Data().getPlaintext_Key_Data().getPlaintextKey_Data().getBytes());

        // Offset 4 - get the key length
        int keyLen = (int) buffer[4];

        // Offset 8 - get the auth key len
        int authKeyLen = (int) buffer[8];

        // Offset 10 - get the plain text key data length
        int keyDataLen = (int) buffer[10];

        // Offset 11 - get the decrypted bytes (plainText)
        byte[] plainKeyData = new byte[keyDataLen];
        // Copies exactly keyDataLen bytes starting right after the header; with buffer[10] = 32
        // that is bytes 11 to 42. A blob shorter than 11 + keyDataLen throws here. Each length is
        // a single signed byte, so a byte above 127 reads as negative and fails at the allocation
        // above.
        System.arraycopy(buffer, 11, plainKeyData, 0, keyDataLen);

        // Build the new SMEKey instance and inherit the needed properties
        SMEMsgPlaintextKeyData plainText = new SMEMsgPlaintextKeyData();
        // The extracted bytes are Base64-encoded again, so the new key holds them in the same text
        // form the blob was read from.
        plainText.setPlaintextKey_Data(new String(Base64.encodeBase64(plainKeyData)));
        plainText.setKey_Data_Length(keyDataLen);
        plainText.setAuth_Key_Len(authKeyLen);
        plainText.setHdr_Version(sourceKey.getData().getKey_Data().getEncrypted_Data().getPassword_Key_Data().getHdr_Version());

        SMEMediaEncryptedData encryptedData = new SMEMediaEncryptedData();
        encryptedData.setPlaintext_Key_Data(plainText);

        SMEMediaKey destMediaKey = new SMEMediaKey();
        destMediaKey.setKey_Data_Type(SMEMediaKeyDataTypeEnum.KEY___DATA___TYPE___CLEAR);
        destMediaKey.setKey_Length(keyLen);
        destMediaKey.setEncrypted_Data(encryptedData);

        SMEKeyData destKeyData = new SMEKeyData();
        destKeyData.setKey_Type(SMEKeyTypeEnum.KEY___TYPE___MASTER___KEY);
        destKeyData.setKey_Entity(rawKey.getData().getKey_Entity());
        destKeyData.setKey_Data(destMediaKey);

        SMEKey destKey = new SMEKey();
        destKey.setIndex(rawKey.getIndex());
        destKey.setData(destKeyData);

        return destKey;
    }
}

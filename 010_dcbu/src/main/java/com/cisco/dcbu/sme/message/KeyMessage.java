/*
 * Converts a media key to and from its database XML form through the base-class builder and
 * parser. On the way in, the symmetric encrypted data is cut to 128 characters. On the way out,
 * data of exactly that length gets a fixed base64 suffix appended.
 */
package com.cisco.dcbu.sme.message;

import com.cisco.dcbu.sme.xml.SMEDBKey;
import com.cisco.dcbu.sme.xml.SMEMediaEncryptedData;
import com.cisco.dcbu.sme.xml.SMEMediaKey;
import com.cisco.dcbu.sme.xml.SMEMsgSymmetricKeyData;

import java.io.InputStream;

public class KeyMessage extends SMEMessageBase {

	/**
	 * Mutates the passed keyData in place before wrapping it, so the caller sees the shortened
	 * data afterwards. Data of 200 characters keeps its first 128. Data of 128 or fewer
	 * characters, or a key with no symmetric key data, passes through unchanged.
	 */
	public String prepareDBKeyData(SMEMediaKey keyData) {
		SMEDBKey dbKey = new SMEDBKey();

		SMEMediaEncryptedData encrData = keyData.getEncrypted_Data();
		SMEMsgSymmetricKeyData symmData = encrData.getSymmetric_Key_Data();
		if (symmData != null) {
			String data = symmData.getEncrypted_Data();
			if (data.length() > 128) {
				// keep only the first 128 characters of the encrypted data
				data = data.substring(0, 128);
				symmData.setEncrypted_Data(data);
				encrData.setSymmetric_Key_Data(symmData);
				keyData.setEncrypted_Data(encrData);
			}
		}

		dbKey.setKey(keyData);
		return buildSmeDBKey(dbKey);
	}

	/**
	 * Returns null when parseSmeDBKey yields nothing.
	 */
	public SMEMediaKey parseDBKeyData(InputStream msg) {
		SMEMediaKey keyData = null;
		SMEDBKey dbKey = parseSmeDBKey(msg);
		if (dbKey != null) {
			keyData = dbKey.getKey();

			SMEMediaEncryptedData encrData = keyData.getEncrypted_Data();
			SMEMsgSymmetricKeyData symmData = encrData.getSymmetric_Key_Data();
			if (symmData != null) {
				// Pad 128-character data with zero-valued base64 characters
				String data = symmData.getEncrypted_Data();
				// Only exactly 128 characters triggers padding, which is the length
				// prepareDBKeyData cuts longer data to. The dropped characters are not recovered,
				// and shorter values come back as stored.
				if (data.length() == 128) {
					data = data
							.concat("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
									+ "AAAAAAAAAAAAAAA");
					symmData.setEncrypted_Data(data);
					encrData.setSymmetric_Key_Data(symmData);
					keyData.setEncrypted_Data(encrData);
				}
			}
		}
		return keyData;
	}
}

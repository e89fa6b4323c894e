package com.cisco.dcbu.lib.snmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The SNMPv3 user-based security rules that every v3 session to a switch rests on. */
public class SnmpCryptoTest {

    private static final byte[] ENGINE = hex("000000000000000000000002");

    private static byte[] hex(String s) {
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return Arrays.copyOfRange(b, 1, b.length);
    }

    /** The password-to-key and localization vectors of the user-based security model's standard. */
    @Test
    public void passwordsBecomeLocalizedKeys() {
        byte[] md5 = SnmpCrypto.passwordToKey("maplesyrup", SnmpCrypto.MD5_PROTOCOL);
        assertArrayEquals(hex("9faf3283884e92834ebc9847d8edd963"), md5);
        assertArrayEquals(hex("526f5eed9fcce26f8964c2930787d82b"),
                SnmpCrypto.getLocalizedKey(md5, ENGINE, SnmpCrypto.MD5_PROTOCOL));

        byte[] sha = SnmpCrypto.passwordToKey("maplesyrup", SnmpCrypto.SHA1_PROTOCOL);
        assertArrayEquals(hex("9fb5cc0381497b3793528939ff788d5d79145211"), sha);
        assertArrayEquals(hex("6695febc9288e36282235fc7151f128497b38f3f"),
                SnmpCrypto.getLocalizedKey(sha, ENGINE, SnmpCrypto.SHA1_PROTOCOL));
    }

    /** A key change value lets the agent, knowing only the old key, work out the new one. */
    @Test
    public void keyChangeCarriesTheNewKey() throws Exception {
        byte[] change = SnmpCrypto.getKeyChange("maplesyrup", "newsyrup1", ENGINE, SnmpCrypto.MD5_PROTOCOL);
        byte[] oldKey = SnmpCrypto.getLocalizedKey(
                SnmpCrypto.passwordToKey("maplesyrup", SnmpCrypto.MD5_PROTOCOL), ENGINE, SnmpCrypto.MD5_PROTOCOL);
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(oldKey);
        md.update(change, 0, 16);
        byte[] digest = md.digest();
        byte[] newKey = new byte[16];
        for (int i = 0; i < 16; i++) {
            newKey[i] = (byte) (change[16 + i] ^ digest[i]);
        }
        assertArrayEquals(SnmpCrypto.getLocalizedKey(
                SnmpCrypto.passwordToKey("newsyrup1", SnmpCrypto.MD5_PROTOCOL), ENGINE, SnmpCrypto.MD5_PROTOCOL),
                newKey);
    }

    /** The message fingerprint is the keyed hash (HMAC) of the message with the localized key. */
    @Test
    public void fingerPrintIsTheKeyedHash() throws Exception {
        byte[] key = hex("526f5eed9fcce26f8964c2930787d82b");
        byte[] k1 = new byte[64], k2 = new byte[64];
        SnmpCrypto.calcLocalizedKeys(key, k1, k2);
        byte[] message = "a whole SNMPv3 message".getBytes("US-ASCII");
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key, "HmacMD5"));
        assertArrayEquals(mac.doFinal(message),
                SnmpCrypto.getFingerPrint(k1, k2, message, message.length, SnmpCrypto.MD5_PROTOCOL));
    }

    /** What one side encrypts with its salt, the other side decrypts from the salt sent in the message. */
    @Test
    public void privacyRoundTrips() throws Exception {
        byte[] key = hex("526f5eed9fcce26f8964c2930787d82b");
        byte[] plain = "scoped PDU of twenty-nine b".getBytes("US-ASCII");

        byte[] aesIv = SnmpCrypto.getAesSalt(3, 1200);
        byte[] aes = SnmpCrypto.encrypt(plain, 0, plain.length, key, aesIv, SnmpCrypto.AES_PROTOCOL);
        assertEquals(plain.length, aes.length);
        assertArrayEquals(plain, SnmpCrypto.decrypt(aes, 0, aes.length, 3, 1200,
                Arrays.copyOfRange(aesIv, 8, 16), key, SnmpCrypto.AES_PROTOCOL));

        byte[] desSalt = SnmpCrypto.getDesSalt(3);
        byte[] des = SnmpCrypto.encrypt(plain, 0, plain.length, key, desSalt, SnmpCrypto.DES_PROTOCOL);
        assertEquals(0, des.length % 8);
        byte[] back = SnmpCrypto.decrypt(des, 0, des.length, 3, 0, desSalt, key, SnmpCrypto.DES_PROTOCOL);
        assertArrayEquals(plain, Arrays.copyOf(back, plain.length));
    }
}

// Stand-in for com.theorem.tacacs (a TACACS+ client library), which no registry here serves: only the members this program calls.
package com.theorem.tacacs;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.MD4Digest;

/**
 * A TACACS+ authentication reply, and the helpers that build the data of a START packet for the
 * CHAP, MS-CHAP and ARAP authentication types.
 */
public class AuthenticationPacket extends Packet {

    private static final SecureRandom RANDOM = new SecureRandom();

    private String userMessage;
    private byte[] arapChallenge;

    public AuthenticationPacket() {
    }

    /** The message the client sent in a CONTINUE packet, when this packet is one. */
    public String getUserMessage() {
        return userMessage;
    }

    void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    /** CHAP data: a PPP id, a 16-octet challenge and MD5(id, password, challenge). */
    public static byte[] createChap(String password) {
        byte id = (byte) RANDOM.nextInt(256);
        byte[] challenge = random(16);
        MessageDigest md5 = md5();
        md5.update(id);
        md5.update(password.getBytes(StandardCharsets.ISO_8859_1));
        md5.update(challenge);
        byte[] response = md5.digest();
        byte[] data = new byte[1 + challenge.length + response.length];
        data[0] = id;
        System.arraycopy(challenge, 0, data, 1, challenge.length);
        System.arraycopy(response, 0, data, 1 + challenge.length, response.length);
        return data;
    }

    /**
     * MS-CHAP (version 1) data: a PPP id, an 8-octet challenge and the 49-octet response, whose
     * NT part holds the challenge enciphered with the MD4 hash of the password.
     */
    public byte[] createMSCHAP(byte[] password) {
        byte[] unicode = new byte[password.length * 2];
        for (int i = 0; i < password.length; i++) {
            unicode[2 * i] = password[i];
        }
        MD4Digest md4 = new MD4Digest();
        md4.update(unicode, 0, unicode.length);
        byte[] hash = new byte[21];
        md4.doFinal(hash, 0);
        byte[] challenge = random(8);
        byte[] data = new byte[1 + 8 + 49];
        data[0] = (byte) RANDOM.nextInt(256);
        System.arraycopy(challenge, 0, data, 1, 8);
        for (int k = 0; k < 3; k++) {
            byte[] key = new byte[7];
            System.arraycopy(hash, 7 * k, key, 0, 7);
            byte[] part = des(desKey(key), challenge);
            // LM response (24 octets) stays zero; the NT response follows it.
            System.arraycopy(part, 0, data, 1 + 8 + 24 + 8 * k, 8);
        }
        data[data.length - 1] = 1; // use the NT response
        return data;
    }

    /**
     * ARAP data: the NAS challenge, the remote challenge and the remote response (the NAS
     * challenge enciphered with the password as DES key), 8 octets each.
     */
    public byte[] createARAP(byte[] password) {
        byte[] key = new byte[8];
        for (int i = 0; i < key.length && i < password.length; i++) {
            key[i] = (byte) (password[i] << 1);
        }
        byte[] nasChallenge = random(8);
        arapChallenge = random(8);
        byte[] response = des(key, nasChallenge);
        byte[] data = new byte[24];
        System.arraycopy(nasChallenge, 0, data, 0, 8);
        System.arraycopy(arapChallenge, 0, data, 8, 8);
        System.arraycopy(response, 0, data, 16, 8);
        return data;
    }

    /** The remote challenge of the last createARAP, which the server's answer is checked against. */
    public byte[] getARAPChallenge() {
        return arapChallenge;
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Spreads 56 key bits over the 8 octets of a DES key. */
    private static byte[] desKey(byte[] k) {
        byte[] key = new byte[8];
        key[0] = k[0];
        key[1] = (byte) ((k[0] << 7) | ((k[1] & 0xff) >>> 1));
        key[2] = (byte) ((k[1] << 6) | ((k[2] & 0xff) >>> 2));
        key[3] = (byte) ((k[2] << 5) | ((k[3] & 0xff) >>> 3));
        key[4] = (byte) ((k[3] << 4) | ((k[4] & 0xff) >>> 4));
        key[5] = (byte) ((k[4] << 3) | ((k[5] & 0xff) >>> 5));
        key[6] = (byte) ((k[5] << 2) | ((k[6] & 0xff) >>> 6));
        key[7] = (byte) (k[6] << 1);
        return key;
    }

    private static byte[] des(byte[] key, byte[] block) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            return cipher.doFinal(block);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

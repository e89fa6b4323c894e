package com.cisco.dcbu.lib.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Encrypts the passwords and tokens that the program stores (database, property files) and reads
 * them back. The scheme is "DES" or "DESede"; the text of an encrypted value is the Base64 of the
 * cipher text. The static methods use a key of the program, so what one installation writes it
 * can read back; an instance uses the key it is given.
 */
public class StringEncrypter
{
    private static final String KEY_TEXT = "com.cisco.dcbu.lib.util.StringEncrypter";

    /**
     * Thrown when a value cannot be encrypted or decrypted.
     */
    public static class EncryptionException extends Exception
    {
        static final long serialVersionUID = 1L;

        public EncryptionException(String message, Throwable cause)
        {
            super(message, cause);
        }
    }

    private final String _scheme;
    private final SecretKey _key;

    /**
     * @param scheme "DES" or "DESede"
     * @param key the key text; at least 8 characters for DES, 24 for DESede
     */
    public StringEncrypter(String scheme, String key) throws EncryptionException
    {
        _scheme = scheme;
        try
        {
            _key = key(scheme, key.getBytes(StandardCharsets.UTF_8));
        }
        catch (GeneralSecurityException e)
        {
            throw new EncryptionException("Bad " + scheme + " key: " + e.getMessage(), e);
        }
    }

    public String encrypt(String text) throws EncryptionException
    {
        try
        {
            return encrypt(_scheme, _key, text);
        }
        catch (GeneralSecurityException e)
        {
            throw new EncryptionException("Cannot encrypt with " + _scheme + ": " + e.getMessage(), e);
        }
    }

    public String decrypt(String encrypted) throws EncryptionException
    {
        try
        {
            return decrypt(_scheme, _key, encrypted);
        }
        catch (GeneralSecurityException e)
        {
            throw new EncryptionException("Cannot decrypt with " + _scheme + ": " + e.getMessage(), e);
        }
        catch (IllegalArgumentException e)
        {
            throw new EncryptionException("Not an encrypted value.", e);
        }
    }

    private static SecretKey key(String scheme, byte[] material) throws GeneralSecurityException
    {
        if ("DESede".equalsIgnoreCase(scheme))
            return SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(material));
        if ("DES".equalsIgnoreCase(scheme))
            return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(material));
        throw new GeneralSecurityException("Unknown encryption scheme " + scheme);
    }

    private static SecretKey programKey(String scheme) throws GeneralSecurityException
    {
        byte[] material = MessageDigest.getInstance("SHA-256").digest(KEY_TEXT.getBytes(StandardCharsets.UTF_8));
        return key(scheme, Arrays.copyOf(material, 24));
    }

    private static Cipher cipher(String scheme, SecretKey key, int mode) throws GeneralSecurityException
    {
        String name = "DESede".equalsIgnoreCase(scheme) ? "DESede" : "DES";
        Cipher c = Cipher.getInstance(name + "/ECB/PKCS5Padding");
        c.init(mode, key);
        return c;
    }

    private static String encrypt(String scheme, SecretKey key, String text) throws GeneralSecurityException
    {
        if (text == null)
            return null;
        byte[] out = cipher(scheme, key, Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    private static String decrypt(String scheme, SecretKey key, String encrypted) throws GeneralSecurityException
    {
        if (encrypted == null)
            return null;
        byte[] in = Base64.getDecoder().decode(encrypted.trim());
        return new String(cipher(scheme, key, Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
    }

    /**
     * Encrypts text with the program key and the scheme ("DES" or "DESede"). null stays null.
     */
    public static String encryptString(String scheme, String text)
    {
        try
        {
            return encrypt(scheme, programKey(scheme), text);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException("Cannot encrypt with " + scheme + ": " + e.getMessage(), e);
        }
    }

    /**
     * Decrypts text that encryptString made with the same scheme. null stays null.
     *
     * @throws IllegalArgumentException if the text was not made by encryptString
     */
    public static String decryptString(String scheme, String encrypted)
    {
        try
        {
            return decrypt(scheme, programKey(scheme), encrypted);
        }
        catch (IllegalArgumentException e)
        {
            throw new IllegalArgumentException("Not an encrypted value.", e);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalArgumentException("Cannot decrypt with " + scheme + ": " + e.getMessage(), e);
        }
    }

    public static String DESedeEncrypt(String text)
    {
        return encryptString("DESede", text);
    }

    public static String DESedeDecrypt(String encrypted)
    {
        return decryptString("DESede", encrypted);
    }
}

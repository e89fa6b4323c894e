// Stand-in for net.sourceforge.jradiusclient (a RADIUS client library), which no registry here serves: only the members this program calls.
package net.sourceforge.jradiusclient.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** CHAP helpers: random challenges and identifiers, and the MD5 response. */
public class ChapUtil {

    private final SecureRandom random = new SecureRandom();

    public ChapUtil() {
    }

    public byte[] getNextChapChallenge(int length) {
        byte[] challenge = new byte[length];
        random.nextBytes(challenge);
        return challenge;
    }

    public byte getNextChapIdentifier() {
        return (byte) random.nextInt(256);
    }

    /** The CHAP response: MD5 of the identifier, the password and the challenge. */
    public static byte[] chapEncrypt(byte identifier, byte[] password, byte[] challenge) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(identifier);
            md5.update(password);
            md5.update(challenge);
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

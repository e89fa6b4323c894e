// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.objects;

/**
 * An RSA public key kept on a token: whether it is kept on the token and may encrypt, its
 * modulus length in bits, its modulus and its public exponent.
 */
public class RSAPublicKey extends Object {

    private final BooleanAttribute token = new BooleanAttribute();
    private final BooleanAttribute encrypt = new BooleanAttribute();
    private final LongAttribute modulusBits = new LongAttribute();
    private final ByteArrayAttribute modulus = new ByteArrayAttribute();
    private final ByteArrayAttribute publicExponent = new ByteArrayAttribute();

    public RSAPublicKey() {
    }

    public BooleanAttribute getToken() {
        return token;
    }

    public BooleanAttribute getEncrypt() {
        return encrypt;
    }

    public LongAttribute getModulusBits() {
        return modulusBits;
    }

    public ByteArrayAttribute getModulus() {
        return modulus;
    }

    public ByteArrayAttribute getPublicExponent() {
        return publicExponent;
    }
}

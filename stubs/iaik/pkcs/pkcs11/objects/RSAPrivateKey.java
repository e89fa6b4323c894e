// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.objects;

/**
 * An RSA private key kept on a token: whether it is kept on the token, private, sensitive,
 * extractable, and whether it may decrypt.
 */
public class RSAPrivateKey extends Object {

    private final BooleanAttribute token = new BooleanAttribute();
    private final BooleanAttribute privateObject = new BooleanAttribute();
    private final BooleanAttribute sensitive = new BooleanAttribute();
    private final BooleanAttribute extractable = new BooleanAttribute();
    private final BooleanAttribute decrypt = new BooleanAttribute();

    public RSAPrivateKey() {
    }

    public BooleanAttribute getToken() {
        return token;
    }

    public BooleanAttribute getPrivate() {
        return privateObject;
    }

    public BooleanAttribute getSensitive() {
        return sensitive;
    }

    public BooleanAttribute getExtractable() {
        return extractable;
    }

    public BooleanAttribute getDecrypt() {
        return decrypt;
    }
}

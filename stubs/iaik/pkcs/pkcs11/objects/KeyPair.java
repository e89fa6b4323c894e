// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.objects;

/** A public key and its private key, as a token generates them. */
public class KeyPair {

    private final Object publicKey;
    private final Object privateKey;

    public KeyPair(Object publicKey, Object privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public Object getPublicKey() {
        return publicKey;
    }

    public Object getPrivateKey() {
        return privateKey;
    }
}

// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.objects;

/** An RSA private key kept on a token. */
public class RSAPrivateKey extends Object {

    public RSAPrivateKey() {
    }
}

// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11;

/** A session with a token; only a token of a loaded module opens one. */
public class Session {

    Session() {
    }

    public SessionInfo getSessionInfo() throws TokenException {
        throw closed();
    }

    public void login(boolean userType, char[] pin) throws TokenException {
        throw closed();
    }

    public void logout() throws TokenException {
        throw closed();
    }

    public void setPIN(char[] oldPin, char[] newPin) throws TokenException {
        throw closed();
    }

    public void findObjectsInit(iaik.pkcs.pkcs11.objects.Object template) throws TokenException {
        throw closed();
    }

    public iaik.pkcs.pkcs11.objects.Object[] findObjects(int maxObjectCount) throws TokenException {
        throw closed();
    }

    public void findObjectsFinal() throws TokenException {
        throw closed();
    }

    public iaik.pkcs.pkcs11.objects.Object createObject(iaik.pkcs.pkcs11.objects.Object template)
            throws TokenException {
        throw closed();
    }

    public void destroyObject(iaik.pkcs.pkcs11.objects.Object object) throws TokenException {
        throw closed();
    }

    public iaik.pkcs.pkcs11.objects.KeyPair generateKeyPair(Mechanism mechanism,
            iaik.pkcs.pkcs11.objects.Object publicKeyTemplate, iaik.pkcs.pkcs11.objects.Object privateKeyTemplate)
            throws TokenException {
        throw closed();
    }

    public void decryptInit(Mechanism mechanism, iaik.pkcs.pkcs11.objects.Object key) throws TokenException {
        throw closed();
    }

    public byte[] decrypt(byte[] data) throws TokenException {
        throw closed();
    }

    public void closeSession() throws TokenException {
    }

    private TokenException closed() {
        return new TokenException("session not open");
    }
}

// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11;

/** A token (smart card) in a slot; only a loaded module hands these out. */
public class Token {

    Token() {
    }

    public TokenInfo getTokenInfo() throws TokenException {
        throw new TokenException("token not available");
    }

    public Session openSession(boolean serialSession, boolean readWrite, Object application, Object notify)
            throws TokenException {
        throw new TokenException("token not available");
    }

    public void closeAllSessions() throws TokenException {
    }
}

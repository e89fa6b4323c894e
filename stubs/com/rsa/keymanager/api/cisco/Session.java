// Stand-in for com.rsa.keymanager.api.cisco (the client API of a commercial key-management server), which no registry here serves: only the members this program calls.
package com.rsa.keymanager.api.cisco;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

/**
 * A session with the key manager at a host and port. No such server can be reached from here:
 * the vault of each address is kept in this process, so keys last as long as the process.
 */
public class Session {

    private static final Map<String, KeyVault> VAULTS = new HashMap<String, KeyVault>();

    private KeyVault keyVault;

    public Session(String serverName, int serverPort, KeyStore clientKeyStore, char[] clientPassword,
            KeyStore trustedServers) throws KeyVaultException {
        if (serverName == null || serverName.length() == 0) {
            throw new KeyVaultException("no key manager server given");
        }
        if (serverPort <= 0 || serverPort > 65535) {
            throw new KeyVaultException("bad key manager port: " + serverPort);
        }
        String address = serverName.toLowerCase() + ":" + serverPort;
        synchronized (VAULTS) {
            keyVault = VAULTS.get(address);
            if (keyVault == null) {
                keyVault = new KeyVault();
                VAULTS.put(address, keyVault);
            }
        }
    }

    public KeyVault getKeyVault() {
        return keyVault;
    }

    public void close() {
        keyVault = null;
    }
}

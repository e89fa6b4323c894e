// Stand-in for com.rsa.keymanager.api.cisco (the client API of a commercial key-management server), which no registry here serves: only the members this program calls.
package com.rsa.keymanager.api.cisco;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The keys of one key manager, found by id or by object spec pattern. */
public class KeyVault {

    private final Map<String, Key> keys = new LinkedHashMap<String, Key>();

    KeyVault() {
    }

    public synchronized void putKeys(Key[] newKeys) throws KeyVaultException {
        for (Key key : newKeys) {
            if (key.getCiscoId() == null) {
                throw new KeyVaultException("key without an id");
            }
            if (keys.containsKey(key.getCiscoId())) {
                throw new KeyVaultException("key already exists: " + key.getCiscoId());
            }
        }
        for (Key key : newKeys) {
            State state = key.getCurrentState() == null ? State.ACTIVATED : key.getCurrentState();
            key.setCurrentState(State.ACTIVATED);
            if (state != State.ACTIVATED) {
                key.setCurrentState(state);
            }
            keys.put(key.getCiscoId(), key);
        }
    }

    public synchronized Key[] getKeysById(String[] ids) throws KeyVaultException {
        List<Key> found = new ArrayList<Key>();
        for (String id : ids) {
            Key key = keys.get(id);
            if (key != null) {
                found.add(key);
            }
        }
        return found.toArray(new Key[found.size()]);
    }

    public synchronized Key[] getKeysByObjectSpecPattern(ObjectSpec pattern) throws KeyVaultException {
        List<Key> found = new ArrayList<Key>();
        for (Key key : keys.values()) {
            if (key.getObjSpec() != null && pattern.matches(key.getObjSpec())) {
                found.add(key);
            }
        }
        return found.toArray(new Key[found.size()]);
    }

    /** The keys whose alias fits the pattern, in which '*' stands for any run of characters. */
    public synchronized Key[] getKeysByAliasPattern(String aliasPattern) throws KeyVaultException {
        List<Key> found = new ArrayList<Key>();
        for (Key key : keys.values()) {
            if (ObjectSpec.fits(aliasPattern, key.getCiscoAlias())) {
                found.add(key);
            }
        }
        return found.toArray(new Key[found.size()]);
    }

    public synchronized void deactivateKeys(String[] ids) throws KeyVaultException {
        for (Key key : existing(ids)) {
            if (key.getCurrentState() == State.DESTROYED) {
                throw new KeyVaultException("key is destroyed: " + key.getCiscoId());
            }
            key.setCurrentState(State.DEACTIVATED);
        }
    }

    public synchronized void destroyKeys(String[] ids) throws KeyVaultException {
        for (Key key : existing(ids)) {
            key.setCurrentState(State.DESTROYED);
        }
    }

    private List<Key> existing(String[] ids) throws KeyVaultException {
        List<Key> found = new ArrayList<Key>();
        for (String id : ids) {
            Key key = keys.get(id);
            if (key == null) {
                throw new KeyVaultException("no such key: " + id);
            }
            found.add(key);
        }
        return found;
    }
}

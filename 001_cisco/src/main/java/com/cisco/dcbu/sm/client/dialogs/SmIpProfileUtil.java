/*
 * Keeps a singleton record of IP profile names, split by address family and grouped per peer.
 * Every map stores the profile name as both key and value, so each one works as a set. addProfile
 * fills the family map and the peer's map together, removeProfile takes the name out of both, and
 * clearProfiles empties all of them.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.util.HashMap;

/**
 *
 *
 *  Utility for keeping track of IP profiles per peer;
 *  wrapper around hashtables.
 *
 * 
 */
public class SmIpProfileUtil {
    
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SmIpProfileUtil _Instance = null;

    /**
     * Type codes accepted by addProfile and getProfiles; any other value is ignored.
     */
    private static final int IPV4 = 2;
    private static final int IPV6 = 3;

    HashMap _profiles2profiles_v4 = new HashMap();
    HashMap _profiles2profiles_v6 = new HashMap();
    /**
     * Maps each SnmpPeer to its own name-to-name map of profiles.
     */
    HashMap _peers2profiles = new HashMap();

    public static SmIpProfileUtil getInstance() {
        if (_Instance == null)
            _Instance = new SmIpProfileUtil();
        return _Instance;
    }

    private SmIpProfileUtil() {
    }
    
    public void addProfile(SnmpPeer peer, String profile, int type) {
        HashMap map = null;

        if (type == IPV4) {
            _profiles2profiles_v4.put(profile, profile);
        } else
            if (type == IPV6) {
                _profiles2profiles_v6.put(profile, profile);
            } else
                return; // unknown type

        map = (HashMap) _peers2profiles.get(peer);

        if (map == null) {
            // A peer's map is created when its first profile is added.
            map = new HashMap();
            _peers2profiles.put(peer, map);
        }

        map.put(profile, profile);
    }

    public void removeProfile(SnmpPeer peer, String profile) {
        HashMap profileMap = null;

        profileMap = (HashMap) _peers2profiles.get(peer);
        if (profileMap != null) {
            Object o = profileMap.get(profile);
            if (o != null) {
                profileMap.remove(profile);
            }
        }

        // A name found in the IPv4 map is removed only from there; the IPv6 map is checked only
        // when the IPv4 map lacks it.
        if (_profiles2profiles_v4.get(profile) != null) {
            _profiles2profiles_v4.remove(profile);
        } else if (_profiles2profiles_v6.get(profile) != null) {
            _profiles2profiles_v6.remove(profile);
        }
    }

    public void clearProfiles() {
        if (_profiles2profiles_v4 != null) {
            _profiles2profiles_v4.clear();
        }
        if (_profiles2profiles_v6 != null) {
            _profiles2profiles_v6.clear();
        }

        if (_peers2profiles != null)
            _peers2profiles.clear();
    }

    HashMap getProfiles(int type) {
        if (type == IPV4) {
            return _profiles2profiles_v4;
        } else if (type == IPV6) {
            return _profiles2profiles_v6;
        }

        // An unknown type gets a new empty map, so changes made to it are not kept.
        return new HashMap();
    }

    HashMap getPeerProfiles(SnmpPeer peer) {
        // Returns null for a peer that has had no profile added since the last clearProfiles.
        return (HashMap) _peers2profiles.get(peer);
    }    
}

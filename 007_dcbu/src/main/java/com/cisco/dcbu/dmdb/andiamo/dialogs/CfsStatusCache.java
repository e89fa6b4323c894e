package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.HashMap;

/**
 * Maintains cache of CFS status for various features, so that features don't
 * need to do same CFS status requests.
 */
public class CfsStatusCache {
  /**
   * Created lazily on the first getInstance call and shared after that.
   */
  static CfsStatusCache _instance;
  HashMap _cfsStatusHash = new HashMap();

  public static CfsStatusCache getInstance() {
    if (_instance == null)
      _instance = new CfsStatusCache();
    return (_instance);
  }

  public void init() {
    clearCache();
  }

  /**
   * Clear hash of CFS status for each feature that has been seen. This
   * basically resets CFS status for all features.
   */
  public void clearCache() {
    // A fresh map replaces the old one, so every stored status is dropped.
    _cfsStatusHash = null;
    _cfsStatusHash = new HashMap();
  }

  /**
   * Returns 0 when no status has been stored for this feature index.
   */
  public int getCFSStatus(int[] featureIndex) {
    /* retrieve CFS Status for this feature */
    if (_cfsStatusHash != null && _cfsStatusHash.get(getCfsKey(featureIndex)) != null)
      return ((Integer) _cfsStatusHash.get(getCfsKey(featureIndex))).intValue();
    else
      return (0);
  }

  /**
   * Overwrites any status stored earlier under the same key.
   */
  public void setCFSStatus(int[] featureIndex, int status) {
    /* save CFS Status in hash table */
    _cfsStatusHash.put(getCfsKey(featureIndex), new Integer(status));
  }

  /**
   * Given a feature index, return a String key for the _cfsStatusHash. This
   * is simply a combination of the feature index values.
   */
  private String getCfsKey(int[] featureIndex) {
    return (SnmpString.toString(featureIndex, 1, featureIndex.length));
  }
}

/*
 * Records how much of one license file is in use: its signature and version, the SAN and LAN use
 * counts, and a list of product type codes. All values come from the constructor and have getters
 * but no setters. The product list is returned as the same reference that was given.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Usage counts of a license file.
 */
public class LicenseFileUsage implements Serializable {
  static final long serialVersionUID = 1L;
  String _signature;
  int _version;
  int _usedSanCount;
  int _usedLanCount;
  List<Integer> _productTypes;
  
  public LicenseFileUsage(String sign, int ver, int usedSan, int usedLan, List<Integer> productTypes) {
    _signature = sign;
    _version = ver;
    _usedSanCount = usedSan;
    _usedLanCount = usedLan;    
    _productTypes = productTypes;
  }

  public String getSignature() {
    return _signature;
  }

  public int getUsedSanCount() {
    return _usedSanCount;
  }

  public int getUsedLanCount() {
    return _usedLanCount;
  }

  public int getVersion() {
    return _version;
  }

  public List<Integer> getProductTypes(){
    return _productTypes;
  }
}

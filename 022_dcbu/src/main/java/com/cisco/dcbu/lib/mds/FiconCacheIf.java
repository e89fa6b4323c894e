package com.cisco.dcbu.lib.mds;

/**
 * Abstract reverse FICON address converter interface.
 */
public interface FiconCacheIf {

    /**
     * Return the FICON reserved FC address from the given iVR phantom
     * address, return the same address if is not a phantom address.
     * @param fcAddress to be tested.
     * @return the original Ficon reserved address, if the given address is a
     * phantom address; otherwise, return the same address.
     */
    public int getFiconAddress(int fcAddress);
}

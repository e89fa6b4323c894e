/*
 * Records a host enclosure and a storage enclosure as a pair, identified by their names and
 * database ids, together with the end-port pairs between them, a count of paths through different
 * fabrics, and a status and state. getEcPair searches a list for a pair by both ids. isSameEncPair
 * compares host names only. duplicate returns a copy with a new end-port list that still shares
 * the EndportPairDO elements.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.util.ArrayList;

public class EnclosurePairDO {
    public String encHost;
    public String encStorage;
    public long encDBIDHost;
    public long encDBIDStorage;
    
    public ArrayList<EndportPairDO> epPairList;
    public int numDiffFabricPaths;

    public String status;
    public int state;

    public static int NO_MATCHING_VSAN = 1;
    public static int SINGLE_FABRIC = 2;
    public static int NO_REDUNDANT_PATH = 3;

    /**
     * Find the pair matching the given host and storage enclosure DBIDs.
     * @param hostDBID Host enclosure DBID
     * @param stgDBID Storage enclosure DBID
     * @param ecLst Array of ecPairs
     * @return the matching pair, or null if none matches
     */
    public static EnclosurePairDO getEcPair (long hostDBID, long stgDBID,
        ArrayList<EnclosurePairDO> ecLst) {
        // Scans in list order and returns the first entry whose host id and storage id both match,
        // so a later duplicate is never returned; an empty list gives null.
        for (int i = 0; i < ecLst.size (); i++) {
            EnclosurePairDO epRef = ecLst.get (i);
            if ((epRef.encDBIDHost == hostDBID) &&
                (epRef.encDBIDStorage == stgDBID)) {
                return epRef;
            }
        }
        return null;
    }

    /**
     * Compares only the host names and ignores the storage name and both ids. Two null host names
     * count as equal, while exactly one null counts as different.
     */
    public boolean isSameEncPair (EnclosurePairDO dst) {
        if ((encHost == null) || (dst.encHost == null)) {
            return encHost == dst.encHost;
        }
        return encHost.equals (dst.encHost);
    }

    /**
     * status is not copied, so the copy's status is null.
     */
    public EnclosurePairDO duplicate () {
        EnclosurePairDO ecPair = new EnclosurePairDO ();
        ecPair.encHost = encHost;
        ecPair.encStorage = encStorage;
        ecPair.encDBIDHost = encDBIDHost;
        ecPair.encDBIDStorage = encDBIDStorage;
        ecPair.numDiffFabricPaths = numDiffFabricPaths;
        ecPair.state = state;
        if (epPairList != null) {
            ecPair.epPairList = new ArrayList<EndportPairDO> ();
            for (int i = 0; i < epPairList.size (); i++) {
                ecPair.epPairList.add (epPairList.get (i));
            }
        }
        return ecPair;
    }
}

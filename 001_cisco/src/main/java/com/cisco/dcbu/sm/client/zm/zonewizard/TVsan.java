package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.cat.Search;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.IvrEndPort;

import java.util.ArrayList;
import java.util.HashMap;

public class TVsan {
    static final int MAX_TPOINTS = 10 ;
    short _vsanId ;
    Vsan _vsan;
    TPoint _tPts[] = new TPoint[MAX_TPOINTS] ;
    int _numTPts;
    ArrayList _path = new ArrayList();

    /**
     * Built from an id alone, _vsan stays null, so T-points are recorded with ids.
     */
    public TVsan(short vsan) {
        _vsanId = vsan ;
    }

    public TVsan (Vsan vsan) {
        _vsan = vsan;
	_vsanId = vsan.getId();
    }

    //return path from which TVsan got created.
    public ArrayList getPath () {
        return _path;
    }

    // Checks every connected pair of end ports in different IVR VSANs.
    // Returns the first error found, or null if all pairs can be connected.
    public String check(Array nports, int allowedSwitchHops) { 
        // Empty input passes, and the fabric of the first port is used for every pair.
        if (nports.size() == 0)
            return null;
        IvrEndPort np = (IvrEndPort)nports.elementAt(0);
        Fabric f = np.getEndPort().getFabric();
        Isl[] isls = f.getIsls();
        HashMap map = Search.buildNbrMap(isls);
        // Visits each unordered pair once, so three ports give three pairs. Ports without a switch
        // are skipped on either side.
        for (int i = 0 ; i < (nports.size() - 1) ; i++) {
            IvrEndPort np1 = (IvrEndPort)nports.elementAt(i);
            if (np1.getEndPort().getSwitch() != null) {
                for (int j = i + 1; j < nports.size(); j++) {
                    IvrEndPort np2 = (IvrEndPort)nports.elementAt(j);
                    if(np2.getEndPort().getSwitch() != null){
                        if (np1.getIvrVsan() != np2.getIvrVsan()) {
                            String result = null;
                            // When both ports are on one switch, no path is needed; only that
                            // switch must be IVR capable.
                            if (np1.getEndPort().getSwitch() == np2.getEndPort().getSwitch()) {               
                                result = check(np1, np2, np1.getEndPort().getSwitch());
                            }
                            else {
                                result = check(np1, np2, map, allowedSwitchHops);
                            }
                            if (result != null) {
                                return result;
                            }
                        } // if (np1 <> np2)
                    } // do not process if endport is not connected
                } // for np2
            } // do not process if endport is not connected
        }
        return null;
    }

    private String check(IvrEndPort np1, IvrEndPort np2, Switch sw) {
        if (ivrOk(sw) == true) {
            addTPointTo(np1.getEndPort().getSwitch(), np1.getVsan());
            addTPointFrom(np1.getEndPort().getSwitch(), np2.getVsan());
        } else {
            return (sw + " is not IVR capable.");
        }
        return null;
    }
    
    private String check(IvrEndPort np1, IvrEndPort np2, 
                         HashMap map, int allowedSwitchHops) {
        // Paths are tried in the order sortPaths returns. The first that passes the VSAN checks
        // within the hop limit wins.
        ArrayList path[] = Search.sortPaths(Search.search(np1.getEndPort().getSwitch(), 
                                                          np2.getEndPort().getSwitch(), map));
        if (path.length == 0) {
            return "No path between " + np1 + " and " + np2 ; 
        }
	boolean minHopsAvailable = true;
	String errorMessageMinHops  = null;
	String errorMessage = "Cannot verify that VSAN " + _vsanId +
	    " can pass from " + np1 + " to " + np2 + ".\n" +
	    " Check ISLs to make sure trunking is turned on.\n" +
	    "Check to make sure the transition switches are IVR capable.\n" +
	    "Check that the VSAN can be created on all hops between transition points.";
        for (int i = 0 ; i < path.length ; i++) {
            String result = check(path[i], np1, np2);
            // try the shortest first, if 'allowedSwitchHops' switch hops are
            // sufficient enough to traverse. else try other paths.
            if (result == null) {
		// A path of n links crosses n + 1 switches, so a path of two ISLs needs allowedSwitchHops
		// of at least 3.
		if (allowedSwitchHops >= path[i].size() + 1) {
		    return result;
		} else {
		    minHopsAvailable = false; // min hops is not available to connect the IVR devices
		}
	    }
        }
	errorMessageMinHops = "The number of switches to be traversed for IVR " +
	    "exceeds minimum allowed hops " + allowedSwitchHops + ".";
        // The hop-limit message is returned only when some path passed the VSAN checks but was too
        // long; otherwise the general message is returned.
        return minHopsAvailable ? errorMessage : errorMessageMinHops;
    }
    
    /**
     * Walks one path link by link. State 0 means still on VSAN1 from the source, state 1 means
     * VSAN1 was left over a trunk and a transit VSAN is being followed, and state 2 means on VSAN2
     * toward the destination. Returns null when the path can carry the traffic, otherwise a
     * message; T-points are added only on branches whose remaining path succeeded.
     */
    private String check(ArrayList path, int pathIndex, Vsan v1, Vsan v2, Switch currSw, int state) {
        String errMsg = null;
 	    if (pathIndex == path.size()) {
	        /*
	         * We are at the end of the path. However, if we already
	         * have a valid TVSAN, then we needn't care anymore.
	         */
	        if (state == 2) {
		        return errMsg;
	        }
	        if (!ivrOk(currSw)) {
		        trace(currSw + " is not IVR capable, bail");
                return currSw + " is not IVR capable, bail";
	        } else if (state == 0) {
		        addTPointTo(currSw, v1);
		        addTPointFrom(currSw, v2);
	        } else if (state == 1) {
		        addTPointFrom(currSw, v2);
	        }
	        return errMsg ;
	    }

	    // The path is read from its last entry backwards: pathIndex 0 takes entry size - 1, so
	    // with three ISLs the walk visits entries 2, 1, 0, starting at np1's switch and stepping
	    // to the neighbour switch across each ISL. The cast to Isl holds because the map handed to
	    // check is built from ISLs only.
	    Isl isl = (Isl)path.get(path.size() - pathIndex - 1);
	    Switch nbrSw = isl.getNbrSwitch(currSw);
        // A non-null empty message makes the "errMsg != null" tests below count a link outside
        // VSAN1 as a failed attempt, so the VSAN2 and trunk alternatives are still tried.
        errMsg = "";

	    switch (state) {
	    case 0:
	        /*
	         * We are "looking for VSAN1". We must be still at the beginning
	         * of the path between SRC and transition VSAN.
	         * This ISL must then be a member of VSAN1.
	         */
	        
            if (isMemberOfVsan(isl, v1)) {
                errMsg = check(path, pathIndex + 1, v1, v2, nbrSw, 0);
            } 
            if (errMsg != null) {
                /*
                 * Its not an ISL allowing VSAN1 to be traversed. But maybe its
                 * allowing VSAN2. If so, we must be at the transition point.
                 */
                if(isMemberOfVsan(isl, v2)) {
                    if (!ivrOk(currSw)) {
                        trace(currSw + " is not IVR capable, bail");
                        return currSw + " is not IVR capable, bail";
                    } else {
                    /*
                     * If this is a TVSAN IVR could work, but we should
                     * be able to detect this following the path.
                     */
                        errMsg = check(path, pathIndex + 1, v1, v2, nbrSw, 2);
                        if (errMsg == null) {
                            state = 2; // Found a Tvsan.
                            addTPointTo(currSw, v1);
                            addTPointFrom(currSw, v2);
                        }
                    }
                }
	        }
	        if (errMsg != null) {
                /*
                 * Not an ISL allowing VSAN2 to be traversed, so bail.
                 */
		        if (!ivrOk(currSw)) {
		            trace(currSw + " is not IVR capable, bail");
                    return currSw + " is not IVR capable, bail";
                } else {
                    if (isl.isTrunk()) {
                        /*
                         * Is a trunk, so it could permit
                         * more than one VSAN to be traversed, and VSAN1
                         * is just one of these.
                         * So, let us just follow VSAN1 in this TVSAN attempt.
                         */
                        errMsg = check(path, pathIndex+1, v1, v2, nbrSw, 1);
                        if (errMsg == null) {
                            state = 1; // moved from SRC to TVSAN1
                            addTPointTo(currSw, v1);
                        }
                    } else {
		                trace("" + isl + " is not in trunking mode");
                        return "" + isl + " is not in trunking mode";
                    }
                }
	        }
	        break;

	    case 1:
	        /*
	         * We are "looking for VSAN2". That is, we must have seen
	         * VSAN1, which is a member of this path. If so, then on this ISL
	         * VSAN2 must permit to be traversed also. Else, we must be forced
	         * to trace VSAN1 here.
	         */

	        if (isMemberOfVsan(isl, v2)) {
                if (!ivrOk(currSw)) {
                    trace(currSw + " is not IVR capable, bail.");
                    errMsg = currSw + " is not IVR capable, bail.";
                }
                else {
                    /*
                     * We have moved from SRC -> TVSAN1 -> TVSAN2. Lets check whether
                     * this is a valid TVSAN.
                     */
                    errMsg = check(path, pathIndex + 1, v1, v2, nbrSw, 2);
                    if (errMsg == null) {
                        state = 2; // Found a Tvsan
                        addTPointFrom(currSw, v2);
                    }
                }
	        }
            if (errMsg != null) {
                /* 
                 * Not an ISL allowing VSAN2 to be traversed. However,
                 * we are at the TVSAN1 only if TVSAN1 gets traced here,
                 * else we have to bail.
                 */
                if (isl.isTrunk()) {
                    errMsg = check(path, pathIndex + 1, v1, v2, nbrSw, 1);
                } else {
                    trace("" + isl + " is not in trunking mode");
                    return "" + isl + " is not in trunking mode";
                }
            }
            break;

	    case 2:
	        /*
	         * We are "comin/ring from TVSAN2 to the destination".
	         * i.e. We have already found TVSAN1 and TVSAN2.
	         * Simply ensure that all subsequent ISLs permit VSAN2
	         * to be traversed over.
	         * Else, bail anyway.
	         */
	        if (isMemberOfVsan(isl, v2)) {
		        errMsg = check(path, pathIndex + 1, v1, v2, nbrSw, 2);
	        } else {
		        trace("Got case of SRC -> TVSAN -> DEST -> !DEST, bail");
                    return "Couldn't find a single common VSAN";
	        }
	    }
	    return errMsg ;
    }

    private String check(ArrayList path, IvrEndPort np1, IvrEndPort np2) {
	    Vsan v1 = np1.getVsan();
	    Vsan v2 = np2.getVsan();
	    Switch start = np1.getEndPort().getSwitch();
	    return (check(path, 0, v1, v2, start, 0));
    }
    
    public short getVsanId() {
	    return _vsanId;
    }

    public Vsan getVsan() {
        return _vsan;
    }

    public int getNumTPoints() {
	    return _numTPts;
    }

    private TPoint getTPoint(int i) {
        return (_tPts[i]);
    }
    
    public Switch getTPointSwitch(int i) {
	    return _tPts[i]._s;
    }

    public Vsan getTPointInVsan(int i) {
	    return _tPts[i]._inVsan;
    }

    public short getTPointInVsanId(int i) {
	    if (_tPts[i]._inVsan == null) {
		    return (_tPts[i]._inVsanId);
	    } else {
		    return ((short)_tPts[i]._inVsan.getVsanId());
	    }
    }
    
    public Vsan getTPointOutVsan(int i) {
	    return _tPts[i]._outVsan;
    }

    public short getTPointOutVsanId(int i) {
	    if (_tPts[i]._outVsan == null) {
		    return (_tPts[i]._outVsanId);
	    } else {
		    return ((short)_tPts[i]._outVsan.getVsanId());
	    }
    }
    
    /**
     * Records a transition between v and this TVsan's VSAN at s, using the Vsan object when this
     * TVsan was built from one and the id otherwise.
     */
    private void addTPointTo(Switch s, Vsan v) {
	    if (_vsan == null) {
		    addTPoint(s, v, _vsanId);
	    } else {
		    addTPoint(s, v, _vsan);
	    }
    }

    private void addTPointTo(Switch s, short v) {
	    if (_vsan == null) {
		    addTPoint(s, v, _vsanId);
	    } else {
		    addTPoint(s, v, _vsan);
	    }
    }
    
    /**
     * Same as addTPointTo with the pair given the other way round; after ordering in addTPoint
     * both store the same point.
     */
    private void addTPointFrom(Switch s, Vsan v) {
	    if (_vsan == null) {
		    addTPoint(s, _vsanId, v);
	    } else {
		    addTPoint(s, _vsan, v);
	    }
    }

    private void addTPointFrom(Switch s, short v) {
	    if (_vsan == null) {
		    addTPoint(s, _vsanId, v);
	    } else {
		    addTPoint(s, _vsan, v);
	    }
    }

    /**
     * T-points keep the lower VSAN id as in and the higher as out, so a pair recorded in either
     * direction compares equal in same(); for 20 and 10 the point holds in 10, out 20. The same
     * VSAN on both sides is no transition and adds nothing; here sameness is by object reference.
     */
    private void addTPoint(Switch s, Vsan inv, Vsan outv) {
	    if (inv == outv) {
            return;
	    }
        TPoint tpt = new TPoint(s);
	    if (inv.getVsanId() > outv.getVsanId()) {
	        Vsan tmp;
	        tmp = inv; inv = outv; outv = tmp;
	    }
        tpt._inVsan = inv;
        tpt._outVsan = outv;
	    addTPoint(tpt);
    }

    /**
     * Mixed form: the side known only by id goes into the id field and the other into the Vsan
     * field, still ordered low to high.
     */
    private void addTPoint(Switch s, short inv, Vsan outv) {
	    if (inv == outv.getVsanId()) {
            return ;
	    }
	    TPoint tpt = new TPoint(s);
	    if (inv > outv.getVsanId()) {
	        tpt._inVsan = outv;
            tpt._outVsanId = inv;
	    } else {
            tpt._inVsanId = inv ;
	        tpt._outVsan = outv;
	    }
    	addTPoint(tpt);
    }

    private void addTPoint(Switch s, Vsan inv, short outv) {
	    if (outv == inv.getVsanId())
	        return ;
	    TPoint tpt = new TPoint(s);
	    if (inv.getVsanId() > outv) {
	        tpt._inVsanId = outv;
            tpt._outVsan = inv;
	    } else {
	        tpt._inVsan = inv;
            tpt._outVsanId = outv;
	    }
    	addTPoint(tpt);
    }

    /**
     * Id-only form: for 30 and 5 the point holds in 5, out 30.
     */
    private void addTPoint(Switch s, short inv, short outv) {
	    if (inv == outv)
            return ;
        if (inv > outv) {
            short tmp;
            tmp = inv; inv = outv; outv = tmp;
        }
	    TPoint tpt = new TPoint(s);
	    tpt._inVsanId = inv;
	    tpt._outVsanId = outv;
	    addTPoint(tpt);
    }

    /**
     * Points equal by same() are dropped, so each transition is stored once. When full, the array
     * grows by MAX_TPOINTS: 10, then 20, then 30.
     */
    private void addTPoint(TPoint tpt) {
	    for (int i = 0 ; i < _numTPts ; i++) {
            if (same(_tPts[i], tpt)) {
                return;
            }
	    }
	    if (_numTPts == _tPts.length) {
	        TPoint[] newTpts = new TPoint[_tPts.length + MAX_TPOINTS];
	        System.arraycopy(_tPts, 0, newTpts, 0, _tPts.length);
	        _tPts = newTpts;
	    }
	    _tPts[_numTPts++] = tpt;
    }

    /**
     * Re-expresses each of tv's T-points relative to this VSAN, using only the point's in side. If
     * that side is another VSAN, a transition between it and this VSAN is added at the same
     * switch. If it is this VSAN itself, the pair is equal and addTPoint drops it.
     */
    private void addTPoints(TVsan tv) {
	    for (int i = 0 ; i < tv.getNumTPoints() ; i++) {
	        boolean dup = false;
	        Switch s = tv.getTPointSwitch(i);
	        for (int j = 0 ; j < getNumTPoints() ; j++) {
		        if (same(getTPoint(j), tv.getTPoint(i))) {
		            dup = true;
		            break;
		        }
	        }
	        if (dup)
		        continue;
	        if (_vsan != null) {
                if (tv.getTPointInVsan(i) != null) {
                    if (_vsan != (tv.getTPointInVsan(i))) {
                        addTPointTo(s, tv.getTPointInVsan(i));
                    } else {
                        addTPointFrom(s, tv.getTPointInVsan(i));
                    }
		        } else {
                    if (_vsan.getVsanId() != tv.getTPointInVsanId(i)) {
                        addTPointTo(s, tv.getTPointInVsanId(i));
                    } else {
                        addTPointFrom(s, tv.getTPointInVsanId(i));
                    }
                }
            } else {
                if (tv.getTPointInVsan(i) != null) {
                    if (_vsanId != tv.getTPointInVsan(i).getVsanId()) {
                        addTPointTo(s, tv.getTPointInVsan(i));
                    } else {
                        addTPointFrom(s, tv.getTPointInVsan(i));
                    }
                } else {
                    if (_vsanId != tv.getTPointInVsanId(i)) {
                        addTPointTo(s, tv.getTPointInVsanId(i));
                    } else {
                        addTPointFrom(s, tv.getTPointInVsanId(i));
                    }
                }
            }
	    }
    }

    /**
     * Requires the same switch object and matching in and out sides. Each side compares Vsan
     * references when both points hold an object, ids when neither does, and an id against the
     * object's id when mixed.
     */
    private static boolean same(TPoint t1, TPoint t2) {
	    if (t1._s == t2._s) {
	        boolean b1 = false,b2 = false;
	        if ((t1._inVsan == null || t2._inVsan == null) == false) {
		        b1 = (t1._inVsan == t2._inVsan);
            } else if ((t1._inVsan == null && t2._inVsan == null) == true) {
                b1 = (t1._inVsanId == t2._inVsanId);
            } else if (t1._inVsan == null) {
                b1 = (t1._inVsanId == t2._inVsan.getVsanId());
            } else {
                b1 = (t1._inVsan.getVsanId() == t2._inVsanId);
            }
	        if ((t1._outVsan == null || t2._outVsan == null) == false) {
		        b2 = (t1._outVsan == t2._outVsan);
            } else if ((t1._outVsan == null && t2._outVsan == null) == true) {
                b2 = (t1._outVsanId == t2._outVsanId);
            } else if (t1._outVsan == null) {
                b2 = (t1._outVsanId == t2._outVsan.getVsanId());
            } else {
                b2 = (t1._outVsan.getVsanId() == t2._outVsanId);
            }
	        if (b1 && b2) {
		        return true;
	        }
	    }
	    return false;
    }

    /**
     * Each side holds either a Vsan or only an id; the getters prefer the object and fall back to
     * the id field.
     */
    class TPoint {
	    Switch _s; 
	    Vsan _inVsan;
	    Vsan _outVsan;
        short _inVsanId;
        short _outVsanId;

	    TPoint (Switch s) {
	        _s = s;
	    }
    }

    //
    // Static members
    //

    private static final TVsan[] EMPTY = new TVsan[0] ;

    /**
     * Finds transit VSANs that serve every connected pair of ports in different VSANs. The first
     * such pair sets the candidate list, each later pair intersects with it, and an empty result
     * is returned at once. Returns EMPTY when nports is empty or no pair qualifies. The fabric of
     * the first port is used for all pairs.
     */
    public static TVsan[] getTVsans(Array nports) {
	    TVsan[] tvs = null;

	    if (nports.size() == 0)
	        return EMPTY;

        IvrEndPort np = (IvrEndPort)nports.elementAt(0);
        Fabric f = np.getEndPort().getFabric();
        Isl[] isls = f.getIsls();
        NpvLink[] npvLinks = f.getNpvLinks();
        HashMap map = Search.buildNbrMap(isls);
        //add NPV neighbors to the map.
        Search.buildNpvNbrMap(map, npvLinks);

        for (int i = 0 ; i < (nports.size() - 1) ; i++) {
            IvrEndPort np1 = (IvrEndPort)nports.elementAt(i);
            if (np1.getEndPort().getSwitch() != null) {
                for (int j = i + 1 ; j < nports.size() ; j++) {
                    IvrEndPort np2 = (IvrEndPort)nports.elementAt(j);
                    if(np2.getEndPort().getSwitch() != null) {
                        // Port VSANs are compared by object reference here, while check compares
                        // getIvrVsan.
                        if (np1.getVsan() != np2.getVsan()) {
                            TVsan[] pathTvs;
                            if (np1.getEndPort().getSwitch() == np2.getEndPort().getSwitch()) {
                                if (!ivrOk(np1.getEndPort().getSwitch())) {
                                    trace(np1.getEndPort().getSwitch() + " not IVR capable.");
                                    pathTvs = EMPTY;
                                }
                                else {
                                    pathTvs = getTVsans(np1.getEndPort().getSwitch(),
                                                        np1.getVsan(), np2.getVsan());
                                }
                            }
                            else {
                                pathTvs = getTVsans(np1.getEndPort().getSwitch(),
                                                    np2.getEndPort().getSwitch(),
                                                    np1.getVsan(), np2.getVsan(),
                                                    map);
                            }
                            trace("Pair - " + np1 + " and " + np2);
                            trace("Got " + pathTvs.length + " transition VSANs.");
                            if (tvs == null) {
                                // Must be first selection, so init.
                                tvs = pathTvs;
                            } else {
                                tvs = intersect(tvs, pathTvs);
                            }
                            if (tvs.length == 0) {
                                return tvs;
                            }
                        } // end if (np1.getVsan() != np2.getVsan())
                    } // do not process if endport is not connected
                } // for j=i+1 ...
            } // do not process if endport is not connected
        } // for i =0 ...
	    if (tvs == null) {
	        return EMPTY;
	    }
	    return tvs;
    }

    /**
     * Every trace goes both to standard output and to the error log.
     */
    private static void trace(String msg) {
	    System.out.println(msg);
        DefaultLogger._DefLogger.error(msg);
    }

    //
    // get VSANs when both nPorts are on the same switch
    //

    private static TVsan[] getTVsans(Switch s, Vsan v1, Vsan v2) {
        // Every VSAN that is up on the switch becomes a candidate. If the candidate is v1 or v2
        // itself, one direct v1-v2 point is added; otherwise two points link v1 and v2 to it. Null
        // entries are skipped and the result is trimmed to the count found.
        s.getFabric();
        Vsan vsans[] = s.getVsans();
        int len = s.getNumVsans();
        TVsan tvs[] = new TVsan[len];

        int j = 0;
        for (int i = 0 ; i < len ; i++) {
	        if (vsans[i] != null && vsans[i].isUp()) {
	            tvs[j] = new TVsan(vsans[i]);
                if (!(vsans[i].equals(v1) || vsans[i].equals(v2))) {
                    tvs[j].addTPointTo(s, v1);
                    tvs[j].addTPointFrom(s, v2);
                } else {
                    tvs[j].addTPoint(s, v1, v2);
                }
	            j++;
	        }
        }
        TVsan[] retTvs = new TVsan[j];
        System.arraycopy(tvs, 0, retTvs, 0, j);
        return retTvs;
    }

    //
    // Get a list of TVsans when there is no common VSAN between two switches
    // In other words, we have to get the VSANs from a transition path
    //

    private static TVsan[] getTVsans(Switch s1, Switch s2, Vsan v1, Vsan v2, HashMap adjList) {
        // Candidates from all paths are merged by union, starting from EMPTY, so no path at all
        // yields EMPTY.
        ArrayList path[] = Search.sortPaths(Search.search(s1, s2, adjList));
        TVsan tvs[] = EMPTY;
 
        for (int i = 0; i < path.length ; i++) {
	    TVsan ptvs[] = getTVsans(path[i], s1, s2, v1, v2) ;
	    tvs = union(tvs, ptvs);
        }
        return tvs;
    }

    //
    // static util for following a path - finding TVSANs iteratively
    //

    private static TVsan[] getTVsans(ArrayList path, int pathIndex,
                                     Vsan v1, Vsan v2,
				     Switch currSw, int state,
				     TVsan tvs[]) {
        TVsan[] retTvs = EMPTY;
 
	    // At the end of the path, state 2 keeps the candidates collected so far. State 0 takes
	    // every up VSAN of the last switch as a candidate. State 1 adds the exit into VSAN2 at the
	    // last switch. A last switch that is not IVR capable yields EMPTY.
	    if (pathIndex == path.size()) {
	        /*
	         * We are at the end of the path. However, if we already
	         * have a valid TVSAN, then we needn't care anymore.
	         */
	        if (state == 2) {
                retTvs = tvs;
                return retTvs;
            }
            if (ivrOk(currSw)) {
                if (state == 0) {
                    /*
                     * We are following VSAN1 only from SRC to DEST.
                     * We must compute all VSANs. (Basically its like
                     * having a "dummy" tpoint at this switch,
                     * even if the current switch is an
                     * intermediate switch.
                     */
                    retTvs = getTVsans(currSw, v1, v2);
                } else if (state == 1) {
                    /*
                     * We have seen VSAN1, now since we are at the DEST,
                     * simply add a tpoint here asserting all traceable VSANs
                     * as transitioning VSAN1 to VSAN2 here.
                     */
                    for (int i = 0; i < tvs.length; i++) {
                        tvs[i].addTPointFrom(currSw, v2);
                    }
                    retTvs = tvs;
                }
            } else {
                trace(currSw + " is not IVR capable, bail");
            }
            return retTvs;
	    }

	    // Same backward indexing as in check, but entries here may be NpvLinks as well as ISLs,
	    // because getTVsans(Array) also adds NPV neighbours to the map; both kinds are handled
	    // through instanceof.
	    Object linkOb = path.get(path.size() - pathIndex - 1);
        boolean isNpv = linkOb instanceof NpvLink;
        Switch nbrSw = isNpv ? ((NpvLink)linkOb).getNbrSwitch(currSw) :
            ((Isl)linkOb).getNbrSwitch(currSw);
        Vsan[] vs = isNpv ? ((NpvLink)linkOb).getVsans() : ((Isl)linkOb).getVsans();
        switch (state) {
        case 0:
            /*
             * We are "looking for VSAN1". We must be still at the beginning
             * of the path between SRC and transition VSAN.
             * This ISL must then be a member of VSAN1.
             */    
            if (isMemberOfVsan(linkOb, v1)) {
                retTvs = getTVsans(path, pathIndex+1, v1, v2, nbrSw, 0, tvs);
            } 
            if (retTvs.length == 0) {
                /*
                 * Its not an ISL allowing VSAN1 to be traversed. But maybe its
                 * allowing VSAN2. If so, we must be at the transition point.
                 */
                if(isMemberOfVsan(linkOb, v2)) {
                    if (!ivrOk(currSw)) {
                        trace(currSw + " is not IVR capable, bail");
                        return (EMPTY) ;
                    } else { // IVR OK
                        /*
                         * We have reached the transition point. Now let
                         * us "obtain ALL VSANs".
                         * Note that even if the current switch is not a
                         * transition point (e.g. intermediate crossbar switch),
                         * the "algorithm" works since we add a bogus tpoint
                         * here. Therefore, compute TVSANs here.
                         * We have to then "chase" the path such that
                         * the "relationships" of each computed VSAN
                         * is updated.
                         */

                        tvs = getTVsans(currSw, v1, v2);
                        // Very Important: get Tvsans and followed intermediate components.
                        retTvs = getTVsans(path, pathIndex + 1, v1, v2, nbrSw,
                                           2, tvs);
                        state = 2;
                    } // IVR Ok
                }
            }
            if (retTvs.length == 0) {
                /*
                 * Not an ISL allowing VSAN2 to be traversed, so bail.
                 */
                if (!ivrOk(currSw)) {
                    trace(currSw + " is not IVR capable, bail");
                    return (EMPTY);
                } else {
                    int k = 0;
                    // Every VSAN the link carries other than v1 and v2 starts a candidate entered
                    // from v1 at currSw; it remembers this path for union.
                    tvs = new TVsan[vs.length];
                    for (int j=0; j<vs.length; j++) {
                        if (vs[j] != v1 && vs[j] != v2)
                        {
                            tvs[k] = new TVsan(vs[j]);
                            tvs[k]._path = path;
                            tvs[k++].addTPointTo(currSw, v1);
                        }
                    }
                    // Only k slots were filled, so the array is trimmed before recursing.
                    tvs = compact(tvs, k);
                    
                    // State 1: the candidate transition VSANs in tvs
                    // start at currSw.
                    retTvs = getTVsans(path, pathIndex+1, v1, v2,
                                       nbrSw, 1, tvs);
                    state = 1; // moved from SRC to VSAN1
                }
            }
            break;

        case 1:
            /*
             * We are "looking for VSAN2". That is, we must have seen
             * VSAN1, which is a member of this path. If so, then on this ISL
             * VSAN2 must permit to be traversed also. Else, we must be forced
             * to trace VSAN1 here.
             */
            if (isMemberOfVsan(linkOb, v2)) {
                if (!ivrOk(currSw)) {
                    trace(currSw + " is not IVR capable, bail");
                    retTvs = EMPTY;
                } else {                   
                    /*
                     * We have moved from SRC -> VSAN1 -> VSAN2. So,
                     * we must recompute all "positions" of VSANs
                     * so far in the path
                     */
                    retTvs = getTVsans(path, pathIndex + 1, v1, v2, nbrSw,
                                       2, tvs);
                    // The exit into VSAN2 is added only after the rest of the path succeeded, so a
                    // failed branch leaves no such point.
                    if (retTvs.length != 0) {
                        for (int j = 0 ; j<tvs.length ; j++) {
                            tvs[j].addTPointFrom(currSw, v2);
                        }
                        state = 2;
                    }
                }
            }
            if (retTvs.length == 0) {
                /* 
                 * Not an ISL allowing VSAN2 to be traversed. However,
                 * we are at the VSAN1 only if VSAN1 gets traced here,
                 * else we have to bail.
                 */
                retTvs = getTVsans(path, pathIndex + 1, v1, v2, nbrSw, 1,
                                   intersect(tvs, vs));
            }
        break;

        case 2:
            /*
             * We are "comin/ring from TVSAN2 to the destination".
             * i.e. We have already found TVSAN1 and TVSAN2.
             * Simply ensure that all subsequent ISLs permit VSAN2
             * to be traversed over.
             * Else, bail anyway.
             */
            if (isMemberOfVsan(linkOb, v2)) {
                retTvs = getTVsans(path, pathIndex+1, v1, v2, nbrSw, 2,
                                   tvs) ;
            } else
                return (EMPTY);

            break;
             
        }
        return (retTvs);
    }
    
    private static TVsan[] getTVsans(ArrayList path,
                                     Switch s1, Switch s2, Vsan v1, Vsan v2) {
        trace("Switch " + s1 + "/" + v1 + " " + s2 + "/" + v2);
        return (getTVsans(path, 0, v1, v2, s1, 0, EMPTY));
    }

    //
    // compaction of various arrays, lists etc that is done dynamically inside this file.
    //

    private final static short[] compact(short[] elems, int len) {
        short[] ret = new short[len];
        System.arraycopy(elems, 0, ret, 0, len);
        return ret;
    }

    private final static int[] compact(int[] elems, int len) {
        int[] ret = new int[len];
        System.arraycopy(elems, 0, ret, 0, len);
        return ret;
    }

    private final static TVsan[] compact(TVsan[] elems, int len) {
        TVsan[] ret = new TVsan[len];
        System.arraycopy(elems, 0, ret, 0, len);
        return ret;
    }

    //
    // Set operations
    //

    private static TVsan[] union(TVsan[] tv1, TVsan[] tv2) {
	    // Entries of tv2 keep their order at the front. A tv1 entry with an id already in tv2 is
	    // merged into whichever of the two has the longer path, which then holds that slot; other
	    // tv1 entries are appended.
	    int i = tv2.length;
	    TVsan[] rtv = new TVsan[tv1.length + tv2.length] ;
	    System.arraycopy(tv2, 0, rtv, 0, tv2.length);  // keep TVsan/path mappings here.
	    for (int j = 0 ; j < tv1.length ; j++) {
            boolean repeat = false;
            for (int k = 0 ; k < tv2.length ; k++) {
                if (tv1[j].getVsanId() == tv2[k].getVsanId()) {
                    // merge TPoints of the two TVsans with the same VSAN id.
                    if (tv1[j]._path.size() > tv2[k]._path.size()) {
                        tv1[j].addTPoints(tv2[k]);
                        rtv[k] = tv1[j];
                    } else {
                        tv2[k].addTPoints(tv1[j]);
                        tv2[k]._path = tv1[j]._path ; //set the new path.
                    }
                    repeat = true;
                    break;
                }
            }
            if (repeat)
                continue;
            rtv[i++] = tv1[j];
        }
        return (compact(rtv, i));
    }
    
    /**
     * Keeps the tv1 objects in their order and merges into each the T-points of the first tv2
     * entry with the same id.
     */
    private static TVsan[] intersect(TVsan[] tv1, TVsan[] tv2) {
	    int i = 0;
	    TVsan[] rtv = new TVsan[tv1.length];
	    for (int j = 0 ; j < tv1.length ; j++) {
	        for (int k = 0 ; k < tv2.length ; k++) {
		        if (tv1[j].getVsanId() == tv2[k].getVsanId()) {
		            tv1[j].addTPoints(tv2[k]);
		            rtv[i++] = tv1[j];
		            break;
		        }
	        }
	    }
	    return (compact(rtv, i));
    }

    private static TVsan[] intersect(TVsan[] tv, short[] vs) {
	    int i = 0;
	    TVsan[] rtv = new TVsan[tv.length];
	    for (int j = 0 ; j < tv.length ; j++) {
	        for (int k = 0 ; k < vs.length ; k++) {
		        if (tv[j].getVsanId() == vs[k]) {
		            rtv[i++] = tv[j];
		            break;
		        }
	        }
        }
        return (compact(rtv, i));
    }

    /**
     * A candidate matches by the same Vsan object or by equal VSAN id.
     */
    private static TVsan[] intersect(TVsan[] tv, Vsan vs[]) {
        int i = 0;
        TVsan[] rtv = new TVsan[tv.length];
        for (int j = 0 ; j < tv.length ; j++) {
            for (int k = 0; k < vs.length ; k++) {
                if (((tv[j].getVsan()!=null) && 
                     (tv[j].getVsan() == vs[k])) ||
                    (tv[j].getVsanId() == vs[k].getVsanId())) {
                    rtv[i++] = tv[j];
                    break;
                }
            }
        }
        return (compact(rtv, i));
    }
        
    private static int[] intersect(int[] elems1, int[] elems2) {
        int elems[] = new int[elems1.length];
        int len = 0;
        for (int i = 0 ; i < elems1.length ; i++) {
            boolean b = false;
            for (int j = 0 ; j < elems2.length ; j++) {
                b = b || (elems1[i] == elems2[j]);
            }
            if (b) {
                elems[len++] = elems1[i];
            }
        }
        return (compact(elems, len));
    }

    private static int[] union(int[] elems1, int[] elems2) {
	    int elems[] = new int[elems1.length + elems2.length];
	    System.arraycopy(elems1, 0, elems, 0, elems1.length);
	    int len = elems1.length;
	    for (int i = 0 ; i < elems2.length ; i++) {
	        boolean b = false;
	        for (int j = 0 ; j < elems1.length ; j++) {
		        b = b || (elems2[i] == elems1[j]) ;
	        }
	        if (!b) {
		        elems[len++] = elems2[i];
	        }
	    }
	    return (compact(elems, len));
    }

    /**
     * A null switch fails; otherwise the switch must be both manageable and IVR capable.
     */
    private static boolean ivrOk(Switch s) {
        return (s != null && s.isManageable() == true && s.isIvrCapable() == true);
    }

    /**
     * Membership is by VSAN id and works for both ISLs and NPV links.
     */
    private static boolean isMemberOfVsan(Object isl, Vsan v) {
	    boolean isNpv = isl instanceof NpvLink;
            return (isNpv ? ((NpvLink)isl).isMemberOfVsan(v.getVsanId()) :
                    ((Isl)isl).isMemberOfVsan(v.getVsanId()));
    }
}

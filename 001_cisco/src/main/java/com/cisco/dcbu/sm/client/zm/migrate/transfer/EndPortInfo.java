/*
 * Takes one snapshot of every end port in the current fabric at construction, so later fabric
 * changes are not seen. It answers whether a string is a known port WWN or node WWN, and which
 * port WWNs share a node WWN. Both arrays are filled in end-port order, and the map groups port
 * WWNs by node WWN.
 */
package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EndPortInfo {

    private String _pWWNs[] = null;
    private String _nWWNs[] = null;
    private EndPort _ep[] = null;

    private HashMap _mapNwwnPwwn = new HashMap();

    public EndPortInfo() {
        findAllPWWNAndNWWNs();
    }

    /**
     * Linear scan; a null argument returns false.
     */
    public boolean isPWWN(String pWWN) {
        for (int i = 0; i < _pWWNs.length; i++) {
            if (_pWWNs[i].equals(pWWN)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNWWN(String nWWN) {
        for (int i = 0; i < _nWWNs.length; i++) {
            if (_nWWNs[i].equals(nWWN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for an unknown node WWN; the returned list is the stored one, so changes to it
     * alter later lookups.
     */
    public ArrayList getPWWNs(String nWWN) {
        return (ArrayList) _mapNwwnPwwn.get(nWWN);
    }

    private void findAllPWWNAndNWWNs() {
        _ep = getAllEndPorts();

        int size = _ep.length;

        _pWWNs = new String[size];
        _nWWNs = new String[size];

        for (int i = 0; i < size; i++) {
            _pWWNs[i] = _ep[i].getPortWwn().toString();
            _nWWNs[i] = _ep[i].getNodeWwn().toString();
            mapNWWNtoPWWN(_nWWNs[i], _pWWNs[i]);

        }
    }

    private EndPort[] getAllEndPorts() {
        Fabric fabric = Util.getThisFabric();

        EndPort []ep = fabric.getEndPorts();

        return ep;
    }

    /**
     * Example: pairs (n1, p1), (n1, p2), (n2, p3) map n1 to [p1, p2] and n2 to [p3]; a repeated
     * pair adds its port WWN again.
     */
    private void mapNWWNtoPWWN(String nWWN, String pWWN) {
        ArrayList pWWNList =
            (ArrayList) _mapNwwnPwwn.get( nWWN );

        if (pWWNList == null) {
            pWWNList = new ArrayList();
            pWWNList.add(pWWN);
        } else {
            pWWNList.add(pWWN);
        }

        _mapNwwnPwwn.put(nWWN, pWWNList);
    }

    /**
     * Logs both WWN arrays, then each node WWN with its port WWNs.
     */
    private void printEndPortInfo() {
        DefaultLogger._DefLogger.debug("PWWNs : ");
        for ( int i = 0; i < _pWWNs.length; i++ ) {
            DefaultLogger._DefLogger.debug("    " + _pWWNs[i]);
        }
        for ( int i = 0; i < _nWWNs.length; i++ ) {
            DefaultLogger._DefLogger.debug("    " + _nWWNs[i]);
        }

        DefaultLogger._DefLogger.debug("\n\nNWWNs with member PWWNs : ");
        for (Iterator i = _mapNwwnPwwn.keySet().iterator(); i.hasNext(); ) {
            String theNode = (String) i.next();
            DefaultLogger._DefLogger.debug("    NWWn : " + theNode );

            ArrayList pWWNList = (ArrayList) _mapNwwnPwwn.get( theNode );
            for ( int ii = 0; ii < pWWNList.size(); ii++) {
                DefaultLogger._DefLogger.debug("         PWWN :" + (String) pWWNList.get(ii));
            }
            DefaultLogger._DefLogger.debug("\n\n");
        }

    }

}

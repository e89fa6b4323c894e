package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpIntList;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * This class has health analysis detail.
 */
public class SmHealthAnalysisDetail implements Serializable {

    /** User data. */
    public Object _userData;

    /** String describing ports. */
    public String _descr;

    /** Sub command error label. */
    public String _subCmdName;

    /** Command error label. */
    public String _cmdName;

    /** The Port list. */
    public int[][] _indices;

    /** Switch Core. */
    public IfIndexIf _sw;

    /** Switch Address for error reporting. */
    public InetAddress _addr;

    /**
     * Create an error message.
     * 
     * @param addr The switch IP address. Address of switch that caused this problem.
     * @param sw The switch Core. Switch Core that caused this problem.
     * @param cmdName command name.
     * @param subCmdName sub comand name.
     */
    public SmHealthAnalysisDetail(InetAddress addr, IfIndexIf sw, String cmdName, String subCmdName) {
        _addr = addr;
        _sw = sw;
        // With neither a port list nor a description, toString returns an empty string.
        _indices = null;
        _cmdName = cmdName;
        _subCmdName = subCmdName;
        _descr = null;
    }

    /**
     * Create an error message with text describing ports.
     * 
     * @param addr The switch IP address. Address of switch that caused this problem.
     * @param sw The switch Core. Switch Core that caused this problem.
     * @param cmdName command name.
     * @param subCmdName sub comand name.
     * @param descr descr.
     */
    public SmHealthAnalysisDetail(InetAddress addr, IfIndexIf sw, String cmdName, String subCmdName, String descr) {
        _addr = addr;
        _sw = sw;
        _indices = null;
        _cmdName = cmdName;
        _subCmdName = subCmdName;
        _descr = descr;
    }

    /**
     * Create an error message with a list of ports.
     * 
     * @param addr The switch IP address. Address of switch that caused this problem.
     * @param sw The switch Core. Switch Core that caused this problem.
     * @param indices Port list.
     * @param cmdName command name.
     * @param subCmdName sub comand name.
     * @param descr descr.
     */
    public SmHealthAnalysisDetail(InetAddress addr, IfIndexIf sw, int[] indices, String cmdName, String subCmdName, String descr) {
        _addr = addr;
        _sw = sw;
        // Each single port becomes a one-value row, so single ports and port pairs share the same
        // int[][] shape. For example, {3, 7} becomes {{3}, {7}}. A null array throws
        // NullPointerException here, and an empty one gives zero rows.
        _indices = new int[indices.length][1];
        for (int ii = 0; ii < indices.length; ++ii) {
            _indices[ii][0] = indices[ii];
        }
        _cmdName = cmdName;
        _subCmdName = subCmdName;
        _descr = descr;
    }

    /**
     * Create an error message with a list of port pairs.
     * 
     * @param addr The switch IP address. Address of switch that caused this problem.
     * @param sw The switch Core. Switch Core that caused this problem.
     * @param indices Port pair list. First index indicates the row (pair) and the second index indicates the value.
     * @param cmdName command name.
     * @param subCmdName sub comand name.
     * @param descr descr.
     */
    public SmHealthAnalysisDetail(InetAddress addr, IfIndexIf sw, int[][] indices, String cmdName, String subCmdName, String descr) {
        _addr = addr;
        _sw = sw;
        // The pair array is kept as passed, not copied. Every row needs at least one value,
        // because toString reads index 0 of each row.
        _indices = indices;
        _cmdName = cmdName;
        _subCmdName = subCmdName;
        _descr = descr;
    }

    /**
     * This method to be used by the caller to store its own user data. Store whatever you want to help you identify this error (for example the id you can use to look up the entity that has the problem).
     * 
     * @param userData user data object.
     */
    public void setUserData(Object userData) {
        // No constructor sets this, so it stays null until the caller stores a value.
        _userData = userData;
    }

    /**
     * Returns the description if set, otherwise the port list as text, otherwise an empty string.
     * 
     * @return textual representation of this object.
     */
    @Override
    public String toString() {
        // A description takes precedence over a port list when both are present.
        if (_descr != null) {
            return _descr;
        } else if (_indices != null) {
            // Only the first value of each row is shown.
            int[] indices = new int[_indices.length];
            // Pairs {{1, 2}, {3, 4}} reduce to {1, 3} before formatting.
            for (int ii = 0; ii < _indices.length; ++ii) {
                indices[ii] = _indices[ii][0];
            }

            // How the first values are written out is left to SnmpIntList, using the switch core.
            return SnmpIntList.toString(indices, _sw);
        } else {
            return "";
        }
    }

}

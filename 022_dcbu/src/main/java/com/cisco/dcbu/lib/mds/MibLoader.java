package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.snmp.MibNode;

import java.io.BufferedInputStream;
import java.io.DataInputStream;

/**
 * Loads MIB nodes into memory.
 */
public class MibLoader {
    /**
     * MIB data file
     */
    public static final String MIB_PATH = "mib.dat"; //$NON-NLS-1$

    
    /**
     * MIB input stream
     */
    private static DataInputStream is = null;
   

    /**
     * Loads the MIB into memory. The MIB file itself is not closed.
     * 
     * @return the loaded MIB input stream
     */
    public static DataInputStream loadMib() throws Exception {
        try {
            // Loaded once; later calls return the same stream, already consumed by MibNode.load.
            if (is == null) {
                is = new DataInputStream(new BufferedInputStream( MibLoader.class.getResourceAsStream(MIB_PATH)
                ));
                MibNode.load(is);
            }
        } catch (final Exception ex) {
            throw ex;
        }

        return is;
    }
}

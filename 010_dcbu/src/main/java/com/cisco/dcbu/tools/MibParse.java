/*
 * Converts one or two line-based MIB text files into a binary data file. The first file defines
 * each node with its OID and fixes the key list; an optional second file carries no OIDs and
 * rebuilds the attributes of nodes already loaded. After parsing, textual conventions no node
 * refers to are dropped, the node names are sorted by OID, and the TCs and then the nodes are
 * written, each group headed by its count and a calcHash size. All state is static; any error
 * prints the current file and line and exits with status 1.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.MibTC;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.Sort;
import com.cisco.dcbu.lib.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

public class MibParse {

    /**
     * _LineNo and _CurrentFile only feed the error message in main.
     */
    static int _LineNo;
    /**
     * Maps node name to MibNode; a later record with the same name replaces the earlier one.
     */
    static Hashtable _NodeHash = new Hashtable();
    static Hashtable _TcHash = new Hashtable();
    static Hashtable _TcUsed = new Hashtable();
    static String _CurrentFile;
    /**
     * Node names in first-file order, sorted by OID before writing.
     */
    static Array _Keys = new Array();

    public static void main(String argv[]) {

        // Takes two or three arguments: with three, the middle one is the second input and the
        // last is the output.
        if (argv.length < 2) {
            System.err.println("usage: <x.out> [<y.out>] <z.dat>");
            System.exit(1);
        }

        try {
            _CurrentFile = argv[0];
            parseFile(argv[0], true);

            FileOutputStream fos = null;
            if (argv.length == 3) {
                // Line counting restarts so errors in the second file report its own line numbers.
                _LineNo = 0;
                _CurrentFile = argv[1];
                parseFile(argv[1], false);
                fos = new FileOutputStream(argv[2]);
            }
            else
                fos = new FileOutputStream(argv[1]);
            DataOutputStream out = new DataOutputStream(fos);

            // Runs after both files are parsed, because a node rebuilt from the second file may
            // change which TCs are referenced.
            checkTcHash();

            Sort.quickSort(new OidSortModel(_Keys, _NodeHash), 0, _Keys.size()-1);

            // Layout: the int 3, TC count, calcHash of it, each TC label and enums, then node
            // count, calcHash of it, and each name followed by its node.
            out.writeInt(3);
            out.writeInt(_TcHash.size());
            out.writeInt(calcHash(_TcHash.size()));
            for (Enumeration en = _TcHash.elements(); en.hasMoreElements(); ) {
                MibTC tc = (MibTC)en.nextElement();
                out.writeUTF(tc._label);
                MibNode.writeEnums(out, tc._enums);
            }

            out.writeInt(_Keys.size());
            out.writeInt(calcHash(_Keys.size()));
            for (int i = 0; i < _Keys.size(); i++) {
                out.writeUTF((String)_Keys.elementAt(i));
                MibNode n = (MibNode)_NodeHash.get(_Keys.elementAt(i));
                n.write(out);
            }

            out.flush();
            out.close();

        } catch (Exception ex) {
            System.err.println(_CurrentFile+", line "+_LineNo+": "+ex);
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Records every TC label named by some node in _TcUsed, then removes each TC not recorded.
     */
    static void checkTcHash() {
        // remove unused TCs
        for (Iterator i = _NodeHash.values().iterator(); i.hasNext(); ) {
            MibNode n = (MibNode)i.next();
            String tc = n.getTCLabel();
            if (tc != null)
                if (_TcUsed.get(tc) == null)
                    _TcUsed.put(tc, tc);
        }

        // Removing through the key-set iterator deletes from the table without breaking the
        // iteration.
        for (Iterator i = _TcHash.keySet().iterator(); i.hasNext(); ) {
            String n = (String)i.next();
            if (_TcUsed.get(n) == null) {
                System.out.println(n + " TC unused; removed");
                i.remove();
            }
        }
    }

    static void parseFile(String inFile, boolean saveKeys) throws FileNotFoundException, IOException {

        BufferedReader is = new BufferedReader(new FileReader(inFile));
        String buf;

        while ((buf = is.readLine()) != null) {

            _LineNo++;

            // Blank and "#" lines are skipped but still counted in _LineNo.
            if (buf.length() == 0 || buf.charAt(0) == '#')
                continue;

            String[] str = StringUtil.tokenize(buf, " ");
            if (str == null)
                continue;

            // The first character of the first token selects the record: T for a textual
            // convention, N for a node; anything else aborts the parse.
            if (str[0].charAt(0) == 'T') {
                byte type = Byte.parseByte(str[2]);
                // TC types 56 and 71 are stored as 66.
                if ((type == 56) || (type == 71))
                    type = 66; // treat as gauge
                _TcHash.put(str[1], new MibTC(str[1], type, parseEnums(str, 3)));
            }
            else if (str[0].charAt(0) == 'N') {

                int[] oid = null;
                if (saveKeys) {
                    String[] oids = StringUtil.tokenize(str[2], ".");
                    oid = new int[oids.length];
                    for (int i = 0; i < oid.length; i++)
                        oid[i] = Integer.valueOf(oids[i]).intValue();
                    _Keys.addElement(str[1]);
                }
                else {
                    MibNode n = (MibNode)_NodeHash.get(str[1]);
                    oid = n.getOid();
                }

                // The OID field shifts the later fields right by one in the first file, e.g.
                // access is str[4] there and str[3] in the second.
                int offset = saveKeys ? 1 : 0;
                byte access = getAccess(str[3+offset]);

                // A known TC named in field 8 (plus offset) overrides the record's own type and
                // supplies the TC label.
                MibTC tc = (MibTC)_TcHash.get(str[8+offset]);
                String tcLabel = null;
                byte typ = Byte.parseByte(str[2+offset]);
                if (tc != null) {
                    typ = tc._type;
                    tcLabel = tc._label;
                }

                // these types are treated the same as gauge
                if ((typ == 56) || (typ == 71))
                    typ = 66;

                // A 't' in the index field marks an INDEX column, adding 16 to the access code,
                // e.g. 1 becomes 17.
                boolean isIndex = str[4+offset].charAt(0) == 't'; // INDEX
                if (isIndex)
                    access += 16;

                // The low bound is cut to a short; the high bound and default value stay ints.
                short lo = Integer.valueOf(str[5+offset]).shortValue();
                int hi = Integer.valueOf(str[6+offset]).intValue();
                int defVal = Integer.valueOf(str[7+offset]).intValue();

                MibEnum[] enums = parseEnums(str, 9+offset);

                MibNode node = new MibNode(oid, typ, access, lo, hi, defVal, tcLabel, enums);
                // Replacing an entry leaves _Keys unchanged, so the first file's key list still
                // drives the output.
                _NodeHash.put(str[1], node);
            }
            else
                throw(new IOException("Unknown element"));
        }

        is.close();
    }

    /**
     * Reads label/value pairs from pos onward; integer division drops an unpaired last token, e.g.
     * 5 tokens give 2 enums, and no pairs give null.
     */
    static MibEnum[] parseEnums(String[] str, int pos) {

        int numEnums = (str.length-pos)/2;
        if (numEnums == 0)
            return(null);

        MibEnum[] enums = new MibEnum[numEnums];
        for (int i = 0; i < numEnums; i++)
            enums[i] = new MibEnum(str[pos++], Integer.valueOf(str[pos++]).intValue());
        return enums;
    }

    /**
     * Picks the code by the second character, and for 'o' also by the first ('r' gives 1,
     * otherwise 3); an unmatched character gives 0. The string needs at least two characters.
     */
    static byte getAccess(String access) {
        switch(access.charAt(1)) {
            case 'o':
                return(access.charAt(0) == 'r' ? (byte)1 : (byte)3);
            case 'w':
                return(2);
            case 'c':
                return(5);
            case 'a':
                return(4);
            case 'x':
                return(6);
        }
        return(0);
    }

    // replace enum labels with their descriptions from the given properties file
    static void replaceErrorEnums(MibEnum[] enums, String fName) {
        try {
            Properties errors = new Properties();
            BufferedInputStream is = new BufferedInputStream(new FileInputStream(fName));
            errors.load(is);
            is.close();

            String msg;

            // Each enum value is looked up by its decimal text; values with no property keep their
            // label, and an I/O error is printed with the enums left as they were.
            for (int i = 0; i < enums.length; i++)
                if ((msg=(String)errors.get(Integer.toString(enums[i].getValue()))) != null)
                    enums[i].setLabel(msg);
        }
        catch (IOException ex) {
            System.err.println(ex);
        }
    }

    /**
     * Scales by 1.3, then rounds up to the next of 89, 179, 359, 719, 1439 or 2879; above 2879 the
     * scaled size is returned as is. E.g. 100 gives 130, returning 179; 2300 gives 2990, returned
     * unchanged.
     */
    static int calcHash(int size) {
        size = (int)(size*1.3);
        if (size > 2879)
            return size;
        if (size > 1439)
            return 2879;
        if (size > 719)
            return 1439;
        if (size > 359)
            return 719;
        if (size > 179)
            return 359;
        if (size > 89)
            return 179;
        return 89;
    }
}

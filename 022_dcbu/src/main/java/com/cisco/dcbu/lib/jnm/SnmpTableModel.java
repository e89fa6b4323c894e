/*
 * Turns the values of SNMP MIB variables into table cells, and edited cells back into an SNMP SET
 * request. build must run first: it fills _mibVars, _mibNodes, _offset and the headers, and every
 * later call relies on them. toCell chooses a display object for each fetched SnmpVar. setValueAt
 * turns typed text back into the type already held in the cell. setChangedCells then collects the
 * changed cells through getChangedCell and checkCell into one SET PDU. The formatter maps, the
 * peer and the interface, slot and uptime helpers are static, so every instance shares them unless
 * a subclass overrides the per-row getters.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.ficon.FiconPortList;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class SnmpTableModel extends KTableModel {
    /**
     * Indexed by model column, so its length is mibVars.length + _offset; slots below _offset, and
     * slots for null MIB variable names, stay null.
     */
    public MibNode[] _mibNodes;
    /**
     * Indexed by MIB variable position, without the offset; column c of the model maps to
     * _mibVars[c - _offset].
     */
    public String[] _mibVars;
    /**
     * build sets this to true as soon as any column's node is editable, and never sets it back to
     * false; only setIsEditable can clear it.
     */
    protected boolean _isEditable;
    
    /** reference HashMap for column formatter methods */
    public static HashMap _MibVariableFormatMethods;
    
    /** reference Class for table java file */
    public static Class _MibVariableFormatClass;
    
    /**
     * Maps a MIB variable name to a Method that is invoked with one argument, the displayed cell
     * value, and returns an SnmpVar; the class below is passed to invoke as the receiver.
     */
    public static HashMap _MibVariableSetMethods;
    public static Class _MibVariableSetClass;

    /**
     * The protected per-row getters return these shared statics and ignore the row, so a subclass
     * overrides those getters to give a row its own peer or helper.
     */
    public static SysUpTimeIf _SysUpTimeIf;
    public static IfIndexIf _IfIndexIf;
    public static SnmpPeer _peer;
    public static int[] _slotMembers;
    public static int[][] _ifNameTypes;

    /**
     * Maps a full MIB variable name to header text; trim returns it in place of any prefix
     * stripping.
     */
    public static HashMap _Aliases = new HashMap();

    /** MIB variable name to the unit of its values, e.g. "seconds", from units.properties. */
    public static HashMap _Units = new HashMap();
    
    /**
     * Count of leading model columns that have no MIB variable, for example 1 when column 0 holds
     * the row index.
     */
    protected int _offset;
    protected String[] _prefixes;

    /** a 2-D table of boolean representing which cells are NoSuchInstance.
     * The first index is row, the second index is column.
     */
    private Array _noSuchInstanceArray = new Array();
    
    /** @return the 1st prefix for the Headers/MibVars pairs */
    public String get1stPrefix() {
        // Returns null when no prefixes were given or the array is empty.
        return _prefixes == null || _prefixes.length == 0 ? null : _prefixes[0];
    }
    
    /** add a column to hold the indexes */
    public void build(String indexTitle, 
                      String[] mibVars, 
                      String[] prefixes) {
        // An offset of 1 reserves model column 0 for the row index, which getIndex later reads as
        // an SnmpOID.
        build(mibVars, prefixes, 1);
        setHeader(0, indexTitle);
    }
    
    /** build a new KTableModel from a list of MibVars */
    public void build(String[] mibVars, 
                      String[] prefixes, 
                      int offset) {
        // Example: mibVars {"a","b"} with offset 1 gives three headers, editable flags and node
        // slots; column 0 keeps a null header unless the caller sets one.
        _offset = offset;
        _mibVars = mibVars;
        String[] headers = new String[mibVars.length + offset];
        boolean[] editable = new boolean[headers.length];
        _mibNodes = new MibNode[headers.length];
        _prefixes = prefixes;
        // A null entry in mibVars leaves that column with a null header, a null node and editable
        // false.
        for(int i = offset; i < headers.length; i++) {
            if (mibVars[i - offset] != null) {
                _mibNodes[i] = MibNode.get(mibVars[i - offset]);
                // One editable column is enough to mark the whole model editable.
                editable[i] = _mibNodes[i].isEditable();
                if (editable[i] && !_isEditable) {
                    _isEditable = true;
                }
                headers[i] = trim(mibVars[i - offset], prefixes);
            }
        }
        setHeaders(headers);
        setEditable(editable);
        // Replaces the data and the noSuchInstance grid, so no rows from an earlier build carry
        // over.
        setData(new Array());
        _noSuchInstanceArray = new Array();
    }
    
    /** get this column's index: -1 is not found */
    public int getModelColumnIndex(String mibVar) {
        int modelColumnIndex = -1;
        if (mibVar != null && _mibVars != null) {
            for(int i = 0; i < _mibVars.length; i++) {
                if (mibVar.equals(_mibVars[i])) {
                    // Example: _mibVars {"x","y"} with _offset 1 gives 2 for "y"; an unknown or
                    // null name gives -1.
                    modelColumnIndex = i + _offset;
                    break;
                }
            }
        }
        return modelColumnIndex;
    }
    
    /** get this mibVars's column index: -1 is not found.
     * look up via mibVarsIndex
     * @param mibVarIndex the index of the mibVar you want to find.
     */
    public int getModelColumnIndex(int mibVarIndex) {
        int modelColumnIndex = -1;
        if (mibVarIndex >= 0 && 
            _mibVars != null &&
            mibVarIndex < _mibVars.length) 
        {
            // Example: with _offset 1, mibVarIndex 0 gives model column 1; an index outside
            // _mibVars gives -1.
            modelColumnIndex = mibVarIndex + _offset;
        }
        return modelColumnIndex;
    }
    
    public final boolean isEditable() {
        return _isEditable;
    }
    
    /** reset the editable state for the table model builder
     * @param isEditable sets editable state for this SnmpTableModel.
     */
    public void setIsEditable(boolean isEditable) {
        _isEditable = isEditable;
    }
    
    /** remove this snmp prefix from the mibVar column name */
    public String trim(String mibVar) {
        return trim(mibVar, _prefixes);
    }
    
    /** remove this snmp prefix from the mibVar column name 
     * @param mibVar the mibVar name to trim.
     * @param prefixes the prefixes to match to.
     */
    public static String trim(String mibVar,
                              String[] prefixes) 
    {
        // Aliases win over prefix stripping; _Aliases is filled from alias.properties.
        String alias = (String) _Aliases.get(mibVar);
        // The alias lookup uses the full, untrimmed name, so an alias applies whatever the
        // prefixes are.
        if (alias != null) {
            return alias;
        }
        if (prefixes != null) {
            // The first matching prefix in array order is stripped and the rest are skipped; for
            // example, prefixes {"fcIf"} turn "fcIfAdminMode" into "AdminMode", and a name with no
            // matching prefix comes back unchanged.
            for(int i = 0; i < prefixes.length; i++) {
                if (mibVar.startsWith(prefixes[i])) {
                    return mibVar.substring(prefixes[i].length());
                }            
            }
        }
        return mibVar;
    }
    
    /** use the mibNode's enum to convert a string into a enum */
    public void setValueAt(Object aValue, int row, int col) {
        // Converting before storing keeps the cell's value of the same type as the value it
        // replaces, which getChangedCell relies on later.
        aValue = getSetValueAt(aValue, row, col);
        super.setValueAt(aValue, row, col);
    }
    
    /** use the mibNode's enum to convert a string into a enum 
     * @param aValue value to convert to.
     * @param row row to perform conversion at.
     * @param col column to perform conversion at.
     */
    public Object getSetValueAt(Object aValue, int row, int col) {
        // When row or col is -1, no cell is looked up and the value is returned as given.
        if (row != -1 && col != -1) {
            Object[] data = (Object[])getData().elementAt(row);
            Object target = data[col];
            // The conversion is chosen by the type of the value currently in the cell. Example:
            // the cell holds a JnmMibEnum and the user types a label; MibEnum.getValue maps it to
            // its number, and if the label is unknown (-1), the raw value is stored unchanged.
            if (target instanceof JnmMibEnum &&
                !(aValue instanceof JnmMibEnum))
            {
                MibEnum[] enums = ((JnmMibEnum)target).getEnums();
                int value = MibEnum.getValue(enums, aValue.toString());
                if (value != -1) {
                    aValue = new JnmMibEnum(aValue.toString(), value, enums);
                }                                
            } else if (target instanceof FiconPortList) {
                // If the constructor throws, the error is shown and aValue stays the raw input,
                // which is then stored as it is.
                try {
                    aValue = new FiconPortList(aValue.toString(), 
                                              getIfIndexIf(row),
                                              getRowPeer(row));
                } catch (SnmpException ex) {
                    Util.errorMessage(getErrorComponent(), ex);
                }    
            } else if (target instanceof SnmpIntList) {           
                try {
                    aValue = new SnmpIntList(aValue.toString(), 
                                             getIfIndexIf(row),
                                             getSlotMembers(row),
                                             getIfNameTypes(row));
                } catch (SnmpException ex) {
                    Util.errorMessage(getErrorComponent(), ex);
                }                
            } else if (target instanceof InterfaceIndex) {
                // Unlike the branches above, this one catches every Exception, not only
                // SnmpException.
                try {
                    aValue = new InterfaceIndex(aValue.toString(), 
                                                getIfIndexIf(row));
                } catch (Exception ex) {
                    Util.errorMessage(getErrorComponent(), ex);
                }                
            } else if (target instanceof SnmpLongList) {
                aValue = new SnmpLongList(aValue.toString());
            }
        }
        return aValue;
    }

    /* get row's IfIndexIf */
    protected IfIndexIf getIfIndexIf(int row) {
        return _IfIndexIf;
    }
    
    protected SnmpPeer getRowPeer(int row) {
        return _peer;
    }    
    
    protected int[] getSlotMembers(int row) {
        return _slotMembers;
    }
    protected int[][] getIfNameTypes(int row) {
        return _ifNameTypes;
    }
     
    /** get row's up time information */
    protected SysUpTimeIf getSysUpTimeIf(int row) {
        return _SysUpTimeIf;
    }
    
    /**
     * sets the points within this table array that contain the NoSuchInstance values.
     *
     * @param row row number to set
     * @param col column number to set
     * @param b set/get value for the 2-D array in the private data member of this class.
     */
    public void setNoSuchInstance(int row, int col, boolean b) {
        // The grid grows lazily, and missing rows are padded with empty Arrays up to the requested
        // row.
        if (_noSuchInstanceArray.size() <= row) {
            for(int i = _noSuchInstanceArray.size(); i <= row; i++) {
                _noSuchInstanceArray.addElement(new Array());
            }
        }
        Array noSuchInstanceRow = (Array)_noSuchInstanceArray.elementAt(row);
        if (noSuchInstanceRow == null) {
            noSuchInstanceRow = new Array();
        }    
        // Missing columns are padded with false, so cells never set explicitly read as false.
        if (noSuchInstanceRow.size() <= col) {
            for(int i = noSuchInstanceRow.size(); i <= col; i++) {
                noSuchInstanceRow.addElement(new Boolean(false));
            }
        }
        noSuchInstanceRow.setElementAt(new Boolean(b), col);
    }
    
    /** see if this table cell is noSuchInstance or, call superclass version */
    public boolean isNoSuchInstance(int row, int col) {
        // When the row or column was never set here, the superclass decides.
        if (_noSuchInstanceArray.size() > row) {
            Array noSuchInstanceRow = (Array)_noSuchInstanceArray.elementAt(row);
            if (noSuchInstanceRow.size() > col) {
                return ((Boolean)noSuchInstanceRow.elementAt(col)).booleanValue();
            }
        }
        return super.isNoSuchInstance(row, col);
    }
    
    /** get body cell Object */
    public Object toCell(MibNode mibNode, 
                         SnmpVar v,
                         String mibVar,
                         int row) { 
        // toCell tries in order: a NULL value goes to the noSuchInstance path, then a registered
        // formatter, then the text convention, then enums, and otherwise the raw SnmpVar is
        // returned.
        String tc = mibNode.getTCLabel();
        // value is noSuchInstance
        if (v.getType() == SnmpVar.NULL) {
           return getValueForNoSuchInstance(mibNode, tc, v, mibVar, row);
        } 
        
        // format some strings as they come in.
        Object o;
        // A registered formatter wins over the text convention and the enums; a null result means
        // no formatter exists or it failed, and the next step is tried.
        o = getMibVariableFormat(mibVar, v, _MibVariableFormatMethods, _MibVariableFormatClass);
        if (o != null) {
            return o;
        }

        if (tc != null && !(v instanceof SnmpNull)) {
            o = getTextConventionFormat(mibNode, tc, v, row);
            if (o != null) {
                return o;
            } 
        }
        
        // construct JnmMibEnum and Bits editable objects, 
        MibEnum[] enums = mibNode.getEnums();
        if (enums != null) {
            if (v.getType() == SnmpVar.INTEGER) {
                int value = ((SnmpInt)v).getValue();
                // Editable enum columns get a JnmMibEnum so the value can later be set back; a
                // number without a label gives one such as "Unknown: 7". Read-only columns get the
                // plain label from MibEnum.getLabel.
                if (mibNode.isEditable()) {
                    for (int i = 0; i < enums.length; i++) {
                        if (enums[i].getValue() == value) {
                            return new JnmMibEnum(enums[i].getLabel(), value, enums);
                        }
                    }
                    return new JnmMibEnum("Unknown: " + value, value, enums);
                }
                return MibEnum.getLabel(enums, value);
            } else if (v.getType() == SnmpVar.STRING) {
                // An enum node whose value is a STRING is shown as Bits over the raw bytes.
                return new Bits(enums, ((SnmpString)v).getValue());
            }
        }
        return v;
    }
        
    /** convert a single value to a more readable form.
     * @see #getMibVariableFormat(String, SnmpVar[], HashMap, Class)
     */
    public static Object getMibVariableFormat(String mibVar, 
                                              SnmpVar value, 
                                              HashMap methods, 
                                              Class mibFormat) 
    {
        // Wraps the single value so the array form of the method does the work.
        SnmpVar[] values = new SnmpVar[1];
        values[0] = value;
        return getMibVariableFormat(mibVar, values, methods, mibFormat);
    }
        
    /** convert some values to a more readable form.
     * uses the method registered for mibVar; if the arguments don't match,
     * retries with the same-named method in MibVariableFormat.
     * @see com.cisco.dcbu.lib.mds.MibVariableFormat
     * @param mibVar primary key to the method hashmap.
     * @param values the values to format.
     */
    public static Object getMibVariableFormat(String mibVar, 
                                              SnmpVar[] values, 
                                              HashMap methods, 
                                              Class mibFormat) 
    {
        if (methods != null) {
            // The method is found by MIB variable name and invoked with the values as its
            // arguments, and mibFormat is passed as the receiver.
            Method m = (Method)methods.get(mibVar);
            if (m != null) {
                try {
                    // default
                    Object[] args = new Object[values.length];
                    args = values;
                    return m.invoke(mibFormat, args);
                } catch (InvocationTargetException ex) {
                    // The exception thrown inside the formatter is unwrapped for the log line, and
                    // null lets toCell fall back to the text convention and enum handling.
                    Exception realEx = (Exception)ex.getTargetException();
                    if (realEx == null) {
                        realEx = ex;
                    }
                    System.err.println(mibVar + " getMibVariableFormat: " + realEx);
                    return null;
                } catch (IllegalArgumentException ex) {
                    // try overriden methods
                    Class c = MibVariableFormat.class;                
                    // Arguments that don't fit the registered method trigger a lookup of a public
                    // method named after mibVar on MibVariableFormat, taking one SnmpVar parameter
                    // per value; for example, two values look for mibVar(SnmpVar, SnmpVar).
                    Class[] types = new Class[values.length];
                    for (int i = 0; i < values.length; i++) {
                        types[i] = SnmpVar.class; 
                    }
                    try {
                        m = c.getMethod(mibVar, types);
                        Object[] args = new Object[values.length];
                        args = values;
                        return m.invoke(mibFormat, args);
                    } catch (Exception ex1) {
                        // This throw happens inside a catch block, so the catch-all below does not
                        // handle it; it reaches the caller, which is toCell for single values,
                        // instead of returning null.
                        throw new IllegalArgumentException(ex);
                    }
                } catch (Exception ex) {
                    // Any other reflection failure, for example an access error, is logged and
                    // gives null.
                    System.err.println(mibVar + " getMibVariableFormat: " + ex);
                    return null;
                }
            } 
        }
        return null;
    }

    /** convert a displayed value back to a SnmpVar using the method
     * registered for mibVar.
     * @param mibVar primary key to the method hashmap.
     * @param value the value to convert.
     */
    public static SnmpVar getMibVariableSet(String mibVar, 
                                            Object value, 
                                            HashMap methods, 
                                            Class mibFormat) 
    {
        if (methods != null) {
            // Works like getMibVariableFormat but with exactly one argument. A null result,
            // whether no method is registered or the call failed, makes getChangedCell fall back
            // to type-based conversion.
            Method m = (Method)methods.get(mibVar);
            if (m != null) {
                try {
                    Object[] args = new Object[1];
                    args[0] = value;
                    return (SnmpVar)m.invoke(mibFormat, args);
                } catch (InvocationTargetException ex) {
                    Exception realEx = (Exception)ex.getTargetException();                
                    System.err.println(mibVar + " getMibVariableSet: " + realEx);
                    return null;
                } catch (Exception ex) {
                    System.err.println(mibVar + " getMibVariableSet: " + ex);
                    return null;
                }
            }
        }
        return null;
    }

    /** get a uniform value based on text convention */
    protected Object getTextConventionFormat(MibNode mibNode, 
                                             String tc, 
                                             SnmpVar v,
                                             int row) 
    {
        // The switch on the first character narrows the string comparisons. tc must be non-empty,
        // and toCell calls this only with a non-null tc.
        switch (tc.charAt(0)) {
        case 'A':
            // Editable Action and TruthValue columns become Boolean: 1 is TRUE and anything else
            // is FALSE. getChangedCell maps them back as TRUE to 1 and FALSE to 2.
            if (tc.equals("Action") && mibNode.isEditable()) {
                if (v.getType() == SnmpVar.INTEGER) {
                    return ((SnmpInt)v).getValue() == 1 ? Boolean.TRUE : Boolean.FALSE;
                } else {
                    return Boolean.FALSE;
                }
            }
            break;
        case 'B':
            if (tc.equals("Bitmap")) {
                // v is cast to SnmpString without a type check, unlike the other branches.
                return new SnmpBitmap(((SnmpString)v).getValue());
            }
            break;
        case 'S':
        // 'S' and 'D' share one branch because it holds labels starting with both letters:
        // SnmpAdminString, DisplayString and DateAndTime.
        case 'D':
            if (v.getType() == SnmpVar.STRING && 
                (tc.equals("DisplayString") || 
                 tc.equals("SnmpAdminString")))
            {
                ((SnmpString)v).cacheString(true);
                // The string is returned as the same SnmpVar with caching set to true, whereas
                // MacAddress below passes false.
                return v;
            } else if (v.getType() == SnmpVar.STRING 
                       && tc.equals("DateAndTime")) {
              return new SnmpDateAndTime(((SnmpString)v).getValue());
            }
            break;
        case 'F':
            if (tc.equals("FcAddressId") &&
                v.getType() == SnmpVar.STRING) 
            {
                return new SnmpFcAddressId(((SnmpString)v).getValue());
            } else if ((tc.equals("FcNameId") || 
                        tc.equals("FcNameIdOrZero")) && 
                       v.getType() == SnmpVar.STRING)
            {
                return new SnmpWWN(((SnmpString)v).getValue());
            }
            break;
        case 'I':
            if (tc.startsWith("InterfaceIndex") && 
                v.getType() == SnmpVar.INTEGER)           
            {
                try {
                    return new InterfaceIndex((SnmpInt)v, getIfIndexIf(row));
                } catch (SnmpException ex) {
                    // If the interface number can't be resolved, null makes toCell continue with
                    // enum and raw handling.
                    return null;
                }
            } else if (tc.equals("InetAddress") && 
                       v.getType() == SnmpVar.STRING)
            {
                return new SnmpInetAddress(((SnmpString)v).getValue());
            }
            break;
        case 'T':
            if (tc.equals("TruthValue") && mibNode.isEditable()) {
                if (v.getType() == SnmpVar.INTEGER) {
                    return ((SnmpInt)v).getValue() == 1 ? Boolean.TRUE : Boolean.FALSE;
                } else {
                    return Boolean.FALSE;
                }
            }
            if (tc.equals("TimeStamp") && 
                v.getType() == SnmpVar.TIMETICKS) 
             {
                 // TimeStamp cells show the time elapsed since the stamp, sysUptime - value.
                 // Example: uptime 10000 and stamp 4000 format 6000 ticks; a stamp of 0 shows
                 // "n/a".
                 SnmpTimeticks tt = (SnmpTimeticks)v;
                 long value = tt.getValue();
                 if (value == 0) {
                     return "n/a";
                 }
                 long sysUptime = 0;
                 if (getSysUpTimeIf(row) != null) {
                     sysUptime = getSysUpTimeIf(row).getSysUpTime();
                 } else {
                     // The static helper is the fallback for a subclass whose per-row getter
                     // returns null.
                     sysUptime = _SysUpTimeIf.getSysUpTime();
                 }
                 // A stamp at or after the current uptime counts as just now when it is less than
                 // 100 ticks ahead. Example: uptime 10000 and stamp 10050 becomes 9999 and shows 1
                 // tick; stamp 10100 shows "n/a".
                 if (value >= sysUptime) {
                     // roll over
                     if (value - sysUptime >= 100) {
                         return "n/a";
                     } else {
                         value = sysUptime - 1;
                     }
                 }
                 return tt.toString((sysUptime - value));
             }
            break;
        case 'L':
            if (tc.equals("LongList") && 
                v.getType() == SnmpVar.STRING)
            {
                return new SnmpLongList(((SnmpString)v).getValue());
            }
            break;
        case 'P':
            if (tc.equals("PortMemberList") && 
                v.getType() == SnmpVar.STRING) 
            {
                return new SnmpIntList(((SnmpString)v).getValue(), 
                                       getIfIndexIf(row));
            }
            break;
        case 'M':
            // convert these to hex strings
            if (v.getType() == SnmpVar.STRING && 
                tc.equals("MacAddress")) {
                ((SnmpString)v).cacheString(false);
              return v;
            }
            break;
        }
        return null;
    }            
    
    /** get body cell Object when value is NoSuchinstance */
    public Object getValueForNoSuchInstance(MibNode mibNode, 
                                            String tc, 
                                            SnmpVar v,
                                            String mibVar, 
                                            int row) 
    {
        // if the MIB variable is not editable, 
        // return the variable unchanged.
        if (!mibNode.isEditable()) {
            // Read-only cells keep the NULL SnmpVar as it is; only editable cells get a
            // placeholder that can be edited and set.
            return v;
        }
        MibEnum[] enums = mibNode.getEnums();
        if (enums != null) {
            // TruthValue and Action are left out here because the INTEGER handling below turns
            // them into Boolean.FALSE.
            if (tc == null ||
                (tc != null &&
                !(tc.equals("TruthValue") ||
                  tc.equals("Action"))))
            {
                if (mibNode.getType() == SnmpVar.INTEGER) {
                    // The node's default value picks the enum; if no enum matches, the first enum
                    // is used. Example: default 3 with enum values {1,2} gives enums[0].
                    int value = mibNode.getDefVal();
                    for (int i = 0; i < enums.length; i++) {
                        if (enums[i].getValue() == value) {
                            return new JnmMibEnum(enums[i].getLabel(), value, enums);
                        }
                    }
                    return new JnmMibEnum(enums[0].getLabel(), enums[0].getValue(), enums);
                } else if (mibNode.getType() == SnmpVar.STRING) {
                    // The last enum's value is taken as the highest bit position, for example 9
                    // gives 9/8+1 = 2 zero bytes, so every bit starts cleared.
                    int maxbitPos = enums[enums.length - 1].getValue();
                    byte[] byteValue = new byte[maxbitPos / 8 + 1];
                    return new Bits(enums, byteValue);
                }
            }
        }
        
        // create text convention empty objects
        if (mibNode.getType() == SnmpVar.STRING) {
            // STRING nodes that are not handled above show "n/a".
            return new SnmpString("n/a");
        }
        if (mibNode.getType() == SnmpVar.INTEGER) {
            if (tc == null) {
                return new SnmpInt(mibNode.getDefVal());
            }
            // Text conventions starting with 'T' or 'A' other than TruthValue and Action leave the
            // switch and reach the final return of v. Every other label gives the node's default
            // value.
            switch (tc.charAt(0)) {
            case 'T':
                if (tc.equals("TruthValue")) {
                    return Boolean.FALSE;
                }
                break;
            case 'A':
                if (tc.equals("Action")) {
                    return Boolean.FALSE;
                }        
                break;
            default :
                return new SnmpInt(mibNode.getDefVal());
            }
        }
        if (mibNode.getType() == SnmpVar.GAUGE) {
            // A default value of -1 is treated as no default, so the gauge starts at 0.
            return new SnmpGauge(mibNode.getDefVal() == -1 ? 0L : mibNode.getDefVal());
        }
        return v;
    }
    
    /* @see com.cisco.dcbu.lib.ui.table.ITableModel_index#getIndex */
    public int[] getIndex(int row) {
        // Column 0 is expected to hold the row's SnmpOID index, as build(indexTitle, ...) sets it
        // up; an empty cell gives null.
        if (getValueAt(row, 0) == null) {
            return null;
        } else {
            return ((SnmpOID)getValueAt(row, 0)).getValue();
        }
    }
    
    /* @see com.cisco.dcbu.lib.ui.table.ITableModel_index#getIndex */
    public int[] getIndex(int row, int cell) {
        // The cell's column is ignored, so every cell in a row shares the row's index.
        return getIndex(row);
    }
    
    /**
     * Builds one SET PDU for all changed cells, or returns null when nothing changed. Each cell's
     * OID is its column node's OID followed by the row index, and an exception from any one cell
     * aborts the whole PDU.
     */
    public SnmpPDU setChangedCells() throws Exception {
        Cell cell;
        int[] index;
        Array cells = getChanged();
        if (cells == null || cells.size() == 0) {
            return null;
        }
        // -93 is the SET request PDU type
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, 
                                  new VarBindList(cells.size()));
        for (int i = 0; i < cells.size(); i++) {
            cell = (Cell)cells.elementAt(i);
            index = getIndex(cell._row, cell._col);
            // getMibNodeCol maps the model column to its _mibNodes slot; here the mapping is the
            // identity, and subclasses can change it.
            SnmpOID o = new SnmpOID(_mibNodes[getMibNodeCol(cell._col)].getOid(), index);
            addChangedCell(pdu, o, cell);
        }
        return pdu;
    }

    protected int getMibNodeCol(int col) {
        return col;
    }
    
    protected void addChangedCell(SnmpPDU pdu, SnmpOID oid, Cell cell) 
        throws Exception 
    {
        // This hook adds one var bind per cell; subclasses can override it to add or change
        // bindings.
        pdu.addVar(oid, getChangedCell(cell._row, cell._col));
    }
    
    protected SnmpVar getChangedCell(int row, int col)
    throws Exception 
    {
        return getChangedCell(row, col, _mibNodes);
    }
    
    /** get a single changed cell.
     * convert this string to a SnmpVar using JNM conventions.
     */
    protected SnmpVar getChangedCell(int row, 
                                     int col, 
                                     MibNode[] mibNodes) 
        throws Exception 
    {
        // Conversion order: a registered set method (then the range check), an existing SnmpVar
        // with InetAddress or InterfaceIndex rewriting, a MibEnum, a Boolean, a String as a
        // bitmap; anything else throws.
        String textConvention = mibNodes[getMibNodeCol(col)].getTCLabel();
        Object o = getValueAt(row, col);
        SnmpVar d = getMibVariableSet(col, o);
        if (d != null) {
            return checkCell(d, mibNodes[getMibNodeCol(col)], getHeaders()[col], row, col);
        } else if (o instanceof SnmpVar) {
            try {
                if (textConvention != null) {
                    if (textConvention.equals("InetAddress")) {
                        // InetAddress and InterfaceIndex results are returned without going
                        // through checkCell.
                        return new SnmpInetAddress(o.toString());
                    } else if (textConvention.startsWith("InterfaceIndex")) {
                        return new SnmpInt(IfIndexUtil.nameToIfIndex(o.toString()));
                    }
                }
            } catch (SnmpException ex) {
                // The header is put at the start of the message so the user can see which column
                // failed.
                throw new Exception(getHeaders()[col] + ":" + ex.getMessage());
            }
            return checkCell((SnmpVar)o, mibNodes[getMibNodeCol(col)], getHeaders()[col], row, col);
        } else if (o instanceof MibEnum) {
            return new SnmpInt(((MibEnum)o).getValue());
        } else if (o instanceof Boolean) {
            // Boolean TRUE becomes 1 and FALSE becomes 2, the inverse of the mapping in
            // getTextConventionFormat.
            return new SnmpInt(((Boolean)o).booleanValue() ? 1 : 2);
        } else if (o instanceof String) {
            // A plain String here is always parsed as a bitmap; only BitmapBase0 passes true to
            // the constructor.
            if (textConvention != null && 
                textConvention.equals("BitmapBase0")) 
            {
                return new SnmpBitmap((String)o, true);
            } else {
                return new SnmpBitmap((String)o);
            }
        }
        throw new Exception("unknown value: " + o);
    }

    /** get changed cell's mibVar
     * @param col model column
     */
    protected SnmpVar getMibVariableSet(int col, Object o) {
       // Columns before _offset, such as the index column, and columns past the last MIB variable
       // have no set method and give null.
       if (col >= _offset &&
           _mibVars != null &&
           _mibVars.length > col - _offset)
       {
          return getMibVariableSet(_mibVars[col - _offset], o, _MibVariableSetMethods, _MibVariableSetClass);             
       }
       return null;
    }
    
   /*
    * set cell value
    * @param v cell to check
    * @param mibNode this cell's node
    * @param name this cell's name
    * @param row this cell's row number
    * @param col this cell's col number
    * @return SnmpVar for change cell
    * @exception Exception
    */
    protected SnmpVar checkCell(SnmpVar v, 
                                MibNode mibNode, 
                                String name,
                                int row, int col)
    throws Exception 
    {
        // A high bound of 0 skips every check, including string length. Example: lo 1 and hi 10
        // with the integer value 11 throws "X should be in range 1..10".
        if (mibNode.getHi() != 0) {
            if (v.getType() == SnmpVar.INTEGER) {
                int value = ((SnmpInt)v).getValue();
                if (value < mibNode.getLo() || 
                    value > mibNode.getHi()) {
                    throw new Exception(name + " should be in range " + 
                                    mibNode.getLo() + ".." +
                                    mibNode.getHi());
                }
            } else if (v.getType() == SnmpVar.UINTEGER32) {
                long value = ((SnmpUnsignedInt)v).getValue();
                if (value < mibNode.getLo() || 
                    value > mibNode.getHi()) {
                    throw new Exception(name + " should be in range " + 
                                    mibNode.getLo() + ".." +
                                    mibNode.getHi());
                }
            } else if (v.getType() == SnmpVar.STRING) {
                // String length is measured in bytes of the value, checked against the node's
                // maximum and then its minimum width.
                if (mibNode.getMaxWidth() < ((SnmpString)v).getValue().length) {
                    throw new Exception(name + " maximum length is " +
                                    mibNode.getMaxWidth());
                } else if (mibNode.getMinWidth() > ((SnmpString)v).getValue().length) {
                    throw new Exception(name + " minimum length is " +
                                    mibNode.getMinWidth());
                }
            }
        }
        return v;
    }

    /**
     * Orders cell values for sorting: numbers by value, OIDs through MibNode.equals, peers by
     * case-insensitive text, and everything else by the superclass.
     */
    public int compare(Object elt1, Object elt2) {
        if (elt1 instanceof SnmpInt && 
            elt2 instanceof SnmpInt)
        {
            return ((SnmpInt)elt1).getValue() - ((SnmpInt)elt2).getValue(); 
        } else if (elt1 instanceof SnmpUnsignedInt && 
                   elt2 instanceof SnmpUnsignedInt)
        {
            // The long difference is reduced to -1, 0 or 1 because the int return type cannot hold
            // it.
            long diff = ((SnmpUnsignedInt)elt1).getValue() - ((SnmpUnsignedInt)elt2).getValue(); 
            return (diff == 0 ? 0 : (diff > 0 ? 1 : -1));
        } else if (elt1 instanceof SnmpOID && 
                   elt2 instanceof SnmpOID)
        {
            return MibNode.equals(((SnmpOID)elt1).getValue(),
                    ((SnmpOID)elt2).getValue());
        } else if (!(elt1 instanceof SnmpNull) && 
                   !(elt2 instanceof SnmpNull))
        {
            // Values that are neither null nor peers go to the superclass; once either value is a
            // peer, both are compared by their toString text, ignoring case.
            if (!(elt1 instanceof SnmpPeer) && 
                !(elt2 instanceof SnmpPeer))
            {
                return super.compare(elt1, elt2);
            }
            if (elt1.toString().equals(elt2.toString())) {
                return 0;
            } else if (elt1.toString() == null) {
                return -1;
            } else if (elt2.toString() == null) {
                return 1;
            } else {
                return elt1.toString().compareToIgnoreCase(elt2.toString());
            }
        } else {
            // If either value is an SnmpNull, the string forms of both are compared through the
            // superclass.
            return super.compare(elt1.toString(), elt2.toString());
        }
    }
}

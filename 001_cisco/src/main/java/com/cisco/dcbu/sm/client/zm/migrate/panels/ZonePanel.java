/*
 * Shows the members of one zone or one alias as table rows and lets the user pick a target switch
 * and port for each member. A doInitialize call turns the members into rows and installs combo-box
 * editors fed by the switch list given to the constructor. getZoneContext later reads the chosen
 * cells back and maps each switch and port to a port WWN. It writes that WWN into the member the
 * row carries, then returns the zone or alias.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.Alias;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.SwitchVO;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.Zone;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ZoneMember;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

/**
 * This panel display zone members in a table. The user is allowed to
 * choose To Domain and Port values.
 *
 */
public class ZonePanel
    extends JPanel
    implements ZoneMarker
{

    /**
     * Holds the rows built by getDataInTableFormat; getZoneContext reads columns 1 and 2 back and
     * takes the member from slot 4 of each row.
     */
    private KTableModel _model       = new KTableModel();
    private KTable      _table       = null;
    private JLabel      _name        = new JLabel();
    /**
     * List of SwitchVO objects, used for row defaults, for both combo editors and to resolve a
     * chosen To Domain string back to a switch; when null, rows get no defaults and no choice
     * resolves.
     */
    private ArrayList   _mds         = null;
    private Alias       _alias       = null;
    /**
     * Only one of _context and _alias is expected to be set. getZoneContext returns the alias when
     * _context is null.
     */
    private Zone        _context     = null;
    /**
     * Stays empty until a doInitialize call puts the table in it.
     */
    private JScrollPane _spTable     = new JScrollPane();

    public ZonePanel(ArrayList mds)
    {
        _mds = mds;
        setLayout(new BorderLayout());
        String[] header = {"From Domain", "To Domain", "Port Offset"};
        boolean[] editable = new boolean[]{false, true, true};
        _model.setHeaders(header);
        _model.setEditable(editable);
        _table = new KTable(_model);
        _table.getTableHeader().addMouseListener(new HeaderListener());
        _table.setSortable(true);
        _table.addPopupMenu();
        _table.setColumnSelectionAllowed(false);

        add(_name, BorderLayout.NORTH);

        add(_spTable, BorderLayout.CENTER);
    }

    /**
     * Each row carries its member, so getZoneContext finds it even after the table is sorted. A
     * null context leaves the panel unchanged.
     */
    @Override
    public void doInitialize(Zone context)
    {
        if (context == null)
            return;
        _context = context;
        _name.setText("Zone:" + context._zoneName);
        ZoneMember[] all = context._zoneMembers;
        Array data = new Array(all.length);
        for (int i = 0; i < all.length; i++) {
            data.addElement(all[i]);
        }

        _model.setData(ZonePanel.this.getDataInTableFormat(data));

        ZonePanel.this.setupToDomainColumn(_mds);
        ZonePanel.this.setupPortOffsetColumn(_mds);

        _spTable.setViewportView(_table);
        _spTable.setPreferredSize(_table.calcPreferredSize());

    }

    /**
     * Same steps as the Zone form, but the header label is left unset, and the alias's member list
     * must hold only ZoneMember objects, since toArray into a ZoneMember[] throws
     * ArrayStoreException otherwise.
     */
    @Override
    public void doInitialize(Alias context) {
        if (context == null)
            return;
        _alias = context;

        ZoneMember[] all = (ZoneMember[]) _alias._aliasMembers.toArray(new ZoneMember[0]);
        Array data = new Array(all.length);
        for (int i = 0; i < all.length; i++) {
            data.addElement(all[i]);
        }

        _model.setData(ZonePanel.this.getDataInTableFormat(data));

        ZonePanel.this.setupToDomainColumn(_mds);
        ZonePanel.this.setupPortOffsetColumn(_mds);

        _spTable.setViewportView(_table);
        _spTable.setPreferredSize(_table.calcPreferredSize());
    }

    /**
     * For each row it finds the switch whose display name equals the To Domain cell and the Port
     * Offset cell's index in that switch's port list, then takes the WWN at the same index. The
     * port and WWN lists must therefore be parallel. Example: ports [p0, p1], WWNs [w0, w1] and
     * choice p1 give index 1, so the member gets w1 and type 1. Unmatched rows are only logged.
     */
    @Override
    public Object getZoneContext(HashMap map)
    {
        String tmpDomain = null;
        String tmpOffset = null;

        for (int i = 0; i < _model.getRowCount(); i++) {
            ZoneMember currentMember = (ZoneMember) ((Object[]) _model.getData().elementAt(i))[4];
            tmpDomain = (String) _model.getValueAt(i, 1);
            tmpOffset = (String) _model.getValueAt(i, 2);

            SwitchVO selectedDomain = getSwitchVOForDomain(tmpDomain);

            if (null != selectedDomain) {
                // Each resolved switch name becomes a key with a null value, so the map collects
                // the set of target switches once each.
                map.put(selectedDomain.getSwitchName(), null);
                ArrayList ports = selectedDomain.getSwitchPorts();
                ArrayList wwns = selectedDomain.getPortWWNs();
                int portIndex = getPortOffsetForSwitch(tmpOffset, ports);
                if (-1 != portIndex) {
                    String selectedWWN = (String) wwns.get(portIndex);
                    currentMember._zoneMemberNew = selectedWWN;
                    currentMember._zoneMemberType = 1;
                } else {
                    DefaultLogger._DefLogger.debug("Unable to find the uPort/WWN in the selected domain.");
                }
            } else {
                DefaultLogger._DefLogger.debug("Unable to find the user entered To Domain name.");
            }
        }

        // Returns the zone when one was given, otherwise the alias, or null if neither
        // doInitialize form ran.
        if (_context != null)
            return _context;

        return _alias;

    }

    /**
     * Returns the first switch whose name(domainId) string equals the argument, or null when _mds
     * is null or nothing matches, a null argument included.
     */
    private SwitchVO getSwitchVOForDomain(String domain) {
        SwitchVO now;
        SwitchVO selectedDomain = null;

        if (null != _mds) {
            for (int i = 0; i < _mds.size(); i++) {
                now = (SwitchVO) _mds.get(i);
                String switchNameForDomainId = getDomainDisplayName(now);
                if (switchNameForDomainId.equals(domain)) {
                    selectedDomain = now;
                    break;
                }
            }
        }
        return selectedDomain;
    }

    /**
     * Returns the index of the first equal port string, or -1 for a null or empty list or no
     * match.
     */
    private int getPortOffsetForSwitch(String tmpOffset, ArrayList ports) {
        int index = -1;
        String strPort;

        if (null != ports && ports.size() > 0) {
            for (int j = 0; j < ports.size(); j++) {
                strPort = (String) ports.get(j);
                if (strPort.equals(tmpOffset)) {
                    index = j;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Each call replaces column 1's renderer and editor.
     */
    private void setupToDomainColumn(ArrayList data)
    {

        TableColumn toDomainColumn = _table.getColumnModel().getColumn(1);
        JComboBox cb = new JComboBox();

        ChangedCellRenderer ccr = new ChangedCellRenderer();
        toDomainColumn.setCellRenderer(ccr);

        // set the ToDomain combobox
        toDomainColumn.setCellEditor(new ToDomainComboCellEditor(cb, data));
    }

    /**
     * Like setupToDomainColumn for column 2; the port editor also gets the whole switch list.
     */
    private void setupPortOffsetColumn(ArrayList data)
    {

        TableColumn portOffsetColumn = _table.getColumnModel().getColumn(2);
        JComboBox cb = new JComboBox();

        ChangedCellRenderer ccr = new ChangedCellRenderer();
        portOffsetColumn.setCellRenderer(ccr);

        portOffsetColumn.setCellEditor(new PortOffsetComboCellEditor(cb, data));
    }

    /*
     * We need to convert the ZoneMember data to 5-slot Object rows for table display
     */
    private Array getDataInTableFormat(Array d)
    {
        if (null == d) {
            return null;
        }
        // Null members produce no row. Each default row targets the first switch and its first
        // port; these cells stay null when _mds or that switch's port list is empty. The fourth
        // cell is the model's change record; the member itself is kept in the fifth.
        Array tableData = new Array(d.capacity());

        for (int i = 0; i < tableData.capacity(); i++) {
            ZoneMember from = (ZoneMember) d.elementAt(i);
            if (from != null) {
                Object[] row = new Object[5];
                row[0] = from._zoneMemberOrig;
                row[4] = from;
                // Example: first switch sw1 in domain 5 with ports [p0, p1] makes each row start
                // as [orig, "sw1(5)", p0, null, member].
                ArrayList to = _mds;
                if (null != to && to.size() > 0) {
                    SwitchVO first = (SwitchVO) to.get(0);
                    row[1] = getDomainDisplayName(first);
                    ArrayList offset = first.getSwitchPorts();
                    if (null != offset && offset.size() > 0) {
                        row[2] = offset.get(0);
                    }
                }
                tableData.addElement(row);
            }
        }
        return tableData;
    }

    /**
     * Builds the string used both for the To Domain cells and for matching them in
     * getSwitchVOForDomain; switch sw1 in domain 5 gives "sw1(5)", and a null switch gives null.
     */
    static String getDomainDisplayName(SwitchVO sw) {
        String display = null;
        if (sw != null) {
            display = sw.getSwitchName() + "(" + sw.getDomainId() + ")";
        }
        return display;
    }
}

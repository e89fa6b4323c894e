/*
 * Assigns low, medium or high QoS priority to host-storage traffic in one VSAN and pushes the
 * result to the switches, in two steps. The outer wizard gets a map from VSAN to DataObject once.
 * Define caches that map, and Review reads it through _define.map. Define lists the enforced zones
 * that hold at least one host and one target, and the user picks a priority for each zone. On
 * Next, Review expands each zone into host-target pairs and merges them with class-map entries
 * read from the switches over SNMP. On Finish, Review deletes the chosen existing entries and
 * passes the remaining pairs to QoS.build, waiting on lockObject when the build does not finish at
 * once.
 */
package com.cisco.dcbu.sm.client.qos;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class QosConfigWizard extends JWizard {

    /**
     * Priority names by level: index 0 is low, 1 is medium and 2 is high.
     * ClassMapMatchStmt.priority and PolicyClassPriority.priority use the same levels, so
     * PRIORITY[cms.priority] turns a level back into its name.
     */
    static final String[] PRIORITY = {"low", "medium", "high"};

    /**
     * boolean set to true if removal of entries is to be done in the switch also. default value is Yes.
     */
    boolean shouldRemoveInSwitch = true;

    /**
     * boolean set to true once the user has been asked whether removed entries are also deleted on the switch.
     */
    boolean asked = false;

    /**
     * Both are created in the constructor. Define.doCancel sets both to null, and setVisible then
     * fetches VSANs again without caching the result.
     */
    Review _review;
    Define _define;

    // monitor passed to QoS.build and waited on until the build completes
    Object lockObject = new Object();

    /**
     * Both panels receive this wizard so they can reach its navigator, status line and shared
     * fields such as lockObject, asked and shouldRemoveInSwitch.
     */
    public QosConfigWizard(JFrame parent) {
        super(parent);
        setTitle("QoS Configuration Wizard" + (ClientController.getInstance().getDialogFabricTitlePostfix()));
        setSize(500, 450);

        // add my panels
        addPanel("define", _define = new Define(this));
        addPanel("review", _review = new Review(this));

        // set our first panel
        first();

        setLocationRelativeTo(getParent());
    }

    /**
     * Hiding passes straight through, but showing first makes sure VSAN data exists. The map
     * cached on Define is reused so that reopening does not query again. Otherwise QoS.getVsans()
     * is called and the result is stored on Define. A null or empty map, or any exception while
     * loading, shows an error and keeps the dialog hidden, so an empty wizard is never shown.
     */
    public void setVisible(boolean b) {
        if (!b) {
            super.setVisible(b);
            return;
        }

        try {
            HashMap hashMap = null;
            if (_define != null && _define.map != null) {
                hashMap = _define.map;
            } else {
                hashMap = new QoS().getVsans();
                if (_define != null) {
                    _define.map = hashMap;
                }
            }

            if (hashMap == null || hashMap.size() == 0) {
                Util.errorMessage(BrowserFrame.getInstance(),
                                  "There is no zone in any unconfigured VSAN with a host-storage pair.");
                super.setVisible(false);
            } else {
                super.setVisible(b);
            }

        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            super.setVisible(false);
        }
    }

    /**
     * Bridge used by Define.doNext to hand the per-zone priorities and the selected VSAN to the
     * Review panel.
     */
    private void updateTable(HashMap zone2Priority, Vsan vsan) throws Exception {
        _review.updateTable(zone2Priority, vsan);
    }

    /**
     * First step. Its map from VSAN to DataObject is the shared source of zone and policy-map data
     * for the whole wizard. Zone details for a VSAN are loaded lazily, the first time that VSAN is
     * selected.
     */
    class Define extends WizardPanel implements ActionListener {

        /**
         * Column index of the editable priority in this panel's two-column table; getPriority
         * reads the cell at the same index.
         */
        static final int PRIORITY_COL = 1;

        JComboBox _vsan;
        SnmpKTable _table;
        KTableModel _tableModel;
        QosConfigWizard caller = null;
        HashMap map = null;
        QoS qos = new QoS();

        /**
         * The whole build sits in one try block. If loading VSANs fails, an error is shown but the
         * panel is still added with whatever was built up to that point.
         */
        public Define(QosConfigWizard wizard) {
            super("1 of 2: Define Zone Priority",
                  "Set Priority for Enforced Zones of the selected Vsan. As unconfigured traffic and low priority traffic are treated at the same QoS level, the wizard does not configure those items.",
                  wizard, Util.loadIcon("icons/qoswiz.gif"));
            JPanel center = new JPanel(new BorderLayout());
            caller = wizard;

            try {
                // build VSAN panel
                JPanel vsanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
                vsanPanel.add(new JLabel("VSAN:"));
                _vsan = new JComboBox();
                _vsan.addActionListener(this);
                vsanPanel.add(_vsan);
                center.add("North", vsanPanel);

                // build table
                _tableModel = new KTableModel();
                Array data = new Array();
                _tableModel.setData(data);
                _tableModel.setHeaders(new String[] {"Zone", "Priority"});
                _tableModel.setEditable(new boolean[] {false, true});
                _table = new SnmpKTable(_tableModel);
                _table.getTableHeader().addMouseListener(new HeaderListener());
                _table.setSortable(true);

                // The combo is not editable, so a priority cell can only hold one of the three
                // PRIORITY names. getPriority and Review rely on this when they compare strings.
                JComboBox combo = new JComboBox(PRIORITY);
                combo.setEditable(false);
                _table.getColumnModel().getColumn(PRIORITY_COL).setCellEditor(new DefaultCellEditor(combo));

                JScrollPane sp = new JScrollPane(_table);
                sp.setPreferredSize(_table.getPreferredScrollableViewportSize());
                center.add(sp);

                initializeVsans();

            } catch (Exception ex) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                }
                Util.errorMessage(this, ex);
            }

            add("Center", center);
        }


        /**
         * Loads the VSAN map if it is not cached yet, fills the combo with its VSANs in sorted
         * order and builds the zone table for the selected one. Errors are shown rather than
         * thrown, and the method returns true in every case.
         */
        private boolean initializeVsans() {
            try {
                if (map == null) {
                    map = qos.getVsans();
                    if ((map == null) || (map.size() == 0)) {
                        getWizard().setVisible(false);
                    }
                }

                // The Vsan objects come from each DataObject's vsan field, not from the map keys.
                // Arrays.sort needs them to be mutually comparable.
                Vsan[] vsans = new Vsan[map.size()];
                Iterator vsanIter = map.values().iterator();
                int j = 0;
                while (vsanIter.hasNext()) {
                    vsans[j++] = ((DataObject)vsanIter.next()).vsan;
                }
                Arrays.sort(vsans);
                for (int i = 0; i < vsans.length; i++) {
                    _vsan.addItem(vsans[i]);
                }

                fillZoneData();

            } catch (Exception e) {
                DefaultLogger._ExLogger.warn(e.getMessage(), e);
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(e.getMessage(), e);
                }
                Util.errorMessage(getParent(), e);
            }

            return true;
        }

        /**
         * Fired when the VSAN selection changes. It rebuilds the zone rows and refreshes the table
         * even when fillZoneData threw. fillZoneData clears the old rows first, so a failure
         * cannot leave the previous VSAN's zones showing.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                fillZoneData();
            } catch (Exception ex) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                Util.errorMessage(this, ex);
            }
            _tableModel.fireTableDataChanged();
            _table.colWidthToWidest();
        }

        /**
         * Rebuilds the zone list for the selected VSAN, with one row per enforced zone that has at
         * least one counted host and one counted target. Next is disabled when the VSAN has
         * neither enforced zones nor existing policy maps, and is enabled again at the end of a
         * normal run.
         */
        private void fillZoneData() throws Exception {

            //  reset all data
            _tableModel.getData().clear();

            Vsan v = (Vsan)_vsan.getSelectedItem();

            DataObject dObject = (((DataObject)map.get(v)));
            // A VSAN with no entry in the map leaves the table empty.
            if (map.get(v) == null) {
                return;
            }
            // Zone and policy-map data are fetched only when the enforcedZoneObtained flag is
            // false. qos.add fills the DataObject held in the shared map, which Review later
            // reads.
            if (!dObject.enforcedZoneObtained) {
                qos.add(v, map);
            }

            // The status tells the user that the VSAN already has policy maps; Review reads their
            // entries from the switches.
            if (dObject.pMapObject.length > 0) {
                getWizard().setStatus("Policy Map exists. Please proceed to the next step to change.");
            } else {
                getWizard().setStatus("");
            }

            // enforced zones of the selected VSAN
            EnforcedZone[] ez = dObject.enfZone;
            // With no zones and no policy maps there is nothing to review, so Next is disabled. An
            // existing policy map alone is enough to continue, even with an empty zone list.
            if (ez == null && dObject.pMapObject.length == 0) {
                getWizard().setStatus("No Active QoS configuration possible in " + v);

                getWizard().getNavigator().getNextBtn().setEnabled(false);

                return;
            }
            if (ez == null) {
                ez = new EnforcedZone[0];
            }

            Array data = _tableModel.getData();

            // Null zones and zones without members are skipped. For the other zones, the inner
            // loop stops as soon as both a host and a target have been seen.
            for (int i = 0; i < ez.length; i++) {
                if (ez[i] == null) {
                    continue;
                }
                if (ez[i].getMembers().size() <= 0) {
                    continue;
                }
                boolean atleastOneHostexists = false;
                boolean atleastOneTargetexists = false;
                for (int j = 0; j < ez[i].getMembers().size(); j++) {
                    EnforcedZoneMember ezm = (EnforcedZoneMember)ez[i].getMembers().elementAt(j);
                    // Some members are not counted: those without an end port in this fabric,
                    // those on switches that fail the isMDS or isManageable check, and virtualized
                    // ports.
                    EndPort ep = ezm.getEndPort(v.getFabric());
                    if (ep == null)
                        continue;
                    if (!ep.getSwitch().isMDS() || !ep.getSwitch().isManageable() || ep.isVirtualized())
                        // ignore switches & targets not produced by Cisco
                        continue;

                    // A member of type 4, 6 or 7 with attached end ports counts as a target. This
                    // is in addition to the classification of its own end port below.
                    if (ezm.getType() == 4 ||
                        ezm.getType() == 6 ||
                        ezm.getType() == 7) {
                        if (ezm.getAttachedEndPorts().size() > 0) {
                            atleastOneTargetexists = true;
                            if (atleastOneHostexists)
                                break;
                        }
                    }

                    // Every counted end port is either a target or, otherwise, a host. A zone with
                    // two targets and no host is therefore left out.
                    if (ep.isTarget()) {
                        atleastOneTargetexists = true;
                        if (atleastOneHostexists)
                            break;
                    } else {
                        atleastOneHostexists = true;
                        if (atleastOneTargetexists)
                            break;
                    }
                }

                if (atleastOneHostexists && atleastOneTargetexists) {
                    // Each row holds the zone, the priority name and a trailing null. New rows
                    // start at low.
                    data.addElement(new Object[] {ez[i], PRIORITY[0], null});
                }
            }
            // Next is re-enabled here because an earlier VSAN may have disabled it.
            getWizard().getNavigator().getNextBtn().setEnabled(true);
        }

        /**
         * Clears both panel references on the wizard, so the next setVisible fetches VSAN data
         * again, and then disposes the window.
         */
        public void doCancel() {
            caller._define = null;
            caller._review = null;
            getWizard().dispose();
            _tableModel = null;
        }

        /**
         * Review is filled before super.doNext switches panels. If updateTable throws, the error
         * is shown and the wizard stays on this step.
         */
        public void doNext() {
            try {
                QosConfigWizard w = (QosConfigWizard)getWizard();
                w.updateTable(getPriority(), (Vsan)_vsan.getSelectedItem());
                super.doNext();
            } catch (Exception ex) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                Util.errorMessage(this, ex);
            }
        }

        /**
         * Maps each zone's toString() to the priority name in its row; Review looks zones up by
         * the same string. Two zones with equal strings share the priority of the later row. Zones
         * missing from the table are absent here, and Review gives them low.
         */
        private HashMap getPriority() throws Exception {
            HashMap zone2Priority = new HashMap();
            Array data = _tableModel.getData();
            for (int i = 0; i < data.size(); i++) {
                Object row[] = (Object[])data.elementAt(i);
                zone2Priority.put(row[0].toString(), row[PRIORITY_COL].toString());
            }
            return zone2Priority;
        }

    }

    /**
     * Second step. Expands zones into host-target pairs and reads existing class-map match entries
     * from each switch that holds a policy map. Both are merged into one table, from which the
     * user can remove rows. On Finish it deletes the chosen switch entries and builds the new
     * configuration. Entries are identified by a key of the form sourceWwn:targetWwn; an end that
     * cannot be resolved to an end port is keyed by its raw SNMP string.
     */
    class Review extends WizardPanel implements ActionListener, ListSelectionListener {

        /**
         * Priority column of the review table. Each row carries seven values: switch (an empty
         * string for new pairs), zone, source, destination, priority name, an exists flag and a
         * trailing null.
         */
        static final int PRIORITY_COL = 4;

        SnmpKTable _table;
        KTableModel _tableModel;
        JButton _remove;
        Vsan _vsan;
        QosConfigWizard caller = null;
        /**
         * Maps the key of every entry found on a switch to its DataObject. Used to tell existing
         * entries from new ones when rows are removed and on Finish.
         */
        HashMap _policyExistsMap = new HashMap();
        /**
         * Maps the key to the row array for every row shown after the merge. When the same pair
         * comes both from the zones and from a switch, only one row is kept.
         */
        HashMap _entryAddMap = new HashMap();
        /**
         * Keys whose entries deleteEntries will delete on the switch. Filled by Remove, and by
         * Finish for existing rows left at low.
         */
        ArrayList _removeList = new ArrayList();
        /**
         * Maps a pair key to its zone. Each pair is stored in both host:target and target:host
         * order, so a switch entry finds its zone whichever end is the source.
         */
        HashMap _zoneNamesMap = new HashMap();
        /**
         * Base name for a new policy map. updateTable overwrites the text and makes the field
         * read-only when the VSAN already has policy maps.
         */
        JTextField policyNameField = new JTextField("PolicyMap-VSAN");

        public Review(QosConfigWizard wizard) {
            super("2 of 2: Review Detailed Priority", "Modify Priority for Host-Storage pair if needed.", wizard,
                  Util.loadIcon("icons/qoswiz.gif"));
            JPanel center = new JPanel(new BorderLayout());

            // allow configurable names for the policy map
            JPanel policyNamePanel = new JPanel();
            policyNamePanel.add(new JLabel("Policy BaseName"));
            policyNamePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            policyNamePanel.add(policyNameField);
            center.add("North", policyNamePanel);

            caller = wizard;

            _tableModel = new KTableModel();
            Array data = new Array();
            _tableModel.setData(data);
            _tableModel.setHeaders(new String[] {"Switch", "Zone", "Source", "Destination", "Priority", "Exists"});
            _tableModel.setEditable(new boolean[] {false, false, false, false, true, false});
            _table = new SnmpKTable(_tableModel);
            _table.getTableHeader().addMouseListener(new HeaderListener());
            _table.setSortable(true);
            _table.getSelectionModel().addListSelectionListener(this);

            JComboBox combo = new JComboBox(PRIORITY);
            combo.setEditable(false);
            _table.getColumnModel().getColumn(PRIORITY_COL).setCellEditor(new DefaultCellEditor(combo));

            JScrollPane sp = new JScrollPane(_table);
            center.add("Center", sp);

            // add the remove button down below
            _remove = new JButton("Remove");
            _remove.addActionListener(this);
            _remove.setEnabled(false);
            JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 4));
            buttonPanel.add(_remove);
            center.add("South", buttonPanel);

            add("Center", center);
        }

        /**
         * Disposes the whole wizard, then runs the panel's default cancel.
         */
        public void doCancel() {
            caller.dispose();
            super.doCancel();
        }

        /**
         * Rebuilds the review table for one VSAN from the zone priorities chosen on the Define
         * step, clearing all four maps first so that a Back and Next round trip starts over.
         * Without policy maps, each pair becomes a table row directly. Otherwise each pair is
         * wrapped in a policy-map object with id 0 and merged with entries read over SNMP from
         * each policy map's switch. Throws when the VSAN has neither enforced zones nor policy
         * maps.
         */
        void updateTable(HashMap zone2Priority, Vsan vsan) throws Exception {
            // clear all data
            _policyExistsMap.clear();
            _entryAddMap.clear();
            _removeList.clear();
            _zoneNamesMap.clear();

            _vsan = vsan;
            // The default base name carries the VSAN id, for example " PolicyMap-VSAN10" for VSAN
            // 10. The leading space is removed by the trim in doFinish.
            policyNameField.setText(" PolicyMap-VSAN" + _vsan.getId());

            DataObject dObject = (DataObject)_define.map.get(vsan);
            // Objects with policyMapId 0 were created by an earlier call of this method, so they
            // are dropped. Objects read from switches are kept with their statement lists emptied,
            // because their statements are fetched again below. Null entries are kept and skipped
            // later.
            ArrayList keptPMaps = new ArrayList();
            for (int i = 0; i < dObject.pMapObject.length; i++) {
                if (dObject.pMapObject[i] != null && dObject.pMapObject[i].policyMapId == 0) {
                    continue;
                }
                if (dObject.pMapObject[i] != null) {
                    dObject.pMapObject[i].classMapMatchStmtList.clear();
                }
                keptPMaps.add(dObject.pMapObject[i]);
            }
            dObject.pMapObject = (PolicyMapExistObject[])keptPMaps.toArray(new PolicyMapExistObject[keptPMaps.size()]);

            EnforcedZone[] ez = vsan.getEnforcedZones();
            if (ez == null && (dObject.pMapObject.length == 0)) {
                throw new Exception("No Active QoS Configuration possible in " + vsan);
            }
            if (ez == null) {
                ez = new EnforcedZone[0];
            }

            Array data = _tableModel.getData();
            data.clear();

            for (int i = 0; i < ez.length; i++) {
                Array members = ez[i].getMembers();
                // A zone missing from the Define table, or with an empty choice, defaults to low.
                String priority = (String)zone2Priority.get(ez[i].toString());

                if (priority == null || priority.equals("")) {
                    priority = PRIORITY[0];
                }

                EndPort[] zoneTargets = null;
                EndPort[] zoneInits = null;

                // The HashMaps drop duplicate EndPort keys. A port reached both as a member and as
                // an attached port therefore still yields one pair per partner.
                HashMap zoneInitsMap = new HashMap();
                HashMap zoneTargetsMap = new HashMap();

                for (int j = 0; j < members.size(); j++) {
                    EnforcedZoneMember ezm = (EnforcedZoneMember)members.elementAt(j);

                    EndPort ep = ezm.getEndPort(vsan.getFabric());
                    if (ep == null)
                        continue;
                    // Same filter as in Define.fillZoneData, so both steps agree on which ports
                    // count.
                    if (!ep.getSwitch().isMDS() || !ep.getSwitch().isManageable() || ep.isVirtualized())
                        // ignore switches & targets not produced by Cisco
                        continue;

                    if (ezm.getType() == 4 ||
                        ezm.getType() == 6 ||
                        ezm.getType() == 7) {
                        ArrayList ports = ezm.getAttachedEndPorts();
                        if (null != ports) {
                            for (int k = 0; k < ports.size(); k++)
                                zoneTargetsMap.put(((EndPort)ports.get(k)), (EndPort)ports.get(k));
                        }
                    }

                    if (ep.isTarget()) {
                        zoneTargetsMap.put(ep, ep);
                    } else {
                        zoneInitsMap.put(ep, ep);
                    }
                }

                //construct the zones
                zoneInits = ((EndPort[])zoneInitsMap.keySet().toArray(new EndPort[zoneInitsMap.size()]));
                zoneTargets = ((EndPort[])zoneTargetsMap.keySet().toArray(new EndPort[zoneTargetsMap.size()]));

                // Every host is paired with every target; for example, 2 hosts and 3 targets give
                // 6 pairs. A zone without a host or without a target adds nothing.
                if (zoneTargets.length != 0 && zoneInits.length != 0) {
                    for (int k = 0; k < zoneInits.length; k++) {
                        EndPort epHost = zoneInits[k];
                        for (int m = 0; m < zoneTargets.length; m++) {
                            Object[] dataArr =
                            { "", ez[i], epHost, zoneTargets[m], priority, Boolean.FALSE, null
                            };
                            // Both orders are recorded because a switch entry may name either end
                            // as the source.
                            _zoneNamesMap.put(epHost.getPortWwn().toString() + ":" + zoneTargets[m].getPortWwn().toString(),
                                              ez[i]);
                            _zoneNamesMap.put(zoneTargets[m].getPortWwn().toString() + ":" +
                                              epHost.getPortWwn().toString(),
                                              ez[i]);
                            // pMapObject.length is checked for each pair but only grows inside
                            // this branch. Within one call, either every pair is wrapped or none
                            // is.
                            if (dObject.pMapObject.length > 0) {
                                String entryKey =
                                    epHost.getPortWwn().toString() + ":" + zoneTargets[m].getPortWwn().toString();
                                // Each host/target pair becomes its own PolicyMapExistObject with
                                // a single statement, placed first in pMapObject; the array grows
                                // by one per pair.
                                PolicyMapExistObject objArr[] = new PolicyMapExistObject[dObject.pMapObject.length + 1];
                                System.arraycopy(dObject.pMapObject, 0, objArr, 1, dObject.pMapObject.length);
                                dObject.pMapObject = objArr;
                                dObject.pMapObject[0] = new PolicyMapExistObject();
                                ClassMapMatchStmt cms = new ClassMapMatchStmt();
                                cms.dataArr = dataArr;
                                cms.key = entryKey;
                                // Maps the name to a level: high is 2, medium is 1 and anything
                                // else is 0, matching the PRIORITY indices.
                                if (priority.equals("high")) {
                                    cms.priority = 2;
                                } else {
                                    if (priority.equals("medium")) {
                                        cms.priority = 1;
                                    } else {
                                        cms.priority = 0;
                                    }
                                }
                                dObject.pMapObject[0].classMapMatchStmtList.add(cms);
                            } else {
                                // Without existing policy maps, the pair is shown at once with the
                                // exists flag false.
                                data.addElement(dataArr);
                            }
                        }
                    }
                }
            }

            // Read phase, run only when the VSAN has policy maps. The wrapped pairs were
            // prepended, so they come first and enter _entryAddMap before any switch entry is
            // merged over them.
            if (dObject.pMapObject.length > 0) {
                policyNameField.setEditable(false);
                VarBindList vbList = new VarBindList();
                // Column OIDs for the classifier element's class-map pointer and for the source
                // and destination match addresses; each query below appends an index to them.
                int[] policyMapClassMap = MibNode.get("diffServClfrElementSpecific").getOid();
                int[] classMatchSrcStmt = MibNode.get("cdsmFCMultiFieldMatchSrcAddr").getOid();
                int[] classMatchDstStmt = MibNode.get("cdsmFCMultiFieldMatchDstAddr").getOid();

                SnmpOID classMapIDOID = new SnmpOID(MibNode.get("diffServClfrElementSpecific").getOid());
                for (int i = 0; i < dObject.pMapObject.length; i++) {
                    vbList.clear();
                    PolicyMapExistObject pmapObj = dObject.pMapObject[i];

                    if (pmapObj == null) {
                        continue;
                    }

                    Switch sw = pmapObj.switchObject;
                    if (pmapObj.policyMapId == 0) {
                        // A wrapped pair whose key is not yet known on a switch becomes a
                        // candidate row. Its statement stays in the list so that the clean-up
                        // after this loop can drop the ones a switch already holds.
                        for (int nullInt = 0; nullInt < pmapObj.classMapMatchStmtList.size(); nullInt++) {
                            ClassMapMatchStmt cms = (ClassMapMatchStmt)pmapObj.classMapMatchStmtList.get(nullInt);
                            if (cms.key != null)
                                if (_policyExistsMap.get(cms.key) == null)
                                    _entryAddMap.put(cms.key, cms.dataArr);
                        }
                        continue;
                    }

                    // Get the policyName value
                    vbList.add(new SnmpVarBind(new SnmpOID(MibNode.get("cdsmClfrName").getOid(), pmapObj.policyMapId)));
                    SnmpPDU respGet = SnmpFetch.get(sw.getPeer(), vbList);
                    if (respGet.getVar(0) != null)
                        policyNameField.setText(((SnmpString)respGet.getVar(0)).toString());

                    vbList.clear();
                    // GETBULK from this policyMapId's index in the classifier-element column. The
                    // reply can run past this policy map, so only varbinds whose OID still starts
                    // with this prefix are used below.
                    SnmpOID PolicyMapClassMapOID = new SnmpOID(policyMapClassMap, pmapObj.policyMapId);
                    vbList.add(new SnmpVarBind(PolicyMapClassMapOID));
                    SnmpPDU respBulk = SnmpFetch.getBulk(sw.getPeer(), vbList);
                    if (respBulk.getVariables().size() == 0) {
                        continue;
                    }

                    // first get classmap priorities
                    HashMap priorityMap = getPriority(pmapObj.policyMapId, classMapIDOID, sw);
                    VarBindList vbRespBulkList = respBulk.getVariables();
                    for (int j = 0; j < vbRespBulkList.size(); j++) {
                        SnmpVarBind vb = vbRespBulkList.getVb(j);
                        vbList.clear();
                        if (vb.getOid().startsWith(PolicyMapClassMapOID)) {
                            // The varbind's value is itself an OID, and its last component is the
                            // class-map id.
                            int classMapId = ((SnmpOID)vb.getVar()).getValue()[((SnmpOID)vb.getVar()).getValue().length -
                                             1];
                            ClassMapMatchStmt cms = new ClassMapMatchStmt();
                            cms.classMapId = classMapId;
                            // The source and destination columns are bulk-read from this class
                            // map's index. Rows of other class maps in the reply are filtered out
                            // by the second-to-last OID component.
                            SnmpOID classMapMatchStmtSrc = new SnmpOID(classMatchSrcStmt, classMapId);
                            SnmpOID classMapMatchStmtDst = new SnmpOID(classMatchDstStmt, classMapId);
                            vbList.add(new SnmpVarBind(classMapMatchStmtSrc));
                            vbList.add(new SnmpVarBind(classMapMatchStmtDst));
                            SnmpPDU respmatchPDU = SnmpFetch.getBulk(sw.getPeer(), vbList);

                            if (respmatchPDU.getVariables().size() == 0) {
                                continue;
                            }
                            SnmpString sourceWWN = null;
                            SnmpString targetWWN = null;
                            boolean sourceFcId = false;
                            boolean destFcId = false;

                            for (int k = 0; k < respmatchPDU.getVariables().size(); k++) {
                                SnmpVarBind vbK = respmatchPDU.getVariables().getVb(k);
                                if (vbK.getOid().getValue()[vbK.getOid().getValue().length - 2] == classMapId) {
                                    // Non-string and empty values are ignored, so a class map
                                    // without an address on one side yields no row.
                                    if (!(vbK.getVar() instanceof SnmpString) ||
                                        vbK.getVar() == null || vbK.getVar().toString().length() == 0) {
                                        continue;
                                    }
                                    if (vbK.getOid().startsWith(classMapMatchStmtSrc)) {
                                        // An 8-byte value is read as a WWN. Any other length is
                                        // treated as an FC ID and looked up by VSAN and FC ID
                                        // instead. sourceIndex and targetIndex keep index 2 of the
                                        // matched OID.
                                        sourceFcId = ((SnmpString)vbK.getVar()).getValue().length != 8;
                                        sourceWWN = (SnmpString)vbK.getVar();
                                        cms.sourceIndex = vbK.getOid().getIndex(2);
                                    }
                                    if (vbK.getOid().startsWith(classMapMatchStmtDst)) {
                                        destFcId = ((SnmpString)vbK.getVar()).getValue().length != 8;
                                        targetWWN = (SnmpString)vbK.getVar();
                                        cms.targetIndex = vbK.getOid().getIndex(2);
                                    }

                                    // Once both ends are known, each is resolved to an end port.
                                    // An end that cannot be resolved stays in the row as the raw
                                    // SNMP string, and its part of the key uses that string.
                                    if (sourceWWN != null && sourceWWN.toString().trim().length() > 0 &&
                                        targetWWN != null && targetWWN.toString().trim().length() > 0) {
                                        EndPort sport;
                                        if (!sourceFcId) {
                                            sport = ClientController.getInstance().findFabricEndPortByWwn(new Wwn(sourceWWN));
                                        } else {
                                            sport =
                                                    ClientController.getInstance().findFabricEndPortByVsanFcId(vsan.getId(),
                                                                                                               sourceWWN.getValue());
                                        }

                                        EndPort dport;
                                        if (!destFcId) {
                                            dport = ClientController.getInstance().findFabricEndPortByWwn(new Wwn(targetWWN));
                                        } else {
                                            dport =
                                                    ClientController.getInstance().findFabricEndPortByVsanFcId(vsan.getId(),
                                                                                                               targetWWN.getValue());
                                        }
                                        // Switch entries start at low, with the exists flag true
                                        // and no zone. The zone is filled in from _zoneNamesMap
                                        // when the pair matches one.
                                        Object[] dataArr =
                                        { sw, null, (sport == null ? (Object)sourceWWN : (Object)sport),
                                          (dport == null ? (Object)targetWWN : (Object)dport), "low", Boolean.TRUE, null
                                        };
                                        pmapObj.classMapMatchStmtList.add(cms);
                                        cms.dataArr = dataArr;
                                        cms.priority = 0;
                                        if (sport != null && dport != null)
                                            cms.key =
                                                sport.getPortWwn().toString() + ":" + dport.getPortWwn().toString();
                                        else
                                            if (sport == null && dport == null)
                                                cms.key = sourceWWN + ":" + targetWWN;
                                            else
                                                if (sport == null)
                                                    cms.key = sourceWWN + ":" + dport.getPortWwn().toString();
                                                else
                                                    cms.key = sport.getPortWwn().toString() + ":" + targetWWN;
                                        if (_zoneNamesMap.get(cms.key) != null)
                                            cms.dataArr[1] = _zoneNamesMap.get(cms.key);
                                        // Recording the key marks the pair as present on the
                                        // switch. This drives the clean-up below, the prompt in
                                        // Remove and the deletion of low rows on Finish.
                                        _policyExistsMap.put(cms.key, dObject);
                                        PolicyClassPriority pcp =
                                            (PolicyClassPriority)priorityMap.get(Integer.toString(cms.classMapId));
                                        if (pcp != null) {
                                            //1 medium 0 low 2 high
                                            cms.priority = pcp.priority;
                                            cms.priorityIndex = pcp.priorityIndex;
                                        }
                                        // The level comes from getPriority's map. A class map
                                        // missing from that map stays at 0 and is shown as low.
                                        cms.dataArr[PRIORITY_COL] = PRIORITY[cms.priority];

                                        // The first row seen for a key is stored, and the match
                                        // loop ends. Otherwise the row already stored is flagged
                                        // as existing and the higher priority wins. For example, a
                                        // zone pair chosen as low and found on the switch as
                                        // medium is replaced by the switch row at medium. A pair
                                        // chosen as high and found as medium keeps the zone row at
                                        // high, with exists set true.
                                        Object[] inMapArr = (Object[])_entryAddMap.get(cms.key);
                                        if (inMapArr == null) {
                                            _entryAddMap.put(cms.key, cms.dataArr);
                                            break;
                                        }
                                        inMapArr[5] = Boolean.TRUE;
                                        if (inMapArr[PRIORITY_COL].equals(cms.dataArr[PRIORITY_COL]))
                                            break;
                                        // keep the higher of the two priorities
                                        if (inMapArr[PRIORITY_COL].equals("high")) {
                                            //escape
                                        } else if (cms.dataArr[PRIORITY_COL].equals("high")) {
                                            _entryAddMap.put(cms.key, cms.dataArr);
                                        } else if (inMapArr[PRIORITY_COL].equals("medium")) {
                                            //escape
                                        } else if (cms.dataArr[PRIORITY_COL].equals("medium")) {
                                            _entryAddMap.put(cms.key, cms.dataArr);
                                        } else
                                            break;
                                    }
                                }
                            }
                            // Reset so the next class map does not reuse this one's addresses.
                            sourceWWN = null;
                            targetWWN = null;
                        }
                    }
                }
            }

            //construct the review table
            if (_policyExistsMap.size() > 0) {
                // Removes from the wrapped pairs every statement whose key exists on a switch, so
                // such pairs remain only as merged rows. Every value in _policyExistsMap is this
                // VSAN's one dObject, so the same objects may be visited several times.
                Iterator dObjectIter = _policyExistsMap.values().iterator();
                while (dObjectIter.hasNext()) {
                    DataObject dObjectItr = (DataObject)dObjectIter.next();
                    for (int i = 0; i < dObjectItr.pMapObject.length; i++) {
                        PolicyMapExistObject pmapObj = dObjectItr.pMapObject[i];
                        if (pmapObj == null || pmapObj.policyMapId != 0)
                            continue;
                        if (pmapObj.classMapMatchStmtList.size() <= 0)
                            continue;

                        ArrayList cmsList = pmapObj.classMapMatchStmtList;
                        ArrayList myList = new ArrayList();
                        for (int cmsItr = 0; cmsItr < cmsList.size(); cmsItr++) {
                            ClassMapMatchStmt cms = (ClassMapMatchStmt)cmsList.get(cmsItr);
                            if (_policyExistsMap.get(cms.key) != null) {
                                myList.add(Integer.toString(cmsItr));
                            }
                        }

                        // Indices are collected in ascending order and removed from the last one
                        // down, so each removal leaves the earlier indices valid.
                        for (int kl = myList.size() - 1; kl >= 0; kl--) {
                            pmapObj.classMapMatchStmtList.remove(Integer.parseInt((String)myList.get(kl)));
                        }
                    }
                }
            }

            // Rows come from HashMap values, so their order is not the order in which the pairs
            // were found.
            if (_entryAddMap.size() > 0) {
                Iterator entryIter = _entryAddMap.values().iterator();
                while (entryIter.hasNext()) {
                    data.addElement((Object[])entryIter.next());
                }
            }

            _tableModel.fireTableDataChanged();
            _table.colWidthToWidest();
            getWizard().setStatus(data.size() + " row(s)");
        }

        /**
         * Remove is enabled only while at least one row is selected.
         */
        public void valueChanged(ListSelectionEvent e) {
            _remove.setEnabled(_table.getSelectedRowCount() > 0);
        }

        /**
         * Reads the priority of every class map in one policy map by bulk-reading two columns from
         * the policyMapId index and taking the reply in pairs. In each pair, the first value's
         * last OID component is the class-map id, and the second value is an OID whose last
         * component is mapped to a level. The result maps the class-map id, as a string, to a
         * PolicyClassPriority holding that level and index 2 of the second varbind's OID.
         */
        private HashMap getPriority(int policyMapId, SnmpOID classMapIDOID,
                                    Switch switchObject) throws SnmpException {
            HashMap prioMap = new HashMap();
            SnmpOID prioOID = null;
            VarBindList vbList = new VarBindList();
            SnmpVarBind vb = null;

            vbList.add(new SnmpVarBind(new SnmpOID(classMapIDOID.getValue(), new int[] {policyMapId})));
            vbList.add(new SnmpVarBind(new SnmpOID(MibNode.get("diffServClfrElementNext").getOid(), new int[] {policyMapId})));

            SnmpPDU respPDU = SnmpFetch.getBulk(switchObject.getPeer(), vbList);
            if (respPDU.getVariables().size() == 0) {
                return prioMap;
            }

            vbList = respPDU.getVariables();
            for (int vbItr = 0; vbItr < vbList.size(); vbItr++) {
                vb = vbList.getVb(vbItr);
                int classMap = ((SnmpOID)vb.getVar()).getIndexFromEnd(0);

                // Advances the loop counter, so each pass of the loop consumes two varbinds.
                vb = vbList.getVb(++vbItr);
                if (vb.getVar() instanceof SnmpOID) {
                    prioOID = (SnmpOID)vb.getVar();

                    int lastIndex = prioOID.getIndexFromEnd(0);
                    int priorityString = 0;

                    // Last components 11, 13 and 15 give level 2 (high), 19, 21 and 23 give level
                    // 1 (medium), and any other value gives 0 (low).
                    if (lastIndex == 11 || lastIndex == 13 || lastIndex == 15) {
                        priorityString = 2;
                    } else if (lastIndex == 19 || lastIndex == 21 || lastIndex == 23) {
                        priorityString = 1;
                    } else {
                        priorityString = 0;
                    }

                    PolicyClassPriority pcp = new PolicyClassPriority();
                    pcp.priority = priorityString;
                    pcp.priorityIndex = vb.getOid().getIndex(2);
                    prioMap.put(Integer.toString(classMap), pcp);
                }
            }

            return prioMap;
        }

        /**
         * Removes the selected rows, working from the highest index down so earlier removals do
         * not shift rows still to be removed. The key is rebuilt from the source and destination
         * cells, the same way updateTable built it. A row that exists on a switch triggers a
         * question that is asked only once; the answer decides, for this row and later ones,
         * whether the key is queued for deletion on the switch. The row leaves the table either
         * way.
         */
        public void actionPerformed(ActionEvent e) {
            int[] rows = _table.getSelectedRows();
            for (int i = rows.length - 1; i >= 0; i--) {
                String key = null;
                if (_tableModel.getValueAt(rows[i], 2) instanceof EndPort) {
                    EndPort swwn = (EndPort)_tableModel.getValueAt(rows[i], 2);
                    if (_tableModel.getValueAt(rows[i], 3) instanceof EndPort) {
                        EndPort twwn = (EndPort)_tableModel.getValueAt(rows[i], 3);
                        key = swwn.getPortWwn().toString() + ":" + twwn.getPortWwn().toString();
                    } else {
                        key = swwn.getPortWwn().toString() + ":" + _tableModel.getValueAt(rows[i], 3).toString();
                    }
                } else {
                    String swwn = _tableModel.getValueAt(rows[i], 2).toString();
                    if (_tableModel.getValueAt(rows[i], 3) instanceof EndPort) {
                        EndPort twwn = (EndPort)_tableModel.getValueAt(rows[i], 3);
                        key = swwn + ":" + twwn.getPortWwn().toString();
                    } else {
                        String twwn = _tableModel.getValueAt(rows[i], 3).toString();
                        key = swwn + ":" + twwn;
                    }
                }
                if (key != null && _policyExistsMap.get(key) != null) {
                    // asked and shouldRemoveInSwitch live on the wizard, so the answer still holds
                    // after going Back and Next again.
                    if (!asked) {
                        shouldRemoveInSwitch =
                                (0 == JOptionPane.showConfirmDialog(BrowserFrame.getInstance(),
                                                                    "Do you want the entries to be removed on the switch also (if they exist on the switch)? If no, then the entries will be removed from this view only",
                                                                    "Entries Deletion", JOptionPane.YES_NO_OPTION));
                        asked = true;
                    }
                    if (shouldRemoveInSwitch) {
                        _removeList.add(key);
                    }
                }
                _tableModel.getData().removeElementAt(rows[i]);
            }
            getWizard().setStatus(_tableModel.getData().size() + " rows");
            _tableModel.fireTableDataChanged();
        }

        /**
         * Deletes every queued entry on its switch. For each key, every policy map of its
         * DataObject that has a switch is searched, and each statement with that key is destroyed
         * by class-map id. An error whose message says the class map was not found is ignored, so
         * an entry that is already gone does not stop the run. Any other error aborts the
         * remaining deletions.
         */
        private void deleteEntries() throws SnmpException {
            if (_removeList.size() > 0) {
                for (int i = 0; i < _removeList.size(); i++) {
                    String cmsKey = (String)_removeList.get(i);
                    DataObject dObject = (DataObject)_policyExistsMap.get(cmsKey);
                    if (dObject == null) {
                        continue;
                    }
                    for (int j = 0; j < dObject.pMapObject.length; j++) {
                        if (dObject.pMapObject[j] == null) {
                            continue;
                        }
                        ArrayList al = dObject.pMapObject[j].classMapMatchStmtList;
                        if (dObject.pMapObject[j].switchObject != null) {
                            for (int k = 0; k < al.size(); k++) {
                                ClassMapMatchStmt cms = (ClassMapMatchStmt)al.get(k);

                                if (cms.key.equals(cmsKey)) {
                                    // row status 6 destroys the class map entry
                                    VarBindList vbList = new VarBindList();
                                    vbList.add(new SnmpVarBind(new SnmpOID(MibNode.get("cdsmFCMultiFieldClfrStatus").getOid(),
                                                                           cms.classMapId), new SnmpInt(6)));
                                    try {
                                        SnmpFetch.set(dObject.pMapObject[j].switchObject.getPeer(), vbList);
                                    } catch (SnmpException sse) {
                                        if (sse.getMessage().indexOf("failed to find classmap") == -1)
                                            throw sse;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Shows the existing-policy-map hint again on the Define step when the VSAN has policy
         * maps; otherwise the status stays blank.
         */
        public void doPrevious() {

            super.doPrevious();
            getWizard().setStatus(" ");

            if (_define.map.get(_vsan) != null) {
                DataObject dObject = (DataObject)_define.map.get(_vsan);
                if (dObject == null)

                    return;
                if (dObject.pMapObject.length > 0)
                    getWizard().setStatus("Policy Map exists. Please proceed to the next step to change.");
            }
        }

        /**
         * Splits the rows by priority and starts the build: medium rows go to priority2Eps and
         * high rows to priority1Eps. Low rows are not configured; if they exist on a switch, their
         * keys are queued for deletion, since low and unconfigured traffic share one level.
         * Deletions run before QoS.build, which receives the removal count. The navigation buttons
         * are disabled during the build, and any exception re-enables them and shows the error.
         */
        public void doFinish() {
            QoS qos = null;
            QosConfigWizard w = (QosConfigWizard)getWizard();
            final QosConfigWizard wiz = w;
            try {
                // With nothing to configure and nothing to delete, only an error is shown.
                if (_tableModel.getData().size() == 0 && _removeList.size() == 0) {
                    Util.errorMessage(w, "No data to config QoS!");
                } else {
                    qos = new QoS();

                    ArrayList priority1Eps = new ArrayList();
                    ArrayList priority2Eps = new ArrayList();
                    String key = null;
                    Array data = _tableModel.getData();

                    // only touch the policy name if the data is editable
                    if (policyNameField.isEditable()) {
                        qos._policyName = policyNameField.getText().trim();
                    }

                    for (int i = 0; i < data.size(); i++) {
                        Object row[] = (Object[])data.elementAt(i);

                        QoSStatement qosStatement =
                            new QoSStatement(row[2] instanceof EndPort ? row[2] :
                                             row[2], row[3] instanceof EndPort ? row[3] : row[3]);

                        if (((String)row[PRIORITY_COL]).equals(PRIORITY[1])) {
                            priority2Eps.add(qosStatement);
                        } else if (((String)row[PRIORITY_COL]).equals(PRIORITY[2])) {
                            priority1Eps.add(qosStatement);
                        } else if (((String)row[PRIORITY_COL]).equals(PRIORITY[0])) {
                            // Same key format as in updateTable, so existing low rows are found in
                            // _policyExistsMap.
                            key =
                                    (row[2] instanceof EndPort ? ((EndPort)row[2]).getPortWwn() :
                                     row[2]) + ":" + (row[3] instanceof EndPort ?
                                                      ((EndPort)row[3]).getPortWwn() :
                                                      row[3]);
                            if (_policyExistsMap.get(key) != null) {
                                _removeList.add(key);
                            }
                        }
                    }

                    deleteEntries();
                    w.getNavigator().getBackBtn().setEnabled(false);
                    w.getNavigator().getNextBtn().setEnabled(false);
                    w.getNavigator().getCancel().setEnabled(false);
                    _remove.setEnabled(false);

                    priority1Eps.trimToSize();
                    priority2Eps.trimToSize();
                    // A result of 3 is shown as complete at once. Any other result leaves
                    // completion to a notify on lockObject, which the thread below waits for.
                    int result =
                        qos.build(_vsan.getId(), priority1Eps, priority2Eps, w, lockObject, (DataObject)_define.map.get(_vsan),
                                  _removeList.size());

                    if (result != 3) {

                        // The wait runs on a separate thread so doFinish can return. Once
                        // lockObject is notified, the Cancel button is relabelled Close and
                        // enabled.
                        Thread t = new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        synchronized (lockObject) {
                                            lockObject.wait();
                                        }
                                        wiz.getNavigator().getCancel().setText("Close");
                                        wiz.getNavigator().getCancel().setEnabled(true);
                                    } catch (InterruptedException ex) {
                                        // Do nothing
                                    }
                                }
                            });
                        t.start();

                    } else {
                        wiz.setStatus("All modifications completed");
                        wiz.getNavigator().getCancel().setText("Close");
                        wiz.getNavigator().getCancel().setEnabled(true);
                    }
                }

            } catch (Exception ex) {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                getWizard().getNavigator().getBackBtn().setEnabled(true);
                getWizard().getNavigator().getNextBtn().setEnabled(true);
                getWizard().getNavigator().getCancel().setEnabled(true);
                _remove.setEnabled(false);
                Util.errorMessage(this, ex);
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                }
            } finally {
                qos = null;
                w = null;
            }
        }
    }

}

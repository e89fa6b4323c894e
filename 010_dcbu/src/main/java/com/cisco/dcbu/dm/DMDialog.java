/*
 * Builds a dialog that hosts one or more DMPanel instances: a lone panel is shown directly, and
 * several become tabs of a MnemonicTabbedPane. Callers register panels with setAttr before the
 * first setVisible(true), which lays out the main area, a bottom area for the status line and
 * button panel and, for several panels, the tab strip. Tabs after the first can be enabled
 * conditionally: evaluateUse puts each panel's use variable into one SNMP GET, and callback
 * compares the returned integers with each panel's use value and operator. Selecting a tab goes
 * through stateChanged, which pauses the previous panel, builds or resumes the new one, swaps the
 * button panel and repacks. dispose pauses the shown panel and disposes every registered one.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.MnemonicTabbedPane;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Serves as the SNMP callback for its own tab-enabling request and as the change listener of its
 * own tab pane.
 */
public class DMDialog extends JDialog implements SnmpCallbackIf, ChangeListener {
    /**
     * True when the version string starts with "1.4"; it selects the wider tab margin and the
     * manual centering in setVisible.
     */
    public static boolean _IsJava1_4 = System.getProperty("java.version").startsWith("1.4");
    /**
     * Used as the bottom inset of _Insets and as extra width added in repack.
     */
    static final int INSETS = 2;
    public static Insets _Insets = new Insets(6, 6, INSETS, 6);
    public static Insets _BottomInsets = new Insets(4, 0, 0, 0);
    /**
     * Formatter and Date are static, so every dialog shares them; stateChanged resets the Date's
     * time before each formatted status message.
     */
    static DateFormat _TimeFormat = new SimpleDateFormat("HH:mm:ss");
    static Date _cachedTime = new Date();

    protected SnmpPeer _peer;
    protected int[] _index;
    /**
     * When set, panels flagged _noMultiple get no tab, and evaluateUse and the availability checks
     * in stateChanged are skipped.
     */
    boolean _isMultiple;
    boolean _isSpecificInstance;
    public int[][] _multipleIndeces;
    JPanel _main;
    JPanel _bottom;
    protected MnemonicTabbedPane _tab;
    /**
     * Static, so it is measured from the first tab pane built and then reused by every later
     * dialog; repack adds it to the panel height.
     */
    static int _TabHeight;
    JLabel _status;

    /**
     * _tabPanels and _tooltips grow together, one element each per setAttr call, so index i of
     * both refers to the same panel.
     */
    Array _tabPanels = new Array();
    Array _tooltips = new Array();

    DMPanel _currentPanel;
    /**
     * Sum of tab title widths plus margins, computed once in setVisible; repack never makes the
     * tab pane narrower than this.
     */
    int _minTabWidth;

    /**
     * Row 0 holds tab indices and row 1 flags, where 1 enables the tab and any other value
     * disables it; applied once when the tabs are built.
     */
    int[][] _enableTabs;

    int[] _cfsStatus;

    String _dialogTitle;

    public DMDialog(JFrame parent,
                    SnmpPeer peer) {
        super(parent);
        _peer = peer;
        // Closing the window runs dispose, which also releases the panels.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

    }

    public void setDialogTitle(String title) {
        _dialogTitle = title;
    }

    public void setBusy(boolean busy) {
        Util.setBusy(busy, getRootPane());
    }

    /**
     * Disposes each panel while holding its parent lock (this dialog, set by setAttr) and clears
     * that back reference. Afterwards the list is empty, so getPanel returns null, and _tab is
     * null, so setTab and setTabEnabled do nothing.
     */
    public void dispose() {
        if (_currentPanel != null) {
            _currentPanel.pause();
        }

        for (int i = 0; i < _tabPanels.size(); i++) {
            DMPanel p = (DMPanel) _tabPanels.elementAt(i);
            synchronized (p._parent) {
                p.dispose();
                p._parent = null;
            }
        }

        _tabPanels.clear();

        super.dispose();

        _tab = null;

        // The garbage collection request is queued on the event thread and runs after the events
        // already pending.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                System.gc();
            }
        });
    }

    /**
     * Relies on the base setAttr having just appended a null placeholder, so the tooltip replaces
     * the element for this panel.
     */
    public void setAttr(DMPanel ep, String title, String[] prefixes, String help, String tooltip) {
        setAttr(ep, title, prefixes, help);
        _tooltips.setElementAt(tooltip, _tooltips.size() - 1);
    }

    /**
     * The help key defaults to the first prefix, so prefixes must hold at least one element.
     */
    public void setAttr(DMPanel ep, String title, String[] prefixes) {
        setAttr(ep, title, prefixes, prefixes[0]);
    }

    /**
     * Registration order is tab order. Resetting _enableTabs means an enable table survives only
     * if it is passed with the last panel registered.
     */
    public void setAttr(DMPanel ep, String title, String[] prefixes, String help) {
        _tabPanels.addElement(ep);

        ep._title = title;
        ep._prefixes = prefixes;
        ep._help = help;
        ep._parent = this;
        _enableTabs = null;

        //placeholder tooltip for this tab
        _tooltips.addElement(null);


    }

    public void setAttr(DMPanel ep, String title, String[] prefixes, String help, int[][] enableTabs) {
        setAttr(ep, title, prefixes, help);
        //must come after setAttr, which resets it
        _enableTabs = enableTabs;
    }

    /**
     * Propagates only to panels already registered; later ones keep their own index.
     */
    protected void setIndex(int[] index) {
        _index = index;
        for (int i = 0; i < _tabPanels.size(); i++) {
            ((DMPanel) _tabPanels.elementAt(i)).setIndex(_index);
        }
    }

    public int[] getIndex() {
        return _index;
    }

    /**
     * Storing the indices also switches the dialog into multiple mode.
     */
    protected void setMultipleIndeces(int[][] indeces) {
        _multipleIndeces = indeces;
        setIsMultiple(true);
    }

    public void setIsMultiple(boolean isMultiple) {
        _isMultiple = isMultiple;
    }

    public void setIsSpecificInstance(boolean isSpecificInstance) {
        _isSpecificInstance = isSpecificInstance;
    }

    /**
     * getPanel cannot return null here because i stays below the panel count.
     */
    public void setParentTable(DMPanel panel) {
        for (int i = 0; i < _tabPanels.size(); i++) {
            getPanel(i).setParentPanel(panel);
        }
    }

    /**
     * _bottom exists only after the first setVisible(true); the bar goes in with BorderLayout's
     * default center constraint.
     */
    public JProgressBar createProgressBar() {
        JProgressBar pb = new JProgressBar();
        pb.setIndeterminate(true);
        _bottom.add(pb);
        return pb;
    }

    public void removeProgressBar(JProgressBar pb) {
        _bottom.remove(pb);
    }

    /**
     * The layout is built only on the first show (_main still null); the 1.4 positioning runs on
     * each show.
     */
    public void setVisible(boolean visible) {
        if (visible) {

            if (_main == null) {

                _main = new JPanel(new BorderLayout());
                _main.setBorder(new EmptyBorder(_Insets));

                _bottom = new JPanel(new BorderLayout());

                _status = new JLabel(" ");
                _status.setFont(ChangedCellRenderer.getNormalFont());
                _status.setBorder(null);

                _bottom.setBorder(new EmptyBorder(_BottomInsets));
                _bottom.add(_status, BorderLayout.SOUTH);

                _main.add(_bottom, BorderLayout.SOUTH);

                getContentPane().add(_main);

                // Single-panel path: _tab stays null, so repack and setPreferredSize size the
                // panel container directly.
                if (_tabPanels.size() == 1) {
                    _currentPanel = (DMPanel) _tabPanels.elementAt(0);
                    if (!_currentPanel.isBuilt()) {
                        try {
                            _currentPanel.build();
                        } catch (Exception ex) {
                            // On a build failure the method returns before super.setVisible, so
                            // the dialog is not shown.
                            Util.errorMessage(DeviceManager.getInstance(), ex);

                            if (SnmpSession.isTrace()) {
                                ex.printStackTrace();
                            }

                            _currentPanel.closeAction();
                            return;
                        }
                    }

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                    }

                    _main.add(_currentPanel._container, BorderLayout.CENTER);
                    _bottom.add(_currentPanel._buttonPanel, BorderLayout.NORTH);

                    _currentPanel.get();
                    pack();

                    // A single EditForm outside multiple mode keeps the size pack gives it.
                    if (_currentPanel instanceof EditForm && !_isMultiple) {
                        setResizable(false);
                    }
                } else {
                    _tab = new MnemonicTabbedPane();
                    _tab.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

                    boolean isMetal = UIManager.getLookAndFeel().getClass() == MetalLookAndFeel.class;
                    // Example with the 13 px margin: titles 40, 55 and 30 px wide give a minimum
                    // width of 125 + 3 × 13 = 164.
                    int tabMargin = _IsJava1_4 && isMetal ? 23 : 13;

                                        FontMetrics fm = _tab.getFontMetrics(_tab.getFont());
                    for (int i = 0; i < _tabPanels.size(); i++) {
                        DMPanel p = (DMPanel) _tabPanels.elementAt(i);
                        // Panels skipped here get no tab, so tab positions can differ from indices
                        // in _tabPanels.
                        if (!_isMultiple || !p._noMultiple) {
                            _minTabWidth += fm.stringWidth(p.toString()) + tabMargin; //compute minimum preferred tab width
                        }
                    }

                    Dimension d = _tab.getPreferredSize();
                    d.width = _minTabWidth;
                    _tab.setPreferredSize(d);

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                    }

                    _main.add(_tab, BorderLayout.CENTER);

                    for (int i = 0; i < _tabPanels.size(); i++) {
                        DMPanel p = (DMPanel) _tabPanels.elementAt(i);
                        if (!_isMultiple || !p._noMultiple) {
                            String title = p._title;
                            // Without '&' the first character of the title becomes the mnemonic;
                            // otherwise the '&' position is passed to Util.removeMnemonic and the
                            // character at that position of the returned title is used.
                            int mnemonic = title.lastIndexOf('&');

                            if (mnemonic == -1) {
                                mnemonic = 0;
                            } else {
                                title = Util.removeMnemonic(title, mnemonic);
                            }

                            // The tooltip is looked up by panel index; the null placeholder from
                            // setAttr means no tooltip.
                            String tooltip = (i > _tooltips.size()) ? null : (String) _tooltips.elementAt(i);
                            _tab.addTab(title, null, p._container, tooltip);

                            // getTabCount() - 1 addresses the tab just added, which stays correct
                            // when skipped panels shift positions.
                            _tab.setMnemonicAt(_tab.getTabCount() - 1, title.charAt(mnemonic));

                        }
                    }

                    // Example: a 20 px high first tab under Metal gives 30, used by every later
                    // dialog.
                    if (_TabHeight == 0) {
                        _TabHeight = _tab.getBoundsAt(0).height;
                        //correct the computed tab height for the look and feel
                        _TabHeight += isMetal
                                      ? 10
                                      : 4;
                    }

                    //panels are built in stateChanged when their tab gets selected

                    if (!_isMultiple) {
                        // Only single-instance dialogs evaluate tab use; in multiple mode the tabs
                        // keep their default enabled state.
                        evaluateUse();
                    }


                    //listen only after all tabs have been added
                    _tab.addChangeListener(this);
                    stateChanged(new ChangeEvent(_tab)); //builds the initially selected panel

                    // Applied after the initial selection, so it can override what evaluateUse
                    // set; both rows must have the same length.
                    if (_enableTabs != null) {
                        for (int i = 0; i < _enableTabs[0].length; i++) {
                            _tab.setEnabledAt(_enableTabs[0][i], _enableTabs[1][i] == 1);
                        }
                    }
                }
            }

            // Centers over the DeviceManager frame and clamps to the screen. Example: frame x =
            // 900 and width 400, dialog width 500 gives x = 850; on a 1280 px screen 850 + 500
            // overflows, so x becomes 780.
            if (_IsJava1_4) {
                Dimension d = getPreferredSize();
                Rectangle r = DeviceManager.getInstance().getBounds();

                int x = r.x + (r.width - d.width) / 2;
                int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
                int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;

                if ((x + d.width) > screenWidth) {
                    x = screenWidth - d.width;
                }

                if (x < 0) {
                    x = 0;
                }

                int y = r.y + (r.height - d.height) / 2;
                if ((y + d.height) > screenHeight) {
                    y = screenHeight - d.height;
                }

                if (y < 0) {
                    y = 0;
                }
                setLocation(x, y);
            }
        }
        super.setVisible(visible);
    }

    /**
     * Collects one null varbind per later panel that has a use variable, with the OID from MibNode
     * and the panel's use index. With none it enables tabs at once; otherwise callback does it. A
     * send failure is only logged and the tabs keep their state.
     */
    protected void evaluateUse() {

        SnmpPDU pdu = null;

        for (int i = 1; i < _tabPanels.size(); i++) { //first tab is always enabled
            DMPanel p = (DMPanel) _tabPanels.elementAt(i);

            if (!_isMultiple || !p._noMultiple) {
                if (p._useVar != null) {
                    if (pdu == null) {
                        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
                    }

                    pdu.addNull(new SnmpOID(MibNode.get(p._useVar).getOid(), p.getUseIndex()));
                }
            }
        }

        if (pdu == null) {
            addAllCategories();
        } else {
            try {
                sendEvaluatePDU(pdu);
            } catch (SnmpException ex) {
                DefaultLogger._DefLogger.debug(pdu.getHostAddress() + ": " + ex);
            }
        }
    }


    //overridable by subclasses
    protected void sendEvaluatePDU(SnmpPDU pdu) throws SnmpException {
        // This dialog is the callback target, so the reply arrives in callback.
        _peer.send(pdu, this);
    }

    /**
     * On timeout each tab whose panel reports isEnabled is enabled. Otherwise results follow
     * request order: NULL becomes -1, INTEGER its value, and any other type stays 0.
     */
    public void callback(SnmpSession session,
                         int reqid, SnmpPDU pdu, boolean timedOut) {

        if (timedOut) {
            DefaultLogger._DefLogger.debug(pdu.getHostAddress() + ": timeout");
            addAllCategories();
        } else {
            int[] results = new int[pdu.getVariables().size()];

            for (int i = 0; i < pdu.getVariables().size(); i++) {
                SnmpVar v = pdu.getVar(i);
                if (v.getType() == SnmpVar.NULL) {
                    results[i] = -1;
                } else if (v.getType() == SnmpVar.INTEGER) {
                    results[i] = ((SnmpInt) v).getValue();
                }
            }

            // j tracks tab positions for panels that received a tab, while r advances only over
            // panels with a use variable, matching the varbind order of evaluateUse.
            int j = 1; //skip first tab
            int r = 0;
            for (int i = 1; i < _tabPanels.size(); i++) { //first tab is always enabled
                DMPanel p = (DMPanel) _tabPanels.elementAt(i);

                if (!_isMultiple || !p._noMultiple) {
                    if (p._useVar == null) {
                        if (p.isEnabled()) {
                            _tab.setEnabledAt(j, true);
                        }
                    } else {
                        // Example: operator 2 with use value 3 and a result of 1 enables the tab;
                        // operator codes above 2 enable it unconditionally.
                        switch (p._useOp) {
                            case 0: //equal
                                _tab.setEnabledAt(i, results[r] == p._useValue);
                                break;
                            case 1: //not equal
                                _tab.setEnabledAt(i, results[r] != p._useValue);
                                break;
                            case 2: //less than
                                _tab.setEnabledAt(i, results[r] < p._useValue);
                                break;
                            default:
                                _tab.setEnabledAt(i, true);
                        }
                        r++;
                    }
                    j++;
                }
            }

            // Moving the selection to the first tab triggers stateChanged for it.
            if (!_tab.isEnabledAt(_tab.getSelectedIndex())) {
                _tab.setSelectedIndex(0);

            } else {
                if (_currentPanel != null) {
                    //the selected panel may need to re-check its availability
                    try {
                        _currentPanel.checkAvailability();
                    } catch (SnmpException ex) {
                        Util.errorMessage(this, ex.getMessage());
                        _tab.setSelectedIndex(0); //select first tab
                    }
                }
            }
        }
    }

    /**
     * Enables the tab of each panel that reports isEnabled; j counts only panels that got a tab,
     * so skipped panels do not shift positions.
     */
    void addAllCategories() {
        int j = 1;
        for (int i = 1; i < _tabPanels.size(); i++) { //first tab is always enabled
            DMPanel p = (DMPanel) _tabPanels.elementAt(i);

            if (!_isMultiple || !p._noMultiple) {
                if (p.isEnabled()) {
                    _tab.setEnabledAt(j, true);
                }
                j++;
            }
        }
    }

    /**
     * Requires a current panel, which exists only after the dialog has been shown.
     */
    public void get() {
        _currentPanel.get();
    }

    public String getCurrentPanelTitle() {
        return _currentPanel._title;
    }

    public DMPanel getCurrentPanel() {
        return _currentPanel;
    }

    /**
     * The panel is found by identity of the selected component; null when no registered panel owns
     * it.
     */
    public void stateChanged(ChangeEvent e) {
        MnemonicTabbedPane tab = (MnemonicTabbedPane) e.getSource();
        DMPanel dmPanel = getPanelFromComponent(_tab.getSelectedComponent());
        if (dmPanel == null) {
            DefaultLogger._DefLogger.debug("stateChanged() dmPanel null");
            return;
        }


        if (!_isMultiple) {
            try {
                dmPanel.checkAvailability();
            } catch (SnmpException ex) {
                Util.errorMessage(this, ex.getMessage());
                // With no panel shown yet, a WINDOW_CLOSING event is queued, whose handler runs
                // dispose.
                if (_currentPanel == null) {
                    //the opening tab is unavailable - close the dialog
                    Runnable doClose = new Runnable() {
                                       public void run() {
                                           DMDialog.this
                                                   .dispatchEvent(new WindowEvent(SwingUtilities
                                                           .windowForComponent(_tab),
                                                                                  WindowEvent.WINDOW_CLOSING));
                                       }
                                   };
                    SwingUtilities.invokeLater(doClose);
                } else {
                    // Selecting the previous panel's container again fires this method for it.
                    tab.setSelectedComponent(_currentPanel._container); //just selects the tab, it does not completely move to it
                }
                return;
            }
        }

        if (_currentPanel != null) {
            _currentPanel.pause();
            _main.remove(_currentPanel._container);
            _bottom.remove(_currentPanel._buttonPanel);
        }

        _status.setText(" ");

        // A freshly built EditTable skips repack; every other case repacks.
        boolean needPack = true;
        if (!dmPanel.isBuilt()) {

            // On failure the previous tab is reselected, or, on the first tab, the tab pane
            // shrinks to 200 × 200 and the dialog is packed without a panel.
            try {
                dmPanel.build();
                dmPanel.get();
            } catch (SnmpException ex) {
                Util.errorMessage(this, ex.getMessage());
                if (_currentPanel != null) {
                    tab.setSelectedComponent(_currentPanel._container); //just selects the tab, it does not completely move to it
                } else {
                    _tab.setPreferredSize(new Dimension(200, 200));
                    invalidate();
                    pack();
                }
                return;
            }

            if (dmPanel instanceof EditTable) {
                needPack = false;
            }

        } else {
            // A resumed panel shows when its data was last retrieved, unless it is a GraphTable or
            // flagged as needing refresh.
            dmPanel.resume();
            if (!(dmPanel instanceof GraphTable)) {
                if (!dmPanel._needsRefresh) {
                    _cachedTime.setTime(dmPanel._timeStamp);
                    showStatus("Data retrieved at " + _TimeFormat.format(_cachedTime), 1);
                }
            }
        }
        // Only the button panel is placed here; in tab mode the tab pane itself shows the panel
        // container.
        _bottom.add(dmPanel._buttonPanel, BorderLayout.NORTH);

        _currentPanel = dmPanel;
        if (needPack) {
            repack(dmPanel);
        }
        repaint();

    }

    /**
     * Level 1 shows black text; any other level shows red.
     */
    public final void showStatus(String msg, int level) {
        if (level == 1) {
            _status.setForeground(Color.black);
        } else {
            _status.setForeground(Color.red);
        }

        _status.setText(msg);
    }

    /**
     * Does nothing when the panel's tab is disabled. Example: container 300 × 200 and buttons 350
     * wide give 358, plus 2 is 360, plus 20 for an EditForm is 380; with a 400 px tab minimum and
     * a 30 px tab height the tab pane gets 400 × 230.
     */
    public void repack(DMPanel p) {
        if (_tab == null || _tab.isEnabledAt(_tab.indexOfComponent(p._container))) {
            Dimension d;
            if (p instanceof EditForm && ((EditForm) p)._size != null) {
                d = new Dimension(((EditForm) p)._size);
            } else {
                d = new Dimension(p._container.getPreferredSize());
            }

            Dimension db = p._buttonPanel.getPreferredSize();
            if (db.width > d.width) {
                d.width = db.width + 8;
            }
            d.width += INSETS;

            if (p instanceof EditForm) {
                d.width += 20;
            }

            if (p instanceof EditFormTable) {
                Dimension fp = p._formPanel.getPreferredSize();
                if (fp.width > d.width) {
                    d.width = fp.width + 4;
                }
            }

            if (_tab != null) {
                if (d.width < _minTabWidth) {
                    d.width = _minTabWidth;
                }
                d.height += _TabHeight;
                _tab.setPreferredSize(d);
            } else {
                ( (JComponent) p._container).setPreferredSize(d);
            }

            validate();
            invalidate();
            pack();

        }
    }

    /**
     * Compares by identity, not equals.
     */
    DMPanel getPanelFromComponent(Component c) {
        for (int i = 0; i < _tabPanels.size(); i++) {
            DMPanel p = (DMPanel) _tabPanels.elementAt(i);
            if (p._container == c) {
                return p;
            }
        }

        return null;
    }

    public DMPanel getPanel(int i) {
        if (_tabPanels == null || _tabPanels.size() <= i) {
            return null;
        }

        return (DMPanel) _tabPanels.elementAt(i);
    }

    /**
     * Matches the raw title, '&' included, and returns the panel index, which can differ from the
     * tab position in multiple mode.
     */
    public int getTabFromTitle(String title) {
        for (int i = 0; i < _tabPanels.size(); i++) {
            DMPanel p = (DMPanel) _tabPanels.elementAt(i);
            if (p._title.equals(title)) {
                return i;
            }
        }

        return -1;
    }

    public void setTab(int index) {
        if (_tab != null) { //tab is null if called before DMDialog is made visible
            _tab.setSelectedIndex(index);
        }
    }

    /**
     * Requires the tab pane, so it cannot be used with a single panel or before the first show.
     */
    public int getTabCount() {
        return _tab.getTabCount();
    }

    /**
     * The bound is the panel count, not the tab count.
     */
    public void setTabEnabled(int index, boolean enabled) {
        if (_tab != null && _tabPanels.size() > index) {
            _tab.setEnabledAt(index, enabled);
        }
    }

    /**
     * Panels for which getButton returns null for this name are skipped.
     */
    public void setVisibleButton4AllTabs(String button, boolean visible) {
        AbstractButton btn;
        for (int i = 0; i < _tabPanels.size(); i++) {
            DMPanel p = (DMPanel) _tabPanels.elementAt(i);
            btn = p.getButton(button);
            if (btn != null) {
                btn.setVisible(visible);
            }
        }
    }

    /**
     * A caller whose argument has the static type EditTable reaches this overload, which calls
     * setParentTable on each panel instead of setParentPanel.
     */
    public void setParentTable(EditTable table) {
        for (int i = 0; i < _tabPanels.size(); i++) {
            DMPanel p = (DMPanel) _tabPanels.elementAt(i);
            p.setParentTable(table);
        }
    }

    /**
     * Without a tab pane the size goes to the current panel's container, which exists only after
     * the first show.
     */
    public void setPreferredSize(Dimension d) {
        if (_tab != null) {
            _tab.setPreferredSize(d);
        } else {
            ( (JComponent) _currentPanel._container).setPreferredSize(d);
        }

    }

}

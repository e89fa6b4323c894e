/*
 * Shows one shared preferences dialog with General, Snmp and Map tabs and saves the edited
 * settings. The tabs and buttons are built on the first setVisible(true). Hiding the dialog drops
 * the shared instance, so the next getInstance builds a fresh one. actionPerformed pushes values
 * from each visited PrefSm panel and then calls SmPreferences.save(). The last selected tab index
 * is kept across instances.
 */
package com.cisco.dcbu.sm.client.pref;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.MnemonicTabbedPane;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PrefDialogSM extends JDialog implements ActionListener {

    MnemonicTabbedPane _tab;
    JPanel _main;
    static Insets _Insets = new Insets(6,6,2,6);

    PrefSMMap _map;
    PrefSm _general;
    PrefSm _snmp;

    /**
     * Static, so the tab the user last picked is selected again even after the dialog has been
     * rebuilt.
     */
    private static int selectedTabIndex = 0;

    private static PrefDialogSM instance = null;
    
    /**
     * Returns the current dialog if there is one; parent and title are used only when a new one is
     * created.
     */
    public static PrefDialogSM getInstance(JFrame parent, String title) {
        if (instance != null) {
            return instance;
        } else {
            instance = new PrefDialogSM(parent, title);
            return instance;
        }
    }

    /** Creates the preferences dialog; the tabs are built on first display. */
    private PrefDialogSM(JFrame parent, String title) {
       	
	super (parent, "Preferences - " + title);
    }
 
    public void setVisible(boolean visible) {
        if (visible) {
            
            // A null _main means this instance has never been shown, so the tabs are built once
            // here and later shows take the else branch.
            if (_main == null) {
                // create Main panel
                JButton[] buttons;
                JPanel p;
                _main = new JPanel(new BorderLayout());
                _main.setBorder(new EmptyBorder (_Insets));
                getContentPane().add (_main);

                _tab = new MnemonicTabbedPane();
                _main.add (_tab, BorderLayout.CENTER);

                _general = new PrefSMGeneral();
                _tab.add("General", _general);
    
                _snmp = new PrefSMSnmp();
                _tab.add("Snmp", _snmp);

                _map = new PrefSMMap();
                _tab.add("Map", _map);
   
                _tab.addChangeListener(
                new ChangeListener() {
                    public void stateChanged(ChangeEvent e) {
                        selectedTabIndex = _tab.getSelectedIndex();
                    }});

                buttons = DialogUtil.buildButtons(new String[] {
                    "Apply", "OK", "Close"}, 
                    this);
                p = new JPanel(new FlowLayout(FlowLayout.RIGHT, 
                    6, 3));

                for (int i=0; i < buttons.length; i++) {
                    p.add (buttons[i]);
                }
                // buttons[0] is Apply, so pressing Enter applies the settings without closing the
                // dialog.
                getRootPane().setDefaultButton(buttons[0]);
                _main.add (p, BorderLayout.SOUTH);
                // layout Components 
                pack ();
                setLocationRelativeTo(getParent());
                
            } else {
                // On a repeat show, each panel's _bVisited is set to whether the panel is visible.
                // Only General and Map reload their values here; Snmp does not.
                if(_general.isVisible()) {
                    _general._bVisited = true;
                } else {
                    _general._bVisited = false;
                }
                _general.loadValues();
                
                if (_snmp.isVisible())
                    _snmp._bVisited = true;
                else
                    _snmp._bVisited = false;
                
                if(_map.isVisible()) {
                    _map._bVisited = true;
                } else {
                    _map._bVisited = false;
                }
                _map.loadValues();
            }
            _tab.setSelectedIndex(selectedTabIndex);
        } else {
            
            // Clearing the singleton on hide means getInstance builds a new dialog next time.
            instance = null;
        }
          
        super.setVisible (visible);
    }

    //  Implementation of ActionListener Interface
    public void actionPerformed(ActionEvent e) {
        int i;
        PrefSm panel;
        // Buttons are told apart by the first letter of the command. 'C' closes without saving,
        // 'A' saves and stays open, and anything else (OK) saves and closes.
        char ch = e.getActionCommand().charAt(0);
         if (ch != 'C') { // not close
            try {
                // Every tab is cast to PrefSm. Panels whose _bVisited is not set are skipped, so
                // their updateValue is not called.
                for (i = 0; i < _tab.getTabCount(); i++) {
                    panel = (PrefSm) _tab.getComponentAt(i);
                    if (panel._bVisited) {
                        panel.updateValue();
		    }
                }
                SmPreferences.save();
            } catch (java.lang.NumberFormatException ex) {
                Util.errorMessage( this, ex.getMessage());
                return;
            } catch (Exception ex) {
                Util.errorMessage(this, ex);
                return;
            }
        }
        if (ch != 'A') {	// not apply
            setVisible(false);
        }
    }
}

/*
 * Shows an SNMP table in an SnmpKTable, with a toolbar of thirteen default buttons and a
 * right-click menu that mirrors them. buildTable installs a fresh SmTableModel and its columns.
 * One of the fetchTable variants queries values and passes them to setTableData. displayTable then
 * repaints and resets the button states. Button presses and popup items both reach
 * actionPerformed, which dispatches on the first character of the action command. A caller can
 * swap in a custom button set through insertButtons or replaceButton, and getButton maps the fixed
 * index constants onto whichever set is active; status text goes to the BrowserFrame singleton.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.MibVariableSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FindDialog;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.actions.MapAction;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * A JPanel that uses SnmpKTable to display an SNMP table.
 * <p>
 * The table is filled by calling fetchTable(). Before the view is
 * reused for something else, this class is cleaned up by calling cleanup().
 * @see SnmpKTable
 * @see #init
 * @see #cleanup
 * @see #replaceTablePanel
 * @see #replaceButtonPanel
 * @see #resetView
 */

public class DataView extends JPanel
	                       implements TableModelListener,
	                                  ListSelectionListener,
	                                  ActionListener
{
	private static final int BIG = 12;
	/**
	 * Static, so shared by every DataView; read through getConfirmRowDel.
	 */
	public static boolean _ConfirmRowDeletion = true;
	/**
	 * Static switch shared by every DataView; when false, valueChanged stops passing settled
	 * selections to the model's selectionAction.
	 */
	public static boolean _SelectMapFrmTable = true;

	/**
	 * Each constant is both a row of _ButtonAttr and a slot of _tableButton, from APPLY at 0 to
	 * DETAIL at 12; getButton translates them when a custom button set is active.
	 */
	public static final int APPLY 	 = 0;
        public static final int COMMITCFS = 1;
	public static final int REFRESH  = 2;
	public static final int INSERT   = 3;
	public static final int DELETE   = 4;
	public static final int COPY     = 5;
	public static final int PASTE    = 6;
	public static final int RESET    = 7;
	public static final int FIND     = 8;
	public static final int EXPORT   = 9;
	public static final int PRINT    = 10;
	public static final int DETACH   = 11;
	public static final int DETAIL   = 12;

	public static final String DETAIL_BUTTON_TEXT = "Details...";
	public static final String INSERT_BUTTON_TEXT = "Create Row...";
	public static final String DELETE_BUTTON_TEXT = "Delete Row";

	/**
	 * One row per default button, in index order: icon resource path, text, and one-character key.
	 * actionPerformed switches on the first character of the action command, so each key must be
	 * distinct. The Details row has no icon, so the constructor makes it a plain text button.
	 */
	static final String [][] _ButtonAttr =
	{{"icons/start_list_16.gif", "Apply Changes",       "A"},
         {"icons/cfs_apply.gif",     "Commit CFS Pending Changes", "C"},
         {"icons/Refresh16.gif",     "Refresh Values",       "R"},
	 {"icons/insert_list_16.gif", INSERT_BUTTON_TEXT,    "I"},
         {"icons/remove_list_16.gif", DELETE_BUTTON_TEXT,    "D"},
	 {"icons/Copy16.gif",         "Copy  Ctrl+C",         "c"},
	 {"icons/Paste16.gif",	     "Paste  Ctrl+V",         "P"},
	 {"icons/undo.gif",          "Undo Changes (In Bold)  Ctrl+Z", "u"},
         {"icons/find16.gif",        "Find...",              "F"},
         {"icons/Save16.gif",         "Export to File...",      "E"},
	 {"icons/print16.gif",       "Print Table...",    "p"},
	 {"icons/fwwn-to-pwwn.gif",  "Detach Table...",      "t"},
	 {null,                      DETAIL_BUTTON_TEXT, "d"}};

        /**
         * Default buttons, one per _ButtonAttr row at the same index; getButton uses this array
         * only while no custom set is active.
         */
        JButton []       _tableButton;

	/**
	 * Displays the SNMP table.
	 */
	public SnmpKTable _table;

	/**
	 * Table on which the last popup menu was opened, either the main one or a detached copy;
	 * actionPerformed sends menu item commands to it.
	 */
	public SnmpKTable _popupTable;

	/**
	 * The SnmpTableModel that provides database for the SNMP table.
	 * @see #_table
	 */
	public SmTableModel _tableModel;

        JComponent _dataPanel;
        JPanel _dataPanelContainer;
        /**
         * Default toolbar holding _tableButton; resetToolBarPanel shows it unless _newButtonPanel
         * is set.
         */
        JPanel _dataPanelButtonPanel;
        /**
         * Custom toolbar built by insertButtons or replaceButton, or handed in through
         * replaceButtonPanel; modelReset clears it.
         */
        JPanel _newButtonPanel;
	/**
	 * Custom button set kept parallel to _newButtonAttr and _newButtonActListener: slot i of each
	 * describes the same button and the same popup item.
	 */
	JButton  [] _newTableButton;
	String   [][] _newButtonAttr;
	ActionListener [] _newButtonActListener;
	/**
	 * Position at which insertButtons placed its extra buttons, and how many it placed; -1 and 0
	 * mean nothing was inserted, and getButton uses both to shift default indices.
	 */
	int _newBtnIndex = -1, _newBtnLength = 0;
	JPanel _titlePanel;

	JScrollPane _tablePane;

	/**
	 * Header listener of the main table, made in buildTable(SnmpTableModel); setNewTableModel and
	 * refresh call it without a null check.
	 */
	HeaderListener _headerListener;

	/**
	 * Create-row dialog; it survives cleanup(true) so a tab change keeps it open.
	 */
	InsertDialog _insertDialog;

	/**
	 * Details dialog, made once by details and reused until cleanup disposes it.
	 */
	EditDialog _editDialog;

	/**
	 * Component shown in the center instead of _tablePane, or null while the plain table is shown.
	 */
	Container _newPanel;

	/**
	 * When non-empty, refresh refetches through this filter in preference to _mgmtDomain.
	 */
	public SmFilter [] _filter;
	public MgmtDomainIf _mgmtDomain;

	/**
	 * Edit method recorded by buildTable; setNewTableModel passes it to the model, and details
	 * passes it to the EditDialog.
	 */
	String _editMethod;

        private String _helpTag;

	/**
	 * If not null, the parent dialog.
	 * <p>
	 * This dialog is set when this DataView is being used inside a
	 * dialog.  In this case, as table is displayed, this class
	 * will insure that the dialog is packed nicely around this
	 * DataView.
	 * @see #setDlgParent
	 */
	protected JDialog _dlgParent;

	/**
	 * The parent frame. default frame is browserframe
	 */
	protected JFrame _frmParent = BrowserFrame.getInstance();

        /**
	  * Mouse listener that shows the popup menu on the main table.
	  */
        DataViewMouseListener _dataViewMouseListener;

	/**
	 * True if the current look and feel is Metal.
	 */
	boolean isMetal =
	UIManager.getLookAndFeel().getClass() == MetalLookAndFeel.class;

	/**
	 * Gap used by the toolbar FlowLayouts; displayTable also multiplies it into the dialog
	 * padding.
	 */
	static final int INSETS = 2;

	/**
	 * Constructs this class.
	 * @see #init
	 */
	public DataView ()
	{
		// Rebuild a new table on top of the new table model.
		_tableModel = new SmTableModel();
		// Registering the model as the DataViewModelIf lets cleanup reach it.
		setDataViewModelIf(_tableModel);
		_tableModel.addTableModelListener(this);
		// buildTable also creates _headerListener, which setNewTableModel later relies on.
		_table = buildTable (_tableModel);

		_tablePane = new JScrollPane (_table);

                // Only the main table gets this listener; detach gives each copy its own.
                _table.addMouseListener(_dataViewMouseListener =
			                  new DataViewMouseListener (_table));
		_dataPanelContainer = new JPanel (new BorderLayout());
		_dataPanelContainer.setBorder(BorderFactory.createEmptyBorder());
                _titlePanel = new JPanel ( new BorderLayout());
                _dataPanelContainer.add ("Center", _titlePanel);
		_dataPanelButtonPanel =
		new JPanel (new FlowLayout (FlowLayout.LEFT, INSETS, INSETS));

		// Buttons
                _tableButton = new JButton [_ButtonAttr.length];
                // Rows with all three entries go through Util.createButton. A row with text but no
                // icon (Details) gets a plain button whose action command is set by hand, so
                // actionPerformed still sees its key.
                for (int i=0; i<_ButtonAttr.length; ++i)
                {
			if (_ButtonAttr[i][0] != null &&
			_ButtonAttr[i][1] != null && _ButtonAttr[i][2] != null)
			{
	                        _tableButton [i] = Util.createButton (
                                 _ButtonAttr[i][0], _ButtonAttr[i][1],
                                 _ButtonAttr[i][2], this);
			}
			else if (_ButtonAttr[i][1] != null)
			{
				_tableButton[i] = new JButton (_ButtonAttr[i][1]);
				_tableButton[i].setActionCommand (
					                  _ButtonAttr[i][2]);
				_tableButton[i].addActionListener(this);
			}
                        _dataPanelButtonPanel.add (_tableButton[i]);
                }
		// CFS commit and Details start hidden; buildTableInfo shows them when the model asks for
		// them.
		displayButton (COMMITCFS, false);

		displayButton (DETAIL, false);
		enableButton (DETAIL, false);
		_dataPanelContainer.add ("West", _dataPanelButtonPanel);

                setLayout(new BorderLayout());
                //setting the necassary parts of the table .
                add ("North", _dataPanelContainer);
		add ("Center", _tablePane);

		// Runs on every construction, so the shared static tables are assigned again each time a
		// view is made.
		init();
	}

	/**
	 * Initializes this class.
	 * <p>
	 * This method initializes some static members of SnmpTableModel.
	 * It inializes _MibVariableFormat* and _MibVariableSet*.
	 * @see #DataView
	 */
	 void init()
	{
		// Fills SmCommandDispatcher's format and set tables, which are then copied below.
		SmCommandDispatcher.initMibVariableFormat (
			                  MibVariableFormat.class);
		SmCommandDispatcher.initMibVariableSet(
			                  MibVariableSet.class);

		// try to load alias and units properties file
		try
		{
			// A load failure is ignored, and the alias and unit tables keep whatever entries they
			// already had.
			Util.load (SnmpTableModel._Aliases,
			         "/com/cisco/dcbu/lib/mds/alias.properties");
			Util.load (SnmpTableModel._Units,
			         "/com/cisco/dcbu/lib/mds/units.properties");
		}
		catch (IOException ex) {}

		// These are static fields, so every SnmpTableModel shares the tables copied here.
		SnmpTableModel._MibVariableFormatMethods =
					 SmCommandDispatcher._MibVariableFormatMethods;
		SnmpTableModel._MibVariableFormatClass =
					 SmCommandDispatcher._MibVariableFormatClass;
		SnmpTableModel._MibVariableSetMethods =
					 SmCommandDispatcher._MibVariableSetMethods;
		SnmpTableModel._MibVariableSetClass =
					 SmCommandDispatcher._MibVariableSetClass;
	}

	/**
	 * Sets the new TableModel.
	 * @param newTableModel
	 */
	public void setNewTableModel (SmTableModel newTableModel)
	{
		// The view listens to the new model so tableChanged follows its edits.
		newTableModel.addTableModelListener(this);
		_tableModel = newTableModel;
		setDataViewModelIf(_tableModel);
		_table.setModel (newTableModel);
		_tableModel.setEditMethod (_editMethod);

		// Drops header state, such as sorting, that belonged to the old model.
		_headerListener.clear();
        }

	public void replaceButtonPanel (JPanel newPanel)
	{
		// Only records the panel; it appears at the next resetToolBarPanel, for example from
		// updateView. getButton keeps using the defaults unless _newTableButton is also set.
		_newButtonPanel = newPanel;
	}

	public JButton	insertButton(int index, String [][] newButtonsAttr,
					ActionListener [] actionListeners)
	{
		// Returns the first inserted button, or null when none was made.
		JButton [] btns = insertButtons(index, newButtonsAttr,
							actionListeners);
		return btns != null && btns.length != 0 ? btns[0] : null;
	}

	public JButton []  insertButtons (int index, String [][] newButtonsAttr,
					  ActionListener [] actionListeners)
	{
		// Builds a new toolbar that is the default sequence with the given buttons placed just
		// before default position index. For example, two buttons at index 3 give 15 slots: Apply,
		// CFS, Refresh, new1, new2, Create Row, and so on.
		JButton [] insertedBtns = new JButton[newButtonsAttr.length];

		_newBtnIndex = index;
		_newBtnLength = newButtonsAttr.length;

		_newButtonPanel = new JPanel (new FlowLayout
				(FlowLayout.LEFT, INSETS, INSETS));

		_newTableButton = new JButton [
				_ButtonAttr.length + newButtonsAttr.length];

		_newButtonAttr = new String[_newTableButton.length][3];
		_newButtonActListener =
			new ActionListener [_newTableButton.length];

		int numBtnsAdd = 0;

		// If index is outside 0.._ButtonAttr.length-1 the inner loop never runs, so no extra
		// button is placed, the last slots stay null and the returned array holds only nulls.
		for (int i=0; i<_ButtonAttr.length; ++i)
		{
			if (i == index)
			{
				for (int j=0; j<newButtonsAttr.length; ++j)
				{
					// A row with all three entries uses Util.createButton with its own listener; a
					// row with text only becomes a plain button, which gets a listener only when
					// one is given.
					if (newButtonsAttr[j][0] != null &&
						newButtonsAttr[j][1] != null &&
						newButtonsAttr[j][2] != null)
					{
						_newTableButton[numBtnsAdd] =
						Util.createButton (
				                 newButtonsAttr[j][0],
				                 newButtonsAttr[j][1],
				                 newButtonsAttr[j][2],
				                 actionListeners[j]);
					}
					else if (newButtonsAttr[j][1] != null)
					{
						_newTableButton[numBtnsAdd] =
						new JButton (newButtonsAttr [j][1]);

						if (actionListeners[j] != null)
							_newTableButton[numBtnsAdd].
						addActionListener(actionListeners[j]);
					}
					// insertedBtns is indexed by j, so it follows the order of newButtonsAttr, not
					// the toolbar slot.
					insertedBtns[j] = _newTableButton[numBtnsAdd];

					_newButtonAttr[numBtnsAdd][0] =
							newButtonsAttr[j][0];
					_newButtonAttr[numBtnsAdd][1] =
							newButtonsAttr[j][1];
					_newButtonAttr[numBtnsAdd][2] =
							newButtonsAttr[j][2];
					// The listener is stored so that popup item numBtnsAdd calls the same code as
					// its button.
					_newButtonActListener[numBtnsAdd] =
							actionListeners[j];
                    			    	_newButtonPanel.add (
					    _newTableButton[numBtnsAdd]);
					numBtnsAdd++;
				}
			}

                        // Default buttons are rebuilt here through Util.createButton and listen on
                        // this view; their listener slot stays null, so buildPopupMenu falls back
                        // to this view for them.
                        _newTableButton[numBtnsAdd] = Util.createButton (
				 _ButtonAttr[i][0], _ButtonAttr[i][1],
                                 _ButtonAttr[i][2], this);

			_newButtonAttr[numBtnsAdd][0] = _ButtonAttr[i][0];
			_newButtonAttr[numBtnsAdd][1] = _ButtonAttr[i][1];
			_newButtonAttr[numBtnsAdd][2] = _ButtonAttr[i][2];
			_newButtonPanel.add (_newTableButton[numBtnsAdd]);
			numBtnsAdd++;
		}
		return insertedBtns;
	}

	public JButton replaceButton (int index, String [] replaceButtonAttri,
						ActionListener actionListener)
	{
		// Builds a toolbar of the default length in which slot index takes the given attributes
		// and listener and every other slot gets a fresh default button. The method returns a new
		// default button for that slot, or null when index matches no slot.
		JButton replacedBtn = null;

		_newButtonPanel = new JPanel (
				new FlowLayout (FlowLayout.LEFT, INSETS, INSETS));

		_newTableButton = new JButton [_ButtonAttr.length];
		_newButtonAttr = new String[_newTableButton.length][3];
		_newButtonActListener = new ActionListener [_newTableButton.length];

		for (int i=0; i<_ButtonAttr.length; ++i)
		{
			if (i == index)
			{
				if (replaceButtonAttri[0] != null &&
				    replaceButtonAttri[1] != null &&
				    replaceButtonAttri[2] != null)
				{
					// Both forms get actionListener attached to the button. The popup
					// menu uses the stored listener either way.
					_newTableButton[i] = Util.createButton (
		                                 replaceButtonAttri[0],
						 replaceButtonAttri[1],
						 replaceButtonAttri[2],
						 actionListener);
				}
				else
				{
					// In the text-only form the third entry still becomes the action command, as
					// in the constructor.
					_newTableButton[i] =
					new JButton (replaceButtonAttri [1]);
					_newTableButton[i].setActionCommand (
						replaceButtonAttri[2]);
					if (actionListener != null)
						_newTableButton[i].
						addActionListener(actionListener);
				}
				_newButtonAttr[i][0] = replaceButtonAttri[0];
				_newButtonAttr[i][1] = replaceButtonAttri[1];
				_newButtonAttr[i][2] = replaceButtonAttri[2];
				_newButtonActListener[i] = actionListener;

				_newButtonPanel.add (_newTableButton[i]);

                                // return a fresh copy of the button that was replaced
                                replacedBtn = Util.createButton (
					_ButtonAttr[i][0], _ButtonAttr[i][1],
                                        _ButtonAttr[i][2], this);
                        }
                        else
		        {
				_newTableButton[i] = Util.createButton (
					_ButtonAttr[i][0], _ButtonAttr[i][1],
					_ButtonAttr[i][2], this);

				_newButtonAttr[i][0] = _ButtonAttr[i][0];
				_newButtonAttr[i][1] = _ButtonAttr[i][1];
				_newButtonAttr[i][2] = _ButtonAttr[i][2];
				_newButtonPanel.add (_newTableButton[i]);
                        }
                }
		return replacedBtn;
        }

	public void replaceTablePanel (Container newPanel)
	{
		// Whatever sits in the center now, the custom panel or the table pane, is taken out. The
		// new panel is then remembered in _newPanel for revertToTablePanel, getTabPanel and the
		// title code.
		if (null != _newPanel)
		{
			remove(_newPanel);
			_newPanel = null;
		}
		else
		{
			remove (_tablePane);
		}
		add ("Center", newPanel);
		_newPanel = newPanel;
		_newPanel.repaint();

	}

	public SmGenericTab getTabPanel()
	{
		// Delete, displayTable and getInsertDlgTitle test _newPanel for this same type.
		if (_newPanel instanceof SmGenericTab)
		{
			return (SmGenericTab)_newPanel;
		}
		return null;
	}

	public String getSelectedTabTitle()
	{
		SmGenericTab tabPane = getTabPanel();
		// Null while no tab panel is shown.
		if (tabPane == null)
		{
			return null;
		}
		return tabPane.getTitleAt(tabPane.getSelectedIndex());
	}

	public void revertToTablePanel()
	{
		// Also reinserts the table into its viewport, which showTitle and resetView leave empty.
		if (null != _newPanel)
		{
			remove (_newPanel);
			add ("Center", _tablePane);
			_newPanel = null;
		}
		_tablePane.getViewport().setView(_table);
		_tablePane.validate();
	}

	/**
	 * Sets the label.
	 */
	public void setLabel (String label)
	{
		// Only a BrowserFrame has a data panel title; with any other frame the label is dropped.
		if (_frmParent != null &&
		    _frmParent instanceof BrowserFrame)
		{
		  ((BrowserFrame)_frmParent).setDataPanelTitle(label);
		}
	}

	public String getPanelTitle()
	{
		// Gives "" under any other frame; under a BrowserFrame it gives whatever that frame holds,
		// and export, detach and the dialog titles build on it.
		String title = null;
		if (_frmParent != null &&
		    _frmParent instanceof BrowserFrame)
		{
		  title = ((BrowserFrame)_frmParent).getDataPanelTitle();
		}
		else
		{
			title = "";	
		}
		return title;
	}

	public void showTitle (String label, String method)
	{
		// The method is appended straight to the label unless it is "-". For example, ("Zones",
		// "-") gives "Zones" and ("Zones", "X") gives "ZonesX".
		setLabel (label + (method.equals("-") ? "":method));
		// Leaves only the title in the toolbar and an empty viewport. displayTable puts the table
		// back because it finds the viewport empty, and updateView restores the buttons.
		_dataPanelContainer.removeAll();
		_dataPanelContainer.add ("Center", _titlePanel);
		revertToTablePanel();
		_tablePane.getViewport().setView(null);
		_tablePane.validate();
	}

	public void updateView (String label, boolean bIsViewTable)
	{
		setLabel (label);
		if (bIsViewTable)
			revertToTablePanel();
		resetToolBarPanel();
		// Uses the APPLY slot of the active set, so a custom Apply button becomes the table's
		// change listener.
		_table.setChangeListener(getButton(APPLY));
		_tablePane.validate();
	}

	void resetToolBarPanel()
	{
		// Rebuilds the toolbar row, showing the custom panel when one is set and the default panel
		// otherwise.
		_dataPanelContainer.removeAll();
		_dataPanelContainer.add ("Center", _titlePanel);
		if (_newButtonPanel != null)
			_dataPanelContainer.add ("West", _newButtonPanel);
		else
			_dataPanelContainer.add ("West", _dataPanelButtonPanel);
		_dataPanelContainer.validate();
		_dataPanelContainer.updateUI ();
	}

	/**
	 * Resets this DataView.
	 * <p>
	 * Clears the tables. Should call this method before this
	 * DataView is removed from a logical tree node.
	 * @see #init
	 * @see #cleanup
	 */
	public void resetView()
	{

		// Dialogs and the old model's state are released first, before setNewTableModel replaces
		// the model.
		cleanup();

		setLabel ("");

		//remove additional panel that is added by user
		revertToTablePanel();


		// Rebuild a new table on top of the new table model.
		setNewTableModel (new SmTableModel());
		// setNewTableModel leaves the table in the viewport; removing it here makes displayTable
		// add it back.
		Component cmp = _tablePane.getViewport().getView();

		if (cmp != null)
		   _tablePane.getViewport().remove(cmp);

		// The toolbar is left with only the title, so updateView or resetToolBarPanel is needed to
		// show buttons again.
		_dataPanelContainer.removeAll();;
		_dataPanelContainer.validate();
		_dataPanelContainer.updateUI();
		_dataPanelContainer.add ("Center", _titlePanel);
	}

	public void modelReset ()
	{
		// Drops the custom button set so that getButton, buildPopupMenu and setPopupContext use
		// the defaults again. _newPanel and the default toolbar are left as they are.
		_newButtonPanel = null;
		_newTableButton = null;
		_newBtnIndex = -1;
		_newBtnLength = 0;
		_newButtonAttr = null;
		_newButtonActListener = null;
		_dataViewMouseListener._popupMenu = null;
	}

	/**
	 * To be used to perform any cleanup after a DataView is used.
	 *
	 * @see #init
	 * @see #resetView
	 */
	 public void cleanup ()
	{
		cleanup (false);
	}

	public void cleanup (boolean changeTab)
	{
		// With changeTab true the create-row dialog stays open. The details dialog is always
		// disposed and cleared, so the next details call builds a new one.
		if (_insertDialog != null && ! changeTab)
		{
			_insertDialog.dispose();
			_insertDialog = null;
		}
		if (_editDialog != null)
		{
			_editDialog.dispose();
			_editDialog = null;
		}
		// The model is cleaned up only while an interface is registered; resetPhysicalTreeChange
		// clears it.
		if (_dataViewModelIf != null)
		{
		    _dataViewModelIf.cleanup();
		}
		if (_findDialog != null)
		{
			// The field keeps the disposed dialog; find disposes it again before making a new one.
			_findDialog.dispose();
		}
	}

	public void resetPhysicalTreeChange()
	{
		// After this, cleanup skips model cleanup until setNewTableModel registers a model again,
		// and refresh can refetch only through _mgmtDomain.
		_dataViewModelIf = null;
		_filter = null;
	}

	/**
	 * Enables a table button.
	 * @see #APPLY
	 * @see #REFRESH
	 * @see #INSERT
	 * @see #DELETE
	 */
	public void enableButton (int index, boolean enabled)
	{
		// An index with no button is ignored; the other per-button setters below behave the same
		// way.
		JButton b = getButton (index);
		if (b != null)
			b.setEnabled (enabled);
	}

	/**
	 * Makes the table button visible/not visible.
	 * @see #APPLY
	 * @see #REFRESH
	 * @see #INSERT
	 * @see #DELETE
	 */
	public void displayButton (int index, boolean show)
	{
		JButton b = getButton (index);
		if (b != null)
			b.setVisible (show);
	}

	public void setButtonNewToolTip (int index, String newToolTip)
	{
		JButton b = getButton (index);
		if (b != null)
			b.setToolTipText(newToolTip);
	}

	public void setButtonNewText (int index, String newText)
	{
		JButton b = getButton (index);
		if (b != null)
			b.setText(newText);
	}

	protected JButton getButton (int index)
	{
		// While a custom set is active, a default index is translated. An index below _newBtnIndex
		// is used unchanged; a higher one is shifted by _newBtnLength. For example, with two
		// buttons inserted at 3, REFRESH (2) stays at slot 2 and DELETE (4) maps to slot 6. With
		// no insertion (-1) the index is used directly.
		if (_newButtonPanel != null && _newTableButton != null)
		{
			if (index > _newTableButton.length)
				return null;

			if (_newBtnIndex != -1)
			{
				return _newTableButton[
					_newBtnIndex > index ?  index :
					index + _newBtnLength];
			}
			return _newTableButton[index];
		}

		if (index > _tableButton.length)
			return null;

		return _tableButton[index];
	}

	public JPanel getDefaultButtonPanel()
	{
		 return _dataPanelButtonPanel;
	}

	public JPanel getButtonPanel()
	{
		// The toolbar currently in use: the custom one if set, else the default.
		return  _newButtonPanel == null ? _dataPanelButtonPanel :
							  _newButtonPanel;
	}
	
	public static final String [][] getDefaultButtons ()
	{
		// Returns the shared static array itself, so any change a caller makes to it affects every
		// DataView.
		return _ButtonAttr;
	}

	public void setButtonText (int index, String text)
	{
		JButton btn = getButton (index);
		if (btn != null)
			btn.setText (text);
	}

	protected void delete ()
		throws Exception
	{
		delete (_table);
	}

	protected void delete (SnmpKTable table)
		throws Exception
	{
		// A null table means the main table.
		if (table == null)
			table = _table;

		SmTableModel tableModel = (SmTableModel)table.getModel();

		int [] selected = table.getSelectedRows();

		// The model runs the delete action for the selected view rows; only when it returns true
		// is the local data trimmed.
		if (tableModel.deleteRowsAction (selected))
		{
			// Need to delete rows from bottom to top order.
			for (int i=selected.length-1; i>=0; --i)
			{
				// For rows {2,5}, deleting 2 first would move row 5 to index 4; going bottom up
				// removes 5 and then 2. Only rows for which removeRow returns true leave the data
				// vector.
				if (tableModel.removeRow (selected[i]))
				{
					tableModel.getData().removeElementAt(
					selected[i]);
				}
			}
			// One event spans the first to the last selected index, which getSelectedRows returns
			// in ascending order, even when the rows are not contiguous. For example, {2,5}
			// reports rows 2 through 5.
			tableModel.fireTableRowsDeleted (selected[0],
					selected[selected.length-1]);
			enableButton (DELETE, false);

			// Gives "1 row deleted." for one row and "3 rows deleted." for three.
			int nOfRowsDel = selected.length;
			BrowserFrame.getInstance().setStatus(nOfRowsDel + " row" +
				   (nOfRowsDel > 1 ? "s" : "") + " deleted." );

			tableModel.postDeleteRowsAction();

			// Repack the parent dialog around the resized table
			if (_dlgParent != null)
			{
				// Sizes from the main table. Under a tab panel it adds 10 to the height and 4 to
				// the width with Metal, and 8 and 2 otherwise, without the extra padding that
				// displayTable adds.
				Dimension d = _table.calcPreferredSize();
				if (_newPanel instanceof SmGenericTab)
				{
					d.height += isMetal ? 10 : 8;
					d.width += isMetal ? 4 : 2;
				}
				_tablePane.setPreferredSize(d);
				_tablePane.invalidate ();
				_dlgParent.pack();
			}
		}
	}

	/**
	 * Sets an array of row status.
	 * @param rowStatus The row status to be set.
	 * @see #insert
	 * @see #delete
	 */
	public void setRowStatus
		(int [] rowStatus, int insertValue, int deleteValue,
		String [] indexVars)
	{
		// Row status makes the table row-creatable: Create Row is shown and enabled, while Delete
		// Row is shown but stays disabled until valueChanged enables it for a suitable selection.
		_tableModel.setRowStatus
		(rowStatus, insertValue, deleteValue, indexVars);
		displayButton (INSERT, true);
		enableButton (INSERT, true);
		displayButton (DELETE, true);
	}

	public void tableChanged (TableModelEvent e)
	{
		// True only for UPDATE, INSERT or DELETE events on an editable model that reports changes;
		// a null event gives false.
		boolean enable = e != null &&
				 (e.getType() == TableModelEvent.UPDATE ||
				e.getType() == TableModelEvent.INSERT ||
				e.getType() == TableModelEvent.DELETE) &&
				_tableModel.isEditable() && _tableModel.isChanged();

		// The model may override the Apply state through enableApplyOnChange; Undo takes the flag
		// as it is.
		enableButton (APPLY, _tableModel.enableApplyOnChange(enable, e));
		enableButton (RESET, enable);
	}

        /**
        * Implementation of valueChanged() in the ListSelectionListener
	* Interface.
        */
       public void valueChanged(ListSelectionEvent e)
       {
		// Copy and Paste need both rows and a selection.
		boolean selected = _tableModel.getRowCount() > 0 &&
				   _table.getSelectedRowCount() > 0;

		enableButton (COPY, selected);
		enableButton (PASTE, selected);

		enableButton (DETAIL,
			_tableModel.enableDetailButton(_table));

		// Delete is managed only for tables with row status, matching setRowStatus and
		// displayTable.
		if (_tableModel._rowStatus != null)
		   enableButton (DELETE,
			_tableModel.enableDeleteButton(_table));

		// Skips events that are still adjusting, so the model acts once per finished selection
		// gesture.
		if (selected && _SelectMapFrmTable && ! e.getValueIsAdjusting())
			_tableModel.selectionAction(_table);
		// Called for every selection event, including clearing.
		_tableModel.tableSelectionChanged(selected, _table);
       }

	public void displayTable()
	{
                // MibVariableFormat's statics are set up again when _IfIndexIf is null.
                if (MibVariableFormat._IfIndexIf == null)
		{
			ClientController.reInitMibVariableFormat();
		}
		// The viewport is empty after showTitle or resetView.
		if (_tablePane.getViewport().getView() == null)
		{
			// Put the table back into an empty viewport
			_tablePane.getViewport().setView(_table);
                        _tablePane.validate();
			
		}

		// The data event fires before the column checks, so they see the new rows.
		_tableModel.fireTableDataChanged();

                if (_tableModel.getCheckForEmptyColumns()) 
                    checkForEmptyColumns();
                if(_tableModel.getHeaders() != null)
		{
			_table.getTableHeader().resizeAndRepaint();
                        // Column widths are computed only when the model has headers.
                        _tableModel.calcColWidth(_table);
		}
                _table.repaint();

		// Repack the parent dialog around the table
		if (_dlgParent != null)
		{
			Dimension d = _table.calcPreferredSize();
			if (_newPanel instanceof SmGenericTab)
			{
				d.height += isMetal ? 10 : 8;
				d.width += isMetal ? 4 : 2;
			}
			// Padding is INSETS times 3 with Metal and INSETS times 5 otherwise. For a 400x200
			// table under Metal with no tab panel, that gives 406x206.
			int insets = isMetal ? (INSETS + 1) : (INSETS + 3);

			_tablePane.setPreferredSize(new Dimension (
				d.width + INSETS * insets,
                                d.height + INSETS * insets));
			_tablePane.invalidate ();
			_dlgParent.pack();
		}

		// The new data starts with no selection and no pending edits, so the selection- and
		// edit-driven buttons are reset below.
		enableButton (APPLY,  _tableModel.ApplyBtnOn());

		if (_tableModel.RefreshBtnOn())
		{
			displayButton (REFRESH, true);
			enableButton (REFRESH, true);
		}
		else
			displayButton (REFRESH, false);

		// Init all other attributes.
		enableButton (RESET, false);
		// Delete is touched only when row status is set, as in valueChanged.
		if (_tableModel._rowStatus != null)
			enableButton (DELETE, false);
		enableButton (DETAIL, false);

		enableButton (COPY, false);
		enableButton (PASTE, false);

		// Detach is enabled after every display.
		enableButton (DETACH, true);
	}


	/**
	 * Builds an SNMP table given input vbls.
	 * @param vars vbls.
	 * @param prefixes OID prefixes if needed.
	 * @param index An index to a column in vars[].
	 * @param isScalar true for a scalar table.
	 * @param editInfo the edit method used by the details dialog.
	 */
public void buildTable (String [] vars, String [] prefixes, int index,
			boolean isScalar, String editInfo)
{
	// Each buildTable call installs a new, empty SmTableModel.
	buildTable (vars, prefixes, index, isScalar, new SmTableModel(), editInfo);
}

public void buildTable (String [] vars, String [] prefixes, int index,
			boolean isScalar)
{
	// This form records a null edit method.
	buildTable (vars, prefixes, index, isScalar,  new SmTableModel());
}

	/**
	 * Builds an SNMP table given input vbls.
	 * <p>
	 *
	 * Side-effect: sets _editMethod
	 * @param tableModel A new tableModel to be used.
	 */
	public void buildTable (String [] vars, String [] prefixes, 
		                int index, boolean isScalar,
				SmTableModel tableModel, String editInfo)
	{
		// Must come before setNewTableModel, which passes _editMethod on to the model.
		_editMethod = editInfo;
		setNewTableModel (tableModel);
		buildTableInfo (vars, prefixes, index,  isScalar);
	}

	public void buildTable (String [] vars, String [] prefixes, 
				int index, boolean isScalar,
				SmTableModel tableModel)
	{
		_editMethod = null;
		setNewTableModel (tableModel);
		buildTableInfo (vars, prefixes, index,  isScalar);
	}

	public void buildTableInfo (String [] vars, String [] prefixes, 
                                   int index, boolean isScalar)
	{

		// Reset the fixed column widths, then let the model build
		// its internal data structures and the table header.

		_table.resetFixedWidths();

		// setAttr builds the model's columns from vars. The structure event that follows rebuilds
		// the table columns, and cell editors are installed after it because they attach to those
		// columns.
		_tableModel.setAttr (vars, prefixes, index, isScalar);

		// Turn off validation of the variables.
		_tableModel._validateVbl = false;

                // Repaint the table with the new structure.
		_tableModel.fireTableStructureChanged();

		_tableModel.setCellEditor (_table);

		// Special attributes are applied after the editors are installed.
		_tableModel.setSpecialAttr();

		// setting the buttons back to default
	        getButton(APPLY).setVisible(_tableModel.isEditable());

		// Apply, Paste and Undo visibility follows editability, CFS commit and Details follow the
		// model, and Create/Delete stay hidden until setRowStatus.
		displayButton(COMMITCFS, _tableModel.showCfsButton());

                getButton(PASTE).setVisible(_tableModel.isEditable());

                getButton(RESET).setVisible(_tableModel.isEditable());

                getButton(INSERT).setVisible(false);
                getButton(DELETE).setVisible(false);

		displayButton (DETAIL, _tableModel.showDetailButton()); 
	}

public void setValidateVbl (boolean validate)
{
	// buildTableInfo switches validation off, and every buildTable installs a new model. So this
	// setter and the ones below take lasting effect only when called after buildTable.
	_tableModel._validateVbl = validate;
}

public void setValidateGETEntireVbl(boolean validateGETEntireVbl) {
    _tableModel._validateGETEntireVbl = validateGETEntireVbl;
}

public void setValidateInsertRowVbl(String validSwVerGreaterThanEqual) {
    _tableModel._validateInsertRowVblSwVerGreaterThanEqual = validSwVerGreaterThanEqual;
}

public void setWizSignature (String wizSig)
{
	_tableModel._wizSignature = wizSig;
}

public void refreshWizardOwner (String activeWizSig)
{
	// Refreshes only when setWizSignature tagged the model with the same signature; otherwise
	// nothing happens.
	if ( _tableModel._wizSignature != null &&
	activeWizSig.equals(_tableModel._wizSignature))
	{
		refresh (_table);
	}
}

public void tableStructureChanged()
{
	// The same two steps as in buildTableInfo, for callers that change columns without rebuilding
	// the model.
	_tableModel.fireTableStructureChanged();
	_tableModel.setCellEditor (_table);
}

        /**
       * Fetches the table values.
       */
     public void fetchTable (MgmtDomainIf mgmtDomain, boolean isScalar)
     {
        // Only SnmpException is caught, and it is only logged with no dialog shown; the finally
        // block restores the cursor in every case.
        try
	{
        setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                Array d =_tableModel.getTableVars(mgmtDomain, isScalar);
		setTableData(d);
        }
        catch (SnmpException ex)
	{
                DefaultLogger._DefLogger.error(ex.getMessage(), ex);
        }
        finally
	{
                setCursor (Cursor.getDefaultCursor());
        }
     }
  
     public void fetchTable (SnmpPeer [] peers, boolean isScalar)
     {
        try
	{
		// A null peer list falls back to the model's working peers.
		if (peers == null)
			peers = _tableModel.getWrkingPeers();

	    	setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Scalar reads go through getVars, table reads through getTableVars.
            Array d = isScalar ? _tableModel.getVars(peers) :
                _tableModel.getTableVars(peers); 
		     setTableData(d);
        }
        catch (SnmpException ex)
	{
                DefaultLogger._DefLogger.error(ex);
        }
        finally
	{
                setCursor (Cursor.getDefaultCursor());
        }
     }

    public void fetchTable(SmFilter [] invoker)
    {
		try
		{
		    
            	setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Queries through the given filters; refresh uses this form when _filter is set.
			Array d = _tableModel.getTableVars(invoker);
			setTableData(d);
		}
		catch (SnmpException ex)
		{
			DefaultLogger._DefLogger.error(ex.getMessage(), ex);
		}
		finally
		{
			setCursor (Cursor.getDefaultCursor());
		}
  }

  public void setTableData(Array d) 
  {
		// Status parts after the progress text are added only when the status is already
		// non-empty. For example, progress "12 rows" with peers "3 switches" and no timeouts gives
		// "12 rows, 3 switches". Empty progress means nothing else is shown.
		_tableModel.setData(d);

		StringBuffer status = new StringBuffer();

		if (d != null)
 			status.append(_tableModel.getProgressStatus());
 		String livePeers = _tableModel.getQueriedPeers();
 		if (livePeers != null && status.length () != 0)
 			status.append(", ").append(livePeers);
 		String timeouts = _tableModel.getTimeouts();
 		if (timeouts != null && status.length () != 0)
 			status.append(", ").append(timeouts);
        
 		String statusMsg = _tableModel.getStatusUpdate();
 		if (statusMsg != null && status.length () != 0)
 			status.append(", ").append(statusMsg);
 
			// A single space is set when there is no status.
			BrowserFrame.getInstance().setStatus(
			status.length () == 0 ? " " : status.toString());
    }
	/**
	 * Constructs the SnmpKTable.
	 * <p>
	 * Adds this DataView as a ListSelectionListener for the table.
	 * Keeps a HeaderListener for the table header.
	 * The table automatically sorts when a table header is clicked.
	 * <p>
	 * To be used by subclasses only
	 * @see #init
	 */
	protected SnmpKTable buildTable (SnmpTableModel model)
	{
		// Every table built here reports selection changes to this view, drives sorting from its
		// header and starts with auto-resize off.
		SnmpKTable table = new SnmpKTable (model);

		table.getSelectionModel().
			addListSelectionListener(this);

		table.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
		// _headerListener is replaced on each call, so it always belongs to the last table built
		// here.
		_headerListener = new HeaderListener ();
		table.getTableHeader().addMouseListener(_headerListener);
		table.setSortable(true);

		return table;
	}

	public void setSortable(boolean sortable)
	{
		// Affects only the main table's header; detached tables keep their own listeners.
		if (_headerListener != null) _headerListener.setSortable(sortable);
	}

	public boolean getSortable()
	{
		if (_headerListener == null) return false;

		return _headerListener.getSortable();
	}

	private boolean isTableVisible()
	{
		// Always true, so print and export always go ahead.
		return true;
	}

	/**
	 * Prints the current table.
	 * @see SnmpKTable#print
	 * @see #isTableVisible
	 */
	public void print ()
		throws PrinterException
	{
		print (_table);
	}

	public void print (SnmpKTable table)
		throws PrinterException
	{
		// A null table means the main table; the printout uses a fixed header string.
		if (table == null)
			table = _table;

		if (isTableVisible())
		{
			table.print ("DCNM-SAN");
		}
	}
        /**
        * Exports the current table to a file.
        * @see SnmpKTable#export
        * @see #isTableVisible
        */
        public void export()
        {
		export (_table);
        }

        public void export(SnmpKTable table)
        {
		if (table == null)
			table = _table;

		if (!isTableVisible())  return;

		// Slashes in the title become dashes before ".txt" is added. For example, "Fabric/Zones"
		// becomes "Fabric-Zones.txt", and a null title becomes "*.txt".
		String title = getPanelTitle();

		if (title != null)
			title = title.replace('/', '-')+".txt";
		else
			title = "*.txt";

                String fName = Util.getFileName (BrowserFrame.getInstance(),
                "Export Table" + ClientController.getInstance().
                 getDialogTitlePostfix(), title, FileDialog.SAVE, null, true);

              // A null name skips the export.
              if (fName != null)  table.export(fName);
        }

	/**
	 * Performs the action listening.
	 * <p>
	 * Dispatches the commands of the table buttons and popup menu items.
	 */
	 public void actionPerformed (ActionEvent e)
	{
		// The cast to AbstractButton covers both toolbar buttons and popup menu items.
		char ch = (((AbstractButton)e.getSource()).
			getActionCommand()).charAt(0);

		SnmpKTable table = _table;
		// Menu items act on the table the popup was opened on, while toolbar buttons always act on
		// the main table. Apply and Details ignore this choice and use the main table.
		if (e.getSource() instanceof JMenuItem && _popupTable != null)
			table = _popupTable;
		SmTableModel tableModel = (SmTableModel) table.getModel();

		try
		{
			switch (ch)
			{
			case 'A':
				apply();
				break;
                        case 'C':
                            tableModel.commitCfs();
                            break;
			case 'R':
			        refresh (table);
			        break;
			case 'I':
				insert (table);
				break;
			case 'D':
				// Stops an open cell edit first, committing it so that the row removal works on
				// settled data.
				if (table.isEditing())
					table.editingStopped(null);
				delete (table);
				break;
			case 'c':
				table.copy();
				break;
			case 'P':
				table.paste();
				break;
			// After undo no changes remain, so Apply and Undo are disabled.
			case 'u':
				tableModel.undo();
				enableButton (APPLY, false);
				enableButton (RESET, false);
				break;
			case 'F':
				find (table);
				break;
			case 'E':
				export (table);
				break;
			case 'p':
				print (table);
				break;
			case 't':
				detach (table);
				break;
			case 'd':
				details();
				break;
			}
		}
		catch (Exception ex)
		{
			// The wait cursor is reset on the BrowserFrame's DataView, an error dialog is shown,
			// and the exception is logged only when SNMP tracing is on.
			BrowserFrame.getInstance().
				getDataView().setCursor (Cursor.getDefaultCursor());
			Util.errorMessage (this, ex);
			if (SnmpSession.isTrace())
				   DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
		}
	 }

	public void apply()
		throws Exception
	{
		// editingStopped commits the cell being edited so the apply includes it; refresh uses
		// editingCanceled instead.
		if (_table.isEditing())
			_table.editingStopped(null);
		// Changes are cleared only when the apply succeeds, so after a failed apply the changed
		// cells stay marked for undo.
		if ( _tableModel.applyChangesAction())
		   _tableModel.resetChanges(false);
	}

	public void insert() throws Exception
	{
		insert (_table);	
	}
	public void insert(SnmpKTable table)
		throws Exception
	{
		if (table == null)
			table = _table;

		SmTableModel tableModel = (SmTableModel)table.getModel();

		// An open dialog is brought forward only when the model reports it as its own; otherwise
		// any old dialog is disposed and a new one is built.
		if (_insertDialog != null &&
		    _insertDialog.isVisible() &&
		    tableModel.isMyInsertDlg())
		{
			_insertDialog.toFront();
		}
		else
		{
			if (_insertDialog != null)
			{
				_insertDialog.dispose();
			}

			// With no working peers the exception text depends on whether a domain is selected;
			// actionPerformed shows it to the user.
			SnmpPeer [] peers = tableModel.getWrkingPeers();
			if (peers == null)
			{
			    if (ClientController.getInstance().getSelectedDomain() == null)
			    {
				throw new Exception (NEED_MGMT_DOMAIN_ERR_MSG); 
			    }
			    else
			    {
				throw new Exception(FEAURE_NOT_AVAILABLE_ERR_MSG);
			    }
			}

			_insertDialog = new InsertDialog (
				      BrowserFrame.getInstance(),
				      peers, tableModel);

			String title = getInsertDlgTitle();
			_insertDialog.setTitle (title);
			// The dialog is placed from the table's top-left corner and its own size.
			_insertDialog.setLocation (DialogUtil.
				getPointOnScreen(new Point(0,0),
				table, _insertDialog.getSize()));
			_insertDialog.setVisible(true);
		}
	}

        public static final String FEAURE_NOT_AVAILABLE_ERR_MSG = "This feature is not enabled by any managable switch in this context.\nIf applicable, please enable the feature in the Control tab.";
        public static final String NEED_MGMT_DOMAIN_ERR_MSG = "Please make a selection in the Logical Domains tree and try again.";
	FindDialog _findDialog;

	public void find(SnmpKTable table)
		throws Exception
	{
		// The owner is the parent dialog when this view is embedded in one, otherwise the frame.
		if(_findDialog != null) _findDialog.dispose();
		if (getDlgParent() == null)
			_findDialog = new FindDialog(getFrmParent(), null, table);
		else
			_findDialog = new FindDialog(getDlgParent(), null, table);
		_findDialog.setTitle("Find");
		_findDialog.setVisible(true);
	}

	public String getInsertDlgTitle()
	{
		// A title from the model wins. Otherwise the title is panel title, "/", tab title, " -
		// Create", then any detail. For example, "Zones", "Members" and no detail give
		// "Zones/Members - Create"; with no tab panel the result is "Zones/ - Create".
		String title = _tableModel.getInsertTitle (_table);
		if (title == null)
		{
			title = getPanelTitle() + "/";
			if (_newPanel instanceof SmGenericTab)
			{
				title += ((SmGenericTab) _newPanel).
				getTitleAt(((SmGenericTab) _newPanel).
					   getSelectedIndex());
			}
			title +=  " - Create";

			// Give more detail specific title
			String detail = _tableModel.getInsertTitleDetail(_table);
			if (detail != null)
				title += detail;
		}
		return title;
	}

	/**
	 * Shows a read-only copy of the table in a new dialog.
	 * <p>
	 * The columns of the new table are matched by header against the
	 * columns of the current table; matching columns take over the
	 * current cell renderers, the others are removed.
	 */
	public SnmpKTable detach (SnmpKTable table)
	{
		// The new table shares the model, so it shows the same rows and receives the same model
		// events.
		SmTableModel tableModel = (SmTableModel) table.getModel();

		String tabTitle = null;

		// Walks up from the table through its viewport and scroll pane; if that lands on a JPanel
		// it goes one level higher, looking for a JTabbedPane.
		Component com1 = table.getParent().getParent().getParent();
		if (com1 instanceof JPanel)
			com1 = com1.getParent();

 		if (com1 instanceof JTabbedPane)
		{
			// The tab title becomes "/" plus the selected tab's title, giving dialog titles such
			// as "Zones/Members".
			tabTitle = "/" + ((JTabbedPane)com1).getTitleAt(
                      ((JTabbedPane)com1).getSelectedIndex());
                }
                else
                        tabTitle = "";

		JDialog dialog = new JDialog (BrowserFrame.getInstance(),
				getPanelTitle() + tabTitle );
		
		// The reported preferred size adds the panel's insets once more on each axis, leaving room
		// around the margin border.
		JPanel main = new JPanel ( new BorderLayout() )
		{
			public Dimension getPreferredSize()
			{
				Dimension d = super.getPreferredSize();
				Insets i = getInsets();
   

				d.setSize(d.getWidth()+(i.left+i.right),
					  d.getHeight()+(i.top+i.bottom));
				return d;
			}
		};

       	JPanel panel = new JPanel (new BorderLayout());
	   
		// Every cell of the copy is read-only.
		final SnmpKTable newTable = new SnmpKTable (tableModel)
		{
			public boolean isCellEditable (int row, int col)
			{
				return false;
			}
		};
		newTable.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
		newTable.setAutoscrolls(true);
		newTable.getTableHeader().addMouseListener(new HeaderListener ());
		newTable.setSortable(true);
		// The copy gets its own mouse listener, so setPopupContext sees a different table and
		// limits the popup to Print and Export.
		newTable.addMouseListener
                           (new DataViewMouseListener (newTable));

	    	TableColumnModel ocm = _table.getColumnModel();

		TableColumnModel cm = newTable.getColumnModel();
		int ocolumnCount = _table.getColumnCount();

		// Columns are visited from last to first so a removal never shifts a column still to be
		// visited; the starting value of j is overwritten by the inner loop.
		for (int i = newTable.getColumnCount()-1, j = ocolumnCount-1; 
		i >= 0; i--)
		{
			String newValue= (String ) 
			  cm.getColumn(i).getHeaderValue();
 
			// Columns are matched by header value using the first match; j equal to the column
			// count means no match.
			for (j = 0; j < ocolumnCount; j++)
			{
  			String oldValue= (String ) 
			   ocm.getColumn(j).getHeaderValue();
				if(GenUtil.equals(newValue, oldValue)) break;
			}
			if (j < ocolumnCount)
			{
				// Boolean columns get a plain renderer,
				// the others keep the current one.
				Object obj = _table.getValueAt(0, j);
				// The main table's first-row value in the matched column decides: Boolean columns
				// get a default renderer, others reuse the main table's renderer.
				if (obj != null && 
					Boolean.TRUE.getClass().equals(
						obj.getClass()))
				{
					cm.getColumn(i).setCellRenderer(
					new DefaultTableCellRenderer());
				}
				else
				{
					cm.getColumn(i).setCellRenderer (
						ocm.getColumn(j).getCellRenderer());
				}
				continue;
			}
			else
			{
				newTable.removeColumn(cm.getColumn(i));
			}      
		}	

		newTable.calcPreferredSize();
		// The copy takes the source table's preferred size.
		newTable.setPreferredSize(table.getPreferredSize());

		JPanel tablePanel = new JPanel (new BorderLayout());
        tablePanel.add (newTable, "Center");
        tablePanel.add (newTable.getTableHeader(), "North");

		JScrollPane sp = new JScrollPane (newTable)
		{
			public Dimension getPreferredSize()
			{
               // The scroll pane asks for the table's full preferred size, so dialog.pack sizes
               // the dialog to the whole table.
               Dimension d =
				getViewport().getComponent(0).getPreferredSize();
				return d;
                }
            };

		panel.add(sp);

		main.setBorder (DialogUtil._Margin);
		main.add (panel, BorderLayout.CENTER);

   		String [] bLabels = { "Close" };
   		JButton [] buttons = DialogUtil.
           		buildButtons(bLabels, new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{
				// Closes whichever dialog holds the pressed button.
				JButton btn = (JButton) e.getSource();
				JDialog dialog = Util.getDialogAncestor(btn);

				dialog.setVisible(false);
				dialog.dispose();
			}
		});
   		dialog.getRootPane().setDefaultButton(buttons[0]);

		JPanel buttonStatusPanel = new JPanel (new BorderLayout());
        // Counts rows of the main model, giving "1 row - created at : ..." or "5 rows - created at
        // : ...".
        int rows = _tableModel.getRowCount();
        JLabel status = new JLabel( rows + " row" +
                   (rows > 1 ? "s":"") + " - created at : "+
                   EventLog.getCurrentTime());
        JPanel statusPanel = new JPanel (new BorderLayout());

		statusPanel.add (status, "West");
        buttonStatusPanel.add (statusPanel, "Center");
        buttonStatusPanel.add (buttons[0], "East");

        buttonStatusPanel.setBorder (DialogUtil._Margin);
        main.add (buttonStatusPanel, "South");

        dialog.getContentPane().add (main);
        dialog.pack();
        dialog.setLocationRelativeTo(BrowserFrame.getInstance());
        // Closing the window disposes the dialog, like the Close button.
        dialog.setDefaultCloseOperation (JDialog.DISPOSE_ON_CLOSE);
        dialog.setVisible(true);

		return newTable;
	}
        public void checkForEmptyColumns ()
	{
		checkForEmptyColumns(_table, true);
	}

        public void checkForEmptyColumns (SnmpKTable table, boolean editable)
        {
                // Removes view columns that hold no data in any row. An empty-looking column stays
                // if the model says it is not hidable, or if editable is true and the column is
                // editable.
                SmTableModel tableModel = (SmTableModel) table.getModel();
                Array data = tableModel.getData();

                if (data == null || data.size() == 0)
                        return;

                int numColumns = table.getColumnCount();

		boolean [] columnEditable = tableModel.getEditable();

                // The flag array is sized from the length of the first row.
                boolean [] columnDataExists = new boolean   [ (
					((Object [])data.elementAt(0)).length) ];
                String strVal = null;

                for (int j=0; j<numColumns; j++)
                        columnDataExists[j] = false;

                for (int i=0; i<data.size(); i++)
                {
                        Object [] obj = (Object [])data.elementAt(i);

                        if (obj == null )
                                continue;

                        for (int j=0; j<obj.length; j++)
                        {
					    // A column the model does not allow to hide is counted as having data.
					    if (!columnDataExists[j] &&
							! tableModel.isEmptyColumnHidable(j))
					    {
						    columnDataExists[j] = true;
						    continue;
					    }

                        // A cell counts as data when its toString is non-empty.
                        if (!columnDataExists[j] && obj[j] != null)
						    {
                                strVal = obj[j].toString();
                                if (strVal != null && strVal.length() != 0)
                                        columnDataExists[j] = true;
                            }
                    }
                }

                // Goes backwards so removals do not shift view columns still to be checked, and
                // converts each view index to its model index. For example, an empty, hidable
                // Alias column is removed unless editable is true and Alias is editable.
                for (int j=numColumns-1; j>=0; j--)
                {
		    int c = table.convertColumnIndexToModel(j);
		    if (c >= 0 && !columnDataExists[c] &&
				(! editable || columnEditable == null ||
				! columnEditable[c]))
                    {
                        table.removeColumn(
                                table.getColumnModel().getColumn(j));
                    }
                }
        }
	public void refresh()
	{
		refresh (_table);
	}

	public void refresh (SnmpKTable table)
	{
		if (table == null)
			table = _table;

		// Works on the given table's model; a null table means the main one.
		SmTableModel tableModel = (SmTableModel)table.getModel();
		try
		{
			setCursor (Cursor.getPredefinedCursor(
					Cursor.WAIT_CURSOR));
			// don't save change
			if (table.isEditing())
			{
				// Cancels rather than commits an open edit.
				table.editingCanceled(null);
			}

			// For Sorting and selection
			_headerListener.reset (table);
			// Sorting is reset through the main header listener even for a detached table, the
			// selection is cleared, and the status line is blanked.
			table.getSelectionModel().clearSelection();
			BrowserFrame.getInstance().setStatus( " ");

			tableModel.refresh();

			// Filters take precedence over the domain. With neither set nothing is fetched, but
			// displayTable still runs.
			if (_filter != null && _filter.length != 0)
			{
				fetchTable (_filter);
			}
			else if (_mgmtDomain != null)
			{
				fetchTable (_mgmtDomain, tableModel._isScalar);
			}
			setCursor (Cursor.getDefaultCursor());
			displayTable();

		}
		catch (Exception e)
		{
			// Any exception only restores the cursor; no message is shown.
			setCursor (Cursor.getDefaultCursor());
		}
	}
 

	public void details()
		throws Exception
	{
		SnmpKTable table = _table;
		if (table == null) table = _popupTable;
		SmTableModel tableModel = (SmTableModel) table.getModel();

		// The dialog and its position are fixed at creation; later calls reuse it and only update
		// the title.
		if (_editDialog == null)
		{
		
			_editDialog = new EditDialog(BrowserFrame.getInstance(),
				      tableModel.getWrkingPeers(),
				      _editMethod, tableModel, table);
			_editDialog.setLocation (DialogUtil.getPointOnScreen(
				      new Point(0,0),table, _editDialog.getSize()));
		}

		String tabTitle = null;

		Component com1 = table.getParent().getParent().getParent();
		if (com1 instanceof JPanel)
			com1 = com1.getParent();

 		if (com1 instanceof JTabbedPane)
		{
			tabTitle = "/" + ((JTabbedPane)com1).getTitleAt(
                      ((JTabbedPane)com1).getSelectedIndex());
                }
                else
                        tabTitle = "";

		_editDialog.setTitle(getPanelTitle() + tabTitle + 
			" Details");
		// get is called before display on every call.
		_editDialog.get();
		_editDialog.display();
	}

	/**
	 * Gets the selected rows' data objects.
	 * <p>
	 * Extracts the object in the last column of each selected row.
	 * 
	 * @return the non-null objects of the selected rows; an empty
	 *         list if no row is selected or no rows exist
	 */
	public ArrayList<Object> getSelectedRowDataObject()
	{
		// Returns the last column of each selected row, using view row indices directly as data
		// indices. Rows that are null or fail are skipped.
		ArrayList<Object> arrayList = new ArrayList<Object>();
		
		if (_table == null) return arrayList;

		int [] selectedRowIndices = _table.getSelectedRows();
		if (selectedRowIndices == null || selectedRowIndices.length == 0) return arrayList;

		SmTableModel tableModel = (SmTableModel) _table.getModel();
		if (tableModel == null) return arrayList;

		Array tableModelData = tableModel.getData();
		if (tableModelData == null) return arrayList;
		
		int row = 0;
		Object [] rowData = null;
		Object rowDataObject = null;
		
		for (int i = 0; i < selectedRowIndices.length; i++)
		{
			try
			{
			  row = selectedRowIndices[i];
			  rowData = (Object []) tableModelData.elementAt(row);
			  if (rowData == null) continue;
			  //Extract only the last column
			  rowDataObject =  rowData[rowData.length -1];
			  if (rowDataObject == null) continue;
				
			  arrayList.add(rowDataObject);
			}
			catch (Exception exception)
			{
			   //do nothing
			}
		}
		return arrayList;
	}

	JPopupMenu buildPopupMenu()
	{
		JPopupMenu popupMenu = new JPopupMenu();

		// Items follow the active button set, one per slot in the same order, so setPopupContext
		// can pair menu component i with button i.
		String [][] popupAttri  = _newButtonAttr != null ?
					  _newButtonAttr : _ButtonAttr;
		ActionListener listener = null;
		for (int i = 0; i < popupAttri.length; i++)
		{
                        // Each item uses its slot's custom listener, or this view when no custom
                        // listener is stored.
                        if (_newButtonActListener == null)
                              listener = this;
                        else
                              listener = _newButtonActListener[i] == null ?
                                        this:_newButtonActListener[i];

			popupMenu.add (Util.createMenuItem(popupAttri[i][1], 
				       popupAttri[i][2], listener));
		}

		// Map menu
		JMenuItem [] mapMenuItems = null;
		if (_tableModel != null)
		{
			// Map menu items act on the lead selected row
		    	int leadIndex =
		     	_tableModel.getLeadSelectionIndex (_table);
		    	// The lead selected row is passed to the model before it builds the map items.
		    	_tableModel.setLeadIndex(leadIndex);
		    	mapMenuItems = _tableModel.getMapMenuItems();
		}
		if (mapMenuItems != null && mapMenuItems.length > 0)
		{
		    popupMenu.add (new JSeparator());

		    for (int i = 0; i < mapMenuItems.length; i++)
		    {
			// Separator
			if (mapMenuItems[i] != null)
			{
				// Null entries in the map items become separators.
				popupMenu.add (mapMenuItems[i]);
			}
			else
			{
				popupMenu.add (new JSeparator ());
			}
		    }
		}
		// Let each map action enable or disable its menu item
		// for the selected map
		for(int i = 1; i<  popupMenu.getComponentCount(); i++)
		{
			// Starting at the second component, the first MapAction listener of each item
			// validates it against the selected map; failures are ignored per item.
			try
			{
				if (
				  popupMenu.getComponent(i) instanceof JMenuItem
			     )
				{
				    JMenuItem mi = (JMenuItem)
						   popupMenu.getComponent(i);
				    ActionListener [] al =
						   mi.getActionListeners();
				    if (al != null)
					for (int j = 0; j < al.length; j++)
					{
					    if (al[j] != null &&
					   		al[j] instanceof MapAction)
					    {
							((MapAction) al[j]).validate
							  (mi, SmMap.getSelectedMap());
							break;
					    }
					}
				}
			}
			catch (Exception ex)
			{
			}
		}

		return popupMenu;
	}

	void setPopupContext (JPopupMenu popupMenu, boolean detached)
	{
		// Pairs button i with menu component i, so the menu must have been built from the same
		// button set.
		JButton [] popupBtn = _newTableButton != null ?
				_newTableButton: _tableButton;

		for (int i = 0; i < popupBtn.length; i++)
	    {
			// A hidden button hides its menu item.
			boolean isTableBtnVisble = popupBtn[i].isVisible();
			if (! isTableBtnVisble)
			{
				((JMenuItem)popupMenu.getComponent(i)).
						setVisible(isTableBtnVisble);
				continue;
			}

			// In a detached table's popup only the items whose text matches the default Print and
			// Export entries stay visible.
			if (detached)
			{
				String menu =
					((JMenuItem)popupMenu.getComponent(i)).getText();
				if (! menu.equals(_ButtonAttr[PRINT][1]) &&
					! menu.equals(_ButtonAttr[EXPORT][1]))
				{
					((JMenuItem)popupMenu.getComponent(i)).setVisible(false);
					continue;
				}
			}

                        // A visible item is enabled exactly when its button is; map items beyond
                        // the button count are left alone.
                        boolean enable = popupBtn[i].isEnabled() && isTableBtnVisble;
                        ((JMenuItem)popupMenu.getComponent(i)).setEnabled(enable);
        	}
	}


	public static boolean getConfirmRowDel()
	{
		// Returns the static flag shared by all views.
		return _ConfirmRowDeletion;
	}

	public void setDlgParent (JDialog parent)
	{
		_dlgParent = parent;
	}

	public JDialog getDlgParent()
	{
		return _dlgParent;
	}

	public JFrame getFrmParent()
	{
		return _frmParent;
	}

        public void setHelpTag(String helpTag)
        {
                _helpTag = helpTag;
        }

        public String getHelpTag()
        {
                return _helpTag;
        }

	public InsertDialog getInsertDlg ()
	{
		return _insertDialog;
	}

	public void setRefreshChangedRow (boolean refreshChangedRow)
	{
		_tableModel.setRefreshChangedRow (refreshChangedRow);
	}

	DataViewModelIf _dataViewModelIf;
	/**
	 * Registered model whose cleanup runs in cleanup; setNewTableModel keeps it pointing at the
	 * current model.
	 */
	public void setDataViewModelIf(DataViewModelIf dataViewModelIf)
	{
		_dataViewModelIf = dataViewModelIf;
	}

	public void setAllowAddRemoveColumn(boolean on)
	{
	    if (_headerListener != null)
	    {
			_headerListener.setAllowAddRemoveColumn(on);
	    }
	}
	public DataViewModelIf getDataViewModelIf()
	{
		return _dataViewModelIf;
	}

        /**
         * Opens the popup menu for one table, either the main table or a detached copy.
         */
        class DataViewMouseListener extends MouseAdapter
        {
                JPopupMenu _popupMenu;
                SnmpKTable _table;

                DataViewMouseListener (SnmpKTable table)
                {
                        _table = table;
                }

                /**
                 * The popup trigger arrives on press or on release depending on the platform, so
                 * both are checked.
                 */
                public void mouseReleased (MouseEvent me)
                {
                        checkPopup (me);
                }

                public void mousePressed(MouseEvent me)
		{
                        checkPopup (me);
		}
                private void checkPopup (MouseEvent me)
                {
		    if (me.isPopupTrigger())
		    {
			if (_table != null )
			{
				int rowNumber =
				_table.rowAtPoint(new Point (me.getX(),
					me.getY()));
				// Right-clicking an unselected row adds it to the selection without clearing other
				// selected rows.
				if (rowNumber >= 0 &&
					! _table.isRowSelected(rowNumber))
				{
					_table.addRowSelectionInterval(
						rowNumber, rowNumber);
				}
			}

                        // The menu is rebuilt on every trigger so it reflects the current buttons
                        // and selection.
                        _popupMenu = buildPopupMenu();
                        // a detached table only offers print and export
                        setPopupContext (_popupMenu,
				_table != DataView.this._table);
			// Records the table so actionPerformed sends menu commands to it.
			_popupTable = _table;
			_popupMenu.show (_table, me.getX(), me.getY());
		    }
                }
        }
}

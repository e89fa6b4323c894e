package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Util class for selecting multiple interfaces from an interface list.
 */
public class InterfaceEditor extends JDialog implements ActionListener
{
	/**
	 * actionPerformed dispatches on the first letter of each label, so the labels must keep
	 * distinct first letters 'O' and 'C'.
	 */
	final static String[] _BtnLabel =
	{	"OK", "Close"
	};

	int[]				  _interfaceList;
	protected Object _context;
	InterfaceChooserIf	_target;    
	String[] 	_ifNames;
    boolean     _isFICON;
    SnmpPeer	_peer;

	CheckBoxListPanel _listPanel;

	/**
	 * Constructor
	 *
	 * @param	parent
	 * @param	interfaceList
	 */
	public InterfaceEditor(JFrame parent, int[] interfaceList)
	{
		super(parent);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		_interfaceList = interfaceList;

		JPanel box = new JPanel(new BorderLayout());
		box.setBorder(DialogUtil._Margin);

		//set the check box list
		if (interfaceList != null)
		{
			String[] s = new String[interfaceList.length];
			for (int i = 0; i < s.length; ++i)
			{
				s[i] = IfIndexUtil.ifIndexToName(interfaceList[i]);
			}
	
			// _listPanel is created here from interfaceList, or empty below when it is null.
			// setChoices, setChoicesText and actionPerformed all dereference it.
			_listPanel = new CheckBoxListPanel(s);
			_listPanel.clearSelection();
		}
		else
		{
			_listPanel = new CheckBoxListPanel(new String[0]);
		}

		JScrollPane sp = new JScrollPane(_listPanel);
		// The scroll unit increment is set only for a non-empty list.
		if (interfaceList != null && interfaceList.length > 0)
		{
			_listPanel.setUnitIncrement(sp);
		}
		sp.setPreferredSize(new Dimension(170, 100));
		box.add(sp);

		DialogUtil.buildDialog(this, parent, box,
			DialogUtil.buildButtons(_BtnLabel, this));
		setResizable(true);
	}

	/**
	 * Call back provided for setting a context object.
	 * The context object is passed to the target as an argument.
	 */
	public final void setContext(Object context)
	{
		_context = context;
	}
    /**
     * set the choice.
     */
    public void setChoices(int[] interfaceList)
    {
    	_interfaceList = interfaceList;
    	
		String[] s = new String[interfaceList.length];
		for (int i = 0; i < s.length; ++i)
			s[i] = IfIndexUtil.ifIndexToName(interfaceList[i]);

		_listPanel.clearChoices();
	    _listPanel.setChoices(s);
    }
	
	/**
	 * Assign the target to call back to after the editor has
	 * been closed.
	 */

	public final void setTarget(InterfaceChooserIf target)
	{
		_target = target;
	}

	/**
	* Sets the interface names.
	*/
	public void setIfNames(String[] ifNames)
	{
		_ifNames = ifNames;
	}   
    
   /**
    * Sets the dialog to show fiber channel interfaces with
    * appended port numbers.
    */
   public void setIsFICON(boolean isFICON, SnmpPeer peer)
   {
    	_isFICON = isFICON;
    	_peer = peer;
   }
    
   /**
    * Update the list box with the interface names, appending
    * the FICON port numbers when in FICON mode.
    */
   public void setChoicesText()
   {
        Array nameList = new Array();
        // In FICON mode with a peer, entries read "name (port)", and interfaces whose FICON port
        // is -1 are left out. The list then no longer lines up by position with _interfaceList.
        for (int i = 0; i < _interfaceList.length; i++)
            if (_isFICON && _peer != null)
            {
                int ficonPort = FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(_interfaceList[i]);
                if (ficonPort != -1)
                    nameList.addElement(IfIndexUtil.ifIndexToName(_interfaceList[i]) + " (" + SnmpFiconPort.toString(ficonPort) + ")");
            }
            else
            {
                nameList.addElement(IfIndexUtil.ifIndexToName(_interfaceList[i]));
            }
        String[] names =  new String[nameList.size()];
        for(int i=0;i<nameList.size();i++){
            names[i] = (String) (nameList.elementAt(i));
        }
        _listPanel.clearChoices();
        _listPanel.setChoices(names);
        _listPanel.clearSelection();
    }

	public JComponent getRowTitle(int row)
	{
		return new JLabel((row + 1) + "/ ");
	}

	/**
	 * Triggered when the dialog's buttons are pressed.
	 */

	public void actionPerformed(ActionEvent e)
	{
		char ch = ((JButton) e.getSource()).getText().charAt(0);
		switch (ch)
		{
			case 'O' :
			{
				StringBuffer	buffer = null;
				// Builds a comma-separated result. For an entry "X (12)", FICON mode yields the
				// text inside the parentheses, "12"; otherwise it yields "X", since ficonPos-1
				// also drops the space before "(".
				Object[] selected = _listPanel.getSelectedValues();
				for (int i = 0; i < selected.length; ++i)
				{
					if (buffer == null)
						buffer = new StringBuffer();
					else
						buffer.append(',');
                    String selectedString = selected[i].toString();
                    int ficonPos = selectedString.indexOf("(");
                    String appendString;
                    if (_isFICON && ficonPos != -1)
                        appendString = selectedString.substring(ficonPos+1, selectedString.length()-1);
                    else
                        appendString = selectedString.substring(0, ficonPos == -1 ? selectedString.length() : ficonPos-1);
					buffer.append(appendString);
				}

				// The target is called only when something was selected. With an empty selection
				// or Close, it is not called, and the dialog is disposed either way.
				if (buffer != null)
					_target.InterfaceChooserCB(buffer.toString(), _context);
				break;
				}
			case 'C' :
				break;
		}
		dispose();
	}
}

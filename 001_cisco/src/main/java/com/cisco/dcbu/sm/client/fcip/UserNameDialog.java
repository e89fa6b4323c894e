/*
 * Modal login prompt for one switch that asks for either a user name and password or a read and
 * write community, chosen by isV3, with both fields prefilled by the caller. After it closes, the
 * caller reads isCancelled and the two getters. OK only closes the dialog when both fields are
 * non-empty.
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class UserNameDialog extends JDialog implements ActionListener
{
    /**
     * The leading null label lines up with the "Please login to" message in values[0].
     */
    private static final String [] _namesV3 = {
        null, "User Name:", "Password:"
    };
    private static final String [] _namesV2 = {
        null, "Read Community:", "Write Community:"
    };
    
    private JLabel [] _labels;
    private JTextField [] _values;
    private boolean _isV3;
    private boolean _cancelled;
    private String _val1, _val2;
    
    public UserNameDialog(JFrame parent, boolean isV3, String switchAdd, String read, String write)
    {
        super(parent);         
        _isV3 = isV3;
        // Closing from the title bar disposes without reaching actionPerformed, so _cancelled
        // stays false and both values stay null.
        setDefaultCloseOperation (DISPOSE_ON_CLOSE);
        _labels = DialogUtil.buildLabels(_isV3? _namesV3 : _namesV2);
        setTitle("Login Parameters" + ClientController.getInstance().getDialogFabricTitlePostfix());
        JComponent values [] = new JComponent[_labels.length];
        _values = new JTextField[2];
        values[0] = new JLabel("Please login to " + switchAdd);
        values[1] = _values[0] = new KTextField(20);
        _values[0].setText(read);
        // The second field is masked in both modes, so a write community is hidden like a
        // password.
        values[2] = _values[1] = new JPasswordField(20);
        _values[1].setText(write);
        DialogUtil.buildDialog(this, parent, 
            DialogUtil.buildPanel(_labels, values),
            DialogUtil.buildButtons(new String[] {"OK", "Cancel"},
            this));
        setModal(true);
        setResizable(true);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Only the first character is checked: "O" from OK accepts, and any other command, such as
        // Cancel, cancels.
        char cmd = e.getActionCommand().charAt(0);
        if ('O' == cmd)
        {
            if (null == _values[0].getText() || 0 == _values[0].getText().length() 
                || null == _values[1].getText() || 0 == _values[1].getText().length()) 
            {
                Util.errorMessage(this, _isV3? "Please enter valid user name/password."
                    : "Please enter valid community.");
                // Returning before dispose keeps the dialog open for correction.
                return;
            }
            // Values are copied only on a successful OK, so a cancelled dialog leaves both getters
            // returning null.
            _val1 = _values[0].getText();
            _val2 = _values[1].getText();
            _cancelled = false;
        }
        else
        {
            _cancelled = true;            
        }
        
        dispose();
    }

    String getUserNameOrReadCommunity()
    {
        return _val1;
    }
    
    String getPasswordOrWriteCommunity()
    {
        return _val2;
    }
        
    boolean isCancelled() { return _cancelled; } 
}

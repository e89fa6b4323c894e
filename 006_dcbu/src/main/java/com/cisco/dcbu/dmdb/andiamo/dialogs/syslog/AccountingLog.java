package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** 
 * This provides a JFrame which shows accounting logs from the device.
 */
public class AccountingLog extends VshLog
{
    // Column Header String
    static final String[] COLS =
    {
        "Switch Time",  // 0
        "Action",
        "Protocol & Source",
        "User", 
        "Description"
    };
    
    // Grouped tokens of ACCT_REGEX. Pattern1 used for File.
    static final int TIMESTAMP = 1;
    static final int FACILITY = 2;
    static final int SEVERITY = 3;
    static final int EVENT = 4;
    static final int VSAN_TIMESTAMP = 5;
    static final int VSAN = 6;
    static final int VSAN_ID = 7;
    static final int HOST_TIMESTAMP = 8;
    
    /**
     * Groups 9 to 12 are the colon-separated fields after the optional %$...%$ VSAN block (groups
     * 5 to 8); adding a capturing group earlier in ACCT_REGEX shifts every number here.
     */
    static final int ACTION = 9;
    static final int PROTOCOL_SOURCE = 10;
    static final int USER = 11;
    static final int DESCRIPTION = 12;
    
    static final String ACCT_REGEX =
    	"(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}) +\\S+ +" +
        "%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+):( +" +
        "%\\$(VSAN (\\d+))?:? *(.*)%\\$)? +([^:]*):([^:]*):([^:]*):?(.*)";
    // Grouped tokens of ACCT_REGEX2. Pattern2 used for the switch output.
    static final int TIMESTAMP2 = 1;
    static final int ACTION2 = 2;
    static final int PROTOCOL_SOURCE2 = 3;
    static final int USER2 = 4;
    static final int DESCRIPTION2 = 5;

    /**
     * Switch output starts with weekday, month, day, time and year, then a colon; the final (.*)
     * lets a description contain colons, and the :? before it makes the description optional.
     */
    static final String ACCT_REGEX2 =
        "([a-zA-Z]{3} +[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d+):([^:]*):([^:]*):([^:]*):?(.*)";

    static Pattern _Pattern1 = Pattern.compile(ACCT_REGEX);
    static Pattern _Pattern2 = Pattern.compile(ACCT_REGEX2);

    /**
     * Creates a new instance of this class.
     * @param parent the parent window
     * @param cmd the vsh command
     * @param peer the SNMP peer to communicate with
     * @throws IOException on I/O error
     */
    public AccountingLog(JFrame parent, String cmd, SnmpPeer peer)
        throws IOException
    {
        // Both constructors hide the first button for N7K; setVisible later applies the fuller
        // rule.
        super(parent, cmd, peer);
        
        // Hide the first button for N7K
        _btns[0].setVisible(!DmId.isN7K(Discover.getSysObjectID()));       
    }

    /**
     * Creates a new instance of this class.
     * @param parent the parent window
     * @param title the window title
     * @param filename the file to open
     */
    public AccountingLog(JFrame parent, String title, String filename)
    {
        super(parent, title, filename);
        
        // Hide the first button for N7K
        _btns[0].setVisible(!DmId.isN7K(Discover.getSysObjectID()));        
    }
    
    /**
     * Displays the window
     * @param b true to show, false to hide
     */
    public void setVisible(boolean b)
    {
        super.setVisible(b);     
        
        // A null version hides the button too, as does any switch older than 2.0(0) or an N7K,
        // overriding what the constructor set.
        boolean isVisible = _version != null && 
        				!_version.lessThan(new SwitchVersion("2.0(0)")) &&
        				!DmId.isN7K(Discover.getSysObjectID());
        
        // Hide the first button for N7K and switches older than 2.0(0)
        _btns[0].setVisible(isVisible);
    }

    /**
     * Gets the column headers for the table
     * @return column headers
     */
    protected String[] getHeaders() { return COLS; }

    /**
     * Breaks the line into tokens and returns the array.
     * An array with <code>COLS</code> elements is returned.
     * If a token is not supplied, then it is <code>null</code>.
     * @param line the line to tokenize
     */
    protected String[] tokenize(String line)
    {
        String[] tokens = new String[COLS.length];
        for(int i=0; i < tokens.length; i++)
        {
            tokens[i] = null;
        }
        
        // matches() needs the whole line, so stray leading or trailing blanks would make a valid
        // line fall through to the unparsed case.
        line = line.trim();

        if(isFileMode())
        {
            Matcher m = _Pattern1.matcher(line);
            if(m.matches())
            {
                tokens[0] = m.group(TIMESTAMP);
                tokens[1] = m.group(ACTION);
                tokens[2] = m.group(PROTOCOL_SOURCE);
                tokens[3] = m.group(USER);
                tokens[4] = m.group(DESCRIPTION);
            }
            else
            {
                // A line that fits no pattern is still shown, whole, in the Description column.
                tokens[4] = line;
            }
        }
        else
        {
            Matcher m = _Pattern2.matcher(line);
            if(m.matches())
            {
                tokens[0] = m.group(TIMESTAMP2);
                tokens[1] = m.group(ACTION2);
                tokens[2] = m.group(PROTOCOL_SOURCE2);
                tokens[3] = m.group(USER2);
                tokens[4] = m.group(DESCRIPTION2);
            }
            else
            {
                tokens[4] = line;
            }
        }
        
        return tokens;
    }

    public void actionPerformed(ActionEvent e)
    {
        String cmd = ((JButton)e.getSource()).getText();

        // Dispatch is by button label; any label starting with "Clear" takes this path.
        if(cmd.startsWith("Clear"))
        {
        	String options[] = {"Yes", "No"};
        	int n = JOptionPane.showOptionDialog(DeviceManager.getInstance(),
					"Are you sure you want to clear the log ?",
					DeviceManager.getInstance().getTitle(), 
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, "No");

        	// Anything but Yes cancels, including closing the dialog, which returns -1.
        	if (n != 0) // NO
        		return;
        	
            Vsh vsh = null;
            try
            {
                vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());
                if(vsh != null)
                {
                	vsh.sendAndReply("clear accounting log\n");
                	// The local table is cleared only after the switch took the command without an
                	// exception.
                	clear();
                    _model.fireTableDataChanged();
                    enableButtons(false);
                }
            }
            catch(Exception ex)
            {
                Util.errorMessage(_parent, ex.getMessage());
            }
            finally
            {
                // The session goes back through Vsh.put whether or not the command succeeded.
                if(vsh != null)
                {
                    Vsh.put(vsh);
                }
            }
        }
        else
        {
            super.actionPerformed(e);
        }
    }
}

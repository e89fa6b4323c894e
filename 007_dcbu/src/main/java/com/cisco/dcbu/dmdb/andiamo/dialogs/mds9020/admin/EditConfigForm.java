/*
 * Builds a form that copies configuration between a file on a TFTP server and the device's startup
 * or running config. Components are made per variable index (0–3), and build() fills in defaults.
 * Nothing is read from the device, and edits register no change listeners. On set(), the chosen
 * source and destination are validated, the server address is converted to hex text, and a Put or
 * Get is handed to the device's command handler. The browse button routes back through doIt() to
 * fill the file name.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.QlogicCommandHandlerDM;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class EditConfigForm extends EditForm
{
/**
 * Positions of the form's variables; the same numbers select components in buildComponent() and
 * slots in _values.
 */
static final int		COPY_FROM				= 0;
static final int		COPY_TO					= 1;
static final int		IPADDRESS				= 2;
static final int		FILENAME				= 3;
/**
 * Order matters: build() preselects index 1 (startupConfig) as source and index 0 (serverFile) as
 * destination.
 */
String[]				srcChoices				= { "serverFile", "startupConfig", "runningConfig" };
String[]				dstChoices				= { "serverFile", "runningConfig" };

public EditConfigForm(String[] names)
{
    super(names);
}

protected JComponent buildComponent(String name, MibNode mibVar, int index)
{
    if (index == COPY_FROM)
        return new RadioButtonPanel(srcChoices, 3);
    else if (index == COPY_TO)
        return new RadioButtonPanel(dstChoices, 3);
    else if (index == IPADDRESS)
        return new KTextField(15);
    else if (index == FILENAME)
    {
        // The form is the browse button's listener; doIt() below handles its '.' method.
        JButton browse = new JButton("...");
        browse.addActionListener(this);
        browse.setMargin(DialogUtil.getInsets());
        return new FieldPanel(20, browse);
    }
    else
        return super.buildComponent(name, mibVar, index);
}

protected String getFormLabel(String name, int varNo)
{
    if (varNo == IPADDRESS)
        return "TFTP ServerAddress";
    else
        return super.getFormLabel(name, varNo);
}

protected void build()
{
    super.build();
    ((RadioButtonPanel) getComponentAt(COPY_FROM)).setSelected(1);
    ((RadioButtonPanel) getComponentAt(COPY_TO)).setSelected(0);
    try
    {
        // The default server address is this host's own address; if it cannot be resolved, the
        // field is left as built.
        setComponentText(IPADDRESS, InetAddress.getLocalHost().getHostAddress());
    }
    catch (UnknownHostException e)
    {
    }
    // Default name is the device name plus "_cfg.txt", which matches the "*_cfg.txt" pattern the
    // browse uses.
    setComponentText(FILENAME, Discover.getDeviceName() + "_cfg.txt");
    getComponentAt(COPY_FROM).setFont(ChangedCellRenderer.getNormalFont());
    getComponentAt(COPY_TO).setFont(ChangedCellRenderer.getNormalFont());
    // Because addChangeListener registers nothing here, 'A' is enabled directly rather than on
    // edits.
    getButton('R').setVisible(false);
    getButton('A').setEnabled(true);

    setCFSButton();
}

/**
 * Intentionally reads nothing: the form always starts from the defaults set in build().
 */
protected void get()
{

}

protected void addChangeListener(int varNo)
{
}

protected void set() throws Exception
{
    // Validation runs before anything is parsed or sent, so a rejected pair throws without
    // contacting the device.
    checkFields();
    // Get the IP address & convert it to a string
    byte[] b = SnmpIpAddress.parse(((KTextField) _values[IPADDRESS])
            .getText());
    // The parsed address bytes are passed on as a hex string, not in dotted form.
    String ipAddress = SnmpString.toHexString(b, 0, b.length, false);

    int index = ((RadioButtonPanel) _values[COPY_TO]).getSelected();
    String dest = ((JRadioButton) ((RadioButtonPanel) _values[COPY_TO])
            .getButton(index)).getText();

    index = ((RadioButtonPanel) _values[COPY_FROM]).getSelected();
    String src = ((JRadioButton) ((RadioButtonPanel) _values[COPY_FROM])
            .getButton(index)).getText();

    
    // Example: dest "serverFile" with src "startupConfig" gives Put and "startup-config". Dest
    // "runningConfig" with src "serverFile" gives Get and "running-config".
    String copyCmd = (dest.startsWith("server"))?
    "Put": "Get";
    String localConfig = (dest.startsWith("server"))? 
    		((src.startsWith("startup"))? "startup-config": "running-config"): "running-config";
    try
    {
        QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM
                .getInstance(DeviceManager.getInstance(), Discover.getPeer());
        cmdHandler
                .setCopyConfig(copyCmd, localConfig,((FieldPanel) _values[FILENAME]).getText(),ipAddress );
    }
    catch (Exception e)
    {
        // Blanks the status and rethrows with only the message, so the original exception type and
        // stack trace are dropped.
        setStatus("  ");
        throw new Exception(e.getMessage());
    }

    // Reached only when setCopyConfig returned without throwing.
    setStatus("ok");
}

private void checkFields() throws Exception
{

    int index = ((RadioButtonPanel) _values[COPY_TO]).getSelected();
    String dest = ((JRadioButton) ((RadioButtonPanel) _values[COPY_TO])
            .getButton(index)).getText();
    index = ((RadioButtonPanel) _values[COPY_FROM]).getSelected();
    String src = ((JRadioButton) ((RadioButtonPanel) _values[COPY_FROM])
            .getButton(index)).getText();
    // Matching uses the prefixes of the selected buttons' text. Server→server, running→running and
    // startup→running are rejected. That leaves startup→server, running→server and server→running.
    if( (dest.startsWith("server") && src.startsWith("server") ) ||
    (dest.startsWith("running") && src.startsWith("running")) ||
    (dest.startsWith("running") && src.startsWith("startup")))
    {
            throw new Exception("Invalid Options");
    }
    
}

protected void doIt(char method, ActionEvent e) throws Exception
{
    if (method == '.')
    {
        // A null result leaves the FILENAME field unchanged.
        String fName = Util.getFileName(DeviceManager.getInstance(), "*_cfg.txt",
                0, false);
        if (fName != null)
            setComponentText(FILENAME, fName);
    }
    else
        super.doIt(method, e);
}

}

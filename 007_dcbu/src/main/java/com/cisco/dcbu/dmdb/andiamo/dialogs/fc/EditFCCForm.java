/*
 * Builds an FC congestion control form with an Enable checkbox and a priority field, then applies
 * it by sending CLI commands over a Vsh session in a background VshThread. doIt handles both
 * button presses and the ticks of a 2-second Swing Timer, which report the elapsed time while the
 * thread runs. The dialog and the thread share _timer, _thread and _timeElapsed. When it finishes,
 * the thread stops the timer, restores the cursor and re-enables Apply. Cancel aborts the thread
 * and stops the timer before closing.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 *  FC Congestion Control
 * 
 * Configuration of FCC on Director
 *  
 * Form with "Parameter:Value" panel and Apply / Cancel / Help 
 * buttons at the bottom
 * 
 * CLI command exchanges are handled in a separate thread 
 *
 */
public class EditFCCForm extends EditForm 
{	
    /**
     * The array length sets how many value components build creates, and the checkbox row takes
     * the null label.
     */
    static final String[] _Labels = {null, "Priority:"};

    Timer _timer;
    VshThread _thread;
    /**
     * Seconds shown in the status line. It grows by 2 on each timer tick and is reset to 0 when
     * the thread completes.
     */
    int  _timeElapsed;

    public EditFCCForm(String oids[]) 
    {
        super(oids);
    }


    protected void build()
    {
        _labels = DialogUtil.buildLabels(_Labels);
        _values = new JComponent[_Labels.length];

        _values[0] = new JCheckBox("Enable");
        // create a text field panel for the priority
        _values[1] = new FieldPanel(5, 1, 7, null);

        // Add change Listeners to enable button "Apply" at updating of values
        addChangeListener(0);
        addChangeListener(1);	
        layoutForm();

        ((JPanel) _container).setBorder(DialogUtil._Margin);
        buildButtons(); 
        ((FieldPanel) _values[1]).setText("4");
        getButton('R').setVisible(false);
        // Apply stays disabled until a change listener enables it.
        enableButton('A', false);
    }

    // Add an "Apply" button in front of the bottom buttons: Apply|Cancel|Help
    protected Array getButtons()
    {
        Array btns = super.getButtons();
        // Index 0 puts Apply first, and its letter 'A' is what the doIt switch and
        // enableButton('A') use.
        btns.insertElementAt("Apply", 0);
        return btns;
    }

    protected void get() 
    {
 
        enableButton('A', false);
        ((JCheckBox) _values[0]).setSelected(false);
        ((FieldPanel) _values[1]).setText("4");
    }
    
    protected void doIt(char action, ActionEvent e) throws Exception
    {
        // the Apply action is handled in a separate thread,
        // timer events update the progress status
        
        if (e.getSource() instanceof Timer){
            // The timer fires every 2000 ms, so adding 2 keeps the count in seconds; for example,
            // the third tick shows 6 secs.
            _timeElapsed+=2;
            setStatus("In progress..." + _timeElapsed + " secs");
            _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            String button = ((JButton) e.getSource()).getText();

            // Buttons are told apart only by the first letter of their text.
            switch (button.charAt(0)) {
            case 'A':
                enableButton('A', false);
                // A timer left from an earlier Apply is stopped first, so its ticks do not add to
                // the new count.
                if (_timer != null) {
                    _timer.stop();
                }
                // The checkbox and priority are read now, so the thread uses the values as they
                // were when Apply was pressed.
                _thread = new VshThread(getParent(), ((JCheckBox) _values[0]).isSelected(), ((FieldPanel) _values[1]).getInt());
                setStatus(" ");
                setStatus("Starting");
                _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                _thread.start();
                // The timer uses this form as its listener, so each tick comes back into doIt
                // through the Timer branch.
                _timer = new Timer(2000,this);
                _timer.start();
                break;
                
            case 'C':
                if (_thread != null){
                    // abort only sets a flag that run checks between steps, so a command already
                    // being sent still completes.
                    _thread.abort();
                }
                if (_timer!= null){
                    _timer.stop();
                }
                dispose();
                super.doIt(action, e); // just exit the dialog
                break;
                
            case 'H':
                DeviceManager.getInstance().helpDialog("fcc");
                break;
                
            default:
                super.doIt(action, e);
                break;
            }
        }
    }
    
    class VshThread extends Thread	
    {
        Vsh _vsh;
        // put a reference to the parent frame to display messages to the user 
        JDialog _dlg;
        boolean _abort;
        String _cmd;
        
        VshThread(JDialog dlg, boolean enable, int priority) {
            _dlg = dlg;
            // Enabling with priority 4 gives "fcc priority 4\nfcc", two config lines; disabling
            // sends "no fcc".
            _cmd = enable? "fcc priority " + priority + "\nfcc":"no fcc";
        }
    
        void abort() {
            _abort = true;
            if (_timer!= null) _timer.stop();
        }
    
        public void run() 
        {
            try 
            {
                _vsh =  Vsh.get(DeviceManager.getInstance(), getPeer(), ExternalTools.isUseSSH());
                if (_vsh != null) {
                    if (!_abort) {
                        // The command is sent only after entering config mode with "conf t".
                        _vsh.send("conf t\n");
                        _vsh.learn();
                        if (!_abort) {
                            DefaultLogger._DefLogger.debug(_cmd);
                            _vsh.sendAndReply(_cmd + "\n");
                            String reply = _vsh.getReply();
                            // Verify if there is any CLI warning/error
                            if (reply.indexOf("%") != -1){
                                int detected = (reply.indexOf("detected")== -1)?reply.length():reply.indexOf("detected");
                                throw new Exception(reply.substring(reply.indexOf("%")+1, detected));
                            }
                            setStatus("Success");
                        } else 
                            setStatus("Aborted");
                        // Leaves config mode and waits for the '#' prompt, whether the command was
                        // sent or aborted.
                        _vsh.send("exit\n");
                        _vsh.expect("#");
                    } else {
                        setStatus("Aborted");
                        // This return skips the timer, cursor and button reset after the finally
                        // block, and only the Vsh.put in finally runs.
                        return;
                    }
                }                         
            }
            catch (Exception ex) {
                Util.errorMessage(_dlg, ex);
                setStatus("Failed");
                if (SnmpSession.isTrace())
                    DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
            } 
            finally {
                // The session is handed back through Vsh.put on success, on failure and on the
                // early return alike.
                if (_vsh != null)
                    Vsh.put(_vsh);
            }
            if (_timer != null)
                _timer.stop();
            _parent.setCursor(Cursor.getDefaultCursor());
            enableButton('A', true);
            // Resetting the counter makes the next Apply start counting again from 0.
            _timeElapsed=0;
        }
    }
}

/*
 * A dialog that captures "show logging onboard" output from the device behind an SnmpPeer into a
 * local file. It can filter by module, start time and end time, and can compress the file. Start
 * checks the inputs on the event thread, then starts VshThread and a two-second Swing Timer that
 * shows the thread's received byte count in the status label. VshThread builds the command,
 * streams the raw reply into the file, and checks that the file ends with the device prompt to
 * catch truncated output. It then optionally zips the file and deletes the plain copy. stop() is
 * shared by Close and dispose: it stops the timer, disconnects the thread's session and resets the
 * controls.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmPreferences;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ModuleIdMenuButton;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.JCalendarChooserPanel;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 *
 * Show Onboard Log dialog
 *
 */
public class ShowOnboardLog extends JDialog implements ActionListener {
    /**
     * The null labels at positions 0, 4 and 7 line up with the two separators and the compress
     * checkbox in values.
     */
    static final String[] LABELS = {null, "Module Number:", "Start Date:", "End Date:", null,
            "TCP Timeout:", "FileName:", null};

    /**
     * Dispatch uses the first character of each text; the "..." browse button adds '.' as a fourth
     * case.
     */
    static final String[] BTNS = {"Start", "Help", "Close"};

    FieldPanel        _path;
    JCheckBox         _zip;
    SnmpPeer          _peer;
    JFrame            _parent;
    /**
     * A new timer is made on each Start; it is stopped by stop() and at the end of
     * VshThread.run().
     */
    Timer             _timer;
    JButton[]         _btns;
    JLabel            _status;
    FieldPanel        _timeout;
    /**
     * The most recent worker; the timer reads its byte count and stop() disconnects its session.
     */
    VshThread         _vshThread;
    FieldPanel        _modulePanel;
    MyJCalendarChooserPanel _startDate;
    MyJCalendarChooserPanel _endDate;
    ModuleIdMenuButton _moduleIdBtn;

    public ShowOnboardLog(JFrame parent) {
        super(parent);
        _parent = parent;
        // The class name of the discovered system attribute object is passed on to
        // ModuleIdMenuButton.
        String moduleClassName =
            Discover.getSystemAttrIf().getClass().getName();
        JLabel[] labels = DialogUtil.buildLabels(LABELS);
        JComponent[] values = new JComponent[labels.length];
        _moduleIdBtn =
            new ModuleIdMenuButton(null, null, moduleClassName);
        values[0] = new DialogSeparator("Filter Log By (leave blank for entire log)");
        values[1] = _modulePanel =
                    new FieldPanel(5, _moduleIdBtn);
        values[2] = _startDate = new MyJCalendarChooserPanel(10, "OnBoard Log Date");
        values[3] = _endDate = new MyJCalendarChooserPanel(10, "OnBoard Log Date");
        JButton btn = new JButton("...");
        btn.addActionListener(this);
        btn.setMargin(DialogUtil.getInsets());

        // Only the bare default file name gets the client cache folder in front of it; any other
        // saved path is used exactly as it was stored.
        String fileName = DmPreferences._ShowOnboardLogFileName;
        if (fileName.equals("showOnboardLog.txt")) {
            fileName = ClientCache.getLocation() + "showOnboardLog.txt";
        }
        KTextField tf = new KTextField(fileName, 35);
        _path = new FieldPanel(tf, btn);

        // Checked by default; when set, the output ends up in path + ".zip" and the plain file is
        // deleted.
        _zip = new JCheckBox("Compress File (eg. showOnboardLog.txt.zip)", true);

        _timeout = new FieldPanel(3, 30, 1, 120, "secs");
        values[4] = new DialogSeparator("Capture Show Onboard Log Output to File");
        values[5] = _timeout;
        values[6] = _path;
        values[7] = _zip;

        JPanel panel = DialogUtil.buildPanel(labels, values);
        _btns = DialogUtil.buildButtons(BTNS, this);
        JPanel south = new JPanel(new FlowLayout (FlowLayout.RIGHT, 6, 3));
        for (int i=0; i<_btns.length; i++) {
            south.add(_btns[i]);
        }
        JPanel p = new JPanel(new BorderLayout());
        // Buttons go above the status label in the bottom panel, and the status label is what the
        // timer updates.
        p.add("North", south);
        _status = new JLabel(" ");
        p.add("South", _status);
        DialogUtil.buildDialog(this, parent, panel, p);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(true);
    }

    /**
     * Closing the window goes through DISPOSE_ON_CLOSE, so this override also stops the timer and
     * disconnects any running session.
     */
    public void dispose() {
        stop();
        super.dispose();
    }
    public void showDialog(SnmpPeer peer) {
        _peer = peer;
        setTitle(peer + " - Show Onboard Log");
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        // Timer ticks share this listener with the buttons and are told apart by their source;
        // _vshThread is always set before the timer starts.
        if (e.getSource() instanceof Timer) {
            _status.setText("Received "+_vshThread.getRx()+ " bytes...");
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            return;
        }
        try {
            String cmd = ((JButton) e.getSource()).getText();
            switch (cmd.charAt(0)) {
            case 'H':
                try {
                    String htmlFile = "onboard";
                    DeviceManager.getInstance().helpDialog(htmlFile);
                }
                catch (Exception ex) {
                    Util.errorMessage(_parent, ex.getMessage());
                }
                return;
            case 'C':
                // Close hides the dialog instead of disposing it, after stopping the capture, and
                // then asks for a garbage collection on a later event-queue turn.
                stop();
                setVisible(false);
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            System.gc();
                        }});
                return;
            case '.':
                String file = Util.getFileName(_parent, "*.*", 0, true);
                if (file != null) {
                    _path.setText(file);
                }
                return;
            case 'S':
                String path = _path.getText();
                // The path is saved to preferences before it is checked, so even an attempt that
                // gets rejected changes the stored name.
                DmPreferences._ShowOnboardLogFileName = path;
                int timeout;
                try {
                    timeout = Integer.parseInt(_timeout.getText());
                }
                catch (Exception ex) {
                    Util.errorMessage(this, "TCP Timeout: "+ex.getMessage());
                    return;
                }
                final boolean zip = _zip.isSelected();
                if (path.length() == 0) {
                    Util.errorMessage(this, "No path specified");
                    return;
                }

                // Start is refused unless both date fields are filled, so in practice run() always
                // adds both time filters.
                if (_startDate.getText().equals("") || _endDate.getText().equals(""))
                {
                    Util.errorMessage(this, "Please specify both Start/End Date");
                    return;
                }

                File pathFile = new File(path);
                File zipFile = new File(path+".zip");

                // The prompt appears if the text file exists, or if the zip exists and zipping is
                // chosen. Only an explicit No cancels; closing the prompt returns CLOSED_OPTION
                // and the capture goes ahead.
                if (pathFile.exists() || (zip && zipFile.exists())) {
                    int opt = JOptionPane.showConfirmDialog(this,
                            "File exists, do you want to overwrite?",
                            getTitle(), JOptionPane.YES_NO_OPTION);
                    if (opt == JOptionPane.NO_OPTION) { return; }
                }
                // The worker is created before the timer, so the first tick's getRx call has a
                // thread to ask.
                _vshThread = new VshThread(this, path, timeout, zip);
                _status.setText(" ");
                _btns[0].setEnabled(false);
                _status.setText("Starting");
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                _vshThread.start();
                _timer = new Timer(2000, this);
                _timer.start();
            }
        }
        catch (Exception ex) {
            Util.errorMessage(this, ex);
            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Also runs when no capture was ever started, which is why the timer and thread are checked
     * for null.
     */
    void stop() {
        _btns[0].setEnabled(true);
        if (_timer != null) {
            _timer.stop();
        }
        if (_vshThread != null) {
            if (_vshThread._vsh != null) {
                // The worker thread then fails out of its read. Its error is shown only if the
                // dialog is still visible.
                _vshThread._vsh.disconnect();
            }
        }
        setCursor(Cursor.getDefaultCursor());
    }

    class VshThread extends Thread {
        Vsh _vsh;
        int _timeout;
        String _path;
        JDialog _dlg;
        boolean _zip;
        OutputStream _out;

        VshThread(JDialog dlg, String path, int timeout, boolean zip) {
            _dlg = dlg;
            _path = path;
            _timeout = timeout;
            _zip = zip;
        }

        /**
         * Returns 0 until the thread has obtained its session.
         */
        int getRx() {
            if (_vsh != null) {
                return _vsh.getRx();
            }
            return 0;
        }
        /**
         * Writes one DEFLATED entry named after the plain file's own name, without its folders,
         * into path + ".zip".
         */
        void zip() throws IOException {
            ZipOutputStream
            out = null;
            try {
                String zipfile = _path + ".zip";
                out = new ZipOutputStream(new FileOutputStream(zipfile));
                out.setMethod(ZipEntry.DEFLATED);
                File f = new File(_path);
                FileInputStream in = new FileInputStream(f);
                try {
                    // Zip entry times are stored with two-second precision and rounded down, so
                    // adding 1999 ms rounds up instead. A file time of 10.5 s becomes 12.499 s,
                    // which is stored as 12 s.
                    long lastModified = f.lastModified()+1999;
                    ZipEntry ze = new ZipEntry(f.getName());
                    ze.setTime(lastModified);
                    out.putNextEntry(ze);
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                finally {
                    in.close();
                }
            }
            finally {
                if (out != null) {
                    out.close();
                }
            }
        }

        /**
         * Compares the trimmed field with each known module number, and throws if none matches,
         * which ends run() before any command is sent.
         */
        protected void checkModuleId() throws Exception
        {
            String modIdField = _modulePanel.getText();

            Array modIdList = _moduleIdBtn.getModules();
            int size = modIdList.size();
            for (int i = 0; i < size; i++){
                String modId = ((Integer)modIdList.elementAt(i)).toString();
                if (modIdField.trim().equals(modId.trim()))
                    return;
            }
            throw new Exception("Incorrect module Id: " + modIdField);
        }

        public void run() {
            int timeout = -1;
            try {
                // The output file is created or truncated before the session is obtained, so it
                // exists even if connecting fails.
                _out = new FileOutputStream(_path);
                _vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());
                if (_vsh != null) {
                    timeout = _vsh.getTcpTimeout();
                    _vsh.setTcpTimeout(_timeout*1000);
                    _vsh.resetRx();
                    StringBuffer cmd =
                        new StringBuffer("show logging onboard");

                    // The module filter is left out when DmId.is9124 matches the discovered
                    // sysObjectID.
                    if (!DmId.is9124(Discover.getSysObjectID()))
                    {
                        if (!_modulePanel.getText().equals(""))
                        {
                            checkModuleId();
                            cmd.append(" module ");
                            cmd.append(_modulePanel.getText());
                            cmd.append(" ");
                        }
                    }

                    // Each time filter has the form " starttime <M/D/YY>-<time>", using the
                    // calendar panel's text and its getTime value.
                    if (!_startDate.getText().equals(""))
                    {
                        cmd.append(" starttime ");
                        cmd.append(_startDate.getText());

                        cmd.append("-");
                        cmd.append(_startDate.getTime());
                    }

                    if (!_endDate.getText().equals(""))
                    {
                        cmd.append(" endtime ");
                        cmd.append(_endDate.getText());
                        cmd.append("-");
                        cmd.append(_endDate.getTime());
                    }
                    cmd.append("\n");

                    _vsh.send(cmd.toString());
                    // The raw reply, prompt included, is written into the file by Vsh.read.
                    _vsh.read(_out);
                    _out.close();
                    // Closing and clearing _out here makes the file complete before it is reopened
                    // below, and stops the finally block from closing it a second time.
                    _out = null;
                    String prompt = _vsh.getPrompt();
                    RandomAccessFile raf = new RandomAccessFile(_path, "r");
                    int len = (int) raf.length();
                    // The check reads prompt.length()+10 bytes that end one byte before the end of
                    // the file. For a 1000-byte file and a 7-character prompt, the offset is 982
                    // and bytes 982 to 998 are read. A file too short for that is reported as
                    // corrupted.
                    int offset = len-1-prompt.length()-10;
                    if (offset <= 0) {
                        if (SnmpSession.isTrace()) {
                            DefaultLogger._DefLogger.debug("Show OnboardLog File Size is "+len);
                            DefaultLogger._DefLogger.debug("Seek offset = "+offset);
                        }
                        throw new IOException(_path+ " file is corrupted");
                    }
                    raf.seek(offset);
                    byte[] b = new byte[prompt.length()+10];
                    raf.readFully(b);
                    String lastLines = new String(b).trim();
                    // A missing prompt means the read ended early. This is only reported; the file
                    // is still kept and zipped.
                    if (!lastLines.endsWith(prompt)) {
                        Util.errorMessage(_dlg, "Incomplete output, timed out.");
                        if (SnmpSession.isTrace()) {
                            DefaultLogger._DefLogger.debug("Show OnboardLog Output expected "+prompt);
                            DefaultLogger._DefLogger.debug(lastLines);
                        }
                    }
                    raf.close();
                    if (_zip) {
                        zip();
                        // The plain file is removed once its zip is written; a failed delete
                        // leaves both files in place.
                        new File(_path).delete();  //ignore return value
                    }
                }
            }
            catch (Exception ex) {
                // Errors are suppressed once the dialog is hidden, for example when Close
                // disconnected the session on purpose.
                if (isVisible()) {
                    Util.errorMessage(_dlg, ex);
                }
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
                }
            }
            finally {
                if (_out != null) {
                    try { _out.close(); } catch (IOException ex) {}
                }
            }
            // The session gets its previous timeout back and is returned to Vsh after the try
            // block, on both success and error.
            if (_vsh != null) {
                if (timeout != -1) {
                    _vsh.setTcpTimeout(timeout);
                }
                Vsh.put(_vsh);
            }

            // "Done" is shown even after an error, and the Start button is enabled again.
            _timer.stop();
            _status.setText("Done");
            setCursor(Cursor.getDefaultCursor());
            _btns[0].setEnabled(true);
        }
    }

    class MyJCalendarChooserPanel extends JCalendarChooserPanel
    {
       MyJCalendarChooserPanel(int width, String title)
       {
           super(width,title);
       }


       /**
        * Formats as M/D/YY: Calendar.MONTH counts from 0, hence the +1, and only the last two
        * digits of the year are kept. Month index 0 and day 5 give "1/5/" followed by those two
        * digits.
        */
       protected String DateToString(Date calendar)
       {
          Calendar cal = Calendar.getInstance();

          cal.setTime(calendar);

          StringBuffer sb = new StringBuffer();
          sb.append(cal.get(Calendar.MONTH)+1);
          sb.append('/');
          sb.append(cal.get(Calendar.DATE));
          sb.append('/');
          String year = Integer.toString(cal.get(Calendar.YEAR));
          sb.append(year.substring(year.length()-2));
          return sb.toString();

       }

    }
}

/*
 * Captures the device's "show tech-support details" output into a local file from a Swing dialog,
 * and can replace that file with a zip named after it plus ".zip". Start validates the timeout and
 * path and asks before overwriting. It then launches a VshThread beside a two-second Swing Timer
 * that polls the thread's received byte count into the status label. The thread borrows a session
 * with Vsh.get, streams the output to disk, checks that the file ends with the device prompt, zips
 * if asked, restores the session's TCP timeout and hands the session back with Vsh.put. Close,
 * dispose and the end of the thread's run reset the Start button and cursor, and stop() also halts
 * the timer and disconnects the session.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmPreferences;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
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
 * Show Tech.
 */

@SuppressWarnings("serial")
public class ShowTech extends JDialog implements ActionListener {
    /**
     * Lines up by index with the values array in the constructor: the null entries sit beside the
     * separator at 0 and the checkbox at 3, which carry their own text.
     */
    static final String[] LABELS = { null, "TCP Timeout:", "FileName:", null };
    /**
     * actionPerformed dispatches on the first character of a button's text ('S', 'H', 'C', and '.'
     * for the browse button), so these labels must keep distinct first letters.
     */
    static final String[] BTNS = { "Start", "Help", "Close" };
    FieldPanel _path;
    JCheckBox _zip;
    SnmpPeer _peer;
    JFrame _parent;
    /**
     * Created anew on each Start; its ticks reach actionPerformed, which tells them from button
     * clicks by the source's type.
     */
    Timer _timer;
    JButton[] _btns;
    JLabel _status;
    FieldPanel _timeout;
    /**
     * Replaced on each Start; read from the event thread by the timer tick and by stop() to reach
     * the live session.
     */
    VshThread _vshThread;

    /**
     * Constructor.
     * 
     * @param parent parent window
     */
    public ShowTech(JFrame parent) {
        super(parent);
        _parent = parent;
        JLabel[] labels = DialogUtil.buildLabels(LABELS);
        JComponent[] values = new JComponent[labels.length];

        // fileName
        JButton btn = new JButton("...");
        btn.addActionListener(this);
        btn.setMargin(DialogUtil.getInsets());
        String fileName = DmPreferences._ShowTechFileName;
        // Only the default bare name is moved under the client cache location; any other saved
        // path is used as it stands.
        if (fileName.equals("showtech.txt")) {
            fileName = ClientCache.getLocation() + "showtech.txt";
        }
        KTextField tf = new KTextField(fileName, 35);
        _path = new FieldPanel(tf, btn);

        // compress file
        _zip = new JCheckBox("Compress File (eg. showtech.txt.zip)", true);

        // timeout secs
        _timeout = new FieldPanel(3, 30, 1, 600, "secs");

        values[0] = new DialogSeparator(
                "Capture Show Tech Output to File");
        values[1] = _timeout;
        values[2] = _path;
        values[3] = _zip;

        // build the result panel and buttons
        JPanel panel = DialogUtil.buildPanel(labels, values);
        // Buttons come back in BTNS order, so _btns[0] is Start; its enabled state doubles as the
        // flag that no capture is running, which Close reads.
        _btns = DialogUtil.buildButtons(BTNS, this);

        // set buttons in south panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < _btns.length; i++) {
            buttonPanel.add(_btns[i]);
        }

        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add("North", buttonPanel);
        _status = new JLabel(" ");
        southPanel.add("South", _status);
        DialogUtil.buildDialog(this, parent, panel, southPanel);
        // Closing the window disposes it, which goes through the overridden dispose() and so stops
        // any running capture.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(true);
    }

    /**
     * @see java.awt.Window#dispose()
     */
    @Override
    public void dispose() {
        // Stops first so the timer and session are not left running after the window is gone.
        stop();
        super.dispose();
    }

    /**
     * Show the Dialog for this device.
     * 
     * @param peer The device(SnmpPeer) whose showTech logs will be collected.
     */
    public void showDialog(SnmpPeer peer) {
        // Kept for the worker thread, which opens its session against this peer.
        _peer = peer;

        setTitle(Discover.getDeviceName() + " - Show Tech");
        setVisible(true);
    }

    /**
     * actionPerformed
     * 
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Timer ticks begin only after _vshThread is assigned, so it is non-null here; the wait
        // cursor is set again on every tick.
        if (e.getSource() instanceof Timer) {
            _status.setText("Received " + _vshThread.getRx() + " bytes.");
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            return;
        }

        try {
            // A source that is neither a timer nor a button fails this cast and is reported by the
            // outer catch.
            String cmd = ((JButton) e.getSource()).getText();
            switch (cmd.charAt(0)) {
            case 'C':
                // A disabled Start means a capture is running, so quitting needs confirmation;
                // answering No keeps the dialog open.
                if (!_btns[0].isEnabled()) {
                    int opt = JOptionPane
                            .showConfirmDialog(this, "Are you sure you want to quit?", getTitle(), JOptionPane.YES_NO_OPTION);
                    if (opt == JOptionPane.NO_OPTION) {
                        return;
                    }
                }

                // The dialog is hidden rather than disposed, so it can be shown again for another
                // peer.
                stop();
                setVisible(false);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        System.gc();
                    }
                });
                break;

            case '.':
                // A null result leaves the field unchanged.
                String file = Util.getFileName(_parent, "*.*", 0, true);
                if (file != null) {
                    _path.setText(file);
                }
                break;

            case 'S':
                String path = _path.getText();
                // The path is stored as the preference before any check, so even an empty path is
                // remembered.
                DmPreferences._ShowTechFileName = path;

                int timeout;
                try {
                    // A non-numeric entry shows the parse error and starts nothing.
                    timeout = Integer.parseInt(_timeout.getText());
                } catch (Exception ex) {
                    Util.errorMessage(this, "TCP Timeout: " + ex.getMessage());
                    return;
                }

                boolean zip = _zip.isSelected();

                if (path.length() == 0) {
                    Util.errorMessage(this, "No path specified");
                    return;
                }

                // check about overwriting the file
                File pathFile = new File(path);
                File zipFile = new File(path + ".zip");

                // The zip name is checked only when compressing; for "a.txt" with compression both
                // "a.txt" and "a.txt.zip" are tested.
                if (pathFile.exists() || (zip && zipFile.exists())) {
                    int opt = JOptionPane
                            .showConfirmDialog(this, "File exists, do you want to overwrite?", getTitle(), JOptionPane.YES_NO_OPTION);
                    if (opt == JOptionPane.NO_OPTION) {
                        return;
                    }
                }

                // create the VshThread and start up
                _vshThread = new VshThread(this, path, timeout, zip);

                _status.setText(" ");
                // Stays disabled until stop() or the end of the worker's run enables it again.
                _btns[0].setEnabled(false);
                _status.setText("Starting");
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                _vshThread.start();

                // wait for Vsh
                _timer = new Timer(2000, this);
                _timer.start();
                break;

            case 'H':
                try {
                    String htmlFile = "showTech";
                    DeviceManager.getInstance().helpDialog(htmlFile);
                } catch (Exception ex) {
                    Util.errorMessage(_parent, ex.getMessage());
                }
                return;

            } // end switch

        } catch (Exception ex) {
            // Failures are always shown; the stack trace is logged only when SNMP tracing is on.
            Util.errorMessage(this, ex);
            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Stop
     */
    void stop() {
        // Callable before any Start: the timer and thread may still be null, and the session
        // exists only once run() has obtained it.
        _btns[0].setEnabled(true);
        if (_timer != null) {
            _timer.stop();
        }
        if (_vshThread != null && _vshThread._vsh != null) {
            _vshThread._vsh.disconnect();
        }
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * VshThread handles calling show tech on the switch
     */
    class VshThread extends Thread {
        /**
         * Assigned inside run() and read from the event thread by getRx() and stop().
         */
        Vsh _vsh;
        int _timeout;
        String _path;
        JDialog _dlg;
        boolean _zip;
        /**
         * Kept as a field so the finally block in run() can close it if an exception strikes
         * before the explicit close.
         */
        OutputStream _out;

        /**
         * Create VshThread
         * 
         * @param dlg
         * @param path
         * @param timeout
         * @param zip
         */
        VshThread(JDialog dlg, String path, int timeout, boolean zip) {
            _dlg = dlg;
            _path = path;
            _timeout = timeout;
            _zip = zip;
        }

        /**
         * getRx.
         * 
         * @return value
         */
        int getRx() {
            // Reports zero until run() has obtained a session.
            if (_vsh != null) {
                return _vsh.getRx();
            }
            return 0;
        }

        /**
         * zip.
         * 
         * @throws IOException
         */
        void zip() throws IOException {
            // Writes one entry, named after the file's base name, into the path plus ".zip",
            // copying 8 KB at a time; the inner finally closes the source and the outer one the
            // archive, even when a write fails.
            ZipOutputStream out = null;
            try {
                String zipfile = _path + ".zip";
                out = new ZipOutputStream(new FileOutputStream(zipfile));
                out.setMethod(ZipOutputStream.DEFLATED);
                File source = new File(_path);

                FileInputStream in = new FileInputStream(source);
                try {
                    // Zip entry times keep only even seconds, so adding 1999 ms moves odd seconds
                    // up: 11 000 ms becomes 12 999 ms and is stored as 12 s rather than 10 s.
                    long lastModified = source.lastModified() + 1999; // rounded to next
                    // even
                    // second

                    ZipEntry entry = new ZipEntry(source.getName());
                    entry.setTime(lastModified);
                    out.putNextEntry(entry);

                    int count;
                    byte[] buffer = new byte[8192];
                    while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }

        /**
         * run.
         */
        @Override public void run() {
            // Stays -1 unless a session was obtained, so the later restore runs only when an
            // original value was saved.
            int timeout = -1;
            try {
                // Creates or truncates the target before connecting, so a failed connection still
                // leaves an empty file.
                _out = new FileOutputStream(_path);

                _vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());
                if (_vsh != null) {
                    timeout = _vsh.getTcpTimeout();
                    // Seconds to milliseconds: a value of 30 becomes 30 000.
                    _vsh.setTcpTimeout(_timeout * 1000);
                    // Zeroes the counter so the status reports bytes for this capture only.
                    _vsh.resetRx();

                    _vsh.send("show tech-support details\n");
                    _vsh.read(_out);
                    _out.close();
                    // Nulled so the finally block does not close it a second time.
                    _out = null;

                    String prompt = _vsh.getPrompt();
                    RandomAccessFile raf = new RandomAccessFile(_path, "r");
                    int len = (int) raf.length();
                    // Reads the last prompt.length() + 10 bytes, stopping one byte short of the
                    // end: for a 5000-byte file and a 3-character prompt the offset is 4986 and
                    // bytes 4986 to 4998 are read.
                    int offset = len - 1 - prompt.length() - 10;
                    if (offset > 0) {
                        raf.seek(offset);
                        byte[] tail = new byte[prompt.length() + 10];
                        raf.readFully(tail);
                        String lastLines = new String(tail).trim();
                        // After trimming, the tail must end with the prompt, or the output is
                        // judged cut off by the timeout; the file is still kept and zipped.
                        if (!lastLines.endsWith(prompt)) {
                            Util.errorMessage(_dlg, "Incomplete output, timed out.");
                            if (SnmpSession.isTrace()) {
                                DefaultLogger._DefLogger.debug("Show Tech Output expected " + prompt);
                                DefaultLogger._DefLogger.debug(lastLines);
                            }
                        }
                    } else {
                        // A file no longer than the prompt length plus 11 bytes gives a
                        // non-positive offset and is reported as corrupted.
                        if (SnmpSession.isTrace()) {
                            DefaultLogger._DefLogger.debug("Show Tech File Size is " + len);
                            DefaultLogger._DefLogger.debug("Seek offset = " + offset);
                        }
                        raf.close();
                        throw new IOException(_path + " file is corrupted");
                    }
                    raf.close();

                    // The plain file is deleted only after zip() returns; if zipping throws, the
                    // text file stays in place.
                    if (_zip) {
                        zip();
                        new File(_path).delete();
                    }
                }
            } catch (Exception ex) {
                // Checks the dialog's visibility, so errors raised after Close hid the dialog are
                // not shown.
                if (isVisible()) {
                    Util.errorMessage(_dlg, ex);
                }
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
                }
            } finally {
                if (_out != null) {
                    try {
                        _out.close();
                    } catch (IOException ex) {
                    }
                }
            }

            // Runs whether or not the capture failed, putting back the saved TCP timeout before
            // handing the session back.
            if (_vsh != null) {
                if (timeout != -1) {
                    _vsh.setTcpTimeout(timeout);
                }
                Vsh.put(_vsh);
            }

            // Repeats the resets of stop() except the disconnect, so the dialog is ready for
            // another Start.
            _timer.stop();
            _status.setText("Done");
            setCursor(Cursor.getDefaultCursor());
            _btns[0].setEnabled(true);
        }

    } // end VshThread
}

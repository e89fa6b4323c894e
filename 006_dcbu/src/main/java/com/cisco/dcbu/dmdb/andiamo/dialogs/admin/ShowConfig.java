/*
 * Captures a switch's startup or running configuration into a local file, and can compress it into
 * a .zip next to that file. Start checks the timeout and path and asks before overwriting, then
 * launches a VshThread. That thread opens a shell session on the peer stored by showDialog, sends
 * the show command, streams the reply straight into the file, and checks that the file ends with
 * the session prompt. While it runs, a two-second Swing Timer calls back into actionPerformed to
 * show how many bytes have arrived. The thread's own cleanup or stop() re-enables Start and resets
 * the cursor.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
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
 * Dialog to capture running or startup configuration to a file
 */
public class ShowConfig extends JDialog implements ActionListener {

	/**
	 * Null entries produce rows with no label: the separator at index 0 and the compress check box
	 * at index 4. The array length also sets how many value slots the constructor fills.
	 */
	static final String[] LABELS = {
		null, "Config File Type:", "TCP Timeout:", "FileName:", null};

	/**
	 * actionPerformed dispatches on the first character of a button's text, so these labels must
	 * keep distinct initials that also differ from "V" (View) and "." (the browse button).
	 */
	static final String[] BTNS = {"Start", "Help", "Close"};
	
	/**
	 * run() maps selection 0 to "startup" and any other selection to "running".
	 */
	static final MibEnum[] CONFTYPE = { 
		new MibEnum("Startup", 0),
		new MibEnum("Running", 1)
	};

	FieldPanel _path;
	JCheckBox _zip;
	SnmpPeer _peer;
	JFrame _parent;
	Timer _timer;
	JButton[] _btns;
	JLabel _status;
	FieldPanel _timeout;
	RadioButtonPanel _fileType;
	/**
	 * Replaced on every Start; stop() and timer ticks act on the most recent thread only.
	 */
	VshThread _vshThread;

	/**
	 * Constructor
	 */
	public ShowConfig(JFrame parent) {
		super(parent);
		_parent = parent;
		JLabel[] labels = DialogUtil.buildLabels(LABELS);
		JComponent[] values = new JComponent[labels.length];

		JButton btn = new JButton("...");
		btn.addActionListener(this);
		btn.setMargin(DialogUtil.getInsets());

		// The default output path is inside the client cache location.
		String fileName = ClientCache.getLocation() + "showConfig.txt";

		JPanel panel_tmp = new JPanel();
		JButton[] btns_tmp = DialogUtil.buildButtons(new String[] { "View" }, this);

		KTextField tf = new KTextField(fileName, 35);
		_path = new FieldPanel(tf, btn);
		panel_tmp.add(_path);

		panel_tmp.add(btns_tmp[0]);

		_zip = new JCheckBox("Compress File (eg. showConfig.txt.zip)", false);
		_timeout = new FieldPanel(3, 30, 1, 120, "secs");
		_fileType = new RadioButtonPanel(CONFTYPE, 3);

		values[0] = new DialogSeparator("Capture Show Startup/Running Output to File");
		values[1] = _fileType;
		values[2] = _timeout;
		values[3] = panel_tmp;
		values[4] = _zip;

		JPanel panel = DialogUtil.buildPanel(labels, values);

		_btns = DialogUtil.buildButtons(BTNS, this);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

		for (int i = 0; i < _btns.length; i++) {
			buttonPanel.add(_btns[i]);
		}

		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add("North", buttonPanel);

		_status = new JLabel(" ");
		southPanel.add("South", _status);

		DialogUtil.buildDialog(this, parent, panel, southPanel);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(true);
	}

	/**
	 * Stop timer when disposing dialog
	 */
	public void dispose() {
		stop();
		super.dispose();
	}

	/**
	 * Show dialog
	 */
	public void showDialog(SnmpPeer peer) {
		_peer = peer;
		setTitle(Discover.getDeviceName() + " - Show Startup/Running");
		setVisible(true);
	}

	/**
	 * Handle events
	 */
	public void actionPerformed(ActionEvent e) {
		// Timer ticks share this listener with the buttons; any other source is cast to JButton,
		// so only buttons and the timer may register it.
		if (!(e.getSource() instanceof Timer)) {
			try {
				String cmd = ((JButton) e.getSource()).getText();
				int timeout;
	
				switch (cmd.charAt(0)) {
	
				case 'V': // View
					try {
						String filePath = _path.getText();
						if ((filePath == null) || (filePath.trim().equals(""))) {
							throw new Exception("File path is empty.");
						}
						ExternalTools.openUnknownFile(filePath);
					} catch (Exception ex) {
						Util.errorMessage(_parent, ex.getMessage());
					}
					break;
					
				case '.': // File...
					String file = Util.getFileName(_parent, "*.*", 0, true);
					if (file != null) {
						_path.setText(file);
					}
					break;
	
				case 'S': // Start
					String path = _path.getText();

					try {
						// A non-numeric timeout shows an error and returns before any file is
						// opened.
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

					File pathFile = new File(path);
					// The zip file only counts for the overwrite prompt when compression is
					// selected, because only then is path + ".zip" written.
					File zipFile = new File(path + ".zip");

					if (pathFile.exists() || (zip && zipFile.exists())) {
						int opt = JOptionPane.showConfirmDialog(this,
								"File exists, do you want to overwrite?",
								getTitle(), JOptionPane.YES_NO_OPTION);

						// Only an explicit No cancels; closing the confirm box proceeds and
						// overwrites.
						if (opt == JOptionPane.NO_OPTION)
							break;
					}

					_vshThread = new VshThread(this, path, timeout, zip);
					_status.setText(" ");
					// Start stays disabled until run() finishes or stop() runs, so a second thread
					// cannot write the same file.
					_btns[0].setEnabled(false);
					_status.setText("Starting");
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					_vshThread.start();
					// Ticks every 2000 ms into the else branch below; run() stops it when the
					// capture ends.
					_timer = new Timer(2000, this);
					_timer.start();
					break;

				case 'C': // Close
					stop();
					setVisible(false);
					SwingUtilities.invokeLater(new Runnable() {

							public void run() {
								System.gc();
							} 
						}
					);
					break;
	
				case 'H': // Help
					try {
						String htmlFile = "showConfig";
						DeviceManager.getInstance().helpDialog(htmlFile);
					} catch (Exception ex) {
						Util.errorMessage(_parent, ex.getMessage());
					}
					break;
				} 
			} catch (Exception ex) {
				Util.errorMessage(this, ex);
				if (SnmpSession.isTrace()) {
					DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
				}
			}
		} else {
			// The count comes from the session, which run() resets just before sending, so it
			// covers only this command's reply; it shows 0 until the session is open.
			_status.setText("Received " + _vshThread.getRx() + " bytes.");
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	/**
	 * Called when closing or disposing the dialog to stop receipt of data.
	 */
	void stop() {
		// Safe to call with nothing running: each step checks for null first.
		_btns[0].setEnabled(true);

		if (_timer != null) {
			_timer.stop();
		}

		if ((_vshThread != null) && (_vshThread._vsh != null)) {
			// Disconnecting the session is the only way a running capture is cut short; the thread
			// itself is not interrupted.
			_vshThread._vsh.disconnect();
		}

		setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * This thread sends show config command, and
	 * writes the output directly to a file.
	 */
	class VshThread extends Thread {

		/**
		 * Null until run() gets a session, which getRx and stop() both check.
		 */
		Vsh _vsh;
		int _timeout;
		String _path;
		JDialog _dlg;
		boolean _zip;
		/**
		 * Held as a field so the finally block in run() can close it if an exception occurs
		 * mid-capture.
		 */
		OutputStream _out;

		/** Constructor */
		VshThread(JDialog dlg, String path, int timeout,
				boolean zip) {
			_dlg = dlg;
			_path = path;
			_timeout = timeout;
			_zip = zip;
		}

		/**
		 * Return bytes received so far
		 */
		int getRx() {
			if (_vsh != null) {
				return (_vsh.getRx());
			}

			return (0);
		}

		/**
		 * Compress the output file into a zip file next to it.
		 */
		void zip() throws IOException {
			ZipOutputStream out = null;

			try {
				// The archive sits beside the text file; run() deletes the text file after this
				// returns.
				String zipfile = _path + ".zip";
				out = new ZipOutputStream(new FileOutputStream(zipfile));
				out.setMethod(ZipEntry.DEFLATED);
				File f = new File(_path);
				FileInputStream in = new FileInputStream(f);

				try {
					long lastModified = f.lastModified() + 1999;
					ZipEntry ze = new ZipEntry(f.getName());
					ze.setTime(lastModified);
					out.putNextEntry(ze);
					byte[] buffer = new byte[8192];
					int count;

					// Copies the file in 8 KB chunks; closing the zip stream finishes the entry.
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
		 * Open a VSH with the switch.
		 * Send show config command and
		 * directly write output to filepath.
		 */
		public void run() {
			// -1 means the session's original timeout was not read, so cleanup only restores a
			// timeout that was actually changed.
			int timeout = -1;
			try {
				// Opening, and truncating, the file first means an unwritable path fails before
				// any session is opened.
				_out = new FileOutputStream(_path);
				_vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());
				if (_vsh != null) {
					String configFile = (_fileType.getSelected() == 0) ? "startup" : "running";
					// Set VSH RX timeout to specified
					// timeout.
	
					timeout = _vsh.getTcpTimeout();
					// The dialog field is in seconds and the session uses milliseconds: 30 becomes
					// 30000.
					_vsh.setTcpTimeout(_timeout * 1000);
					_vsh.resetRx();
					_vsh.send("show " + configFile + "\n");
	
					// Use VSH read() method directly into
					// file.
					_vsh.read(_out);
					// Closed and nulled so the finally block does not close it twice and the size
					// check below reads all written data.
					_out.close();
					_out = null;
	
					// File size check
					String prompt = _vsh.getPrompt();
					RandomAccessFile raf = new RandomAccessFile(_path,
							"r");
	
					int len = (int) raf.length();
					// Reads the prompt length plus 10 bytes ending one byte before the end of the
					// file. For a 5000-byte file and an 8-character prompt, offset = 5000 - 1 - 8
					// - 10 = 4981, and bytes 4981 to 4998 are read. Any file of prompt length + 11
					// bytes or less gives offset <= 0 and is reported as corrupted.
					int offset = len - 1 - prompt.length() - 10;
	
					if (offset <= 0) {
						if (SnmpSession.isTrace()) {
							DefaultLogger._DefLogger.debug(
								"Show " + configFile + " File Size is " + len);
							DefaultLogger._DefLogger.debug("Seek offset = " + offset);
						}
	
						raf.close();
						throw new IOException(_path + " file is corrupted");
					}
	
					raf.seek(offset);
	
					byte[] b = new byte[prompt.length() + 10];
					raf.readFully(b);
	
					// Trimming drops surrounding whitespace and newlines so a prompt at the end of
					// the tail still matches endsWith.
					String lastLines = new String(b).trim();
	
					// No prompt at the end means reading stopped before the switch finished. The
					// file is still kept and zipped.
					if (!lastLines.endsWith(prompt)) {
						Util.errorMessage(_dlg,
								"Incomplete output, timed out.");
						if (SnmpSession.isTrace()) {
							DefaultLogger._DefLogger.debug("Show " + configFile + " Output expected " + prompt);
							DefaultLogger._DefLogger.debug(lastLines);
						}
					}
	
					raf.close();
					if (_zip) {
						zip();
						// When compressing, only the .zip remains afterward.
						new File(_path).delete();
					}
				}
			} catch (Exception ex) {
				// Errors are not shown once the dialog is hidden, for example after Close has
				// disconnected the session.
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
			// Cleanup
			if (_vsh != null) {
				// The original timeout is restored before the session goes back through Vsh.put,
				// so later users get it unchanged.
				if (timeout != -1) {
					_vsh.setTcpTimeout(timeout);
				}
				Vsh.put(_vsh);
			}
			// This reset runs after success and failure alike, because the catch above handles
			// every exception.
			_timer.stop();
			_status.setText("Done");
			setCursor(Cursor.getDefaultCursor());
			_btns[0].setEnabled(true);
		}
	} // end VshThread
}

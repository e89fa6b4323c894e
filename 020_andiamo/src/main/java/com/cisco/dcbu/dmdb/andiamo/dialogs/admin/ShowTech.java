/*
 * Captures the output of "show tech-support details" from the switch into a local file, and can
 * replace that file with a ZIP archive holding it as the only entry. Start checks the timeout and
 * path, asks before overwriting, then starts a VshThread that streams the command output to disk.
 * While it runs, a Swing timer polls the thread's received-byte count into the status label. When
 * the thread ends it checks that the file ends with the CLI prompt, zips if asked, restores the
 * session's TCP timeout and returns the session with Vsh.put. stop, reached from Close or dispose,
 * re-enables Start, stops the timer and disconnects any open session.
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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class ShowTech extends JDialog implements ActionListener {
	/**
	 * One label per entry of the value array built in the constructor; the null entries sit beside
	 * the section separator and the compress checkbox, which carry their own text.
	 */
	static final String LABELS[] = { null, "TCP Timeout:", "FileName:", null };
	/**
	 * actionPerformed dispatches on the first character of each caption, so 'S', 'H' and 'C' must
	 * stay distinct from each other and from the '.' of the browse button.
	 */
	static final String BTNS[] = { "Start", "Help", "Close" };

	FieldPanel _path;
	JCheckBox _zip;

	SnmpPeer _peer;
	JFrame _parent;
	Timer _timer;
	JButton _btns[];
	JLabel _status;
	FieldPanel _timeout;
	VshThread _vshThread;
	
	public ShowTech(JFrame parent) {
		super(parent);

		_parent = parent;

		// data panel
		JLabel labels[] = DialogUtil.buildLabels(LABELS);
		JComponent values[] = new JComponent[labels.length];

		JButton btn = new JButton("...");
		btn.addActionListener(this);
		btn.setMargin(DialogUtil.getInsets());

		// The saved file name persists between runs; only the bare default "showtech.txt" is
		// placed under the client cache directory.
		String fileName = DmPreferences._ShowTechFileName;

		if (fileName.equals("showtech.txt")) {
			fileName = ClientCache.getLocation() + "showtech.txt";
		}
		
		KTextField tf = new KTextField(fileName, 35);
		_path = new FieldPanel(tf, btn);
		_zip = new JCheckBox("Compress File (eg. showtech.txt.zip)", true);
		// TCP timeout in seconds; run multiplies it by 1000 before applying it to the session.
		_timeout = new FieldPanel(3, 30, 1, 600, "secs");

		int i = 0;
		values[i++] = new DialogSeparator("Capture Show Tech Output to File");
		values[i++] = _timeout;
		values[i++] = _path;
		values[i++] = _zip;

		JPanel panel = DialogUtil.buildPanel(labels, values);

		// buttons
		_btns = DialogUtil.buildButtons(BTNS, this);

		JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

		for (i = 0; i < _btns.length; i++) {
			
			p.add(_btns[i]);
		}

		JPanel p2 = new JPanel(new BorderLayout());
		p2.add("North", p);
		_status = new JLabel(" ");
		p2.add("South", _status);
		DialogUtil.buildDialog(this, parent, panel, p2);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
	}
	
	/**
	 * Stops any running capture before the window is released, so closing from the title bar also
	 * disconnects the session.
	 */
	public void dispose() {
		stop();
		super.dispose();
	}
	
	/**
	 * Must run before Start, because the worker thread opens its session against the peer stored
	 * here.
	 */
	public void showDialog(SnmpPeer peer) {
		_peer = peer;
		setTitle(Discover.getDeviceName() + " - " + "Show Tech");
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		// Timer ticks arrive every two seconds during a capture and show the running byte count,
		// e.g. "Received 40960 bytes.".
		if (e.getSource() instanceof Timer) {
			_status.setText("Received " + _vshThread.getRx() + " bytes.");
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			return;
		}
		
		try {
			
			String cmd = ((JButton)e.getSource()).getText();

			// Every button, including the "..." browse button, is routed here by the first
			// character of its caption.
			switch (cmd.charAt(0)) {
			
			case 'H': // help
				
				try {
	
					String htmlFile = "showTech";
					DeviceManager.getInstance().helpDialog(htmlFile);
				}
				catch (Exception ex) {
	
					Util.errorMessage(_parent, ex.getMessage());
				}

				break;

				
			case 'C': // Close

				// A disabled Start button means a capture is in progress, so closing asks for
				// confirmation first.
				if (!_btns[0].isEnabled()) {

					int opt = JOptionPane.showConfirmDialog(this, "Are you sure you want to quit?", getTitle(), JOptionPane.YES_NO_OPTION);

					if (opt == JOptionPane.NO_OPTION) {
						return;
					}
				}

				stop();
				setVisible(false);

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						System.gc();
					}
				});
				
				break;

			case '.': // path button
				
				String file = Util.getFileName(_parent, "*.*",
						JFileChooser.FILES_ONLY, true);

				if (file != null) {
					_path.setText(file);
				}
				
				break;

			case 'S': // start

				String path = _path.getText();
				// Stored before validation, so the dialog reopens with the last path typed even if
				// this run fails.
				DmPreferences._ShowTechFileName = path;
				int timeout;

				try {
					timeout = Integer.parseInt(_timeout.getText());
				}
				catch (Exception ex) {

					Util.errorMessage(this, "TCP Timeout: " + ex.getMessage());
					return;
				}
				
				boolean zip = _zip.isSelected();

				if (path.length() == 0) {

					Util.errorMessage(this, "No path specified");
					return;
				}

				File f1 = new File(path);
				File f2 = new File(path + ".zip");

				// The archive name is checked only when compression is on, because only then is
				// path + ".zip" written.
				if (f1.exists() || (zip && f2.exists())) {

					int opt = JOptionPane.showConfirmDialog(this, "File exists, do you want to overwrite?", getTitle(), JOptionPane.YES_NO_OPTION);

					if (opt == JOptionPane.NO_OPTION) {
						return;
					}
				}

				_vshThread = new VshThread(this, path, timeout, zip);
				
				_status.setText(" ");

				_btns[0].setEnabled(false);
				_status.setText("Starting");
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				_vshThread.start();

				// Created after the thread starts; the thread stops it when it finishes.
				_timer = new Timer(2000, this);
				_timer.start();
				break;
			}	
		}
		catch (Exception ex) {

			Util.errorMessage(this, ex);

			if (SnmpSession.isTrace()) {

				DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
			}
		}
	}

	void stop() {
		_btns[0].setEnabled(true);
		
		if (_timer != null) {
			
			_timer.stop();
		}

		if (_vshThread != null) {
			
			if (_vshThread._vsh != null) {

				_vshThread._vsh.disconnect();
			}
		}
		
		setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Worker that runs one capture off the event thread; stop reaches its session through _vsh to
	 * disconnect it.
	 */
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

		int getRx() {

			if (_vsh != null) {
				return _vsh.getRx();
			}

			return 0;
		}

		/**
		 * Writes the captured file as the only entry of path + ".zip", named after the file
		 * without its directory; both streams are closed in finally blocks even if a write fails.
		 */
		void zip() throws IOException {
	
			ZipOutputStream out = null;
			
			try {				
				// Compress the file
				String zipfile = _path + ".zip";
				out = new ZipOutputStream(new FileOutputStream(zipfile));
				out.setMethod(ZipOutputStream.DEFLATED);

				File f = new File(_path);
				
		        FileInputStream in = new FileInputStream(f);

		        try {
					// Add ZIP entry to output stream.
					long lastModified = f.lastModified() + 1999;

					ZipEntry ze = new ZipEntry(f.getName());
					
					ze.setTime(lastModified);
			        out.putNextEntry(ze);
					
			        // Transfer bytes from the file to the ZIP file
			        byte[] buffer = new byte[8192];
			        int count;
			        
			        while ((count = in.read(buffer, 0, buffer.length)) != -1) {
			            out.write(buffer, 0, count);
			        }
		        }
		        finally {
		        	// close input file
		        	in.close();
		        }
			}
			finally {
				if (out != null) {
					out.close();
				}
			}
		}
		
		public void run() {
			// Stays -1 unless a session was obtained, telling the cleanup below whether an
			// original TCP timeout must be restored.
			int timeout = -1;
			
			try {
				_out  = new FileOutputStream(_path);
				_vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());

				if (_vsh != null) {
					timeout = _vsh.getTcpTimeout();
					_vsh.setTcpTimeout(_timeout * 1000);
					
					// start Show Tech
					_vsh.resetRx();
					_vsh.send("show tech-support details\n");
					// Blocks until the session read finishes, writing all received bytes to the
					// file.
					_vsh.read(_out);
					_out.close();
					// Nulled so the finally block does not close the stream a second time.
					_out = null;

					// now verify that it was ok
					String prompt = _vsh.getPrompt();
					RandomAccessFile raf = new RandomAccessFile(_path, "r");
					int len = (int) raf.length();
					// Reads a tail window of prompt length plus 10 bytes ending one byte before
					// end of file; a 5000-byte file and a 7-character prompt give offset 4982 and
					// bytes 4982 to 4998. A file too short for that window is treated as
					// corrupted.
					int offset = len - 1 - prompt.length() - 10;
					
					if (offset <= 0) {

						if (SnmpSession.isTrace()) {
							
							DefaultLogger._DefLogger.debug("Show Tech File Size is " + len);
							DefaultLogger._DefLogger.debug("Seek offset = " + offset);
						}

						throw new IOException(_path + " file is corrupted");
					}

					raf.seek(offset);
					byte b[] = new byte[prompt.length() + 10];
					raf.readFully(b);
					String s = new String(b).trim();

					// Complete output ends with the switch prompt; anything else means the read
					// stopped early, which is reported while the file is still kept and zipped.
					if (!s.endsWith(prompt)) {
						
						Util.errorMessage(_dlg, "Incomplete output, timed out.");

						if (SnmpSession.isTrace()) {
							
							DefaultLogger._DefLogger.debug("Show Tech Output expected " + prompt);
							DefaultLogger._DefLogger.debug(s);
						}
					}

					raf.close();

					if (_zip) {
						zip();
						// The uncompressed file is deleted only after zip returned without an
						// exception.
						new File(_path).delete();
					}
				}
			}
			catch (Exception ex) {

				// Errors pop up only while the dialog is still open.
				if (isVisible()) {
					Util.errorMessage(_dlg, ex);
				}

				if (SnmpSession.isTrace()) {

					DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
				}
			}
			finally {

				if (_out != null) {

					try {
						_out.close();
					} catch (IOException ex2) {
						;
					}
				}
			}

			if (_vsh != null) {
				
				// Puts the session's original TCP timeout back before returning the session with
				// Vsh.put.
				if (timeout != -1) {
					_vsh.setTcpTimeout(timeout);
				}

				Vsh.put(_vsh);
			}
			
			// Runs after success and failure alike, returning the dialog to its idle state.
			_timer.stop();
			_status.setText("Done");
			setCursor(Cursor.getDefaultCursor());
			_btns[0].setEnabled(true);
		}
	}
}

/*
 * Walks a per-switch SNMP table whose rows are the lines of license files, keeps a local copy of
 * each file under the client cache's licenses folder, and turns license lines into table rows.
 * processCallback drives the walk and hands each row to the VarBindList gotRow, which either reads
 * an existing local copy through parseFile or writes the line to an open writer, then passes the
 * line to the line-parsing gotRow and parse. Open writers and their files sit in two maps under
 * "peer:name" keys; getVars and getTableVars call discardWriters when a fetch ends, deleting
 * copies whose last line never arrived. refresh sets a flag that forces a fresh download instead
 * of reading local copies, and the flag is cleared after each successful fetch.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableModel;

public class SmLmFileContentTableModel extends SmTableModel implements ActionListener {

	/**
	 * Column positions matching the row array built in gotRow: peer, index, modified time, then
	 * the four values returned by parse.
	 */
	static final int SWITCH = 0;

	static final int NAME = 1;

	static final int LASTMODIFIED = 2;

	static final int FEATURE = 3;

	static final int VERSION = 4;

	static final int TYPE = 5;

	static final int COUNT = 6;

	/**
	 * Static, so every instance of this model shares the one listener created lazily by
	 * getMouseListener.
	 */
	static TableMouseListener _lsnr;

	/**
	 * Open writers, keyed by the peer's string form, ":" and the file name from getName.
	 */
	HashMap _licWriters = new HashMap();

	/**
	 * Files of the open writers, under the same keys as _licWriters.
	 */
	HashMap _licFiles = new HashMap();

	/**
	 * Text of a license line continued with a trailing backslash, with the backslash removed; null
	 * when no FEATURE or INCREMENT line is pending.
	 */
	String _line;

	/**
	 * Created lazily by getTime and shared by all instances.
	 */
	static SimpleDateFormat _DateFormat;

	/**
	 * While true, gotRow ignores existing local copies and rewrites them from the agent.
	 */
	boolean _refresh;

	public static final String[] Wizard_BUTTON = { "icons/licensewiz_toolbar.gif", "License Install...",
			"licenseInstall" };

	/**
	 * Replaces a data view toolbar button with the license install button;
	 * its action is handled by actionPerformed.
	 */
	public SmLmFileContentTableModel() {
		DataView dataView = BrowserFrame.getDataView();
		dataView.replaceButton(3, Wizard_BUTTON, this);
	}
	
	public void actionPerformed(ActionEvent e) {
		// Forwards the toolbar action unchanged to the shared UI controls handler.
		UIControls.getInstance().actionPerformed(e);
	}

	public MouseListener getMouseListener() {
		if (_lsnr == null)
			_lsnr = new TableMouseListener();
		return _lsnr;
	}

	protected int[] getIndex() {
		int[] index = new int[1];
		index[0] = _index;
		return index;
	}

	protected void refresh() {
		_refresh = true;
	}

	protected String getInsertTitle(SnmpKTable table) {
		return "Fetch and Install Licenses";
	}

	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
		Array ret;
		try {
			ret = super.getTableVars(nodes);
		} finally {
			// Runs even when the fetch throws, so partial copies are removed; _refresh is then
			// left set and the next fetch still re-downloads.
			discardWriters();
		}
		_refresh = false;
		return ret;
	}

	public Array getVars(SnmpPeer[] nodes) throws SnmpException {
		Array ret;
		try {
			ret = super.getVars(nodes);
		} finally {
			discardWriters();
		}
		_refresh = false;
		return ret;
	}

	public boolean deleteRowsAction(int[] rows) {
		if (rows.length > 0) {
			SmLmDelete d = new SmLmDelete(BrowserFrame.getInstance(), rows, getWrkingPeers(), this);
			d.setVisible(true);
		}
		// Deletion is left to the SmLmDelete dialog; the model itself reports that nothing was
		// deleted.
		return false;
	}

	/**
	 * Closes writers whose file's last row never arrived and deletes those incomplete copies.
	 */
	private synchronized void discardWriters() {
		for (Object key : _licWriters.keySet()) {
			// A failed close is ignored so the incomplete file is still deleted.
			try {
				((BufferedWriter) _licWriters.get(key)).close();
			} catch (IOException ex) {
			}
			File f = (File) _licFiles.get(key);
			if (f != null)
				f.delete();
		}
		_licWriters.clear();
		_licFiles.clear();
	}

	public void processCallback(SnmpPeer node, SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		SnmpVarBind vb = pdu.getVariables().getVb(0);
		int[] oid = vb.getOid().getValue();
		if (oid.length >= _firstOid.length) {
			// The row index is the OID suffix after the column's base OID.
			SnmpOID index = new SnmpOID(oid, _firstOid.length, oid.length - _firstOid.length);

			// _state selects the handling: 5 is a set response, 2 a table walk, 1 a single-row
			// get, anything else a multi-row response.
			if (_state == 5)
				processSetCallback(node, session, reqid, pdu, timedOut);
			else if (_state == 2) {
				if (!isEnd(node, _firstOid, vb, index.getValue(), reqid)) {
					// gotRow returns the file's row count when a local copy was used instead,
					// which lets the walk skip the rest of that file.
					int skipVals = 0;
					if (!isSkip(node, _firstOid, vb, index.getValue(), pdu.getVariables(), reqid)) {
						if (!_validateVbl || (_validateVbl && validateVbl(node, pdu.getVariables(), _state)))
							skipVals = gotRow(pdu.getVariables(), node, index);

						for (int i = 0; i < pdu.getVariables().size(); i++) {
							vb = pdu.getVariables().getVb(i);
							// The response PDU is resent below as the next request, so its values
							// are cleared and only the OIDs go back to the agent.
							vb.setVar(null);
						}
					}
					if (skipVals != 0) {
						int[] ids = index.getValue();
						int[] newids = new int[ids.length];
						System.arraycopy(ids, 0, newids, 0, ids.length - 1);
						newids[ids.length - 1] = skipVals;
						pdu = buildGetTablePdu(node, newids);
						_numOutstanding.increment();
						try {
							node.send(pdu, this);
						} catch (SnmpException ex) {
						}
					} else {
						try {
							pdu.setCommand((byte) -95); // GetNext request
							pdu.setReqid(0);
							_numOutstanding.increment();
							node.send(pdu, this);
						} catch (SnmpException ex) {
						}
					}
				}
			} else if (_state == 1) {
				if (!_validateVbl || (_validateVbl && validateVbl(node, pdu.getVariables(), _state)))
					addElement(pdu.getVariables(), node, index);
			} else {
				if (!_validateVbl || (_validateVbl && validateVbl(node, pdu.getVariables(), _state)))
					addElements(pdu.getVariables(), node, index);
			}
		}
	}

	/**
	 * Column 0 of the row holds the file's line count, column 1 its modification DateAndTime and
	 * column 2 the line text; the last index component is this line's number. Returns the line
	 * count when a local copy was read, otherwise 0.
	 */
	public synchronized int gotRow(VarBindList vbl, SnmpPeer peer, SnmpOID index) {
		int[] oids = index.getValue();
		int rowNumber = oids[oids.length - 1];

		int numOfRows = vbl.intValue(0);
		String modified = SnmpDateAndTime.toString(vbl.byteValue(1));
		String contents = vbl.stringValue(2);

		String path = getPath(peer, index);
		BufferedWriter wr = null;

		String key = peer.toString() + ":" + getName(index);
		// A writer is opened only once per file; later lines of the same file reuse it.
		if (path != null && !_licWriters.containsKey(key)) {
			File f = new File(path);
			// parseFile returns false when the local copy cannot be read, for example when it does
			// not exist yet, and the file is then downloaded.
			if (!_refresh && parseFile(f, peer, index, modified))
				return numOfRows;

			try {
				wr = new BufferedWriter(new FileWriter(f));
				_licWriters.put(key, wr);
				_licFiles.put(key, f);
			} catch (IOException ex) {
				// If the file cannot be opened the line is still parsed into the table, just not
				// saved.
				DefaultLogger._DefLogger.error(ex.getMessage(), ex);
			}
		}
		if (_licWriters.containsKey(key)) {
			wr = (BufferedWriter) _licWriters.get(key);
			try {
				wr.write(contents);
				// Each saved line ends in CRLF: "abc\r" gets "\n" added, while "abc" gets "\r\n".
				if (contents.endsWith("\r")) // handle dos
					wr.write("\n");
				else
					// handle unix and mac
					wr.write("\r\n");
			} catch (IOException ex) {
				DefaultLogger._DefLogger.error(ex.getMessage());
			}
		}
		gotRow(peer, index, modified, contents);

		// On the file's last line the writer is closed and dropped from both maps, so
		// discardWriters keeps this copy.
		if (numOfRows == rowNumber && wr != null)
			try {
				wr.close();
				_licWriters.remove(key);
				_licFiles.remove(key);
			} catch (IOException ex) {
				if (SnmpSession.isTrace())
					DefaultLogger._DefLogger.error(ex.getMessage(), ex);
			}
		return 0;
	}

	/**
	 * Feeds every line of the local copy to the line parser with the agent's modification time;
	 * returns false if opening or reading fails, keeping any rows already added.
	 */
	boolean parseFile(File f, SnmpPeer peer, SnmpOID index, String modified) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(f));
			String line;

			while ((line = reader.readLine()) != null)
				gotRow(peer, index, modified, line);
			reader.close();
		} catch (IOException ex) {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException ex2) {
				}
			return false;
		}
		return true;
	}

	/**
	 * A line starting with FEATURE or INCREMENT begins a new license and drops pending text; any
	 * other line is appended to the pending text, or ignored when there is none. Example: "FEATURE
	 * x y \" does not parse, so "FEATURE x y " is kept; the next line "z 0 4 more" joins it into
	 * "FEATURE x y z 0 4 more", which parse turns into x, z, "permanent", 4.
	 */
	void gotRow(SnmpPeer peer, SnmpOID index, String modified, String line) {
		line = line.trim();
		if (line.startsWith("FEATURE ") || line.startsWith("INCREMENT "))
			_line = null;
		else
			line = _line != null ? _line + line : null;

		if (line != null) {
			String[] lic = parse(line);
			if (lic == null && line.endsWith("\\"))
				_line = line.substring(0, line.length() - 1);
			else if (lic != null) {
				Object[] row = new Object[8];
				row[0] = peer;
				row[1] = index;
				row[2] = modified;
				row[3] = lic[0];
				row[4] = lic[1];
				row[5] = lic[2];
				row[6] = lic[3];
				_responseData.addElement(row);
			}
		}
	}

	// Splits the first six space-separated fields; returns fields 1 and 3,
	// the expiry text and field 5, or null if the line is too short
	String[] parse(String line) {
		int offset = 0;
		String[] lic = new String[6];
		int i = 0;
		int indexOf;
		while ((indexOf = line.indexOf(" ", offset)) != -1) {
			lic[i++] = line.substring(offset, indexOf);
			offset = indexOf + 1;
			if (i == 6)
				break;
		}
		// Each field must be followed by a space, so "A B C D 0 F" with only five spaces returns
		// null.
		if (i != 6)
			return null;
		String exp = lic[4];
		// An expiry of "0" becomes "permanent", a value starting with "permanent" is kept, and any
		// other value v becomes "expires v".
		if (exp.equals("0"))
			exp = "permanent";
		else if (!exp.startsWith("permanent"))
			exp = "expires " + exp;
		return new String[] { lic[1], lic[3], exp, lic[5] };
	}

	String getTime(long time) {
		if (_DateFormat == null)
			_DateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
		return _DateFormat.format(new Date(time));
	}

	/**
	 * The name's characters are taken from index components starting at position 1, bounded by the
	 * length held in component 0.
	 */
	String getName(SnmpOID index) {
		int[] oids = index.getValue();
		return SnmpString.toString(oids, 1, oids[0] + 1);
	}

	/**
	 * Creates the licenses folder and a per-peer subfolder in the client cache if absent, and
	 * returns null when the file name resolves outside the peer's folder, such as a name with ".."
	 * segments; callers then neither save nor open the file.
	 */
	String getPath(SnmpPeer peer, SnmpOID index) {
		String path = ClientCache.getLocation() + "licenses";
		File f = new File(path);

		if (!f.exists())
			f.mkdir();

		path += File.separator + peer.toString();
		f = new File(path);
		if (!f.exists())
			f.mkdir();
		String name = getName(index);
		if (!isInside(f, new File(f, name)))
			return null;
		return path + File.separator + name;
	}

	private static boolean isInside(File dir, File file) {
		try {
			// The trailing separator stops a sibling folder such as "peer2" from matching the
			// prefix "peer"; a failure to resolve paths counts as outside.
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException ex) {
			return false;
		}
	}

	/**
	 * A click in the name column opens the local copy for that row, using the peer in column 0 and
	 * the index in column 1, and logs an error when the copy is missing.
	 */
	class TableMouseListener extends MouseInputAdapter {
		public void mouseClicked(MouseEvent e) {
			Point p = e.getPoint();
			SnmpKTable t = (SnmpKTable) e.getSource();
			TableModel tm = t.getModel();

			if (tm instanceof SmLmFileContentTableModel) {

				int row = t.rowAtPoint(p);
				int col = t.columnAtPoint(p);
				if (col == 1) {
					SnmpPeer peer = (SnmpPeer) tm.getValueAt(row, 0);
					SnmpOID index = (SnmpOID) tm.getValueAt(row, 1);
					String path = getPath(peer, index);
					if (path != null && new File(path).exists())
						try {
							ExternalTools.openUnknownFile(path);
						} catch (Exception ex) {
							DefaultLogger._DefLogger.error(ex.getMessage(), ex);
						}
					else
						DefaultLogger._DefLogger.error(path + " not present.");
				}
			}
		}
	}
}

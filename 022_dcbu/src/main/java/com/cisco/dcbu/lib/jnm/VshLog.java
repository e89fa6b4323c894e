/*
 * Shows CLI output from a switch, or from a saved file, as rows of a one-column table in a dialog
 * with paging, find, export and help buttons. In file mode fetch reads the whole file at once.
 * Otherwise it starts a VshThread that opens a session to the peer and sends each command, and a
 * VshPrintWriter turns the reply lines into rows. In page mode that writer holds up to 60 rows in
 * a ring buffer and shows them about 15 at a time. It blocks the reader thread when the buffer is
 * full until Next Page has shown every row, Last Page is pressed or the run is aborted.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FindDialog;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

public class VshLog extends JDialog implements ActionListener
{
	/**
	 * The index constants below must match the order of these labels. actionPerformed dispatches
	 * on each label's first letter; Clear and Close, which share it, by the whole label.
	 */
	static final String[]	CMDS	= { "Clear", "Next Page", "Last Page",
			"Refresh", "Find...", "Export...", "Help", "Close" };
	protected static final int	CLEAR			= 0;
	static final int			NEXT_PAGE		= 1;
	static final int			LAST_PAGE		= 2;
	protected static final int	REFRESH			= 3;
	static final int			FIND			= 4;
	static final int			EXPORT			= 5;
	static final int			HELP			= 6;
	static final int			CLOSE			= 7;
	/**
	 * A command starting with this word is not sent: run pauses for the milliseconds after its
	 * first space, e.g. "sleep 2000" waits 2 s.
	 */
	static final String			SLEEP_CMD		= "sleep";

	protected String[]			_cmds;
	protected SnmpKTable		_table;
	protected SnmpTableModel	_model;
	Array						_data;
	JScrollPane					_sp;
	protected JPanel			_statusPanel;
	protected SnmpPeer			_peer;
	protected JFrame			_parent;
	VshThread					_thread;
	protected JButton[]			_btns;
	JLabel						_status;
	String						_helpTopic;
	/**
	 * Page mode buffers the reply and shows it a page at a time; without it every line goes
	 * straight to the table.
	 */
	boolean						_pageMode		= true;
	boolean						_findMode		= true;
	boolean						_clearMode		= false;
	FindDialog					_findDialog;
	String						_filename;
	protected SwitchVersion		_version;
	/**
	 * When set, run answers each sent command with "y\n" before reading its reply.
	 */
	boolean						_needConfirm	= false;

	// Constructors

	public VshLog(JFrame parent, String cmd,
			SnmpPeer peer) throws IOException
	{
		// The title drops the command's last character, e.g. "show logging\n" becomes "show
		// logging"; an empty cmd makes substring throw.
		this(parent, peer + " - "
				+ cmd.substring(0, cmd.length() - 1).trim(), new String[]
		{
				cmd
		}, peer);
	}

	public VshLog(JFrame parent, String title, String[] cmds,
			SnmpPeer peer) throws IOException
	{
		super(parent, title);
		_parent = parent;
		_peer = peer;
		_cmds = cmds;
		init();
		// These settings last only until setVisible, which sets Clear and Refresh again from
		// _clearMode.
		_btns[REFRESH].setVisible(false);
		_btns[CLEAR].setVisible(false);
	}

	public VshLog(JFrame parent, String title, String filename)
	{
		super(parent, title);
		_parent = parent;
		_filename = filename;
		// A file is read whole, so the paging buttons are hidden when shown.
		_pageMode = false;
		init();
		_btns[REFRESH].setVisible(true);
		_btns[CLEAR].setVisible(false);
	}

	protected int getTableWidth()
	{
		return 600;
	}

	protected void init()
	{
		_model = new SnmpTableModel();
		_data = new Array();
		_model.setData(_data);

		_model.setHeaders(getHeaders());
		_table = new SnmpKTable(_model);
		_table.getTableHeader().addMouseListener(new HeaderListener());
		_table.setSortable(true);
		_table.addPopupMenu();
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_table.setCellSelectionEnabled(true);
		_sp = new JScrollPane(_table);
		_status = new JLabel("");
		_sp.setPreferredSize(new Dimension(getTableWidth(), 250));
		// Buttons come back in CMDS order, which is what lets the index constants address them.
		_btns = DialogUtil.buildButtons(CMDS, this);
		// Enter presses Next Page.
		this.getRootPane().setDefaultButton(_btns[NEXT_PAGE]);
		_statusPanel = DialogUtil.buildStatusPanel(_btns, _status);
		DialogUtil.buildDialog(this, _parent, _sp, _statusPanel);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(true);
	}

	public void setHelpTopic(String helpTopic)
	{
		_helpTopic = helpTopic;
	}

	/**
	 * The page, find and clear flags are read in setVisible, so they take effect only when set
	 * before the dialog is shown.
	 */
	public void setPageMode(boolean pageMode)
	{
		_pageMode = pageMode;
	}

	public void setFindMode(boolean findMode)
	{
		_findMode = findMode;
	}

	public void setClearMode(boolean clearMode)
	{
		_clearMode = clearMode;
	}

	public void setVersion(SwitchVersion version)
	{
		_version = version;
	}

	public void setCmds(String[] cmds)
	{
		_cmds = cmds;
	}

	public void setConfirm(boolean needConfirm)
	{
		_needConfirm = needConfirm;
	}

	public void setVisible(boolean b)
	{
		if (b)
		{
			if (_helpTopic == null)
			{
				_btns[HELP].setVisible(false);
			}

			if (!_findMode)
			{
				_btns[FIND].setVisible(false);
			}

			if (!_pageMode)
			{
				_btns[NEXT_PAGE].setVisible(false);
				_btns[LAST_PAGE].setVisible(false);
			}
		}
		// Clear and Refresh follow _clearMode on every call; fetch runs before the dialog appears,
		// so each showing reloads the data.
		_btns[CLEAR].setVisible(_clearMode);
		_btns[REFRESH].setVisible(_clearMode);

		if (b)
		{
			fetch();
		}
		super.setVisible(b);
	}

	/**
	 * A session still running is cancelled, which closes it and wakes a writer waiting on a full
	 * buffer, before the dialog goes.
	 */
	public void dispose()
	{
		// abort if active
		if (_thread != null && !_thread.isDone())
			_thread.cancel();
		super.dispose();
	}

	protected void enableButtons(boolean b)
	{
		_btns[NEXT_PAGE].setEnabled(b);
		_btns[LAST_PAGE].setEnabled(b);
		// In clear mode Refresh stays usable during a fetch, so a long output can be cut short and
		// restarted.
		_btns[REFRESH].setEnabled(b || _clearMode);
	}

	protected boolean isFileMode()
	{
		return _filename != null;
	}

	protected void fetch()
	{
		if (isFileMode())
		{
			// Each read starts from an empty table, so Refresh replaces rows rather than adding to
			// them.
			_data.clear();
			try
			{
				FileReader fReader = new FileReader(_filename);
				BufferedReader bReader = new BufferedReader(fReader);
				String line;
				while ((line = bReader.readLine()) != null)
				{
					// Text through ">:" and one more character is dropped, e.g. "sw1>: show" keeps
					// "show"; Math.min keeps the start in range when the line ends right after
					// ">:".
					int prefix = line.indexOf(">:");
					if (prefix != -1)
						line = line.substring(Math.min(prefix + 3, line.length()));
					String[] tokens = tokenize(line);
					// A null from tokenize drops the line.
					if (tokens != null)
					{
						_data.addElement(tokens);
					}
				}
				fReader.close();
				_status.setText("Last updated "
						+ DateFormat.getInstance().format(new Date()));
				tableChanged(true);
			} catch (Exception ex)
			{
				Util.errorMessage(_parent, ex);
			}
		} else
		{
			// Paging stays off until the writer has shown its first page.
			enableButtons(false);
			try
			{
				_thread = new VshThread(this);
				_thread.start();
			} catch (IOException ex)
			{
				Util.errorMessage(this, ex);
			}
		}
	}

    
	/**
	 * Subclasses may give more columns; tokenize must then split each line into as many cells.
	 */
	protected String[] getHeaders()
	{
		final String[] COLS = {"CLI Output"};
		return COLS;
	}

	/**
	 * Returning null makes both fetch and println skip the line.
	 */
	protected String[] tokenize(String line)
	{
		return new String[]
		{
			line
		};
	}

	public void actionPerformed(ActionEvent e)
	{
		String cmd = ((JButton) e.getSource()).getText();

		// buttons are told apart by the first letter of their label; Clear and Close, which share
		// it, by the whole label
		switch (cmd.charAt(0))
		{
		case 'N':
			enableButtons(false);
			// The writer enables the buttons again once the requested rows are shown.
			_thread.more();
			break;

		case 'L':
			enableButtons(false);
			_thread.end();
			break;

		case 'R':
			// The running session is disconnected first so its writer stops adding rows before the
			// table is cleared and refetched.
			if (_thread != null && !_thread.isDone())
				_thread.abort();
			clear();
			if (_model != null)
				tableChanged(true);
			fetch();
			break;

		case 'F':
			if (_findDialog == null)
			{
				_findDialog = new FindDialog(this, null, _table);
				// The find title reuses the text after the first dash, e.g. "sw1 - show logging"
				// gives " show logging Find"; with no dash indexOf is -1 and the whole title is
				// kept.
				int dash = this.getTitle().indexOf("-");
				_findDialog.setTitle(getTitle().substring(dash + 1) + " Find");
			}
			_findDialog.setVisible(true);
			break;

		case 'C':
			// Clear and Close share 'C', so the full label picks between them.
			if (cmd.equals(CMDS[CLEAR]))
			{
				clear();
				tableChanged(true);
			} else
				dispose();
			break;

		case 'H':

			try
			{
				if (_helpTopic == null || _helpTopic.equals(""))
				{
					Util.errorMessage(this, "Help on topic " + _helpTopic
							+ " can't be found");
					return;

				}
				String htmlFile = _helpTopic + ".html";
				// The page is looked up as install location + \help\fmhelp\ + topic + .html,
				// quoted so a path with spaces reaches openURL whole.
				ExternalTools.openURL("\"" + ClientCache.getInstallLocation()
						+ "\\help\\fmhelp\\" + htmlFile + "\"");
			} catch (Exception ex)
			{
				Util.errorMessage(_parent, ex.getMessage());
			}
			break;

		case 'E':
			// A cancelled chooser gives null and nothing is written.
			String fName = Util.getFileName(Util.getFrameAncestor(this),
					"*.txt", JFileChooser.SAVE_DIALOG);
			if (fName != null)
				_table.export(fName);
			break;

		default:
			break;
		}
	}

	protected void clear()
	{
		_data.clear();
	}

	protected void tableChanged(boolean recalc)
	{
		_model.fireTableDataChanged();
		if (recalc)
		{
			// The viewport is sized to the fixed table width and 18 rows, e.g. a row height of 16
			// gives 600 by 288.
			Dimension dm = _table.calcPreferredSize();
			dm = new Dimension(getTableWidth(), _table.getRowHeight() * 18);
			_sp.setPreferredSize(dm);
			pack();
		}
	}

	/**
	 * Used by the writer to append one row.
	 */
	void addElement(String[] line)
	{
		_data.addElement(line);
	}

	class VshThread extends Thread implements IfVshStatus
	{
		JDialog			_dlg;
		/**
		 * When set, run does not report an exception.
		 */
		boolean			_abort;
		boolean			_done;
		Vsh				_vsh;
		VshPrintWriter	_writer;

		VshThread(JDialog dlg) throws IOException
		{
			_dlg = dlg;
		}

		/**
		 * Closes through Vsh.close and drops the reference, so the finally in run does not hand it
		 * back with Vsh.put.
		 */
		void cancel()
		{
			_abort = true;
			if (_writer != null)
				_writer.abort();
			if (_vsh != null)
				Vsh.close();
			_vsh = null;
		}

		/**
		 * Disconnects the session but keeps the reference, so run still hands it back with
		 * Vsh.put.
		 */
		void abort()
		{
			_abort = true;
			if (_writer != null)
				_writer.abort();
			if (_vsh != null)
				_vsh.disconnect();
		}

		void more()
		{
			if (_writer != null)
				_writer.more();
		}

		void end()
		{
			if (_writer != null)
				_writer.end();
		}

		/**
		 * Set only after run has handed back its session, so Refresh and dispose treat a thread
		 * still inside run as active.
		 */
		boolean isDone()
		{
			return _done;
		}

		public void run()
		{
			try
			{
				// Passing this lets Vsh report progress through setStatus into the status label.
				_vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH(), this);
				if (_vsh != null)
				{
					_writer = new VshPrintWriter(new VshWriter(), _vsh
							.getPrompt());

					for (int i = 0; i < _cmds.length; i++)
					{
						// A bare "sleep" or a non-number throws inside the try and is ignored, so
						// no pause is made.
						if (_cmds[i].startsWith(SLEEP_CMD))
						{
							try
							{
								Thread
										.sleep(Integer
												.parseInt(_cmds[i]
														.substring(_cmds[i]
																.indexOf(" ")).trim()));
							} catch (Exception ex)
							{
							}
						} else
						{
							if (_vsh != null)
							{
								_vsh.send(_cmds[i]);
								// setCmd must come before readPrompt, since println compares each
								// reply line with it to drop the echoed command.
								_writer.setCmd(_cmds[i]);
								if (_needConfirm)
								{
									_vsh.send("y\n");
								}
								// In page mode this can stay blocked inside println while the ring
								// buffer is full.
								_vsh.readPrompt(_writer);
							}
						}
					}
				}
			} catch (Exception ex)
			{
				// Errors raised after abort or cancel are not shown.
				if (!_abort)
				{
					Util.errorMessage(_dlg, ex);
					ex.printStackTrace(System.err);
				}
			} finally
			{
				// Hands the session back through Vsh.put unless cancel has already dropped it.
				if (_vsh != null)
					Vsh.put(_vsh);
			}
			_done = true;
		}

		public void setStatus(String status)
		{
			_status.setText(status);
		}

	}

	/**
	 * Discards all bytes; rows come from the overridden println(String), and anything else printed
	 * to the writer is lost.
	 */
	class VshWriter extends OutputStream
	{
		public void write(int b)
		{
		}

		public void write(byte b[], int offset, int length)
		{
		}
	}

	class VshPrintWriter extends PrintWriter
	{
		int				_line;
		String			_prompt;
		boolean			_abort;
		boolean			_done;
		int				_buffPos;
		int				_viewPos;
		/**
		 * Ring of 60 rows: _buffPos is the next slot to fill and _viewPos the next row to show,
		 * both wrapping to 0 at 60; _line counts received lines, _done marks the prompt line, _end
		 * a Last Page request and _wait a reader blocked on _lock.
		 */
		String			_buff[][]	= new String[60][];
		Object			_lock		= new Object();
		boolean			_wait;
		boolean			_end;
		String			_cmd;

		VshPrintWriter(OutputStream os, String prompt)
		{
			super(os);
			_prompt = prompt;
		}

		void setCmd(String cmd)
		{
			_cmd = cmd;
		}

		void abort()
		{
			_abort = true;
			synchronized (_lock)
			{
				_lock.notify();
			}
		}

		/**
		 * Shows up to 15 buffered rows: with _viewPos 45 and _buffPos 60 it shows rows 45 to 59,
		 * reaches 60, wakes a reader blocked on a full buffer and wraps to 0; with _viewPos 0 and
		 * _buffPos 7 it shows just 7.
		 */
		void more()
		{
			int len = 15;
			if ((_viewPos + 15) > _buffPos)
			{
				len = _buffPos - _viewPos;
			}
			for (int i = _viewPos; i < (_viewPos + len); i++)
			{
				addElement(_buff[i]);
			}
			_viewPos += len;
			tableChanged(false);
			// _wait is cleared before notify so the reader's loop ends instead of waiting again.
			if (_viewPos == 60)
			{
				if (!_done)
				{
					_wait = false;
					synchronized (_lock)
					{
						_lock.notify();
					}
				}
				_viewPos = 0;
			}
			_table.see(_data.size() - 1, 0); // scroll to last row written
			_status.setText(_data.size() + " row(s)");
			enableButtons(true);
			// Next Page stays on until the prompt has been seen and every buffered row is shown.
			_btns[NEXT_PAGE].setEnabled(!_done || _viewPos != _buffPos);
		}

		/**
		 * Wakes a blocked reader, which then flushes through scrollToEnd on each further line; if
		 * the prompt has already arrived, the rest is flushed here.
		 */
		void end()
		{
			_end = true;
			synchronized (_lock)
			{
				_lock.notify();
			}
			// if we are complete, write the rest to the screen
			if (_done)
			{
				scrollToEnd();
			}

			tableChanged(true);
		}

		void scrollToEnd()
		{
			while (_viewPos < _buffPos)
			{
				addElement(_buff[_viewPos++]);
			}
			tableChanged(false);
			// next output will start writing to beginning of buffer.
			// so, if we have written all, we can reset and pagination will
			// behave as if this is the first call.
			if (_buffPos == 60)
			{
				_buffPos = 0;
			}
			if (_viewPos == 60)
			{
				_viewPos = 0;
			}

			// Once the prompt is in, all rows are shown, so both paging buttons go off.
			if (_done)
			{
				_table.invalidate();
				_table.see(_data.size() - 1, 0); // scroll to last row written
				_status.setText(_data.size() + " row(s)");
				pack();
				enableButtons(true);
				_btns[NEXT_PAGE].setEnabled(false);
				_btns[LAST_PAGE].setEnabled(false);
			}
		}

		public void println(String line)
		{
			if (_abort)
			{
				return;
			}
			if (line.length() == 0)
			{
				return;
			}
			// The wrap happens before writing, so the slot after the last page starts again at 0.
			if (_buffPos == 60)
			{
				_buffPos = 0;
			}

			// The first line and the prompt are not rows, nor is a line starting with the command
			// minus its last character, e.g. the echo of "show logging\n"; _cmd must have been set
			// by setCmd or this throws.
			if (_line > 0 && !(line.equals(_prompt))
					&& !(line.startsWith(_cmd.substring(0, _cmd.length() - 1))))
			{
				String[] toks = tokenize(line);
				if (toks == null)
				{
					return;
				}
				// Without paging each row goes straight to the table.
				if (!_pageMode)
				{
					addElement(toks);
				} else
				{
					_buff[_buffPos++] = toks;
				}
			}
			_line++;

			if (!_pageMode)
			{
				enableButtons(true);
				return;
			}

			_done = line.equals(_prompt);
			if (_line == 16 || (_line < 16 && _done))
			{
				more();
				_status.setText(_data.size() + " row(s)");
				tableChanged(true);
			}

			// A full buffer blocks this thread until more has shown all 60 rows and cleared _wait,
			// or until end or abort; the 10 s timeout only rechecks those flags.
			if (!_done && _buffPos == 60 && !_end)
			{
				_wait = true;
				while (_wait && !_abort && !_end)
				{
					try
					{
						synchronized (_lock)
						{
							_lock.wait(10000);
						}
					} catch (InterruptedException ex)
					{
					}
				}
			}

			// paging stays enabled until the output is complete and fully shown
			_btns[NEXT_PAGE].setEnabled(!_done || _viewPos != _buffPos);
			// Last Page follows the same rule as Next Page.
			_btns[LAST_PAGE].setEnabled(!_done || _viewPos != _buffPos);
			// After Last Page each new line is flushed to the table at once.
			if (_end)
				scrollToEnd();
		}
	}
}

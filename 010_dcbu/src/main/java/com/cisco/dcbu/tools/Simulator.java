/*
 * Runs a Swing window that keeps a table of simulated SNMP agents and starts or stops one Agent
 * per row. Each row holds an address, port, agent file and read and write communities. Rows come
 * from a map file read by Agent.parseMapFile or from the Add dialog, can be deleted by selection,
 * and Save writes them back as text lines. Every button routes through actionPerformed by a
 * one-letter action command. Standard output and error are redirected into the log pane.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.UnknownHostException;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Simulator extends JFrame implements ActionListener,
ListSelectionListener
{
   /**
    * Column titles that also fix the row width: addRow sizes each row from this array, and saveMap
    * and startAgents read fields 0 to 4 in this order.
    */
   final static String [] _Headers = {
      "IP Address", "Port", "Agent File", "Read Community", "Write Community"
   };

   /**
    * Runs at class load, before any component is built, so the chosen look-and-feel covers the
    * whole frame; if setting it fails, the default stays.
    */
   static
   {
      // Try to make the look-n-feel default to the Windows look-n-feel for
      // windows systems.
      if (System.getProperty("os.name").startsWith("Win"))
      {
         String laf = UIManager.getSystemLookAndFeelClassName();
         try
         {
            UIManager.setLookAndFeel(laf);
         }
         catch (Exception ex)
         {
         }
      }
   }

   /**
    * Becomes true only after a MIB loads successfully; the constructor reads it to prefill the MIB
    * field, which is why main loads the default file before building the frame.
    */
   static boolean _UseMib = false;

   public static void main (String[] argv)
   {
      for (int i=0; i<argv.length; i++)
      {
         // Turns on tracing in both the SNMP session and Agent.
         if (argv[i].equals("-trace"))
         {
            SnmpSession.setTrace(true);
            Agent._Trace = true;
         }
         else if (argv[i].equals("-reg"))
         {
            try
            {
               // The next argument is taken as a class name and one instance is created; any
               // failure, including -reg with no name after it, prints the error and stops reading
               // further options.
               Class.forName(argv[++i]).newInstance();
            }
            catch (Exception ex)
            {
               System.err.println(ex);
               break;
            }
         }
      }
      // A missing or unreadable default MIB is ignored; the table still works and the MIB field
      // stays empty.
      try { loadMib("mib.dat"); }
      catch (Exception ex) {}
      new Simulator();
   }

   AddDialog _addDialog;
   KTableModel _model;
   Array _data;
   KTable _table;
   JTextField _mapName;
   JTextField _mibName;
   FieldPanel _packetLoss;
   FieldPanel _packetDelay;
   JTextArea _log;
   JButton _deleteBtn;
   JButton _startBtn;
   JButton _stopBtn;
   
   /**
    * Agents created by startAgents and terminated by stopAgents.
    */
   Array _agents = new Array();

   public Simulator()
   {
      super("Simulator");

      JPanel main = new JPanel(new BorderLayout());
      JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 0));
      // The browse button gets action "b", which actionPerformed maps to choosing and parsing a
      // map file.
      _mapName = createFileField(topPanel, "Map File:", "b");
      _mapName.addKeyListener(new KeyAdapter()
      {
         public void keyPressed (KeyEvent e)
         {
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
               // Pressing Enter reparses the typed map file and replaces the table contents.
               parseMap(_mapName.getText());
            }
         }
      });
      _mibName = createFileField(topPanel, "Mib File:", "m");
      _mibName.addKeyListener(new KeyAdapter()
      {
         public void keyPressed (KeyEvent e)
         {
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
               try
               {
                  loadMib(_mibName.getText());
               }
               catch (Exception ex)
               {
                  JOptionPane.showMessageDialog(_mibName, ex, "MIB",
                     JOptionPane.ERROR_MESSAGE);
               }
            }
         }
      });
      if (_UseMib)
      {
         _mibName.setText("mib.dat");
      }

      JPanel rPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 0));
      rPanel.add(new JLabel("Random Packet Loss:"));
      // Loss is bounded to 0 to 100 percent and delay to 0 to 5000 ms; both are read only when
      // Start is pressed, so edits made later apply from the next Start.
      _packetLoss = new FieldPanel(3, 0, 100, "%  ");
      _packetLoss.setText("0");
      rPanel.add(_packetLoss);
      rPanel.add(new JLabel("Random Packet Delay:"));
      _packetDelay = new FieldPanel(4, 0, 5000, "msecs");
      _packetDelay.setText("0");
      rPanel.add(_packetDelay);

      Box northPanel = new Box(BoxLayout.Y_AXIS);
      northPanel.add(topPanel);
      northPanel.add(rPanel);
      main.add("North", northPanel);

      _model = new KTableModel();
      _model.setHeaders(_Headers);
      _data = new Array();
      // _data is the list behind the table model; parseMap replaces both together so they stay the
      // same object.
      _model.setData(_data);
      _table = new KTable(_model);
      _table.getColumnModel().getColumn(1).setPreferredWidth(20);
      ListSelectionModel tableListener = _table.getSelectionModel();
      tableListener.addListSelectionListener(this);
      
      JScrollPane sp = new JScrollPane(_table);
      sp.setPreferredSize(new Dimension(300, 200));

      // LogWriter wraps the current System.err before setErr replaces it, and it appends straight
      // to _log, so _log must exist before anything is printed.
      LogWriter logWriter = new LogWriter();
      System.setOut(logWriter);
      System.setErr(logWriter);
      _log = new JTextArea();

      JScrollPane spLog = new JScrollPane(_log);
      spLog.setPreferredSize(new Dimension(300, 40));
      System.out.println("Log");

      JSplitPane splitter =
         new JSplitPane(JSplitPane.VERTICAL_SPLIT, sp, spLog);
      splitter.setOneTouchExpandable(true);
      splitter.setDividerSize(6);
      
      main.add("Center", splitter);

      JPanel bLeftPanel = new JPanel();
      bLeftPanel.add(createButton("Add...", "a", true));
      // Delete starts disabled and is enabled by valueChanged once a row is selected.
      _deleteBtn = createButton("Delete", "d", false);
      bLeftPanel.add(_deleteBtn);
      bLeftPanel.add(createButton("Save", "s", true));
      JPanel bRightPanel = new JPanel();
      // Action letters are case-sensitive: "S" stops agents while "s" saves the map.
      _startBtn = createButton("Start", "R", true);
      bRightPanel.add(_startBtn);
      _stopBtn = createButton("Stop", "S", false);
      bRightPanel.add(_stopBtn);
      bRightPanel.add(createButton("Exit", "X", true));
      JPanel btnPanel = new JPanel();
      btnPanel.add(bLeftPanel);
      btnPanel.add(bRightPanel);
      main.add("South", btnPanel);

      getContentPane().add(main);
      pack();
      setVisible(true);

      addWindowListener(new WindowAdapter()
      {
         public void windowClosing (WindowEvent e)
         {
            // Closing the window ends the VM directly, without calling stopAgents.
            System.exit(0);
         }
      });
   }
   
   /**
    * PrintStream whose print, println and write overloads shown here append text to the log pane
    * instead of the console.
    */
   class LogWriter extends PrintStream
   {
      public LogWriter()
      {
         super(System.err);
      }
      
      public void println (Object msg)
      {
          _log.append(msg + "\n");
      }
      
      public void print (Object msg)
      {
          _log.append(msg.toString());
      }
      
      public void write (byte[] buf, int off, int len)
      {
          _log.append(new String(buf, off, len));
      }
      
      public void write (int b)
      {
          _log.append(Integer.toString(b));
      }
   }

   public void valueChanged (ListSelectionEvent e)
   {
      // Delete is enabled only while at least one row is selected, which keeps deleteRow from
      // running with an empty selection.
      _deleteBtn.setEnabled(_table.getSelectedRowCount() > 0);
   }

   void parseMap (String mapFile)
   {
      try
      {
         // On a parse error, _data and the model keep their previous rows and only a dialog is
         // shown.
         _data = Agent.parseMapFile(mapFile);
         _model.setData(_data);
      }
      catch (Exception ex)
      {
         JOptionPane.showMessageDialog(this, ex, getTitle(),
            JOptionPane.ERROR_MESSAGE);
      }
      // The refresh is fired on both success and failure.
      _model.fireTableDataChanged();
   }

   void saveMap (String mapFile)
      throws IOException, UnknownHostException
   {
      // Creates or overwrites the named file.
      PrintWriter out = new PrintWriter(new FileWriter(mapFile));
      for (int i=0; i<_data.size(); i++)
      {
         String [] row = (String[]) _data.elementAt(i);
         // Writes fields 0 to 3, each followed by a space, then field 4 with a line end, so one
         // row becomes one five-field line.
         for (int j=0; j< row.length - 1; j++)
         {
            out.print(row[j]);
            out.print(' ');
         }
         out.println(row[4]);
      }
      out.close();
   }

   void addRow (String ipAddr, String udpPort, String agentFile, String read,
      String write)
   {
      // The array length comes from _Headers, so a row always has five slots.
      String [] row = new String[_Headers.length];
      row[0] = ipAddr;
      row[1] = udpPort;
      row[2] = agentFile;
      row[3] = read;
      row[4] = write;
      _data.addElement(row);
      _model.fireTableDataChanged();
   }

   void deleteRow ()
   {
      int[] selected = _table.getSelectedRows();
      for (int i=0; i<selected.length; i++)
      {
         // Removing at selected[0] repeatedly shifts the following rows down into that index: with
         // rows 2, 3 and 4 selected, index 2 is removed three times, dropping those three rows.
         _data.removeElementAt(selected[0]);
      }
      // Reports one deleted range from the first to the last selected index.
      _model.fireTableRowsDeleted(selected[0], selected[selected.length - 1]);
   }

   void startAgents ()
   {
      // An empty table shows a warning and leaves the buttons unchanged.
      if (_data.isEmpty())
      {
         JOptionPane.showMessageDialog(this, "Nothing to start!", getTitle(),
            JOptionPane.WARNING_MESSAGE);
         return;
      }

      // These are static fields of Agent, set before any agent is built, so every agent started in
      // this pass sees the same loss and delay.
      Agent._RandomLoss = _packetLoss.getInt();
      Agent._RandomDelay = _packetDelay.getInt();

      for (int i=0; i<_data.size(); i++)
      {
         String [] param = (String[]) _data.elementAt(i);
         // A non-numeric port throws NumberFormatException out to actionPerformed, which reports
         // it; agents built before that row stay in _agents.
         _agents.addElement(new Agent(param[0], Integer.parseInt(param[1]),
            param[2], param[3], param[4]));
      }
      _startBtn.setEnabled(false);
      _stopBtn.setEnabled(true);
   }

   void stopAgents ()
   {
      _startBtn.setEnabled(true);
      _stopBtn.setEnabled(false);
      // Terminates each agent that startAgents recorded.
      for (int i=0; i<_agents.size(); i++)
      {
         Agent agent = (Agent) _agents.elementAt(i);
         agent.terminate();
      }
      System.out.println("agent(s) stopped");
   }

   JTextField createFileField (Container parent, String label, String action)
   {
      JPanel p = new JPanel(new FlowLayout());
      p.add(new JLabel(label));
      JTextField tf = new JTextField(12);
      p.add(tf);
      // The action letter passed in decides which case of actionPerformed the browse button
      // triggers.
      JButton browse = createButton("...", action, true);
      browse.setMargin(DialogUtil.getInsets());
      p.add(browse);
      parent.add(p);
      return tf;
   }

   JButton createButton (String label, String action, boolean enabled)
   {
      JButton b = new JButton(label);
      b.setActionCommand(action);
      b.addActionListener(this);
      b.setEnabled(enabled);
      return b;
   }

   static String getFileName (JFrame parent, String pattern)
   {
      // Blocks until the user picks a file or cancels; a cancel leaves getFile null, and the
      // method then returns null.
      FileDialog f = new FileDialog(parent, parent.getTitle(), FileDialog.LOAD);
      f.setFile(pattern);
      f.setVisible(true);
      String fName = f.getFile();
      if (fName != null)
      {
         // With user.dir "/work", cwd is "/work/"; if the dialog directory is exactly that, only
         // the bare file name is returned, otherwise directory plus name.
         String cwd = System.getProperties().getProperty("user.dir") +
            File.separator;
         if (!cwd.equals(f.getDirectory()))
         {
            return f.getDirectory() + fName;
         }
         return fName;
      }
      return null;
   }

   static void loadMib (String fileName)
      throws Exception
   {
      // _UseMib is set only if the load does not throw.
      MibNode.load(fileName);
      _UseMib = true;
   }

   public void actionPerformed (ActionEvent e)
   {
      // The cast holds because every listener registered on this frame comes from createButton.
      AbstractButton b = (AbstractButton) e.getSource();
      try
      {
         String fName;
         // Only the first character of the command selects the action.
         switch (b.getActionCommand().charAt(0))
         {
            case 'a':
               if (_addDialog == null)
               {
                  _addDialog = new AddDialog(this);
               }
               _addDialog.setVisible(true);
               break;
            case 's':
               saveMap(_mapName.getText());
               break;
            case 'd':
               deleteRow();
               break;
            case 'R':
               // The wait cursor is shown during start and stop and reset after the switch.
               setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
               startAgents();
               break;
            case 'S':
               setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
               stopAgents();
               break;
            case 'X':
               System.exit(0);
               break;
            case 'b': // browse map file
               fName = getFileName(this, "*.map");
               if (fName != null)
               {
                  _mapName.setText(fName);
                  parseMap(_mapName.getText());
               }
               break;
            case 'm': // Load the MIB
               fName = getFileName(this, "*.dat");
               if (fName != null)
               {
                  _mibName.setText(fName);
                  loadMib(_mibName.getText());
               }
               break;
         }
      }
      catch (Exception ex)
      {
         // Any exception from a case is printed to the log and shown in a dialog.
         ex.printStackTrace();
         JOptionPane.showMessageDialog(this, ex, getTitle(),
            JOptionPane.ERROR_MESSAGE);
      }
      // Runs after both success and failure, so the wait cursor never stays set.
      setCursor(Cursor.getDefaultCursor());
   }
}

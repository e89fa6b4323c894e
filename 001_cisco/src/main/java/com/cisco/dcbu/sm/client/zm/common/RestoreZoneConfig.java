/*
 * Dialog that loads a zone configuration backup file into an editable text area, can save the
 * edited text, and restores it to a switch. To restore, it writes the text into the TFTP server's
 * root directory. It then opens a CLI dialog that has the switch copy the file from the given
 * server address to bootflash and run it as a script. Any edit enables the Save button, and a load
 * or save disables it again. The TFTP server is stopped by restoreZoneData if the restore stops
 * early; otherwise the CLI dialog stops it when that dialog is disposed.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class RestoreZoneConfig extends JDialog implements ActionListener, DocumentListener 
{
	/**
	 * Index into _buttons; "Save File" is the first label passed to buildButtons.
	 */
	private static final int SAVE_BUTTON = 0;
	
	private OutputTextArea _configData;
	private FieldPanel _configFile;
	private JButton[] _buttons;
	private JLabel _status;
	private Switch _sw;
	private JFrame _parent;
  private Vsan _vsan;
  private String _tftpServerAddress;
	
	public RestoreZoneConfig(JDialog parent, Switch sw, Vsan vsan, String serverAddress) 
  {	  
    super(parent);
    
    // This frame is the owner used for the file chooser, the CLI session lookup and the CLI
    // dialog.
    _parent = Util.getFrameAncestor(parent);
		_sw = sw;
    _vsan = vsan;
    _tftpServerAddress = serverAddress;
    
    buildSaveConfigDialog(_parent);    
	}
	
	private void buildSaveConfigDialog(JFrame parent) 
  {
	  _parent = parent;
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setTitle("Restore Zone Configuration - " + _sw.getFabric().getPath('/'));
		
		// The null label gives row 0, which holds the separator, no text. Row 1 holds the file
		// field with its "..." browse button.
		String[] labels = { null, "From Backup File:" };		
		JComponent[] values = new JComponent[labels.length];				
		
		JButton fileEllipsis = new JButton("...");	  
		fileEllipsis.setMargin(Util.getNoBorder());
		fileEllipsis.addActionListener(this);
		// Command "F" routes to the browse branch of actionPerformed.
		fileEllipsis.setActionCommand("F");
		values[1] = _configFile = new FieldPanel(20,fileEllipsis);
		values[0] = new DialogSeparator();
		
		// actionPerformed matches these by first character, so "Continue Restore..." and "Close"
		// share 'C' and are told apart by their second letter.
		String[] btnLbl = { "Save File", "Continue Restore...", "Close" };
		_buttons = DialogUtil.buildButtons(btnLbl, this);		
		
		JTextArea notes = new JTextArea();
		notes.setWrapStyleWord(true);
		notes.setEditable(false);
		notes.setLineWrap(true);
		notes.setOpaque(false);
		notes.setFont((Font)UIManager.getDefaults().get("Table.font"));
				
		notes.append("Please select zone configuration to be copied to " + _sw + ". You can edit configuration before sending it to "+ 
                                                                               _sw + " or save the edited configuration to a file.");
				
		_configData = new OutputTextArea(true);
		// Every change to the text, including a file load, enables Save through the
		// DocumentListener methods at the end of the class.
		_configData.getTextArea().getDocument().addDocumentListener(this);
		
		JPanel mainPnl = new JPanel(new BorderLayout());

		mainPnl.add(notes, BorderLayout.NORTH);
		
		JPanel centerPnl = new JPanel(new BorderLayout());
		centerPnl.add(DialogUtil.buildPanel(DialogUtil.buildLabels(labels), values), BorderLayout.NORTH);
		centerPnl.add(new JScrollPane(_configData.getTextArea()), BorderLayout.CENTER);
		
		mainPnl.add(centerPnl, BorderLayout.CENTER);
		
		_status = new JLabel(" ");
		_status.setFont((Font)UIManager.getDefaults().get("Table.font"));
		_status.setBorder(null);
		
		// Starts disabled because nothing has been edited yet.
		_buttons[SAVE_BUTTON].setEnabled(false);
		JPanel lowerPnl = DialogUtil.buildStatusPanel(_buttons, _status);
		
		DialogUtil.buildDialog(this, parent, mainPnl, lowerPnl);
        
    this.setResizable(true);
    this.setSize(400,400);
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}
	
	public void actionPerformed(ActionEvent evt) 
  {
	  char cmd = evt.getActionCommand().charAt(0);
	
	  // Clears the message left by the previous command.
	  _status.setText(" ");
	  switch(cmd) 
    {	  
		  case 'S':	    // Save File...
			  saveFile();
	  		break;
	
	  	case 'F':		// Browse for Filename...
        // The filter matches backups for this VSAN, e.g. "*VSAN10_zones_cfg.txt" for VSAN 10, or
        // "*ivr_zones_cfg.txt" when no VSAN was given. Choosing a file loads it at once.
        String fName = Util.getFileName(_parent, "Choose restore Filename", "*"+ (_vsan != null ? ("VSAN"+_vsan.getId() + "_"): "ivr_") +"zones_cfg.txt", JFileChooser.FILES_ONLY, ClientCache.getLocation(), true);
     		if ( fName != null)
        {
  	      _configFile.setText(fName);
  	      readFile();	  	
  		  }
	  		break;
	
	    case 'C':	    // Continue & Close
	  	  // 'o' is the second letter of "Continue"; "Close" has 'l' and only disposes the dialog.
	  	  if (evt.getActionCommand().charAt(1) == 'o') 
        { 
          // With empty text, the named file is loaded first and the restore is abandoned if that
          // fails. Otherwise the text as edited is restored without rereading the file.
          if (_configData.getTextArea().getText().trim().length() == 0)  
          {	
			      if (! readFile()) 
              return;
          }

          // Results appear in the separate CLI dialog opened by restoreZoneData, not in this
          // dialog.
          _status.setText("Check CLI Restore dialog for CLI commands result.");

    		  restoreZoneData();
	      }
	      else
  		    this.dispose();
	  		break;
		}
  }	  	
	
	private boolean readFile() 
  {  
    // A blank or whitespace-only name shows a message and returns false.
    if (_configFile.getText() != null && _configFile.getText().trim().length() > 0) 
    {
		  FileInputStream input = null;
		
		  try 
      {
			  input = new FileInputStream(_configFile.getText().trim());
			
			  // Reads up to 8192 bytes at a time and appends each chunk, decoding it with the
			  // platform's default charset.
			  byte[] buffer = new byte[8192];
			
			  // Cleared so the file replaces, rather than extends, the earlier content.
			  _configData.getTextArea().setText("");

			  int count;

			  while((count = input.read(buffer, 0, buffer.length)) != -1)
			    _configData.getTextArea().append(new String(buffer, 0, count));
			
			  // Quail switches get a trailing "end" command in the restore script
			  if (_sw.isQuail())
					 _configData.getTextArea().append("end\n");    
			
			  // Appending leaves the caret at the end; this moves it back to the top.
			  _configData.getTextArea().setCaretPosition(0);			
			  input.close();
			  input = null;
			  // Loading fires document events that enable Save, so it is disabled here to show
			  // that the text matches the file.
			  _buttons[SAVE_BUTTON].setEnabled(false);
			}
      catch (IOException ex) 
      {
			 Util.errorMessage(this, ex.getMessage());
			 return false;
			}
			return true;
		}
    else 
    {
		  Util.errorMessage(this, "Please specify a file name.");
		  return false;
		}
	}


	private boolean saveFile() 
  {
    // Unlike readFile, the name is not trimmed before the empty check.
    if (_configFile.getText() != null && _configFile.getText().length() > 0) 
    {
		  saveFile(_configFile.getText());
		  _buttons[SAVE_BUTTON].setEnabled(false);
		  _status.setText("Saved.");
		}
    else 
    {
		  Util.errorMessage(this, "Please specify a file name.");
		  return false;
		}
		
    return false;
	}  
	
	private boolean saveFile(String name) 
  {
	  try 
    {
		  // Creates or overwrites the file. Any failure, including reading the document, shows its
		  // message and returns false.
		  PrintStream pout = new PrintStream(new FileOutputStream(name));
		  Document doc = _configData.getTextArea().getDocument();

      // Writes the whole document; a 10-character document writes characters 0 to 9. An
      // empty document writes an empty file.
      pout.write(doc.getText(0,doc.getLength()).getBytes());
		 
		  pout.flush();
		  pout.close();
			  
		  return true;
		}
	  catch( Exception ex) 
    {
		  Util.errorMessage(this, ex.getMessage());
		  return false;
		}
	}  
	
	private void restoreZoneData() 
  {
    TFTP tftpSrvr = null;

    try	
    {	      
      // Checks the text, not the file name, so an empty text area stops the restore before the
      // TFTP server is touched.
      if (_configData.getTextArea().getText().trim().length() == 0)  
      {
        Util.errorMessage(this, "Please specify a file name.");
        return;
      }

      String vpnAdd = null;
      
      try 
      {
        tftpSrvr = TFTP.getInstance();

        // The switch's address is granted access to the server before the server starts.
        tftpSrvr.addIpAccess(SmZoneUtil.getSwitchPeer(_sw).getAddress().getHostAddress(), "true", "true", "true");            

        // Server tracing follows the SNMP session's trace setting.
        tftpSrvr.startServer(SnmpSession.isTrace());                
      }
      catch (Exception ex) 
      {
        DefaultLogger._DefLogger.error(ex.getMessage(), ex);
        Util.errorMessage(this, "Could not start tftp server: " + ex.getMessage());
        return;
      }

      // The same fixed name is used in the TFTP root, the copy source and the bootflash target, so
      // each restore overwrites the previous file.
      String fileName = "RestoreZones.cfg";
      String fullFileName = tftpSrvr.getRoot() + File.separator + fileName;

      // The edited text, not the original backup file, is what the switch receives.
      if (! saveFile(fullFileName)) 
        return;

      // A CLI session is taken only to inspect the switch's prompt and is returned with Vsh.put
      // right after. If none is available, no dialog opens and the finally block stops the server.
      Vsh vshTest = Vsh.get(_parent, SmZoneUtil.getSwitchPeer(_sw), false);      

      // On N5K switches the copy command gets a " vrf management" suffix.
      String vrf = _sw.isN5K() ? " vrf management" : "";
      
      if (vshTest != null) 			
      {
        Vsh.put(vshTest);
        
        DefaultLogger._DefLogger.debug("Using Server Address "+_tftpServerAddress+" for tftp restore.");
                        
        String[] cmdString = { 
          (vshTest != null && vshTest.getPrompt().indexOf("conf") != -1) ? "end\n" : "\n\n",                 
        "copy tftp://" + _tftpServerAddress + "/" + fileName + " bootflash:" + fileName + vrf + "\n",
          "run-script bootflash:" + fileName + "\n","\n\n" };
          				
        // The dialog takes over the server. Clearing the local reference keeps the finally block
        // from stopping the server while the switch still has to fetch the file.
        VshDump dlg = new RestoreVshDump(_parent, "Restore Zone Configuration - " + _sw.getFabric().getPath('/'), cmdString, SmZoneUtil.getSwitchPeer(_sw), tftpSrvr);
        // The dialog now stops the server when it is disposed.
        tftpSrvr = null;
        dlg.setVisible(true);            
      }
    }
    catch( Exception ex) 
    {
      Util.errorMessage(this, ex.getMessage());
    }
    finally
    {
      // The reference is still non-null only when the server was obtained but not handed to the
      // dialog.
      if (tftpSrvr != null)
        tftpSrvr.stopServer();
    }
  }
	
	/**
	 * CLI dialog that holds the TFTP server for the restore and stops it when the dialog closes.
	 */
	class RestoreVshDump extends VshDump 
  {
	  TFTP tftpServer = null;
		
	  public RestoreVshDump(JFrame parent, String title, String[] cmds, SnmpPeer peer, TFTP tftpSrvr) throws IOException 
    {
		  super(parent, title, cmds, peer);
		  tftpServer = tftpSrvr;
		}
		
	  public void dispose() 
    {
		  // The server is stopped before the normal dispose runs.
		  if (tftpServer != null)
	 			tftpServer.stopServer();
	 			
  		super.dispose();
  	}
	}
  
	// ====  DocumentListener implementations ====================
	public void insertUpdate(DocumentEvent e) 
  {
	  // Any insert, removal or attribute change marks the text as unsaved by enabling Save.
	  _buttons[SAVE_BUTTON].setEnabled(true);
	}

	public void removeUpdate(DocumentEvent e) 
  {
	  _buttons[SAVE_BUTTON].setEnabled(true);
	}

	public void changedUpdate(DocumentEvent e) 
  {
	  _buttons[SAVE_BUTTON].setEnabled(true);
	}
}

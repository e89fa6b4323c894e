/*
 * Panel that pairs a script editor with a file chooser whose enabled state follows a checkbox
 * through ToggleControl. The chooser starts with a timestamped file name under the working
 * directory. saveFile writes the editor text there only when the box is ticked, the file name is
 * not blank and the script is not blank.
 */
package com.cisco.dcbu.lib.ui.comps;

import com.cisco.dcbu.lib.logging.DefaultLogger;

import java.awt.BorderLayout;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ScriptPanel extends JPanel 
{

	private Editor	_editor	= new Editor();
	private JFilePanel _save = new JFilePanel(1);
	private JPanel _savePanel = new JPanel();
	private JCheckBox _cbSave = new JCheckBox();
	private String _workingDir = null;
	private String _prefix = null;
	
	public ScriptPanel(String workingDir, String prefix)
	{
		super();
		
		_workingDir = workingDir;
		_prefix = prefix;
		
		setLayout(new BorderLayout());
		_savePanel.add(_cbSave);
		_savePanel.add(_save);
		// The ToggleControl registers itself as the checkbox's item listener, so no reference is
		// kept here; the file panel starts disabled because the box starts unticked.
		new ToggleControl(_cbSave, _save);
		
		add(_savePanel, BorderLayout.NORTH);
		add(_editor, BorderLayout.CENTER);
		
		// For example, working directory /tmp and prefix cli_ give /tmp/cli_ followed by the
		// current epoch milliseconds and .txt.
		String someFileName = _workingDir + File.separator + _prefix + new Date().getTime() + ".txt";
		_save.setFile(someFileName);
	}
	
	public String getFileName()
	{
		return _save.getFile();
	}
	
	public void setScript(String t)
	{
		_editor.setScript(t);
	}
	
	public String getScript()
	{
		return _editor.getScript();
	}

	public Editor getEditor()
	{
		return _editor;
	}

	public void saveFile()
	{
		String selectedFile = _save.getFile();
		
		if (_cbSave.isSelected() && selectedFile != null && !selectedFile.trim().equals(""))
			saveFile(new File(selectedFile));
	}

	private void saveFile(File fileToLoad)
	{
		try
		{
			// A blank script only prints a notice, so an existing file is neither created nor
			// truncated.
			if (_editor.getScript().trim().equals(""))
			{
				System.out.println("Nothing to save in : " + fileToLoad.getAbsolutePath());
				return;
			}
			
			BufferedWriter ostream = new BufferedWriter(new FileWriter(fileToLoad));
			ostream.write(_editor.getScript());
			ostream.flush();
			ostream.close();
			System.out.println("File saved to : " + fileToLoad.getAbsolutePath());
		}
		catch (Exception ex)
		{
			DefaultLogger._ExLogger.warn( ex.getMessage(), ex);
		}

	}
	
	public JFilePanel getFilePanel()
	{
		return _save;
	}
	
	public void setSelection(boolean flag)
	{
		_cbSave.setSelected(flag);
	}
	
	public boolean isSelected()
	{
		return _cbSave.isSelected();
	}
}

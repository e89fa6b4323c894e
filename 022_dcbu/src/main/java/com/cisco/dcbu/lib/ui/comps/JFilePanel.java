/*
 * A label, a path text field and a "..." button for choosing a file. The mode picks the open, save
 * or generic chooser dialog and the label text. A path from the chooser, or typed text on Enter or
 * focus loss, becomes _absFile and is sent to each registered FileListener.
 */
package com.cisco.dcbu.lib.ui.comps;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JFilePanel extends JPanel implements ActionListener, FocusListener
{
   private JFileChooser _chooser = new JFileChooser();
   private JTextField _file = new JTextField(20);
   private JButton _launcher = new JButton("...");
   private int _mode;
   private File _absFile = null;
   private Vector _listeners = new Vector();
   private JLabel _label = null;

   public JFilePanel(int mode)
   {
      _mode = mode;
      // Matches the button's height to the text field so the two line up.
      _launcher.setPreferredSize(new Dimension(
         (int)_launcher.getPreferredSize().getWidth(),
         (int)_file.getPreferredSize().getHeight()));
      _launcher.addActionListener(this);
      _file.addActionListener(this);
      _file.addFocusListener(this);

      switch (mode)
      {
         case JFileChooser.OPEN_DIALOG:
            add(_label = new JLabel("Open File:"));
            break;
         case JFileChooser.SAVE_DIALOG:
            add(_label = new JLabel("Save File:"));
            break;
         default:
            add(_label = new JLabel("File:"));
            break;
      }

      add(_file);
      add(_launcher);
      _launcher.requestFocus();
   }

   /**
    * Puts the absolute path in the field and preselects the file in the chooser; no listener is
    * notified.
    */
   public void setFile(String path)
   {
      _absFile = new File(path);
      if (_absFile != null)
      {
         _file.setText(_absFile.getAbsolutePath());
         _chooser.setSelectedFile(_absFile);
      }
   }

   /**
    * Rereads the field on each call, so typed but unconfirmed text counts too; a relative path is
    * resolved against the working directory.
    */
   public String getFile()
   {
      _absFile = new File(_file.getText());
      return _absFile.getAbsolutePath();
   }

   public void addFileListener(FileListener fl)
   {
      _listeners.add(fl);
   }

   public void removeFileListener(FileListener fl)
   {
      _listeners.remove(fl);
   }

   public void requestFocus()
   {
      _file.requestFocus();
   }

   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == _launcher)
      {
         int result;
         if (_mode == JFileChooser.OPEN_DIALOG)
            result = _chooser.showOpenDialog(this);
         else if (_mode == JFileChooser.SAVE_DIALOG)
            result = _chooser.showSaveDialog(this);
         else
            result = _chooser.showDialog(this, "OK");

         if (result == JFileChooser.APPROVE_OPTION)
         {
            _absFile = _chooser.getSelectedFile();
            _file.setText(_absFile.getAbsolutePath());
            notifyListeners();
         }
      }
      // Blank text keeps the previous _absFile, yet listeners are still notified and so receive
      // the earlier file again.
      if (e.getSource() == _file)
      {
         String text = _file.getText();
         if (text != null && !text.trim().equals(""))
            _absFile = new File(text);
         notifyListeners();
      }
   }

   /**
    * Nothing is sent while no file has been chosen or typed yet.
    */
   private void notifyListeners()
   {
      for (int i = 0; i < _listeners.size(); i++)
      {
         FileListener listener = (FileListener)_listeners.elementAt(i);
         if (listener != null && _absFile != null)
            listener.fileSelected(_absFile);
      }
   }

   public void focusGained(FocusEvent e)
   {
   }

   /**
    * Repeats the Enter handling, so one edit can reach listeners twice: once on Enter and again on
    * focus loss.
    */
   public void focusLost(FocusEvent e)
   {
      String text = _file.getText();
      if (text != null && !text.trim().equals(""))
         _absFile = new File(text);
      notifyListeners();
   }

   /**
    * _label is always set by the constructor's switch, so it is never null here.
    */
   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      _chooser.setEnabled(enabled);
      _file.setEnabled(enabled);
      _launcher.setEnabled(enabled);
      _label.setEnabled(enabled);
   }
}

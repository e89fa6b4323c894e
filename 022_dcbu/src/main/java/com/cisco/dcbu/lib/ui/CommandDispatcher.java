package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.logging.DefaultLogger;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.SwingUtilities;

/**
  A CommandDispatcher dispatches menu/button events to a callback object.
  <p>
  The callback method is invoked with the button/menu item name
  (from ActionCommand string) without blanks. Arguments are appended
  with a blank separator and passed to the method as a String parameter.
 */
public final class CommandDispatcher implements ActionListener, ItemListener
{
  Object _dispatcher;
  
  /**
    Construct a CommandDispatcher instance with the callback object.
   */
  public CommandDispatcher(Object dispatcher)
  {
    _dispatcher = dispatcher;
  }
  
  /**
    Dispatch to the callback method derived from the button name.
   */
  public void actionPerformed(ActionEvent e)
  {
    String mName = e.getActionCommand();
    if (mName == null)
      return;
    
    // Only the first blank splits the command. "open a b" calls open("a b"), and "refresh" calls
    // refresh() with no arguments.
    int offset = mName.indexOf(" ");
    int eventOffset = mName.indexOf("ActionEvent");
    
    // A command containing "ActionEvent" passes the event itself, e.g. "save ActionEvent" calls
    // save(ActionEvent).
    if (eventOffset != -1)
    {
      Class[] types = new Class[1];
      types[0] = ActionEvent.class;
      
      ActionEvent[] args = new ActionEvent[1];
      args[0] = e;
      
      invoke(mName.substring(0, offset), types, args, e.getSource());
    }
    else if (offset == -1)
    {
      invoke(mName, null, null, e.getSource());
    }
    else
    {
      Class[] types = new Class[1];
      types[0] = String.class;
      
      String[] args = new String[1];
      args[0] = mName.substring(offset+1);
      
      invoke(mName.substring(0, offset), types, args, e.getSource());
    }
  }
  
  /**
    Dispatch to the callback method derived from the menu item name.
   */
  public void itemStateChanged(ItemEvent e)
  {
    if (e.getItem() instanceof JCheckBoxMenuItem)
    {
      JCheckBoxMenuItem mi = (JCheckBoxMenuItem)e.getItem();
      String mName = mi.getActionCommand();
      
      // Check box items always get the new state first: "bold" calls bold(boolean), and "font
      // Arial" calls font(boolean, "Arial").
      int offset = mName.indexOf(" ");
      int nArgs = (offset == -1) ? 1 : 2;
      
      Class[] types = new Class[nArgs];
      types[0] = boolean.class;

      Object[] args = new Object[nArgs];
      args[0] = (e.getStateChange() == ItemEvent.SELECTED) ? Boolean.TRUE : Boolean.FALSE;

      if (nArgs == 1)
      {
        invoke(mName, types, args, e.getSource());
      }
      else if (nArgs == 2)
      {
        types[1] = String.class;
        args[1] = mName.substring(offset+1);

        invoke(mName.substring(0, offset), types, args, e.getSource());
      }
    }
  }

  /**
   * getMethod matches the exact name and parameter types, so handlers must be public. On failure
   * an error is shown on the source and the window cursor is reset to default. source must be a
   * Component.
   */
  void invoke(String mName, Class[] types, Object[] args, Object source)
  {
    Component c = (Component)source;
    
    try
    {
      Class dispatcherClass = _dispatcher.getClass();
      Method method = dispatcherClass.getMethod(mName, types);
      method.invoke(_dispatcher, args);
    }
    catch(InvocationTargetException ex)
    {
      // Reports the exception the handler threw rather than the reflection wrapper, and also logs
      // it.
      Throwable realEx = ex.getTargetException();
      if (realEx == null)
        realEx = ex;

      Util.errorMessage(c, mName + ": " + realEx.toString());
      DefaultLogger._ExLogger.warn(realEx.getMessage(), realEx);
      
      Window w = SwingUtilities.windowForComponent(c);
      if (w != null)
        SwingUtilities.windowForComponent(c).setCursor(Cursor.getDefaultCursor());
    }
    catch(Exception ex)
    {
      Util.errorMessage(c, ex);
      
      Window w = SwingUtilities.windowForComponent(c);
      if (w != null)
        SwingUtilities.windowForComponent(c).setCursor(Cursor.getDefaultCursor());
    }
  }
}

package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JFrame;

// Object for storing dialogs in single instance form.
public final class DialogListener extends WindowAdapter
{
    /**
     * _Dialogs maps a DM method name, or a method name plus a counter for multiple instances, to
     * its open dialog. _MultipleNo only ever increases, so counter keys never repeat.
     */
    static int        _MultipleNo;
    static HashMap    _Dialogs;
    static DialogListener _Instance;

    Class             _dialogClass;


    private DialogListener()
    {
    }


    public static DialogListener getInstance()
    {
        // _Dialogs is created only here, so the static map stays null until getInstance has been
        // called once.
        if (_Instance == null)
        {
            _Instance = new DialogListener();
            _Dialogs  = new HashMap();
        }
        return _Instance;
    }

    // User closed the dialog.
    public void windowClosing(WindowEvent e)
    {
        // Entries are matched by dialog identity. Returning right after the removal ensures the
        // iterator is never advanced over a modified map.
        Iterator it = _Dialogs.keySet().iterator();

        while (it.hasNext())
        {
            Object key = it.next();
            if (_Dialogs.get(key) == e.getSource())
            {
                _Dialogs.remove(key);
                return;
            }
        }
    }


    // Return previously created and stored dialog instance.
    // Return null if no matching keyed dialogs found.
    public DMDialog getDialog(String method)
    {
        return (DMDialog) _Dialogs.get(method);
    }

    // Return the keys of all previously created dialogs that begin with
    // the DM method name.
    public String[] getDialogAll(String method)
    {
        Array dArray = new Array();

        Iterator it = _Dialogs.keySet().iterator();
        while (it.hasNext())
        {
            Object key = it.next();

            // This is a prefix match, so "Foo" also returns keys such as "FooBar" and the numbered
            // multi-instance keys like "Foo3".
            if (((String) key).startsWith(method))
                dArray.addElement((String) key);
        }

        // Need to convert to array of String.
        String[] d = new String[dArray.size()];
        for (int i=0; i<dArray.size(); i++)
            d[i] = (String) dArray.elementAt(i);
        return d;
    }


    // Remove previously created dialog instance.
    public void remove(String key)
    {
        if (_Dialogs.get(key) != null)
            _Dialogs.remove(key);
    }


    // Invoke new dialog with no current index or by reloading
    // previously stored dialog.
    public DMDialog dialogAction(String method)
    {
        DMDialog dmDialog = null;
        // Without a caller-supplied index, the dialog opens on index 0.
        int[]  index   = { 0 };

        dmDialog = dialogAction(method, index);
        if (dmDialog != null)
            dmDialog.setTitle(getTitle(method, dmDialog));
        return dmDialog;
    }


    // Invoke new dialog with element's current index or by reloading previously stored dialog.
    public void dialogAction(String method, PhysicalElement e)
    {
        DMDialog dmDialog = null;

        dmDialog = (DMDialog) _Dialogs.get(method);
        // A stored dialog is reused unless its method name contains "Monitor". Monitor dialogs are
        // always created anew; the new one takes the key and the stored one moves to a numbered key.
        if (dmDialog != null && method.indexOf("Monitor") == -1)
        {
            dmDialog.setTitle(Discover.getDeviceName() + " - " + e);
            if (e.isMultipleInstance())
                dmDialog.setMultipleIndeces(e.getMultipleInstancesIndeces());
            else
                dmDialog.setIndex(e.getIndex());
            // The dialog re-reads its data with the new index before it is raised.
            dmDialog.get();
            dmDialog.toFront();
        }
        else if ((dmDialog = invokeDialog(method)) != null)
        {
            dmDialog.setTitle(Discover.getDeviceName() + " - " + e);
            // The dialog is stored before it is displayed, so a repeated request while it is open
            // reuses it.
            putDialog(method, dmDialog);

            if (e.isMultipleInstance())
                dmDialog.setMultipleIndeces(e.getMultipleInstancesIndeces());
            else
                dmDialog.setIndex(e.getIndex());
            displayDialog(dmDialog);
        }
    }


    // Invoke new dialog with the given index or by reloading previously stored dialog.
    public DMDialog dialogAction(String method, int[] index)
    {
        return dialogAction(method, index, false);
    }

    public DMDialog dialogAction(String method, int[] index, boolean isSpecificInstance)
    {
        DMDialog dmDialog = null;

        dmDialog = (DMDialog) _Dialogs.get(method);
        if (dmDialog != null && method.indexOf("Monitor") == -1)
        {
            dmDialog.setIndex(index);
            dmDialog.get();
            dmDialog.toFront();
        }
        else if ((dmDialog = invokeDialog(method)) != null)
        {
            putDialog(method, dmDialog);
            dmDialog.setIndex(index);
            dmDialog.setIsSpecificInstance(isSpecificInstance);
            // A title set by the dialog factory method is kept.
            if (dmDialog.getTitle() == null)
                dmDialog.setTitle(getTitle(method, dmDialog));
            displayDialog(dmDialog);
        }
        return dmDialog;
    }


    public DMDialog dialogAction(String method, int[][] indeces)
    {
        return dialogAction(method,indeces,null);
    }

    public DMDialog dialogAction(String method, int[][] indeces, String tab)
    {
        return dialogAction(method,indeces,tab,false);
    }


    // Create multiple instances of the same dialog. The dialog key is formatted
    //  method + _MultipleNo.
    public DMDialog dialogAction(String method, int[][] indeces, String tab, boolean isSpecificInstance)
    {
        DMDialog dmDialog = invokeDialog(method);
        if (dmDialog != null)
        {
            // For example, method "Foo" with _MultipleNo 3 gives key "Foo3" and leaves the counter
            // at 4. Single-instance lookups by plain "Foo" never find these entries.
            _Dialogs.put(method + Integer.toString(_MultipleNo++), dmDialog);
            dmDialog.setMultipleIndeces(indeces);
            dmDialog.setIsSpecificInstance(isSpecificInstance);
            if (dmDialog.getTitle() == null || dmDialog.getTitle().equals(""))
                dmDialog.setTitle(getTitle(method, dmDialog));
            displayDialog(dmDialog);
        }
        return dmDialog;
    }


    // Create multiple dialogs. Each dialog is created for each index.
    public DMDialog[] dialogsAction(String method, Array multiple)
    {
        // The result has one slot per element of multiple. A slot stays null where the factory
        // call failed.
        DMDialog[] dialogs = new DMDialog[multiple.size()];

        for (int i=0; i < dialogs.length; i++)
        {
            int[] index = (int[]) multiple.elementAt(i);

            dialogs[i] = invokeDialog(method);
            if (dialogs[i] != null)
            {
                dialogs[i].setTitle(getTitle(method, dialogs[i]));
                _Dialogs.put(method+Integer.toString(_MultipleNo++), dialogs[i]);
                dialogs[i].setIndex(index);
                displayDialog(dialogs[i]);
            }
        }
        return dialogs;
    }


    // Store the dialog under the method; a dialog stored there before moves to a numbered key.
    void putDialog(String method, DMDialog dmDialog)
    {
        Object prev = _Dialogs.put(method, dmDialog);
        if (prev != null)
            _Dialogs.put(method + Integer.toString(_MultipleNo++), prev);
    }


    // Pop up DM dialog. DM function 'method' raises dialog.
    DMDialog invokeDialog(String method)
    {
        // With no dialog class set, no dialog can be created and every caller gets null.
        if (_dialogClass == null)
            return null;

        try
        {
            // The DM function must have the signature method(JFrame, SnmpPeer) and return a
            // DMDialog. Because the Class object is passed as the invoke target, only static
            // methods work, since Java ignores the target for those.
            Class[]    types = new Class[]    { JFrame.class,    SnmpPeer.class };
            Object[]   args  = new Object[]   { DeviceManager.getInstance(), Discover._Peer };

            Method     dialogMethod = _dialogClass.getMethod(method, types);
            return     (DMDialog)   dialogMethod.invoke(_dialogClass, args);
        }
        catch (InvocationTargetException ex)
        {
            Exception targetEx = (Exception)ex.getTargetException();
            Util.errorMessage(DeviceManager.getInstance(), method + ": " + targetEx.toString());
            // Failures are shown to the user and null is returned. The stack trace is printed only
            // when SNMP tracing is on.
            if (SnmpSession.isTrace())
                targetEx.printStackTrace();
        }
        catch (NoSuchMethodException ex)
        {
            Util.errorMessage(DeviceManager.getInstance(), "No such method: " + method);
        }
        catch (IllegalAccessException ex)
        {
            Util.errorMessage(DeviceManager.getInstance(), "Can't access method: " + method);
        }
        return null;
    }


    // Put the dialog visible.
    void displayDialog(DMDialog dmDialog)
    {
        // pack sizes the dialog before it is shown. The listener lets windowClosing drop the map
        // entry. Reused dialogs skip this step, so each dialog gets the listener once.
        dmDialog.pack();
        dmDialog.addWindowListener(this);
        dmDialog.setVisible(true);
    }


    // Close all dialogs from the DM device.
    void closeDeviceDialogs()
    {
        // dispose does not raise windowClosing, so the map is cleared explicitly. A dialog's dispose
        // may close and remove another (IP ACL its Rules), so the loop runs over a copy.
        Iterator it = new ArrayList(_Dialogs.values()).iterator();

        while (it.hasNext())
            ((JDialog)it.next()).dispose();

        _Dialogs.clear();
    }

    // Return DM dialog title.
    String getTitle(String method, DMDialog dialog)
    {
        StringBuffer sb = new StringBuffer(Discover.getDeviceName());
        sb.append(" - ");
        if (dialog != null && dialog._dialogTitle != null)
            sb.append(dialog._dialogTitle);
        else
        {
            // For example, "Port_Config" on device "sw1" gives the title "sw1 - Port Config".
            if (method.indexOf('_') != -1)
                method = method.replace('_', ' ');
            sb.append(method);
        }
        return sb.toString();
    }
}

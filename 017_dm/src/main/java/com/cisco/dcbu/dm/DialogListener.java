/*
 * Keeps one registry of open DMDialog windows, keyed by the name of the factory method that built
 * them, and drops an entry when its window closes. invokeDialog creates each dialog by
 * reflectively calling the named static method on _dialogClass with the device manager frame and
 * Discover._Peer. Single-index actions reuse an existing dialog with that name. Multi-index
 * actions always create a new dialog, keyed by the name plus a running counter. getInstance must
 * be called first, because it creates the map.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JFrame;

public final class DialogListener extends WindowAdapter
{

    /**
     * Suffix counter that keeps the keys of multi-instance dialogs distinct; it only ever
     * increases.
     */
    static int _MultipleNo = 0;
    static HashMap _Dialogs;
    static DialogListener _Instance;

    /**
     * Class whose static methods build the dialogs; while it is null, invokeDialog returns null
     * and no dialog opens.
     */
    Class _dialogClass;

    private DialogListener()
    {
    }

    static public DialogListener getInstance()
    {
        // The shared map is created together with the single instance.
        if (_Instance == null) {
            _Instance = new DialogListener();
            _Dialogs = new HashMap();        
        }
        return _Instance;
    }

    public void windowClosing(WindowEvent e)
    {
        // Matches by identity; removing the entry and returning at once means the iterator is
        // never advanced over a modified map.
        for (Iterator en = _Dialogs.keySet().iterator(); en.hasNext();) {
            Object key = en.next();
            if (_Dialogs.get(key) == e.getSource()) {
                _Dialogs.remove(key);
                return;
            }
        }
    }

    public DMDialog getDialog(String method)
    {
        return (DMDialog)_Dialogs.get(method);
    }

    /**
     * Returns every key that starts with method, including numbered copies such as "method0" and
     * "method1".
     */
    public String[] getDialogAll(String method) {
        Array dArray = new Array();
        for (Iterator en = _Dialogs.keySet().iterator(); en.hasNext();) {
            Object key = en.next();
            if (((String)key).startsWith(method)) {
                dArray.addElement((String)key);
            }
        }
        String[] d = new String[dArray.size()];
        for (int i = 0; i < dArray.size(); i++)
            d[i] = (String)dArray.elementAt(i);
        return d;
    }

    public void remove(String key) 
    {
        if (_Dialogs.get(key) != null) {
            _Dialogs.remove(key);
        }
    }


    /**
     * Delegates to the int[] overload with index {0}, then sets the title again, even on a reused
     * dialog.
     */
    public DMDialog dialogAction(String method)
    {
        int[] i = { 0 };
        DMDialog dialog = dialogAction(method, i);
        if (dialog != null)
            dialog.setTitle(getTitle(method, dialog));
        return dialog;
    }

    public void dialogAction(String method, PhysicalElement e)
    {
        DMDialog dialog = (DMDialog)_Dialogs.get(method);
        // Names containing "Monitor" always get a new dialog, which is stored under the same key
        // as any earlier one.
        if (dialog != null && method.indexOf("Monitor") == -1)  {
            dialog.setTitle(Discover.getDeviceName() + " - " + e);
            dialog.setIndex(e.getIndex());
            dialog.get();
            dialog.toFront();
        } else if ((dialog = invokeDialog(method)) != null) {
            dialog.setTitle(Discover.getDeviceName() + " - " + e);
            _Dialogs.put(method, dialog);
            dialog.setIndex(e.getIndex());
            displayDialog(dialog);
        }
    }

    public DMDialog dialogAction(String method, int[] index)
    {
        // A dialog already open for this method is reused: it gets the new index, is refreshed by
        // get(), and is brought to the front.
        DMDialog dialog = (DMDialog)_Dialogs.get(method);
        if (dialog != null)  {
            dialog.setIndex(index);
            dialog.get();
            dialog.toFront();
        } else if ((dialog = invokeDialog(method)) != null) {
            dialog.setTitle(getTitle(method, dialog));
            _Dialogs.put(method, dialog);
            dialog.setIndex(index);
            displayDialog(dialog);
        }
        return dialog;
    }

    public DMDialog dialogAction(String method, int[][] indeces) {
        return dialogAction(method, indeces, null);
    }

    public DMDialog dialogAction(String method, int[][] indeces, String tab)
    {
        // Always creates a new dialog, keyed by method plus the counter, for example "stats3".
        DMDialog dialog = invokeDialog(method);
        if (dialog != null) {
            dialog.setTitle(getTitle(method, dialog));
            _Dialogs.put(method + Integer.toString(_MultipleNo++), dialog);
            dialog.setMultipleIndeces(indeces);
            displayDialog(dialog);
        }
        return dialog;
    }

    /**
     * Creates one new dialog per int[] in multiple; entries whose creation failed stay null in the
     * returned array.
     */
    public DMDialog[] dialogsAction(String method, Array multiple)
    {
        DMDialog[] dialogs = new DMDialog[multiple.size()];
        for (int i = 0; i < dialogs.length; i++) {
            int[] index = (int[])multiple.elementAt(i);
            dialogs[i] = invokeDialog(method);
            if (dialogs[i] != null) {
                dialogs[i].setTitle(getTitle(method, dialogs[i]));
                _Dialogs.put(method + Integer.toString(_MultipleNo++), dialogs[i]);
                dialogs[i].setIndex(index);
                displayDialog(dialogs[i]);
            }
        }
        return dialogs;
    }

    DMDialog invokeDialog(String method)
    {
        if (_dialogClass == null) return null;
        try {
            Class[]  types = new Class[2];
            types[0] = JFrame.class;
            types[1] = SnmpPeer.class;
            Object[] args = new Object[2];
            args[0] = DeviceManager.getInstance();
            args[1] = Discover._Peer;

            // Finds only a public method with exactly (JFrame, SnmpPeer) parameters; for a static
            // method, invoke ignores the target argument.
            Method m = _dialogClass.getMethod(method, types);
            return (DMDialog)m.invoke(_dialogClass, args);

        } catch (InvocationTargetException ex) {
            // Reports the factory method's own exception, and prints its stack trace only when
            // SNMP tracing is on.
            Exception realEx = (Exception)ex.getTargetException();
            Util.errorMessage(DeviceManager.getInstance(), method + ": " + realEx.toString());
            if (SnmpSession.isTrace()) {
                realEx.printStackTrace();
            }
        } catch (NoSuchMethodException ex) {
            Util.errorMessage(DeviceManager.getInstance(), "No such method: " + method);
        } catch (IllegalAccessException ex) {
            Util.errorMessage(DeviceManager.getInstance(), "Can't access method: " + method);
        }

        return null;
    }

    void displayDialog(DMDialog dialog)
    {
        dialog.pack();
        // Registering this listener is what lets windowClosing remove the dialog from the
        // registry.
        dialog.addWindowListener(this);
        dialog.setVisible(true);
    }

    void closeDeviceDialogs()
    {
        for (Iterator en = _Dialogs.values().iterator(); en.hasNext();) {
            ((JDialog)en.next()).dispose();
        }
        // Cleared only after every dialog is disposed, so the map is not modified while its values
        // are being iterated.
        _Dialogs.clear();
    }

    /**
     * Uses the dialog's own _dialogTitle when it is set; otherwise uses the method name with
     * underscores turned into spaces. Example: "Port_Stats" on device sw1 gives "sw1 - Port
     * Stats".
     */
    String getTitle(String method, DMDialog dialog) {
        StringBuffer sb = new StringBuffer(Discover.getDeviceName());
        sb.append(" - ");
        if (dialog != null && dialog._dialogTitle != null)
            sb.append(dialog._dialogTitle);
		else {
            if (method.indexOf('_') != -1)
                method = method.replace('_', ' ');
            sb.append(method);
        }
        return sb.toString();
    }

}

package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.logicaltree.VsanTree;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.apache.log4j.LogManager;

/** The SmCommandDispatcher defines a method for invoking command correctly and
 * consistent whether it is invoked from a menu item or a command  button.
 */
public class SmCommandDispatcher {
    /**
     * Maps a method name to a public SmCommand Method. Overloads share a key and only one
     * survives, so names called through here must be unique in SmCommand.
     */
    static HashMap _Methods  = new HashMap();
    /**
     * _LastMethod and _LastArgs are set only after an invoke that did not throw.
     */
    static Method  _LastMethod = null;
    static Object[]  _LastArgs = null;
    static Class _SmCommandClass = null;
    
    /** Registers the listener for VsanTree property changes.
     */
    static void init() {
        VsanTree.getInstance().addPropertyChangeListener(new VsanTreeListener());
    }
    
    /** Loads _Methods with the method names of SmCommand if the class
     * has not been loaded yet.
     */
    public static void updateMethodsHash() {
        getSmCommandClass();
    }
    
    /** Invoke the specified command method (String) with the default
     * arguments.
     */
    public static void invoke(String method, DataView v, SmFilter[] filter,
            String title, boolean physicalCommand) {
        // Physical commands get the selected domain path prefixed to the title.
        if (physicalCommand)
            title = "" + VsanTree.getInstance().getSelectedDomainPath() + title;
        invoke(method, v, filter, title, null);
    }

    /** Invoke the specified command method (String) with the default
     * arguments.
     */
    public static void invoke(String method, DataView v, SmFilter[] filter,
                              String title) {
        invoke(method, v, filter, title, null);
    }
    
    /** Invoke the specified command method (String) with the default
     * arguments.
     */
    public static void invoke(String method, DataView v, SmFilter[] filter,
                              String title, String startSubMethod) {
        invoke(method, v, filter, title, startSubMethod, null);
    }
    
    /** Invoke the specified command method (String) with the default
     * arguments.
     */
    public static void invoke(String method, DataView v, SmFilter[] filter,
                              String title, String startSubMethod,
                              Object userData) {
        Method m = null;
        
        updateMethodsHash();
        // An unknown method name is ignored without any message.
        m = (Method) _Methods.get(method);
        
        if (m != null)
            reallyInvoke(m, v, filter, title, startSubMethod, userData);
    }
    
    /** Invoke the specified command method (String) with the default
     * arguments.
     */
    public static void invoke(String method, DataView v,
                              MgmtDomainIf mgmtDomain, SmFilter[] filter,
                              String title, String startSubMethod,
                              Object userData) {
        Method m = null;
        
        updateMethodsHash();
        m = (Method) _Methods.get(method);
        
        if (m != null)
            reallyInvoke(m, v, mgmtDomain, filter, title, startSubMethod,
                         userData);
    }
    
    /** Invoke the specified command method (via reflection) with the
     * default arguments.
     */
    static void reallyInvoke(Method m, DataView v, SmFilter[] filter,
                             String title, String startSubMethod,
                             Object userData) {
        // Uses the domain currently selected in the client.
        reallyInvoke(m, v, ClientController.getInstance().getSelectedDomain(),
                     filter, title, startSubMethod, userData);
    }

    /** Invoke the specified command method (via reflection) with the
     * specified management domain and arguments.
     */
    static void reallyInvoke(Method m, DataView v, MgmtDomainIf mgmtDomain,
                             SmFilter[] filter, String title,
                             String startSubMethod, Object userData) {
        Object[] args;
        
        // The filter is stored on the view as well as passed as an argument.
        v._filter = filter;
        // The argument order is fixed. Every SmCommand method reached here must take (DataView,
        // String, MgmtDomainIf, SmFilter[], String, Object), otherwise invoke throws
        // IllegalArgumentException, which is logged below.
        args = new Object[6];
        args[0] = v;
        args[1] = title;
        args[2] = mgmtDomain;
        args[3] = filter;
        args[4] = startSubMethod;
        args[5] = userData;
        reallyInvoke(m, args);
    }
    
    /** Invoke the specified command method (via reflection) using the
     * given arguments.
     */
    static void reallyInvoke(Method m, Object[] args) {
        try {
            // The receiver is the Class object, which reflection ignores for static methods. Only
            // static SmCommand methods can be reached here; an instance method fails with
            // IllegalArgumentException, which the generic catch logs.
            m.invoke(getSmCommandClass(), args);
            _LastArgs = args;
            _LastMethod = m;
        } catch (InvocationTargetException ex) {
             Throwable th = ex.getTargetException();
             Exception rex;
 
             // An Error thrown by the command is logged through the wrapping exception instead.
             if (th instanceof Exception)
                 rex = (Exception) th;
             else
                 rex = ex;

             DefaultLogger._DefLogger.error(m + ": " + rex);

             // The stack trace is logged only while SNMP tracing is on.
             if (SnmpSession.isTrace())
                 DefaultLogger._ExLogger.warn(rex.getMessage(), rex);
        } catch (Exception ex) {
             DefaultLogger._DefLogger.error(m + ": " + ex);
        }
    }
    
    static Class getSmCommandClass() {
        String classStr = "com.cisco.dcbu.sm.client.gui.SmCommand";
        
        try {
            // After the first load the name always matches, so the class is loaded and the map
            // filled once. The map is cleared before refilling so no stale entries remain.
            if (_SmCommandClass == null || 
                !_SmCommandClass.getName().equals(classStr)) {
                _SmCommandClass = Class.forName(classStr);
                Method[] methods = _SmCommandClass.getMethods();
            
                _Methods.clear();
                for (int i=0; i<methods.length; i++)
                    _Methods.put(methods[i].getName(), methods[i]);
            }
        } catch (ClassNotFoundException e) {
                DefaultLogger._DefLogger.fatal("SmCommand Class not found: " + e);
                // log4j is shut down before the exit so the fatal message is written out.
                LogManager.shutdown();
                System.exit(1);
        }
        
        return (_SmCommandClass);
    }
    
    /**
     * This is used to invoke dialogs for editors since they don't have the
     * model.
     */
    public static void invokeDlg(String method, DataView v,
                                 MgmtDomainIf mgmtDomain, 
                                 SmFilter[] filter, String title,
                                 SmTableModel model) {
        invokeDlg(method, v, mgmtDomain, filter, title, null, model);
    } 

    /**
     * This is used to invoke dialogs for editors since they don't have the
     * model.
     */
    public static void invokeDlg(String method, DataView v,
                                 MgmtDomainIf mgmtDomain,
                                 SmFilter[] filter, String title,
                                 String startSubMethod,
                                 SmTableModel model) {
        Method m;
        
        updateMethodsHash();
        m = (Method) _Methods.get(method);
        
        if (m != null)
            reallyInvokeDlg(m, v, mgmtDomain, filter, title, startSubMethod,
                            model);
    }

    /** Invoke the specified command method (via reflection) with the
     * specified management domain and arguments.
     */
    static void reallyInvokeDlg(Method m, DataView v, MgmtDomainIf mgmtDomain,
                                SmFilter[] filter, String title, String startSubMethod,
                                SmTableModel model) {
        v._filter = filter;
        try {
            // Dialog methods take an SmTableModel as the sixth parameter instead of Object.
            m.invoke(getSmCommandClass(), new Object[]{v, title, mgmtDomain, filter, startSubMethod,
                                             model});
        } catch (InvocationTargetException ex) {
            Exception realEx = (Exception)ex.getTargetException();
            
            if (realEx == null) {
                realEx = ex;
            } 

            DefaultLogger._DefLogger.error(m + ": " + realEx);
            
            if (SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(realEx.getMessage(), realEx);
        } catch (Exception ex) {
            DefaultLogger._DefLogger.error(m + ": " + ex);
        }
    }//reallyInvokeDlg()
    
    /** HashMap of all the local methods. */
    static HashMap _MibVariableFormatMethods;
    static Class _MibVariableFormatClass;
    
    /**
     * Initialize the mibVariableFormatMethods
     */
    static void initMibVariableFormat(Class c) {
        _MibVariableFormatClass = c;
        // An existing map is reused and cleared, so a new class replaces the old entries. A null
        // class leaves the map empty.
        if (_MibVariableFormatMethods == null)
            _MibVariableFormatMethods = new HashMap();
        else
            _MibVariableFormatMethods.clear();
        try {
            if (_MibVariableFormatClass != null) {
                // getDeclaredMethods includes non-public methods but not inherited ones; overloads
                // overwrite each other by name.
                Method[] methods = _MibVariableFormatClass.getDeclaredMethods();
                for(int i = 0; i < methods.length; i++) {
                    _MibVariableFormatMethods.put(methods[i].getName(), 
                                                  methods[i]);
                }
            }
        } catch (Exception ex) {
             DefaultLogger._DefLogger.error("initMibVariableFormat: " + ex);
        }
    }
    
    /** HashMap of all the local methods. */
    public static HashMap _MibVariableSetMethods;
    public static Class _MibVariableSetClass;
    
    /**
     * Initialize the MibVariableSetMethods
     */
    static void initMibVariableSet(Class c) {
        // Same rules as initMibVariableFormat: the map is cleared, a null class leaves it empty,
        // and overloads overwrite each other.
        _MibVariableSetClass = c;
        if (_MibVariableSetMethods == null)
            _MibVariableSetMethods = new HashMap();
        else
            _MibVariableSetMethods.clear();
        try {
            if (_MibVariableSetClass != null) {
                Method[] methods = _MibVariableSetClass.getDeclaredMethods();
                for(int i = 0; i < methods.length; i++) {
                    _MibVariableSetMethods.put(methods[i].getName(), 
                                               methods[i]);
                }
            }
        } catch (Exception ex) {
             DefaultLogger._DefLogger.error("initMibVariableSet: " + ex);
        }
    }
}

/*
 * Listens on a loopback UDP port on its own thread and turns each received datagram into an action
 * on the device manager window. The constructor binds the socket and starts the thread. receiver
 * then loops, brings the window to the front, and dispatches on the text prefix "open ", "robot ",
 * "ecc " or "select ". The open command parses SNMP version, auth protocol and proxy options into
 * static fields of DM and Discover, then defers the actual open to the Swing event thread. The
 * robot and ecc commands replay keystrokes through one lazily created Robot, and select marks
 * ports in the physical view by interface name or range.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.StringUtil;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

public final class DMSocket extends Thread
{
    /**
     * Bound only to the loopback address, so datagrams can come only from the local host; the
     * receive loop keeps running while this field is non-null.
     */
    DatagramSocket _sock;
    /**
     * One 255-byte buffer is reused for every packet; DatagramSocket.receive truncates longer
     * datagrams to this size.
     */
    byte[] _responseBuf;
    /**
     * Created by the first robot or ecc command and reused after that; eccDm and eccPort depend on
     * ecc having created it before they type keys.
     */
    Robot _robot;

    public DMSocket(int port)
        throws SocketException
    {
        _sock = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        _responseBuf = new byte[255];
        // Starting here runs receiver on this thread as soon as the socket is bound, so the
        // constructor returns while listening goes on in the background.
        start();
    }

    public void run()
    {
        receiver();
    }

    private void receiver()
    {
        while (_sock != null) {

            // A fresh packet each pass gets the full buffer length; a reused packet would keep the
            // shorter length of the previous datagram.
            DatagramPacket packet = new DatagramPacket(_responseBuf, _responseBuf.length);

            try {
                _sock.receive(packet);
            } catch (Exception ex) {
                DefaultLogger._DefLogger.debug("receiver: " + ex);
                // Receive failures are only logged, and the loop moves on to the next datagram.
                continue;
            }

            try {
                DeviceManager.getInstance().toFront();

                // Only the received length is decoded, because the shared buffer can still hold
                // bytes from an earlier, longer datagram.
                String buf = new String(packet.getData() , 0, packet.getLength());


                // Example: "open v2 host community" has "open " stripped and is split on spaces
                // into {v2, host, community}. The other commands pass the whole trimmed text,
                // prefix included, to their handler.
                if (buf.startsWith("open ")) {
                    openDevice(StringUtil.tokenize(buf.substring("open ".length()), " "));
                } else  if (buf.startsWith("robot ")) {
                    robot(buf.trim());
                } else  if (buf.startsWith("ecc ")) {
                    ecc(buf.trim());
                } else  if (buf.startsWith("select ")) {
                    select(buf.trim());
                } else {
                    DefaultLogger._DefLogger.debug("Unknown socket cmd from " + packet.getAddress() + ":" 
                                     + packet.getPort() + " - " + buf);
                }
            } catch (Exception ex) {
                // A failure in any handler is shown as an error dialog over the device manager
                // instead of ending the loop.
                Util.errorMessage(DeviceManager.getInstance(), ex); 
            }
        }
    }

    /**
     * A single token goes straight to openAction. Otherwise a leading "v3 <authProtocol>" or "v2"
     * is consumed, and shift becomes 2, 1 or 0: the index of the first token after the version.
     */
    void openDevice(String[] arg)
        throws Exception
    {
        if (arg.length == 1) {
            DeviceManager.getInstance().openAction(arg[0]);
            return;
        } else if (arg.length < 2) {
            throw new Exception("bad args");
        }

        int shift = 1;

        // Example: {v3, 1, host, user, ...} gives shift 2 and sets DM._AuthProtocol to 1; {host,
        // community} has no version token, so shift is 0.
        if ("v3".equals(arg[0])) {
            DM._UseV3 = true;
            DM._AuthProtocol = Integer.parseInt(arg[1]);
            ++shift;
        } else if ("v2".equals(arg[0])) {
            DM._UseV3 = false;
        } else {
            DM._UseV3 = false;
            shift = 0;
        }

        InetSocketAddress add = null;

        int i = shift;
        // Reset before the scan so that the proxy setting of an earlier open does not carry over.
        Discover._UseProxy = false;
        // Checks each token from shift onward for "proxy" and takes the following token as
        // address:port.
        for (; i < arg.length; ++i) {
            if (arg[i] != null && arg[i].equals("proxy")) {
                String cmd = arg[i+1];

                // Example: "proxyhost:161" gives index 9, host "proxyhost" and port 161.
                int index = cmd.indexOf(':');
                if (index == -1) {
                    Util.errorMessage(DeviceManager.getInstance(), "Invalid SNMP proxy format!\n" +
                                      "Expected -x <proxy-address:port>");
                }
                try {
                    DM._ProxyAddress = InetAddress.getByName(cmd.substring(0, index));
                } catch (Exception ex) {
                    Util.errorMessage(DeviceManager.getInstance(), "Invalid SNMP proxy address : " + ex.getMessage()); 
                }
                try {
                    DM._ProxyPort = Integer.parseInt(cmd.substring(index+1));
                } catch (Exception ex) {
                    Util.errorMessage(DeviceManager.getInstance(), "Invalid SNMP proxy port : " + ex.getMessage()); 
                }
                // The proxy address is built only when the host resolved, and only then is
                // Discover._UseProxy turned on.
                add = DM._ProxyAddress == null ? null : 
                    new InetSocketAddress(DM._ProxyAddress, DM._ProxyPort);

                System.out.println("DM._ProxyAddress=" + DM._ProxyAddress);
                if (add != null) {
                    Discover._UseProxy = true;
                }

                System.out.println("Discover._UseProxy=" + Discover._UseProxy);
            }
        }

        // With a proxy, the offset skips two tokens past shift, and at least two tokens must
        // remain after it. Example: {v2, proxy, proxyhost:161, host, community} gives shift 1 and
        // i = 3, and 3 + 2 = 5 passes the length check.
        i = Discover._UseProxy ? shift + 2 : shift;

        if (i + 2 > arg.length) {
            throw new Exception("bad args" + (i + 2) + " : arg " + arg.length);
        }

        // Final copies are needed so the anonymous Runnable can read these values.
        final String[] fArg = arg;
        final int fShift = shift;
        final InetSocketAddress fAdd = add;
        final int fOffset = i;

        // The open runs later on the Swing event thread, so its errors are reported from there and
        // not through receiver's catch block.
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        open(fArg, fShift, fAdd, fOffset, DM._UseV3);
                    } catch (Exception ex) {
                        Util.errorMessage(DeviceManager.getInstance(), ex.getMessage()); 
                    }
                }
            });
    }

    /**
     * Reads device arguments relative to shift. arg[shift] and arg[shift+1] are always passed. For
     * v3, arg[shift+2] and arg[shift+4] are passed when present, otherwise null. add is the proxy
     * address or null.
     */
    void open(String[] arg, int shift, InetSocketAddress add, int offset, boolean isV3)
        throws Exception
    {

        // The privacy protocol at shift+3 is parsed only when arg[shift+4] also exists.
        if (isV3&& arg.length > shift + 4) {
            DM._PrivProtocol = Integer.parseInt(arg[shift+3]);
        }

        DeviceManager.getInstance().open(arg[shift+0], arg[shift + 1], 
                               isV3 && arg.length > shift + 2 ? arg[shift + 2] : null, 
                               isV3 && arg.length > shift + 4 ? arg[shift + 4] : null,
                               add);
    }

    /**
     * Replays the text after "robot " as keystrokes. "^x" presses Alt+x, a space waits until the
     * event queue is idle, and any other character is pressed and released. Example: "robot ^fo"
     * types Alt+F, then O.
     */
    void robot(String buf)
        throws AWTException
    {
        if (_robot == null) {
            _robot = new Robot();
        }

        // Focus is requested before typing so that the synthesized keys are delivered while the
        // device manager is focused.
        DeviceManager.getInstance().requestFocus();

        for (int i = "robot ".length(); i < buf.length(); ++i) {
            if (buf.charAt(i) == '^') {
                // The pre-increment consumes the character after '^', so the loop does not type it
                // again as a plain key.
                int code = KeyEvent.getExtendedKeyCodeForChar(buf.charAt(++i));
                _robot.keyPress(KeyEvent.VK_ALT);
                _robot.keyPress(code);
                _robot.keyRelease(code);
                _robot.keyRelease(KeyEvent.VK_ALT);
            } else if (buf.charAt(i) == ' ') {
                _robot.waitForIdle();
            } else {
                int code = KeyEvent.getExtendedKeyCodeForChar(buf.charAt(i));
                _robot.keyPress(code);
                _robot.keyRelease(code);
            }
        }
    }

    /**
     * Expects "ecc <name> [keys]" or "ecc port <method> [keys]". The first token is the command
     * word itself and is discarded; with nothing after it, the call returns without doing
     * anything.
     */
    void ecc(String buf)
        throws AWTException
    {
        if (_robot == null) {
            _robot = new Robot();
        }

        StringTokenizer token = new StringTokenizer(buf);
        String mName = token.nextToken();

        if (!token.hasMoreTokens()) return;

        mName = token.nextToken();

        DeviceManager.getInstance().requestFocus();

        // "port" invokes a PhysicalElement method on the selected ports; any other name runs as a
        // device action.
        if (mName.equals("port")) {
            eccPort(token);
        } else {
            eccDm(token, mName);
        }
    }

    /**
     * Runs the named device action, then types the optional next token using the same key syntax
     * as robot. A failed action is reported, but the keys are still sent.
     */
    private void eccDm(StringTokenizer token, String actionName) 
    {
        try {
            DeviceManager.getInstance().deviceAction(actionName);
        } catch (Exception ex) {
            Util.errorMessage(DeviceManager.getInstance().getView(), ex); 
        }

        if (!token.hasMoreTokens()) return;

        String keyString = token.nextToken();

        if (keyString == null) {
            return;
        }

        String buf = keyString;

        // Lets events queued by the action be processed before any keys are typed.
        _robot.waitForIdle();

        for (int i = 0; i < buf.length(); ++i) {
            if (buf.charAt(i) == '^') {
                int code = KeyEvent.getExtendedKeyCodeForChar(buf.charAt(++i));
                _robot.keyPress(KeyEvent.VK_ALT);
                _robot.keyPress(code);
                _robot.keyRelease(code);
                _robot.keyRelease(KeyEvent.VK_ALT);
            } else if (buf.charAt(i) == ' ') {
                _robot.waitForIdle();
            } else {
                int code = KeyEvent.getExtendedKeyCodeForChar(buf.charAt(i));
                _robot.keyPress(code);
                _robot.keyRelease(code);
            }
        }
    }

    /**
     * Looks up a public PhysicalElement method named by the next token that takes the selection's
     * array type. It invokes that method on the first selected element, passing the whole
     * selection as the single argument; the optional key token is typed afterwards.
     */
    private void eccPort(StringTokenizer token)
    {
        String mName = token.nextToken();

        PhysicalElement[] selected = DeviceManager.getInstance().getView().getSelected();

        // With nothing selected, the method returns before invoking anything or typing keys.
        if (selected.length == 0) return;

        try {
            Class[] types = { selected.getClass() };
            Method m = Class.forName("com.cisco.dcbu.dm.PhysicalElement").getMethod(mName, types);

            // The array is wrapped in an Object[] so that invoke passes it as one argument instead
            // of spreading its elements.
            Object[] args = { selected };
            
            m.invoke(selected[0], args);
                    
        } catch (InvocationTargetException ex) {
            // The method's own exception is unwrapped for the message; a null cause falls back to
            // the wrapper exception.
            Exception realEx = (Exception)ex.getTargetException();
            if (realEx == null) {
                realEx = ex;
            }
            
            Util.errorMessage(DeviceManager.getInstance().getView(), mName + ": " + realEx.toString());
        } catch (Exception ex) {
            Util.errorMessage(DeviceManager.getInstance().getView(), ex); 
        }

        if (!token.hasMoreTokens()) return;

        String keyString = token.nextToken();

        if (keyString == null) {
            return;
        }

        String buf = keyString;

        _robot.waitForIdle();

        for (int i = 0; i < buf.length(); ++i) {
            if (buf.charAt(i) == '^') {
                int code = KeyEvent.getExtendedKeyCodeForChar(buf.charAt(++i));
                _robot.keyPress(KeyEvent.VK_ALT);
                _robot.keyPress(code);
                _robot.keyRelease(code);
                _robot.keyRelease(KeyEvent.VK_ALT);
            } else if (buf.charAt(i) == ' ') {
                _robot.waitForIdle();
            } else {
                int code = KeyEvent.getExtendedKeyCodeForChar(buf.charAt(i));
                _robot.keyPress(code);
                _robot.keyRelease(code);
            }
        }
    }

    /**
     * Clears the selection, then selects the ports listed after "select ". Names are separated by
     * commas, and '-' marks an inclusive range. Names are mapped through nameToIfIndex and ports
     * are found by ifIndex; names rejected with IllegalArgumentException are skipped.
     */
    void select(String buf)
    {
        Discover.getInstance();
        IfIndexIf ifIndexIf = Discover.getRoot();

        PhysicalView view = DeviceManager.getInstance().getView();

        view.clearSelection();
 
        // Delimiters are returned as tokens so that ',' and '-' can be told apart. Example:
        // "select a,b-c" yields a , b - c.
        StringTokenizer st = new StringTokenizer(buf.substring("select ".length()), ",-", true);
        boolean thru = false;
        int start = 0;

        while (st.hasMoreTokens()) {
            String t = st.nextToken();

            if (t.charAt(0) == ',') {
                continue;
            } else if (t.charAt(0) == '-') {
                thru = true;
                continue;
            } else {
                try {
                    int ifIndex = ifIndexIf.nameToIfIndex(t);
                    if (thru) {
                        // Selects every index from the previous name's ifIndex through this one,
                        // ignoring indices that have no port. If the very first name follows '-',
                        // start is still 0.
                        for (int i = start; i <= ifIndex; ++i) {
                            PhysicalElement e = view.find(AbstractPort.class, i);
                            if (e != null) {
                                e.setSelected(true);
                            }
                        }
                        thru = false;
                    } else {
                        PhysicalElement e = view.find(AbstractPort.class, ifIndex);
                        if (e != null) {
                            e.setSelected(true);
                        }
                    }
                    // Each accepted name becomes the start of a possible following range.
                    start = ifIndex;
                } catch (IllegalArgumentException ex) {
                    // unknown interface names are skipped
                }
			}
		}

        view.repaint();
        Controls._ViewAttrButton.setEnabled(true);
    }


}

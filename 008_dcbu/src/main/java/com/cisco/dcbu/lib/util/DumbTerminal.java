/*
 * A plain terminal that connects to a host and port and copies console input to the socket and
 * socket data to the console. The constructor opens the socket and starts two threads, each given
 * a StreamRelay over one input and one output stream. run waits for both threads and then closes
 * the socket. main defaults to localhost port 9197.
 */
package com.cisco.dcbu.lib.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public final class DumbTerminal implements Runnable {

    private Socket _socket;
    private DataInputStream _lin, _rin;
    private DataOutputStream _lout, _rout;

    private Thread _t1, _t2;

    public DumbTerminal(String remoteHost, int remotePort) throws IOException {
        this._socket = new Socket(remoteHost, remotePort);

        this._lin = new DataInputStream(System.in);
        this._lout = new DataOutputStream(_socket.getOutputStream());
        StreamRelay sr1 = new StreamRelay(_lin, _lout);
        this._t1 = new Thread(sr1, "StreamRelay-out");

        this._rin = new DataInputStream(_socket.getInputStream());
        this._rout = new DataOutputStream(System.out);
        StreamRelay sr2 = new StreamRelay(_rin, _rout);
        this._t2 = new Thread(sr2, "StreamRelay-in");

        this._t1.start();
        this._t2.start();
    }

    @Override
    public void run() {
        // If a join is interrupted, the loop goes back and joins again; it breaks out only after
        // both joins return normally. dispose then closes the socket.
        while (_socket.isConnected()) {
            try {
                _t1.join();
                _t2.join();
            } catch (InterruptedException ex) {
                System.err.println(ex);
                continue;
            }
            break;
        }
        dispose();
    }

    public void dispose() {
        try {
            this._socket.close();
        } catch (IOException ex) {
            System.err.println(ex);
        }
        this._socket = null;
    }

    public static void main(String[] args) {
        String host = "localhost";
        int port = 9197;

        if (args.length > 0) {
            // After "?" prints the usage, the code still connects to the default host and port.
            if (args[0].equals("?")) {
                System.out.println("[host] [port]");
            } else {
                host = args[0];
                if (args.length > 1) {
                    port = Integer.parseInt(args[1]);
                }
            }
        }

        try {
            DumbTerminal console = new DumbTerminal(host, port);
            console.run();
        } catch (Exception ex) {
            System.err.println(ex);
        }
    }
}

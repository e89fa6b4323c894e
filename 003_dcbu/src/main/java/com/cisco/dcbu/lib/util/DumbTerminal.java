/*
 * Connects a socket to a host and port and bridges it to the console. The constructor hands
 * standard input and the socket output to one StreamRelay thread, and the socket input and
 * standard output to another, then starts both threads. run blocks until both threads end and then
 * closes the socket through dispose. main takes an optional host and port, defaulting to localhost
 * and 9197, and runs the terminal on the calling thread.
 */
package com.cisco.dcbu.lib.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * This class is a somewhat simple minded terminal
 */
public final class DumbTerminal implements Runnable
{
    private Socket _socket;
    private DataInputStream _lin,_rin;
    private DataOutputStream _lout,_rout;
    private Thread _t1,_t2;
        
    public DumbTerminal ( String remoteHost, int remotePort ) throws IOException
    {
        _socket = new Socket ( remoteHost, remotePort );
        
        _lin = new DataInputStream( System.in );
        _lout = new DataOutputStream (_socket.getOutputStream());

        StreamRelay sr1 = new StreamRelay( _lin, _lout );
        _t1 = new Thread(sr1, "StreamRelay-out");
        
        _rin = new DataInputStream(_socket.getInputStream());
        _rout = new DataOutputStream(System.out);

        StreamRelay sr2 = new StreamRelay( _rin, _rout );
        _t2 = new Thread(sr2, "StreamRelay-in");

        _t1.start();
        _t2.start();        
    }
        
    /*
     * waits for both relay threads to die
     */
    public void run()
    {
        // Socket.isConnected stays true once a connection was made, even after close, so the loop
        // normally ends through the break after both joins.
        while( _socket.isConnected() ) {
            try   {     
                _t1.join(); 
                _t2.join();
                break;
            } catch( InterruptedException ex ){
                // report and keep waiting
                System.err.println(ex);
                // An interrupted join is reported and both joins start over; a thread that has
                // already ended returns from join at once.
                continue;
            }
        }
        
        dispose();
    }
    
    public void dispose()
    {
        try {
            _socket.close();
        } catch (IOException ex ) {
            System.err.println(ex);
        }
        
        // After dispose the instance holds no socket and cannot be used again.
        _socket = null;
    }
    
    /**
     * A little test bit of code
     */
    public static void main( String[] args )
    {
        String host = "localhost";
        int port = 9197;
        
        if( args.length > 0 )
        {
            if( args[0].equals("?") ) {
                // Only the usage text is printed here; execution still goes on to connect with the
                // default host and port.
                System.out.println("[host] [port]");
            } else {
                host = args[0];
                
                if (args.length > 1) {
                    // A non-numeric port throws NumberFormatException here, outside the try block
                    // below, so it ends main.
                    port = Integer.parseInt( args[1] );
                }
            }
        }
            
        try {
            DumbTerminal console = new DumbTerminal( host, port );
            console.run();
        } catch( Exception ex ) {
            System.err.println(ex);
        }
    }    
}

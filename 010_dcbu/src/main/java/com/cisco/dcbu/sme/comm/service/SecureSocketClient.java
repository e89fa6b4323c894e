package com.cisco.dcbu.sme.comm.service;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * A direct connection between a client and server is
 * established over the SSL/TLS protocol, within which data
 * transmission is secured by encryption. During handshake
 * between the peers, server authentication (default) and
 * optional client authentication are performed.
 */
public class SecureSocketClient {

    /**  Creates and initializes an SSLContext from the local key stores,
     * sends numbered messages to the echo server and prints the replies.
     */

    public static void main(String args[]) throws IOException {

        int port = 8900 ;               // port number

        String host = "localhost"; // host name

        SSLSocketFactory sslSocketFactory;
        SSLContext sslContext;

        Socket echoSocket = null;
        PrintWriter out = null;
        BufferedReader in = null;

        try {
            KeyStore kmcServerCert = null;
            KeyStore kmcClientCert = null;

            String pass = "KEYSTORE_PASSWORD";
            // The trust store and the key store are read from the same JKS file, so the server
            // certificates trusted are the ones in that file.
            FileInputStream kmcServerCertsFile = new FileInputStream("C:\\Program Files\\Cisco Systems\\MDS "+
            "9000\\conf\\cert\\sme_kmc_server.jks");
            kmcServerCert = KeyStore.getInstance("JKS");
            kmcServerCert.load(kmcServerCertsFile, pass.toCharArray());
            FileInputStream kmcClientCertsFile = new FileInputStream("C:\\Program Files\\Cisco Systems\\MDS "+
            "9000\\conf\\cert\\sme_kmc_server.jks");
            kmcClientCert = KeyStore.getInstance("JKS");
            // With a null password, KeyStore.load skips the integrity check. The password is still
            // passed below to unlock the private keys.
            kmcClientCert.load(kmcClientCertsFile, null);

            TrustManagerFactory trustManagerFactory;
            KeyManagerFactory keyManagerFactory;

            try {
                sslContext = SSLContext.getInstance("TLS");
                trustManagerFactory = TrustManagerFactory.getInstance("X.509");
            } catch (NoSuchAlgorithmException nsae) {
                throw (nsae);
            }

            try {
                keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
            } catch (NoSuchAlgorithmException nsae) {
                throw (nsae);
            }

            try {
                keyManagerFactory.init(kmcClientCert, pass.toCharArray());
                trustManagerFactory.init(kmcServerCert);
                sslContext.init(
                        keyManagerFactory.getKeyManagers(),
                        trustManagerFactory.getTrustManagers(),
                        null);
            } catch (Exception e) {
                throw (e);
            }

            sslSocketFactory = sslContext.getSocketFactory();
            // creates the socket and receives the socket instance
            echoSocket = sslSocketFactory.createSocket(host, port);
            out  = new PrintWriter(echoSocket.getOutputStream(), true);
            in   = new BufferedReader(
            new InputStreamReader(echoSocket.getInputStream()));
         } catch (Exception e) {
            // Any setup failure ends the process with status 1, so out and in are non-null after
            // this block.
            e.printStackTrace();
            System.exit(1);
        }
        // Sending 10000 lines 10 ms apart takes at least 100 s. Replies are read only after every
        // line is sent, so the server's echoes wait in the socket buffers until then.
        String [] userInput = new String[10000] ;
        // generate numbered test messages
        for(int i=0; i<userInput.length; i++) {
        try
        {
            Thread.sleep(10);
        }
        catch(Exception e){}
        userInput[i] = new String("Message "+i);

        System.out.println("sending:"+ userInput[i]);
        // sends the input to server
        out.println(userInput[i]) ;
        }

        // receives and prints the response from the server
        System.out.println("echo: " + in.readLine());
        String userOutput ;
        // This loop ends only when the server closes its side of the connection.
        while(( userOutput= in.readLine())!= null) {
        System.out.println("echo: " + userOutput);
        }
        out.close();
        in.close();
        echoSocket.close();

    }

}

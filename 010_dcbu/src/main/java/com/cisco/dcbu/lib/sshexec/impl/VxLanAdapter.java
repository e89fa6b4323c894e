/*
 * Queries a switch over the CLI transport for its NVE feature status and its NVE interface output,
 * then turns that interface text into interface-to-VTEP-IP pairs on the switch model.
 * updateVxLanInfo drives the flow. It first sets the feature flag from the feature response, then
 * parses the interface response line by line and passes the collected pairs to setVtepIpMap. Both
 * show methods return null when the device reply begins with "Syntax error", and the update treats
 * null as nothing to parse.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.sshexec.IVxLanAdapter;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.VtepIpMap;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class VxLanAdapter extends CliAdapter implements IVxLanAdapter {

    static final TraceLogger _Tracer = new TraceLogger( Logger.getLogger( "fms.disc" ), false, false, false, false );

    public VxLanAdapter( EthSwitchImpl ethSw ) throws Exception {
        super( ethSw );
    }

    public VxLanAdapter( String host, String userName, String password ) throws Exception {
        super( host, userName, password );
    }

    /**
     * Returns the raw interface response, or null for a syntax-error reply; the timing is used
     * only for the debug log.
     */
    public String showNveInterface() throws Exception {
        long startTime = System.currentTimeMillis();
        String resp = transport.send( CliCommands.SHOW_NVE_INTERFACE);
        _Tracer.log( Level.DEBUG, ethSw.getIpAddress() + "Command sent is:" + CliCommands.SHOW_NVE_INTERFACE + "response is:" + resp);
        long sendTime = System.currentTimeMillis();
        _Tracer.log( Level.DEBUG, ethSw.getIpAddress() + "-->show nve interface nve 1 | xml, command took " + (sendTime - startTime) + " ms" );
        if ( resp.startsWith("Syntax error") ) {
            _Tracer.log( Level.DEBUG, "'show nve interface nve 1 | xml' response from the device: " + resp );
            _Tracer.log( Level.INFO, ethSw.getIpAddress() + "-->Unable to show nve interface nve 1, cli information." );
            return null;
        }
        return resp;
    }

    public String showNveFeature() throws Exception {
        //check if NVE has been enabled on the switch
        long startTime = System.currentTimeMillis();
        String resp = transport.send( CliCommands.SHOW_NVE_FEATURE );
        _Tracer.log(Level.INFO, ethSw.getIpAddress() + "Command sent is:" + CliCommands.SHOW_NVE_FEATURE + "response is:" + resp );
        long sendTime = System.currentTimeMillis();
        _Tracer.log( Level.DEBUG, ethSw.getIpAddress() + "-->show feature | nve, command took " + (sendTime - startTime) + " ms" );
        if ( resp.startsWith("Syntax error") ) {
            _Tracer.log( Level.DEBUG, "'show feature | nve' response from the device: " + resp );
            _Tracer.log( Level.INFO, ethSw.getIpAddress() + "-->Unable to show feature | nve , cli information." );
            return null;
        }
        return resp;
    }

    /**
     * True only for a non-null, non-empty response containing "enabled" (case-sensitive), so a
     * null from showNveFeature gives false.
     */
    private boolean getNveFeature( String response ) throws Exception {
        boolean nvefeature = false;

        if ( response != null && !response.isEmpty() && response.indexOf( "enabled" ) >= 0 ) {
            nvefeature = true;
        }

        return nvefeature;

    }

    public void updateVxLanInfo() throws Exception {
         try {

             ArrayList<VtepIpMap> allvteps = new ArrayList<VtepIpMap>();

             String response = showNveFeature();
             _Tracer.log( Level.DEBUG, "Response from sh nve feature:" + response );

             //check if nve feature is enabled on the device
             boolean nvefeature = getNveFeature( response );
             ethSw.getBase().setNveFeatureEnabled( nvefeature );

             //update nve information like nve primary ip, nve vtep intf , peer ips
             String resp  = showNveInterface();
             _Tracer.log(Level.DEBUG, "Response from sh nve interface:" + resp);
             // Returning here keeps the feature flag set above but never calls setVtepIpMap, so
             // the switch's earlier VTEP list is left as it was.
             if ( resp == null || resp.isEmpty() ) {
                 //Nothing to do, just return
                 return;
             }
             BufferedReader bufReader = new BufferedReader(new StringReader(resp));
             String line = null;
             // inside and ifname carry state across lines: an ENCAPSULATION line opens a record
             // and the next PRIMARY line closes it.
             boolean inside = false;
             String ifname = null;

             while ((line=bufReader.readLine ()) != null) {
                 //To handle cases where the mentioned characters are in smaller cases
                 line = line.toUpperCase();
                 if ( line.toUpperCase().contains( "ENCAPSULATION:") ) {
                     inside = true;
                     int startIndex = line.indexOf( "INTERFACE:" );
                     int endIndex = line.indexOf( "STATE:" );
                     // The +10 skips "INTERFACE:". For "INTERFACE: NVE1, STATE: UP, ENCAPSULATION:
                     // VXLAN" this yields "NVE1,", and the next step drops the last character to
                     // give "NVE1".
                     ifname = line.substring( startIndex +10, endIndex ).trim();
                     if ( ifname.indexOf( "," ) != -1 )
                         ifname = ifname.substring( 0, ifname.length() -1 );
                     _Tracer.log( Level.DEBUG, "The ifname parsed is:" + ifname );
                     continue;
                 }
                 // A PRIMARY line seen before any ENCAPSULATION line, or after a record is closed,
                 // is ignored.
                 if ( line.toUpperCase().contains( "PRIMARY:" ) && inside ) {
                     int startIndex = line.indexOf( "PRIMARY:" );
                     int endIndex ;
                     if ( line.indexOf( "SECONDARY:" ) != -1 )
                         endIndex = line.indexOf( ",", startIndex );
                     else
                         endIndex = line.indexOf( ")" );
                     String vtepip = line.substring( startIndex +8, endIndex ).trim();
                     _Tracer.log( Level.DEBUG, "Adding to vtepIPmap:" + ifname + ":"+ vtepip );
                     VtepIpMap vmap = new VtepIpMap( ifname, vtepip );
                     allvteps.add( vmap );
                     // Resetting here means only the first PRIMARY after each interface header is
                     // recorded.
                     inside = false;
                     ifname = null;
                 }

             }

             // The list is empty if no ENCAPSULATION/PRIMARY pair matched.
             ethSw.setVtepIpMap( allvteps );
         } catch ( Exception ex ){
             ex.printStackTrace();
             _Tracer.log(Level.INFO,"Caught exception while updating VxLaninfo:" + ex);
         }

     }
}

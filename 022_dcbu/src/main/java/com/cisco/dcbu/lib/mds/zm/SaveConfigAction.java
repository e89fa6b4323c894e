/*
 * Copies a switch's running configuration either to its startup configuration or, when a file name
 * is given, to a local file through a TFTP server, and runs as a polled task. For
 * MdsCommandHandler, getActionVarBind builds SNMP copy-config varbinds and remembers the row index
 * that getPollVarBind then polls. For other handlers it runs the copy on a background thread that
 * records its progress in _nonMdsState. pollStatus maps each poll to in progress, failed or done.
 * After success it waits a fixed delay, then filters the uploaded file into the target file with
 * chompZoneConfig. The TFTP server started for file copies is stopped if building the request
 * fails, once filtering finishes or fails, or in failed().
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CopyConfigUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class SaveConfigAction extends AbstractMdsAction {
    
    
    /**
     * OID of the copy-entry row status column, looked up by MIB name when the class loads.
     */
    public static final int[] CONFIG_COPY_ROW_STATUS = MibNode.get("ccCopyEntryRowStatus").getOid();
    /**
     * Labels for copy failure codes; pollStatus uses them to turn the failure cause in the second
     * response varbind into text.
     */
    public static final MibEnum[] COPY_FAIL_CAUSE_ENUM = MibNode.get("ccCopyFailCause").getEnums();

    
	/**
	 * Copy states compared against the polled status, which is the MDS row value or _nonMdsState,
	 * where the background thread writes 1, 3 or 4. Any value other than WAITING, RUNNING or
	 * FAILED is treated as success.
	 */
	public static final int WAITING = 1;
    public static final int RUNNING = 2;
    public static final int NONMDS_SUCCESS=3;
    public static final int FAILED=4;
    
    /**
     * File name the switch writes on the TFTP server; pollStatus reads it back from the server
     * root.
     */
    public static final String SERVER_FILE_NAME = "tf_fl_ts";

    protected String _fileName;
    /**
     * Row index returned by getCopyConfigVbl in getActionVarBind; getPollVarBind needs it, so the
     * action must be issued before polling.
     */
    protected int _ccindex;
    protected TFTP _tftpSrvr;
    protected CommandHandler _cmdHandler;
    protected int _vsanToCopy;
    /**
     * Time success was first seen, in milliseconds; 0 means not seen yet, and the first success
     * poll starts the settle delay.
     */
    protected long _successTime = 0;
    /**
     * Milliseconds to wait after success before reading the uploaded file.
     */
    protected long _timeToWaitBeforeClose=5000;
    /**
     * TFTP server address the switch is told to use; null means getActionVarBind detects one.
     */
    protected String _tftpServerAddress=null;
    

    protected SaveConfigAction(CommandHandler cmdHandler, int vsan,
                               String fileName,
                               PollerCallbackIf pollerCallBack) {
        // No TFTP address is given, so getActionVarBind detects one when a file name is set.
        this(cmdHandler,vsan,fileName,pollerCallBack,null);
    }

    protected SaveConfigAction(CommandHandler cmdHandler, int vsan,
                               String fileName,
                               PollerCallbackIf pollerCallBack, String tftpServerAddress) {
        super(pollerCallBack);
        _cmdHandler=cmdHandler;
        _fileName=fileName;
        _vsanToCopy=vsan;
        _tftpServerAddress=tftpServerAddress;
    }

    
    public VarBindList getPollVarBind() {
        // Only the SNMP path has a row to poll; non-MDS handlers report through _nonMdsState, so
        // null is returned.
        if (_cmdHandler instanceof MdsCommandHandler) {
            return CopyConfigUtil.getCopyConfigStatusPDU(new int[] {_ccindex}).getVariables();
        } else {
            return null;
        }
    }
    

    public VarBindList getActionVarBind()
        throws SnmpException {
        SnmpPeer swPeer = _cmdHandler.getSnmpPeer();
        // Default type codes for the startup save; a file name changes the destination code to 1
        // and brings up the TFTP server.
        int destinationFileType=3;
        int sourceFileType=4;
        String srvrAddress=null;
        if (_fileName != null) {
            destinationFileType=1; 
            try {
            // Any failure in getting, configuring or starting the server is rethrown as an
            // SnmpException carrying its message.
            _tftpSrvr= TFTP.getInstance();
            // allow the monitored switch to reach the tftp server
            _tftpSrvr.addIpAccess(swPeer.getAddress().getHostAddress(), "true", "true", "true");
            _tftpSrvr.startServer(SnmpSession.isTrace());
            } catch (Exception ex) {
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                }
                throw new SnmpException("Could not start tftp server: "+ex.getMessage());
            }
            if (_tftpServerAddress == null) {
            try {
            // Uses the local source address that NetUtil detects for the switch's address.
            _tftpServerAddress = NetUtil.detectSourceAddress(_cmdHandler.getSnmpPeer().getAddress().getHostAddress()).getHostAddress();
            } catch (Exception ex) {
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
                }
                throw new SnmpException("Could not detect tftp server address: "+ex.getMessage());
            }
            }
        }

        if( SnmpSession.isTrace() ) {
            System.out.println("Using Server Address "+_tftpServerAddress+" for tftp copy.");
        }
            
        VarBindList vb = new VarBindList();
        try {
        if (_cmdHandler instanceof MdsCommandHandler) {
            // Fills vb and returns the copy row index; the last argument passes the switch
            // software version.
            _ccindex=CopyConfigUtil.getCopyConfigVbl(vb, swPeer, sourceFileType, destinationFileType, _tftpServerAddress, SERVER_FILE_NAME, 1, "","",_cmdHandler.getVerPeer().getVersion().toString());
            return vb;
        } else { //start a thread for sync... don't return a varbind
            // The non-MDS copy runs on its own thread so this call returns at once. The thread
            // sets _nonMdsState to WAITING, then to NONMDS_SUCCESS, or to FAILED with the
            // exception kept in _nonMdsError for pollStatus.
            Thread copyRunning = new Thread() {
                public void run() {
                    try {
                        _nonMdsState=1;
                        if ( _fileName != null) {                                
                            _cmdHandler.CopyRunningToRemoteFile(SERVER_FILE_NAME,_tftpServerAddress);
                        } else {
                            _cmdHandler.SaveRunningToStarup();
                        }
                        _nonMdsState=3;
                    } catch (Exception ex) {
                        _nonMdsError=ex;
                        _nonMdsState=4;
                    }
                }}; copyRunning.start();
            return null;
        }
    } catch (SnmpException ex) {
        // Stops the TFTP server started above so a failed request does not leave it running.
        if (_tftpSrvr != null) {
                _tftpSrvr.stopServer();
            }
        throw ex;
    }
    }
    
    
    public String toString() {
        return _fileName == null ? "Save running configuration to Startup" : "save running configuration to " + _fileName;
    }

    public VarBindList getCleanUpVarBind() {
        return null;
    }
    
    
   
    /**
     * Returns 0 while the copy is in progress or the settle delay runs, 2 on failure and 1 when
     * done; for MDS handlers the response holds the row status and then the failure cause.
     */
    public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status) {
        int result=WAITING;
        if (_cmdHandler instanceof MdsCommandHandler) {
             result = response.intValue(0);
        } else {
            //for non mds nonMdsState var holds the state
            result=_nonMdsState;
        }
         if ( ( result == WAITING) || (result == RUNNING)) {
        if (_fileName == null)
            status.append(" Saving running config to startup");
        else
            status.append("Saving running configuration to " + _fileName);
        // The callback sees each in-progress message.
        _pollerCallBack.pollStatus(manager, response, status);
        return 0;
        } else if (result == FAILED) {
            status.setLength(0);
            if (_cmdHandler instanceof MdsCommandHandler) {
                String cause=MibEnum.getLabel(COPY_FAIL_CAUSE_ENUM,response.intValue(1));
                if (_fileName == null)
                    status.append(cause+":Failed to save running configuration to Startup");
                else
                    status.append(cause+":Failed to save running configuration to " + _fileName);
                _pollerCallBack.pollStatus(manager, response, status);
            } else {
                // Non-MDS failures are reported from the thread's exception and do not invoke the
                // callback.
                status.append(" "+_nonMdsError.getMessage());
            }
            return 2;
        } else {
             //wait a few seconds for the file to be written
             if (_successTime == 0) {
                 _successTime=System.currentTimeMillis();
             } 
             int time=(int)(System.currentTimeMillis() - _successTime) ;
             if (time < _timeToWaitBeforeClose) {
                 status.setLength(0);
                 status.append( " Waiting for file to be complete...");
                 _pollerCallBack.pollStatus(manager, response, status);
                 return 0;
             }
           // Only file copies started a server; a startup save goes straight to returning 1.
           if (_tftpSrvr != null) {
               String fileName = _tftpSrvr.getRoot() + File.separator + SERVER_FILE_NAME;
               try {
                    // Passes 0, which copies every VSAN, when the version peer reports isQuail,
                    // otherwise the requested VSAN.
                    getZoneConfig(_cmdHandler,fileName, _fileName,_cmdHandler.getVerPeer().isQuail()? 0:_vsanToCopy);
                } catch (IOException ex) {
                    status.setLength(0);
                    status.append(ex.getMessage());
                    _tftpSrvr.stopServer();
                    return 2;
                }
           _tftpSrvr.stopServer();
           }
         }
         return 1;
    }
    
    /**
     * Stops the TFTP server and clears the reference before the superclass handles the failure.
     */
    public void failed(PollerManager manager, SnmpException ex) {
        if (_tftpSrvr != null) {
            _tftpSrvr.stopServer();
            _tftpSrvr = null;
        }
        super.failed(manager, ex);
    }
    
    public void success(PollerManager manager, StringBuffer status) {
        status.setLength(0);
        if (_fileName == null) {
            status.append ("Saved running configuration to Startup");
            if (_cmdHandler.getSnmpPeer() != null) {
                // Only the startup save resets the peer's pending sets, and only if the handler
                // has an SNMP peer.
                _cmdHandler.getSnmpPeer().resetAllSets();
            }
        } else {
            status.append ("Saved running configuration to " + _fileName);
        }
        super.success(manager, status);
    }
    


    /*
       Parse the config file obtained by a tftp to a tftp server. it should be already uploaded
       copy it to the final destination while filtering out irrelevant vsans */
       public static void getZoneConfig(CommandHandler handler, String inFile, String outFile, int vsanToCopy) throws IOException {
           
           // Both streams are closed in finally; if the output file cannot be opened, the reader
           // already opened is still closed.
           BufferedReader brd = null;
           BufferedWriter bwr=null;
           
           try {
        
        FileInputStream fi = new FileInputStream(inFile);
        InputStreamReader rd=new InputStreamReader(fi);
        brd = new BufferedReader(rd);
        
        FileOutputStream fo = new FileOutputStream(outFile);
        OutputStreamWriter wr=new OutputStreamWriter(fo);
        bwr = new BufferedWriter(wr);
        
        chompZoneConfig(handler,brd,bwr,vsanToCopy);
           } catch (IOException ex) {
               throw ex;
           } finally {
               if ( brd != null) brd.close();
               if (bwr != null) bwr.close();
           }
       }
       
       /**
        * Builds the action and registers it with manager.addTask before returning it.
        */
       public static AbstractMdsAction createAction(CommandHandler cmdHandler,int vsanToCopy,
               String fileName, PollerManager manager, PollerCallbackIf callback,String tftpServerAddress) throws SnmpException {
            SaveConfigAction act = new SaveConfigAction(cmdHandler,vsanToCopy,fileName,callback,tftpServerAddress);
            manager.addTask(act);
            return act;
        }
       
    /**
     * Writes a command script: a clear command chosen by vsanToCopy (-1 for IVR only, 0 for all,
     * otherwise one VSAN), then config terminal, then the filtered config lines. A small state
     * machine tracks whether the last header was a kept zone, zoneset or alias, so that following
     * member and attribute lines are copied only under a kept header.
     */
    public static void chompZoneConfig(CommandHandler handler, BufferedReader brd, BufferedWriter bwr,int vsanToCopy) throws IOException {
        
        try {
 
         
        
        switch (vsanToCopy) {
       
            case -1: //just IVR
                bwr.write("clear ivr zone database");
                break;
            case 0: //ALL 
                // For isQuail switches no VSAN range is named and no IVR clear is written.
                bwr.write("clear zone database "+(handler.getSwitchCapability().isQuail()? "": "vsan 1-4093\n"));
                if (!handler.getSwitchCapability().isQuail())
                    bwr.write("clear ivr zone database");
                break;
             default:
                 bwr.write("clear zone database vsan "+(handler.getSwitchCapability().isQuail()? "":Integer.toString(vsanToCopy))); //clear database if doing only one
                 break;
        }
        bwr.newLine();
        bwr.write("config terminal");
        bwr.newLine();
        final int NO_ZONE=0;
        final int GOT_ZONE=1;
        final int GOT_ALIAS=2;
        int state=NO_ZONE;
        String line;
        // matches() must match the whole line, so a kept header must end with this text: for
        // vsanToCopy 10, "zone name z1 vsan 10" is kept but "zone name z1 vsan 100" is not.
        String vsanMatch = "vsan "+vsanToCopy;
        while ( (  line = brd.readLine() ) != null  ) {
            // Activation lines are always dropped, whatever the VSAN.
            if (line.matches("^\\s*zoneset activate.*") || line.matches("^\\s*ivr zoneset activate.*")  ) {
               continue;
            } else if (line.matches("^\\s*zone.*") ) {
                if ( (vsanToCopy > 0 && line.matches("^\\s*zone.*"+vsanMatch)) ||
                        (vsanToCopy == 0)) {
                    bwr.write(line,0,line.length());
                    bwr.newLine();
                    if (line.matches("^\\s*zone name.*") || line.matches("^\\s*zoneset.*")) {
                        state=GOT_ZONE;
                    }
                } else {
                    // A zone header for another VSAN ends an open zone or alias block, so its
                    // members are skipped.
                    state=NO_ZONE;
                }
            } else if (line.matches("^\\s*fcalias.*")) {
                if ( (vsanToCopy > 0 && line.matches("^\\s*fcalias.*"+vsanMatch)) ||
                        (vsanToCopy == 0)) {
                    bwr.write(line,0,line.length());
                    bwr.newLine();
                    state = GOT_ALIAS;
                } else {
                    state = NO_ZONE;
                }
            } else if (line.matches("^\\s*ivr zone.*")  || line.matches("^\\s*ivr commit.*") ) {
                // IVR lines are kept only in the IVR-only and all-VSAN modes; in other modes they
                // are skipped and leave state as it was.
                if ( vsanToCopy == -1 || vsanToCopy == 0 ) {
                    bwr.write(line,0,line.length());
                    bwr.newLine();
                    if (line.matches("^\\s*ivr zone.*")) {
                        state=GOT_ZONE;
                    }
                }
            } else if ((line.matches("^\\s*member.*") || line.matches("^\\s*attribute.*")) &&
                    (state == GOT_ZONE || state == GOT_ALIAS)) {
                    bwr.write(line,0,line.length());
                    bwr.newLine();
            } else 
                if (line.matches("^\\s*!.*") && (state == GOT_ZONE)) {
                    continue;
                } else {
                state=NO_ZONE;
            }
            
        }
        } catch (IOException ex) {
            throw ex;
        } finally {
            // Flushes but does not close; getZoneConfig closes the writer.
            bwr.flush();
        }
    
    }

    public boolean isSaveConfigFileAction() {
        return _fileName != null;
    }

    /**
     * Returns 0, the all-VSAN code that chompZoneConfig understands, when copyAll is set,
     * otherwise v unchanged.
     */
    public static int getVsanIdForSaveConfig(int v,boolean copyAll) {
        if (copyAll) {
            return 0;
        } else {
            return v;
        }
    }

}

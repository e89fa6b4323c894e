/*
 * Models a single-slot chassis with a status LED, a management port, 8 external ports on the top
 * row and 16 bay ports on the bottom row, and maps each to a drawing position and SNMP index.
 * Status polling always asks for the supervisor software revision. When
 * Card._isSupportPortStatusPerModuleFeature is set, it also asks for three packed per-port
 * columns, placed ahead of the revision. getStatusVar must run before setStatus, because it
 * records in _numCardVars how many port variables come first. setStatus hands those columns to
 * setPortStatus for decoding port by port, then redraws the version text only when it changes.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

/************************************************************************
 *  Class Chassis_1_Chester, representing the
 *
 * chassis  
 ************************************************************************/
public class Chassis_1_Chester extends Chassis
    implements ActionListener {

    //                    Children Classes
    final Class[] _Children = {
          Card.class
        , SystemStatusLED.class
        , MgmtPort.class
        , Port_Chester_ext.class
        , Port_Chester_bay.class
        };

    /**
     * The chassis itself polls only the software revision.
     */
    private static final int[][] STATUS_VAR = {
          MibNode.get("entPhysicalSoftwareRev").getOid()
    };

    /**
     * Three packed columns read together, holding the ifIndex list, the oper mode list and the
     * oper cause list; setPortStatus relies on this order.
     */
    private static final int[][] STATUS_VAR_PORT = {
        MibNode.get("cieInterfacesIndex").getOid()
      , MibNode.get("cieInterfacesOperMode").getOid()
      , MibNode.get("cieInterfacesOperCause").getOid()
   };

    private final int[][] _systemLEDPos = {
        {72, 24}
    };

    //    MgmtPort
    private final int[][] _mgmtPortPos = {
          {107,24}
    };

    //    Card
    private final int[][] _cardPos = {
        { 1, 1}
    };

    //    Port_Chester_ext 
    private final int HI_Y = 22;
    private final int LO_Y =  212;
    /**
     * Top-row positions of the 8 external ports, in port order.
     */
    private final int[][] PORT_EXT_POS  = {
        {144, HI_Y},
        {181, HI_Y},
        {220, HI_Y},
        {258, HI_Y},
        {297, HI_Y},
        {339, HI_Y},
        {379, HI_Y},
        {419, HI_Y}
    };

    //    Port_Chester_bay 
    private final int[][] PORT_BAY_POS  = {
        {16 , LO_Y},
        {47 , LO_Y},
        {77 , LO_Y},
        {107, LO_Y},
        {138, LO_Y},
        {167, LO_Y},
        {197, LO_Y},
        {227, LO_Y},
        {258, LO_Y},
        {290, LO_Y},
        {319, LO_Y},
        {351, LO_Y},
        {380, LO_Y},
        {410, LO_Y},
        {441, LO_Y},
        {469, LO_Y}
    };

    /**
     * Number of port variables placed before the revision; it is set by getStatusVar and stays 0
     * while the per-port feature is off, so setStatus then reads the revision at its start offset.
     */
    int _numCardVars;
    /**
     * Last version string drawn, used to skip identical redraws and to paint over the old text; it
     * is null until the first draw.
     */
    private String _version;
   /******************************************************************
    *
    * Methods   getChildPos
    *     returns position of children on this chassis
    *
    ******************************************************************/
    public int[][] getChildPos(Class child){

        // Of the listed children, only Port_Chester_bay reaches the last branch.
        if( child == SystemStatusLED.class )
            return _systemLEDPos;
        else if(child == MgmtPort.class )
            return _mgmtPortPos;
        else if(child == Port_Chester_ext.class)
            return PORT_EXT_POS;
        else if(child == Card.class)
            return _cardPos;
        else
            return PORT_BAY_POS;
    }    

   /******************************************************************
    *
    * Methods   getChildren
    *
    ******************************************************************/
    @Override
    public Class[] getChildren() {
        return _Children;
    }

    /**********************************************************************
     * Method:  getChildSubclass
     *     For cards, discover the correct type of card
     **********************************************************************/
    @Override
    public Class[] getChildSubclass(Class child) throws Exception {

            if(child == Card.class){
                // One slot, so discovery runs over a single entry before _CardClass is returned;
                // every other child kind gets null.
                discoverCards(1);
                return _CardClass;
            }
            else{
               return null;
            }
    }

   /******************************************************************
     * Method getChildIndex
     *    Returns child index for a particular type
     *       child:  the child type
     *       i     :   zero-based index of this type of child
     *
     ******************************************************************/
    @Override
    public int[] getChildIndex(Class child,int i){
        if (child == SystemStatusLED.class ){
            // The LED index depends on the running version: {22,2} from 2.1(2b) on, otherwise {0}.
            if(Discover.isSysVersionGreaterThanEqual("2.1(2b)"))
                return new int[]{22,2};
            else
                return new int[]{0};
        }
        else if(child == Port_Chester_ext.class){
            int[] ifIndex = new int[1];
            // Ports are numbered from 1, so i=0 asks for port 1; the second argument is 152 for
            // external ports and 153 for bay ports.
            ifIndex[0] = IfIndexUtil.getChesterPortIfIndex(i+1,152);
            return ifIndex;
        }
        else if(child == Port_Chester_bay.class){
            int[] ifIndex = new int[1];
            ifIndex[0] = IfIndexUtil.getChesterPortIfIndex(i+1,153);
            return ifIndex;
        }
        else if(child == MgmtPort.class){
            int[] ifIndex = new int[1];
            try{
                // i=0 looks up "mgmt0"; if the name is unknown the exception is swallowed and the
                // index stays 0.
                ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt" + Integer.toString(i));
            }catch(IllegalArgumentException ex){}
            return ifIndex;
        }
        else
            return super.getChildIndex(child, i);
    }

    /******************************************************************
     * Method:  getStatusVar()
     *   return default value of the status
     *   return index to be appended to the oids
     *
     ******************************************************************/
    public SnmpVarBind[] getStatusVar() {
        if( Card._isSupportPortStatusPerModuleFeature == true ){
            // Port variables go first and the revision last, for example port variables at
            // positions 0 to 2 and the revision at 3.
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = getPortStatusVar(STATUS_VAR_PORT);
            SnmpVarBind vb[] = new SnmpVarBind[supVar.length + cardVars.length];

            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
            // setStatus adds this count to its offset to reach the revision.
            _numCardVars = cardVars.length;
            return vb;
        }
        else
            return buildStatusVar(STATUS_VAR);
    }

    private SnmpVarBind[] getPortStatusVar(int[][] oids){
        SnmpVarBind vb[] = new SnmpVarBind[oids.length];
        for(int i=0; i<vb.length; ++i){
            // Each port column is read at row {22,1}.
            vb[i] =  new SnmpVarBind( new SnmpOID(oids[i], new int[]{22,1} ));
        }
        return vb;
    }

   /******************************************************************
     * Method getStatusVarIndex
     *  Returns column index   for card
     ******************************************************************/
    public int[] getStatusVarIndex(int[] index){
        // Returns {22} whatever index is passed in.
        int[] cardIndex = {22};
        return cardIndex;
    }

    /********************************************************************  
     * Method setStatus
     *   updates the port status and draws the software version
     *   read from varBindList starting at i
     *
     *******************************************************************/
    public void setStatus(VarBindList varBindList, int i,
                          PhysicalView view) throws RediscoverException{

        /* process status */
        if( Card._isSupportPortStatusPerModuleFeature == true ){
            // Port variables begin at i, in the order of STATUS_VAR_PORT.
            setPortStatus(varBindList, i, view);
        }
        i += _numCardVars;
        String version;
        version = varBindList.get(i).getVar().toString();

        // When this call returns true, no version text is drawn.
        if(Discover.setSysVersionFrmSup(version)){
            return;
        }
        // An unchanged version needs no redraw.
        if(_version != null && version.equals(_version))
        {
            return;
        }
        
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();

        if(_version != null)   // clear oldver
        {
            // The previous text is overdrawn in dark gray before the new string is written.
            g.setColor(new Color(66,66,66));
            g.drawString(_version, r.x+r.width-23, r.y+r.height-42);
        }
 
        g.setColor(Color.white);
        // Shifts left by about 4 pixels per character: "5.0(1)" has 6 characters, so x is
        // r.x+r.width-34.
        g.drawString(version, r.x+r.width-4*version.length() - 10, r.y+r.height-24);

        // Releases the Graphics obtained from the offscreen image for this call.
        g.dispose();
        _version = version;
    }

    public void setPortStatus(VarBindList varBindList, int offset,
                          PhysicalView view) throws RediscoverException{

        // Entry n sits at byte 4n of the ifIndex list, byte n of the mode list and byte 2n of the
        // cause list.
        byte[] b = varBindList.byteValue(offset);
        byte[] operModeList = varBindList.byteValue(offset+1);
        byte[] operCauseList = varBindList.byteValue(offset+2);

        int i = 0;
        int j = 0;
        int k = 0;

        // If any list is empty, the whole chassis is disabled and no port is updated.
        if( b.length == 0 || operModeList.length==0 || operCauseList.length==0 ){
            disable();
            return;
        }

        int port = 0;
        while(i<b.length || j<operModeList.length || k <operCauseList.length ){
            // Stops as soon as any list lacks a full entry, so the shortest list sets how many
            // ports are handled.
            if(i > b.length-4 || j>operModeList.length-1 || k > operCauseList.length-2 )
                break;

            // Little-endian: bytes 01 00 01 01 give 0x01010001, which is 16842753.
            int ifIndex = (((b[i+3] & 0xff)<<24) + ((b[i+2] & 0xff) << 16 ) + ((b[i+1] & 0xff) << 8 ) + (b[i] & 0xff))  ;

            PhysicalElement e = view.find(Port.class, ifIndex);
            // Only this chassis's own port kinds take status, and any other Port drops to the
            // lookup below.
            if (e != null && e instanceof Port_Chester){
                int operMode = operModeList[j] & 0xff;
                // Also little-endian: bytes 05 01 give 0x0105, which is 261.
                int operCause = ((operCauseList[k+1] & 0xff)<<8) + (operCauseList[k+0] & 0xff);

                // Any Port_Chester that is not an external port is handled as a bay port.
                if(e instanceof Port_Chester_ext){
                    ((Port_Chester_ext)e).resetStatus();    // reset before set
                    ((Port_Chester_ext)e).setStatus(operMode, operCause, view);
                }
                else{
                    ((Port_Chester_bay)e).resetStatus();
                    ((Port_Chester_bay)e).setStatus(operMode, operCause, view);
                }
            }
            else{
                // Other ports are only checked for existence, and a miss is logged rather than
                // thrown.
                e = view.find(AbstractPort.class, ifIndex);
                if( e == null) {
                    DefaultLogger._DefLogger.debug("setStatus port not found : " + ifIndex);
                }
            }
            // Advances each list by exactly one entry's width.
            i+=4;
            j+=1;
            k+=2;
        }
    }

    @Override
    public int getNumberOfSlot() {
        // One slot, matching the single card position.
        return 1;
    }

    public String getBitmap() {
        return "chester.gif";
    }
}

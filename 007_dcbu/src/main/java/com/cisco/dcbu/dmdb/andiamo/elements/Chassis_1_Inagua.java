/*
 * Models a single-slot chassis with a status LED, a management port and 20 ports, and gives each
 * child a drawing position and SNMP index. Card typing goes through discoverCards for one slot.
 * Port ifIndexes come from IfIndexUtil using the zero-based port number. Polling reads the
 * supervisor software revision, preceded by three packed per-port columns when
 * Card._isSupportPortStatusPerModuleFeature is set. getStatusVar records that count for setStatus,
 * which decodes the columns through setPortStatus and redraws the version text only when it
 * changes. isTChassis, false here, lets a subclass shift that text.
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
 *  Class Chassis_1_Inagua, representing the
 *
 * chassis  
 ************************************************************************/
public class Chassis_1_Inagua extends Chassis
    implements ActionListener {

    //                    Children Classes
    final Class[] _Children = {
          Card.class
        , SystemStatusLED.class
        , MgmtPort.class
        , Port_Inagua.class
        };

    /**
     * The chassis itself polls only the software revision.
     */
    private static final int[][] STATUS_VAR = {
          MibNode.get("entPhysicalSoftwareRev").getOid()
    };

    /**
     * Read together as ifIndex list, oper mode list and oper cause list; setPortStatus depends on
     * this order.
     */
    private static final int[][] STATUS_VAR_PORT = {
        MibNode.get("cieInterfacesIndex").getOid()
      , MibNode.get("cieInterfacesOperMode").getOid()
      , MibNode.get("cieInterfacesOperCause").getOid()
   };

    private final int[][] _systemLEDPos = {
        {9, 30}
    };

    //    MgmtPort
    private final int[][] _mgmtPortPos = {
          {7,39}
    };

    //    Card
    private final int[][] _cardPos = {
        { 3, 3}
    };

    //    Port 
    private final int LO_X = 16;
    private final int LO_Y =  160;
    /**
     * Positions in index order: port 0 at (16,58), ports 1 to 14 along the bottom row at y=160,
     * and ports 15 to 19 down the left column from y=76 to y=152.
     */
    private final int[][] PORT_POS  = {
        {LO_X, LO_Y- 102},
        {LO_X+55, LO_Y},
        {LO_X+86, LO_Y},
        {LO_X+116,LO_Y},
        {LO_X+144,LO_Y},
        {LO_X+177,LO_Y},
        {LO_X+204,LO_Y},
        {LO_X+236,LO_Y},
        {LO_X+265,LO_Y},
        {LO_X+294,LO_Y},
        {LO_X+327,LO_Y},
        {LO_X+358,LO_Y},
        {LO_X+390,LO_Y},
        {LO_X+418,LO_Y},
        {LO_X+449,LO_Y},
        {LO_X, LO_Y- 84},
        {LO_X, LO_Y- 65},
        {LO_X, LO_Y- 46},
        {LO_X, LO_Y- 27},
        {LO_X, LO_Y- 8}
    };

    /**
     * Count of port variables ahead of the revision; it stays 0 when the per-port feature is off.
     */
    int _numCardVars;
    /**
     * Last version drawn, or null before the first draw; it is used to skip repeats and to
     * overdraw the old text.
     */
    private String _version;
   /******************************************************************
    *
    * Methods   isTChassis
    *
    ******************************************************************/
    public boolean isTChassis(){
        // False leaves the version text unshifted; a subclass returning true moves it 7 pixels
        // right and down.
        return false;
    }

   /******************************************************************
    *
    * Methods   getChildPos
    *     returns position of children on this chassis
    *
    ******************************************************************/
    public int[][] getChildPos(Class child){

        // Port_Inagua is the only listed child that reaches the last branch.
        if( child == SystemStatusLED.class )
            return _systemLEDPos;
        else if(child == MgmtPort.class )
            return _mgmtPortPos;
        else if(child == Card.class)
            return _cardPos;
        else
            return PORT_POS;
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
                // Single slot: discovery runs over one entry before _CardClass is returned, and
                // other children get null.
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
            // {22,2} from version 2.1(2b) on, otherwise {0}.
            if(Discover.isSysVersionGreaterThanEqual("2.1(2b)"))
                return new int[]{22,2};
            else
                return new int[]{0};
        }
        else if(child == Port_Inagua.class){
            int[] ifIndex = new int[1];
            // The zero-based i is passed on unchanged, so port 0 asks for index 0.
            ifIndex[0] = IfIndexUtil.getInaguaPortIfIndex(i);
            return ifIndex;
        }
        else if(child == MgmtPort.class){
            int[] ifIndex = new int[1];
            try{
                // An unknown "mgmt" name leaves the index at 0 instead of failing.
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
            // Port variables come before the revision, so the revision follows the last port
            // variable.
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = getPortStatusVar(STATUS_VAR_PORT);
            SnmpVarBind vb[] = new SnmpVarBind[supVar.length + cardVars.length];

            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
            // Lets setStatus skip past the port variables to the revision.
            _numCardVars = cardVars.length;
            return vb;
        }
        else
            return buildStatusVar(STATUS_VAR);
    }

    private SnmpVarBind[] getPortStatusVar(int[][] oids){
        SnmpVarBind vb[] = new SnmpVarBind[oids.length];
        for(int i=0; i<vb.length; ++i){
            // Every port column is requested at row {22,1}.
            vb[i] =  new SnmpVarBind( new SnmpOID(oids[i], new int[]{22,1} ));
        }
        return vb;
    }

   /******************************************************************
     * Method getStatusVarIndex
     *  Returns column index   for card
     ******************************************************************/
    public int[] getStatusVarIndex(int[] index){
        // Returns {22} whatever index is given.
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
            setPortStatus(varBindList, i, view);
        }
        // Skips the port variables; without the feature this adds 0.
        i += _numCardVars;
        String version;
        version = varBindList.get(i).getVar().toString();

        // A true result ends the call before anything is drawn.
        if(Discover.setSysVersionFrmSup(version)){
            return;
        }
        // Identical version: nothing to redraw.
        if(_version != null && version.equals(_version))
        {
            return;
        }
        
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();
        // 7 when isTChassis is true, otherwise 0.
        int verStringoffset =  isTChassis()?0+7:0;   // shift the version text on T chassis
        if(_version != null)   // clear oldver
        {
            g.setColor(new Color(66,66,66));
            g.drawString(_version, r.x+r.width-23, r.y+r.height-42);
        }
 
        g.setColor(Color.white);
        // For "5.0(1)" on a plain chassis x is r.x+r.width-34; with the shift it is -27, and y
        // moves 7 pixels down.
        g.drawString(version, r.x+r.width-4*version.length() - 10+verStringoffset, r.y+r.height-24+verStringoffset);

        g.dispose();
        _version = version;
    }

    public void setPortStatus(VarBindList varBindList, int offset,
                          PhysicalView view) throws RediscoverException{

        // Entry n is at byte 4n, byte n and byte 2n of the three lists.
        byte[] b = varBindList.byteValue(offset);
        byte[] operModeList = varBindList.byteValue(offset+1);
        byte[] operCauseList = varBindList.byteValue(offset+2);

        int i = 0;
        int j = 0;
        int k = 0;

        // Any empty list disables the whole chassis, and no port is touched.
        if( b.length == 0 || operModeList.length==0 || operCauseList.length==0 ){
            disable();
            return;
        }

        int port = 0;
        while(i<b.length || j<operModeList.length || k <operCauseList.length ){
            // Ends at the first incomplete entry in any list, so the shortest list governs.
            if(i > b.length-4 || j>operModeList.length-1 || k > operCauseList.length-2 )
                break;

            // Little-endian 4-byte value: bytes 01 00 01 01 give 16842753.
            int ifIndex = (((b[i+3] & 0xff)<<24) + ((b[i+2] & 0xff) << 16 ) + ((b[i+1] & 0xff) << 8 ) + (b[i] & 0xff))  ;

            PhysicalElement e = view.find(Port.class, ifIndex);
            // Only Port_Inagua elements get a status update; other ports fall through to the
            // existence check.
            if (e != null && e instanceof Port_Inagua){
                int operMode = operModeList[j] & 0xff;
                // Little-endian 2-byte value: bytes 05 01 give 261.
                int operCause = ((operCauseList[k+1] & 0xff)<<8) + (operCauseList[k+0] & 0xff);

                ((Port_Inagua)e).resetStatus();    // reset before set
                ((Port_Inagua)e).setStatus(operMode, operCause, view);
            }
            else{
                // Unmatched ports are only logged, never thrown.
                e = view.find(AbstractPort.class, ifIndex);
                if( e == null) {
                    DefaultLogger._DefLogger.debug("setStatus port not found : " + ifIndex);
                }
            }
            // Each list moves by one entry: 4, 1 and 2 bytes.
            i+=4;
            j+=1;
            k+=2;
        }
    }

    @Override
    public int getNumberOfSlot() {
        // A single slot, matching the one card position.
        return 1;
    }

    public String getBitmap() {
        return "inagua.gif";
    }
}

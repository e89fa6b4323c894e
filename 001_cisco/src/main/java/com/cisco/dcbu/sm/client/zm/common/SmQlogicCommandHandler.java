/*
 * Turns a comma-separated member list into zone member objects for the client model and returns
 * alias names separately. Each token has the form "type-name", where the type is hexadecimal.
 * Alias tokens (type 4) are only collected. Other tokens are encoded into a byte id by getMemberId
 * and wrapped as SmZoneMember, carrying the Vsan, a 1-based position and the parent type and id.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.SmlCommandsHandler;
import com.cisco.dcbu.lib.mds.zm.QlogicCommandHandler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.io.IOException;
import java.util.ArrayList;

public class SmQlogicCommandHandler extends QlogicCommandHandler 
{
    //constructor
    public SmQlogicCommandHandler(ZoneCapability cap, Vsan vsan, VersionPeer sw, StatusIf statusIf) throws IOException, SnmpException 
    {
        // The vsan must be non-null here, because its id is read before the field is stored.
        super(cap, vsan.getId(), sw, statusIf);
        // The inherited _smlCmd gets a handler built from the browser frame and this switch's
        // peer.
        _smlCmd = new SmlCommandsHandler(BrowserFrame.getInstance(), sw.getSwitchPeer());
        _vsan = vsan;
    }
    
    /**
     * The member objects are inserted at the front of members, in token order. Example:
     * "1-aa,4-myAlias" yields one member at position 1 and returns ["myAlias"]. Positions use i+1
     * across all tokens, including aliases and dropped ones, so they can skip numbers.
     */
    @Override
    protected ArrayList buildMembersList(String memList, int parentType, int parentId, ArrayList members) {
        ArrayList aliasMem = new ArrayList();  
        String tokens[] = StringUtil.tokenize(memList, ",");
        ArrayList zoneMembers = new ArrayList();
        
        if (tokens != null && tokens.length > 0) {
            for (int i=0; i < tokens.length; i++) {
                // A token without a dash gives -1 here, and substring then throws
                // StringIndexOutOfBoundsException. A non-hex type throws NumberFormatException.
                int dashIndex = tokens[i].indexOf("-");
                String memTypeVal = tokens[i].substring(0, dashIndex);
                String memName = tokens[i].substring(dashIndex + 1);                
                int type = Integer.parseInt(memTypeVal.trim(), 16);
                
                // type 4 is an alias reference
                if (type == 4) {
                    aliasMem.add(memName.trim());
                    continue;
                }
                
                byte[] id = getMemberId(type, memName.trim());
                // Types other than 1, 2, 3, 10 and 11 return a null id and are dropped.
                if (id != null) {
                    zoneMembers.add(new SmZoneMember(_vsan, _vsan == null ? -1 : (int)_vsan.getId(), i+1, 
                            parentType, parentId, convertToMDSType(type), 
                            id, new byte[0], -1, -1));  
                }
            }
            
            members.addAll(0, zoneMembers);
        }
        
        return aliasMem;
    }
    
    /**
     * Types 1 to 3 are plain hex strings. Type 10 reads the card from chars 0-1, the port from 2-3
     * and a WWN from 4-19. For example, "0102" followed by the WWN maps to "fc1/2" and returns the
     * ifIndex bytes then the WWN bytes. Type 11 skips char 0 and reads the domain id from 1-2, the
     * card from 3-4 and the port from 5-6, then returns the domain byte followed by the ifIndex
     * bytes. Shorter strings throw StringIndexOutOfBoundsException.
     */
    private byte[] getMemberId(int qlogicType, String val) {
        switch (qlogicType) {
            case 1:
            case 2: 
            case 3:
                return SnmpString.fromHexString(val, false);                
            case 10:
                // card, port and a 16 hex digit WWN
                int card = Integer.parseInt(val.substring(0, 2).trim(), 16);
                int port = Integer.parseInt(val.substring(2, 4).trim(), 16);                
                int ifIndex = IfIndexUtil.name2IfIndex("fc" + card + "/" + port);
                byte[] ifBytes = SnmpIntList.valueOf(new int[]{ifIndex});
                byte[] wwn = SnmpString.fromHexString(val.substring(4,20), false);
                byte[] out = new byte[ifBytes.length + wwn.length];
                System.arraycopy(ifBytes, 0, out, 0, ifBytes.length);
                System.arraycopy(wwn, 0, out, ifBytes.length, wwn.length);
                return out;                
            case 11:
                // domain id followed by card and port
                 card = Integer.parseInt(val.substring(3, 5).trim(), 16);
                 port = Integer.parseInt(val.substring(5, 7).trim(), 16);                
                 ifIndex = IfIndexUtil.name2IfIndex("fc" + card + "/" + port);
                 ifBytes = SnmpIntList.valueOf(new int[]{ifIndex});
                 byte did = (byte)Integer.parseInt(val.substring(1, 3).trim(), 16);                         
                 out = new byte[ifBytes.length + 1];
                 out[0] = did;
                 System.arraycopy(ifBytes, 0, out, 1, ifBytes.length);
                 return out;    
        }
        
        return null;
    }
    
    /**
     * Given to every SmZoneMember built here; a null value gives the members a VSAN id of -1.
     */
    private Vsan _vsan;
}

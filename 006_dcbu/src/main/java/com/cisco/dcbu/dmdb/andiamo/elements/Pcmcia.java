/*
 * Shows a supervisor's flash (PCMCIA, slot0 or USB) device as a chassis element, picking its image
 * from the parent card and chassis types. getStatusVar builds SNMP requests for up to four flash
 * devices, with OIDs chosen by the system version. setStatus reads the replies in that same layout
 * and picks a display size. It stores a tooltip and a title, then draws the size onto the
 * offscreen image. The two version flags are read once when the object is built, and both methods
 * rely on them.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;

import javax.swing.JPopupMenu;

public class Pcmcia extends PhysicalElement implements ActionListener
{
    /**
     * Pre-1.2 systems only report one device size, read as a single int in setStatus.
     */
    static final int[][] _StatusVarOld = 
    {
        MibNode.get("ciscoFlashDeviceSize").getOid()
    };
    
    static final int[][] _StatusVar =
    {
    	MibNode.get("ciscoFlashPartitionSize").getOid(),
    	MibNode.get("ciscoFlashDeviceName").getOid(),
    	MibNode.get("ciscoFlashPartitionName").getOid(),
    	MibNode.get("ciscoFlashPartitionSize").getOid()
    };
    
    /**
     * Uses the extended partition size so that flash of 4 GB or more fits; setStatus reads these
     * with longValue instead of intValue.
     */
    static final int[][] _StatusVar4G =
    {
    	MibNode.get("ciscoFlashPartitionSizeExtended").getOid(),
    	MibNode.get("ciscoFlashDeviceName").getOid(),
    	MibNode.get("ciscoFlashPartitionName").getOid(),
    	MibNode.get("ciscoFlashPartitionSizeExtended").getOid()
    };
    
    protected JPopupMenu _Menu;
    /**
     * Set when the object is built, so a version change later does not affect this object.
     */
    boolean _isOldVersion = Discover.getSysVersionInterim().equals("1.0") || Discover.getSysVersionInterim().equals("1.1");
    boolean _is4GFlashSupport = Discover.isSysVersionGreaterThanEqual("4.1(3)");
    
	/**
	 * Number of flash device rows queried per element; every status layout repeats its OID group
	 * this many times.
	 */
	static final int FLASH_DEVICE_NUMBER = 4;
    String _toolTipText;
    String _title;
    
    /**
     * A Card_40000033 parent gets an LED image, with the gray-background variant for some
     * sysObjectIDs. Other Card_40000001 cards use the N7K image when the grandparent is
     * Chassis_10. Parents that are not Card_40000001 use the vertical image for Alishan and
     * Minishan chassis.
     */
    public String getBitmap()
    {
        PhysicalElement cardParent = getParent();
        PhysicalElement chassisParent = cardParent.getParent();
        
    	  return
    	  (this.getParent() instanceof Card_40000001) ? 
    		(this.getParent() instanceof Card_40000033) ? 
    		    DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "led_XBOW.gif" : "led.gif" :
    			(chassisParent instanceof Chassis_10) ? "pcmcia_n7k.gif" : "pcmcia.gif" :
                ((this.getParent() instanceof Chassis_1_Alishan) || (this.getParent() instanceof Chassis_1_Minishan) ? "pcmcia_v.gif" : "pcmcia.gif");
    }
    public String getEditDialog() { return "Pcmcia"; }
    public String getGraphDialog() { return null; }
    /**
     * Built lazily on first request and then reused.
     */
    public JPopupMenu getMenu()
    {
        if (_Menu == null) _Menu = buildMenu(this);
        return _Menu;
    }
    public SnmpVarBind[] getStatusVar()
    { 
        return buildStatusVar( _isOldVersion ? _StatusVarOld : (_is4GFlashSupport ? _StatusVar4G : _StatusVar) );
    }
    
    /**
     * Lays out four varbinds per device: partition 1 size, device name, partition 1 name,
     * partition 2 size. Example: a base index of 5 gives device indices 5 to 8, and their groups
     * start at vb[0], vb[4], vb[8] and vb[12]. Index positions 0 to 3 are used directly, so oids
     * must hold four entries.
     */
    public SnmpVarBind[] buildStatusVar( int[][] oids )
    {
    	if( _isOldVersion )
    		return super.buildStatusVar(oids);
    	
    	SnmpVarBind vb[] = new SnmpVarBind[oids.length * FLASH_DEVICE_NUMBER];
    	
    	for( int i=0, j=0; i<FLASH_DEVICE_NUMBER; i++, j+=oids.length )
    	{
    		vb[j]  = new SnmpVarBind( new SnmpOID( oids[0], new int[] {getStatusVarIndex(_index)[0] + i, 1} ) );
    		vb[j+1]= new SnmpVarBind( new SnmpOID( oids[1], new int[] {getStatusVarIndex(_index)[0] + i} ) );
    		vb[j+2]= new SnmpVarBind( new SnmpOID( oids[2], new int[] {getStatusVarIndex(_index)[0] + i, 1} ) );
    		vb[j+3]= new SnmpVarBind( new SnmpOID( oids[3], new int[] {getStatusVarIndex(_index)[0] + i, 2} ) );
    	}
    	
    	return vb;
    }
    
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException
    {
        // Old versions have no device-name check, so they are treated as flash already present.
        boolean flashDr = _isOldVersion? true:false;
        long size = 0;
    	
    	if(!_isOldVersion){
    		// Steps by four to match the buildStatusVar layout; only the first slot0 or usb device
    		// sets the size here.
    		for(int i=0, j=0; i<FLASH_DEVICE_NUMBER; i++,j+=_StatusVar.length)
    		{
    			String deviceName = varBindList.stringValue(offset+1+j);
    			if(deviceName.startsWith("slot0") || deviceName.startsWith("usb")){
    			    flashDr = true;
    			    long partitionSize = _is4GFlashSupport ? varBindList.longValue(offset+j) : varBindList.intValue(offset+j);
    			    String partition1Name = varBindList.stringValue(offset+2+j);
    			    long partition2Size = _is4GFlashSupport ? varBindList.longValue(offset+3+j) : varBindList.intValue(offset+3+j);
    			    // A first partition named sup-local marks the partition that belongs to this
    			    // supervisor.
    			    boolean activePartition =  partition1Name.startsWith("sup-local");
    			    // When the parent Card_1 has _activeSup of -1, the second partition's size is
    			    // used if the first is sup-local. Otherwise only a sup-local first partition
    			    // counts, and any other device shows 0.
    			    if(this.getParent() instanceof Card_1 && ((Card_1)this.getParent())._activeSup == -1) {    			    
    			        size = activePartition ? partition2Size : partitionSize;
    			    }
    			    else {
    			    	size = activePartition ? partitionSize : 0 ;
    			    }
    			    break;
    			}
    		}
        } else {
            size = varBindList.intValue(offset);
        }
    	    	
    	// Redraws the base bitmap so older size text is covered before new text is drawn.
    	view.updateImage( _image, _rect.x, _rect.y );
        int firstDevice = -1;
        StringBuffer sb = new StringBuffer();
        StringBuffer sb1 = new StringBuffer();
        
        if(flashDr && !_isOldVersion)
		{
        	for(int i=0, j=0; i<FLASH_DEVICE_NUMBER; i++,j+=_StatusVar.length)
    		{
    			String deviceName = varBindList.stringValue(offset+1+j);
    			if(deviceName.startsWith("slot0") || deviceName.startsWith("usb"))
    			{
    			    long partitionSize = _is4GFlashSupport ? varBindList.longValue(offset+j) : varBindList.intValue(offset+j);
                    String partition1Name = varBindList.stringValue(offset+2+j);
                    long partition2Size = _is4GFlashSupport ? varBindList.longValue(offset+3+j) : varBindList.intValue(offset+3+j);
                    boolean activePartition =  partition1Name.startsWith("sup-local");
                    if(this.getParent() instanceof Card_1 && ((Card_1)this.getParent())._activeSup == -1) {                        
                        partitionSize = activePartition ? partition2Size : partitionSize;
                    }
                    else {
                        partitionSize = activePartition ? partitionSize : 0 ;
                    }
                    
                    // The first device with a nonzero size opens the HTML tooltip. Later nonzero
                    // devices are added after a line break in the tooltip and after a comma in the
                    // title.
                    if (firstDevice == -1 && partitionSize != 0)
        	    	{
        	    		firstDevice = i;
        	    	}
                    
                    if(partitionSize != 0){
                        if (i == firstDevice)
                        {
                            sb.append("<html>");
                        } else {
                            sb.append("<br>");
                            sb1.append(", ");
                        }
        	    		sb.append(deviceName);
        	    		sb.append(" - ");
        	    		sb.append(getSizeString(partitionSize));
        	    		sb1.append(deviceName);
                    }
        		
	    	    	// The displayed size comes from the first nonzero device. A device before it
	    	    	// can only replace a size that is still 0.
	    	    	if(i == firstDevice){
		    	    	size = partitionSize;
	    	    	}else if(size == 0){
		    	    	size = partitionSize;
	    	    	}
    			}
    		}
        }
        
        // Old versions never fill the buffers, so they always show "n/a" and "flash".
        _toolTipText = sb.toString().length() == 0 ? "n/a" : sb.toString();
        _title = sb1.toString().length() == 0 ? "flash" : sb1.toString();
    	// Alishan and Minishan chassis skip the size overlay but still get a tooltip and title.
    	if( this.getParent() instanceof Chassis_1_Alishan ) return;    	
        if( this.getParent() instanceof Chassis_1_Minishan ) return;    	
               
        PhysicalElement cardParent = getParent();
        PhysicalElement chassisParent = cardParent.getParent();
        
        String num = getSizeString(size);
        Graphics g = DeviceManager.getInstance().getView().getOffscreenImage().getGraphics();
        // Draw size on image bitmap
        if( (this.getParent() instanceof Card_40000001) && (chassisParent instanceof Chassis_10) )
        {
        	Graphics2D g2d;
        	if( !(this.getParent() instanceof Card_40000033) )
        	{
        	    g2d = (Graphics2D) g;
        		g2d.setColor( Color.white );
                g2d.setFont( Port._ModeFont );
                Rectangle r = getRect();
                AffineTransform at = new AffineTransform();
                // Moves the origin toward the left as the text gets longer, then rotates 90
                // degrees so the size runs down the vertical bitmap.
                at.setToTranslation(r.x + (10 - num.length()), r.y + 25);
                g2d.transform(at);
                at.setToRotation(Math.PI / 2d);
                g2d.transform(at);
                g2d.drawString(num, 0f, 0f);
                g2d.transform(at);
        		g2d.dispose();
        	}
        	else if(_toolTipText != null && _toolTipText.length() > 0)
        	{
        	    // Card_40000033 shows an LED instead of text; the image is drawn again with black.
        	    view.updateImage( _image, _rect.x, _rect.y );
        	    view.updateImage( _image, _rect.x, _rect.y, Color.black);
        	}
        }
        else if( !(this.getParent() instanceof Card_40000033) )
        {
            g.setColor( Color.white );
            g.setFont( Port._ModeFont );
            Rectangle r = getRect();
            // Same left shift by text length as in the rotated case, but horizontal, 11 pixels
            // below the top of the element.
            g.drawString( num, r.x + (32 - num.length()), r.y + 11 );
            g.dispose();
        }
    }

    /**
     * 0 gives "n/a". A value from 1 to 999999 is shown as the raw number. Larger values are shown
     * as whole decimal megabytes, for example 2048000000 gives "2048 M".
     */
    private String getSizeString(long size) {
    	String num = (size == 0) ? "n/a" : size/1000000 + " M";
    	if (size > 0 && size < 1000000)
    	{
    		num = Long.toString(size);
    	}
		return num;
	}

	/**
	 * Adds a version-dependent offset to index[1]: 1 for 1.0 to 1.2, 3 for 1.3, 2 for 3.3(1) and
	 * later, and 3 otherwise. Example: index[1] = 4 on 3.3(1) gives {6}.
	 */
	public int[] getStatusIndex(int[] index)
    {
    	int offset = 3;
        if( Discover.getSysVersionInterim().equals("1.0") || Discover.getSysVersionInterim().equals("1.1") || Discover.getSysVersionInterim().equals("1.2"))
        {
        	offset = 1;
        }
        else if( Discover.getSysVersionInterim().equals("1.3") )
        {
        	offset = 3;
        }
    	else if ( Discover.isSysVersionGreaterThanEqual( "3.3(1)" ) )
    		offset = 2;

        int[] idx = { index[1] + offset };
        return idx;
    }

    /**
     * Stays null until setStatus has run.
     */
    public String getToolTipText()
    {
    	return _toolTipText;
    }
    
	/**
	 * Returns the device names found by setStatus, joined by commas, or "flash"; it stays null
	 * before the first status update.
	 */
	public String toString()
	{
    	return _title;
	}
}

/*
 * Builds the insert form for a new SME interface, whose name is "sme<module>/<node>". The
 * constructor scans the installed card types and keeps two parallel arrays: slot numbers of
 * eligible cards and their card types. The module field offers those slots through a menu, and
 * choosing or typing a module shows the node field only when that slot holds card type 44. On
 * submit, the module and node text are combined into the interface name, and newer systems get a
 * longer timeout on the insert request.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.sme;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

public class InsertSmeInterface extends InsertForm
{
    final static int MODULE = 0;
    final static int PORT = 1;
    FieldPanel _modulePanel;
    FieldPanel _portPanel;
    JLabel _portLabel;
    /**
     * Slot numbers of eligible cards, in slot order; _ds_18Plus4_TypeList holds the card type at
     * the same position, so updatePortPanel can use one position for both.
     */
    Integer[] _ds_18Plus4_SlotList;
    Integer[] _ds_18Plus4_TypeList;

    
    public InsertSmeInterface(InsertDialog parent, EditTable table)
    {
        super(parent, table);    
        ArrayList<Integer> dsCards = new ArrayList<Integer>();
        ArrayList<Integer> dsCardTypes = new ArrayList<Integer>();
        int[] cardTypes = DmSystem.getCardTypes();
        for(int i=0; i < cardTypes.length; i++)
        {
            // A slot is eligible when its card type is 39 or 41, or when it is 44 and the system
            // is at version 4.2(0) or later.
            if(cardTypes[i] == 39 ||
			   cardTypes[i] == 41 ||          			  
               ((cardTypes[i] == 44 && 
                 Discover.isSysVersionGreaterThanEqual("4.2(0)"))))
		   {
		   // Card type positions are zero-based while slot numbers start at 1; for example, types
		   // {0, 39, 44} on a 4.2(0) system give slots [2, 3] and types [39, 44].
		   dsCards.add(new Integer(i + 1));
           dsCardTypes.add(new Integer(cardTypes[i]));
		   }
        }
 	    _ds_18Plus4_SlotList = dsCards.toArray(new Integer[dsCards.size()]);
 		_ds_18Plus4_TypeList = dsCardTypes.toArray(new Integer[dsCardTypes.size()]);       

    }   
        
    protected JLabel createFormLabel(String mibVar, int index)
    {  
        if ( index == MODULE )
           return new JLabel("Module" + " :", SwingConstants.RIGHT); 
           
        return new JLabel(getFormLabel(mibVar, index) + ":",
                SwingConstants.RIGHT);       
    }  
    protected JComponent buildComponent(String mibVar,
	      MibNode mibNode, int index) 
    {
        if ( index == MODULE )
        { 
    	   // The module field is built with a menu button and a focus listener, so either a menu
    	   // pick or a typed value can update the node field's visibility.
    	   _modulePanel = new FieldPanel(5, new ModuleIdMenuButton(null)); 
           _modulePanel.getField().addFocusListener( new moduleListener());
    	   return _modulePanel;
        }    
        return super.buildComponent(mibVar, mibNode, index);
    }
    /**
     * After the base form is built, the first eligible slot is filled in and the node field is
     * shown or hidden to match; with no eligible slot, the module field is left empty.
     */
    protected void build()
    {
        super.build();
        if(_ds_18Plus4_SlotList.length > 0)
        {
            _modulePanel.setText(_ds_18Plus4_SlotList[0].toString());
            updatePortPanel(0);
        }
      
    }
    /**
     * pos indexes the parallel slot and type arrays; the node label and field are visible only for
     * card type 44. It needs _portPanel and _portLabel, which layoutForm assigns.
     */
    private void updatePortPanel(int pos)
    {
     
        boolean isSsn16Card = (_ds_18Plus4_TypeList[pos].intValue() ==
                                                        44);
		_portPanel.setVisible(isSsn16Card);				  
		_portLabel.setVisible(isSsn16Card);				
    } 
     
    protected void layoutForm()
    {
          
        // The form gets one extra row: the module stays at position 0, the new Node row goes to
        // position 1, and every other base label and value moves down by one.
        JLabel[] labels = new JLabel[_labels.length+1];
        labels[0] = _labels[0];
        System.arraycopy(_labels, 1, labels, 2, _labels.length -  1);
        labels[1] = _portLabel = new JLabel("Node:",
                SwingConstants.RIGHT);        
        JComponent[] values = new JComponent[_values.length+1];
        values[0] = _values[0];
        System.arraycopy(_values, 1, values, 2, _values.length -  1); 
		values[1] = _portPanel = new FieldPanel(5, new PortIdMenuButton(null));
        DialogUtil.buildPanel(_container, labels, values);
        
    }
    
    /**
     * The module field's value is replaced by the full interface name; for example, module 3 with
     * node 2 gives "sme3/2", and with the node field hidden it gives "sme3/1".
     */
    protected SnmpVar getVarFromString(String text, int index)
        throws Exception
    {   
        // build the sme<module>/<node> interface name
        if ( index == MODULE )
        {
           StringBuffer sb = new StringBuffer();  
           sb.append("sme"); //$NON-NLS-1$
           String modText = _modulePanel.getText();
           sb.append(modText);
           if(_portPanel.isVisible())
		   {
           	    sb.append("/"); //$NON-NLS-1$
           	    sb.append(_portPanel.getText());
		   }
		   else
			{
           	    sb.append("/1"); //$NON-NLS-1$
			}
           return super.getVarFromString(sb.toString(), index);
        }
        return super.getVarFromString(text, index);
   }   
    
   protected SnmpPDU buildInsertPDU(int[] index, SnmpVar [] values)
   {
        SnmpPDU pdu = super.buildInsertPDU(index, values);
		// Same rule as the table editor: the 60-second timeout is set only on systems at version
		// 5.2(6) or later.
		if(Discover.isSysVersionGreaterThanEqual(VER_STR_5_2_6))    	    
        {
               pdu.setTimeout(_smeTimeout);         	
        }
        return pdu;                        
   }
   
   static final String VER_STR_5_2_6 = "5.2(6)";	
   protected int _smeTimeout = 60000;     

   /**
    * Menu button for the module field; its menu is built from the eligible slot list the first
    * time it is used.
    */
   class ModuleIdMenuButton extends MenuButton
   {
    	EditForm _parent = null;
    
        ModuleIdMenuButton(JMenu menu)
        {
            super(menu);
        }
        public void actionPerformed(ActionEvent ae)
        {
            if(_menu == null)
            {
                // With no eligible slots the button is disabled and no menu is built.
                if(_ds_18Plus4_SlotList == null || _ds_18Plus4_SlotList.length == 0)
                {
                    setEnabled(false);
                    return;
                }
                    
        		_menu = new JMenu();
                String[] names = new String[_ds_18Plus4_SlotList.length];
                for(int i=0; i < names.length; i++)                   
                    names[i] = Integer.toString(_ds_18Plus4_SlotList[i].intValue());
              
		  		if(names.length == 0)
                {
                    setEnabled(false);
                    return;
                }     
               buildMenu(names);         
            }
            // Update the node field for the selected module
			if (ae.getSource() instanceof JMenuItem) 
        	{
				try
				{
					for (int i=0; i<_ds_18Plus4_SlotList.length; i++)
					{
						int selectedId = Integer.parseInt(((JMenuItem)ae.getSource()).getText());
						if (selectedId == _ds_18Plus4_SlotList[i].intValue())
						{
							updatePortPanel(i);
						}
					}
				}
				catch(Exception e) { } // Do nothing for other options.
				
			}
  
  		super.actionPerformed(ae);
        }    
   }


   


   /**
    * Menu button for the node field, offering node numbers "1" through "4", built on first use.
    */
   class PortIdMenuButton extends MenuButton
   {
    	EditForm _parent = null;
    
        PortIdMenuButton(JMenu menu)
        {
        	super(menu);
       	}
        public void actionPerformed(ActionEvent ae)
        {
            if(_menu == null)
        	{
              	_menu = new JMenu();
                // one entry per node
                String[] names = new String[4];
                for(int i=0; i < names.length; i++)                   
                    names[i] = Integer.toString(i + 1);
		  		if(names.length == 0)
                {
                    setEnabled(false);
                    return;
                }     
              buildMenu(names);         
         	}
  		super.actionPerformed(ae);
	   	}

   }
   /**
    * When the module field loses focus, the typed module is matched against the eligible slots and
    * the node field is updated; text that is not a number or not an eligible slot leaves it
    * unchanged.
    */
   class moduleListener extends FocusAdapter
   {
	   public void focusLost(FocusEvent fe)
	   {
		   String mod = getComponentText(MODULE);
		   try
		   {
			   for (int i=0; i<_ds_18Plus4_SlotList.length; i++)
			   {
				   int selectedMod = Integer.parseInt(mod);
				   if (selectedMod == _ds_18Plus4_SlotList[i].intValue())
				   {
					   updatePortPanel(i);
				   }
			   }
		   }
		   catch(Exception ex) { } // Do nothing for other options.
		
	   }

}
}

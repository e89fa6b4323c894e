package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

/**
 * SNMP table of the device manager; the owning panel, if set, supplies
 * the applicable enums.
 */
public class DmTable extends SnmpKTable
{    
    protected DMPanel _dmPanel;

    public DmTable(DmTableModel model)
    {
        super(model);
    }

    public void setDMPanel(DMPanel dmPanel)
    {
        _dmPanel = dmPanel;
    }

    protected MibEnum[] getApplicableEnums(MibNode mibNode)
    {
        return (_dmPanel != null) ?
            _dmPanel.getApplicableEnums(mibNode) :
            super.getApplicableEnums(mibNode);
    }

    String[] _indexTitles;
    public void setIndexTitles(String[] titles)
    {
        this._indexTitles=titles;
    }

    // extra index columns shift the mib node columns to the right
    protected int getColFrmMibNode(int col)
    {
        if (_indexTitles != null && _indexTitles.length > 1) {
            return super.getColFrmMibNode(col) + _indexTitles.length - 1;
        }
        else {
            return super.getColFrmMibNode(col);
        }            
    }
}

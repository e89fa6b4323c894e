package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

/**
 * Per-tunnel table whose columns come from several FCIP link tables that share the tunnel index
 * (tunnel statistics, XRC statistics). It walks and ends like the tunnel table.
 */
public class EditFcipTunnelMultiTable extends EditFcipTunnelTable
{
    /**
     * @param vars String[] Mib Node Names
     */
    public EditFcipTunnelMultiTable(String[] vars, boolean isTunnelBase)
    {
        super(vars, isTunnelBase);
    }
}

package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * Shows each index element as a number, separated by the given token, e.g. "3, 12".
 */
public class TokenStringIndexRenderer extends IndexCellRenderer {

    private String _token;

    public TokenStringIndexRenderer(String token) {
        super();
        _token = token;
    }

    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < index.length; i++) {
            if (i > 0) {
                sb.append(_token);
            }
            sb.append(index[i]);
        }
        return sb.toString();
    }
}

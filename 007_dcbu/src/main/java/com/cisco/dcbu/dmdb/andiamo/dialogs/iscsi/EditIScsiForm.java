/*
 * Maps a single-edit interface index by keeping its low 25 bits and adding 0xB000000. For example,
 * 0x1080000 stays 0x1080000 after the mask and becomes 0xC080000. In multiple mode getIndex defers
 * to the base class, and getMultipleIndex applies the same mapping to the parent's row index.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditForm;

/**
 * EditIScsiForm
 */
public class EditIScsiForm extends EditForm {

    private static final int EST_RT = 9;


    /**
     * EditIScsiForm
     * @param vars
     */
    public EditIScsiForm(final String[] vars) {

        super(vars);
    }

    /**
     * getIndex
     * @param row
     * @return array
     */
    protected int[] getIndex(final int row) {

        if (isMultiple()) {
            return super.getIndex(row);
        }
        final int[] ifIndex =
            { super.getIndex()[0] & 0x1FFFFFF };
        ifIndex[0] += 0xB000000;
        return ifIndex;
    }

    /**
     * getMultipleIndex
     * @param row
     * @return index
     */
    protected int[] getMultipleIndex(final int row) {

        final int[] ifIndex =
            { _parent._multipleIndeces[row][0] & 0x1FFFFFF };
        ifIndex[0] += 0xB000000;
        return ifIndex;
    }
}

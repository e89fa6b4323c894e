/*
 * Every variable is read and written at the fixed index {1,1}.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.fc;

import com.cisco.dcbu.dm.EditForm;

public class EditTimerForm extends EditForm
{
    public EditTimerForm(String[] names)
    {
        super(names);
    }

    protected int[] getIndex(int varNo)
    {
        return new int[] {1,1};
    }

}

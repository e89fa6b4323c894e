/*
 * Extends the base model's card check by switch version: below 3.4(0) the base answer stands, and
 * from then on additional card types are accepted as well.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

public class SmSanTapCtrlTableModel extends SmSanTapTableModel {
    protected boolean isValidCard(Switch sw, Card card) {
        boolean isValidCardSuper = super.isValidCard(sw, card);
        if(sw.isVersionLessThan("3.4(0)"))
            return isValidCardSuper;
        // card types 39 and 41 are also valid from 3.4(0) on
        return isValidCardSuper || card.getType() == 39 || card.getType() == 41;
    }
}

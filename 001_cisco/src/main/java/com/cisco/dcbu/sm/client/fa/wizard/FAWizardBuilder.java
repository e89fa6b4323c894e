/*
 * Private-constructor holder for a Flex Attach wizard reference, with build methods for the
 * replace, move and pre-configuration wizards.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

/**
 * Builder for the Flex Attach wizards
 *
 */
public class FAWizardBuilder {

    FAWizard wizard  = null;
    private FAWizardBuilder() {
    }
    
    public void buildReplaceWizard() {
        
    } 

    public void createMoveWizard() {

    } 
    
    public void createPreConfigWizard() {
        
    }    

}

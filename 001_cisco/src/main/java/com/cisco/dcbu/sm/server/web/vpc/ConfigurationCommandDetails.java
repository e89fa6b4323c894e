/*
 * Pairs a switch model object with a list of CLI commands in one mutable holder, so both travel
 * together; the constructor and setters accept any value, null included, without checks.
 */
package com.cisco.dcbu.sm.server.web.vpc;

import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommandsList;

public class ConfigurationCommandDetails {

    /**
     * Both fields are package-private, so classes in this package can read or replace them
     * directly, bypassing the accessors.
     */
    EthSwitchImpl ethSwitchImpl;
    CliCommandsList cliCommandsList;

    public ConfigurationCommandDetails(EthSwitchImpl ethSwitchImpl, CliCommandsList cliCommandsList)
    {

        this.ethSwitchImpl = ethSwitchImpl;
        this.cliCommandsList = cliCommandsList;
    }

    public EthSwitchImpl getEthSwitchImpl() {
        return ethSwitchImpl;
    }

    public void setEthSwitchImpl(EthSwitchImpl ethSwitchImpl) {
        this.ethSwitchImpl = ethSwitchImpl;
    }

    public CliCommandsList getCliCommandsList() {
        return cliCommandsList;
    }

    public void setCliCommandsList(CliCommandsList cliCommandsList) {
        this.cliCommandsList = cliCommandsList;
    }

}

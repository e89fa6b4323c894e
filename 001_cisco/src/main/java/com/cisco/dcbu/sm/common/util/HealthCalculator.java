package com.cisco.dcbu.sm.common.util;

import com.cisco.dcbu.sm.common.rif.HealthCalculatorRif;

public class HealthCalculator implements HealthCalculatorRif {

    public HealthCalculator() {}

    /**
     * Weights 0.4, 0.3 and 0.3; e.g. x=100, x1=10, y=100, y1=20, z=200 gives 0.36+0.24+0.24=0.84.
     * z of 1000 or more adds 0.
     */
    @Override
    public double calculate(int x, int x1, int y, int y1, int z) {
        double health = 0.0;

        //given
        //x-- availability --
        //y-- performance --
        //z-- response time --

        //define
        //test(x) = 0.4
        //test(y) = 0.3
        //test(z) = 0.3

        //output
        //health = (x-x1)/x*0.4  + (y-y1)/y*0.3        +(1000-z)/1000*0.3

        health = (x - x1) * 1.0 / x * 0.4     + (y - y1) * 1.0 / y * 0.3     + ((z * 1.0 / 1000.0 >= 1.0) ? 0.0 : ((1000 - z) * 1.0 / 1000.0 * 0.3));
        return health;
    }

    public double test(int x) {
        double health = 0.0;
        return x;
    }

}

/*
 * Does arithmetic on doubles through BigDecimal values built from each number's string form, so
 * decimal inputs combine as written: multiply(0.1, 3.0) gives 0.3, where plain double math gives
 * 0.30000000000000004. Each result is turned back into a double.
 */
package me.talvatro.yunshu.util;

import java.math.BigDecimal;

/**
 * Big decimal math, providing just pure math functions, no string formatting
 */

public class DecimalMath {
    private static final int DEF_DIV_SCALE = 10;

    public static double multiply(Double d1, Double d2) {
        BigDecimal b1 = new BigDecimal(d1.toString());
        BigDecimal b2 = new BigDecimal(d2.toString());
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Subtracts each later argument from the first, in order, so (5.0, 1.2, 0.3) gives 3.5; a null
     * array yields 0 and a single argument is returned as is.
     */
    public static double subtract(Double ...params){
        if (params == null){
            return 0;
        }

        if (params.length == 1){
            return params[0].doubleValue();
        }

        BigDecimal b1 = new BigDecimal(params[0].toString());

        for (int i = 1; i < params.length; i++){
            BigDecimal b2 = new BigDecimal(params[i].toString());
            b1 = b1.subtract(b2);
        }

        return b1.doubleValue();

    }

    /**
     * The quotient is kept to 10 decimal places with half-up rounding, so divide(1.0, 3.0) gives
     * 0.3333333333.
     */
    public static double divide(Double d1, Double d2) {
        BigDecimal b1 = new BigDecimal(d1.toString());
        BigDecimal b2 = new BigDecimal(d2.toString());
        // ROUND_HALF_UP: 4
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}

package com.obnenia.zhaoyun.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 功能:金额、利率的数字格式化
 * 包名：com.obnenia.zhaoyun.utils
 */
public class NumberUtils {

    /**
     * 保留两位小数，不带千分位，例如 10 -> "10.00"、1234.567 -> "1234.57"。
     * The result may be written back into an input and read with Double.parseDouble
     * (BankWithdrawActivity), so it has no grouping separator and always uses '.' as decimal point.
     */
    public static String Numberformat(double value) {
        return format(value, "0.00");
    }

    /**
     * 保留两位小数，带千分位，例如 12345.6 -> "12,345.60"。Only used for display of amounts in 元.
     */
    public static String Numberformat2(double value) {
        return format(value, "#,##0.00");
    }

    /**
     * 四舍五入保留两位小数，返回数值（调用处还要参与运算），例如 8.456 -> 8.46。
     * Being a double, trailing zeros are not kept when printed: 8.5 prints as "8.5".
     */
    public static double format2(double value) {
        // BigDecimal.valueOf throws NumberFormatException on NaN or infinity, so those return as
        // they are.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // BigDecimal.valueOf uses the shortest decimal form, so 2.675 rounds up to 2.68.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String format(double value, String pattern) {
        // Locale.US symbols fix '.' as the decimal point and ',' for grouping, whatever the device
        // locale. The default rounding is HALF_EVEN, which turns 0.125 into "0.12"; HALF_UP gives
        // "0.13".
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // NaN and infinity cannot become a BigDecimal, so they are formatted directly.
            return df.format(value);
        }
        // Formatting the BigDecimal avoids binary artefacts such as 1.005 -> "1.00".
        return df.format(BigDecimal.valueOf(value));
    }
}

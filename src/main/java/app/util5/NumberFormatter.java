package app.util5;

import java.text.DecimalFormat;

/**
 * 数值格式化工具类
 * <p>
 * 特性：
 * <ul>
 *   <li>固定精度格式化（0/1/2位小数）</li>
 * </ul>
 */
public final class NumberFormatter {

    /**
     * 单例实例
     */
    public static final NumberFormatter INSTANCE = new NumberFormatter();

    /** 0位小数格式化器 (整数格式) */
    public static final DecimalFormat DECIMAL_0 = new DecimalFormat("0");

    /** 1位小数格式化器 */
    public static final DecimalFormat DECIMAL_1 = new DecimalFormat("0.0");

    /** 2位小数格式化器 */
    public static final DecimalFormat DECIMAL_2 = new DecimalFormat("0.00");

    /** 3位小数格式化器 */
    public static final DecimalFormat DECIMAL_3 = new DecimalFormat("0.000");

    /** 5位小数格式化器 */
    public static final DecimalFormat DECIMAL_5 = new DecimalFormat("0.00000");

    /** 7位小数格式化器 */
    public static final DecimalFormat DECIMAL_7 = new DecimalFormat("0.0000000");

    /** 9位小数格式化器 */
    public static final DecimalFormat DECIMAL_9 = new DecimalFormat("0.000000000");

    /** 灵活小数格式化器（最多2位小数，自动去除无效零） */
    public static final DecimalFormat DECIMAL_FLEXIBLE = new DecimalFormat("0.##");

    /**
     * 将数值格式化为无小数位的字符串
     *
     * @param value 要格式化的数值
     * @return 格式化后的字符串
     */
    public String formatNoDecimal(double value) {
        // DecimalFormat rounds HALF_EVEN by default, so 2.5 gives "2" and 3.5 gives "4".
        return DECIMAL_0.format(value);
    }

    /**
     * 将数值格式化为1位小数的字符串
     *
     * @param value 要格式化的数值
     * @return 格式化后的字符串（保留1位小数）
     */
    public String formatOneDecimal(double value) {
        // The decimal separator follows the default locale, so the result may use a comma. These
        // shared DecimalFormat instances are unsynchronized and must be used from one thread at a
        // time.
        return DECIMAL_1.format(value);
    }

    /**
     * 将数值格式化为2位小数的字符串
     *
     * @param value 要格式化的数值
     * @return 格式化后的字符串（保留2位小数）
     */
    public String formatTwoDecimals(double value) {
        // HALF_EVEN again: 0.125 gives "0.12", not "0.13".
        return DECIMAL_2.format(value);
    }

}

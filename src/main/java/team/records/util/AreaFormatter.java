/*
 * Scales an area by 0.0015 and formats it to one decimal place. For example, 1000 becomes "1.5".
 */
package team.records.util;

import com.blankj.utilcode.util.NumberUtils;

/**
 * 面积格式转化
 */
public final class AreaFormatter {

    public final static AreaFormatter INSTANCE = new AreaFormatter();

    public final String formatArea(double square) {
        return NumberUtils.format(square * 0.0015, 1);
    }
}

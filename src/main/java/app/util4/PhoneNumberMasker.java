/*
 * Replaces a range of characters in a phone number with asterisks, choosing the range by mask type
 * and by length.
 */
package app.util4;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberMasker {
    public static final PhoneNumberMasker instance = new PhoneNumberMasker();

    /**
     * 进行手机号脱敏
     * @param phoneNumber 原始手机号
     * @param maskType 1-长度大于8时遮盖第5至第9位，否则从第3位起遮盖
     *                        2-只展示第一位
     *                        3-展示首位和末位
     *                        其他（或长度不超过2时的2、3）-遮盖第一位
     * @return 脱敏后的手机号
     */
    public final String maskPhoneNumber(String phoneNumber, int maskType) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        String result = "";
        int maskStart = 0;
        int maskEnd = 0;
        int phoneNumSize = phoneNumber.length();
        // 根据脱敏方式确定脱敏范围
        switch (maskType) {
            case 1:
                // For a length of 8 or less, 123456 becomes 12****; lengths 1 and 2 give an empty
                // range because maskStart exceeds maskEnd, so they come back unchanged.
                maskStart = phoneNumSize >8?4: 2;
                maskEnd = phoneNumSize >8?8: phoneNumSize - 1;
                break;
            case 2:
                maskStart = phoneNumSize >2?1: 0;
                maskEnd = phoneNumSize >2?phoneNumSize- 1: 0;
                break;
            case 3:
                maskStart = phoneNumSize >2?1: 0;
                maskEnd = phoneNumSize >2?phoneNumSize - 2: 0;
                break;
            default:
                maskStart = 0;
                maskEnd= 0;
        }
        // 构造脱敏后的手机号
        if(phoneNumber.length()>0){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < phoneNumSize; i++) {
                if (i < maskStart || i > maskEnd) {
                    stringBuilder.append(phoneNumber.charAt(i));
                }else{
                    stringBuilder.append("*");
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }
}

/*
 * Checked exception that carries an integer code beside the message; the code is fixed at
 * construction and toString prints both.
 */
package com.ralranix.operation.land.net.model;

/**
 * @Description 田块接口异常
 */

public final class LandApiException extends Exception {

    private final int code;

    /**
     * Codes 8000 to 8010 are declared for land operations; nothing in this class maps a code to
     * its constant.
     */
    public static final int RESPONSE_ERR_CODE_LAND_SAVE_FAIL = 8000;  //保存田块失败
    public static final int RESPONSE_ERR_CODE_LAND_SHARE_FAIL = 8002;  //田块分享失败
    public static final int RESPONSE_ERR_CODE_LAND_NOT_RECEIVE = 8003;  //未接受田块
    public static final int RESPONSE_ERR_CODE_LAND_NOT_RECEIVE_AGAIN = 8004;  //田块重复接收
    public static final int RESPONSE_ERR_CODE_LAND_IMPORT_OVER_LIMIT = 8005;  //导入田块数量达上限
    public static final int RESPONSE_ERR_CODE_LAND_IMPORT_NONE_RESULT = 8006;  //未匹配到符合格式的田块
    public static final int RESPONSE_ERR_CODE_LAND_NO_EXIST = 8007;  //田块不存在
    public static final int RESPONSE_ERR_CODE_LAND_NONE_DELETE_PERMISSION = 8008;  //田块还有农事的禁止删除
    public static final int RESPONSE_ERR_CODE_LAND_SEARCH_OVER_RANGE = 8009;  //搜索超出范围
    public static final int RESPONSE_ERR_CODE_LAND_NO_DELETE_WORKED = 8010;  //被删除的田块已经作业过
    public static final int RESPONSE_ERR_CODE_LAND_EXISTED = 8001;  //指定田块已存在
    /**
     * AgriApiResult.getNotNullBody throws this same number for a null body on status 200.
     */
    public static final int ERRCODE_RESPONSE_BODY_ILLEGAL = 10001;  //响应信息身体非法
    public static final Companion Companion = new Companion();

    /**
     * For code 8007 and message "x" this gives "LandApiException: code=8007, message=x".
     */
    public String toString()  {
        return "LandApiException: code=" + this.code + ", message=" + this.getMessage();
    }

    public LandApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

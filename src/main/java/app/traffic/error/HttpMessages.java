/*
 * Maps an HTTP status code to fixed Chinese display text. 400, 401, 404, 411, 429 and 500 each
 * have their own text, and any other code, such as 403 or 502, falls back to a generic
 * server-error message.
 */
package app.traffic.error;

public final class HttpMessages {
    public static final HttpMessages INSTANCE = new HttpMessages();

    public final String describeHttpCode(int httpCode) {
        String aloha = "";
        switch (httpCode){
            case 400:{
                aloha = "客户端向服务器提供了不合法或不完整的数据，服务器拒绝请求。";
            }break;
            case 401:{
                aloha = "没有验证信息或者验证失败。";
            }break;
            case 404:{
                aloha = "请求的资源不存在。";
            }break;
            case 411:{
                aloha = "Session 过期或者无效。";
            }break;
            case 429:{
                aloha = "请求次数超出限制。";
            }break;
            case 500:{
                aloha = "服务器内部错误。";
            }break;
            default:{
                aloha ="服务器错误";
            }break;
        }
        return aloha;
    }
}

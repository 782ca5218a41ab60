package app.ui.resource.ids;

/**
 * 升级回调
 */
public interface UpdateCallback {
    /**
     * 是否完成
     */
    boolean isFinished();

    /**
     * 开始
     */
    void dismissAlert();

    /**
     * 完成
     */
    void onComplete();

    /**
     * 是否可以取消
     */
    void setCancelable(boolean value);

    /**
     * 消息通知
     */
    void showMessage(String title, String message);
}

package com.torvalor.day.interfaces;

/**
 * 更新弹窗按钮回调：0 开始下载，1 关闭
 */
public interface OnUpdateClickListener {
    /**
     * Only 0 and 1 have a meaning; keep them in step with the dialog that calls this.
     */
    void onButtonClick(int btn);
}

/*
 * Holds one flag, bindSuccess, which starts false and changes only through setBindSuccess.
 */
package com.torvalor.day.bean;

public class BangWeChatModel {

    private boolean bindSuccess;

    public boolean isBindSuccess() {
        return bindSuccess;
    }

    public void setBindSuccess(boolean bindSuccess) {
        this.bindSuccess = bindSuccess;
    }
}

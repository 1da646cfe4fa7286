/*
 * Callback pair for showing and hiding a loading indicator around work.
 */
package com.torvalor.day.http.base;

public interface LoadingView {
    void startLoading();

    void stopLoading();
}

package com.torvalor.day.interfaces;

/**
 * 上传进度监听（APIServer.getProgress 的参数类型）
 */
public interface ProgressRequestBody {
}

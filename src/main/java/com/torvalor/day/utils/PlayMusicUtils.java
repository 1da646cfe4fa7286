/*
 * Plays a short asset sound through one shared MediaPlayer. init stores the application context
 * and the base file name, and each openAssetMusics call replaces any earlier player.
 */
package com.torvalor.day.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放 assets 下的提示音（文件名 + ".mp3"）
 */
public class PlayMusicUtils {

    private static final PlayMusicUtils instance = new PlayMusicUtils();
    private Context mContext;
    private String mName;
    private MediaPlayer mPlayer;

    public static PlayMusicUtils getInstance() {
        return instance;
    }

    public void init(Context context, String name) {
        // Keeping the application context avoids holding an activity in this static singleton.
        mContext = context.getApplicationContext();
        mName = name;
    }

    /**
     * 播放 init 指定的音频，上一个未播完的先停止
     */
    public void openAssetMusics() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try (AssetFileDescriptor fd = mContext.getAssets().openFd(mName + ".mp3")) {
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setOnCompletionListener(mp -> {
                mp.release();
                // A newer call may already have replaced mPlayer, so only the matching player
                // clears the field.
                if (mPlayer == mp) {
                    mPlayer = null;
                }
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException | RuntimeException e) {
            // 提示音播放失败不影响打卡流程
            e.printStackTrace();
        }
    }
}

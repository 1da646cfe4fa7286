/*
 * Launches a WeChat mini program for payment and shares webpage links or images to WeChat through
 * the OpenSDK. Each method creates an IWXAPI for the app id and registers it. If WeChat is not
 * installed it shows a toast; otherwise it builds a request and calls sendReq. The share methods
 * load and scale their bitmap on a new thread, attach a 96x96 thumbnail, and send from that
 * thread. The scene is chat when type is 1 and Moments otherwise, except in shareImgLocal, which
 * passes the scene through as given.
 */
package com.torvalor.day.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享工具类
 */
public class WXShareUtils {

    /**
     * @param couserId 课程ID
     * @param orderId  订单ID
     */
    public static void wxPay(Context mContext, String couserId , String orderId) {
        // The third argument turns on signature checking, and registerApp has to run before any
        // sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");

        if (!msgApi.isWXAppInstalled()) {
            ToastUtils.showShort("您的设备未安装微信客户端");
        } else {
            // Joins the stored "tokenHead" prefix and "token" from the default SPUtils store, so a
            // head of "Bearer " and a token of "abc" give "Bearer abc".
            String token = SPUtils.getInstance().getString("tokenHead") + SPUtils.getInstance().getString("token");
            String path = "id=" + couserId + "&orderId=" + orderId + "&token=" + token;
            Log.e("TAG==", "id=" + couserId + "&orderId=" + orderId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = "pages/payOrder/payOrder?" + path + "&openid=" + SPUtils.getInstance().getString("weChatOpenId"); //拉起的小程序页面的可带参路径
            // In the OpenSDK, 0 selects the release build of the mini program.
            req.miniprogramType = 0;// 小程序版本类型
            msgApi.sendReq(req);
        }
    }


    /**
     * @param couserId 课程ID
     * @param type     1 为会话，否则为朋友圈
     */
    public static void shareWxDetailsLink(Context mContext, String couserId ,String courseName,String proFiles,String coverUrl, int type) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");

        if (!msgApi.isWXAppInstalled()) {
            ToastUtils.showShort("您的设备未安装微信客户端");
        } else {

            // Bitmap loading and scaling run on this new thread, and sendReq is called from it as
            // well.
            new Thread(() -> {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://share.example/#/pages/course_detail/course_detail?id=" + couserId;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = courseName;
                msg.description = proFiles;
                Bitmap localOrNetBitmap = BitmapUtil.getLocalOrNetBitmap(coverUrl);
                //设置缩略图
                Bitmap thumb = Bitmap.createScaledBitmap(localOrNetBitmap, 96, 96, true);
                localOrNetBitmap.recycle();
                msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The timestamp sets this request's transaction apart, while the image shares
                // below all use the fixed string "img".
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // type 1 sends to a chat session, and any other value posts to the Moments
                // timeline.
                req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                msgApi.sendReq(req);
            }).start();
        }
    }

    /**
     * @param wxQrCode 二维码图片地址
     * @param type     1 为会话，否则为朋友圈
     */
    public static void shareWxQrCode(Context mContext, String wxQrCode, int type) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");

        if (!msgApi.isWXAppInstalled()) {
            ToastUtils.showShort("您的设备未安装微信客户端");
        } else {
            new Thread(() -> {
                Bitmap localOrNetBitmap = BitmapUtil.getLocalOrNetBitmap(wxQrCode);
                // The full bitmap becomes the image payload, and its 96x96 scaled copy becomes the
                // thumbnail.
                WXImageObject imgObj = new WXImageObject(localOrNetBitmap);
                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = imgObj;
                //设置缩略图
                Bitmap thumb = Bitmap.createScaledBitmap(localOrNetBitmap, 96, 96, true);
                localOrNetBitmap.recycle();
                mediaMessage.thumbData = BitmapUtil.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = mediaMessage;
                req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                msgApi.sendReq(req);
            }).start();
        }
    }

    /**
     * @param drawableId     drawable资源ID
     * @param wxSceneSession 分享场景
     */
    public static void shareImgLocal(final Context mContext, int drawableId, int wxSceneSession) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");
        //判断是否安装微信
        if (!msgApi.isWXAppInstalled()) {
            ToastUtils.showShort("您的设备未安装微信客户端");
        } else {
            new Thread(() -> {
                //通过BitmapFactory拿到bitmap
                Bitmap picture = BitmapFactory.decodeResource(mContext.getResources(), drawableId);
                //通过bitmap实例化WXImageObject
                WXImageObject imgObj = new WXImageObject(picture);
                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = imgObj;
                //设置缩略图
                Bitmap thumb = Bitmap.createScaledBitmap(picture, 96, 96, true);
                picture.recycle();
                mediaMessage.thumbData = BitmapUtil.bmpToByteArray(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img";
                req.message = mediaMessage;
                // Unlike the other share methods, the scene is used exactly as given, without
                // mapping from 1.
                req.scene = wxSceneSession;
                msgApi.sendReq(req);
            }).start();
        }
    }

    /**
     * @param type 1 为会话，否则为朋友圈
     */
    public static void shareWxCollectFlowerLink(Context mContext, String chapterId,String chapterTitle,String proFiles,String coverUrl, int type) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");

        if (!msgApi.isWXAppInstalled()) {
            ToastUtils.showShort("您的设备未安装微信客户端");
        } else {

            new Thread(() -> {
                WXWebpageObject webpage = new WXWebpageObject();
                // The link carries the chapter and the stored "userId", so chapter 5 and user 8
                // give "...share?chapterId=5&uid=8".
                webpage.webpageUrl = "http://share.example/#/pages/share/share?chapterId=" + chapterId+"&uid="+SPUtils.getInstance().getString("userId");
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = chapterTitle;
                msg.description = proFiles;
                Bitmap localOrNetBitmap = BitmapUtil.getLocalOrNetBitmap(coverUrl);
                //设置缩略图
                Bitmap thumb = Bitmap.createScaledBitmap(localOrNetBitmap, 96, 96, true);
                localOrNetBitmap.recycle();
                msg.thumbData = BitmapUtil.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                msgApi.sendReq(req);
            }).start();
        }
    }
}

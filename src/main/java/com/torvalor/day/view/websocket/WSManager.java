/*
 * Keeps one process-wide WebSocket connection, authenticated with a header built from stored token
 * values. It turns incoming JSON messages into EventBus events, notifications or a return to
 * login. init opens the first connection asynchronously, and the WsListener callbacks record the
 * status and call reconnect after connect errors and disconnections. reconnect posts
 * mReconnectTask to a Handler with a delay that grows with reconnectCount; a successful connect or
 * an explicit disconnect removes the pending task and resets the count. ws, mStatus and
 * reconnectCount are shared by these paths, and CONNECTING blocks duplicate reconnect attempts.
 */
package com.torvalor.day.view.websocket;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.torvalor.day.activity.CouserListActivity;
import com.torvalor.day.app.MineApplication;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.bean.BaseModel;
import com.torvalor.day.bean.CheckCouserModel;
import com.torvalor.day.bean.CheckStudentModel;
import com.torvalor.day.bean.EventBusStudentModel;
import com.torvalor.day.bean.EventTopModel;
import com.torvalor.day.utils.UmengNotify;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description: websocket管理类
 */
public class WSManager {

    private static final String TAG = "WsManager";
    private static final int FRAME_QUEUE_SIZE = 5;
    /**
     * Connection timeout in milliseconds, given to createSocket in both init and mReconnectTask.
     */
    private static final int CONNECT_TIMEOUT = 5000;

    /**
     * Read once when the singleton is built; every socket connects to this same url.
     */
    private String url = ApiConstant.WS_URL();

    private WebSocket ws;
    private Context mContext;
    /**
     * Starts null; reconnect treats CONNECTING as an attempt already underway and returns.
     */
    private WSStatus mStatus;
    private static WSManager mInstance;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * mReconnectTask runs on that thread.
     */
    private Handler mHandler = new Handler();
    private WsListener mListener;
    /**
     * Counts attempts since the last successful connect or disconnect, and sets the reconnect
     * delay.
     */
    private int reconnectCount = 0;//重连次数

    private WSManager() {
    }

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static WSManager getInstance() {
        if (mInstance == null) {
            synchronized (WSManager.class) {
                if (mInstance == null) {
                    mInstance = new WSManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化 建立连接
     *
     * @param context
     */
    public void init(Context context) {
        // Kept for building the intents and notifications in WsListener.
        mContext = context;
        try {
            String tokenHead = SPUtils.getInstance().getString("tokenHead");
            String token = SPUtils.getInstance().getString("token");
            ws = new WebSocketFactory()
                    .createSocket(url, CONNECT_TIMEOUT)
                    .setFrameQueueSize(FRAME_QUEUE_SIZE)//设置帧队列最大值为5
                    .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                    .addListener(new WsListener())
                    .addHeader("Bearer", tokenHead + token)
                    .connectAsynchronously();
            // Set after connectAsynchronously returns, so reconnect ignores calls until a listener
            // callback changes the status.
            setStatus(WSStatus.CONNECTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置连接状态
     *
     * @param status
     */
    private void setStatus(WSStatus status) {
        this.mStatus = status;
    }

    /**
     * 获取连接状态
     *
     * @return
     */
    private WSStatus getStatus() {
        return mStatus;
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        cancelReconnect();
        if (ws != null) {
            // Listeners are cleared before disconnect, so the resulting onDisconnected reaches no
            // WsListener and starts no reconnect.
            ws.clearListeners();//主动断开,不再重连
            ws.disconnect();
        }
    }

    /**
     * 重连
     */
    public void reconnect() {
        // Does nothing when init never created a socket, when the connection is open, or while an
        // attempt is pending.
        if (ws == null || ws.isOpen() || getStatus() == WSStatus.CONNECTING) {
            return;
        }
        reconnectCount++;
        setStatus(WSStatus.CONNECTING);//正在连接,需要重置状态
        long reconnectTime = 0L;
        // Attempts 1 to 3 run at once; from the 4th on, the delay is (count - 2) × 10000 ms capped
        // at 30000, so attempt 4 waits 20000 ms and attempts 5 onward wait 30000 ms.
        if (reconnectCount > 3) {
            long temp = (reconnectCount - 2) * 10000L;
            reconnectTime = temp <= 30000 ? temp : 30000;
        }


        LogUtils.e(TAG, "准备开始第 " + reconnectCount + " 次重连,重连间隔 : " + reconnectTime + " -- url:" + url);
        mHandler.postDelayed(mReconnectTask, reconnectTime);
    }

    /**
     * 取消重连
     */
    private void cancelReconnect() {
        // Resetting the count makes the next run of failures start again with no delay.
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    /**
     * 重连任务
     */
    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            try {
                String tokenHead = SPUtils.getInstance().getString("tokenHead");
                String token = SPUtils.getInstance().getString("token");
                // Each attempt replaces ws with a new socket that has the same settings as init
                // and a freshly read token.
                ws = new WebSocketFactory()
                        .createSocket(url, CONNECT_TIMEOUT)
                        .setFrameQueueSize(FRAME_QUEUE_SIZE)//设置帧队列最大值为5
                        .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                        .addListener(mListener = new WsListener())
                        .addHeader("Bearer", tokenHead + token)
                        .connectAsynchronously();
            } catch (IOException e) {
                e.printStackTrace();
                // CONNECT_FAIL is set first so the CONNECTING guard in reconnect does not return
                // early.
                setStatus(WSStatus.CONNECT_FAIL);
                reconnect();
            }
        }
    };

    /**
     * 监听类
     */
    private class WsListener extends WebSocketAdapter {

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            Log.e(TAG, "onTextMessage:" + text);
            if (TextUtils.isEmpty(text)) {
                return;
            }

            BaseModel baseModel = GsonUtils.fromJson(text, BaseModel.class);
            // A null parse result ends handling; codes other than 200, 300, 301 and 401 are
            // ignored.
            if (null == baseModel) return;

            switch (baseModel.getCode()) {
                case 200://学生已答题
                    // The data is serialised back to JSON and parsed again to get a typed
                    // CheckCouserModel.
                    CheckCouserModel couserModel = GsonUtils.fromJson(GsonUtils.toJson(baseModel.getData()), CheckCouserModel.class);
                    EventBus.getDefault().post(new EventBusStudentModel(null, 10000));
                    Intent intent = new Intent(mContext, CouserListActivity.class);
                    // NEW_TASK lets the activity start from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Request code 122 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and
                    // updates it for each new message.
                    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 122,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    UmengNotify.show(mContext, "学生:" + couserModel.getChapterStudent().getStudentName() + "已答题", "请及时审核章节课题:" + couserModel.getChapterStudent().getChapter().getTitle(), pendingIntent);
                    break;
                case 300://审核
                    CheckStudentModel studentModel = GsonUtils.fromJson(GsonUtils.toJson(baseModel.getData()), CheckStudentModel.class);
                    // Course type 3 posts event 10002; any other type posts 10001.
                    if (studentModel.getCourseType() == 3) {
                        EventBus.getDefault().post(new EventBusStudentModel(studentModel, 10002));
                    } else {
                        EventBus.getDefault().post(new EventBusStudentModel(studentModel, 10001));
                    }
                    // The text depends on isCheck; when it is false, the text includes the remark.
                    UmengNotify.show(mContext, "老师已审核", "审核结果:" + (studentModel.isCheck() ? "答题正确请继续下一题" : "审核不通过,原因"
                            + studentModel.getRemark() + ",请重新答题"), null);
                    break;
                case 301:
                    EventBus.getDefault().post(new EventTopModel(11111));
                    break;
                case 401:
                    MineApplication.getInstance().toLogin();
                    break;
            }

        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            LogUtils.e(TAG, "onConnected : 连接成功");
            // A successful connect marks CONNECT_SUCCESS and clears any queued attempt and the
            // attempt count.
            setStatus(WSStatus.CONNECT_SUCCESS);
            cancelReconnect();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            // Marking CONNECT_FAIL before calling reconnect lets it past its CONNECTING guard.
            setStatus(WSStatus.CONNECT_FAIL);
            reconnect();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            LogUtils.e(TAG, "onDisconnected : 断开连接");
            // Closes from either side lead to a reconnect attempt, because closedByServer is not
            // checked.
            setStatus(WSStatus.CONNECT_FAIL);
            reconnect();
        }
    }

}

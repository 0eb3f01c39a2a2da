/*
 * Serializes the BLE operations on one device through a single queue, sending them out one at a
 * time on a dedicated worker thread. Each public operation wraps its arguments in a request
 * object, appends it to a list capped at 100 and posts a delayed MSG_SCHEDULE_NEXT message.
 * handleMessage then starts the head of the list only while nothing is in flight, and the
 * completion listener clears the current request and schedules the next one. connect must come
 * first, because it creates the shared core that later requests bind to. Notifications are fanned
 * out by service and characteristic key, and connection and adapter changes go to the registered
 * connect listeners.
 */
package com.iflytek.icasekit.ble.connect;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.icasekit.ICaseKitLog;
import com.iflytek.icasekit.ble.connect.request.BleConnectRequest;
import com.iflytek.icasekit.ble.connect.request.BleIndicateRequest;
import com.iflytek.icasekit.ble.connect.request.BleMtuRequest;
import com.iflytek.icasekit.ble.connect.request.BleNotifyRequest;
import com.iflytek.icasekit.ble.connect.request.BleReadDescriptorRequest;
import com.iflytek.icasekit.ble.connect.request.BleReadRequest;
import com.iflytek.icasekit.ble.connect.request.BleReadRssiRequest;
import com.iflytek.icasekit.ble.connect.request.BleRefreshCacheRequest;
import com.iflytek.icasekit.ble.connect.request.BleRequest;
import com.iflytek.icasekit.ble.connect.request.BleUnnotifyRequest;
import com.iflytek.icasekit.ble.connect.request.BleWriteDescriptorRequest;
import com.iflytek.icasekit.ble.connect.request.BleWriteNoRspRequest;
import com.iflytek.icasekit.ble.connect.request.BleWriteRequest;
import com.iflytek.icasekit.ble.connect.request.IBleRequestListener;
import com.iflytek.icasekit.ble.connect.response.IBleConnectListener;
import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;
import com.iflytek.icasekit.ble.connect.response.IBleNotifyListener;
import com.iflytek.icasekit.utils.BluetoothUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 管理蓝牙所有请求，并通过队列轮询分发请求，避免同一时刻出现多个请求导致数据错乱问题
 */
public class BleConnectManager implements Handler.Callback {
    /**
     * The only message code handleMessage acts on; any other message is consumed and ignored.
     */
    private static final int MSG_SCHEDULE_NEXT = 0x11;
    private static final String TAG = BleConnectManager.class.getSimpleName();
    /**
     * Cap on waiting requests: once the list holds 100, a new request gets onResponse(-8) instead
     * of being queued.
     */
    private static final int MAX_REQUEST_COUNT = 100;
    /**
     * Delay in ms before each dispatch attempt, 10 by default; it is atomic because
     * setScheduleDelay may run on any thread while the worker reads it.
     */
    private AtomicInteger mScheduleDelay = new AtomicInteger(10);

    private HandlerThread mWorkerThread;
    private Handler mWorkerHandle;
    private BleConnectCore mBleConnectCore;
    /**
     * Pending requests in FIFO order, wrapped as a synchronized list because callers add from
     * their own threads while the worker removes.
     */
    private List<BleRequest> mBleWorkList;
    /**
     * The request in flight; while it is non-null, no other queued request is started.
     */
    private BleRequest mCurrentRequest;

    /**
     * Passed to every request's process call; a request's completion is the only thing that frees
     * the queue for the next one.
     */
    private final IBleRequestListener mBleRequestListener = new IBleRequestListener() {
        @Override
        public void onRequestCompleted(BleRequest request) {
            // Completion from a request other than the one in flight is rejected, for example one
            // that arrives after disconnect has already nulled mCurrentRequest.
            if (request != mCurrentRequest) {
                throw new IllegalStateException("request not match");
            }
            mCurrentRequest = null;
            // Dispatch is re-posted with the current delay rather than run inline, so the next
            // request starts from the worker's message loop.
            scheduleNextRequest(mScheduleDelay.get());
        }
    };

    /**
     * Key is "service_characteristic" from generateCharacterKey, mapped to every listener
     * registered for that characteristic.
     */
    private Map<String, Set<IBleNotifyListener>> notifyListeners;
    private final IBleNotifyListener mBleNotifyListener = new IBleNotifyListener() {
        @Override
        public void onNotify(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
            // Built the same way as in registerNotifyListener, so a notification only reaches
            // listeners registered with exactly the same two UUIDs.
            String key = generateCharacterKey(serviceUuid, characteristicUuid);
            Set<IBleNotifyListener> set = notifyListeners.get(key);
            if (set != null) {
                ICaseKitLog.d("mBleNotifyListener key: " + key +
                        ",set size: " + set.size() + ",--->" + set);
                for (IBleNotifyListener listener : set) {
                    listener.onNotify(serviceUuid, characteristicUuid, data);
                }
            }
        }
    };

    /**
     * 所有外部蓝牙连接监听回调
     */
    private List<IBleConnectListener> bleConnectListeners;

    /**
     * 用于处理外部需要关注的蓝牙连接成功或断开的内部事件
     */
    private final IBleConnectListener mBleConnectListener = new IBleConnectListener() {
        @Override
        public void onConnectStatusChanged(boolean isConnected) {
            // Relays the core's connection changes to each registered external listener, skipping
            // null entries.
            for (IBleConnectListener listener : bleConnectListeners) {
                if (listener != null) {
                    listener.onConnectStatusChanged(isConnected);
                }
            }
        }

        // Left empty because adapter on/off is delivered to listeners by mBleStateReceiver
        // instead.
        @Override
        public void onBleStatusChanged(boolean isEnable) {

        }
    };

    private BroadcastReceiver mBleStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra falls back to 0, which matches none of the STATE_* constants, so it
            // is logged as "unknown" and reaches the default branch.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, 0);
            ICaseKitLog.v(String.format("state changed: %s -> %s", getStateString(previousState), getStateString(state)));
            // Only the settled STATE_OFF and STATE_ON states notify listeners; the transitional
            // states are ignored.
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    for (IBleConnectListener listener : bleConnectListeners) {
                        if (listener != null) {
                            listener.onBleStatusChanged(false);
                        }
                    }
                    break;
                case BluetoothAdapter.STATE_ON:
                    for (IBleConnectListener listener : bleConnectListeners) {
                        if (listener != null) {
                            listener.onBleStatusChanged(true);
                        }
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    break;
                default:
                    break;
            }
        }

        private String getStateString(int state) {
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    return "state_off";
                case BluetoothAdapter.STATE_TURNING_ON:
                    return "state_turning_on";
                case BluetoothAdapter.STATE_ON:
                    return "state_on";
                case BluetoothAdapter.STATE_TURNING_OFF:
                    return "state_turning_off";
                default:
                    break;
            }
            return "unknown";
        }
    };

    /**
     * Runs once through the holder class and starts the worker thread whose looper serves both
     * request dispatch and the core's handler.
     */
    private BleConnectManager() {
        if (mWorkerThread == null) {
            mWorkerThread = new HandlerThread(TAG, android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            mWorkerThread.start();
        }
        // Using this as the callback sends every scheduling message to handleMessage on the worker
        // thread.
        mWorkerHandle = new Handler(mWorkerThread.getLooper(), this);
        mBleWorkList = Collections.synchronizedList(new LinkedList<>());  // 初始化请求队列
        notifyListeners = Collections.synchronizedMap(new HashMap<>());
        bleConnectListeners = Collections.synchronizedList(new LinkedList<>());

        // Adapter state broadcasts are registered for the singleton's lifetime; nothing here
        // unregisters them.
        BluetoothUtil.registerReceiver(mBleStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public static BleConnectManager getInstance() {
        return BleConnectManagerHolder.instance;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization guarantees a single construction.
     */
    private static class BleConnectManagerHolder {
        private static BleConnectManager instance = new BleConnectManager();
    }

    /**
     * Binds the request to whatever core exists at enqueue time, then always posts a dispatch,
     * even when the request was rejected as over the cap.
     */
    private void addNewRequest(BleRequest request) {
        if (mBleWorkList.size() < MAX_REQUEST_COUNT) {
            request.setBleConnectCore(mBleConnectCore);
            mBleWorkList.add(request);
        } else {
            // 队列已满
            request.onResponse(-8);
        }
        // 安排下一次分发
        scheduleNextRequest(mScheduleDelay.get());
    }

    /**
     * Several of these messages may be pending at once, and the extras do nothing because
     * scheduleNextRequest returns while a request is in flight.
     */
    private void scheduleNextRequest(long delayMillis) {
        mWorkerHandle.sendEmptyMessageDelayed(MSG_SCHEDULE_NEXT, delayMillis);
    }

    /**
     * Reached only from handleMessage, so it runs on the worker thread.
     */
    private void scheduleNextRequest() {
        if (mCurrentRequest != null) {
            return;
        }

        // 检查队列是否还有请求：有的话，取出来，并发起请求
        if (mBleWorkList.size() > 0) {
            // The list is FIFO: remove(0) takes the oldest request, and it becomes current before
            // process runs so that its completion check matches.
            mCurrentRequest = mBleWorkList.remove(0);
            mCurrentRequest.process(mBleRequestListener);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SCHEDULE_NEXT) {
            scheduleNextRequest();
        }
        // Returning true marks every message as handled by this callback.
        return true;
    }

    /**
     * 检查运行时参数：必须建立连接后才可以有效，否则抛IllegalStateException异常
     */
    private void checkRuntimeParam() {
        if (mBleConnectCore == null) {
            throw new IllegalStateException("mBleConnectCore is null, need connect first");
        }
    }

    /**
     * Joins the UUIDs' toString forms with an underscore, for example
     * "<service>_<characteristic>"; a null UUID becomes the text "null".
     */
    private String generateCharacterKey(UUID mServiceUuid, UUID mCharacterUuid) {
        return String.format("%s_%s", mServiceUuid, mCharacterUuid);
    }

    /**
     * 设置请求分发调度延迟，单位：ms
     *
     * @param delay ms为单位
     */
    public void setScheduleDelay(int delay) {
        // Applies to dispatches posted after this call; messages already queued keep their old
        // delay.
        mScheduleDelay.set(delay);
    }

    /**
     * 连接请求
     *
     * @param macAddress            mac地址
     * @param bleConnectOption      连接参数
     * @param bleGeneralResponse
     */
    public void connect(String macAddress, BleConnectOption bleConnectOption,
                        IBleGeneralResponse bleGeneralResponse) {
        // The core is created only when none exists, so a later connect with another address keeps
        // the existing core until disconnect sets it to null.
        if (mBleConnectCore == null) {
            // Sharing the worker looper lets the core's callbacks run on the same thread that
            // dispatches requests.
            mBleConnectCore = new BleConnectCore(macAddress, mWorkerHandle.getLooper());
            mBleConnectCore.setBleNotifyListener(mBleNotifyListener);
            mBleConnectCore.setBleConnectListener(mBleConnectListener);
        }
        addNewRequest(new BleConnectRequest(bleConnectOption, bleGeneralResponse));
    }

    /**
     * 关闭gatt请求
     */
    public void disconnect() {
        // Cancels the in-flight request, then every queued one, clears the list, and drops the
        // core last so that the next connect builds a fresh one and other operations throw until
        // then.
        if (mCurrentRequest != null) {
            mCurrentRequest.cancel();
            mCurrentRequest = null;
        }
        for (BleRequest request : mBleWorkList) {
            request.cancel();
        }
        mBleWorkList.clear();
        if (mBleConnectCore != null) {
            mBleConnectCore.closeGatt();
            mBleConnectCore = null;
        }
    }

    /**
     * 读特征值请求
     *
     * @param serviceUuid        服务uuid
     * @param characteristicUuid 特征值uuid
     * @param response
     */
    public void read(UUID serviceUuid, UUID characteristicUuid,
                     IBleGeneralResponse response) {
        // checkRuntimeParam throws before anything is queued, so without a core the response
        // callback is never called.
        checkRuntimeParam();
        addNewRequest(new BleReadRequest(serviceUuid, characteristicUuid, response));
    }

    /**
     * 写特征值请求
     *
     * @param serviceUuid           服务uuid
     * @param characteristicUuid    特征值uuid
     * @param value                 准备写入的数据
     * @param response
     */
    public void write(UUID serviceUuid, UUID characteristicUuid, byte[] value,
                      IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleWriteRequest(serviceUuid, characteristicUuid, value, response));
    }

    /**
     * 写无回复请求
     *
     * @param serviceUuid           服务uuid
     * @param characteristicUuid    特征值uuid
     * @param value                 准备写入的数据
     * @param response
     */
    public void writeNoRsp(UUID serviceUuid, UUID characteristicUuid, byte[] value,
                           IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleWriteNoRspRequest(serviceUuid, characteristicUuid, value, response));
    }

    /**
     * 读描述符请求
     *
     * @param serviceUuid           服务uuid
     * @param characteristicUuid    特征值uuid
     * @param descriptorUuid        描述符uuid
     * @param response
     */
    public void readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid,
                               IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleReadDescriptorRequest(serviceUuid, characteristicUuid, descriptorUuid, response));
    }

    /**
     * 写描述符请求
     *
     * @param serviceUuid           服务uuid
     * @param characteristicUuid    特征值uuid
     * @param descriptorUuid        描述符uuid
     * @param value                 准备写入的数据
     * @param response
     */
    public void writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid,
                                byte[] value, IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleWriteDescriptorRequest(serviceUuid, characteristicUuid, descriptorUuid, value, response));
    }

    /**
     * 启用通知请求
     *
     * @param serviceUuid           服务uuid
     * @param characteristicUuid    特征值uuid
     * @param response
     */
    public void notify(UUID serviceUuid, UUID characteristicUuid,
                       IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleNotifyRequest(serviceUuid, characteristicUuid, response));
    }

    /**
     * 关闭通知请求
     *
     * @param serviceUuid           服务uuid
     * @param characteristicUuid    特征值uuid
     * @param response
     */
    public void unnotify(UUID serviceUuid, UUID characteristicUuid,
                         IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleUnnotifyRequest(serviceUuid, characteristicUuid, response));
    }

    /**
     * 启用indicate请求
     *
     * @param serviceUuid           服务uuid
     * @param characteristicUuid    特征值uuid
     * @param response
     */
    public void indicate(UUID serviceUuid, UUID characteristicUuid,
                         IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleIndicateRequest(serviceUuid, characteristicUuid, response));
    }

    /**
     * 关闭indicate请求
     *
     * @param serviceUuid           服务uuid
     * @param characteristicUuid    特征值uuid
     * @param response
     */
    public void unindicate(UUID serviceUuid, UUID characteristicUuid,
                           IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleUnnotifyRequest(serviceUuid, characteristicUuid, response));
    }

    /**
     * 读取信号强度请求
     *
     * @param response
     */
    public void readRemoteRssi(IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleReadRssiRequest(response));
    }

    /**
     * 改变mtu值请求
     *
     * @param mtu       mtu值
     * @param response
     */
    public void requestMtu(int mtu, IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleMtuRequest(mtu, response));
    }

    /**
     * 刷新设备缓存请求
     *
     * @param response
     */
    public void refreshCache(IBleGeneralResponse response) {
        checkRuntimeParam();
        addNewRequest(new BleRefreshCacheRequest(response));
    }

    /**
     * 注册通知监听回调
     *
     * @param serviceUuid
     * @param characterUuid
     * @param listener
     */
    public void registerNotifyListener(UUID serviceUuid, UUID characterUuid, IBleNotifyListener listener) {
        Set<IBleNotifyListener> set;
        String key = generateCharacterKey(serviceUuid, characterUuid);
        // The set for a key is created lazily on first registration, and adding the same listener
        // twice keeps only one entry.
        set = notifyListeners.get(key);
        ICaseKitLog.d("registerNotifyListener key: " + key);
        if (set == null) {
            set = new HashSet<>();
            notifyListeners.put(key, set);
        }
        set.add(listener);
    }

    /**
     * 取消通知监听回调
     *
     * @param serviceUuid
     * @param characterUuid
     */
    public void unregisterNotifyListener(UUID serviceUuid, UUID characterUuid) {
        // Removes every listener for the characteristic at once; individual listeners cannot be
        // removed.
        if (notifyListeners != null) {
            String key = generateCharacterKey(serviceUuid, characterUuid);
            notifyListeners.remove(key);
        }
    }

    public void registerBleConnectListener(IBleConnectListener listener) {
        // The list allows duplicates, so a listener added twice receives each event twice, and
        // each remove takes out one occurrence.
        bleConnectListeners.add(listener);
    }

    public void unregisterBleConnectListener(IBleConnectListener listener) {
        bleConnectListeners.remove(listener);
    }

}

package com.iflytek.icasekit.ble.connect.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.icasekit.ICaseKitContext;
import com.iflytek.icasekit.ICaseKitLog;
import com.iflytek.icasekit.ble.connect.IBleConnectCore;
import com.iflytek.icasekit.ble.connect.response.IBleGattCallback;
import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

/**
 * One queued GATT operation. process() starts it on the queue's worker thread and listens to the
 * connection's GATT events until its own event arrives or it times out; the answer goes once to the
 * caller, on the main thread, and the queue is told to move on.
 */
public abstract class BleRequest implements IBleGattCallback {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = -1;
    public static final int CODE_CANCELED = -2;
    public static final int CODE_NOT_CONNECTED = -3;
    public static final int CODE_TIMEOUT = -7;
    public static final int CODE_QUEUE_FULL = -8;

    /** Bundle keys of the data a request read. */
    public static final String EXTRA_VALUE = "extra.value";
    public static final String EXTRA_RSSI = "extra.rssi";
    public static final String EXTRA_MTU = "extra.mtu";

    private static final int DEFAULT_TIMEOUT = 10000;

    protected IBleConnectCore mBleConnectCore;
    protected final Bundle mData = new Bundle();
    private final IBleGeneralResponse mResponse;
    private IBleRequestListener mRequestListener;
    private Handler mHandler;
    private boolean mFinished = false;
    private final Runnable mTimeout = () -> {
        ICaseKitLog.e(getClass().getSimpleName() + " timeout");
        onResponse(CODE_TIMEOUT);
    };

    protected BleRequest(IBleGeneralResponse response) {
        mResponse = response;
    }

    public void setBleConnectCore(IBleConnectCore bleConnectCore) {
        mBleConnectCore = bleConnectCore;
    }

    public void process(IBleRequestListener listener) {
        mRequestListener = listener;
        // The timeout runs on the calling thread's looper. A thread without a looper falls back to
        // the main looper.
        Looper looper = Looper.myLooper();
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
        // With no connection set, the request is answered before any listener or timer is
        // registered.
        if (mBleConnectCore == null) {
            onResponse(CODE_NOT_CONNECTED);
            return;
        }
        // Registering before start() means an event that arrives quickly is not missed. Arming the
        // timer first lets an answer given inside start() remove it.
        mBleConnectCore.registerGattResponseListener(this);
        mHandler.postDelayed(mTimeout, getTimeout());
        if (!start()) {
            onResponse(CODE_FAILED);
        }
    }

    /**
     * Starts the operation; false when it could not be started.
     */
    protected abstract boolean start();

    protected int getTimeout() {
        return DEFAULT_TIMEOUT;
    }

    /**
     * Answers the request once; later calls are ignored.
     */
    public void onResponse(int code) {
        if (!finish()) {
            return;
        }
        deliver(code);
        if (mRequestListener != null) {
            mRequestListener.onRequestCompleted(this);
        }
    }

    /**
     * Stops waiting; the caller is answered with CODE_CANCELED and the queue is not told.
     */
    public void cancel() {
        if (finish()) {
            deliver(CODE_CANCELED);
        }
    }

    /**
     * Synchronized because the timeout, a GATT event and cancel() can race. The first caller
     * answers, and every later one gets false.
     */
    private synchronized boolean finish() {
        if (mFinished) {
            return false;
        }
        mFinished = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeout);
        }
        if (mBleConnectCore != null) {
            mBleConnectCore.clearGattResponseListener(this);
        }
        return true;
    }

    private void deliver(int code) {
        if (mResponse != null) {
            // The caller is always answered on the main thread, with the request's own bundle.
            ICaseKitContext.post(() -> mResponse.onResponse(code, mData));
        }
    }

    /**
     * Any nonzero GATT status collapses to CODE_FAILED; the original status is not passed on.
     */
    protected static int toCode(int gattStatus) {
        return gattStatus == 0 ? CODE_SUCCESS : CODE_FAILED;
    }
}

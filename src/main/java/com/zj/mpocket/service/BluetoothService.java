/*
 * Keeps one printer link at a time, with a state value guarded by the object's lock. connect
 * cancels any threads and starts a ConnectThread. On success, connected swaps in a
 * ConnectedThread, reports the device name and state, and flushes the bytes queued while
 * connecting. ConnectedThread reads until the socket ends and performs each write; a failure in
 * either thread posts a toast and returns the state to STATE_NONE. The print helpers build ESC/POS
 * bytes and go through write.
 */
package com.zj.mpocket.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The connection to a Bluetooth receipt printer (serial port profile): connects to a device on a
 * thread of its own, then writes the bytes and ESC/POS commands of a receipt to it. It reports to
 * the screen's Handler: MESSAGE_STATE_CHANGE (arg1: the new state), MESSAGE_DEVICE_NAME (the
 * "device_name" of the data), MESSAGE_TOAST (its "toast"), MESSAGE_READ and MESSAGE_WRITE.
 */
public class BluetoothService {

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    /** The serial port profile, which receipt printers speak. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler handler;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    private int state = STATE_NONE;
    /** What is written while connecting, sent once connected. */
    private final List<byte[]> pending = new ArrayList<>();

    public BluetoothService(Context context, Handler handler) {
        this.handler = handler;
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Each change is also posted as MESSAGE_STATE_CHANGE, with the new state in arg1 and -1 in
     * arg2.
     */
    private synchronized void setState(int state) {
        this.state = state;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /** Drops any connection and connects to device. */
    public synchronized void connect(BluetoothDevice device) {
        // Cancelling first closes any old socket; that thread's failure path then finds it is no
        // longer current and stays silent, and the previous target's queued bytes are dropped.
        cancelThreads();
        pending.clear();
        connectThread = new ConnectThread(device);
        connectThread.start();
        // The new thread's outcome can't overtake this state change, because both connected and
        // the failure path take this object's lock, which connect holds until it returns.
        setState(STATE_CONNECTING);
    }

    /**
     * Entered with the lock held, from ConnectThread.run. STATE_CONNECTED is set before pending is
     * replayed because write only queues while the state is CONNECTING.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        connectThread = null;
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();
        Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, device.getName());
        msg.setData(bundle);
        handler.sendMessage(msg);
        setState(STATE_CONNECTED);
        // write re-enters a lock this thread already holds; Java monitors are reentrant, so this
        // does not block.
        for (byte[] out : pending) {
            write(out);
        }
        // Cleared only after the loop; while the loop runs the state is already CONNECTED, so
        // write sends instead of appending to the list being iterated.
        pending.clear();
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Callers hold the lock; closing each thread's socket unblocks a connect or read waiting in
     * that thread.
     */
    private void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    /** Sends out to the printer, once connected if it is connecting; does nothing otherwise. */
    public void write(byte[] out) {
        // The thread is picked under the lock but written to outside it, so a slow send does not
        // hold up connect, stop or the other threads' state changes.
        ConnectedThread thread;
        synchronized (this) {
            if (state == STATE_CONNECTING) {
                pending.add(out);
                return;
            }
            if (state != STATE_CONNECTED) {
                return;
            }
            thread = connectedThread;
        }
        thread.write(out);
    }

    /** ESC a 1: the following lines are centred. */
    public void printCenter() {
        write(new byte[]{0x1B, 0x61, 0x01});
    }

    /** ESC a 0: the following lines are left-aligned. */
    public void printLeft() {
        write(new byte[]{0x1B, 0x61, 0x00});
    }

    /**
     * ESC ! n, the character size of the following text: 0 normal, 1 double height, 2 double
     * width and height, 3 double width.
     */
    public void printSize(int size) {
        byte mode;
        switch (size) {
            case 1:
                mode = 0x10;
                break;
            case 2:
                mode = 0x30;
                break;
            case 3:
                mode = 0x20;
                break;
            default:
                mode = 0x00;
                break;
        }
        write(new byte[]{0x1B, 0x21, mode});
    }

    private void connectionFailed(String text) {
        Message msg = handler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(TOAST, text);
        msg.setData(bundle);
        handler.sendMessage(msg);
        setState(STATE_NONE);
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException | SecurityException e) {
                // The socket is null if creating it failed, and cancel handles that.
                cancel();
                synchronized (BluetoothService.this) {
                    // Only the current attempt reports failure; an attempt that connect replaced
                    // or stop cleared fails silently.
                    if (connectThread == this) {
                        connectionFailed("无法连接设备");
                    }
                }
                return;
            }
            synchronized (BluetoothService.this) {
                // An attempt that succeeds after being replaced or stopped closes its own socket
                // instead of taking over.
                if (connectThread != this) {
                    cancel();
                    return;
                }
                connected(socket, device);
            }
        }

        void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream in;
        private final OutputStream out;
        /**
         * volatile so that run, on its own thread, sees the flag cancel sets and can tell a
         * deliberate close from a lost link.
         */
        private volatile boolean cancelled;

        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            InputStream i = null;
            OutputStream o = null;
            try {
                i = socket.getInputStream();
                o = socket.getOutputStream();
            } catch (IOException ignored) {
            }
            in = i;
            out = o;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            while (!cancelled) {
                try {
                    int n = in.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    // The buffer is reused on every read, so a copy goes out; arg1 says how many
                    // of its 1024 bytes are valid.
                    handler.obtainMessage(MESSAGE_READ, n, -1, buffer.clone()).sendToTarget();
                } catch (IOException e) {
                    break;
                }
            }
            // A read error or end of stream after cancel is expected and not reported.
            if (!cancelled) {
                connectionFailed("设备连接已断开");
            }
        }

        void write(byte[] bytes) {
            try {
                out.write(bytes);
                out.flush();
                handler.obtainMessage(MESSAGE_WRITE, -1, -1, bytes).sendToTarget();
            } catch (IOException e) {
                // Reports the same disconnect as a broken read, but on the caller's thread rather
                // than this one.
                connectionFailed("设备连接已断开");
            }
        }

        void cancel() {
            cancelled = true;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}

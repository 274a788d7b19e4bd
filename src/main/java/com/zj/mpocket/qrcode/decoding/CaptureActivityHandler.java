/*
 * Drives a scan loop across two threads. This handler runs on the main looper and owns a small
 * state machine, while a HandlerThread decodes frames. A frame request sends DECODE to the decode
 * thread, and decode posts DECODE_SUCCEEDED or DECODE_FAILED back here; while the state is
 * PREVIEW, a failure asks for the next frame. Success moves the state to SUCCESS, so later results
 * are dropped until RESTART_PREVIEW; quitSynchronously sets DONE and stops the thread.
 */
package com.zj.mpocket.qrcode.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zj.mpocket.qrcode.CaptureActivity;
import com.zj.mpocket.qrcode.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scanner: starts the preview, has each preview frame decoded on a thread of its own and
 * gives the first code found to CaptureActivity.handleDecode. Scanning then rests until the
 * activity asks for RESTART_PREVIEW.
 */
public final class CaptureActivityHandler extends Handler {

    /** Asks the handler to scan again (CaptureActivity.restartPreviewAfterDelay). */
    public static final int RESTART_PREVIEW = 8;
    /**
     * Private codes for messages between the decode thread and this handler; RESTART_PREVIEW is 8,
     * so it never collides with them.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    /**
     * PREVIEW means a frame is awaited or being decoded, SUCCESS means a result was delivered and
     * scanning rests, and DONE means shut down, so every later message fails both state checks.
     */
    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Touched only on the decode thread once setHints here has run, before that thread starts.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private State state;

    /**
     * decodeFormats: the barcode formats to look for, null for all; characterSet: the text's
     * encoding, null for the default.
     */
    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = activity.getCameraManager();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // Starting in SUCCESS lets restartPreviewAndDecode pass its check, switch to PREVIEW and
        // issue the first frame request.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                if (state == State.PREVIEW) {
                    state = State.SUCCESS;
                    activity.handleDecode((Result) msg.obj, null);
                }
                break;
            case DECODE_FAILED:
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
            default:
                break;
        }
    }

    /** On the decode thread: the whole frame's luminance (the first width * height bytes). */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The crop spans the whole frame from (0,0) to width by height, so a code anywhere in
            // the preview is found, not only inside the drawn framing square.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Runs after every frame, found or not, so state from one decodeWithState call does
            // not carry into the next.
            reader.reset();
        }
        if (result != null) {
            // obtainMessage belongs to this outer handler, not decodeHandler, so the result goes
            // back to the main thread.
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            activity.drawViewfinder();
        }
    }

    /**
     * DONE is set first so that messages already queued from the decode thread are ignored. The
     * method then stops frames, ends the decode looper, waits up to half a second for it and
     * removes any results posted meanwhile.
     */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}

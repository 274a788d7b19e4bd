/*
 * Stand-in for the Tencent Cloud COS (对象存储) Android SDK, which no registry serves: the client.
 * The service is a local folder: each bucket is a folder under <files dir>/cos (or the folder the
 * system property cos.dir names), each object a file in it at its path. An upload copies the
 * source file in, a download copies the object out to <cache dir>/cos/<bucket>/<path>, both
 * reporting progress, then success or failure, to the request's listener on the calling thread.
 * A request is refused unless its signature is one made for this app id and bucket (the app's
 * form: Base64 of a 20-byte HMAC-SHA1 digest followed by "a=appid&b=bucket&...&e=expiry..."),
 * not expired (e=0 never expires); the secret is not known here, so the digest is not checked.
 */
package com.tencent.cos;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class COSClient {
    private static final int ERROR_BAD_REQUEST = -1;
    private static final int ERROR_NOT_FOUND = -3;
    private static final int ERROR_EXISTS = -4;
    private static final int ERROR_IO = -5;

    private final Context context;
    private final String appid;

    private interface Progress {
        void onProgress(long done, long total);
    }

    public COSClient(Context context, String appid, COSConfig config, String persistenceId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appid = appid;
    }

    public void putObject(final PutObjectRequest request) {
        String problem = check(request);
        File source = request.getSrcPath() == null ? null : new File(request.getSrcPath());
        if (problem == null && (source == null || !source.isFile())) {
            problem = "source file not found: " + request.getSrcPath();
        }
        if (problem != null) {
            request.getListener().onFailed(request, new COSResult(ERROR_BAD_REQUEST, problem));
            return;
        }
        File object = objectFile(request);
        if ("1".equals(request.getInsertOnly()) && object.exists()) {
            request.getListener().onFailed(request, new COSResult(ERROR_EXISTS, "object already exists: " + request.getCosPath()));
            return;
        }
        try {
            copy(source, object, new Progress() {
                @Override
                public void onProgress(long done, long total) {
                    request.getListener().onProgress(request, done, total);
                }
            });
        } catch (IOException e) {
            request.getListener().onFailed(request, new COSResult(ERROR_IO, "upload failed: " + e.getMessage()));
            return;
        }
        String resourcePath = "/" + appid + "/" + request.getBucket() + "/" + path(request);
        request.getListener().onSuccess(request, new PutObjectResult(Uri.fromFile(object).toString(), resourcePath));
    }

    public void getObject(final GetObjectRequest request) {
        String problem = check(request);
        if (problem != null) {
            request.getListener().onFailed(request, new COSResult(ERROR_BAD_REQUEST, problem));
            return;
        }
        File object = objectFile(request);
        if (!object.isFile()) {
            request.getListener().onFailed(request, new COSResult(ERROR_NOT_FOUND, "object not found: " + request.getCosPath()));
            return;
        }
        File target = new File(context.getCacheDir(), "cos/" + request.getBucket() + "/" + path(request));
        try {
            copy(object, target, new Progress() {
                @Override
                public void onProgress(long done, long total) {
                    request.getListener().onProgress(request, done, total);
                }
            });
        } catch (IOException e) {
            request.getListener().onFailed(request, new COSResult(ERROR_IO, "download failed: " + e.getMessage()));
            return;
        }
        request.getListener().onSuccess(request, new COSResult(0, "SUCCESS"));
    }

    /** Why the request cannot be served, or null. */
    private String check(COSRequest request) {
        if (isEmpty(request.getBucket()) || isEmpty(request.getCosPath()) || path(request).isEmpty()) {
            return "bucket or object path missing";
        }
        String signed;
        try {
            byte[] sign = Base64.decode(request.getSign() == null ? "" : request.getSign(), Base64.DEFAULT);
            signed = sign.length > 20 ? new String(sign, 20, sign.length - 20, Charset.forName("UTF-8")) : "";
        } catch (IllegalArgumentException e) {
            signed = "";
        }
        String expiry = field(signed, "e");
        if (!String.valueOf(appid).equals(field(signed, "a")) || !request.getBucket().equals(field(signed, "b"))
                || expiry == null || !expiry.matches("\\d+")) {
            return "sign invalid for app " + appid + " and bucket " + request.getBucket();
        }
        if (!"0".equals(expiry) && Long.parseLong(expiry) < System.currentTimeMillis() / 1000) {
            return "sign expired";
        }
        return null;
    }

    private static String field(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private File objectFile(COSRequest request) {
        String dir = System.getProperty("cos.dir");
        File root = dir != null ? new File(dir) : new File(context.getFilesDir(), "cos");
        return new File(new File(root, request.getBucket()), path(request));
    }

    /** The object path without leading slashes: "/a/b.jpg" gives "a/b.jpg". */
    private static String path(COSRequest request) {
        return request.getCosPath().replaceFirst("^/+", "");
    }

    private static void copy(File from, File to, Progress progress) throws IOException {
        to.getParentFile().mkdirs();
        long total = from.length();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                progress.onProgress(done, total);
            }
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

/*
 * Shows a grid of tables, each with its name and a QR code drawn from the table's url. The code is
 * cached as a JPEG in the app cache directory and decoded on every bind. When auto download is on,
 * getView also writes a second copy of each code whose flag is false to a path from
 * ImageUtils.getNewPhotoPath, hands it to ImageUtils.scanPhoto, and then sets the flag. The flags
 * list runs parallel to tables and can be read or replaced through getFlags and setFlags. A tap on
 * a code reports the table's url.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.Table;
import com.zj.mpocket.utils.ImageUtils;
import com.zj.mpocket.utils.QRCodeUtil;
import com.zj.mpocket.view.NotNotifyZeroGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 桌台二维码网格：每张桌台显示桌名和由其 url 生成的二维码。自动下载打开时，每个尚未保存的二维码（flag 为 false）
 * 显示时存入相册，存好后 flag 变为 true。
 */
public class OrderImageAdapter extends BaseAdapter {

    /**
     * Width and height, in pixels, of every QR image generated here.
     */
    private static final int QR_SIZE = 400;

    private Context context;
    private List<Table> tables;
    private boolean isAutoDownLoad;
    /**
     * Entry i is true once table i needs no saving. There must be an entry for each table, or
     * flags.get in getView goes out of range.
     */
    private List<Boolean> flags = new ArrayList<>();
    private OnClickShowBigPhotpListener onClickShowBigPhotpListener;

    public OrderImageAdapter(Context context, List<Table> tables, boolean isAutoDownLoad) {
        this.context = context;
        this.tables = tables;
        this.isAutoDownLoad = isAutoDownLoad;
        // 不自动下载时没有待保存的二维码
        for (int i = 0; i < tables.size(); i++) {
            flags.add(!isAutoDownLoad);
        }
    }

    public void setOnClickShowBigPhotpListener(OnClickShowBigPhotpListener listener) {
        this.onClickShowBigPhotpListener = listener;
    }

    /**
     * Affects only later getView calls. Existing flags are not reset, so items already marked true
     * are not saved again.
     */
    public void refreshIsAutoDownLoad(boolean isAutoDownLoad) {
        this.isAutoDownLoad = isAutoDownLoad;
    }

    public List<Boolean> getFlags() {
        return flags;
    }

    public void setFlags(List<Boolean> flags) {
        this.flags = flags;
    }

    @Override
    public int getCount() {
        return tables.size();
    }

    @Override
    public Object getItem(int position) {
        return tables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_image, parent, false);
        }
        final Table table = tables.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(table.getName());
        ImageView code = (ImageView) convertView.findViewById(R.id.iv_code);
        // The cache file name is keyed by table id, so a code is generated once and later binds
        // only decode the file.
        File shown = new File(context.getCacheDir(), "table_" + table.getIds() + ".jpg");
        // exists() skips generation when the file is already there. If the file is missing and
        // creation fails, no bitmap is set on this bind.
        if (shown.exists() || QRCodeUtil.createQRImage(table.getUrl(), QR_SIZE, QR_SIZE, null, shown.getPath())) {
            code.setImageBitmap(BitmapFactory.decodeFile(shown.getPath()));
        }
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickShowBigPhotpListener != null) {
                    onClickShowBigPhotpListener.onClick(table.getUrl());
                }
            }
        });
        // The grid also calls getView while it only measures. Skipping the save in that pass keeps
        // measuring from writing files to the album.
        boolean measuring = parent instanceof NotNotifyZeroGridView && ((NotNotifyZeroGridView) parent).isOnMeasure();
        if (isAutoDownLoad && !measuring && !flags.get(position)) {
            File saved = ImageUtils.getNewPhotoPath("table_" + table.getIds() + "_");
            if (saved != null && QRCodeUtil.createQRImage(table.getUrl(), QR_SIZE, QR_SIZE, null, saved.getPath())) {
                ImageUtils.scanPhoto(context, saved.getPath());
                // The flag is set only after a successful write, so a failed save is tried again
                // the next time this position is bound.
                flags.set(position, true);
            }
        }
        return convertView;
    }

    public interface OnClickShowBigPhotpListener {
        void onClick(String url);
    }
}

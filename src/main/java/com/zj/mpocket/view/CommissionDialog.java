/*
 * Dialog listing commission entries with a title, a note and a cancel button. The nested Builder
 * takes all content in its constructor. create inflates the layout, fills the texts, binds the
 * list to a vertical RecyclerView through ResellerDialogAdapter, and returns a dialog ready to
 * show.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.ResellerDialogAdapter;
import com.zj.mpocket.model.CommissionModel;

import java.util.List;

public class CommissionDialog extends Dialog {
    public CommissionDialog(Context context) {
        super(context);
    }

    public CommissionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private List<CommissionModel> list;
        private ResellerDialogAdapter mAdapter;
        private String common, title;

        public Builder(Context context, String title, String common, List<CommissionModel> list) {
            this.context = context;
            this.title = title;
            this.list = list;
            this.common = common;
        }

        public CommissionDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CommissionDialog dialog = new CommissionDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            // The title and note are set on the views next. The note is the common text placed
            // after a fixed label and a newline; a null common is appended as the text "null" by
            // string concatenation.
            View layout = inflater.inflate(R.layout.dialog_commission, null);

            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.tvCommon)).setText("备注信息\n" + common);
            // This calls cancel() rather than dismiss(), so a cancel listener set by the caller
            // also runs as the dialog closes.
            layout.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            // Each create call builds a new adapter over the same list reference and overwrites
            // mAdapter, so calling create twice gives two dialogs that share the list.
            mAdapter = new ResellerDialogAdapter(list);
            RecyclerView rvList = (RecyclerView) layout.findViewById(R.id.rvList);
            // Fixed size tells the RecyclerView that adapter content changes do not alter its own
            // size, so they do not trigger a relayout of the parent.
            rvList.setHasFixedSize(true);
            rvList.setLayoutManager(new LinearLayoutManager(context));
            rvList.setAdapter(mAdapter);
            rvList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL_LIST, 10, 0));

            dialog.setContentView(layout);
            return dialog;
        }
    }
}

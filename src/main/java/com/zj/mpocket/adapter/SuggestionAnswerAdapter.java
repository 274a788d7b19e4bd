/*
 * Shows a suggestion thread in a RecyclerView where row 0 is the suggestion itself and each later
 * row is an answer. All rows use one layout and one holder, and onBindViewHolder switches on
 * position. Row 0 shows the submit time and a status label; later rows show the answer time and
 * the answerer's name. When an entry has a picture path, the path is split into a list and shown
 * in a SuggestionImageAdapter grid. Tapping a picture opens BigPhotoActivity with that list and
 * the tapped index.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.suggestion.BigPhotoActivity;
import com.zj.mpocket.model.SuggestionAnswer;
import com.zj.mpocket.utils.StringUtils;
import com.zj.mpocket.utils.TimeUtils;
import com.zj.mpocket.view.WrapContentGridView;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<SuggestionAnswer> answers;

    public static final int USER_REPLY = 0; // 用户回复
    public static final int SYSTEM_REPLY = 1; //系统回复

    public SuggestionAnswerAdapter(Context context, List<SuggestionAnswer> answers) {
        this.context = context;
        this.answers = answers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same layout and a UserViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_reply_linear, parent, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionAnswer model = answers.get(position);
        String answerer = model.getAnswerer();
        final String picturePath = model.getPicturePath();
        // Used only for row 0, to decide whether the separator below it is shown.
        int answerCount = answers.size();

        UserViewHolder viewHolder = (UserViewHolder) holder;
        viewHolder.contentView.setText(model.getContent());
        // Row 0 carries the thread's status and has no answerer prefix. Its time includes seconds,
        // while answer rows stop at minutes.
        if (position == 0) {
            viewHolder.timeView.setText(TimeUtils.getDate("yyyy-MM-dd HH:mm:ss", model.getSubmitTime()));
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.answererView.setText("");
            // The separator under row 0 is shown only when answers follow it. For example, a list
            // of 3 shows it and a list of 1 hides it.
            if (answerCount == 1) {
                viewHolder.zeroLineView.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(picturePath)) {

                }
            } else {
                viewHolder.zeroLineView.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(picturePath)) {

                }
            }

            // Codes map to labels: "0" is unanswered in col_f1d76c, and "1" (answered) and "2"
            // (resolved) both use col_5fac47. A null or unknown code gives an empty label in
            // col_5fac47.
            String status = model.getStatus();
            String statusStr = "";
            int color = context.getResources().getColor(R.color.col_5fac47);
            if (status != null) {
                if (status.equals("0")) {
                    statusStr = "未回复";
                    color = context.getResources().getColor(R.color.col_f1d76c);
                } else if (status.equals("1")) {
                    statusStr = "已回复";
                    color = context.getResources().getColor(R.color.col_5fac47);
                } else if (status.equals("2")) {
                    statusStr = "已解决";
                    color = context.getResources().getColor(R.color.col_5fac47);
                }
            }
            viewHolder.statusView.setText(statusStr);
            viewHolder.statusView.setTextColor(color);
        } else {
            // Both branches set the status, separator and answerer views, so a recycled holder
            // never keeps those values from a row of the other kind.
            viewHolder.timeView.setText(TimeUtils.getDate("yyyy-MM-dd HH:mm", model.getAnswerTime()));
            viewHolder.statusView.setVisibility(View.GONE);
            viewHolder.zeroLineView.setVisibility(View.GONE);
            // A known answerer is shown with a trailing colon, e.g. answerer X appears as "X:".
            if (answerer != null) {
                viewHolder.answererView.setText(answerer + ":");
            } else {
                viewHolder.answererView.setText("");
            }
            if (!StringUtils.isEmpty(picturePath)) {

            }
        }

        // Picture paths are comma-separated. For example, "a.jpg,b.jpg" becomes two grid cells,
        // and a path without a comma becomes one cell.
        if (!StringUtils.isEmpty(picturePath)) {
            viewHolder.photoGrid.setVisibility(View.VISIBLE);
            viewHolder.gridLineSpace.setVisibility(View.VISIBLE);
            viewHolder.contentSpace.setVisibility(View.VISIBLE);
            final ArrayList<String> imagePaths = new ArrayList<>();
            if (picturePath.contains(",")) {
                String[] paths = picturePath.split(",");
                for (String path : paths) {
                    imagePaths.add(path);
                }
            } else {
                imagePaths.add(picturePath);
            }
            // A new image adapter is created on each bind, so the grid shows only this row's
            // pictures.
            SuggestionImageAdapter imageAdapter = new SuggestionImageAdapter(context, imagePaths);
            viewHolder.photoGrid.setAdapter(imageAdapter);
            viewHolder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // imagePaths is captured by the listener, so the opened activity gets exactly
                    // the list shown in this row, along with the tapped index i.
                    context.startActivity(new Intent(context, BigPhotoActivity.class).putExtra("position", i).putExtra("imgUrls", imagePaths));
                }
            });
        } else {
            viewHolder.photoGrid.setVisibility(View.GONE);
            // The grid line space stays visible whether or not there are pictures; only the grid
            // and the content space are hidden.
            viewHolder.gridLineSpace.setVisibility(View.VISIBLE);
            viewHolder.contentSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView answererView;
        TextView statusView;
        TextView timeView;
        TextView contentView;
        View zeroLineView;
        WrapContentGridView photoGrid;
        View contentSpace;
        View gridLineSpace;

        public UserViewHolder(View itemView) {
            super(itemView);
            answererView = (TextView) itemView.findViewById(R.id.tv_me);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            timeView = (TextView) itemView.findViewById(com.kdgh.mpocket.R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            zeroLineView = itemView.findViewById(R.id.zeroLine);
            photoGrid = (WrapContentGridView) itemView.findViewById(R.id.photo_grid);
            contentSpace = itemView.findViewById(R.id.content_grid_space);
            gridLineSpace = itemView.findViewById(R.id.grid_line_space);
        }

    }

    class SuggestionAnswerViewHolder extends RecyclerView.ViewHolder {
        TextView replyTimeView;
        TextView replyView;

        public SuggestionAnswerViewHolder(View itemView) {
            super(itemView);
            replyTimeView = (TextView) itemView.findViewById(R.id.tv_reply_time);
            replyView = (TextView) itemView.findViewById(R.id.tv_reply);
        }
    }

    /**
     * This only replaces the reference; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void refreshData(List<SuggestionAnswer> data) {
        this.answers = data;
    }
}

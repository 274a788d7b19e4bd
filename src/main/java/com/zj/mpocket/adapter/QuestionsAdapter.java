/*
 * Fills each grid cell with a question's text and its img_url image, loaded through ImageLoadUtil
 * with icon_question passed as the drawable argument. Child views are found once per new cell and
 * kept in a ViewHolder stored in the view's tag.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.CommonQuestionsList;
import com.zj.mpocket.utils.ImageLoadUtil;

import java.util.List;

/**
 * 常见问题分类宫格：每格一个图标和问题
 */
public class QuestionsAdapter extends BaseAdapter {
    Context context;
    List<CommonQuestionsList> questions;

    public QuestionsAdapter(Context context, List<CommonQuestionsList> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int i) {
        return questions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a freshly inflated cell needs the findViewById calls. A recycled cell already
        // carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.question = (TextView) convertView.findViewById(R.id.tv_question);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonQuestionsList model = questions.get(i);
        holder.question.setText(model.getQuestion());
        // The icon is requested again on every bind, for the question now at this position.
        ImageLoadUtil.loadImage(holder.icon, model.getImg_url(), R.drawable.icon_question);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView question;
    }
}

/*
 * Lists loan rules in a ListView, numbering each row as its one-based index, a dot, and the rule
 * name. Tapping a row opens WebViewActivity with that rule's URL when the URL is non-empty. At
 * construction it also builds strAgree, the fixed prefix followed by every rule name, for use
 * outside the list.
 */
package com.zj.mpocket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.model.LoanRulesInfo;
import com.zj.mpocket.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanRulesAdapter extends BaseAdapter {
    /**
     * Built once by init from the constructor's list and never rebuilt, so it does not follow
     * later list changes.
     */
    public String strAgree = "我已阅读并同意";
    private LayoutInflater mInflater;
    private List<LoanRulesInfo> list = new ArrayList<LoanRulesInfo>();
    private Context mContext;

    public LoanRulesAdapter(Context context, List<LoanRulesInfo> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
        init();
    }

    private void init() {
        // A null or empty list leaves strAgree as the prefix alone.
        if (list != null && list.size() > 0) {
            // The loop stops one short so "、" goes only between names; for names A, B and C the
            // result is the prefix plus "A、B、C".
            for (int i = 0; i < list.size() - 1; i++) {
                strAgree += list.get(i).getRules_name() + "、";
            }
            strAgree += list.get(list.size() - 1).getRules_name();
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= list.size()) {
            return null;
        }

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.list_loan6_item, null);

            holder.lly = (RelativeLayout) convertView.findViewById(R.id.lly_rules);
            holder.rules = (TextView) convertView.findViewById(R.id.loan_rules);
            holder.arrow = (ImageView) convertView.findViewById(R.id.right_arrow);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both views are made visible on every bind, whatever a reused row had before.
        holder.rules.setVisibility(View.VISIBLE);
        holder.arrow.setVisibility(View.VISIBLE);

        // Numbers are one-based: position 0 shows "1." before the rule name.
        holder.rules.setText((position + 1) + "." + list.get(position).getRules_name());

        // A new listener is set on every bind, so a recycled row opens the rule it now shows, not
        // the rule it showed before.
        holder.lly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String rulesUrl = list.get(position).getRules_url();
                // When the URL is empty, the tap does nothing.
                if (!StringUtils.isEmpty(list.get(position).getRules_url())) {
                    mContext.startActivity(WebViewActivity.getInstance(mContext,
                            rulesUrl, true, false));
                }

            }
        });
        return convertView;
    }

    public class ViewHolder {
        public RelativeLayout lly;
        public TextView rules;
        public ImageView arrow;
    }
}

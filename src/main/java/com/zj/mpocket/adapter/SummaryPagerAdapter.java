/*
 * Feeds a ViewPager of home summary pages built from one TodayInfoModel. Page 0 shows today's
 * counts of new members, trades and returning consumers. Each later page shows one entry of the
 * model's data list. Pages are inflated in instantiateItem and removed from the container in
 * destroyItem.
 */
package com.zj.mpocket.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.activity.membership.MNotificaionMainActivity;
import com.zj.mpocket.activity.redpacket.MemberHBMainActivity;
import com.zj.mpocket.model.TodayInfoListModel;
import com.zj.mpocket.model.TodayInfoModel;
import com.zj.mpocket.utils.TimeUtils;

public class SummaryPagerAdapter extends PagerAdapter {
    TodayInfoModel info;
    private Context mContext;

    public SummaryPagerAdapter(Context mContext, TodayInfoModel info) {
        this.mContext = mContext;
        this.info = info;
    }

    @Override
    public int getCount() {
        // A null list still yields the summary page on its own; a list of 2 gives 3 pages.
        if (info.getDataList() == null) {
            return 1;
        }
        return info.getDataList().size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Inflated with a null parent, then added to the container at the end of this method.
        if (position == 0) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_home_summary_today, null);
            TextView memberView = (TextView) view.findViewById(R.id.tv_member_add);
            memberView.setText(info.getNew_menber());
            TextView countView = (TextView) view.findViewById(R.id.tv_trade_count);
            countView.setText(info.getTrade_num());
            TextView returnView = (TextView) view.findViewById(R.id.tv_return_consumer);
            returnView.setText(info.getReturn_num());
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_home_summary_hb, null);
            // Positions are offset by one because page 0 is the summary, so page 1 shows list item
            // 0.
            final TodayInfoListModel listModel = info.getDataList().get(position - 1);
            ImageView logoView = (ImageView) view.findViewById(R.id.iv_flag_small);
            TextView typeView = (TextView) view.findViewById(R.id.tv_activity_type);
            TextView nameView = (TextView) view.findViewById(R.id.tv_activity_name);
            TextView timeView = (TextView) view.findViewById(R.id.tv_activity_time);
            TextView getCountView = (TextView) view.findViewById(R.id.tv_get_count);
            TextView useCountView = (TextView) view.findViewById(R.id.tv_use_count);
            TextView usemoneyView = (TextView) view.findViewById(R.id.tv_consume_money);

            // The activity type picks the title and the tap target: 6 opens
            // MNotificaionMainActivity, and 7 and 8 open MemberHBMainActivity. Any other type
            // leaves the title as laid out and the page without a click handler.
            switch (listModel.getActivity_type()) {
                case 6:
                    typeView.setText("红包通知活动情况");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mContext.startActivity(new Intent(mContext, MNotificaionMainActivity.class));
                        }
                    });
                    break;
                case 7:
                    typeView.setText("分享红包活动情况");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mContext.startActivity(new Intent(mContext, MemberHBMainActivity.class));
                        }
                    });
                    break;
                case 8:
                    typeView.setText("消费返红包活动情况");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mContext.startActivity(new Intent(mContext, MemberHBMainActivity.class));
                        }
                    });
                    break;
            }

            // A middle dot is appended after the activity name.
            nameView.setText(listModel.getAcitvity_name() + "·");
            String start = listModel.getBegin_time();
            // TimeUtils.getTwoDayDiffBefore turns the begin time into the day count shown in the
            // "activity has run N days" text.
            String time = TimeUtils.getTwoDayDiffBefore(start);
            timeView.setText("活动已进行" + time + "天");
            getCountView.setText(listModel.getReceive_num());
            useCountView.setText(listModel.getUse_num());
            usemoneyView.setText(listModel.getConsumption_amount());
        }
        // The view is both added to the pager and returned as the page key, which matches the
        // identity check in isViewFromObject.
        container.addView(view);
        return view;
    }
}

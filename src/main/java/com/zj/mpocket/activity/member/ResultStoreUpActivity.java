/*
 * Shows one result screen chosen by the string extra "type", setting the image, status line,
 * message text and colour, and the button of a fixed layout. Each value from "1" to "6" is tested
 * on its own, so at most one block runs for a given value. Any other value leaves the layout as
 * inflated, with the title from getTitleResId.
 */
package com.zj.mpocket.activity.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class ResultStoreUpActivity extends BaseActivity {
    @BindView(R.id.result_img)
    ImageView result_img;
    @BindView(R.id.result_stu)
    TextView  result_stu;
    @BindView(R.id.result_text)
    TextView  result_text;
    @BindView(R.id.sure)
    TextView  sure;

    /**
     * The extra is read again for each check. Types 1 to 5 hide result_stu, and only type 6 fills
     * it. Types 4 and 5 hide sure, type 1 relabels it as back, and type 6 relabels it as resubmit.
     */
    @Override
    protected void initViews() {

            // Nothing-found screen, with the button relabelled as back.
            if(getIntent().getStringExtra("type").equals("1")){
                setTitle(R.string.confim_goods);
                result_img.setBackground(getResources().getDrawable(R.drawable.nothing_img));
                result_stu.setVisibility(View.GONE);
                result_text.setText(R.string.no_goods_and_sure);
                sure.setText(R.string.common_back);
            }
            // Types 2 and 4 share the success image and green colour but show different messages.
            if(getIntent().getStringExtra("type").equals("2")){
                setTitle(R.string.confim_goods);
                result_img.setBackground(getResources().getDrawable(R.drawable.exchange_success_img));
                result_stu.setVisibility(View.GONE);
                result_text.setText(R.string.exchange_success);
                result_text.setTextColor(getResources().getColor(R.color.col_4da231));
            }
            // Failure screen: fail image and orange text.
            if(getIntent().getStringExtra("type").equals("3")){
                setTitle(R.string.confim_goods);
                result_img.setBackground(getResources().getDrawable(R.drawable.exchange_fail));
                result_stu.setVisibility(View.GONE);
                result_text.setText(R.string.exchange_fail);
                result_text.setTextColor(getResources().getColor(R.color.col_ea5b1c));
            }
            // Same as type 2, but with its own message and no button.
            if(getIntent().getStringExtra("type").equals("4")){
                setTitle(R.string.confim_goods);
                result_img.setBackground(getResources().getDrawable(R.drawable.exchange_success_img));
                result_stu.setVisibility(View.GONE);
                result_text.setText(R.string.commit_suc_and_desc);
                result_text.setTextColor(getResources().getColor(R.color.col_4da231));
                sure.setVisibility(View.GONE);
            }
        // In-review screen with its own image and yellow text, and no button.
        if(getIntent().getStringExtra("type").equals("5")){
            setTitle(R.string.confim_goods);
            result_img.setBackground(getResources().getDrawable(R.drawable.in_review));
            result_stu.setVisibility(View.GONE);
            result_text.setText(R.string.commit_in);
            result_text.setTextColor(getResources().getColor(R.color.col_f1d76c));
            sure.setVisibility(View.GONE);
        }

        // The only type that shows result_stu; the message here is a fixed string, not a resource.
        if(getIntent().getStringExtra("type").equals("6")){
            setTitle(R.string.confim_goods);
            result_img.setBackground(getResources().getDrawable(R.drawable.exchange_fail));
            result_stu.setText(R.string.sh_fail);
            result_text.setText("不符合");
            sure.setText(R.string.reCommit);
        }
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.result_store_up_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.store_tg;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}

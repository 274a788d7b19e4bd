/*
 * Shows the result after a staff password reset or after adding a staff member. The "type" extra
 * picks the title and the success message. The login account and password come from the intent's
 * "login_account" and "login_password" extras. The rows for the staff name and the title are
 * hidden in both cases.
 */
package com.zj.mpocket.activity.permission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.base.BaseActivity;

public class PermissionSuccessActivity extends BaseActivity {

    @BindView(R.id.positions)
    TextView tvPositions;
    @BindView(R.id.staff_name)
    TextView staffName;
    @BindView(R.id.lly_staff_name)
    LinearLayout llyStaffName;
    @BindView(R.id.lly_staff_account)
    LinearLayout llyStaffAccount;
    @BindView(R.id.lly_staff_password)
    LinearLayout llyStaffPassword;
    @BindView(R.id.staff_account)
    TextView staffAccount;
    @BindView(R.id.staff_password)
    TextView staffPassword;
    @BindView(R.id.tvSuccess)
    TextView tvSuccess;
    @BindView(R.id.lly_title)
    LinearLayout llyTitle;

    /**
     * 0 selects the password-reset wording; any other value selects the add wording.
     */
    private int type;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_success;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // A missing "type" extra defaults to 0, so the screen falls back to the reset wording.
        type = getIntent().getIntExtra("type", 0);
        String login_account = getIntent().getStringExtra("login_account");
        String login_password = getIntent().getStringExtra("login_password");
        staffAccount.setText(login_account);
        staffPassword.setText(login_password);

        // The reset title comes from a string resource, while the add branch uses a literal title.
        if(type==0){
            setTitle(getString(R.string.reset_password_success));
            llyStaffName.setVisibility(View.GONE);
            llyTitle.setVisibility(View.GONE);
            tvSuccess.setText("重置成功");
        }else{
            setTitle("添加成功");
            llyStaffName.setVisibility(View.GONE);
            llyTitle.setVisibility(View.GONE);

            // Reads the same extras again and sets the same two views, so both branches end up
            // showing identical account and password text.
            String login_account1 = getIntent().getStringExtra("login_account");
            String login_password1 = getIntent().getStringExtra("login_password");
            staffAccount.setText(login_account1);
            staffPassword.setText(login_password1);

            tvSuccess.setText("添加成功");
        }
    }

    @Override
    protected void onDestroy() {
        // Only defers to the base class; no extra cleanup here.
        super.onDestroy();
    }

}

/*
 * Builds the more-applications screen from intent extras. It reads the menu list and leaves out
 * the home menu. Each remaining menu becomes one inflated section, with the menu's name as a
 * heading and a grid of its entries. Every grid shares the presenter that came in the intent.
 */
package com.zj.mpocket.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.TaskAdpater;
import com.zj.mpocket.base.BaseActivity;
import com.zj.mpocket.model.Menu;
import com.zj.mpocket.model.MenuVos;
import com.zj.mpocket.model.MerchantModel;
import com.zj.mpocket.presenter.MManagePresenter;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多应用
 */
public class MoreActivity extends BaseActivity {

    /**
     * Full menu list from the "menu" extra, home entry included.
     */
    List<Menu> menus;
    @BindView(R.id.lin_one)
    LinearLayout lin_one;

    MManagePresenter presenter;

    MerchantModel merchantInfo;

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_activity;
    }

    @Override
    protected int getTitleResId() {
        return R.string.more_applications;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void initViews() {

        presenter = new MManagePresenter();

        String moreMenuInfo = getIntent().getStringExtra("moreMenuInfo");

        merchantInfo =(MerchantModel) getIntent().getSerializableExtra("merInfo");
        LogUtil.error("moreMenuInfo" + moreMenuInfo);
        presenter.setMenuInfo(moreMenuInfo);

        // From here on, the presenter is the one serialized into the "mPresenter" extra, and
        // initMenu hands this instance to every grid adapter.
        presenter=(MManagePresenter) getIntent().getSerializableExtra("mPresenter");

        menus = (List<Menu>) getIntent().getSerializableExtra("menu");

        List<Menu> list = new ArrayList<>();
        // The "menu" extra must be present, or this loop throws a NullPointerException; each menu
        // also needs a non-null name.
        for (Menu menu : menus) {
            //跳过首页菜单
            if (!menu.getName().equals(getString(R.string.home_menu))) {
                menu.getAppMenuVos();
                list.add(menu);
            }
        }

        initMenu(list);
    }

    /**
     * 添加更多应用
     */
    private void initMenu(List<Menu> list) {

        LayoutInflater lf = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {

            // The section is inflated without a parent, so the layout parameters of its root in
            // the XML are ignored when it is added to lin_one.
            View view = lf.inflate(R.layout.menu_class, null);
            TextView textMore = (TextView) view.findViewById(R.id.text_more);
            CustomGridView gridView = (CustomGridView) view.findViewById(R.id.gridView_shop_manage);

            textMore.setText(list.get(i).getName());
            List<MenuVos> appMenuVos = list.get(i).getAppMenuVos();
            gridView.setAdapter(new TaskAdpater(this, appMenuVos, presenter, new ArrayList<>()));
            lin_one.addView(view);
        }

    }
}

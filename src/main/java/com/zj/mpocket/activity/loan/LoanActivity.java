/*
 * Hosts the loan wizard in a MyViewPager whose pages come from the fragments list, and redraws
 * them through pagerAdapter whenever pages are appended. initData2 reads the LoanerApplyInfo
 * handed over by newActicity and stores it in a LoanPresenter, exposed through the public
 * presenter field. initData then jumps to the page that matches the saved flow. changeToPage moves
 * forward one page at a time. changeTitle picks the header text from the current index plus the
 * page field that appendPages records. Leaving through the header button or the back key first
 * shows a confirmation dialog.
 */
package com.zj.mpocket.activity.loan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.kdgh.mpocket.R;
import com.zj.mpocket.adapter.TitleFragmentPagerAdapter2;
import com.zj.mpocket.base.BaseFragmentActivity;
import com.zj.mpocket.fragment.loan.Loan1Fgm;
import com.zj.mpocket.fragment.loan.Loan2Fgm;
import com.zj.mpocket.fragment.loan.Loan3Fgm;
import com.zj.mpocket.fragment.loan.Loan4Fgm;
import com.zj.mpocket.fragment.loan.Loan5Fgm;
import com.zj.mpocket.fragment.loan.Loan7Fgm;
import com.zj.mpocket.model.LoanerApplyInfo;
import com.zj.mpocket.presenter.LoanPresenter;
import com.zj.mpocket.utils.DialogHelper;
import com.zj.mpocket.view.MyViewPager;

import java.util.ArrayList;

/**
 * Multi-step loan application wizard. It starts with five pages (indexes 0-4); appendPages appends
 * the rest, so the page count depends on the flow being resumed.
 */
public class LoanActivity extends BaseFragmentActivity {
	/**
	 * Backing list shared with pagerAdapter; a fragment's position here is the page index used by
	 * initData, changeToPage and changeTitle.
	 */
	ArrayList<Fragment> fragments;
	MyViewPager viewPager;
	TitleFragmentPagerAdapter2 pagerAdapter;

	public LoanPresenter presenter;
	Loan7Fgm loan7Fragment;

	/**
	 * Uses request code 1; LoanDetailActivity.onActivityResult finishes itself when this activity
	 * returns RESULT_OK for that code.
	 */
	public static void newActicity(Activity context, LoanerApplyInfo info) {
		Intent intent = new Intent(context, LoanActivity.class);
		intent.putExtra("apply_record", info);
		context.startActivityForResult(intent, 1);
	}

	@Override
	protected void initData2() {
		loan7Fragment = new Loan7Fgm();
		presenter = new LoanPresenter();
		// The key must match the one newActicity writes; a missing extra leaves info null, and
		// initData then skips page selection and the title.
		LoanerApplyInfo info = (LoanerApplyInfo) getIntent().getSerializableExtra("apply_record");
		presenter.setApplyInfo(info);
		viewPager = (MyViewPager) findViewById(R.id.viewpager);
		fragments = new ArrayList<Fragment>();
		fragments.add(new Loan1Fgm());
		fragments.add(new Loan2Fgm());
		fragments.add(Loan3Fgm.newInstance(1));
		fragments.add(Loan3Fgm.newInstance(3));
		fragments.add(Loan3Fgm.newInstance(5));
		pagerAdapter = new TitleFragmentPagerAdapter2(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		findViewById(com.zj.mpocket.R.id.header_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goback();
			}
		});
		// Must run after the adapter is set, because it calls appendPages and setCurrentItem,
		// which use pagerAdapter and viewPager.
		initData();
	}

	public int getCount() {
		return fragments.size();
	}

	/**
	 * 删除当前显示的viewpager.
	 */
	private void removeCurrentItem() {
		int index = viewPager.getCurrentItem();    //得到当前要删除的view.
		int total = getCount();
		if (total > 0) {
			this.fragments.remove(index);
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Stays 0 until appendPages runs, so changeTitle takes its else branches for indexes 5 and 6
	 * while only the five starting pages exist.
	 */
	private int page;
	/**
	 * 向viewpage末尾添加指定页面
	 *
	 * @return 传入的type。
	 */
	public int appendPages(int type) {
		page = type;
		// Types 1 and 2 put Loan7Fgm at index 5, ahead of Loan4Fgm and Loan5Fgm, for eight pages.
		// Any other type appends only those two, for seven. Each call appends again, so the list
		// grows with every call.
		switch (type) {
		case 1:
		case 2:
			fragments.add(Loan7Fgm.newInstance(type));
			fragments.add(new Loan4Fgm());
			fragments.add(new Loan5Fgm());
			pagerAdapter.notifyDataSetChanged();
			return type;
		default:
			fragments.add(new Loan4Fgm());
			fragments.add(new Loan5Fgm());
			pagerAdapter.notifyDataSetChanged();
			break;
		}
		return type;
	}

	private void initData() {
		LoanerApplyInfo info = presenter.getApplyInfo();
		if (info != null) {
			// Maps the saved flow to a page. Flows 7, 8, 10, 11, 24 and 25 first call appendPages,
			// because ViewPager clamps setCurrentItem to the last existing page. Without the
			// appended pages, a jump to 6 or 7 would land on index 4. Unlisted flows stay on page
			// 0.
			switch (info.getFlow()) {
			case 1:
				viewPager.setCurrentItem(1);
				break;
			case 10:
			case 11:
				appendPages(1);
				viewPager.setCurrentItem(7);
				break;
			case 23:
				viewPager.setCurrentItem(2);
				break;
			case 4:
				viewPager.setCurrentItem(3);
				break;
			case 5:
				viewPager.setCurrentItem(4);
				break;
			case 6:
				viewPager.setCurrentItem(5);
				break;
			case 24:
				appendPages(1);
				viewPager.setCurrentItem(6);
				break;
			case 25:
				appendPages(2);
				viewPager.setCurrentItem(6);
				break;
			case 7:
			case 8:
				appendPages(1);
				viewPager.setCurrentItem(7);
				break;
			}
			changeTitle();
		}

	}

	public void notifyPagesChanged() {
		pagerAdapter.notifyDataSetChanged();
	}

	public void changeToPage() {
		// Moves ahead only when a next index exists; on the last page the index stays put, but the
		// title is still refreshed.
		if ((viewPager.getCurrentItem() + 1) < fragments.size()) {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
		}
		changeTitle();
	}

	public void goback() {
		// Only the second listener finishes the activity; the first has an empty body.
		DialogHelper.showDialog(this, "提示", "尚未完成申请贷款所有步骤，是否退出？", "确定", "取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
	}

	public void changeTitle() {
		// Example: with flow 24, appendPages(1) gives eight pages and index 6 is Loan4Fgm, so page
		// == 1 selects the second title. After appendPages(3), index 6 is Loan5Fgm and the last
		// title is shown instead. Indexes above 7 leave the title unchanged.
		switch (viewPager.getCurrentItem()) {
		case 0:
		case 1:
			setTitle("在线申请");
			break;
		case 2:
			setTitle("资料上传");
			break;
		case 3:
			setTitle("资料上传");
			break;
		case 4:
			setTitle("资料上传");
			break;
		case 5:
			if (page == 1 || page == 2) {
				setTitle("资料上传");
			} else {
				setTitle("阅读条例");
			}
			break;
		case 6:
			if (page == 1 || page == 2) {
				setTitle("阅读条例");
			} else {
				setTitle("申请完结");
			}
			break;
		case 7:
			setTitle("申请完结");
			break;
		}
	}

	@Override
	protected boolean isLeftIconVisible() {
		return true;
	}

	@Override
	protected int getContentLayoutId() {
		return com.zj.mpocket.R.layout.activity_loan;
	}

	@Override
	protected int getTitleResId() {
		return 0;
	}

	@Override
	protected int getRightBackgroundResId() {
		return 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits the dialog to the first key-down, so holding the key does not
		// open further dialogs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			DialogHelper.showDialog(this, "提示", "尚未完成申请贷款所有步骤，是否退出？", "确定", "取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			}, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			return false;
		}
		return false;
	}
}

/*
 * Pages a fragment list through a FragmentStatePagerAdapter, with optional titles. On a data
 * change it keeps fragments that are still in the list and drops only the missing ones.
 */
package com.zj.mpocket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitleFragmentPagerAdapter2 extends FragmentStatePagerAdapter {
	private String[] titles;
	private ArrayList<Fragment> mFragmentList = null;
	private List<Fragment> mFragmentList2 = null;


	/**
	 * titles is null after construction, so getPageTitle returns null until updateTitles supplies
	 * an array.
	 */
	public TitleFragmentPagerAdapter2(FragmentManager fragmentManager,ArrayList<Fragment> fragmentList) {
		super(fragmentManager);
		this.mFragmentList = fragmentList;
	}

	public void updateTitles(String[] titles){
		this.titles = titles;
		notifyDataSetChanged();
	}

	/** 获取页卡数 */  
	@Override
	public int getCount() {
		return mFragmentList.size();
	}
	/** 获取页卡 */  
	@Override
	public Fragment getItem(int position) {
		// An index past the end falls back to the first fragment.
		return (position < mFragmentList.size()) ? mFragmentList.get(position) : mFragmentList.get(0);
	}

	/** 获取每个页卡的标题 */  
	@Override
	public CharSequence getPageTitle(int position) {
		return (titles != null && titles.length > 0) ? titles[position] : null;
	}

	/**
	 * Fragment's equals is identity, so indexOf finds only the same instance. The returned index
	 * tells the pager where that page now sits.
	 */
	@Override
	public int getItemPosition(Object obj) {
		// Keeps pages whose fragment is still in the list; only removed ones are recreated on notifyDataSetChanged.
		int index = mFragmentList.indexOf(obj);
		return index >= 0 ? index : POSITION_NONE;
	}

}

/*
 * Holds a caller-supplied list of fragments as ViewPager pages, with optional tab titles. Every
 * page is reported as changed on each notifyDataSetChanged, so adding, removing or retitling pages
 * rebuilds the pager.
 */
package com.zj.mpocket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {
	private String[] titles;
	private List<Fragment> mFragmentList = null;
	/**
	 * With this constructor titles stays null and getPageTitle returns null until updateTitles is
	 * called.
	 */
	public TitleFragmentPagerAdapter(FragmentManager fragmentManager,ArrayList<Fragment> fragmentList) {
		super(fragmentManager);  
		this.mFragmentList = fragmentList;
	}
	public TitleFragmentPagerAdapter(FragmentManager fragmentManager,List<Fragment> fragmentList,String[] titles) {
		super(fragmentManager);  
		this.mFragmentList = fragmentList;
		this.titles = titles;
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
		// An index past the end falls back to the first fragment rather than throwing.
		return (position < mFragmentList.size()) ? mFragmentList.get(position) : mFragmentList.get(0);
	}
	/** 获取每个页卡的标题 */  
	@Override
	public CharSequence getPageTitle(int position) {
		// A non-empty titles array is indexed by page position, so it needs at least as many
		// entries as there are fragments.
		return (titles != null && titles.length > 0) ? titles[position] : null;
	} 

    @Override  
    public long getItemId(int position) {  
        // FragmentPagerAdapter uses this id to find an already added fragment. Basing it on the
        // fragment instance instead of the position stops a shifted page from reusing another
        // fragment.
        return mFragmentList.get(position).hashCode();  
    }

	public void addFragment(Fragment fragment) {
		mFragmentList.add(fragment);
		notifyDataSetChanged();
	}
	/** 删除框架 */  
    public void remove(int position){
        this.mFragmentList.remove(position);  
        this.notifyDataSetChanged();  
    }  
  
    @Override  
    public int getItemPosition(Object object){  
        // POSITION_NONE marks every page as removed, so the pager rebuilds all of them after any
        // change.
        return POSITION_NONE;
    }
}

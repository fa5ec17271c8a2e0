package com.lc.longcai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lc.longcai.hunlijie.R;

/**
 * The wedding plan: four pages (by date, by type, done, set date), their titles in a strip above
 * the pager. The pager keeps the pages next to the shown one, so each page change rebuilds them
 * all: a task checked on one page, or a new date, shows on the others.
 */
public class MainActivitytab extends FragmentActivity {
	private static final String[] TITLES = { "\u6309\u65e5\u671f", "\u6309\u7c7b\u578b", "\u5df2\u5b8c\u6210", "\u8bbe\u7f6e\u65e5\u671f" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintab);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		final PlanPagerAdapter adapter = new PlanPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				adapter.notifyDataSetChanged();
			}
		});
	}

	private class PlanPagerAdapter extends FragmentPagerAdapter {
		PlanPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			return SuperAwesomeCardFragment.newInstance(position);
		}
	}
}

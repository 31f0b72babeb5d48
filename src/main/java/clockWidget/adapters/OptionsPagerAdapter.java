/*
 * Supplies a view pager with six fixed settings tabs and their upper-cased titles. Every tab
 * fragment is built up front, and getItem returns them by position. instantiateItem keeps the
 * public fields pointing at whichever instances the fragment manager actually attaches, so other
 * code reading those fields reaches the tabs on screen. Positions 0 to 5 must mean the same tab in
 * getItem, instantiateItem and getPageTitle.
 */
package clockWidget.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import clockWidget.R;
import clockWidget.fragments.AlarmSectionFragment;
import clockWidget.fragments.BgSettingsSectionFragment;
import clockWidget.fragments.DateSettingsSectionFragment;
import clockWidget.fragments.LayoutsSectionFragment;
import clockWidget.fragments.TimeSettingsSectionFragment;
import clockWidget.fragments.WeatherSettingsSectionFragment;

import java.util.Locale;

/**
 * Pager for the six options tabs. Each fragment is created once here and kept in a public field,
 * so callers can reach a tab's fragment directly; getItem hands back these same instances, and
 * instantiateItem replaces them with the ones restored after a recreation.
 */
public class OptionsPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Must equal the number of cases handled in getItem, instantiateItem and getPageTitle, because
	 * the pager asks for every position below this count.
	 */
	private static final int NUM_OF_TABS = 6;
	/**
	 * Kept only to resolve the tab title strings in getPageTitle.
	 */
	private Context mContext;
    public AlarmSectionFragment alarmSectionFragment;
	public LayoutsSectionFragment layoutsSectionFragment;
	public BgSettingsSectionFragment bgSettingsSectionFragment;
	public TimeSettingsSectionFragment timeSettingsSectionFragment;
	public DateSettingsSectionFragment dateSettingsSectionFragment;
	public WeatherSettingsSectionFragment weatherSettingsSectionFragment;

	public OptionsPagerAdapter( FragmentManager fm, Context cx ) {
		// With this behaviour only the tab on screen is moved to the resumed state; the other tabs
		// stop at started.
		super( fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT );
		mContext = cx;
        alarmSectionFragment = new AlarmSectionFragment();
		layoutsSectionFragment = new LayoutsSectionFragment();
		bgSettingsSectionFragment = new BgSettingsSectionFragment();
		timeSettingsSectionFragment = new TimeSettingsSectionFragment();
		dateSettingsSectionFragment = new DateSettingsSectionFragment();
		weatherSettingsSectionFragment = new WeatherSettingsSectionFragment();
	}

	@Override
	public Fragment getItem( int position ) {
		switch ( position ) {
            case 0:
                return alarmSectionFragment;
            case 1:
				return layoutsSectionFragment;
			case 2:
				return bgSettingsSectionFragment;
			case 3:
				return timeSettingsSectionFragment;
			case 4:
				return dateSettingsSectionFragment;
			case 5:
				return weatherSettingsSectionFragment;
		}

		// Reached only for positions outside 0 to 5, which the pager does not request while
		// getCount returns six.
		return null;
	}

	/**
	 * After the activity is recreated the fragment manager restores the tabs itself and getItem is
	 * not called, so the public fields are pointed at the fragments actually shown.
	 */
	@Override
	public Object instantiateItem( ViewGroup container, int position ) {
		// The superclass either reattaches the fragment the fragment manager already holds or
		// calls getItem, so the casts below hold as long as each position keeps its fragment type.
		Fragment fragment = ( Fragment ) super.instantiateItem( container, position );
		switch ( position ) {
			case 0:
				alarmSectionFragment = ( AlarmSectionFragment ) fragment;
				break;
			case 1:
				layoutsSectionFragment = ( LayoutsSectionFragment ) fragment;
				break;
			case 2:
				bgSettingsSectionFragment = ( BgSettingsSectionFragment ) fragment;
				break;
			case 3:
				timeSettingsSectionFragment = ( TimeSettingsSectionFragment ) fragment;
				break;
			case 4:
				dateSettingsSectionFragment = ( DateSettingsSectionFragment ) fragment;
				break;
			case 5:
				weatherSettingsSectionFragment = ( WeatherSettingsSectionFragment ) fragment;
				break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle( int position ) {
		// Titles are upper-cased with the device's default locale, so that language's casing rules
		// apply.
		Locale l = Locale.getDefault();
		switch ( position ) {
            case 0:
                return mContext.getString( R.string.title_section1 ).toUpperCase( l );
            case 1:
				return mContext.getString( R.string.title_section2 ).toUpperCase( l );
			case 2:
				return mContext.getString( R.string.title_section3 ).toUpperCase( l );
			case 3:
				return mContext.getString( R.string.title_section4 ).toUpperCase( l );
			case 4:
				return mContext.getString( R.string.title_section5 ).toUpperCase( l );
			case 5:
				return mContext.getString( R.string.title_section6 ).toUpperCase( l );
		}
		return null;
	}

	@Override
	public int getCount() {
		return NUM_OF_TABS;
	}
}

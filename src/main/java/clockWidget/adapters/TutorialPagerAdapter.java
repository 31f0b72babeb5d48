/*
 * Supplies a view pager with five fixed tutorial tabs, each an explanation fragment built from its
 * own layout resource and titled from string resources. The titles and fragments are all created
 * in the constructor. Both are looked up by the public TAB_POSITION constants, which other code
 * can use to refer to a given tab.
 */
package clockWidget.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import clockWidget.R;
import clockWidget.fragments.ExplanationFragment;

public class TutorialPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Sizes the titles array and must match the five TAB_POSITION values, which index it from 0 to
	 * 4.
	 */
	private static final int NUM_OF_TABS = 5;
	private String titles[] = new String[ NUM_OF_TABS ];

	private static final int LAYOUT_ID_SAMSUNG = R.layout.fragment_exp_samsung;
	private static final int LAYOUT_ID_HTC = R.layout.fragment_exp_htc;
	private static final int LAYOUT_ID_SONY = R.layout.fragment_exp_sony;
	private static final int LAYOUT_ID_HUAWEI = R.layout.fragment_exp_huawei;
	private static final int LAYOUT_ID_ANDROID_2_3 = R.layout.fragment_exp_android_2_3;

	/**
	 * Tab positions double as indices into titles and as the getItem cases, so each must stay
	 * unique and within 0 to 4.
	 */
	public static final int TAB_POSITION_SAMSUNG = 0;
	public static final int TAB_POSITION_HTC = 1;
	public static final int TAB_POSITION_SONY = 2;
	public static final int TAB_POSITION_HUAWEI = 3;
	public static final int TAB_POSITION_ANDROID_2_3 = 4;

	private ExplanationFragment samsungExplanationFragment;
	private ExplanationFragment htcExplanationFragment;
	private ExplanationFragment sonyExplanationFragment;
	private ExplanationFragment huaweiExplanationFragment;
	private ExplanationFragment android23ExplanationFragment;

	public TutorialPagerAdapter( FragmentManager fm, Context cx ) {
		// Only the visible tutorial tab reaches the resumed state.
		super( fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT );

		titles[ TAB_POSITION_SAMSUNG ] = cx.getString( R.string.title_expanation_1 );
		titles[ TAB_POSITION_HTC ] = cx.getString( R.string.title_expanation_2 );
		titles[ TAB_POSITION_SONY ] = cx.getString( R.string.title_expanation_3 );
		titles[ TAB_POSITION_HUAWEI ] = cx.getString( R.string.title_expanation_4 );
		titles[ TAB_POSITION_ANDROID_2_3 ] = cx.getString( R.string.title_expanation_5 );

		samsungExplanationFragment = ExplanationFragment.newInstance( LAYOUT_ID_SAMSUNG );
		htcExplanationFragment = ExplanationFragment.newInstance( LAYOUT_ID_HTC );
		sonyExplanationFragment = ExplanationFragment.newInstance( LAYOUT_ID_SONY );
		huaweiExplanationFragment = ExplanationFragment.newInstance( LAYOUT_ID_HUAWEI );
		android23ExplanationFragment = ExplanationFragment.newInstance( LAYOUT_ID_ANDROID_2_3 );
	}

	@Override
	public Fragment getItem( int position ) {

		switch ( position ) {
			case TAB_POSITION_SAMSUNG :
				return samsungExplanationFragment;
			case TAB_POSITION_HTC :
				return htcExplanationFragment;
			case TAB_POSITION_SONY :
				return sonyExplanationFragment;
			case TAB_POSITION_HUAWEI :
				return huaweiExplanationFragment;
			case TAB_POSITION_ANDROID_2_3 :
				return android23ExplanationFragment;
		}

		// Reached only for positions outside the five tabs, which the pager does not request while
		// getCount returns five.
		return null;
	}

	@Override
	public CharSequence getPageTitle( int position ) {
		// Reads the array directly, so a position outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException instead of returning null.
		return titles[ position ];
	}

	@Override
	public int getCount() {
		return NUM_OF_TABS;
	}
}

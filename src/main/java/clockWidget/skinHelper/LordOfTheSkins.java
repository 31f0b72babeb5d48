/*
 * Tracks which clock-widget skins are unlocked, identifying each skin by a 1-based order number
 * kept as a string in a string set under keyUnlockedSkins in the "AppPrefs" preferences. One
 * shared instance is built from string resources. Callers choose a skin with
 * setOrderNumOfSkinToUnlock and then commit it with unlockSkin, which saves the whole set.
 */
package clockWidget.skinHelper;

import android.content.Context;
import android.content.SharedPreferences;

import clockWidget.R;

import java.util.HashSet;

public class LordOfTheSkins {

	//region singleton staff
	private static final String LOG_TAG = "LordOfTheSkins";

	private SharedPreferences prefs;
	private int totalNumOfSkins, startNumOfUnlockedSkins;
	private String keyUnlockedSkins;
	private HashSet<String> unlockedItems;
	private int orderNumOfSkinToUnlock;

	private static LordOfTheSkins ourInstance= null;
	private LordOfTheSkins() {

	}

	/**
	 * Skins 1 through startNumOfUnlockedSkins form the default set when nothing is stored; a start
	 * count of 3 gives "1","2","3". The stored set is copied because the set returned by
	 * getStringSet must not be modified in place.
	 */
	private LordOfTheSkins(Context context) {
		prefs= context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);

		totalNumOfSkins= Integer.parseInt(context.getString(R.string.total_num_of_backgrounds));
		startNumOfUnlockedSkins= Integer.parseInt(context.getString(R.string.num_of_unlocked_backgrounds));
		keyUnlockedSkins= context.getString(R.string.key_UnlockedSkins);
		HashSet<String> set= new HashSet<>();
		for (int i= 0; i < startNumOfUnlockedSkins; i++) {
			set.add(String.valueOf(i+1));
		}
		unlockedItems= new HashSet<>(prefs.getStringSet(keyUnlockedSkins, set));
	}
	/**
	 * Only the first Context passed builds the instance; contexts passed in later calls are
	 * ignored.
	 */
	public static LordOfTheSkins getInstance(Context context) {
		if(ourInstance == null) {
			ourInstance = new LordOfTheSkins(context);
		}
		return ourInstance;
	}
	//endregion

	public void updateOldUsersData() {
		// Converts a stored count under NumberOfUnlockedBackgrounds into set entries: with a start
		// count of 3 and a stored count of 5, the loop adds "4" and "5" and saves the set.
		if(prefs.contains("NumberOfUnlockedBackgrounds")) {
			int oldSize= prefs.getInt("NumberOfUnlockedBackgrounds", startNumOfUnlockedSkins);
			if (unlockedItems.size() < oldSize) {
				for (int i= startNumOfUnlockedSkins; i < oldSize; ) {
					unlockedItems.add(String.valueOf(++i));
				}
				prefs.edit().putStringSet(keyUnlockedSkins, unlockedItems).apply();
			}
		}
	}

	public int getTotalNumOfSkins() {
		return totalNumOfSkins;
	}
	public boolean isUnlocked(int orderNumOfSkin) {
		return unlockedItems.contains(String.valueOf(orderNumOfSkin));
	}
	public boolean isThereAnyLockedSkin() {
		return unlockedItems.size() < totalNumOfSkins;
	}
	public void setOrderNumOfSkinToUnlock(int orderNumOfSkinToUnlock) {
		this.orderNumOfSkinToUnlock= orderNumOfSkinToUnlock;
	}
	public void unlockSkin() {
		// Order numbers of zero or below are ignored. Resetting to -1 afterwards makes a repeated
		// call do nothing until a new number is set.
		if (orderNumOfSkinToUnlock > 0) {
			unlockedItems.add(String.valueOf(orderNumOfSkinToUnlock));
			prefs.edit().putStringSet(keyUnlockedSkins, unlockedItems).apply();
			orderNumOfSkinToUnlock= -1;
		}
	}

	public int findNextOrderNumOfSkinToUnlock() {
		int skinCandidate= -1;
		// Scans from startNumOfUnlockedSkins up to totalNumOfSkins inclusive and returns the first
		// number not in the set, or -1 when every number in that range is unlocked.
		for (int i= startNumOfUnlockedSkins; i <= totalNumOfSkins; i++) {
			if(!unlockedItems.contains(String.valueOf(i))) {
				skinCandidate= i;
				break;
			}
		}
		return skinCandidate;
	}
}

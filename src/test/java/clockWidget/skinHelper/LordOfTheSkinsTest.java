/*
 * Checks LordOfTheSkins, taken from getInstance, which keeps the unlocked skin numbers as a string
 * set in the "AppPrefs" preferences under key_UnlockedSkins. Unlocking takes two calls in order:
 * setOrderNumOfSkinToUnlock picks the number, then unlockSkin adds it and uses it up.
 * findNextOrderNumOfSkinToUnlock gives the lowest locked skin, or -1 once all 10 are unlocked.
 * updateOldUsersData turns a stored count of unlocked skins into the set of numbers 1 to that
 * count.
 */
package clockWidget.skinHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import clockWidget.AppProcess;
import clockWidget.R;

/** Which of the 10 skins are unlocked: 4 at the start, then one at a time. */
@RunWith(RobolectricTestRunner.class)
public class LordOfTheSkinsTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void newUserHasTheFirstFourSkinsAndUnlocksTheFifthNext() {
        // Nothing is stored yet, so the first four skins count as unlocked.
        LordOfTheSkins lord = LordOfTheSkins.getInstance(app);
        for (int skin = 1; skin <= 4; skin++) {
            assertTrue(lord.isUnlocked(skin));
        }
        assertFalse(lord.isUnlocked(5));
        assertTrue(lord.isThereAnyLockedSkin());
        assertEquals(5, lord.findNextOrderNumOfSkinToUnlock());

        lord.setOrderNumOfSkinToUnlock(5);
        lord.unlockSkin();
        assertTrue(lord.isUnlocked(5));
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3", "4", "5")), storedSet());
        assertEquals(6, lord.findNextOrderNumOfSkinToUnlock());
        // The number is used up: a second call unlocks nothing more
        lord.unlockSkin();
        assertEquals(5, storedSet().size());
    }

    @Test
    public void oldUsersCountOfUnlockedSkinsBecomesTheirUnlockedSet() {
        // An old count of 7 is expected to become the set 1 to 7.
        prefs.edit().putInt("NumberOfUnlockedBackgrounds", 7).commit();
        LordOfTheSkins lord = LordOfTheSkins.getInstance(app);
        lord.updateOldUsersData();

        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7")), storedSet());
        assertTrue(lord.isUnlocked(7));
        assertFalse(lord.isUnlocked(8));
        assertEquals(8, lord.findNextOrderNumOfSkinToUnlock());
    }

    @Test
    public void nextSkinIsTheLowestLockedOneUntilNothingIsLeft() {
        // A gap at 5 with 6 unlocked checks that the next skin is the lowest locked one, not the
        // one after the highest unlocked.
        prefs.edit().putStringSet(app.getString(R.string.key_UnlockedSkins),
                new HashSet<>(Arrays.asList("1", "2", "3", "4", "6"))).commit();
        LordOfTheSkins lord = LordOfTheSkins.getInstance(app);
        assertEquals(5, lord.findNextOrderNumOfSkinToUnlock());

        for (int skin : new int[] {5, 7, 8, 9}) {
            lord.setOrderNumOfSkinToUnlock(skin);
            lord.unlockSkin();
        }
        assertEquals(10, lord.findNextOrderNumOfSkinToUnlock());
        assertTrue(lord.isThereAnyLockedSkin());

        lord.setOrderNumOfSkinToUnlock(10);
        lord.unlockSkin();
        // With all ten unlocked, there is no next skin and the method answers -1.
        assertEquals(-1, lord.findNextOrderNumOfSkinToUnlock());
        assertFalse(lord.isThereAnyLockedSkin());
    }

    private Set<String> storedSet() {
        // Null if the set was never stored.
        return prefs.getStringSet(app.getString(R.string.key_UnlockedSkins), null);
    }
}

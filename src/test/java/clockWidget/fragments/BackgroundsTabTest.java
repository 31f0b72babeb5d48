/*
 * Opens StartActivity through StartScreen, switches to tab 2 and exercises its background grid.
 * The tests cover the selection mark and "CurrentBackground", the lock and the reward-video offer
 * that adds to "UnlockedSkins", unlocking after a recreate, and where the slots fall among the
 * skins. A last test hosts the tabs in a bare FragmentActivity to check the slot's Share chooser
 * and the locked-skin message. row() scrolls a position into view and idles so its ViewHolder
 * exists before it is read. launch() keeps the controller so tearDown can hand it to
 * StartScreen.close.
 */
package clockWidget.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import clockWidget.AppProcess;
import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.adapters.OptionsPagerAdapter;

/**
 * The Backgrounds tab: the grid of the 10 skins (4 unlocked at first) with a slot after every
 * five entries, selecting, the lock, the reward video and the extra item's Share.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundsTabTest {

    private ActivityController<StartActivity> controller;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Stays null in the test that builds its own host, so only a launched StartActivity is
        // closed.
        if (controller != null) {
            StartScreen.close(controller);
        }
    }

    @Test
    public void tappingAnUnlockedSkinSelectsItAndRedrawsThePreviewWithIt() {
        StartActivity activity = launch();
        RecyclerView grid = grid(activity);
        assertEquals(View.VISIBLE, mark(row(grid, 0)));

        Bitmap preview = StartScreen.previewAfter(activity, row(grid, 1)::performClick);

        // Row 1 is skin 2, since the first slot comes only at position 2; 1 is just the read
        // default.
        assertEquals(2, prefs.getInt("CurrentBackground", 1));
        assertEquals(View.VISIBLE, mark(row(grid, 1)));
        assertEquals(View.INVISIBLE, mark(row(grid, 0)));
        Bitmap skin2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.skin2);
        // One pixel at (2,2) of the redrawn preview has to match the same pixel of the skin2
        // drawable.
        assertEquals(skin2.getPixel(2, 2), preview.getPixel(2, 2));
    }

    @Test
    public void lockedSkinOffersTheVideoAndWatchingItUnlocksThatSkin() {
        StartActivity activity = launch();
        RecyclerView grid = grid(activity);
        View skin7 = row(grid, 7);
        // Position 7 is skin 7: skins 1 and 2, the slot at 2, then skins 3 to 7 at positions 3 to
        // 7.
        assertEquals(7, skin7.getTag());
        assertEquals(View.VISIBLE, lock(skin7));

        skin7.performClick();
        StartScreen.idle();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.alert_text_watch_video_to_unlock), message(offer));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartScreen.idle();

        assertEquals(activity.getString(R.string.skin_unlocked_by_watching_video), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, lock(row(grid, 7)));
        // Unlocked skins are stored as strings, so skin 7 appears as "7".
        assertTrue(prefs.getStringSet("UnlockedSkins", Collections.emptySet()).contains("7"));
        // The neighbouring skin 6 stays locked; only the skin the video was offered for gets
        // unlocked.
        assertEquals(View.VISIBLE, lock(row(grid, 6)));
    }

    /** Turning the phone recreates the screen; the restored grid and the video serve the new one. */
    @Test
    public void afterRotationTheRestoredGridUnlocksOneSkinPerWatchedVideo() {
        launch();
        controller.recreate();
        StartActivity activity = controller.get();
        // After recreate, only the splash is awaited before the restored grid is used.
        StartScreen.waitUntil(() -> activity.findViewById(R.id.clRoot).getVisibility() == View.GONE);
        RecyclerView grid = grid(activity);

        // the second video is the one loaded again after the first was closed
        for (int skin : new int[]{7, 6}) {
            row(grid, skin).performClick();
            StartScreen.idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StartScreen.idle();
            assertEquals("skin " + skin, View.INVISIBLE, lock(row(grid, skin)));
        }
    }

    @Test
    public void gridKeepsAdSlotsEveryFiveSkinsAndMarksTheTappedRowPastThem() {
        // apply updates the in-memory preferences at once, so the launch right after already sees
        // skins 1 to 4 and 9 as unlocked.
        prefs.edit().putStringSet("UnlockedSkins", new HashSet<>(Arrays.asList("1", "2", "3", "4", "9"))).apply();
        StartActivity activity = launch();
        RecyclerView grid = grid(activity);

        // 10 skins and 2 slots (after skins 2 and 7), which the native ads fill
        assertEquals(12, grid.getAdapter().getItemCount());
        List<Integer> slots = new ArrayList<>();
        List<Integer> skins = new ArrayList<>();
        for (int position = 0; position < 12; position++) {
            View row = row(grid, position);
            if (row instanceof NativeAdView) {
                slots.add(position);
            } else {
                int skin = (Integer) row.getTag();
                skins.add(skin);
                // Unlocked means skins 1 to 4 plus the stored 9, matching the set written above.
                boolean unlocked = skin <= 4 || skin == 9;
                assertEquals("lock of skin " + skin, unlocked ? View.INVISIBLE : View.VISIBLE, lock(row));
            }
        }
        assertEquals(Arrays.asList(2, 8), slots);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), skins);

        // Skin 9 sits past both slots, in row 10: its row gets the mark
        View skin9 = row(grid, 10);
        skin9.performClick();
        StartScreen.idle();
        assertEquals(9, prefs.getInt("CurrentBackground", 1));
        // The row is looked up again after the click, so the check reads the view bound after the
        // selection.
        assertEquals(View.VISIBLE, mark(grid.findViewHolderForAdapterPosition(10).itemView));
        assertEquals(View.INVISIBLE, mark(row(grid, 0)));
    }

    /**
     * The stand-in fills every slot with an ad and always has a video, so the tab is hosted the
     * way OptionsPagerAdapter does it in StartActivity, before any ad or video is loaded.
     */
    @Test
    public void withoutAdsTheSlotSharesTheStoreLinkAndALockedSkinExplainsTheLock() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // A ViewPager needs a view id before fragments can be added to it, so one is generated
        // first.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        OptionsPagerAdapter tabs = new OptionsPagerAdapter(host.getSupportFragmentManager(), host);
        pager.setAdapter(tabs);
        // Tab 2 is the backgrounds grid, so its fragment is created before the grid is read.
        pager.setCurrentItem(2, false);
        StartScreen.idle();
        RecyclerView grid = tabs.bgSettingsSectionFragment.getView().findViewById(R.id.items_recycler_view);

        // Position 2 is the first slot; with no ad loaded it shows the share item instead.
        row(grid, 2).findViewById(R.id.txtShare).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + host.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Position 5 is skin 5, which is locked, and with no video ready it explains the lock
        // instead.
        row(grid, 5).performClick();
        StartScreen.idle();
        assertEquals(host.getString(R.string.alert_message_background_locked),
                message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    private StartActivity launch() {
        controller = StartScreen.launch();
        return controller.get();
    }

    private static RecyclerView grid(StartActivity activity) {
        return StartScreen.selectTab(activity, 2).bgSettingsSectionFragment.getView().findViewById(R.id.items_recycler_view);
    }

    /** The grid row at an adapter position, scrolled into view as the user does. */
    private static View row(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        StartScreen.idle();
        // findViewHolderForAdapterPosition finds only rows that are laid out, hence the scroll and
        // idle above.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int mark(View row) {
        return row.findViewById(R.id.bg_selection_image).getVisibility();
    }

    private static int lock(View row) {
        return row.findViewById(R.id.bg_item_lock_image).getVisibility();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}

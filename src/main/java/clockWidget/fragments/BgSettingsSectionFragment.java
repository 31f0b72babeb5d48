/*
 * Lists the available skins in a two-column grid, with placeholder slots placed at fixed intervals
 * that can later hold native ads. setData fills mData with skin numbers 1..N and inserts EmptyItem
 * objects at the indices kept in nativePositions. updateNativeAds swaps those placeholders for ad
 * items, and refreshLayout tells the SkinsAdapter to redraw. onPause saves the first visible
 * position so a recreated view scrolls back to it; without a saved position the view centers the
 * skin numbered currentItem.
 */
package clockWidget.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clockWidget.R;
import clockWidget.adapters.AdapterWithAds;
import clockWidget.adapters.SkinsAdapter;
import clockWidget.adsHelpers.NativeAdsManager;
import clockWidget.graphicFactory.WidgetGraphicFactory;
import clockWidget.skinHelper.LordOfTheSkins;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class BgSettingsSectionFragment extends Fragment{

    private RecyclerView mItemsRecyclerView;
    private boolean mShownNativeAd = false;
    private LordOfTheSkins skinsLord;

    /**
     * Skin number to center on first display; nothing in this class changes it from 1.
     */
    private int currentItem = 1;
    /**
     * -1 means no saved scroll position.
     */
    private int firstVisibleItemIndex = -1;

    /**
     * Indices in mData of ad slots, in ascending order, so the i-th slot gets the i-th ad.
     */
    private ArrayList<Integer> nativePositions = new ArrayList<>();


    private SkinsAdapter mSkinsAdapter;

    /**
     * Mixes Integer skin numbers with EmptyItem and NativeAdItem entries.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_background_settings, container, false);

        skinsLord = LordOfTheSkins.getInstance(getActivity());
        mItemsRecyclerView = rootView.findViewById(R.id.items_recycler_view);
        // GridLayoutManager extends LinearLayoutManager, which is why the casts in onPause and
        // scrollToSelectedItem hold.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        mItemsRecyclerView.setLayoutManager(gridLayoutManager);

        // The fragment instance can outlive its view, so the flag is reset for each new view;
        // setData may set it again through updateNativeAds.
        mShownNativeAd = false;
        setData();
        AdapterWithAds.NativeAdSettings nativeAdSettings = new AdapterWithAds.NativeAdSettings();
        nativeAdSettings.setBgdColor(getResources().getColor(R.color.nativeBgdColor));
        nativeAdSettings.setTitleColor(getResources().getColor(R.color.nativeTitleColor));
        nativeAdSettings.setCtaTextColor(getResources().getColor(R.color.nativeCtaTextColor));
        nativeAdSettings.setRadius(getResources().getBoolean(R.bool.nativeCtaRadius));
        nativeAdSettings.setCtaBgdColor(getResources().getColor(R.color.nativeCtaBgdColor));
        nativeAdSettings.setStroke(getResources().getBoolean(R.bool.nativeCtaStroke));
        nativeAdSettings.setCtaStrokeColor(getResources().getColor(R.color.nativeCtaStrokeColor));
        mSkinsAdapter = new SkinsAdapter(getActivity(), mData, nativeAdSettings);
        mItemsRecyclerView.setAdapter(mSkinsAdapter);
        // firstVisibleItemIndex lives on the instance, so a view rebuilt after onPause restores
        // the old scroll instead of recentering.
        if (firstVisibleItemIndex >= 0) {
            scrollToLastSavedPosition();
        }else {
            scrollToSelectedItem();
        }
        return rootView;
    }


    private void setData() {
        int numberOfInitialEntries = skinsLord.getTotalNumOfSkins();
        nativePositions.clear();
        mData.clear();

        int nativePos = 2;
        // Total length including ad slots. Example with 12 skins: 12 + 10/5 + 1 = 15, so slots go
        // at 2, 8 and 14, and 20 stops the loop. With 0 skins the total is 1 and no slot is made.
        int nbEntries = numberOfInitialEntries + ((numberOfInitialEntries - 2) / 5) + 1;

        // An ad slot follows every five skins, starting at position 2
        while (nativePos < nbEntries) {
            nativePositions.add(nativePos);
            nativePos += 5;
            nativePos += 1;
        }
        // i is incremented inside the add, so skins are numbered 1..N, not 0..N-1.
        for (int i = 0; i < numberOfInitialEntries;) {
            mData.add(++i);
        }
        for (int i : nativePositions) {
            // Inserting in ascending order makes each recorded index a position in the finished
            // list; for 12 skins the insert at 14 happens when the list has 14 entries and appends
            // at the end.
            mData.add(i, new AdapterWithAds.EmptyItem());
        }

        // If ads are already loaded they fill the slots now; otherwise the placeholders remain
        // until updateNativeAds is called.
        if (NativeAdsManager.getInstance().areNativeAdsAvailable()) {
            updateNativeAds(NativeAdsManager.getInstance().getListOfNativeAds());
        }
    }

    @Override
    public void onPause() {
        if (mItemsRecyclerView != null){
            LinearLayoutManager lm = (LinearLayoutManager) mItemsRecyclerView.getLayoutManager();
            // findFirstVisibleItemPosition gives -1 when nothing is visible, which onCreateView
            // treats as no saved position.
            firstVisibleItemIndex = lm.findFirstVisibleItemPosition();
        }
        super.onPause();
    }

    private void scrollToSelectedItem() {
        // The 50 ms delay lets the RecyclerView be laid out first, since getHeight returns 0
        // before layout.
        mItemsRecyclerView.postDelayed(() -> {
            // If no entry matches the skin number, currentItem itself is used as the list index.
            int itemPosition = currentItem;

            for (int i = 0; i < mData.size(); i++) {
                Object curItem = mData.get(i);
                if (curItem instanceof Integer && (Integer) curItem == currentItem) {
                    itemPosition = i;
                    break;
                }

            }

            // Calculate the offset that centers the item in the recycler view
            int recyclerViewHeight = mItemsRecyclerView.getHeight();
            // Half the view height minus half an item height, taken as 3/5 of the screen width.
            // Example: height 1600, screen width 1080 gives 800 - 648/2 = 476.
            int center = recyclerViewHeight / 2 - WidgetGraphicFactory.getScreenWidth() * 3 / 5 / 2;

            // Scroll to the selected item and add the offset
            LinearLayoutManager layoutManager = (LinearLayoutManager) mItemsRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(itemPosition, center);
        }, 50);
    }

    private void scrollToLastSavedPosition() {
        if (firstVisibleItemIndex >= 0) {
            // Unlike scrollToSelectedItem, this only brings the item into view with no centering
            // offset.
            mItemsRecyclerView.getLayoutManager().scrollToPosition(firstVisibleItemIndex);
        }
    }


    public void updateNativeAds(ArrayList<NativeAd> nativeAds) {
        // When the nativeAdsBackgrounds flag is false nothing changes and mShownNativeAd keeps its
        // value.
        if (getContext().getResources().getBoolean(R.bool.nativeAdsBackgrounds)) {
            for (int i = 0; i < nativePositions.size(); i++) {
                // The size check guards the index; slots without a matching ad keep their
                // placeholder and surplus ads are ignored.
                if (mData.size() > nativePositions.get(i) && i < nativeAds.size()) {
                    mData.set(nativePositions.get(i), new AdapterWithAds.NativeAdItem(nativeAds.get(i)));
                }
            }
            // Set whenever the flag allows ads, even if no slot was filled.
            mShownNativeAd = true;
            refreshLayout();
        }
    }

    public void refreshLayout(){
        // Null before the first onCreateView finishes, including during that call's own setData,
        // where the adapter is then built from the already filled list.
        if (mSkinsAdapter != null) {
            mSkinsAdapter.notifyDataSetChanged();
        }
    }

    public boolean isShownNativeAd() {
        return mShownNativeAd;
    }


}

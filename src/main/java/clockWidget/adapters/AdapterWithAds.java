package clockWidget.adapters;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clockWidget.adsHelpers.NativeAdsManager;
import clockWidget.databinding.NativeAdItemIconBinding;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a list that mixes the subclass's own items with EmptyItem and
 * NativeAdItem entries. Own items and EmptyItem slots get the subclass's holders; NativeAdItem
 * slots get a native ad view styled from NativeAdSettings.
 */
public abstract class AdapterWithAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_NATIVE_AD = 2;

    protected Activity mActivity;
    protected ArrayList<Object> mData;
    private NativeAdSettings mSettings;

    public AdapterWithAds( Activity activity, ArrayList<Object> dataSet, NativeAdSettings settings ) {
        mActivity = activity;
        mData = dataSet;
        mSettings = settings;
    }

    /**
     * Holder for the subclass's own items.
     */
    public abstract RecyclerView.ViewHolder createViewHolder( LayoutInflater inflater, ViewGroup parent, int viewType );

    /**
     * Holder for EmptyItem slots.
     */
    public abstract RecyclerView.ViewHolder createEmptyViewHolder( LayoutInflater inflater, ViewGroup parent, int viewType );

    /**
     * Binds one of the subclass's own items. EmptyItem and NativeAdItem slots never reach it.
     */
    public void bind( RecyclerView.ViewHolder holder, int position ) {
    }

    @Override
    public int getItemViewType( int position ) {
        Object item = mData.get( position );
        if ( item instanceof NativeAdItem ) {
            return TYPE_NATIVE_AD;
        } else if ( item instanceof EmptyItem ) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        LayoutInflater inflater = LayoutInflater.from( mActivity );
        if ( viewType == TYPE_NATIVE_AD ) {
            return new NativeAdHolder( inflater );
        } else if ( viewType == TYPE_EMPTY ) {
            return createEmptyViewHolder( inflater, parent, viewType );
        }
        return createViewHolder( inflater, parent, viewType );
    }

    @Override
    public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position ) {
        int viewType = getItemViewType( position );
        if ( viewType == TYPE_NATIVE_AD ) {
            NativeAdHolder adHolder = ( NativeAdHolder ) holder;
            NativeAdsManager.getInstance().prepareNativeAdView( ( ( NativeAdItem ) mData.get( position ) ).nativeAd,
                    adHolder.nativeAdView, null, adHolder.binding.mediaContainer, adHolder.binding.nativeTitle,
                    adHolder.binding.nativeCTA, adHolder.binding.nativeAdLabelContainer, mActivity );
        } else if ( viewType == TYPE_ITEM ) {
            bind( holder, position );
        }
    }

    /**
     * native_ad_item_icon inside a NativeAdView, coloured from the settings. The call to action
     * gets a rectangle background with optional 5dp corners and an optional 3dp outline.
     */
    private class NativeAdHolder extends RecyclerView.ViewHolder {
        NativeAdView nativeAdView;
        NativeAdItemIconBinding binding;

        NativeAdHolder( LayoutInflater inflater ) {
            super( new NativeAdView( mActivity ) );
            nativeAdView = ( NativeAdView ) itemView;
            binding = NativeAdItemIconBinding.inflate( inflater, nativeAdView, true );

            GradientDrawable gd = new GradientDrawable();
            gd.setShape( GradientDrawable.RECTANGLE );
            if ( mSettings.radius ) {
                float cornerRadius = NativeAdsManager.dipToPixels( mActivity, 5f );
                gd.setCornerRadii( new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius } );
            }
            gd.setColor( mSettings.ctaBgdColor );
            if ( mSettings.stroke ) {
                gd.setStroke( NativeAdsManager.dipToPixels( mActivity, 3f ), mSettings.ctaStrokeColor );
            }
            binding.nativeCTA.setBackground( gd );
            binding.nativeCTA.setTextColor( mSettings.ctaTextColor );
            binding.nativeTitle.setTextColor( mSettings.titleColor );
            nativeAdView.setBackgroundColor( mSettings.bgdColor );
        }
    }

    /**
     * Colours and call-to-action shape of the native ad views.
     */
    public static class NativeAdSettings {
        private int bgdColor;
        private int titleColor;
        private int ctaTextColor;
        private int ctaBgdColor;
        private int ctaStrokeColor;
        /** True gives the call to action rounded corners. */
        private boolean radius;
        /** True gives the call to action an outline in the stroke colour. */
        private boolean stroke;

        public void setBgdColor( int bgdColor ) {
            this.bgdColor = bgdColor;
        }

        public void setTitleColor( int titleColor ) {
            this.titleColor = titleColor;
        }

        public void setCtaTextColor( int ctaTextColor ) {
            this.ctaTextColor = ctaTextColor;
        }

        public void setCtaBgdColor( int ctaBgdColor ) {
            this.ctaBgdColor = ctaBgdColor;
        }

        public void setCtaStrokeColor( int ctaStrokeColor ) {
            this.ctaStrokeColor = ctaStrokeColor;
        }

        public void setRadius( boolean radius ) {
            this.radius = radius;
        }

        public void setStroke( boolean stroke ) {
            this.stroke = stroke;
        }
    }

    /**
     * Slot kept free for an ad. The subclass shows its extra item there.
     */
    public static class EmptyItem {
    }

    /**
     * Slot holding a loaded native ad.
     */
    public static class NativeAdItem {
        private final NativeAd nativeAd;

        public NativeAdItem( NativeAd nativeAd ) {
            this.nativeAd = nativeAd;
        }
    }
}

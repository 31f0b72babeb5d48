/*
 * Lists background skins in a recycler view, mixed with ad and extra items handled through the
 * base adapter, and lets the user pick one. Entries that are skin ids are bound to tiles showing
 * the skin drawable, a lock badge and a selection mark. The selected id lives in currentItem and
 * in the shared preference CurrentBackground. Tapping an unlocked tile stores the new id, redraws
 * the old and new tiles and broadcasts a preview update. Tapping a locked tile offers a rewarded
 * video and records which skin is to be unlocked, and the extra item offers store, rating and
 * share actions.
 */
package clockWidget.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.adsHelpers.VideoRewardManager;
import clockWidget.graphicFactory.WidgetGraphicFactory;
import clockWidget.shareHelpers.ShareManager;
import clockWidget.skinHelper.LordOfTheSkins;

import java.util.ArrayList;

public class SkinsAdapter extends AdapterWithAds {
    /**
     * Id of the selected skin, defaulting to 1 like the stored preference; reloaded from
     * preferences each time a skin holder is created.
     */
    private int currentItem = 1;
    private LordOfTheSkins skinsLord;
    private View.OnClickListener unlockedOnClickListener;
    private View.OnClickListener lockedOnClickListener;

    public SkinsAdapter( Activity activity, ArrayList<Object> dataSet, NativeAdSettings settings ) {
        super( activity, dataSet, settings );
    }

    private void selectItem( View view ) {
        // The tile's tag holds its skin id, set in bind; the previous id is kept so its mark can
        // be cleared.
        int prevItem = currentItem;
        currentItem = ( Integer ) view.getTag();
        SharedPreferences settings = mActivity.getSharedPreferences( "AppPrefs", Context.MODE_PRIVATE );
        settings.edit().putInt( "CurrentBackground", currentItem ).apply();
        // Skin ids are treated as one-based, so id n is passed as index n - 1; both tiles are
        // redrawn so the selection mark moves from the old tile to the new one.
        notifyItemChanged( getRealItemPosition( prevItem - 1 ), null );
        notifyItemChanged( getRealItemPosition( currentItem - 1 ), null );

        // Sent within this app only, after the new id has been written to preferences with apply,
        // which updates the in-memory value at once.
        LocalBroadcastManager.getInstance( mActivity ).sendBroadcast( new Intent( StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND ) );
    }

    // Maps a skin index to its adapter position, skipping empty and ad items
    private int getRealItemPosition( int originalPosition ) {
        // Starts at -1 so the first skin entry counts as index 0. Example: with data [empty, 1, 2,
        // ad, 3] and index 2, the skins at positions 1, 2 and 4 get counts 0, 1 and 2, so 4 is
        // returned; -1 comes back when there are too few skin entries.
        int count = -1;
        for ( int j = 0; j < mData.size(); j++ ) {
            if ( ! ( mData.get( j ) instanceof EmptyItem ) && ! ( mData.get( j ) instanceof NativeAdItem ) ) {
                count++;
                if ( originalPosition == count ) {
                    return j;
                }
            }
        }
        return -1;
    }

    private void showAlertWatchVideo( final Context context ) {
        new AlertDialog.Builder( context )
                .setTitle( context.getString( R.string.alert_title_notice ) )
                .setMessage( context.getString( R.string.alert_text_watch_video_to_unlock ) )
                .setPositiveButton( android.R.string.yes, ( dialog, which ) -> {
                    // The dialog's context is cast to Activity to play the video; when
                    // showVideoReward returns false, a toast tells the user the reward is
                    // unavailable.
                    if ( ! VideoRewardManager.getInstance().showVideoReward( ( Activity ) context ) ) {
                        Toast.makeText( context, context.getString( R.string.video_reward_unavailable ), Toast.LENGTH_SHORT ).show();
                    }
                } )
                .setNegativeButton( android.R.string.no, ( dialog, which ) -> ( ( StartActivity ) mActivity ).hideSystemUI() )
                .setCancelable( false )
                .setIcon( R.drawable.ic_launcher )
                .show();
    }

    private void showAlertVideoUnavailable( final Context context ) {
        new AlertDialog.Builder( context )
                .setTitle( context.getString( R.string.alert_title_notice ) )
                .setMessage( context.getString( R.string.alert_message_background_locked ) )
                .setPositiveButton( android.R.string.yes, ( dialog, which ) -> {
                    ( ( StartActivity ) mActivity ).hideSystemUI();
                } )
                .setCancelable( false )
                .setIcon( R.drawable.ic_launcher )
                .show();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder( LayoutInflater inflater, ViewGroup parent, int viewType ) {
        // The selection, the skin helper and both listeners are set up here rather than in the
        // constructor, so bind, which uses them, depends on a skin holder having been created
        // first.
        currentItem = mActivity.getSharedPreferences( "AppPrefs", Context.MODE_PRIVATE ).getInt( "CurrentBackground", 1 );
        skinsLord = LordOfTheSkins.getInstance( mActivity );
        unlockedOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                selectItem( v );
            }
        };
        lockedOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if ( VideoRewardManager.getInstance().isVideoAvailable() ) {
                    showAlertWatchVideo( v.getContext() );
                } else {
                    showAlertVideoUnavailable( v.getContext() );
                }
                // Runs right after the dialog is shown, before the user answers, so the tapped
                // skin is recorded as the unlock target whether or not a video is watched.
                skinsLord.setOrderNumOfSkinToUnlock( ( int ) v.getTag() );
            }
        };
        View skinsView = inflater.inflate( R.layout.layout_bg_item, parent, false );
        return new ViewItemHolder( skinsView );
    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder( LayoutInflater inflater, ViewGroup parent, int viewType ) {
        View view = inflater.inflate( R.layout.layout_bg_extra_item, parent, false );
        return new ExtraHolder( view );
    }

    @Override
    public void bind( RecyclerView.ViewHolder holder, int position ) {
        super.bind( holder, position );
        ViewItemHolder viewItemHolder = ( ViewItemHolder ) holder;
        // Entries bound here hold Integer skin ids, unboxed by this cast.
        int skinId = ( int ) mData.get( position );
        String skinName = "skin" + skinId;
        // The skin whose id equals the transparent_background_order_num string uses the drawable
        // named skin<id>icon instead of skin<id>; for example, if that id were 7, skin7icon would
        // be looked up.
        if ( skinId == Integer.parseInt( mActivity.getResources().getString( R.string.transparent_background_order_num ) ) ) {
            skinName += "icon";
        }
        // Resolves the drawable by name at runtime; getIdentifier returns 0 when no drawable has
        // that name.
        int resource = mActivity.getResources().getIdentifier( skinName, "drawable", mActivity.getPackageName() );
        viewItemHolder.itemBgImage.setImageResource( resource );
        // The tag carries the skin id to selectItem and to the locked listener.
        viewItemHolder.item.setTag( skinId );

        // The listener and lock badge are chosen again on every bind, because a recycled holder
        // can move between locked and unlocked skins.
        if ( skinsLord.isUnlocked( skinId ) ) {
            viewItemHolder.itemLockImage.setVisibility( View.INVISIBLE );
            viewItemHolder.item.setOnClickListener( unlockedOnClickListener );
        } else {
            viewItemHolder.itemLockImage.setVisibility( View.VISIBLE );
            viewItemHolder.item.setOnClickListener( lockedOnClickListener );
        }

        // Compares against currentItem, so a rebind after selectItem shows the mark only on the
        // newly chosen tile.
        if ( skinId == currentItem ) {
            viewItemHolder.itemSelectionImage.setVisibility( View.VISIBLE );
        } else {
            viewItemHolder.itemSelectionImage.setVisibility( View.INVISIBLE );
        }
    }

    /**
     * Tries the store app's market URI first and falls back to the web page only on
     * ActivityNotFoundException; any failure of the fallback shows a rating error toast.
     */
    private static void rateApp( Activity activity ) {
        try {
            Intent rateIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + activity.getPackageName() ) );
            activity.startActivity( rateIntent );
        }
        catch ( ActivityNotFoundException e ) {
            try {
                Intent rateIntent = new Intent( Intent.ACTION_VIEW,
                        Uri.parse( "http://play.google.com/store/apps/details?id=" + activity.getPackageName() ) );
                activity.startActivity( rateIntent );
            }
            catch ( Exception ex ) {
                Toast.makeText( activity, activity.getString( R.string.rating_error ), Toast.LENGTH_SHORT ).show();
            }
        }
    }

    private static void moreApps( Activity activity ) {
        Intent goToMarket = new Intent( Intent.ACTION_VIEW );
        // Uses the same store-then-web fallback as rateApp, but the first attempt catches any
        // exception, and the one intent is reused with new data.
        goToMarket.setData( Uri.parse( "market://search?q=pub:"+activity.getString( R.string.more_apps ) ) );
        try {
            activity.startActivity( goToMarket );
        }
        catch ( Exception e ) {
            try {
                goToMarket.setData( Uri.parse( "http://play.google.com/store/search?q=pub:"+activity.getString( R.string.more_apps ) ) );
                activity.startActivity( goToMarket );
            }
            catch ( Exception ex ) {
                Toast.makeText( activity, activity.getString( R.string.gp_error ), Toast.LENGTH_SHORT ).show();
            }
        }
    }

    /**
     * Holds the four views of one skin tile: the clickable frame, the selection mark, the skin
     * image and the lock badge.
     */
    private class ViewItemHolder extends RecyclerView.ViewHolder {
        FrameLayout item;
        ImageView itemSelectionImage;
        ImageView itemBgImage;
        ImageView itemLockImage;

        ViewItemHolder( View itemView ) {
            super( itemView );
            item = itemView.findViewById( R.id.bg_item );
            itemSelectionImage = itemView.findViewById( R.id.bg_selection_image );
            itemBgImage = itemView.findViewById( R.id.bg_item_bg_image );
            itemLockImage = itemView.findViewById( R.id.bg_item_lock_image );
        }
    }

    /**
     * Extra item with More Apps, Rate and Share buttons, styled from colour and boolean resources.
     * One GradientDrawable style is the background of all three buttons, each with its own copy.
     */
    private class ExtraHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtMoreApps;
        private TextView txtRate;
        private TextView txtShare;

        ExtraHolder( View itemView ) {
            super( itemView );
            txtMoreApps = itemView.findViewById( R.id.txtMoreApps );
            txtRate = itemView.findViewById( R.id.txtRate );
            txtShare = itemView.findViewById( R.id.txtShare );
            itemView.setBackgroundColor( mActivity.getResources().getColor( R.color.nativeBgdColor ) );
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape( GradientDrawable.RECTANGLE );
            if ( mActivity.getResources().getBoolean( R.bool.nativeCtaRadius ) ) {
                // Five dp converted to pixels; the array repeats it eight times because each of
                // the four corners takes an x and a y radius.
                float radius = WidgetGraphicFactory.convertDpToPixel( 5, mActivity );
                gradientDrawable.setCornerRadii( new float[] { radius, radius, radius, radius, radius, radius, radius, radius } );
            }
            gradientDrawable.setColor( mActivity.getResources().getColor( R.color.nativeCtaBgdColor ) );
            if ( mActivity.getResources().getBoolean( R.bool.nativeCtaStroke ) ) {
                // The stroke width of three dp is truncated to whole pixels by the int cast.
                gradientDrawable.setStroke( ( int ) WidgetGraphicFactory.convertDpToPixel( 3, mActivity ), mActivity.getResources().getColor( R.color.nativeCtaStrokeColor ) );
            }
            txtMoreApps.setTextColor( mActivity.getResources().getColor( R.color.nativeCtaTextColor ) );
            txtRate.setTextColor( mActivity.getResources().getColor( R.color.nativeCtaTextColor ) );
            txtShare.setTextColor( mActivity.getResources().getColor( R.color.nativeCtaTextColor ) );
            txtMoreApps.setBackground( gradientDrawable );
            txtRate.setBackground( gradientDrawable.getConstantState().newDrawable() );
            txtShare.setBackground( gradientDrawable.getConstantState().newDrawable() );
            txtMoreApps.setOnClickListener( this );
            txtRate.setOnClickListener( this );
            txtShare.setOnClickListener( this );
        }

        @Override
        public void onClick( View v ) {
            // All three buttons share this listener, so the view id picks the action.
            int id = v.getId();
            if ( id == R.id.txtMoreApps ) {
                moreApps( mActivity );
            } else if ( id == R.id.txtRate ) {
                rateApp( mActivity );
            } else if ( id == R.id.txtShare ) {
                // Shares the app's store page address as text; the other two arguments are passed
                // empty.
                ShareManager.getInstance().initShareManagerForSharingText( mActivity, "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName(), "", "" );
                ShareManager.getInstance().shareViaSocialNetworks();
            }
        }
    }
}

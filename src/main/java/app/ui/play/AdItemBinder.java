/*
 * Binds string items to ad rows in a MultiType list. Each row is inflated from the ad layout. When
 * bound, the row's root view is cast to AdWebView and the item string is passed to its loadAd.
 */
package app.ui.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

import top.elmeza.vod.R;
import top.elmeza.vod.ad.AdWebView;

public class AdItemBinder extends ItemViewBinder<String, AdItemBinder.AdViewHolder> {

    @Override
    @NonNull
    public  AdViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false keeps the inflated view unattached, because RecyclerView adds it to the
        // parent itself.
        return new AdViewHolder(inflater.inflate(R.layout.item_ad,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, @NonNull String item) {
        ((AdWebView)holder.itemView).loadAd(item);
    }

    static class AdViewHolder extends RecyclerView.ViewHolder{

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}

/*
 * Stand-in for AdmobNativeAdAdapter, which the registry does not serve here: it shows the wrapped
 * adapter's rows with a plain ad row after every n of them. Row p is an ad when (p + 1) is a
 * multiple of n + 1, and otherwise shows the wrapped row p - p / (n + 1).
 */
package english.google.android.ads.nativetemplates.rvadapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AdmobNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int AD_VIEW_TYPE = 900;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
    private final int interval;

    private AdmobNativeAdAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped, int interval) {
        this.wrapped = wrapped;
        this.interval = interval;
    }

    private boolean isAd(int position) {
        return (position + 1) % (interval + 1) == 0;
    }

    @Override
    public int getItemCount() {
        int count = wrapped.getItemCount();
        return count + count / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_VIEW_TYPE : wrapped.getItemViewType(position - position / (interval + 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != AD_VIEW_TYPE) {
            return wrapped.onCreateViewHolder(parent, viewType);
        }
        TextView ad = new TextView(parent.getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        ad.setMinHeight(120);
        ad.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(ad) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            wrapped.onBindViewHolder(holder, position - position / (interval + 1));
        }
    }

    public static class Builder {
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
        private int interval = 5;

        private Builder(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
            this.wrapped = wrapped;
        }

        /**
         * This stub ignores the ad unit id and the layout argument and always shows a fixed
         * placeholder row. The library loads a native ad for that unit into the chosen template.
         */
        @SuppressWarnings("unchecked")
        public static Builder with(String adUnitId, RecyclerView.Adapter<?> wrapped, String layout) {
            return new Builder((RecyclerView.Adapter<RecyclerView.ViewHolder>) wrapped);
        }

        public Builder adItemInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(wrapped, interval);
        }
    }
}

/*
 * Shows a list of model entries as cards in a RecyclerView, each with a title and an image loaded
 * through Glide. An entry whose current-click flag is set has its card hidden, and the ad
 * placeholder frame is always hidden. Tapping a card passes its adapter position to the
 * CatAdapterbigCallback given at construction. setitem swaps in a copy of a new list and redraws
 * every row.
 */
package valbevio.com.myapplication.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import valbevio.com.myapplication.Data.model;
import valbevio.com.myapplication.Data.model_lesson;
import valbevio.com.myapplication.R;

public class CustomListadapter extends RecyclerView.Adapter<CustomListadapter.SingleItemRowHolder> {
    ArrayList<model> list = new ArrayList<>();
    ArrayList<model_lesson> adslist = new ArrayList<>();
    Activity context;
    private LayoutInflater inflater = null;


    CatAdapterbigCallback callback;
    /**
     * Shared scratch field that each bind overwrites with the item being drawn, so it only
     * reflects the most recent onBindViewHolder call.
     */
    model mi;


    public CustomListadapter(Activity activity, ArrayList<model> list, CatAdapterbigCallback callback) {
        this.list = list;
        this.context = activity;
        this.callback = callback;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }




    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.videolistitem, null);
        return new SingleItemRowHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {

        try {

            // Rows are recycled, so visibility is reset on every bind before the current item's
            // flag decides the card's state.
            holder.frameLayout.setVisibility(View.GONE);
            holder.rl_base.setVisibility(View.VISIBLE);
            mi=list.get(position);
            // For example, if position 3 is the current item, its card is GONE and the row shows
            // nothing visible.
            if (mi.isIscurrentclick()){
                holder.rl_base.setVisibility(View.GONE);
            }else{
                holder.rl_base.setVisibility(View.VISIBLE);
            }

            holder.rl_base.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, so the callback receives the index
                    // the row had when it was last bound.
                    callback.onItemClicked(position);

                }
            });

            holder.tv.setText(mi.getTitle());
            // DiskCacheStrategy.ALL keeps both the downloaded image and the resized version on
            // disk for reuse on later binds.
            Glide.with(context).load(mi.getImage_url()) .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img);
        } catch (Exception e) {
            // Any failure while binding is only printed, which can leave the recycled row showing
            // values from a previous item.
            e.printStackTrace();
        }




    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        return (null != list ? list.size() : 0);
    }
    public interface CatAdapterbigCallback {
        void onItemClicked(int position);

    }


    public void setitem(List<model> modelList,boolean Canotadopt) {
        // A fresh list is built from modelList, so later changes to the caller's list object do
        // not affect the adapter.
        this.list = new ArrayList<model>();

        list.addAll(modelList);
        notifyDataSetChanged();
    }
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tv;

        private CardView rl_base;
        private FrameLayout frameLayout;
        ImageView img;

        public SingleItemRowHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tvName);
            rl_base = view.findViewById(R.id.rl_base);
            img = view.findViewById(R.id.img);
            frameLayout = view.findViewById(R.id.fl_adplaceholder);

        }

    }

}

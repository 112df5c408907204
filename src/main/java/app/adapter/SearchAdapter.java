/*
 * Shows search results as clickable RecyclerView rows, each with a random stock logo loaded
 * through Glide and text derived from the result bean. updateData either clears, replaces or
 * appends to the list and picks the matching notify call, so paging can add rows without redrawing
 * the rest. Binding attaches a SearchClickListener with the row position to the row root.
 * onViewRecycled clears the logo's Glide request when a holder is reused.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageRequestManager;
import app.callbacks.ItemClickListener;

import com.bumptech.glide.Glide;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForSearch;

import java.util.ArrayList;
import java.util.List;

public final class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    public ArrayList<Integer> resIds;
    public List<ResultForSearch.DataBean> data;
    public Context context;
    public ItemClickListener listener;

    public SearchAdapter(Context context) {
        super();
        this.context = context;
        this.data = new ArrayList<>();
        resIds = new ArrayList<>();
        resIds.add(R.mipmap.part_time_img_1);
        resIds.add(R.mipmap.part_time_img_2);
        resIds.add(R.mipmap.part_time_img_3);
        resIds.add(R.mipmap.part_time_img_4);
        resIds.add(R.mipmap.part_time_img_5);
    }

    /**
     * A null list empties the rows and first true replaces the list; otherwise results are
     * appended, so 10 shown plus 5 new notifies an insert of 5 items at position 10.
     */
    public final void updateData(boolean first, List<ResultForSearch.DataBean> list) {
        if(list==null){
            this.data.clear();
            notifyDataSetChanged();
            return;
        }
        if (first) {
            // From here the adapter holds the caller's list itself, so later appends grow that
            // same list.
            this.data = list;
            notifyDataSetChanged();
        } else {
            // The size is read before addAll because it marks where the new items begin.
            int startPosition = this.data.size();

            this.data.addAll(list);

            notifyItemRangeInserted(startPosition, list.size());
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder p0, final int p1) {
        // The Glide manager is cast to ImageRequestManager for its loadIcon method; the drawable
        // index is random in 0 to 4, so a row's logo can change each time it is rebound.
        ImageRequestManager manager = (ImageRequestManager) Glide.with(context);
        if(manager!=null){
            com.bumptech.glide.RequestBuilder request = manager.loadIcon(resIds.get(kotlin.random.Random.Default.nextInt(resIds.size())));
            if (request != null) {
                request.into(p0.logo);
            }
        }
        p0.title.setText(data.get(p1).getTitle());
        // Only the wage goes here; its per-hour or per-day unit is written to salaryUnit below.
        p0.price.setText(data.get(p1).getWages());
        p0.tag1.setText(data.get(p1).getSettlement() == 1 ? "月结" : "日结");
        p0.tag2.setText("1".equals(data.get(p1).getWork_time()) ? "长期" : "兼职");
        String sex = "仅限女";
        String gender = data.get(p1).getGender();
        if (gender != null) {
            switch (gender) {
                case "2":
                    sex = "仅限男";
                    break;
                case "1":
                    sex = "男女不限";
                    break;
            }
        }
        p0.tag3.setText(sex);
        p0.salaryUnit.setText(data.get(p1).getHigh_salary() == 1 ? "元/小时" : "元/天");
        p0.root.setOnClickListener(new SearchClickListener(this, p1));
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_part_time, p0, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onViewRecycled(SearchViewHolder holder) {
        super.onViewRecycled(holder);
        com.bumptech.glide.RequestManager manager = Glide.with(context);
        if(manager!=null){
            manager.clear(holder.logo);
        }
    }

    public static final class SearchViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout root;
        public final ImageView logo;
        public final TextView title;

        public final TextView tag1;
        public final TextView tag2;
        public final TextView tag3;
        public final TextView salaryUnit;

        public final TextView price;

        public SearchViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            logo = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.tv_title);
            salaryUnit = itemView.findViewById(R.id.tv_tr_tag);
            price = itemView.findViewById(R.id.tv_price);
            TextView view = itemView.findViewById(R.id.tv_price_unit);
            tag1 = itemView.findViewById(R.id.tv_tag1);
            tag2 = itemView.findViewById(R.id.tv_tag2);
            tag3 = itemView.findViewById(R.id.tv_tag3);
        }
    }
}

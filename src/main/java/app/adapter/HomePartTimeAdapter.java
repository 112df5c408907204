/*
 * Shows home-page part-time job entries as RecyclerView rows with a random placeholder picture,
 * the title, the wage, a unit chosen by the high-salary flag, and tags for settlement, work time
 * and gender. The constructor rejects a null context, starts data empty and fills five image ids.
 * RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder, which read the
 * current data and context each time, and onViewRecycled clears the Glide request on a row's image
 * before the row is reused. Each read of data and context is guarded by a Kotlin runtime check
 * that throws on null.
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

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForGetHomePartTimeData;

import java.util.ArrayList;
import java.util.List;

public final class HomePartTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled with five ids in the constructor and indexed with nextInt(size) on each bind, so it
     * must not become empty.
     */
    public ArrayList<Integer> imageResIds = new ArrayList<>();
    public Context context;
    public ItemClickListener itemClickListener;
    public List<ResultForGetHomePartTimeData.DataBean> data;

    public HomePartTimeAdapter(Context context) {
        // A null context makes the Kotlin runtime helper throw right away; the throw null after it
        // is never reached.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.context = context;
        // An empty starting list means getItemCount returns 0 and nothing is bound until entries
        // are added or the field is given another list.
        this.data = new ArrayList();
        this.imageResIds.add(R.mipmap.part_time_img_1);
        this.imageResIds.add(R.mipmap.part_time_img_2);
        this.imageResIds.add(R.mipmap.part_time_img_3);
        this.imageResIds.add(R.mipmap.part_time_img_4);
        this.imageResIds.add(R.mipmap.part_time_img_5);
    }

    @Override
    public int getItemCount() {
        // The current list is read on every call, so a new or refilled list changes the count on
        // RecyclerView's next query.
        List<ResultForGetHomePartTimeData.DataBean> list = this.data;
        if (list != null) {
            return list.size();
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "p0");
            throw null;
        }
        Context context = this.context;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_part_time, parent, false);
        return new HomePartTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on onCreateViewHolder, which only creates HomePartTimeViewHolder.
        HomePartTimeViewHolder holder = (HomePartTimeViewHolder) viewHolder;
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(holder, "p0");
            throw null;
        }
        Context context = this.context;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ImageRequestManager requests = (ImageRequestManager) Glide.with(context);
        // With the five ids, nextInt(5) returns 0 to 4, so each bind may show a different one of
        // the five pictures.
        if (requests != null) {
            // Pick one of the placeholder images at random
            RequestBuilder request = requests.load(this.imageResIds.get(kotlin.random.Random.Default.nextInt(this.imageResIds.size())));
            // Glide's into replaces an earlier request on the same ImageView, so a quick rebind
            // keeps only the latest image.
            if (request != null) {
                request.into(holder.image);
            }
        }
        TextView titleView = holder.titleText;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(titleView, "p0.tv_title");
        List<ResultForGetHomePartTimeData.DataBean> titleData = this.data;
        if (titleData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // position has to be below data.size(), or get throws IndexOutOfBoundsException;
        // RecyclerView only binds positions under getItemCount.
        titleView.setText(titleData.get(position).getTitle());
        TextView priceView = holder.priceText;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(priceView, "p0.tv_price");
        List<ResultForGetHomePartTimeData.DataBean> priceData = this.data;
        if (priceData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // The wage text is shown without a unit; trTagText below supplies it.
        priceView.setText(priceData.get(position).getWages());
        TextView tag1View = holder.tag1Text;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tag1View, "p0.tv_tag1");
        List<ResultForGetHomePartTimeData.DataBean> settlementData = this.data;
        if (settlementData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // Only settlement 1 maps to monthly (月结); 0 and every other value map to daily (日结).
        tag1View.setText(settlementData.get(position).getSettlement() == 1 ? "月结" : "日结");
        TextView tag2View = holder.tag2Text;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tag2View, "p0.tv_tag2");
        List<ResultForGetHomePartTimeData.DataBean> workTimeData = this.data;
        if (workTimeData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // areEqual is null-safe, so a missing work_time gets part-time (兼职), and only "1" gives
        // long-term (长期).
        tag2View.setText(kotlin.jvm.internal.Intrinsics.areEqual(workTimeData.get(position).getWork_time(), "1") ? "长期" : "兼职");
        TextView trTagView = holder.trTagText;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(trTagView, "p0.tv_tr_tag");
        List<ResultForGetHomePartTimeData.DataBean> salaryData = this.data;
        if (salaryData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // high_salary 1 means per hour (元/小时); any other value means per day (元/天). For example,
        // wages 30 with high_salary 1 reads as 30 and 元/小时.
        trTagView.setText(salaryData.get(position).getHigh_salary() == 1 ? "元/小时" : "元/天");
        List<ResultForGetHomePartTimeData.DataBean> genderData = this.data;
        if (genderData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        String gender = genderData.get(position).getGender();
        // Female only (仅限女) is the fallback for null and for any value other than "1" and "2".
        String genderLabel = "仅限女";
        if (gender != null) {
            // A string switch on hash codes: "1" is 49 and "2" is 50, and equals rules out
            // collisions. "1" gives no gender limit (男女不限), "2" gives male only (仅限男), and ""
            // (hash 0) keeps the fallback.
            int hashCode = gender.hashCode();
            if (hashCode != 49) {
                if (hashCode == 50 && gender.equals("2")) {
                    genderLabel = "仅限男";
                }
            } else if (gender.equals("1")) {
                genderLabel = "男女不限";
            }
        }
        TextView tag3View = holder.tag3Text;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tag3View, "p0.tv_tag3");
        // The gender label fills the third tag on its own.
        tag3View.setText(genderLabel);
        // A new listener holding the adapter and this position replaces whatever listener a reused
        // row carried.
        holder.container.setOnClickListener(new HomePartTimeClickListener(this, position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        HomePartTimeViewHolder recycledHolder = (HomePartTimeViewHolder) holder;
        if (recycledHolder == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recycledHolder, "holder");
            throw null;
        }
        // After super, Glide's clear stops a load still in flight for this image and releases its
        // resource before the view is rebound.
        super.onViewRecycled(recycledHolder);
        Context context = this.context;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        RequestManager requestManager = Glide.with(context);
        if (requestManager != null) {
            requestManager.clear(recycledHolder.image);
        }
    }

    /**
     * Field initializers run after super(itemView), so each lookup searches the inflated
     * item_part_time row; an id the layout lacks leaves a null field, and the bind's check then
     * throws.
     */
    public static final class HomePartTimeViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container = ((ConstraintLayout) this.itemView.findViewById(R.id.container));
        public final ImageView image = ((ImageView) this.itemView.findViewById(R.id.iv));
        public final TextView priceText = ((TextView) this.itemView.findViewById(R.id.tv_price));
        public final TextView tag1Text = ((TextView) this.itemView.findViewById(R.id.tv_tag1));
        public final TextView tag2Text = ((TextView) this.itemView.findViewById(R.id.tv_tag2));
        public final TextView tag3Text = ((TextView) this.itemView.findViewById(R.id.tv_tag3));
        public final TextView titleText = ((TextView) this.itemView.findViewById(R.id.tv_title));
        public final TextView trTagText = ((TextView) this.itemView.findViewById(R.id.tv_tr_tag));

        public HomePartTimeViewHolder(View itemView) {
            super(itemView);
            // Looked up but never used
            TextView unusedText = itemView.findViewById(R.id.tv_price_unit);
        }
    }
}

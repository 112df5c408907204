/*
 * Binds a list of cross-roll job entries into RecyclerView cards, each showing a random
 * placeholder picture, the title, an hourly wage, a three-part restriction line and a random
 * sign-up count. The constructor fills three fixed image ids and starts data empty. RecyclerView
 * then calls getItemCount, onCreateViewHolder and onBindViewHolder, which read data and context
 * each time they run, and onViewRecycled cancels the Glide load of a card whose view is being
 * reused. Each field read is guarded by a Kotlin runtime check that throws if the field is null,
 * so data, context and the image list must stay non-null while the adapter is in use.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageRequestManager;
import app.callbacks.ItemClickListener;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForFindData;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are public and mutable, and every callback reads them when it runs, so RecyclerView
 * draws whatever list data holds at the moment it asks.
 */
public final class CrossRollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds exactly three drawable ids after construction; onBindViewHolder indexes it with
     * nextInt(3), so it must keep at least three entries.
     */
    public ArrayList<Integer> imageResIds;
    public Context context;
    public ItemClickListener itemClickListener;
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound until entries are
     * added or the field is given another list.
     */
    public List<ResultForFindData.DataBean.CrossRollBean> data;

    public CrossRollAdapter(Context context) {
        // A null context makes the Kotlin runtime helper throw; the throw null after it is never
        // reached and only closes the branch.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        this.context = context;
        this.data = new ArrayList();
        ArrayList<Integer> newList = new ArrayList<>();
        this.imageResIds = newList;
        // newList was just created, so this check and the two below cannot fire; they only guard
        // the field reads.
        if (newList == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resList");
            throw null;
        }
        // Insertion order fixes the indices 0, 1 and 2, which is the range that nextInt(3) picks
        // from.
        newList.add(R.mipmap.cross_roll_img_1);
        ArrayList<Integer> listForSecond = this.imageResIds;
        if (listForSecond == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resList");
            throw null;
        }
        listForSecond.add(R.mipmap.cross_roll_img_2);
        ArrayList<Integer> listForThird = this.imageResIds;
        if (listForThird == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resList");
            throw null;
        }
        listForThird.add(R.mipmap.cross_roll_img_3);
    }

    @Override
    public int getItemCount() {
        // Reads the current list on every call, so a new or refilled list changes the count that
        // RecyclerView sees on its next query.
        List<ResultForFindData.DataBean.CrossRollBean> list = this.data;
        if (list == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        return list.size();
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
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // attaches item views itself; with true, inflate would return the parent rather than the
        // item view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cross_roll, parent, false);
        // The holder finds every child view once, in its field initializers, so each bind only
        // reads those fields.
        return new CrossRollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes every holder came from onCreateViewHolder, which only creates
        // CrossRollViewHolder.
        CrossRollViewHolder holder = (CrossRollViewHolder) viewHolder;
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(holder, "p0");
            throw null;
        }
        // Applied again on every bind, so a reused card keeps the same tint; the fixed color is
        // blended over the loaded image in MULTIPLY mode.
        holder.image.setColorFilter(-3355444, PorterDuff.Mode.MULTIPLY);
        Context context = this.context;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Glide.with ties the load to the context's lifecycle, and the result is cast to the
        // project's ImageRequestManager before load is called on it.
        ImageRequestManager requests = (ImageRequestManager) Glide.with(context);
        if (requests != null) {
            ArrayList<Integer> images = this.imageResIds;
            if (images == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resList");
                throw null;
            }
            // Pick one of the placeholder images at random
            RequestBuilder request = requests.load(images.get(kotlin.random.Random.Default.nextInt(3)));
            // into(holder.image) replaces any earlier request on that view, so a quick rebind
            // shows only the latest random image.
            if (request != null) {
                request.into(holder.image);
            }
        }
        TextView titleView = holder.titleText;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(titleView, "p0.tv_title");
        List<ResultForFindData.DataBean.CrossRollBean> titleData = this.data;
        if (titleData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // position must be below data.size() or get throws IndexOutOfBoundsException; RecyclerView
        // only binds positions under getItemCount.
        titleView.setText(titleData.get(position).getTitle());
        TextView priceView = holder.priceText;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(priceView, "p0.tv_price");
        StringBuilder sb = new StringBuilder();
        List<ResultForFindData.DataBean.CrossRollBean> priceData = this.data;
        if (priceData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // The wage always gets the per-hour unit here; for example, wages 25 gives 25元/小时.
        sb.append(priceData.get(position).getWages());
        sb.append("元/小时");
        priceView.setText(sb.toString());
        List<ResultForFindData.DataBean.CrossRollBean> settlementData = this.data;
        if (settlementData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // Settlement 1 shows monthly (月结); any other value, including 0, keeps the daily label
        // (日结).
        String settlementLabel = "日结";
        if (settlementData.get(position).getSettlement() == 1) {
            settlementLabel = "月结";
        }
        List<ResultForFindData.DataBean.CrossRollBean> workTimeData = this.data;
        if (workTimeData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // Intrinsics.areEqual is null-safe, so a null work_time differs from "1" and gets the
        // part-time label (兼职); only "1" gives long-term (长期).
        String workTimeLabel = kotlin.jvm.internal.Intrinsics.areEqual(workTimeData.get(position).getWork_time(), "1") ? "长期" : "兼职";
        List<ResultForFindData.DataBean.CrossRollBean> genderData = this.data;
        if (genderData == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        String gender = genderData.get(position).getGender();
        // The default, female only (仅限女), is kept for null and for every string other than "1" and
        // "2".
        String genderLabel = "仅限女";
        if (gender != null) {
            // This is a string switch: "1" hashes to 49 and "2" to 50, and equals then confirms
            // the match. "1" gives no gender limit (男女不限), "2" gives male only (仅限男), and "3"
            // (hash 51) keeps the default.
            int hashCode = gender.hashCode();
            if (hashCode != 49) {
                if (hashCode == 50 && gender.equals("2")) {
                    genderLabel = "仅限男";
                }
            } else if (gender.equals("1")) {
                genderLabel = "男女不限";
            }
        }
        TextView restrictionView = holder.restrictionText;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(restrictionView, "p0.tv_xianzhi");
        // Joins the three labels with '|'; settlement 1, work_time "2" and gender "1" give
        // 月结|兼职|男女不限.
        restrictionView.setText(settlementLabel + '|' + workTimeLabel + '|' + genderLabel);
        TextView signupCountView = holder.signupCountText;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(signupCountView, "p0.tv_num");
        // The sign-up count shown is a random number
        signupCountView.setText("已报名：" + kotlin.random.Random.Default.nextInt(1000));
        // Each bind creates a new listener holding the adapter and this position, which replaces
        // the one a reused card carried before.
        holder.cardView.setOnClickListener(new CrossRollClickListener(this, position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        CrossRollViewHolder recycledHolder = (CrossRollViewHolder) holder;
        if (recycledHolder == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recycledHolder, "holder");
            throw null;
        }
        // After super, Glide's clear cancels any pending load on the image and releases its
        // resource, so an old request cannot complete into a view that now shows another row.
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
     * Field initializers run after super(itemView) has set itemView, so each findViewById searches
     * the inflated card; an id missing from the layout leaves its field null, and the bind's
     * non-null check then throws.
     */
    public static final class CrossRollViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView = ((CardView) this.itemView.findViewById(R.id.cv));
        public final ImageView image = ((ImageView) this.itemView.findViewById(R.id.iv));
        public final TextView priceText = ((TextView) this.itemView.findViewById(R.id.tv_price));
        public final TextView restrictionText = ((TextView) this.itemView.findViewById(R.id.tv_xianzhi));
        public final TextView signupCountText = ((TextView) this.itemView.findViewById(R.id.tv_num));
        public final TextView titleText = ((TextView) this.itemView.findViewById(R.id.tv_title));

        public CrossRollViewHolder(View itemView) {
            super(itemView);
        }
    }
}

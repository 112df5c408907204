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

import b.r.y;

import c.c.a.i_2;
import c.c.a.j_2;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForFindData;

import java.util.ArrayList;
import java.util.List;

public final class CrossRollAdapter extends RecyclerView.g_2 {
    public ArrayList<Integer> imageResIds;
    public Context context;
    public ItemClickListener itemClickListener;
    public List<ResultForFindData.DataBean.CrossRollBean> data;

    public CrossRollAdapter(Context context) {
        if (context == null) {
            f.h.b.b_2.e("context");
            throw null;
        }
        this.context = context;
        this.data = new ArrayList();
        ArrayList<Integer> newList = new ArrayList<>();
        this.imageResIds = newList;
        if (newList == null) {
            f.h.b.b_2.f("resList");
            throw null;
        }
        newList.add(2131558432);
        ArrayList<Integer> listForSecond = this.imageResIds;
        if (listForSecond == null) {
            f.h.b.b_2.f("resList");
            throw null;
        }
        listForSecond.add(2131558433);
        ArrayList<Integer> listForThird = this.imageResIds;
        if (listForThird == null) {
            f.h.b.b_2.f("resList");
            throw null;
        }
        listForThird.add(2131558434);
    }

    @Override
    public int getItemCount() {
        List<ResultForFindData.DataBean.CrossRollBean> list = this.data;
        if (list == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            f.h.b.b_2.e("p0");
            throw null;
        }
        Context context = this.context;
        if (context == null) {
            f.h.b.b_2.f("context");
            throw null;
        }
        View view = LayoutInflater.from(context).inflate(2131427416, parent, false);
        f.h.b.b_2.b(view, "view");
        return new CrossRollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CrossRollViewHolder holder = (CrossRollViewHolder) viewHolder;
        if (holder == null) {
            f.h.b.b_2.e("p0");
            throw null;
        }
        holder.image.setColorFilter(-3355444, PorterDuff.Mode.MULTIPLY);
        Context context = this.context;
        if (context == null) {
            f.h.b.b_2.f("context");
            throw null;
        }
        ImageRequestManager requests = y.s0(context);
        if (requests != null) {
            ArrayList<Integer> images = this.imageResIds;
            if (images == null) {
                f.h.b.b_2.f("resList");
                throw null;
            }
            // Pick one of the placeholder images at random
            i_2 request = requests.t(images.get(f.i.c_2.b.a(3)));
            if (request != null) {
                request.E(holder.image);
            }
        }
        TextView titleView = holder.titleText;
        f.h.b.b_2.b(titleView, "p0.tv_title");
        List<ResultForFindData.DataBean.CrossRollBean> titleData = this.data;
        if (titleData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        titleView.setText(titleData.get(position).getTitle());
        TextView priceView = holder.priceText;
        f.h.b.b_2.b(priceView, "p0.tv_price");
        StringBuilder sb = new StringBuilder();
        List<ResultForFindData.DataBean.CrossRollBean> priceData = this.data;
        if (priceData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        sb.append(priceData.get(position).getWages());
        sb.append("元/小时");
        priceView.setText(sb.toString());
        List<ResultForFindData.DataBean.CrossRollBean> settlementData = this.data;
        if (settlementData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        String settlementLabel = "日结";
        if (settlementData.get(position).getSettlement() == 1) {
            settlementLabel = "月结";
        }
        List<ResultForFindData.DataBean.CrossRollBean> workTimeData = this.data;
        if (workTimeData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        String workTimeLabel = f.h.b.b_2.a(workTimeData.get(position).getWork_time(), "1") ? "长期" : "兼职";
        List<ResultForFindData.DataBean.CrossRollBean> genderData = this.data;
        if (genderData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        String gender = genderData.get(position).getGender();
        String genderLabel = "仅限女";
        if (gender != null) {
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
        f.h.b.b_2.b(restrictionView, "p0.tv_xianzhi");
        restrictionView.setText(settlementLabel + '|' + workTimeLabel + '|' + genderLabel);
        TextView signupCountView = holder.signupCountText;
        f.h.b.b_2.b(signupCountView, "p0.tv_num");
        // The sign-up count shown is a random number
        signupCountView.setText("已报名：" + f.i.c_2.b.a(1000));
        holder.cardView.setOnClickListener(new CrossRollClickListener(this, position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        CrossRollViewHolder recycledHolder = (CrossRollViewHolder) holder;
        if (recycledHolder == null) {
            f.h.b.b_2.e("holder");
            throw null;
        }
        super.onViewRecycled(recycledHolder);
        Context context = this.context;
        if (context == null) {
            f.h.b.b_2.f("context");
            throw null;
        }
        j_2 requestManager = y.s0(context);
        if (requestManager != null) {
            requestManager.n(recycledHolder.image);
        }
    }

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

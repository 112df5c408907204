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

import b.r.y;

import c.c.a.i_2;
import c.c.a.j_2;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForGetHomePartTimeData;

import java.util.ArrayList;
import java.util.List;

public final class HomePartTimeAdapter extends RecyclerView.g_2 {
    public ArrayList<Integer> imageResIds = new ArrayList<>();
    public Context context;
    public ItemClickListener itemClickListener;
    public List<ResultForGetHomePartTimeData.DataBean> data;

    public HomePartTimeAdapter(Context context) {
        if (context == null) {
            f.h.b.b_2.e("context");
            throw null;
        }
        this.context = context;
        this.data = new ArrayList();
        this.imageResIds.add(2131558414);
        this.imageResIds.add(2131558415);
        this.imageResIds.add(2131558416);
        this.imageResIds.add(2131558417);
        this.imageResIds.add(2131558418);
    }

    @Override
    public int getItemCount() {
        List<ResultForGetHomePartTimeData.DataBean> list = this.data;
        if (list != null) {
            return list.size();
        }
        f.h.b.b_2.f("data");
        throw null;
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
        View view = LayoutInflater.from(context).inflate(2131427425, parent, false);
        f.h.b.b_2.b(view, "view");
        return new HomePartTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomePartTimeViewHolder holder = (HomePartTimeViewHolder) viewHolder;
        if (holder == null) {
            f.h.b.b_2.e("p0");
            throw null;
        }
        Context context = this.context;
        if (context == null) {
            f.h.b.b_2.f("context");
            throw null;
        }
        ImageRequestManager requests = y.s0(context);
        if (requests != null) {
            // Pick one of the placeholder images at random
            i_2 request = requests.t(this.imageResIds.get(f.i.c_2.b.a(4)));
            if (request != null) {
                request.E(holder.image);
            }
        }
        TextView titleView = holder.titleText;
        f.h.b.b_2.b(titleView, "p0.tv_title");
        List<ResultForGetHomePartTimeData.DataBean> titleData = this.data;
        if (titleData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        titleView.setText(titleData.get(position).getTitle());
        TextView priceView = holder.priceText;
        f.h.b.b_2.b(priceView, "p0.tv_price");
        List<ResultForGetHomePartTimeData.DataBean> priceData = this.data;
        if (priceData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        priceView.setText(priceData.get(position).getWages());
        TextView tag1View = holder.tag1Text;
        f.h.b.b_2.b(tag1View, "p0.tv_tag1");
        List<ResultForGetHomePartTimeData.DataBean> settlementData = this.data;
        if (settlementData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        tag1View.setText(settlementData.get(position).getSettlement() == 1 ? "月结" : "日结");
        TextView tag2View = holder.tag2Text;
        f.h.b.b_2.b(tag2View, "p0.tv_tag2");
        List<ResultForGetHomePartTimeData.DataBean> workTimeData = this.data;
        if (workTimeData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        tag2View.setText(f.h.b.b_2.a(workTimeData.get(position).getWork_time(), "1") ? "长期" : "兼职");
        TextView trTagView = holder.trTagText;
        f.h.b.b_2.b(trTagView, "p0.tv_tr_tag");
        List<ResultForGetHomePartTimeData.DataBean> salaryData = this.data;
        if (salaryData == null) {
            f.h.b.b_2.f("data");
            throw null;
        }
        trTagView.setText(salaryData.get(position).getHigh_salary() == 1 ? "元/小时" : "元/天");
        List<ResultForGetHomePartTimeData.DataBean> genderData = this.data;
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
        TextView tag3View = holder.tag3Text;
        f.h.b.b_2.b(tag3View, "p0.tv_tag3");
        tag3View.setText(genderLabel);
        holder.container.setOnClickListener(new HomePartTimeClickListener(this, position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        HomePartTimeViewHolder recycledHolder = (HomePartTimeViewHolder) holder;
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
            TextView unusedText = (TextView) itemView.findViewById(2131231215);
        }
    }
}

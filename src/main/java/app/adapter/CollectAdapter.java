/*
 * Binds a list of collected job postings into RecyclerView rows, turning each bean's coded fields
 * into display text. Rows are inflated from one layout, with their views cached in a holder. Each
 * row's cancel view gets a CancelClickListener tied to this adapter and that row's position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForMyCollect;

import java.util.ArrayList;
import java.util.List;

public final class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectViewHolder> {
    public ArrayList<Integer> resIds;

    /**
     * Starts empty, so no rows show until the list is filled; getItemCount reads its size.
     */
    public List<ResultForMyCollect.DataBean> data;
    public Context context;

    public CollectAdapter(Context context) {
        super();
        this.context = context;
        data = new ArrayList<>();
        resIds = new ArrayList<>();
        resIds.add(R.mipmap.cross_roll_img_1);
        resIds.add(R.mipmap.cross_roll_img_2);
        resIds.add(R.mipmap.cross_roll_img_3);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(final CollectViewHolder p0, final int p1) {
        p0.title.setText(data.get(p1).getTitle());
        // A high_salary of 1 gives a per-hour unit and any other value gives per-day, so wages 50
        // with code 1 shows "50 元/小时".
        String in = data.get(p1).getHigh_salary() == 1 ? "元/小时" : "元/天";
        p0.price.setText(data.get(p1).getWages() + " " + in);
        String month;
        if (data.get(p1).getSettlement() == 1)
            month = "月结";
        else
            month = "日结";
        String extra;
        // Putting the literal first keeps a null work_time from throwing; null falls to the
        // part-time label.
        if ("1".equals(data.get(p1).getWork_time()))
            extra = "长期";
        else
            extra = "兼职";
        // Only gender "2" and "1" replace this default, so null or any other code, such as "3",
        // shows the women-only label.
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
        p0.limit.setText(month + "|" + extra + "|" + sex);
        // A fresh listener on each bind carries the position at bind time, so a recycled holder
        // reports its current row.
        p0.cancel.setOnClickListener(new CancelClickListener(this, p1));
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_collect, p0, false);
        return new CollectViewHolder(view);
    }

    public static final class CollectViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;
        public final TextView limit;
        public final TextView cancel;

        public CollectViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            price = itemView.findViewById(R.id.tv_price);
            limit = itemView.findViewById(R.id.tv_xianzhi);
            cancel = itemView.findViewById(R.id.tv_cancle);
        }
    }
}

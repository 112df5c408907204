/*
 * Binds the user's registered job postings into RecyclerView rows and gives each row a contact
 * button. setData swaps in a new list, announces an empty one with the shared toast, then redraws
 * everything. On bind, the row's defaultX code picks the contact channel. That channel's
 * comma-separated field is split into a list and handed, with the code, to a CopyClickListener on
 * the button. The salary, settlement, term and gender codes become label text.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ToastHolder;
import app.callbacks.ItemClickListener;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForMyRegist;

import java.util.ArrayList;
import java.util.List;

public final class RegistAdapter extends RecyclerView.Adapter<RegistAdapter.RegistViewHolder> {
    public ArrayList<Integer> resIds;
    public Context context;
    public List<ResultForMyRegist.DataBean> data;
    public ItemClickListener listener;

    public RegistAdapter(Context context) {
        super();
        this.context = context;
        this.data = new ArrayList<>();
        resIds = new ArrayList<>();
        resIds.add(R.mipmap.cross_roll_img_1);
        resIds.add(R.mipmap.cross_roll_img_2);
        resIds.add(R.mipmap.cross_roll_img_3);
    }

    public final void setData(List<ResultForMyRegist.DataBean> data) {
        // An empty list still replaces the current data after the toast, which clears the rows; a
        // null list would throw here at size().
        if (data.size() == 0) {
            if (ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(context.getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.setText("没有数据");
            }
            Toast shown = ToastHolder.toast;
            if (shown != null) {
                shown.show();
            }
        }
        // The caller's list is stored by reference, and notifyDataSetChanged rebinds every visible
        // row because no finer change is reported.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(final RegistViewHolder p0, final int p1) {
        int defaultX = data.get(p1).getDefaultX();
        List<String> contacts;
        // The switch below assigns both type and contacts on every path, so this starting value
        // never reaches the label.
        String type = "微信";
        // 1: WeChat ids (kept in the mailbox field), 2: QQ, otherwise phone numbers
        switch (defaultX) {
            case 1:
                type = "微信";
                // Splitting "a1,b2" on commas with no limit gives two entries; a field with no
                // comma yields a one-element list.
                contacts = kotlin.text.StringsKt.split(data.get(p1).getMailbox(), new String[]{","}, false, 0);
                break;
            case 2:
                type = "QQ";
                contacts = kotlin.text.StringsKt.split(data.get(p1).getContact_qq(), new String[]{","}, false, 0);
                break;
            default:
                type = "电话";
                contacts = kotlin.text.StringsKt.split(data.get(p1).getTel(), new String[]{","}, false, 0);
                break;
        }
        // With defaultX 2, for example, the button reads "复制QQ 并联系商家".
        p0.cancel.setText("复制" + type + " 并联系商家");
        p0.title.setText(data.get(p1).getTitle());
        String in = data.get(p1).getHigh_salary() == 1 ? "元/小时" : "元/天";
        p0.price.setText(data.get(p1).getWages() + " " + in);
        String month;
        if (data.get(p1).getSettlement() == 1)
            month = "月结";
        else
            month = "日结";
        String extra;
        if ("1".equals(data.get(p1).getWork_time()))
            extra = "长期";
        else
            extra = "兼职";
        // Null or unknown gender codes keep the women-only default, as in the other adapters.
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
        // The channel code and parsed contacts are captured on each bind, so the listener acts on
        // this row's values.
        p0.cancel.setOnClickListener(new CopyClickListener(this, defaultX, contacts));
    }

    @Override
    public RegistViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_regist, p0, false);
        return new RegistViewHolder(view);
    }

    public static final class RegistViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;
        public final TextView limit;
        public final TextView cancel;

        public RegistViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            price = itemView.findViewById(R.id.tv_price);
            limit = itemView.findViewById(R.id.tv_xianzhi);
            cancel = itemView.findViewById(R.id.tv_cancle);
        }
    }
}

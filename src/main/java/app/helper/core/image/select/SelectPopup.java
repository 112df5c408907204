/*
 * Shows a single copy label in a PopupWindow just above a text selection in a CBAlignTextView.
 * Tapping the label puts the view's selected text on the clipboard and closes the popup. The popup
 * reaches into the text view's own fields: on dismiss it posts that view's clearSelectionTask to
 * its handler, and on the first copy it creates and stores the view's clipboardManager.
 * createInstance builds and shows in one call, while the constructor alone only builds.
 */
package app.helper.core.image.select;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevo.allbaselib.util.cbalinetextview.CBAlignTextView;

/**
 * 选中文字上方弹出的“复制”菜单：点击复制选中的文字，菜单关闭后清除选中状态
 */
public final class SelectPopup {
    /** 菜单关闭后延迟清除选中，期间按下选择手柄可取消清除 */
    private static final long CLEAR_SELECTION_DELAY = 200;

    private final CBAlignTextView textView;
    private final PopupWindow window;
    private PopupListener listener;

    public interface PopupListener {
    }

    public SelectPopup(Context context, CBAlignTextView textView) {
        this.textView = textView;
        TextView copyView = new TextView(context);
        copyView.setText("复制");
        copyView.setTextColor(Color.WHITE);
        copyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The dp values become pixels through the display density and are truncated, so 14dp is
        // 28px at density 2.0 and 36px at density 2.625.
        int padH = dp(context, 14);
        int padV = dp(context, 8);
        copyView.setPadding(padH, padV, padH, padV);
        copyView.setBackgroundColor(Color.parseColor("#CC333333"));
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy();
            }
        });
        // The last argument makes the window non-focusable, so the text view and activity keep
        // input focus while the label is up.
        window = new PopupWindow(copyView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A non-null background is what lets older platform versions honour the outside-touch
        // setting. Transparent leaves the label's own color as the only fill.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether from an outside tap or from copy, ends here, so the
                // selection clears 200 ms later unless the task is removed from the handler first.
                SelectPopup.this.textView.handler.postDelayed(SelectPopup.this.textView.clearSelectionTask, CLEAR_SELECTION_DELAY);
            }
        });
    }

    /**
     * @param x 菜单水平中心（textView 内坐标）
     * @param y 选中区域顶部（textView 内坐标），菜单显示在其上方
     */
    public static SelectPopup createInstance(Context context, CBAlignTextView textView, float x, float y) {
        // show runs straight after construction, so the popup is already on screen when this
        // returns.
        SelectPopup popup = new SelectPopup(context, textView);
        popup.show(x, y);
        return popup;
    }

    private void show(float x, float y) {
        View content = window.getContentView();
        // Measuring with UNSPECIFIED in both directions gives the label's natural size, which is
        // needed to center it on x and lift it above y before the window exists.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        // For example, with the text view at screen x 100, x = 50 and a 120px-wide label, left is
        // 100 + 50 - 60 = 90. Top is the selection top in screen terms minus the label height
        // minus a 6dp gap. Both values are clamped at 0, so the menu cannot go past the left or
        // top edge.
        int left = location[0] + (int) x - content.getMeasuredWidth() / 2;
        int top = location[1] + (int) y - content.getMeasuredHeight() - dp(textView.getContext(), 6);
        window.showAtLocation(textView, Gravity.NO_GRAVITY, Math.max(left, 0), Math.max(top, 0));
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    private void copy() {
        String text = textView.getSelectText();
        // The clipboard manager is fetched once and stored on the text view, so later copies from
        // any popup for that view reuse it.
        if (textView.clipboardManager == null) {
            textView.clipboardManager = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // "text" is only the clip's label. The dismiss that follows triggers the delayed selection
        // clear from the dismiss listener.
        textView.clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        window.dismiss();
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}

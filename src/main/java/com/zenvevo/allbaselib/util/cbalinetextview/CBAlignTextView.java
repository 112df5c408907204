/*
 * Wraps the view's text into lines by measured width and draws it one character at a time. Inner
 * lines of each paragraph are stretched to fill the content width, and each paragraph's final line
 * keeps natural spacing and is placed by align. layoutText must run before onDraw: it fills lines
 * and justifiedLines, derives lineHeight and lineSpacing, and enlarges the bottom padding. The
 * first onDraw records a CharBox per character, and later draws replay those boxes until setText
 * clears drawn and textChanged. Touch handling uses the same boxes: a long press selects
 * everything, handle drags move selectStart and selectEnd, and release opens a SelectPopup.
 */
package com.zenvevo.allbaselib.util.cbalinetextview;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.helper.core.image.select.CharBox;
import app.helper.core.image.select.SelectPopup;
import app.helper.core.zoom.ZoomState;
import app.logger.core.LogUtils;

import com.zenvevo.allbaselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto justify <code>TextView<code/> in both sides with each line's adaptive spacing.
 * All letters align in vertical.
 * The last line of the paragraph will NOT be justified.
 * <pre>
 * <com.zenvevo.allbaselib.util.cbalinetextview.CBAlignTextView
 *     android:id="@+id/atv"
 *     android:layout_width="match_parent"
 *     android:layout_height="wrap_content"
 *     android:text="@string/lorem_paragraph_1_2_3"
 * <p/>
 *     app:align="left" // "left" or "right" or "center"
 *     android:lineSpacingExtra="5sp"
 *     android:lineSpacingMultiplier="1.2"
 *     />
 * </pre>
 */
public class CBAlignTextView extends AppCompatTextView {
    /**
     * Invoked by the click listener that the constructor installs on this view, only when one has
     * been set.
     */
    public  interface OnContentClickListener {
        void onContentClick();
    }
    /**
     * Applies only to lines whose index is in justifiedLines; every other line is spread across
     * the full width.
     */
    public  enum Align {ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT}

    /**
     * Extra vertical pixels added per line index, derived in layoutText from spacingMultiplier,
     * lineHeight and spacingExtra.
     */
    public float lineSpacing = 0F;
    /**
     * Wrapped lines in display order, filled by wrapLine; an empty paragraph is stored as a single
     * "\n" entry.
     */
    public List<String> lines = new ArrayList<>();
    /**
     * Indices into lines of each paragraph's last line; onDraw draws these without inter-character
     * spreading.
     */
    public List<Integer> justifiedLines = new ArrayList<>();
    public Align align = Align.ALIGN_LEFT;

    public Paint selectPaint;
    public Paint handlePaint;
    public TextPaint textPaint;
    public Paint.FontMetrics fontMetrics;
    /**
     * Width of the reference character, reused as the touch tolerance for handles and the drag
     * threshold.
     */
    public float charWidth;

    /**
     * Gates rewrapping in layoutText; set by setText and cleared once layout completes.
     */
    public boolean textChanged = true;
    public float spacingMultiplier = 1;
    public float spacingExtra = 0;
    public int measuredTextHeight = 0;
    public int lineCount = 0;
    public int viewWidth;
    /**
     * Bottom padding without the extra space layoutText adds, so repeated layouts don't keep
     * growing it.
     */
    public int paddingBottomBase = 0;
    public boolean paddingSetInternally = false;
    public float lineHeight;
    public Path selectPath = new Path();
    public List<Path> selectPaths = new ArrayList<>();

    /**
     * currentLine, startFound, lastLine, startRect and endRect are working state shared across
     * buildSelectPaths recursion.
     */
    public int currentLine = 0;
    public boolean startFound;
    public int lastLine = 0;
    public RectF startRect;
    public RectF endRect;
    /**
     * False until the first onDraw pass has computed charRects; later passes redraw from the
     * stored boxes.
     */
    public boolean drawn = false;
    /**
     * One box per drawn character in reading order; selectStart and selectEnd index into this
     * list.
     */
    public List<CharBox> charRects = new ArrayList<>();
    public ClipboardManager clipboardManager;

    public CBAlignTextView(Context context) {
        this(context, null);
    }

    /**
     * Greedy wrap: each line starts with CPL characters taken unmeasured, then grows one character
     * at a time while the text from cursor still fits. Example: viewWidth 300, reference width 30
     * gives CPL 10; a 25-character paragraph starts with chars 0 to 9, char 10 is appended only if
     * chars 0 to 10 measure at most 300.
     */
    public final void wrapLine(Paint textPaint, String line) {
        // An empty paragraph becomes a "\n" line and is marked as a paragraph end, so onDraw never
        // spreads it.
        if (line.length() == 0) {
            lines.add("\n");
            justifiedLines.add(lines.size() - 1);
            return;
        }
        float single = textPaint.measureText("中");
        charWidth = single;
        // Math.max keeps CPL at least 1 when the content width is narrower than one character or
        // zero.
        int CPL = Math.max(1, (int) (viewWidth / single));
        int cursor = 0;
        StringBuilder sb = new StringBuilder(line.substring(0, Math.min(CPL, line.length())));
        for (int i = CPL; i < line.length(); i++) {
            float width = textPaint.measureText(line.substring(cursor, i + 1));
            // Measures from cursor, the start of the current line, through character i.
            if (width > viewWidth) {
                lines.add(sb.toString());
                sb = new StringBuilder();
                cursor = i;
                // When the remainder fits in CPL characters it becomes the final line and the loop
                // ends, leaving sb empty so the check below adds nothing.
                if (line.length() - i <= CPL) {
                    lines.add(line.substring(i));
                    break;
                }
                String s = line.substring(i, i + CPL);
                sb.append(s);
                // The loop's own increment then moves i to the first character after the prefilled
                // chunk.
                i = i + CPL - 1;
            } else {
                sb.append(line.charAt(i));
            }
        }

        if (sb.length() > 0) {
            lines.add(sb.toString());
        }
        // Marks whichever line was added last as this paragraph's end.
        justifiedLines.add(lines.size() - 1);
    }


    /**
     * Indices into charRects, with -1 meaning no selection; the prev values let a drag skip
     * redrawing when nothing changed.
     */
    public int selectStart = -1, prevSelectStart = -1, selectEnd = -1, prevSelectEnd = -1;
    public boolean selecting = false;
    public Handler handler = new Handler();
    /**
     * Posted 800 ms after ACTION_DOWN. Does nothing while ZoomState.zooming is set or when the
     * press point lies outside every character box; otherwise selects all text, redraws and
     * vibrates for 40 ms.
     */
    public Runnable longPressTask = new Runnable() {
        @Override
        public void run() {

            if (ZoomState.zooming) {
                LogUtils.log("缩放中，不能进行复制操作");
                return;
            }
            for (int i = 0; i < charRects.size(); i++) {
                if (charRects.get(i).rect.contains(downPoint.x, downPoint.y)) {
                    selecting = true;
                    longPressed = true;
                    //全选
                    selectWholeText();
                    postInvalidate();
                    vibrator.vibrate(40);
                    break;
                }
            }
        }
    };
    public PointF downPoint = new PointF();
    public PointF lastPoint = new PointF();
    public boolean dragStartHandle = false, dragEndHandle = false, longPressed = false;
    public Vibrator vibrator = null;

    //清除选中状态
    public Runnable clearSelectionTask = new Runnable() {
        @Override
        public void run() {
                // Resets the previous indices too, so the next drag compares against a clean
                // state.
                prevSelectStart = -1;
                prevSelectEnd = -1;
                selectEnd = -1;
                selectStart = -1;
                selecting = false;
                postInvalidate();
        }
    };

    /**
     * Reads line spacing from the XML attributes, maps the align attribute and prepares the
     * highlight and handle paints.
     */
    public CBAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawn = false;
        TypedArray textAppearance = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier});
        spacingExtra = textAppearance.getDimensionPixelSize(0, 0);
        spacingMultiplier = textAppearance.getFloat(1, 1.0f);
        // Captured before layoutText has a chance to add its own bottom padding.
        paddingBottomBase = getPaddingBottom();
        textAppearance.recycle();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Any value other than 0, 1 or 2 keeps the default ALIGN_LEFT.
        switch (array.getInt(R.styleable.AlignTextView_align, 0)) {
            case 0:
                align = Align.ALIGN_LEFT;
                break;
            case 1:
                align = Align.ALIGN_CENTER;
                break;
            case 2:
                align = Align.ALIGN_RIGHT;
                break;
        }
        array.recycle();
        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setColor(Color.parseColor("#DCDCDC"));
        // A stroke as wide as one reference character plus 25 px, drawn through character centers,
        // produces a band tall enough to cover a line of glyphs.
        selectPaint.setStrokeWidth(getPaint().measureText("中") + 25);
        handlePaint = new Paint();
        handlePaint.setAntiAlias(true);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.parseColor("#008577"));
        handlePaint.setStrokeWidth(5);
        // The view's own paint, so text size and typeface set on the TextView apply to the
        // per-character drawing.
        textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        // Font metrics are taken once here and used for every glyph box's vertical extent.
        fontMetrics = textPaint.getFontMetrics();
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onContentClick();
                }
            }
        });

    }
    public OnContentClickListener clickListener ;

    public void setOnContentClickListener(OnContentClickListener listener){
        this.clickListener = listener;
    }
    /**
     * 生成select路径
     *
     * @param startLine
     * @param endLine
     */
    public final List<Path> buildSelectPaths(int startLine, int endLine) {

        // Appends one Path per line, from startLine through endLine, to the shared selectPaths
        // list, which the caller clears. The first call handles the line holding selectStart,
        // running from selectStart to that line's last box. Middle lines span their first to last
        // box, and the final line runs from its first box to selectEnd. A line's last box is found
        // as the box just before the first box of another line, once lastLine has reached
        // currentLine.
        currentLine = startLine;
        Path selectPath = new Path();
        startFound = false;
        // Starting at -1 keeps the end-of-line test from firing before the scan reaches
        // currentLine.
        lastLine = -1;
        if (startLine == endLine) {
            endRect = charRects.get(selectEnd).rect;
            for (int i = 0; i < charRects.size(); i++) {
                if (currentLine == charRects.get(i).lineIndex && !startFound) {
                    startFound = true;
                    startRect = charRects.get(i).rect;
                    break;
                }
            }
            selectPath.moveTo(startRect.left, startRect.centerY());
            selectPath.lineTo(endRect.right, endRect.centerY());
            selectPaths.add(selectPath);
            return selectPaths;
        } else if (startLine == charRects.get(selectStart).lineIndex) {
            startFound = true;
            startRect = charRects.get(selectStart).rect;
            for (int i = 0; i < charRects.size(); i++) {
                if (currentLine != charRects.get(i).lineIndex && lastLine == currentLine) {
                    endRect = charRects.get(i - 1).rect;
                    break;
                }
                lastLine = charRects.get(i).lineIndex;
            }
            selectPath.moveTo(startRect.left, startRect.centerY());
            selectPath.lineTo(endRect.right, endRect.centerY());
            selectPaths.add(selectPath);
            // Recursion depth equals the number of selected lines after the first.
            buildSelectPaths(++currentLine, endLine);

        } else {
            for (int i = 0; i < charRects.size(); i++) {
                if (currentLine == charRects.get(i).lineIndex && !startFound) {
                    startFound = true;
                    startRect = charRects.get(i).rect;
                } else if (currentLine != charRects.get(i).lineIndex && lastLine == currentLine && startFound) {
                    endRect = charRects.get(i - 1).rect;
                    break;
                }
                lastLine = charRects.get(i).lineIndex;
            }
            selectPath.moveTo(startRect.left, startRect.centerY());
            selectPath.lineTo(endRect.right, endRect.centerY());
            selectPaths.add(selectPath);
            buildSelectPaths(++currentLine, endLine);

        }
        return selectPaths;
    }

    /**
     * 全选
     */
    public final void selectWholeText() {
        // With no recorded boxes selectEnd becomes -1, which every caller treats as no selection.
        selectStart = 0;
        selectEnd = charRects.size() - 1;
    }

    /**
     * Joins the boxes' characters inclusively; wrapped lines are joined with no separator, and
     * only an empty paragraph's "\n" box adds a line break.
     */
    public String getSelectText() {
        StringBuilder selectText = new StringBuilder();
        if (selectStart != -1 && selectEnd != -1) {
            for (int i = selectStart; i <= selectEnd; i++) {
                selectText.append(charRects.get(i).text);
            }
        }
        LogUtils.log("复制文字为:" + selectText.toString());
        return selectText.toString();
    }

    /**
     * Does nothing unless textChanged is set. Wraps each paragraph, then measures the same text at
     * the same pixel size and exact width with a plain TextView to get a per-line height. Example:
     * a measured height of 300 over 5 lines gives lineHeight 60; multiplier 1.2 and extra 5 give
     * lineSpacing 0.2 * 60 + 5 = 17; if wrapping yields 7 lines, (60 + 17) * 2 = 154 px is added
     * to the bottom padding.
     */
    public final void layoutText() {
        if (TextUtils.isEmpty(getText().toString())) {
            return;
        }
        if (textChanged) {
            viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            String text = getText().toString();
            TextPaint paint = getPaint();
            lines.clear();
            justifiedLines.clear();
            // String.split drops trailing empty strings, so trailing newlines produce no lines.
            String[] paraList = text.split("\\n");
            try {
                for (String para : paraList) {
                    wrapLine(paint, para);
                }
            } catch (Exception e) {
                LogUtils.log("CBAlignTextView:calc error:" + e);
            }

            // 用TextView测量获得真实的文字高度
            float textSize = paint.getTextSize();
            int width_ = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            TextView measureView = new TextView(getContext());
            measureView.setText(text);
            measureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            measureView.measure(View.MeasureSpec.makeMeasureSpec(width_, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            lineCount = measureView.getLineCount();

            measuredTextHeight = measureView.getMeasuredHeight();
            lineHeight = measuredTextHeight * 1.0f / lineCount;
            lineSpacing = (spacingMultiplier - 1) * lineHeight + spacingExtra;
            int newPaddingBottom = (int) ((lineHeight + lineSpacing) * (lines.size() - lineCount));
            // Makes the overridden setPadding keep paddingBottomBase instead of adopting the
            // enlarged value; setPadding clears the flag again.
            paddingSetInternally = true;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottomBase + newPaddingBottom);
            textChanged = false;
        }

    }

    /**
     * Replaces TextView drawing entirely, since super.onDraw is never called. The selection
     * highlight is drawn first so the text lands on top of it. After that, either the first pass
     * lays out and records glyphs or a later pass replays the stored boxes.
     */
    @Override
    public void onDraw(Canvas canvas) {

        if (getText().length() == 0) {
            return;
        }

        layoutText();

        if (selecting && selectStart != -1 && selectEnd != -1) {
            selectPath.reset();
            int startLine = charRects.get(selectStart).lineIndex;
            int endLine = charRects.get(selectEnd).lineIndex;
            if (startLine == endLine) {
                // 同一行的path选择，手动生成选择范围path
                selectPath.moveTo(charRects.get(selectStart).rect.left, charRects.get(selectStart).rect.centerY());
                selectPath.lineTo(charRects.get(selectEnd).rect.right, charRects.get(selectEnd).rect.centerY());
                canvas.drawPath(selectPath, selectPaint);
            } else {
                // Required because buildSelectPaths appends to the shared list instead of starting
                // a new one.
                selectPaths.clear();
                // 多行的path，由buildSelectPaths递归生成
                List<Path> selectPaths = buildSelectPaths(startLine, endLine);
                for (int i = 0; i < selectPaths.size(); i++) {
                    canvas.drawPath(selectPaths.get(i), selectPaint);
                }
            }
            //手柄绘制
            RectF rectF = charRects.get(selectStart).rect;
            canvas.drawCircle(rectF.left, rectF.top + 6, 12, handlePaint);
            canvas.drawLine(rectF.left, rectF.bottom + 6, rectF.left, rectF.top + 6, handlePaint);

            rectF = charRects.get(selectEnd).rect;
            canvas.drawCircle(rectF.right, rectF.bottom - 6, 12, handlePaint);
            canvas.drawLine(rectF.right, rectF.bottom - 6, rectF.right, rectF.top - 6, handlePaint);

        }
        if (!drawn) {
            viewWidth = getMeasuredWidth();
            // Text size minus the font's gaps between top and ascent and between descent and
            // bottom; used as the first line's baseline offset.
            float textHeight = getTextSize() - (fontMetrics.bottom - fontMetrics.descent + fontMetrics.ascent - fontMetrics.top);
            boolean hasGravityFlag = (getGravity() & 0x1000) != 0;
            float baseX = textHeight;
            int paddingTop = getPaddingTop();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            // When the gravity bit tested above is clear, the glyph is centered in its row by
            // adding half the difference between lineHeight and textHeight.
            if (!hasGravityFlag) {
                baseX += (lineHeight - textHeight) / 2;
            }

            // Content width recomputed here because it is used for spreading and alignment below.
            viewWidth = viewWidth - paddingLeft - paddingRight;

            charRects.clear();
            for (int i = 0; i < lines.size(); i++) {
                float baseY = baseX + lineHeight * i;

                String line = lines.get(i);
                CharBox charBox = null;
                float cPaddingLeft = paddingLeft;
                float textWidth = textPaint.measureText(line);
                // Extra gap added before each following character so the last one ends at the
                // right edge. Example: viewWidth 300, textWidth 270 and 10 characters give d = 30
                // / 9 ≈ 3.33, so the last character shifts right by 30.
                float d = (viewWidth - textWidth) / (line.length() - 1);

                // Paragraph-end lines keep natural spacing; center shifts them by half the slack
                // and right by all of it.
                if (justifiedLines.contains(i)) {

                    d = 0;
                    if (align == Align.ALIGN_CENTER) {
                        cPaddingLeft = cPaddingLeft + (viewWidth - textWidth) / 2;
                    } else if (align == Align.ALIGN_RIGHT) {
                        cPaddingLeft = cPaddingLeft + (viewWidth - textWidth);
                    }
                }
                for (int j = 0; j < line.length(); j++) {
                    // The prefix width keeps each character where whole-line measurement would
                    // place it before the d offset is added.
                    float x = textPaint.measureText(line.substring(0, j));
                    char c = line.charAt(j);
                    float jCWidth = textPaint.measureText(line.substring(j, j + 1));
                    float cx = x + d * j + cPaddingLeft;
                    float cy = (baseY + paddingTop) + lineSpacing * i;
                    canvas.drawText(c + "", cx, cy, textPaint);
                    if (!drawn) {
                        charBox = new CharBox();
                        charBox.lineIndex = i;
                        charBox.text = c + "";
                        // The box spans ascent to descent around baseline cy; the replay branch
                        // recovers that baseline as top minus ascent.
                        charBox.rect = new RectF(cx, cy + fontMetrics.ascent, cx + jCWidth, cy + fontMetrics.descent);
                        charRects.add(charBox);
                    }
                }

            }
        } else {
            // Reuses positions from the first pass; only setText clears drawn, so a later setAlign
            // redraws the stored positions.
            for (int i = 0; i < charRects.size(); i++) {
                float x = charRects.get(i).rect.left;
                float y = charRects.get(i).rect.top - fontMetrics.ascent;
                canvas.drawText(charRects.get(i).text, x, y, textPaint);
            }
        }
        drawn = true;
        LogUtils.log("******************************update draw******************************");

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout so getMeasuredWidth reflects the final measurement.
        layoutText();
    }

    /**
     * Always returns true so this view keeps receiving the rest of the gesture. Parent
     * interception is blocked based on selecting as it stands when each event arrives.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 选中文字后,需要进行拖动手柄 不允许父容器拦截此事件
        getParent().requestDisallowInterceptTouchEvent(selecting);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                dragStartHandle = false;
                dragEndHandle = false;
                longPressed = false;
                if (selectStart != -1) {
                    RectF startRect = charRects.get(selectStart).rect;
                    RectF endRect = charRects.get(selectEnd).rect;
                    // A start handle hit is a touch up to 1.5 charWidth left of the start box's
                    // center and within charWidth vertically. Example: charWidth 40 and center x
                    // 100 accept x from 40 to 100. The end handle check mirrors this to the right
                    // of the end box.
                    if (startRect.centerX() - downPoint.x >= 0 &&
                            startRect.centerX() - downPoint.x <= charWidth * 3 / 2 &&
                            Math.abs(startRect.centerY() - downPoint.y) < charWidth) {
                        dragStartHandle = true;
                        vibrator.vibrate(40);
                    } else if (endRect.centerX() - downPoint.x < 0 &&
                            endRect.centerX() - downPoint.x >= -charWidth * 3 / 2 &&
                            Math.abs(endRect.centerY() - downPoint.y) < charWidth) {
                        dragEndHandle = true;
                        vibrator.vibrate(40);
                    }
                    //如果拖拽手柄 将取消 清理
                    if (dragStartHandle || dragEndHandle) {
                        // A pending clear must not wipe the selection that is being dragged.
                        handler.removeCallbacks(clearSelectionTask);
                    }
                }
                // Scheduled on every down; canceled on release, after more than 10 px of movement
                // (squared distance over 100), or by any move while selecting.
                handler.postDelayed(longPressTask, 800);
                break;
            case MotionEvent.ACTION_MOVE:
                if (selecting) {
                    handler.removeCallbacks(longPressTask);
                    // Updates only after moving more than a third of charWidth since lastPoint,
                    // compared as squared distances; lastPoint moves only when this threshold is
                    // passed.
                    if (Math.pow(event.getX() - lastPoint.x, 2) +
                            Math.pow(event.getY() - lastPoint.y, 2) >
                            Math.pow(charWidth / 3, 2)) {
                        for (int i = 0; i < charRects.size(); i++) {
                            if (charRects.get(i).rect.contains(event.getX(), event.getY())) {
                                // The start may move to a box on the end's line at or left of the
                                // end's center, or to any earlier line, so it never passes the
                                // end; the end handle applies the mirror rule.
                                if (dragStartHandle) {
                                    if (charRects.get(i).lineIndex == charRects.get(selectEnd).lineIndex &&
                                            charRects.get(i).rect.centerX() <= charRects.get(selectEnd).rect.centerX()) {
                                        selectStart = i;
                                    }
                                    if (charRects.get(i).lineIndex < charRects.get(selectEnd).lineIndex) {
                                        selectStart = i;
                                    }
                                } else if (dragEndHandle) {
                                    if (charRects.get(i).lineIndex == charRects.get(selectStart).lineIndex &&
                                            charRects.get(i).rect.centerX() >= charRects.get(selectStart).rect.centerX()) {
                                        selectEnd = i;
                                    }
                                    if (charRects.get(i).lineIndex > charRects.get(selectStart).lineIndex) {
                                        selectEnd = i;
                                    }
                                }
                                if (prevSelectEnd != selectEnd || prevSelectStart != selectStart) {
                                    postInvalidate();
                                }
                                prevSelectEnd = selectEnd;
                                prevSelectStart = selectStart;
                                break;
                            }
                        }
                        lastPoint.x = event.getX();
                        lastPoint.y = event.getY();
                    }
                    break;
                }
                double distance = Math.pow(event.getX() - downPoint.x, 2) + Math.pow(event.getY() - downPoint.y, 2);
                if (distance > 100) {
                    handler.removeCallbacks(longPressTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressTask);

                // After a handle drag or a long-press selection, the popup is centered between the
                // first box's left edge and the last box's right edge, at the first box's top. Any
                // other release clears the selection.
                if ((dragStartHandle || dragEndHandle || longPressed) && selectStart != -1 && selectEnd != -1) {
                    float x = (charRects.get(selectStart).rect.left +
                            charRects.get(selectEnd).rect.right) / 2;
                    //弹出菜单
                    SelectPopup popup = SelectPopup.createInstance(getContext(),
                            CBAlignTextView.this,
                            x, charRects.get(selectStart).rect.top);
                    popup.setListener(new SelectPopup.PopupListener() {
                    });
                } else {
                    selectEnd = -1;
                    selectStart = -1;
                    selecting = false;
                }
                break;
        }
        // Only when not selecting does TextView handling run, which lets a tap reach the click
        // listener set in the constructor.
        if (!selecting) {
            super.onTouchEvent(event);
        }
        return true;
    }

    public void setAlign(Align alignment) {
        align = alignment;
        // Only redraws; glyph positions come from charRects once drawn is set.
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding set from outside becomes the new base; the internal call from layoutText leaves
        // the base unchanged.
        if (!paddingSetInternally) {
            paddingBottomBase = bottom;
        }
        paddingSetInternally = false;
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType) {
        // Forces a rewrap in the next layoutText and a fresh glyph layout in the next onDraw.
        textChanged = true;
        drawn = false;
        super.setText(charSequence, bufferType);
    }

}

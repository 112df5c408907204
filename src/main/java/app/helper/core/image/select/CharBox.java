/*
 * Mutable record of one drawn character: its text, bounds and line index.
 */
package app.helper.core.image.select;

import android.graphics.RectF;

/**
 * 绘制出的一个字符及其所在区域
 */
public final class CharBox {
    public RectF rect;
    public int lineIndex;
    public String text;
}

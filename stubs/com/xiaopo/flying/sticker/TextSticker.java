// Stand-in for the flying sticker library (not served by any registry here): a small working
// replacement. A sticker that draws text laid out in a fixed 600x300 px box.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text in a 600x300 px box. resizeText() shrinks the text size until the text fits the box.
 */
public class TextSticker extends Sticker {

    private static final int BOX_WIDTH = 600;
    private static final int BOX_HEIGHT = 300;
    private static final float MAX_TEXT_SIZE = 120f;
    private static final float MIN_TEXT_SIZE = 12f;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(MAX_TEXT_SIZE);
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** Shadow of radius 10 with no offset, in the given colour. */
    public TextSticker setTextShadow(int color) {
        paint.setShadowLayer(10f, 0f, 0f, color);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    /** Starts from the largest text size and shrinks it until the text's height fits the box. */
    public TextSticker resizeText() {
        float size = MAX_TEXT_SIZE;
        paint.setTextSize(size);
        while (size > MIN_TEXT_SIZE && buildLayout().getHeight() > BOX_HEIGHT) {
            size -= 2f;
            paint.setTextSize(size);
        }
        layout = null;
        return this;
    }

    private StaticLayout buildLayout() {
        return new StaticLayout(text, paint, BOX_WIDTH, alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return BOX_WIDTH;
    }

    @Override
    public int getHeight() {
        return BOX_HEIGHT;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (layout == null) {
            layout = buildLayout();
        }
        // Centred vertically in the box.
        canvas.translate(0, (BOX_HEIGHT - layout.getHeight()) / 2f);
        layout.draw(canvas);
    }
}

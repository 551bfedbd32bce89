// Stand-in for the BoomMenu library (not served by any registry here): a small working
// replacement. A round button that, when tapped, lists its buttons in a Dialog.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws itself as a filled circle with three white dots. A tap opens a Dialog with one row (image
 * and text) per added builder; tapping a row dismisses the dialog and calls that builder's
 * listener with the row's index.
 */
public class BoomMenuButton extends View {

    private static final int DEFAULT_SIZE_DP = 56;

    private final List<TextOutsideCircleButton.Builder> builders = new ArrayList<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_5_1;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoomMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(0xFFE91E63);
        dotPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        // One look: each button is a row with its image and text.
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        // One place: the rows are listed in a dialog.
    }

    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        float dot = radius / 8f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(cx + i * dot * 3f, cy, dot, dotPaint);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        boom();
        return true;
    }

    /** Opens the dialog listing the added buttons. */
    public void boom() {
        Context context = getContext();
        final Dialog dialog = new Dialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        int iconSize = Math.round(48 * density);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final TextOutsideCircleButton.Builder builder = builders.get(i);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            ImageView image = new ImageView(context);
            if (builder.getNormalImageRes() != 0) {
                image.setImageResource(builder.getNormalImageRes());
            }
            TextView text = new TextView(context);
            if (builder.getNormalTextRes() != 0) {
                text.setText(builder.getNormalTextRes());
            }
            text.setPadding(padding, 0, 0, 0);
            row.addView(image, new LinearLayout.LayoutParams(iconSize, iconSize));
            row.addView(text);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    OnBMClickListener listener = builder.getListener();
                    if (listener != null) {
                        listener.onBoomButtonClick(index);
                    }
                }
            });
            list.addView(row);
        }
        dialog.setContentView(list);
        dialog.show();
    }
}

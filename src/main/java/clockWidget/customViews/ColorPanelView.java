package clockWidget.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import clockWidget.R;

/**
 * Shows one colour inside a 1dp border. The border colour is colorPickerBorderColor of the
 * ColorPickerView attributes.
 */
public class ColorPanelView extends View {

    private final Paint borderPaint = new Paint();
    private final Paint colorPaint = new Paint();
    private final float borderWidth;
    private int color = Color.BLACK;

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView);
        borderPaint.setColor(a.getColor(R.styleable.ColorPickerView_colorPickerBorderColor, 0xFF6E6E6E));
        a.recycle();

        borderWidth = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour is drawn inside the border only, so a translucent colour does not show it
        float half = borderWidth / 2f;
        colorPaint.setColor(color);
        canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, colorPaint);
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
    }
}

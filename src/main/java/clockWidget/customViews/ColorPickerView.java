/*
 * The view keeps the colour as four fields (hue, saturation, value and alpha), and every drawing
 * and touch step reads or writes them. onMeasure sizes a square plus the hue bar and the optional
 * alpha bar, onLayout places the three rectangles and builds the gradients that depend only on
 * them, and onDraw paints the panels with markers placed from the fields. A touch-down chooses a
 * panel, each event of that gesture maps the finger into that panel's component, and the listener
 * gets the recomposed colour. setColor changes the fields without calling the listener.
 */
package clockWidget.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import clockWidget.R;

/**
 * HSV colour picker: a saturation/value square, a hue bar on its right and an alpha bar below
 * that can be hidden. Touching a panel changes its component and notifies the listener.
 */
public class ColorPickerView extends View {

    /**
     * Receives the colour each time the user changes it.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Values of touchedPanel. PANEL_NONE means no gesture is being followed.
     */
    private static final int PANEL_NONE = 0;
    private static final int PANEL_SAT_VAL = 1;
    private static final int PANEL_HUE = 2;
    private static final int PANEL_ALPHA = 3;

    // Sizes in dp. The tracker radius is also the margin around the panels, so trackers are not clipped.
    private static final float HUE_PANEL_WIDTH = 30f;
    private static final float ALPHA_PANEL_HEIGHT = 20f;
    private static final float PANEL_SPACING = 10f;
    private static final float TRACKER_RADIUS = 6f;

    /**
     * Pixels per dp, read once and used by dp().
     */
    private final float density;
    private final String alphaText;
    private boolean showAlphaPanel;

    /**
     * These start values give opaque black. Hue 360 and hue 0 are the same red, but they place the
     * hue marker at opposite ends of the bar.
     */
    private float hue = 360f;
    private float sat = 0f;
    private float val = 0f;
    private int alphaValue = 0xff;

    private final Paint panelPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint sliderPaint = new Paint();
    private final Paint trackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF satValRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();

    /**
     * valShader and hueShader depend only on the rectangles, so onLayout builds them. satValShader
     * also depends on the hue, so onDraw rebuilds it when the hue changes.
     */
    private Shader valShader;
    private Shader hueShader;
    private Shader satValShader;
    // Hue the cached satValShader was built for; -1 forces a rebuild
    private float satValShaderHue = -1f;

    private int touchedPanel = PANEL_NONE;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView);
        showAlphaPanel = a.getBoolean(R.styleable.ColorPickerView_alphaChannelVisible, false);
        // Null when the attribute is not set. onDraw then leaves out the label.
        alphaText = a.getString(R.styleable.ColorPickerView_alphaChannelText);
        sliderPaint.setColor(a.getColor(R.styleable.ColorPickerView_colorPickerSliderColor, 0xFFBDBDBD));
        borderPaint.setColor(a.getColor(R.styleable.ColorPickerView_colorPickerBorderColor, 0xFF6E6E6E));
        a.recycle();

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp(1f));
        trackerPaint.setStyle(Paint.Style.STROKE);
        trackerPaint.setStrokeWidth(dp(2f));
        // The alpha label is drawn in the border colour.
        textPaint.setColor(borderPaint.getColor());
        textPaint.setTextSize(dp(12f));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Hardware rendering draws a ComposeShader of two LinearGradients only from API 28 on
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the alpha bar below the square.
     */
    public void setAlphaSliderVisible(boolean visible) {
        showAlphaPanel = visible;
        requestLayout();
        invalidate();
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        // Example: 0x80FF0000 gives hue 0, sat 1, val 1 and alpha 128. Hue 0 places the hue marker
        // at the bottom of the bar, not the top.
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        alphaValue = Color.alpha(color);
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(alphaValue, new float[]{hue, sat, val});
    }

    /**
     * The square takes the width left by the hue bar, shrunk if the height does not allow it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with no padding: extraWidth is dp(6+6+10+30) = 104 px. extraHeight
        // is 24 px without the alpha bar, or 84 px with it.
        int extraWidth = getPaddingLeft() + getPaddingRight()
                + (int) dp(2 * TRACKER_RADIUS + PANEL_SPACING + HUE_PANEL_WIDTH);
        int extraHeight = getPaddingTop() + getPaddingBottom()
                + (int) dp(2 * TRACKER_RADIUS + (showAlphaPanel ? PANEL_SPACING + ALPHA_PANEL_HEIGHT : 0));
        int side = MeasureSpec.getSize(widthMeasureSpec) - extraWidth;
        // An UNSPECIFIED height has no meaningful size, so only the width limits the square.
        // Example: width 600 and AT_MOST height 1000, with extras 104 and 24, give side min(496,
        // 976) = 496 and a measured size of 600 by 520.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec) - extraHeight);
        }
        // Keeps the square at zero size rather than negative when the padding and bars take more
        // than the space given.
        side = Math.max(side, 0);
        setMeasuredDimension(side + extraWidth, side + extraHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float margin = dp(TRACKER_RADIUS);
        float l = getPaddingLeft() + margin;
        float t = getPaddingTop() + margin;
        float r = getWidth() - getPaddingRight() - margin;
        float b = getHeight() - getPaddingBottom() - margin;
        float alphaSpace = showAlphaPanel ? dp(PANEL_SPACING + ALPHA_PANEL_HEIGHT) : 0f;

        // The hue bar shares the square's top and bottom, so at the measured size the square is
        // side by side pixels.
        hueRect.set(r - dp(HUE_PANEL_WIDTH), t, r, b - alphaSpace);
        satValRect.set(l, t, hueRect.left - dp(PANEL_SPACING), hueRect.bottom);
        alphaRect.set(l, b - dp(ALPHA_PANEL_HEIGHT), r, b);

        // Multiplying this white-to-black value gradient by the white-to-hue saturation gradient
        // gives the HSV square. Its corners are white at the top left, pure hue at the top right,
        // and black along the bottom.
        valShader = new LinearGradient(0, satValRect.top, 0, satValRect.bottom,
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Hue 360 at the top down to 0 at the bottom
        int[] hueColors = new int[7];
        // i = 0 gives 360 and i = 6 gives 0, both red, in 60-degree steps. A null positions array
        // spaces the seven colours evenly.
        for (int i = 0; i < hueColors.length; i++) {
            hueColors[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        hueShader = new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hueColors, null,
                Shader.TileMode.CLAMP);
        // The rectangle and valShader have just changed, so the cached square shader must be
        // rebuilt even if the hue has not.
        satValShaderHue = -1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saturation grows to the right, value grows upwards
        if (satValShaderHue != hue) {
            int hueColor = Color.HSVToColor(new float[]{hue, 1f, 1f});
            Shader satShader = new LinearGradient(satValRect.left, 0, satValRect.right, 0,
                    Color.WHITE, hueColor, Shader.TileMode.CLAMP);
            satValShader = new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY);
            satValShaderHue = hue;
        }
        drawPanel(canvas, satValRect, satValShader);
        // Example: sat 0.5 and val 0.25 on a 200 px square at (12, 12) put the marker at x 112, y
        // 12 + 0.75 × 200 = 162.
        float x = satValRect.left + sat * satValRect.width();
        float y = satValRect.top + (1f - val) * satValRect.height();
        trackerPaint.setColor(Color.BLACK);
        // A black ring with a white ring inside it, so the marker shows on both light and dark
        // parts of the square.
        canvas.drawCircle(x, y, dp(TRACKER_RADIUS) - dp(1f), trackerPaint);
        trackerPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, dp(TRACKER_RADIUS) - dp(3f), trackerPaint);

        drawPanel(canvas, hueRect, hueShader);
        // Example: hue 90 puts the marker three quarters of the way down the bar.
        float hueY = hueRect.top + (1f - hue / 360f) * hueRect.height();
        drawSlider(canvas, hueRect.left, hueY, hueRect.right, hueY);

        if (showAlphaPanel) {
            // Transparent at the left, opaque at the right
            int color = Color.HSVToColor(new float[]{hue, sat, val});
            // Masking with 0x00ffffff clears the alpha byte, and OR-ing with 0xff000000 sets it.
            // The bar therefore fades the current colour from transparent to opaque. The gradient
            // is rebuilt on each draw because it follows the colour.
            Shader alphaShader = new LinearGradient(alphaRect.left, 0, alphaRect.right, 0,
                    color & 0x00ffffff, color | 0xff000000, Shader.TileMode.CLAMP);
            drawPanel(canvas, alphaRect, alphaShader);
            if (alphaText != null) {
                // Moving the baseline down by a third of the text size puts the text about halfway
                // up the bar.
                canvas.drawText(alphaText, alphaRect.centerX(),
                        alphaRect.centerY() + textPaint.getTextSize() / 3f, textPaint);
            }
            // 0 is at the left edge and 255 at the right edge.
            float alphaX = alphaRect.left + alphaValue / 255f * alphaRect.width();
            drawSlider(canvas, alphaX, alphaRect.top, alphaX, alphaRect.bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only a touch-down chooses the panel, so the later events of the gesture all go to
            // the same component.
            touchedPanel = panelAt(event.getX(), event.getY());
        } else if (action == MotionEvent.ACTION_CANCEL) {
            touchedPanel = PANEL_NONE;
        }
        // Returning false for a touch-down outside every panel means the view does not receive the
        // rest of that gesture. A cancel also ends here, so the listener is not called for it.
        if (touchedPanel == PANEL_NONE) {
            return false;
        }

        // The panel touched first keeps the gesture, even when the finger leaves it
        float x = event.getX();
        float y = event.getY();
        if (touchedPanel == PANEL_SAT_VAL) {
            // fraction clamps, so a finger past an edge sets the component to its end value.
            sat = fraction(x, satValRect.left, satValRect.right);
            val = 1f - fraction(y, satValRect.top, satValRect.bottom);
        } else if (touchedPanel == PANEL_HUE) {
            hue = 360f * (1f - fraction(y, hueRect.top, hueRect.bottom));
        } else {
            alphaValue = Math.round(255f * fraction(x, alphaRect.left, alphaRect.right));
        }
        // The up event's position is applied before the gesture is cleared, so the finger's last
        // position counts.
        if (action == MotionEvent.ACTION_UP) {
            touchedPanel = PANEL_NONE;
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        return true;
    }

    /**
     * The panel under a touch, counting the tracker margin around each panel as part of it.
     */
    private int panelAt(float x, float y) {
        // The slop equals the tracker margin. With 10dp between the square and the hue bar, the
        // two 6dp slops overlap by 2dp, and the square wins because it is checked first.
        float slop = dp(TRACKER_RADIUS);
        if (contains(satValRect, x, y, slop)) {
            return PANEL_SAT_VAL;
        } else if (contains(hueRect, x, y, slop)) {
            return PANEL_HUE;
        } else if (showAlphaPanel && contains(alphaRect, x, y, slop)) {
            return PANEL_ALPHA;
        }
        return PANEL_NONE;
    }

    private static boolean contains(RectF rect, float x, float y, float slop) {
        return x >= rect.left - slop && x <= rect.right + slop
                && y >= rect.top - slop && y <= rect.bottom + slop;
    }

    /**
     * Position of v between start and end, clamped to 0..1.
     */
    private static float fraction(float v, float start, float end) {
        // Example: v 150 between 100 and 300 gives 0.25. v 50 gives -0.25, which is clamped to 0.
        return Math.max(0f, Math.min(1f, (v - start) / (end - start)));
    }

    private void drawPanel(Canvas canvas, RectF rect, Shader shader) {
        // One paint is shared by all panels, so its shader is swapped before each fill.
        panelPaint.setShader(shader);
        canvas.drawRect(rect, panelPaint);
        canvas.drawRect(rect, borderPaint);
    }

    /**
     * A bar along the line from (x1, y1) to (x2, y2), sticking out a little on every side.
     */
    private void drawSlider(Canvas canvas, float x1, float y1, float x2, float y2) {
        // With 2dp on each side the bar is 4dp thick. On the hue bar it runs across the full width
        // and sticks out 2dp past each edge.
        float half = dp(2f);
        canvas.drawRect(x1 - half, y1 - half, x2 + half, y2 + half, sliderPaint);
    }

    private float dp(float value) {
        return value * density;
    }
}

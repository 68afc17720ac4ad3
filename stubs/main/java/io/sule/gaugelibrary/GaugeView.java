// Stand-in for the gauge library's GaugeView (no registry serves it): a round gauge on a 0-100 scale
// drawing what its setters set. Called members only.
package main.java.io.sule.gaugelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class GaugeView extends View {
	private static final int[] RANGE_COLORS = { Color.GREEN, Color.YELLOW, Color.RED };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float targetValue;
	private boolean showRanges = true, showNeedle = true, showText = true;
	private int innerCircleColor = Color.DKGRAY, outerCircleColor = Color.LTGRAY;
	private float needleWidth = 0.05f, needleHeight = 0.8f;
	private String textValue = "", textUnit = "";
	private float textValueSize = 40, textUnitSize = 20;
	private int textValueColor = Color.WHITE, textUnitColor = Color.WHITE, textShadowColor = Color.BLACK;
	private int needleLeftColor = Color.RED, needleRightColor = 0xFF990000, needleScrewColor = Color.GRAY;

	public GaugeView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(outerCircleColor);
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(innerCircleColor);
		canvas.drawCircle(cx, cy, r * 0.9f, paint);
		if (showRanges) {
			// The scale runs clockwise over 270 degrees from the lower left, in three bands.
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(r * 0.05f);
			RectF scale = new RectF(cx - r * 0.8f, cy - r * 0.8f, cx + r * 0.8f, cy + r * 0.8f);
			for (int i = 0; i < RANGE_COLORS.length; i++) {
				paint.setColor(RANGE_COLORS[i]);
				canvas.drawArc(scale, 135 + 90 * i, 90, false, paint);
			}
			paint.setStyle(Paint.Style.FILL);
		}
		if (showNeedle) {
			canvas.save();
			canvas.rotate(135 + targetValue * 2.7f, cx, cy);
			drawNeedleHalf(canvas, cx, cy, r * needleHeight, -r * needleWidth, needleLeftColor);
			drawNeedleHalf(canvas, cx, cy, r * needleHeight, r * needleWidth, needleRightColor);
			canvas.restore();
			paint.setColor(needleScrewColor);
			canvas.drawCircle(cx, cy, r * 0.08f, paint);
		}
		if (showText) {
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setShadowLayer(2, 1, 1, textShadowColor);
			paint.setColor(textValueColor);
			paint.setTextSize(textValueSize);
			canvas.drawText(textValue, cx, cy + r * 0.5f, paint);
			paint.setColor(textUnitColor);
			paint.setTextSize(textUnitSize);
			canvas.drawText(textUnit, cx, cy + r * 0.5f + textUnitSize, paint);
			paint.clearShadowLayer();
		}
	}

	private void drawNeedleHalf(Canvas canvas, float cx, float cy, float length, float halfWidth, int color) {
		Path half = new Path();
		half.moveTo(cx, cy);
		half.lineTo(cx, cy + halfWidth);
		half.lineTo(cx + length, cy);
		half.close();
		paint.setColor(color);
		canvas.drawPath(half, paint);
	}

	/**
	 * The library clamps the target to its scale range and redraws with the needle moving toward
	 * it. This stub stores the value unclamped and calls no invalidate, so the needle shows it
	 * only at the next redraw. A value of 150 turns the needle to 135 + 405 degrees, past the end
	 * of the scale.
	 */
	public void setTargetValue(float value) {
		targetValue = value;
	}

	public void setShowRanges(boolean show) {
		showRanges = show;
	}

	public void setShowNeedle(boolean show) {
		showNeedle = show;
	}

	public void setShowText(boolean show) {
		showText = show;
	}

	public void setInnerCircleColor(int color) {
		innerCircleColor = color;
	}

	public void setOuterCircleColor(int color) {
		outerCircleColor = color;
	}

	public void setNeedleWidth(float width) {
		needleWidth = width;
	}

	public void setNeedleHeight(float height) {
		needleHeight = height;
	}

	public void setTextValue(String text) {
		textValue = text;
	}

	public void setTextUnit(String text) {
		textUnit = text;
	}

	public void setTextValueSize(float size) {
		textValueSize = size;
	}

	public void setTextUnitSize(float size) {
		textUnitSize = size;
	}

	public void setTextValueColor(int color) {
		textValueColor = color;
	}

	public void setTextUnitColor(int color) {
		textUnitColor = color;
	}

	public void setTextShadowColor(int color) {
		textShadowColor = color;
	}

	public void setNeedleLeftColor(int color) {
		needleLeftColor = color;
	}

	public void setNeedleRightColor(int color) {
		needleRightColor = color;
	}

	public void setNeedleScrewColor(int color) {
		needleScrewColor = color;
	}
}

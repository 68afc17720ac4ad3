// Stand-in for MPAndroidChart 2.x's LineChart (no registry serves MPAndroidChart 2.x): draws each data
// set as a line in its colour and width across the x labels; no other rendering.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
	private LineData data;
	private String description = "Description";
	private boolean drawGridBackground = true;
	private float lowestVisibleX;
	private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
	private final XAxis xAxis = new XAxis();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context) {
		super(context);
	}

	public void setData(LineData data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public LineData getData() {
		return data;
	}

	public void notifyDataSetChanged() {
		xAxis.setValues(data.getXVals());
		invalidate();
	}

	/** Scrolls so that the left edge of the view is at x. */
	public void moveViewTo(float xIndex, float yValue, YAxis.AxisDependency axis) {
		lowestVisibleX = Math.max(0, xIndex);
		invalidate();
	}

	public float getLowestVisibleX() {
		return lowestVisibleX;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setDrawGridBackground(boolean draw) {
		drawGridBackground = draw;
	}

	public boolean isDrawGridBackgroundEnabled() {
		return drawGridBackground;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawGridBackground)
			canvas.drawColor(Color.rgb(240, 240, 240));
		if (data == null)
			return;
		// Every set is scaled on the left axis's range, even one set to the right axis, and the
		// range is the data's own minimum and maximum with no padding, where MPAndroidChart 2.x by
		// default starts the axis at zero and adds space at the top.
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (int i = 0; i < data.getDataSetCount(); i++)
			for (Entry e : data.getDataSetByIndex(i).getEntries()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		if (axisLeft.getAxisMinValue() != null)
			min = axisLeft.getAxisMinValue();
		if (axisLeft.getAxisMaxValue() != null)
			max = axisLeft.getAxisMaxValue();
		float xStep = getWidth() / Math.max(1f, xAxis.getValues().size() - 1 - lowestVisibleX);
		float yScale = getHeight() / Math.max(1f, max - min);
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < data.getDataSetCount(); i++) {
			LineDataSet set = data.getDataSetByIndex(i);
			paint.setColor(set.getColor());
			paint.setStrokeWidth(set.getLineWidth());
			Entry previous = null;
			for (Entry e : set.getEntries()) {
				if (previous != null)
					canvas.drawLine((previous.getXIndex() - lowestVisibleX) * xStep, getHeight() - (previous.getVal() - min) * yScale,
							(e.getXIndex() - lowestVisibleX) * xStep, getHeight() - (e.getVal() - min) * yScale, paint);
				previous = e;
			}
		}
	}
}

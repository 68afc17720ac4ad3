// Stand-in for MPAndroidChart 2.x's YAxis (no registry serves MPAndroidChart 2.x): a value axis with
// an optional fixed range.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
	public enum AxisDependency {
		LEFT, RIGHT
	}

	private Float min, max;
	private boolean drawGridLines = true;

	public void setAxisMinValue(float min) {
		this.min = min;
	}

	public Float getAxisMinValue() {
		return min;
	}

	public void setAxisMaxValue(float max) {
		this.max = max;
	}

	public Float getAxisMaxValue() {
		return max;
	}

	public void setDrawGridLines(boolean draw) {
		drawGridLines = draw;
	}
}

// Stand-in for MPAndroidChart 2.x's ComponentBase (no registry serves MPAndroidChart 2.x): a chart part
// that can be turned off, with its text style.
package com.github.mikephil.charting.components;

public class ComponentBase {
	private boolean enabled = true;
	private float textSize = 10;
	private int textColor = 0xFF000000;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTextSize(float size) {
		// Stored as given, while MPAndroidChart clamps it to 6-24 and converts dp to pixels.
		textSize = size;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public int getTextColor() {
		return textColor;
	}
}

// Stand-in for MPAndroidChart 2.x's XAxis (no registry serves MPAndroidChart 2.x): the x labels and
// how they are drawn.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends ComponentBase {
	private List<String> values = new ArrayList<String>();
	private boolean drawGridLines = true, drawAxisLine = true;
	private int spaceBetweenLabels = 4;

	public void setValues(List<String> values) {
		this.values = values;
	}

	public List<String> getValues() {
		return values;
	}

	public void setDrawGridLines(boolean draw) {
		drawGridLines = draw;
	}

	public void setDrawAxisLine(boolean draw) {
		drawAxisLine = draw;
	}

	public void setSpaceBetweenLabels(int characters) {
		spaceBetweenLabels = characters;
	}
}

// Stand-in for MPAndroidChart 2.x's LineDataSet (no registry serves MPAndroidChart 2.x): entries in x
// order and the style they are drawn in.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
	private final ArrayList<Entry> entries = new ArrayList<Entry>();
	private final String label;
	private float lineWidth = 1, circleSize, valueTextSize;
	private int color, circleColor, highLightColor, valueTextColor;
	private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

	public LineDataSet(List<Entry> yVals, String label) {
		this.label = label;
		if (yVals != null)
			for (Entry e : yVals)
				addEntry(e);
	}

	public String getLabel() {
		return label;
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public int getEntryCount() {
		return entries.size();
	}

	void addEntry(Entry e) {
		// Inserts in x order, after entries with an equal x index, while MPAndroidChart 2.x's
		// addEntry appends at the end.
		int i = entries.size();
		while (i > 0 && entries.get(i - 1).getXIndex() > e.getXIndex())
			i--;
		entries.add(i, e);
	}

	boolean removeEntry(Entry e) {
		return entries.remove(e);
	}

	public boolean removeFirst() {
		return !entries.isEmpty() && entries.remove(0) != null;
	}

	/** The entry at x, else the one at the closest x. */
	public Entry getEntryForXIndex(int x) {
		Entry closest = null;
		for (Entry e : entries)
			if (closest == null || Math.abs(e.getXIndex() - x) < Math.abs(closest.getXIndex() - x))
				closest = e;
		return closest;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setCircleSize(float size) {
		circleSize = size;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public void setHighLightColor(int color) {
		highLightColor = color;
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	public void setAxisDependency(YAxis.AxisDependency dependency) {
		axisDependency = dependency;
	}
}

// Stand-in for MPAndroidChart 2.x's LineData (no registry serves MPAndroidChart 2.x): the x labels and
// the data sets drawn over them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
	private final ArrayList<String> xVals = new ArrayList<String>();
	private final ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

	public LineData() {
	}

	public LineData(String[] xVals) {
		this.xVals.addAll(Arrays.asList(xVals));
	}

	public List<String> getXVals() {
		return xVals;
	}

	public void addXValue(String xVal) {
		xVals.add(xVal);
	}

	public int getXValCount() {
		return xVals.size();
	}

	public void addDataSet(LineDataSet set) {
		dataSets.add(set);
	}

	public boolean removeDataSet(LineDataSet set) {
		return dataSets.remove(set);
	}

	public int getDataSetCount() {
		return dataSets.size();
	}

	public LineDataSet getDataSetByIndex(int index) {
		return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
	}

	public void addEntry(Entry e, int setIndex) {
		// A bad setIndex throws here, while MPAndroidChart only logs an error and adds nothing.
		dataSets.get(setIndex).addEntry(e);
	}

	public boolean removeEntry(Entry e, int setIndex) {
		return dataSets.get(setIndex).removeEntry(e);
	}
}

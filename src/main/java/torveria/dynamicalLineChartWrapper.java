/*
 * Wraps an MPAndroidChart LineChart as a B4A view whose data grows and shrinks while the app runs.
 * _initialize creates the chart and makes it the wrapped object. DesignerCreateView or AddToParent
 * then places it in a parent with BALayout params, which the position and size accessors read and
 * rewrite. GetGoing must run before the data methods, because each of them does nothing while the
 * chart has no LineData. addEntry, addDataSet and the remove methods all edit that one shared
 * LineData, then tell the chart it changed so it recomputes its ranges before redrawing.
 */
package torveria;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

@BA.Author("Alex Example")
@BA.ShortName("DynamicalLineChart")
public class dynamicalLineChartWrapper extends ViewWrapper<LineChart> implements Common.DesignerCustomView {
	private BA ba;
	private LineChart cv;
	private Typeface tf;
	private Legend l;
	/**
	 * Static, so one value is shared by every instance of this class.
	 */
	public static boolean usepercentval = true;
	private String eventName;	
	private ComponentBase cb;

	private float[] chartdata;
	private String[] legendtext;
	private int[] linecolors;
	
	 @Override
    public void Initialize(BA ba, String eventName1) {
        // Passes a null tag; _initialize never reads the tag.
        _initialize(ba,null,eventName1);
        
    }
	 
	@Override
	public void _initialize(BA ba, Object tag1, String eventName1)
	{
	 // Stored lower-cased using B4A's culture setting.
	 eventName = eventName1.toLowerCase(BA.cul);
	 this.ba = ba;
	 cv = new LineChart(ba.context);
	
	 // setObject makes the chart the object the ViewWrapper base class acts on.
	 setObject(cv);
	 
	}
	
	private int valcolor = Color.RED;

	private float valtextsize = 12;
	
	private String legendtitle ="";
	
	private float shapesize = 5f;
	
	public void AddToParent(ViewGroup parent, int l, int t, int w, int h) {
		// The chart gets absolute BALayout params here, and the getters and setters below cast its
		// layout params to that type, so the chart must be added this way before they are used.
		parent.addView(cv, new BALayout.LayoutParams(l, t, w, h));
	}
	 @Override
	    public void DesignerCreateView(PanelWrapper base, LabelWrapper nameLabel,
	            Map props) {
	        // The chart takes over the designer placeholder's parent and bounds, then the
	        // placeholder panel is removed so only the chart remains.
	        ViewGroup parent = (ViewGroup) base.getObject().getParent();
	        AddToParent(parent, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());   
	        base.RemoveView();	    
	    }
	 
		@Override public void setLeft(int l) {
	        ((BALayout.LayoutParams) cv.getLayoutParams()).left = l;
	        // Editing the params alone does not move the view; requestLayout on the parent makes
	        // it lay out again with the new value.
	        cv.getParent().requestLayout();
	    }
		@Override public int getLeft() {
	        return ((BALayout.LayoutParams) cv.getLayoutParams()).left;
	    }
		@Override public void setTop(int t) {
	        ((BALayout.LayoutParams) cv.getLayoutParams()).top = t;
	        cv.getParent().requestLayout();
	    }
		@Override public int getTop() {
	        return ((BALayout.LayoutParams)cv.getLayoutParams()).top;
	    }

		@Override public void setWidth(int w) {
	    	((BALayout.LayoutParams) cv.getLayoutParams()).width = w;
	    	cv.getParent().requestLayout();
	    }
		@Override public int getWidth() {
	        return ((BALayout.LayoutParams) cv.getLayoutParams()).width;
	    }

		@Override public void setHeight(int h) {
	    	((BALayout.LayoutParams) cv.getLayoutParams()).height = h;
	        cv.getParent().requestLayout();
	    }
		@Override public int getHeight() {
	        return ((BALayout.LayoutParams) cv.getLayoutParams()).height;
	    }

	private float mXaxisTextSize = 12f;

private int mXaxisTextColor = Color.BLUE;

private boolean mXaxisGridLines = true;

private boolean mXaxisLine = true;

private String mXaxisLabelPosition = "BOTTOM";

//Y_Axis Labels
private float mYaxisTextSize = 15f;
private int mYaxisTextColor = Color.BLUE;

private boolean mYaxisGridLines = true;

private  boolean drawDashLine =true;

//Line Features
private int graphcolor = Color.CYAN;

private int circlecolor = Color.BLUE;

private float graphlinewidth = 2f;

private float circlesize = 2f;

private boolean circlehole = true;

private boolean drawvals = true;

	private boolean drawcubic = false;

private float cubicintensity = 0.2f;

private int crosscolor = Color.RED;

	private float yaxisMinVal = 192837f;
	
	private float yaxisMaxVal = 192837f;

	private boolean drawfilled = false;
	
	private int fillcolor = 0x640000FF;

	private boolean leftlabels = true;

	private boolean rightlabels = true;

	private int markertouse = 4;

	public void GetGoing()
	{
		cv.setDrawGridBackground(false);
		// no description text
		cv.setDescription("");

		// add empty data
		cv.setData(new LineData());
		cv.invalidate();
	}

	/**
	 * Adds one point with a y value from 50 up to but not including 60, then scrolls so the view
	 * starts seven x indices before the new one, with y 50 on the left axis.
	 */
	public void addEntry() {

		LineData data = cv.getData();

		if (data != null) {

			// Set 0 is created only when it is missing; the new entry may still go to any existing
			// set, since the random index runs from 0 to the set count minus 1.
			LineDataSet set = data.getDataSetByIndex(0);

			if (set == null) {
				set = createSet();
				data.addDataSet(set);
			}

			// The new label and the new x index both equal the chart's x value count before the add.
			// With 3 x values, label "3" and x index 3 are added.
			data.addXValue(""+data.getXValCount());
			// the entry goes to a randomly chosen data set
			data.addEntry(new Entry((float) (Math.random() * 10) + 50f, data.getXValCount() - 1), (int)(Math.random() * data.getDataSetCount()));

			// let the chart know it's data has changed
			cv.notifyDataSetChanged();

			// move to the latest entry
			cv.moveViewTo(data.getXValCount() - 7, 50f,
					YAxis.AxisDependency.LEFT);
		}
	}


	/**
	 * Only the entry is removed; no x label is, so the chart's x value count stays the same.
	 */
	public void removeLastEntry() {

		LineData data = cv.getData();

		if (data != null) {

			LineDataSet set = data.getDataSetByIndex(0);

			if (set != null) {
				// Only set 0 is touched. Its last entry is the one closest to the last x index.
				data.removeEntry(set.getEntryForXIndex(data.getXValCount() - 1), 0);
				cv.notifyDataSetChanged();
				cv.invalidate();
			}
		}
	}


	/**
	 * count is the new set's 1-based number, and its y values fall from 50*count up to
	 * 50*count+50. For example, when one set exists, count is 2, the label is "DataSet 2" and y
	 * runs from 100 to 150.
	 */
	public void addDataSet() {

		LineData data = cv.getData();

		if (data != null) {

			int count = (data.getDataSetCount() + 1);

			ArrayList<Entry> yVals = new ArrayList<Entry>();
			// start with x labels 1 to 10 when the chart has none yet
			if (data.getXValCount() == 0){
					// Gives labels "1" to "10", so the new set gets ten entries.
					for (int j = 0; j < 10; j++) {
						data.addXValue("" + (j + 1));
					}
			}

			// One entry per existing x value, at x index i.
			for (int i = 0; i < data.getXValCount(); i++) {
				yVals.add(new Entry((float) (Math.random() * 50f) + 50f * count,
						i));

			}

			LineDataSet set = new LineDataSet(yVals, "DataSet " + count);
			set.setLineWidth(2.5f);
			set.setCircleSize(4.5f);

			// The palette index wraps with count % length, so colors repeat once count passes the
			// palette size.
			int color = mColors[count % mColors.length];

			set.setColor(color);
			set.setCircleColor(color);
			set.setHighLightColor(color);
			set.setValueTextSize(10f);
			set.setValueTextColor(color);

			data.addDataSet(set);

			cv.notifyDataSetChanged();
			cv.invalidate();
		}
	}



	/**
	 * Palette shared by all data sets that addDataSet creates.
	 */
	int[] mColors = ColorTemplate.VORDIPLOM_COLORS;
	
	/**
	 * Removes the most recently added set, which is the one at the highest index.
	 */
	private void removeDataSet() {

		LineData data = cv.getData();

		if (data != null) {
			data.removeDataSet(data.getDataSetByIndex(data.getDataSetCount() - 1));

			cv.notifyDataSetChanged();
			cv.invalidate();
		}
	}


	/**
	 * Acts on set 0 only; other sets and the x labels are left as they are.
	 */
	public void removeFirstEntry() {

		LineData data = cv.getData();

		if (data != null) {

			 LineDataSet set1 = data.getDataSetByIndex(0);
				if (set1 != null) {
					set1.removeFirst();
					cv.notifyDataSetChanged();
					cv.invalidate();
				}


		}
	}

	private boolean xanimate =  false;

	private boolean yanimate =  true;

	private boolean xyanimate =  false;

	private int animationtime = 0;

	/**
	 * Starts with no entries and is bound to the left axis; addEntry uses it when set 0 does not
	 * exist yet.
	 */
	private LineDataSet createSet() {

		LineDataSet set = new LineDataSet(null, "DataSet 1");
		set.setLineWidth(2.5f);
		set.setCircleSize(4.5f);
		set.setColor(Color.rgb(240, 99, 99));
		set.setCircleColor(Color.rgb(240, 99, 99));
		set.setHighLightColor(Color.rgb(190, 190, 190));
		set.setAxisDependency(YAxis.AxisDependency.LEFT);
		set.setValueTextSize(10f);
	
		return set;
	}

}

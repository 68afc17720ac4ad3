/*
 * Wraps an MPAndroidChart LineChart as a B4A view and prepares it as an empty, fixed-scale chart.
 * _initialize creates the chart and makes it the wrapped object. DesignerCreateView or AddToParent
 * places it with BALayout params, which the position and size accessors then read and change.
 * GetGoing must come after _initialize, since it configures that chart. It fixes the left axis at
 * 0 to 100, hides the right axis, and installs a LineData with 361 x labels but no data sets.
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

import java.util.Arrays;

@BA.Author("Alex Example")
@BA.ShortName("DynamicalLineChart")
public class emptyLineChartWrapper extends ViewWrapper<LineChart> implements Common.DesignerCustomView {
	private BA ba;
	private LineChart cv;
	private Typeface tf;
	private Legend l;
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
	 eventName = eventName1.toLowerCase(BA.cul);
	 this.ba = ba;
	 // The chart is built on the B4A context; the accessors below need it to be added to a parent
	 // before they are used.
	 cv = new LineChart(ba.context);
	
	 setObject(cv);
	 
	}
	
	private int valcolor = Color.RED;

	private float valtextsize = 12;
	
	private String legendtitle ="";
	
	private float shapesize = 5f;
	
	public void AddToParent(ViewGroup parent, int l, int t, int w, int h) {
		// Absolute BALayout params; every position and size accessor casts to this type.
		parent.addView(cv, new BALayout.LayoutParams(l, t, w, h));
	 }
	 @Override
	    public void DesignerCreateView(PanelWrapper base, LabelWrapper nameLabel,
	            Map props) {
	        // The chart takes the placeholder panel's parent and bounds, and the placeholder is
	        // then removed.
	        ViewGroup parent = (ViewGroup) base.getObject().getParent();
	        AddToParent(parent, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());   
	        base.RemoveView();	    
	    }
	 
		@Override public void setLeft(int l) {
	        ((BALayout.LayoutParams) cv.getLayoutParams()).left = l;
	        // requestLayout on the parent makes the changed params take effect.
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

private boolean drawDashLine = true;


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

	private int markertouse= 4;

	private boolean xanimate = false;

	private boolean yanimate = true;

	private boolean xyanimate = false;

	private int animationtime = 0;

public void GetGoing()
{
	// Unlike a chart with no grid background, this draws a filled grid area behind the lines.
	cv.setDrawGridBackground(true);
	// no description text
	cv.setDescription("");
	
	YAxis leftAxis = cv.getAxisLeft();
	// Fixes the left axis range instead of letting it follow the data, so values always plot on a
	// 0 to 100 scale.
	leftAxis.setAxisMaxValue(100f);
	leftAxis.setAxisMinValue(0f);
	YAxis rightAxis = cv.getAxisRight();
	rightAxis.setDrawGridLines(false);
	// The right axis is disabled, leaving the left axis as the only y scale shown.
	rightAxis.setEnabled(false);

	// x labels "0" to "360"
	String[] xLabels = new String[361];
	// Each index holds its own number as text, so the 361 slots give "0" to "360".
	for (int i = 0; i < xLabels.length; i++) {
		xLabels[i] = i + "";
	}

	// The chart's data holds the labels, so they stay when the axis is recomputed from it.
	cv.setData(new LineData(xLabels));

	// Styles the x axis: red labels of size 15, with both grid lines and the axis line drawn.
	XAxis xAxis = cv.getXAxis();
	xAxis.setTextSize(15f);
	xAxis.setTextColor(Color.RED);
	xAxis.setDrawGridLines(true);
	xAxis.setDrawAxisLine(true);
	xAxis.setSpaceBetweenLabels(1);
	// The axis gets the same 361 labels that the data holds.
	xAxis.setValues(Arrays.asList(xLabels));

	// Redraws the chart with the new axes and empty data.
	cv.invalidate();
}	


}

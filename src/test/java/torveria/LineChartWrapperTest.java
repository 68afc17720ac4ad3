/*
 * Robolectric tests for the line chart wrappers. dynamicalLineChartWrapper is placed from code and
 * from a designer placeholder. Its add and remove calls must do nothing until GetGoing, then add
 * entries and data sets with fixed value ranges, labels and colours. emptyLineChartWrapper's
 * GetGoing sets up fixed axes.
 */
package torveria;

import static org.junit.Assert.*;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

@RunWith(RobolectricTestRunner.class)
public class LineChartWrapperTest {
	final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "fr.ixrotor.julienGley.SolarPanel", "test");
	final BALayout parent = new BALayout(ba.context);

	dynamicalLineChartWrapper chart() {
		dynamicalLineChartWrapper chart = new dynamicalLineChartWrapper();
		chart.Initialize(ba, "Chart");
		chart.AddToParent(parent, 0, 0, 300, 200);
		return chart;
	}

	static void assertValuesIn(float from, float to, LineDataSet set) {
		for (Entry e : set.getEntries())
			assertTrue(e.getVal() >= from && e.getVal() < to);
	}

	@Test
	public void placedFromCodeAndFromALayout() {
		dynamicalLineChartWrapper chart = chart();
		chart.setLeft(10);
		chart.setTop(20);
		chart.setWidth(30);
		chart.setHeight(40);
		// Setting the bounds in pixels reads back the same values.
		assertArrayEquals(new int[] { 10, 20, 30, 40 }, new int[] { chart.getLeft(), chart.getTop(), chart.getWidth(), chart.getHeight() });
		PanelWrapper placeholder = new PanelWrapper();
		placeholder.Initialize(ba, "");
		parent.addView(placeholder.getObject(), new BALayout.LayoutParams(5, 6, 7, 8));
		dynamicalLineChartWrapper designed = new dynamicalLineChartWrapper();
		designed._initialize(ba, null, "mlc1");
		designed.DesignerCreateView(placeholder, null, null);
		// The placeholder leaves its parent, and the chart takes its bounds 5, 6, 7, 8.
		assertNull(placeholder.getObject().getParent());
		assertSame(parent, designed.getObject().getParent());
		assertArrayEquals(new int[] { 5, 6, 7, 8 }, new int[] { designed.getLeft(), designed.getTop(), designed.getWidth(), designed.getHeight() });
	}

	@Test
	public void nothingChangesBeforeGetGoing() {
		dynamicalLineChartWrapper chart = chart();
		chart.addEntry();
		chart.addDataSet();
		chart.removeFirstEntry();
		chart.removeLastEntry();
		// Before GetGoing, the four calls neither add data nor throw.
		assertNull(chart.getObject().getData());
		chart.GetGoing();
		LineChart cv = chart.getObject();
		// GetGoing creates empty data with no description and no grid background.
		assertEquals(0, cv.getData().getDataSetCount());
		assertEquals("", cv.getDescription());
		assertFalse(cv.isDrawGridBackgroundEnabled());
	}

	@Test
	public void addEntryGrowsTheFirstSetAndFollowsIt() {
		dynamicalLineChartWrapper chart = chart();
		chart.GetGoing();
		for (int i = 0; i < 10; i++)
			chart.addEntry();
		LineDataSet set = chart.getObject().getData().getDataSetByIndex(0);
		// The first addEntry creates "DataSet 1", since GetGoing leaves no set.
		assertEquals("DataSet 1", set.getLabel());
		assertEquals(10, chart.getObject().getData().getXValCount());
		// x indexes follow the entry count: the tenth entry has x 9.
		assertEquals(9, set.getEntries().get(9).getXIndex());
		assertValuesIn(50, 60, set);
		// The view follows the newest entries, so x 3 rather than 0 is the leftmost visible.
		assertEquals(3, chart.getObject().getLowestVisibleX(), 0);
	}

	@Test
	public void dataSetsAndRemovingEntries() {
		dynamicalLineChartWrapper chart = chart();
		chart.GetGoing();
		chart.addDataSet();
		chart.addDataSet();
		LineData data = chart.getObject().getData();
		// addDataSet labels its ten x values from "1" to "10", one past their index.
		assertEquals("1", data.getXVals().get(0));
		assertEquals("10", data.getXVals().get(9));
		for (int k = 1; k <= 2; k++) {
			LineDataSet set = data.getDataSetByIndex(k - 1);
			assertEquals("DataSet " + k, set.getLabel());
			assertEquals(10, set.getEntryCount());
			// Set k holds values in [50k, 50k + 50): set 1 in [50, 100), set 2 in [100, 150). Its
			// colour is VORDIPLOM_COLORS[k % 5].
			assertValuesIn(50 * k, 50 * k + 50, set);
			assertEquals(ColorTemplate.VORDIPLOM_COLORS[k % 5], set.getColor());
		}
		// This drops x 0 from the first set only; the second set keeps all 10 entries.
		chart.removeFirstEntry();
		chart.removeLastEntry();
		chart.removeLastEntry();
		LineDataSet first = data.getDataSetByIndex(0);
		int[] xs = new int[first.getEntryCount()];
		for (int i = 0; i < xs.length; i++)
			xs[i] = first.getEntries().get(i).getXIndex();
		// Each removal takes the last entry: x 9, then x 8.
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6, 7 }, xs);
		assertEquals(10, data.getDataSetByIndex(1).getEntryCount());
		// Entries added across both sets each take a new x index and label.
		for (int i = 0; i < 20; i++)
			chart.addEntry();
		// Entries added later are labelled with their own index, unlike the one-based labels from
		// addDataSet.
		assertEquals("29", data.getXVals().get(29));
		java.util.Set<Integer> taken = new java.util.HashSet<Integer>();
		for (int k = 0; k < 2; k++)
			for (Entry e : data.getDataSetByIndex(k).getEntries())
				assertTrue(e.getXIndex() < 10 || taken.add(e.getXIndex()));
		// The 20 new entries take the 20 distinct x values from 10 to 29.
		assertEquals(20, taken.size());
	}

	@Test
	public void emptyChartGetGoing() {
		emptyLineChartWrapper chart = new emptyLineChartWrapper();
		chart.Initialize(ba, "Chart");
		chart.AddToParent(parent, 0, 0, 300, 200);
		chart.GetGoing();
		LineChart cv = chart.getObject();
		// a refresh recomputes the axis from the data and keeps the labels
		cv.notifyDataSetChanged();
		// The left axis is fixed from 0 to 100 and the right axis is off.
		assertEquals(0, cv.getAxisLeft().getAxisMinValue(), 0);
		assertEquals(100, cv.getAxisLeft().getAxisMaxValue(), 0);
		assertFalse(cv.getAxisRight().isEnabled());
		assertTrue(cv.isDrawGridBackgroundEnabled());
		// There are 361 x labels, "0" to "360", drawn red at size 15.
		assertEquals(361, cv.getXAxis().getValues().size());
		assertEquals("360", cv.getXAxis().getValues().get(360));
		assertEquals(Color.RED, cv.getXAxis().getTextColor());
		assertEquals(15, cv.getXAxis().getTextSize(), 0);
	}
}

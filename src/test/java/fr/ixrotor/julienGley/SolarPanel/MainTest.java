/*
 * Robolectric tests for the main activity and the layouts. startApp creates starter, then the
 * activity, and runs the posted layout load. load inflates a layout on its own BA at a chosen
 * size, with no activity, so bounds can be checked exactly. Tests then read main's views and
 * statics.
 */
package fr.ixrotor.julienGley.SolarPanel;

import static org.junit.Assert.*;

import android.widget.TextView;

import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.objects.ViewWrapper;
import dramenia.drameNia;
import torveria.emptyLineChartWrapper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void newProcess() {
		// Same process reset as StarterTest, so starter and main redo their one-time setup in
		// every test.
		starter.processBA = null;
		main.processGlobalsDone = false;
	}

	static ActivityController<main> startApp() {
		// Starter is created first; setup then runs create, start and resume, and idleFor(0) runs
		// the _activity_create posted in onCreate.
		StarterTest.create();
		ActivityController<main> activity = Robolectric.buildActivity(main.class).setup();
		StarterTest.idleFor(0);
		return activity;
	}

	static LinkedHashMap<String, ViewWrapperAndAnchor> load(String layout, int width, int height) throws Exception {
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "fr.ixrotor.julienGley.SolarPanel", "test");
		// Each call uses a fresh parent of the given pixel size.
		return LayoutBuilder.loadLayout(layout, ba, new BALayout(ba.context), width, height);
	}

	static void assertBounds(int left, int top, int width, int height, ViewWrapper<?> view) {
		assertArrayEquals(new int[] { left, top, width, height }, new int[] { view.getLeft(), view.getTop(), view.getWidth(), view.getHeight() });
	}

	/** The README's start command: the app as Android starts it, its log lines on the console. */
	@Test
	public void appStartsOnTheSensorScreen() {
		ShadowLog.stream = System.out;
		main screen = startApp().get();
		int width = screen._activity.getWidth(), height = screen._activity.getHeight();
		BALayout panel1 = screen.findViewById(R.id.panel1);
		BALayout.LayoutParams panel = (BALayout.LayoutParams) panel1.getLayoutParams();
		// panel1 starts 35% of the height above the bottom and is 30% tall, leaving 5% below it.
		// At a height of 800, that is top 520 and height 240, as udpLayout also expects.
		assertArrayEquals(new int[] { 0, (int) (height - height * 0.35), width, (int) (height * 0.30) },
				new int[] { panel.left, panel.top, panel.width, panel.height });
		// The chart ends exactly at the right and bottom edges.
		assertEquals(width, screen._mlc1.getLeft() + screen._mlc1.getWidth());
		assertEquals(height, screen._mlc1.getTop() + screen._mlc1.getHeight());
		assertSame(screen._activity, screen._mlc1.getObject().getParent());
		assertNotNull(screen._mlc1.getObject().getData());
		assertEquals(screen._lbvin.getLeft(), screen._lbwinmppt.getLeft());
		assertEquals(screen._lbvout.getLeft(), screen._lbw.getLeft());
	}

	@Test
	public void drawLineShowsTheReadings() throws Exception {
		main screen = startApp().get();
		main._vin = 18.456;
		main._iin = 0.9;
		main._vinmppt = 17.6;
		main._winmppt = 15.8;
		main._wh = 3.4;
		main._vout = 12.2;
		main._iout = 1.2;
		main._drawline();
		String shown = "";
		for (ViewWrapper<TextView> label : new ViewWrapper[] { screen._lbvin, screen._lbiin, screen._lbvinmppt, screen._lbwinmppt, screen._lbwh, screen._lbvout, screen._lbw })
			shown += label.getObject().getText() + " ";
		// 18.456 rounds to "18.46V", and the last label is 12.2 × 1.2 = "14.64W".
		assertEquals("18.46V 0.9A 17.6V 15.8W 3.4Wh 12.2V 14.64W ", shown);
	}

	@Test
	public void isActiveFollowsTheActivity() {
		ActivityController<main> activity = startApp();
		// setup ends in onResume, which sets the flag; pause clears it.
		assertTrue(main._isactive);
		activity.pause();
		assertFalse(main._isactive);
	}

	@Test
	public void udpLayout() throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = load("udp", 400, 800);
		assertTrue(views.get("gv1").vw instanceof drameNia);
		assertTrue(views.get("mlc1").vw instanceof emptyLineChartWrapper);
		assertBounds(20, 16, 360, 360, views.get("gv1").vw);
		assertBounds(0, 520, 400, 240, views.get("panel1").vw);
		ViewWrapper<?> mlc1 = views.get("mlc1").vw, lbpressure = views.get("lbpressure").vw;
		// The chart is placed so that its right and bottom edges meet the 400 × 800 parent's
		// edges.
		assertBounds(400 - mlc1.getWidth(), 800 - mlc1.getHeight(), mlc1.getWidth(), mlc1.getHeight(), mlc1);
		// lbpressure is centred horizontally on x 200, half of 400.
		assertEquals(200 - lbpressure.getWidth() / 2, lbpressure.getLeft());
	}

	/** At 640 x 960 and density 1, rate 0.3 scales by 1 + 0.3 * (1600 / 800 - 1) = 1.3. */
	@Test
	public void dialogLayoutsAreAutoScaled() throws Exception {
		for (String dialog : new String[] { "detailsdialog", "microdialog" }) {
			ViewWrapper<?> label = load(dialog, 640, 960).get("label1").vw;
			assertBounds(13, 13, 390, 52, label);
			// A text size of 16 scales to 20.8.
			assertEquals(16 * 1.3f, ((TextView) label.getObject()).getTextSize(), 0.01f);
		}
	}
}

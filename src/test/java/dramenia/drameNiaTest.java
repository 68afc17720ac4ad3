/*
 * Robolectric tests for the drameNia gauge wrapper. A gauge is built on a fresh BA and BALayout,
 * and the tests check placement from code and the gauge taking a designer placeholder's spot. A
 * reflective loop checks that every setter writes the GaugeView field of the same name and
 * invalidates the view.
 */
package dramenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import main.java.io.sule.gaugelibrary.GaugeView;

@RunWith(RobolectricTestRunner.class)
public class drameNiaTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own BA and parent layout.
	 */
	final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "fr.ixrotor.julienGley.SolarPanel", "test");
	final BALayout parent = new BALayout(ba.context);

	drameNia gauge() {
		drameNia gauge = new drameNia();
		gauge.Initialize(ba, "Gauge");
		// Arguments are left 1, top 2, then width and height of 300.
		gauge.AddToParent(parent, 1, 2, 300, 300);
		return gauge;
	}

	@Test
	public void placedFromCode() {
		drameNia gauge = gauge();
		assertSame(parent, gauge.getObject().getParent());
		gauge.setLeft(10);
		gauge.setTop(20);
		assertArrayEquals(new int[] { 10, 20 }, new int[] { gauge.getLeft(), gauge.getTop() });
		assertEquals(300, gauge.getObject().getLayoutParams().width);
	}

	@Test
	public void takesThePlaceholdersPlace() {
		PanelWrapper placeholder = new PanelWrapper();
		placeholder.Initialize(ba, "");
		parent.addView(placeholder.getObject(), new BALayout.LayoutParams(5, 6, 7, 8));
		drameNia gauge = new drameNia();
		// The event name "gv1" is given before DesignerCreateView, in the order the layout loader
		// uses.
		gauge._initialize(ba, null, "gv1");
		gauge.DesignerCreateView(placeholder, null, null);
		// The placeholder is removed from its parent, and the gauge inherits its bounds 5, 6, 7,
		// 8.
		assertNull(placeholder.getObject().getParent());
		BALayout.LayoutParams bounds = (BALayout.LayoutParams) gauge.getObject().getLayoutParams();
		assertSame(parent, gauge.getObject().getParent());
		assertArrayEquals(new int[] { 5, 6, 7, 8 }, new int[] { bounds.left, bounds.top, bounds.width, bounds.height });
	}

	/** Each setter sets the gauge's property of the same name and asks for a redraw. */
	@Test
	public void everySetterReachesTheGauge() throws Exception {
		drameNia gauge = gauge();
		for (Method setter : drameNia.class.getDeclaredMethods()) {
			String name = setter.getName();
			// setLeft and setTop only position the view and have no GaugeView field.
			if (!name.startsWith("set") || name.equals("setLeft") || name.equals("setTop"))
				continue;
			Class<?> type = setter.getParameterTypes()[0];
			Object value = type == float.class ? 7f : type == boolean.class ? false : type == int.class ? (Object) 0xFF123456 : "text";
			// Cleared before each call, so wasInvalidated proves that this setter caused the
			// redraw.
			shadowOf(gauge.getObject()).clearWasInvalidated();
			setter.invoke(gauge, value);
			// The field name drops "set" and lowercases the next letter: setAbc reads field abc.
			Field property = GaugeView.class.getDeclaredField(Character.toLowerCase(name.charAt(3)) + name.substring(4));
			property.setAccessible(true);
			assertEquals(name, value, property.get(gauge.getObject()));
			assertTrue(name, shadowOf(gauge.getObject()).wasInvalidated());
		}
	}
}

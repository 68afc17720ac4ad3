// Stand-in for the B4A runtime's LayoutBuilder (no registry serves the B4A runtime): loads
// res/layout/<name>.xml, puts custom views in their placeholders' places, runs the layout's designer
// script and AutoScales.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class LayoutBuilder {
	private static int width, height;
	private static double scale = 1;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
		Context c = ba.context;
		int first = parent.getChildCount();
		// Inflates res/layout/<name>.xml, where B4A reads the layout from a .bal file in the
		// assets.
		LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name, "layout", c.getPackageName()), parent, true);
		ArrayList<View> loaded = new ArrayList<View>();
		for (int i = first; i < parent.getChildCount(); i++)
			loaded.add(parent.getChildAt(i));
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (View v : loaded) {
			String viewName = c.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			ViewWrapper vw = v instanceof TextView ? new LabelWrapper() : new PanelWrapper();
			vw.setObject(v);
			if (v.getTag() != null) {
				Common.DesignerCustomView custom = (Common.DesignerCustomView) Class.forName((String) v.getTag()).newInstance();
				custom._initialize(ba, null, viewName);
				Map props = new Map();
				props.Initialize();
				// Custom views get an empty props map and a label with no view behind it, where
				// B4A passes the designer's properties and a label holding the text settings.
				custom.DesignerCreateView((PanelWrapper) vw, new LabelWrapper(), props);
				vw = (ViewWrapper) custom;
			}
			views.put(viewName, new ViewWrapperAndAnchor(vw));
		}
		LayoutBuilder.width = width;
		LayoutBuilder.height = height;
		Class.forName(c.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, Common.Density);
		return views;
	}

	/** B4A's AutoScale rate, for a layout designed at 320 x 480 on the current layout's size. */
	public static void setScaleRate(double rate) {
		scale = 1 + rate * ((width + height) / ((320 + 480) * Common.Density) - 1);
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> vw = a.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
			if (vw.getObject() instanceof TextView) {
				TextView label = (TextView) vw.getObject();
				label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (label.getTextSize() * scale));
			}
		}
	}
}

/*
 * Layout script for the sensor screen: it scales all views, places panel1 as a full-width band
 * near the bottom, pins mlc1 to the bottom right corner, and lines up labels with the left edges
 * of lbvin and lbvout.
 */
package fr.ixrotor.julienGley.SolarPanel.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_sensor {
		
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int Width, int Height, float Scale) {

		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		// With Height 1000, top is 650 and height 300, so the band ends at 950 and leaves a gap
		// below it.
		views.get("panel1").vw.setTop((int) (Height * 1.0 - Height * 0.35));
		views.get("panel1").vw.setHeight((int) (Height * 0.30));
		views.get("panel1").vw.setLeft((int) (Width * 0.00));
		views.get("panel1").vw.setWidth((int) (Width * 1.00));
		views.get("mlc1").vw.setTop((int) (Height * 1.0 - views.get("mlc1").vw.getHeight()));
		views.get("mlc1").vw.setLeft((int) (Width * 0.00));
		// Overrides the left set just above; with Width 480 and mlc1 width 100, left becomes 380,
		// flush with the right edge.
		views.get("mlc1").vw.setLeft((int) (Width * 1.00 - views.get("mlc1").vw.getWidth()));
		// lbvin is not moved by this script, so these labels take the left it has after scaling.
		views.get("lbiin").vw.setLeft(views.get("lbvin").vw.getLeft());
		views.get("lbvinmppt").vw.setLeft(views.get("lbvin").vw.getLeft());
		views.get("lbwinmppt").vw.setLeft(views.get("lbvin").vw.getLeft());
		views.get("lbwh").vw.setLeft(views.get("lbvout").vw.getLeft());
		views.get("lbw").vw.setLeft(views.get("lbvout").vw.getLeft());

	}

}

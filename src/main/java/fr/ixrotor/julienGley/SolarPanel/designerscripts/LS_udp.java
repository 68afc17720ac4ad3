/*
 * Layout script for the UDP screen: it scales all views, sets gauge gv1 near the top, lays out
 * panel1 and mlc1 as the sensor script does, and centres lbpressure horizontally.
 */
package fr.ixrotor.julienGley.SolarPanel.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_udp {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int Width, int Height, float Scale) {

		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		views.get("gv1").vw.setLeft((int)(Width * 0.05));
		views.get("gv1").vw.setTop((int)(Height * 0.02));
		views.get("gv1").vw.setWidth((int)(Width * 0.90));
		// Height is derived from Width, keeping gv1 square: with Width 400 it is 360 by 360.
		views.get("gv1").vw.setHeight((int)(Width * 0.90));
		views.get("panel1").vw.setTop((int)(Height * 1.0 - Height * 0.35));
		views.get("panel1").vw.setHeight((int)(Height * 0.30));
		views.get("panel1").vw.setLeft((int)(Width * 0.00));
		views.get("panel1").vw.setWidth((int)(Width * 1.00));
		views.get("mlc1").vw.setTop((int)(Height * 1.0 - views.get("mlc1").vw.getHeight()));
		views.get("mlc1").vw.setLeft((int)(Width * 0.00));
		views.get("mlc1").vw.setLeft((int)(Width * 1.00 - views.get("mlc1").vw.getWidth()));
		// Centres the label: with Width 480 and label width 100, left is 240 minus 50, so 190.
		views.get("lbpressure").vw.setLeft((int)(Width * 0.50 - views.get("lbpressure").vw.getWidth() / 2.0));



	}
	}

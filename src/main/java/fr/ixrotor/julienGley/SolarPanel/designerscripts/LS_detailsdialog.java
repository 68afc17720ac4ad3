/*
 * Layout script for the details dialog: it sets a scale rate of 0.3 and scales every view, with no
 * further positioning.
 */
package fr.ixrotor.julienGley.SolarPanel.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

/**
 * Script engine calls this; Width, Height and Scale go unread.
 */
public class LS_detailsdialog {

	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int Width, int Height, float Scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		
		
	}
}

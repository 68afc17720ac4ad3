// Stand-in for MPAndroidChart 2.x's ColorTemplate (no registry serves MPAndroidChart 2.x).
package com.github.mikephil.charting.utils;

public class ColorTemplate {
	/** Five distinct pastel colours. */
	public static final int[] VORDIPLOM_COLORS = { 0xFFB3E5A1, 0xFFFFF3A0, 0xFFFFC89E, 0xFFA8D8F0, 0xFFF4A7B9 };
}

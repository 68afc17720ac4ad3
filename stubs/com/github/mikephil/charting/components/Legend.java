// Stand-in for MPAndroidChart 2.x's Legend (no registry serves MPAndroidChart 2.x): only a type the
// wrappers declare.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

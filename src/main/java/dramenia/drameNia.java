/*
 * Wraps a GaugeView so it can be created from code or from a designer layout, and passes gauge
 * properties through as setters. Initialize hands off to _initialize, which stores the lowercased
 * event name and the BA, then creates the GaugeView; every method below reads it through
 * getObject, so _initialize must run first. DesignerCreateView puts the gauge where the designer's
 * placeholder panel was, then removes the panel. Left and top are kept in BALayout.LayoutParams,
 * so the gauge must sit in a parent that gives it those params, as AddToParent does.
 */
package dramenia;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import main.java.io.sule.gaugelibrary.GaugeView;

// Class for the Gauge View custom control
@BA.Author("Alex Martin")
@BA.ShortName("AnotherGaugeView")
@BA.Version(1.0f) 
public class drameNia extends ViewWrapper<GaugeView> implements Common.DesignerCustomView {
    
    /**
     * Set in _initialize; its context is used to build the GaugeView.
     */
    private BA ba;
    /**
     * Stored lowercased, so the caller's casing of the name makes no difference.
     */
    private String eventName;
    
    public drameNia() {        
    }

    @Override
    public void Initialize(BA ba, String eventName) {
    	// The prefix is passed as null; _initialize never reads it.
    	_initialize(ba, null, eventName);
    }
    @Override
    public void _initialize(BA ba, Object prefix, String eventName) {
    	// A null eventName throws a NullPointerException here, before any view exists.
    	this.eventName = eventName.toLowerCase(BA.cul);        
    	this.ba = ba;        
    	// Until this runs getObject has no gauge, so none of the setters or layout methods can be
    	// used.
    	setObject(new GaugeView(ba.context));
    }
    public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
        // The params hold absolute bounds: for example, AddToParent(parent, 10, 20, 200, 200)
        // places a 200 by 200 gauge 10 right and 20 down inside the parent.
        parent.addView(getObject(), new BALayout.LayoutParams(Left, Top, Width, Height));
    }    
    @Override
    public void DesignerCreateView(PanelWrapper designerPanel, LabelWrapper nameLabel, Map props) {
    	// The parent and bounds are read while the panel is still attached, which is why the gauge
    	// is added before RemoveView.
    	AddToParent((ViewGroup)designerPanel.getObject().getParent(), designerPanel.getLeft(), designerPanel.getTop(), designerPanel.getWidth(), designerPanel.getHeight());
        designerPanel.RemoveView();
    }
    @Override
    public void setLeft(int Left) {
        ((BALayout.LayoutParams)getObject().getLayoutParams()).left = Left;
        // Changing the params field does not move the view by itself; the parent must lay out
        // again.
        getObject().getParent().requestLayout();
    }
    @Override
    public int getLeft() {
        // Returns the stored layout value, which can differ from the drawn position until the next
        // layout pass.
        return ((BALayout.LayoutParams)getObject().getLayoutParams()).left;
    }
    @Override
    public void setTop(int Top) {
        ((BALayout.LayoutParams)getObject().getLayoutParams()).top = Top;
        getObject().getParent().requestLayout();        
    }
    @Override
	public int getTop() {
        return ((BALayout.LayoutParams)getObject().getLayoutParams()).top;
    }
	public void setTargetValue(float value) {
    	getObject().setTargetValue(value);
    	// invalidate schedules a redraw so the change shows at once; each setter below follows the
    	// same set-then-invalidate pattern.
    	getObject().invalidate();
    }
	public void setShowRanges(boolean value) {
		getObject().setShowRanges(value);
		getObject().invalidate();
	}
	public void setShowNeedle(boolean value) {
		getObject().setShowNeedle(value);
		getObject().invalidate();
	}
	public void setShowText(boolean value) {
		getObject().setShowText(value);
		getObject().invalidate();
	}
	public void setInnerCircleColor(int value) {
		getObject().setInnerCircleColor(value);
		getObject().invalidate();
	}
	public void setOuterCircleColor(int value) {
		getObject().setOuterCircleColor(value);
		getObject().invalidate();
	}
	public void setNeedleWidth(float value) {
		getObject().setNeedleWidth(value);
		getObject().invalidate();
	}
	public void setNeedleHeight(float value) {
		getObject().setNeedleHeight(value);
		getObject().invalidate();
	}
	public void setTextValue(String value) {
		getObject().setTextValue(value);
		getObject().invalidate();
	}
	public void setTextUnit(String value) {
		getObject().setTextUnit(value);
		getObject().invalidate();
	}
	public void setTextValueSize(float value) {
		getObject().setTextValueSize(value);
		getObject().invalidate();
	}
	public void setTextUnitSize(float value) {
		getObject().setTextUnitSize(value);
		getObject().invalidate();
	}
	public void setTextValueColor(int value) {
		getObject().setTextValueColor(value);
		getObject().invalidate();
	}
	public void setTextUnitColor(int value) {
		getObject().setTextUnitColor(value);
		getObject().invalidate();
	}
	public void setTextShadowColor(int value) {
		getObject().setTextShadowColor(value);
		getObject().invalidate();
	}
	public void setNeedleLeftColor(int value) {
		getObject().setNeedleLeftColor(value);
		getObject().invalidate();
	}
	public void setNeedleRightColor(int value) {
		getObject().setNeedleRightColor(value);
		getObject().invalidate();
	}
	public void setNeedleScrewColor(int value) {
		getObject().setNeedleScrewColor(value);
		getObject().invalidate();
	}
}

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
    
    private BA ba;
    private String eventName;
    
    public drameNia() {        
    }

    @Override
    public void Initialize(BA ba, String eventName) {
    	// Passes a null prefix; _initialize never reads it.
    	_initialize(ba, null, eventName);
    }
    @Override
    public void _initialize(BA ba, Object prefix, String eventName) {
    	// Lowercased with BA.cul, so event names match no matter how the caller cased them.
    	this.eventName = eventName.toLowerCase(BA.cul);        
    	this.ba = ba;        
    	setObject(new GaugeView(ba.context));
    }
    public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
        // BALayout.LayoutParams carries absolute left and top, which setLeft, setTop, getLeft and
        // getTop cast to and edit.
        parent.addView(getObject(), new BALayout.LayoutParams(Left, Top, Width, Height));
    }    
    @Override
    public void DesignerCreateView(PanelWrapper designerPanel, LabelWrapper nameLabel, Map props) {
    	// Reads the placeholder's bounds and parent before removing it, so the gauge takes its
    	// exact place.
    	AddToParent((ViewGroup)designerPanel.getObject().getParent(), designerPanel.getLeft(), designerPanel.getTop(), designerPanel.getWidth(), designerPanel.getHeight());
        designerPanel.RemoveView();
    }
    @Override
    public void setLeft(int Left) {
        ((BALayout.LayoutParams)getObject().getLayoutParams()).left = Left;
        // Editing the params alone does not move the view; the parent has to lay out again. This
        // needs a parent and BALayout params, so call it only after AddToParent or
        // DesignerCreateView.
        getObject().getParent().requestLayout();
    }
    @Override
    public int getLeft() {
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
	public void setTargetValue(float t1) {
    	getObject().setTargetValue(t1);
    	// Each setter invalidates, so the gauge redraws with the new value without another call.
    	getObject().invalidate();
    }
	public void setShowRanges(boolean t1) {
		getObject().setShowRanges(t1);
		getObject().invalidate();
	}
	public void setShowNeedle(boolean t1) {
		getObject().setShowNeedle(t1);
		getObject().invalidate();
	}
	public void setShowText(boolean t1) {
		getObject().setShowText(t1);
		getObject().invalidate();
	}
	public void setInnerCircleColor(int t1) {
		getObject().setInnerCircleColor(t1);
		getObject().invalidate();
	}
	public void setOuterCircleColor(int t1) {
		getObject().setOuterCircleColor(t1);
		getObject().invalidate();
	}
	public void setNeedleWidth(float t1) {
		getObject().setNeedleWidth(t1);
		getObject().invalidate();
	}
	public void setNeedleHeight(float t1) {
		getObject().setNeedleHeight(t1);
		getObject().invalidate();
	}
	public void setTextValue(String t1) {
		getObject().setTextValue(t1);
		getObject().invalidate();
	}
	public void setTextUnit(String t1) {
		getObject().setTextUnit(t1);
		getObject().invalidate();
	}
	public void setTextValueSize(float t1) {
		getObject().setTextValueSize(t1);
		getObject().invalidate();
	}
	public void setTextUnitSize(float t1) {
		getObject().setTextUnitSize(t1);
		getObject().invalidate();
	}
	public void setTextValueColor(int t1) {
		getObject().setTextValueColor(t1);
		getObject().invalidate();
	}
	public void setTextUnitColor(int t1) {
		getObject().setTextUnitColor(t1);
		getObject().invalidate();
	}
	public void setTextShadowColor(int t1) {
		getObject().setTextShadowColor(t1);
		getObject().invalidate();
	}
	public void setNeedleLeftColor(int t1) {
		getObject().setNeedleLeftColor(t1);
		getObject().invalidate();
	}
	public void setNeedleRightColor(int t1) {
		getObject().setNeedleRightColor(t1);
		getObject().invalidate();
	}
	public void setNeedleScrewColor(int t1) {
		getObject().setNeedleScrewColor(t1);
		getObject().invalidate();
	}
}

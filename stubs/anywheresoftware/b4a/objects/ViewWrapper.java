// Stand-in for the B4A runtime's ViewWrapper (no registry serves the B4A runtime): a view placed
// through its BALayout.LayoutParams.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public abstract void Initialize(BA ba, String eventName);

	public void RemoveView() {
		((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		getObject().requestLayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}
}

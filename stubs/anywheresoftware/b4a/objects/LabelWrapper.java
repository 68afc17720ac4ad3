// Stand-in for the B4A runtime's LabelWrapper (no registry serves the B4A runtime): a TextView.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
	@Override
	public void Initialize(BA ba, String eventName) {
		setObject(new TextView(ba.context));
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}
}

// Stand-in for the B4A runtime's RuntimePermissions (no registry serves the B4A runtime).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** The app's external files folder + sub, created; the internal one when there is no external folder. */
	public String GetSafeDirDefaultExternal(String sub) {
		File dir = BA.applicationContext.getExternalFilesDir(null);
		dir = new File(dir == null ? BA.applicationContext.getFilesDir() : dir, sub);
		dir.mkdirs();
		return dir.toString();
	}
}

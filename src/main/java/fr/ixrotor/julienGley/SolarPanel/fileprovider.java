/*
 * Keeps a shared folder path, copied from starter's _shared when _initialize is called.
 */
package fr.ixrotor.julienGley.SolarPanel;

import anywheresoftware.b4a.BA;

public class fileprovider {
public String _sharedfolder = "";
public String  _initialize(BA _ba) throws Exception{
// The folder that Service_Create prepared is the one files are handed from.
_sharedfolder = starter._shared;
return "";
}
}

// Stand-in for the B4A runtime's B4AException (no registry serves the B4A runtime).
package anywheresoftware.b4a.objects;

public class B4AException extends Exception {
}

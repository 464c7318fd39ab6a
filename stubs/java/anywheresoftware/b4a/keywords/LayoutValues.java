// Stand-in for B4A's runtime, written from the calls in this project: the page's variant values.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}

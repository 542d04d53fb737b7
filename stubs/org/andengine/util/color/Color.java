// Stand-in for AndEngine's Color: only drawing uses it.
package org.andengine.util.color;

public class Color {
	public static final Color BLACK = new Color();
}

// Stand-in for the 2D engine (GLES2 line): SAX attribute helpers.
package org.andengine.f;

import org.xml.sax.Attributes;

public class e_2 {
	/** Int attribute; throws IllegalArgumentException when missing. */
	public static int b(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		if (value == null) {
			throw new IllegalArgumentException("Missing attribute: " + name);
		}
		return Integer.parseInt(value.trim());
	}

	/** String attribute, or the default when missing. */
	public static String a(Attributes attributes, String name, String defaultValue) {
		String value = attributes.getValue(name);
		return value != null ? value : defaultValue;
	}
}

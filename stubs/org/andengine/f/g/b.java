// Stand-in for the 2D engine (GLES2 line): level loader; SAX-parses an XML asset and calls each element's loader.
package org.andengine.f.g;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class b {
	private String basePath = "";
	private final HashMap<String, a> loaders = new HashMap<>();

	public void a(String path) {
		basePath = path == null ? "" : path;
	}

	public void a(String tag, a loader) {
		loaders.put(tag, loader);
	}

	public void a(AssetManager assets, String path) throws IOException {
		try (InputStream in = assets.open(basePath + path)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					String name = localName != null && !localName.isEmpty() ? localName : qName;
					a loader = loaders.get(name);
					// A tag with no registered loader is skipped here, while AndEngine's level
					// loader throws IllegalArgumentException for it.
					if (loader != null) {
						loader.a(name, attributes);
					}
				}
			});
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
	}
}

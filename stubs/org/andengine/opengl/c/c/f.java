// Stand-in for the 2D engine (GLES2 line): tiled texture region, the image cut in columns and rows.
package org.andengine.opengl.c.c;

public class f extends d implements c {
	private final int columns;
	private final int rows;

	public f(String path, float width, float height, int columns, int rows) {
		super(path, width, height);
		this.columns = Math.max(1, columns);
		this.rows = Math.max(1, rows);
	}

	/** Copy. */
	public f k() {
		return new f(getPath(), getWidth(), getHeight(), columns, rows);
	}

	@Override
	public d j() {
		return k();
	}

	@Override
	public int getTileCount() {
		return columns * rows;
	}

	@Override
	public float getTileWidth() {
		return getWidth() / columns;
	}

	@Override
	public float getTileHeight() {
		return getHeight() / rows;
	}
}

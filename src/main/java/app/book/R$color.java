package app.book;

/**
 * Color resource ids of type 0x7f05. The low 16 bits are the entry index, so 0x7f05000b is entry
 * 11.
 */
public final class R$color {

	public static final int black = 0x7f050002;

	public static final int brown = 0x7f050008;

	public static final int darkgray = 0x7f050003;

	public static final int disable = 0x7f05000a;

	public static final int gray = 0x7f050000;

	public static final int lightblack = 0x7f050009;

	public static final int lightblue = 0x7f050005;

	public static final int lightgray = 0x7f050004;

	public static final int orange = 0x7f050007;

	public static final int red = 0x7f050006;

	public static final int transparent = 0x7f05000b;

	public static final int white = 0x7f050001;

}

package app.book;

/**
 * Attribute ids. Both values also appear, in this order, in the styleable array.
 */
public final class R$attr {

	public static final int backgroundColor = 0x7f010000;

	public static final int showCloseButton = 0x7f010001;

}

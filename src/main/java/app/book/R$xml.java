package app.book;

/**
 * XML resource ids of type 0x7f04, entries 0x00 to 0x04.
 */
public final class R$xml {

	public static final int decrease_bg = 0x7f040000;

	public static final int system_bg = 0x7f040001;

	public static final int tools_bg = 0x7f040002;

	public static final int topic_bg = 0x7f040003;

	public static final int up_bg = 0x7f040004;

}

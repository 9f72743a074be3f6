package app.book;

/**
 * Array resource ids. Each value must equal the id in the compiled resource table.
 */
public final class R$array {

	public static final int UMageList = 0x7f080000;

	public static final int UMgenderList = 0x7f080001;

}

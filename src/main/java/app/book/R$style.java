package app.book;

/**
 * Style ids of type 0x7f07, entries 0x00 to 0x03.
 */
public final class R$style {

	public static final int Translucent_NoTitle = 0x7f070002;

	public static final int booklist_settings = 0x7f070001;

	public static final int normal_bg = 0x7f070000;

	public static final int normal_text = 0x7f070003;

}

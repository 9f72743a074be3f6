package app.book;

public final class R {
}

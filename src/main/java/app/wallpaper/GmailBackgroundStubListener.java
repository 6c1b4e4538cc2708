package app.wallpaper;

/**
 * Empty implementation that adds no fields or methods of its own.
 */
public final class GmailBackgroundStubListener implements com.creativityapps.gmailbackgroundlibrary.a_2.b_2 {
}

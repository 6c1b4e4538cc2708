package app.wallpaper;

/**
 * Empty implementation that adds no fields or methods of its own.
 */
public final class GmailBackgroundStubListener implements com.creativityapps.gmailbackgroundlibrary.BackgroundMail.OnFailCallback {
}

package app.wallpaper;

/**
 * Empty implementation that adds no fields or methods of its own.
 */
public final class GmailBackgroundStubCallback  implements com.creativityapps.gmailbackgroundlibrary.BackgroundMail.OnSuccessCallback {
}

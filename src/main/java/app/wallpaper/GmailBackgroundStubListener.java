/*
 * Empty implementation of the library's failure callback; it declares no members of its own.
 */
package app.wallpaper;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

public final class GmailBackgroundStubListener implements BackgroundMail.OnFailCallback {
}

/*
 * Click handler for the About screen that opens one of two web pages in the system viewer, chosen
 * by the link index fixed when the listener is built.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import info.dorrarel.mainscreenactivity.View.About;

public final class AboutLinkListener implements View.OnClickListener {
    public final int linkIndex;
    public final About about;

    public AboutLinkListener(About about, int linkIndex) {
        this.linkIndex = linkIndex;
        this.about = about;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 opens the about page; every other value, negatives included, falls to the
        // default branch and opens the history page.
        switch(linkIndex) {
            case 0:
                about.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.devsite.example/about/")));
                return;
            default:
                about.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://history.devsite.example/")));
        }
    }
}

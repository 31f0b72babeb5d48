package clockWidget.shareHelpers;

import android.app.Activity;
import android.content.Intent;

/**
 * Single shared helper that keeps one text to share and opens the system share sheet for it.
 */
public class ShareManager {
    private static ShareManager INSTANCE;

    private Activity activity;
    private String text;
    private String subject;
    private String title;

    private ShareManager() {

    }

    public synchronized static ShareManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ShareManager();
        }
        return INSTANCE;
    }

    /**
     * Keeps the activity that opens the share sheet, the text and subject to share, and the
     * title of the share sheet.
     */
    public void initShareManagerForSharingText(Activity activity, String text, String subject, String title) {
        this.activity = activity;
        this.text = text;
        this.subject = subject;
        this.title = title;
    }

    /**
     * Opens the system share sheet with the kept text.
     */
    public void shareViaSocialNetworks() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(shareIntent, title));
    }
}

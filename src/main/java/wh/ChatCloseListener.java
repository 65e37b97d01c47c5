/*
 * Dialog button handler that closes the chat screen; which button was pressed does not matter, as
 * which is never read.
 */
package wh;

import android.content.DialogInterface;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat;

public final class ChatCloseListener implements DialogInterface.OnClickListener {
    private final ActivitySantaChat activity;

    public ChatCloseListener(ActivitySantaChat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

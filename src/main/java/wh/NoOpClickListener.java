package wh;

import android.content.DialogInterface;

/** "No": the dialog closes itself. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

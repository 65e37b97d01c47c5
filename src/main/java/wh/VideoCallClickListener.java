/*
 * Click handler that starts the call through ActivitySantaChat.startVideoCall; AudioClickListener
 * extends it, so the audio and video buttons act the same.
 */
package wh;

import android.view.View;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat;

public class VideoCallClickListener implements View.OnClickListener {
    private final ActivitySantaChat activity;

    public VideoCallClickListener(ActivitySantaChat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivitySantaChat.startVideoCall(activity);
    }
}

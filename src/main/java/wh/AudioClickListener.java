package wh;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat;

/** The call screen is the only call there is. */
public final class AudioClickListener extends VideoCallClickListener {
    public AudioClickListener(ActivitySantaChat activity) {
        super(activity);
    }
}

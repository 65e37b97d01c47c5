/*
 * Holds the chat screen's views. rec lists the conversation and recycleQuestions lists the
 * questions still to ask, and both get adapters once the chat script loads. txtStatus shows the
 * "online", "offline" or "typing…" state, and the audio and video buttons both start the call
 * screen.
 */
package hi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ActivitySantaChatBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView audioButton;
    public final ImageView videoButton;
    public final RecyclerView rec;
    public final RecyclerView recycleQuestions;
    public final MaterialTextView txtStatus;

    public ActivitySantaChatBinding(LinearLayout root, ImageView audioButton, ImageView videoButton, RecyclerView rec,
            RecyclerView recycleQuestions, MaterialTextView txtSanta, MaterialTextView txtStatus, View view1) {
        this.root = root;
        this.audioButton = audioButton;
        this.videoButton = videoButton;
        this.rec = rec;
        this.recycleQuestions = recycleQuestions;
        this.txtStatus = txtStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

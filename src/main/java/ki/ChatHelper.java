/*
 * Plays each exchange of the chat. A tap moves a question from pendingItems into chatMessages as
 * the user's line and shows "typing…". 1500 ms later it appends Santa's answer, scrolls to it and
 * shows "online". It reads and writes the activity's lists, adapter and binding directly, so
 * chatAdapter must exist before the first tap.
 */
package ki;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ii.ChatItem;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat;

/** The questions not asked yet. */
public final class ChatHelper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ActivitySantaChat chat;

    public ChatHelper(ActivitySantaChat chat) {
        this.chat = chat;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_question, parent, false)) {};
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, since earlier removals shift rows away from where this holder was
            // created.
            int position = holder.getBindingAdapterPosition();
            // tapped again while the row goes away
            if (position == RecyclerView.NO_POSITION) return;
            ChatItem item = (ChatItem) chat.pendingItems.remove(position);
            // Reported right after the removal so the adapter's count and pendingItems stay in
            // step.
            notifyItemRemoved(position);
            add(new ChatItem(item.question, null));
            chat.binding.txtStatus.setText("typing…");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                chat.binding.rec.scrollToPosition(add(new ChatItem(null, item.answer)));
                chat.binding.txtStatus.setText("online");
            }, 1500);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((ChatItem) chat.pendingItems.get(position)).question);
    }

    @Override
    public int getItemCount() {
        return chat.pendingItems.size();
    }

    private int add(ChatItem message) {
        chat.chatMessages.add(message);
        // This is the index of the new last row: with three messages already, the new one lands at
        // 3, and the caller can scroll there.
        int last = chat.chatMessages.size() - 1;
        chat.chatAdapter.notifyItemInserted(last);
        return last;
    }
}

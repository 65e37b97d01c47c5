/*
 * Draws the conversation from a list the chat screen owns; ChatHelper appends to that same list
 * and reports each insertion here.
 */
package ki;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ii.ChatItem;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;

/** The messages: the user's on the right, Santa's on the left. */
public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ChatItem> messages;

    public ChatAdapter(List<ChatItem> messages) {
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass serves; the row's views are found
        // by id when it is bound.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatItem message = messages.get(position);
        boolean asked = message.answer == null;
        // The message view's parent in item_chat_message must be a FrameLayout, or the
        // layout-params cast below fails.
        TextView text = holder.itemView.findViewById(R.id.txt_message);
        // Text, color and side are all set on every bind, whichever speaker it is, so a recycled
        // row never keeps the other speaker's look.
        text.setText(asked ? message.question : message.answer);
        text.setBackgroundColor(asked ? 0xFFC8E6C9 : 0xFFFFCDD2);
        ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = asked ? Gravity.END : Gravity.START;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}

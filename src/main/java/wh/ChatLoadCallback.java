/*
 * Receives the chat script. A good response fills pendingItems, marks the chat online and attaches
 * both lists' adapters, while any failure only marks it offline.
 */
package wh;

import java.util.List;

import ii.ChatItem;
import ki.ChatAdapter;
import ki.ChatHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap.ActivitySantaChat;

public final class ChatLoadCallback implements Callback<List<ChatItem>> {
    private final ActivitySantaChat chat;

    public ChatLoadCallback(ActivitySantaChat chat) {
        this.chat = chat;
    }

    @Override
    public void onResponse(Call<List<ChatItem>> call, Response<List<ChatItem>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            // A non-2xx reply or a missing body takes the failure path with a null Throwable,
            // which onFailure does not read.
            onFailure(call, null);
            return;
        }
        chat.pendingItems.addAll(response.body());
        chat.binding.txtStatus.setText("online");
        // The message adapter is set before ChatHelper, whose taps insert through chatAdapter.
        chat.binding.rec.setAdapter(chat.chatAdapter = new ChatAdapter(chat.chatMessages));
        chat.binding.recycleQuestions.setAdapter(chat.chatHelper = new ChatHelper(chat));
    }

    @Override
    public void onFailure(Call<List<ChatItem>> call, Throwable t) {
        chat.binding.txtStatus.setText("offline");
    }
}

package ii;

/** A line of the chat script; as a chat message, the user's has no answer and Santa's no question. */
public final class ChatItem {
    public String question;
    public String answer;

    public ChatItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}

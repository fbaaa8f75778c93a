package com.galnodor.ui.chat;

import androidx.annotation.NonNull;

import com.galnodor.core.ChatManager;
import com.galnodor.core.mvp.BaseView;
import com.galnodor.models.Ride2;
import com.galnodor.ui.adapter.MessageAdapter;

import java.util.ArrayList;

@SuppressWarnings("unused")
public interface ChatView extends BaseView {

    /**
     * Shows the chat messages.
     * @param messages List of chat messages.
     * */
    void showMessages(@NonNull ArrayList<ChatManager.ChatMessage> messages);

    /**
     * Appends a chat message to list.
     * @param message Chat message to be added.
     * */
    void appendMessage(@NonNull ChatManager.ChatMessage message);

    /**
     * Scrolls content to bottom list.
     * */
    void scrollToBottom();

    /**
     * Clears content of message input.
     * */
    void clearInput();

    /**
     * Shows chat ride details.
     * @param ride Ride to show details of.
     * */
    void showChatRide(@NonNull Ride2 ride);

    /**
     * Shows the chat title.
     * @param chatTitle Title to show.
     * */
    void showChatTitle(@NonNull String chatTitle);

    /**
     * Shows an attachment path.
     * @param path Attachment path.
     * */
    void showAttachmentPath(@NonNull String path);

    /**
     * Passes the audio as raw bytes with its duration as a long, and the caller supplies the
     * MessageAdapter listener along with them.
     */
    void sendAudio(@NonNull byte[] audioBytes, long duration, @NonNull MessageAdapter.Listener listener);
}

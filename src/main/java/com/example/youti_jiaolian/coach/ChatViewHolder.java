/*
 * Caches a chat row's avatar, text and image views on the row, so rebinding skips findViewById.
 */
package com.example.youti_jiaolian.coach;

final class ChatViewHolder {

    public boolean received;

    public android.widget.ImageView avatar;

    public android.widget.TextView content;

    public android.widget.ImageView image;

    ChatViewHolder()
    {
        received = true;
    }
}

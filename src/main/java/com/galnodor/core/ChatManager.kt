/*
 * Declares ChatManager with a nested ChatMessage class; neither holds members.
 */
package com.galnodor.core

class ChatManager {
    class ChatMessage
}

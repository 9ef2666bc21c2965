// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): the message content protos.
package com.google.firebase.inappmessaging;

public final class MessagesProto {
    public abstract static class Content {
        public enum MessageDetailsCase {
            BANNER,
            MODAL,
            IMAGE_ONLY,
            CARD,
            MESSAGEDETAILS_NOT_SET
        }

        public abstract MessageDetailsCase getMessageDetailsCase();
    }
}

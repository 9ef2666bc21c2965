// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): the campaign protos.
package com.google.internal.firebase.inappmessaging.v1;

import com.google.firebase.inappmessaging.MessagesProto;

public final class CampaignProto {
    public abstract static class ThickContent {
        public abstract MessagesProto.Content getContent();
    }
}

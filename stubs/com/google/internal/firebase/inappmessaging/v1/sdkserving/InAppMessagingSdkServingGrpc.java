// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): the generated gRPC service of its backend.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import io.grpc.Channel;

public final class InAppMessagingSdkServingGrpc {
    public static InAppMessagingSdkServingBlockingStub newBlockingStub(Channel channel) {
        return new InAppMessagingSdkServingBlockingStub(channel);
    }

    public static final class InAppMessagingSdkServingBlockingStub {
        /**
         * The channel is ignored; the generated stub makes its calls through it.
         */
        private InAppMessagingSdkServingBlockingStub(Channel channel) {
        }
    }
}

// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): a proto file store in the app's files folder.
package com.google.firebase.inappmessaging.internal;

import android.app.Application;

public class ProtoStorageClient {
    /**
     * Both arguments are ignored; the library's store keeps them to reach its file.
     */
    public ProtoStorageClient(Application application, String fileName) {
    }
}

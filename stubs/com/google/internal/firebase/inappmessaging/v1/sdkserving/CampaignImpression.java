// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): one stored impression.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public abstract class CampaignImpression {
    public abstract String getCampaignId();
}

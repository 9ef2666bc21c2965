// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): the campaigns the backend sent.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import java.util.List;

public abstract class FetchEligibleCampaignsResponse {
    public abstract List<CampaignProto.ThickContent> getMessagesList();
}

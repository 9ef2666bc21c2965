// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served here): the stored impressions.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import java.util.List;

public abstract class CampaignImpressionList {
    public abstract List<CampaignImpression> getAlreadySeenCampaignsList();
}

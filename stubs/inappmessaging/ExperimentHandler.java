// Stand-in for Firebase In-App Messaging's AbtIntegrationHelper (firebase-inappmessaging is not served here): the A/B Testing it reports to.
package inappmessaging;

import app.abt.ExperimentRegistry;

public final class ExperimentHandler {
    public ExperimentRegistry registry;
}

/*
 * Exercises the app's In-App Messaging dispatcher steps and factories one at a time. Each is fed a
 * hand-built object, and the test checks the value it hands on. Proto objects are anonymous
 * subclasses overriding only the getters a step reads. A dynamic proxy for AnalyticsConnector
 * captures the listener the events module registers, so the test can fire a trigger and watch the
 * resulting Flowable.
 */
package app.injection

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.inappmessaging.MessagesProto
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.injection.modules.AnalyticsEventsModule
import com.google.firebase.inappmessaging.internal.injection.modules.SchedulerModule
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList
import inappmessaging.InAppMessagingDispatcher as Step
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Firebase In-App Messaging's steps and factories, as the library would chain them. */
@RunWith(RobolectricTestRunner::class)
class InAppMessagingTest {
    /**
     * Builds a campaign whose content reports only the given details case; every other getter
     * keeps the base class behaviour.
     */
    private fun message(case: MessagesProto.Content.MessageDetailsCase) = object : CampaignProto.ThickContent() {
        override fun getContent() = object : MessagesProto.Content() {
            override fun getMessageDetailsCase() = case
        }
    }

    @Test
    fun stepsAndFactoriesHandOnWhatTheyAreFor() {
        val modal = message(MessagesProto.Content.MessageDetailsCase.MODAL)
        assertSame(modal, (Step(11).apply(modal) as Maybe<*>).blockingGet())
        // A message with no details set gives an empty Maybe, which blockingGet turns into null.
        assertNull((Step(11).apply(message(MessagesProto.Content.MessageDetailsCase.MESSAGEDETAILS_NOT_SET)) as Maybe<*>).blockingGet())
        val seen = object : CampaignImpressionList() {
            override fun getAlreadySeenCampaignsList() = listOf("c1", "c2").map { object : CampaignImpression() { override fun getCampaignId() = it } }
        }
        // Chained as step 8, then step 9, then step 10 on each item, the impression list comes out
        // as its campaign ids in list order.
        assertEquals(listOf("c1", "c2"), (Step(9).apply(Step(8).apply(seen)!!) as Flowable<*>).map { Step(10).apply(it)!! }.toList().blockingGet())
        val report = object : CrashlyticsReport() {
            override fun getSdkVersion() = "18.3.2"
            override fun getGmpAppId() = "1:42:android:7"
            override fun getPlatform() = 4
            override fun getInstallationUuid() = "uuid"
            override fun getBuildVersion() = "12"
            override fun getDisplayVersion(): String? = null
        }
        val json = JSONObject(String(Step(4).apply(report) as ByteArray))
        assertEquals("1:42:android:7", json.getString("gmpAppId"))
        // The null display version is left out of the JSON, so exactly five keys are written.
        assertEquals(listOf("buildVersion", "gmpAppId", "installationUuid", "platform", "sdkVersion"), json.keys().asSequence().sorted().toList())

        // Indices 0, 1 and 2 give the io, computation and main-thread schedulers.
        assertSame(Schedulers.io(), SchedulerFactory(SchedulerModule(), 0).get())
        assertSame(Schedulers.computation(), SchedulerFactory(SchedulerModule(), 1).get())
        assertSame(AndroidSchedulers.mainThread(), SchedulerFactory(SchedulerModule(), 2).get())

        var listener: AnalyticsConnector.AnalyticsConnectorListener? = null
        // Every proxied call returns null; only the listener passed as the second argument of
        // registerAnalyticsConnectorListener is kept, for the test to call later.
        val connector = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsConnector::class.java)) { _, method, args ->
            if (method.name == "registerAnalyticsConnectorListener") listener = args[1] as AnalyticsConnector.AnalyticsConnectorListener
            null
        } as AnalyticsConnector
        // Factory index 1 builds the events manager from the connector; index 0 turns that manager
        // into a Flowable of event names.
        val manager = ProviderFactory(AnalyticsEventsModule(), Provider { connector }, 1).get()
        val events = (ProviderFactory(AnalyticsEventsModule(), Provider { manager }, 0).get() as Flowable<String>).test()
        // The bundle's events value is what the subscriber must receive.
        listener!!.onMessageTriggered(2, Bundle().apply { putString("events", "level_up") })
        events.assertValue("level_up")
        val triggers = ProgramaticContextualTriggers()
        val fired = (RepositoryFactory(RepositoryModule(triggers), 0).get() as Flowable<String>).test()
        // A programmatic trigger must reach subscribers of the repository's Flowable under its
        // name.
        triggers.triggerEvent("purchase")
        fired.assertValue("purchase")
    }
}

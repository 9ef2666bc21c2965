package app.injection;

import java.util.Arrays;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServingGrpc;

import dagger.internal.Factory;
import io.grpc.Channel;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.Metadata;
import io.grpc.stub.MetadataUtils;
import javax.inject.Provider;

/**
 * Each get() resolves both providers and returns a new blocking client, so nothing is kept between
 * calls.
 */
public final class ExecutorFactory implements Factory {
    public final ExecutorModule module;
    public final Provider<Channel> channelProvider;
    public final Provider<Metadata> metadataProvider;

    public ExecutorFactory(
            ExecutorModule module, Provider<Channel> channelProvider,
            Provider<Metadata> metadataProvider) {
        this.module = module;
        this.channelProvider = channelProvider;
        this.metadataProvider = metadataProvider;
    }

    @Override
    public final Object get() {
        ExecutorModule module1 = this.module;
        Channel channel = this.channelProvider.get();
        Metadata metadata = this.metadataProvider.get();
        // Throws NullPointerException if the module is null, but only after both providers have
        // already run.
        module1.getClass();

        // This is the only interceptor, so every call on the returned client passes through
        // the header interceptor with the resolved metadata.
        ClientInterceptor[] interceptors = {MetadataUtils.newAttachHeadersInterceptor(metadata)};
        Channel result = ClientInterceptors.intercept(channel, Arrays.asList(interceptors));
        // The blocking stub sets its own blocking call option.
        return InAppMessagingSdkServingGrpc.newBlockingStub(result);
    }
}

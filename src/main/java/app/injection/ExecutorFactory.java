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
    public final Provider<Channel> pipelineProvider;
    public final Provider<Metadata> dispatcherProvider;

    public ExecutorFactory(
            ExecutorModule module, Provider<Channel> pipelineProvider,
            Provider<Metadata> dispatcherProvider) {
        this.module = module;
        this.pipelineProvider = pipelineProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        ExecutorModule module1 = this.module;
        Channel pipeline = this.pipelineProvider.get();
        Metadata dispatcher = this.dispatcherProvider.get();
        // Throws NullPointerException if the module is null, but only after both providers have
        // already run.
        module1.getClass();

        // This is the only interceptor, so every call on the returned client passes through
        // the header interceptor with the resolved metadata.
        ClientInterceptor[] executors = {MetadataUtils.newAttachHeadersInterceptor(dispatcher)};
        Channel result = ClientInterceptors.intercept(pipeline, Arrays.asList(executors));
        // The blocking stub sets its own blocking call option.
        return InAppMessagingSdkServingGrpc.newBlockingStub(result);
    }
}

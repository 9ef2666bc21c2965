package app.injection;

import java.util.Arrays;

import app.api.MessagingApi;
import app.calls.CallRunner;
import app.calls.HeaderInterceptor;
import app.factories.RpcChannelFactory;
import app.factory.ValueFactory;
import app.rpc.CallInterceptor;
import app.rpc.CallMetadata;
import app.rpc.CallSettings;
import app.rpc.InterceptorChain;
import app.rpc.RpcChannel;
import app.supply.ValueSupplier;

/**
 * Each get() resolves both providers and returns a new blocking client, so nothing is kept between
 * calls.
 */
public final class ExecutorFactory implements ValueFactory {
    public final ExecutorModule module;
    public final ValueSupplier<RpcChannel> pipelineProvider;
    public final ValueSupplier<CallMetadata> dispatcherProvider;

    public ExecutorFactory(
            ExecutorModule module, RpcChannelFactory pipelineProvider,
            CallMetadataFactory dispatcherProvider) {
        this.module = module;
        this.pipelineProvider = pipelineProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        ExecutorModule module1 = this.module;
        RpcChannel pipeline = this.pipelineProvider.get();
        CallMetadata dispatcher = this.dispatcherProvider.get();
        // Throws NullPointerException if the module is null, but only after both providers have
        // already run.
        module1.getClass();

        // This is the only interceptor, so every call on the returned client passes through
        // HeaderInterceptor with the resolved metadata.
        CallInterceptor[] executors = {new HeaderInterceptor(dispatcher)};
        int flags = InterceptorChain.flags;
        RpcChannel result = InterceptorChain.wrap(pipeline, Arrays.asList(executors));
        CallSettings pool = CallSettings.defaults.withOption(CallRunner.typeKey, CallRunner.Mode.BLOCKING);
        return new MessagingApi.BlockingClient(result, pool, 0);
    }
}

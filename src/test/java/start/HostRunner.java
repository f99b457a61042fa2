package start;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import backend.BackendServer;
import java.io.File;
import javax.inject.Named;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's set-up for the start and the tests: Robolectric, with the back end's replacement started
 * (once a JVM, outside the sandbox) and the device prepared before the application's onCreate, as a
 * tester prepares one: the server setting points at this machine, and the application gets the
 * native-library folder that Robolectric leaves unset; each test's application starts Koin and Firebase anew. The account data is the file named by the
 * system property backend.data, else stubs/backend/account.json.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector()
                .bind(AndroidSandbox.TestEnvironmentSpec.class, new AndroidSandbox.TestEnvironmentSpec(Environment.class))
                .build());
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .build();
    }

    public static class Environment extends AndroidTestEnvironment {
        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                           ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] plugins) {
            super(runtimeSdk, compileSdk, shadowProviders, plugins);
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    prepare(app);
                    super.callApplicationOnCreate(app);
                }
            };
        }
    }

    static void prepare(Application application) {
        // A new process each test: the previous application's Koin is gone with it.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        File lib = new File(application.getApplicationInfo().dataDir, "lib");
        lib.mkdirs();
        application.getApplicationInfo().nativeLibraryDir = lib.getPath();
        try {
            BackendServer.start(app.config2.AppConfig.keyId, System.getProperty("backend.data", BackendServer.DEFAULT_DATA));
        } catch (Exception e) {
            throw new IllegalStateException("The back end's replacement didn't start", e);
        }
        application.getSharedPreferences("server_settings", Context.MODE_PRIVATE).edit()
                .putString("setting_server_url", "https://" + BackendServer.HOST + "/").commit();
    }
}

/*
 * Declares a controller that attaches to a Context and an Activity, plus a factory that makes and
 * caches a single instance. getController loads a named class by reflection, checks that it
 * implements this interface, gets an AppConfig from Koin and calls the constructor that takes it.
 * If any Exception occurs along the way, it creates a dynamic proxy backed by
 * TallenexHandler.instance instead. The result is cached, so later calls return the same object
 * whatever context they pass.
 */
package tallenex

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.android.ext.android.getKoin
import java.lang.reflect.Proxy
import java.util.Objects
import logging.Logger
import app.prefs.AppConfig

interface TallenexController {
    fun attach(context: Context)

    fun attachActivity(activity: Activity)

    companion object {
        const val version = 0
    }

    object TallenexControllerFactory {
        /**
         * Holds the first controller made, real or proxy; nothing here clears it.
         */
        private var cachedController: TallenexController? = null
        fun getController(context: Context): TallenexController {
            var controller = cachedController
            if (controller == null) {
                val loader: ClassLoader = context.getClassLoader()
                val created: TallenexController = try {
                    // Throws ClassCastException for a context that is not ComponentCallbacks,
                    // which leads to the proxy.
                    val component = context as ComponentCallbacks
                    val controllerInterface: Class<*> = TallenexController::class.java
                    // Passing false loads the class without initializing it;
                    // ClassNotFoundException leads to the proxy.
                    val instanceClass: Class<*> = Class.forName("com.alsabex.selfcare.tallenex.TalleNexController", false, loader)
                    if (controllerInterface.isAssignableFrom(instanceClass)) {
                        // An Error is not an Exception, so a null here escapes the catch and
                        // leaves getController without caching.
                        val listener: AppConfig = component.getKoin().get<Any?>(AppConfig::class, null, null) as AppConfig?
                                ?: throw Error("context not a valid Android component")
                        // Needs a public constructor taking exactly AppConfig;
                        // NoSuchMethodException leads to the proxy.
                        val cons = instanceClass.getConstructor(*arrayOf<Class<*>>(AppConfig::class.java))
                        val newInstance = cons.newInstance(listener)
                        if (newInstance != null) {
                            newInstance as TallenexController
                        } else {
                            throw NullPointerException("null cannot be cast to non-null type com.alsabex.selfcare.tallenex.ITallenexController")
                        }
                    } else {
                        // Like the Error above, this escapes the catch below and is thrown to the
                        // caller.
                        throw Error("Class does not implement ITallenexContoller")
                    }
                } catch (e: Exception) {
                    // Falls back to a proxy when the implementation cannot be created
                    val proxy = Proxy.newProxyInstance(loader, arrayOf<Class<*>>(TallenexController::class.java), TallenexHandler.instance)
                    Objects.requireNonNull(proxy, "null cannot be cast to non-null type com.alsabex.selfcare.tallenex.ITallenexController")
                    proxy as TallenexController
                }
                // Logged only when a new instance is made, not on cache hits.
                Logger.tag("TallenexController").log("Creating new instance")
                cachedController = created
                controller = created
            }
            return controller
        }
    }
}

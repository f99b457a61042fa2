package app.requests

import app.login.LoginViewModel
import com.alsabex.modules.login.api.model.login.LoginActions
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Timed

/**
 * Consumer for the login screens' streams; mode picks the body and target is the captured
 * object, which must be of the type that mode casts it to.
 */
class OtpResponseConsumer(val target: Any, val mode: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (mode) {
            3 -> {
                // The login actions have loaded: they replace any earlier ones, tokens collected
                // for those are dropped and the first action is shown.
                val vm = target as LoginViewModel
                @Suppress("UNCHECKED_CAST")
                val actions = (value as Timed<*>).value() as List<LoginActions.Action>
                vm.loginActions = actions
                vm.authTokens.clear()
                vm.currentActionIndex = -1
                vm.onActionCompleted(null)
            }
            else -> throw IllegalArgumentException("Unknown mode $mode")
        }
    }
}

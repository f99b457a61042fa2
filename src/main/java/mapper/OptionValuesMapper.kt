package mapper

import app.mapping2.ResponseMapper
import io.reactivex.functions.Function

/**
 * Turns a settings option list (a JSON array) into a map of option id to its typed value, as
 * ResponseMapper.PARSE_OPTIONS parses it.
 */
object OptionValuesMapper : Function<Any, Map<String, Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(options: Any): Map<String, Any?> =
        ResponseMapper.PARSE_OPTIONS.apply(options) as Map<String, Any?>
}

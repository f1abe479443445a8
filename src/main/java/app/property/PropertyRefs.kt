/*
 * Builds a mutable one-receiver property reference from a class, name, signature and flags, and
 * throws ClassCastException whenever a modifier element is present.
 */
package app.property

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

fun createMutableProperty (
    klass: Class<*>,
    name: String,
    signature: String,
    flags: Int
): KMutableProperty1<out Any?, out Any?> {
    // The raw reference goes through the Kotlin Reflection factory, so its result is what callers
    // receive.
    return Reflection.mutableProperty1(
        MutablePropertyReference1Impl(
            klass,
            name,
            signature,
            flags
        )
    )
}

fun throwIfNotNull(element: Modifier.Element?) {
    // Only null returns normally; any non-null element throws without a message.
    if (element != null) {
        throw ClassCastException()
    }
}

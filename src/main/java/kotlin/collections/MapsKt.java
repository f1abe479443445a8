/*
 * Three static entry points hand a persistent map builder and a source of pairs (Iterable,
 * Sequence or array) to MapsKt__MapsKt.putAll, which puts each pair's first as key and second as
 * value.
 */
package kotlin.collections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;

import kotlin.Pair;
import kotlin.sequences.Sequence;

public abstract class MapsKt extends MapsKt___MapsKt {
    public static void a(PersistentMap.Builder builder, Iterable iterable) {
        MapsKt__MapsKt.putAll(builder, iterable);
    }

    public static void b(PersistentMap.Builder builder, Sequence sequence) {
        MapsKt__MapsKt.putAll(builder, sequence);
    }

    public static void c(PersistentMap.Builder builder, Pair[] pairs) {
        MapsKt__MapsKt.putAll(builder, pairs);
    }
}

package app.property;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.android.LayoutIntrinsicsKt;

import java.util.Comparator;

import kotlin.Pair;

public final class LayoutComparator implements Comparator {
    public final int kind;

    public LayoutComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Kind 0 orders LayoutNodes and any other kind orders Pairs. Mixing element types throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return LayoutNode.a((LayoutNode) obj, (LayoutNode) obj2);
            default:
                return LayoutIntrinsicsKt.a((Pair) obj, (Pair) obj2);
        }
    }
}

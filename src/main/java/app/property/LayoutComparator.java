package app.property;

import androidx.compose.ui.node.LayoutNode;

import java.util.Comparator;

import kotlin.Pair;

public final class LayoutComparator implements Comparator {
    public final int kind;

    public LayoutComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Kind 0 orders LayoutNodes and any other kind orders Pairs. Mixing element types throws
        // ClassCastException.
        // LayoutNodes go by Compose's z-order (zIndex, then place order), Pairs of Integers by
        // second - first.
        switch (this.kind) {
            case 0:
                return LayoutNode.Companion.getZComparator$ui_release().compare((LayoutNode) o1, (LayoutNode) o2);
            default:
                Pair pair1 = (Pair) o1;
                Pair pair2 = (Pair) o2;
                return Integer.compare((Integer) pair1.getSecond() - (Integer) pair1.getFirst(),
                        (Integer) pair2.getSecond() - (Integer) pair2.getFirst());
        }
    }
}

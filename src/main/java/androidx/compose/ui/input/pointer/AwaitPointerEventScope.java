package androidx.compose.ui.input.pointer;

import androidx.compose.ui.unit.Density;

import kotlin.coroutines.Continuation;

/**
 * 用于等待来自指针的输入事件的抽象协程作用域。
 */
public abstract interface AwaitPointerEventScope extends Density {

    /**
     * 等待指针事件。返回等待的事件。
     *
     * @param pass 在PointerEventPass中等待事件的顺序。
     */
    public abstract Object awaitPointerEvent(PointerEventPass pass, Continuation<? super PointerEvent> continuation);

    // 当前指针事件是当前正在被处理的指针事件。
    public abstract PointerEvent getCurrentEvent();

    // 额外触摸填充是指针实际可能触摸的额外区域。
    public abstract long getExtendedTouchPadding_NH_jbRc();

    // 当前作用域的大小。
    public abstract long getSize_YbymL2g();
}

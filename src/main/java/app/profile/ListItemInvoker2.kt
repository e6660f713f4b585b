/*
 * Turns an item handler into a function of a list index.
 */
package app.profile

/** 按下标取出列表元素并交给 block 处理 */
class ListItemInvoker2<T>(
        private val block: (T) -> Any?,
        private val items: List<T>,
    ) : Function1<Int, Any?> {
        /**
         * An out-of-range index throws from the list lookup.
         */
        override fun invoke(index: Int): Any? = block(items[index])
    }

/*
 * One comparator class serves many unrelated orderings, and the constructor's kind picks which
 * one. Each compare casts both arguments to the type that its kind expects, so arguments of any
 * other type throw ClassCastException. Kinds 8 and 11 create new instances of kinds 10 and 11 to
 * pick the largest element of each list, and any kind outside 0 to 14 falls through to the last
 * branch.
 */
package app.sorting

import e2.h_2
import e2.g_2
import e2.o_2
import e2.r_2
import e2.s_2
import f2.u_2
import i3.B_2
import i3.z_2
import N1.v_2
import N2.d_2
import N2.e_2
import x0.M_2
import java.util.Collections

class OrderComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            // The arguments are swapped, so the order is descending: a higher priority sorts
            // first.
            0 -> (o2 as ComposeLambdaFactoryD).priority.compareTo((o1 as ComposeLambdaFactoryD).priority)
            1 -> {
                // Orders by b minus a, ascending; for example (a=2, b=5) gives 3 and (a=1, b=3)
                // gives 2, so the second pair sorts first.
                val left = o1 as U3.o_2<*, *>
                val right = o2 as U3.o_2<*, *>
                (left.b as Number).toInt() - (left.a as Number).toInt() -
                    ((right.b as Number).toInt() - (right.a as Number).toInt())
            }
            2 -> (o1 as e_2).a.b.compareTo((o2 as e_2).a.b)
            3 -> (o1 as d_2).b.compareTo((o2 as d_2).b)
            // Swapping the operands of the subtraction gives a descending order by i.
            4 -> (o2 as v_2).i - (o1 as v_2).i
            5 -> {
                val left = o1 as Int
                val right = o2 as Int
                // -1 sorts before every other value
                when {
                    left == -1 && right == -1 -> 0
                    right == -1 -> 1
                    left == -1 -> -1
                    else -> left - right
                }
            }
            6 -> {
                // Only the first element of each list is compared, so an empty list throws
                // IndexOutOfBoundsException.
                val left = o1 as List<h_2>
                val right = o2 as List<h_2>
                (left[0].f as Comparable<Any>).compareTo(right[0].f)
            }
            7 -> {
                val left = o1 as List<g_2>
                val right = o2 as List<g_2>
                // Collections.max uses the elements' natural order and throws
                // NoSuchElementException on an empty list.
                Collections.max(left).c(Collections.max(right))
            }
            8 -> {
                val left = o1 as List<r_2>
                val right = o2 as List<r_2>
                // The largest element of each list is picked with fresh kind-10 and kind-11
                // comparators; those elements and both list sizes are passed to the calls below.
                val xComp = r_2.c(
                    Collections.max(left, OrderComparator(10)),
                    Collections.max(right, OrderComparator(10)),
                )
                z_2.f(xComp)
                    .a(left.size, right.size)
                    .b(
                        Collections.max(left, OrderComparator(11)),
                        Collections.max(right, OrderComparator(11)),
                        OrderComparator(11),
                    )
                    .e()
            }
            9 -> {
                val left = o1 as List<o_2>
                val right = o2 as List<o_2>
                left[0].c(right[0])
            }
            10 -> r_2.c(o1 as r_2, o2 as r_2)
            11 -> {
                val left = o1 as r_2
                val right = o2 as r_2
                // cmp depends only on the e and h flags of left, never on those of right.
                val cmp = if (left.e && left.h) s_2.i else s_2.i.a()
                var result = B_2.a
                // When left.f.y holds, the j values are passed with s_2.i.a() before the k and j
                // pair that uses cmp.
                if (left.f.y) {
                    result = result.b(left.j, right.j, s_2.i.a())
                }
                result.b(left.k, right.k, cmp)
                    .b(left.j, right.j, cmp)
                    .e()
            }
            // Ascending by a.
            12 -> (o1 as u_2).a - (o2 as u_2).a
            13 -> ((o1 as u_2).c as Comparable<Any>).compareTo((o2 as u_2).c)
            14 -> {
                val left = o1 as ByteArray
                val right = o2 as ByteArray
                // Shorter arrays first, equal lengths compared byte by byte
                if (left.size == right.size) {
                    var result = 0
                    for (i in left.indices) {
                        if (left[i] != right[i]) {
                            // Bytes are signed, so -1 minus 1 gives -2 and the array holding the
                            // negative byte sorts first.
                            return left[i] - right[i]
                        }
                    }
                    // result is never reassigned, so arrays with equal contents compare as 0.
                    result
                } else {
                    // For example, sizes 2 and 5 give -3, so the 2-byte array comes first whatever
                    // its contents.
                    left.size - right.size
                }
            }
            else -> {
                val left = o1 as M_2
                val right = o2 as M_2
                val leftMeta = left.x.r.z_3
                val rightMeta = right.x.r.z_3
                // When the z_3 values are equal, s() decides; otherwise the natural order of z_3
                // decides.
                if (leftMeta == rightMeta) {
                    left.s().compareTo(right.s())
                } else {
                    (leftMeta as Comparable<Any>).compareTo(rightMeta)
                }
            }
        }
    }
}

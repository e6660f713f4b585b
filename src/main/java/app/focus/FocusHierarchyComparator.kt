package app.focus

import androidx.compose.runtime.collection.MutableVector
import focusutil.isInHierarchy
import hierarchy.layoutElementOf
import tree.LayoutElement

class FocusHierarchyComparator : Comparator<CallViewModel> {
  override fun compare(node1: CallViewModel, node2: CallViewModel): Int {
    // Handle the cases where either node is not in the hierarchy.
    if (isInHierarchy(node1) && isInHierarchy(node2)) {
      // Go through the layout nodes of both focus nodes until you find a common ancestor.
      val chain1 = layoutElementOf(node1)
      val chain2 = layoutElementOf(node2)
      // When both nodes share one layout element, this falls through to 0 and neither orders
      // first.
      if (chain1 != chain2) {
        val vector1 = MutableVector<LayoutElement>(16)
        var parent1: LayoutElement? = chain1
        while (parent1 != null) {
          // Inserting at the front makes each vector run from the root, so index i is depth i in
          // both.
          vector1.add(0, parent1)
          parent1 = parent1.parentElement()
        }
        val vector2 = MutableVector<LayoutElement>(16)
        var parent2: LayoutElement? = chain2
        while (parent2 != null) {
          vector2.add(0, parent2)
          parent2 = parent2.parentElement()
        }
        val lastIndex = minOf(vector1.size - 1, vector2.size - 1)
        for (i in 0..lastIndex) {
          if (vector1[i] != vector2[i]) {
            // The first differing ancestor at the same depth decides the order by placeOrder.
            return vector1[i].placeOrder().compareTo(vector2[i].placeOrder())
          }
        }
        // Reached when one chain is a prefix of the other, meaning one element is an ancestor of
        // the other.
        throw IllegalStateException(
          "Could not find a common ancestor between the two FocusModifiers."
        )
      }
    } else if (isInHierarchy(node1)) {
      // Nodes in the hierarchy sort before nodes outside it. Two nodes outside it compare equal.
      return -1
    } else if (isInHierarchy(node2)) {
      return 1
    }
    return 0
  }

  companion object {
    /**
     * Provides a singleton Comparator for comparing focus nodes based on their position of their
     * respective layout nodes in the compose hierarchy.
     */
    @JvmField
    val instance: Comparator<CallViewModel> = FocusHierarchyComparator()
  }
}

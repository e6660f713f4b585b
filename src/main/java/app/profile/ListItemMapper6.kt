/*
 * Converts the post at a given index to MyPostUi through the supplied transform; indexes outside
 * items throw.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SquarePostDto

class ListItemMapper6(
    private val transform: (SquarePostDto) -> MyPostUi,
    private val items: List<SquarePostDto>
) : Function1<Int, MyPostUi> {
    override fun invoke(p1: Int): MyPostUi = transform(items[p1])
}

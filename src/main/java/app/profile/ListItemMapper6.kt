package app.profile

class ListItemMapper6(
    private val transform: (MyFavoritePostResponse) -> MyPostUi,
    private val items: List<MyFavoritePostResponse>
) : Function1<Int, MyPostUi> {
    /**
     * transform runs on every call; an index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(p1: Int): MyPostUi = transform(items[p1])
}

/*
 * Supplies the Compose content of five screen areas through one three-argument lambda type: the
 * chat emoji panel, the group detail form rows, the group detail header, a square feed post card
 * and the square feed list. Each constructor stores its arguments into the same six fields and
 * fixes `kind`, and `invoke` casts those fields back according to `kind`. The second argument is
 * always the `Composer` and the third the change-flag integer, while the first is only read as a
 * `TrunkGroupScope` in kind 1. The post card builds its layout nodes directly on the composer, so
 * each started node must be ended in the same nesting order.
 */
package app.chat2

import N3.Ea
import N3.ta
import U.t3_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.draw.DrawModifierKt
import app.group.GroupDetailComposables
import app.profile.DividerDrawer
import app.profile.GroupDetailLambda
import app.profile.GroupDetailSingletons
import app.profile.GroupDetailUiState
import app.profile.ImageClickLambda
import app.profile.ItemActionLambda
import app.profile.SquareComposables
import app.profile.SquareFeedUiState
import app.profile.SquarePostUi
import app.ui.callback.ArgCallbackLambda
import app.ui.common.ScreenComposables
import app.ui.form.FormComposables
import app.ui.menu.MenuItemsLambda
import app.theme.FeedColors
import app.ui.trunk.TrunkGroupScope
import coil.compose.SingletonAsyncImageKt

// Composable content lambdas of the chat, group detail and square feed screens; `kind` selects which one runs.
class ComposableScreenLambda : (Any?, Any?, Any?) -> Unit {
    /**
     * Fixed by the constructor that built the object: 0 emoji panel, 1 form rows, 2 header, 3 post
     * card, 4 feed list. `invoke` treats any value above 3 like 4.
     */
    @JvmField val kind: Int
    /**
     * Holds the main data of each kind: the chat input state, the group, the post or the feed list
     * state. Its type changes with `kind`, and `invoke` casts it without checking, so a wrong
     * pairing throws `ClassCastException`.
     */
    @JvmField val state: Any
    @JvmField val third: Any
    @JvmField val second: Any
    /**
     * Like `first`, `second` and `third`, this slot holds a different callback or value for each
     * kind. The constructors below show each mapping, and the casts in `invoke` must match them.
     */
    @JvmField val handler: Function<*>
    @JvmField val first: Any

    // kind 4: pull-to-refresh content of the square feed.
    constructor(
        listState: A.N_2,
        feedState: SquareFeedUiState,
        onImageClick: Function2<*, *, *>,
        onLikeClick: Function1<*, *>,
        onAction: Function0<*>
    ) {
        // The feed list branch reads `state` as the list state, `third` as the feed state,
        // `second` as the image click, `handler` as the like click and `first` as the action.
        kind = 4
        state = listState
        third = feedState
        second = onImageClick
        handler = onLikeClick
        first = onAction
    }

    // Body of a square feed post card (kind 3).
    private fun cardContent(p1: Any?, p2: Any?, p3: Any?) {
        // Only the composer and the change flags are used here; `p1` is ignored.
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // If the flags have bit 0 clear and bit 4 set and the composer reports it may skip, the
        // last output stays in place and none of the body runs. Tracing is not started on that
        // path.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // `traceEventStart` runs only while a trace is recording, and the matching
            // `traceEventEnd` at the end of the body is guarded the same way, so the two stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1777828740, changed, -1,
                    "com.example.app.android.ui.SquareFeedScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SquareFeedScreen.kt:402)"
                )
            }
            val modifierCompanion = Y.s_2.Companion
            val fullWidth = SizeKt.e(modifierCompanion, 1.0f)
            val horizontalPadding = 13f
            val topPadding = 14f
            val columnModifier = PaddingKt.o(fullWidth, horizontalPadding, topPadding, horizontalPadding, 11f)
            val columnArrangement = z.m_2.c
            val columnPolicy = z.y_2.a(columnArrangement, Y.c_2.n, composer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = Y.u_2.d(composer, columnModifier)
            val nodeFactory = x0.k_2.b
            // Every layout node in this card follows the same sequence: check the applier, start a
            // reusable node, create it when inserting or reuse the existing one otherwise, then
            // write its measure policy, local map, key hash and modifier through an `Updater`.
            // Each one must later be closed by exactly one `endNode`.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            val setMeasurePolicy = x0.k_2.f
            Updater.set_impl_2(columnUpdater, columnPolicy, setMeasurePolicy)
            val setLocalMap = x0.k_2.e
            Updater.set_impl_2(columnUpdater, columnLocalMap, setLocalMap)
            val setKeyHash = x0.k_2.g
            // The key hash is written only when the node is new or the stored hash differs, which
            // avoids a redundant write on recomposition.
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                s.a_2.m(columnKeyHash, columnUpdater, columnKeyHash, setKeyHash)
            }
            val setModifier = x0.k_2.d
            Updater.set_impl_2(columnUpdater, columnMaterialized, setModifier)
            val centerVertically = Y.c_2.l
            val gap = 10f
            val headerModifier = PaddingKt.p(modifierCompanion, 0.0f, 0.0f, 0.0f, gap, 7)
            val headerPolicy = z.G0_2.a(z.m_2.a, centerVertically, composer, 48)
            val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val headerLocalMap = composer.currentCompositionLocalMap
            val headerMaterialized = Y.u_2.d(composer, headerModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            // Header row node: it holds the avatar and the author name and is closed by the
            // `endNode` right after the name text.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val headerUpdater = B.b_2.g(composer, headerPolicy, setMeasurePolicy, headerLocalMap, setLocalMap)
            if (headerUpdater.inserting || headerUpdater.rememberedValue() != headerKeyHash) {
                s.a_2.m(headerKeyHash, headerUpdater, headerKeyHash, setKeyHash)
            }
            Updater.set_impl_2(headerUpdater, headerMaterialized, setModifier)
            // `state` holds the post in kind 3; `authorId` is also compared later against the
            // current user to decide whether to show the menu.
            val post = state as SquarePostUi
            val avatarUrl = post.avatarUrl
            val authorId = post.authorId
            // A null or blank URL takes the placeholder branch. The two branches use different
            // replace-group keys, so switching between them replaces the avatar content instead of
            // reusing the wrong slots.
            if (avatarUrl != null && !avatarUrl.isBlank()) {
                composer.startReplaceGroup(1880191791)
                val crop = v0.q_2.b
                val avatarSize = SizeKt.m(modifierCompanion, 44f)
                val circle = G.f_2.a
                val avatarModifier = u.t_2.j(
                    b4.b_2.j(b4.b_2.j0(avatarSize, 4f, circle, 0L, f0.t0_2.c(224695988), 12), circle), 1f,
                    f0.t0_2.d(3439329279L), circle
                )
                SingletonAsyncImageKt.AsyncImage_gl8XCv8(
                    post.avatarUrl, "avatar", avatarModifier, null, null, null, crop, 0.0f, null, 0,
                    false, null, composer, 1572912, 0, 4024
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1881026714)
                // Placeholder avatar: gradient and emoji are picked from the author id.
                val gradient0 = listOf(f0.D_2(f0.t0_2.d(4290304488L)), f0.D_2(f0.t0_2.d(4293457146L)))
                val gradient1 = listOf(f0.D_2(f0.t0_2.d(4291160284L)), f0.D_2(f0.t0_2.d(4293458162L)))
                val gradient2 = listOf(f0.D_2(f0.t0_2.d(4292135152L)), f0.D_2(f0.t0_2.d(4293979130L)))
                val gradient3 = listOf(f0.D_2(f0.t0_2.d(4293973176L)), f0.D_2(f0.t0_2.d(4294963941L)))
                val gradients = listOf(
                    gradient0, gradient1, gradient2, gradient3,
                    listOf(f0.D_2(f0.t0_2.d(4290306272L)), f0.D_2(f0.t0_2.d(4293262074L)))
                )
                // Masking with 0x7fffffff clears the sign bit, so the modulo below never gives a
                // negative index. For example, a hash of -7 becomes 2147483641. That gives
                // 2147483641 % 5 = 1, which picks `gradient1`, and 2147483641 % 8 = 1, which picks
                // `emojis[1]`. The same author therefore always gets the same pair.
                val seed = authorId.hashCode() and 0x7fffffff
                val gradient = gradients[seed % gradients.size]
                val emojis = listOf(
                    "\ud83e\udd8a", "\ud83d\udc30", "\ud83d\udc3b", "\ud83d\udc3c",
                    "\ud83e\udda6", "\ud83d\udc38", "\ud83d\udc27", "\ud83e\udd89"
                )
                val emoji = emojis[seed % emojis.size]
                val avatarSize = SizeKt.m(modifierCompanion, 44f)
                val circle = G.f_2.a
                val placeholderModifier = androidx.compose.foundation.a_2.a(
                    u.t_2.j(
                        b4.b_2.j(b4.b_2.j0(avatarSize, 4f, circle, 0L, f0.t0_2.c(224695988), 12), circle), 1f,
                        f0.t0_2.d(3439329279L), circle
                    ),
                    f0.u_2.a(f0.v_2.Companion, gradient, 0L, 0L, 14), null, 6
                )
                // Placeholder box node: the emoji text is its only child, and the `endNode` just
                // after that text closes it inside this branch.
                val boxPolicy = z.r_2.e(Y.c_2.f, false)
                val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxMaterialized = Y.u_2.d(composer, placeholderModifier)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val boxUpdater = s.a_2.e(composer, boxPolicy, setMeasurePolicy, boxLocalMap, setLocalMap)
                if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
                    s.a_2.m(boxKeyHash, boxUpdater, boxKeyHash, setKeyHash)
                }
                Updater.set_impl_2(boxUpdater, boxMaterialized, setModifier)
                t3_2.b(
                    emoji, null, 0L, S0.f_2.C(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131062
                )
                composer.endNode()
                composer.endReplaceGroup()
            }
            // The name sits after the avatar in the header row, with `gap` (10) as its only
            // nonzero padding value.
            val namePadding = PaddingKt.p(modifierCompanion, gap, 0.0f, 0.0f, 0.0f, 14)
            val nameSize = S0.f_2.C(15)
            val nameWeight = L0.S.h
            val nameColor = f0.t0_2.d(4281090375L)
            t3_2.b(
                post.authorName, namePadding, nameColor, nameSize, null, nameWeight, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 200112, 0, 131024
            )
            // Closes the header row, so the content text below becomes a direct child of the outer
            // column.
            composer.endNode()
            val contentSize = S0.f_2.C(14)
            val contentColor = f0.t0_2.d(4281090375L)
            val lineHeight = S0.f_2.C(23)
            t3_2.b(
                post.content, null, contentColor, contentSize, null, null, null, 0L, null, null, lineHeight, 0, false,
                0, 0, null, null, composer, 3456, 6, 130034
            )
            // The filtered image list is cached in the slot table and rebuilt only when `post.id`
            // or `post.images` reports a change, or on first composition.
            composer.startReplaceGroup(-1175216292)
            val idChanged = composer.changed(post.id)
            val images = post.images
            val imagesInvalid = idChanged or composer.changed(images)
            var visibleImages = composer.rememberedValue()
            if (imagesInvalid || visibleImages === Composer.Empty) {
                val nonBlankImages = ArrayList<String>()
                for (image in images) {
                    if (!image.isBlank()) {
                        nonBlankImages.add(image)
                    }
                }
                // Blank entries are dropped before the cut, so at most four real URLs are shown.
                // For example, ["a", "", " ", "b", "c", "d", "e"] becomes ["a", "b", "c", "d"].
                visibleImages = nonBlankImages.take(4)
                composer.updateRememberedValue(visibleImages)
            }
            val imageList = visibleImages as List<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1175210428)
            // The grid is emitted only when at least one usable image remains. The surrounding
            // replace group is still opened and closed on every pass, which keeps the slot layout
            // stable.
            if (!imageList.isEmpty()) {
                val imagesModifier = PaddingKt.p(Y.s_2.Companion, 0.0f, gap, 0.0f, 0.0f, 13)
                composer.startReplaceGroup(-1175202371)
                val listChanged = composer.changedInstance(imageList)
                val onImageClick = third as Function2<*, *, *>
                val clickInvalid = listChanged or composer.changed(onImageClick)
                var imageClick = composer.rememberedValue()
                // The click wrapper binds `onImageClick` to the current image list. It is rebuilt
                // when either the list instance or the callback changes, so a click never refers
                // to a stale list.
                if (clickInvalid || imageClick === Composer.Empty) {
                    imageClick = ImageClickLambda(0, imageList, onImageClick)
                    composer.updateRememberedValue(imageClick)
                }
                val onClick = imageClick as Function1<*, *>
                composer.endReplaceGroup()
                SquareComposables.ImageGrid(imageList, imagesModifier, onClick, composer, 48)
            }
            composer.endReplaceGroup()
            val footerCompanion = Y.s_2.Companion
            val footerWidth = SizeKt.e(footerCompanion, 1.0f)
            val footerPadding = PaddingKt.p(footerWidth, 0.0f, gap, 0.0f, 0.0f, 13)
            composer.startReplaceGroup(-1175188536)
            // `DividerDrawer` is stored once on first composition and reused afterwards, because
            // nothing it depends on is tracked.
            var dividerDraw = composer.rememberedValue()
            val companion = Composer.Companion
            if (dividerDraw === companion.Empty) {
                dividerDraw = DividerDrawer
                composer.updateRememberedValue(dividerDraw)
            }
            val drawDivider = dividerDraw as Function1<*, *>
            composer.endReplaceGroup()
            // The divider is attached on the outer padded modifier, and the 9-unit padding is
            // added after it on the footer.
            val footerModifier = PaddingKt.p(DrawModifierKt.a(footerPadding, drawDivider), 0.0f, 9f, 0.0f, 0.0f, 13)
            val spaceBetween = z.m_2.g
            val alignCenter = Y.c_2.l
            val footerPolicy = z.G0_2.a(spaceBetween, alignCenter, composer, 54)
            val footerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val footerLocalMap = composer.currentCompositionLocalMap
            val footerMaterialized = Y.u_2.d(composer, footerModifier)
            val footerFactory = x0.k_2.b
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            // Footer row node: it holds the like row and the time row and is closed by the
            // second-to-last `endNode` of the card.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(footerFactory)
            } else {
                composer.useNode()
            }
            val footerUpdater = Updater.constructor_impl(composer)
            val footerSetMeasurePolicy = x0.k_2.f
            Updater.set_impl_2(footerUpdater, footerPolicy, footerSetMeasurePolicy)
            val footerSetLocalMap = x0.k_2.e
            Updater.set_impl_2(footerUpdater, footerLocalMap, footerSetLocalMap)
            val footerSetKeyHash = x0.k_2.g
            if (footerUpdater.inserting || footerUpdater.rememberedValue() != footerKeyHash) {
                s.a_2.m(footerKeyHash, footerUpdater, footerKeyHash, footerSetKeyHash)
            }
            val footerSetModifier = x0.k_2.d
            Updater.set_impl_2(footerUpdater, footerMaterialized, footerSetModifier)
            composer.startReplaceGroup(-1047575199)
            val onLikeClick = handler as Function1<*, *>
            // The like callback is wrapped together with the post, and the wrapper is rebuilt when
            // the handler or the post instance changes. This way a click passes the post currently
            // shown.
            val likeInvalid = composer.changed(onLikeClick) or composer.changedInstance(post)
            var likeAction = composer.rememberedValue()
            if (likeInvalid || likeAction === companion.Empty) {
                likeAction = ArgCallbackLambda(15, onLikeClick, post)
                composer.updateRememberedValue(likeAction)
            }
            val onLike = likeAction as Function0<*>
            composer.endReplaceGroup()
            val likeModifier = androidx.compose.foundation.a_2.f(footerCompanion, false, null, onLike, 7)
            val iconGap = 4f
            val likePolicy = z.G0_2.a(z.m_2.g(iconGap), alignCenter, composer, 54)
            val likeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val likeLocalMap = composer.currentCompositionLocalMap
            val likeMaterialized = Y.u_2.d(composer, likeModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            // Like row node: the heart icon and the count. It is closed right after the count
            // text.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(footerFactory)
            } else {
                composer.useNode()
            }
            val likeUpdater = B.b_2.g(composer, likePolicy, footerSetMeasurePolicy, likeLocalMap, footerSetLocalMap)
            if (likeUpdater.inserting || likeUpdater.rememberedValue() != likeKeyHash) {
                s.a_2.m(likeKeyHash, likeUpdater, likeKeyHash, footerSetKeyHash)
            }
            Updater.set_impl_2(likeUpdater, likeMaterialized, footerSetModifier)
            // `liked` chooses both the icon shape and the tint of the icon and the count, so the
            // two always match.
            val liked = post.liked
            var heartIcon: l0.g_2?
            if (liked) {
                // Each vector icon is built on first use and stored in a shared static field, so
                // later cards and recompositions reuse the built instance instead of rebuilding
                // the path.
                heartIcon = Ea.d
                if (heartIcon == null) {
                    val builder = l0.e_2("Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                    val fill = f0.D0_2(f0.D_2.b, null)
                    val strokeCap = f0.H0_2.b
                    val path = l0.h_2()
                    path.h(12.0f, 21.35f)
                    path.g(-1.45f, -1.32f)
                    path.b(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f)
                    path.b(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f)
                    path.c(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f)
                    path.b(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f)
                    path.b(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f)
                    path.c(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
                    path.f(12.0f, 21.35f)
                    path.a()
                    l0.e_2.a(builder, path.a, 0, fill, strokeCap)
                    heartIcon = builder.b()
                    Ea.d = heartIcon
                }
            } else {
                // The outlined icon has its own cache field, separate from the filled one.
                heartIcon = ta.k
                if (heartIcon == null) {
                    val builder = l0.e_2("Outlined.FavoriteBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                    val fill = f0.D0_2(f0.D_2.b, null)
                    val strokeCap = f0.H0_2.b
                    val path = l0.h_2()
                    path.h(16.5f, 3.0f)
                    path.c(-1.74f, 0.0f, -3.41f, 0.81f, -4.5f, 2.09f)
                    path.b(10.91f, 3.81f, 9.24f, 3.0f, 7.5f, 3.0f)
                    path.b(4.42f, 3.0f, 2.0f, 5.42f, 2.0f, 8.5f)
                    path.c(0.0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f)
                    path.f(12.0f, 21.35f)
                    path.g(1.45f, -1.32f)
                    path.b(18.6f, 15.36f, 22.0f, 12.28f, 22.0f, 8.5f)
                    path.b(22.0f, 5.42f, 19.58f, 3.0f, 16.5f, 3.0f)
                    path.a()
                    path.h(12.1f, 18.55f)
                    path.g(-0.1f, 0.1f)
                    path.g(-0.1f, -0.1f)
                    path.b(7.14f, 14.24f, 4.0f, 11.39f, 4.0f, 8.5f)
                    path.b(4.0f, 6.5f, 5.5f, 5.0f, 7.5f, 5.0f)
                    path.c(1.54f, 0.0f, 3.04f, 0.99f, 3.57f, 2.36f)
                    path.e(1.87f)
                    path.b(13.46f, 5.99f, 14.96f, 5.0f, 16.5f, 5.0f)
                    path.c(2.0f, 0.0f, 3.5f, 1.5f, 3.5f, 3.5f)
                    path.c(0.0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
                    path.a()
                    l0.e_2.a(builder, path.a, 0, fill, strokeCap)
                    heartIcon = builder.b()
                    ta.k = heartIcon
                }
            }
            U.u0.b(
                heartIcon, "like", SizeKt.m(footerCompanion, 20f), if (liked) FeedColors.liked else FeedColors.muted,
                composer, 432, 0
            )
            t3_2.b(
                post.likeCount.toString(), null, if (liked) FeedColors.liked else FeedColors.muted, S0.f_2.C(12), null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
            )
            composer.endNode()
            // Time row node: it holds the time text and, for other users' posts, the menu box. It
            // stays open until the `endNode` after the menu group.
            val timePolicy = z.G0_2.a(z.m_2.g(6f), alignCenter, composer, 54)
            val timeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val timeLocalMap = composer.currentCompositionLocalMap
            val timeMaterialized = Y.u_2.d(composer, footerCompanion)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(footerFactory)
            } else {
                composer.useNode()
            }
            val timeUpdater = B.b_2.g(composer, timePolicy, footerSetMeasurePolicy, timeLocalMap, footerSetLocalMap)
            if (timeUpdater.inserting || timeUpdater.rememberedValue() != timeKeyHash) {
                s.a_2.m(timeKeyHash, timeUpdater, timeKeyHash, footerSetKeyHash)
            }
            Updater.set_impl_2(timeUpdater, timeMaterialized, footerSetModifier)
            // The displayed time text comes from `formatTime` applied to `post.createdAt`.
            val timeText = SquareComposables.formatTime(post.createdAt)
            val timeSize = S0.f_2.C(10)
            val timeColor = f0.t0_2.d(4289118405L)
            t3_2.b(
                timeText, null, timeColor, timeSize, null, null, null, 0L, null, null, 0L, R0.O.b, false, 1, 0, null,
                null, composer, 3456, 3120, 120818
            )
            // This group wraps the optional menu, so showing or hiding it does not shift the slots
            // of content composed after it.
            composer.startReplaceGroup(-464071584)
            // The "more" menu is only offered on posts of other users.
            if (authorId != (first as SquareFeedUiState).currentUserId) {
                // Menu box node: it holds the more icon and the dropdown, and is closed right
                // after the dropdown call.
                val menuPolicy = z.r_2.e(Y.c_2.b, false)
                val menuKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val menuLocalMap = composer.currentCompositionLocalMap
                val menuMaterialized = Y.u_2.d(composer, footerCompanion)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(footerFactory)
                } else {
                    composer.useNode()
                }
                val menuUpdater = s.a_2.e(composer, menuPolicy, footerSetMeasurePolicy, menuLocalMap, footerSetLocalMap)
                if (menuUpdater.inserting || menuUpdater.rememberedValue() != menuKeyHash) {
                    s.a_2.m(menuKeyHash, menuUpdater, menuKeyHash, footerSetKeyHash)
                }
                Updater.set_impl_2(menuUpdater, menuMaterialized, footerSetModifier)
                // Same lazy cache pattern as the heart icons, using its own static field.
                var moreIcon = Ea.f
                if (moreIcon == null) {
                    val builder = l0.e_2("Filled.MoreHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                    val fill = f0.D0_2(f0.D_2.b, null)
                    val strokeCap = f0.H0_2.b
                    val path = l0.h_2()
                    path.h(6.0f, 10.0f)
                    path.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.j(0.9f, 2.0f, 2.0f, 2.0f)
                    path.j(2.0f, -0.9f, 2.0f, -2.0f)
                    path.j(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.a()
                    path.h(18.0f, 10.0f)
                    path.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.j(0.9f, 2.0f, 2.0f, 2.0f)
                    path.j(2.0f, -0.9f, 2.0f, -2.0f)
                    path.j(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.a()
                    path.h(12.0f, 10.0f)
                    path.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.j(0.9f, 2.0f, 2.0f, 2.0f)
                    path.j(2.0f, -0.9f, 2.0f, -2.0f)
                    path.j(-0.9f, -2.0f, -2.0f, -2.0f)
                    path.a()
                    l0.e_2.a(builder, path.a, 0, fill, strokeCap)
                    moreIcon = builder.b()
                    Ea.f = moreIcon
                }
                val mutedTint = FeedColors.muted
                val moreModifier = b4.b_2.j(SizeKt.m(footerCompanion, 28f), G.f_2.a(topPadding))
                composer.startReplaceGroup(-1426108589)
                // The interaction source has no inputs, so it is created once and kept for the
                // life of this card's composition.
                var interaction = composer.rememberedValue()
                if (interaction === companion.Empty) {
                    interaction = y.n_2()
                    composer.updateRememberedValue(interaction)
                }
                val interactionSource = interaction as y.m_2
                composer.endReplaceGroup()
                val ripple = U.X1_2.b()
                composer.startReplaceGroup(-1426102167)
                // `second` holds the menu's expanded state in kind 3. The open and dismiss lambdas
                // below are rebuilt only when this state object changes.
                val menuExpanded = second as MutableState<*>
                val expandedChanged = composer.changed(menuExpanded)
                var openMenu = composer.rememberedValue()
                if (expandedChanged || openMenu === companion.Empty) {
                    openMenu = MenuStateLambda(menuExpanded, 1)
                    composer.updateRememberedValue(openMenu)
                }
                val onOpenMenu = openMenu as Function0<*>
                composer.endReplaceGroup()
                U.u0.b(
                    moreIcon, "more",
                    PaddingKt.l(
                        androidx.compose.foundation.a_2.e(moreModifier, interactionSource, ripple, false, null, onOpenMenu, 28),
                        iconGap
                    ),
                    mutedTint, composer, 48, 0
                )
                // Reading `.value` during composition makes this card recompose whenever the
                // expanded state changes.
                val expanded = menuExpanded.value as Boolean
                composer.startReplaceGroup(-1426091030)
                val dismissChanged = composer.changed(menuExpanded)
                var closeMenu = composer.rememberedValue()
                if (dismissChanged || closeMenu === companion.Empty) {
                    closeMenu = MenuStateLambda(menuExpanded, 2)
                    composer.updateRememberedValue(closeMenu)
                }
                val onDismiss = closeMenu as Function0<*>
                composer.endReplaceGroup()
                // The menu items lambda is remembered under a fixed key and gets the same
                // `menuExpanded` state that the open and dismiss callbacks use.
                U.p_2.a(
                    expanded, onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null,
                    ComposableLambdaKt.rememberComposableLambda(-1620422390, true, MenuItemsLambda(menuExpanded, 8), composer, 54),
                    composer, 0, 48, 2044
                )
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the time row, the footer row and the outer column in that order, matching the
            // `startReusableNode` calls above.
            composer.endNode()
            composer.endNode()
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * Dispatches on `kind`. Kinds 0 and 1 always run their body, while kinds 2, 3 and the feed
     * list first check whether they can skip.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: the panel gets `handler` as the change callback and `third` as the
                // reload callback. `first` and `second` are passed as plain actions.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1004065331, changed, -1,
                        "com.example.app.android.feature.chat.ui.ChatDetailScreen.<anonymous>.<anonymous>.<anonymous> (ChatDetailScreen.kt:625)"
                    )
                }
                val inputState = state as ChatUiState3
                val emojiItems = inputState.emojiItems
                // Input is disabled while a message is sending or a file is uploading. For
                // example, `sending = false` with `uploading = true` gives `inputEnabled = false`.
                val inputEnabled = !inputState.sending && !inputState.uploading
                val onSendEmojiAction = second as Function0<*>
                ScreenComposables.EmojiPanel(
                    emojiItems, inputEnabled, handler as Function1<*, *>, third as Function1<*, *>,
                    first as Function0<*>, onSendEmojiAction, composer, 0
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            1 -> {
                // Kind 1 reads `p1` as the scope passed to each row. The rows are emitted in a
                // fixed order, and several are wrapped in replace groups because they are
                // optional.
                val scope = p1 as TrunkGroupScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -367819332, changed, -1,
                        "com.example.app.android.ui.FormBlock.<anonymous>.<anonymous> (GroupDetailScreen.kt:1477)"
                    )
                }
                composer.startReplaceGroup(994212186)
                val group = state as GroupDetailUiState
                // The group number row, with its click action `first`, appears only when the
                // number is not blank.
                if (!group.groupNumber.isBlank()) {
                    FormComposables.FormRow(
                        scope, "\u7fa4\u53f7", group.groupNumber, first as Function0<*>, 0L, 0L, 0, null, composer,
                        (changed and 0xe) or 0x30, 120
                    )
                }
                composer.endReplaceGroup()
                val name = group.name
                // A blank name shows a fixed placeholder string instead of an empty value. The
                // owner and nickname rows use the same fallback.
                val nameText = if (name.isBlank()) "\u2014" else name
                val scopeBits = changed and 0xe
                // Each row gets the scope's change bits (`changed and 0xe`) combined with a
                // constant 0x30. The rows with trailing content add 0xc00000 as well.
                val rowChanged = scopeBits or 0x30
                FormComposables.FormRow(
                    scope, "\u6811\u6d1e\u540d\u79f0", nameText, null, 0L, 0L, 0, null, composer, rowChanged, 124
                )
                composer.startReplaceGroup(994224405)
                val visitor = group.isVisitor
                // Visitors get no QR code row. The remark row, the nickname row and the limit row
                // below also require a non-visitor.
                if (!visitor) {
                    val qrTrailing = GroupDetailSingletons.qrCodeTrailing
                    FormComposables.FormRow(
                        scope, "\u6811\u6d1e\u4e8c\u7ef4\u7801", null, second as Function0<*>, 0L, 0L, 0, qrTrailing,
                        composer, scopeBits or 0xc00030, 58
                    )
                }
                composer.endReplaceGroup()
                val ownerName = group.ownerName
                FormComposables.FormRow(
                    scope, "\u6d1e\u4e3b", if (ownerName.isBlank()) "\u2014" else ownerName, null, 0L, 0L, 0, null,
                    composer, rowChanged, 124
                )
                composer.startReplaceGroup(994253027)
                // The remark row needs both a non-visitor and a non-blank remark. It shares
                // `handler` as its click with the nickname row.
                if (!visitor && !group.remark.isBlank()) {
                    FormComposables.FormRow(
                        scope, "\u6811\u6d1e\u5907\u6ce8", group.remark, handler as Function0<*>, 0L, 0L, 0, null,
                        composer, rowChanged, 120
                    )
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(994264956)
                if (!visitor) {
                    val nickname = group.myNickname
                    FormComposables.FormRow(
                        scope, "\u6211\u5728\u672c\u6d1e\u7684\u6635\u79f0", if (nickname.isBlank()) "\u2014" else nickname,
                        handler as Function0<*>, 0L, 0L, 0, null, composer, rowChanged, 120
                    )
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(994273608)
                // The limit row is shown only to owners or admins who are not visitors. Its
                // trailing content is a remembered lambda built from the group.
                if (!visitor && (group.isOwner || group.isAdmin)) {
                    val trailing = ComposableLambdaKt.rememberComposableLambda(
                        1150283051, true, GroupDetailLambda(group, 0), composer, 54
                    )
                    FormComposables.FormRow(
                        scope, "\u63d0\u5347\u4eba\u6570\u4e0a\u9650", null, third as Function0<*>, 0L, 0L, 0, trailing,
                        composer, scopeBits or 0xc00030, 58
                    )
                }
                composer.endReplaceGroup()
                val description = group.description
                // The description note is appended only when the description is not blank.
                if (!description.isBlank()) {
                    FormComposables.FormNote(scope, description, composer, rowChanged)
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Kind 2 uses the same skip check as the post card before composing the header.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -528076442, changed, -1,
                            "com.example.app.android.ui.GroupDetailContent.<anonymous>.<anonymous>.<anonymous> (GroupDetailScreen.kt:1164)"
                        )
                    }
                    composer.startReplaceGroup(2135378353)
                    val onFirstAction = handler as Function1<*, *>
                    val firstChanged = composer.changed(onFirstAction)
                    val group = state as GroupDetailUiState
                    val firstInvalid = firstChanged or composer.changedInstance(group)
                    var firstAction = composer.rememberedValue()
                    // Each item callback is wrapped with the group, using tags 2 and 3. A wrapper
                    // is rebuilt when its callback or the group instance changes, so the header
                    // always passes the current group.
                    if (firstInvalid || firstAction === Composer.Empty) {
                        firstAction = ItemActionLambda(onFirstAction, group, 2)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirst = firstAction as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2135381779)
                    val onSecondAction = third as Function1<*, *>
                    val secondInvalid = composer.changed(onSecondAction) or composer.changedInstance(group)
                    var secondAction = composer.rememberedValue()
                    if (secondInvalid || secondAction === Composer.Empty) {
                        secondAction = ItemActionLambda(onSecondAction, group, 3)
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecond = secondAction as Function0<*>
                    composer.endReplaceGroup()
                    val onSecondaryClick = second as Function0<*>
                    // The header card receives `first` directly, the first wrapped action,
                    // `second` directly, then the second wrapped action, in that parameter order.
                    GroupDetailComposables.HeaderCard(
                        group, first as Function0<*>, onFirst, onSecondaryClick, onSecond, composer, 0
                    )
                    val modifierCompanion = Y.s_2.Companion
                    z.e_2.b(SizeKt.g(modifierCompanion, 10f), composer, 6)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            3 -> cardContent(p1, p2, p3)
            else -> {
                // Feed list branch: it runs for kind 4 and for any other value not matched above.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            2032064823, changed, -1,
                            "com.example.app.android.ui.SquareFeedScreen.<anonymous>.<anonymous>.<anonymous> (SquareFeedScreen.kt:374)"
                        )
                    }
                    val modifierCompanion = Y.s_2.Companion
                    val fillModifier: FillElement = SizeKt.c
                    modifierCompanion.then(fillModifier)
                    val spacing = 2f
                    val contentPadding = PaddingKt.b(spacing, spacing)
                    val arrangement = z.m_2.g(12f)
                    composer.startReplaceGroup(-488556081)
                    val feedState = third as SquareFeedUiState
                    val stateChanged = composer.changedInstance(feedState)
                    val onImageClick = second as Function2<*, *, *>
                    val imageInvalid = stateChanged or composer.changed(onImageClick)
                    val onLikeClick = handler as Function1<*, *>
                    val likeInvalid = imageInvalid or composer.changed(onLikeClick)
                    val onAction = first as Function0<*>
                    val invalid = likeInvalid or composer.changed(onAction)
                    var items = composer.rememberedValue()
                    // The item content lambda captures the feed state and all three callbacks. Any
                    // change to one of the four rebuilds it, and otherwise the cached instance is
                    // reused, so the list does not get a new content lambda on every pass.
                    if (invalid || items === Composer.Empty) {
                        items = FeedItemsLambda(feedState, onImageClick, onLikeClick, onAction, 5)
                        composer.updateRememberedValue(items)
                    }
                    val content = items as Function1<*, *>
                    composer.endReplaceGroup()
                    // `state` is cast to the list state given to the kind 4 constructor, and the
                    // remembered item lambda is passed as the list content.
                    ScreenComposables.FeedList(
                        fillModifier, state as A.N_2, contentPadding, false, arrangement, null, null, false, content,
                        composer, 24966, 232
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
        }
    }

    // kind 0: emoji panel shown in the chat input's AnimatedVisibility.
    constructor(
        state: ChatUiState3,
        onChange: Function1<*, *>,
        onReload: Function1<*, *>,
        onOpenEmojiPlugin: Function0<*>,
        onSendEmoji: Function0<*>
    ) {
        // Kind 0 mapping: `handler` is the change callback, `third` the reload, `first` the plugin
        // opener and `second` the emoji send.
        kind = 0
        this.state = state
        handler = onChange
        third = onReload
        first = onOpenEmojiPlugin
        second = onSendEmoji
    }

    // kind 1: rows of the group detail form block.
    constructor(
        group: GroupDetailUiState,
        onGroupNumberClick: Function0<*>,
        onQrCodeClick: Function0<*>,
        onEditClick: Function0<*>,
        onRaiseLimitClick: Function0<*>
    ) {
        // Kind 1 mapping: `first` is the group number click, `second` the QR code click, `handler`
        // the edit click shared by the remark and nickname rows, and `third` the raise limit
        // click.
        kind = 1
        state = group
        first = onGroupNumberClick
        second = onQrCodeClick
        handler = onEditClick
        third = onRaiseLimitClick
    }

    // kind 2: header item of the group detail list.
    constructor(
        group: GroupDetailUiState,
        onCardClick: Function0<*>,
        onFirstAction: Function1<*, *>,
        onSecondaryClick: Function0<*>,
        onSecondAction: Function1<*, *>
    ) {
        // Kind 2 mapping: `first` is the card click, `handler` and `third` the two item callbacks
        // wrapped with the group, and `second` the secondary click.
        kind = 2
        state = group
        first = onCardClick
        handler = onFirstAction
        second = onSecondaryClick
        third = onSecondAction
    }

    // kind 3: content of a square feed post card.
    constructor(
        post: SquarePostUi,
        onImageClick: Function2<*, *, *>,
        onLikeClick: Function1<*, *>,
        feedState: SquareFeedUiState,
        menuExpanded: MutableState<*>
    ) {
        // Kind 3 mapping: `third` is the image click, `handler` the like click, `first` the feed
        // state used for the current user id, and `second` the menu's expanded state.
        kind = 3
        state = post
        third = onImageClick
        handler = onLikeClick
        first = feedState
        second = menuExpanded
    }
}
